/*
 * Covers the password and SMS login paths of LoginRegActivity, and LoginActivity's login, against
 * the TestApp backend, checking what a successful login writes to UserLoginInfoCACHE and shared
 * preferences and what a refused one leaves behind. Each test registers or logs in PHONE through
 * TestApp, then drives screens by view id and waits for toasts, dialogs or finishing screens,
 * because backend replies arrive asynchronously. logIn holds the password form steps, and
 * deviceCheck follows a login whose stored device id differs into CheckDeviceActivity. Other tests
 * cover a double login tap, being sent offline by a login elsewhere, and registering a new phone.
 */
package com.dradano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.CheckDeviceActivity;
import com.dradano.activity.ttdPersonal.LoginActivity;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginRegActivityTest {
    private static final String PHONE = "13800000001";

    @Rule
    public final TestApp app = new TestApp();

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Looks up PHONE's user record in the backend store; tests read fields from it and put fields
     * into it before building a screen.
     */
    private static JSONObject user() {
        return TestApp.backend.store.find("users", "sAccount", PHONE);
    }

    /**
     * Types PHONE and the given password, then taps login; the caller waits for whichever result
     * it expects.
     */
    private static void logIn(LoginRegActivity screen, String password) {
        TestApp.type(screen, R.id.eT_PhoneNum, PHONE);
        TestApp.type(screen, R.id.eT_psw, password);
        TestApp.click(screen, R.id.btn_login);
    }

    @Test
    public void theMineTabAsksForTheLoginAndShowsOnceThePasswordIsRight() throws Exception {
        TestApp.register(PHONE, "abc123");
        // Gives the user bIsPerAgent so the login's copy of it into shared preferences can be
        // checked as "1" below.
        user().put("bIsPerAgent", true);
        TTDMainHomeActivity home = Robolectric.buildActivity(TTDMainHomeActivity.class).setup().get();
        TestApp.click(home, R.id.lL_MineFragment);
        LoginRegActivity login = TestApp.next(LoginRegActivity.class);
        logIn(login, "abc123");
        TestApp.waitFor(login::isFinishing);
        // Hands the finished login screen's result back to home, after which the mine fragment is
        // expected to be current.
        TestApp.returnTo(home, login);

        assertSame(home.tTdMineFragment, home.currentFragment);
        UserLoginInfoCACHE cache = new UserLoginInfoCACHE(context);
        assertTrue(cache.getIsLogin());
        assertEquals(user().getString("lUserId"), cache.getUserId());
        assertEquals(user().getString("sToken"), cache.getsToken());
        // The cached token must match the one the backend keeps in its tokens collection for this
        // user id, apart from sToken on the user record.
        assertEquals(TestApp.backend.store.find("tokens", "lUserId", cache.getUserId()).getString("token"), cache.getToken());
        // A successful login records this device's IMEI on the account.
        assertEquals(CommonUtil.getImei(context), user().getString("sDeviceId"));
        assertEquals("1", new TTDSharedPreferencesUtil(context).getDataByName2("bIsPerAgent"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        TestApp.register(PHONE, "abc123");
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        // "abc12" has five characters, so the length rule refuses it locally and the toast is read
        // at once; "abc124" passes that rule and gets the server's wrong-password message.
        logIn(login, "abc12");
        assertEquals("密码不能小于6位", TestApp.toast());
        logIn(login, "abc124");
        TestApp.waitFor(() -> "密码错误".equals(TestApp.toast()));
        assertFalse(login.isFinishing());
        assertFalse(new UserLoginInfoCACHE(context).getIsLogin());
    }

    /** Logs in with a phone bound to another device and opens the device check that the screen asks for. */
    private static CheckDeviceActivity deviceCheck(LoginRegActivity login) throws Exception {
        logIn(login, "abc123");
        // The dialog is matched by holding btn_LoginOut, so an unrelated dialog shown earlier is
        // not mistaken for it.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_LoginOut) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_LoginOut).performClick();
        return TestApp.next(CheckDeviceActivity.class);
    }

    @Test
    public void aPhoneBoundToAnotherDeviceLogsInAfterAnSmsCheck() throws Exception {
        TestApp.register(PHONE, "abc123");
        // A stored device id unlike this device's IMEI is what makes the login ask for the device
        // check.
        user().put("sDeviceId", "another-phone");
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        CheckDeviceActivity check = deviceCheck(login);
        assertEquals(PHONE, check.getIntent().getStringExtra("phone"));
        TestApp.click(check, R.id.btn_CheckCode);
        TestApp.type(check, R.id.eT_CheckCode, TestApp.passImageCode(PHONE));
        TestApp.click(check, R.id.rL_Sure);
        TestApp.waitFor(check::isFinishing);
        // The check's result is handed back to the login screen, which then completes the login
        // and finishes.
        TestApp.returnTo(login, check);
        TestApp.waitFor(login::isFinishing);

        assertTrue(new UserLoginInfoCACHE(context).getIsLogin());
        assertEquals(CommonUtil.getImei(context), user().getString("sDeviceId"));
    }

    @Test
    public void aWrongDeviceCheckCodeLeavesTheScreenFreeToTryAgain() throws Exception {
        TestApp.register(PHONE, "abc123");
        user().put("sDeviceId", "another-phone");
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        CheckDeviceActivity check = deviceCheck(login);
        // "000000" is the wrong code here.
        TestApp.type(check, R.id.eT_CheckCode, "000000");
        TestApp.click(check, R.id.rL_Sure);
        // settle lets pending callbacks run, so the assertions see the state after the refusal,
        // including whether the loading dialog fragment was removed.
        TestApp.settle();

        assertFalse(check.isFinishing());
        assertNull(check.getSupportFragmentManager().findFragmentByTag("LoadingViewDialog"));
    }

    @Test
    public void aSecondLoginTapWhileTheFirstIsPendingLeavesNoSpinnerBehind() throws Exception {
        TestApp.register(PHONE, "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.click(login, R.id.rl_login);
        TestApp.type(login, R.id.eT_PhoneNum, PHONE);
        TestApp.type(login, R.id.eT_psw, "abc124");
        View sure = login.findViewById(R.id.btn_sure);
        // Two clicks before any reply start two login requests; once both replies are in, no
        // LoadingViewDialog fragment may remain.
        login.onViewClicked(sure);
        login.onViewClicked(sure);
        TestApp.waitFor(() -> "密码错误".equals(TestApp.toast()));
        TestApp.settle();

        assertNull(login.getSupportFragmentManager().findFragmentByTag("LoadingViewDialog"));
    }

    @Test
    public void aLoginOnAnotherPhoneSendsThisOneOffline() throws Exception {
        TestApp.login(PHONE, "abc123");
        ActivityController<TTDMainHomeActivity> home = Robolectric.buildActivity(TTDMainHomeActivity.class).setup();
        // A second login for the same account through LoginAndRegisterCallBack stands for a login
        // on another phone.
        TestApp.call(cb -> LoginAndRegisterCallBack.userLogin(PHONE, "abc123", cb));
        // Pausing and resuming home makes it notice the other login; confirming the dialog with
        // mBtnSure logs this device out and leaves the pay fragment current.
        home.pause().resume();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mBtnSure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnSure).performClick();

        assertFalse(new UserLoginInfoCACHE(context).getIsLogin());
        assertSame(home.get().mPayPageFragment, home.get().currentFragment);
    }

    @Test
    public void aNewPhoneRegistersAndLogsInWithAnSmsCode() throws Exception {
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        // fast_login switches the screen to the SMS code form, so btn_login then submits phone and
        // code, registering a phone the backend does not yet know.
        TestApp.click(login, R.id.fast_login);
        TestApp.type(login, R.id.eT_PhoneNum, PHONE);
        TestApp.click(login, R.id.btn_CheckCode);
        TestApp.type(login, R.id.eT_code, TestApp.passImageCode(PHONE));
        TestApp.click(login, R.id.btn_login);
        TestApp.waitFor(login::isFinishing);

        UserLoginInfoCACHE cache = new UserLoginInfoCACHE(context);
        assertTrue(cache.getIsLogin());
        assertEquals(user().getString("lUserId"), cache.getUserId());
        // A new account is expected to carry the default nickname text asserted here.
        assertEquals("未设置昵称", cache.getNickName());
    }

    @Test
    public void aWrongImageOrSmsCodeIsRefused() throws Exception {
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        TestApp.click(login, R.id.fast_login);
        TestApp.type(login, R.id.eT_PhoneNum, PHONE);
        TestApp.click(login, R.id.btn_CheckCode);
        TestApp.waitFor(() -> TestApp.popup() != null);
        // Whatever the real image code is, the typed one differs: if the backend's code for PHONE
        // is "1000" the test types "1001", otherwise "1000".
        View popup = TestApp.popup().getContentView();
        ((TextView) popup.findViewById(R.id.et_txt)).setText(TestApp.backend.imageCode(PHONE).equals("1000") ? "1001" : "1000");
        popup.findViewById(R.id.btn_sure).performClick();
        TestApp.waitFor(() -> "图形验证码错误".equals(TestApp.toast()));

        // Passing the image check properly sends the SMS, after which the wrong SMS code "000000"
        // is refused and nothing is cached.
        TestApp.passImageCode(PHONE);
        TestApp.type(login, R.id.eT_code, "000000");
        TestApp.click(login, R.id.btn_login);
        TestApp.waitFor(() -> "验证码错误".equals(TestApp.toast()));
        assertFalse(login.isFinishing());
        assertFalse(new UserLoginInfoCACHE(context).getIsLogin());
    }
}
