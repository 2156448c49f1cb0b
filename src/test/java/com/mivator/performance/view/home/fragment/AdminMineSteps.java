package com.mivator.performance.view.home.fragment;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.activity.MainActivity;

import org.robolectric.Robolectric;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Shared steps of the administrator's Mine tab tests: a real log in, the tab, stored checks and appeals. */
public final class AdminMineSteps {
    public static final String ADMIN = "5c00000000000000000000a1";
    public static final String STAFF = "5c00000000000000000000a3";

    private AdminMineSteps() {
    }

    /** Logs in through the log-in screen and opens the main screen's Mine tab. */
    public static MainActivity mineTab(String phone) throws Exception {
        Intent intent = TestScreens.logIn(phone);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.text_activity_main_mine).performClick();
        TestBackend.await(() -> main.findViewById(R.id.fragment_examine_approve) != null);
        return main;
    }

    /** Clicks the view and opens the screen that the click starts. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) throws Exception {
        from.findViewById(id).performClick();
        return follow(from, screen);
    }

    /** Opens the screen that the activity started, checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent intent = TestScreens.next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Stores a scored monthly check of the staff member as publishing and scoring leave it: one
     * module "m1" with the items "g1" (60 marks, scored 50) and "g2" (40 marks, scored 30) by the
     * staff member's superior.
     */
    public static JsonObject storeScoredCheck(Backend backend, int year, int month) {
        JsonObject check = new JsonParser().parse("{\"name\":\"月度考核\",\"publisher\":\"" + ADMIN + "\",\"passive\":\"" + STAFF
                + "\",\"year\":" + year + ",\"month\":" + month + ",\"week\":0,\"period\":2,\"sheet_name\":\"月度考核\","
                + "\"total_grade\":100,\"formula\":\"m1\",\"show_formula\":\"100\",\"status\":2,\"grade\":80,"
                + "\"check_moudle\":[{\"_id\":\"m1\",\"name\":\"业绩\",\"grades\":\"100\",\"check_person_type\":1,\"content_child\":["
                + "{\"_id\":\"g1\",\"content\":\"完成率\",\"grade\":\"60\",\"core_child\":[{\"_id\":\"k1\",\"content\":\"按时完成\"}]},"
                + "{\"_id\":\"g2\",\"content\":\"新客户\",\"grade\":\"40\",\"core_child\":[]}],"
                + "\"scores\":[{\"checker\":\"5c00000000000000000000a2\",\"grades\":{\"g1\":50,\"g2\":30},\"comment\":\"\",\"total\":80}]}]}").getAsJsonObject();
        return backend.store.insert("checkPerformances", check);
    }

    /** Stores a waiting appeal of the staff member against the check's given items ("g1": its item "check-g1"), handled by replyUser. */
    public static JsonObject storeAppeal(Backend backend, JsonObject check, String replyUser, String... items) {
        JsonObject appeal = new JsonObject();
        appeal.addProperty("appeal_user", STAFF);
        appeal.addProperty("assessment", check.get("_id").getAsString());
        appeal.addProperty("check_performance", check.get("_id").getAsString());
        appeal.addProperty("content", "完成率打分偏低");
        JsonArray ids = new JsonArray();
        for (String item : items) {
            ids.add(check.get("_id").getAsString() + "-" + item);
        }
        appeal.add("appeal_performance_grade", ids);
        appeal.addProperty("reply_user", replyUser);
        appeal.addProperty("status", 1);
        appeal.addProperty("reply", "");
        appeal.addProperty("create_time", System.currentTimeMillis());
        return backend.store.insert("appeals", appeal);
    }
}
