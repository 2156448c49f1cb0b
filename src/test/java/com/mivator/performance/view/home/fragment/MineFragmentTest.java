/*
 * Tests the administrator's Mine tab in MainActivity, the settings screen, the performance hub and
 * the statistics screens, each reached through a real login. AdminMineSteps provides the login
 * into the tab, opening and following started screens, and storing scored checks and appeals. Data
 * is changed in the backend store before or during a test, and the screens' dots, names, images
 * and lists must reflect it after polling with TestBackend.await. Each click's started intent is
 * taken and checked before the next click, so a click that starts nothing fails at once.
 */
package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.attendance.activity.AttendanceManagementActivity;
import com.mivator.performance.view.home.activity.ChangePasswordActivity;
import com.mivator.performance.view.home.activity.LoginActivity;
import com.mivator.performance.view.home.activity.MainActivity;
import com.mivator.performance.view.mine.activity.CheckListActivity;
import com.mivator.performance.view.mine.activity.CheckModuleActivity;
import com.mivator.performance.view.mine.activity.DisposeAppealActivity;
import com.mivator.performance.view.mine.activity.IdeaActivity;
import com.mivator.performance.view.mine.activity.PerformanceManagementActivity;
import com.mivator.performance.view.mine.activity.PersonalInfoActivity;
import com.mivator.performance.view.mine.activity.SettingActivity;
import com.mivator.performance.view.mine.activity.StatisticsActivity;
import com.mivator.performance.view.mine.activity.StatisticsInfoActivity;
import com.mivator.performance.view.mine.activity.XuKeActivity;
import com.mivator.performance.view.mine.activity.examineApprove.ExamineApproveActivity;
import com.mivator.performance.view.scheme.activity.CheckSchemeActivity;
import com.mivator.performance.view.widget.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;

import backend.Backend;

