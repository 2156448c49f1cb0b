/*
 * Drives the check-sheet editor through its real screens under Robolectric and checks what it
 * shows and what it stores in a fresh test backend. The two helpers each walk a child screen and
 * hand its result back to the editor: one picks the assessed person, the other adds a module with
 * one scored indicator. The tests then use the editor's running score, the formula screen's key
 * pad and the stored sheet and module records. Helpers must run in order, with the person picked
 * before modules are added.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.mivator.performance.view.mine.activity.SetupTestSupport.STAFF;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.answer;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.confirm;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.row;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.follow;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.open;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddCheckListDetailActivityTest {
    /**
     * Replaced before every test, so the sheet and module counts read from its store only see what
     * that test saved.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        SetupTestSupport.logIn();
    }

    /**
     * Finds the first adapter item whose string form starts with the text and clicks it, passing
     * the position as the id too and no row view. The prefix match lets a name pick a row that
     * carries more text after it. A missing row fails the test at once instead of leaving the
     * selector open.
     */
    private static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the assessed person in CheckedPersonSelectActivity. */
    private static void pickAssessed(AddCheckListDetailActivity detail, String name) throws Exception {
        detail.findViewById(R.id.add_check_list_detail_rel).performClick();
        CheckedPersonSelectActivity persons = follow(detail, CheckedPersonSelectActivity.class);
        ListView list = persons.findViewById(R.id.country_lvcountry);
        // The selector fills its adapter only after loading, so clicking earlier would find no
        // rows.
        TestBackend.await(() -> list.getAdapter() != null);
        pick(list, name);
        persons.findViewById(R.id.check_person_bot).performClick();
        // Delivers the selector's result to the editor, which is how the chosen name reaches the
        // person field checked by the test.
        answer(detail, persons);
    }

    /** Adds a module scored by the assessed person's leader, with one indicator of the given grade. */
    private void addModule(AddCheckListDetailActivity detail, String name, String grade) throws Exception {
        detail.findViewById(R.id.add_check_list_detail_new).performClick();
        AddCheckModuleActivity module = follow(detail, AddCheckModuleActivity.class);
        ((EditText) module.findViewById(R.id.add_check_module_name)).setText(name);
        module.findViewById(R.id.add_check_module_designate).performClick();
        CheckModuleChoosePersonActivity checker = follow(module, CheckModuleChoosePersonActivity.class);
        // Waits for the checker choices to exist before ticking the leader option; the first test
        // later finds this choice stored as check_person_type 1.
        TestBackend.await(() -> checker.findViewById(R.id.leader_select_rb1) != null);
        ((CheckBox) checker.findViewById(R.id.leader_select_rb1)).setChecked(true);
        checker.findViewById(R.id.choose_copy_person_confirm).performClick();
        answer(module, checker);
        // This opens the indicator dialog, which is not part of the module screen's view tree, so
        // its fields are found through TestScreens.
        module.findViewById(R.id.add_check_module_bot).performClick();
        ((EditText) TestScreens.find(R.id.new_add_score)).setText(grade);
        ((EditText) TestScreens.find(R.id.new_add_index)).setText(name + "完成率");
        TestScreens.find(R.id.new_add_sure).performClick();
        ((TitleBarView) module.findViewById(R.id.add_check_module_title)).getRightTextView().performClick();
        answer(detail, module);
    }

    @Test
    public void aNewSheetIsSavedWithItsPersonModuleAndFormula() throws Exception {
        AddCheckListDetailActivity detail = open(AddCheckListDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCheckListDetailActivity.class));
        ((EditText) detail.findViewById(R.id.add_check_list_detail_name)).setText("销售考核");
        pickAssessed(detail, "王员工");
        assertEquals("王员工", ((TextView) detail.findViewById(R.id.add_check_list_detail_person_text)).getText().toString());

        addModule(detail, "业绩", "60");
        assertEquals("60.0分", ((TextView) detail.findViewById(R.id.add_check_list_detail_score)).getText().toString());

        // The formula: the module's grade at half weight.
        detail.findViewById(R.id.add_check_list_detail_change).performClick();
        NewMakeScoreActivity formula = follow(detail, NewMakeScoreActivity.class);
        // Clears the formula first, then row 0 (the only module) inserts its name, and the keys
        // append ×, 5, 0 and %.
        formula.findViewById(R.id.buttonAc).performClick();
        ListView modules = formula.findViewById(R.id.make_score_listView);
        modules.performItemClick(null, 0, 0);
        for (int key : new int[]{R.id.buttonCheng, R.id.button5, R.id.button0, R.id.buttonBaifen}) {
            formula.findViewById(key).performClick();
        }
        assertEquals("业绩×50%", ((TextView) formula.findViewById(R.id.msg)).getText().toString());
        formula.findViewById(R.id.make_socre_bot_sure).performClick();
        answer(detail, formula);
        // 60 × 50% = 30; once a formula is set the score shows as a bare number, without the
        // suffix seen after adding the module.
        assertEquals("30.0", ((TextView) detail.findViewById(R.id.add_check_list_detail_score)).getText().toString());

        detail.findViewById(R.id.add_check_list_detail_bot).performClick();
        // Saving runs asynchronously, so the test waits for exactly one stored sheet before
        // reading the records.
        TestBackend.await(() -> backend.store.all("checkSheets").size() == 1);
        JsonObject module = backend.store.all("checkModules").get(0);
        JsonObject sheet = backend.store.all("checkSheets").get(0);
        assertEquals("业绩", module.get("name").getAsString());
        assertEquals(1, module.get("check_person_type").getAsInt());
        assertEquals("销售考核", sheet.get("name").getAsString());
        // The stored formula puts the module's id where the name was shown and * for ×, while
        // show_formula puts the module's grade, 60.0, in the same place.
        assertEquals(module.get("_id").getAsString() + "*50%", sheet.get("formula").getAsString());
        assertEquals("60.0*50%", sheet.get("show_formula").getAsString());
        assertEquals(30, sheet.get("total_grade").getAsDouble(), 0);
        // The name picked in the selector is stored as the staff member's id in a one-element
        // array.
        assertEquals("[\"" + STAFF + "\"]", sheet.get("checked_person").toString());
    }

    @Test
    public void modulesAddUpAndADeletedModuleBlocksSavingUntilTheFormulaIsRedone() throws Exception {
        AddCheckListDetailActivity detail = open(AddCheckListDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCheckListDetailActivity.class));
        ((EditText) detail.findViewById(R.id.add_check_list_detail_name)).setText("销售考核");
        pickAssessed(detail, "王员工");
        addModule(detail, "业绩", "60");
        addModule(detail, "态度", "40");
        TextView score = detail.findViewById(R.id.add_check_list_detail_score);
        // Two modules with no formula add up: 60 + 40 = 100.
        assertEquals("100.0分", score.getText().toString());

        row(detail.findViewById(R.id.add_check_list_detail_listView), R.id.add_check_module_item_name, "态度")
                .findViewById(R.id.add_check_module_item_delete).performClick();
        confirm();
        // Deleting the 40 module drops the total back to 60 and shows the warning text that the
        // formula now names a changed module.
        assertEquals("60.0分", score.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.add_check_list_detail_TextView).getVisibility());
        detail.findViewById(R.id.add_check_list_detail_bot).performClick();
        // The save is refused with a toast; the wait is needed because the toast appears after the
        // click has been handled.
        TestBackend.await(() -> "公式中相关考核模块已变更，请重新编辑，再保存！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.store.all("checkSheets").size());
    }
}
