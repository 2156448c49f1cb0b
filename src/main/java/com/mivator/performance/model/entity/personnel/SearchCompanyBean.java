package com.mivator.performance.model.entity.personnel;

import java.util.List;

/**
 * Reply of company/findByName: a status flag and the companies found.
 */
public class SearchCompanyBean {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One company, read for its id and name.
     */
    public static class DataBean {
        private String _id;
        private String name;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }
    }
}
