/*
 * Drives the administrator's approval-process editor through Robolectric against a fresh in-memory
 * backend, checking both what the screens show and what lands in the backend's store. Each test
 * logs in through the Mine tab and opens the process list, and most go on through leaveProcess to
 * the editor of the process whose id is 1. A test then follows each screen the current one starts,
 * fills it, saves through its title bar and hands the result back to the caller with answer.
 * Stored steps are read back as the workList of one entry in the process's wacList array, so the
 * assertions depend on the order of branches in that array.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.fragment.AdminMineSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.ProcessRoutes;

import static com.mivator.performance.view.home.fragment.AdminMineSteps.ADMIN;
import static com.mivator.performance.view.home.fragment.AdminMineSteps.STAFF;
import static com.mivator.performance.view.home.fragment.AdminMineSteps.follow;
import static com.mivator.performance.view.home.fragment.AdminMineSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Setting up approval processes from the administrator's Mine tab, after a real log in. */
@RunWith(RobolectricTestRunner.class)
public class ExamineApproveActivityTest {
    /**
     * User id the tests expect as the first approver of the staff member's request, and as the
     * second id in the operator list after members are picked. It is compared as text inside a
     * JSON array and inside a comma-joined list.
     */
    private static final String HEAD = "5c00000000000000000000a2";
    /**
     * Replaced before every test, so store changes made by one test never reach the next; tests
     * read and change its store directly as well as through the screens.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The first test relies on the process with id 1 having no wacList until a step is saved
        // successfully.
        backend = TestBackend.fresh();
    }

    /** The editor of the leave process, opened from the process list. */
    private NewApprovalProcessDetailActivity leaveProcess() throws Exception {
        // Logs in by phone number as the administrator and opens the approval list from the Mine
        // tab's entry.
        ExamineApproveActivity list = open(AdminMineSteps.mineTab("13800000001"), R.id.fragment_examine_approve, ExamineApproveActivity.class);
        ListView rows = list.findViewById(R.id.approval_process_listView);
        // The list fills from the backend asynchronously; waiting for exactly five rows also pins
        // the fixture's process count, and the leave process must be row 0.
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        // getView with a null convertView inflates a fresh row bound to position 0, which is then
        // passed to performItemClick as the clicked view.
        View leave = rows.getAdapter().getView(0, null, rows);
        assertEquals("请假", ((TextView) leave.findViewById(R.id.approval_process_item_text)).getText().toString());
        rows.performItemClick(leave, 0, 0);
        NewApprovalProcessDetailActivity map = follow(list, NewApprovalProcessDetailActivity.class);
        // The step list only exists once the editor has loaded the process, so callers can read
        // steps straight away.
        TestBackend.await(() -> map.findViewById(R.id.approval_process_listView) != null);
        return map;
    }

