package com.mivator.performance.view.performance.activity.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.Backend;

/**
 * What the request and approval tests do as a user: log in, pick in the pickers, wait for a toast.
 */
public final class Steps {
    public static final String STAFF = "5c00000000000000000000a3";
    public static final String HEAD = "5c00000000000000000000a2";

    private Steps() {
    }

    /** Logs in through the log-in screen (password 123456), which stores "userInfo". */
    public static void logIn(String phone) throws Exception {
        TestScreens.logIn(phone);
    }

    /** Opens a screen the way its caller does. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClassName("com.mivator.performance", screen.getName())).setup().get();
    }

    /** Sets the shown time picker's columns (year, month, day[, hour, minute]). */
    public static void time(int... values) throws Exception {
        int[] ids = {TimePickerView.ID_YEAR, TimePickerView.ID_MONTH, TimePickerView.ID_DAY, TimePickerView.ID_HOUR,
                TimePickerView.ID_MINUTE};
        TestBackend.await(() -> TestScreens.find(TimePickerView.ID_YEAR) != null);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) TestScreens.find(ids[i])).setValue(values[i]);
        }
    }

    /** Picks an item in the shown options picker. */
    public static void option(int index) throws Exception {
        TestBackend.await(() -> TestScreens.find(OptionsPickerView.ID_OPTIONS1) != null);
        ((NumberPicker) TestScreens.find(OptionsPickerView.ID_OPTIONS1)).setValue(index);
    }

    /** Confirms the shown picker. */
    public static void confirm() throws Exception {
        View submit = TestScreens.find(BasePickerView.ID_SUBMIT);
        submit.performClick();
    }

    public static void click(int id) throws Exception {
        TestBackend.await(() -> TestScreens.find(id) != null);
        TestScreens.find(id).performClick();
    }

    public static void toast(String text) throws Exception {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A request made earlier by the user, sent to order/insert as the forms send it: the process
     * and the form's values as key, value pairs. Returns the answer.
     */
    public static JsonObject submitted(Backend backend, String userId, int processId, Object... keyValues) throws Exception {
        JsonObject header = new JsonObject();
        header.addProperty("processId", processId);
        header.addProperty("createUser", userId);
        header.addProperty("comments", "");
        header.addProperty("createBy", "5c00000000000000000000a1");
        JsonArray values = new JsonArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            JsonObject pair = new JsonObject();
            pair.addProperty("key", (String) keyValues[i]);
            if (keyValues[i + 1] instanceof Number) {
                pair.addProperty("value", (Number) keyValues[i + 1]);
            } else {
                pair.addProperty("value", (String) keyValues[i + 1]);
            }
            values.add(pair);
        }
        JsonObject copy = new JsonObject();
        copy.addProperty("userId", "");
        JsonArray request = new JsonArray();
        request.add(header);
        request.add(values);
        request.add(copy);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/java/app/order/insert").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("request=" + URLEncoder.encode(request.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Two days of annual leave (staff). */
    public static void annualLeave(Backend backend) throws Exception {
        submitted(backend, STAFF, 1, "create_user", STAFF, "category_id", "1", "start_time", "2030-03-04",
                "end_time", "2030-03-05", "duration", 2, "unit", 4, "reason", "回老家", "attachment", "", "thumbnail", "");
    }

    /** Two and a half hours of overtime (staff). */
    public static void overtime(Backend backend) throws Exception {
        submitted(backend, STAFF, 2, "create_user", STAFF, "start_time", "2030-03-04 18:00", "end_time", "2030-03-04 20:30",
                "duration", 2.5, "unit", 2, "reason", "上线", "attachment", "", "thumbnail", "");
    }

    /** Three hours out of the office (staff). */
    public static void goOut(Backend backend) throws Exception {
        submitted(backend, STAFF, 4, "create_user", STAFF, "start_time", "2030-03-06 09:00", "end_time", "2030-03-06 12:00",
                "duration", 3, "unit", 2, "reason", "拜访客户", "attachment", "", "thumbnail", "");
    }

    /** The orders the replacement keeps. */
    public static List<JsonObject> orders(Backend backend) {
        return backend.store.all("orders");
    }
}
