/*
 * Registers Backend routes that keep each company's attendance set-up, check-in place and check-in
 * list in the Store, and that record the day's check-ins. Each check-in gets a status from the
 * set-up times, the working day and the great-circle distance to the stored place. The routes also
 * serve field sign-ins and footprints grouped by rounded coordinates, and late, early, missing and
 * out-of-range reports. Those reports call dayRecord for every user of the company and every day
 * in the range, and dayRecord works out missing and open states each time it is read rather than
 * storing them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Attendance on the java side: the company's check-in set-up (times, working days, special dates,
 * the check-in range and who checks in), the day's check-ins and their statuses, the reports of
 * late, early, missing and out-of-range check-ins, field sign-ins and footprints, enrolled faces
 * and their check, and file uploads. Also department/findByPersonnelId on the node side (the
 * departments of the company with their persons).
 *
 * A company is named by its creator's id ({@code createBy}). Check-in statuses: start "1" on time,
 * "2" late, "4" out of range, "5" missing, "0" still open; end "1", "3" early, "4", "5", "0". A
 * check-in is late when its minute is after the start of work, early when it is before the end of
 * work, both only on working days. Without a stored list everyone of the company checks in.
 */
class AttendanceRoutes {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");
    static final String[] WEEK_FIELDS = {"aswMondayWork", "aswTuesdayWork", "aswWednesdayWork",
            "aswThursdayWork", "aswFridayWork", "aswSaturdayWork", "aswSundayWork"};
    /** The kinds the reports count: record status and its name. */
    static final String[][] KINDS = {{"2", "迟到"}, {"3", "早退"}, {"5", "缺卡"}, {"4", "不在考勤范围"}};

