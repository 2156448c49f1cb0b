/*
 * Runs one appeal across three roles against a single fresh backend, switching the logged-in
 * account between steps. Setup stores two modules in a summing sheet, publishes it and scores it.
 * The staff member appeals from his result screen, and the administrator reaches the appeal
 * through the main screen's Mine tab and the performance hub, changes the item's score and grants
 * it. The staff member's result is then reopened to check the total and the appeal state. Each
 * step waits for the asynchronous load it depends on before clicking.
 */
package com.mivator.performance.view.mine.activity;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.view.home.activity.MainActivity;
import com.mivator.performance.view.performance.activity.BeiCheckPersonDetailActivity;
import com.mivator.performance.view.performance.activity.ShengSuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.PerformanceTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An appeal from end to end: the staff member appeals a scored item, the administrator grants it
 * with a changed score, and the staff member's result shows the new grade.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealRoundTripTest {

    @After
    public void tearDown() {
        // Closes the screens each test opened, so none of them carries over to the next test.
        closeAll();
    }

    /** The staff member's result as his result list opens it. */
    private static BeiCheckPersonDetailActivity result(JsonObject assessment) throws Exception {
        // The same assessment id serves as both sheet and record id; the empty last ids give the
        // screen no earlier period to compare with.
        String id = assessment.get("_id").getAsString();
        BeiCheckPersonDetailActivity detail = open(BeiCheckPersonDetailActivity.class, intent(BeiCheckPersonDetailActivity.class)
                .putExtra("check_sheet", id).putExtra("id", id).putExtra("last_check_sheet", "").putExtra("last_id", "")
                .putExtra("jingLi", "2").putExtra("year", 2026).putExtra("month", 5).putExtra("week", 0));
        // The appeal-state text is filled only after the result has loaded, so an empty value
        // means the screen is not ready yet.
        TestBackend.await(() -> !text(detail.getWindow().getDecorView(), R.id.performance_bei_check_sheng_su).isEmpty());
        return detail;
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the dialog's click posted, such as starting a save or
        // finishing a screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGrantedAppealWithAChangedScoreChangesTheStaffMembersResult() throws Exception {
        Backend backend = TestBackend.fresh();
        JsonObject results = module(backend, "业绩", 1, null, "完成率", 40, "新客户", 20);
        JsonObject attitude = module(backend, "态度", 4, null, "出勤", 40);
        // The sheet joins both modules with "+", so the result is the sum of every item grade,
        // here for May 2026, week 0.
        publish(scheme(backend, "五月考核", 2, sheet(backend, "月度考核表", new String[]{STAFF}, "+", results, attitude)), "五月考核", 2, 2026, 5, 0);
        JsonObject assessment = assessment(backend, STAFF);
        // The results module is scored by the head, 35 of 40 and 18 of 20; the attitude module is
        // self-scored, 38 of 40.
        score(assessment, results, HEAD, "35", "18");
        score(assessment, attitude, STAFF, "38");

        // The staff member appeals 完成率 (35 of 40) from his result.
        logIn("13800000003");
        BeiCheckPersonDetailActivity before = result(assessment);
        // 35 + 18 + 38 = 91.
        assertEquals("91.0分", text(before.getWindow().getDecorView(), R.id.performance_bei_check_sheng_score));
        before.getWindow().getDecorView().findViewById(R.id.check_person_score_sheng_bot).performClick();
        ShengSuActivity form = follow(before, ShengSuActivity.class);
        appealFirstItem(form, "完成率统计有误");
        // The appeal form finishes once it has been submitted, so the wait marks the appeal as
        // stored.
        TestBackend.await(form::isFinishing);

        // The administrator finds it in the performance hub and grants it with 39.
        logIn("13800000001");
        MainActivity main = open(MainActivity.class, intent(MainActivity.class).putExtra("userType", 1));
        main.findViewById(R.id.text_activity_main_mine).performClick();
        TestBackend.await(() -> main.findViewById(R.id.check_list_onclick) != null);
        main.findViewById(R.id.check_list_onclick).performClick();
        PerformanceManagementActivity hub = follow(main, PerformanceManagementActivity.class);
        hub.findViewById(R.id.fragment_mine_appeal).performClick();
        DisposeAppealActivity list = follow(hub, DisposeAppealActivity.class);
        ListView rows = list.findViewById(R.id.check_appeal_listview);
        // Exactly one row is expected: the appeal just filed.
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.check_appeal_relative_layout).performClick();
        DisposeAppealDetailActivity detail = follow(list, DisposeAppealDetailActivity.class);
        TestBackend.await(() -> "完成率统计有误".equals(text(detail.getWindow().getDecorView(), R.id.check_appeal_detail_contents)));
        detail.findViewById(R.id.check_appeal_detail_designate).performClick();
        ChangeScoreActivity change = follow(detail, ChangeScoreActivity.class);
        ListView scored = change.findViewById(R.id.performance_check_list_listView);
        TestBackend.await(() -> scored.getChildCount() == 1);
        // Only the appealed item is listed, with its full marks of 40, so the new 39 stays within
        // range.
        assertEquals("40分", text(scored.getChildAt(0), R.id.performance_check_list_parent_score));
        ((EditText) scored.getChildAt(0).findViewById(R.id.performance_check_list_parent_make_scores)).setText("39");
        change.findViewById(R.id.performance_check_list_bot).performClick();
        confirm();
        // Passes the changed score back to the detail screen before the reply is sent, so granting
        // the appeal carries it.
        answer(detail, change);
        ((EditText) detail.findViewById(R.id.check_appeal_detail_detail)).setText("核实后调整");
        detail.findViewById(R.id.check_appeal_detail_bot01).performClick();
        confirm();
        TestBackend.await(detail::isFinishing);

        // The staff member's result: 39 + 18 + 38, the appeal handled.
        logIn("13800000003");
        View after = result(assessment).getWindow().getDecorView();
        // The granted 39 replaces 35: 39 + 18 + 38 = 95.
        assertEquals("95.0分", text(after, R.id.performance_bei_check_sheng_score));
        assertEquals("已处理 >", text(after, R.id.performance_bei_check_sheng_su));
    }
}
