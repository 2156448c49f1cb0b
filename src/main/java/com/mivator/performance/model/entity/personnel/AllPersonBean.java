package com.mivator.performance.model.entity.personnel;

import java.util.List;

/**
 * Reply of department/findByPersonnelId (RetrofitService.getPerson): a status flag and a list
 * of entries, each read for its _id and user_name.
 */
public class AllPersonBean {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry of the list, read for its id and display name.
     */
    public static class DataBean {
        private String _id;
        private String user_name;

        public String get_id() {
            return _id;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
