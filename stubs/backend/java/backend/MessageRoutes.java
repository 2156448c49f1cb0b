package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Messages (java API {@code message/findTypes}, {@code message/findAll}, {@code message/send}),
 * and handling a join request (node API {@code applyCompany/handleApply}); the count of open
 * appeals that the message tab shows is AppealRoutes' appeal/findHasUndo.
 *
 * <p>Collections:
 * <ul>
 * <li>{@code messages}: {@code _id, type, receiveId, sendId, sendType, createBy and companyId (the
 * receiver's), contentId, applyId, messageContent, read, createTime}. Types: 1 the secretary
 * chat, 2 a join request, 3 attendance, 4 journal, 5 performance, 6 requests and approvals. What
 * the screens make of them:
 * <ul>
 * <li>3: content "title###line###line...", contentId the day "yyyy-MM-dd" (opens the calendar);</li>
 * <li>4: content shown as it is, contentId the journal's id;</li>
 * <li>5: content "title###status", sendType 0 opens my results, 1 the scoring of my members;</li>
 * <li>6: content "title###line...", contentId "orderId###request type" (2, 4, 8, 16, 32);</li>
 * <li>1: content "name:text"; sendType 1 is what the user wrote, 0 what the secretary did. A
 * user's chat is kept under the user's own id.</li>
 * </ul>
 * The actions that call for a message create it with {@link #post} (or {@link #joinRequest}).</li>
 * <li>{@code applyCompany}: join requests {@code _id, personnel, company, apply_status} (4 waiting,
 * 16 agreed, 8 refused), stored by the personnel routes.</li>
 * <li>{@code appeals}: {@code _id, reply_user, status} (1 waiting; see the appeal routes).</li>
 * </ul>
 */
public class MessageRoutes {

    /** The message types in the order the tab lists them: type, name, icon. -1 is appeals. */
    private static final Object[][] TYPES = {
            {1, "小秘书", "/icon/secretary.png"},
            {2, "申请消息", "/icon/apply.png"},
            {-1, "申诉处理", "/icon/appeal.png"},
            {3, "考勤提醒", "/icon/attendance.png"},
            {4, "日志提醒", "/icon/journal.png"},
            {5, "绩效提醒", "/icon/performance.png"},
            {6, "审批提醒", "/icon/examine.png"},
    };

    static void register(Backend b) {
        Store s = b.store;

        // mobile is the user's id, pageNumber 1 for an administrator (who also handles join
        // requests and appeals). A type is listed once it has a message; the secretary always.
        b.route(Backend.JAVA, "message/findTypes", r -> {
            String userId = r.str("mobile");
            JsonObject user = s.byId("users", userId);
            if (user == null) {
                return Backend.refuse("100002", "用户不存在");
            }
            JsonObject company = s.byId("companies", Store.text(user, "company"));
            JsonArray list = new JsonArray();
            for (Object[] t : TYPES) {
                int type = (Integer) t[0];
                JsonObject row = new JsonObject();
                row.addProperty("tmt_type", type);
                row.addProperty("tmt_name", (String) t[1]);
                row.addProperty("tmt_icon", (String) t[2]);
                row.addProperty("companyName", company == null ? "" : Store.text(company, "name"));
                if (type == -1) {
                    if (r.integer("pageNumber", 0) != 1) {
                        continue;
                    }
                    // The count itself comes from appeal/findHasUndo; -1 marks that there is one.
                    row.addProperty("ctime", "");
                    row.addProperty("readNum", undone(s, userId).isEmpty() ? 0 : -1);
                } else {
                    List<JsonObject> found = messages(s, userId, type);
                    if (found.isEmpty() && type != 1) {
                        continue;
                    }
                    row.addProperty("ctime", found.isEmpty() ? "" : Store.text(found.get(found.size() - 1), "createTime"));
                    row.addProperty("readNum", (int) found.stream().filter(m -> !m.get("read").getAsBoolean()).count());
                }
                list.add(row);
            }
            return Backend.done(list);
        });

        // Page 1 holds the newest pageSize messages, page 2 the ones before, each oldest first.
        // The messages handed out count as read.
        b.route(Backend.JAVA, "message/findAll", r -> {
            List<JsonObject> found = messages(s, r.str("receiveId"), r.integer("messageType", 0));
            int size = Math.max(1, r.integer("pageSize", 20));
            int page = Math.max(1, r.integer("pageNumber", 1));
            int to = Math.max(0, found.size() - (page - 1) * size);
            JsonArray lis = new JsonArray();
            for (JsonObject m : found.subList(Math.max(0, to - size), to)) {
                m.addProperty("read", true);
                lis.add(row(s, m));
            }
            JsonObject data = new JsonObject();
            data.addProperty("maxPage", Math.max(1, (found.size() + size - 1) / size));
            data.add("lis", lis);
            return Backend.done(data);
        });

        // The chat screen sends its text in messType, the user's company (createBy) in messBody
        // and the message type in flag; receiver is empty (the secretary).
        b.route(Backend.JAVA, "message/send", r -> {
            JsonObject user = s.byId("users", r.str("sender"));
            if (user == null) {
                return Backend.refuse("100002", "用户不存在");
            }
            String text = r.str("messType");
            if (text == null || text.trim().isEmpty()) {
                return Backend.refuse("100001", "请输入留言");
            }
            String userId = Store.text(user, "_id");
            JsonObject m = post(s, userId, r.integer("flag", 1), 1, userId, Store.text(user, "user_name") + ":" + text.trim(), null);
            m.addProperty("read", true);
            JsonObject answer = Backend.done(null);
            answer.addProperty("message", "发送成功");
            return answer;
        });

        // 16 agrees, 8 refuses. An agreed person joins the company: its root department, its
        // creator as company and superior.
        b.route(Backend.NODE, "applyCompany/handleApply", r -> {
            JsonObject apply = s.byId("applyCompany", r.str("_id"));
            if (apply == null) {
                return Backend.fail("申请不存在");
            }
            if (apply.get("apply_status").getAsInt() != 4) {
                return Backend.fail("该申请已处理");
            }
            int status = r.integer("apply_status", 0);
            apply.addProperty("apply_status", status);
            if (status == 16) {
                JsonObject user = s.byId("users", Store.text(apply, "personnel"));
                JsonObject company = s.byId("companies", Store.text(apply, "company"));
                String companyId = Store.text(company, "_id");
                JsonObject root = s.first("departments", d -> companyId.equals(Store.text(d, "company"))
                        && (Store.text(d, "parent_id") == null || Store.text(d, "parent_id").isEmpty()));
                user.addProperty("company", companyId);
                user.addProperty("create_by", Store.text(company, "create_by"));
                user.addProperty("superior", Store.text(company, "create_by"));
                user.addProperty("department", Store.text(root, "_id"));
            }
            JsonObject answer = Backend.ok(null);
            answer.addProperty("msg", "操作成功");
            return answer;
        });
    }

    /**
     * Leaves a message for the receiver and returns it (stored, unread, now). sendId may be null
     * for messages of the system.
     */
    public static JsonObject post(Store s, String receiverId, int type, int sendType, String sendId, String content, String contentId) {
        JsonObject receiver = s.byId("users", receiverId);
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("receiveId", receiverId);
        m.addProperty("sendId", sendId);
        m.addProperty("sendType", sendType);
        m.addProperty("createBy", Store.text(receiver, "create_by"));
        m.addProperty("companyId", Store.text(receiver, "company"));
        m.addProperty("contentId", contentId);
        m.addProperty("messageContent", content);
        m.addProperty("read", false);
        m.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return s.insert("messages", m);
    }

    /** The join request message for the company's creator, from a stored {@code applyCompany} document. */
    public static JsonObject joinRequest(Store s, JsonObject apply) {
        JsonObject company = s.byId("companies", Store.text(apply, "company"));
        JsonObject m = post(s, Store.text(company, "create_by"), 2, 0, Store.text(apply, "personnel"),
                Store.text(company, "name"), null);
        m.addProperty("applyId", Store.text(apply, "_id"));
        m.addProperty("companyId", Store.text(company, "_id"));
        return m;
    }

    /** The receiver's messages of one type, oldest first. */
    private static List<JsonObject> messages(Store s, String receiverId, int type) {
        return s.find("messages", m -> Store.same(m, "receiveId", receiverId)
                && m.get("type").getAsInt() == type);
    }

    private static List<JsonObject> undone(Store s, String replyUser) {
        return s.find("appeals", a -> Store.same(a, "reply_user", replyUser)
                && a.get("status").getAsInt() == 1);
    }

    /** A message as the lists read it: the sender spelled out, a join request's state (0 waiting, 1 agreed, 2 refused). */
    private static JsonObject row(Store s, JsonObject m) {
        JsonObject o = Store.without(m, "_id", "type", "read");
        JsonObject sender = s.byId("users", Store.text(m, "sendId"));
        o.addProperty("userName", Store.text(sender, "user_name"));
        o.addProperty("userIcon", Store.text(sender, "icon"));
        o.addProperty("mobile", Store.text(sender, "phone_number"));
        JsonObject apply = s.byId("applyCompany", Store.text(m, "applyId"));
        int status = apply == null ? 0 : apply.get("apply_status").getAsInt();
        o.addProperty("status", status == 4 || status == 0 ? 0 : status == 16 ? 1 : 2);
        return o;
    }
}
