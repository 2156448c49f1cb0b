/*
 * Exercises the staff member's Mine tab and the department performance screens it leads to, over
 * two scored weeks that setup stores. Setup publishes a weekly scheme twice and scores two members
 * with the same grades in each week, so each week's department average equals a member's total.
 * The tests read period rows, an expandable member list, started intents and the line charts' data
 * and axis labels. The helpers extract chart values and labels, and open the Mine tab after
 * logging in.
 */
package com.mivator.performance.view.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.activity.BeiCheckPersonMainActivity;
import com.mivator.performance.view.home.activity.ChangePasswordActivity;
import com.mivator.performance.view.home.activity.LoginActivity;
import com.mivator.performance.view.performance.activity.BeiCheckPersonDetailActivity;
import com.mivator.performance.view.widget.TitleBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.PerformanceTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The staff's Mine tab and the department performance it opens: the department's periods and their
 * averages, a period's members, a member's results and the score history charts.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartmentPerformanceTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Week 1 grades are 30 + 15 + 35 = 80 and week 2 grades are 40 + 20 + 30 = 90; rows of
        // grades give the results module's two items and then the attitude item.
        backend = TestBackend.fresh();
        JsonObject results = module(backend, "业绩", 1, null, "完成率", 40, "新客户", 20);
        JsonObject attitude = module(backend, "态度", 4, null, "出勤", 40);
        String scheme = scheme(backend, "周考核", 1, sheet(backend, "周考核表", new String[]{STAFF, HEAD, ADMIN}, "+", results, attitude));
        String[][] grades = {{"30", "15", "35"}, {"40", "20", "30"}};
        for (int week = 1; week <= 2; week++) {
            // Each week is published before its scoring, so the assessments fetched next belong to
            // that week.
            publish(scheme, "周考核", 1, 2026, 6, week);
            for (String member : new String[]{STAFF, HEAD}) {
                JsonObject assessment = assessment(backend, member);
                // Each member scores his own attitude item. The results module is scored by the
                // head for the staff member and by the admin for the head. The admin's own
                // assessment is never scored.
                score(assessment, results, member.equals(STAFF) ? HEAD : ADMIN, grades[week - 1][0], grades[week - 1][1]);
                score(assessment, attitude, member, grades[week - 1][2]);
            }
        }
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Reads the y values of the first data set in entry order, which is the order the chart plots
     * them.
     */
    private static List<Float> values(LineChart chart) {
        List<Float> values = new ArrayList<>();
        for (Entry e : chart.getData().getDataSets().get(0).getValues()) {
            values.add(e.getY());
        }
        return values;
    }

    /**
     * Formats an x position through the axis's own formatter, giving the label the chart draws
     * there.
     */
    private static String label(LineChart chart, int x) {
        XAxis axis = chart.getXAxis();
        return axis.getValueFormatter().getFormattedValue(x, axis);
    }

    /** Logs the staff member in and opens his main screen's Mine tab. */
    private BeiCheckPersonMainActivity mineTab() throws Exception {
        logIn("13800000003");
        BeiCheckPersonMainActivity main = open(BeiCheckPersonMainActivity.class, intent(BeiCheckPersonMainActivity.class));
        main.findViewById(R.id.text_activity_main_mine).performClick();
        // The log-out button appears only once the Mine fragment is attached, so its presence
        // means the tab is ready.
        TestBackend.await(() -> main.findViewById(R.id.fragment_ji_mine_bot) != null);
        return main;
    }

    @Test
    public void theMineTabListsTheDepartmentsPeriodsWithTheirAveragesAndDrawsTheWeeklyOnes() throws Exception {
        BeiCheckPersonMainActivity main = mineTab();
        main.findViewById(R.id.fragment_ji_mine_check_change_tongJi).performClick();
        JingLiActivity periods = follow(main, JingLiActivity.class);
        ListView list = periods.findViewById(R.id.fragment_mine_check_jing_listView);
        TestBackend.await(() -> list.getChildCount() == 2);
        // The newest period comes first: week 2 with 90.0, then week 1 with 80.0, both members
        // scoring alike.
        assertEquals("2026-6\t第2周", text(list.getChildAt(0), R.id.fragment_mine_check_jing_name));
        assertEquals("90.0", text(list.getChildAt(0), R.id.fragment_mine_check_jing_score));
        assertEquals("80.0", text(list.getChildAt(1), R.id.fragment_mine_check_jing_score));

        ((TitleBarView) periods.findViewById(R.id.fragment_mine_check_jing_title)).getRightImageView().performClick();
        PartmentScoreHistoryActivity history = follow(periods, PartmentScoreHistoryActivity.class);
        LineChart chart = history.findViewById(R.id.chart);
        TestBackend.await(() -> chart.getData() != null);
        // The department chart keeps the list's newest-first order, so x = 0 is week 2.
        assertEquals(java.util.Arrays.asList(90f, 80f), values(chart));
        assertEquals("6月第2周", label(chart, 0));
        assertEquals("6月第1周", label(chart, 1));
    }

    @Test
    public void theMineTabKeepsTheAccountJobs() throws Exception {
        BeiCheckPersonMainActivity main = mineTab();
        main.findViewById(R.id.fragment_ji_mine_check_change_password).performClick();
        // Each click only starts an activity; TestScreens.next reads that started intent, so no
        // screen has to open.
        assertEquals(ChangePasswordActivity.class.getName(), TestScreens.next(main).getComponent().getClassName());
        main.findViewById(R.id.fragment_ji_mine_check_idea).performClick();
        assertEquals(IdeaActivity.class.getName(), TestScreens.next(main).getComponent().getClassName());
        main.findViewById(R.id.mine_ji_check_complian_onclick).performClick();
        assertEquals(AboutUsActivity.class.getName(), TestScreens.next(main).getComponent().getClassName());
        main.findViewById(R.id.fragment_ji_check_mine_headImage).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), TestScreens.next(main).getComponent().getClassName());
        main.findViewById(R.id.fragment_ji_mine_bot).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), TestScreens.next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logging out clears the stored user id to an empty string and finishes the Mine screen
        // after starting login.
        assertEquals("", prefs().getString("id", null));
    }

    @Test
    public void aMembersResultsComparedWithTheNextMembersAndHisHistoryChart() throws Exception {
        logIn("13800000001");
        // Every week-2 performance record; the first is opened here and the second is expected as
        // the comparison target.
        List<JsonObject> secondWeek = backend.store.find("checkPerformances", p -> p.get("week").getAsInt() == 2);
        DepartmentPersonScoreActivity members = open(DepartmentPersonScoreActivity.class, intent(DepartmentPersonScoreActivity.class)
                .putExtra("performance", secondWeek.get(0).get("_id").getAsString()).putExtra("year", 2026).putExtra("month", 6).putExtra("week", 2));
        ExpandableListView list = members.findViewById(R.id.performance_check_jing_listView);
        // Five visible rows are awaited before reading; row 1 holds the member scored 90 in week
        // 2.
        TestBackend.await(() -> list.getChildCount() == 5);
        assertEquals("90.0分 >", text(list.getChildAt(1), R.id.performance_check_jing_list_child_item_score));
        // Clicking the first child of group 0 opens that member's result, and the check uses the
        // intent it starts.
        clickChild(list, 0, 0);
        Intent result = TestScreens.next(members);
        assertEquals(STAFF, result.getStringExtra("userId"));
        assertEquals(secondWeek.get(1).get("_id").getAsString(), result.getStringExtra("last_id"));

        BeiCheckPersonDetailActivity detail = open(BeiCheckPersonDetailActivity.class, result);
        TitleBarView title = detail.findViewById(R.id.titleBar_performance_bei_check_list_title);
        assertEquals("王员工", title.getTitleTextView().getText().toString());
        title.getRightTextView().performClick();
        PerformanceBeiCheckHistoryActivity history = follow(detail, PerformanceBeiCheckHistoryActivity.class);
        LineChart chart = history.findViewById(R.id.chart);
        TestBackend.await(() -> chart.getData() != null);
        // The member's own history runs oldest first, 80 then 90, the reverse of the department
        // chart above.
        assertEquals(java.util.Arrays.asList(80f, 90f), values(chart));
        assertEquals("6月第1周", label(chart, 0));
    }
}
