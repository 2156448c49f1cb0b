/*
 * Holds the reply read when one application is opened. The outer status reports whether the call
 * worked. DetailBean carries the form values for every application type in one flat object, and
 * TaskListBean lists the approval steps, each with one TaskBean per approver. All values are
 * filled from the reply and only read through getters.
 */
package com.mivator.performance.model.entity.process;

import java.util.List;

/**
 * Answer of order/queryByOrder (AttendanceApiManager.applyRecordDetail): one application with its
 * form values (detail) and its approval steps (taskList). Each step holds the tasks of its
 * approvers; result is 2 pending, 4 agreed, 8 rejected, 16 revoked. attachment holds image paths
 * joined by commas, or "".
 */
public class ApplyRecordDetailResultBean {

    /**
     * A boolean success flag for the call, not the int state of the application held in
     * DetailBean.status.
     */
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The getters return the stored references, so check detail and taskList for null before use.
     */
    public static class DataBean {

        private DetailBean detail;
        /**
         * The steps keep the order of the reply; nothing here sorts them.
         */
        private List<TaskListBean> taskList;

        public DetailBean getDetail() {
            return detail;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        /**
         * Form values of the application. task_id is the applicant's own task, used to revoke.
         */
        public static class DetailBean {

            private String name;
            private int status;
            private int task_id;
            private String category_name;
            private String start_time;
            private String end_time;
            /**
             * A double used together with unit, so fractional amounts such as 0.5 are kept; the
             * request side sends the same value as a float through ApplyLeaveListIntBean.
             */
            private double duration;
            private int unit;
            private String reason;
            /**
             * Check for "" before splitting: "".split(",") returns one empty element, which would
             * show as a blank image.
             */
            private String attachment;
            /**
             * These fields belong to particular application types. For a type that lacks them, the
             * ints read 0 and the Strings null, so 0 cannot be told apart from an absent value.
             */
            private String make_up_time;
            private int make_up_type;
            private int vehicle;
            private int single;
            /**
             * from and destination are the whole-number city codes that the business-trip form
             * sends through ApplyLeaveListIntsBean.
             */
            private int from;
            private int destination;

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public int getTask_id() {
                return task_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public double getDuration() {
                return duration;
            }

            public int getUnit() {
                return unit;
            }

            public String getReason() {
                return reason;
            }

            public String getAttachment() {
                return attachment;
            }

            public String getMake_up_time() {
                return make_up_time;
            }

            public int getMake_up_type() {
                return make_up_type;
            }

            public int getVehicle() {
                return vehicle;
            }

            public int getSingle() {
                return single;
            }

            public int getFrom() {
                return from;
            }

            public int getDestination() {
                return destination;
            }
        }

        /**
         * One approval step; type 4 means all approvers must sign.
         */
        public static class TaskListBean {

            private int type;
            /**
             * One task per approver. For a type 4 step, the results together show progress:
             * results 4, 2, 2 mean one of three approvers has agreed.
             */
            private List<TaskBean> task;

            public int getType() {
                return type;
            }

            public List<TaskBean> getTask() {
                return task;
            }

            /**
             * One approver's task within the step.
             */
            public static class TaskBean {

                private String operator;
                private String operatorName;
                private String operatorIcon;
                private int workType;
                /**
                 * An int, so a reply that omits it reads 0, which matches none of the codes 2, 4,
                 * 8 or 16.
                 */
                private int result;
                private String comments;
                /**
                 * Kept as the server's text; nothing here parses it into a date.
                 */
                private String createTime;
                private String attachment;

                public String getOperator() {
                    return operator;
                }

                public String getOperatorName() {
                    return operatorName;
                }

                public String getOperatorIcon() {
                    return operatorIcon;
                }

                public int getWorkType() {
                    return workType;
                }

                public int getResult() {
                    return result;
                }

                public String getComments() {
                    return comments;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getAttachment() {
                    return attachment;
                }
            }
        }
    }
}
