/*
 * Tests the home tab of the main screen for two seeded users, the administrator (13800000001) and
 * a staff member (13800000003). Data the tab must show is inserted into the store before logging
 * in, so the tab's first load sees it. HomeTiles.home logs in, builds whichever main screen the
 * login starts and waits for its tiles. The main field always holds the latest main screen, and
 * tile, badge and noticeLine read from it. Calling home again replaces that screen, which lets one
 * test switch users partway through. Screens started by a tap are taken from TestScreens.next and
 * built from that same intent.
 */
package com.mivator.performance.view.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.activity.AnnounceNotificationActivity;
import com.mivator.performance.view.home.activity.BannerDetailActivity;
import com.mivator.performance.view.home.activity.NotificationDetailActivity;
import com.mivator.performance.view.home.activity.NotificationListActivity;
import com.mivator.performance.view.home.activity.PerformanceModulePermissionActivity;
import com.mivator.performance.view.home.activity.PerformanceSheetPermissionActivity;
import com.mivator.performance.view.journal.activity.WriteJournalActivity;
import com.mivator.performance.view.mine.activity.CheckModuleShowActivity;
import com.mivator.performance.view.performance.activity.apply.ExamineApproveMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import backend.Backend;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The home tab of the main screens (NewHomeFragment) and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Store ids of the administrator and of the staff member. They appear as the publisher and the
     * assessed person in seeded records.
     */
    private static final String ADMIN = "5c00000000000000000000a1";
    private static final String STAFF = "5c00000000000000000000a3";
    private Backend backend;
    /**
     * Null until home runs, then replaced by each later call.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
    }

    private Activity home(String phone) throws Exception {
        main = HomeTiles.home(phone);
        return main;
    }

    private View tile(int grid, String label) {
        return HomeTiles.tile(main, grid, label);
    }

    /**
     * Requires the tile to be present. Gives the tile's badge text when the badge is visible and
     * null when it is hidden, so a hidden badge never counts as "0".
     */
    private String badge(int grid, String label) {
        TextView hint = tile(grid, label).findViewById(R.id.yuan_hint);
        return hint.getVisibility() == View.VISIBLE ? hint.getText().toString() : null;
    }

    /**
     * Does not click anything. The caller clicks first, then this checks the started screen's
     * class and builds that screen.
     */
    private <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        Intent intent = TestScreens.next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String noticeLine() {
        return ((TextView) main.findViewById(R.id.fragment_home_notification_content_first)).getText().toString();
    }

    /**
     * Stores a current-year assessment for month 1 with no modules, published by the administrator
     * for the given person. The status decides whether it counts for badges.
     */
    private void publishedAssessment(String passive, int status) {
        JsonObject p = new JsonObject();
        p.addProperty("name", "月度考核");
        p.addProperty("publisher", ADMIN);
        p.addProperty("passive", passive);
        p.addProperty("status", status);
        // The year is computed when the test runs.
        p.addProperty("year", Calendar.getInstance().get(Calendar.YEAR));
        p.addProperty("month", 1);
        p.addProperty("week", 0);
        p.add("check_moudle", new JsonArray());
        backend.store.insert("checkPerformances", p);
    }

    @Test
    public void theDashboardShowsTheTilesOfTheUserTypeWithBadgesAndATileOpensItsScreen() throws Exception {
        // Two assessments for the staff member, with statuses 0 and 2. Only one of them is
        // counted, so the badges below read "1" and not "2".
        publishedAssessment(STAFF, 0);
        publishedAssessment(STAFF, 2);
        home("13800000001");
        // Badges fill in after the backend answers, hence the wait.
        TestBackend.await(() -> "1".equals(badge(R.id.fragment_home_performance_rv, "绩效管理")));
        assertNotNull(tile(R.id.fragment_home_performance_rv, "云模板库"));
        assertNotNull(tile(R.id.fragment_home_attendance_rv, "考勤管理"));
        assertNotNull(tile(R.id.fragment_home_work_rv, "发公告"));
        // With no notices stored, the notice line shows its empty text.
        TestBackend.await(() -> "暂无通知".equals(noticeLine()));

        tile(R.id.fragment_home_journal_rv, "写日志").performClick();
        // Building the journal screen from the tile's intent also checks that it starts without
        // error.
        open(main, WriteJournalActivity.class);
        tile(R.id.fragment_home_work_rv, "审批").performClick();
        assertEquals(ExamineApproveMainActivity.class.getName(), TestScreens.next(main).getComponent().getClassName());

        // The staff: no management tiles; his own unscored assessment is his badge.
        home("13800000003");
        TestBackend.await(() -> "1".equals(badge(R.id.fragment_home_performance_rv, "我的绩效")));
        assertNull(tile(R.id.fragment_home_performance_rv, "绩效管理"));
        assertNull(tile(R.id.fragment_home_attendance_rv, "考勤管理"));
        assertNull(tile(R.id.fragment_home_work_rv, "发公告"));
    }

    @Test
    public void aLinkedBannerOpensItsPage() throws Exception {
        home("13800000003");
        ArrayList<View> image = new ArrayList<>();
        TestBackend.await(() -> {
            // Banner images are found by content description. The list keeps growing across polls,
            // but only its first entry is used.
            main.findViewById(R.id.fragment_home_banner).findViewsWithText(image, "banner_image_0", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !image.isEmpty();
        });
        image.get(0).performClick();
        BannerDetailActivity page = open(main, BannerDetailActivity.class);
        assertEquals("欢迎使用", ((TextView) page.findViewById(R.id.banner_detail_title)).getText().toString());
        // The banner page shows the seeded title and loads the banner's link in its WebView.
        assertEquals("http://127.0.0.1/welcome.html", org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.banner_detail_webView)).getLastLoadedUrl());
    }

    @Test
    public void anAnnouncementShowsOnTheHomeTabsAndIsReadAndDeletedInTheList() throws Exception {
        home("13800000001");
        tile(R.id.fragment_home_work_rv, "发公告").performClick();
        AnnounceNotificationActivity announce = open(main, AnnounceNotificationActivity.class);
        announce.findViewById(R.id.announce_notification_submit).performClick();
        // An empty title is refused locally, before any request.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) announce.findViewById(R.id.announce_notification_title)).setText("五一放假");
        ((EditText) announce.findViewById(R.id.announce_notification_content)).setText("5月1日至5日放假");
        announce.findViewById(R.id.announce_notification_submit).performClick();
        // Publishing is asynchronous, and the screen closes only after the backend accepts the
        // notice.
        TestBackend.await(announce::isFinishing);

        // The staff sees it, opens it from the list, and it shows read.
        home("13800000003");
        // The new notice's title becomes the first line on the staff member's home tab.
        TestBackend.await(() -> "五一放假".equals(noticeLine()));
        main.findViewById(R.id.fragment_home_notification_content_first).performClick();
        NotificationListActivity list = open(main, NotificationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.notification_list);
        TestBackend.await(() -> rows.getChildCount() == 1);
        // Staff members see no delete button on a notice row.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.notification_list_item_delete).getVisibility());
        rows.getChildAt(0).findViewById(R.id.notification_list_item_lin).performClick();
        NotificationDetailActivity detail = open(list, NotificationDetailActivity.class);
        // The detail screen shows the publisher's name, which arrives after a request.
        TestBackend.await(() -> "张人事".equals(((TextView) detail.findViewById(R.id.notification_detail_name)).getText().toString()));
        assertEquals("5月1日至5日放假", ((TextView) detail.findViewById(R.id.notification_detail_content)).getText().toString());
        // Opening the detail records the reader in the stored notice's "readers" array.
        TestBackend.await(() -> backend.store.all("notices").get(0).getAsJsonArray("readers").size() == 1);
        // A new list screen loads again from the backend. The gray text therefore reflects the
        // stored read mark, not state left over from the first list.
        NotificationListActivity again = Robolectric.buildActivity(NotificationListActivity.class, list.getIntent()).setup().get();
        RecyclerView reread = again.findViewById(R.id.notification_list);
        TestBackend.await(() -> reread.getChildCount() == 1);
        assertEquals(main.getResources().getColor(R.color.gray),
                ((TextView) reread.getChildAt(0).findViewById(R.id.notification_list_item_content)).getCurrentTextColor());

        // The administrator deletes it.
        home("13800000001");
        TestBackend.await(() -> "五一放假".equals(noticeLine()));
        main.findViewById(R.id.fragment_home_notification_content_first).performClick();
        NotificationListActivity adminList = open(main, NotificationListActivity.class);
        RecyclerView adminRows = adminList.findViewById(R.id.notification_list);
        TestBackend.await(() -> adminRows.getChildCount() == 1);
        adminRows.getChildAt(0).findViewById(R.id.notification_list_item_delete).performClick();
        // android.R.id.button1 is the dialog's positive button, so this confirms the deletion.
        TestScreens.find(android.R.id.button1).performClick();
        TestBackend.await(() -> adminRows.getAdapter().getItemCount() == 0);
        // The row leaves the adapter and the notice leaves the store.
        assertEquals(0, backend.store.all("notices").size());
    }

    @Test
    public void theModulesAndSheetsTheUserMayUseAreListedAndLeadToTheirViews() throws Exception {
        JsonArray staff = new JsonArray();
        staff.add(STAFF);
        JsonObject module = new JsonObject();
        module.addProperty("name", "工作态度");
        // The grade is stored as a string and shown with the "分" suffix.
        module.addProperty("grades", "20");
        // Both records list the staff member in userList, which is how his tab shows them.
        module.add("userList", staff);
        backend.store.insert("checkModules", module);
        JsonObject sheet = new JsonObject();
        sheet.addProperty("name", "销售考核表");
        sheet.addProperty("dept_id", "5c00000000000000000000d1");
        sheet.add("userList", staff);
        backend.store.insert("checkSheets", sheet);

        home("13800000003");
        // This tile only appears once the tab knows the user may use modules, so the test waits
        // for it.
        TestBackend.await(() -> tile(R.id.fragment_home_performance_rv, "考核模块") != null);
        tile(R.id.fragment_home_performance_rv, "考核模块").performClick();
        PerformanceModulePermissionActivity modules = open(main, PerformanceModulePermissionActivity.class);
        ListView list = modules.findViewById(R.id.module_listView);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A null convertView makes the adapter inflate a fresh row, even if the ListView has not
        // laid out any children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("20分", ((TextView) row.findViewById(R.id.check_module_list_child_item_score)).getText().toString());
        row.findViewById(R.id.check_module_list_child_item_name).performClick();
        Intent show = TestScreens.next(modules);
        assertEquals(CheckModuleShowActivity.class.getName(), show.getComponent().getClassName());
        // The store sets "_id" on the inserted object. The module screen must receive that id as
        // its "id" extra.
        assertEquals(module.get("_id").getAsString(), show.getStringExtra("id"));

        // Built with no intent: the sheet list does not depend on extras.
        PerformanceSheetPermissionActivity sheets = Robolectric.buildActivity(PerformanceSheetPermissionActivity.class).setup().get();
        ExpandableListView groups = sheets.findViewById(R.id.sheet_expandable_listView);
        TestBackend.await(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("销售考核表", ((com.mivator.performance.model.entity.home.QueryPermissionSheetByIdBean.DataBean.SheetBean)
                groups.getExpandableListAdapter().getChild(0, 0)).getName());
    }
}
