package com.mivator.performance.model.entity.scheme;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of checkScheme/findByUserId: the company's check schemes.
 */
public class CheckSchemeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One scheme. Serializable because it is passed to ConfirmSchemeActivity under "checkScheme";
     * the nested sheets are Serializable for the same reason. period is 1 weekly, 2 monthly, 4
     * yearly.
     */
    public static class DataBean implements Serializable {
        private String _id;
        private String name;
        private int period;
        private List<CheckSheetBean> check_sheet;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public int getPeriod() {
            return period;
        }

        public List<CheckSheetBean> getCheck_sheet() {
            return check_sheet;
        }

        /**
         * A check sheet of the scheme.
         */
        public static class CheckSheetBean implements Serializable {
            private String _id;
            private String name;
            private DeptIdBean dept_id;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public DeptIdBean getDept_id() {
                return dept_id;
            }

            /**
             * The department the sheet belongs to, read for its name.
             */
            public static class DeptIdBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
