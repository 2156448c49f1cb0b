/*
 * Serves the journal template and journal endpoints from the Store. fillTemplate checks the whole
 * request before it sets anything, then replaces a template's editable members and gives every
 * field a fresh newId on each save. Filing a journal builds one item per template field from the
 * contents sent under detailId, refusing a blank required one. Its recipients come, in order and
 * without duplicates, from the picked ccUserIds, the template's designated members and the
 * supervisors chosen by its leader setting, minus the author. Each recipient then gets a type 4
 * message through MessageRoutes.post. Lists page the author's own journals or those whose
 * ccUserIds hold the user; opening one adds the reader once unless he wrote it, and editing
 * validates all items before it changes any.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Store.contains;
import static backend.Store.same;
import static backend.Store.split;

/**
 * Journals and their templates (java API {@code dailyTemplate/*}, {@code dailyForm/*}); their photos
 * go up through FileRoutes.
 *
 * <p>Collections:
 * <ul>
 * <li>{@code journalTemplates}: {@code _id, displayName, createUser, createBy, modifyUser,
 * hasAttachment (0/1), leader ("-1" none, "0" all supervisors, "n" the n-th supervisor up),
 * designatedMember (user ids joined with commas), detailList [{id, displayName, propertyType,
 * isRequired}]}.</li>
 * <li>{@code journals}: {@code _id, templateId, templateName, createUser (author id), createBy,
 * hasAttachment, attachment (file names joined with commas), itemList [{id, detailId, detailName,
 * content, isRequired}], ccUserIds [user ids the journal is sent to: the persons picked when
 * writing, the template's designated members and its supervisors, never the author], readers
 * [user ids that opened it], comments [{id, content, createTime, createBy, createUser}],
 * createTime, modifyTime, modifyUser}}. A journal shows up in its author's list and in the
 * "sent to me" list of each id in ccUserIds, and each of them gets a journal message.</li>
 * </ul>
 */
class JournalRoutes {

    static void register(Backend b) {
        Store s = b.store;

        b.route(Backend.JAVA, "dailyTemplate/getTemplate", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : s.find("journalTemplates", t -> same(t, "createBy", r.str("createBy")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.text(t, "_id"));
                o.addProperty("displayName", Store.text(t, "displayName"));
                list.add(o);
            }
            return Backend.done(list);
        });
        b.route(Backend.JAVA, "dailyTemplate/getTemplateDetail", r -> {
            JsonObject t = s.byId("journalTemplates", r.str("id"));
            if (t == null) {
                return Backend.refuse("100002", "模板不存在");
            }
            return Backend.done(template(s, t));
        });
        b.route(Backend.JAVA, "dailyTemplate/insertTemplate", r -> {
            JsonObject t = new JsonObject();
            String refused = fillTemplate(s, t, r);
            if (refused != null) {
                return withStatus(Backend.refuse("100001", refused), false);
            }
            t.addProperty("createUser", r.str("createUser"));
            t.addProperty("createBy", r.str("createBy"));
            s.insert("journalTemplates", t);
            return withStatus(message(Backend.done(null), "创建成功"), true);
        });
        b.route(Backend.JAVA, "dailyTemplate/updateTemplate", r -> {
            JsonObject t = s.byId("journalTemplates", r.str("id"));
            if (t == null) {
                return Backend.refuse("100002", "模板不存在");
            }
            String refused = fillTemplate(s, t, r);
            if (refused != null) {
                return Backend.refuse("100001", refused);
            }
            t.addProperty("modifyUser", r.str("modifyUser"));
            return message(Backend.done(null), "修改成功");
        });
        b.route(Backend.JAVA, "dailyTemplate/deleteTemplate", r ->
                s.remove("journalTemplates", r.str("id")) ? message(Backend.done(null), "删除成功")
                        : Backend.refuse("100002", "模板不存在"));

