package com.mivator.performance.model.entity.mine;

/**
 * 描述  修改密码（user/updatePassword）的返回数据。
 * The result flag sits inside data: data.status false means the old password was wrong.
 */
public class ChangePassowrdBean {

    /**
     * data : {"status":true}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