    static void register(Backend b) {
        Store s = b.store;

        b.route(Backend.JAVA, "attendanceMessage/findOne", r -> {
            JsonObject message = s.first("attendanceMessages", m -> true);
            return message == null ? Backend.refuse("000002", "暂无考勤说明") : Backend.done(Store.without(message, "_id"));
        });

        // ---- the set-up ----
        b.route(Backend.JAVA, "attendanceSet/findSet", r -> {
            JsonObject set = s.by("attendanceSets", "createBy", r.str("createBy"));
            if (set == null) {
                // None yet: the refusal carries an empty set (no times, no working day, no special
                // date), which the times screen starts from.
                JsonObject answer = Backend.refuse("000002", "未设置考勤时间");
                JsonObject empty = new JsonObject();
                JsonObject week = new JsonObject();
                for (String day : WEEK_FIELDS) {
                    week.addProperty(day, "0");
                }
                empty.add("week", week);
                empty.add("dates", new JsonArray());
                answer.add("data", empty);
                return answer;
            }
            return Backend.done(Store.without(set, "_id", "createBy"));
        });
        b.route(Backend.JAVA, "attendanceSet/updateSet", r -> {
            String begin = r.str("asBeginTime");
            String end = r.str("asEndTime");
            if (time(begin) == null || time(end) == null || !time(begin).isBefore(time(end))) {
                return Backend.refuse("000001", "上班时间必须早于下班时间");
            }
            boolean noonBreak = r.integer("asIsNoonBreak", 0) == 1;
            if (noonBreak) {
                LocalTime from = time(r.str("asBreakBeginTime"));
                LocalTime to = time(r.str("asBreakEndTime"));
                if (from == null || to == null || !from.isBefore(to) || from.isBefore(time(begin)) || to.isAfter(time(end))) {
                    return Backend.refuse("000001", "午休时间必须在上下班时间之内");
                }
            }
            JsonObject set = s.by("attendanceSets", "createBy", r.str("createBy"));
            if (set == null) {
                set = new JsonObject();
                set.addProperty("createBy", r.str("createBy"));
                set.addProperty("id", nextId(s, "attendanceSets"));
                s.insert("attendanceSets", set);
            }
            set.addProperty("asMOrgId", r.str("asMOrgId"));
            set.addProperty("asMUserId", r.str("asMUserId"));
            set.addProperty("asBeginTime", begin);
            set.addProperty("asEndTime", end);
            set.addProperty("asIsNoonBreak", noonBreak ? "1" : "0");
            set.addProperty("asBreakBeginTime", noonBreak ? r.str("asBreakBeginTime") : "");
            set.addProperty("asBreakEndTime", noonBreak ? r.str("asBreakEndTime") : "");
            set.addProperty("asAutoRest", String.valueOf(r.integer("asAutoRest", 1)));
            set.addProperty("asBufferTime", r.integer("asBufferTime", 0));
            JsonElement week = r.json("week");
            if (week != null && week.isJsonObject()) {
                JsonObject stored = new JsonObject();
                stored.addProperty("id", set.get("id").getAsInt());
                for (String day : WEEK_FIELDS) {
                    JsonElement flag = week.getAsJsonObject().get(day);
                    stored.addProperty(day, flag != null && flag.getAsInt() == 1 ? "1" : "0");
                }
                set.add("week", stored);
            }
            JsonElement dates = r.json("dates");
            if ("true".equals(r.str("updateDates")) && dates != null && dates.isJsonArray()) {
                JsonArray stored = new JsonArray();
                for (JsonElement d : dates.getAsJsonArray()) {
                    JsonObject date = new JsonObject();
                    date.addProperty("assdAttendanceType", d.getAsJsonObject().get("assdAttendanceType").getAsString());
                    date.addProperty("assdSpecialDate", d.getAsJsonObject().get("assdSpecialDate").getAsString());
                    stored.add(date);
                }
                set.add("dates", stored);
            }
            return Backend.done(null);
        });
        b.route(Backend.JAVA, "attendanceSet/findPlace", r -> {
            JsonObject place = s.by("attendancePlaces", "createBy", r.str("createBy"));
            if (place == null) {
                // None yet: id 0 and no point.
                place = new JsonObject();
                place.addProperty("id", 0);
                place.addProperty("aspRange", 0);
                return Backend.done(place);
            }
            return Backend.done(Store.without(place, "_id", "createBy"));
        });
        b.route(Backend.JAVA, "attendanceSet/savePlace", r -> {
            if (s.by("attendancePlaces", "createBy", r.str("createBy")) != null) {
                return Backend.refuse("000001", "已设置考勤范围，请修改");
            }
            JsonObject place = new JsonObject();
            place.addProperty("createBy", r.str("createBy"));
            place.addProperty("id", nextId(s, "attendancePlaces"));
            String problem = fillPlace(place, r);
            if (problem != null) {
                return Backend.refuse("000001", problem);
            }
            s.insert("attendancePlaces", place);
            return Backend.done(null);
        });
        b.route(Backend.JAVA, "attendanceSet/updatePlace", r -> {
            JsonObject place = s.by("attendancePlaces", "createBy", r.str("createBy"));
            if (place == null || !String.valueOf(place.get("id").getAsInt()).equals(r.str("id"))) {
                return Backend.refuse("000001", "考勤范围不存在");
            }
            JsonObject changed = place.deepCopy();
            String problem = fillPlace(changed, r);
            if (problem != null) {
                return Backend.refuse("000001", problem);
            }
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                place.add(e.getKey(), e.getValue());
            }
            return Backend.done(null);
        });
        b.route(Backend.JAVA, "attendanceSet/findPeople", r -> {
            JsonObject people = s.by("attendancePeople", "createBy", r.str("createBy"));
            return Backend.done(people == null ? new JsonArray() : people.getAsJsonArray("people"));
        });
        b.route(Backend.JAVA, "attendanceSet/updatePeople", r -> {
            JsonArray list = new JsonArray();
            JsonElement datas = r.json("datas");
            if (datas != null && datas.isJsonArray()) {
                for (JsonElement d : datas.getAsJsonArray()) {
                    JsonObject user = s.byId("users", Store.text(d.getAsJsonObject(), "userId"));
                    if (user == null || !r.str("createBy").equals(Store.text(user, "create_by"))) {
                        return Backend.refuse("000001", "人员不存在");
                    }
                    JsonObject person = new JsonObject();
                    person.addProperty("asspMUserId", Store.text(user, "_id"));
                    person.addProperty("asspUserName", Store.text(user, "user_name"));
                    person.addProperty("asspMOrgId", Store.text(d.getAsJsonObject(), "orgId"));
                    list.add(person);
                }
            }
            JsonObject people = s.by("attendancePeople", "createBy", r.str("createBy"));
            if (people == null) {
                people = new JsonObject();
                people.addProperty("createBy", r.str("createBy"));
                s.insert("attendancePeople", people);
            }
            people.add("people", list);
            return Backend.done(null);
        });

