package com.mivator.performance.model.entity.mine;

import java.util.List;

/**
 * 描述  公司角色列表（role/findAll）的返回数据。
 * Each group holds its roles in children. The child beans are used as map keys by identity, so
 * equals and hashCode are deliberately not overridden.
 */
public class RoleBean {

    /**
     * status : true
     * data : [{"role_name":"管理层","children":[{"_id":"5a1b...","role_name":"总经理"}]}]
     */

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String role_name;
        private List<ChildrenBean> children;

        public String getRole_name() {
            return role_name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private String _id;
            private String role_name;

            public String get_id() {
                return _id;
            }

            public String getRole_name() {
                return role_name;
            }
        }
    }
}
