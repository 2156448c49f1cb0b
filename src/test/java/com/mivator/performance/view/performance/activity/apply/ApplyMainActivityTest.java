/*
 * Opens the apply main screen with the intent the home screen's attendance tile builds, then
 * checks the five process tiles the screen lays out. For each tile it checks the name, the order
 * and the screen the tile launches. The tiles appear only after loading, so the test waits for all
 * five before reading any of them.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.attendance.activity.CheckInCalendarActivity;
import com.mivator.performance.view.home.fragment.HomeTiles;
import com.mivator.performance.view.widget.BamAutoLineList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApplyMainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    @Test
    public void eachConfiguredProcessIsATileThatOpensItsForm() throws Exception {
        Intent intent = HomeTiles.open("13800000003", R.id.fragment_home_attendance_rv, "考勤申请", ApplyMainActivity.class);
        ApplyMainActivity main = Robolectric.buildActivity(ApplyMainActivity.class, intent).setup().get();
        BamAutoLineList tiles = main.findViewById(R.id.apply_main_lin);
        TestBackend.await(() -> tiles.getChildCount() == 5);

        Class<?>[] forms = {ApplyLeaveActivity.class, ApplyOverTimeActivity.class, CheckInCalendarActivity.class,
                ApplyGoOutActivity.class, ApplyEvectionActivity.class};
        String[] names = {"请假", "加班", "补卡", "外出", "出差"};
        // Tile i passes Id and processId i + 1, so leave gets 1, overtime 2, go-out 4 and the trip
        // 5. The tile at index 2 opens the check-in calendar, and its extras are not checked.
        for (int i = 0; i < 5; i++) {
            View tile = tiles.getChildAt(i);
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.apply_main_item_text)).getText().toString());
            tile.findViewById(R.id.apply_main_item_lin).performClick();
            Intent form = TestScreens.next(main);
            assertEquals(forms[i].getName(), form.getComponent().getClassName());
            if (i != 2) {
                assertEquals(i + 1, form.getIntExtra("Id", 0));
                assertEquals(i + 1, form.getIntExtra("processId", 0));
            }
        }
    }
}
