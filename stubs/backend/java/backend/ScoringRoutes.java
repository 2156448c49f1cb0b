package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Store.array;
import static backend.Store.same;

/**
 * Scoring the published assessments ("checkPerformances", see {@link PerformanceSetupRoutes}),
 * the results, publishing a scheme, and appeals.
 * <p>
 * Who scores a module of an assessment (its checkers): check_person_type 1 the checked person's
 * superior (the publisher when he has none), 4 the checked person himself, 2 each user in
 * check_persons. Modules of type 2 are scored department by department (the checker's
 * "department" list), the others person by person. Ids handed to the app:
 * <ul>
 * <li>an assessment: its _id (the app's performanceId and check_performance_sheet alike);</li>
 * <li>a published batch (the app's "performance"): the _id of the first assessment published with
 * the same publisher, name, period, year, month and week;</li>
 * <li>one checker's part of a module (the app's performance_moudle): "assessment-module-checker";</li>
 * <li>an item of a module (performance_grade _id): "assessment-indicator", the indicator being an
 * entry of the module's content_child.</li>
 * </ul>
 * What scoring adds to an assessment:
 * <ul>
 * <li>check_moudle[].scores: [{checker, grades {indicator id: number}, comment, total, time}], one
 * per checker who scored the module (a new score of the same checker replaces his old one);</li>
 * <li>check_moudle[].overrides: {indicator id: number}, an item's score set when an appeal is
 * granted ({@link #setGrade}); otherwise an item's score is the mean of its checkers' grades;</li>
 * <li>status: 0 nothing scored, 1 scored in part, 2 every checker scored every module;</li>
 * <li>grade: 0 until status 2, then the sheet's formula with each module id replaced by the
 * module's score (the sum of its items' scores; no formula: the sum of the modules);</li>
 * <li>is_appeal: 0 (or missing) none, 1 appealed and pending, 2 handled, 3 refused.</li>
 * </ul>
 * "appeals": {_id, assessment (the appealed assessment's _id), check_performance (as the app sent
 * it), appeal_user, reply_user (the assessment's publisher, who handles it: the company creator,
 * the "createBy" the app publishes with and lists appeals for), content, appeal_performance_grade
 * [item ids as above], status 1 pending / 2 handled / 3 refused, reply ("" until answered),
 * previous (the refused or handled appeal an appealAgain follows), create_time}.
 * {@link AppealRoutes} answers appeals: it shows the items by {@link #gradedItem}, sets the
 * appeal's status and reply, the assessment's is_appeal to the same number, and for each granted
 * item calls {@link #setGrade}.
 */
class ScoringRoutes {

    static void register(Backend b) {
        Store s = b.store;

        // The publisher's batches, newest first.
        b.route(Backend.NODE, "checkPerformance/findByPublisherId", r -> {
            JsonArray list = new JsonArray();
            for (List<JsonObject> batch : batches(s, p -> same(p, "publisher", r.str("publisher")))) {
                JsonObject first = batch.get(0);
                JsonObject item = period(first);
                item.addProperty("_id", Store.text(first, "_id"));
                item.addProperty("check_scheme_name", Store.text(first, "name"));
                item.addProperty("status", allScored(batch) ? 2 : 1);
                list.add(item);
            }
            return Backend.ok(list);
        });
        b.route(Backend.NODE, "checkPerformance/deletePerformance", r -> {
            List<JsonObject> batch = batch(s, r.str("_id"));
            if (batch.isEmpty()) {
                return Backend.fail("考核不存在");
            }
            for (JsonObject p : batch) {
                s.all("appeals").removeIf(a -> same(a, "assessment", Store.text(p, "_id")));
                s.remove("checkPerformances", Store.text(p, "_id"));
            }
            return message(Backend.ok(null), "删除成功");
        });
        // A batch's checked persons by department.
        b.route(Backend.NODE, "checkPerformance/findPassiveByPublisherId", r -> {
            Map<String, JsonArray> byDepartment = new LinkedHashMap<>();
            for (JsonObject p : batch(s, r.str("performance"))) {
                byDepartment.computeIfAbsent(departmentOf(s, p), k -> new JsonArray()).add(result(s, p));
            }
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDepartment.entrySet()) {
                JsonObject group = group(s, e.getKey(), e.getValue());
                JsonObject id = new JsonObject();
                id.addProperty("department", e.getKey());
                group.add("_id", id);
                groups.add(group);
            }
            return Backend.ok(groups);
        });
        // One person's assessment of a batch.
        b.route(Backend.NODE, "checkPerformance/getCheckPerformanceDetailByPeriod", r -> {
            JsonObject p = null;
            for (JsonObject one : batch(s, r.str("performance"))) {
                if (same(one, "passive", r.str("passive"))) {
                    p = one;
                }
            }
            if (p == null) {
                return Backend.fail("暂无考核");
            }
            JsonObject data = detail(s, p, null);
            data.addProperty("_id", Store.text(p, "_id"));
            return Backend.ok(data);
        });
        b.route(Backend.NODE, "checkPerformance/findDetailById", r -> {
            JsonObject p = assessment(s, r.str("check_performance_sheet"), r.str("performanceId"));
            if (p == null) {
                return Backend.fail("考核不存在");
            }
            return Backend.ok(detail(s, p, assessment(s, r.str("previous_check_performance_sheet"), r.str("previous_performanceId"))));
        });
        // The checked person's own assessments, newest first.
        b.route(Backend.NODE, "checkPerformance/findByUserId", r -> {
            List<JsonObject> mine = s.find("checkPerformances", p -> same(p, "passive", r.str("passive")));
            Collections.reverse(mine);
            JsonArray list = new JsonArray();
            for (JsonObject p : mine) {
                JsonObject item = period(p);
                item.addProperty("_id", Store.text(p, "_id"));
                item.addProperty("check_performance_sheet", Store.text(p, "_id"));
                item.addProperty("status", status(p) == 2 ? 2 : 1);
                item.addProperty("grade", grade(p));
                list.add(item);
            }
            return Backend.ok(list);
        });

