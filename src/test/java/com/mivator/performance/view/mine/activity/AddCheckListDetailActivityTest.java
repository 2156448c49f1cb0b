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
    public void theAssessedPersonsArePickedForANewSheet() throws Exception {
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

    }
}
