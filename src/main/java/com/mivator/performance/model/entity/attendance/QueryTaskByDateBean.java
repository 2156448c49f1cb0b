package com.mivator.performance.model.entity.attendance;

import java.util.List;

/**
 * Response of GET order/queryTaskByDate (java attendance API): the approval orders (leave,
 * overtime, make-up, going out, business trip) that touch one day. code "000000" means success.
 */
public class QueryTaskByDateBean {

    private String code;
    private String message;
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One order. type is the order kind (2 leave, 4 overtime, 8 make-up, 16 going out, 32
         * business trip); unit says how duration counts (2 hours, 4 days, 8 half days).
         * start_time and end_time are full timestamps as text.
         */
        public static class DataBean {

            private int type;
            private String orderId;
            private String name;
            private String start_time;
            private String end_time;
            private int unit;
            private double duration;

            public int getType() {
                return type;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getName() {
                return name;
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

            public double getDuration() {
                return duration;
            }
        }
    }
}
