package com.mivator.performance.model.entity.process;

import java.util.List;

/**
 * Answer of process/query (AttendanceApiManager.queryApproval): the company's approval processes.
 * type is the application kind (2 leave, 4 overtime, 8 missed punch, 16 going out, 32 business
 * trip) and tableId the id of its dynamic form.
 */
public class ApprovalProcessBean {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int tableId;
        private String name;
        private int type;

        public int getId() {
            return id;
        }

        public int getTableId() {
            return tableId;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
