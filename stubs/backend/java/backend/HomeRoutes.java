package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.same;

/**
 * The home tab: the banner (seeded "banners": {tpbImg, tpbIsLink 1 when a tap opens tpbUrl, tpbUrl,
 * tpbTitle}), the notices, the modules and sheets a user may use, the performance badges, and the
 * legacy home's month cards and attendance of the month.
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

        // The legacy home's month cards: the assessments published this month (create_time), by
        // the user's role in them.
        b.route(Backend.NODE, "checkPerformance/findByUserIdWithMonth", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : s.find("checkPerformances", p -> same(p, "passive", r.str("passive")) && thisMonth(p))) {
                JsonObject item = ScoringRoutes.period(p);
                item.addProperty("_id", Store.text(p, "_id"));
                item.addProperty("check_performance_sheet", Store.text(p, "_id"));
                item.addProperty("status", p.get("status").getAsInt());
                item.addProperty("grade", p.has("grade") ? p.get("grade").getAsDouble() : 0);
                list.add(item);
            }
            return Backend.ok(list);
        });
        // The periods the checker scores this month; status true once he scored all of a period.
        b.route(Backend.NODE, "checkPerformance/findPerformanceByCheckerWithMonth",
                r -> Backend.ok(ScoringRoutes.checkerPeriods(s, s.find("checkPerformances", HomeRoutes::thisMonth), r.str("check_user"))));
        // The publisher's batches of this month; status 1 while one of a batch is not fully scored.
        b.route(Backend.NODE, "checkPerformance/findByPublisherIdWithMonth", r -> {
            JsonArray list = new JsonArray();
            for (List<JsonObject> batch : ScoringRoutes.batches(s, p -> same(p, "publisher", r.str("publisher")) && thisMonth(p))) {
                JsonObject item = ScoringRoutes.period(batch.get(0));
                item.addProperty("_id", Store.text(batch.get(0), "_id"));
                item.addProperty("status", batch.stream().allMatch(HomeRoutes::scored) ? 2 : 1);
                list.add(item);
            }
            return Backend.ok(list);
        });

        // The legacy home's attendance of the month by kind: the user's own, or (for
        // personnel) everyone's of the company. Dates come as e.g. "2025-3-1".
        b.route(Backend.JAVA, "attendanceRecord/findIndexUserReport", r -> attendance(s, r, r.str("arhMUserId")));
        b.route(Backend.JAVA, "attendanceRecord/findUserReportForPersonnel", r -> attendance(s, r, null));
    }

    private static JsonObject attendance(Store s, Request r, String user) {
        Map<String, List<JsonObject>> found = AttendanceRoutes.report(s, r.str("createBy"), date(r.str("startDate")), date(r.str("endDate")));
        if (found == null) {
            return Backend.fail("未设置考勤规则");
        }
        JsonArray data = new JsonArray();
        for (String[] kind : AttendanceRoutes.KINDS) {
            JsonObject entry = new JsonObject();
            entry.addProperty("typeName", kind[1]);
            entry.addProperty("value", found.get(kind[0]).stream().filter(hit -> user == null || user.equals(Store.text(hit, "userId"))).count());
            data.add(entry);
        }
        return Backend.ok(data);
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean thisMonth(JsonObject p) {
        if (!p.has("create_time")) {
            return false;
        }
        LocalDate created = Instant.ofEpochMilli(p.get("create_time").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
        return YearMonth.from(created).equals(YearMonth.now());
    }

    private static boolean scored(JsonObject p) {
        return p.has("status") && p.get("status").getAsInt() == 2;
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
