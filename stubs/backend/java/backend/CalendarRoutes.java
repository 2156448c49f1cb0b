package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The attendance calendar's answers (java side): attendanceRecord/findRecordStatus (a month's
 * marks), findRecord (one day's timeline), findRank (early / late / hard-working lists) and
 * findReport (a person's month, kind by kind); AttendanceRoutes answers findSet and findRecord,
 * with the requests put in by {@link #withRequests}.
 * <p>
 * It reads:
 * <ul>
 *   <li>the company's attendance set, collection "attendanceSets" (kept by AttendanceRoutes), one document per company
 *       ({@code createBy}) in findSet's shape: asBeginTime, asEndTime, asBreakBeginTime,
 *       asBreakEndTime ("HH:mm", break "" when none), week {aswMondayWork .. aswSundayWork: "1"
 *       work, "0" rest}, dates [{assdSpecialDate "yyyy-MM-dd", assdAttendanceType "1" must check
 *       in, "0" need not}];</li>
 *   <li>check-ins, collection "attendanceRecords", one document per person and day: arMUserId,
 *       createBy, arRecordDate "yyyy-MM-dd", arStartStatus / arEndStatus ("1" in time, "2" late,
 *       "3" early, "4" out of range), arStartTime / arEndTime "yyyy-MM-dd HH:mm:ss", arStartAddress
 *       / arEndAddress, arStartComments / arEndComments, and the photo paths;</li>
 *   <li>the requests of {@link OrderRoutes}: an approved leave, trip or go-out covering a half
 *       day marks it "6", "7" or "8"; a missed-punch request marks its half as applied for (make-up
 *       status 2, 4 once approved, which also counts the half as checked).</li>
 * </ul>
 * A working day (by week and special dates) that has passed without a check-in counts as missed
 * ("5"); other halves without a check-in are "0".
 */
class CalendarRoutes {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) {
        Store s = b.store;
        b.route(Backend.JAVA, "attendanceRecord/findRecordStatus", r -> {
            JsonArray days = new JsonArray();
            for (LocalDate d : days(r.str("beginDate"), r.str("endDate"))) {
                JsonObject record = day(s, r.str("createBy"), r.str("arMUserId"), d);
                JsonObject mark = new JsonObject();
                mark.addProperty("recordDate", d.format(DAY));
                mark.addProperty("amStatus", Store.text(record, "arStartStatus"));
                mark.addProperty("pmStatus", Store.text(record, "arEndStatus"));
                days.add(mark);
            }
            return answer(Backend.done(days), true);
        });
        b.route(Backend.JAVA, "attendanceRecord/findRank", r -> {
            List<LocalDate> range = days(r.str("beginDate"), r.str("endDate"));
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject user : s.find("users", u -> Store.same(u, "create_by", r.str("createBy")))) {
                String id = Store.text(user, "_id");
                JsonObject row = new JsonObject();
                row.addProperty("userId", id);
                row.addProperty("userName", Store.text(user, "user_name"));
                row.addProperty("userIcon", Store.text(user, "minIcon") == null ? "" : Store.text(user, "minIcon"));
                int type = r.integer("rankType", 1);
                if (type == 3) {
                    // hard-working: hours between checking in and out over the range, one decimal
                    double hours = 0;
                    for (LocalDate d : range) {
                        JsonObject rec = record(s, id, d);
                        LocalDateTime in = time(Store.text(rec, "arStartTime"));
                        LocalDateTime out = time(Store.text(rec, "arEndTime"));
                        if (in != null && out != null && out.isAfter(in)) {
                            hours += java.time.Duration.between(in, out).toMinutes() / 60.0;
                        }
                    }
                    if (hours == 0) {
                        continue;
                    }
                    row.addProperty("duration", Math.round(hours * 10) / 10.0);
                    row.addProperty("recordTime", "");
                } else {
                    // early: everyone who checked in that day, earliest first; late: those late
                    JsonObject rec = range.isEmpty() ? null : record(s, id, range.get(0));
                    String in = Store.text(rec, "arStartTime");
                    if (in == null || in.isEmpty() || (type == 2 && !"2".equals(Store.text(rec, "arStartStatus")))) {
                        continue;
                    }
                    row.addProperty("recordTime", in);
                    row.addProperty("duration", 0);
                }
                ranked.add(row);
            }
            int type = r.integer("rankType", 1);
            Comparator<JsonObject> order = type == 3
                    ? Comparator.comparingDouble((JsonObject o) -> o.get("duration").getAsDouble()).reversed()
                    : Comparator.comparing((JsonObject o) -> Store.text(o, "recordTime"));
            if (type == 2) {
                order = order.reversed();
            }
            ranked.sort(order);
            return answer(Backend.done(Backend.array(ranked)), true);
        });
        b.route(Backend.JAVA, "attendanceRecord/findReport", r -> {
            // one group per kind, in this order; a day counts once in each kind it shows
            Map<String, Set<String>> kinds = new LinkedHashMap<>();
            for (String k : new String[]{"迟到", "早退", "缺卡", "不在考勤范围", "请假", "出差", "外出", "补卡"}) {
                kinds.put(k, new LinkedHashSet<>());
            }
            String[] names = {null, null, "迟到", "早退", "不在考勤范围", "缺卡", "请假", "出差", "外出"};
            for (LocalDate d : days(r.str("beginDate"), r.str("endDate"))) {
                JsonObject day = day(s, r.str("createBy"), r.str("arMUserId"), d);
                for (String half : new String[]{"arStartStatus", "arEndStatus"}) {
                    int status = Integer.parseInt(Store.text(day, half));
                    if (status < names.length && names[status] != null) {
                        kinds.get(names[status]).add(d.format(DAY));
                    }
                }
                for (String half : new String[]{"amMakeUpStatus", "pmMakeUpStatus"}) {
                    if (day.get(half).getAsInt() == 4) {
                        kinds.get("补卡").add(d.format(DAY));
                    }
                }
            }
            JsonArray report = new JsonArray();
            for (Map.Entry<String, Set<String>> k : kinds.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("name", k.getKey());
                group.addProperty("times", k.getValue().size());
                JsonArray details = new JsonArray();
                for (String d : k.getValue()) {
                    JsonObject detail = new JsonObject();
                    detail.addProperty("recordDate", d);
                    details.add(detail);
                }
                group.add("details", details);
                report.add(group);
            }
            return answer(Backend.done(report), true);
        });
    }

    /** The java-side answer as these screens read it: code/message and also status. */
    private static JsonObject answer(JsonObject o, boolean status) {
        o.addProperty("status", status);
        return o;
    }

    /** The company's attendance set, or null. */
    static JsonObject attendanceSet(Store s, String createBy) {
        return s.by("attendanceSets", "createBy", createBy);
    }

    /** Whether the day is one to check in on: a special date decides, else the week. */
    static boolean workday(JsonObject set, LocalDate d) {
        String type = dayType(set, d);
        if (!"0".equals(type)) {
            return "1".equals(type);
        }
        JsonObject week = set == null ? null : set.getAsJsonObject("week");
        return week != null && "1".equals(Store.text(week, AttendanceRoutes.WEEK_FIELDS[d.getDayOfWeek().getValue() - 1]));
    }

    /** "0" a normal day, "1" a special date to check in on, "2" a special date not to. */
    private static String dayType(JsonObject set, LocalDate d) {
        JsonElement dates = set == null ? null : set.get("dates");
        if (dates != null && dates.isJsonArray()) {
            for (JsonElement e : dates.getAsJsonArray()) {
                if (d.format(DAY).equals(Store.text(e.getAsJsonObject(), "assdSpecialDate"))) {
                    return "1".equals(Store.text(e.getAsJsonObject(), "assdAttendanceType")) ? "1" : "2";
                }
            }
        }
        return "0";
    }

    private static JsonObject record(Store s, String userId, LocalDate d) {
        return s.first("attendanceRecords", a -> Store.same(a, "arMUserId", userId)
                && d.format(DAY).equals(Store.text(a, "arRecordDate")));
    }

    /** One person's day as findRecord gives it: the check-ins merged with the requests. */
    static JsonObject day(Store s, String createBy, String userId, LocalDate d) {
        JsonObject set = attendanceSet(s, createBy);
        JsonObject rec = record(s, userId, d);
        JsonObject day = rec == null ? new JsonObject() : rec.deepCopy();
        boolean work = workday(set, d);
        boolean past = d.isBefore(LocalDate.now());
        day.addProperty("isRest", work ? "1" : "0");
        day.addProperty("isSpecialPerson", "0");
        day.addProperty("dayType", dayType(set, d));
        String[] halves = {"Start", "End"};
        String[] locks = {"amLock", "pmLock"};
        for (int h = 0; h < 2; h++) {
            String status = Store.text(day, "ar" + halves[h] + "Status");
            if (status == null || status.isEmpty() || "0".equals(status)) {
                day.addProperty("ar" + halves[h] + "Status", work && past ? "5" : "0");
            }
            day.addProperty(locks[h], "0");
        }
        withRequests(s, userId, d, day);
        if (!day.has("halfWays")) {
            day.add("halfWays", new JsonArray());
        }
        return day;
    }

    /**
     * Puts the day's requests into its halves: an approved leave, trip or go-out over a half not
     * checked ("0" or "5") marks it "6", "7" or "8"; a missed-punch request gives the half its
     * make-up status (2 applied, 4 approved, which counts the half as checked) and order id.
     */
    static void withRequests(Store s, String userId, LocalDate d, JsonObject day) {
        String[] halves = {"Start", "End"};
        String[] makeUps = {"am", "pm"};
        for (int h = 0; h < 2; h++) {
            String status = Store.text(day, "ar" + halves[h] + "Status");
            if ("0".equals(status) || "5".equals(status)) {
                JsonObject away = OrderRoutes.away(s, userId, d, h == 0);
                if (away != null) {
                    status = away.get("type").getAsInt() == 2 ? "6" : away.get("type").getAsInt() == 32 ? "7" : "8";
                }
            }
            JsonObject makeUp = OrderRoutes.makeUp(s, userId, d, h == 0 ? 2 : 4);
            int makeUpStatus = makeUp == null ? 0 : makeUp.get("status").getAsInt() == 4 ? 4 : 2;
            if (makeUpStatus == 4) {
                status = "1";
            }
            day.addProperty("ar" + halves[h] + "Status", status);
            day.addProperty(makeUps[h] + "MakeUpStatus", makeUpStatus);
            day.addProperty(makeUps[h] + "OrderId", makeUp == null ? 0 : makeUp.get("id").getAsInt());
        }
    }

    static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDateTime time(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDateTime.parse(text, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The days from begin to end, both included (none when either is missing). */
    static List<LocalDate> days(String begin, String end) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate from = date(begin);
        LocalDate to = date(end);
        for (LocalDate d = from; d != null && to != null && !d.isAfter(to); d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }
}
