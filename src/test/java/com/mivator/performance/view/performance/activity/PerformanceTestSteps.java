package com.mivator.performance.view.performance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.CheckPerformanceBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.view.mine.activity.ShengSuModuleSelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the scoring tests: a real log in, sheets and schemes stored as the set-up screens
 * store them, publishing and scoring through the app's API, and screens opened from intents.
 */
public final class PerformanceTestSteps {
    public static final String ADMIN = "5c00000000000000000000a1";
    public static final String HEAD = "5c00000000000000000000a2";
    public static final String STAFF = "5c00000000000000000000a3";

    private PerformanceTestSteps() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** Logs in through the log-in screen (password 123456); the preferences come from that. */
    public static void logIn(String phone) throws Exception {
        prefs().edit().clear().commit();
        TestScreens.logIn(phone);
    }

    /** A module of the administrator's: its checkers' type and persons, then content and full marks pairs. */
    public static JsonObject module(Backend backend, String name, int checkPersonType, String[] checkPersons, Object... items) {
        JsonObject m = new JsonObject();
        m.addProperty("belong_to", ADMIN);
        m.addProperty("name", name);
        m.addProperty("type", 1);
        m.addProperty("check_person_type", checkPersonType);
        JsonArray persons = new JsonArray();
        for (String person : checkPersons == null ? new String[0] : checkPersons) {
            persons.add(person);
        }
        m.add("check_persons", persons);
        JsonArray contents = new JsonArray();
        int total = 0;
        for (int i = 0; i < items.length; i += 2) {
            JsonObject c = new JsonObject();
            c.addProperty("_id", backend.store.insert("ids", new JsonObject()).get("_id").getAsString());
            c.addProperty("content", (String) items[i]);
            c.addProperty("grade", String.valueOf(items[i + 1]));
            JsonArray points = new JsonArray();
            JsonObject point = new JsonObject();
            point.addProperty("content", items[i] + "的要点");
            points.add(point);
            c.add("core_child", points);
            contents.add(c);
            total += (Integer) items[i + 1];
        }
        m.add("content_child", contents);
        m.addProperty("grades", String.valueOf(total));
        m.add("userList", new JsonArray());
        return backend.store.insert("checkModules", m);
    }

    /** A sheet over the modules (formula: their ids with the operators given between them) checking the persons. */
    public static String sheet(Backend backend, String name, String[] checked, String operators, JsonObject... modules) {
        JsonObject sheet = new JsonObject();
        sheet.addProperty("belong_to", ADMIN);
        sheet.addProperty("dept_id", "5c00000000000000000000d1");
        sheet.addProperty("name", name);
        StringBuilder formula = new StringBuilder();
        JsonArray ids = new JsonArray();
        for (int i = 0; i < modules.length; i++) {
            formula.append(i == 0 ? "" : operators.substring(i - 1, i)).append(modules[i].get("_id").getAsString());
            ids.add(modules[i].get("_id").getAsString());
        }
        sheet.addProperty("formula", formula.toString());
        sheet.addProperty("total_grade", 100);
        JsonObject classify = new JsonObject();
        classify.addProperty("name", "业绩考核");
        classify.add("check_moudle", ids);
        JsonArray classifies = new JsonArray();
        classifies.add(classify);
        sheet.add("check_classify", classifies);
        JsonArray persons = new JsonArray();
        for (String p : checked) {
            persons.add(p);
        }
        sheet.add("checked_person", persons);
        sheet.add("userList", new JsonArray());
        return backend.store.insert("checkSheets", sheet).get("_id").getAsString();
    }

    public static String scheme(Backend backend, String name, int period, String... sheets) {
        JsonObject scheme = new JsonObject();
        scheme.addProperty("user", ADMIN);
        scheme.addProperty("name", name);
        scheme.addProperty("period", period);
        JsonArray ids = new JsonArray();
        for (String id : sheets) {
            ids.add(id);
        }
        scheme.add("check_sheet", ids);
        return backend.store.insert("checkSchemes", scheme).get("_id").getAsString();
    }

