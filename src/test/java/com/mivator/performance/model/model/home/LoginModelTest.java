/*
 * Checks the log-in model against a freshly reset backend replacement. A wrong password must come
 * back through onSuccess, as a bean whose status is false, not through onError.
 */
package com.mivator.performance.model.model.home;

import android.app.Application;

import com.mivator.performance.TestBackend;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.model.entity.home.LoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {
    /**
     * A one-slot array lets the anonymous callback hand its result out; await polls it on the main
     * looper.
     */
    private final LoginBean[] answer = new LoginBean[1];

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    private LoginBean login(String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 13800000003 is the account the attendance tests log in as with the password 123456.
        new LoginModel(app).login("13800000003", password, "2", "device", "1.0", "model",
                new BaseDataBridge.LoginDataBridge() {
                    @Override
                    public void onSuccess(LoginBean data) {
                        answer[0] = data;
                    }

                    @Override
                    public void onError(String msg) {
                        // A refused log-in is expected as a normal answer, so any call of onError
                        // throws and fails the test.
                        throw new AssertionError(msg);
                    }
                });
        TestBackend.await(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertFalse(login("wrong").isStatus());
    }
}
