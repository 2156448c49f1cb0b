/*
 * Checks one person's month calendar of check-ins and the missed-punch request it leads to. A
 * record with start and end times on 2024-03-05 is stored, the calendar opens on March 2024, and
 * the test waits until that day's cell uses the light_circle background. Tapping the 4th, which
 * has no record, shows two rows with the first missing; its make-up button opens a list of request
 * kinds, and entry 2 starts ApplyBuKaActivity with the date and start time. After the request is
 * submitted, the 4th shows it as pending and its task row opens the request detail.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.performance.activity.apply.ApplyBuKaActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyBuKaDetailActivity;
import com.mivator.performance.view.performance.activity.apply.Steps;
import com.mivator.performance.view.widget.AttendanceRecordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckInCalendarActivityTest {
    /**
     * Used both as the record's user and as the id extra the calendar opens with, so the calendar
     * finds the stored record.
     */
    private static final String STAFF = "5c00000000000000000000a3";

    /** Taps the day in the month grid. */
    private static void tap(GridView grid, int day) {
        // Matches month 2, which is March because java.util.Date months start at 0; if no cell
        // matches, nothing is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Date d = (Date) grid.getAdapter().getItem(i);
            if (d.getMonth() == 2 && d.getDate() == day) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
    }

    @Test
    public void theMonthMarksCheckInsAndAMissedHalfLeadsToAMissedPunchRequest() throws Exception {
        Backend backend = TestBackend.fresh();
        JsonObject checkedIn = new JsonObject();                  // checked in and out on Tuesday 2024-03-05
        checkedIn.addProperty("arMUserId", STAFF);
        checkedIn.addProperty("createBy", "5c00000000000000000000a1");
        checkedIn.addProperty("arRecordDate", "2024-03-05");
        checkedIn.addProperty("arStartStatus", "1");
        checkedIn.addProperty("arStartTime", "2024-03-05 08:55:00");
        checkedIn.addProperty("arStartAddress", "公司");
        checkedIn.addProperty("arEndStatus", "1");
        checkedIn.addProperty("arEndTime", "2024-03-05 18:05:00");
        checkedIn.addProperty("arEndAddress", "公司");
        backend.store.insert("attendanceRecords", checkedIn);
        Steps.logIn("13800000003");

        Calendar monday = Calendar.getInstance();
        // Calendar months start at 0 as well, so this is 4 March 2024, and the calendar opens on
        // March.
        monday.set(2024, Calendar.MARCH, 4);
        CheckInCalendarActivity calendar = Robolectric.buildActivity(CheckInCalendarActivity.class, new Intent()
                .putExtra("id", STAFF).putExtra("createBy", "5c00000000000000000000a1").putExtra("calendar", monday)).setup().get();
        GridView grid = calendar.findViewById(R.id.calendar_grid);
        // Polls until the cell for the 5th is drawn with light_circle; getView is called afresh on
        // each poll so the latest loaded state is read.
        TestBackend.await(() -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Date d = (Date) grid.getAdapter().getItem(i);
                if (d.getMonth() == 2 && d.getDate() == 5) {
                    return shadowOf(grid.getAdapter().getView(i, null, grid).getBackground()).getCreatedFromResId() == R.drawable.light_circle;
                }
            }
            return false;
        });

        tap(grid, 4);                                             // nothing checked on Monday
        LinearLayout record = calendar.findViewById(R.id.check_in_calendar_today_record);
        // Two rows are expected for the day, the first being the start of work at 09:00.
        TestBackend.await(() -> record.getChildCount() == 2);
        AttendanceRecordView morning = (AttendanceRecordView) record.getChildAt(0);
        assertEquals("缺卡", morning.getStatus().getText().toString());
        assertEquals("上班时间 09:00", morning.getDes().getText().toString());

        morning.getMakeUpCheckIn().performClick();
        TestBackend.await(() -> TestScreens.find(R.id.apply_pop_list) != null);
        ListView kinds = TestScreens.find(R.id.apply_pop_list);
        // Five request kinds are listed; index 2 is the one the trailing comment names.
        assertEquals(5, kinds.getAdapter().getCount());
        kinds.performItemClick(null, 2, 2);                        // 补卡
        Intent buKa = TestScreens.next(calendar);
        assertEquals(ApplyBuKaActivity.class.getName(), buKa.getComponent().getClassName());
        assertEquals("2024-03-04", buKa.getStringExtra("queryDate"));
        // The make-up type and start time come from the tapped first row, and the date from the
        // tapped 4th.
        assertEquals(2, buKa.getIntExtra("make_up_type", 0));
        assertEquals("09:00", buKa.getStringExtra("goWorkTime"));

        ApplyBuKaActivity form = Robolectric.buildActivity(ApplyBuKaActivity.class, buKa).setup().get();
        ((EditText) form.findViewById(R.id.apply_bu_ka_reason_text)).setText("忘记打卡");
        // Waits for createUser, read by reflection, to be loaded before submitting.
        TestBackend.await(() -> ReflectionHelpers.getField(form, "createUser") != null);
        form.findViewById(R.id.apply_bu_ka_ti_jiao).performClick();
        TestBackend.await(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(grid, 4);                                             // the day now shows the request
        TestBackend.await(() -> record.getChildCount() == 2
                && "补卡-申请中 >>".equals(((AttendanceRecordView) record.getChildAt(0)).getStatus().getText().toString()));
        // The day's task list holds the one request just made, and tapping it opens the detail for
        // order "1".
        ListView tasks = calendar.findViewById(R.id.check_in_calendar_today_list);
        TestBackend.await(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 1);
        tasks.performItemClick(null, 0, 0);
        Intent detail = TestScreens.next(calendar);
        assertEquals(ApplyBuKaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("orderId"));
    }
}
