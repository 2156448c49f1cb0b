package com.mivator.performance.model.entity.process;

import java.util.List;
import java.util.Map;

/**
 * Answer of order/queryLeaveInfo (AttendanceApiManager.getData) and of order/queryAttendanceSet
 * (queryAttendanceSettings). data carries the user's leave balances (remain), the attendance
 * times (set) and a calendar: for each requested month key, one integer per day of the month,
 * which the forms compare with 1 to find the days that count.
 */
public class GetDataResultBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RemainBean> remain;
        private SetBean set;
        private Map<String, List<Integer>> calendar;

        public List<RemainBean> getRemain() {
            return remain;
        }

        public SetBean getSet() {
            return set;
        }

        public Map<String, List<Integer>> getCalendar() {
            return calendar;
        }

        /**
         * One leave type with its balance. unit is 2 for hours, 4 for days; calc tells whether a
         * balance is kept, and value is that balance as text (parsed with Double.valueOf).
         */
        public static class RemainBean {

            private String categoryId;
            private String name;
            private int unit;
            private boolean calc;
            private boolean dump;
            private String value;

            public String getCategoryId() {
                return categoryId;
            }

            public String getName() {
                return name;
            }

            public int getUnit() {
                return unit;
            }

            public boolean isCalc() {
                return calc;
            }

            public boolean isDump() {
                return dump;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Attendance times as "HH:mm"; the break times are "" when there is no noon break.
         */
        public static class SetBean {

            private String asBeginTime;
            private String asEndTime;
            private String asBreakBeginTime;
            private String asBreakEndTime;

            public String getAsBeginTime() {
                return asBeginTime;
            }

            public String getAsEndTime() {
                return asEndTime;
            }

            public String getAsBreakBeginTime() {
                return asBreakBeginTime;
            }

            public String getAsBreakEndTime() {
                return asBreakEndTime;
            }
        }
    }
}
