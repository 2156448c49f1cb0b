/*
 * Checks the request detail screens against three seeded requests. Orders 1, 2 and 3 are the
 * annual leave, overtime and go-out requests that setUp creates in that order, which is why the
 * tests open them by those ids. Each test logs in by phone number, opens a screen with an orderId
 * extra and waits for its status or title text to appear. It then reads labels or acts through
 * Steps helpers. The revoke checks also read the orders held in the backend store, so what the
 * screen shows is tied to the stored status.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.apply.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplyDetailActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test keeps the order ids starting at 1, and the ids used below
        // rely on the three seeding calls running in this order.
        backend = TestBackend.fresh();
        Steps.annualLeave(backend);
        Steps.overtime(backend);
        Steps.goOut(backend);
    }

    /**
     * Casts the view to TextView, so the id must name a TextView or the cast throws.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theApplicantSeesTheRequestAndRevokesIt() throws Exception {
        // 13800000003 is the applicant who owns order 1. The third test logs in as 13800000002 to
        // show that another user is refused.
        Steps.logIn("13800000003");
        ApplyDetailActivity detail = Steps.open(ApplyDetailActivity.class, new Intent().putExtra("orderId", "1"));
        TestBackend.await(() -> "等待审批".equals(text(detail, R.id.apply_detail_states)));
        assertEquals("请假类型：年假", text(detail, R.id.apply_detail_form));
        assertEquals("开始时间：2030-03-04", text(detail, R.id.apply_detail_time));
        assertEquals("请假时长：2.0天", text(detail, R.id.apply_detail_time02));
        ListView steps = detail.findViewById(R.id.apply_detail_listView);
        // The approval is expected at position 1 of two entries. It is rendered straight through
        // the adapter, so the ListView needs no layout pass.
        assertEquals(2, steps.getAdapter().getCount());
        View approval = steps.getAdapter().getView(1, null, steps);
        assertEquals("李主管", ((TextView) approval.findViewById(R.id.apply_detail_item_text)).getText().toString());
        assertEquals("审批中", ((TextView) approval.findViewById(R.id.apply_detail_item_idea)).getText().toString());

        // Revoking goes through the confirmation popup's confirm button. Afterwards the stored
        // status reads 16, which the reopened screen shows as 审批撤销.
        detail.findViewById(R.id.apply_detail_che_xiao).performClick();
        click(R.id.make_soce_popWindow_confirm);
        Steps.toast("撤销成功");
        assertEquals(16, Steps.orders(backend).get(0).get("status").getAsInt());

        // A fresh detail screen loads the revoked order again, so the test sees what a new load
        // shows: the revoked text and a hidden revoke button.
        ApplyDetailActivity again = Steps.open(ApplyDetailActivity.class, new Intent().putExtra("orderId", "1"));
        TestBackend.await(() -> "审批撤销".equals(text(again, R.id.apply_detail_states)));
        assertEquals(View.GONE, again.findViewById(R.id.apply_detail_che_xiao).getVisibility());
    }

    @Test
    public void overtimeAndGoOutDetailsLabelTheirTimes() throws Exception {
        Steps.logIn("13800000003");
        // Overtime and go-out orders open their own detail activities. Overtime shows its duration
        // in hours, and go-out shows full date-times for its start and end.
        ApplyOverTimeDetailActivity overtime = Steps.open(ApplyOverTimeDetailActivity.class, new Intent().putExtra("orderId", "2"));
        TestBackend.await(() -> "加班申请".equals(text(overtime, R.id.apply_over_time_detail_text)));
        assertEquals("加班时长：2.5小时", text(overtime, R.id.apply_over_time_detail_time02));

        ApplyGoOutDetailActivity goOut = Steps.open(ApplyGoOutDetailActivity.class, new Intent().putExtra("orderId", "3"));
        TestBackend.await(() -> "外出申请".equals(text(goOut, R.id.apply_go_out_detail_text)));
        assertEquals("开始时间：2030-03-06 09:00:00", text(goOut, R.id.apply_go_out_detail_time));
        assertEquals("结束时间：2030-03-06 12:00:00", text(goOut, R.id.apply_go_out_detail_time01));
    }

    @Test
    public void onlyTheApplicantRevokesAndOnlyWhileItWaits() throws Exception {
        // 13800000002 is not the applicant, so the revoke is refused and the stored status stays
        // at 2, the value the screen shows as 等待审批.
        Steps.logIn("13800000002");
        ApplyDetailActivity notMine = Steps.open(ApplyDetailActivity.class, new Intent().putExtra("orderId", "1"));
        TestBackend.await(() -> "等待审批".equals(text(notMine, R.id.apply_detail_states)));
        notMine.findViewById(R.id.apply_detail_che_xiao).performClick();
        click(R.id.make_soce_popWindow_confirm);
        Steps.toast("只有申请人可以撤销");
        assertEquals(2, Steps.orders(backend).get(0).get("status").getAsInt());

        // Approval is simulated by writing into the store: result 4 on the task at index 1 and
        // status 4 on the order. The screen then shows 审批通过, hides the revoke button and keeps the
        // step list visible.
        backend.store.all("orders").get(0).getAsJsonArray("tasks").get(1).getAsJsonObject().addProperty("result", 4);
        backend.store.all("orders").get(0).addProperty("status", 4);
        Steps.logIn("13800000003");
        ApplyDetailActivity approved = Steps.open(ApplyDetailActivity.class, new Intent().putExtra("orderId", "1"));
        TestBackend.await(() -> "审批通过".equals(text(approved, R.id.apply_detail_states)));
        assertEquals(View.GONE, approved.findViewById(R.id.apply_detail_che_xiao).getVisibility());
        assertTrue(approved.findViewById(R.id.apply_detail_listView).isShown());
    }
}
