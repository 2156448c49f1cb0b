package com.mivator.performance.model.entity.personnel;

/**
 * Reply of user/add: a status flag, a message shown on failure, and the new user.
 */
public class PersonAddBean {
    private boolean status;
    private String msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The created user; its id is used to set up the user's leave records.
     */
    public static class DataBean {
        private String _id;

        public String get_id() {
            return _id;
        }
    }
}
