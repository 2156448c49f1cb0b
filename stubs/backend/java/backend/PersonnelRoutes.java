package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Personnel tab: the company's department tree and persons, joining or creating a company,
 * departments and persons added, changed and removed, and the leave balances set up for a person.
 * <p>
 * The app names the company by {@code personnel}, the id of its creator (the stored "createBy").
 * Documents used:
 * <ul>
 *   <li>{@code companies}: {@code {_id, name, create_by}}; {@code departments}: {@code {_id, name,
 *       parent_id ("" at the top), company}}; {@code users} as in seed.json, plus {@code create_time}.</li>
 *   <li>{@code applyCompany}: a join request, {@code {_id, personnel (the user's id), company (its
 *       id), apply_status, create_time}}; apply_status 4 pending, 2 refused, 8 removed, 16 agreed.</li>
 *   <li>{@code leaveCategory}: a company's leave types, {@code {_id, createBy, name, unit (2 hours,
 *       4 days), calc (a balance is kept), dump, value (the starting balance, as text)}}.</li>
 *   <li>{@code leaveRemain}: one person's balance of one leave type, {@code {_id, userId,
 *       createBy, categoryId (the leaveCategory _id), name, unit, calc, dump, value}} (the fields
 *       of a RemainBean).</li>
 *   <li>{@code roles}: one role of a company, {@code {_id, company, createBy, group (the name
 *       of its group), role_name}} (RoleBean's groups gather them by group).</li>
 * </ul>
 */
class PersonnelRoutes {
    /** Type bit of the administrator (HR), who creates the company. */
    static final int ADMIN = 1;
    /** The leave types a company starts with: name, unit, calc, starting balance. */
    private static final Object[][] LEAVE_TYPES = {
            {"年假", 4, true, "5"}, {"事假", 2, false, "0"}, {"病假", 4, false, "0"}, {"调休", 2, true, "0"}};
    /** The role groups a company starts with, and their roles. */
    private static final String[][] ROLE_GROUPS = {{"管理层", "人事", "考核人"}, {"员工", "被考核人"}};

    static void register(Backend b) {
        Store s = b.store;

        // The tree of the company's departments with their persons (type 4 departments, type 2 persons).
        b.route(Backend.NODE, "department/findDepartmentByPersonnelId", r -> Backend.ok(tree(s, company(s, r.str("personnel")), true)));
        // The tree of the company's departments alone.
        b.route(Backend.NODE, "department/findById", r -> Backend.ok(tree(s, company(s, r.str("personnel")), false)));
        // Every department of the company, in tree order, with its own persons.
        b.route(Backend.NODE, "department/findByPersonnelId", r -> {
            JsonObject company = company(s, r.str("personnel"));
            JsonArray groups = new JsonArray();
            for (JsonObject dep : inOrder(s, company)) {
                JsonObject group = new JsonObject();
                group.addProperty("_id", Store.text(dep, "_id"));
                group.addProperty("name", Store.text(dep, "name"));
                JsonArray users = new JsonArray();
                for (JsonObject u : members(s, dep)) {
                    JsonObject user = new JsonObject();
                    for (String f : new String[]{"_id", "user_name", "department", "login_name", "superior"}) {
                        user.addProperty(f, Store.text(u, f));
                    }
                    users.add(user);
                }
                group.add("user", users);
                groups.add(group);
            }
            return Backend.ok(groups);
        });
        b.route(Backend.NODE, "department/add", r -> {
            String name = r.str("name");
            if (name == null || name.trim().isEmpty()) {
                return Backend.fail("部门名称不能为空");
            }
            if (!r.has("parent_id")) {
                return createCompany(s, r.str("personnel"), name.trim());
            }
            JsonObject company = company(s, r.str("personnel"));
            JsonObject parent = s.byId("departments", r.str("parent_id"));
            if (company == null || parent == null || !Store.text(company, "_id").equals(Store.text(parent, "company"))) {
                return Backend.fail("上级部门不存在");
            }
            JsonObject dep = new JsonObject();
            dep.addProperty("name", name.trim());
            dep.addProperty("parent_id", Store.text(parent, "_id"));
            dep.addProperty("company", Store.text(company, "_id"));
            s.insert("departments", dep);
            return message(true, "新增成功");
        });
        // Renames a department; with a parent_id it moves there too (never under itself). The
        // top-level department carries the company's name.
        b.route(Backend.NODE, "department/update", r -> {
            JsonObject dep = s.byId("departments", r.str("_id"));
            if (dep == null) {
                return Backend.fail("部门不存在");
            }
            String parentId = r.str("parent_id");
            if (parentId != null && !parentId.isEmpty()) {
                JsonObject parent = s.byId("departments", parentId);
                if (parent == null || isWithin(s, parent, Store.text(dep, "_id"))) {
                    return Backend.fail("上级部门不可选");
                }
                dep.addProperty("parent_id", parentId);
            }
            if (r.has("name")) {
                dep.addProperty("name", r.str("name"));
                if (isEmpty(Store.text(dep, "parent_id"))) {
                    JsonObject company = s.byId("companies", Store.text(dep, "company"));
                    if (company != null) {
                        company.addProperty("name", r.str("name"));
                    }
                }
            }
            return message(true, "修改成功");
        });
        // Deletes a department with its sub-departments, as long as none of them has persons.
        b.route(Backend.NODE, "department/delete", r -> {
            JsonObject dep = s.byId("departments", r.str("_id"));
            if (dep == null) {
                return answer(false, "部门不存在");
            }
            if (isEmpty(Store.text(dep, "parent_id"))) {
                return answer(false, "根部门不能删除");
            }
            List<JsonObject> subtree = new ArrayList<>();
            collect(s, dep, subtree);
            for (JsonObject d : subtree) {
                if (!members(s, d).isEmpty()) {
                    return answer(false, "请先删除该部门里的员工，再删除该部门");
                }
            }
            for (JsonObject d : subtree) {
                s.remove("departments", Store.text(d, "_id"));
            }
            return answer(true, "删除成功");
        });

        b.route(Backend.NODE, "user/add", r -> {
            String login = r.str("login_name");
            JsonObject dep = s.byId("departments", r.str("department"));
            if (login == null || login.trim().isEmpty() || dep == null) {
                return Backend.fail("请填写人员信息");
            }
            if (s.by("users", "login_name", login) != null) {
                return Backend.fail("该手机号已注册");
            }
            JsonObject company = s.byId("companies", Store.text(dep, "company"));
            JsonObject user = new JsonObject();
            user.addProperty("login_name", login);
            user.addProperty("password", r.str("password"));
            user.addProperty("user_name", r.str("user_name"));
            user.addProperty("phone_number", login);
            user.addProperty("user_type", r.integer("user_type", 0));
            user.addProperty("department", Store.text(dep, "_id"));
            user.addProperty("superior", r.has("superior") ? r.str("superior") : "");
            user.addProperty("company", Store.text(company, "_id"));
            user.addProperty("create_by", Store.text(company, "create_by"));
            user.addProperty("is_executive", r.integer("is_executive", 0));
            user.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            s.insert("users", user);
            JsonObject answer = message(true, "新增人员成功");
            JsonObject data = new JsonObject();
            data.addProperty("_id", Store.text(user, "_id"));
            answer.add("data", data);
            return answer;
        });
        // A person as the app reads it back (the log-in profile; no superior reads as "").
        b.route(Backend.NODE, "user/findById", r -> {
            JsonObject user = s.byId("users", r.str("_id"));
            if (user == null) {
                return Backend.fail("人员不存在");
            }
            JsonObject p = UserRoutes.profile(s, user);
            for (String f : new String[]{"_id", "user_name"}) {
                if (!p.getAsJsonObject("superior").has(f) || p.getAsJsonObject("superior").get(f).isJsonNull()) {
                    p.getAsJsonObject("superior").addProperty(f, "");
                }
            }
            return Backend.ok(p);
        });
        // Changes the fields sent; a login name is sent only when it changed.
        b.route(Backend.NODE, "user/update", r -> {
            JsonObject user = s.byId("users", r.str("_id"));
            if (user == null) {
                return Backend.fail("人员不存在");
            }
            String login = r.str("login_name");
            if (login != null) {
                JsonObject other = s.by("users", "login_name", login);
                if (other != null && other != user) {
                    return Backend.fail("该手机号已注册");
                }
                user.addProperty("login_name", login);
                user.addProperty("phone_number", login);
            }
            for (String f : new String[]{"user_name", "superior", "department"}) {
                if (r.has(f)) {
                    user.addProperty(f, r.str(f));
                }
            }
            if (r.has("is_executive")) {
                user.addProperty("is_executive", r.integer("is_executive", 0));
            }
            return message(true, "修改成功");
        });
        // Dismisses a person: the account goes, and nobody keeps them as superior.
        b.route(Backend.NODE, "user/delete", r -> {
            String id = r.str("_id");
            if (s.byId("users", id) == null) {
                return Backend.fail("人员不存在");
            }
            s.remove("users", id);
            for (JsonObject u : s.find("users", u -> id.equals(Store.text(u, "superior")))) {
                u.addProperty("superior", "");
            }
            return message(true, "离职成功");
        });

        b.route(Backend.NODE, "company/findByName", r -> {
            String name = r.str("name") == null ? "" : r.str("name").trim();
            JsonArray found = new JsonArray();
            for (JsonObject c : s.find("companies", c -> !name.isEmpty() && Store.text(c, "name").contains(name))) {
                JsonObject company = new JsonObject();
                company.addProperty("_id", Store.text(c, "_id"));
                company.addProperty("name", Store.text(c, "name"));
                found.add(company);
            }
            return Backend.ok(found);
        });
        b.route(Backend.NODE, "applyCompany/applyJoinCompany", r -> {
            JsonObject user = s.byId("users", r.str("personnel"));
            JsonObject company = s.byId("companies", r.str("company"));
            if (user == null || company == null) {
                return message(false, "企业不存在");
            }
            if (!isEmpty(Store.text(user, "company"))) {
                return message(false, "您已加入企业");
            }
            if (s.first("applyCompany", a -> Store.text(user, "_id").equals(Store.text(a, "personnel"))
                    && "4".equals(Store.text(a, "apply_status"))) != null) {
                return message(false, "您已提交过申请，请等待审核");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("personnel", Store.text(user, "_id"));
            apply.addProperty("company", Store.text(company, "_id"));
            apply.addProperty("apply_status", r.integer("apply_status", 4));
            apply.addProperty("create_time", System.currentTimeMillis());
            s.insert("applyCompany", apply);
            MessageRoutes.joinRequest(s, apply);
            return message(true, "申请已提交");
        });
        // The user's newest join request with its company's name.
        b.route(Backend.NODE, "applyCompany/findByUserId", r -> {
            List<JsonObject> applies = s.find("applyCompany", a -> Store.text(a, "personnel").equals(r.str("personnel")));
            if (applies.isEmpty()) {
                return Backend.fail("暂无申请记录");
            }
            JsonObject apply = applies.get(applies.size() - 1);
            JsonObject data = new JsonObject();
            data.addProperty("apply_status", apply.get("apply_status").getAsInt());
            JsonObject company = new JsonObject();
            company.addProperty("_id", Store.text(apply, "company"));
            company.addProperty("name", Store.text(s.byId("companies", Store.text(apply, "company")), "name"));
            data.add("company", company);
            return Backend.ok(data);
        });

        // The new company's leave types, and the balances of its creator.
        b.route(Backend.JAVA, "leaveRemain/initUnit", r -> initLeave(s, r.str("createBy"), r.str("userId")));
        // The balances of a person who joined the company.
        b.route(Backend.JAVA, "leaveRemain/init", r -> initLeave(s, r.str("createBy"), r.str("userId")));
        // Drops the balances of a person who left the company.
        b.route(Backend.JAVA, "leaveRemain/revert", r -> {
            String userId = r.str("userId");
            if (userId == null) {
                return Backend.refuse("100001", "缺少人员");
            }
            s.all("leaveRemain").removeIf(l -> userId.equals(Store.text(l, "userId")));
            return Backend.done(null);
        });
        // The role groups of a new company.
        b.route(Backend.JAVA, "role/init", r -> {
            JsonObject company = s.byId("companies", r.str("companyId"));
            if (company == null) {
                return Backend.refuse("100001", "企业不存在");
            }
            if (s.first("roles", g -> Store.text(company, "_id").equals(Store.text(g, "company"))) == null) {
                for (String[] group : ROLE_GROUPS) {
                    for (int i = 1; i < group.length; i++) {
                        JsonObject role = new JsonObject();
                        role.addProperty("company", Store.text(company, "_id"));
                        role.addProperty("createBy", Store.text(company, "create_by"));
                        role.addProperty("group", group[0]);
                        role.addProperty("role_name", group[i]);
                        s.insert("roles", role);
                    }
                }
            }
            return Backend.done(null);
        });
    }

    /** A user with no company makes one: the company, its top department, and the user as its administrator. */
    private static JsonObject createCompany(Store s, String userId, String name) {
        JsonObject user = s.byId("users", userId);
        if (user == null) {
            return Backend.fail("用户不存在");
        }
        if (!isEmpty(Store.text(user, "company"))) {
            return Backend.fail("您已加入企业");
        }
        JsonObject company = new JsonObject();
        company.addProperty("name", name);
        company.addProperty("create_by", userId);
        s.insert("companies", company);
        JsonObject root = new JsonObject();
        root.addProperty("name", name);
        root.addProperty("parent_id", "");
        root.addProperty("company", Store.text(company, "_id"));
        s.insert("departments", root);
        user.addProperty("company", Store.text(company, "_id"));
        user.addProperty("department", Store.text(root, "_id"));
        user.addProperty("create_by", userId);
        user.addProperty("user_type", user.get("user_type").getAsInt() | ADMIN);
        user.addProperty("is_executive", 1);
        return message(true, "企业创建成功");
    }

    /** The company that the creator's id names, or null. */
    static JsonObject company(Store s, String createBy) {
        return createBy == null ? null : s.first("companies", c -> createBy.equals(Store.text(c, "create_by")));
    }

    private static List<JsonObject> children(Store s, String companyId, String parentId) {
        return s.find("departments", d -> companyId.equals(Store.text(d, "company")) && parentId.equals(Store.text(d, "parent_id")));
    }

    private static List<JsonObject> members(Store s, JsonObject dep) {
        return s.find("users", u -> Store.text(dep, "_id").equals(Store.text(u, "department")));
    }

    /** The company's departments, each before its sub-departments. */
    private static List<JsonObject> inOrder(Store s, JsonObject company) {
        List<JsonObject> all = new ArrayList<>();
        if (company != null) {
            for (JsonObject top : children(s, Store.text(company, "_id"), "")) {
                collect(s, top, all);
            }
        }
        return all;
    }

    private static void collect(Store s, JsonObject dep, List<JsonObject> into) {
        into.add(dep);
        for (JsonObject child : children(s, Store.text(dep, "company"), Store.text(dep, "_id"))) {
            collect(s, child, into);
        }
    }

    /** Whether the department is the one with this id or lies below it. */
    private static boolean isWithin(Store s, JsonObject dep, String ancestorId) {
        for (JsonObject d = dep; d != null; d = s.byId("departments", Store.text(d, "parent_id"))) {
            if (ancestorId.equals(Store.text(d, "_id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray tree(Store s, JsonObject company, boolean withPersons) {
        JsonArray nodes = new JsonArray();
        if (company != null) {
            for (JsonObject top : children(s, Store.text(company, "_id"), "")) {
                nodes.add(node(s, top, withPersons));
            }
        }
        return nodes;
    }

    /** A department node: type 4, its persons (type 2) first, then its sub-departments; count is the persons below it. */
    private static JsonObject node(Store s, JsonObject dep, boolean withPersons) {
        JsonObject n = new JsonObject();
        n.addProperty("_id", Store.text(dep, "_id"));
        n.addProperty("name", Store.text(dep, "name"));
        n.addProperty("type", 4);
        JsonArray children = new JsonArray();
        int count = members(s, dep).size();
        if (withPersons) {
            for (JsonObject u : members(s, dep)) {
                JsonObject p = new JsonObject();
                p.addProperty("_id", Store.text(u, "_id"));
                p.addProperty("name", Store.text(u, "user_name"));
                p.addProperty("type", 2);
                children.add(p);
            }
        }
        for (JsonObject child : children(s, Store.text(dep, "company"), Store.text(dep, "_id"))) {
            JsonObject c = node(s, child, withPersons);
            count += c.get("count").getAsInt();
            children.add(c);
        }
        n.addProperty("count", count);
        n.add("children", children);
        return n;
    }

    /** Gives the person the company's leave types as balances (once); the types are made on first use. */
    private static JsonObject initLeave(Store s, String createBy, String userId) {
        if (company(s, createBy) == null || s.byId("users", userId) == null) {
            return result(false, "企业或人员不存在");
        }
        List<JsonObject> types = s.find("leaveCategory", c -> createBy.equals(Store.text(c, "createBy")));
        if (types.isEmpty()) {
            for (Object[] t : LEAVE_TYPES) {
                JsonObject c = new JsonObject();
                c.addProperty("createBy", createBy);
                c.addProperty("name", (String) t[0]);
                c.addProperty("unit", (Integer) t[1]);
                c.addProperty("calc", (Boolean) t[2]);
                c.addProperty("dump", false);
                c.addProperty("value", (String) t[3]);
                types.add(s.insert("leaveCategory", c));
            }
        }
        if (s.first("leaveRemain", l -> userId.equals(Store.text(l, "userId"))) == null) {
            for (JsonObject t : types) {
                JsonObject l = new JsonObject();
                l.addProperty("userId", userId);
                l.addProperty("createBy", createBy);
                l.addProperty("categoryId", Store.text(t, "_id"));
                for (String f : new String[]{"name", "unit", "calc", "dump", "value"}) {
                    l.add(f, t.get(f));
                }
                s.insert("leaveRemain", l);
            }
        }
        return result(true, "操作成功");
    }

    /** A java-side answer that also carries {@code status} (ProcessResultBean). */
    private static JsonObject result(boolean ok, String message) {
        JsonObject o = ok ? Backend.done(null) : Backend.refuse("100001", message);
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return o;
    }

    /** A node-side answer with {@code status} and {@code msg}. */
    private static JsonObject message(boolean ok, String msg) {
        JsonObject o = ok ? Backend.ok(null) : Backend.fail(msg);
        o.addProperty("msg", msg);
        return o;
    }

    /** A node-side answer whose {@code data} is its text (DeletePartmentBean). */
    private static JsonObject answer(boolean ok, String text) {
        JsonObject o = ok ? Backend.ok(null) : Backend.fail(text);
        o.addProperty("data", text);
        return o;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
