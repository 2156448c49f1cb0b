/*
 * Serves the interview template and interview form endpoints from the Store, reusing
 * JournalRoutes.template and JournalRoutes.message for the answers. Each company's template is
 * found by createBy; saving it rebuilds detailList, keeps the id of any field whose displayName
 * already exists and takes new ids from inserts into "ids". Filing an interview turns every
 * template field into an item with its own id, refusing when a required field's content is missing
 * or blank. It then stores the interview with isDel "0" and a minute-precision createTime. Listing
 * keeps the company's undeleted interviews whose personName or performanceInfo contains matchKey,
 * reverses the find order and cuts one page. Editing checks every sent required item before
 * writing any, so a refusal changes nothing; items not sent keep their content.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Performance interviews (java API {@code interviewTemplate/*}, {@code interview/*}).
 * <p>Collections:
 * <ul>
 * <li>{@code interviewTemplates} (seeded, one per company): {@code _id, createBy, createUser,
 * modifyUser, hasAttachment (0/1), leader ("-1" none, "0" all supervisors, "n" the n-th),
 * designatedMember (user ids joined with commas), detailList [{id, displayName, isRequired,
 * propertyType}]}. Saving keeps the id of a field whose name stays.</li>
 * <li>{@code interviews}: {@code _id, templateId, createBy, createUser, modifyUser, personName,
 * performanceInfo, score (the chosen check's person, period and score as the app sent them),
 * ccUserIds, attachment (file paths joined with commas), itemList [{id, detailId, detailName,
 * content, isRequired}], createTime, isDel "0"}.</li>
 * </ul>
 */
class InterviewRoutes {

    static void register(Backend b) {
        Store s = b.store;

        b.route(Backend.JAVA, "interviewTemplate/getTemplateDetail", r -> {
            JsonObject t = s.by("interviewTemplates", "createBy", r.str("createBy"));
            if (t == null) {
                return Backend.refuse("100002", "面谈模版不存在");
            }
            return Backend.done(JournalRoutes.template(s, t));
        });
        b.route(Backend.JAVA, "interviewTemplate/updateTemplate", r -> {
            JsonObject t = s.byId("interviewTemplates", r.str("id"));
            if (t == null) {
                return Backend.refuse("100002", "面谈模版不存在");
            }
            JsonElement sent = r.json("detailList");
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
                return Backend.refuse("100001", "请至少输入一个字段");
            }
            JsonArray details = new JsonArray();
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject field = e.getAsJsonObject();
                String name = Store.text(field, "displayName");
                if (name == null || name.trim().isEmpty()) {
                    return Backend.refuse("100001", "字段名称不能为空");
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("id", idOf(s, t, name));
                detail.addProperty("displayName", name);
                detail.addProperty("isRequired", field.has("isRequired") ? field.get("isRequired").getAsInt() : 0);
                detail.addProperty("propertyType", Store.text(field, "propertyType"));
                details.add(detail);
            }
            t.add("detailList", details);
            t.addProperty("hasAttachment", r.integer("hasAttachment", 0));
            t.addProperty("leader", r.has("leader") ? r.str("leader") : "-1");
            t.addProperty("designatedMember", r.has("designatedMember") ? r.str("designatedMember") : "");
            t.addProperty("modifyUser", r.str("modifyUser"));
            return JournalRoutes.message(Backend.done(null), "保存成功");
        });

