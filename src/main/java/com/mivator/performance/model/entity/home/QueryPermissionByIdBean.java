/*
 * Holds the reply to a permission-count query: a status flag, a message and a list of typed
 * counts. Each DataBean pairs a type with a count, and callers read the count for the type they
 * need.
 */
package com.mivator.performance.model.entity.home;

import java.util.List;

/**
 * 描述  查询用户的考核模块/考核表权限(module/moduleAuth)的返回结果
 * <p>
 * type 0 counts scoring modules, type 1 counts check sheets.
 */
public class QueryPermissionByIdBean {

    /**
     * status : true
     * msg :
     * data : [{"type":0,"count":2},{"type":1,"count":3}]
     */

    private boolean status;
    private String msg;
    /**
     * One entry per type; the sample reply gives type 0 a count of 2 and type 1 a count of 3.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int type;
        private int count;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
