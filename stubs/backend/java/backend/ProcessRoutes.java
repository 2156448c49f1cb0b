package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.array;
import static backend.Store.same;

/**
 * Approval process set-up (java API, answered with {@code status}/{@code message}):
 * process/query, process/queryWithWork, process/update, and the pickers' role/findAll and
 * leaveRemain/queryAllName. Collections:
 * <ul>
 * <li>"processes" (seeded, one per request kind of a company): {id (number), tableId, name, type
 * (2 leave, 4 overtime, 8 missed punch, 16 going out, 32 business trip), createBy (the company
 * creator), comments, createUser, version (raised by each save), orgId, wacList [branches: {
 * workList [steps: {id, name, type, operator, signType (2 one approver decides, 4 all must
 * agree), flag (the branch's place, 1-based), version, comments}], conditionList [{symbol,
 * property, propertyType, value, flag}]}]}. The first branch is the default one (no conditions);
 * the others are tried in list order. A branch's first step is the applicant (type 2), its last
 * the end (type 1); the steps between approve: type 4 the applicant's direct leader, 8 the
 * current approver's direct leader, 16 a role (operator: the role's _id), 32 designated members
 * (operator: user ids joined by commas). A process stored without wacList reads as the default
 * branch with the applicant's direct leader approving.</li>
 * <li>conditions: property "create_user_id" (symbol 128 the applicant is one of value's ids, 256
 * he is none of them), "category_id" (128: the leave type is one of value's ids), "duration"
 * (symbol 2 less than, 4 more than, 8 equal to, 16 at most, 32 at least value).</li>
 * <li>"roles": {_id, company, createBy, group, role_name}; users may carry "roles" [role ids].</li>
 * <li>"leaveCategory": a company's leave types {_id, createBy, name, unit, calc, dump, value}.</li>
 * </ul>
 * {@link #approvalSteps} gives, for a request, the approval steps of the branch that applies, so
 * that the requests (order/insert) can follow a saved process.
 */
public class ProcessRoutes {
    static final int APPLICANT = 2;
    static final int END = 1;
    static final int LEADER = 4;
    static final int APPROVER_LEADER = 8;
    static final int ROLE = 16;
    static final int MEMBERS = 32;