import static com.mivator.performance.view.home.fragment.AdminMineSteps.ADMIN;
import static com.mivator.performance.view.home.fragment.AdminMineSteps.follow;
import static com.mivator.performance.view.home.fragment.AdminMineSteps.mineTab;
import static com.mivator.performance.view.home.fragment.AdminMineSteps.open;
import static com.mivator.performance.view.home.fragment.AdminMineSteps.storeAppeal;
import static com.mivator.performance.view.home.fragment.AdminMineSteps.storeScoredCheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The administrator's Mine tab, its settings, the performance hub and the statistics, after a real log in. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
    }

    /** Clicks each view in turn and checks the screen it starts. */
    private static void opens(android.app.Activity from, Object... idsAndScreens) throws Exception {
        // idsAndScreens alternates view ids and screen classes, so it must have an even length.
        // Each started intent is taken before the next click, which keeps clicks and checks in
        // step.
        for (int i = 0; i < idsAndScreens.length; i += 2) {
            from.findViewById((Integer) idsAndScreens[i]).performClick();
            Intent started = TestScreens.next(from);
            assertEquals(((Class<?>) idsAndScreens[i + 1]).getName(), started.getComponent().getClassName());
        }
    }

    /** The address Glide was asked to load into the view. */
    private static Object glideModel(ImageView view) throws Exception {
        Object request = view.getTag();
        // Returns null before Glide has tagged the view, so a waiting condition can keep polling
        // instead of failing.
        if (request == null) {
            return null;
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theTabShowsTheHeadImageAndOpenAppealsAndOpensItsScreens() throws Exception {
        // The test changes the stored record directly. The object returned by byId is what the
        // backend serves, and the tab then loads the image from the image host plus this path.
        backend.store.byId("users", ADMIN).addProperty("icon", "/files/head.jpg");
        // An open appeal on a scored check is what makes the tab's dot visible.
        storeAppeal(backend, storeScoredCheck(backend, 2024, 5), ADMIN, "g1");
        MainActivity main = mineTab("13800000001");
        View dot = main.findViewById(R.id.yuan_dian02);
        TestBackend.await(() -> dot.getVisibility() == View.VISIBLE);
        ImageView head = main.findViewById(R.id.fragment_mine_headImage);
        TestBackend.await(() -> "http://images.example/java/app/show/files/head.jpg".equals(glideModel(head)));
        assertEquals("张人事", ((TextView) main.findViewById(R.id.fragment_mine_personName)).getText().toString());

        // Five entries of the tab, each checked against the screen its click starts.
        opens(main, R.id.fragment_mine_headImage, PersonalInfoActivity.class,
                R.id.fragment_mine_change_password, SettingActivity.class,
                R.id.check_list_onclick, PerformanceManagementActivity.class,
                R.id.fragment_examine_approve, ExamineApproveActivity.class,
                R.id.mine_complian_onclick, AttendanceManagementActivity.class);
    }

    @Test
    public void anHrWhoDidNotCreateTheCompanySeesTheCompanysOpenAppeals() throws Exception {
        // deepCopy leaves the administrator's record untouched. The copy keeps every other field,
        // with a new id, login and name.
        JsonObject hr = backend.store.byId("users", ADMIN).deepCopy();
        hr.addProperty("_id", "5c00000000000000000000a4");
        hr.addProperty("login_name", "13800000004");
        hr.addProperty("user_name", "赵人事");
        backend.store.insert("users", hr);
        JsonObject appeal = storeAppeal(backend, storeScoredCheck(backend, 2024, 5), ADMIN, "g1");
        MainActivity main = mineTab("13800000004");
        View dot = main.findViewById(R.id.yuan_dian02);
        TestBackend.await(() -> dot.getVisibility() == View.VISIBLE);

        // Once handled, a pull to refresh takes the dot away.
        appeal.addProperty("status", 2);
        ((SmartRefreshLayout) main.findViewById(R.id.performance_mine_refreshLayout)).autoRefresh();
        TestBackend.await(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void settingsShowTheAccountOpenHelpAndFeedbackClearTheCacheAndLogOut() throws Exception {
        MainActivity main = mineTab("13800000001");
        SettingActivity setting = open(main, R.id.fragment_mine_change_password, SettingActivity.class);
        assertEquals("13800000001", ((TextView) setting.findViewById(R.id.setting_tel)).getText().toString());
        assertEquals("V1.0", ((TextView) setting.findViewById(R.id.setting_banben)).getText().toString());
        setting.findViewById(R.id.setting_help).performClick();
        Intent help = TestScreens.next(setting);
        assertEquals(XuKeActivity.class.getName(), help.getComponent().getClassName());
        // Help opens without a "type" extra.
        assertFalse(help.hasExtra("type"));
        opens(setting, R.id.setting_yi_jian, IdeaActivity.class, R.id.setting_chang_password, ChangePasswordActivity.class);

        // Glide is reset with the settings screen as context before the cache file is planted.
        TestScreens.freshGlide(setting);
        File cached = new File(setting.getCacheDir(), "image_manager_disk_cache/old_image.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.setting_clearCache).performClick();
        confirmDialog();
        TestBackend.await(() -> !cached.exists());

        setting.findViewById(R.id.setting_bot).performClick();
        confirmDialog();
        assertEquals(LoginActivity.class.getName(), TestScreens.next(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // Logging out from settings finishes the main screen as well as settings.
        assertTrue(main.isFinishing());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertEquals("", prefs.getString("id", null));
        assertEquals(0, prefs.getInt("userType", -1));
    }

    @Test
    public void theHubOpensTheSetUpScreensAndHidesItsDotWithoutOpenAppeals() throws Exception {
        PerformanceManagementActivity hub = open(mineTab("13800000001"), R.id.check_list_onclick, PerformanceManagementActivity.class);
        View dot = hub.findViewById(R.id.yuan_dian);
        // A fresh backend has no appeals, so the hub's dot must end up hidden.
        TestBackend.await(() -> dot.getVisibility() == View.GONE);
        opens(hub, R.id.check_list_onclick, CheckListActivity.class,
                R.id.check_module_onclick, CheckModuleActivity.class,
                R.id.check_scheme_onclick, CheckSchemeActivity.class,
                R.id.fragment_mine_appeal, DisposeAppealActivity.class,
                R.id.mine_complian_onclick, StatisticsActivity.class);
    }

    @Test
    public void statisticsListThePeriodsAndAPeriodsScoresByDepartment() throws Exception {
        storeScoredCheck(backend, 2024, 5);
        JsonObject open = storeScoredCheck(backend, 2024, 5);
        // A second check for the same month, for another user, still open and with no grade.
        open.addProperty("passive", "5c00000000000000000000a2");
        open.addProperty("status", 0);
        open.remove("grade");
        JsonObject yearly = storeScoredCheck(backend, 2023, 0);
        // The later assertions expect this 2023 check only in the year list, not in the month
        // list.
        yearly.addProperty("period", 4);
        PerformanceManagementActivity hub = open(mineTab("13800000001"), R.id.check_list_onclick, PerformanceManagementActivity.class);
        StatisticsActivity statistics = open(hub, R.id.mine_complian_onclick, StatisticsActivity.class);

        ListView months = statistics.findViewById(R.id.performance_statistics_month_list);
        // Both 2024/5 checks share one period, so the month list has a single entry.
        TestBackend.await(() -> months.getAdapter() != null && months.getAdapter().getCount() == 1);
        View month = months.getAdapter().getView(0, null, months);
        assertEquals("2024年5月", text(month, R.id.performance_statistics_item_text));
        months.performItemClick(month, 0, 0);
        // Clicking a month starts the detail screen, which the test then follows.
        StatisticsInfoActivity info = follow(statistics, StatisticsInfoActivity.class);
        assertEquals("2024-5", ((TitleBarView) info.findViewById(R.id.fragment_statistic_info_title)).getTitleTextView().getText().toString());
        ExpandableListView list = info.findViewById(R.id.performance_statistics_info_list);
        TestBackend.await(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter departments = list.getExpandableListAdapter();
        assertEquals(1, departments.getGroupCount());
        // Both assessed users belong to one department, shown with a count of 2.
        assertEquals("研发部 (2)", text(departments.getGroupView(0, true, null, list), R.id.performance_statistics_info_parent_text));
        View scored = departments.getChildView(0, 0, false, null, list);
        assertEquals("王员工", text(scored, R.id.performance_statistics_info_child_name));
        // The scored user's grade is shown with one decimal place and "分".
        assertEquals("80.0分", text(scored, R.id.performance_statistics_info_child_grade));
        // The check without a grade is shown as in progress instead of a score.
        assertEquals("进行中", text(departments.getChildView(0, 1, true, null, list), R.id.performance_statistics_info_child_grade));

        statistics.findViewById(R.id.year).performClick();
        // The year list view only exists after the year tab is clicked.
        TestBackend.await(() -> statistics.findViewById(R.id.performance_statistics_year_list) != null);
        ListView years = statistics.findViewById(R.id.performance_statistics_year_list);
        TestBackend.await(() -> years.getAdapter() != null && years.getAdapter().getCount() == 1);
        assertEquals("2023年", text(years.getAdapter().getView(0, null, years), R.id.performance_statistics_item_text));
    }
}
