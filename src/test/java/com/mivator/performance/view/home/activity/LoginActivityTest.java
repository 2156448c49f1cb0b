/*
 * Robolectric tests of logging in, registering and resetting a password against a fresh in-memory
 * backend. Each log in builds a new LoginActivity, types the phone and password and clicks, and
 * then reads the next started intent to find which main screen opened. The SMS codes are read back
 * from the backend's "sms" collection, so the registration and reset flows use the real code. The
 * tests check what is saved in the "userInfo" preferences after a good log in and after a refused
 * one.
 */
package com.mivator.performance.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Backend backend;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        // These are the same preferences that a good log in fills with the user's name and
        // credentials.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /**
     * Returns the activity so the caller can read the intent it started or the toast it showed.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    private void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The code the replacement "sent" to the phone for this purpose. */
    private String smsCode(String phone, String type) {
        // Finds the first code for this phone and purpose; the tests use type "1" for registration
        // and "2" for password reset. If no code was stored, first is expected to give nothing and
        // the get call fails.
        JsonObject sms = backend.store.first("sms", c -> phone.equals(c.get("phone_number").getAsString())
                && type.equals(c.get("type").getAsString()));
        return sms.get("code").getAsString();
    }

    @Test
    public void goodCredentialsOpenTheMainScreenOfTheUserTypeAndAreStored() throws Exception {
        LoginActivity login = logIn("13800000001", "123456");
        Intent main = TestScreens.next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A user of type 1 opens MainActivity with userType 1 in the extras.
        assertEquals(1, main.getIntExtra("userType", 0));
        assertEquals("13800000001", prefs.getString("loginName", null));
        assertEquals("123456", prefs.getString("passWord", null));
        assertEquals("张人事", prefs.getString("userName", null));

        // The staff user lands on a different main screen than the user of type 1.
        Intent staff = TestScreens.next(logIn("13800000003", "123456"));
        assertEquals(BeiCheckPersonMainActivity.class.getName(), staff.getComponent().getClassName());
    }

    @Test
    public void wrongCredentialsAreRefused() throws Exception {
        LoginActivity login = logIn("13800000001", "654321");
        // A wrong password only shows a toast: the screen stays open and nothing is written to the
        // preferences.
        TestBackend.await(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(null, prefs.getString("loginName", null));
    }

    @Test
    public void registeringWithTheSmsCodeMakesAnAccountThatLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button_login_zhuce).performClick();
        Intent intent = TestScreens.next(login);
        ZhuCeActivity zhuCe = Robolectric.buildActivity(ZhuCeActivity.class, intent).setup().get();
        type(zhuCe, R.id.zhu_ce_num, "13900000009");
        zhuCe.findViewById(R.id.zhu_ce_huo_qu).performClick();
        // Waiting for the toast makes sure the code is stored before smsCode reads it.
        TestBackend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(zhuCe, R.id.zhu_ce_password, "abc123");

        String code = smsCode("13900000009", "1");
        // Types a code that cannot match: 000000 unless that is the real code, in which case
        // 111111. For example, a real code of 482913 gives 000000.
        type(zhuCe, R.id.zhu_ce_yanzheng, code.equals("000000") ? "111111" : "000000");
        zhuCe.findViewById(R.id.zhu_ce_button).performClick();
        // A wrong code is refused with the same toast as an expired one, and the screen stays
        // open.
        TestBackend.await(() -> "验证码过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(zhuCe.isFinishing());

        type(zhuCe, R.id.zhu_ce_yanzheng, code);
        zhuCe.findViewById(R.id.zhu_ce_button).performClick();
        TestBackend.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(zhuCe.isFinishing());

        // The new account can log in with the password chosen at registration and opens the staff
        // main screen.
        Intent main = TestScreens.next(logIn("13900000009", "abc123"));
        assertEquals(BeiCheckPersonMainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void anExpiredCodeIsRefused() throws Exception {
        ZhuCeActivity zhuCe = Robolectric.buildActivity(ZhuCeActivity.class).setup().get();
        type(zhuCe, R.id.zhu_ce_num, "13900000008");
        zhuCe.findViewById(R.id.zhu_ce_huo_qu).performClick();
        TestBackend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = smsCode("13900000008", "1");
        // Pushes the expiry one millisecond into the past. The fresh store holds only this code,
        // so the first match is the right one.
        backend.store.first("sms", c -> true).addProperty("expires", System.currentTimeMillis() - 1);

        type(zhuCe, R.id.zhu_ce_yanzheng, code);
        type(zhuCe, R.id.zhu_ce_password, "abc123");
        zhuCe.findViewById(R.id.zhu_ce_button).performClick();
        TestBackend.await(() -> "验证码过期".equals(ShadowToast.getTextOfLatestToast()));
        // The refused registration must not have created a user under this phone.
        assertEquals(null, backend.store.by("users", "login_name", "13900000008"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_login_loss_password).performClick();
        WangJiActivity wangJi = Robolectric.buildActivity(WangJiActivity.class, TestScreens.next(login)).setup().get();
        type(wangJi, R.id.wang_ji_num, "13800000002");
        wangJi.findViewById(R.id.wang_ji_qu).performClick();
        TestBackend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // Reads the code of type "2", the reset code, for this phone.
        type(wangJi, R.id.wang_ji_yanzheng, smsCode("13800000002", "2"));
        type(wangJi, R.id.wang_ji_password, "newpass1");
        wangJi.findViewById(R.id.wang_ji_button).performClick();
        TestBackend.await(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wangJi.isFinishing());

        Intent main = TestScreens.next(logIn("13800000002", "newpass1"));
        // The reset user is of the type that opens CheckPersonMainActivity, and logs in with the
        // new password.
        assertEquals(CheckPersonMainActivity.class.getName(), main.getComponent().getClassName());
    }
}
