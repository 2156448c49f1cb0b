/*
 * Robolectric tests of the splash flow: the privacy prompt and its links, agreeing or refusing,
 * the update dialog and automatic log in from stored credentials. Agreement is recorded under the
 * "1.0" key in the "userInfo" preferences, and the tests set this key first to skip the prompt.
 * start builds the screen and gives its window focus, which is where the splash begins its work.
 * Each screen that opens is read from the next started intent and built from it.
 */
package com.mivator.performance.view.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.mine.activity.XuKeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Backend backend;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /**
     * Robolectric does not give the window focus by itself, so start calls
     * onWindowFocusChanged(true) after setup.
     */
    private SplashActivity start() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onWindowFocusChanged(true);
        return controller.get();
    }


    @Test
    public void privacyLinksOpenTheTextsAndAgreeingGoesOnToTheGuide() throws Exception {
        SplashActivity splash = start();
        TestBackend.await(() -> TestScreens.find(R.id.prompt_agree) != null);

        TextView text = TestScreens.find(R.id.prompt_click_string);
        // The prompt text holds the clickable links. The first opens the license screen, and the
        // second opens the same screen with type "3".
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent agreement = TestScreens.next(splash);
        assertEquals(XuKeActivity.class.getName(), agreement.getComponent().getClassName());
        XuKeActivity xuKe = Robolectric.buildActivity(XuKeActivity.class, agreement).setup().get();
        WebView web = xuKe.findViewById(R.id.xu_ke_web);
        // The license screen loads a page whose address ends in "setting/policy".
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("setting/policy"));
        links[1].onClick(text);
        assertEquals("3", TestScreens.next(splash).getStringExtra("type"));

        TestScreens.find(R.id.prompt_agree).performClick();
        // Agreeing stores true under "1.0" and moves on to the guide screen.
        assertTrue(prefs.getBoolean("1.0", false));
        Intent guide = TestScreens.next(splash);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        guideActivity.findViewById(R.id.guide_start).performClick();
        assertEquals(LoginActivity.class.getName(),
                TestScreens.next(guideActivity).getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        SplashActivity splash = start();
        TestBackend.await(() -> TestScreens.find(R.id.prompt_not_agree) != null);
        TestScreens.find(R.id.prompt_not_agree).performClick();
        assertTrue(splash.isFinishing());
        // Refusing leaves "1.0" unset and finishes the splash.
        assertTrue(!prefs.getBoolean("1.0", false));
    }

    @Test
    public void aNewerVersionThatMustBeInstalledIsOffered() throws Exception {
        // Marks the prompt as agreed so that the splash goes straight to the version check.
        prefs.edit().putBoolean("1.0", true).commit();
        JsonObject version = new JsonObject();
        version.addProperty("system", "2");
        version.addProperty("version", "1.1");
        version.addProperty("need_update", true);
        version.addProperty("content", "新功能#修复");
        version.addProperty("download_url", "http://127.0.0.1/app.apk");
        backend.store.insert("versions", version);

        SplashActivity splash = start();
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本1.1，是否更新?", shadowOf(dialog).getTitle().toString());
        // Each "#" in the content becomes a new line in the dialog's message.
        assertEquals("更新内容：\n新功能\n修复", shadowOf(dialog).getMessage().toString());
        // The negative button declines the update and goes on to the guide.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(GuideActivity.class.getName(), TestScreens.next(splash).getComponent().getClassName());
        // The window has the focus again once the dialog is gone; the version isn't asked again.
        splash.onWindowFocusChanged(true);
        // Runs the main looper for about one second of wall time, advancing it 50 ms at a time
        // with 5 ms sleeps, so that any background check has time to post a second dialog.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The same dialog is still the latest one, so no second dialog was shown.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storedCredentialsLogInToTheMainScreenOfTheUserType() throws Exception {
        // With the prompt agreed and credentials stored, the splash logs in by itself.
        prefs.edit().putBoolean("1.0", true).putString("loginName", "13800000002")
                .putString("passWord", "123456").commit();
        SplashActivity splash = start();
        Intent main = TestScreens.next(splash);
        assertEquals(CheckPersonMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("userType", 0));
        // No version is stored, so no update dialog appears. The department id comes from the log
        // in.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(prefs.getString("departMentId", null));
    }
}
