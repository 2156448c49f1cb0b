package com.mivator.performance.model.entity.process;

import java.util.List;

/**
 * Answer of order/queryTaskByUser (AttendanceApiManager.applyRecord): one page of the user's own
 * applications. type is the kind (2 leave, 4 overtime, 8 missed punch, 16 going out, 32 business
 * trip) and status the state (2 pending, 4 approved, 8 rejected, 16 revoked). Times are
 * "yyyy-MM-dd HH:mm:ss" strings; from and destination are city codes of CodeOfCity.json.
 */
public class ApplyRecordResultBean {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        private String order_id;
        private int status;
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

        public String getOrder_id() {
            return order_id;
        }

        public int getStatus() {
            return status;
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
}
