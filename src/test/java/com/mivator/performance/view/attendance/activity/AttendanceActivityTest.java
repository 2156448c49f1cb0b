/*
 * Drives the check-in tab against the backend replacement. setUp logs a staff user in, 50 metres
 * inside a 200-metre check-in place, with cameras allowed. Some tests go through a real face scan
 * screen with a held face. Others post the face-match event straight onto the bus. Each test then
 * checks the record the backend stored, the late or early remark pop-up, and the timeline rows.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInMessageBean;
import com.mivator.performance.view.attendance.AttendanceTestKit;
import com.mivator.performance.view.home.fragment.HomeTiles;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.time.LocalDate;

import static com.mivator.performance.view.attendance.AttendanceTestKit.STAFF;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AttendanceTestKit.ShadowFaceDetector.class)
public class AttendanceActivityTest {
    private Backend backend;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        // Cleared before logging in, so this test's screens do not register with subscribers or
        // listeners left over from earlier tests.
        AttendanceTestKit.freshApp();
        AttendanceTestKit.place(backend, 200);
        // 50 metres lies inside the 200-metre range, so the tab reports being within range unless
        // a test moves the device.
        AttendanceTestKit.standNorthOfPlace(50);
        AttendanceTestKit.cameras();
        prefs = AttendanceTestKit.logIn("13800000003");
    }

    /**
     * The check-in tab as the home tile opens it for a staff user, once it has loaded the day and
     * the face status and has the device's position; the address line starts with the prefix.
     */
    private AttendanceActivity open(String addressPrefix) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("userType", 4).putExtra("quantity", 0), addressPrefix);
    }

    private AttendanceActivity open(Intent intent, String addressPrefix) throws Exception {
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        android.widget.LinearLayout rows = activity.findViewById(R.id.ll_fragment_attendance_record);
        TestBackend.await(() -> rows.getChildCount() > 0 && prefs.getBoolean("isFace", false));
        AttendanceTestKit.nextFix();
        TextView address = activity.findViewById(R.id.tv_fragment_attendance_address);
        // The address line begins with the in-range or out-of-range wording, so the prefix tells
        // which state the tab reached.
        TestBackend.await(() -> address.getText().toString().startsWith(addressPrefix));
        return activity;
    }

    private JsonObject todaysRecord() {
        // Null until the staff user has a check-in record.
        return backend.store.by("attendanceRecords", "arMUserId", STAFF);
    }

    @Test
    public void aLateCheckInAsksForARemarkAndTheTimelineShowsIt() throws Exception {
        // Work runs from 00:00 to 23:59, so a start check-in at any time of day is late; the test
        // therefore expects status 2 and the remark pop-up.
        AttendanceTestKit.workTimes(backend, "00:00", "23:59");
        AttendanceActivity activity = open(HomeTiles.open("13800000003", R.id.fragment_home_attendance_rv, "考勤打卡", AttendanceActivity.class), "已进入考勤范围");
        Button checkIn = activity.findViewById(R.id.btn_fragment_attendance_checkIn);
        // The button reads 上班打卡 while the start check-in is still due.
        TestBackend.await(() -> checkIn.isShown() && checkIn.getText().toString().startsWith("上班打卡"));
        checkIn.performClick();

        // The scan screen is built from the intent the tab started.
        NewFaceScanActivity scan = Robolectric.buildActivity(NewFaceScanActivity.class, TestScreens.next(activity)).setup().get();
        // With the camera allowed the scan asks for no permission.
        assertNull(shadowOf(scan).getLastRequestedPermission());
        AttendanceTestKit.holdFace(scan);

        // The remark pop-up is its own window, so it is searched through every window.
        TestBackend.await(() -> TestScreens.find(R.id.attendance_remark_input_popwindow_confirm) != null);
        assertEquals("你已迟到，确认打卡？", ((TextView) TestScreens.find(R.id.attendance_remark_input_popwindow_title)).getText().toString());
        ((EditText) TestScreens.find(R.id.attendance_remark_input_popwindow_remark)).setText("地铁晚点");
        TestScreens.find(R.id.attendance_remark_input_popwindow_confirm).performClick();

        TestBackend.await(() -> todaysRecord() != null && todaysRecord().has("arStartTime"));
        // Status codes seen in these tests: 1 on time, 2 late start, 3 early end.
        assertEquals("2", todaysRecord().get("arStartStatus").getAsString());
        assertEquals("地铁晚点", todaysRecord().get("arStartComments").getAsString());
        // The face photo and its thumbnail, in the order the scan uploaded them.
        assertEquals(backend.store.all("files").get(0).get("path").getAsString(), todaysRecord().get("arStartFacePath").getAsString());
        assertEquals(backend.store.all("files").get(1).get("path").getAsString(), todaysRecord().get("arStartMinFacePath").getAsString());
        // The row view may not exist yet, so it is checked for null before isShown.
        TestBackend.await(() -> activity.findViewById(R.id.record_item_checkInTime) != null
                && activity.findViewById(R.id.record_item_checkInTime).isShown());
        TextView time = activity.findViewById(R.id.record_item_checkInTime);
        assertTrue(time.getText().toString().startsWith("打卡时间 "));
    }

    /** Today's start check-in, as the face scan left it, at the given status. */
    private void checkedInAt(String status) {
        JsonObject record = new JsonObject();
        record.addProperty("arMUserId", STAFF);
        record.addProperty("createBy", AttendanceTestKit.COMPANY);
        record.addProperty("arRecordDate", LocalDate.now().toString());
        // Dated today, so the tab treats it as today's start check-in.
        record.addProperty("arStartTime", LocalDate.now() + " 00:00:00");
        record.addProperty("arStartStatus", status);
        record.addProperty("arStartAddress", "人民广场");
        // An empty halfWays list lets the half-way test expect exactly one entry afterwards.
        record.add("halfWays", new JsonArray());
        backend.store.insert("attendanceRecords", record);
    }

    /** What the face scan hands the tab once the face matched. */
    private void faceMatched(String signType) {
        // Posted straight onto the default bus, skipping the scan; the tests pass 0 while the
        // start check-in is due and 1 while the end one is.
        EventBus.getDefault().post(new AttendanceCheckInMessageBean("/file/min.jpg", "/file/face.jpg",
                String.valueOf(AttendanceTestKit.LNG), String.valueOf(AttendanceTestKit.LAT), "人民广场", null, signType, LocalDate.now().toString()));
    }

    @Test
    public void outOfTheRangeNoFaceScanStarts() throws Exception {
        // Working all day, so the button shows at any hour the test runs.
        AttendanceTestKit.workTimes(backend, "00:00", "23:59");
        // 250 metres lies outside the 200-metre range, replacing the 50 metres from setUp.
        AttendanceTestKit.standNorthOfPlace(250);
        AttendanceActivity activity = open("未在考勤范围");
        Button checkIn = activity.findViewById(R.id.btn_fragment_attendance_checkIn);
        TestBackend.await(checkIn::isShown);
        checkIn.performClick();
        assertEquals("请在考勤范围内考勤", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast; no scan screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void checkingOutBeforeTheEndOfWorkAsksForARemark() throws Exception {
        AttendanceTestKit.workTimes(backend, "00:00", "23:59");
        // An existing start check-in turns the button into 下班打卡.
        checkedInAt("1");
        AttendanceActivity activity = open("已进入考勤范围");
        Button checkIn = activity.findViewById(R.id.btn_fragment_attendance_checkIn);
        TestBackend.await(() -> checkIn.isShown() && checkIn.getText().toString().startsWith("下班打卡"));
        faceMatched("1");
        TestBackend.await(() -> TestScreens.find(R.id.attendance_remark_input_popwindow_confirm) != null);
        assertEquals("你已早退，确认打卡？", ((TextView) TestScreens.find(R.id.attendance_remark_input_popwindow_title)).getText().toString());
        TestScreens.find(R.id.attendance_remark_input_popwindow_confirm).performClick();
        TestBackend.await(() -> todaysRecord().has("arEndTime"));
        // An end check-in before 23:59 counts as early, status 3.
        assertEquals("3", todaysRecord().get("arEndStatus").getAsString());
    }

    @Test
    public void checkingInBeforeTheStartOfWorkGoesStraightThrough() throws Exception {
        // With work starting at 23:59, almost any run time is before the start, so the check-in is
        // on time (status 1) and no remark is asked.
        AttendanceTestKit.workTimes(backend, "23:59", "23:59");
        AttendanceActivity activity = open("已进入考勤范围");
        Button checkIn = activity.findViewById(R.id.btn_fragment_attendance_checkIn);
        TestBackend.await(() -> checkIn.isShown() && checkIn.getText().toString().startsWith("上班打卡"));
        faceMatched("0");
        TestBackend.await(() -> todaysRecord() != null && todaysRecord().has("arStartTime"));
        assertEquals("1", todaysRecord().get("arStartStatus").getAsString());
        assertNull(TestScreens.find(R.id.attendance_remark_input_popwindow_confirm));
    }

    @Test
    public void aHalfWayCheckInJoinsTheTimeline() throws Exception {
        AttendanceTestKit.workTimes(backend, "00:00", "23:59");
        // An existing start check-in lets the timeline offer the half-way check-in button.
        checkedInAt("2");
        AttendanceActivity activity = open("已进入考勤范围");
        TestBackend.await(() -> activity.findViewById(R.id.record_middle_item_midwayCheckIn) != null
                && activity.findViewById(R.id.record_middle_item_midwayCheckIn).isShown());
        activity.findViewById(R.id.record_middle_item_midwayCheckIn).performClick();

        Intent intent = TestScreens.next(activity);
        // The isMiddle extra marks the scan as a half-way one.
        assertTrue(intent.getBooleanExtra("isMiddle", false));
        NewFaceScanActivity scan = Robolectric.buildActivity(NewFaceScanActivity.class, intent).setup().get();
        AttendanceTestKit.holdFace(scan);

        TestBackend.await(() -> todaysRecord().getAsJsonArray("halfWays").size() == 1);
        // The half-way address comes from the location.address property set by standNorthOfPlace.
        assertEquals("上海市黄浦区人民大道", todaysRecord().getAsJsonArray("halfWays").get(0).getAsJsonObject().get("arhAddress").getAsString());
        // Row 1 of the timeline is expected to be the half-way row.
        TestBackend.await(() -> "中途打卡".equals(text(activity, R.id.record_item_des, 1)));
    }

    /** The text of the view with this id in the nth row of the timeline. */
    private static String text(AttendanceActivity activity, int id, int row) {
        android.widget.LinearLayout rows = activity.findViewById(R.id.ll_fragment_attendance_record);
        // Returns null while the row is not there yet, so a polling await keeps waiting instead of
        // throwing.
        TextView view = rows.getChildCount() > row ? (TextView) rows.getChildAt(row).findViewById(id) : null;
        return view == null ? null : view.getText().toString();
    }
}
