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
     * One entry of the list, read for its id and display name; as a department group it also
     * carries its name and users (the attendance person setting lists them).
     */
    public static class DataBean extends PersonBean.DataBean {
        private String user_name;

        public String getUser_name() {
            return user_name;
        }
    }
}
