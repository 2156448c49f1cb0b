package com.mivator.performance.model.entity.mine;

/**
 * 描述  使用考核模板（sheetTemplate/use）的返回数据。
 * data.sheetId is the id of the check sheet created from the template.
 */
public class UseTemplateBean {

    /**
     * status : true
     * data : {"sheetId":"5a1b..."}
     */

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sheetId;

        public String getSheetId() {
            return sheetId;
        }
    }
}