    /** Publishes the scheme through the app's API (checkPerformance/sendPerformance), as the administrator. */
    public static void publish(String scheme, String name, int period, int year, int month, int week) {
        assertEquals("发布成功", ApiManager.getApiManager(RuntimeEnvironment.getApplication())
                .startCheck(year, month, week, scheme, String.valueOf(period), ADMIN, name).blockingFirst().getMsg().substring(0, 4));
    }

    /** The newest assessment of the person. */
    public static JsonObject assessment(Backend backend, String passive) {
        List<JsonObject> found = backend.store.find("checkPerformances", p -> passive.equals(p.get("passive").getAsString()));
        return found.get(found.size() - 1);
    }

    /** Sends one checker's grades for a module of an assessment through the app's API. */
    public static CheckModuleSuccessBean score(JsonObject assessment, JsonObject module, String checker, String... grades) {
        String id = assessment.get("_id").getAsString();
        List<CheckPerformanceBean.ContentBean.PerformanceGradeBean> items = new ArrayList<>();
        JsonArray contents = module.getAsJsonArray("content_child");
        for (int i = 0; i < grades.length; i++) {
            CheckPerformanceBean.ContentBean.PerformanceGradeBean item = new CheckPerformanceBean.ContentBean.PerformanceGradeBean();
            item.set_id(id + "-" + contents.get(i).getAsJsonObject().get("_id").getAsString());
            item.setGrade(grades[i]);
            items.add(item);
        }
        CheckPerformanceBean.ContentBean content = new CheckPerformanceBean.ContentBean();
        content.setComment("继续努力");
        content.setPerformance_moudle(id + "-" + module.get("_id").getAsString() + "-" + checker);
        content.setPerformance_grade(items);
        List<CheckPerformanceBean.ContentBean> list = new ArrayList<>();
        list.add(content);
        CheckPerformanceBean bean = new CheckPerformanceBean();
        bean.setContent(list);
        return ApiManager.getApiManager(RuntimeEnvironment.getApplication()).makeScore(bean).blockingFirst();
    }

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /** Opens the screen; {@link #closeAll()} ends it after the test. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /**
     * Ends the screens the test opened, newest first, so that none stays subscribed to the app's
     * event bus (which lives as long as the process) and answers a later test's events.
     */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens the screen the activity started, checking its class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent next = TestScreens.next(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void answer(Activity caller, Activity finished) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        while (!finished.getClass().getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(caller).getNextStartedActivityForResult().intent;
        }
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Picks the first item in the picker and writes the reason, and sends the appeal. */
    public static void appealFirstItem(ShengSuActivity form, String reason) throws Exception {
        form.findViewById(R.id.sheng_su_designate).performClick();
        ShengSuModuleSelectActivity picker = follow(form, ShengSuModuleSelectActivity.class);
        ExpandableListView modules = picker.findViewById(R.id.sheng_su_module_listView);
        TestBackend.await(() -> modules.getChildCount() == 3);
        LinearLayout items = modules.getChildAt(1).findViewById(R.id.sheng_su_module_parent_child_item_view);
        items.getChildAt(0).findViewById(R.id.sheng_su_module_child_rel).performClick();
        picker.findViewById(R.id.sheng_su_module_bot).performClick();
        answer(form, picker);
        ListView chosen = form.findViewById(R.id.sheng_su_gist_list);
        assertEquals(1, chosen.getAdapter().getCount());
        ((EditText) form.findViewById(R.id.sheng_su_edit)).setText(reason);
        form.findViewById(R.id.sheng_su_bot).performClick();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the row at the (flat) position, as a tap on it does. */
    public static void click(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Clicks a child row of an expanded group. */
    public static void clickChild(ExpandableListView list, int group, int child) {
        click(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
    }
}
