/*
 * Drives the attendance management screen and the screens it opens under Robolectric against a
 * test backend, checking both what each screen shows and what it writes to the backend store. Each
 * test starts from a fresh backend and app with 09:00 to 18:00 work times, a device position set
 * through the test kit, and a logged-in account; tests that need a range create the place
 * themselves before opening the screen. Each next screen is built from the intent the previous one
 * started, so the flow follows the app's own navigation, and results of screens started for result
 * are handed back by hand with receiveResult. Checks that depend on asynchronous loading go
 * through TestBackend.await, and stored documents are looked up by the company in createBy.
 */
package com.mivator.performance.view.attendance.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.attendance.AttendanceTestKit;
import com.mivator.performance.view.personnel.activity.CreateCompanyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import static com.mivator.performance.view.attendance.AttendanceTestKit.COMPANY;
import static com.mivator.performance.view.attendance.AttendanceTestKit.LAT;
import static com.mivator.performance.view.attendance.AttendanceTestKit.LNG;
import static com.mivator.performance.view.attendance.AttendanceTestKit.STAFF;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttendanceManagementActivityTest {
    /**
     * Recreated in setUp for every test; tests insert fixtures into its store and read saved
     * settings back from it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before workTimes and the later place calls, because they write
        // into the backend returned here.
        backend = TestBackend.fresh();
        AttendanceTestKit.freshApp();
        AttendanceTestKit.workTimes(backend, "09:00", "18:00");
        // setUp creates no place of its own, so tests that need a range call place(backend, 200)
        // before open(); the range test relies on there being none.
        AttendanceTestKit.standNorthOfPlace(0);
        AttendanceTestKit.logIn("13800000001");
    }

    /** The management screen once its set-up (times, range and persons) has loaded. */
    private AttendanceManagementActivity open() throws Exception {
        AttendanceManagementActivity management = Robolectric.buildActivity(AttendanceManagementActivity.class).setup().get();
        TestBackend.await(() -> text(management, R.id.checkInTime).startsWith("09:00 - 18:00")
                && ReflectionHelpers.getField(management, "queryAttendanceScopeBean") != null
                && ReflectionHelpers.getField(management, "queryFindPeopleBean") != null);
        return management;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aLateCheckInIsCountedAndListedByPerson() throws Exception {
        // The place has to be in the store before open(), since the screen loads its set-up only
        // when it is built.
        AttendanceTestKit.place(backend, 200);
        JsonObject record = new JsonObject();
        record.addProperty("arMUserId", STAFF);
        record.addProperty("createBy", COMPANY);
        record.addProperty("arRecordDate", LocalDate.now().toString());
        record.addProperty("arStartTime", LocalDate.now() + " 09:30:12");
        // The test expects this record, start status "2" at 09:30:12 against a 09:00 start, in the
        // first statistics row; the person view later reports 30 minutes, so 09:30:12 minus 09:00
        // counts as 30 and the seconds add nothing.
        record.addProperty("arStartStatus", "2");
        record.add("halfWays", new JsonArray());
        backend.store.insert("attendanceRecords", record);

        AttendanceManagementActivity management = open();
        ListView rows = management.findViewById(R.id.checkInListView);
        // Four statistics rows are expected once loading ends; row 0 carries this single record as
        // one person-time.
        TestBackend.await(() -> rows.getChildCount() == 4);
        assertEquals("迟到", ((TextView) rows.getChildAt(0).findViewById(R.id.attendance_statistics_item_name)).getText().toString());
        assertEquals("1人次", ((TextView) rows.getChildAt(0).findViewById(R.id.attendance_statistics_item_value)).getText().toString());
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        // TestScreens.next returns the intent the screen just started; 6 is the type the first
        // statistics row hands to the unusual-attendance list.
        Intent intent = TestScreens.next(management);
        assertEquals(6, intent.getIntExtra("type", 0));
        UnusualAttendanceActivity unusual = Robolectric.buildActivity(UnusualAttendanceActivity.class, intent).setup().get();
        assertEquals("迟到", text(unusual, R.id.unusual_attendance_title));
        ExpandableListView people = unusual.findViewById(R.id.unusual_attendance_elv);
        // One group per person, and the group row shows the count together with the total minutes.
        TestBackend.await(() -> people.getChildCount() == 1);
        assertEquals("王员工", ((TextView) people.getChildAt(0).findViewById(R.id.month_statistics_group_item_typeName)).getText().toString());
        assertEquals("1次 共30分钟", ((TextView) people.getChildAt(0).findViewById(R.id.month_statistics_group_item_time)).getText().toString());
    }

    @Test
    public void theRangeIsSetOnTheMapWithinItsLimits() throws Exception {
        AttendanceManagementActivity management = open();
        // With no place stored, choosing persons is refused with a toast instead of opening the
        // person screen.
        management.findViewById(R.id.checkInPersonChooseRl).performClick();
        assertEquals("请先设置考勤范围", ShadowToast.getTextOfLatestToast());
        management.findViewById(R.id.checkInScopeChooseRl).performClick();
        Intent intent = TestScreens.next(management);
        // The default passed to getBooleanExtra is true, so reading false proves the screen set
        // isSetting to false explicitly.
        assertFalse(intent.getBooleanExtra("isSetting", true));

        AttendanceScopeSettingActivity scope = Robolectric.buildActivity(AttendanceScopeSettingActivity.class, intent).setup().get();
        // Waits until the address lookup for the starting position has filled the address field
        // before touching the form.
        TestBackend.await(() -> "上海市黄浦区人民大道".equals(text(scope, R.id.scope_setting_address)));
        EditText range = scope.findViewById(R.id.scope_setting_remark);
        // The range field clamps its input: 20000 typed reads back as 9999, the ceiling.
        range.setText("20000");
        assertEquals("9999", range.getText().toString());
        // 300 is within the limit and is the value the store must hold after saving.
        range.setText("300");
        // A tap on the map moves the place there; its address is looked up.
        TextureMapView map = scope.findViewById(R.id.scope_setting_mapView);
        // Converts a point 0.001 degrees north of the place into screen pixels, so the tap lands
        // where the saved latitude should be LAT + 0.001.
        Point north = map.getMap().getProjection().toScreenLocation(new LatLng(LAT + 0.001, LNG));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot and time form a tap rather than a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, north.x, north.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, north.x, north.y, 0));
        // Saving only once the new address shows lets the final assertion compare the stored
        // address with the one on screen.
        TestBackend.await(() -> !"上海市黄浦区人民大道".equals(text(scope, R.id.scope_setting_address)));
        scope.findViewById(R.id.scope_setting_save_btn).performClick();

        TestBackend.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(scope.isFinishing());
        JsonObject place = backend.store.by("attendancePlaces", "createBy", COMPANY);
        assertEquals(300, place.get("aspRange").getAsInt());
        // The 1e-4 tolerance is ten times smaller than the 0.001 move, so a place left at the old
        // latitude fails this check.
        assertEquals(LAT + 0.001, place.get("aspLatitude").getAsDouble(), 1e-4);
        assertEquals(LNG, place.get("aspLongitude").getAsDouble(), 1e-4);
        assertEquals(text(scope, R.id.scope_setting_address), place.get("aspAddress").getAsString());
    }

    @Test
    public void whoChecksInIsPickedFromTheDepartments() throws Exception {
        AttendanceTestKit.place(backend, 200);
        AttendanceManagementActivity management = open();
        management.findViewById(R.id.checkInPersonChooseRl).performClick();
        Intent intent = TestScreens.next(management);
        assertEquals(AttendancePersonSettingActivity.class.getName(), intent.getComponent().getClassName());

        AttendancePersonSettingActivity setting = Robolectric.buildActivity(AttendancePersonSettingActivity.class, intent).setup().get();
        ExpandableListView list = setting.findViewById(R.id.attendance_person_list);
        // The adapter is set only after loading, hence the null check before counting the two
        // department groups.
        TestBackend.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        list.expandGroup(1);
        // Child 1 of group 1 has a flat list position only once its group is expanded, which is
        // why expandGroup comes first; performItemClick needs that flat position.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        list.performItemClick(null, position, 0);
        setting.findViewById(R.id.attendance_person_save).performClick();

        TestBackend.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one person is stored for the company, the one picked above.
        JsonArray people = backend.store.by("attendancePeople", "createBy", COMPANY).getAsJsonArray("people");
        assertEquals(1, people.size());
        assertEquals(STAFF, people.get(0).getAsJsonObject().get("asspMUserId").getAsString());
        // The management screen is still open and refreshes its person label after the save.
        TestBackend.await(() -> "王员工".equals(text(management, R.id.checkInPerson)));
    }

    /** Picks hour and minute in the time picker that is showing and confirms. */
    private static void pickTime(int hour, int minute) {
        // Takes the most recent dialog, so it must be called right after the click that opens the
        // picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(TimePickerView.ID_HOUR)).setValue(hour);
        ((NumberPicker) picker.findViewById(TimePickerView.ID_MINUTE)).setValue(minute);
        picker.findViewById(BasePickerView.ID_SUBMIT).performClick();
    }

    @Test
    public void timesAndWorkingDaysAreSavedWithinTheirRules() throws Exception {
        AttendanceTestKit.place(backend, 200);
        AttendanceManagementActivity management = open();
        management.findViewById(R.id.checkInTimeChooseRl).performClick();
        AttendanceTimeActivity times = Robolectric.buildActivity(AttendanceTimeActivity.class, TestScreens.next(management)).setup().get();
        // 18:00 minus 09:00 is 9 hours, yet the total reads 8 hours 0 minutes, one hour less than
        // the span.
        assertEquals("合计工作时长：8小时0分钟", text(times, R.id.attendance_time_totalWorkTime));

        times.findViewById(R.id.attendance_time_offWorkRl).performClick();
        // An end of 08:00 before the 09:00 start is rejected with a toast, and the end field keeps
        // 18:00.
        pickTime(8, 0);
        assertEquals("下班时间必须晚于上班时间", ShadowToast.getTextOfLatestToast());
        assertEquals("18:00", text(times, R.id.attendance_time_offWork));
        times.findViewById(R.id.attendance_time_goWorkRl).performClick();
        // A start of 08:30 is accepted; the span 08:30 to 18:00 is 9.5 hours and the total reads 8
        // hours 30 minutes, again one hour less.
        pickTime(8, 30);
        assertEquals("合计工作时长：8小时30分钟", text(times, R.id.attendance_time_totalWorkTime));

        times.findViewById(R.id.attendance_time_attendanceDateRl).performClick();
        // The week screen is started for result, so its intent is taken here and its result is
        // passed back with receiveResult below.
        Intent weekIntent = shadowOf(times).getNextStartedActivityForResult().intent;
        AttendanceWeekActivity week = Robolectric.buildActivity(AttendanceWeekActivity.class, weekIntent).setup().get();
        // After tapping Sunday the label reads Monday to Saturday and the store later holds
        // aswSundayWork "0".
        week.findViewById(R.id.attendance_week_sun_rl).performClick();
        week.findViewById(R.id.attendance_week_save).performClick();
        // The week screen's result code and intent are handed to the time screen by hand, since
        // the two were built as separate activities.
        shadowOf(times).receiveResult(weekIntent, shadowOf(week).getResultCode(), shadowOf(week).getResultIntent());
        assertEquals("每周一、二、三、四、五、六", text(times, R.id.attendance_time_attendanceDate));

        times.findViewById(R.id.attendance_time_save_btn).performClick();
        TestBackend.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject set = backend.store.by("attendanceSets", "createBy", COMPANY);
        assertEquals("08:30", set.get("asBeginTime").getAsString());
        assertEquals("1", set.get("asAutoRest").getAsString());
        assertEquals("0", set.getAsJsonObject("week").get("aswSundayWork").getAsString());
        // The management screen still open from before shows the new 08:30 start after the save.
        TestBackend.await(() -> text(management, R.id.checkInTime).startsWith("08:30 - 18:00"));
    }

    @Test
    public void aSpecialDateIsPickedOnTheCalendar() throws Exception {
        AttendanceTestKit.place(backend, 200);
        AttendanceManagementActivity management = open();
        management.findViewById(R.id.checkInTimeChooseRl).performClick();
        AttendanceTimeActivity times = Robolectric.buildActivity(AttendanceTimeActivity.class, TestScreens.next(management)).setup().get();
        times.findViewById(R.id.attendance_time_specialDateRl).performClick();
        Intent datesIntent = shadowOf(times).getNextStartedActivityForResult().intent;
        SpecialDateActivity dates = Robolectric.buildActivity(SpecialDateActivity.class, datesIntent).setup().get();

        // The add control is awaited because it may not exist until the screen finishes loading.
        TestBackend.await(() -> dates.findViewById(R.id.must_checkIn_add) != null);
        dates.findViewById(R.id.must_checkIn_add).performClick();
        // The calendar grid sits in a popup, so it is found through TestScreens rather than
        // through the activity.
        GridView days = TestScreens.find(R.id.calendar_grid);
        int fifteenth = -1;
        // Looks for the 15th of the current month; the month check keeps a 15th of another month
        // shown in the grid from matching, and if nothing matches the index stays -1.
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            Date day = (Date) days.getAdapter().getItem(i);
            Calendar c = Calendar.getInstance();
            c.setTime(day);
            if (c.get(Calendar.DAY_OF_MONTH) == 15 && c.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
                fifteenth = i;
            }
        }
        days.performItemClick(null, fifteenth, 0);
        TestScreens.find(R.id.choose_date_popwindow_confirm).performClick();
        dates.findViewById(R.id.special_date_save).performClick();
        shadowOf(times).receiveResult(datesIntent, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());

        times.findViewById(R.id.attendance_time_save_btn).performClick();
        TestBackend.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first saved special date must have type "1" and the 15th of the current month as its
        // date.
        JsonObject date = backend.store.by("attendanceSets", "createBy", COMPANY).getAsJsonArray("dates").get(0).getAsJsonObject();
        assertEquals("1", date.get("assdAttendanceType").getAsString());
        assertEquals(LocalDate.now().withDayOfMonth(15).toString(), date.get("assdSpecialDate").getAsString());
    }

    /**
     * Unlike open(), waits only for the setting and scope beans, not for the work-time text or the
     * people bean.
     */
    private static AttendanceManagementActivity newCompanyManagement() throws Exception {
        AttendanceManagementActivity management = Robolectric.buildActivity(AttendanceManagementActivity.class).setup().get();
        TestBackend.await(() -> ReflectionHelpers.getField(management, "attendanceSettingBean") != null
                && ReflectionHelpers.getField(management, "queryAttendanceScopeBean") != null);
        return management;
    }

    @Test
    public void aCompanyMadeInTheAppSetsItsRangeThenItsTimesAndWorkingDays() throws Exception {
        // Registers and logs in a new account, so this test uses its own new company rather than
        // the one from setUp.
        TestScreens.register(backend, "13977770009");
        TestScreens.logIn("13977770009");
        CreateCompanyActivity create = Robolectric.buildActivity(CreateCompanyActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.createCompanyName)).setText("青松物流");
        create.findViewById(R.id.btn_create).performClick();
        // Takes the screen started after creating the company so it does not count as the next
        // screen later.
        TestScreens.next(create);
        AttendanceManagementActivity first = newCompanyManagement();
        first.findViewById(R.id.checkInScopeChooseRl).performClick();
        AttendanceScopeSettingActivity scope = Robolectric.buildActivity(AttendanceScopeSettingActivity.class, TestScreens.next(first)).setup().get();
        TestBackend.await(() -> "上海市黄浦区人民大道".equals(text(scope, R.id.scope_setting_address)));
        ((EditText) scope.findViewById(R.id.scope_setting_remark)).setText("300");
        scope.findViewById(R.id.scope_setting_save_btn).performClick();
        TestBackend.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // The screen is opened again, and now has the range.
        AttendanceManagementActivity management = newCompanyManagement();
        management.findViewById(R.id.checkInTimeChooseRl).performClick();
        AttendanceTimeActivity times = Robolectric.buildActivity(AttendanceTimeActivity.class, TestScreens.next(management)).setup().get();
        times.findViewById(R.id.attendance_time_offWorkRl).performClick();
        pickTime(18, 0);
        times.findViewById(R.id.attendance_time_goWorkRl).performClick();
        pickTime(9, 0);
        times.findViewById(R.id.attendance_time_attendanceDateRl).performClick();
        Intent weekIntent = shadowOf(times).getNextStartedActivityForResult().intent;
        AttendanceWeekActivity week = Robolectric.buildActivity(AttendanceWeekActivity.class, weekIntent).setup().get();
        // Taps Monday to Friday; the store then holds Friday "1" and Saturday "0", and the label
        // reads Monday to Friday.
        for (int day : new int[]{R.id.attendance_week_mon_rl, R.id.attendance_week_tue_rl, R.id.attendance_week_wed_rl,
                R.id.attendance_week_thu_rl, R.id.attendance_week_fri_rl}) {
            week.findViewById(day).performClick();
        }
        week.findViewById(R.id.attendance_week_save).performClick();
        shadowOf(times).receiveResult(weekIntent, shadowOf(week).getResultCode(), shadowOf(week).getResultIntent());
        times.findViewById(R.id.attendance_time_save_btn).performClick();
        // Waits for both the toast and the time screen finishing before reading the store.
        TestBackend.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()) && times.isFinishing());

        // The set is looked up by the new account's id from the users collection, since that
        // account created the company.
        JsonObject set = backend.store.by("attendanceSets", "createBy", backend.store.by("users", "login_name", "13977770009").get("_id").getAsString());
        assertEquals("09:00", set.get("asBeginTime").getAsString());
        assertEquals("1", set.getAsJsonObject("week").get("aswFridayWork").getAsString());
        assertEquals("0", set.getAsJsonObject("week").get("aswSaturdayWork").getAsString());
        TestBackend.await(() -> text(management, R.id.checkInTime).startsWith("09:00 - 18:00"));
        assertEquals("每周一、二、三、四、五", text(management, R.id.checkInWeek));
    }
}
