/*
 * Registers the node-side routes for performance set-up on a Backend, each reading request
 * parameters and reading or changing JSON documents in the Store, often by editing the object
 * returned from byId in place. Copying a sheet or using a template inserts copies of its modules
 * with fresh indicator ids from the "ids" collection, then swaps each old module id for the new
 * one in the formula by plain text replacement. Publishing checks every sheet, then every checked
 * person's existing assessment for the period, before inserting anything, so a refusal leaves
 * nothing half-published. It then stores one assessment per checked person, each with a snapshot
 * of the sheet's modules, and messages each distinct checker once per assessment.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Store.array;
import static backend.Store.number;

/**
 * Performance set-up: check modules, check sheets, the template library, schemes, who may use a
 * module or sheet, the score defaults, and publishing an assessment. The shapes kept (scoring
 * builds on them):
 * <ul>
 * <li>"checkModules": {_id, belong_to, name, type (1 scored by points, 2 by grade), grades (text,
 * the module's full marks), check_person_type (1 the assessed person's direct leader, 4 the
 * person himself, 2 the persons in check_persons), check_persons [user ids], content_child
 * [{_id, content, grade, core_child [{_id, content}]}] (the indicators and their key points),
 * userList [user ids who may use it]}.</li>
 * <li>"checkSheets": {_id, belong_to (the company creator), dept_id, name, total_grade (number),
 * formula (module ids joined by + - * / % and brackets, e.g. "id1+id2*50%"), show_formula (the
 * same with the grades), check_classify [{name, check_moudle [module ids]}], checked_person [user
 * ids], userList [user ids]}.</li>
 * <li>"sheetTemplates" (seeded): {_id, sheet_name, use_count, total_grade, formula, show_formula,
 * modules [check modules as above, whose _ids the formula names]}. Using one copies its modules
 * and itself into a new module set and sheet of the user's.</li>
 * <li>"checkSchemes": {_id, user, name, period (1 weekly, 2 monthly, 4 yearly), check_sheet [sheet
 * ids]}.</li>
 * <li>"checkPerformances": one per checked person and period: {_id, name, publisher, passive (the
 * checked user's id), year, month, week, period, check_sheet (sheet id), sheet_name, total_grade,
 * formula, show_formula, check_moudle [copies of the sheet's modules at publishing], status 0
 * (not scored yet), create_time (millis)}.</li>
 * <li>"users".performance_setting: the user's score default (type).</li>
 * </ul>
 */
class PerformanceSetupRoutes {