        // A checker's periods, newest first; a period is done when he scored all of it.
        b.route(Backend.NODE, "checkPerformance/findPerformanceByChecker", r -> {
            List<JsonObject> all = new ArrayList<>(s.all("checkPerformances"));
            Collections.reverse(all);
            return Backend.ok(checkerPeriods(s, all, r.str("check_user")));
        });
        // What a checker scores in a period: persons one by one, and modules of type 2 by department.
        b.route(Backend.NODE, "checkPerformance/findPassiveByUser", r -> {
            String checker = r.str("user_id");
            int year = r.integer("year", 0);
            int month = r.integer("month", 0);
            int week = r.integer("week", 0);
            Map<String, JsonArray> persons = new LinkedHashMap<>();
            Map<String, JsonArray> departments = new LinkedHashMap<>();
            for (JsonObject p : s.all("checkPerformances")) {
                if (p.get("year").getAsInt() != year || p.get("month").getAsInt() != month || p.get("week").getAsInt() != week) {
                    continue;
                }
                for (JsonObject m : modules(p)) {
                    if (!checkers(s, p, m).contains(checker)) {
                        continue;
                    }
                    JsonObject score = scoreOf(m, checker);
                    JsonObject entry = new JsonObject();
                    JsonObject module = new JsonObject();
                    module.addProperty("id", entryId(p, m, checker));
                    module.addProperty("type", Store.text(m, "type"));
                    module.addProperty("name", Store.text(m, "name"));
                    entry.add("performance_module", module);
                    entry.add("passive", passive(s, p));
                    JsonArray passiveId = new JsonArray();
                    passiveId.add(Store.text(p, "passive"));
                    entry.add("passive_id", passiveId);
                    JsonArray items = new JsonArray();
                    for (JsonObject c : indicators(m)) {
                        items.add(Store.text(p, "_id") + "-" + Store.text(c, "_id"));
                    }
                    entry.add("performance_grade", items);
                    entry.addProperty("grade", score == null ? 0 : score.get("total").getAsDouble());
                    String department = departmentOf(s, p);
                    if (m.get("check_person_type").getAsInt() == 2) {
                        entry.addProperty("status", score == null ? 1 : 2);
                        entry.addProperty("performanceId", Store.text(p, "_id"));
                        entry.addProperty("check_performance_sheet", Store.text(p, "_id"));
                        departments.computeIfAbsent(department, k -> new JsonArray()).add(entry);
                    } else {
                        entry.addProperty("status", score != null);
                        persons.computeIfAbsent(department, k -> new JsonArray()).add(entry);
                    }
                }
            }
            JsonArray personGroups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : persons.entrySet()) {
                JsonObject group = group(s, e.getKey(), e.getValue());
                group.add("_id", departmentKey(e.getKey()));
                group.addProperty("isDepartmentCheck", false);
                personGroups.add(group);
            }
            JsonArray departmentGroups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : departments.entrySet()) {
                JsonObject group = group(s, e.getKey(), e.getValue());
                group.add("_id", departmentKey(e.getKey()));
                group.addProperty("isDepartmentCheck", true);
                boolean all = true;
                double sum = 0;
                int scored = 0;
                for (JsonElement entry : e.getValue()) {
                    if (entry.getAsJsonObject().get("status").getAsInt() == 2) {
                        sum += entry.getAsJsonObject().get("grade").getAsDouble();
                        scored++;
                    } else {
                        all = false;
                    }
                }
                group.addProperty("department_status", all);
                group.addProperty("department_grade", scored == 0 ? 0 : sum / scored);
                departmentGroups.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("personPerformanceArray", personGroups);
            data.add("departmentPerformanceArray", departmentGroups);
            return Backend.ok(data);
        });
        // A checker's form for one module of one person: the items, his grades, the last grades.
        b.route(Backend.NODE, "checkPerformance/findDetailByChecker", r -> {
            Entry entry = entry(s, r.str("performance_moudle"));
            if (entry == null) {
                return Backend.fail("考核模块不存在");
            }
            JsonObject score = scoreOf(entry.module, entry.checker);
            JsonObject before = previous(s, entry.assessment);
            JsonObject beforeModule = before == null ? null : moduleOf(before, Store.text(entry.module, "_id"));
            JsonArray items = new JsonArray();
            for (JsonObject c : indicators(entry.module)) {
                JsonObject item = item(entry.assessment, c);
                item.addProperty("check_grade", score == null ? 0 : score.getAsJsonObject("grades").get(Store.text(c, "_id")).getAsDouble());
                if (beforeModule != null && scored(beforeModule)) {
                    item.addProperty("previous_grade", Store.number(itemScore(beforeModule, Store.text(c, "_id"))));
                }
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", score != null);
            data.addProperty("check_grade", score == null ? 0 : score.get("total").getAsDouble());
            data.addProperty("comment", score == null ? "" : Store.text(score, "comment"));
            data.add("performance_grade", items);
            return Backend.ok(data);
        });
        // Scores sent: one content per checker's module, each item's grade within its full marks.
        b.route(Backend.NODE, "checkPerformance/checkPerformance", r -> {
            JsonArray content = array(r.params, "content");
            if (content.size() == 0) {
                return Backend.fail("没有评分");
            }
            List<Entry> entries = new ArrayList<>();
            List<JsonObject> scores = new ArrayList<>();
            for (JsonElement e : content) {
                JsonObject sent = e.getAsJsonObject();
                Entry entry = entry(s, Store.text(sent, "performance_moudle"));
                if (entry == null) {
                    return Backend.fail("考核模块不存在");
                }
                Map<String, Double> given = new LinkedHashMap<>();
                for (JsonElement g : array(sent, "performance_grade")) {
                    if (g.isJsonObject() && Store.text(g.getAsJsonObject(), "grade") != null) {
                        given.put(Store.text(g.getAsJsonObject(), "_id"), parse(Store.text(g.getAsJsonObject(), "grade")));
                    }
                }
                JsonObject grades = new JsonObject();
                double total = 0;
                for (JsonObject c : indicators(entry.module)) {
                    Double grade = given.get(Store.text(entry.assessment, "_id") + "-" + Store.text(c, "_id"));
                    if (grade == null) {
                        return Backend.fail("有评分项未打分");
                    }
                    if (!(grade >= 0 && grade <= parse(Store.text(c, "grade")))) {
                        return Backend.fail("评分值不能大于设定分值");
                    }
                    grades.addProperty(Store.text(c, "_id"), grade);
                    total += grade;
                }
                JsonObject score = new JsonObject();
                score.addProperty("checker", entry.checker);
                score.add("grades", grades);
                score.addProperty("comment", Store.text(sent, "comment") == null ? "" : Store.text(sent, "comment"));
                score.addProperty("total", total);
                score.addProperty("time", System.currentTimeMillis());
                entries.add(entry);
                scores.add(score);
            }
            for (int i = 0; i < entries.size(); i++) {
                JsonArray kept = array(entries.get(i).module, "scores");
                for (int k = kept.size() - 1; k >= 0; k--) {
                    if (same(kept.get(k).getAsJsonObject(), "checker", entries.get(i).checker)) {
                        kept.remove(k);
                    }
                }
                kept.add(scores.get(i));
                entries.get(i).module.add("scores", kept);
                recompute(s, entries.get(i).assessment);
                MessageRoutes.post(s, Store.text(entries.get(i).assessment, "passive"), 5, 0, entries.get(i).checker,
                        Store.text(entries.get(i).assessment, "name") + "###已评分", Store.text(entries.get(i).assessment, "_id"));
            }
            return message(Backend.ok(null), "评分成功");
        });

        // A department's batches by the publisher (the department and those under it), newest first.
        b.route(Backend.NODE, "checkPerformance/findByDepartmentUserId", r -> {
            Set<String> departments = subtree(s, r.str("department"));
            JsonArray list = new JsonArray();
            for (List<JsonObject> batch : batches(s, p -> same(p, "publisher", r.str("publisher")))) {
                List<JsonObject> members = new ArrayList<>();
                for (JsonObject p : batch) {
                    if (departments.contains(Store.text(s.byId("users", Store.text(p, "passive")), "department"))) {
                        members.add(p);
                    }
                }
                if (members.isEmpty()) {
                    continue;
                }
                double sum = 0;
                int scored = 0;
                for (JsonObject p : members) {
                    if (status(p) == 2) {
                        sum += grade(p);
                        scored++;
                    }
                }
                JsonObject id = period(batch.get(0));
                id.addProperty("performance", Store.text(batch.get(0), "_id"));
                id.addProperty("status", allScored(members) ? 2 : 1);
                JsonObject item = new JsonObject();
                item.add("_id", id);
                item.addProperty("average", scored == 0 ? 0 : sum / scored);
                list.add(item);
            }
            return Backend.ok(list);
        });
        b.route(Backend.NODE, "checkPerformance/findPassiveByDepartmentId", r -> {
            Set<String> departments = subtree(s, r.str("department"));
            Map<String, JsonArray> byDepartment = new LinkedHashMap<>();
            for (JsonObject p : batch(s, r.str("performance"))) {
                JsonObject user = s.byId("users", Store.text(p, "passive"));
                if (departments.contains(Store.text(user, "department"))) {
                    JsonObject one = result(s, p);
                    one.getAsJsonObject("passive").addProperty("id", Store.text(user, "_id"));
                    byDepartment.computeIfAbsent(departmentOf(s, p), k -> new JsonArray()).add(one);
                }
            }
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDepartment.entrySet()) {
                groups.add(group(s, e.getKey(), e.getValue()));
            }
            return Backend.ok(groups);
        });

        // Publishing a scheme: its sheets as checkPerformance/sendPerformanceNewVersion publishes them.
        b.route(Backend.NODE, "checkPerformance/sendPerformance", r -> {
            JsonObject scheme = s.byId("checkSchemes", r.str("check_scheme"));
            if (scheme == null) {
                return Backend.fail("考核方案不存在");
            }
            return PerformanceSetupRoutes.publish(s, strings(scheme.get("check_sheet")), "考核方案没有考核表", r.str("check_scheme_name"), r.str("publisher"),
                    r.integer("period", 0), r.integer("year", 0), r.integer("month", 0), r.integer("week", 0));
        });

        // Appeals: the checked person appeals items of his scored assessment to its publisher.
        b.route(Backend.NODE, "appeal/add", r -> {
            List<String> items = strings(r.json("appeal_performance_grade"));
            JsonObject p = s.byId("checkPerformances", r.str("check_performance"));
            if (p == null && !items.isEmpty()) {
                p = s.byId("checkPerformances", items.get(0).split("-")[0]);
            }
            String refused = appealable(p, items, r.str("content"));
            if (refused != null) {
                return Backend.fail(refused);
            }
            if (!same(p, "passive", r.str("appeal_user"))) {
                return Backend.fail("只能申诉自己的考核");
            }
            if (isAppeal(p) == 1) {
                return Backend.fail("申诉已提交，请耐心等待处理结果");
            }
            JsonObject appeal = appeal(p, r, items);
            appeal.addProperty("appeal_user", r.str("appeal_user"));
            s.insert("appeals", appeal);
            p.addProperty("is_appeal", 1);
            return message(Backend.ok(null), "申诉成功");
        });
        b.route(Backend.NODE, "appeal/findAppealByCheckPerformanceId", r -> {
            JsonObject appeal = latestAppeal(s, r.str("_id"));
            if (appeal == null) {
                return Backend.fail("暂无申诉");
            }
            JsonObject data = new JsonObject();
            for (String f : new String[]{"_id", "check_performance", "content", "reply"}) {
                data.addProperty(f, Store.text(appeal, f));
            }
            data.addProperty("status", appeal.get("status").getAsInt());
            return Backend.ok(data);
        });
        // Appealing again after an answer: a new pending appeal that follows the last one.
        b.route(Backend.NODE, "appeal/appealAgain", r -> {
            JsonObject last = latestAppeal(s, r.str("check_performance"));
            if (last == null) {
                return Backend.fail("暂无申诉");
            }
            if (last.get("status").getAsInt() == 1) {
                return Backend.fail("申诉已提交，请耐心等待处理结果");
            }
            JsonObject p = s.byId("checkPerformances", Store.text(last, "assessment"));
            List<String> items = strings(r.json("appeal_performance_grade"));
            String refused = appealable(p, items, r.str("content"));
            if (refused != null) {
                return Backend.fail(refused);
            }
            JsonObject appeal = appeal(p, r, items);
            appeal.addProperty("appeal_user", Store.text(last, "appeal_user"));
            appeal.addProperty("previous", Store.text(last, "_id"));
            s.insert("appeals", appeal);
            p.addProperty("is_appeal", 1);
            return message(Backend.ok(null), "再申诉成功");
        });
    }

    /** One checker's part of one module of one assessment. */
    static class Entry {
        JsonObject assessment;
        JsonObject module;
        String checker;
    }

    static String entryId(JsonObject p, JsonObject m, String checker) {
        return Store.text(p, "_id") + "-" + Store.text(m, "_id") + "-" + checker;
    }

    /** The entry an id names, or null when the assessment, module or checker doesn't fit. */
    static Entry entry(Store s, String id) {
        String[] parts = id == null ? new String[0] : id.split("-");
        if (parts.length != 3) {
            return null;
        }
        JsonObject p = s.byId("checkPerformances", parts[0]);
        JsonObject m = p == null ? null : moduleOf(p, parts[1]);
        if (m == null || !checkers(s, p, m).contains(parts[2])) {
            return null;
        }
        Entry e = new Entry();
        e.assessment = p;
        e.module = m;
        e.checker = parts[2];
        return e;
    }

    /** Who scores the module of this assessment. */
    static List<String> checkers(Store s, JsonObject p, JsonObject m) {
        List<String> ids = new ArrayList<>();
        int type = m.get("check_person_type").getAsInt();
        if (type == 4) {
            ids.add(Store.text(p, "passive"));
        } else if (type == 2) {
            for (JsonElement e : array(m, "check_persons")) {
                ids.add(e.getAsString());
            }
        } else {
            String superior = Store.text(s.byId("users", Store.text(p, "passive")), "superior");
            ids.add(superior == null || superior.isEmpty() ? Store.text(p, "publisher") : superior);
        }
        return ids;
    }

    /**
     * Sets an item's score ("assessment-indicator") over its checkers' grades, as a granted appeal
     * does, and recomputes the assessment. False when there is no such item.
     */
    static boolean setGrade(Store s, String itemId, double grade) {
        String[] parts = itemId == null ? new String[0] : itemId.split("-");
        JsonObject p = parts.length == 2 ? s.byId("checkPerformances", parts[0]) : null;
        for (JsonObject m : p == null ? Collections.<JsonObject>emptyList() : modules(p)) {
            for (JsonObject c : indicators(m)) {
                if (Store.text(c, "_id").equals(parts[1])) {
                    JsonObject overrides = m.has("overrides") ? m.getAsJsonObject("overrides") : new JsonObject();
                    overrides.addProperty(parts[1], grade);
                    m.add("overrides", overrides);
                    recompute(s, p);
                    return true;
                }
            }
        }
        return false;
    }

    /** An item ("assessment-indicator") as the app reads it, its score in check_grade; null when there is none. */
    static JsonObject gradedItem(Store s, String itemId) {
        String[] parts = itemId == null ? new String[0] : itemId.split("-");
        JsonObject p = parts.length == 2 ? s.byId("checkPerformances", parts[0]) : null;
        for (JsonObject m : p == null ? Collections.<JsonObject>emptyList() : modules(p)) {
            for (JsonObject c : indicators(m)) {
                if (Store.text(c, "_id").equals(parts[1])) {
                    JsonObject item = item(p, c);
                    item.addProperty("check_grade", itemScore(m, parts[1]));
                    return item;
                }
            }
        }
        return null;
    }

    /** Status and grade from the scores: 2 and the formula's value once every checker scored every module. */
    static void recompute(Store s, JsonObject p) {
        boolean any = false;
        boolean all = !modules(p).isEmpty();
        for (JsonObject m : modules(p)) {
            for (String checker : checkers(s, p, m)) {
                if (scoreOf(m, checker) != null) {
                    any = true;
                } else {
                    all = false;
                }
            }
        }
        p.addProperty("status", all ? 2 : any ? 1 : 0);
        p.addProperty("grade", all ? total(p) : 0);
    }

    /** The sheet's formula with each module id replaced by the module's score; the sum without a formula. */
    static double total(JsonObject p) {
        String formula = Store.text(p, "formula");
        double sum = 0;
        List<JsonObject> modules = new ArrayList<>(modules(p));
        // Longer ids first, so no id is replaced inside another.
        modules.sort((a, c) -> Store.text(c, "_id").length() - Store.text(a, "_id").length());
        for (JsonObject m : modules) {
            double score = moduleScore(m);
            sum += score;
            if (formula != null) {
                formula = formula.replace(Store.text(m, "_id"), "(" + BigDecimal.valueOf(score).toPlainString() + ")");
            }
        }
        if (formula == null || formula.trim().isEmpty()) {
            return sum;
        }
        try {
            return Math.round(new Formula(formula.replace(" ", "")).value() * 100) / 100.0;
        } catch (RuntimeException e) {
            // A formula that names a module the assessment hasn't got: the modules' sum.
            return sum;
        }
    }

    static double moduleScore(JsonObject m) {
        double sum = 0;
        for (JsonObject c : indicators(m)) {
            sum += itemScore(m, Store.text(c, "_id"));
        }
        return sum;
    }

    /** An item's score: the granted appeal's when there is one, else the mean of its checkers' grades. */
    static double itemScore(JsonObject m, String indicator) {
        if (m.has("overrides") && m.getAsJsonObject("overrides").has(indicator)) {
            return m.getAsJsonObject("overrides").get(indicator).getAsDouble();
        }
        double sum = 0;
        int n = 0;
        for (JsonElement e : array(m, "scores")) {
            JsonObject grades = e.getAsJsonObject().getAsJsonObject("grades");
            if (grades.has(indicator)) {
                sum += grades.get(indicator).getAsDouble();
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** + - * / with brackets and a postfix % (hundredths), as the sheets' formulas are written. */
    private static class Formula {
        private final String text;
        private int pos;

        Formula(String text) {
            this.text = text;
        }

        double value() {
            double v = sum();
            if (pos != text.length()) {
                throw new IllegalArgumentException("bad formula: " + text);
            }
            return v;
        }

        private double sum() {
            double v = product();
            while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
                v = text.charAt(pos++) == '+' ? v + product() : v - product();
            }
            return v;
        }

        private double product() {
            double v = factor();
            while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/')) {
                v = text.charAt(pos++) == '*' ? v * factor() : v / factor();
            }
            return v;
        }

        private double factor() {
            double v;
            if (text.charAt(pos) == '-') {
                pos++;
                return -factor();
            } else if (text.charAt(pos) == '(') {
                pos++;
                v = sum();
                pos++;
            } else {
                int start = pos;
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                    pos++;
                }
                v = Double.parseDouble(text.substring(start, pos));
            }
            while (pos < text.length() && text.charAt(pos) == '%') {
                pos++;
                v /= 100;
            }
            return v;
        }
    }

    /** The assessments in publishing order, cut into batches, newest batch first. */
    static List<List<JsonObject>> batches(Store s, java.util.function.Predicate<JsonObject> filter) {
        Map<String, List<JsonObject>> byKey = new LinkedHashMap<>();
        for (JsonObject p : s.find("checkPerformances", filter)) {
            byKey.computeIfAbsent(batchKey(p), k -> new ArrayList<>()).add(p);
        }
        List<List<JsonObject>> list = new ArrayList<>(byKey.values());
        Collections.reverse(list);
        return list;
    }

    /** The batch whose first assessment has this id. */
    private static List<JsonObject> batch(Store s, String id) {
        JsonObject any = s.byId("checkPerformances", id);
        if (any == null) {
            return new ArrayList<>();
        }
        List<JsonObject> batch = s.find("checkPerformances", p -> batchKey(p).equals(batchKey(any)));
        return Store.text(batch.get(0), "_id").equals(id) ? batch : new ArrayList<>();
    }

    private static String batchKey(JsonObject p) {
        return Store.text(p, "publisher") + "|" + Store.text(p, "name") + "|" + Store.text(p, "period") + "|"
                + Store.text(p, "year") + "|" + Store.text(p, "month") + "|" + Store.text(p, "week");
    }

    private static boolean allScored(List<JsonObject> assessments) {
        for (JsonObject p : assessments) {
            if (status(p) != 2) {
                return false;
            }
        }
        return true;
    }

    private static int status(JsonObject p) {
        return p.has("status") ? p.get("status").getAsInt() : 0;
    }

    private static double grade(JsonObject p) {
        return p.has("grade") ? p.get("grade").getAsDouble() : 0;
    }

    private static int isAppeal(JsonObject p) {
        return p.has("is_appeal") ? p.get("is_appeal").getAsInt() : 0;
    }

    /** The assessment of the first id that names one. */
    private static JsonObject assessment(Store s, String... ids) {
        for (String id : ids) {
            JsonObject p = s.byId("checkPerformances", id);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** The same person's assessment on the same sheet published before this one, or null. */
    private static JsonObject previous(Store s, JsonObject p) {
        JsonObject before = null;
        for (JsonObject one : s.all("checkPerformances")) {
            if (one == p) {
                return before;
            }
            if (same(one, "passive", Store.text(p, "passive")) && same(one, "check_sheet", Store.text(p, "check_sheet"))) {
                before = one;
            }
        }
        return null;
    }

    /** The assessment's modules grouped as its sheet groups them (one group when the sheet is gone). */
    private static JsonObject detail(Store s, JsonObject p, JsonObject before) {
        List<String> names = new ArrayList<>();
        List<List<JsonObject>> groups = new ArrayList<>();
        Set<JsonObject> placed = new LinkedHashSet<>();
        JsonObject sheet = s.byId("checkSheets", Store.text(p, "check_sheet"));
        for (JsonElement c : array(sheet, "check_classify")) {
            List<JsonObject> group = new ArrayList<>();
            for (JsonElement id : array(c.getAsJsonObject(), "check_moudle")) {
                JsonObject m = moduleOf(p, id.getAsString());
                if (m != null && placed.add(m)) {
                    group.add(m);
                }
            }
            names.add(Store.text(c.getAsJsonObject(), "name"));
            groups.add(group);
        }
        List<JsonObject> rest = new ArrayList<>(modules(p));
        rest.removeAll(placed);
        if (!rest.isEmpty()) {
            names.add(Store.text(p, "sheet_name"));
            groups.add(rest);
        }
        JsonArray classify = new JsonArray();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isEmpty()) {
                continue;
            }
            JsonArray shown = new JsonArray();
            for (JsonObject m : groups.get(i)) {
                JsonObject beforeModule = before == null ? null : moduleOf(before, Store.text(m, "_id"));
                JsonArray items = new JsonArray();
                for (JsonObject c : indicators(m)) {
                    JsonObject item = item(p, c);
                    item.addProperty("check_grade", itemScore(m, Store.text(c, "_id")));
                    item.addProperty("previous_grade", beforeModule == null ? 0 : itemScore(beforeModule, Store.text(c, "_id")));
                    items.add(item);
                }
                List<String> comments = new ArrayList<>();
                for (JsonElement e : array(m, "scores")) {
                    String comment = Store.text(e.getAsJsonObject(), "comment");
                    if (comment != null && !comment.isEmpty()) {
                        comments.add(comment);
                    }
                }
                JsonObject module = new JsonObject();
                module.addProperty("name", Store.text(m, "name"));
                module.addProperty("comment", String.join("；", comments));
                module.add("performance_grade", items);
                shown.add(module);
            }
            JsonObject group = new JsonObject();
            group.addProperty("name", names.get(i));
            group.add("performance_module", shown);
            classify.add(group);
        }
        JsonObject result = new JsonObject();
        result.addProperty("grade", grade(p));
        result.addProperty("is_appeal", isAppeal(p));
        JsonObject data = new JsonObject();
        data.add("check_performance_classify", classify);
        data.add("checkPerformance", result);
        return data;
    }

    /** An item as the app reads it: id, content, full marks and key points. */
    private static JsonObject item(JsonObject p, JsonObject c) {
        JsonObject item = new JsonObject();
        item.addProperty("_id", Store.text(p, "_id") + "-" + Store.text(c, "_id"));
        item.addProperty("content", Store.text(c, "content"));
        item.addProperty("grade", Store.text(c, "grade"));
        JsonArray points = new JsonArray();
        for (JsonElement e : array(c, "core_child")) {
            JsonObject point = new JsonObject();
            point.addProperty("_id", Store.text(e.getAsJsonObject(), "_id"));
            point.addProperty("content", Store.text(e.getAsJsonObject(), "content") == null ? "" : Store.text(e.getAsJsonObject(), "content"));
            points.add(point);
        }
        item.add("check_performance_core", points);
        return item;
    }

    /** One person's result in a batch list. */
    private static JsonObject result(Store s, JsonObject p) {
        JsonObject one = new JsonObject();
        one.addProperty("performanceId", Store.text(p, "_id"));
        one.addProperty("check_performance_sheet", Store.text(p, "_id"));
        one.addProperty("grade", grade(p));
        one.addProperty("status", status(p) == 2 ? 2 : 1);
        one.add("passive", passive(s, p));
        return one;
    }

    private static JsonObject passive(Store s, JsonObject p) {
        JsonObject passive = new JsonObject();
        passive.addProperty("name", Store.text(s.byId("users", Store.text(p, "passive")), "user_name"));
        return passive;
    }

    private static JsonObject group(Store s, String department, JsonArray members) {
        JsonObject group = new JsonObject();
        group.addProperty("department_name", Store.text(s.byId("departments", department), "name"));
        group.addProperty("count", members.size());
        group.add("passive", members);
        return group;
    }

    private static JsonObject departmentKey(String department) {
        JsonObject id = new JsonObject();
        id.addProperty("department", department);
        return id;
    }

    private static String departmentOf(Store s, JsonObject p) {
        return String.valueOf(Store.text(s.byId("users", Store.text(p, "passive")), "department"));
    }

    /** The department and every department under it. */
    private static Set<String> subtree(Store s, String department) {
        Set<String> ids = new LinkedHashSet<>();
        if (department != null) {
            ids.add(department);
        }
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject d : s.all("departments")) {
                if (ids.contains(Store.text(d, "parent_id")) && ids.add(Store.text(d, "_id"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    /** The periods of these assessments that the checker scores; status true once he scored all of a period. */
    static JsonArray checkerPeriods(Store s, List<JsonObject> performances, String checker) {
        Map<String, JsonObject> periods = new LinkedHashMap<>();
        Map<String, Boolean> done = new LinkedHashMap<>();
        for (JsonObject p : performances) {
            for (JsonObject m : modules(p)) {
                if (checkers(s, p, m).contains(checker)) {
                    String key = period(p).toString();
                    periods.putIfAbsent(key, period(p));
                    done.put(key, done.getOrDefault(key, true) && scoreOf(m, checker) != null);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : periods.entrySet()) {
            JsonObject item = new JsonObject();
            item.add("_id", e.getValue());
            item.addProperty("status", done.get(e.getKey()));
            list.add(item);
        }
        return list;
    }

    static JsonObject period(JsonObject p) {
        JsonObject period = new JsonObject();
        period.addProperty("year", p.get("year").getAsInt());
        period.addProperty("month", p.get("month").getAsInt());
        period.addProperty("week", p.get("week").getAsInt());
        return period;
    }

    static List<JsonObject> modules(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(p, "check_moudle")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject moduleOf(JsonObject p, String id) {
        for (JsonObject m : modules(p)) {
            if (Store.text(m, "_id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    private static List<JsonObject> indicators(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(m, "content_child")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject scoreOf(JsonObject m, String checker) {
        for (JsonElement e : array(m, "scores")) {
            if (same(e.getAsJsonObject(), "checker", checker)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean scored(JsonObject m) {
        return array(m, "scores").size() > 0 || m.has("overrides");
    }

    /** Why the items can't be appealed (no such scored assessment, no items, an item not its own, no reason), or null. */
    private static String appealable(JsonObject p, List<String> items, String content) {
        if (p == null) {
            return "考核不存在";
        }
        if (status(p) != 2) {
            return "考核尚未完成";
        }
        if (items.isEmpty()) {
            return "请选择需要申诉的模块";
        }
        for (String item : items) {
            if (!item.startsWith(Store.text(p, "_id") + "-")) {
                return "申诉的模块不属于该考核";
            }
        }
        if (content == null || content.trim().isEmpty()) {
            return "申诉内容不能为空";
        }
        return null;
    }

    private static JsonObject appeal(JsonObject p, Request r, List<String> items) {
        JsonObject appeal = new JsonObject();
        appeal.addProperty("assessment", Store.text(p, "_id"));
        appeal.addProperty("check_performance", r.str("check_performance"));
        appeal.addProperty("reply_user", Store.text(p, "publisher"));
        appeal.addProperty("content", r.str("content"));
        JsonArray ids = new JsonArray();
        for (String item : items) {
            ids.add(item);
        }
        appeal.add("appeal_performance_grade", ids);
        appeal.addProperty("status", 1);
        appeal.addProperty("reply", "");
        appeal.addProperty("create_time", System.currentTimeMillis());
        return appeal;
    }

    /** The newest appeal sent for this id or on this assessment. */
    private static JsonObject latestAppeal(Store s, String id) {
        List<JsonObject> found = s.find("appeals", a -> same(a, "check_performance", id) || same(a, "assessment", id));
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                list.add(v.getAsString());
            }
        }
        return list;
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    private static JsonObject message(JsonObject answer, String msg) {
        answer.addProperty("msg", msg);
        return answer;
    }
}
