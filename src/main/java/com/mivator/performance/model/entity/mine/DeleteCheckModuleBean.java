package com.mivator.performance.model.entity.mine;

/**
 * 描述  删除考核模块（checkMoudle/delete）的返回数据。msg 为失败时服务端给出的提示。
 */
public class DeleteCheckModuleBean {

    /**
     * status : true
     * msg : 删除成功
     */

    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
