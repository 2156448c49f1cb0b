/*
 * Fills the overtime form for process 2 and first checks that an end before the start is refused.
 * It then checks that 2 hours 20 minutes is shown as 2.5 hours. Finally it checks that the stored
 * order carries type 4, the name, the end time, the rounded duration and unit 2, and that the form
 * finishes.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.apply.Steps.confirm;
import static com.mivator.performance.view.performance.activity.apply.Steps.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplyOverTimeActivityTest {

    @Test
    public void overtimeIsCountedInHalfHoursAndSentForApproval() throws Exception {
        Backend backend = TestBackend.fresh();
        Steps.logIn("13800000003");
        ApplyOverTimeActivity overtime = Steps.open(ApplyOverTimeActivity.class, new Intent().putExtra("Id", 2).putExtra("processId", 2));
        overtime.findViewById(R.id.apply_over_time_start_time).performClick();
        time(2030, 3, 4, 18, 0);
        confirm();
        overtime.findViewById(R.id.apply_over_time_end_time).performClick();
        // 17:00 is before the 18:00 start, so this end is refused with a toast and picked again
        // below.
        time(2030, 3, 4, 17, 0);
        confirm();
        Steps.toast("结束时间需要晚于开始时间！");

        overtime.findViewById(R.id.apply_over_time_end_time).performClick();
        time(2030, 3, 4, 20, 20);                                // 2 h 20 min: two and a half hours
        confirm();
        // The duration is read without await, so it is expected to be set as soon as the picker
        // confirms.
        TextView duration = overtime.findViewById(R.id.apply_main_time_text);
        assertEquals("2.5小时", duration.getText().toString());
        ((EditText) overtime.findViewById(R.id.apply_main_reason_text)).setText("上线");
        // Submit is clicked only after its button has a listener.
        TestBackend.await(() -> overtime.findViewById(R.id.apply_over_time_ti_jiao).hasOnClickListeners());
        overtime.findViewById(R.id.apply_over_time_ti_jiao).performClick();
        Steps.toast("申请成功");

        JsonObject order = Steps.orders(backend).get(0);
        assertEquals(4, order.get("type").getAsInt());
        assertEquals("加班", order.get("name").getAsString());
        assertEquals("2030-03-04 20:20:00", order.get("end_time").getAsString());
        // The stored duration is the rounded 2.5 hours, not the raw 2 hours 20 minutes.
        assertEquals(2.5, order.get("duration").getAsDouble(), 0);
        assertEquals(2, order.get("unit").getAsInt());
        assertTrue(overtime.isFinishing());
    }
}
