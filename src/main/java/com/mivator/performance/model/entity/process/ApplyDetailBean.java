package com.mivator.performance.model.entity.process;

import java.util.List;

/**
 * Answer of dynamicTable/queryWithDetail (AttendanceApiManager.applyDetail): the dynamic form of
 * an application type. Each detailList entry names one property the form collects; only those
 * properties are sent with order/insert.
 */
public class ApplyDetailBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        /**
         * One form property, for example "start_time", "duration" or "reason".
         */
        public static class DetailListBean {

            private String propertyName;

            public String getPropertyName() {
                return propertyName;
            }
        }
    }
}
