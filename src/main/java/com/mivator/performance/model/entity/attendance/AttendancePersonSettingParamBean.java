/*
 * Wraps a creator identifier and a list of person entries; the list is stored by reference, so the
 * caller's later changes to it show through.
 */
package com.mivator.performance.model.entity.attendance;

import java.util.ArrayList;

public class AttendancePersonSettingParamBean {
    private String createBy;
    private ArrayList<AttendancePersonDataBean> datas;

    public AttendancePersonSettingParamBean(String createBy, ArrayList<AttendancePersonDataBean> datas) {
        this.createBy = createBy;
        this.datas = datas;
    }

    /**
     * Leaves createBy and datas null until the setters are called.
     */
    public AttendancePersonSettingParamBean() {
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public ArrayList<AttendancePersonDataBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<AttendancePersonDataBean> datas) {
        this.datas = datas;
    }
}
