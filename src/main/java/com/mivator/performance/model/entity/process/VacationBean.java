/*
 * Read-only holder of the leave-type list; nothing shown sets its fields, which are filled from
 * outside the class.
 */
package com.mivator.performance.model.entity.process;

import java.util.List;

/**
 * Answer of leaveRemain/queryAllName (AttendanceApiManager.vacationSelect): the company's leave
 * types, as id and display name.
 */
public class VacationBean {

    private boolean status;
    private String message;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null unless the reply filled it; check isStatus before reading.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String displayName;

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
