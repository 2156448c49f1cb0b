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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {
    private final LoginBean[] answer = new LoginBean[1];

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    private LoginBean login(String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new LoginModel(app).login("13800000003", password, "2", "device", "1.0", "model",
                new BaseDataBridge.LoginDataBridge() {
                    @Override
                    public void onSuccess(LoginBean data) {
                        answer[0] = data;
                    }

                    @Override
                    public void onError(String msg) {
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

    @Test
    public void rightPasswordGivesTheProfile() throws Exception {
        LoginBean bean = login("123456");
        assertTrue(bean.isStatus());
        assertEquals(4, bean.getData().getUser_type());
        assertEquals("研发部", bean.getData().getDepartment().getName());
    }
}
