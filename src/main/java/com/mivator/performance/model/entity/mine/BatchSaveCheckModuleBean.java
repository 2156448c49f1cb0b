package com.mivator.performance.model.entity.mine;

import java.util.List;

/**
 * 描述  批量保存考核模块（checkMoudle/multeAdd）的返回数据。
 * result.ids holds the ids of the saved modules, in the order the modules were sent.
 */
public class BatchSaveCheckModuleBean {

    /**
     * status : true
     * result : {"ids":[{"_id":"5a1b..."}]}
     */

    private boolean status;
    private ResultBean result;

    public boolean isStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<IdsBean> ids;

        public List<IdsBean> getIds() {
            return ids;
        }

        public static class IdsBean {
            /**
             * _id : 新保存模块的 id
             */

            private String _id;

            public String get_id() {
                return _id;
            }
        }
    }
}
