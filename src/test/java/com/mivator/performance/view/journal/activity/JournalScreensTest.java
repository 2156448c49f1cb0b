/*
 * Drives the journal screens under Robolectric, each test starting from a test backend that setUp
 * replaces, seeding templates and journals straight into backend.store and reading the store back
 * to check what the screens wrote. The template and journal helpers insert records and return the
 * _id the store assigned, and open builds a screen from an Intent. Each test taps views and waits
 * with TestBackend.await for asynchronous loads. It follows the Intent that TestScreens.next
 * returns into the next screen and hands results back through shadowOf(...).receiveResult. The
 * assertions on createUser, modifyUser and readers tie the logins used to ADMIN, HEAD and STAFF.
 */
package com.mivator.performance.view.journal.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.activity.SelectLocationPhotoActivity;
import com.mivator.performance.view.home.fragment.HomeTiles;
import com.mivator.performance.view.journal.fragment.MyJournalFragment;
import com.mivator.performance.view.journal.fragment.SendJournalFragment;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.widget.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JournalScreensTest {
    /**
     * Store ids of the three users, compared with createUser, modifyUser, readers, ccUserIds and
     * designatedMember in stored records.
     */
    private static final String ADMIN = "5c00000000000000000000a1";
    private static final String HEAD = "5c00000000000000000000a2";
    private static final String STAFF = "5c00000000000000000000a3";
    /**
     * Reassigned before every test from TestBackend.fresh(), then used through its store both to
     * seed records and to check them.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
    }

    private void logIn(String phone) throws Exception {
        // The Intent that TestScreens.logIn returns is dropped, because these tests build the
        // screens they need themselves.
        TestScreens.logIn(phone);
    }

    /** A template of the company with fields "今日完成" (required) and "明日计划". */
    private String template(String leader, String designatedMember) {
        // leader and designatedMember are stored as given. The tests pass "1" with no member, or
        // "-1" with STAFF as the member, and the method returns the _id the store assigned.
        JsonObject t = new JsonObject();
        t.addProperty("displayName", "日报");
        t.addProperty("createUser", ADMIN);
        t.addProperty("createBy", ADMIN);
        t.addProperty("hasAttachment", 1);
        t.addProperty("leader", leader);
        t.addProperty("designatedMember", designatedMember);
        JsonArray details = new JsonArray();
        details.add(detail("5d00000000000000000000f1", "今日完成", 1));
        details.add(detail("5d00000000000000000000f2", "明日计划", 0));
        t.add("detailList", details);
        return backend.store.insert("journalTemplates", t).get("_id").getAsString();
    }

    /**
     * Builds one varchar field with isRequired 1 or 0. journal() reuses it for an item, so a
     * change here alters both record shapes.
     */
    private static JsonObject detail(String id, String name, int required) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("displayName", name);
        d.addProperty("propertyType", "varchar");
        d.addProperty("isRequired", required);
        return d;
    }

    /** A journal as the replacement keeps it (see backend.JournalRoutes). */
    private String journal(String author, String content, String... cc) {
        // The record has an empty templateId and one required item. The item is built by detail()
        // and then renamed from displayName to detailName, and cc ids become ccUserIds. readers
        // and comments start empty, so a test can check exactly what a screen appends.
        JsonObject j = new JsonObject();
        j.addProperty("templateId", "");
        j.addProperty("templateName", "日报");
        j.addProperty("createUser", author);
        j.addProperty("createBy", ADMIN);
        j.addProperty("hasAttachment", 0);
        j.addProperty("attachment", "");
        JsonArray items = new JsonArray();
        JsonObject item = detail("5d00000000000000000000e1", "今日完成", 1);
        item.remove("displayName");
        item.addProperty("detailName", "今日完成");
        item.addProperty("content", content);
        items.add(item);
        j.add("itemList", items);
        JsonArray ids = new JsonArray();
        for (String id : cc) {
            ids.add(id);
        }
        j.add("ccUserIds", ids);
        j.add("readers", new JsonArray());
        j.add("comments", new JsonArray());
        j.addProperty("createTime", "2024-01-01 18:00");
        j.addProperty("modifyTime", "2024-01-01 18:00");
        return backend.store.insert("journals", j).get("_id").getAsString();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned screen has
        // its views inflated.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static EditText field(RecyclerView rv, int row) {
        // Reads the edit box of the row-th laid-out child. Children exist only once the list has
        // laid them out, so callers wait for the child count first.
        return (EditText) rv.getChildAt(row).findViewById(R.id.edit_dairy_plan);
    }

    @Test
    public void writingAJournalEnforcesRequiredItemsUploadsThePhotoAndSendsItToThePickedPersonAndTheSupervisor() throws Exception {
        // With leader "1" and no member, the level-1 supervisor is the template's only copy-to.
        // Together with the person picked below, the journal should reach two people.
        String templateId = template("1", "");
        WriteJournalActivity list = open(WriteJournalActivity.class,
                HomeTiles.open("13800000003", R.id.fragment_home_journal_rv, "写日志", WriteJournalActivity.class));
        ListView templates = list.findViewById(R.id.write_journal_content_lv);
        // The template list loads asynchronously. One row means the seeded template is the only
        // one offered.
        TestBackend.await(() -> templates.getChildCount() == 1);
        templates.performItemClick(templates.getChildAt(0), 0, 0);
        Intent detailIntent = TestScreens.next(list);
        // The write screen receives the chosen template through the "id" extra.
        assertEquals(templateId, detailIntent.getStringExtra("id"));

        WriteJournalDetailActivity write = open(WriteJournalDetailActivity.class, detailIntent);
        RecyclerView rv = write.findViewById(R.id.diary_module_list);
        // There is one row per template field in detailList order, so row 0 is the required field
        // and row 1 the optional one.
        TestBackend.await(() -> rv.getChildCount() == 2);
        TitleBarView title = write.findViewById(R.id.edit_dairy_title);
        // Only the optional field is filled, so the save tap must be refused with the
        // required-field toast.
        field(rv, 1).setText("写测试");
        title.getRightTextView().performClick();
        assertEquals("必填不能为空", ShadowToast.getTextOfLatestToast());
        field(rv, 0).setText("完成日志");

        // a photo from the album
        write.findViewById(R.id.edit_dairy_img).performClick();
        // In this popup the delete-group button starts SelectLocationPhotoActivity, which the next
        // assertion confirms.
        TestScreens.<View>find(R.id.choose_picture_popWindow_deleteGroup).performClick();
        Intent album = TestScreens.next(write);
        assertEquals(SelectLocationPhotoActivity.class.getName(), album.getComponent().getClassName());
        // A three-byte file in the cache dir is enough. Its content is never checked, only that a
        // files record's path matches the journal's attachment.
        File photo = new File(write.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The paths come back as the album's result under "imagePath". The first thumbnail turning
        // visible shows the screen took them.
        shadowOf(write).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imagePath", paths));
        TestBackend.await(() -> write.findViewById(R.id.edit_dairy_remarkImage_1).getVisibility() == View.VISIBLE);

        // a person to copy it to
        write.findViewById(R.id.edit_dairy_delete_chao_song).performClick();
        Intent pick = TestScreens.next(write);
        PersonSelectActivity select = open(PersonSelectActivity.class, pick);
        ListView persons = select.findViewById(R.id.country_lvcountry);
        // Waits until all three person rows are laid out before scanning them.
        TestBackend.await(() -> persons.getChildCount() == 3);
        for (int i = 0; i < persons.getChildCount(); i++) {
            View row = persons.getChildAt(i);
            // Rows are matched by the shown name rather than by position, so the person's index in
            // the list does not matter. The name is ADMIN's, as the ccUserIds check shows.
            if ("张人事".equals(((TextView) row.findViewById(R.id.check_person_list_child_item_name)).getText().toString())) {
                row.findViewById(R.id.check_person_list_child_item_rel).performClick();
            }
        }
        select.findViewById(R.id.check_person_bot).performClick();
        // The select screen's result Intent is passed to the write screen by hand, because the two
        // screens were built separately.
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("张人事", ((TextView) write.findViewById(R.id.edit_dairy_delete_chao_song_text01)).getText().toString());

        title.getRightTextView().performClick();
        // Waiting for the screen to finish lets the asynchronous send complete before the store is
        // read.
        TestBackend.await(write::isFinishing);
        // No journal was seeded in this test, so the only journal in the store is the one just
        // sent.
        JsonObject stored = backend.store.first("journals", j -> true);
        assertEquals(STAFF, stored.get("createUser").getAsString());
        assertEquals("完成日志", stored.getAsJsonArray("itemList").get(0).getAsJsonObject().get("content").getAsString());
        // picked person first, then the template's level-1 supervisor
        assertEquals("[\"" + ADMIN + "\",\"" + HEAD + "\"]", stored.get("ccUserIds").toString());
        String attachment = stored.get("attachment").getAsString();
        // The attachment field must equal the path of the single files record that the upload
        // created.
        assertEquals(attachment, backend.store.first("files", f -> true).get("path").getAsString());
    }

    @Test
    public void myJournalsAndThoseSentToMeAreListedTwentyAPageWithLoadMore() throws Exception {
        // STAFF logs in. It has 21 journals of its own copied to ADMIN, one from ADMIN copied to
        // it, and one from ADMIN copied only to HEAD.
        logIn("13800000003");
        for (int i = 0; i < 21; i++) {
            journal(STAFF, "第" + i + "篇", ADMIN);
        }
        journal(ADMIN, "发给员工", STAFF);
        journal(ADMIN, "发给主管", HEAD);
        JournalListActivity list = open(JournalListActivity.class, intent(JournalListActivity.class));
        MyJournalFragment mine = null;
        SendJournalFragment sent = null;
        // The two tabs are told apart by fragment type, since their order in the fragment manager
        // is not relied on.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyJournalFragment) {
                mine = (MyJournalFragment) f;
            } else if (f instanceof SendJournalFragment) {
                sent = (SendJournalFragment) f;
            }
        }
        RecyclerView mineRv = mine.getView().findViewById(R.id.my_journal_fragment_rv);
        RecyclerView sentRv = sent.getView().findViewById(R.id.my_journal_fragment_rv);
        // On the first pages, "mine" shows 20 of the 21 journals, and "sent to me" shows only the
        // one copied to STAFF, without the HEAD-only one.
        TestBackend.await(() -> mineRv.getAdapter().getItemCount() == 20 && sentRv.getAdapter().getItemCount() == 1);
        ((SmartRefreshLayout) mine.getView().findViewById(R.id.my_journal_fragment_refreshLayout)).autoLoadmore();
        // Load-more appends the one remaining journal: 20 + 1 = 21.
        TestBackend.await(() -> mineRv.getAdapter().getItemCount() == 21);
        ((SmartRefreshLayout) mine.getView().findViewById(R.id.my_journal_fragment_refreshLayout)).autoRefresh();
        // Refresh goes back to the first page of 20 rather than keeping the appended row.
        TestBackend.await(() -> mineRv.getAdapter().getItemCount() == 20);
        // The adapter count and the laid-out children differ, and the text checks below need the
        // row to be bound.
        TestBackend.await(() -> sentRv.getChildCount() == 1);
        // The title is the author's name followed by the template name. The content is the item's
        // detailName, a full-width colon, then the content.
        assertEquals("张人事的日报", ((TextView) sentRv.getChildAt(0).findViewById(R.id.journal_list_name)).getText().toString());
        assertEquals("今日完成：发给员工", ((TextView) sentRv.getChildAt(0).findViewById(R.id.journal_list_content)).getText().toString());
    }

    @Test
    public void aRecipientReadsAndCommentsAndTheAuthorDeletes() throws Exception {
        // STAFF's journal copied to ADMIN, which ADMIN opens as a recipient with isSend set.
        String id = journal(STAFF, "完成日志", ADMIN);
        logIn("13800000001");
        JournalDetailActivity read = open(JournalDetailActivity.class, intent(JournalDetailActivity.class)
                .putExtra("journalId", id).putExtra("isSend", true));
        TextView name = read.findViewById(R.id.edit_diary_head_name);
        TestBackend.await(() -> "王员工的日报".equals(name.getText().toString()));
        // A recipient gets no edit or delete menu: the title bar's right image stays GONE.
        assertEquals(View.GONE, ((TitleBarView) read.findViewById(R.id.edit_diary_title)).getRightImageView().getVisibility());
        // Opening the journal adds the viewer to readers, so the list holds just ADMIN.
        assertEquals("[\"" + ADMIN + "\"]", backend.store.byId("journals", id).get("readers").toString());

        read.findViewById(R.id.edit_diary_review).performClick();
        // A moment later the comment box takes the focus and the keyboard opens.
        InputMethodManager keyboard = read.getSystemService(InputMethodManager.class);
        TestBackend.await(() -> shadowOf(keyboard).isSoftInputVisible());
        // TestScreens.find reaches the comment popup's input and confirm button, which are not in
        // the screen's own layout.
        TestScreens.<EditText>find(R.id.check_in_remark_input_edit).setText("写得好");
        TestScreens.<View>find(R.id.check_in_remark_input_confirm).performClick();
        TextView reviews = read.findViewById(R.id.edit_diary_review_title);
        // The counter reads 1 only after the comment is posted. Waiting for it lets the store be
        // read safely, and the stored comment names ADMIN as createUser.
        TestBackend.await(() -> "评论  1".equals(reviews.getText().toString()));
        JsonObject comment = backend.store.byId("journals", id).getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("写得好", comment.get("content").getAsString());
        assertEquals(ADMIN, comment.get("createUser").getAsString());

        logIn("13800000003");
        // The author opens the journal without isSend, so the menu is offered and the one comment
        // shows in the review list.
        JournalDetailActivity mine = open(JournalDetailActivity.class, intent(JournalDetailActivity.class).putExtra("journalId", id));
        TestBackend.await(() -> ((RecyclerView) mine.findViewById(R.id.edit_diary_review_content)).getChildCount() == 1);
        ((TitleBarView) mine.findViewById(R.id.edit_diary_title)).getRightImageView().performClick();
        TestScreens.<View>find(R.id.journal_update_delete).performClick();
        // Deleting takes the menu entry and then the confirm popup. Afterwards the journals
        // collection is empty.
        TestScreens.<View>find(R.id.delete_popWindow_confirm).performClick();
        TestBackend.await(mine::isFinishing);
        assertEquals(0, backend.store.all("journals").size());
    }

    @Test
    public void theAuthorEditsAJournalButCannotEmptyARequiredItem() throws Exception {
        // The journal has no cc ids, so only its author is involved.
        String id = journal(STAFF, "完成日志");
        logIn("13800000003");
        JournalDetailActivity detail = open(JournalDetailActivity.class, intent(JournalDetailActivity.class).putExtra("journalId", id));
        // One detail row appears for the journal's single item.
        TestBackend.await(() -> ((RecyclerView) detail.findViewById(R.id.diary_detail_rv)).getChildCount() == 1);
        ((TitleBarView) detail.findViewById(R.id.edit_diary_title)).getRightImageView().performClick();
        TestScreens.<View>find(R.id.journal_update_update).performClick();
        // The menu's update entry starts the edit screen, whose list is prefilled from the stored
        // item.
        EditJournalDetailActivity edit = open(EditJournalDetailActivity.class, TestScreens.next(detail));
        RecyclerView rv = edit.findViewById(R.id.diary_module_list);
        TestBackend.await(() -> rv.getChildCount() == 1);
        assertEquals("完成日志", field(rv, 0).getText().toString());
        TitleBarView title = edit.findViewById(R.id.edit_dairy_title);

        // Clearing the required item must be refused with the same toast that the write screen
        // uses.
        field(rv, 0).setText("");
        title.getRightTextView().performClick();
        assertEquals("必填不能为空", ShadowToast.getTextOfLatestToast());

        field(rv, 0).setText("改过的日志");
        title.getRightTextView().performClick();
        TestBackend.await(edit::isFinishing);
        JsonObject stored = backend.store.byId("journals", id);
        assertEquals("改过的日志", stored.getAsJsonArray("itemList").get(0).getAsJsonObject().get("content").getAsString());
        // modifyUser records the logged-in editor, STAFF.
        assertEquals(STAFF, stored.get("modifyUser").getAsString());
    }

    @Test
    public void anAdministratorCreatesATemplateWithItsRequiredFieldAndCopyToThenDeletesIt() throws Exception {
        logIn("13800000001");
        JournalManagerActivity manager = open(JournalManagerActivity.class, intent(JournalManagerActivity.class));
        ListView templates = manager.findViewById(R.id.journal_manager_content_lv);
        // An empty template list still has its footer row.
        TestBackend.await(() -> templates.getChildCount() == 1); // the footer
        // Tapping the footer, which is the only row, starts the create screen.
        templates.getChildAt(0).performClick();
        CreateJournalModuleActivity create = open(CreateJournalModuleActivity.class, TestScreens.next(manager));
        ((EditText) create.findViewById(R.id.create_journal_moduleName)).setText("周报");
        // Each add-fields tap adds one field row. One tap here gives one row.
        create.findViewById(R.id.create_journal_addFields).performClick();
        RecyclerView fields = create.findViewById(R.id.create_journal_fields_rv);
        TestBackend.await(() -> fields.getChildCount() == 1);
        ((EditText) fields.getChildAt(0).findViewById(R.id.create_journal_item_name)).setText("本周完成");

        // Required is set on a separate screen, and its result is passed back to the create screen
        // by hand.
        fields.getChildAt(0).findViewById(R.id.create_journal_item_required).performClick();
        Intent requiredIntent = TestScreens.next(create);
        CreateJournalRequiredActivity required = open(CreateJournalRequiredActivity.class, requiredIntent);
        required.findViewById(R.id.create_journal_required_switch).performClick();
        required.findViewById(R.id.create_journal_required_confirm).performClick();
        shadowOf(create).receiveResult(requiredIntent, Activity.RESULT_OK, shadowOf(required).getResultIntent());

        create.findViewById(R.id.create_journal_copyTo_rl).performClick();
        Intent chooseIntent = TestScreens.next(create);
        ChoosePersonActivity choose = open(ChoosePersonActivity.class, chooseIntent);
        ((CheckBox) choose.findViewById(R.id.leader_select_rb1)).setChecked(true);
        choose.findViewById(R.id.choose_copy_person_member).performClick();
        // The member list exists only after the member tab opens, so the lookup can be null at
        // first.
        TestBackend.await(() -> choose.findViewById(R.id.country_lvcountry) != null
                && ((ListView) choose.findViewById(R.id.country_lvcountry)).getChildCount() == 3);
        ListView members = choose.findViewById(R.id.country_lvcountry);
        // Index 1 of the three members is HEAD, as the designatedMember assertion below shows.
        members.getChildAt(1).findViewById(R.id.check_person_list_child_item_rel).performClick();
        choose.findViewById(R.id.choose_copy_person_confirm).performClick();
        shadowOf(create).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // The copy-to summary joins the supervisor label and the member's name with 、.
        assertEquals("1级主管、李主管", ((TextView) create.findViewById(R.id.create_journal_copyTo_content)).getText().toString());

        create.findViewById(R.id.create_journal_save).performClick();
        TestBackend.await(create::isFinishing);
        JsonObject stored = backend.store.first("journalTemplates", t -> true);
        assertEquals("周报", stored.get("displayName").getAsString());
        assertEquals("1", stored.get("leader").getAsString());
        assertEquals(HEAD, stored.get("designatedMember").getAsString());
        assertEquals(1, stored.getAsJsonArray("detailList").get(0).getAsJsonObject().get("isRequired").getAsInt());
        // The manager list refreshes to the new template plus the footer.
        TestBackend.await(() -> templates.getChildCount() == 2);

        // Row 0 is now the template, so the tap opens its edit screen.
        templates.performItemClick(templates.getChildAt(0), 0, 0);
        EditJournalModuleActivity edit = open(EditJournalModuleActivity.class, TestScreens.next(manager));
        // The edit screen rebuilds the same summary from the stored leader and designatedMember.
        TestBackend.await(() -> "1级主管、李主管".equals(((TextView) edit.findViewById(R.id.edit_journal_copyTo_content)).getText().toString()));
        edit.findViewById(R.id.edit_journal_delete).performClick();
        TestScreens.<View>find(R.id.delete_popWindow_confirm).performClick();
        TestBackend.await(edit::isFinishing);
        assertEquals(0, backend.store.all("journalTemplates").size());
        // After the delete, only the footer row remains.
        TestBackend.await(() -> templates.getChildCount() == 1);
    }

    @Test
    public void anotherUsersTemplateEditIsRecordedAsTheirs() throws Exception {
        // Leader "-1" with STAFF as the member, created by ADMIN and then edited by HEAD.
        String id = template("-1", STAFF);
        logIn("13800000002");
        EditJournalModuleActivity edit = open(EditJournalModuleActivity.class, intent(EditJournalModuleActivity.class).putExtra("id", id));
        EditText name = edit.findViewById(R.id.edit_journal_moduleName);
        TestBackend.await(() -> "日报".equals(name.getText().toString()));
        // With leader "-1" the summary holds only the member's name and no supervisor label.
        assertEquals("王员工", ((TextView) edit.findViewById(R.id.edit_journal_copyTo_content)).getText().toString());
        name.setText("部门日报");
        edit.findViewById(R.id.edit_journal_save).performClick();
        TestBackend.await(edit::isFinishing);
        JsonObject stored = backend.store.byId("journalTemplates", id);
        assertEquals("部门日报", stored.get("displayName").getAsString());
        // modifyUser becomes the editor, HEAD, while createUser keeps ADMIN.
        assertEquals(HEAD, stored.get("modifyUser").getAsString());
        assertEquals(ADMIN, stored.get("createUser").getAsString());
    }

    @Test
    public void theCopyToChoiceHoldsWhenTheMemberTabIsNeverOpened() throws Exception {
        // STAFF arrives already chosen with a count of 0. Confirming without opening the member
        // tab must hand back both values unchanged and finish the screen.
        logIn("13800000001");
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(STAFF);
        ChoosePersonActivity choose = open(ChoosePersonActivity.class, intent(ChoosePersonActivity.class)
                .putExtra("selectedDataCount", 0).putExtra("selectedData", chosen));
        choose.findViewById(R.id.choose_copy_person_confirm).performClick();
        Intent result = shadowOf(choose).getResultIntent();
        assertNotNull(result);
        // The -1 default would show up if the count extra were missing from the result.
        assertEquals(0, result.getIntExtra("selectedDataCount", -1));
        assertEquals(chosen, result.getStringArrayListExtra("selectedData"));
        assertTrue(choose.isFinishing());
    }
}
