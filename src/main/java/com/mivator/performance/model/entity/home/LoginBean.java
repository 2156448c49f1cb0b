/*
 * Response shared by login and fetching a user by id: status flags success, and data is the user
 * record. The record holds the user id, names, a role bit set, the company creator id, an
 * executive flag, the company, and nested department and superior objects. Field names keep the
 * server's snake_case and _id keys exactly, since they must equal the JSON keys. Renaming a field,
 * even to Java style, leaves it unfilled.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  登录(user/login)及获取用户信息(user/findById)的返回结果
 * <p>
 * user_type is a bit set: bit 1 opens MainActivity, bit 2 CheckPersonMainActivity, neither
 * BeiCheckPersonMainActivity.
 */
public class LoginBean {

    /**
     * status : true
     * data : {"_id":"","user_name":"","login_name":"","user_type":1,"create_by":"","is_executive":0,"company":"","department":{"_id":"","name":""},"superior":{"_id":"","user_name":""}}
     */

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The user's own id, the kind of value request beans such as NotificationBean and
         * FindNotificationBean send as userId.
         */
        private String _id;
        private String user_name;
        private String login_name;
        /**
         * Kept as an int so several role bits can share one value. The sample's 1 sets only the
         * lowest bit, and a value of 0 sets no role bit.
         */
        private int user_type;
        /**
         * The company creator id, sent as createBy by request beans such as NotificationBean and
         * AnnounceNotificationBean.
         */
        private String create_by;
        /**
         * Int flag, 0 in the sample; a missing key also reads as 0.
         */
        private int is_executive;
        private String company;
        /**
         * The nested department and superior objects stay null when the response omits them. Check
         * for null before reading their _id or name.
         */
        private DepartmentBean department;
        private SuperiorBean superior;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getLogin_name() {
            return login_name;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getCreate_by() {
            return create_by;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public int getIs_executive() {
            return is_executive;
        }

        public void setIs_executive(int is_executive) {
            this.is_executive = is_executive;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }

        public SuperiorBean getSuperior() {
            return superior;
        }

        public void setSuperior(SuperiorBean superior) {
            this.superior = superior;
        }

        public static class DepartmentBean {
            /**
             * _id : 部门id
             * name : 部门名称
             */

            private String _id;
            private String name;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Holds only the superior's id and name, not a full user record.
         */
        public static class SuperiorBean {
            /**
             * _id : 上级id
             * user_name : 上级姓名
             */

            private String _id;
            private String user_name;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
