package com.mivator.performance.model.entity.personnel;

/**
 * Reply of applyCompany/findByUserId: the state of the user's request to join a company.
 */
public class ApplyCompanyStatusBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The join request. apply_status is 2 for rejected, 4 for pending and 8 for removed; callers
     * treat any other value as approved.
     */
    public static class DataBean {
        private int apply_status;
        private CompanyBean company;

        public int getApply_status() {
            return apply_status;
        }

        public CompanyBean getCompany() {
            return company;
        }

        /**
         * The company the request was sent to, read for its name.
         */
        public static class CompanyBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