        b.route(Backend.JAVA, "dailyForm/insertForm", r -> {
            JsonObject t = s.byId("journalTemplates", r.str("templateId"));
            if (t == null) {
                return withStatus(Backend.refuse("100002", "模板不存在"), false);
            }
            Map<String, String> contents = contents(r.json("itemList"), "detailId");
            JsonArray items = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("detailList")) {
                JsonObject detail = e.getAsJsonObject();
                String content = contents.getOrDefault(Store.text(detail, "id"), "");
                if (detail.get("isRequired").getAsInt() == 1 && content.trim().isEmpty()) {
                    return withStatus(Backend.refuse("100001", "必填不能为空"), false);
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", newId());
                item.addProperty("detailId", Store.text(detail, "id"));
                item.addProperty("detailName", Store.text(detail, "displayName"));
                item.addProperty("content", content);
                item.addProperty("isRequired", detail.get("isRequired").getAsInt());
                items.add(item);
            }
            String author = r.str("createUser");
            Set<String> cc = new LinkedHashSet<>(split(r.str("ccUserIds")));
            cc.addAll(split(Store.text(t, "designatedMember")));
            cc.addAll(supervisors(s, author, Store.text(t, "leader")));
            cc.remove(author);
            String now = now();
            JsonObject journal = new JsonObject();
            journal.addProperty("templateId", Store.text(t, "_id"));
            journal.addProperty("templateName", Store.text(t, "displayName"));
            journal.addProperty("createUser", author);
            journal.addProperty("createBy", r.str("createBy"));
            journal.addProperty("hasAttachment", t.get("hasAttachment").getAsInt());
            journal.addProperty("attachment", r.has("attachment") ? r.str("attachment") : "");
            journal.add("itemList", items);
            journal.add("ccUserIds", Store.strings(cc));
            journal.add("readers", new JsonArray());
            journal.add("comments", new JsonArray());
            journal.addProperty("createTime", now);
            journal.addProperty("modifyTime", now);
            s.insert("journals", journal);
            for (String id : cc) {
                MessageRoutes.post(s, id, 4, 0, author, Store.text(s.byId("users", author), "user_name") + "提交了"
                        + Store.text(t, "displayName"), Store.text(journal, "_id"));
            }
            return withStatus(message(Backend.done(null), "提交成功"), true);
        });
        b.route(Backend.JAVA, "dailyForm/queryPageByCreate", r ->
                page(s, r, j -> same(j, "createUser", r.str("userId"))));
        b.route(Backend.JAVA, "dailyForm/queryPageByCC", r ->
                page(s, r, j -> contains(j.getAsJsonArray("ccUserIds"), r.str("userId"))));
        b.route(Backend.JAVA, "dailyForm/queryFormById", r -> {
            JsonObject j = s.byId("journals", r.str("id"));
            if (j == null) {
                return Backend.refuse("100002", "日志不存在");
            }
            String reader = r.str("userId");
            if (reader != null && !reader.isEmpty() && !same(j, "createUser", reader)
                    && !contains(j.getAsJsonArray("readers"), reader)) {
                j.getAsJsonArray("readers").add(reader);
            }
            JsonObject o = summary(s, j);
            o.addProperty("hasAttachment", j.get("hasAttachment").getAsInt());
            o.addProperty("attachment", Store.text(j, "attachment"));
            JsonArray items = new JsonArray();
            for (JsonElement e : j.getAsJsonArray("itemList")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("detailId");
                items.add(item);
            }
            o.add("itemList", items);
            JsonArray comments = new JsonArray();
            for (JsonElement e : j.getAsJsonArray("comments")) {
                comments.add(comment(s, e.getAsJsonObject()));
            }
            o.add("commentRecordList", comments);
            return Backend.done(o);
        });
        b.route(Backend.JAVA, "dailyForm/updateForm", r -> {
            JsonObject j = s.byId("journals", r.str("id"));
            if (j == null) {
                return withStatus(Backend.refuse("100002", "日志不存在"), false);
            }
            Map<String, String> contents = contents(r.json("itemList"), "id");
            for (JsonElement e : j.getAsJsonArray("itemList")) {
                JsonObject item = e.getAsJsonObject();
                String content = contents.getOrDefault(Store.text(item, "id"), Store.text(item, "content"));
                if (item.get("isRequired").getAsInt() == 1 && content.trim().isEmpty()) {
                    return withStatus(Backend.refuse("100001", "必填不能为空"), false);
                }
            }
            for (JsonElement e : j.getAsJsonArray("itemList")) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("content", contents.getOrDefault(Store.text(item, "id"), Store.text(item, "content")));
            }
            if (r.has("attachment")) {
                j.addProperty("attachment", r.str("attachment"));
            }
            j.addProperty("modifyUser", r.str("modifyUser"));
            j.addProperty("modifyTime", now());
            return withStatus(message(Backend.done(null), "更新成功"), true);
        });
        b.route(Backend.JAVA, "dailyForm/insertComment", r -> {
            JsonObject j = s.byId("journals", r.str("formId"));
            if (j == null) {
                return Backend.refuse("100002", "日志不存在");
            }
            String content = r.str("content");
            if (content == null || content.trim().isEmpty()) {
                return Backend.refuse("100001", "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", newId());
            c.addProperty("content", content);
            c.addProperty("createTime", now());
            c.addProperty("createBy", r.str("createBy"));
            c.addProperty("createUser", r.str("createUser"));
            j.getAsJsonArray("comments").add(c);
            return message(Backend.done(comment(s, c)), "评论成功");
        });
        b.route(Backend.JAVA, "dailyForm/deleteForm", r ->
                s.remove("journals", r.str("id")) ? message(Backend.done(null), "删除成功")
                        : Backend.refuse("100002", "日志不存在"));


    }

    /** Sets a template's editable members from the request; the refusal's message, or null. */
    private static String fillTemplate(Store s, JsonObject t, Request r) {
        String name = r.str("displayName");
        JsonElement details = r.json("detailList");
        if (name == null || name.trim().isEmpty()) {
            return "请输入模块名称";
        }
        if (details == null || !details.isJsonArray() || details.getAsJsonArray().size() == 0) {
            return "请至少输入一个字段";
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : details.getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (Store.text(d, "displayName") == null || Store.text(d, "displayName").trim().isEmpty()) {
                return "请输入新字段名称";
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("id", newId());
            detail.addProperty("displayName", Store.text(d, "displayName"));
            detail.addProperty("propertyType", Store.text(d, "propertyType"));
            detail.addProperty("isRequired", d.has("isRequired") ? d.get("isRequired").getAsInt() : 0);
            list.add(detail);
        }
        t.addProperty("displayName", name.trim());
        t.addProperty("hasAttachment", r.integer("hasAttachment", 0));
        t.addProperty("leader", r.has("leader") ? r.str("leader") : "-1");
        t.addProperty("designatedMember", r.has("designatedMember") ? r.str("designatedMember") : "");
        t.add("detailList", list);
        return null;
    }

    /**
     * The author's supervisors that a template's leader setting names: "0" every one up the
     * chain, "n" the n-th one up (1 the direct superior), anything else none.
     */
    static List<String> supervisors(Store s, String userId, String leader) {
        List<String> found = new ArrayList<>();
        int level;
        try {
            level = Integer.parseInt(leader == null ? "-1" : leader.trim());
        } catch (NumberFormatException e) {
            return found;
        }
        if (level < 0) {
            return found;
        }
        JsonObject user = s.byId("users", userId);
        for (int up = 1; user != null; up++) {
            user = s.byId("users", Store.text(user, "superior"));
            if (user == null || found.contains(Store.text(user, "_id"))) {
                break;
            }
            if (level == 0 || level == up) {
                found.add(Store.text(user, "_id"));
            }
            if (level == up) {
                break;
            }
        }
        return found;
    }

    /** A page (pageNumber from 1, pageSize) of the matching journals, newest first. */
    private static JsonObject page(Store s, Request r, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> found = s.find("journals", filter);
        Collections.reverse(found);
        int size = Math.max(1, r.integer("pageSize", 20));
        int from = (Math.max(1, r.integer("pageNumber", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            JsonObject j = found.get(i);
            JsonObject o = summary(s, j);
            List<String> lines = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray("itemList")) {
                JsonObject item = e.getAsJsonObject();
                if (!Store.text(item, "content").isEmpty()) {
                    lines.add(Store.text(item, "detailName") + "：" + Store.text(item, "content"));
                }
            }
            o.addProperty("thumbnailItem", String.join("\n", lines));
            o.addProperty("readCount", j.getAsJsonArray("readers").size());
            o.addProperty("commentCount", j.getAsJsonArray("comments").size());
            list.add(o);
        }
        return Backend.done(list);
    }

    /** The members a list row and the detail share: id, author's name and icon, template, time. */
    private static JsonObject summary(Store s, JsonObject j) {
        JsonObject author = s.byId("users", Store.text(j, "createUser"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.text(j, "_id"));
        o.addProperty("createUserName", Store.text(author, "user_name"));
        o.addProperty("createUserIcon", icon(author));
        o.addProperty("templateName", Store.text(j, "templateName"));
        o.addProperty("modifyTime", Store.text(j, "modifyTime"));
        return o;
    }

    private static JsonObject comment(Store s, JsonObject c) {
        JsonObject user = s.byId("users", Store.text(c, "createUser"));
        JsonObject o = c.deepCopy();
        o.addProperty("createUserName", Store.text(user, "user_name"));
        o.addProperty("createUserIcon", icon(user));
        return o;
    }

    /** Keeps each uploaded file (parts "file", "file1", ... in order) and returns their names. */
    private static Map<String, String> contents(JsonElement itemList, String key) {
        Map<String, String> found = new java.util.HashMap<>();
        if (itemList != null && itemList.isJsonArray()) {
            for (JsonElement e : itemList.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                String content = Store.text(item, "content");
                found.put(Store.text(item, key), content == null ? "" : content);
            }
        }
        return found;
    }

    private static String icon(JsonObject user) {
        String icon = Store.text(user, "icon");
        return icon == null ? "" : icon;
    }

    /** A template as the app reads it: its id as "id", and the names of its designated members. */
    static JsonObject template(Store s, JsonObject t) {
        JsonObject o = Store.without(t, "_id");
        o.addProperty("id", Store.text(t, "_id"));
        List<String> names = new ArrayList<>();
        for (String id : split(Store.text(t, "designatedMember"))) {
            JsonObject user = s.byId("users", id);
            if (user != null) {
                names.add(Store.text(user, "user_name"));
            }
        }
        o.addProperty("designMemberName", String.join(",", names));
        return o;
    }

    static JsonObject message(JsonObject answer, String message) {
        answer.addProperty("message", message);
        return answer;
    }

    /** The journal edit screen reads {@code status}, the others {@code code}: both are given. */
    private static JsonObject withStatus(JsonObject answer, boolean status) {
        answer.addProperty("status", status);
        return answer;
    }

    private static final java.util.concurrent.atomic.AtomicLong NEXT_ID = new java.util.concurrent.atomic.AtomicLong();

    /** An id for a member inside a document (a template's field, a journal's item or comment). */
    private static String newId() {
        return String.format("%024x", 0x5d0000000000L + NEXT_ID.incrementAndGet());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
