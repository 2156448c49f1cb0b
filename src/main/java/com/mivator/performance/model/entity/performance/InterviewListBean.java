package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 面谈记录列表 返回数据类 (interview/queryPageByCreate); code "000000" means success.
 */
public class InterviewListBean {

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
     * One interview record; id opens its detail. The person talked to, the check it was about and
     * when it was made are shown in the list.
     */
    public static class DataBean {

        private String id;
        private String personName;
        private String performanceInfo;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getPersonName() {
            return personName;
        }

        public String getPerformanceInfo() {
            return performanceInfo;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
