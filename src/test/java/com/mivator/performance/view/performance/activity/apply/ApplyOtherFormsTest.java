/*
 * Submits the go-out, business trip and missed punch forms as the applicant and checks what each
 * one stores. The go-out and trip tests pick the start again after a valid period. A submit then
 * stops at 请选择结束时间 and only goes through once the end is chosen again. Go-out durations leave out
 * the midday break and trip durations count half days. The missed punch form takes its day, half
 * and time from intent extras rather than from pickers.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.apply.Steps.click;
import static com.mivator.performance.view.performance.activity.apply.Steps.confirm;
import static com.mivator.performance.view.performance.activity.apply.Steps.option;
import static com.mivator.performance.view.performance.activity.apply.Steps.time;
import static org.junit.Assert.assertEquals;

/** Go-out, business trip and missed punch. */
@RunWith(RobolectricTestRunner.class)
public class ApplyOtherFormsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        Steps.logIn("13800000003");
    }

    @Test
    public void goOutCountsOnlyWorkingHours() throws Exception {
        // Process 4 is go-out, matching the fourth tile on the apply main screen.
        ApplyGoOutActivity goOut = Steps.open(ApplyGoOutActivity.class, new Intent().putExtra("Id", 4).putExtra("processId", 4));
        goOut.findViewById(R.id.apply_go_out_start_time).performClick();
        time(2030, 3, 4, 11, 0);
        confirm();
        goOut.findViewById(R.id.apply_go_out_end_time).performClick();
        time(2030, 3, 4, 14, 0);                                 // 11-12 and 13-14, the break left out
        confirm();
        // 11:00 to 14:00 is three hours of clock time, which shows as 2.0小时 once the hour from
        // 12:00 is dropped.
        TestBackend.await(() -> "2.0小时".equals(((TextView) goOut.findViewById(R.id.apply_go_out_time_text)).getText().toString()));
        ((EditText) goOut.findViewById(R.id.apply_main_reason_text)).setText("拜访客户");
        // Submit is used only once its button has a listener, because a click before that does
        // nothing.
        TestBackend.await(() -> goOut.findViewById(R.id.apply_go_out_ti_jiao).hasOnClickListeners());
        // A start picked again asks for the end again.
        goOut.findViewById(R.id.apply_go_out_start_time).performClick();
        time(2030, 3, 4, 11, 0);
        confirm();
        // Picking the start again cleared the end, so this submit stops at the end-time toast and
        // stores nothing.
        goOut.findViewById(R.id.apply_go_out_ti_jiao).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        goOut.findViewById(R.id.apply_go_out_end_time).performClick();
        time(2030, 3, 4, 14, 0);
        confirm();
        TestBackend.await(() -> "2.0小时".equals(((TextView) goOut.findViewById(R.id.apply_go_out_time_text)).getText().toString()));
        goOut.findViewById(R.id.apply_go_out_ti_jiao).performClick();
        Steps.toast("申请成功");

        JsonObject order = Steps.orders(backend).get(0);
        // Go-out orders are expected to store type 16, with the duration in hours.
        assertEquals(16, order.get("type").getAsInt());
        assertEquals(2, order.get("duration").getAsDouble(), 0);
        assertEquals("2030-03-04 11:00:00", order.get("start_time").getAsString());
    }

    @Test
    public void aBusinessTripTakesCitiesVehicleAndHalfDays() throws Exception {
        // Process 5 is the business trip.
        ApplyEvectionActivity trip = Steps.open(ApplyEvectionActivity.class, new Intent().putExtra("Id", 5).putExtra("processId", 5));
        ((EditText) trip.findViewById(R.id.apply_levection_reason_text)).setText("参展");
        // Each trip picker is opened from its row, set by index with option and closed with
        // confirm.
        trip.findViewById(R.id.apply_evection_vehicle).performClick();
        option(1);                                               // train
        confirm();
        trip.findViewById(R.id.apply_evection_go_back).performClick();
        option(1);                                               // return
        confirm();
        trip.findViewById(R.id.apply_evection_start_city).performClick();
        option(0);                                               // 北京市
        confirm();
        trip.findViewById(R.id.apply_evection_goal_city).performClick();
        option(4);                                               // 广东省 广州市
        confirm();
        trip.findViewById(R.id.apply_evection_start_time).performClick();
        time(2030, 3, 4);
        // Only the sure button is clicked, so the start keeps the picker's default half.
        click(R.id.date_select_sure);                            // morning
        trip.findViewById(R.id.apply_evection_end_time).performClick();
        time(2030, 3, 5);
        click(R.id.date_select_time);
        option(1);                                               // afternoon
        click(R.id.date_select_sure);
        // The morning of 4 March to the afternoon of 5 March is four half days, shown as 2.0天.
        TestBackend.await(() -> "2.0天".equals(((TextView) trip.findViewById(R.id.apply_levection_time_text)).getText().toString()));
        assertEquals("广东省-广州市", ((TextView) trip.findViewById(R.id.apply_evection_goal_city_text)).getText().toString());
        // A start picked again asks for the end again.
        trip.findViewById(R.id.apply_evection_start_time).performClick();
        time(2030, 3, 4);
        click(R.id.date_select_sure);
        trip.findViewById(R.id.apply_levection_ti_jiao).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        trip.findViewById(R.id.apply_evection_end_time).performClick();
        time(2030, 3, 5);
        click(R.id.date_select_time);
        option(1);
        click(R.id.date_select_sure);
        TestBackend.await(() -> "2.0天".equals(((TextView) trip.findViewById(R.id.apply_levection_time_text)).getText().toString()));
        trip.findViewById(R.id.apply_levection_ti_jiao).performClick();
        Steps.toast("申请成功");

        JsonObject order = Steps.orders(backend).get(0);
        assertEquals(32, order.get("type").getAsInt());
        // The test expects city option 0 to store 110100 and option 4 to store 440100. Train and
        // return both store 4, and an afternoon end is stored as 18:00.
        assertEquals(110100, order.get("from").getAsInt());
        assertEquals(440100, order.get("destination").getAsInt());
        assertEquals(4, order.get("vehicle").getAsInt());
        assertEquals(4, order.get("single").getAsInt());
        assertEquals(4, order.get("duration").getAsDouble(), 0);  // half days
        assertEquals("2030-03-05 18:00:00", order.get("end_time").getAsString());
    }

    @Test
    public void aMissedPunchFromTheCalendarKeepsItsDayAndHalf() throws Exception {
        // The missed punch form receives the day, make_up_type 2 and the work time as extras, and
        // shows the day and time joined together as the punch time.
        ApplyBuKaActivity buKa = Steps.open(ApplyBuKaActivity.class, new Intent().putExtra("queryDate", "2030-03-04")
                .putExtra("make_up_type", 2).putExtra("goWorkTime", "09:00"));
        assertEquals("2030-03-04 09:00", ((TextView) buKa.findViewById(R.id.apply_bu_ka_time_text)).getText().toString());
        ((EditText) buKa.findViewById(R.id.apply_bu_ka_reason_text)).setText("忘记打卡");
        // The test waits until the form's createUser field is set before it submits.
        TestBackend.await(() -> ReflectionHelpers.getField(buKa, "createUser") != null);
        buKa.findViewById(R.id.apply_bu_ka_ti_jiao).performClick();
        Steps.toast("申请成功");

        JsonObject order = Steps.orders(backend).get(0);
        // A missed punch stores type 8 and process 3, even though no processId extra was passed.
        assertEquals(8, order.get("type").getAsInt());
        assertEquals(3, order.get("processId").getAsInt());
        assertEquals("2030-03-04", order.get("make_up_date").getAsString());
        assertEquals("2030-03-04 09:00", order.get("make_up_time").getAsString());
        assertEquals(2, order.get("make_up_type").getAsInt());
    }
}
