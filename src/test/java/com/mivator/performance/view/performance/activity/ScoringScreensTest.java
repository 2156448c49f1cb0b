/*
 * Drives the scoring screens under Robolectric after a real log in, on a fresh test backend. setUp
 * publishes one scheme whose sheet checks STAFF and ADMIN over results (two items) and attitude
 * (one item). Each test logs in as one role, opens a start screen and follows the intent each
 * click starts. Because data reaches the screens after they open, it waits with TestBackend.await
 * until the lists fill. It then checks both what the screens show and what the backend stored.
 */
package com.mivator.performance.view.performance.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.activity.BeiCheckPersonsActivity;
import com.mivator.performance.view.performance.activity.apply.CheckPerformanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.PerformanceTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The checkers' scoring screens, after a real log in, on assessments published through the app's API. */
@RunWith(RobolectricTestRunner.class)
public class ScoringScreensTest {
    private Backend backend;
    private JsonObject results;
    private JsonObject attitude;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        results = module(backend, "业绩", 1, null, "完成率", 40, "新客户", 20);
        attitude = module(backend, "态度", 4, null, "出勤", 40);
        String sheet = sheet(backend, "月度考核表", new String[]{STAFF, ADMIN}, "+", results, attitude);
        publish(scheme(backend, "五月考核", 2, sheet), "五月考核", 2, 2026, 5, 0);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Finds the box by child index, so the row must be laid out; the callers first wait for the
     * row count.
     */
    private static EditText gradeBox(ListView rows, int row) {
        return (EditText) rows.getChildAt(row).findViewById(R.id.performance_check_list_parent_make_scores);
    }

    /**
     * Focuses the box and then sets its text, as a tap followed by typing would.
     */
    private static void type(ListView rows, int row, String grade) {
        EditText box = gradeBox(rows, row);
        box.requestFocus();
        box.setText(grade);
    }

    @Test
    public void aLeaderScoresHisMemberAndConfirmsTheTotalBeforeSending() throws Exception {
        // This phone number logs in as HEAD, which the check_persons extra below confirms.
        logIn("13800000002");
        CheckPerformanceActivity host = open(CheckPerformanceActivity.class, intent(CheckPerformanceActivity.class));
        ListView periodList = host.findViewById(R.id.fragment_mine_check_person_listView);
        // The single row is the published period, labelled year-month from publish(…, 2026, 5, 0).
        TestBackend.await(() -> periodList.getAdapter() != null && periodList.getChildCount() == 1);
        assertEquals("2026-5", ((TextView) periodList.getChildAt(0).findViewById(R.id.fragment_mine_check_person_name)).getText().toString());
        click(periodList, 0);
        PersonScoreOnlyActivity members = follow(host, PersonScoreOnlyActivity.class);
        ExpandableListView memberList = members.findViewById(R.id.fragment_person_listView);
        // Two children: a group row and the one member row that clickChild(0, 0) then opens.
        TestBackend.await(() -> memberList.getChildCount() == 2);
        clickChild(memberList, 0, 0);
        // The member click starts the scoring screen. Its extras name the person scored and the
        // checker, and the intent is opened unchanged.
        Intent scoring = TestScreens.next(members);
        assertEquals(STAFF, scoring.getStringExtra("passive"));
        assertEquals(HEAD, scoring.getStringExtra("check_persons"));
        PersonMakeScoretActivity form = open(PersonMakeScoretActivity.class, scoring);
        ListView rows = form.findViewById(R.id.performance_check_list_listView);
        TestBackend.await(() -> rows.getChildCount() == 2);

        // 45 exceeds the 40 full marks of 完成率, so the form shows a warning dialog at once.
        type(rows, 0, "45");
        assertEquals("评分值不能大于设定分值", shownMessage());
        type(rows, 1, "18");
        form.findViewById(R.id.performance_check_list_bot).performClick();
        // Sending is refused because 完成率 holds no accepted grade yet.
        assertEquals("请注意，有模块未打分！", shownMessage());
        type(rows, 0, "35");
        // The running total is 35 + 18 = 53, shown with one decimal.
        assertEquals("53.0分", ((TextView) form.findViewById(R.id.performance_check_list_score)).getText().toString());
        form.findViewById(R.id.performance_check_list_bot).performClick();
        // The confirm popup repeats the total. Only its confirm button sends the scores, after
        // which the form finishes.
        assertEquals("53.0分", TestScreens.<TextView>find(R.id.make_soce_popWindow_grede).getText().toString());
        TestScreens.find(R.id.make_soce_popWindow_confirm).performClick();
        TestBackend.await(form::isFinishing);

        JsonObject assessment = assessment(backend, STAFF);
        // The first module of check_moudle is results. Its one score entry is HEAD's, with total
        // 53.
        JsonObject score = assessment.getAsJsonArray("check_moudle").get(0).getAsJsonObject().getAsJsonArray("scores").get(0).getAsJsonObject();
        assertEquals(HEAD, score.get("checker").getAsString());
        assertEquals(53, score.get("total").getAsDouble(), 0);
        // Status 1, because STAFF has not scored attitude yet.
        assertEquals(1, assessment.get("status").getAsInt());
        // The members screen, still open, shows the new total on STAFF's row without being
        // reopened.
        TestBackend.await(() -> "53.0分 >".equals(((TextView) memberList.getChildAt(1)
                .findViewById(R.id.performance_check_person_list_child_item_score)).getText().toString()));
    }

