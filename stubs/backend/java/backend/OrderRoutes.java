package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Store.contains;
import static backend.Store.same;

/**
 * Requests and their approval (java side, answered with {@code status}/{@code message}):
 * process/query, dynamicTable/queryWithDetail, order/queryLeaveInfo, queryAttendanceSet, insert,
 * queryTaskByUser, queryByOrder, execute, queryActiveTasksWithDetail,
 * queryHistoryTasksWithDetail and queryTaskByDate.
 * <p>
 * Collections:
 * <ul>
 *   <li>"processes": a company's request types {id, tableId, name, type (2 leave, 4 overtime,
 *       8 missed punch, 16 go-out, 32 business trip), createBy}; "dynamicTables": the form of
 *       each {id, detailList [{propertyName}]}. Both are seeded.</li>
 *   <li>"leaveRemain": balances, one document per person and leave type {userId, createBy,
 *       categoryId, name, unit (2 hours, 4 days, 8 half days), calc (balance is counted), dump
 *       (every calendar day counts), value (what is left: hours for unit 2, else days)}.</li>
 *   <li>"orders": {id, processId, type, name, createBy, create_user, create_time, status (2 waiting,
 *       4 approved, 8 rejected, 16 revoked), the form's values (start_time and end_time kept as
 *       "yyyy-MM-dd HH:mm:ss"), copy [cc user ids], tasks [{id, operator, workType (2 the
 *       applicant's step, 4 an approval), result (2 waiting, 4 agreed, 8 refused, 16 revoked),
 *       comments, createTime, attachment, thumbnail}]}.</li>
 * </ul>
 * A request waits for one approval: that of the first approver of the saved process
 * (ProcessRoutes.approvalSteps; by default the applicant's superior). Approving or refusing sets the
 * order's status; only the applicant revokes, and only while it waits. An approved leave of a
 * counted type takes its duration off the balance; a request for more than is left is refused.
 */
class OrderRoutes {
    private static final DateTimeFormatter TIME = CalendarRoutes.TIME;

