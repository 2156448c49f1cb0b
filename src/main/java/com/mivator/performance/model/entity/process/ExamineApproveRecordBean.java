package com.mivator.performance.model.entity.process;

import java.util.List;

/**
 * Answer of order/queryActiveTasksWithDetail (examinApproveRecord, tasks waiting for the user)
 * and order/queryHistoryTasksWithDetail (completeExaminApprove, tasks already handled). Each entry
 * pairs the approval task with the application it belongs to.
 */
public class ExamineApproveRecordBean {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The list adapters' filters build copies of these, hence the setters.
     */
    public static class DataBean {

        private DetailBean detail;
        private TaskBean task;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public TaskBean getTask() {
            return task;
        }

        public void setTask(TaskBean task) {
            this.task = task;
        }

        /**
         * The application: kind (type), state (status), applicant and the fields of its form.
         * Codes are those of ApplyRecordResultBean.DataBean.
         */
        public static class DetailBean {

            private int type;
            private int status;
            private String name;
            private String create_user;
            private String create_user_id;
            private String create_time;
            private String start_time;
            private String end_time;
            private int unit;
            private String category_name;
            private double duration;
            private String make_up_time;
            private int make_up_type;
            private String reason;
            private int from;
            private int destination;

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getCreate_user() {
                return create_user;
            }

            public String getCreate_user_id() {
                return create_user_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getUnit() {
                return unit;
            }

            public String getCategory_name() {
                return category_name;
            }

            public double getDuration() {
                return duration;
            }

            public String getMake_up_time() {
                return make_up_time;
            }

            public int getMake_up_type() {
                return make_up_type;
            }

            public String getReason() {
                return reason;
            }

            public int getFrom() {
                return from;
            }

            public int getDestination() {
                return destination;
            }
        }

        /**
         * The approval task: its id (sent back as ExamineApproveBean id) and its order id.
         */
        public static class TaskBean {

            private int id;
            private int orderId;

            public int getId() {
                return id;
            }

            public int getOrderId() {
                return orderId;
            }
        }
    }
}