        // ---- the day's check-ins ----
        b.route(Backend.JAVA, "attendanceRecord/findRecord", r -> {
            JsonObject set = s.by("attendanceSets", "createBy", r.str("createBy"));
            LocalDate date = day(r.str("arRecordDate"));
            if (set == null || date == null) {
                return Backend.refuse("000002", "未设置考勤规则");
            }
            JsonArray data = new JsonArray();
            data.add(dayRecord(s, set, r.str("createBy"), r.str("arMUserId"), date, LocalDateTime.now()));
            return Backend.done(data);
        });
        b.route(Backend.JAVA, "attendanceRecord/attendanceInByFace", r -> {
            String createBy = r.str("createBy");
            String userId = r.str("arMUserId");
            JsonObject set = s.by("attendanceSets", "createBy", createBy);
            JsonObject place = s.by("attendancePlaces", "createBy", createBy);
            if (set == null || place == null) {
                return Backend.refuse("000001", "未设置考勤规则或考勤范围");
            }
            LocalDateTime now = LocalDateTime.now();
            String date = r.str("arRecordDate");
            if (date != null && !date.isEmpty() && !now.toLocalDate().equals(day(date))) {
                return Backend.refuse("000001", "只能打当天的卡");
            }
            Double latitude = number(r.str("arLatitude"));
            Double longitude = number(r.str("arLongitude"));
            if (latitude == null || longitude == null) {
                return Backend.refuse("000001", "获取地理位置信息失败");
            }
            boolean inRange = distance(latitude, longitude, number(Store.text(place, "aspLatitude")),
                    number(Store.text(place, "aspLongitude"))) <= place.get("aspRange").getAsDouble();
            boolean work = CalendarRoutes.workday(set, now.toLocalDate());
            LocalTime minute = now.toLocalTime().truncatedTo(ChronoUnit.MINUTES);
            JsonObject record = record(s, createBy, userId, now.toLocalDate(), true);
            String prefix;
            String status;
            if ("0".equals(r.str("signType"))) {
                if (record.has("arEndTime")) {
                    return Backend.refuse("000001", "已打下班卡");
                }
                prefix = "arStart";
                status = !inRange ? "4" : work && minute.isAfter(time(Store.text(set, "asBeginTime"))) ? "2" : "1";
            } else if ("1".equals(r.str("signType"))) {
                prefix = "arEnd";
                status = !inRange ? "4" : work && minute.isBefore(time(Store.text(set, "asEndTime"))) ? "3" : "1";
            } else {
                return Backend.refuse("000001", "打卡类型错误");
            }
            record.addProperty(prefix + "Time", now.format(TIME));
            record.addProperty(prefix + "Status", status);
            record.addProperty(prefix + "Address", r.str("arAddress"));
            record.addProperty(prefix + "Latitude", r.str("arLatitude"));
            record.addProperty(prefix + "Longitude", r.str("arLongitude"));
            record.addProperty(prefix + "Comments", r.str("arComments"));
            record.addProperty(prefix + "FacePath", r.str("facePath"));
            record.addProperty(prefix + "MinFacePath", r.str("minFacePath"));
            record.addProperty(prefix + "FilePath", r.str("arFilePath"));
            record.addProperty(prefix + "MinFilePath", r.str("arMinFilePath"));
            record.addProperty(prefix + "ImgPath", r.str("arImgPath"));
            if (!"1".equals(status)) {
                MessageRoutes.post(s, userId, 3, 0, null, kind(status) + "提醒###" + now.format(TIME),
                        now.toLocalDate().format(DAY));
            }
            return Backend.done(null);
        });
        b.route(Backend.JAVA, "attendanceRecord/halfwayIn", r -> {
            LocalDateTime now = LocalDateTime.now();
            JsonObject record = record(s, r.str("createBy"), r.str("arhMUserId"), now.toLocalDate(), false);
            if (record == null || !record.has("arStartTime") || record.has("arEndTime")) {
                return Backend.refuse("000001", "上班打卡后、下班打卡前才能中途打卡");
            }
            JsonObject halfWay = new JsonObject();
            halfWay.addProperty("arhRecordTime", now.format(TIME));
            halfWay.addProperty("arhAddress", r.str("arhAddress"));
            halfWay.addProperty("arhLatitude", r.str("arhLatitude"));
            halfWay.addProperty("arhLongitude", r.str("arhLongitude"));
            halfWay.addProperty("facePath", r.str("facePath"));
            record.getAsJsonArray("halfWays").add(halfWay);
            return Backend.done(null);
        });

