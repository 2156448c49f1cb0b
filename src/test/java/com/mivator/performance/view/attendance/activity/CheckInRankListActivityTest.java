/*
 * Checks the three ranking pages of the check-in rank list screen against two check-ins stored for
 * today. One user checks in at 08:40 with status "1" and leaves at 18:40, the other at 09:20 with
 * status "2" and leaves at 18:50; the logged-in user is expected second by arrival and by hours
 * worked, and first on the late page. Pages are fetched from the support fragment manager once
 * attached, and rows are read by binding a fresh view holder.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.view.attendance.fragment.EarlyRankListFragment;
import com.mivator.performance.view.attendance.fragment.HardWorkingRankListFragment;
import com.mivator.performance.view.attendance.fragment.LateRankListFragment;
import com.mivator.performance.view.performance.activity.apply.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CheckInRankListActivityTest {
    private Backend backend;
    /**
     * Evaluated once when the test instance is built, so every stored record and every expectation
     * uses the same date.
     */
    private final String today = LocalDate.now().toString();

    /**
     * Stores one record for today with end status "1"; in and out are HH:mm strings and get ":00"
     * appended to form full times.
     */
    private void checkIn(String user, String in, String inStatus, String out) {
        JsonObject record = new JsonObject();
        record.addProperty("arMUserId", user);
        record.addProperty("createBy", "5c00000000000000000000a1");
        record.addProperty("arRecordDate", today);
        record.addProperty("arStartStatus", inStatus);
        record.addProperty("arStartTime", today + " " + in + ":00");
        record.addProperty("arEndStatus", "1");
        record.addProperty("arEndTime", today + " " + out + ":00");
        backend.store.insert("attendanceRecords", record);
    }

    /**
     * Waits until a fragment of the given type is attached, then returns the first one found; the
     * test moves the pager to page 2 before asking for the late page.
     */
    private static <T extends Fragment> T page(CheckInRankListActivity ranks, Class<T> type) throws Exception {
        TestBackend.await(() -> ranks.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(ranks.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The name and the time shown in a row of the page's list. */
    private static String row(Fragment page, int position) {
        // All three pages use the early list's view ids for their list and rows.
        RecyclerView list = page.getView().findViewById(R.id.early_rank_list_rv);
        // Creating and binding a holder directly reads any position, whether or not the
        // RecyclerView has laid it out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.early_rank_list_item_name)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.early_rank_list_item_time)).getText();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void earlyHardWorkingAndLateListsRankTheCompanysCheckIns() throws Exception {
        backend = TestBackend.fresh();
        checkIn("5c00000000000000000000a2", "08:40", "1", "18:40");   // 10 hours
        checkIn("5c00000000000000000000a3", "09:20", "2", "18:50");   // late, 9.5 hours
        Steps.logIn("13800000003");

        CheckInRankListActivity ranks = Robolectric.buildActivity(CheckInRankListActivity.class, new Intent()).setup().get();
        EarlyRankListFragment early = page(ranks, EarlyRankListFragment.class);
        // Second on the early page because 08:40 comes before 09:20.
        TestBackend.await(() -> "第2名".equals(text(early, R.id.early_rank_list_myRank)));
        assertEquals("李主管 08:40", row(early, 0));
        assertEquals("王员工 09:20", row(early, 1));

        HardWorkingRankListFragment hardWorking = page(ranks, HardWorkingRankListFragment.class);
        TestBackend.await(() -> "第2名".equals(text(hardWorking, R.id.early_rank_list_myRank)));
        // 18:40 minus 08:40 is 10.0 h, more than the 9.5 h from 09:20 to 18:50, so that row comes
        // first and the logged-in user second.
        assertEquals("李主管 10.0h", row(hardWorking, 0));

        ((ViewPager) ranks.findViewById(R.id.check_in_rankList_viewPager)).setCurrentItem(2);
        LateRankListFragment late = page(ranks, LateRankListFragment.class);
        TestBackend.await(() -> "第1名".equals(text(late, R.id.early_rank_list_myRank)));
        RecyclerView lateList = late.getView().findViewById(R.id.early_rank_list_rv);
        assertEquals(2, lateList.getAdapter().getItemCount());     // one late comer and the footer
    }
}