    static void register(Backend b) {
        Store s = b.store;
        b.route(Backend.JAVA, "dynamicTable/queryWithDetail", r -> {
            JsonObject table = s.first("dynamicTables", t -> t.get("id").getAsInt() == r.integer("id", 0));
            if (table == null) {
                return no("表单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("detailList", table.get("detailList"));
            return ok(data);
        });
        b.route(Backend.JAVA, "order/queryLeaveInfo", r -> {
            JsonObject set = CalendarRoutes.attendanceSet(s, r.str("createBy"));
            if (set == null) {
                return no("请先设置考勤时间");
            }
            JsonArray remain = new JsonArray();
            for (JsonObject l : s.find("leaveRemain", l -> same(l, "userId", r.str("userId")))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"categoryId", "name", "unit", "calc", "dump"}) {
                    row.add(f, l.get(f));
                }
                row.addProperty("value", Store.number(l.get("value").getAsDouble()));
                remain.add(row);
            }
            // one list per month asked for, day by day: 1 a working day, 0 not
            JsonObject calendar = new JsonObject();
            JsonElement range = r.json("range");
            for (JsonElement e : range == null || !range.isJsonArray() ? new JsonArray() : range.getAsJsonArray()) {
                int year = e.getAsJsonObject().get("year").getAsInt();
                int month = Integer.parseInt(Store.text(e.getAsJsonObject(), "month"));
                JsonArray days = new JsonArray();
                YearMonth ym = YearMonth.of(year, month);
                for (int d = 1; d <= ym.lengthOfMonth(); d++) {
                    days.add(CalendarRoutes.workday(set, ym.atDay(d)) ? 1 : 0);
                }
                calendar.add(year + "-" + month, days);
            }
            JsonObject data = new JsonObject();
            data.add("remain", remain);
            data.add("set", times(set));
            data.add("calendar", calendar);
            return ok(data);
        });
        b.route(Backend.JAVA, "order/queryAttendanceSet", r -> {
            JsonObject set = CalendarRoutes.attendanceSet(s, r.str("createBy"));
            if (set == null) {
                return no("请先设置考勤时间");
            }
            JsonObject data = new JsonObject();
            data.add("set", times(set));
            return ok(data);
        });
        b.route(Backend.JAVA, "order/insert", r -> {
            JsonElement request = r.json("request");
            if (request == null || !request.isJsonArray() || request.getAsJsonArray().size() < 2) {
                return no("参数有误");
            }
            JsonObject header = request.getAsJsonArray().get(0).getAsJsonObject();
            JsonObject process = s.first("processes", p -> p.get("id").getAsInt() == header.get("processId").getAsInt());
            if (process == null) {
                return no("流程不存在");
            }
            JsonObject applicant = s.byId("users", Store.text(header, "createUser"));
            if (applicant == null) {
                return no("申请人不存在");
            }
            JsonObject order = new JsonObject();
            for (JsonElement e : request.getAsJsonArray().get(1).getAsJsonArray()) {
                order.add(Store.text(e.getAsJsonObject(), "key"), e.getAsJsonObject().get("value"));
            }
            // the first approval step of the saved process decides who approves
            List<JsonObject> steps = ProcessRoutes.approvalSteps(s, process, applicant, order);
            JsonArray operators = steps.isEmpty() ? new JsonArray() : steps.get(0).getAsJsonArray("operators");
            JsonObject approver = s.byId("users", operators.size() == 0 ? null : operators.get(0).getAsString());
            if (approver == null) {
                return no("没有审批人，请先设置上级");
            }
            for (String f : new String[]{"start_time", "end_time"}) {
                if (order.has(f)) {
                    LocalDateTime t = time(Store.text(order, f), f.startsWith("end"));
                    if (t == null) {
                        return no("时间格式有误");
                    }
                    order.addProperty(f, t.format(TIME));
                }
            }
            if (process.get("type").getAsInt() == 2) {
                JsonObject balance = balance(s, Store.text(applicant, "_id"), Store.text(order, "category_id"));
                if (balance == null) {
                    return no("请假类型不存在");
                }
                order.addProperty("category_name", Store.text(balance, "name"));
                if (balance.get("calc").getAsBoolean() && taken(order) > balance.get("value").getAsDouble()) {
                    return no("假期余额不足");
                }
            }
            int id = next(s.all("orders"), o -> o.get("id").getAsInt());
            int task = next(tasks(s), t -> t.get("id").getAsInt());
            String now = LocalDateTime.now().format(TIME);
            order.addProperty("id", id);
            order.addProperty("processId", process.get("id").getAsInt());
            order.addProperty("type", process.get("type").getAsInt());
            order.addProperty("name", Store.text(process, "name"));
            order.addProperty("createBy", Store.text(header, "createBy"));
            order.addProperty("create_user", Store.text(applicant, "_id"));
            order.addProperty("create_time", now);
            order.addProperty("status", 2);
            JsonArray copy = new JsonArray();
            String cc = request.getAsJsonArray().size() > 2 ? Store.text(request.getAsJsonArray().get(2).getAsJsonObject(), "userId") : null;
            for (String c : cc == null ? new String[0] : cc.split(",")) {
                if (!c.trim().isEmpty()) {
                    copy.add(c.trim());
                }
            }
            order.add("copy", copy);
            JsonArray tasks = new JsonArray();
            tasks.add(task(task, Store.text(applicant, "_id"), 2, 4, now, Store.text(header, "comments")));
            tasks.add(task(task + 1, Store.text(approver, "_id"), 4, 2, "", ""));
            order.add("tasks", tasks);
            s.insert("orders", order);
            MessageRoutes.post(s, Store.text(approver, "_id"), 6, 0, Store.text(applicant, "_id"),
                    Store.text(process, "name") + "###待审批", id + "###" + process.get("type").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            return ok(data);
        });
        b.route(Backend.JAVA, "order/queryTaskByUser", r -> {
            List<JsonObject> mine = s.find("orders", o -> same(o, "create_user", r.str("userId")));
            mine.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject o : page(mine, r)) {
                JsonObject row = summary(s, o);
                row.addProperty("order_id", String.valueOf(o.get("id").getAsInt()));
                data.add(row);
            }
            return ok(data);
        });
        b.route(Backend.JAVA, "order/queryByOrder", r -> {
            JsonObject order = order(s, r.integer("id", 0));
            if (order == null) {
                return no("审批单不存在");
            }
            JsonObject detail = summary(s, order);
            detail.addProperty("attachment", Store.text(order, "attachment") == null ? "" : Store.text(order, "attachment"));
            for (String f : new String[]{"vehicle", "single"}) {
                detail.addProperty(f, (int) number(order, f));
            }
            JsonObject approval = approval(order);
            detail.addProperty("task_id", approval.get("id").getAsInt());
            JsonArray taskList = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject user = s.byId("users", Store.text(t, "operator"));
                JsonObject shown = t.deepCopy();
                shown.addProperty("operatorName", Store.text(user, "user_name"));
                shown.addProperty("operatorIcon", Store.text(user, "minIcon") == null ? "" : Store.text(user, "minIcon"));
                JsonObject node = new JsonObject();
                node.addProperty("type", 2);
                JsonArray one = new JsonArray();
                one.add(shown);
                node.add("task", one);
                taskList.add(node);
            }
            JsonObject data = new JsonObject();
            data.add("detail", detail);
            data.add("taskList", taskList);
            return ok(data);
        });
        b.route(Backend.JAVA, "order/execute", r -> {
            JsonObject order = order(s, r.integer("orderId", 0));
            if (order == null) {
                return no("审批单不存在");
            }
            JsonObject task = null;
            for (JsonElement e : order.getAsJsonArray("tasks")) {
                if (e.getAsJsonObject().get("id").getAsInt() == r.integer("id", 0)) {
                    task = e.getAsJsonObject();
                }
            }
            if (task == null) {
                return no("审批任务不存在");
            }
            int result = r.integer("result", 0);
            String now = LocalDateTime.now().format(TIME);
            if (order.get("status").getAsInt() != 2) {
                return no("该申请已处理");
            }
            if (result == 16) {
                if (!same(order, "create_user", r.str("operator"))) {
                    return no("只有申请人可以撤销");
                }
                for (JsonElement e : order.getAsJsonArray("tasks")) {
                    if (e.getAsJsonObject().get("result").getAsInt() == 2) {
                        e.getAsJsonObject().addProperty("result", 16);
                        e.getAsJsonObject().addProperty("createTime", now);
                    }
                }
                order.addProperty("status", 16);
                return ok(null);
            }
            if (result != 4 && result != 8) {
                return no("审批结果有误");
            }
            if (!same(task, "operator", r.str("operator")) || task.get("workType").getAsInt() != 4
                    || task.get("result").getAsInt() != 2) {
                return no("无权审批该申请");
            }
            if (result == 4 && order.get("type").getAsInt() == 2) {
                JsonObject balance = balance(s, Store.text(order, "create_user"), Store.text(order, "category_id"));
                if (balance != null && balance.get("calc").getAsBoolean()) {
                    if (taken(order) > balance.get("value").getAsDouble()) {
                        return no("假期余额不足");
                    }
                    balance.addProperty("value", balance.get("value").getAsDouble() - taken(order));
                }
            }
            task.addProperty("result", result);
            task.addProperty("createTime", now);
            for (String f : new String[]{"comments", "attachment", "thumbnail"}) {
                task.addProperty(f, r.str(f) == null ? "" : r.str(f));
            }
            JsonElement cc = r.json("ccList");
            if (cc != null && cc.isJsonArray()) {
                order.getAsJsonArray("copy").addAll(cc.getAsJsonArray());
            }
            order.addProperty("status", result);
            MessageRoutes.post(s, Store.text(order, "create_user"), 6, 0, r.str("operator"),
                    Store.text(order, "name") + (result == 4 ? "###已通过" : "###已驳回"),
                    order.get("id").getAsInt() + "###" + order.get("type").getAsInt());
            return ok(null);
        });
        b.route(Backend.JAVA, "order/queryActiveTasksWithDetail", r -> tasks(s, r, (o, t) ->
                t != null && t.get("result").getAsInt() == 2 && o.get("status").getAsInt() == 2));
        b.route(Backend.JAVA, "order/queryHistoryTasksWithDetail", r -> tasks(s, r, (o, t) ->
                t == null ? contains(o.getAsJsonArray("copy"), r.str("userId")) : t.get("result").getAsInt() != 2));
        b.route(Backend.JAVA, "order/queryTaskByDate", r -> {
            LocalDate day = CalendarRoutes.date(r.str("date"));
            JsonArray rows = new JsonArray();
            for (JsonObject o : s.find("orders", o -> same(o, "create_user", r.str("userId"))
                    && (o.get("status").getAsInt() == 2 || o.get("status").getAsInt() == 4))) {
                if (day != null && covers(o, day)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("type", o.get("type").getAsInt());
                    row.addProperty("orderId", String.valueOf(o.get("id").getAsInt()));
                    row.addProperty("name", Store.text(o, "name"));
                    row.addProperty("start_time", o.has("start_time") ? Store.text(o, "start_time") : Store.text(o, "make_up_time"));
                    row.addProperty("end_time", o.has("end_time") ? Store.text(o, "end_time") : Store.text(o, "make_up_time"));
                    row.addProperty("unit", (int) number(o, "unit"));
                    row.addProperty("duration", number(o, "duration"));
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", rows);
            JsonObject answer = Backend.done(data);
            answer.addProperty("status", true);
            return answer;
        });
    }

    interface TaskFilter {
        /** t is the user's approval of the order, or null when the user has none. */
        boolean test(JsonObject order, JsonObject t);
    }

    /** The approval lists: one row per order whose approval by the user passes the filter. */
    private static JsonObject tasks(Store s, Request r, TaskFilter filter) {
        String user = r.str("userId");
        String search = r.str("searchText") == null ? "" : r.str("searchText");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> orders = new ArrayList<>(s.all("orders"));
        orders.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        for (JsonObject o : orders) {
            JsonObject mine = null;
            for (JsonElement e : o.getAsJsonArray("tasks")) {
                if (e.getAsJsonObject().get("workType").getAsInt() == 4 && same(e.getAsJsonObject(), "operator", user)) {
                    mine = e.getAsJsonObject();
                }
            }
            JsonObject detail = summary(s, o);
            if (!filter.test(o, mine) || !(Store.text(detail, "create_user").contains(search) || Store.text(o, "name").contains(search))) {
                continue;
            }
            JsonObject task = new JsonObject();
            task.addProperty("id", mine == null ? 0 : mine.get("id").getAsInt());
            task.addProperty("orderId", o.get("id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("detail", detail);
            row.add("task", task);
            rows.add(row);
        }
        return ok(Backend.array(page(rows, r)));
    }

    /** What the lists show of an order. */
    private static JsonObject summary(Store s, JsonObject o) {
        JsonObject d = new JsonObject();
        JsonObject applicant = s.byId("users", Store.text(o, "create_user"));
        d.addProperty("type", o.get("type").getAsInt());
        d.addProperty("status", o.get("status").getAsInt());
        d.addProperty("name", Store.text(o, "name"));
        d.addProperty("create_user", applicant == null ? "" : Store.text(applicant, "user_name"));
        d.addProperty("create_user_id", Store.text(o, "create_user"));
        d.addProperty("create_time", Store.text(o, "create_time"));
        for (String f : new String[]{"start_time", "end_time", "category_name", "make_up_time", "reason"}) {
            d.addProperty(f, Store.text(o, f) == null ? "" : Store.text(o, f));
        }
        for (String f : new String[]{"unit", "make_up_type", "from", "destination"}) {
            d.addProperty(f, (int) number(o, f));
        }
        d.addProperty("duration", number(o, "duration"));
        return d;
    }

    /** The order's approval step. */
    private static JsonObject approval(JsonObject order) {
        JsonObject found = null;
        for (JsonElement e : order.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("workType").getAsInt() == 4) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    private static JsonObject order(Store s, int id) {
        return s.first("orders", o -> o.get("id").getAsInt() == id);
    }

    private static JsonObject balance(Store s, String userId, String categoryId) {
        return s.first("leaveRemain", l -> same(l, "userId", userId) && same(l, "categoryId", categoryId));
    }

    /** What a leave takes off its balance: hours for unit 2, days otherwise (unit 8 counts half days). */
    private static double taken(JsonObject order) {
        return number(order, "unit") == 8 ? number(order, "duration") / 2 : number(order, "duration");
    }

    /** The working hours of a set as the forms read them. */
    private static JsonObject times(JsonObject set) {
        JsonObject t = new JsonObject();
        for (String f : new String[]{"asBeginTime", "asEndTime", "asBreakBeginTime", "asBreakEndTime"}) {
            t.addProperty(f, Store.text(set, f) == null ? "" : Store.text(set, f));
        }
        return t;
    }

    /** An approved leave (2), go-out (16) or business trip (32) of the user over that half day, or null. */
    static JsonObject away(Store s, String userId, LocalDate d, boolean morning) {
        LocalDateTime from = d.atTime(morning ? 0 : 12, 0);
        LocalDateTime to = morning ? d.atTime(12, 0) : d.plusDays(1).atStartOfDay();
        return s.first("orders", o -> same(o, "create_user", userId) && o.get("status").getAsInt() == 4
                && (o.get("type").getAsInt() == 2 || o.get("type").getAsInt() == 16 || o.get("type").getAsInt() == 32)
                && o.has("start_time") && o.has("end_time")
                && LocalDateTime.parse(Store.text(o, "start_time"), TIME).isBefore(to)
                && LocalDateTime.parse(Store.text(o, "end_time"), TIME).isAfter(from));
    }

    /** The user's latest waiting or approved missed-punch request for that day and half (2 am, 4 pm), or null. */
    static JsonObject makeUp(Store s, String userId, LocalDate d, int makeUpType) {
        JsonObject found = null;
        for (JsonObject o : s.find("orders", o -> same(o, "create_user", userId) && o.get("type").getAsInt() == 8
                && (o.get("status").getAsInt() == 2 || o.get("status").getAsInt() == 4)
                && number(o, "make_up_type") == makeUpType && d.equals(madeUpDay(o)))) {
            found = o;
        }
        return found;
    }

    private static LocalDate madeUpDay(JsonObject o) {
        LocalDate d = CalendarRoutes.date(Store.text(o, "make_up_date"));
        return d != null ? d : CalendarRoutes.date(Store.text(o, "make_up_time"));
    }

    private static boolean covers(JsonObject o, LocalDate day) {
        if (o.get("type").getAsInt() == 8) {
            return day.equals(madeUpDay(o));
        }
        LocalDate from = CalendarRoutes.date(Store.text(o, "start_time"));
        LocalDate to = CalendarRoutes.date(Store.text(o, "end_time"));
        return from != null && to != null && !day.isBefore(from) && !day.isAfter(to);
    }

    /**
     * A time as the forms send it ("yyyy-M-d", "yyyy-M-d H:m" or with seconds); a bare end date
     * means the end of that day.
     */
    static LocalDateTime time(String text, boolean end) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("[- :]+");
        try {
            int[] n = new int[6];
            for (int i = 0; i < parts.length && i < 6; i++) {
                n[i] = Integer.parseInt(parts[i]);
            }
            if (parts.length < 3) {
                return null;
            }
            LocalDateTime t = LocalDateTime.of(n[0], n[1], n[2], n[3], n[4], n[5]);
            return parts.length == 3 && end ? t.withHour(23).withMinute(59).withSecond(59) : t;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<JsonObject> tasks(Store s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : s.all("orders")) {
            for (JsonElement e : o.getAsJsonArray("tasks")) {
                all.add(e.getAsJsonObject());
            }
        }
        return all;
    }

    private static int next(List<JsonObject> docs, java.util.function.ToIntFunction<JsonObject> id) {
        int max = 0;
        for (JsonObject d : docs) {
            max = Math.max(max, id.applyAsInt(d));
        }
        return max + 1;
    }

    private static JsonObject task(int id, String operator, int workType, int result, String time, String comments) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("operator", operator);
        t.addProperty("workType", workType);
        t.addProperty("result", result);
        t.addProperty("comments", comments == null ? "" : comments);
        t.addProperty("createTime", time);
        t.addProperty("attachment", "");
        t.addProperty("thumbnail", "");
        return t;
    }

    /** One page (pageSize, pageNumber from 1) of the list; all of it when no page is asked for. */
    private static <T> List<T> page(List<T> all, Request r) {
        int size = r.integer("pageSize", 0);
        int number = Math.max(1, r.integer("pageNumber", 1));
        if (size <= 0) {
            return all;
        }
        long from = (long) (number - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    /** A form value as a number (0 when missing or not a number). */
    private static double number(JsonObject o, String field) {
        try {
            return Double.parseDouble(Store.text(o, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = Backend.done(data);
        o.addProperty("status", true);
        return o;
    }

    static JsonObject no(String message) {
        JsonObject o = Backend.refuse("000001", message);
        o.addProperty("status", false);
        return o;
    }
}