        // ---- reports ----
        b.route(Backend.JAVA, "attendanceRecord/findUserReport", r -> {
            Map<String, List<JsonObject>> found = report(s, r.str("createBy"), day(r.str("beginDate")), day(r.str("endDate")));
            if (found == null) {
                return Backend.refuse("000002", "未设置考勤规则");
            }
            JsonArray data = new JsonArray();
            for (String[] kind : KINDS) {
                JsonObject entry = new JsonObject();
                entry.addProperty("type", kind[0]);
                entry.addProperty("typeName", kind[1]);
                entry.addProperty("value", found.get(kind[0]).size());
                data.add(entry);
            }
            return Backend.done(data);
        });
        b.route(Backend.JAVA, "attendanceRecord/findOrgReport", r -> {
            Map<String, List<JsonObject>> found = report(s, r.str("createBy"), day(r.str("beginDate")), day(r.str("endDate")));
            if (found == null || !found.containsKey(r.str("type"))) {
                return Backend.refuse("000002", "未设置考勤规则");
            }
            Map<String, JsonObject> byUser = new LinkedHashMap<>();
            for (JsonObject hit : found.get(r.str("type"))) {
                String userId = Store.text(hit, "userId");
                JsonObject entry = byUser.get(userId);
                if (entry == null) {
                    entry = new JsonObject();
                    entry.addProperty("aorrMUserId", userId);
                    entry.addProperty("createBy", r.str("createBy"));
                    entry.addProperty("userName", Store.text(s.byId("users", userId), "user_name"));
                    entry.addProperty("searchType", r.str("type"));
                    entry.addProperty("times", 0);
                    entry.addProperty("total", 0);
                    entry.add("details", new JsonArray());
                    byUser.put(userId, entry);
                }
                entry.addProperty("times", entry.get("times").getAsInt() + 1);
                entry.addProperty("total", entry.get("total").getAsInt() + hit.get("minutes").getAsInt());
                JsonObject detail = new JsonObject();
                detail.addProperty("arrdTime", Store.text(hit, "time"));
                detail.addProperty("arrdDifference", Store.text(hit, "difference"));
                entry.getAsJsonArray("details").add(detail);
            }
            JsonArray data = new JsonArray();
            for (JsonObject entry : byUser.values()) {
                boolean inMinutes = "2".equals(r.str("type")) || "3".equals(r.str("type"));
                entry.addProperty("minutes", inMinutes ? "共" + entry.get("total").getAsInt() + "分钟" : entry.get("times").getAsInt() + "次");
                entry.remove("total");
                data.add(entry);
            }
            return Backend.done(data);
        });

