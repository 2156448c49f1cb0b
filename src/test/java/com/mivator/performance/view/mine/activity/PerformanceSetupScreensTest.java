/*
 * Drives the administrator's set-up screens under Robolectric, each test on a fresh backend that
 * is mostly seeded by storeSheet with one module and one sheet over it. A test opens a screen from
 * an intent, a home tile or the Mine hub, then drives it by clicks. It follows each started screen
 * with follow, hands results back with answer and accepts dialogs with confirm. It then waits on
 * the backend store for the saved records. The tests cover the sheet and module lists (delete,
 * copy, rename, permissions), the template library, publishing and editing schemes, and the
 * default score setting. Several waits watch fields of a JsonObject taken from the store earlier,
 * so they rely on the store updating those objects in place.
 */
package com.mivator.performance.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivator.performance.view.home.activity.PerformanceModulePermissionActivity;
import com.mivator.performance.view.home.fragment.AdminMineSteps;
import com.mivator.performance.view.home.fragment.HomeTiles;
import com.mivator.performance.view.performance.activity.PerformanceListActivity;
import com.mivator.performance.view.performance.activity.PersonSelectPerformanceActivity;
import com.mivator.performance.view.scheme.activity.CheckSchemeActivity;
import com.mivator.performance.view.scheme.activity.ChooseCheckSheetActivity;
import com.mivator.performance.view.scheme.activity.ConfirmSchemeActivity;
import com.mivator.performance.view.widget.TitleBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import backend.Backend;

