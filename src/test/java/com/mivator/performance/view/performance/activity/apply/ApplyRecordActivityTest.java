/*
 * Lists the applicant's own requests, the requests of one type, and an approver's view of the
 * applicant's requests. The data is the seeded annual leave as order 1 and overtime as order 2.
 * The main list is newest first, so overtime is at row 0. Clicking a row opens the detail screen
 * with the order id and the break start time that the record screen has loaded.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApplyRecordActivityTest {

    /**
     * Renders one row through the adapter and reads one of its views, so the id must name a
     * TextView in that row.
     */
    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myRequestsAreListedNewestFirstAndByType() throws Exception {
        Backend backend = TestBackend.fresh();
        Steps.annualLeave(backend);
        Steps.overtime(backend);
        Steps.logIn("13800000003");

        ApplyRecordActivity records = Steps.open(ApplyRecordActivity.class, new Intent());
        ListView list = records.findViewById(R.id.apply_record_listView);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("加班申请", row(list, 0, R.id.approval_record_item_text));
        assertEquals("请假申请", row(list, 1, R.id.approval_record_item_text));
        assertEquals("等待审批", row(list, 1, R.id.apply_record_item_state));
        // The row is clicked only once breakStartTimes is non-zero, because the detail intent
        // carries that value. It must equal 12:00 parsed as a time of day.
        TestBackend.await(() -> (long) ReflectionHelpers.getField(records, "breakStartTimes") != 0);
        // Row 1 is the older leave request, so the detail screen opens order 1.
        list.performItemClick(null, 1, 1);
        Intent detail = TestScreens.next(records);
        assertEquals(ApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("orderId"));
        assertEquals(new SimpleDateFormat("HH:mm").parse("12:00").getTime(), detail.getLongExtra("breakStartTimes", 0));

        // type 2 selects leave requests, the same number that leave orders store as their type.
        ApplyRecordHistoryActivity leaves = Steps.open(ApplyRecordHistoryActivity.class, new Intent().putExtra("type", 2));
        ListView leaveList = leaves.findViewById(R.id.apply_record_listView);
        TestBackend.await(() -> leaveList.getAdapter() != null && leaveList.getAdapter().getCount() == 1);
        assertEquals("请假类型：年假", row(leaveList, 0, R.id.apply_record_item_time02));

        // the approver looks at the applicant's overtime
        Steps.logIn("13800000002");
        // type 4 and the applicant passed as personnel narrow the approver's view to the single
        // overtime request.
        ApplyRecordHistorysActivity theirs = Steps.open(ApplyRecordHistorysActivity.class,
                new Intent().putExtra("type", 4).putExtra("personnel", Steps.STAFF));
        ListView theirList = theirs.findViewById(R.id.apply_record_listView);
        TestBackend.await(() -> theirList.getAdapter() != null && theirList.getAdapter().getCount() == 1);
        assertEquals("加班申请", row(theirList, 0, R.id.approval_record_item_text));
    }
}