        // ---- faces ----
        b.route(Backend.JAVA, "mongoDBUserInfo/checkFace", r -> {
            if (s.by("faces", "userId", r.str("userId")) == null) {
                return Backend.refuse("000001", "人脸不匹配，请先录入人脸");
            }
            if (s.by("files", "path", r.str("facePath")) == null) {
                return Backend.refuse("000001", "人脸照片不存在");
            }
            return Backend.done(null);
        });


        // ---- field sign-in ----
        b.route(Backend.JAVA, "sign/signIn", r -> {
            if (s.byId("users", r.str("asrMUserId")) == null) {
                return Backend.refuse("000001", "用户不存在");
            }
            if (number(r.str("asrLatitude")) == null || number(r.str("asrLongitude")) == null) {
                return Backend.refuse("000001", "获取地理位置信息失败");
            }
            LocalDateTime now = LocalDateTime.now();
            JsonObject sign = new JsonObject();
            for (String field : new String[]{"asrMUserId", "createBy", "asrLongitude", "asrLatitude", "asrAddress",
                    "comments", "asrFilePath", "asrMinFilePath", "asrImgPath", "facePath"}) {
                sign.addProperty(field, r.str(field) == null ? "" : r.str(field));
            }
            sign.addProperty("asrSignTime", now.format(TIME));
            sign.addProperty("asrDate", now.format(DAY));
            s.insert("signs", sign);
            return Backend.done(null);
        });
        b.route(Backend.JAVA, "sign/findCount", r -> {
            JsonObject answer = Backend.done(null);
            answer.addProperty("data", signs(s, r.str("asrMUserId"), day(r.str("beginDate")), day(r.str("endDate"))).size());
            return answer;
        });
        b.route(Backend.JAVA, "sign/findRecord", r -> {
            List<JsonObject> found;
            if (r.has("ids") && !r.str("ids").isEmpty()) {
                found = new ArrayList<>();
                for (String id : r.str("ids").split(",")) {
                    JsonObject sign = s.byId("signs", id);
                    if (sign != null && !found.contains(sign)) {
                        found.add(sign);
                    }
                }
                found.sort(Comparator.comparing(d -> Store.text(d, "asrSignTime")));
            } else {
                found = signs(s, r.str("asrMUserId"), day(r.str("beginDate")), day(r.str("endDate")));
            }
            return Backend.done(Backend.array(found));
        });
        b.route(Backend.JAVA, "sign/findFoot", r -> {
            Map<String, JsonObject> places = new LinkedHashMap<>();
            for (JsonObject sign : signs(s, r.str("asrMUserId"), null, null)) {
                double lat = number(Store.text(sign, "asrLatitude"));
                double lng = number(Store.text(sign, "asrLongitude"));
                String key = String.format("%.4f,%.4f", lat, lng);
                JsonObject place = places.get(key);
                if (place == null) {
                    place = new JsonObject();
                    place.addProperty("latitude", Store.text(sign, "asrLatitude"));
                    place.addProperty("longitude", Store.text(sign, "asrLongitude"));
                    place.addProperty("count", 0);
                    place.addProperty("ids", "");
                    places.put(key, place);
                }
                place.addProperty("count", place.get("count").getAsInt() + 1);
                place.addProperty("ids", Store.text(place, "ids") + Store.text(sign, "_id") + ",");
            }
            JsonArray data = new JsonArray();
            for (JsonObject place : places.values()) {
                data.add(place);
            }
            return Backend.done(data);
        });

