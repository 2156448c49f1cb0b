package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: the banner (seeded "banners": {tpbImg, tpbIsLink 1 when a tap opens tpbUrl, tpbUrl,
 * tpbTitle}), the notices, the modules and sheets a user may use, and the performance badges.
 * <ul>
 * <li>"notices": {_id, id (a number, as the app keeps it), ptTitle, ptContent, createBy (the
 * company creator, whose users see it), createUser (the publisher's id), createTime, readers [user
 * ids who opened it]}.</li>
 * <li>A module or sheet is the user's when its userList holds him (see module/add in
 * {@link PerformanceSetupRoutes}).</li>
 * </ul>
 */
class HomeRoutes {

    static void register(Backend b) {
        Store s = b.store;

        b.route(Backend.JAVA, "banner/findAll", r -> Backend.ok(Backend.array(s.all("banners"))));

        // Notices of the user's company, newest first, each with whether he read it.
        b.route(Backend.JAVA, "publics/findAll", r -> {
            List<JsonObject> notices = s.find("notices", n -> same(n, "createBy", r.str("createBy")));
            Collections.reverse(notices);
            JsonArray list = new JsonArray();
            for (JsonObject n : notices) {
                JsonObject item = notice(s, n);
                item.addProperty("id", n.get("id").getAsInt());
                item.addProperty("readStatus", readers(n).contains(r.str("userId")) ? 1 : 0);
                list.add(item);
            }
            return Backend.ok(list);
        });
        b.route(Backend.JAVA, "publics/findOne", r -> {
            JsonObject n = byNumber(s, r.str("id"));
            return n == null ? Backend.fail("公告不存在") : Backend.ok(notice(s, n));
        });
        b.route(Backend.JAVA, "publics/doRead", r -> {
            JsonObject n = byNumber(s, r.str("topicId"));
            if (n == null) {
                return Backend.fail("公告不存在");
            }
            if (!readers(n).contains(r.str("userId"))) {
                n.getAsJsonArray("readers").add(r.str("userId"));
            }
            return Backend.ok(null);
        });
        b.route(Backend.JAVA, "publics/insertTopic", r -> {
            JsonObject n = new JsonObject();
            int id = 0;
            for (JsonObject other : s.all("notices")) {
                id = Math.max(id, other.get("id").getAsInt());
            }
            n.addProperty("id", id + 1);
            n.addProperty("ptTitle", r.str("title"));
            n.addProperty("ptContent", r.str("content"));
            n.addProperty("createBy", r.str("createBy"));
            n.addProperty("createUser", r.str("createUser"));
            n.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            n.add("readers", new JsonArray());
            s.insert("notices", n);
            return Backend.ok(null);
        });
        // ids: the notice numbers, comma-separated; only the company's own notices go.
        b.route(Backend.JAVA, "publics/deleteTopic", r -> {
            List<String> ids = Arrays.asList(String.valueOf(r.str("ids")).split(","));
            boolean removed = s.all("notices").removeIf(n -> same(n, "createBy", r.str("createBy")) && ids.contains(Store.text(n, "id")));
            return removed ? Backend.ok(null) : Backend.fail("公告不存在");
        });

        // How many modules (type 0) and sheets (type 1) the user may use.
        b.route(Backend.NODE, "module/moduleAuth", r -> {
            JsonArray counts = new JsonArray();
            counts.add(count(0, allowed(s, "checkModules", r.str("userId")).size()));
            counts.add(count(1, allowed(s, "checkSheets", r.str("userId")).size()));
            return Backend.ok(counts);
        });
        // Type 0: [{module {_id, name, grades}}]; type 1: [{department {name}, sheet [{_id, name}]}].
        b.route(Backend.NODE, "module/moduleList", r -> {
            JsonArray list = new JsonArray();
            if (r.integer("type", 0) == 0) {
                for (JsonObject m : allowed(s, "checkModules", r.str("userId"))) {
                    JsonObject module = new JsonObject();
                    module.addProperty("_id", Store.text(m, "_id"));
                    module.addProperty("name", Store.text(m, "name"));
                    module.addProperty("grades", Store.text(m, "grades"));
                    JsonObject item = new JsonObject();
                    item.add("module", module);
                    list.add(item);
                }
                return Backend.ok(list);
            }
            Map<String, JsonArray> byDepartment = new LinkedHashMap<>();
            for (JsonObject sheet : allowed(s, "checkSheets", r.str("userId"))) {
                JsonObject item = new JsonObject();
                item.addProperty("_id", Store.text(sheet, "_id"));
                item.addProperty("name", Store.text(sheet, "name"));
                byDepartment.computeIfAbsent(String.valueOf(Store.text(sheet, "dept_id")), k -> new JsonArray()).add(item);
            }
            for (Map.Entry<String, JsonArray> e : byDepartment.entrySet()) {
                JsonObject department = new JsonObject();
                department.addProperty("name", Store.text(s.byId("departments", e.getKey()), "name"));
                JsonObject group = new JsonObject();
                group.add("department", department);
                group.add("sheet", e.getValue());
                list.add(group);
            }
            return Backend.ok(list);
        });

        // The badges: assessments the user published that are not fully scored yet
        // (undoPerformance), and his own assessments not fully scored yet (undoCheckedPerformace).
        b.route(Backend.NODE, "checkPerformance/findUndoBadge", r -> {
            String user = r.str("user");
            JsonObject data = new JsonObject();
            data.addProperty("undoPerformance", s.find("checkPerformances", p -> same(p, "publisher", user) && !scored(p)).size());
            data.addProperty("undoCheckedPerformace", s.find("checkPerformances", p -> same(p, "passive", user) && !scored(p)).size());
            return Backend.ok(data);
        });
    }

    private static boolean scored(JsonObject p) {
        return p.has("status") && p.get("status").getAsInt() == 2;
    }

    private static boolean same(JsonObject doc, String field, String value) {
        return value != null && value.equals(Store.text(doc, field));
    }

    private static JsonObject byNumber(Store s, String id) {
        return s.by("notices", "id", id == null ? null : String.valueOf((int) Double.parseDouble(id)));
    }

    private static JsonObject notice(Store s, JsonObject n) {
        JsonObject item = new JsonObject();
        item.addProperty("ptTitle", Store.text(n, "ptTitle"));
        item.addProperty("ptContent", Store.text(n, "ptContent"));
        item.addProperty("userName", Store.text(s.byId("users", Store.text(n, "createUser")), "user_name"));
        item.addProperty("createTime", Store.text(n, "createTime"));
        return item;
    }

    private static List<String> readers(JsonObject n) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : n.getAsJsonArray("readers")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private static List<JsonObject> allowed(Store s, String collection, String user) {
        return s.find(collection, d -> d.has("userList") && d.get("userList").isJsonArray() && d.getAsJsonArray("userList").toString().contains("\"" + user + "\""));
    }

    private static JsonObject count(int type, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("count", count);
        return o;
    }
}
