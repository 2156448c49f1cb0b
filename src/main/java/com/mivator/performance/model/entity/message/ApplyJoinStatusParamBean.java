/*
 * Request holder for a status change. The constructor sets the message id, remark and new status
 * once, and the getters then read them back.
 */
package com.mivator.performance.model.entity.message;

/**
 * 描述  更新消息处理状态（message/updateStatus）传递的参数：消息ID、备注和处理状态
 */
public class ApplyJoinStatusParamBean {

    /**
     * id : 1
     * remark : 拒绝原因
     * status : 1
     */

    private int id;
    private String remark;
    private int status;

    /**
     * The id is an int and the status is an int, so passing them in the wrong order still
     * compiles. Check the order at each call.
     */
    public ApplyJoinStatusParamBean(int id, String remark, int status) {
        this.id = id;
        this.remark = remark;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