    @Test
    public void theDepartmentTabScoresTheCheckedDepartmentsMembersAtOnce() throws Exception {
        // A second scheme in the same month. Its only module is scored by HEAD, and its sheet
        // checks both STAFF and HEAD. An empty operator string suits one module.
        JsonObject teamwork = module(backend, "协作", 2, new String[]{HEAD}, "配合度", 10);
        publish(scheme(backend, "部门互评", 2, sheet(backend, "互评表", new String[]{STAFF, HEAD}, "", teamwork)), "部门互评", 2, 2026, 5, 0);
        logIn("13800000002");
        CheckPerformanceActivity host = open(CheckPerformanceActivity.class, intent(CheckPerformanceActivity.class));
        ListView periodList = host.findViewById(R.id.fragment_mine_check_person_listView);
        // Both schemes fall in 2026-5, and the list shows them as one row.
        TestBackend.await(() -> periodList.getChildCount() == 1);
        click(periodList, 0);
        // With this scheme, the period opens the tabbed department screen rather than
        // PersonScoreOnlyActivity.
        PersonDepartmentActivity tabs = follow(host, PersonDepartmentActivity.class);
        // The tab's fragment lays out its list after the screen opens, so the test waits for the
        // view before reading it.
        TestBackend.await(() -> tabs.findViewById(R.id.fragment_person_listView) != null);
        ExpandableListView personList = tabs.findViewById(R.id.fragment_person_listView);
        TestBackend.await(() -> personList.getChildCount() == 2);
        clickChild(personList, 0, 0);
        Intent scoring = TestScreens.next(tabs);
        assertEquals(STAFF, scoring.getStringExtra("passive"));
        assertEquals(HEAD, scoring.getStringExtra("check_persons"));
        tabs.findViewById(R.id.perspn_department_year).performClick();
        // The department tab's fragment is the second one held by the fragment manager.
        TestBackend.await(() -> tabs.getSupportFragmentManager().getFragments().size() == 2);
        DepartmentScoreFragment departments = (DepartmentScoreFragment) tabs.getSupportFragmentManager().getFragments().get(1);
        ExpandableListView list = departments.getView().findViewById(R.id.fragment_person_listView);
        TestBackend.await(() -> list.getChildCount() == 1);
        // Selects the single department by its radio button, and the bottom button then opens one
        // form for its members.
        list.getChildAt(0).findViewById(R.id.performance_check_department_list_child_item_rb).performClick();
        departments.getView().findViewById(R.id.check_person_bot).performClick();
        PaertmentMakeScoretActivity form = follow(tabs, PaertmentMakeScoretActivity.class);
        ListView rows = form.findViewById(R.id.performance_check_list_listView);
        TestBackend.await(() -> rows.getChildCount() == 1);
        // Set without focus; 8 of the 10 full marks is in range.
        gradeBox(rows, 0).setText("8");
        form.findViewById(R.id.performance_check_list_bot).performClick();
        assertEquals("8.0分", TestScreens.<TextView>find(R.id.make_soce_popWindow_grede).getText().toString());
        TestScreens.find(R.id.make_soce_popWindow_confirm).performClick();
        TestBackend.await(form::isFinishing);

        // The one department send scored the newest assessment of each member, which for STAFF is
        // the second scheme's. HEAD is the only checker of the only module, so each is done with
        // grade 8.
        for (String member : new String[]{STAFF, HEAD}) {
            JsonObject assessment = assessment(backend, member);
            assertEquals(2, assessment.get("status").getAsInt());
            assertEquals(8, assessment.get("grade").getAsDouble(), 0);
        }
    }