import static com.mivator.performance.view.mine.activity.SetupTestSupport.ADMIN;
import static com.mivator.performance.view.mine.activity.SetupTestSupport.STAFF;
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
    /**
     * Set anew for each test; tests seed the store directly and check what the screens wrote to
     * it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh store and a real log in for every test, so no records carry over.
        backend = TestBackend.fresh();
        SetupTestSupport.logIn();
    }

    @Test
    public void theSheetListShowsTheSheetsAndDeletesOne() throws Exception {
        storeSheet(backend, "销售考核", 60);
        CheckListActivity screen = open(CheckListActivity.class, intent(CheckListActivity.class));
        // row waits until the row appears, because the list fills only after its data has loaded.
        View sheet = row(screen.findViewById(R.id.check_list_listView), R.id.check_list_child_item_name, "销售考核");
        // The grade column shows the sheet's total_grade of 60 followed by 分.
        assertEquals("60分", ((TextView) sheet.findViewById(R.id.check_list_child_item_grades)).getText().toString());
        sheet.findViewById(R.id.check_list_button_delete).performClick();
        // Deleting asks for confirmation; the delete goes through only after the positive button.
        confirm();
        // The wait is done twice: first for the record to leave the store, then for the list to
        // refresh to zero groups.
        TestBackend.await(() -> backend.store.all("checkSheets").isEmpty());
        ExpandableListView list = screen.findViewById(R.id.check_list_listView);
        TestBackend.await(() -> list.getExpandableListAdapter().getGroupCount() == 0);
    }

    @Test
    public void aSheetsModuleIsRenamedAndTheSheetSaved() throws Exception {
        JsonObject stored = storeSheet(backend, "销售考核", 60);
        Intent show = intent(CheckListShowActivity.class).putExtra("listId", stored.get("_id").getAsString())
                .putExtra("partmrntName", "示例科技有限公司");
        // The sheet screen needs the sheet id; the department name is passed as a separate extra.
        CheckListShowActivity sheet = open(CheckListShowActivity.class, show);
        View module = row(sheet.findViewById(R.id.add_check_list_detail_listView), R.id.add_check_module_item_name, "业绩");
        // The person field shows the name of the sheet's one checked person.
        assertEquals("王员工", ((TextView) sheet.findViewById(R.id.add_check_list_detail_person_text)).getText().toString());
        ((EditText) sheet.findViewById(R.id.add_check_list_detail_name)).setText("销售考核(新)");

        // Tapping the module row starts the module screen for a result, which the test then opens
        // with follow.
        module.findViewById(R.id.add_check_module_item_rel).performClick();
        CheckModuleShowActivity edit = follow(sheet, CheckModuleShowActivity.class);
        EditText name = edit.findViewById(R.id.edit_check_list_show_name);
        // The test waits for the module's name to load before overwriting it, so the load cannot
        // replace the typed name.
        TestBackend.await(() -> "业绩".equals(name.getText().toString()));
        name.setText("业绩指标");
        ((TitleBarView) edit.findViewById(R.id.edit_check_list_show_title)).getRightTextView().performClick();
        confirm();
        // Handing the result back makes the sheet list show the new module name, checked by the
        // next row lookup.
        answer(sheet, edit);
        row(sheet.findViewById(R.id.add_check_list_detail_listView), R.id.add_check_module_item_name, "业绩指标");

        ((TitleBarView) sheet.findViewById(R.id.add_check_list_detail_title)).getRightTextView().performClick();
        TestBackend.await(() -> sheet.isFinishing());
        // get(0) is the module from storeSheet, the only one in the store.
        assertEquals("业绩指标", backend.store.all("checkModules").get(0).get("name").getAsString());
        assertEquals("销售考核(新)", backend.store.byId("checkSheets", stored.get("_id").getAsString()).get("name").getAsString());
    }

    @Test
    public void theModuleListCopiesOpensAndDeletesModules() throws Exception {
        storeSheet(backend, "销售考核", 60);
        CheckModuleActivity screen = open(CheckModuleActivity.class, intent(CheckModuleActivity.class));
        ListView list = screen.findViewById(R.id.check_module_listView);
        // Copying adds a second module named with the suffix (副本).
        row(list, R.id.check_module_list_child_item_name, "业绩").findViewById(R.id.check_module_button_copy).performClick();
        View copy = row(list, R.id.check_module_list_child_item_name, "业绩(副本)");
        assertEquals(2, backend.store.all("checkModules").size());

        copy.findViewById(R.id.check_module_list_child_item_name).performClick();
        CheckModuleShowActivity shown = follow(screen, CheckModuleShowActivity.class);
        TextView total = shown.findViewById(R.id.edit_check_list_show_totalscore);
        // The opened copy shows the same total of 60 as the module it was copied from.
        TestBackend.await(() -> "总分60.0 分".equals(total.getText().toString()));

        copy.findViewById(R.id.check_module_button_delete).performClick();
        // After the delete is confirmed, only the original module remains.
        confirm();
        TestBackend.await(() -> backend.store.all("checkModules").size() == 1);
    }

    @Test
    public void aTemplateOfTheLibraryBecomesASheetOfTheUsers() throws Exception {
        // The library is opened from a home tile while logged in as the administrator.
        CheckModuleTemplateActivity library = open(CheckModuleTemplateActivity.class,
                HomeTiles.open("13800000001", R.id.fragment_home_performance_rv, "云模板库", CheckModuleTemplateActivity.class));
        // The card list exists only once its fragment is attached, so the test waits before
        // looking it up.
        TestBackend.await(() -> TestScreens.find(R.id.check_template_main_fragment_view) != null);
        RecyclerView cards = TestScreens.find(R.id.check_template_main_fragment_view);
        row(cards, R.id.check_template_main_fragment_item_name, "销售岗位月度考核").performClick();
        CheckTemplateShowActivity template = follow(library, CheckTemplateShowActivity.class);
        row(template.findViewById(R.id.add_check_list_detail_listView), R.id.add_check_module_item_name, "工作态度");

        // The bottom button turns the template into a sheet owned by the administrator and starts
        // the sheet screen on the new id.
        template.findViewById(R.id.add_check_list_detail_bot).performClick();
        Intent next = TestScreens.next(template);
        // No sheet was seeded in this test, so get(0) is the sheet made from the template.
        JsonObject sheet = backend.store.all("checkSheets").get(0);
        assertEquals(sheet.get("_id").getAsString(), next.getStringExtra("listId"));
        assertEquals(ADMIN, sheet.get("belong_to").getAsString());
        assertEquals("销售岗位月度考核", sheet.get("name").getAsString());
        // Both modules in the store came from the template.
        assertEquals(2, backend.store.all("checkModules").size());
    }

    /** Picks the option at {@code index} in the picker on screen and confirms it. */
    private static void pickOption(int index) throws Exception {
        ((NumberPicker) TestScreens.find(OptionsPickerView.ID_OPTIONS1)).setValue(index);
        // Submit reads the wheel's current value, so setting that value first selects the option.
        TestScreens.find(BasePickerView.ID_SUBMIT).performClick();
    }

    /**
     * The test names the scheme, picks a period on the time screen, ticks the seeded sheet and
     * confirms. Exactly one assessment must result, for the sheet's one checked person.
     */
    @Test
    public void anAssessmentIsPublishedForTheCheckedPersonsOfTheTickedSheet() throws Exception {
        JsonObject stored = storeSheet(backend, "销售考核", 60);
        NewCheckStepActivity step = open(NewCheckStepActivity.class, intent(NewCheckStepActivity.class));
        // The sheet list on the first page loads asynchronously, so the test waits for it before
        // touching the page's views.
        TestBackend.await(() -> TestScreens.find(R.id.add_check_sheet_listView) != null);
        ((EditText) TestScreens.find(R.id.edit_scheme_name)).setText("年度考核");
        TestScreens.find(R.id.confirm_scheme_date).performClick();
        NewSelectTimeActivity time = follow(step, NewSelectTimeActivity.class);
        time.findViewById(R.id.new_time_select_designate).performClick();
        // The option at index 2 is the one later saved as period 4.
        pickOption(2);
        time.findViewById(R.id.new_time_select_bot).performClick();
        // answer hands the chosen time back to the step screen, which then shows the year.
        answer(step, time);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Both the shown year and the stored year are the current calendar year.
        assertEquals(year + "年", ((TextView) TestScreens.find(R.id.add_confirm_scheme)).getText().toString());

        row(TestScreens.find(R.id.add_check_sheet_listView), R.id.choose_check_sheet_child_item_text, "销售考核").performClick();
        TestScreens.find(R.id.confirm_button).performClick();
        TestBackend.await(() -> backend.store.all("checkPerformances").size() == 1);
        JsonObject published = backend.store.all("checkPerformances").get(0);
        // passive holds the person being assessed, here the sheet's checked staff member.
        assertEquals(STAFF, published.get("passive").getAsString());
        assertEquals(stored.get("_id").getAsString(), published.get("check_sheet").getAsString());
        assertEquals(4, published.get("period").getAsInt());
        assertEquals(year, published.get("year").getAsInt());
        assertEquals("年度考核", published.get("name").getAsString());
    }

    @Test
    public void theStepScreensSecondTabListsTheSheets() throws Exception {
        storeSheet(backend, "销售考核", 60);
        NewCheckStepActivity step = open(NewCheckStepActivity.class, intent(NewCheckStepActivity.class));
        ViewPager pager = step.findViewById(R.id.new_check_step_viewPager);
        // The pager holds exactly two pages.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // The second page's list view is looked for only after switching to that page, so the test
        // waits for it to attach.
        TestBackend.await(() -> step.findViewById(R.id.check_list_listView) != null);
        row(step.findViewById(R.id.check_list_listView), R.id.check_list_child_item_name, "销售考核");
    }

    @Test
    public void aSchemeIsAddedRenamedAndDeleted() throws Exception {
        JsonObject sheet = storeSheet(backend, "销售考核", 60);
        // The test adds a scheme, checks what was stored, then renames it and deletes it from a
        // freshly opened list.
        CheckSchemeActivity schemes = open(CheckSchemeActivity.class, intent(CheckSchemeActivity.class));
        ((TitleBarView) schemes.findViewById(R.id.titleBar_check_scheme)).getRightTextView().performClick();
        ConfirmSchemeActivity form = follow(schemes, ConfirmSchemeActivity.class);
        ((EditText) form.findViewById(R.id.edit_scheme_name)).setText("月度方案");
        ((Spinner) form.findViewById(R.id.spinner_scheme_cycle)).setSelection(2);
        form.findViewById(R.id.button_check_sheet).performClick();
        ChooseCheckSheetActivity choose = follow(form, ChooseCheckSheetActivity.class);
        // Ticking the sheet and confirming returns the chosen sheet id to the form through answer.
        row(choose.findViewById(R.id.add_check_sheet_listView), R.id.choose_check_sheet_child_item_text, "销售考核").performClick();
        choose.findViewById(R.id.choose_moudles_confirm_button).performClick();
        answer(form, choose);
        form.findViewById(R.id.confirm_button).performClick();
        TestBackend.await(() -> backend.store.all("checkSchemes").size() == 1);
        JsonObject scheme = backend.store.all("checkSchemes").get(0);
        assertEquals(2, scheme.get("period").getAsInt());
        // Compares the JSON text, so check_sheet must be an array of exactly the one seeded sheet
        // id.
        assertEquals("[\"" + sheet.get("_id").getAsString() + "\"]", scheme.get("check_sheet").toString());

        // A new list screen is opened so that it loads the scheme just saved.
        schemes = open(CheckSchemeActivity.class, intent(CheckSchemeActivity.class));
        View item = row(schemes.findViewById(R.id.check_scheme_list), R.id.check_scheme_child_item_text, "销售考核");
        item.findViewById(R.id.check_scheme_child_item_edit).performClick();
        ConfirmSchemeActivity edit = follow(schemes, ConfirmSchemeActivity.class);
        ((EditText) edit.findViewById(R.id.edit_scheme_name)).setText("月度方案(改)");
        edit.findViewById(R.id.confirm_button).performClick();
        // scheme is the store's live object, so waiting on its name waits for the edit to be
        // saved.
        TestBackend.await(() -> "月度方案(改)".equals(scheme.get("name").getAsString()));
        // The edit left the spinner alone, and the period stays 2.
        assertEquals(2, scheme.get("period").getAsInt());

        item.findViewById(R.id.check_scheme_child_item_delete).performClick();
        // Deleting through the same list item removes the only scheme.
        confirm();
        TestBackend.await(() -> backend.store.all("checkSchemes").isEmpty());
    }

    @Test
    public void aSheetIsCopiedAndWhoMayUseItIsSetFromTheSheetList() throws Exception {
        JsonObject sheet = storeSheet(backend, "销售考核", 60);
        PerformanceListActivity screen = open(PerformanceListActivity.class, intent(PerformanceListActivity.class));
        // The sheet list on this screen appears asynchronously, so it is waited for before use.
        TestBackend.await(() -> TestScreens.find(R.id.check_list_listView) != null);
        ViewGroup list = TestScreens.find(R.id.check_list_listView);
        row(list, R.id.check_list_child_item_name, "销售考核").findViewById(R.id.check_list_button_copy).performClick();
        // The copy appears in the same list with the (副本) suffix, as a second sheet in the store.
        row(list, R.id.check_list_child_item_name, "销售考核(副本)");
        assertEquals(2, backend.store.all("checkSheets").size());

        row(list, R.id.check_list_child_item_name, "销售考核").findViewById(R.id.check_list_button_permission).performClick();
        // The permission button opens the person picker, where the staff member is chosen by name.
        permit(screen, "王员工");
        // Waits until the live sheet's userList is exactly the staff member's id.
        TestBackend.await(() -> ("[\"" + STAFF + "\"]").equals(sheet.get("userList").toString()));
    }

    /** In the person picker that the screen opened, picks the named person and confirms. */
    private static PersonSelectPerformanceActivity permit(Activity screen, String name) throws Exception {
        // Follows the picker that the permission button started and opens it with the same intent.
        PersonSelectPerformanceActivity persons = follow(screen, PersonSelectPerformanceActivity.class);
        ListView people = persons.findViewById(R.id.person_select_performance_list);
        // People are listed only once the adapter is set, so the loop waits for it first.
        TestBackend.await(() -> people.getAdapter() != null);
        // Adapter items are compared with the name as plain values. Every matching row is clicked,
        // so a name listed twice would be clicked twice.
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            if (name.equals(people.getAdapter().getItem(i))) {
                // No row view is passed; position and id are both the index.
                people.performItemClick(null, i, i);
            }
        }
        persons.findViewById(R.id.person_select_performance_bot).performClick();
        // The picker is returned so that a caller can wait for it to finish.
        return persons;
    }

    /** Logs in, opens the Mine tab, then 绩效管理 and the hub's entry {@code id}. */
    private static <T extends Activity> T fromTheHub(int id, Class<T> screen) throws Exception {
        // Logs the administrator in, opens the Mine tab and taps its entry to reach the
        // performance hub. The same view id then opens the sheet list from inside the hub.
        PerformanceManagementActivity hub = AdminMineSteps.open(AdminMineSteps.mineTab("13800000001"), R.id.check_list_onclick, PerformanceManagementActivity.class);
        return AdminMineSteps.open(hub, id, screen);
    }

    @Test
    public void aSheetIsCopiedOnTheHubsSheetList() throws Exception {
        storeSheet(backend, "销售考核", 60);
        // Reaches the sheet list through the hub instead of a direct intent; the copy must behave
        // the same.
        CheckListActivity screen = fromTheHub(R.id.check_list_onclick, CheckListActivity.class);
        ViewGroup list = screen.findViewById(R.id.check_list_listView);
        row(list, R.id.check_list_child_item_name, "销售考核").findViewById(R.id.check_list_button_copy).performClick();
        row(list, R.id.check_list_child_item_name, "销售考核(副本)");
        assertEquals(2, backend.store.all("checkSheets").size());
    }

    @Test
    public void whoMayUseAModuleIsSetOnTheHubsModuleListAndThatPersonOpensItFromTheHomeTile() throws Exception {
        storeSheet(backend, "销售考核", 60);
        CheckModuleActivity screen = fromTheHub(R.id.check_module_onclick, CheckModuleActivity.class);
        row(screen.findViewById(R.id.check_module_listView), R.id.check_module_list_child_item_name, "业绩")
                .findViewById(R.id.check_module_button_permission).performClick();
        // Gives the module to the staff member through the picker and waits for the picker to
        // close before switching accounts.
        PersonSelectPerformanceActivity persons = permit(screen, "王员工");
        TestBackend.await(persons::isFinishing);

        // A second account opens the module tile on its own home screen and must find the module
        // it was given.
        PerformanceModulePermissionActivity modules = open(PerformanceModulePermissionActivity.class,
                HomeTiles.open("13800000003", R.id.fragment_home_performance_rv, "考核模块", PerformanceModulePermissionActivity.class));
        row(modules.findViewById(R.id.module_listView), R.id.check_module_list_child_item_name, "业绩")
                .findViewById(R.id.check_module_list_child_item_name).performClick();
        CheckModuleShowActivity shown = follow(modules, CheckModuleShowActivity.class);
        EditText name = shown.findViewById(R.id.edit_check_list_show_name);
        // The module opens with its stored name loaded.
        TestBackend.await(() -> "业绩".equals(name.getText().toString()));
    }

    @Test
    public void aModuleAddedOnTheHubsModuleListIsSavedAndListed() throws Exception {
        // Starts from an empty store, so the module added here is the only one afterwards.
        CheckModuleActivity screen = fromTheHub(R.id.check_module_onclick, CheckModuleActivity.class);
        ((TitleBarView) screen.findViewById(R.id.check_module_title)).getRightTextView().performClick();
        AddCheckModuleActivity module = follow(screen, AddCheckModuleActivity.class);
        ((EditText) module.findViewById(R.id.add_check_module_name)).setText("态度");
        // Opens the reviewer picker for the module.
        module.findViewById(R.id.add_check_module_designate).performClick();
        CheckModuleChoosePersonActivity checker = follow(module, CheckModuleChoosePersonActivity.class);
        // The picker's options load asynchronously, so the test waits for the first checkbox
        // before ticking it.
        TestBackend.await(() -> checker.findViewById(R.id.leader_select_rb1) != null);
        ((CheckBox) checker.findViewById(R.id.leader_select_rb1)).setChecked(true);
        checker.findViewById(R.id.choose_copy_person_confirm).performClick();
        // answer returns the chosen reviewer type to the add screen.
        answer(module, checker);
        // Adds one indicator worth 40 named 出勤.
        module.findViewById(R.id.add_check_module_bot).performClick();
        ((EditText) TestScreens.find(R.id.new_add_score)).setText("40");
        ((EditText) TestScreens.find(R.id.new_add_index)).setText("出勤");
        TestScreens.find(R.id.new_add_sure).performClick();
        ((TitleBarView) module.findViewById(R.id.add_check_module_title)).getRightTextView().performClick();

        // The saved module shows up in the list by name.
        row(screen.findViewById(R.id.check_module_listView), R.id.check_module_list_child_item_name, "态度");
        // The only module in the store, owned by the administrator, with the indicator typed
        // above.
        JsonObject stored = backend.store.all("checkModules").get(0);
        assertEquals(ADMIN, stored.get("belong_to").getAsString());
        assertEquals(1, stored.get("check_person_type").getAsInt());
        assertEquals("出勤", stored.getAsJsonArray("content_child").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aCopiedSheetsModuleIsEditedWithoutChangingTheOriginal() throws Exception {
        JsonObject original = storeSheet(backend, "销售考核", 60);
        PerformanceListActivity screen = open(PerformanceListActivity.class, intent(PerformanceListActivity.class));
        TestBackend.await(() -> TestScreens.find(R.id.check_list_listView) != null);
        ViewGroup list = TestScreens.find(R.id.check_list_listView);
        // Copies the sheet, then opens the copy and renames its module.
        row(list, R.id.check_list_child_item_name, "销售考核").findViewById(R.id.check_list_button_copy).performClick();
        row(list, R.id.check_list_child_item_name, "销售考核(副本)").findViewById(R.id.check_list_child_item_rel).performClick();
        CheckListShowActivity copy = follow(screen, CheckListShowActivity.class);
        row(copy.findViewById(R.id.add_check_list_detail_listView), R.id.add_check_module_item_name, "业绩")
                .findViewById(R.id.add_check_module_item_rel).performClick();
        CheckModuleShowActivity edit = follow(copy, CheckModuleShowActivity.class);
        EditText name = edit.findViewById(R.id.edit_check_list_show_name);
        TestBackend.await(() -> "业绩".equals(name.getText().toString()));
        name.setText("业绩(改)");
        ((TitleBarView) edit.findViewById(R.id.edit_check_list_show_title)).getRightTextView().performClick();
        confirm();
        // The renamed module is handed back to the copy, which is then saved.
        answer(copy, edit);
        ((TitleBarView) copy.findViewById(R.id.add_check_list_detail_title)).getRightTextView().performClick();
        TestBackend.await(copy::isFinishing);

        // Reopening the original sheet must still show the old module name.
        CheckListShowActivity shown = open(CheckListShowActivity.class, intent(CheckListShowActivity.class)
                .putExtra("listId", original.get("_id").getAsString()).putExtra("partmrntName", "示例科技有限公司"));
        row(shown.findViewById(R.id.add_check_list_detail_listView), R.id.add_check_module_item_name, "业绩");
        // The store holds two modules, so the copy's edit did not overwrite the original's module.
        assertEquals(2, backend.store.all("checkModules").size());
    }

    @Test
    public void theScoreDefaultIsShownAndChanged() throws Exception {
        CheckScoreSetActivity screen = open(CheckScoreSetActivity.class, intent(CheckScoreSetActivity.class));
        TextView shown = screen.findViewById(R.id.check_score_set_text);
        // Before any change the setting reads 不设置.
        TestBackend.await(() -> "不设置".equals(shown.getText().toString()));
        screen.findViewById(R.id.check_score_set_designate).performClick();
        // Picking index 1 shows 默认满分.
        pickOption(1);
        assertEquals("默认满分", shown.getText().toString());
        screen.findViewById(R.id.check_score_set_bot).performClick();
        // Saving closes the screen.
        TestBackend.await(screen::isFinishing);
        // The choice at picker index 1 is stored on the administrator's user record as
        // performance_setting 2.
        assertEquals(2, backend.store.byId("users", ADMIN).get("performance_setting").getAsInt());
    }
}
