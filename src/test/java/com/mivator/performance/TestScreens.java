package com.mivator.performance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.JsonObject;
import com.mivator.performance.view.home.activity.LoginActivity;
import com.mivator.performance.view.home.activity.ZhuCeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Finds views in every window the app shows (activities, dialogs and popup windows).
 */
public final class TestScreens {

    private TestScreens() {
    }

    @SuppressWarnings("unchecked")
    public static List<View> windows() throws Exception {
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
    }

    /**
     * Runs the looper until the activity has started another screen, and returns its intent
     * (permission requests, which name no screen, are passed over).
     */
    public static Intent next(Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        TestBackend.await(() -> {
            started[0] = shadowOf(activity).getNextStartedActivity();
            while (started[0] != null && started[0].getComponent() == null) {
                started[0] = shadowOf(activity).getNextStartedActivity();
            }
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * Glide and its disk cache are one per process: screens of earlier tests may have made them
     * with their own folder, so they are made again for this context's app.
     */
    public static void freshGlide(Context context) throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
        Glide.get(context);
    }

    /**
     * Logs in on the log-in screen with the phone and the seeded password, and returns the intent
     * of the main screen that the log in starts.
     */
    public static Intent logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText("123456");
        login.findViewById(R.id.button_login).performClick();
        return next(login);
    }

    /** Registers a new account (no company) with the SMS code the replacement keeps. */
    public static void register(Backend backend, String phone) throws Exception {
        ZhuCeActivity zhuCe = Robolectric.buildActivity(ZhuCeActivity.class).setup().get();
        ((EditText) zhuCe.findViewById(R.id.zhu_ce_num)).setText(phone);
        zhuCe.findViewById(R.id.zhu_ce_huo_qu).performClick();
        TestBackend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) zhuCe.findViewById(R.id.zhu_ce_password)).setText("123456");
        JsonObject sms = backend.store.first("sms", c -> phone.equals(Store.text(c, "phone_number")) && "1".equals(Store.text(c, "type")));
        ((EditText) zhuCe.findViewById(R.id.zhu_ce_yanzheng)).setText(sms.get("code").getAsString());
        zhuCe.findViewById(R.id.zhu_ce_button).performClick();
        TestBackend.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view with this id in the newest window that has one, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id) throws Exception {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        return null;
    }
}
