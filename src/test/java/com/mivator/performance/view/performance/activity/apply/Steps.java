package com.mivator.performance.view.performance.activity.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/**
 * What the request and approval tests do as a user: log in, pick in the pickers, wait for a toast.
 */
final class Steps {
    static final String STAFF = "5c00000000000000000000a3";
    static final String HEAD = "5c00000000000000000000a2";

    private Steps() {
    }

    /** Logs in through the log-in screen (password 123456), which stores "userInfo". */
    static void logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText("123456");
        login.findViewById(R.id.button_login).performClick();
        TestScreens.next(login);
    }

    /** Opens a screen the way its caller does. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClassName("com.mivator.performance", screen.getName())).setup().get();
    }

    /** Sets the shown time picker's columns (year, month, day[, hour, minute]). */
    static void time(int... values) throws Exception {
        int[] ids = {TimePickerView.ID_YEAR, TimePickerView.ID_MONTH, TimePickerView.ID_DAY, TimePickerView.ID_HOUR,
                TimePickerView.ID_MINUTE};
        TestBackend.await(() -> TestScreens.find(TimePickerView.ID_YEAR) != null);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) TestScreens.find(ids[i])).setValue(values[i]);
        }
    }

    /** Picks an item in the shown options picker. */
    static void option(int index) throws Exception {
        TestBackend.await(() -> TestScreens.find(OptionsPickerView.ID_OPTIONS1) != null);
        ((NumberPicker) TestScreens.find(OptionsPickerView.ID_OPTIONS1)).setValue(index);
    }

    /** Confirms the shown picker. */
    static void confirm() throws Exception {
        View submit = TestScreens.find(BasePickerView.ID_SUBMIT);
        submit.performClick();
    }

    static void click(int id) throws Exception {
        TestBackend.await(() -> TestScreens.find(id) != null);
        TestScreens.find(id).performClick();
    }

    static void toast(String text) throws Exception {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The orders the replacement keeps. */
    static List<JsonObject> orders(Backend backend) {
        return backend.store.all("orders");
    }
}
