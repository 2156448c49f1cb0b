package com.mivator.performance.view.mine.activity;

import android.content.Intent;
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

import static com.mivator.performance.view.mine.activity.SetupTestSupport.answer;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.follow;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddCheckListDetailActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        SetupTestSupport.logIn();
    }

    private static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Adds a module scored by the assessed person's leader, with one indicator of the given grade. */
    private void addModule(AddCheckListDetailActivity detail, String name, String grade) throws Exception {
        detail.findViewById(R.id.add_check_list_detail_new).performClick();
        AddCheckModuleActivity module = follow(detail, AddCheckModuleActivity.class);
        ((EditText) module.findViewById(R.id.add_check_module_name)).setText(name);
        module.findViewById(R.id.add_check_module_designate).performClick();
        CheckModuleChoosePersonActivity checker = follow(module, CheckModuleChoosePersonActivity.class);
        TestBackend.await(() -> checker.findViewById(R.id.leader_select_rb1) != null);
        ((CheckBox) checker.findViewById(R.id.leader_select_rb1)).setChecked(true);
        checker.findViewById(R.id.choose_copy_person_confirm).performClick();
        answer(module, checker);
        module.findViewById(R.id.add_check_module_bot).performClick();
        ((EditText) TestScreens.find(R.id.new_add_score)).setText(grade);
        ((EditText) TestScreens.find(R.id.new_add_index)).setText(name + "完成率");
        TestScreens.find(R.id.new_add_sure).performClick();
        ((TitleBarView) module.findViewById(R.id.add_check_module_title)).getRightTextView().performClick();
        answer(detail, module);
    }

    @Test
    public void aSheetIsMadeFromPickedPersonsModulesAndItsFormula() throws Exception {
        AddCheckListDetailActivity detail = open(AddCheckListDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCheckListDetailActivity.class));
        detail.findViewById(R.id.add_check_list_detail_rel).performClick();
        CheckedPersonSelectActivity persons = follow(detail, CheckedPersonSelectActivity.class);
        ListView list = persons.findViewById(R.id.country_lvcountry);
        TestBackend.await(() -> list.getAdapter() != null);
        pick(list, "王员工");
        persons.findViewById(R.id.check_person_bot).performClick();
        answer(detail, persons);
        assertEquals("王员工", ((TextView) detail.findViewById(R.id.add_check_list_detail_person_text)).getText().toString());

        addModule(detail, "业绩", "60");
        addModule(detail, "态度", "40");
        assertEquals("100.0分", ((TextView) detail.findViewById(R.id.add_check_list_detail_score)).getText().toString());

        // The formula: 业绩 × 80% + 态度.
        detail.findViewById(R.id.add_check_list_detail_change).performClick();
        NewMakeScoreActivity formula = follow(detail, NewMakeScoreActivity.class);
        formula.findViewById(R.id.buttonAc).performClick();
        ListView modules = formula.findViewById(R.id.make_score_listView);
        pick(modules, "业绩");
        for (int key : new int[]{R.id.buttonCheng, R.id.button8, R.id.button0, R.id.buttonBaifen, R.id.buttonJia}) {
            formula.findViewById(key).performClick();
        }
        pick(modules, "态度");
        assertEquals("业绩×80%+态度", ((TextView) formula.findViewById(R.id.msg)).getText().toString());
        formula.findViewById(R.id.make_socre_bot_sure).performClick();
        answer(detail, formula);
        assertEquals("88.0", ((TextView) detail.findViewById(R.id.add_check_list_detail_score)).getText().toString());

        ((EditText) detail.findViewById(R.id.add_check_list_detail_name)).setText("销售部月度考核");
        detail.findViewById(R.id.add_check_list_detail_bot).performClick();
        TestBackend.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());

        JsonObject sheet = backend.store.by("checkSheets", "name", "销售部月度考核");
        String performanceId = backend.store.by("checkModules", "name", "业绩").get("_id").getAsString();
        String attitudeId = backend.store.by("checkModules", "name", "态度").get("_id").getAsString();
        assertEquals(performanceId + "*80%+" + attitudeId, sheet.get("formula").getAsString());
        assertEquals("60*80%+40", sheet.get("show_formula").getAsString());
        assertEquals(88.0, sheet.get("total_grade").getAsDouble(), 0);
        assertEquals("[\"" + SetupTestSupport.STAFF + "\"]", sheet.get("checked_person").toString());
        assertEquals(1, backend.store.by("checkModules", "name", "业绩").get("check_person_type").getAsInt());
    }
}
