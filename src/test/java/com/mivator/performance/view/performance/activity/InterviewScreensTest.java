/*
 * Tests performance interviews as the administrator. One test writes an interview about a scored
 * result that is chosen through the performance screens in choose mode, then reads it on the
 * detail screen and edits one field. The other adds a field and turns on the photo switch in the
 * interview form template. Each test starts from a fresh backend and a login, and closes every
 * screen afterwards. Fields are RecyclerView rows read by child position, so the tests wait on
 * child counts before touching them.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Switch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.PerformanceTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Performance interviews: writing one about a chosen result, reading and editing it, and the interview form. */
@RunWith(RobolectricTestRunner.class)
public class InterviewScreensTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        logIn("13800000001");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Reads the content editor of the field row at a child position; the row must already be laid
     * out or getChildAt returns null.
     */
    private static EditText field(RecyclerView fields, int row) {
        return (EditText) fields.getChildAt(row).findViewById(R.id.interview_field_item_content);
    }

    @Test
    public void anInterviewAboutAChosenResultIsWrittenReadAndEdited() throws Exception {
        // One module with a single item for the staff member, who then scores it 86.
        JsonObject results = module(backend, "业绩", 4, null, "完成率", 100);
        publish(scheme(backend, "五月考核", 2, sheet(backend, "月度考核表", new String[]{STAFF}, "", results)), "五月考核", 2, 2026, 5, 0);
        score(assessment(backend, STAFF), results, STAFF, "86");
        PerformanceInterviewListActivity list = open(PerformanceInterviewListActivity.class, intent(PerformanceInterviewListActivity.class));
        RecyclerView records = list.findViewById(R.id.performance_interview_rv);
        list.findViewById(R.id.performance_interview_add).performClick();
        CreateInterviewActivity create = follow(list, CreateInterviewActivity.class);
        RecyclerView fields = create.findViewById(R.id.create_interview_module_list);
        // The form's two fields come from the interview template and must be laid out before
        // field() can reach them.
        TestBackend.await(() -> fields.getChildCount() == 2);

        create.findViewById(R.id.create_interview_table).performClick();
        // The table button starts the performance screen with isChoose set; the test opens that
        // intent itself.
        Intent choose = TestScreens.next(create);
        assertTrue(choose.getBooleanExtra("isChoose", false));
        PerformanceActivity chooser = open(PerformanceActivity.class, choose);
        ListView periods = chooser.findViewById(R.id.fragment_performance_listView);
        TestBackend.await(() -> periods.getChildCount() == 1);
        periods.getChildAt(0).findViewById(R.id.fragment_performance_name).performClick();
        RenPersonScoreActivity people = follow(chooser, RenPersonScoreActivity.class);
        ExpandableListView groups = people.findViewById(R.id.performance_check_person_listView);
        // One period row, then one group; expanding the group adds its single person row at child
        // index 1.
        TestBackend.await(() -> groups.getChildCount() == 1);
        groups.expandGroup(0);
        TestBackend.await(() -> groups.getChildCount() == 2);
        groups.getChildAt(1).findViewById(R.id.performance_check_person_list_child_item_rel).performClick();
        // Picking a person finishes both chooser screens and fills the form's person and score
        // lines, with the score shown as a decimal.
        assertTrue(people.isFinishing());
        assertTrue(chooser.isFinishing());
        assertEquals("面谈对象：王员工", text(create.getWindow().getDecorView(), R.id.create_interview_table_person));
        assertEquals("评分：86.0", text(create.getWindow().getDecorView(), R.id.create_interview_table_score));

        create.findViewById(R.id.create_interview_save).performClick();
        // Saving with no content is refused with a toast, and the form stays open.
        assertEquals("请填写面谈内容", ShadowToast.getTextOfLatestToast());
        field(fields, 0).setText("谈了五月的完成率");
        create.findViewById(R.id.create_interview_save).performClick();
        TestBackend.await(create::isFinishing);
        JsonObject stored = backend.store.all("interviews").get(0);
        assertEquals("王员工", stored.get("personName").getAsString());
        assertEquals("谈了五月的完成率", stored.getAsJsonArray("itemList").get(0).getAsJsonObject().get("content").getAsString());

        // The list refreshes to one record after the form closes.
        TestBackend.await(() -> records.getChildCount() == 1);
        assertEquals("面谈对象：王员工", text(records.getChildAt(0), R.id.interview_list_item_person));
        records.getChildAt(0).performClick();
        InterviewDetailActivity detail = follow(list, InterviewDetailActivity.class);
        RecyclerView items = detail.findViewById(R.id.interview_detail_module_rv);
        TestBackend.await(() -> items.getChildCount() == 2);
        assertEquals("谈了五月的完成率", text(items.getChildAt(0), R.id.interview_detail_item_content));
        detail.findViewById(R.id.interview_detail_edit).performClick();
        EditInterviewActivity edit = follow(detail, EditInterviewActivity.class);
        RecyclerView editFields = edit.findViewById(R.id.create_interview_module_list);
        TestBackend.await(() -> editFields.getChildCount() == 2);
        field(editFields, 1).setText("六月跟进新客户");
        edit.findViewById(R.id.create_interview_save).performClick();
        TestBackend.await(edit::isFinishing);
        // The edit screen's result is handed to the detail screen, which then shows the new text
        // in its second row.
        answer(detail, edit);
        TestBackend.await(() -> "六月跟进新客户".equals(text(items.getChildAt(1), R.id.interview_detail_item_content)));
    }

    @Test
    public void theInterviewFormsFieldsAndPhotoSettingAreSaved() throws Exception {
        InterviewTableActivity form = open(InterviewTableActivity.class, intent(InterviewTableActivity.class));
        RecyclerView fields = form.findViewById(R.id.interview_table_fields_rv);
        TestBackend.await(() -> fields.getChildCount() == 2);
        form.findViewById(R.id.interview_table_addFields).performClick();
        form.findViewById(R.id.interview_table_save).performClick();
        // A new, empty field is refused on save, and the added row appears as the third child.
        assertEquals("请输入新字段名称", ShadowToast.getTextOfLatestToast());
        TestBackend.await(() -> fields.getChildCount() == 3);
        ((EditText) fields.getChildAt(2).findViewById(R.id.create_journal_item_name)).setText("下一步计划");
        ((Switch) form.findViewById(R.id.interview_table_photo_switch)).setChecked(true);
        form.findViewById(R.id.interview_table_save).performClick();
        TestBackend.await(form::isFinishing);

        JsonObject template = backend.store.all("interviewTemplates").get(0);
        JsonArray details = template.getAsJsonArray("detailList");
        assertEquals(3, details.size());
        // The first stored field keeps its existing id, the added one is third with its display
        // name, and the switch is stored as hasAttachment 1.
        assertEquals("5c00000000000000000000b2", details.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("下一步计划", details.get(2).getAsJsonObject().get("displayName").getAsString());
        assertEquals(1, template.get("hasAttachment").getAsInt());
    }
}
