package com.mivator.performance.model.entity.message;

import java.util.List;

/**
 * 描述  消息分类列表（message/findTypes）返回的数据，每一项是一类消息及其未读数
 */
public class MessageListBean {

    /**
     * code : 000000
     * message : 查询成功
     * data : [{"tmt_type":1,"tmt_name":"小秘书","tmt_icon":"/a.png","ctime":"2019-01-01 12:00","companyName":"某公司","readNum":2}]
     */

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message type. tmt_type picks the screen: 1 secretary, 2 applications, 3 attendance,
     * 4 journal, 5 performance, 6 approvals, -1 appeals.
     */
    public static class DataBean {

        private int tmt_type;
        private String tmt_name;
        private String tmt_icon;
        private String ctime;
        private String companyName;
        /**
         * Unread count; -1 is treated specially by the list row.
         */
        private int readNum;

        public int getTmt_type() {
            return tmt_type;
        }

        public String getTmt_name() {
            return tmt_name;
        }

        public String getTmt_icon() {
            return tmt_icon;
        }

        public String getCtime() {
            return ctime;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }
    }
}
