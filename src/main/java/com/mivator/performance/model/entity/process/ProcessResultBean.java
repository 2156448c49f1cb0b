package com.mivator.performance.model.entity.process;

/**
 * Generic answer of the java API's write calls: order/insert, order/execute, process/update,
 * leaveRemain/init and leaveRemain/initUnit. status tells success and message carries the
 * server's text; data holds the id of the saved record (process/update returns the process id).
 */
public class ProcessResultBean {

    private boolean status;
    private String message;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
