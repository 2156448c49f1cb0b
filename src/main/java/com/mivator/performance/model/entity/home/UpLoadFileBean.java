/*
 * Holds the status flag and message returned after a multi-file upload; toString renders both on
 * one line.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  上传多批文件(file/springUpload)的返回结果
 */
public class UpLoadFileBean {

    /**
     * status : true
     * msg : 上传成功
     */

    private boolean status;
    private String msg;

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

    @Override
    public String toString() {
        // For example UpLoadFileBean{status=true, msg='上传成功'}; a null msg prints as 'null'.
        return "UpLoadFileBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
