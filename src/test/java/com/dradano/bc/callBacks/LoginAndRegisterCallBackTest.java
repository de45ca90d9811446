package com.dradano.bc.callBacks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.standin.Backend;

import java.util.HashMap;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A login through the app's own request path (TymLock over OkGo) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterCallBackTest {
    private Backend backend;

    @Before
    public void up() throws Exception {
        backend = Backend.start();
    }

    @After
    public void down() throws Exception {
        backend.stop();
    }

    private static HashMap await(Consumer<HttpRequestInterfaces> request) throws InterruptedException {
        Object[] answer = new Object[1];
        request.accept(new HttpRequestInterfaces() {
            public void RequestScuess(Object result) {
                answer[0] = result;
            }

            public void RequestFail(String message) {
                answer[0] = message;
            }
        });
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (HashMap) answer[0];
    }

    @Test
    public void aRegisteredUserLogsInWithThePasswordAndAWrongOneIsRefused() throws Exception {
        String phone = "13800000001";
        await(cb -> LoginAndRegisterCallBack.getVerifyCode(phone, cb));
        assertEquals("0", await(cb -> LoginAndRegisterCallBack.userRegister(phone, "abc123", backend.smsCode(phone), cb)).get("iRet").toString());

        HashMap login = await(cb -> LoginAndRegisterCallBack.userLogin(phone, "abc123", cb));
        assertEquals("0", login.get("iRet").toString());
        assertEquals(phone, ((JSONObject) login.get("entity")).getString("sAccount"));

        HashMap refused = await(cb -> LoginAndRegisterCallBack.userLogin(phone, "abc124", cb));
        assertEquals("1", refused.get("iRet").toString());
        assertEquals("密码错误", refused.get("sMsg"));
    }
}
