/*
 * Robolectric tests that log in through TestScreens against a fresh TestBackend and drive the
 * Personnel tab of the main screen, along with the screens it opens. Each screen is opened through
 * open or next, which record its controller so tearDown can destroy the screens in reverse order.
 * Helpers walk the window's view tree for shown text, wait for asynchronous results with
 * TestBackend.await, and hand a chooser screen's result back to the screen that asked for it.
 * Assertions check both what is on screen and the documents in the backend store.
 */
package com.mivator.performance.view.home.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.activity.AllPersonSeekActivity;
import com.mivator.performance.view.home.activity.BeiCheckPersonMainActivity;
import com.mivator.performance.view.home.activity.CheckPersonMainActivity;
import com.mivator.performance.view.home.activity.ChooseDepartmentActivity;
import com.mivator.performance.view.home.activity.MainActivity;
import com.mivator.performance.view.home.activity.WangJiActivity;
import com.mivator.performance.view.personnel.activity.AddPartmentActivity;
import com.mivator.performance.view.personnel.activity.AddPersonActivity;
import com.mivator.performance.view.personnel.activity.ChangeNameActivity;
import com.mivator.performance.view.personnel.activity.ChangeRootNodeNameActivity;
import com.mivator.performance.view.personnel.activity.CreateCompanyActivity;
import com.mivator.performance.view.personnel.activity.LeaderSelectActivity;
import com.mivator.performance.view.personnel.activity.PersonDetailActivity;
import com.mivator.performance.view.personnel.activity.SearchCompanyActivity;
import com.mivator.performance.view.widget.TitleBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Personnel tab of the main screens, reached after a real log in, and the screens it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonnelTabTest {
    /**
     * Phone number that logs in to the main screen with the editable organisation tree and the add
     * menu.
     */
    private static final String ADMIN = "13800000001";
    /**
     * Id of the department that the tests pick by the name "研发部". It is asserted as a new
     * department's parent_id and a new person's department, and it is the department moved in the
     * long-press test.
     */
    private static final String D2 = "5c00000000000000000000d2";
    /**
     * Replaced in setUp before every test, so documents inserted or deleted by one test never
     * reach another.
     */
    private Backend backend;
    /**
     * Controllers in the order their screens were opened; tearDown walks this list backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Tests that need extra documents insert them after this and before logging in, so the
        // tree loads them.
        backend = TestBackend.fresh();
    }

    /** Ends every screen a test opened, so their fragments leave the event bus. */
    @After
    public void tearDown() {
        // Reverse order ends a screen before the screen that started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // A screen may already have finished itself, so a lifecycle step can throw; that
            // exception is swallowed.
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already went is passed over
            }
        }
    }

    /**
     * setup() runs create, start and resume, so the views exist when this returns. Recording the
     * controller is what lets tearDown end the screen.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that the activity started last, checking its class. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Checking the class name first fails the test on a wrong navigation before any activity
        // is built from the intent.
        Intent intent = TestScreens.next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * setText fires the field's text watchers as typing would, which the search screens rely on to
     * filter.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in on the log-in screen and opens the main screen it leads to, on its Personnel tab. */
    @SuppressWarnings("unchecked")
    private MainActivity logInToPersonnel(String phone) throws Exception {
        // The log-in decides which MainActivity subclass to start. The class is therefore loaded
        // from the intent's component, and the tests check it with instanceof.
        Intent intent = TestScreens.logIn(phone);
        MainActivity main = open((Class<? extends MainActivity>) Class.forName(intent.getComponent().getClassName()), intent);
        // Switches the main screen's content to the Personnel tab. Its fragment then loads the
        // tree asynchronously.
        main.findViewById(R.id.text_activity_main_personnel).performClick();
        return main;
    }

    /**
     * Reads a string member of a store document, used to compare ids and names.
     */
    private static String field(JsonObject doc, String name) {
        return Store.text(doc, name);
    }

    /** The shown text view with exactly this text in the activity's window, or null. */
    private static TextView text(Activity activity, String text) {
        // Starts the search at the decor view, so the whole window of the activity is searched.
        return text(activity.getWindow().getDecorView(), text);
    }

    private static TextView text(View view, String text) {
        // Requires an exact match and isShown, so a hidden view with the same text (the other
        // tabs, a collapsed group) is skipped. The walk is depth-first and returns the first match
        // in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means nothing visible matched. Callers wait on it or assert it to check that a row
        // is absent.
        return null;
    }

    /** Waits for a row of the organisation tree and returns the row (the text's parent). */
    private static View row(Activity activity, String text) throws Exception {
        // The await lambda keeps no view, so the text is looked up again. Its parent is the
        // clickable row, which expands a group or opens a person.
        TestBackend.await(() -> text(activity, text) != null);
        return (View) text(activity, text).getParent();
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id and a hidden view both count as not shown.
        return view != null && view.isShown();
    }

    /** The add button of the personnel tab's title bar (the messages tab's title bar has the same ids). */
    private static View addButton(Activity activity) {
        // Looking the title bar up by the personnel fragment's own id avoids the messages tab's
        // identical ids. It is null until that fragment is inflated.
        TitleBarView title = activity.findViewById(R.id.titleBar_fragment_personnel_title);
        return title == null ? null : title.getRightImageView();
    }

    private static void awaitToast(String text) throws Exception {
        // Only the latest toast is compared, so an earlier toast with other text does not end the
        // wait.
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks a department in the chooser and hands the choice back to the screen that asked. */
    private void chooseDepartment(Activity asking, String name) throws Exception {
        // The request intent is kept because receiveResult matches the reply against it.
        Intent request = TestScreens.next(asking);
        ChooseDepartmentActivity choose = open(ChooseDepartmentActivity.class, request);
        row(choose, name).performClick();
        // A row click must both set the result and finish the chooser; otherwise the result intent
        // read below would be empty.
        assertTrue(choose.isFinishing());
        // Robolectric does not deliver results by itself; this calls the asking screen's
        // onActivityResult with the chooser's result.
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
    }

    /** Long-presses a department of the tree and takes an entry of the menu that pops up. */
    private void longPress(MainActivity main, String department, int entry) throws Exception {
        // The long click opens a popup menu in its own window; TestScreens.find looks up the entry
        // there once it appears.
        row(main, department).performLongClick();
        TestBackend.await(() -> TestScreens.find(entry) != null);
        TestScreens.find(entry).performClick();
    }

    private void addMenu(MainActivity main, int entry) throws Exception {
        // The button is waited for until it is both present and shown, because the tab's fragment
        // may not be laid out yet when the log-in returns.
        TestBackend.await(() -> addButton(main) != null && addButton(main).isShown());
        addButton(main).performClick();
        TestBackend.await(() -> TestScreens.find(entry) != null);
        TestScreens.find(entry).performClick();
    }

    private JsonObject department(String name) {
        // Returns null once no department has that name, which the deletion test asserts.
        return backend.store.by("departments", "name", name);
    }

    @Test
    public void theAdministratorSeesTheTreeAndAUserWithNoCompanyTheChoice() throws Exception {
        MainActivity main = logInToPersonnel(ADMIN);
        // The number in brackets is the member count. The department group starts collapsed, so
        // its member stays hidden until the row is clicked.
        assertNotNull(row(main, "示例科技有限公司 (3)"));
        assertNotNull(row(main, "张人事"));
        assertNull(text(main, "王员工"));
        row(main, "研发部 (2)").performClick();
        assertNotNull(row(main, "王员工"));
        assertTrue(shown(main, R.id.tree_root_tip));

        // A newly registered number belongs to no company, so its log-in leads to
        // BeiCheckPersonMainActivity with join and create buttons instead of the search field.
        TestScreens.register(backend, "13900000011");
        MainActivity newcomer = logInToPersonnel("13900000011");
        assertTrue(newcomer instanceof BeiCheckPersonMainActivity);
        TestBackend.await(() -> shown(newcomer, R.id.joinCompany));
        assertTrue(shown(newcomer, R.id.createCompany));
        assertFalse(shown(newcomer, R.id.expandable_fragment_personnel_search));
    }

    @Test
    public void aUserSearchesForACompanyAndAppliesToJoinIt() throws Exception {
        TestScreens.register(backend, "13900000012");
        MainActivity main = logInToPersonnel("13900000012");
        TestBackend.await(() -> shown(main, R.id.joinCompany));
        main.findViewById(R.id.joinCompany).performClick();
        SearchCompanyActivity search = next(main, SearchCompanyActivity.class);
        type(search, R.id.search_company_searchEdit, "示例");
        ListView list = search.findViewById(R.id.search_company_content);
        // The list fills asynchronously after the query; exactly one company matches.
        TestBackend.await(() -> list.getChildCount() == 1);
        assertEquals("示例科技有限公司", ((TextView) list.getChildAt(0)).getText().toString());
        // Clicking a result opens a confirmation popup naming the company, rather than applying at
        // once.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestBackend.await(() -> TestScreens.find(R.id.apply_popWindow_confirm) != null);
        assertEquals("确认加入示例科技有限公司吗?", ((TextView) TestScreens.find(R.id.apply_popWindow_message)).getText().toString());
        TestScreens.find(R.id.apply_popWindow_confirm).performClick();
        awaitToast("申请已提交");
        assertTrue(search.isFinishing());

        // The store was fresh, so the first applyCompany document is the one this click created.
        JsonObject apply = backend.store.first("applyCompany", a -> true);
        assertEquals("5c00000000000000000000c1", field(apply, "company"));
        assertEquals(4, apply.get("apply_status").getAsInt());
        TextView state = main.findViewById(R.id.no_tree_text);
        // After applying, the main screen replaces the join button with a pending text naming the
        // company.
        TestBackend.await(() -> "示例科技有限公司申请中...".equals(state.getText().toString()));
        assertFalse(shown(main, R.id.joinCompany));
    }

    @Test
    public void aUserCreatesACompanyAndBecomesItsAdministrator() throws Exception {
        TestScreens.register(backend, "13900000013");
        MainActivity main = logInToPersonnel("13900000013");
        TestBackend.await(() -> shown(main, R.id.createCompany));
        main.findViewById(R.id.createCompany).performClick();
        CreateCompanyActivity create = next(main, CreateCompanyActivity.class);
        type(create, R.id.createCompanyName, "新建科技");
        create.findViewById(R.id.btn_create).performClick();
        // Creating a company starts MainActivity with the userType extra set to 1, checked below.
        MainActivity admin = next(create, MainActivity.class);
        assertEquals(1, admin.getIntent().getIntExtra("userType", 0));

        JsonObject user = backend.store.by("users", "login_name", "13900000013");
        JsonObject company = backend.store.by("companies", "name", "新建科技");
        assertEquals(field(company, "_id"), field(user, "company"));
        // Roles for the company and leaveRemain records for the creator are written
        // asynchronously, so the test waits for both before going on.
        TestBackend.await(() -> !backend.store.find("roles", r -> field(company, "_id").equals(field(r, "company"))).isEmpty()
                && !backend.store.find("leaveRemain", l -> field(user, "_id").equals(field(l, "userId"))).isEmpty());
        admin.findViewById(R.id.text_activity_main_personnel).performClick();
        // The count of 1 is the creator alone.
        assertNotNull(row(admin, "新建科技 (1)"));
    }

    @Test
    public void theAdministratorAddsADepartmentUnderAChosenParentAndSeesItInTheTree() throws Exception {
        MainActivity main = logInToPersonnel(ADMIN);
        // This row is kept so the test can wait, at the check below, for the rebuilt tree to
        // detach it before looking rows up again.
        View tree = row(main, "研发部 (2)");
        addMenu(main, R.id.fragment_personnel_add_popwindow_item_addDepartment);
        AddPartmentActivity add = next(main, AddPartmentActivity.class);
        // The choose button gets its listener only once the add screen has loaded, so clicking
        // earlier would do nothing.
        TestBackend.await(() -> add.findViewById(R.id.chooseDepartment).hasOnClickListeners());
        add.findViewById(R.id.chooseDepartment).performClick();
        chooseDepartment(add, "研发部");
        assertEquals("研发部", ((TextView) add.findViewById(R.id.departmentName)).getText().toString());
        type(add, R.id.fragment_personnel_add_partment_edit, "测试组");
        add.findViewById(R.id.fragment_personnel_add_partment_but).performClick();
        TestBackend.await(add::isFinishing);
        // The new department's parent_id is the id of the department chosen in the chooser.
        assertEquals(D2, field(department("测试组"), "parent_id"));
        TestBackend.await(() -> !tree.isAttachedToWindow());
        row(main, "研发部 (2)").performClick();
        // The new department is listed under its expanded parent with a member count of 0.
        assertNotNull(row(main, "测试组 (0)"));
    }

    @Test
    public void theAdministratorSearchesAPersonAndOpensTheDetail() throws Exception {
        MainActivity main = logInToPersonnel(ADMIN);
        // Waiting for a tree row makes sure the tab has loaded before the search text is clicked.
        row(main, "研发部 (2)");
        main.findViewById(R.id.expandable_fragment_personnel_seek_text).performClick();
        AllPersonSeekActivity seek = next(main, AllPersonSeekActivity.class);
        type(seek, R.id.filter_edit, "员工");
        ListView list = seek.findViewById(R.id.country_lvcountry);
        TestBackend.await(() -> list.getChildCount() == 1);
        assertNotNull(text(seek, "王员工"));
        // The click lands on the row's inner item. The search screen then finishes and starts the
        // detail screen with the person's id as the "id" extra.
        list.getChildAt(0).findViewById(R.id.check_person_list_child_item_rel).performClick();
        assertTrue(seek.isFinishing());
        Intent detail = TestScreens.next(seek);
        assertEquals(PersonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5c00000000000000000000a3", detail.getStringExtra("id"));
    }

    @Test
    public void theAdministratorAddsAPersonWhoCanThenLogIn() throws Exception {
        MainActivity main = logInToPersonnel(ADMIN);
        addMenu(main, R.id.fragment_personnel_add_popwindow_item_addPerson);
        AddPersonActivity add = next(main, AddPersonActivity.class);
        TestBackend.await(() -> add.findViewById(R.id.fragment_personnel_add_person_departmento).hasOnClickListeners());
        add.findViewById(R.id.fragment_personnel_add_person_departmento).performClick();
        chooseDepartment(add, "研发部");

        add.findViewById(R.id.fragment_personnel_add_person_leader01).performClick();
        Intent request = TestScreens.next(add);
        LeaderSelectActivity leaders = open(LeaderSelectActivity.class, request);
        ListView list = leaders.findViewById(R.id.country_lvcountry);
        // The leader list holds four entries: the three users and a "无" entry, in the order
        // asserted below.
        TestBackend.await(() -> list.getChildCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.check_person_list_child_item_name)).getText().toString());
        }
        assertEquals("[李主管, 王员工, 张人事, 无]", names.toString());
        // Picking an entry selects it, and the bottom button returns the choice and finishes the
        // picker.
        list.getChildAt(0).findViewById(R.id.check_person_list_child_item_rel).performClick();
        leaders.findViewById(R.id.check_person_bot).performClick();
        assertTrue(leaders.isFinishing());
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, shadowOf(leaders).getResultIntent());
        assertEquals("李主管", ((TextView) add.findViewById(R.id.fragment_personnel_add_person_leader)).getText().toString());

        type(add, R.id.fragment_personnel_add_person_name, "赵新人");
        type(add, R.id.fragment_personnel_add_person_phone, "13900000014");
        add.findViewById(R.id.fragment_personnel_add_person_but).performClick();
        TestBackend.await(add::isFinishing);
        JsonObject person = backend.store.by("users", "login_name", "13900000014");
        assertEquals(D2, field(person, "department"));
        // The stored superior is the id of the leader picked in the list.
        assertEquals("5c00000000000000000000a2", field(person, "superior"));
        assertFalse(backend.store.find("leaveRemain", l -> field(person, "_id").equals(field(l, "userId"))).isEmpty());
        // The stored password is not "123456", so the log-in at the end proves that the reset
        // below set it.
        assertNotEquals("123456", field(person, "password"));

        // The new person sets a password with the code sent to the phone, and logs in with it.
        WangJiActivity wangJi = open(WangJiActivity.class, new Intent());
        type(wangJi, R.id.wang_ji_num, "13900000014");
        wangJi.findViewById(R.id.wang_ji_qu).performClick();
        awaitToast("验证码已发送");
        // The verification code is read back from the sms document the store holds for that phone.
        type(wangJi, R.id.wang_ji_yanzheng, field(backend.store.first("sms", c -> "13900000014".equals(field(c, "phone_number"))), "code"));
        type(wangJi, R.id.wang_ji_password, "123456");
        wangJi.findViewById(R.id.wang_ji_button).performClick();
        awaitToast("密码重置成功");
        // The new person has a company, but logs in to the BeiCheckPersonMainActivity screen.
        assertTrue(logInToPersonnel("13900000014") instanceof BeiCheckPersonMainActivity);
    }

    @Test
    public void aPhoneNumberThatIsTakenIsRefused() throws Exception {
        MainActivity main = logInToPersonnel(ADMIN);
        addMenu(main, R.id.fragment_personnel_add_popwindow_item_addPerson);
        AddPersonActivity add = next(main, AddPersonActivity.class);
        TestBackend.await(() -> add.findViewById(R.id.fragment_personnel_add_person_departmento).hasOnClickListeners());
        add.findViewById(R.id.fragment_personnel_add_person_departmento).performClick();
        chooseDepartment(add, "研发部");
        type(add, R.id.fragment_personnel_add_person_name, "重名");
        type(add, R.id.fragment_personnel_add_person_phone, "13800000003");
        add.findViewById(R.id.fragment_personnel_add_person_but).performClick();
        awaitToast("该手机号已注册");
        assertFalse(add.isFinishing());
        // The fixture has three users; a refused phone number must leave that count unchanged.
        assertEquals(3, backend.store.all("users").size());
    }

    @Test
    public void theAdministratorEditsAndThenDismissesAPerson() throws Exception {
        MainActivity main = logInToPersonnel(ADMIN);
        row(main, "研发部 (2)").performClick();
        row(main, "王员工").performClick();
        PersonDetailActivity detail = next(main, PersonDetailActivity.class);
        EditText name = detail.findViewById(R.id.fragment_personnel_detail_name);
        TestBackend.await(() -> "王员工".equals(name.getText().toString()));
        assertEquals("李主管", ((TextView) detail.findViewById(R.id.fragment_personnel_detail_leader)).getText().toString());

        // The title bar's right text switches the detail screen into edit mode, which makes the
        // name field editable and the save button active.
        detail.findViewById(R.id.titleBar_right_text).performClick();
        name.setText("王小工");
        View save = detail.findViewById(R.id.fragment_personnel_detail_save);
        // The save listener is attached asynchronously after the switch, so the test waits before
        // clicking.
        TestBackend.await(save::hasOnClickListeners);
        save.performClick();
        awaitToast("修改成功");
        assertEquals("王小工", field(backend.store.byId("users", "5c00000000000000000000a3"), "user_name"));
        // back in view mode: the executive flag is shown as text, not as the editable switch
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fragment_personnel_add_person_isLeader_text).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.fragment_personnel_add_person_isLeader_switch).getVisibility());

        // Entering edit mode again exposes the dismiss button used next.
        detail.findViewById(R.id.titleBar_right_text).performClick();
        detail.findViewById(R.id.fragment_personnel_detail_but).performClick();
        // Dismissal asks for confirmation in an AlertDialog; only its positive button deletes the
        // user.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(detail::isFinishing);
        assertNull(backend.store.byId("users", "5c00000000000000000000a3"));
        // Dismissal removes the user's leaveRemain records as well as the user.
        assertTrue(backend.store.find("leaveRemain", l -> "5c00000000000000000000a3".equals(field(l, "userId"))).isEmpty());
    }

    @Test
    public void anAdministratorCannotBeDismissed() throws Exception {
        MainActivity main = logInToPersonnel(ADMIN);
        row(main, "张人事").performClick();
        PersonDetailActivity detail = next(main, PersonDetailActivity.class);
        TestBackend.await(() -> "张人事".equals(((EditText) detail.findViewById(R.id.fragment_personnel_detail_name)).getText().toString()));
        detail.findViewById(R.id.titleBar_right_text).performClick();
        detail.findViewById(R.id.fragment_personnel_detail_but).performClick();
        // For this user the dismiss button gives a toast and shows no dialog, so the user document
        // stays.
        awaitToast("人事相关角色无法被离职！");
        assertNotNull(backend.store.byId("users", "5c00000000000000000000a1"));
    }

    @Test
    public void longPressRenamesAndMovesADepartmentOrRenamesTheCompany() throws Exception {
        // An extra department is inserted under the root department before the log-in, so the tree
        // shows it and it can be chosen as a new parent.
        JsonObject other = new JsonObject();
        other.addProperty("name", "行政部");
        other.addProperty("parent_id", "5c00000000000000000000d1");
        other.addProperty("company", "5c00000000000000000000c1");
        backend.store.insert("departments", other);
        MainActivity main = logInToPersonnel(ADMIN);

        longPress(main, "研发部 (2)", R.id.update_group_popWindow_changeGroupName);
        ChangeNameActivity change = next(main, ChangeNameActivity.class);
        // The rename screen starts with the current parent's name, here the company root.
        assertEquals("示例科技有限公司", ((TextView) change.findViewById(R.id.fragment_personnel_change_departmentName)).getText().toString());
        View chooser = change.findViewById(R.id.fragment_personnel_change_chooseDepartment);
        TestBackend.await(chooser::hasOnClickListeners);
        chooser.performClick();
        chooseDepartment(change, "行政部");
        type(change, R.id.fragment_personnel_change_group_name_edit, "产品部");
        change.findViewById(R.id.fragment_personnel_change_group_name_but).performClick();
        TestBackend.await(change::isFinishing);
        // The moved department's parent_id now equals the inserted department's _id, read from the
        // same object after insert.
        assertEquals(field(other, "_id"), field(backend.store.byId("departments", D2), "parent_id"));
        // The new parent's count of 2 includes the staff of the moved department.
        assertNotNull(row(main, "行政部 (2)"));

        // A long press on the company root opens ChangeRootNodeNameActivity, a different rename
        // screen, which changes the company's name.
        longPress(main, "示例科技有限公司 (3)", R.id.update_group_popWindow_changeGroupName);
        ChangeRootNodeNameActivity root = next(main, ChangeRootNodeNameActivity.class);
        type(root, R.id.fragment_personnel_change_group_name_edit, "示例集团");
        root.findViewById(R.id.fragment_personnel_change_group_name_but).performClick();
        TestBackend.await(root::isFinishing);
        assertEquals("示例集团", field(backend.store.byId("companies", "5c00000000000000000000c1"), "name"));
        assertNotNull(row(main, "示例集团 (3)"));
    }

    @Test
    public void anEmptyDepartmentIsDeletedAndOneWithStaffIsKept() throws Exception {
        JsonObject empty = new JsonObject();
        empty.addProperty("name", "空部门");
        empty.addProperty("parent_id", "5c00000000000000000000d1");
        empty.addProperty("company", "5c00000000000000000000c1");
        backend.store.insert("departments", empty);
        MainActivity main = logInToPersonnel(ADMIN);

        // Deleting a department that has staff is refused with a toast, and the store keeps it.
        longPress(main, "研发部 (2)", R.id.update_group_popWindow_deleteGroup);
        awaitToast("请先删除该部门里的员工，再删除该部门");
        assertNotNull(backend.store.byId("departments", D2));

        longPress(main, "空部门 (0)", R.id.update_group_popWindow_deleteGroup);
        awaitToast("删除成功");
        assertNull(department("空部门"));
        // The tree refreshes after the deletion, so the row disappears.
        TestBackend.await(() -> text(main, "空部门 (0)") == null);
    }

    @Test
    public void theCheckerSeesTheReadOnlyListAndOpensAPerson() throws Exception {
        // This number logs in to CheckPersonMainActivity, whose list is read-only: two groups,
        // headers written as name, two tabs and the bracketed count, and no visible add button.
        MainActivity main = logInToPersonnel("13800000002");
        assertTrue(main instanceof CheckPersonMainActivity);
        TestBackend.await(() -> text(main, "王员工") != null);
        assertEquals(2, ((ExpandableListView) main.findViewById(R.id.expandable_fragment_personnel_listView)).getExpandableListAdapter().getGroupCount());
        assertNotNull(text(main, "研发部\t\t(2)"));
        assertFalse(addButton(main).isShown());
        row(main, "王员工").performClick();
        Intent detail = TestScreens.next(main);
        assertEquals(PersonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5c00000000000000000000a3", detail.getStringExtra("id"));
    }

    @Test
    public void theAdministratorsListShowsTheDepartmentsWithTheirStaff() throws Exception {
        MainActivity main = logInToPersonnel(ADMIN);
        // commitNow attaches a new PersonnelFragment at once in place of the current content, so
        // its list starts loading before the wait below.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_activity_main_content, new PersonnelFragment()).commitNow();
        TestBackend.await(() -> text(main, "李主管") != null);
        // In this list the company header counts 1 member, shown with the same tab format as the
        // department headers.
        assertNotNull(text(main, "示例科技有限公司\t\t(1)"));
        row(main, "李主管").performClick();
        // Clicking a member starts the detail screen with that person's id in the "id" extra.
        assertEquals("5c00000000000000000000a2", TestScreens.next(main).getStringExtra("id"));
    }
}
