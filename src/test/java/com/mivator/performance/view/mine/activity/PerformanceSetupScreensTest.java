package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.widget.TitleBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.mivator.performance.view.mine.activity.SetupTestSupport.ADMIN;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.answer;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.confirm;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.follow;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.intent;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.open;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.row;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.storeSheet;
import static org.junit.Assert.assertEquals;

/** The set-up screens after a real log in of the administrator: sheets, modules, templates. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceSetupScreensTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        SetupTestSupport.logIn();
    }

    @Test
    public void theSheetListShowsTheSheetsAndDeletesOne() throws Exception {
        storeSheet(backend, "销售考核", 60);
        CheckListActivity screen = open(CheckListActivity.class, intent(CheckListActivity.class));
        View sheet = row(screen.findViewById(R.id.check_list_listView), R.id.check_list_child_item_name, "销售考核");
        assertEquals("60分", ((TextView) sheet.findViewById(R.id.check_list_child_item_grades)).getText().toString());
        sheet.findViewById(R.id.check_list_button_delete).performClick();
        confirm();
        TestBackend.await(() -> backend.store.all("checkSheets").isEmpty());
        ExpandableListView list = screen.findViewById(R.id.check_list_listView);
        TestBackend.await(() -> list.getExpandableListAdapter().getGroupCount() == 0);
    }

    @Test
    public void aSheetsModuleIsRenamedAndTheSheetSaved() throws Exception {
        JsonObject stored = storeSheet(backend, "销售考核", 60);
        Intent show = intent(CheckListShowActivity.class).putExtra("listId", stored.get("_id").getAsString())
                .putExtra("partmrntName", "示例科技有限公司");
        CheckListShowActivity sheet = open(CheckListShowActivity.class, show);
        View module = row(sheet.findViewById(R.id.add_check_list_detail_listView), R.id.add_check_module_item_name, "业绩");
        assertEquals("王员工", ((TextView) sheet.findViewById(R.id.add_check_list_detail_person_text)).getText().toString());
        ((EditText) sheet.findViewById(R.id.add_check_list_detail_name)).setText("销售考核(新)");

        module.findViewById(R.id.add_check_module_item_rel).performClick();
        CheckModuleShowActivity edit = follow(sheet, CheckModuleShowActivity.class);
        EditText name = edit.findViewById(R.id.edit_check_list_show_name);
        TestBackend.await(() -> "业绩".equals(name.getText().toString()));
        name.setText("业绩指标");
        ((TitleBarView) edit.findViewById(R.id.edit_check_list_show_title)).getRightTextView().performClick();
        confirm();
        answer(sheet, edit);
        row(sheet.findViewById(R.id.add_check_list_detail_listView), R.id.add_check_module_item_name, "业绩指标");

        ((TitleBarView) sheet.findViewById(R.id.add_check_list_detail_title)).getRightTextView().performClick();
        TestBackend.await(() -> sheet.isFinishing());
        assertEquals("业绩指标", backend.store.all("checkModules").get(0).get("name").getAsString());
        assertEquals("销售考核(新)", backend.store.byId("checkSheets", stored.get("_id").getAsString()).get("name").getAsString());
    }

    @Test
    public void theModuleListCopiesOpensAndDeletesModules() throws Exception {
        storeSheet(backend, "销售考核", 60);
        CheckModuleActivity screen = open(CheckModuleActivity.class, intent(CheckModuleActivity.class));
        ListView list = screen.findViewById(R.id.check_module_listView);
        row(list, R.id.check_module_list_child_item_name, "业绩").findViewById(R.id.check_module_button_copy).performClick();
        View copy = row(list, R.id.check_module_list_child_item_name, "业绩(副本)");
        assertEquals(2, backend.store.all("checkModules").size());

        copy.findViewById(R.id.check_module_list_child_item_name).performClick();
        CheckModuleShowActivity shown = follow(screen, CheckModuleShowActivity.class);
        TextView total = shown.findViewById(R.id.edit_check_list_show_totalscore);
        TestBackend.await(() -> "总分60.0 分".equals(total.getText().toString()));

        copy.findViewById(R.id.check_module_button_delete).performClick();
        confirm();
        TestBackend.await(() -> backend.store.all("checkModules").size() == 1);
    }

    @Test
    public void aTemplateOfTheLibraryBecomesASheetOfTheUsers() throws Exception {
        CheckModuleTemplateActivity library = open(CheckModuleTemplateActivity.class, intent(CheckModuleTemplateActivity.class));
        TestBackend.await(() -> TestScreens.find(R.id.check_template_main_fragment_view) != null);
        RecyclerView cards = TestScreens.find(R.id.check_template_main_fragment_view);
        row(cards, R.id.check_template_main_fragment_item_name, "销售岗位月度考核").performClick();
        CheckTemplateShowActivity template = follow(library, CheckTemplateShowActivity.class);
        row(template.findViewById(R.id.add_check_list_detail_listView), R.id.add_check_module_item_name, "工作态度");

        template.findViewById(R.id.add_check_list_detail_bot).performClick();
        Intent next = TestScreens.next(template);
        JsonObject sheet = backend.store.all("checkSheets").get(0);
        assertEquals(sheet.get("_id").getAsString(), next.getStringExtra("listId"));
        assertEquals(ADMIN, sheet.get("belong_to").getAsString());
        assertEquals("销售岗位月度考核", sheet.get("name").getAsString());
        assertEquals(2, backend.store.all("checkModules").size());
    }
}