    @Test
    public void hrSeesThePublishedPeriodsOpensTheirResultsAndDeletesOne() throws Exception {
        // This phone number with userType 1 opens the list of published schemes. The row shows the
        // name and 进行中, since nothing has been scored.
        logIn("13800000001");
        Intent intent = intent(PerformanceActivity.class).putExtra("userType", 1);
        PerformanceActivity host = open(PerformanceActivity.class, intent);
        ListView periods = host.findViewById(R.id.fragment_performance_listView);
        TestBackend.await(() -> periods.getChildCount() == 1);
        assertEquals("五月考核", ((TextView) periods.getChildAt(0).findViewById(R.id.fragment_performance_shemeName)).getText().toString());
        assertEquals("进行中 >", ((TextView) periods.getChildAt(0).findViewById(R.id.fragment_performance_score)).getText().toString());

        // The row's name, mine and delete views each start a different action. The host stays
        // open, so the same row is clicked again after each screen.
        periods.getChildAt(0).findViewById(R.id.fragment_performance_name).performClick();
        RenPersonScoreActivity people = follow(host, RenPersonScoreActivity.class);
        ExpandableListView groups = people.findViewById(R.id.performance_check_person_listView);
        // Two group rows before expanding. Expanding the first, 研发部, adds its one member row.
        TestBackend.await(() -> groups.getChildCount() == 2);
        assertEquals("研发部", ((TextView) groups.getChildAt(0).findViewById(R.id.performance_check_person_list_parent_item_name)).getText().toString());
        groups.expandGroup(0);
        TestBackend.await(() -> groups.getChildCount() == 3);
        assertEquals("王员工", ((TextView) groups.getChildAt(1).findViewById(R.id.performance_check_person_list_child_item_name)).getText().toString());
        people.findViewById(R.id.performance_check_person_search).performClick();
        RenPersonScoreSelectActivity search = follow(people, RenPersonScoreSelectActivity.class);
        ExpandableListView found = search.findViewById(R.id.performance_check_person_listView);
        TestBackend.await(() -> found.getExpandableListAdapter() != null);
        ((SearchView) search.findViewById(R.id.performance_check_person_edit)).setQuery("王", false);
        // Filtering by 王 leaves one member in the first group and none in the second, and the list
        // stays visible.
        TestBackend.await(() -> found.getExpandableListAdapter().getChildrenCount(1) == 0);
        assertEquals(1, found.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(View.VISIBLE, found.getVisibility());

        periods.getChildAt(0).findViewById(R.id.fragment_performance_mine).performClick();
        RenBeiCheckPersonDetailActivity mine = follow(host, RenBeiCheckPersonDetailActivity.class);
        ExpandableListView sheet = mine.findViewById(R.id.performance_bei_check_list_listView);
        TestBackend.await(() -> sheet.getExpandableListAdapter() != null);
        // The detail groups the sheet by its classification, the 业绩考核 name the sheet helper
        // stores.
        assertEquals("业绩考核", ((TextView) sheet.getChildAt(0).findViewById(R.id.performance_bei_check_list_parent_group_fenlei)).getText().toString());

        periods.getChildAt(0).findViewById(R.id.fragment_performance_delete).performClick();
        // Confirming the delete dialog removes the row and every stored assessment.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> periods.getAdapter().getCount() == 0);
        assertTrue(backend.store.all("checkPerformances").isEmpty());
    }

    @Test
    public void theCheckedPersonSeesHisScoredResultsAndTheirItems() throws Exception {
        // Scores through the API first: results 35+18=53 plus attitude 38 gives 91 under the plain
        // + formula. Each module's one checker has scored, so STAFF's assessment is done.
        JsonObject assessment = assessment(backend, STAFF);
        score(assessment, results, HEAD, "35", "18");
        score(assessment, attitude, STAFF, "38");
        logIn("13800000003");
        BeiCheckPersonsActivity mine = open(BeiCheckPersonsActivity.class, intent(BeiCheckPersonsActivity.class));
        ListView periods = mine.findViewById(R.id.fragment_mine_check_person_listView);
        TestBackend.await(() -> periods.getChildCount() == 1);
        assertEquals("91.0分", text(periods.getChildAt(0), R.id.fragment_mine_check_person_score));
        click(periods, 0);
        BeiCheckPersonDetailActivity detail = follow(mine, BeiCheckPersonDetailActivity.class);
        TestBackend.await(() -> "91.0分".equals(text(detail.getWindow().getDecorView(), R.id.performance_bei_check_sheng_score)));
        // Shows 未申诉, since no appeal was made.
        assertEquals("未申诉", text(detail.getWindow().getDecorView(), R.id.performance_bei_check_sheng_su));
        ExpandableListView sheet = detail.findViewById(R.id.performance_bei_check_list_listView);
        // Child 0 is the group row, so child 1 is the first module, results.
        View module = sheet.getChildAt(1);
        assertEquals("业绩", text(module, R.id.performance_bei_check_list_parent_child_item_name));
        // The comment is the one score() sends with every module.
        assertEquals("继续努力", text(module, R.id.performance_bei_check_list_parent_child_item_pingyu));
        View item = ((LinearLayout) module.findViewById(R.id.performance_bei_check_list_parent_child_item_listView)).getChildAt(0);
        // The item shows its content with its full marks, then the grade HEAD gave it.
        assertEquals("完成率(40分)", text(item, R.id.performance_bei_check_list_child_group_content));
        assertEquals("35.0分", text(item, R.id.performance_bei_check_list_child_group_totalscore));
    }

    /**
     * Returns the latest alert dialog's message and dismisses that dialog, as a user would, before
     * the test goes on.
     */
    private static String shownMessage() {
        ShadowAlertDialog dialog = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        String message = dialog.getMessage().toString();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return message;
    }
}
