package com.mivator.performance.view.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.model.entity.message.MessageUnReadEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchTheBadgeCountsUnreadMessagesAndLoggingOutClosesTheScreen() throws Exception {
        TestBackend.fresh();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPersonMainActivity.class)
                .putExtra("userType", 2);
        CheckPersonMainActivity main = Robolectric.buildActivity(CheckPersonMainActivity.class, intent).setup().get();
        TextView home = main.findViewById(R.id.text_activity_main_home);
        TextView mine = main.findViewById(R.id.text_activity_main_mine);
        assertTrue(home.isSelected());
        mine.performClick();
        assertTrue(mine.isSelected());
        assertFalse(home.isSelected());

        TextView badge = main.findViewById(R.id.message_red_point);
        assertEquals(View.GONE, badge.getVisibility());
        EventBus.getDefault().post(new MessageUnReadEvent(3));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        EventBus.getDefault().post(new MessageUnReadEvent(0));
        assertEquals(View.GONE, badge.getVisibility());

        EventBus.getDefault().post(new MessageEventt("finish"));
        assertTrue(main.isFinishing());
    }
}
