package com.mivator.performance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivator.performance.view.home.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app at its launcher under Robolectric against the backend replacement, and walks the
 * start as a user would: agrees to the privacy terms, goes through the guide, logs in (as the
 * system properties {@code login} and {@code password} say, by default the seeded administrator),
 * and prints each screen it reaches. Run by the README's start command; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend.fresh();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen.onWindowFocusChanged(true);
        print(screen);
        TestBackend.await(() -> TestScreens.find(R.id.prompt_agree) != null);
        System.out.println("privacy terms shown; agreeing");
        TestScreens.find(R.id.prompt_agree).performClick();
        for (int step = 0; step < 4 && screen != null; step++) {
            Intent next = TestScreens.next(screen);
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            print(screen);
            View start = screen.findViewById(R.id.guide_start);
            View login = screen.findViewById(R.id.button_login);
            if (start != null) {
                start.performClick();
            } else if (login != null) {
                ((EditText) screen.findViewById(R.id.edit_login_user_name)).setText(System.getProperty("login", "13800000001"));
                ((EditText) screen.findViewById(R.id.edit_login_password)).setText(System.getProperty("password", "123456"));
                login.performClick();
            } else {
                screen = null;
            }
        }
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