    static void register(Backend b) {
        Store s = b.store;
        b.route(Backend.JAVA, "process/query", r -> {
            int id = r.integer("id", 0);
            String name = r.str("name") == null ? "" : r.str("name");
            List<JsonObject> found = s.find("processes", p -> same(p, "createBy", r.str("createBy"))
                    && (id == 0 || id == p.get("id").getAsInt()) && Store.text(p, "name").contains(name));
            found.sort(Comparator.comparingInt(p -> p.get("id").getAsInt()));
            int size = Math.max(1, r.integer("pageSize", 20));
            int from = Math.max(0, (r.integer("pageNumber", 1) - 1) * size);
            JsonArray data = new JsonArray();
            for (JsonObject p : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "tableId", "name", "type"}) {
                    row.add(f, p.get(f));
                }
                data.add(row);
            }
            return answer(true, "success", data);
        });
        b.route(Backend.JAVA, "process/queryWithWork", r -> {
            JsonObject p = process(s, r.integer("id", 0));
            if (p == null) {
                return answer(false, "流程不存在", null);
            }
            JsonObject d = new JsonObject();
            for (String f : new String[]{"id", "name", "tableId", "type", "comments", "createUser", "version", "orgId"}) {
                if (p.has(f)) {
                    d.add(f, p.get(f));
                }
            }
            JsonArray branches = new JsonArray();
            for (JsonElement e : wacList(p)) {
                JsonObject branch = e.getAsJsonObject();
                JsonObject shown = new JsonObject();
                JsonArray steps = new JsonArray();
                for (JsonElement w : array(branch, "workList")) {
                    JsonObject step = w.getAsJsonObject().deepCopy();
                    step.addProperty("operatorName", operatorName(s, step));
                    steps.add(step);
                }
                shown.add("workList", steps);
                // The default branch has no condition list at all.
                if (array(branch, "conditionList").size() > 0) {
                    JsonArray conditions = new JsonArray();
                    for (JsonElement c : array(branch, "conditionList")) {
                        JsonObject condition = c.getAsJsonObject().deepCopy();
                        String names = propertyValue(s, condition);
                        if (names != null) {
                            condition.addProperty("propertyValue", names);
                        }
                        conditions.add(condition);
                    }
                    shown.add("conditionList", conditions);
                }
                branches.add(shown);
            }
            d.add("wacList", branches);
            return answer(true, "success", d);
        });
        b.route(Backend.JAVA, "process/update", r -> {
            JsonObject p = process(s, r.integer("id", 0));
            if (p == null || !same(p, "createBy", r.str("createBy"))) {
                return answer(false, "流程不存在", null);
            }
            JsonArray branches = array(r.params, "wacList");
            if (branches.size() == 0) {
                return answer(false, "流程不能为空", null);
            }
            int nextId = 1;
            for (JsonObject other : s.all("processes")) {
                for (JsonElement branch : wacList(other)) {
                    for (JsonElement w : array(branch.getAsJsonObject(), "workList")) {
                        nextId = Math.max(nextId, w.getAsJsonObject().has("id") ? w.getAsJsonObject().get("id").getAsInt() + 1 : nextId);
                    }
                }
            }
            JsonArray saved = new JsonArray();
            for (JsonElement e : branches) {
                JsonArray steps = array(e.getAsJsonObject(), "workList");
                int approvers = 0;
                for (JsonElement w : steps) {
                    JsonObject step = w.getAsJsonObject();
                    int type = step.has("type") ? step.get("type").getAsInt() : 0;
                    if (type == ROLE || type == MEMBERS) {
                        if (Store.text(step, "operator") == null || Store.text(step, "operator").isEmpty()) {
                            return answer(false, "请选择审批人", null);
                        }
                    }
                    if (type != APPLICANT && type != END) {
                        approvers++;
                    }
                    if (!step.has("id") || step.get("id").getAsInt() == 0) {
                        step.addProperty("id", nextId++);
                    }
                }
                if (approvers == 0) {
                    return answer(false, "每个流程至少需要一个审批节点", null);
                }
                JsonObject branch = new JsonObject();
                branch.add("workList", steps.deepCopy());
                branch.add("conditionList", array(e.getAsJsonObject(), "conditionList").deepCopy());
                saved.add(branch);
            }
            p.add("wacList", saved);
            p.addProperty("version", (p.has("version") ? p.get("version").getAsInt() : 0) + 1);
            JsonObject data = new JsonObject();
            data.addProperty("id", p.get("id").getAsInt());
            return answer(true, "保存成功", data);
        });
        b.route(Backend.JAVA, "role/findAll", r -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject role : s.find("roles", x -> same(x, "company", r.str("company")))) {
                JsonObject child = new JsonObject();
                child.addProperty("_id", Store.text(role, "_id"));
                child.addProperty("role_name", Store.text(role, "role_name"));
                groups.computeIfAbsent(Store.text(role, "group"), k -> new JsonArray()).add(child);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("role_name", e.getKey());
                group.add("children", e.getValue());
                data.add(group);
            }
            return answer(true, "success", data);
        });
        b.route(Backend.JAVA, "leaveRemain/queryAllName", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : s.find("leaveCategory", x -> same(x, "createBy", r.str("createBy")))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.text(c, "_id"));
                item.addProperty("displayName", Store.text(c, "name"));
                data.add(item);
            }
            return answer(true, "success", data);
        });
    }

    /**
     * The approval steps a request goes through under the process: those of the first branch
     * after the default one whose conditions all hold, else the default branch's. Each step is
     * {name, signType, operators [user ids]}. values holds the request's "category_id" and
     * "duration".
     */
    public static List<JsonObject> approvalSteps(Store s, JsonObject process, JsonObject applicant, JsonObject values) {
        JsonArray branches = wacList(process);
        JsonObject chosen = branches.get(0).getAsJsonObject();
        for (int i = 1; i < branches.size(); i++) {
            if (holds(branches.get(i).getAsJsonObject(), applicant, values)) {
                chosen = branches.get(i).getAsJsonObject();
                break;
            }
        }
        List<JsonObject> steps = new ArrayList<>();
        List<String> previous = new ArrayList<>();
        for (JsonElement w : array(chosen, "workList")) {
            JsonObject step = w.getAsJsonObject();
            int type = step.get("type").getAsInt();
            if (type == APPLICANT || type == END) {
                continue;
            }
            List<String> operators = new ArrayList<>();
            if (type == LEADER) {
                add(operators, Store.text(applicant, "superior"));
            } else if (type == APPROVER_LEADER) {
                String current = previous.isEmpty() ? Store.text(applicant, "_id") : previous.get(0);
                add(operators, Store.text(s.byId("users", current), "superior"));
            } else if (type == ROLE) {
                for (JsonObject u : s.find("users", u -> array(u, "roles").contains(new com.google.gson.JsonPrimitive(Store.text(step, "operator"))))) {
                    operators.add(Store.text(u, "_id"));
                }
            } else if (type == MEMBERS) {
                operators.addAll(Arrays.asList(Store.text(step, "operator").split(",")));
            }
            JsonObject one = new JsonObject();
            one.addProperty("name", Store.text(step, "name"));
            one.addProperty("signType", step.has("signType") ? step.get("signType").getAsInt() : 2);
            JsonArray ids = new JsonArray();
            for (String id : operators) {
                ids.add(id);
            }
            one.add("operators", ids);
            steps.add(one);
            previous = operators;
        }
        return steps;
    }

    private static boolean holds(JsonObject branch, JsonObject applicant, JsonObject values) {
        for (JsonElement c : array(branch, "conditionList")) {
            JsonObject condition = c.getAsJsonObject();
            int symbol = condition.get("symbol").getAsInt();
            String property = Store.text(condition, "property");
            List<String> listed = Arrays.asList(String.valueOf(Store.text(condition, "value")).split(","));
            boolean ok;
            if ("create_user_id".equals(property)) {
                boolean in = listed.contains(Store.text(applicant, "_id"));
                ok = symbol == 256 ? !in : in;
            } else if ("category_id".equals(property)) {
                boolean in = listed.contains(Store.text(values, "category_id"));
                ok = symbol == 256 ? !in : in;
            } else {
                String sent = Store.text(values, property);
                if (sent == null) {
                    return false;
                }
                double have = Double.parseDouble(sent);
                double limit = Double.parseDouble(Store.text(condition, "value"));
                ok = symbol == 2 ? have < limit : symbol == 4 ? have > limit : symbol == 8 ? have == limit
                        : symbol == 16 ? have <= limit : have >= limit;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static void add(List<String> ids, String id) {
        if (id != null && !id.isEmpty()) {
            ids.add(id);
        }
    }

    /** The text the editor shows for a step's approver. */
    private static String operatorName(Store s, JsonObject step) {
        int type = step.has("type") ? step.get("type").getAsInt() : 0;
        String operator = Store.text(step, "operator");
        if (type == LEADER) {
            return "申请者的直属领导";
        } else if (type == APPROVER_LEADER) {
            return "当前审批者的直属领导";
        } else if (type == ROLE) {
            return String.valueOf(Store.text(s.byId("roles", operator), "role_name"));
        } else if (type == MEMBERS) {
            return names(s, "users", "user_name", operator);
        }
        return "";
    }

    /** The names of the ids a condition lists, or null for a number. */
    private static String propertyValue(Store s, JsonObject condition) {
        String property = Store.text(condition, "property");
        if ("create_user_id".equals(property)) {
            return names(s, "users", "user_name", Store.text(condition, "value"));
        } else if ("category_id".equals(property)) {
            return names(s, "leaveCategory", "name", Store.text(condition, "value"));
        }
        return null;
    }

    private static String names(Store s, String collection, String field, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            JsonObject doc = s.byId(collection, id);
            if (doc != null) {
                names.add(Store.text(doc, field));
            }
        }
        return String.join(",", names);
    }

    private static JsonObject process(Store s, int id) {
        return s.first("processes", p -> p.get("id").getAsInt() == id);
    }

    /** The process's branches; a process saved without any has the default one. */
    static JsonArray wacList(JsonObject process) {
        if (array(process, "wacList").size() > 0) {
            return array(process, "wacList");
        }
        JsonArray steps = new JsonArray();
        steps.add(step(0, "发起人", APPLICANT, 2));
        steps.add(step(0, "直属领导审批", LEADER, 2));
        steps.add(step(0, "结束", END, 2));
        JsonObject branch = new JsonObject();
        branch.add("workList", steps);
        branch.add("conditionList", new JsonArray());
        JsonArray branches = new JsonArray();
        branches.add(branch);
        return branches;
    }

    private static JsonObject step(int id, String name, int type, int signType) {
        JsonObject step = new JsonObject();
        step.addProperty("id", id);
        step.addProperty("name", name);
        step.addProperty("type", type);
        step.addProperty("operator", "");
        step.addProperty("signType", signType);
        step.addProperty("flag", 1);
        step.addProperty("version", 0);
        step.addProperty("comments", "");
        return step;
    }

    /** A java-side answer that the process beans read by {@code status} and {@code message}. */
    private static JsonObject answer(boolean ok, String message, JsonElement data) {
        JsonObject o = ok ? Backend.done(data) : Backend.refuse("100001", message);
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return o;
    }
}
