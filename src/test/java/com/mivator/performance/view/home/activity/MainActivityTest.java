/*
 * Robolectric tests of the checker's main screen: tab selection, the unread-message badge and
 * closing the screen when told to. The badge and the finish request arrive as EventBus events, so
 * they can be posted straight from the test. The other two tests log in through TestScreens.logIn,
 * store messages through MessageRoutes and wait for the asynchronous loads to show on the badge
 * and in the message list.
 */
package com.mivator.performance.view.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.model.entity.message.MessageUnReadEvent;
import com.mivator.performance.view.attendance.AttendanceTestKit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.MessageRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchTheBadgeCountsUnreadMessagesAndLoggingOutClosesTheScreen() throws Exception {
        // The returned backend is not needed here, but it is reset before the screen loads
        // anything.
        TestBackend.fresh();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPersonMainActivity.class)
                .putExtra("userType", 2);
        CheckPersonMainActivity main = Robolectric.buildActivity(CheckPersonMainActivity.class, intent).setup().get();
        TextView home = main.findViewById(R.id.text_activity_main_home);
        TextView mine = main.findViewById(R.id.text_activity_main_mine);
        // The home tab starts out selected, and clicking mine moves the selection from home to
        // mine.
        assertTrue(home.isSelected());
        mine.performClick();
        assertTrue(mine.isSelected());
        assertFalse(home.isSelected());

        TextView badge = main.findViewById(R.id.message_red_point);
        assertEquals(View.GONE, badge.getVisibility());
        // The assertion right after the post relies on the badge being updated before post
        // returns.
        EventBus.getDefault().post(new MessageUnReadEvent(3));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // A count of zero hides the badge again instead of showing "0".
        EventBus.getDefault().post(new MessageUnReadEvent(0));
        assertEquals(View.GONE, badge.getVisibility());

        // A MessageEventt carrying "finish" makes the main screen finish.
        EventBus.getDefault().post(new MessageEventt("finish"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCheckerSeesTheUnreadCountOnTheBadgeRightAfterLogIn() throws Exception {
        // Stores one message in the fresh store before logging in, so the badge must show 1 once
        // the counts load.
        MessageRoutes.post(TestBackend.fresh().store, "5c00000000000000000000a2", 4, 0, "5c00000000000000000000a3", "王员工提交了日报", "j1");
        Intent intent = TestScreens.logIn("13800000002");
        assertEquals(CheckPersonMainActivity.class.getName(), intent.getComponent().getClassName());
        CheckPersonMainActivity main = Robolectric.buildActivity(CheckPersonMainActivity.class, intent).setup().get();
        TextView badge = main.findViewById(R.id.message_red_point);
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.text_activity_main_home)).isSelected());
    }

    @Test
    public void openingTheMessagesTabShowsMessagesThatArrivedAfterLogIn() throws Exception {
        Backend backend = TestBackend.fresh();
        // Message tabs of earlier tests would answer the reload too, each with its own count.
        AttendanceTestKit.freshApp();
        Intent intent = TestScreens.logIn("13800000002");
        CheckPersonMainActivity main = Robolectric.buildActivity(CheckPersonMainActivity.class, intent).setup().get();
        RecyclerView list = main.findViewById(R.id.fragment_message_list);
        // Waits for the first load of the message list, which holds one item.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Stores a second message after the list has loaded, so only a reload can show it.
        MessageRoutes.post(backend.store, "5c00000000000000000000a2", 4, 0, "5c00000000000000000000a3", "王员工提交了日报", "j1");

        // Clicking this tab reloads the messages; the list grows to two while the badge shows 1.
        main.findViewById(R.id.text_activity_main_performance).performClick();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        TextView badge = main.findViewById(R.id.message_red_point);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }
}
