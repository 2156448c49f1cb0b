package com.mivator.performance.model.entity.journal;

import java.util.List;

/**
 * 描述  日志模板列表（dailyTemplate/getTemplate）返回的数据
 */
public class JournalManagerListBean {

    /**
     * code : 000000
     * message : 查询成功
     * data : [{"id":"5778c639c23ae70bc3e5c218","displayName":"工作日报"}]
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
     * One template: its ID (passed on as the "id" extra) and its display name.
     */
    public static class DataBean {
        /**
         * id : 5778c639c23ae70bc3e5c218
         * displayName : 工作日报
         */

        private String id;
        private String displayName;

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