        // ---- the company's persons by department (node side) ----

    }

    /** Copies the place fields from the request; the problem with them, or null. */
    private static String fillPlace(JsonObject place, Request r) {
        Double latitude = number(r.str("aspLatitude"));
        Double longitude = number(r.str("aspLongitude"));
        Double range = number(r.str("aspRange"));
        if (latitude == null || longitude == null) {
            return "请选择考勤地点";
        }
        if (range == null || range <= 0) {
            return "考勤范围必须大于0米";
        }
        place.addProperty("aspMOrgId", r.str("aspMOrgId"));
        place.addProperty("aspMUserId", r.str("aspMUserId"));
        place.addProperty("aspLatitude", r.str("aspLatitude"));
        place.addProperty("aspLongitude", r.str("aspLongitude"));
        place.addProperty("aspAddress", r.str("aspAddress") == null ? "" : r.str("aspAddress"));
        place.addProperty("aspRange", range);
        return null;
    }

    /** The day's stored check-ins of the user, made when asked to. */
    private static JsonObject record(Store s, String createBy, String userId, LocalDate date, boolean make) {
        JsonObject record = s.first("attendanceRecords", d -> date.format(DAY).equals(Store.text(d, "arRecordDate"))
                && Store.same(d, "arMUserId", userId));
        if (record == null && make) {
            record = new JsonObject();
            record.addProperty("arMUserId", userId);
            record.addProperty("createBy", createBy);
            record.addProperty("arRecordDate", date.format(DAY));
            record.add("halfWays", new JsonArray());
            s.insert("attendanceRecords", record);
        }
        return record;
    }

    /**
     * The day as the check-in screens read it. The start is "missing" once the working day is
     * over (a past day, or today after the end of work, or an end check-in made without a start);
     * the end is missing once the working day is over. Only today is open ("lock" "1"): the start
     * until the end check-in, the end all day.
     */
    static JsonObject dayRecord(Store s, JsonObject set, String createBy, String userId, LocalDate date, LocalDateTime now) {
        JsonObject stored = record(s, createBy, userId, date, false);
        JsonObject day = stored == null ? new JsonObject() : Store.without(stored, "_id", "arMUserId", "createBy", "arRecordDate");
        LocalDate today = now.toLocalDate();
        boolean work = CalendarRoutes.workday(set, date);
        boolean over = date.isBefore(today) || (date.equals(today) && now.toLocalTime().isAfter(time(Store.text(set, "asEndTime"))));
        boolean started = day.has("arStartTime");
        boolean ended = day.has("arEndTime");
        JsonObject people = s.by("attendancePeople", "createBy", createBy);
        boolean listed = people == null;
        if (people != null) {
            for (JsonElement p : people.getAsJsonArray("people")) {
                listed |= Store.same(p.getAsJsonObject(), "asspMUserId", userId);
            }
        }
        day.addProperty("isSpecialPerson", listed ? "0" : "1");
        day.addProperty("isRest", work ? "1" : "0");
        day.addProperty("dayType", date.equals(today) ? "0" : date.isBefore(today) ? "1" : "2");
        if (!started) {
            day.addProperty("arStartStatus", work && (over || ended) ? "5" : "0");
        }
        if (!ended) {
            day.addProperty("arEndStatus", work && over ? "5" : "0");
        } else {
            day.addProperty("arEndTime1", Store.text(day, "arEndTime").substring(11, 16));
        }
        boolean open = date.equals(today);
        day.addProperty("amLock", open && !ended && !"5".equals(Store.text(day, "arStartStatus")) ? "1" : "0");
        day.addProperty("pmLock", open ? "1" : "0");
        CalendarRoutes.withRequests(s, userId, date, day);
        if (!day.has("halfWays")) {
            day.add("halfWays", new JsonArray());
        }
        return day;
    }

    /**
     * The late, early, missing and out-of-range check-ins of the company's persons who check in,
     * from the first day to the last (today at most), by kind; null without a set-up. Each hit
     * carries userId, time, minutes and difference (as the detail rows show it).
     */
    static Map<String, List<JsonObject>> report(Store s, String createBy, LocalDate from, LocalDate to) {
        JsonObject set = s.by("attendanceSets", "createBy", createBy);
        if (set == null || from == null || to == null) {
            return null;
        }
        Map<String, List<JsonObject>> found = new LinkedHashMap<>();
        for (String[] kind : KINDS) {
            found.put(kind[0], new ArrayList<>());
        }
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject user : s.find("users", u -> Store.same(u, "create_by", createBy))) {
            String userId = Store.text(user, "_id");
            for (LocalDate date = from; !date.isAfter(to) && !date.isAfter(now.toLocalDate()); date = date.plusDays(1)) {
                JsonObject day = dayRecord(s, set, createBy, userId, date, now);
                if ("1".equals(Store.text(day, "isSpecialPerson"))) {
                    break;
                }
                String start = Store.text(day, "arStartStatus");
                String end = Store.text(day, "arEndStatus");
                if ("2".equals(start)) {
                    long minutes = ChronoUnit.MINUTES.between(time(Store.text(set, "asBeginTime")),
                            LocalDateTime.parse(Store.text(day, "arStartTime"), TIME).toLocalTime().truncatedTo(ChronoUnit.MINUTES));
                    found.get("2").add(hit(userId, Store.text(day, "arStartTime"), minutes, minutes + "分钟"));
                }
                if ("3".equals(end)) {
                    long minutes = ChronoUnit.MINUTES.between(LocalDateTime.parse(Store.text(day, "arEndTime"), TIME).toLocalTime()
                            .truncatedTo(ChronoUnit.MINUTES), time(Store.text(set, "asEndTime")));
                    found.get("3").add(hit(userId, Store.text(day, "arEndTime"), minutes, minutes + "分钟"));
                }
                if ("5".equals(start) || "5".equals(end)) {
                    found.get("5").add(hit(userId, date.format(DAY), 0, ("5".equals(start) ? "1" : "0") + ("5".equals(end) ? "1" : "0")));
                }
                if ("4".equals(start)) {
                    found.get("4").add(hit(userId, Store.text(day, "arStartTime"), 0, "上班打卡"));
                }
                if ("4".equals(end)) {
                    found.get("4").add(hit(userId, Store.text(day, "arEndTime"), 0, "下班打卡"));
                }
            }
        }
        return found;
    }

    private static JsonObject hit(String userId, String time, long minutes, String difference) {
        JsonObject hit = new JsonObject();
        hit.addProperty("userId", userId);
        hit.addProperty("time", time);
        hit.addProperty("minutes", minutes);
        hit.addProperty("difference", difference);
        return hit;
    }

    /** The user's sign-ins, in time order, from the first day to the last (either may be open). */
    private static List<JsonObject> signs(Store s, String userId, LocalDate from, LocalDate to) {
        List<JsonObject> found = s.find("signs", d -> {
            LocalDate date = day(Store.text(d, "asrDate"));
            return Store.same(d, "asrMUserId", userId)
                    && (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to));
        });
        found.sort(Comparator.comparing(d -> Store.text(d, "asrSignTime")));
        return found;
    }

    /** The word for a check-in status of KINDS ("迟到", "早退", ...). */
    private static String kind(String status) {
        for (String[] k : KINDS) {
            if (k[0].equals(status)) {
                return k[1];
            }
        }
        return "";
    }

    private static int nextId(Store s, String collection) {
        int max = 0;
        for (JsonObject d : s.all(collection)) {
            max = Math.max(max, d.get("id").getAsInt());
        }
        return max + 1;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static LocalDate day(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static LocalTime time(String text) {
        try {
            return text == null ? null : LocalTime.parse(text.trim(), HOUR_MINUTE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
