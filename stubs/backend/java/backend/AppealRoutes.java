package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handling appeals (node API): appeal/findHasUndo, findByPersonel, findById, refused, reply (PUT)
 * and delete. Appeals are made by appeal/add (the scoring issue) into the collection "appeals";
 * the shape relied on here:
 * <ul>
 * <li>"appeals": {_id, appeal_user (the appealing user's id), check_performance (the
 * "checkPerformances" _id appealed), content, appeal_performance_grade [ids of graded items of
 * that performance], reply_user (who handles it: the company creator, the "createBy" of the
 * company's users, which the Mine tab and the hub send), status (1 waiting, 2 handled, 3
 * refused), reply ("" until handled), create_time (millis)}.</li>
 * <li>a graded item is any object inside the check performance whose {@code _id} an appeal names
 * (in PerformanceSetupRoutes' shape the indicators, {@code check_moudle[].content_child[]}):
 * {_id, content, grade (the item's full marks, text), check_grade (the score given, number),
 * check_performance_core or core_child [{content}] (its key points)}.</li>
 * <li>the check performance's own score is {@code grade}; when its modules' items change, it is
 * worked out again from {@code formula} (module ids joined by + - * / and brackets, n% for n/100)
 * over each module's summed check_grade.</li>
 * </ul>
 * A reply stores the modified check_grade of each appealed item and the new score, and marks the
 * appeal handled; refusing keeps the grades.
 */
class AppealRoutes {

    static void register(Backend b) {
        Store s = b.store;
        b.route(Backend.NODE, "appeal/findHasUndo", r -> {
            int count = s.find("appeals", a -> waiting(a) && same(r.str("reply_user"), a, "reply_user")).size();
            JsonObject answer = Backend.ok(null);
            answer.addProperty("undoCount", count);
            answer.addProperty("hasUndo", count > 0);
            return answer;
        });
        b.route(Backend.NODE, "appeal/findByPersonel", r -> {
            List<JsonObject> found = s.find("appeals", a -> same(r.str("reply_user"), a, "reply_user"));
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
                JsonObject performance = s.byId("checkPerformances", Store.text(a, "check_performance"));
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
            JsonObject performance = s.byId("checkPerformances", Store.text(a, "check_performance"));
            JsonObject d = new JsonObject();
            for (String f : new String[]{"_id", "check_performance", "content", "reply"}) {
                d.addProperty(f, Store.text(a, f) == null ? "" : Store.text(a, f));
            }
            d.addProperty("status", a.get("status").getAsInt());
            JsonArray grades = new JsonArray();
            for (JsonElement id : array(a, "appeal_performance_grade")) {
                JsonObject item = item(performance, id.getAsString());
                if (item == null) {
                    continue;
                }
                JsonObject g = new JsonObject();
                g.addProperty("_id", id.getAsString());
                g.addProperty("content", Store.text(item, "content"));
                g.addProperty("grade", Store.text(item, "grade"));
                g.addProperty("check_grade", checkGrade(item));
                JsonArray core = new JsonArray();
                JsonArray points = item.has("check_performance_core") ? array(item, "check_performance_core") : array(item, "core_child");
                for (JsonElement p : points) {
                    JsonObject point = new JsonObject();
                    point.addProperty("content", Store.text(p.getAsJsonObject(), "content"));
                    core.add(point);
                }
                g.add("check_performance_core", core);
                grades.add(g);
            }
            d.add("appeal_performance_grade", grades);
            return Backend.ok(d);
        });
        b.route(Backend.NODE, "appeal/refused", r -> {
            JsonObject a = s.byId("appeals", r.str("_id"));
            if (a == null || !waiting(a)) {
                return Backend.fail(a == null ? "申诉不存在" : "申诉已处理");
            }
            a.addProperty("status", 3);
            a.addProperty("reply", r.str("reply"));
            return Backend.ok(null);
        });
        b.route(Backend.NODE, "appeal/reply", r -> {
            JsonObject a = s.byId("appeals", r.str("_id"));
            if (a == null || !waiting(a)) {
                return Backend.fail(a == null ? "申诉不存在" : "申诉已处理");
            }
            JsonObject performance = s.byId("checkPerformances", Store.text(a, "check_performance"));
            if (performance == null) {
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
                JsonObject item = item(performance, Store.text(m, "_id"));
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
                item(performance, Store.text(m, "_id")).addProperty("check_grade", Double.parseDouble(Store.text(m, "grade")));
            }
            Double total = total(performance);
            if (total != null) {
                performance.addProperty("grade", total);
            }
            a.addProperty("status", 2);
            a.addProperty("reply", r.str("reply"));
            return Backend.ok(null);
        });
        b.route(Backend.NODE, "appeal/delete", r -> s.remove("appeals", r.str("_id")) ? Backend.ok(null) : Backend.fail("申诉不存在"));
    }

    private static boolean waiting(JsonObject appeal) {
        return appeal.get("status").getAsInt() == 1;
    }

    private static boolean same(String value, JsonObject doc, String field) {
        return value != null && value.equals(Store.text(doc, field));
    }

    private static long millis(JsonObject doc) {
        return doc.has("create_time") ? doc.get("create_time").getAsLong() : 0;
    }

    private static double checkGrade(JsonObject item) {
        return item.has("check_grade") && !item.get("check_grade").isJsonNull() ? item.get("check_grade").getAsDouble() : 0;
    }

    /** The object inside the document (at any depth) whose _id is the given one, or null. */
    static JsonObject item(JsonElement doc, String id) {
        if (doc == null || id == null) {
            return null;
        }
        if (doc.isJsonArray()) {
            for (JsonElement e : doc.getAsJsonArray()) {
                JsonObject found = item(e, id);
                if (found != null) {
                    return found;
                }
            }
        } else if (doc.isJsonObject()) {
            if (id.equals(Store.text(doc.getAsJsonObject(), "_id"))) {
                return doc.getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> e : doc.getAsJsonObject().entrySet()) {
                JsonObject inner = item(e.getValue(), id);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * The performance's score from its formula over the modules' summed check_grade, or null when
     * it has no formula or a module it names is missing.
     */
    static Double total(JsonObject performance) {
        String formula = Store.text(performance, "formula");
        if (formula == null || formula.trim().isEmpty()) {
            return null;
        }
        try {
            return new Formula(formula, performance).sum();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static JsonArray array(JsonObject doc, String field) {
        JsonElement e = doc == null ? null : doc.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A check sheet's formula: + - * / over module ids and numbers (n% is n/100), with brackets. */
    private static class Formula {
        private final String text;
        private final JsonObject performance;
        private int at;

        Formula(String text, JsonObject performance) {
            this.text = text.replace(" ", "");
            this.performance = performance;
        }

        double sum() {
            double value = term();
            while (at < text.length() && (text.charAt(at) == '+' || text.charAt(at) == '-')) {
                value = text.charAt(at++) == '+' ? value + term() : value - term();
            }
            return value;
        }

        private double term() {
            double value = factor();
            while (at < text.length() && (text.charAt(at) == '*' || text.charAt(at) == '/')) {
                value = text.charAt(at++) == '*' ? value * factor() : value / factor();
            }
            return value;
        }

        private double factor() {
            if (at < text.length() && text.charAt(at) == '(') {
                at++;
                double value = sum();
                at++;
                return value;
            }
            int start = at;
            while (at < text.length() && Character.isLetterOrDigit(text.charAt(at)) || at < text.length() && text.charAt(at) == '.') {
                at++;
            }
            String token = text.substring(start, at);
            if (at < text.length() && text.charAt(at) == '%') {
                at++;
                return Double.parseDouble(token) / 100;
            }
            if (token.matches("\\d+(\\.\\d+)?")) {
                return Double.parseDouble(token);
            }
            JsonObject module = item(performance, token);
            if (module == null) {
                throw new IllegalArgumentException(token);
            }
            double sum = 0;
            for (JsonElement e : module.has("content_child") ? array(module, "content_child") : array(module, "performance_grade")) {
                sum += checkGrade(e.getAsJsonObject());
            }
            return sum;
        }
    }
}
