/*
 * Checks the Messages tab and each message-type screen under Robolectric against a fresh test
 * backend. Messages, appeals, join requests and users are seeded through backend.store and
 * MessageRoutes, and one journal goes through the backend's HTTP form route. messagesTab logs in,
 * builds the resulting main screen and keeps it in the main field. open and tap then read the
 * Intent started by a row tap through TestScreens.next. The tests check the rows, counts and texts
 * shown, the Intent extras, and the records the screens change.
 */
package com.mivator.performance.view.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.attendance.activity.CheckInCalendarActivity;
import com.mivator.performance.view.home.activity.BeiCheckPersonsActivity;
import com.mivator.performance.view.journal.activity.JournalDetailActivity;
import com.mivator.performance.view.mine.activity.DisposeAppealActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyOverTimeDetailActivity;
import com.mivator.performance.view.performance.activity.apply.CheckPerformanceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

import backend.Backend;
import backend.MessageRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Messages tab of the main screens and the screens of each message type. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {
    /**
     * The three user ids plus COMPANY, the company that join requests name and that an agreed
     * applicant joins.
     */
    private static final String ADMIN = "5c00000000000000000000a1";
    private static final String HEAD = "5c00000000000000000000a2";
    private static final String STAFF = "5c00000000000000000000a3";
    private static final String COMPANY = "5c00000000000000000000c1";
    private Backend backend;
    /**
     * Set by messagesTab. open() reads the started Intent from it, so messagesTab must run first
     * in a test.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
    }

    /** Logs in, opens the main screen the log in leads to and its Messages tab; returns the tab's list. */
    private RecyclerView messagesTab(String phone, int rows) throws Exception {
        Intent intent = TestScreens.logIn(phone);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        main = Robolectric.buildActivity(type, intent).setup().get();
        // This tap switches the main screen to the Messages tab. The tab's list appears later,
        // hence the wait for it.
        main.findViewById(R.id.text_activity_main_performance).performClick();
        TestBackend.await(() -> main.findViewById(R.id.fragment_message_list) != null);
        RecyclerView list = main.findViewById(R.id.fragment_message_list);
        // rows is the number of message types that this user's tab should list.
        TestBackend.await(() -> list.getChildCount() == rows);
        return list;
    }

    /** The row whose view {@code id} shows the text (a title or a name), or null. */
    private static View row(RecyclerView list, int id, String text) {
        // Returns the first row whose view id shows the text, testing rows in laid-out order.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(id)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        // A null row gives null, so an await can keep polling until the row exists.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the type's row in the tab and opens the screen it starts. */
    private <T extends Activity> T open(RecyclerView tab, String type, Class<T> screen) throws Exception {
        // Tab rows are matched by title. The row must already be laid out for the click.
        row(tab, R.id.message_list_item_title, type).performClick();
        Intent intent = TestScreens.next(main);
        // Checks where the tap leads before the screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent tap(Activity screen, RecyclerView list, int id, String text) throws Exception {
        row(list, id, text).performClick();
        return TestScreens.next(screen);
    }

    private static JsonObject user(String id, String phone, String name) {
        // An applicant with empty department, superior, company and create_by, so that any value
        // in them afterwards was written by an agree. The password and user_type are fixed.
        JsonObject u = new JsonObject();
        u.addProperty("_id", id);
        u.addProperty("login_name", phone);
        u.addProperty("password", "123456");
        u.addProperty("user_name", name);
        u.addProperty("phone_number", phone);
        u.addProperty("user_type", 4);
        for (String f : new String[]{"department", "superior", "company", "create_by"}) {
            u.addProperty(f, "");
        }
        return u;
    }

    @Test
    public void theTabListsTypesWithUnreadCountsAndTheBadgeCountsOpenAppealsButNotTheirMarker() throws Exception {
        // Two type-4 messages for ADMIN, plus one appeal with status 1 and reply_user ADMIN.
        MessageRoutes.post(backend.store, ADMIN, 4, 0, STAFF, "王员工提交了日报", "j1");
        MessageRoutes.post(backend.store, ADMIN, 4, 0, HEAD, "李主管提交了日报", "j2");
        JsonObject appeal = new JsonObject();
        appeal.addProperty("reply_user", ADMIN);
        appeal.addProperty("status", 1);
        backend.store.insert("appeals", appeal);

        // ADMIN's tab has three rows.
        RecyclerView tab = messagesTab("13800000001", 3);
        // The appeal row's count arrives asynchronously, so the test waits for it before reading
        // the other rows.
        TestBackend.await(() -> "1".equals(text(row(tab, R.id.message_list_item_title, "申诉处理"), R.id.message_list_item_count)));
        assertEquals("2", text(row(tab, R.id.message_list_item_title, "日志提醒"), R.id.message_list_item_count));
        // The secretary row shows the company name as its content.
        assertEquals("示例科技有限公司", text(row(tab, R.id.message_list_item_title, "小秘书"), R.id.message_list_item_content));
        // The badge reads 3: the 2 unread journal messages plus the 1 open appeal.
        assertEquals("3", ((TextView) main.findViewById(R.id.message_red_point)).getText().toString());

        // Only the started class is checked here; the appeal screen is not built.
        row(tab, R.id.message_list_item_title, "申诉处理").performClick();
        assertEquals(DisposeAppealActivity.class.getName(), TestScreens.next(main).getComponent().getClassName());
        open(tab, "日志提醒", JournalMessageActivity.class);
        // Opening the journal-message screen leaves no unread message in the store.
        TestBackend.await(() -> backend.store.find("messages", m -> !m.get("read").getAsBoolean()).isEmpty());
    }

    @Test
    public void theSecretaryChatShowsTheNewestPageLoadsOlderOnPullAndSends() throws Exception {
        // 21 type-1 messages for STAFF, one more than a page.
        for (int i = 0; i < 21; i++) {
            MessageRoutes.post(backend.store, STAFF, 1, 1, STAFF, "王员工:第" + i + "条", null);
        }
        // staff see neither join requests nor appeals: just the secretary
        SecretaryActivity chat = open(messagesTab("13800000003", 1), "小秘书", SecretaryActivity.class);
        RecyclerView list = chat.findViewById(R.id.secretary_content);
        // The chat first shows the newest page of 20.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) chat.findViewById(R.id.secretary_refreshLayout)).autoRefresh();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 21);

        chat.findViewById(R.id.secretary_message_send).performClick();
        // An empty input is refused with a toast and nothing is stored.
        assertEquals("请输入留言", ShadowToast.getTextOfLatestToast());
        EditText input = chat.findViewById(R.id.secretary_input_edit);
        input.setText("请问年假怎么算");
        chat.findViewById(R.id.secretary_message_send).performClick();
        // After a send the input clears and the chat shows a page of 20 again.
        TestBackend.await(() -> input.getText().length() == 0 && list.getAdapter().getItemCount() == 20);
        // Index 21 is the 22nd stored message, the one just sent. Its content is prefixed with the
        // sender's name and a colon.
        JsonObject sent = backend.store.all("messages").get(21);
        assertEquals("王员工:请问年假怎么算", sent.get("messageContent").getAsString());
        assertEquals(1, sent.get("type").getAsInt());
        // The shown text has a space after the colon and appears in the right-hand bubble.
        TestBackend.await(() -> row(list, R.id.secretary_right_content, "王员工: 请问年假怎么算") != null);
    }

    @Test
    public void agreeingToAJoinRequestBringsThePersonIntoTheCompanyAndRefusingDoesNot() throws Exception {
        backend.store.insert("users", user("5c00000000000000000000a8", "13800000008", "赵新人"));
        backend.store.insert("users", user("5c00000000000000000000a9", "13800000009", "钱新人"));
        for (String applicant : new String[]{"5c00000000000000000000a8", "5c00000000000000000000a9"}) {
            JsonObject apply = new JsonObject();
            apply.addProperty("personnel", applicant);
            apply.addProperty("company", COMPANY);
            apply.addProperty("apply_status", 4);
            // joinRequest is given each stored applyCompany record. apply_status 4 is the value
            // these requests are seeded with.
            MessageRoutes.joinRequest(backend.store, backend.store.insert("applyCompany", apply));
        }
        ApplyMessageActivity requests = open(messagesTab("13800000001", 3), "申请消息", ApplyMessageActivity.class);
        RecyclerView list = requests.findViewById(R.id.apply_message_content);
        // One row per request.
        TestBackend.await(() -> list.getChildCount() == 2);
        View zhao = row(list, R.id.message_apply_list_item_name, "赵新人");
        // The phone and company lines carry their labels before the values.
        assertEquals("手机号：13800000008", text(zhao, R.id.message_apply_list_item_phone));
        assertEquals("申请加入：示例科技有限公司", text(zhao, R.id.message_apply_list_item_company));

        zhao.findViewById(R.id.message_apply_list_item_agree).performClick();
        // The status text changes after the agree tap, and the refuse tap below works the same
        // way.
        TestBackend.await(() -> "已同意".equals(text(row(list, R.id.message_apply_list_item_name, "赵新人"), R.id.message_apply_list_item_status)));
        row(list, R.id.message_apply_list_item_name, "钱新人").findViewById(R.id.message_apply_list_item_refuse).performClick();
        TestBackend.await(() -> "已拒绝".equals(text(row(list, R.id.message_apply_list_item_name, "钱新人"), R.id.message_apply_list_item_status)));

        JsonObject agreed = backend.store.byId("users", "5c00000000000000000000a8");
        assertEquals(COMPANY, agreed.get("company").getAsString());
        assertEquals(ADMIN, agreed.get("create_by").getAsString());
        // Agreeing sets the company, records ADMIN as create_by and assigns a department id. The
        // refused applicant's company stays empty.
        assertEquals("5c00000000000000000000d1", agreed.get("department").getAsString());
        assertEquals("", backend.store.byId("users", "5c00000000000000000000a9").get("company").getAsString());
        // Statuses in insertion order: the agreed request becomes 16 and the refused one 8.
        assertEquals("[16, 8]", backend.store.find("applyCompany", a -> true).stream()
                .map(a -> a.get("apply_status").getAsInt()).collect(java.util.stream.Collectors.toList()).toString());
    }

    @Test
    public void anAttendanceMessageOpensTheCalendarOnItsDay() throws Exception {
        // The content splits on ###, first part the title and the rest the message lines. The last
        // argument is the day the calendar opens on.
        MessageRoutes.post(backend.store, STAFF, 3, 0, null, "迟到提醒###上班打卡 09:12###迟到12分钟", "2024-03-05");
        AttendanceMessageActivity messages = open(messagesTab("13800000003", 2), "考勤提醒", AttendanceMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.attendance_message_content);
        TestBackend.await(() -> list.getChildCount() == 1);
        // The two remaining parts are joined with a newline.
        assertEquals("上班打卡 09:12\n迟到12分钟", text(list.getChildAt(0), R.id.attendance_message_item_message));

        Intent calendar = tap(messages, list, R.id.attendance_message_item_timeTitle, "迟到提醒");
        assertEquals(CheckInCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        // The calendar gets STAFF as "id" and ADMIN as "createBy".
        assertEquals(STAFF, calendar.getStringExtra("id"));
        assertEquals(ADMIN, calendar.getStringExtra("createBy"));
        Calendar day = (Calendar) calendar.getSerializableExtra("calendar");
        // Calendar.MONTH is zero-based, so the message's third month reads as 2 while the year and
        // day stay as written.
        assertEquals("2024-2-5", day.get(Calendar.YEAR) + "-" + day.get(Calendar.MONTH) + "-" + day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void aSentJournalLeavesAMessageThatOpensIt() throws Exception {
        JsonObject template = new JsonObject();
        template.addProperty("displayName", "日报");
        template.addProperty("hasAttachment", 0);
        template.addProperty("leader", "1");
        template.addProperty("designatedMember", "");
        JsonArray details = new JsonArray();
        JsonObject detail = new JsonObject();
        detail.addProperty("id", "f1");
        detail.addProperty("displayName", "今日完成");
        detail.addProperty("isRequired", 1);
        details.add(detail);
        template.add("detailList", details);
        // The template has leader "1" and one required field, f1.
        String templateId = backend.store.insert("journalTemplates", template).get("_id").getAsString();
        // the staff's journal as the write screen sends it; it goes to the staff's superior
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + Backend.JAVA + "dailyForm/insertForm").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // itemList goes as URL-encoded JSON whose detailId matches the template's only field.
            out.write(("templateId=" + templateId + "&createUser=" + STAFF + "&createBy=" + ADMIN + "&itemList="
                    + URLEncoder.encode("[{\"detailId\":\"f1\",\"content\":\"完成接口\"}]", "UTF-8")).getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
        String journalId = backend.store.first("journals", j -> true).get("_id").getAsString();
        // No message goes to anyone but HEAD, which shows HEAD is the superior that leader "1"
        // resolves to for STAFF.
        assertNull(backend.store.first("messages", m -> !HEAD.equals(m.get("receiveId").getAsString())));

        // HEAD's tab has two rows.
        JournalMessageActivity messages = open(messagesTab("13800000002", 2), "日志提醒", JournalMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.journal_message_content);
        TestBackend.await(() -> list.getChildCount() == 1);
        Intent detailIntent = tap(messages, list, R.id.journal_message_item_message, "王员工提交了日报");
        // The tapped message carries the new journal's id as "journalId".
        assertEquals(journalId, detailIntent.getStringExtra("journalId"));
        JournalDetailActivity journal = Robolectric.buildActivity(JournalDetailActivity.class, detailIntent).setup().get();
        TextView name = journal.findViewById(R.id.edit_diary_head_name);
        TestBackend.await(() -> "王员工的日报".equals(name.getText().toString()));
    }

    @Test
    public void performanceMessagesOpenMyResultsOrTheScoringOfMyMembers() throws Exception {
        // The two type-5 messages differ in the fourth argument, 0 or 1, and the tap opens a
        // different screen for each.
        MessageRoutes.post(backend.store, HEAD, 5, 0, ADMIN, "2024年3月绩效###已评分", "p1");
        MessageRoutes.post(backend.store, HEAD, 5, 1, ADMIN, "2024年3月考核###待评分", "p2");
        PerformanceMessageActivity messages = open(messagesTab("13800000002", 2), "绩效提醒", PerformanceMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.performance_message_content);
        TestBackend.await(() -> list.getChildCount() == 2);
        // The status shown is the part of the content after ###.
        assertEquals("已评分", text(list.getChildAt(0), R.id.performance_message_personnel_item_status));

        int title = R.id.performance_message_personnel_item_timeTitle;
        assertEquals(BeiCheckPersonsActivity.class.getName(), tap(messages, list, title, "2024年3月绩效").getComponent().getClassName());
        assertEquals(CheckPerformanceActivity.class.getName(), tap(messages, list, title, "2024年3月考核").getComponent().getClassName());
    }

    @Test
    public void requestMessagesOpenTheDetailScreenOfTheirRequestType() throws Exception {
        // The reference is an order id, ###, and another number, and the title picks the detail
        // screen.
        MessageRoutes.post(backend.store, STAFF, 6, 0, HEAD, "请假申请###已通过", "12###2");
        MessageRoutes.post(backend.store, STAFF, 6, 0, HEAD, "加班申请###已驳回", "13###4");
        ExamineMessageActivity messages = open(messagesTab("13800000003", 2), "审批提醒", ExamineMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.examine_message_content);
        TestBackend.await(() -> list.getChildCount() == 2);

        int title = R.id.examine_message_item_timeTitle;
        Intent leave = tap(messages, list, title, "请假申请");
        assertEquals(ApplyDetailActivity.class.getName(), leave.getComponent().getClassName());
        // orderId is the part of the reference before ###.
        assertEquals("12", leave.getStringExtra("orderId"));
        // The leave request's Intent carries repeal 1.
        assertEquals(1, leave.getIntExtra("repeal", 0));
        Intent overtime = tap(messages, list, title, "加班申请");
        assertEquals(ApplyOverTimeDetailActivity.class.getName(), overtime.getComponent().getClassName());
        assertEquals("13", overtime.getStringExtra("orderId"));
        // Once the screen was opened, no message is left unread.
        assertTrue(backend.store.find("messages", m -> !m.get("read").getAsBoolean()).isEmpty());
    }
}
