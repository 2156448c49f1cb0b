package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Performance statistics of the administrator's hub (node API):
 * checkPerformance/statisticsByPublisherId lists the periods that have published checks, and
 * checkPerformance/statisticsPassiveByPublisherId the checked persons of one period by
 * department. Both read "checkPerformances" (see PerformanceSetupRoutes): type 1 is by year (the
 * yearly checks, period 4), type 2 by month (the monthly checks, period 2). A check counts for the
 * publisher sent (the company creator, the stored "createBy") when he or one of his company's
 * users published it. A check is scored when its status is 2; its score is then {@code grade}.
 */
class StatisticsRoutes {

    static void register(Backend b) {
        Store s = b.store;
        b.route(Backend.NODE, "checkPerformance/statisticsByPublisherId", r -> {
            boolean byYear = r.integer("type", 0) == 1;
            Map<String, JsonObject> periods = new LinkedHashMap<>();
            for (JsonObject p : checks(s, r.str("publisher"), byYear)) {
                int year = p.get("year").getAsInt();
                int month = byYear ? 0 : p.get("month").getAsInt();
                JsonObject id = new JsonObject();
                id.addProperty("year", year);
                id.addProperty("month", month);
                periods.put(year + "-" + month, id);
            }
            List<JsonObject> ids = new ArrayList<>(periods.values());
            ids.sort((x, y) -> x.get("year").getAsInt() != y.get("year").getAsInt()
                    ? y.get("year").getAsInt() - x.get("year").getAsInt() : y.get("month").getAsInt() - x.get("month").getAsInt());
            JsonArray data = new JsonArray();
            for (JsonObject id : ids) {
                JsonObject item = new JsonObject();
                item.add("_id", id);
                data.add(item);
            }
            return Backend.ok(data);
        });
        b.route(Backend.NODE, "checkPerformance/statisticsPassiveByPublisherId", r -> {
            boolean byYear = "1".equals(r.str("type"));
            int year = r.integer("year", 0);
            int month = r.integer("month", 0);
            Map<String, JsonArray> byDepartment = new LinkedHashMap<>();
            for (JsonObject p : checks(s, r.str("publisher"), byYear)) {
                if (p.get("year").getAsInt() != year || !byYear && p.get("month").getAsInt() != month) {
                    continue;
                }
                JsonObject user = s.byId("users", Store.text(p, "passive"));
                JsonObject department = s.byId("departments", Store.text(user, "department"));
                JsonObject passive = new JsonObject();
                passive.addProperty("passive", Store.text(user, "user_name"));
                boolean scored = p.get("status").getAsInt() == 2;
                passive.addProperty("status", scored ? 2 : 1);
                passive.addProperty("grade", scored && p.has("grade") ? p.get("grade").getAsDouble() : 0);
                byDepartment.computeIfAbsent(String.valueOf(Store.text(department, "name")), k -> new JsonArray()).add(passive);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDepartment.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("department_name", e.getKey());
                group.add("passive", e.getValue());
                data.add(group);
            }
            return Backend.ok(data);
        });
    }

    /** The yearly (or monthly) checks published by the given user or by a user of his company. */
    private static List<JsonObject> checks(Store s, String publisher, boolean byYear) {
        return s.find("checkPerformances", p -> {
            JsonObject by = s.byId("users", Store.text(p, "publisher"));
            boolean ours = publisher != null && (publisher.equals(Store.text(p, "publisher")) || publisher.equals(Store.text(by, "create_by")));
            return ours && p.get("period").getAsInt() == (byYear ? 4 : 2);
        });
    }
}
