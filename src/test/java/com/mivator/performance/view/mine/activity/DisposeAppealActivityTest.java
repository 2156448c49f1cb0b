/*
 * Handles one stored appeal from the administrator's Mine tab: granting it with a changed score,
 * refusing it, deleting a handled one and rejecting a score above full marks. Setup stores a
 * scored check and an appeal on its item g1. The tests then reopen the list and detail screens
 * through the helpers below. The test keeps the stored check and appeal objects and reads them
 * after the screens act, so each assertion sees what the backend wrote. The grade helper reads an
 * item's score the way scoring does, with an override taking precedence.
 */
package com.mivator.performance.view.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
import static org.robolectric.Shadows.shadowOf;

/** Handling appeals from the performance hub of the administrator's Mine tab, after a real log in. */
@RunWith(RobolectricTestRunner.class)
public class DisposeAppealActivityTest {
    private Backend backend;
    /**
     * The check stored for May 2024, whose fields the tests read after each action.
     */
    private JsonObject check;
    /**
     * The appeal against item g1, read after each action for its status and reply.
     */
    private JsonObject appeal;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        check = storeScoredCheck(backend, 2024, 5);
        appeal = storeAppeal(backend, check, ADMIN, "g1");
    }

    /**
     * Logs in as the administrator and opens the hub and then the appeal list, waiting until its
     * single row has loaded.
     */
    private DisposeAppealActivity appeals() throws Exception {
        PerformanceManagementActivity hub = open(mineTab("13800000001"), R.id.check_list_onclick, PerformanceManagementActivity.class);
        DisposeAppealActivity list = open(hub, R.id.fragment_mine_appeal, DisposeAppealActivity.class);
        ListView rows = list.findViewById(R.id.check_appeal_listview);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        return list;
    }

    private static View row(Activity list) {
        ListView rows = list.findViewById(R.id.check_appeal_listview);
        // Builds a new view for row 0 from the adapter on each call, so it reflects the adapter's
        // current data after a reload.
        return rows.getAdapter().getView(0, null, rows);
    }

    private DisposeAppealDetailActivity detail(DisposeAppealActivity list) throws Exception {
        row(list).findViewById(R.id.check_appeal_relative_layout).performClick();
        DisposeAppealDetailActivity detail = follow(list, DisposeAppealDetailActivity.class);
        TextView content = detail.findViewById(R.id.check_appeal_detail_contents);
        // The appeal's text appears only after the detail has loaded.
        TestBackend.await(() -> "完成率打分偏低".equals(content.getText().toString()));
        return detail;
    }

    /** Types into the score field of the first appealed item. */
    private static void score(ChangeScoreActivity change, String grade) throws Exception {
        ListView items = change.findViewById(R.id.performance_check_list_listView);
        // The score screen lists only the appealed item, so child 0 is that item once it has
        // loaded.
        TestBackend.await(() -> items.getChildCount() == 1);
        ((EditText) items.getChildAt(0).findViewById(R.id.performance_check_list_parent_make_scores)).setText(grade);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestDialogMessage() {
        // Reads the message of the most recent dialog, which shows whether a new dialog replaced
        // the last one.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The item's score as scoring keeps it: a granted appeal's, else its checker's grade. */
    private static double grade(JsonObject check, String item) {
        // Only the first module and its first scorer are read; an override for the item takes
        // precedence. For example, g1 stored at 50 reads 58 once a granted override of 58 exists.
        JsonObject module = check.getAsJsonArray("check_moudle").get(0).getAsJsonObject();
        JsonObject grades = module.has("overrides") && module.getAsJsonObject("overrides").has(item) ? module.getAsJsonObject("overrides")
                : module.getAsJsonArray("scores").get(0).getAsJsonObject().getAsJsonObject("grades");
        return grades.get(item).getAsDouble();
    }

    @Test
    public void aReplyWithAChangedScoreChangesTheAppealedGradeAndTheTotal() throws Exception {
        DisposeAppealActivity list = appeals();
        assertEquals("王员工", ((TextView) row(list).findViewById(R.id.check_appeal_list_item_names)).getText().toString());
        DisposeAppealDetailActivity detail = detail(list);
        assertEquals("2024-5", ((TextView) detail.findViewById(R.id.check_appeal_detail_date)).getText().toString());

        detail.findViewById(R.id.check_appeal_detail_designate).performClick();
        ChangeScoreActivity change = follow(detail, ChangeScoreActivity.class);
        score(change, "58");
        change.findViewById(R.id.performance_check_list_bot).performClick();
        confirm();
        assertTrue(change.isFinishing());
        // The changed score goes back by hand: the detail's request is matched with the result the
        // closed score screen set.
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(asked, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        ((EditText) detail.findViewById(R.id.check_appeal_detail_detail)).setText("核实后调整");
        detail.findViewById(R.id.check_appeal_detail_bot01).performClick();
        confirm();
        TestBackend.await(detail::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // Granting sets status 2 on both the appeal and the check's is_appeal.
        assertEquals(2, appeal.get("status").getAsInt());
        assertEquals("核实后调整", appeal.get("reply").getAsString());
        assertEquals(2, check.get("is_appeal").getAsInt());
        assertEquals(58, grade(check, "g1"), 0);
        assertEquals(30, grade(check, "g2"), 0);
        // The total follows the override: 58 + 30 = 88, up from 50 + 30 = 80.
        assertEquals(88, check.get("grade").getAsDouble(), 0);
    }

    @Test
    public void refusingNeedsAnOpinionAndKeepsTheGradesAndAHandledAppealCanBeDeleted() throws Exception {
        DisposeAppealActivity list = appeals();
        DisposeAppealDetailActivity detail = detail(list);
        detail.findViewById(R.id.check_appeal_detail_bot).performClick();
        confirm();
        assertEquals("处理意见不能为空！", ShadowToast.getTextOfLatestToast());
        // Without an opinion, the refusal stops at a toast and the appeal stays pending at status
        // 1.
        assertEquals(1, appeal.get("status").getAsInt());

        ((EditText) detail.findViewById(R.id.check_appeal_detail_detail)).setText("评分无误");
        detail.findViewById(R.id.check_appeal_detail_bot).performClick();
        confirm();
        TestBackend.await(detail::isFinishing);
        assertEquals(3, appeal.get("status").getAsInt());
        assertEquals("评分无误", appeal.get("reply").getAsString());
        assertEquals(3, check.get("is_appeal").getAsInt());
        // Refusing sets status 3 and leaves g1 at its original 50.
        assertEquals(50, grade(check, "g1"), 0);

        // The list reloads; a refused appeal offers deleting.
        TestBackend.await(() -> row(list).findViewById(R.id.check_appeal_delete).getVisibility() == View.VISIBLE);
        row(list).findViewById(R.id.check_appeal_delete).performClick();
        confirm();
        ListView rows = list.findViewById(R.id.check_appeal_listview);
        TestBackend.await(() -> rows.getAdapter().getCount() == 0);
        // Deleting removes the appeal from the store as well as from the list.
        assertTrue(backend.store.all("appeals").isEmpty());
    }

    @Test
    public void aScoreAboveTheItemsFullMarksIsNotTakenAndSubmittingKeepsTheGrades() throws Exception {
        DisposeAppealDetailActivity detail = detail(appeals());
        detail.findViewById(R.id.check_appeal_detail_designate).performClick();
        ChangeScoreActivity change = follow(detail, ChangeScoreActivity.class);
        score(change, "61");
        // 61 is over g1's full marks, so a dialog rejects it as soon as it is typed.
        assertEquals("评分值不能大于设定分值", latestDialogMessage());
        AlertDialog tooHigh = ShadowAlertDialog.getLatestAlertDialog();
        change.findViewById(R.id.performance_check_list_bot).performClick();
        // Submitting shows a different dialog: the rejected value left the item unscored, so the
        // screen warns and stays open.
        assertFalse(tooHigh == ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("请注意，有模块未打分！", latestDialogMessage());
        assertFalse(change.isFinishing());

        // Submitted without a changed score, the appeal is handled with the grades as they were.
        ((EditText) detail.findViewById(R.id.check_appeal_detail_detail)).setText("维持原分");
        detail.findViewById(R.id.check_appeal_detail_bot01).performClick();
        confirm();
        TestBackend.await(detail::isFinishing);
        assertEquals(2, appeal.get("status").getAsInt());
        assertEquals(50, grade(check, "g1"), 0);
        // Granting without a changed score keeps g1 at 50 and the total at 80, yet the appeal is
        // still marked status 2.
        assertEquals(80, check.get("grade").getAsDouble(), 0);
    }
}