    private static ListView steps(Activity map) {
        return map.findViewById(R.id.approval_process_listView);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void answer(Activity caller, Activity finished) {
        // The caller started the finished screen for a result; the recorded intent is paired with
        // the finished screen's result code and data and delivered to the caller, which
        // Robolectric does not do on its own.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Clicks the row of the list whose text view shows the text. */
    private static void clickRow(ListView list, int textId, int clickId, String text) {
        ListAdapter adapter = list.getAdapter();
        // Rows are inflated fresh for each position instead of being read from on-screen children,
        // so rows outside the viewport are found too. The first matching row wins, its clickId
        // view is clicked rather than the row itself, and a missing text fails the test.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                row.findViewById(clickId).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void save(Activity screen, int titleId) {
        // The save action is the right text of the title bar found inside the view with titleId;
        // idling the main looper afterwards runs what the click posted, such as the toast checked
        // next.
        screen.findViewById(titleId).findViewById(R.id.titleBar_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonArray storedSteps(int branch) {
        // Reads the process with id 1 straight from the store; branch indexes its wacList, each
        // entry of which holds a workList of steps.
        JsonObject process = backend.store.first("processes", p -> p.get("id").getAsInt() == 1);
        return process.getAsJsonArray("wacList").get(branch).getAsJsonObject().getAsJsonArray("workList");
    }

    @Test
    public void aStepAddedWithARoleIsSavedAndItsHoldersApprove() throws Exception {
        // Gives the administrator the role id that is later picked, so the role's holders resolve
        // to the administrator when the route is computed at the end.
        backend.store.byId("users", ADMIN).add("roles", new JsonParser().parse("[\"5c0000000000000000000f01\"]"));
        NewApprovalProcessDetailActivity map = leaveProcess();
        // The default branch starts with three steps; a successful save makes four, with the new
        // one at index 2.
        assertEquals(3, steps(map).getAdapter().getCount());
        map.findViewById(R.id.approval_process_add).performClick();
        ApprovalProcessTacheActivity tache = follow(map, ApprovalProcessTacheActivity.class);
        ((EditText) tache.findViewById(R.id.approval_process_tahce_edit)).setText("人事复核");
        // Without an approver the step is not saved.
        save(tache, R.id.approval_process_tahce_title);
        // A name with no approver is refused with a toast, and nothing reaches the store.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.store.first("processes", p -> p.get("id").getAsInt() == 1).has("wacList"));

        tache.findViewById(R.id.approval_process_tahce_rel).performClick();
        ApprovalProcessPersonActivity person = follow(tache, ApprovalProcessPersonActivity.class);
        person.findViewById(R.id.approval_process_role).performClick();
        TestBackend.await(() -> person.findViewById(R.id.approval_process_role_list) != null);
        ExpandableListView roles = person.findViewById(R.id.approval_process_role_list);
        // Role groups load asynchronously; two are expected, and the one at flat position 1 is
        // picked.
        TestBackend.await(() -> roles.getExpandableListAdapter() != null && roles.getExpandableListAdapter().getGroupCount() == 2);
        roles.performItemClick(null, 1, 0);
        save(person, R.id.approval_process_tahce_title);
        // Without this hand-back the step screen would not show the picked role's name and its
        // save would lack an approver.
        answer(tache, person);
        assertEquals("人事", text(tache, R.id.approval_process_tahce_rel_text));
        save(tache, R.id.approval_process_tahce_title);
        // The step screen finishes only after the backend has accepted the update.
        TestBackend.await(tache::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        JsonArray saved = storedSteps(0);
        assertEquals(4, saved.size());
        // The new step sits third of four, one ahead of the last stored step.
        JsonObject added = saved.get(2).getAsJsonObject();
        assertEquals("人事复核", added.get("name").getAsString());
        // Type code expected for a step whose approver is a role; operator holds the role id, not
        // user ids.
        assertEquals(16, added.get("type").getAsInt());
        assertEquals("5c0000000000000000000f01", added.get("operator").getAsString());
        // A request of the staff member now goes to his leader, then to the holders of the role.
        List<JsonObject> approval = ProcessRoutes.approvalSteps(backend.store,
                backend.store.first("processes", p -> p.get("id").getAsInt() == 1), backend.store.byId("users", STAFF), new JsonObject());
        // The first routed step goes to HEAD; the second resolves the role to the administrator
        // only because of the role added at the start of the test.
        assertEquals("[\"" + HEAD + "\"]", approval.get(0).get("operators").toString());
        assertEquals("[\"" + ADMIN + "\"]", approval.get(1).get("operators").toString());
    }

    @Test
    public void theLeadersStepBecomesTheMembersPickedForIt() throws Exception {
        NewApprovalProcessDetailActivity map = leaveProcess();
        // Row 1 is the middle of the three default steps; its person button opens the step screen
        // already labelled with the applicant's direct leader.
        steps(map).getAdapter().getView(1, null, steps(map)).findViewById(R.id.approval_process_person).performClick();
        ApprovalProcessTacheActivity tache = follow(map, ApprovalProcessTacheActivity.class);
        assertEquals("申请者的直属领导", text(tache, R.id.approval_process_tahce_rel_text));
        tache.findViewById(R.id.approval_process_tahce_rel).performClick();
        ApprovalProcessPersonActivity person = follow(tache, ApprovalProcessPersonActivity.class);
        TestBackend.await(() -> person.findViewById(R.id.charge_person_right) != null);
        // Editing an existing leader step shows the picker's right-side control once the picker
        // has loaded.
        assertEquals(View.VISIBLE, person.findViewById(R.id.charge_person_right).getVisibility());

        person.findViewById(R.id.approval_process_tahce_member).performClick();
        TestBackend.await(() -> person.findViewById(R.id.country_lvcountry) != null);
        ListView people = person.findViewById(R.id.country_lvcountry);
        // Three members load; two are ticked by name through each row's check view.
        TestBackend.await(() -> people.getAdapter() != null && people.getAdapter().getCount() == 3);
        clickRow(people, R.id.check_person_list_child_item_name, R.id.check_person_list_child_item_rel, "张人事");
        clickRow(people, R.id.check_person_list_child_item_name, R.id.check_person_list_child_item_rel, "李主管");
        save(person, R.id.approval_process_tahce_title);
        answer(tache, person);
        // The picked names show comma-joined on the step screen, while the store keeps the
        // matching user ids comma-joined.
        assertEquals("张人事,李主管", text(tache, R.id.approval_process_tahce_rel_text));
        save(tache, R.id.approval_process_tahce_title);
        TestBackend.await(tache::isFinishing);

        JsonObject changed = storedSteps(0).get(1).getAsJsonObject();
        // Editing changes the step's type to 32, against 16 for a role step, and adds no step, so
        // the branch still holds three.
        assertEquals(32, changed.get("type").getAsInt());
        assertEquals(ADMIN + "," + HEAD, changed.get("operator").getAsString());
        assertEquals(3, storedSteps(0).size());
    }

    @Test
    public void aConditionBranchIsSavedWithItsLeaveTypeAndDuration() throws Exception {
        NewApprovalProcessDetailActivity map = leaveProcess();
        // Adds a condition branch, unlike the step-add button used in the first test.
        map.findViewById(R.id.activity_edit_map_add).performClick();
        ApprovalProcessConditionActivity condition = follow(map, ApprovalProcessConditionActivity.class);
        condition.findViewById(R.id.approval_process_condition_rels).performClick();
        VacationSelectActivity vacation = follow(condition, VacationSelectActivity.class);
        ListView kinds = vacation.findViewById(R.id.vacation_select_listView);
        // Three leave kinds load; one is ticked by name, saved, and handed back to the condition
        // screen.
        TestBackend.await(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 3);
        clickRow(kinds, R.id.check_person_list_child_item_name, R.id.check_person_list_child_item_rel, "年假");
        save(vacation, R.id.vacation_select_title);
        answer(condition, vacation);
        assertEquals("年假", text(condition, R.id.approval_process_condition_rels_text));
        condition.findViewById(R.id.approval_process_condition_time).performClick();
        // The comparison choice is not one of the condition screen's own views, so
        // TestScreens.find looks it up; greater-or-equal is picked and 3 is typed as the duration.
        TestScreens.find(R.id.condition_select_big_equal).performClick();
        ((EditText) condition.findViewById(R.id.approval_process_condition_date)).setText("3");
        save(condition, R.id.approval_process_condition_title);
        TestBackend.await(condition::isFinishing);

        JsonObject process = backend.store.first("processes", p -> p.get("id").getAsInt() == 1);
        JsonArray branches = process.getAsJsonArray("wacList");
        // Two entries are saved: the default branch with an empty conditionList first, then the
        // new branch.
        assertEquals(2, branches.size());
        assertEquals(0, branches.get(0).getAsJsonObject().getAsJsonArray("conditionList").size());
        // JsonObject equality ignores key order but array order counts, so the leave-kind
        // condition must come before the duration condition; the picked kind is stored as value
        // "1" and the duration as "3".
        assertEquals(new JsonParser().parse("[{\"symbol\":128,\"property\":\"category_id\",\"propertyType\":\"varchar\",\"value\":\"1\",\"flag\":2},"
                        + "{\"symbol\":32,\"property\":\"duration\",\"propertyType\":\"double\",\"value\":\"3\",\"flag\":2}]"),
                branches.get(1).getAsJsonObject().get("conditionList"));
        // The editor reloads with the new branch to pick.
        RecyclerView branchList = map.findViewById(R.id.activity_edit_map_view);
        // The editor reloads by itself after the save; waiting for two branches lets the fragment
        // checks see the finished reload.
        TestBackend.await(() -> branchList.getAdapter().getItemCount() == 2);
        // One pane a branch, of this load only, and one of them shown.
        map.getSupportFragmentManager().executePendingTransactions();
        List<Fragment> panes = map.getSupportFragmentManager().getFragments();
        assertEquals(2, panes.size());
        assertEquals(1, panes.stream().filter(pane -> !pane.isHidden()).count());
    }

    @Test
    public void aProcessThatFailedToLoadHasNoBranchToAddTo() throws Exception {
        ExamineApproveActivity list = open(AdminMineSteps.mineTab("13800000001"), R.id.fragment_examine_approve, ExamineApproveActivity.class);
        ListView rows = list.findViewById(R.id.approval_process_listView);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        // The leave process is gone by the time it is opened.
        backend.store.first("processes", p -> p.get("id").getAsInt() == 1).addProperty("id", 99);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        NewApprovalProcessDetailActivity map = follow(list, NewApprovalProcessDetailActivity.class);
        TestBackend.await(() -> "流程不存在".equals(ShadowToast.getTextOfLatestToast()));
        map.findViewById(R.id.activity_edit_map_add).performClick();
        // With no process loaded, the add-branch button starts no screen.
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void aRefusedBranchDeleteKeepsTheBranchesAsStored() throws Exception {
        // Three-step template in which %1$d fills every flag with the same number: 1 for the
        // default branch and 2 for the conditional one.
        String steps = "[{\"name\":\"发起人\",\"type\":2,\"operator\":\"\",\"signType\":2,\"flag\":%1$d},"
                + "{\"name\":\"直属领导审批\",\"type\":4,\"operator\":\"\",\"signType\":2,\"flag\":%1$d},"
                + "{\"name\":\"结束\",\"type\":1,\"operator\":\"\",\"signType\":2,\"flag\":%1$d}]";
        JsonObject process = backend.store.first("processes", p -> p.get("id").getAsInt() == 1);
        // Stores two branches up front, the default one without conditions and a second with a
        // duration condition, so the editor opens with two.
        process.add("wacList", new JsonParser().parse("[{\"workList\":" + String.format(steps, 1) + ",\"conditionList\":[]},"
                + "{\"workList\":" + String.format(steps, 2) + ",\"conditionList\":"
                + "[{\"symbol\":32,\"property\":\"duration\",\"propertyType\":\"double\",\"value\":\"3\",\"flag\":2}]}]"));
        NewApprovalProcessDetailActivity map = leaveProcess();
        RecyclerView branchList = map.findViewById(R.id.activity_edit_map_view);
        TestBackend.await(() -> branchList.getAdapter().getItemCount() == 2);
        // Pane of the default branch; its visibility shows whether the default branch is the
        // picked one.
        View defaultPane = map.findViewById(R.id.activity_edit_map_rel);

        // The second branch's delete is refused: the process now belongs to another company.
        branchList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Changing createBy after the branch was picked makes the backend refuse the delete, which
        // is confirmed with the dialog's negative button.
        process.addProperty("createBy", "5c00000000000000000000ff");
        save(map, R.id.activity_edit_map_title);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.await(() -> "流程不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The stored branches come back, with the default one picked.
        TestBackend.await(() -> defaultPane.getVisibility() == View.VISIBLE);

        // Picking the second branch again and deleting it removes it, not the default one.
        process.addProperty("createBy", ADMIN);
        // The reload picked the default branch, so the second branch is picked again before
        // deleting.
        branchList.findViewHolderForAdapterPosition(1).itemView.performClick();
        save(map, R.id.activity_edit_map_title);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.await(() -> process.getAsJsonArray("wacList").size() == 1);
        // The branch left has no conditions, so the default branch survived and the conditional
        // one was removed.
        assertEquals(0, process.getAsJsonArray("wacList").get(0).getAsJsonObject().getAsJsonArray("conditionList").size());
    }
}
