package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.array;
import static backend.Store.same;

/**
 * Handling appeals (node API): appeal/findHasUndo, findByPersonel, findById, refused, reply (PUT)
 * and delete, on the appeals and assessments that {@link ScoringRoutes} keeps (see its comment for
 * their shape): an appeal names its assessment ("checkPerformances" _id) in {@code assessment},
 * its items as "assessment-indicator" in {@code appeal_performance_grade}, and who handles it in
 * {@code reply_user} (the assessment's publisher: the company creator, the "createBy" that the
 * Mine tab, the hub and the appeal list send). An item is shown as ScoringRoutes shows it (its
 * full marks in {@code grade}, its score in {@code check_grade}). A reply checks every modified
 * grade first (an appealed item, within its full marks), then sets each through
 * {@link ScoringRoutes#setGrade}; reply and refusal set the appeal's status and reply and the
 * assessment's is_appeal to 2 (handled) or 3 (refused).
 */
class AppealRoutes {

    static void register(Backend b) {
        Store s = b.store;
        b.route(Backend.NODE, "appeal/findHasUndo", r -> {
            int count = s.find("appeals", a -> waiting(a) && same(a, "reply_user", r.str("reply_user"))).size();
            JsonObject answer = Backend.ok(null);
            answer.addProperty("undoCount", count);
            answer.addProperty("hasUndo", count > 0);
            return answer;
        });
        b.route(Backend.NODE, "appeal/findByPersonel", r -> {
            List<JsonObject> found = s.find("appeals", a -> same(a, "reply_user", r.str("reply_user")));
            found.sort((x, y) -> Long.compare(millis(y), millis(x)));
            JsonArray list = new JsonArray();
            for (JsonObject a : found) {
                JsonObject item = new JsonObject();
                item.addProperty("_id", Store.text(a, "_id"));
                item.addProperty("content", Store.text(a, "content"));
                item.addProperty("status", a.get("status").getAsInt());
                JsonObject user = new JsonObject();
                user.addProperty("user_name", Store.text(s.byId("users", Store.text(a, "appeal_user")), "user_name"));
                item.add("appeal_user", user);
                JsonObject performance = s.byId("checkPerformances", Store.text(a, "assessment"));
                if (performance != null) {
                    JsonObject period = new JsonObject();
                    for (String f : new String[]{"year", "month", "week"}) {
                        period.addProperty(f, performance.has(f) ? performance.get(f).getAsInt() : 0);
                    }
                    item.add("check_performance", period);
                }
                list.add(item);
            }
            return Backend.ok(list);
        });
        b.route(Backend.NODE, "appeal/findById", r -> {
            JsonObject a = s.byId("appeals", r.str("_id"));
            if (a == null) {
                return Backend.fail("申诉不存在");
            }
            JsonObject d = new JsonObject();
            for (String f : new String[]{"_id", "check_performance", "content", "reply"}) {
                d.addProperty(f, Store.text(a, f) == null ? "" : Store.text(a, f));
            }
            d.addProperty("status", a.get("status").getAsInt());
            JsonArray grades = new JsonArray();
            for (JsonElement id : array(a, "appeal_performance_grade")) {
                JsonObject item = ScoringRoutes.gradedItem(s, id.getAsString());
                if (item != null) {
                    grades.add(item);
                }
            }
            d.add("appeal_performance_grade", grades);
            return Backend.ok(d);
        });
        b.route(Backend.NODE, "appeal/refused", r -> {
            JsonObject a = s.byId("appeals", r.str("_id"));
            if (a == null || !waiting(a)) {
                return Backend.fail(a == null ? "申诉不存在" : "申诉已处理");
            }
            answer(s, a, 3, r.str("reply"));
            return Backend.ok(null);
        });
        b.route(Backend.NODE, "appeal/reply", r -> {
            JsonObject a = s.byId("appeals", r.str("_id"));
            if (a == null || !waiting(a)) {
                return Backend.fail(a == null ? "申诉不存在" : "申诉已处理");
            }
            if (s.byId("checkPerformances", Store.text(a, "assessment")) == null) {
                return Backend.fail("考核不存在");
            }
            List<String> appealed = new ArrayList<>();
            for (JsonElement id : array(a, "appeal_performance_grade")) {
                appealed.add(id.getAsString());
            }
            // Checked in full before anything changes: only appealed items, at most their full marks.
            for (JsonElement e : array(r.params, "modified_grades")) {
                if (e.isJsonNull()) {
                    continue;
                }
                JsonObject m = e.getAsJsonObject();
                JsonObject item = ScoringRoutes.gradedItem(s, Store.text(m, "_id"));
                if (item == null || !appealed.contains(Store.text(m, "_id"))) {
                    return Backend.fail("只能修改申诉的评分项");
                }
                double grade = Double.parseDouble(Store.text(m, "grade"));
                if (grade < 0 || grade > Double.parseDouble(Store.text(item, "grade"))) {
                    return Backend.fail("评分值不能大于设定分值");
                }
            }
            for (JsonElement e : array(r.params, "modified_grades")) {
                if (e.isJsonNull()) {
                    continue;
                }
                JsonObject m = e.getAsJsonObject();
                ScoringRoutes.setGrade(s, Store.text(m, "_id"), Double.parseDouble(Store.text(m, "grade")));
            }
            answer(s, a, 2, r.str("reply"));
            return Backend.ok(null);
        });
        b.route(Backend.NODE, "appeal/delete", r -> s.remove("appeals", r.str("_id")) ? Backend.ok(null) : Backend.fail("申诉不存在"));
    }

    private static boolean waiting(JsonObject appeal) {
        return appeal.get("status").getAsInt() == 1;
    }

    private static long millis(JsonObject doc) {
        return doc.has("create_time") ? doc.get("create_time").getAsLong() : 0;
    }

    /** Sets the appeal's status and reply, and its assessment's is_appeal to the same status. */
    private static void answer(Store s, JsonObject appeal, int status, String reply) {
        appeal.addProperty("status", status);
        appeal.addProperty("reply", reply);
        JsonObject assessment = s.byId("checkPerformances", Store.text(appeal, "assessment"));
        if (assessment != null) {
            assessment.addProperty("is_appeal", status);
        }
    }
}
