/*
 * Drives the leave form through its type, date and reason inputs, then checks both the duration it
 * shows and the order the backend stores. setUp logs in as the applicant and opens the form for
 * process 1. Each test calls type first and then sets the period, because the type fixes the unit
 * the duration is counted in. Expected durations leave out weekends and the midday break, and a
 * period longer than the remaining balance is refused. Refusals are checked through toasts and an
 * empty order list, and accepted submissions through the stored order.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.apply.Steps.click;
import static com.mivator.performance.view.performance.activity.apply.Steps.confirm;
import static com.mivator.performance.view.performance.activity.apply.Steps.option;
import static com.mivator.performance.view.performance.activity.apply.Steps.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyLeaveActivityTest {
    /**
     * Gives the photo test a real file path that is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Backend backend;
    private ApplyLeaveActivity leave;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        Steps.logIn("13800000003");
        // Id and processId 1 select the leave process, matching the first tile of the apply main
        // screen.
        leave = Steps.open(ApplyLeaveActivity.class, new Intent().putExtra("Id", 1).putExtra("processId", 1));
    }

    /** Picks the leave type (0 annual, days; 1 personal, half days; 2 time off, hours). */
    private void type(int index) throws Exception {
        // The type row is clicked only once it has a click listener, because the picker opens from
        // that click and performClick without a listener does nothing.
        TestBackend.await(() -> leave.findViewById(R.id.apply_leave_rel).hasOnClickListeners());
        leave.findViewById(R.id.apply_leave_rel).performClick();
        option(index);
        confirm();
    }

    /**
     * Start and end each take a row click, a picker value and a confirm. The arrays hold year,
     * month and day, with hour and minute added for hour leave.
     */
    private void period(int[] start, int[] end) throws Exception {
        leave.findViewById(R.id.apply_leave_rel_start_time).performClick();
        time(start);
        confirm();
        leave.findViewById(R.id.apply_leave_rel_end_time).performClick();
        time(end);
        confirm();
    }

    /**
     * Empty text means no valid period is currently accepted.
     */
    private String duration() {
        return ((TextView) leave.findViewById(R.id.apply_leave_time_text)).getText().toString();
    }

    @Test
    public void annualLeaveCountsWorkingDaysAndIsSentForApproval() throws Exception {
        type(0);
        assertEquals("剩余5天，最小请假单位:天", ((TextView) leave.findViewById(R.id.apply_leave_chu_shi)).getText().toString());
        // Friday 8 to Monday 11 March 2030 covers four calendar days, and only Friday and Monday
        // count, so the form shows 2天.
        period(new int[]{2030, 3, 8}, new int[]{2030, 3, 11});   // Friday to Monday
        TestBackend.await(() -> "2天".equals(duration()));
        ((EditText) leave.findViewById(R.id.apply_leave_reason_text)).setText("回老家");
        leave.findViewById(R.id.apply_leave_ti_jiao).performClick();
        Steps.toast("申请成功");

        JsonObject order = Steps.orders(backend).get(0);
        // The stored order is expected to carry type 2 and status 2, the day count, and unit 4 for
        // day leave. Half-day leave stores unit 8 and overtime unit 2.
        assertEquals(2, order.get("type").getAsInt());
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("年假", order.get("category_name").getAsString());
        assertEquals("2030-03-08 00:00:00", order.get("start_time").getAsString());
        assertEquals(2, order.get("duration").getAsDouble(), 0);
        assertEquals(4, order.get("unit").getAsInt());
        // The second task must be assigned to Steps.HEAD, so the approval goes to that user.
        assertEquals(Steps.HEAD, order.getAsJsonArray("tasks").get(1).getAsJsonObject().get("operator").getAsString());
        assertTrue(leave.isFinishing());
    }

    @Test
    public void aPhotoGoesUpAsThumbnailAndOriginalAndTheOriginalIsTheAttachment() throws Exception {
        type(0);
        period(new int[]{2030, 3, 4}, new int[]{2030, 3, 4});
        ((EditText) leave.findViewById(R.id.apply_leave_reason_text)).setText("看病");
        // An 800 by 600 PNG is written so that the form has a real image to upload.
        File photo = folder.newFile("photo.png");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", photo);
        leave.findViewById(R.id.apply_leave_image).performClick();
        // The popup's button starts an album screen. Its result is fed back with the file path
        // under imagePath, as that screen would return it.
        click(R.id.choose_picture_popWindow_deleteGroup);
        Intent album = TestScreens.next(leave);
        shadowOf(leave).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imagePath", new ArrayList<>(Arrays.asList(photo.getPath()))));
        TestBackend.await(() -> leave.findViewById(R.id.apply_leave_remarkImage_1).isShown());
        leave.findViewById(R.id.apply_leave_ti_jiao).performClick();
        Steps.toast("申请成功");

        List<JsonObject> files = backend.store.all("files");
        // Two uploads are expected: the first stored file becomes the thumbnail and the second the
        // attachment. The attachment is then fetched back through the show path and compared byte
        // for byte with its stored base64 content.
        assertEquals(2, files.size());
        JsonObject order = Steps.orders(backend).get(0);
        assertEquals(files.get(0).get("path").getAsString(), order.get("thumbnail").getAsString());
        assertEquals(files.get(1).get("path").getAsString(), order.get("attachment").getAsString());
        try (InputStream in = new URL(backend.url() + "/java/app/show" + order.get("attachment").getAsString()).openStream()) {
            assertArrayEquals(Base64.getDecoder().decode(files.get(1).get("base64").getAsString()), in.readAllBytes());
        }
    }

    @Test
    public void dayLeaveSpansMonthsAndStopsAtTheBalance() throws Exception {
        type(0);
        // 29 March 2030 is a Friday and 2 April a Tuesday. Dropping the weekend leaves Friday,
        // Monday and Tuesday, so the duration is 3 days.
        period(new int[]{2030, 3, 29}, new int[]{2030, 4, 2});   // Friday to Tuesday, across April 1st
        TestBackend.await(() -> "3天".equals(duration()));

        // Moving the end to Monday 8 April makes the period longer than the balance. The end and
        // the duration are cleared, so the later submit is refused with the zero-duration message
        // and no order is stored.
        leave.findViewById(R.id.apply_leave_rel_end_time).performClick();
        time(2030, 4, 8);                                        // 7 working days, 5 left
        confirm();
        Steps.toast("请假时长大于剩余时长，请重新选择");
        assertEquals("", duration());
        assertEquals("请选择", ((TextView) leave.findViewById(R.id.apply_leave_rel_end_time_text)).getText().toString());
        ((EditText) leave.findViewById(R.id.apply_leave_reason_text)).setText("回老家");
        leave.findViewById(R.id.apply_leave_ti_jiao).performClick();
        assertEquals("时长不能为0，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Steps.orders(backend).size());
    }

    @Test
    public void hourLeaveLeavesOutTheBreakAndStopsAtTheBalance() throws Exception {
        type(2);
        // Hour leave counts 10:00 to 12:00 as 2 hours and 13:00 to 15:30 as 2.5 hours, 4.5 in all,
        // with the hour from 12:00 left out.
        period(new int[]{2030, 3, 4, 10, 0}, new int[]{2030, 3, 4, 15, 30});   // 2 h before and 2.5 h after the break
        TestBackend.await(() -> "4.5小时".equals(duration()));

        leave.findViewById(R.id.apply_leave_rel_end_time).performClick();
        // The refusal clears the shown duration here, just as it does for day leave.
        time(2030, 3, 5, 17, 0);                                  // 7 + 7 hours, 8 left
        confirm();
        Steps.toast("请假时长大于剩余时长，请重新选择");
        assertEquals("", duration());
    }

    @Test
    public void halfDayLeaveIsSentInHalfDays() throws Exception {
        // Half-day leave takes a morning or afternoon choice inside the date picker. Here the
        // leave runs from the afternoon of 4 March to the morning of 6 March.
        type(1);
        leave.findViewById(R.id.apply_leave_rel_start_time).performClick();
        time(2030, 3, 4);
        click(R.id.date_select_time);
        option(1);                                                // afternoon
        click(R.id.date_select_sure);
        leave.findViewById(R.id.apply_leave_rel_end_time).performClick();
        time(2030, 3, 6);
        click(R.id.date_select_time);
        option(0);                                                // morning
        click(R.id.date_select_sure);
        // The screen shows 2.0 days, but the order stores 4 half days with unit 8. The start and
        // end times are 13:00 and 12:00, matching the chosen halves.
        TestBackend.await(() -> "2.0天".equals(duration()));
        ((EditText) leave.findViewById(R.id.apply_leave_reason_text)).setText("办事");
        leave.findViewById(R.id.apply_leave_ti_jiao).performClick();
        Steps.toast("申请成功");

        JsonObject order = Steps.orders(backend).get(0);
        assertEquals(4, order.get("duration").getAsDouble(), 0);
        assertEquals(8, order.get("unit").getAsInt());
        assertEquals("2030-03-04 13:00:00", order.get("start_time").getAsString());
        assertEquals("2030-03-06 12:00:00", order.get("end_time").getAsString());
    }
}
