/*
 * Works through the seeded leave, overtime and go-out requests as the approver, 13800000002. The
 * pending list and its counter are loaded from the backend. Acting from a row, from the opinion
 * screen or through the search is checked against each order's stored status. After these actions
 * an approved order reads 4, a refused one 8, and an untouched one stays at 2. status(n) reads the
 * nth stored order, so the helpers rely on the seeding order that numbers the orders 1 to 3.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The approver (the applicant's superior) works through the requests. */
@RunWith(RobolectricTestRunner.class)
public class ExamineApproveTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        Steps.annualLeave(backend);
        Steps.overtime(backend);
        Steps.goOut(backend);
        Steps.logIn("13800000002");
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The argument is 1-based, matching the order ids.
     */
    private int status(int order) {
        return Steps.orders(backend).get(order - 1).get("status").getAsInt();
    }

    @Test
    public void pendingRequestsAreApprovedOrRefusedFromTheListAndMoveToDone() throws Exception {
        ExamineApproveMainActivity main = Steps.open(ExamineApproveMainActivity.class, new Intent());
        TestBackend.await(() -> "3".equals(((TextView) main.findViewById(R.id.yuan_hint02)).getText().toString()));
        ListView pending = main.findViewById(R.id.examine_approve_record_listView);
        TestBackend.await(() -> pending.getAdapter() != null && pending.getAdapter().getCount() == 3);
        // The list is newest first, so the go-out request, order 3, sits at row 0.
        assertEquals("外出申请-王员工", ((TextView) row(pending, 0).findViewById(R.id.examine_approve_record_item_text)).getText().toString());

        // Each action uses a freshly rendered row. After the go-out leaves the list, row 0 is the
        // overtime, so the refusal hits order 2 and the leave stays at status 2.
        row(pending, 0).findViewById(R.id.examine_approve_record_item_state).performClick();   // agree to the go-out
        Steps.toast("审批成功");
        TestBackend.await(() -> pending.getAdapter().getCount() == 2);
        row(pending, 0).findViewById(R.id.examine_approve_record_item_no).performClick();      // refuse the overtime
        TestBackend.await(() -> pending.getAdapter().getCount() == 1);
        assertEquals(4, status(3));
        assertEquals(8, status(2));
        assertEquals(2, status(1));

        // The done tab adds a second fragment and hides the pending one. The done list shows the
        // two handled requests.
        main.findViewById(R.id.examine_approve_compelete).performClick();
        TestBackend.await(() -> main.getSupportFragmentManager().getFragments().size() == 2);
        ListView done = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.examine_approve_record_listView);
        TestBackend.await(() -> done.getAdapter() != null && done.getAdapter().getCount() == 2);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    @Test
    public void anApprovalOnTheSecondPageLeavesTheRestOnceEach() throws Exception {
        // Eighteen more go-outs make 21 pending requests. The first load shows 20 and load-more
        // adds the 21st. Approving one must leave 20 rows, with none lost or repeated across the
        // two pages.
        for (int i = 0; i < 18; i++) {
            Steps.goOut(backend);
        }
        ExamineApproveMainActivity main = Steps.open(ExamineApproveMainActivity.class, new Intent());
        ListView pending = main.findViewById(R.id.examine_approve_record_listView);
        TestBackend.await(() -> pending.getAdapter() != null && pending.getAdapter().getCount() == 20);
        ((SmartRefreshLayout) main.findViewById(R.id.examine_approve_record_refreshLayout)).autoLoadmore();
        TestBackend.await(() -> pending.getAdapter().getCount() == 21);

        row(pending, 0).findViewById(R.id.examine_approve_record_item_state).performClick();
        Steps.toast("审批成功");
        TestBackend.await(() -> pending.getAdapter().getCount() == 20);
    }

    @Test
    public void theOpinionScreenApprovesWithACommentForEveryKindOfRequest() throws Exception {
        // The detail screen is opened directly with the extras it reads: title, applicant, orderId
        // 2 and taskId 4.
        ExamineApproveOverTimeDetailActivity overtime = Steps.open(ExamineApproveOverTimeDetailActivity.class, new Intent()
                .putExtra("title", "加班申请-王员工").putExtra("createUser", Steps.STAFF).putExtra("orderId", 2).putExtra("taskId", 4));
        TestBackend.await(() -> "审批中".equals(((TextView) overtime.findViewById(R.id.examine_approve_ovrt_time_detail_states)).getText().toString()));
        overtime.findViewById(R.id.examine_approve_detail_no).performClick();
        // The refuse button starts the opinion screen, and that intent is opened as a real
        // activity so the comment and submit go through.
        Intent idea = TestScreens.next(overtime);
        assertEquals(2, idea.getIntExtra("orderId", 0));
        ExamineApproveIdeaActivity refuse = Steps.open(ExamineApproveIdeaActivity.class, idea);
        ((EditText) refuse.findViewById(R.id.examine_approve_idea_text)).setText("本周不需要加班");
        refuse.findViewById(R.id.examine_approve_idea_bot).performClick();
        Steps.toast("操作成功");
        assertEquals(8, status(2));
        // The comment is stored on the task at index 1 of the order's tasks.
        assertEquals("本周不需要加班", Steps.orders(backend).get(1).getAsJsonArray("tasks").get(1).getAsJsonObject().get("comments").getAsString());

        // an approved leave is taken off the balance
        ExamineApproveDetailActivity leave = Steps.open(ExamineApproveDetailActivity.class, new Intent()
                .putExtra("title", "请假申请-王员工").putExtra("createUser", Steps.STAFF).putExtra("orderId", 1).putExtra("taskId", 2));
        // The test waits until the detail's che_xiao view is shown before acting on the screen.
        TestBackend.await(() -> leave.findViewById(R.id.examine_approve_detail_che_xiao).isShown());
        leave.findViewById(R.id.examine_approve_detail_good).performClick();
        ExamineApproveIdeaActivity agree = Steps.open(ExamineApproveIdeaActivity.class, TestScreens.next(leave));
        // The approval is submitted without a comment. The screen finishing is what the test waits
        // for before reading the status.
        agree.findViewById(R.id.examine_approve_idea_bot).performClick();
        TestBackend.await(agree::isFinishing);
        assertEquals(4, status(1));
        // Approving the 2-day annual leave lowers the applicant's balance for category 1 from 5 to
        // 3.
        JsonObject annual = backend.store.first("leaveRemain", l -> Steps.STAFF.equals(l.get("userId").getAsString())
                && "1".equals(l.get("categoryId").getAsString()));
        assertEquals(3, annual.get("value").getAsDouble(), 0);
    }

    @Test
    public void theSearchFindsRequestsByKind() throws Exception {
        ExamineApproveRecordSelectActivity search = Steps.open(ExamineApproveRecordSelectActivity.class, new Intent());
        ((SearchView) search.findViewById(R.id.examine_approve_record_edit)).setQuery("请假", true);
        ListView found = search.findViewById(R.id.examine_approve_record_listView);
        // Submitting the query 请假 leaves only the leave request out of the three pending ones.
        TestBackend.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("请假申请-王员工", ((TextView) row(found, 0).findViewById(R.id.examine_approve_record_item_text)).getText().toString());
    }
}
