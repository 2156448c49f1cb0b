package com.mivator.performance.model.entity.personnel;

import java.util.List;

/**
 * Reply of checkMoudle/multeUpdate: a status flag and the ids of the modules added by the call.
 */
public class UpdateAllCheckModuleBean {
    private boolean status;
    private ResultBean result;

    public boolean isStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * ids may be null. Callers take the i-th id as belonging to the i-th added module.
     */
    public static class ResultBean {
        private List<IdsBean> ids;

        public List<IdsBean> getIds() {
            return ids;
        }

        /**
         * Id of one added module.
         */
        public static class IdsBean {
            private String _id;

            public String get_id() {
                return _id;
            }
        }
    }
}