        b.route(Backend.JAVA, "interview/insertForm", r -> {
            JsonObject t = s.byId("interviewTemplates", r.str("templateId"));
            if (t == null) {
                return Backend.refuse("100002", "面谈模版不存在");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("detailList")) {
                JsonObject detail = e.getAsJsonObject();
                String content = contentOf(r.json("itemList"), "detailId", Store.text(detail, "id"));
                if (detail.get("isRequired").getAsInt() == 1 && (content == null || content.trim().isEmpty())) {
                    return Backend.refuse("100001", "请填写" + Store.text(detail, "displayName"));
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.text(s.insert("ids", new JsonObject()), "_id"));
                item.addProperty("detailId", Store.text(detail, "id"));
                item.addProperty("detailName", Store.text(detail, "displayName"));
                item.addProperty("content", content == null ? "" : content);
                item.addProperty("isRequired", detail.get("isRequired").getAsInt());
                items.add(item);
            }
            JsonObject interview = new JsonObject();
            for (String f : new String[]{"templateId", "createBy", "createUser", "personName", "performanceInfo", "score", "ccUserIds", "attachment"}) {
                interview.addProperty(f, r.has(f) ? r.str(f) : "");
            }
            interview.add("itemList", items);
            interview.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            interview.addProperty("isDel", "0");
            s.insert("interviews", interview);
            return JournalRoutes.message(Backend.done(null), "保存成功");
        });
        // The company's interviews, newest first, whose person or check holds the search text.
        b.route(Backend.JAVA, "interview/queryPageByCreate", r -> {
            String key = r.has("matchKey") ? r.str("matchKey") : "";
            List<JsonObject> found = s.find("interviews", i -> Store.same(i, "createBy", r.str("createBy"))
                    && "0".equals(Store.text(i, "isDel"))
                    && (Store.text(i, "personName").contains(key) || Store.text(i, "performanceInfo").contains(key)));
            Collections.reverse(found);
            int size = r.integer("pageSize", 20);
            int from = (r.integer("pageNumber", 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i >= 0 && i < found.size() && i < from + size; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.text(found.get(i), "_id"));
                for (String f : new String[]{"personName", "performanceInfo", "score", "createTime"}) {
                    o.addProperty(f, Store.text(found.get(i), f));
                }
                page.add(o);
            }
            return Backend.done(page);
        });
        b.route(Backend.JAVA, "interview/queryFormById", r -> {
            JsonObject i = s.byId("interviews", r.str("id"));
            if (i == null) {
                return Backend.refuse("100002", "面谈记录不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.text(i, "_id"));
            for (String f : new String[]{"performanceInfo", "personName", "score", "createTime", "attachment"}) {
                o.addProperty(f, Store.text(i, f));
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : i.getAsJsonArray("itemList")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("detailId");
                items.add(item);
            }
            o.add("itemList", items);
            return Backend.done(o);
        });
        b.route(Backend.JAVA, "interview/updateForm", r -> {
            JsonObject i = s.byId("interviews", r.str("id"));
            if (i == null) {
                return Backend.refuse("100002", "面谈记录不存在");
            }
            for (JsonElement e : i.getAsJsonArray("itemList")) {
                JsonObject item = e.getAsJsonObject();
                String content = contentOf(r.json("itemList"), "id", Store.text(item, "id"));
                if (content != null && item.get("isRequired").getAsInt() == 1 && content.trim().isEmpty()) {
                    return Backend.refuse("100001", "请填写" + Store.text(item, "detailName"));
                }
            }
            for (JsonElement e : i.getAsJsonArray("itemList")) {
                JsonObject item = e.getAsJsonObject();
                String content = contentOf(r.json("itemList"), "id", Store.text(item, "id"));
                if (content != null) {
                    item.addProperty("content", content);
                }
            }
            if (r.has("attachment")) {
                i.addProperty("attachment", r.str("attachment"));
            }
            i.addProperty("modifyUser", r.str("modifyUser"));
            return JournalRoutes.message(Backend.done(null), "修改成功");
        });
    }

    /** The id of the template's field with this name, or a new id. */
    private static String idOf(Store s, JsonObject t, String name) {
        for (JsonElement e : t.getAsJsonArray("detailList")) {
            if (name.equals(Store.text(e.getAsJsonObject(), "displayName"))) {
                return Store.text(e.getAsJsonObject(), "id");
            }
        }
        return Store.text(s.insert("ids", new JsonObject()), "_id");
    }

    /** The content sent for the item whose key field has this value, or null when none was sent. */
    private static String contentOf(JsonElement itemList, String key, String value) {
        if (itemList != null && itemList.isJsonArray()) {
            for (JsonElement e : itemList.getAsJsonArray()) {
                if (e.isJsonObject() && Store.same(e.getAsJsonObject(), key, value)) {
                    String content = Store.text(e.getAsJsonObject(), "content");
                    return content == null ? "" : content;
                }
            }
        }
        return null;
    }
}
