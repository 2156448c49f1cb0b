/*
 * Drives the performance set-up screens and the scheme model under Robolectric to check the rules
 * behind a sheet, each test on a fresh backend after a real administrator log in. The formula test
 * hands the score screen module names, module ids and grades as extras. It checks the shown
 * formula, the computed total, and that a malformed or empty formula is refused. The indicator
 * test rewrites a stored sheet so that its formula halves its one module, adds an indicator
 * through the module screen, and checks that the new module grade flows back through the formula
 * into the sheet total. The publishing test calls issueCheckSheet directly and checks that a
 * repeat for the same sheet, year, month and period is refused while other months or periods
 * succeed.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.model.model.performance.scheme.SchemeModel;
import com.mivator.performance.view.widget.TitleBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the set-up rests on: a sheet's formula and total, one assessment per person and period. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceSetupRulesTest {
    /**
     * Set anew for each test; tests seed sheets into its store directly and read back what the
     * screens saved.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The store is reset before the log in, so no sheets, modules or assessments carry over
        // from another test.
        backend = TestBackend.fresh();
        SetupTestSupport.logIn();
    }

    /**
     * Copies into a java.util.ArrayList because Arrays.asList returns a fixed-size list of another
     * class, which a screen reading the extra as an ArrayList would not get back after parcelling.
     */
    private static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    public void theFormulaScreenNamesTheModulesWorksOutTheTotalAndRefusesAMalformedFormula() throws Exception {
        // The extras describe an existing formula over two modules graded 60 and 40. The stored
        // formula is written with module ids and the shown one with grades.
        Intent edit = intent(NewMakeScoreActivity.class).putExtra("moduleList", list("业绩", "态度"))
                .putExtra("moduleIdList", list("5c00000000000000000000e1", "5c00000000000000000000e2"))
                .putExtra("gradeList", list("60", "40")).putExtra("showFormula", "60*50%+40")
                .putExtra("formula", "5c00000000000000000000e1*50%+5c00000000000000000000e2").putExtra("gradeShow", "70.0");
        // Parcelled, so the screen works on its own copies of the lists, as it would on a device.
        NewMakeScoreActivity screen = open(NewMakeScoreActivity.class, SetupTestSupport.parcelled(edit));
        // Each module id in the formula is shown as the name at the same position of moduleList,
        // and * is shown as ×.
        assertEquals("业绩×50%+态度", ((TextView) screen.findViewById(R.id.msg)).getText().toString());
        screen.findViewById(R.id.buttonDengyu).performClick();
        // Worked through the formula: 60 × 50% = 30, and 30 + 40 = 70.0.
        assertEquals("70.0", ((TextView) screen.findViewById(R.id.score)).getText().toString());

        // Appending + leaves the formula ending in an operator, so saving is refused with a toast;
        // no result is set and the screen stays open.
        screen.findViewById(R.id.buttonJia).performClick();
        screen.findViewById(R.id.make_socre_bot_sure).performClick();
        assertEquals("公式有误，请检查", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getResultIntent());
        assertFalse(screen.isFinishing());

        // AC clears the formula; saving an empty formula gets its own prompt, and the screen still
        // does not finish.
        screen.findViewById(R.id.buttonAc).performClick();
        screen.findViewById(R.id.make_socre_bot_sure).performClick();
        assertEquals("请编辑公式", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aModulesNewIndicatorReworksTheSheetTotalThroughItsFormula() throws Exception {
        // storeSheet gives one module graded 60 and a sheet whose formula is just that module's
        // id. The test then rewrites that sheet to halve the module: 60 × 50% = 30 as the starting
        // total.
        JsonObject stored = storeSheet(backend, "销售考核", 60);
        // The bare formula is the module id, read back here to build the new formula.
        String moduleId = stored.get("formula").getAsString();
        stored.addProperty("formula", moduleId + "*50%");
        stored.addProperty("show_formula", "60*50%");
        stored.addProperty("total_grade", 30);
        CheckListShowActivity sheet = open(CheckListShowActivity.class, intent(CheckListShowActivity.class)
                .putExtra("listId", stored.get("_id").getAsString()).putExtra("partmrntName", "示例科技有限公司"));
        row(sheet.findViewById(R.id.add_check_list_detail_listView), R.id.add_check_module_item_name, "业绩")
                .findViewById(R.id.add_check_module_item_rel).performClick();
        CheckModuleShowActivity module = follow(sheet, CheckModuleShowActivity.class);
        // The add button becomes visible only once the module has loaded, so the test waits for it
        // before clicking.
        TestBackend.await(() -> module.findViewById(R.id.edit_check_list_showedit_check_list_show_bot).getVisibility() == View.VISIBLE);
        module.findViewById(R.id.edit_check_list_showedit_check_list_show_bot).performClick();
        ((EditText) TestScreens.find(R.id.new_add_score)).setText("20");
        ((EditText) TestScreens.find(R.id.new_add_index)).setText("新客户开发");
        TestScreens.find(R.id.new_add_sure).performClick();
        ((TitleBarView) module.findViewById(R.id.edit_check_list_show_title)).getRightTextView().performClick();
        // Saving the module asks for confirmation; answer then hands the module screen's result
        // back to the sheet.
        confirm();
        answer(sheet, module);
        // The sheet total is recomputed through its formula: 80 × 50% = 40.0.
        assertEquals("40.0分", ((TextView) sheet.findViewById(R.id.add_check_list_detail_score)).getText().toString());

        ((TitleBarView) sheet.findViewById(R.id.add_check_list_detail_title)).getRightTextView().performClick();
        TestBackend.await(sheet::isFinishing);
        // stored is the store's own object, so the saved total shows up in it without a fresh
        // lookup.
        assertEquals(40, stored.get("total_grade").getAsDouble(), 0);
        JsonObject saved = backend.store.byId("checkModules", moduleId);
        assertEquals("80.0", saved.get("grades").getAsString());
        // The module now holds the indicator from storeSheet plus the new one.
        assertEquals(2, saved.getAsJsonArray("content_child").size());
    }

    /**
     * Publishes one sheet through the scheme model and blocks until the bean arrives. An error
     * callback fails the test.
     */
    private StartCheckBean publish(String sheet, int period, int year, int month) throws Exception {
        // A one-element array lets the anonymous callback hand its result out, since it can
        // capture only effectively final locals.
        StartCheckBean[] answer = new StartCheckBean[1];
        new SchemeModel(RuntimeEnvironment.getApplication()).issueCheckSheet(year, month, 0, period, ADMIN, list(sheet), "考核",
                new BaseDataBridge.StartCheck() {
                    @Override
                    public void onSuccess(StartCheckBean bean) {
                        answer[0] = bean;
                    }

                    @Override
                    public void onError(String msg) {
                        throw new AssertionError(msg);
                    }
                });
        // Polls until onSuccess has filled the holder.
        TestBackend.await(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void eachPersonGetsOneAssessmentPerSheetAndPeriod() throws Exception {
        String sheet = storeSheet(backend, "销售考核", 60).get("_id").getAsString();
        // The first publication for period 2, month 3 reaches the sheet's single checked person.
        assertEquals("发布成功，共1人", publish(sheet, 2, 2024, 3).getMsg());
        // The same sheet, period, year and month again is refused with a false status and a
        // message.
        StartCheckBean again = publish(sheet, 2, 2024, 3);
        assertFalse(again.isStatus());
        assertEquals("该周期的考核已发布", again.getMsg());
        // Another month of the same period, or another period, counts as a new publication.
        assertEquals("发布成功，共1人", publish(sheet, 2, 2024, 4).getMsg());
        assertEquals("发布成功，共1人", publish(sheet, 4, 2024, 0).getMsg());
        // Three successful publications, one record each for the single checked person; the
        // refused repeat added none.
        assertEquals(3, backend.store.all("checkPerformances").size());

        // Empties the checked persons on the stored sheet in place.
        backend.store.byId("checkSheets", sheet).add("checked_person", new com.google.gson.JsonArray());
        // Month 5 has not been published yet, so the refusal here comes from the empty person list
        // and names the sheet.
        assertEquals("考核表《销售考核》没有被考核人", publish(sheet, 2, 2024, 5).getMsg());
    }
}
