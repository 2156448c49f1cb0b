package com.mivator.performance.model.entity.personnel;

import java.util.List;

/**
 * Reply of user/findUserByDepartment: a status flag and the members found.
 */
public class GetPartmentMemberBean {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One member, read for its id and name. Screens use the instances as map keys, so identity
     * matters, not field equality.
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
