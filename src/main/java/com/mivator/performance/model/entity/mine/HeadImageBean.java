package com.mivator.performance.model.entity.mine;

/**
 * 描述  查询头像（mongoDBUserInfo/getIcon）的返回数据，code 为 "000000" 表示成功。
 * data.minIcon is a path appended to the image server's show address.
 */
public class HeadImageBean {

    /**
     * code : 000000
     * message : 操作成功
     * data : {"minIcon":"/xxx.jpg"}
     */

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String minIcon;

        public String getMinIcon() {
            return minIcon;
        }
    }
}
