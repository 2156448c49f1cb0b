package com.mivator.performance.model.entity.personnel;

/**
 * Reply of user/findById: a status flag and the user's profile.
 */
public class PersonDetailBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The profile. user_type is a bit set (the lowest bit marks a personnel role); is_executive is 1 for a
     * department head.
     */
    public static class DataBean {
        private String user_name;
        private String login_name;
        private SuperiorBean superior;
        private DepartmentBean department;
        private int user_type;
        private String create_time;
        private int is_executive;

        public String getUser_name() {
            return user_name;
        }

        public String getLogin_name() {
            return login_name;
        }

        public SuperiorBean getSuperior() {
            return superior;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_executive() {
            return is_executive;
        }

        /**
         * The user's superior. An empty user_name means there is none.
         */
        public static class SuperiorBean {
            private String _id;
            private String user_name;

            public String get_id() {
                return _id;
            }

            public String getUser_name() {
                return user_name;
            }
        }

        /**
         * The user's department.
         */
        public static class DepartmentBean {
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
}