    static void register(Backend b) {
        Store s = b.store;

        // Modules.
        b.route(Backend.NODE, "checkMoudle/multeAdd", r -> {
            JsonArray ids = new JsonArray();
            for (JsonElement m : r.body.getAsJsonArray()) {
                ids.add(idOnly(s.insert("checkModules", newModule(s, m.getAsJsonObject()))));
            }
            return result(ids);
        });
        b.route(Backend.NODE, "checkMoudle/add", r -> {
            s.insert("checkModules", newModule(s, r.body.getAsJsonObject()));
            return Backend.ok(null);
        });
        b.route(Backend.NODE, "checkMoudle/multeUpdate", r -> {
            JsonObject edit = r.body.getAsJsonObject();
            for (JsonElement id : array(edit, "deleteModule")) {
                s.remove("checkModules", id.getAsString());
            }
            for (JsonElement e : array(edit, "updateModule")) {
                updateModule(s, e.getAsJsonObject());
            }
            JsonArray ids = new JsonArray();
            for (JsonElement m : array(edit, "addModule")) {
                ids.add(idOnly(s.insert("checkModules", newModule(s, m.getAsJsonObject()))));
            }
            return result(ids);
        });
        b.route(Backend.NODE, "checkMoudle/findByUid", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : s.find("checkModules", m -> Store.same(m, "belong_to", r.str("belong_to")))) {
                JsonObject item = new JsonObject();
                item.addProperty("_id", Store.text(m, "_id"));
                item.addProperty("name", Store.text(m, "name"));
                item.addProperty("grades", Store.text(m, "grades"));
                item.add("userList", people(s, array(m, "userList")));
                list.add(item);
            }
            return Backend.ok(list);
        });
        b.route(Backend.NODE, "checkMoudle/find", r -> {
            JsonObject m = s.byId("checkModules", r.str("_id"));
            if (m == null) {
                return Backend.fail("考核模块不存在");
            }
            JsonObject d = new JsonObject();
            for (String f : new String[]{"_id", "name", "type", "belong_to"}) {
                d.addProperty(f, Store.text(m, f));
            }
            d.addProperty("check_person_type", m.get("check_person_type").getAsInt());
            d.add("check_persons", people(s, array(m, "check_persons")));
            JsonArray contentIds = new JsonArray();
            JsonArray sort = new JsonArray();
            for (int i = 0; i < array(m, "content_child").size(); i++) {
                JsonObject c = array(m, "content_child").get(i).getAsJsonObject();
                contentIds.add(Store.text(c, "_id"));
                sort.add(i);
            }
            d.add("content_child", contentIds);
            d.add("content_sort", sort);
            d.add("sort_list", array(m, "content_child").deepCopy());
            return Backend.ok(d);
        });
        b.route(Backend.NODE, "checkMoudle/delete", r -> {
            if (!s.remove("checkModules", r.str("_id"))) {
                return Backend.fail("考核模块不存在");
            }
            return Backend.ok(null);
        });
        b.route(Backend.NODE, "checkMoudle/copyCheckModule", r -> {
            JsonObject m = s.byId("checkModules", r.str("_id"));
            if (m == null) {
                return Backend.fail("考核模块不存在");
            }
            JsonObject copy = copyModule(s, m, Store.text(m, "belong_to"));
            copy.addProperty("name", Store.text(m, "name") + "(副本)");
            s.insert("checkModules", copy);
            JsonObject answer = Backend.ok(null);
            answer.addProperty("msg", "复制成功");
            return answer;
        });

        // Sheets.
        b.route(Backend.NODE, "checkSheet/add", r -> {
            JsonObject sheet = sheetFrom(r.params);
            sheet.addProperty("dept_id", Store.text(s.byId("users", r.str("belong_to")), "department"));
            sheet.add("userList", new JsonArray());
            s.insert("checkSheets", sheet);
            JsonObject answer = Backend.ok(null);
            answer.addProperty("msg", "新增成功");
            return answer;
        });
        b.route(Backend.NODE, "checkSheet/findCheckSheetsByUid", r -> {
            Map<String, JsonArray> byDepartment = new LinkedHashMap<>();
            for (JsonObject sheet : s.find("checkSheets", d -> Store.same(d, "belong_to", r.str("belong_to")))) {
                JsonObject item = new JsonObject();
                item.addProperty("_id", Store.text(sheet, "_id"));
                item.addProperty("name", Store.text(sheet, "name"));
                item.addProperty("grades", number(sheet.get("total_grade").getAsDouble()));
                item.add("userList", people(s, array(sheet, "userList")));
                byDepartment.computeIfAbsent(String.valueOf(Store.text(sheet, "dept_id")), k -> new JsonArray()).add(item);
            }
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDepartment.entrySet()) {
                JsonObject group = new JsonObject();
                JsonObject id = new JsonObject();
                JsonArray names = new JsonArray();
                JsonObject department = s.byId("departments", e.getKey());
                if (department != null) {
                    names.add(Store.text(department, "name"));
                }
                id.add("departname", names);
                group.add("_id", id);
                group.add("check_sheets", e.getValue());
                groups.add(group);
            }
            return Backend.ok(groups);
        });
        b.route(Backend.NODE, "checkSheet/findBySheetId", r -> {
            JsonObject sheet = s.byId("checkSheets", r.str("_id"));
            return sheet == null ? Backend.fail("考核表不存在") : Backend.ok(sheetDetail(s, sheet, s.all("checkModules")));
        });
        b.route(Backend.NODE, "checkSheet/update", r -> {
            JsonObject current = r.params.getAsJsonObject("current");
            JsonObject sheet = current == null ? null : s.byId("checkSheets", Store.text(current, "_id"));
            if (sheet == null) {
                return Backend.fail("考核表不存在");
            }
            JsonObject changed = sheetFrom(current);
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                sheet.add(e.getKey(), e.getValue());
            }
            if (current.has("dept_id")) {
                sheet.addProperty("dept_id", Store.text(current, "dept_id"));
            }
            return Backend.ok(null);
        });
        b.route(Backend.NODE, "checkSheet/delete", r -> s.remove("checkSheets", r.str("_id")) ? Backend.ok(null) : Backend.fail("考核表不存在"));
        b.route(Backend.NODE, "checkSheet/copy", r -> {
            JsonObject sheet = s.byId("checkSheets", r.str("_id"));
            if (sheet == null) {
                JsonObject answer = Backend.fail("考核表不存在");
                answer.addProperty("data", "考核表不存在");
                return answer;
            }
            JsonObject copy = Store.without(sheet, "_id");
            copy.addProperty("name", Store.text(sheet, "name") + "(副本)");
            // The copy gets copies of the sheet's modules, and its formula names them.
            String formula = Store.text(copy, "formula");
            for (JsonElement c : array(copy, "check_classify")) {
                JsonArray modules = array(c.getAsJsonObject(), "check_moudle");
                for (int i = 0; i < modules.size(); i++) {
                    JsonObject m = s.byId("checkModules", modules.get(i).getAsString());
                    if (m != null) {
                        String id = Store.text(s.insert("checkModules", copyModule(s, m, Store.text(m, "belong_to"))), "_id");
                        formula = formula == null ? null : formula.replace(Store.text(m, "_id"), id);
                        modules.set(i, new JsonPrimitive(id));
                    }
                }
            }
            if (formula != null) {
                copy.addProperty("formula", formula);
            }
            s.insert("checkSheets", copy);
            return Backend.ok(new com.google.gson.JsonPrimitive("复制成功"));
        });

        // Who may use a module (type 1) or a sheet (type 2).
        b.route(Backend.NODE, "module/add", r -> {
            boolean module = r.integer("type", 1) == 1;
            JsonObject target = module ? s.byId("checkModules", r.str("module")) : s.byId("checkSheets", r.str("sheet"));
            if (target == null) {
                return Backend.fail(module ? "考核模块不存在" : "考核表不存在");
            }
            JsonArray users = new JsonArray();
            for (String id : list(r, "userList")) {
                users.add(id);
            }
            target.add("userList", users);
            return Backend.ok(null);
        });

        // The template library.
        b.route(Backend.NODE, "sheetTemplate/findSheetTemplate", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : s.all("sheetTemplates")) {
                JsonObject item = new JsonObject();
                item.addProperty("_id", Store.text(t, "_id"));
                item.addProperty("sheet_name", Store.text(t, "sheet_name"));
                item.addProperty("use_count", t.get("use_count").getAsInt());
                JsonObject first = array(t, "modules").get(0).getAsJsonObject();
                JsonObject module = new JsonObject();
                module.addProperty("name", Store.text(first, "name"));
                module.addProperty("grades", Store.text(first, "grades"));
                JsonObject indicator = array(first, "content_child").get(0).getAsJsonObject();
                JsonObject content = new JsonObject();
                content.addProperty("content", Store.text(indicator, "content"));
                content.addProperty("grade", Store.text(indicator, "grade"));
                module.add("content_child", content);
                item.add("module", module);
                list.add(item);
            }
            return Backend.ok(list);
        });
        b.route(Backend.NODE, "sheetTemplate/findSheetTemplateById", r -> {
            JsonObject t = s.byId("sheetTemplates", r.str("_id"));
            if (t == null) {
                return Backend.fail("模板不存在");
            }
            JsonObject sheet = t.deepCopy();
            sheet.addProperty("name", Store.text(t, "sheet_name"));
            List<JsonObject> modules = new ArrayList<>();
            JsonArray ids = new JsonArray();
            for (JsonElement m : array(t, "modules")) {
                modules.add(m.getAsJsonObject());
                ids.add(Store.text(m.getAsJsonObject(), "_id"));
            }
            sheet.add("check_classify", classify(ids));
            sheet.add("checked_person", new JsonArray());
            return Backend.ok(sheetDetail(s, sheet, modules));
        });
        b.route(Backend.NODE, "sheetTemplate/use", r -> {
            JsonObject t = s.byId("sheetTemplates", r.str("_id"));
            String user = r.str("user");
            if (t == null) {
                JsonObject answer = Backend.fail("模板不存在");
                answer.addProperty("data", "模板不存在");
                return answer;
            }
            String formula = Store.text(t, "formula");
            JsonArray ids = new JsonArray();
            for (JsonElement e : array(t, "modules")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject copy = s.insert("checkModules", copyModule(s, m, user));
                formula = formula.replace(Store.text(m, "_id"), Store.text(copy, "_id"));
                ids.add(Store.text(copy, "_id"));
            }
            JsonObject sheet = new JsonObject();
            sheet.addProperty("belong_to", user);
            sheet.addProperty("dept_id", Store.text(s.byId("users", user), "department"));
            sheet.addProperty("name", Store.text(t, "sheet_name"));
            sheet.addProperty("total_grade", t.get("total_grade").getAsDouble());
            sheet.addProperty("formula", formula);
            sheet.addProperty("show_formula", Store.text(t, "show_formula"));
            sheet.add("check_classify", classify(ids));
            sheet.add("checked_person", new JsonArray());
            sheet.add("userList", new JsonArray());
            s.insert("checkSheets", sheet);
            t.addProperty("use_count", t.get("use_count").getAsInt() + 1);
            JsonObject data = new JsonObject();
            data.addProperty("sheetId", Store.text(sheet, "_id"));
            return Backend.ok(data);
        });

        // Publishing: one assessment per checked person of each sheet and the period.
        b.route(Backend.NODE, "checkPerformance/sendPerformanceNewVersion", r -> {
            int year = r.integer("year", 0);
            int month = r.integer("month", 0);
            int week = r.integer("week", 0);
            int period = r.integer("period", 0);
            return publish(s, list(r, "check_sheet"), "请选择考核表", r.str("name"), r.str("publisher"), period, year, month, week);
        });

        // Schemes.
        b.route(Backend.NODE, "checkScheme/findByUserId", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject scheme : s.find("checkSchemes", d -> Store.same(d, "user", r.str("user")))) {
                JsonObject item = new JsonObject();
                item.addProperty("_id", Store.text(scheme, "_id"));
                item.addProperty("name", Store.text(scheme, "name"));
                item.addProperty("period", scheme.get("period").getAsInt());
                JsonArray sheets = new JsonArray();
                for (JsonElement id : array(scheme, "check_sheet")) {
                    JsonObject sheet = s.byId("checkSheets", id.getAsString());
                    if (sheet != null) {
                        JsonObject one = new JsonObject();
                        one.addProperty("_id", Store.text(sheet, "_id"));
                        one.addProperty("name", Store.text(sheet, "name"));
                        JsonObject dept = new JsonObject();
                        dept.addProperty("name", Store.text(s.byId("departments", Store.text(sheet, "dept_id")), "name"));
                        one.add("dept_id", dept);
                        sheets.add(one);
                    }
                }
                item.add("check_sheet", sheets);
                list.add(item);
            }
            return Backend.ok(list);
        });
        b.route(Backend.NODE, "checkScheme/add", r -> {
            JsonObject scheme = new JsonObject();
            scheme.addProperty("user", r.str("user"));
            scheme.addProperty("name", r.str("name"));
            scheme.addProperty("period", r.integer("period", 0));
            scheme.add("check_sheet", Store.strings(list(r, "check_sheet")));
            s.insert("checkSchemes", scheme);
            return Backend.ok(null);
        });
        b.route(Backend.NODE, "checkScheme/update", r -> {
            JsonObject scheme = s.byId("checkSchemes", r.str("_id"));
            if (scheme == null) {
                return Backend.fail("考核方案不存在");
            }
            scheme.addProperty("name", r.str("name"));
            scheme.addProperty("period", r.integer("period", 0));
            scheme.add("check_sheet", Store.strings(list(r, "check_sheet")));
            return Backend.ok(null);
        });
        b.route(Backend.NODE, "checkScheme/delete", r -> s.remove("checkSchemes", r.str("_id")) ? Backend.ok(null) : Backend.fail("考核方案不存在"));

        // Score defaults.
        b.route(Backend.NODE, "user/getPerformanceSetting", r -> {
            JsonObject user = s.byId("users", r.str("user"));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", user.has("performance_setting") ? user.get("performance_setting").getAsInt() : 1);
            return Backend.ok(data);
        });
        b.route(Backend.NODE, "user/updatePerformanceSetting", r -> {
            JsonObject user = s.byId("users", r.str("user"));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            user.addProperty("performance_setting", r.integer("type", 1));
            return Backend.ok(new com.google.gson.JsonPrimitive("保存成功"));
        });
    }

    private static boolean samePeriod(JsonObject p, int period, int year, int month, int week) {
        if (p.get("period").getAsInt() != period || p.get("year").getAsInt() != year) {
            return false;
        }
        return period == 4 || (p.get("month").getAsInt() == month && (period == 2 || p.get("week").getAsInt() == week));
    }

    /** A module as stored, from what the app sends (AddCheckModuleBean / AddModuleBean). */
    private static JsonObject newModule(Store s, JsonObject sent) {
        JsonObject m = new JsonObject();
        m.addProperty("belong_to", Store.text(sent, "belong_to"));
        m.addProperty("name", Store.text(sent, "name"));
        m.addProperty("type", sent.has("type") ? sent.get("type").getAsInt() : 1);
        m.addProperty("classify_type", sent.has("classify_type") ? sent.get("classify_type").getAsInt() : 1);
        m.addProperty("check_person_type", sent.has("check_person_type") ? sent.get("check_person_type").getAsInt() : 2);
        m.add("check_persons", array(sent, "check_persons").deepCopy());
        JsonArray contents = new JsonArray();
        double total = 0;
        for (JsonElement e : array(sent, "content_child")) {
            JsonObject c = indicator(s, e.getAsJsonObject());
            total += Double.parseDouble(Store.text(c, "grade"));
            contents.add(c);
        }
        m.add("content_child", contents);
        m.addProperty("grades", Store.text(sent, "grades") != null ? Store.text(sent, "grades") : number(total));
        m.add("userList", new JsonArray());
        return m;
    }

    private static JsonObject indicator(Store s, JsonObject sent) {
        JsonObject c = new JsonObject();
        c.addProperty("_id", newId(s));
        c.addProperty("content", Store.text(sent, "content"));
        c.addProperty("grade", Store.text(sent, "grade"));
        JsonArray points = new JsonArray();
        for (JsonElement p : array(sent, "core_child")) {
            JsonObject point = new JsonObject();
            point.addProperty("_id", newId(s));
            point.addProperty("content", Store.text(p.getAsJsonObject(), "content"));
            points.add(point);
        }
        c.add("core_child", points);
        return c;
    }

    /** Applies an UpdateModuleBean: the current fields, persons, changed and extra indicators. */
    private static void updateModule(Store s, JsonObject edit) {
        JsonObject current = edit.getAsJsonObject("current");
        String id = current != null && current.has("_id") ? Store.text(current, "_id") : Store.text(edit, "previewId");
        JsonObject m = s.byId("checkModules", id);
        if (m == null) {
            return;
        }
        if (current != null) {
            for (String f : new String[]{"name", "grades"}) {
                if (current.has(f)) {
                    m.addProperty(f, Store.text(current, f));
                }
            }
            if (current.has("check_person_type")) {
                m.addProperty("check_person_type", current.get("check_person_type").getAsInt());
            }
            if (current.has("check_persons")) {
                m.add("check_persons", current.get("check_persons").deepCopy());
            }
        }
        for (JsonElement e : array(edit, "update_content")) {
            JsonObject change = e.getAsJsonObject();
            for (JsonElement c : array(m, "content_child")) {
                if (Store.text(c.getAsJsonObject(), "_id").equals(Store.text(change, "_id")) && change.has("content_child")) {
                    JsonObject replaced = indicator(s, change.getAsJsonObject("content_child"));
                    replaced.addProperty("_id", Store.text(change, "_id"));
                    for (Map.Entry<String, JsonElement> f : replaced.entrySet()) {
                        c.getAsJsonObject().add(f.getKey(), f.getValue());
                    }
                }
            }
        }
        for (JsonElement e : array(edit, "extra_content")) {
            array(m, "content_child").add(indicator(s, e.getAsJsonObject()));
        }
    }

    private static JsonObject copyModule(Store s, JsonObject m, String owner) {
        JsonObject copy = Store.without(m, "_id");
        copy.addProperty("belong_to", owner);
        copy.add("userList", new JsonArray());
        for (JsonElement c : array(copy, "content_child")) {
            c.getAsJsonObject().addProperty("_id", newId(s));
        }
        return copy;
    }

    /** A sheet's own fields from what the app sends (AddCheckListDetailBean / UpateCheckListBean.current). */
    private static JsonObject sheetFrom(JsonObject sent) {
        JsonObject sheet = new JsonObject();
        for (String f : new String[]{"belong_to", "name", "formula", "show_formula"}) {
            if (sent.has(f)) {
                sheet.addProperty(f, Store.text(sent, f));
            }
        }
        sheet.addProperty("total_grade", sent.has("total_grade") ? sent.get("total_grade").getAsDouble() : 0);
        sheet.add("check_classify", array(sent, "check_classify").deepCopy());
        sheet.add("checked_person", array(sent, "checked_person").deepCopy());
        return sheet;
    }

    /** A sheet as the app reads it back, its modules taken from the given list. */
    private static JsonObject sheetDetail(Store s, JsonObject sheet, List<JsonObject> modules) {
        JsonObject d = new JsonObject();
        d.addProperty("_id", Store.text(sheet, "_id"));
        d.addProperty("name", Store.text(sheet, "name"));
        d.addProperty("formula", Store.text(sheet, "formula"));
        d.addProperty("show_formula", Store.text(sheet, "show_formula"));
        d.addProperty("total_grade", number(sheet.get("total_grade").getAsDouble()));
        d.addProperty("dept_id", Store.text(sheet, "dept_id") == null ? "" : Store.text(sheet, "dept_id"));
        d.add("checked_person", people(s, array(sheet, "checked_person")));
        JsonArray classify = new JsonArray();
        for (JsonElement c : array(sheet, "check_classify")) {
            JsonArray shown = new JsonArray();
            for (JsonElement id : array(c.getAsJsonObject(), "check_moudle")) {
                for (JsonObject m : modules) {
                    if (id.getAsString().equals(Store.text(m, "_id"))) {
                        JsonObject one = new JsonObject();
                        one.addProperty("_id", Store.text(m, "_id"));
                        one.addProperty("name", Store.text(m, "name"));
                        one.addProperty("grades", Store.text(m, "grades"));
                        one.addProperty("check_person_type", m.get("check_person_type").getAsInt());
                        one.add("check_persons", people(s, array(m, "check_persons")));
                        JsonArray contents = new JsonArray();
                        for (JsonElement e : array(m, "content_child")) {
                            JsonObject content = new JsonObject();
                            content.addProperty("_id", Store.text(e.getAsJsonObject(), "_id"));
                            content.addProperty("content", Store.text(e.getAsJsonObject(), "content"));
                            content.addProperty("grade", Store.text(e.getAsJsonObject(), "grade"));
                            contents.add(content);
                        }
                        one.add("content_child", contents);
                        shown.add(one);
                    }
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("name", Store.text(c.getAsJsonObject(), "name"));
            group.add("check_moudle", shown);
            classify.add(group);
        }
        d.add("check_classify", classify);
        return d;
    }

    private static JsonArray classify(JsonArray moduleIds) {
        JsonObject one = new JsonObject();
        one.addProperty("name", "");
        one.add("check_moudle", moduleIds);
        JsonArray classify = new JsonArray();
        classify.add(one);
        return classify;
    }

    private static JsonArray people(Store s, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject u = s.byId("users", id.getAsString());
            if (u != null) {
                list.add(person(u));
            }
        }
        return list;
    }

    private static JsonObject person(JsonObject u) {
        JsonObject p = new JsonObject();
        p.addProperty("_id", Store.text(u, "_id"));
        p.addProperty("user_name", Store.text(u, "user_name"));
        return p;
    }

    /** The node side's batch answer: status and result.ids. */
    private static JsonObject result(JsonArray ids) {
        JsonObject answer = Backend.ok(null);
        JsonObject result = new JsonObject();
        result.add("ids", ids);
        answer.add("result", result);
        return answer;
    }

    private static JsonObject idOnly(JsonObject doc) {
        JsonObject id = new JsonObject();
        id.addProperty("_id", Store.text(doc, "_id"));
        return id;
    }

    /** A list parameter, sent once (a plain value) or repeated (an array). */
    private static List<String> list(Request r, String name) {
        List<String> values = new ArrayList<>();
        JsonElement e = r.params.get(name);
        if (e == null || e.isJsonNull()) {
            return values;
        }
        if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                values.add(v.getAsString());
            }
        } else if (!e.getAsString().isEmpty()) {
            values.add(e.getAsString());
        }
        return values;
    }

    private static String newId(Store s) {
        return Store.text(s.insert("ids", new JsonObject()), "_id");
    }

    /**
     * Publishes the sheets for a period: one assessment per checked person of each sheet, refused
     * when a sheet is missing or has no checked person, when there is no sheet (with the message
     * {@code none}), or when one of them already has that sheet's assessment of the period; each
     * checker of an assessment gets a message.
     */
    static JsonObject publish(Store s, List<String> sheetIds, String none, String name, String publisher, int period, int year, int month, int week) {
        List<JsonObject> sheets = new ArrayList<>();
        for (String id : sheetIds) {
            JsonObject sheet = s.byId("checkSheets", id);
            if (sheet == null) {
                return Backend.fail("考核表不存在");
            }
            if (array(sheet, "checked_person").size() == 0) {
                return Backend.fail("考核表《" + Store.text(sheet, "name") + "》没有被考核人");
            }
            sheets.add(sheet);
        }
        if (sheets.isEmpty()) {
            return Backend.fail(none);
        }
        for (JsonObject sheet : sheets) {
            for (JsonElement person : array(sheet, "checked_person")) {
                if (s.first("checkPerformances", p -> person.getAsString().equals(Store.text(p, "passive"))
                        && Store.text(sheet, "_id").equals(Store.text(p, "check_sheet")) && samePeriod(p, period, year, month, week)) != null) {
                    return Backend.fail("该周期的考核已发布");
                }
            }
        }
        int count = 0;
        for (JsonObject sheet : sheets) {
            JsonArray modules = new JsonArray();
            for (JsonElement c : array(sheet, "check_classify")) {
                for (JsonElement id : array(c.getAsJsonObject(), "check_moudle")) {
                    JsonObject m = s.byId("checkModules", id.getAsString());
                    if (m != null) {
                        modules.add(m.deepCopy());
                    }
                }
            }
            for (JsonElement person : array(sheet, "checked_person")) {
                JsonObject p = new JsonObject();
                p.addProperty("name", name);
                p.addProperty("publisher", publisher);
                p.addProperty("passive", person.getAsString());
                p.addProperty("year", year);
                p.addProperty("month", month);
                p.addProperty("week", week);
                p.addProperty("period", period);
                p.addProperty("check_sheet", Store.text(sheet, "_id"));
                p.addProperty("sheet_name", Store.text(sheet, "name"));
                p.add("total_grade", sheet.get("total_grade"));
                p.addProperty("formula", Store.text(sheet, "formula"));
                p.addProperty("show_formula", Store.text(sheet, "show_formula"));
                p.add("check_moudle", modules.deepCopy());
                p.addProperty("status", 0);
                p.addProperty("create_time", System.currentTimeMillis());
                s.insert("checkPerformances", p);
                Set<String> told = new HashSet<>();
                for (JsonElement m : modules) {
                    for (String checker : ScoringRoutes.checkers(s, p, m.getAsJsonObject())) {
                        if (told.add(checker)) {
                            MessageRoutes.post(s, checker, 5, 1, publisher, name + "###待评分", Store.text(p, "_id"));
                        }
                    }
                }
                count++;
            }
        }
        JsonObject answer = Backend.ok(null);
        answer.addProperty("msg", "发布成功，共" + count + "人");
        return answer;
    }
}
