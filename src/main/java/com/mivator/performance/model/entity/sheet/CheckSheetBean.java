package com.mivator.performance.model.entity.sheet;

import java.util.List;

/**
 * Reply of checkSheet/findCheckSheetsByUid: a status flag and the check sheets grouped by
 * department.
 */
public class CheckSheetBean {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One department group. Its _id is the grouping key object, which carries the department
     * names; check_sheets are the sheets of that group.
     */
    public static class DataBean {
        private IdBean _id;
        private List<CheckSheetsBean> check_sheets;

        public IdBean get_id() {
            return _id;
        }

        public List<CheckSheetsBean> getCheck_sheets() {
            return check_sheets;
        }

        /**
         * Group key. departname may be empty; callers show its first entry.
         */
        public static class IdBean {
            private List<String> departname;

            public List<String> getDepartname() {
                return departname;
            }
        }

        /**
         * One check sheet. Screens use the instances as map keys and compare them by identity or by
         * _id, so equals is not overridden.
         */
        public static class CheckSheetsBean {
            private String _id;
            private String name;
            private String grades;
            private List<UserListBean> userList;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public String getGrades() {
                return grades;
            }

            public List<UserListBean> getUserList() {
                return userList;
            }

            /**
             * A user the sheet applies to.
             */
            public static class UserListBean {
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
    }
}
