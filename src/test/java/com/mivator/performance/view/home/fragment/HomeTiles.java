package com.mivator.performance.view.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The way from a real log in to a screen: the main screen's home tab, and a tap on one of its tiles. */
public final class HomeTiles {

    private HomeTiles() {
    }

    /** Logs in and opens the main screen the log in leads to; its home tab has loaded its tiles. */
    public static Activity home(String phone) throws Exception {
        Intent intent = TestScreens.logIn(phone);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.await(() -> tile(main, R.id.fragment_home_journal_rv, "写日志") != null);
        return main;
    }

    /** The tile with this label in a grid of the home tab, or null. */
    public static View tile(Activity main, int grid, String label) {
        RecyclerView rv = main.findViewById(grid);
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (label.equals(((TextView) child.findViewById(R.id.home_item_title)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Logs in, taps the tile on the home tab (again while the tab is still loading and the tile
     * opens nothing yet) and gives the intent of the screen it starts, which must be that screen.
     */
    public static Intent open(String phone, int grid, String label, Class<? extends Activity> screen) throws Exception {
        Activity main = home(phone);
        TestBackend.await(() -> {
            View tile = tile(main, grid, label);
            if (tile != null) {
                tile.performClick();
            }
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent intent = TestScreens.next(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
