/*
 * Hosts HomeFragment by hand in MainActivity's content frame after a login as 13800000001, with
 * one stored assessment for the current month. It then checks the fragment's month attendance list
 * and its publishing-progress card, which it reads from a private field by reflection.
 */
package com.mivator.performance.view.home.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** The legacy home (HomeFragment), which no screen hosts: its month cards and attendance list. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeFragmentTest {

    @Test
    public void thePersonnelHomeShowsThisMonthsPublishingProgressAndTheCompanysAttendance() throws Exception {
        Backend backend = TestBackend.fresh();
        JsonObject p = new JsonObject();
        p.addProperty("publisher", "5c00000000000000000000a1");
        p.addProperty("passive", "5c00000000000000000000a3");
        p.addProperty("status", 0);
        p.addProperty("year", Calendar.getInstance().get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so adding 1 gives the stored 1 to 12. In May, for example,
        // 4 + 1 = 5.
        p.addProperty("month", Calendar.getInstance().get(Calendar.MONTH) + 1);
        p.addProperty("week", 0);
        p.addProperty("create_time", System.currentTimeMillis());
        p.add("check_moudle", new JsonArray());
        backend.store.insert("checkPerformances", p);

        Intent intent = TestScreens.logIn("13800000001");
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        HomeFragment home = HomeFragment.newInstance(1);
        // commitNow adds the fragment synchronously, so its views can be found right away.
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout_activity_main_content, home).commitNow();

        ListView month = main.findViewById(R.id.fragment_home_month_listView);
        // The month list is filled asynchronously and must end up with four rows.
        TestBackend.await(() -> month.getAdapter() != null && month.getAdapter().getCount() == 4);
        View first = month.getAdapter().getView(0, null, month);
        assertEquals("迟到", ((TextView) first.findViewById(R.id.home_attendance_item_name)).getText().toString());

        // the publishing progress card (its place among the pager's pages depends on which answer came first)
        TestBackend.await(() -> ReflectionHelpers.getField(home, "progressView") != null);
        View progress = ReflectionHelpers.getField(home, "progressView");
        // The stored status 0 is shown as "进行中".
        assertEquals("进行中", ((TextView) progress.findViewById(R.id.performance_item_status)).getText().toString());
    }
}
