/*
 * Seeds a fresh in-memory backend with two attendance records and an approved leave order, logs in
 * as the staff user, and checks the month statistics screen for March 2024. It checks the count
 * shown for each kind of attendance event, then checks that clicking a day under a kind opens the
 * check-in calendar for that day. checkIn writes through the backend field, so TestBackend.fresh
 * must run before it. group reads a group row back as its name, a space and its count, for example
 * "迟到 1次".
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.performance.activity.apply.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MonthlyStatisticsActivityTest {
    private Backend backend;

    /**
     * Stores one attendance record for the staff user on the given day, with the start and end
     * statuses as given and fixed 09:00 and 18:00 times. The createBy value is the one the
     * calendar intent is later expected to carry.
     */
    private void checkIn(String day, String inStatus, String outStatus) {
        JsonObject record = new JsonObject();
        record.addProperty("arMUserId", Steps.STAFF);
        record.addProperty("createBy", "5c00000000000000000000a1");
        record.addProperty("arRecordDate", day);
        record.addProperty("arStartStatus", inStatus);
        record.addProperty("arStartTime", day + " 09:00:00");
        record.addProperty("arEndStatus", outStatus);
        record.addProperty("arEndTime", day + " 18:00:00");
        backend.store.insert("attendanceRecords", record);
    }

    private static String group(ExpandableListView list, int group) {
        // Asks the adapter to build the group's view afresh, with no view to reuse, so a group can
        // be read whether or not it is laid out on screen.
        android.view.View v = list.getExpandableListAdapter().getGroupView(group, false, null, list);
        return ((TextView) v.findViewById(R.id.monthly_statistics_group_name)).getText() + " "
                + ((TextView) v.findViewById(R.id.monthly_statistics_group_times)).getText();
    }

    @Test
    public void aMonthIsCountedKindByKindAndADayOpensTheCalendar() throws Exception {
        // The backend must be reset before checkIn runs, because checkIn inserts through this
        // field.
        backend = TestBackend.fresh();
        checkIn("2024-03-05", "2", "1");                          // late
        checkIn("2024-03-06", "1", "3");                          // left early
        Steps.submitted(backend, Steps.STAFF, 1, "create_user", Steps.STAFF, "category_id", "1", "start_time", "2024-03-07",
                "end_time", "2024-03-07", "duration", 1, "unit", 4, "reason", "休息");
        // Edits the stored order in place to status 4. get(0) relies on this being the only order
        // in the fresh store.
        Steps.orders(backend).get(0).addProperty("status", 4);    // approved
        Steps.logIn("13800000003");

        MonthlyStatisticsActivity statistics = Robolectric.buildActivity(MonthlyStatisticsActivity.class, new Intent()).setup().get();
        // Opens the month picker, selects March 2024 and confirms, which sets the label and
        // triggers the load for that month.
        statistics.findViewById(R.id.check_in_monthly_statistics_time).performClick();
        Steps.time(2024, 3);
        Steps.confirm();
        assertEquals("2024-03", ((TextView) statistics.findViewById(R.id.check_in_monthly_statistics_time)).getText().toString());
        ExpandableListView kinds = statistics.findViewById(R.id.check_in_monthly_statistics_elv);
        // The statistics load asynchronously, so this polls until the adapter exists and its first
        // group reads "迟到 1次".
        TestBackend.await(() -> kinds.getExpandableListAdapter() != null && "迟到 1次".equals(group(kinds, 0)));
        ExpandableListAdapter adapter = kinds.getExpandableListAdapter();
        assertEquals(4, adapter.getGroupCount());                 // the kinds that happened
        assertEquals("早退 1次", group(kinds, 1));
        assertEquals("缺卡 18次", group(kinds, 2));               // 21 working days less the three above
        assertEquals("请假 1次", group(kinds, 3));

        kinds.expandGroup(0);
        // Flat list position 1 is the first child of group 0: the group header takes position 0
        // once the group is expanded.
        kinds.performItemClick(null, 1, adapter.getChildId(0, 0)); // the day under 迟到
        Intent calendar = TestScreens.next(statistics);
        assertEquals(CheckInCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        // The day travels as a serialized Calendar, so its month is zero-based and compares
        // against Calendar.MARCH.
        Calendar day = (Calendar) calendar.getSerializableExtra("calendar");
        assertEquals(5, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, day.get(Calendar.MONTH));
        assertEquals("5c00000000000000000000a1", calendar.getStringExtra("createBy"));
    }
}
