/*
 * Covers the administrator's performance screens against a fresh backend holding one scheme, whose
 * sheet covers two people. It checks which fragment or screen the performance activity hosts for
 * each user type and the checkers' sheet list grouped under the department. It also checks
 * publishing the scheme for a year and month: the scheme is picked in a chooser whose result is
 * handed back, and the period in a time picker. Publishing is tested for success, for the offline
 * check, and for a second publish of the same period.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.activity.BeiCheckPersonActivity;
import com.mivator.performance.view.home.activity.CheckPersonActivity;
import com.mivator.performance.view.home.fragment.HomeTiles;
import com.mivator.performance.view.home.fragment.PerformanceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.PerformanceTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The performance screen's hosts, the checkers' sheet list and publishing a scheme, as the administrator. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceScreensTest {
    private Backend backend;
    /**
     * Id of the scheme built in setup, whose sheet lists two people.
     */
    private String scheme;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        JsonObject results = module(backend, "业绩", 1, null, "完成率", 40);
        scheme = scheme(backend, "五月考核", 2, sheet(backend, "月度考核表", new String[]{STAFF, HEAD}, "", results));
        logIn("13800000001");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void thePerformanceScreenHostsTheFragmentOfTheFirstUserTypeBitSet() throws Exception {
        // Types and expected hosts pair by index. Type 3 has both the 1 and 2 bits set and hosts
        // the same fragment as 1, so the lowest set bit decides; 2 hosts the checker screen and 4
        // the checked-person screen.
        int[] types = {1, 3, 2, 4};
        Class<?>[] hosted = {PerformanceFragment.class, PerformanceFragment.class, CheckPersonActivity.class, BeiCheckPersonActivity.class};
        // The administrator's tile; the other user types' tiles differ from it only in the type.
        Intent tile = HomeTiles.open("13800000001", R.id.fragment_home_performance_rv, "绩效管理", PerformanceActivity.class);
        // The administrator's tile carries type 1; each run copies its intent and replaces only
        // the type.
        assertEquals(1, tile.getIntExtra("userType", 0));
        for (int i = 0; i < types.length; i++) {
            PerformanceActivity screen = open(PerformanceActivity.class, new Intent(tile).putExtra("userType", types[i]));
            assertEquals(hosted[i], screen.getSupportFragmentManager().findFragmentById(R.id.performance_root_layout).getClass());
        }
    }

    @Test
    public void theCheckersSheetListShowsTheSheetsByDepartment() throws Exception {
        PerformanceListActivity list = open(PerformanceListActivity.class, intent(PerformanceListActivity.class));
        ExpandableListView sheets = list.findViewById(R.id.check_list_listView);
        // Two visible children: the department group, then its one sheet.
        TestBackend.await(() -> sheets.getChildCount() == 2);
        assertEquals("示例科技有限公司", text(sheets.getChildAt(0), R.id.check_list_parent_item_name));
        assertEquals("月度考核表", text(sheets.getChildAt(1), R.id.check_list_child_item_name));
    }

    /** Picks a value in the open time picker's column and confirms. */
    private static void pickTime(int column, int value) throws Exception {
        // Sets the column's value directly, then confirms with the picker's submit button.
        TestScreens.<NumberPicker>find(column).setValue(value);
        TestScreens.find(BasePickerView.ID_SUBMIT).performClick();
    }

    /** Opens the publishing screen and picks the scheme, the year and the month. */
    private FenFaSchemeActivity pickPeriod(int year, int month) throws Exception {
        FenFaSchemeActivity publish = open(FenFaSchemeActivity.class, intent(FenFaSchemeActivity.class));
        publish.findViewById(R.id.check_scheme_designate).performClick();
        SelectSchemeActivity schemes = follow(publish, SelectSchemeActivity.class);
        ExpandableListView list = schemes.findViewById(R.id.check_scheme_list);
        TestBackend.await(() -> list.getChildCount() > 0);
        // Picks the first scheme and hands the chooser's result back, so the publish screen shows
        // its name.
        click(list, 0);
        answer(publish, schemes);
        assertEquals("五月考核", text(publish.getWindow().getDecorView(), R.id.check_score_designate));
        publish.findViewById(R.id.check_score_year01).performClick();
        pickTime(TimePickerView.ID_YEAR, year);
        publish.findViewById(R.id.check_score_month01).performClick();
        pickTime(TimePickerView.ID_MONTH, month);
        return publish;
    }

    @Test
    public void aSchemeIsPublishedOncePerPeriodAndAFailedPublishStaysOnTheScreen() throws Exception {
        FenFaSchemeActivity publish = pickPeriod(2026, 5);
        publish.findViewById(R.id.check_score_bot).performClick();
        TestBackend.await(publish::isFinishing);
        assertEquals("发布成功，共2人", ShadowToast.getTextOfLatestToast());
        // Publishing creates one assessment for each of the two people on the sheet, stamped with
        // the picked month.
        assertEquals(2, backend.store.all("checkPerformances").size());
        assertEquals(5, assessment(backend, STAFF).get("month").getAsInt());

        FenFaSchemeActivity again = pickPeriod(2026, 5);
        ConnectivityManager network = (ConnectivityManager) again.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the button only toasts, and the latest dialog is not left
        // showing.
        shadowOf(network).setActiveNetworkInfo(null);
        again.findViewById(R.id.check_score_bot).performClick();
        assertEquals("网络连接不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Restores the saved network state before trying again.
        shadowOf(network).setActiveNetworkInfo(online);
        again.findViewById(R.id.check_score_bot).performClick();
        // The backend refuses a second publish of the same period; the screen stays open and no
        // assessments are added.
        TestBackend.await(() -> "该周期的考核已发布".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(2, backend.store.all("checkPerformances").size());
    }
}
