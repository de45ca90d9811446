/*
 * Drives the forgotten-password flow through Robolectric screens against the TestApp backend, from
 * the login screen's forget link through the SMS code screen to the new-password screen, then
 * proves the new password logs in. A second test opens the new-password screen directly with a
 * wrong code and checks that neither a mismatched confirmation nor the refused code changes the
 * stored password hash.
 */
package com.dradano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.utils.CommonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordNewActivityTest {
    private static final String PHONE = "13800000002";

    @Rule
    public final TestApp app = new TestApp();

    /**
     * Fills both password fields and taps confirm; the first value is the new password and the
     * second its confirmation, so passing different values exercises the mismatch check.
     */
    private static void setPassword(SetNewPasswordActivity screen, String password, String again) {
        TestApp.type(screen, R.id.eT_psw, password);
        TestApp.type(screen, R.id.eT_surepsw, again);
        TestApp.click(screen, R.id.btn_sure);
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterAnSmsCodeAndTheNewOneLogsIn() throws Exception {
        TestApp.register(PHONE, "abc123");
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        TestApp.click(login, R.id.forget);
        ForgotPasswordNewActivity forgot = TestApp.next(ForgotPasswordNewActivity.class);
        TestApp.type(forgot, R.id.eT_PhoneNum, PHONE);
        TestApp.click(forgot, R.id.btn_CheckCode);
        // The value TestApp.passImageCode returns for the phone is typed in as the SMS code.
        TestApp.type(forgot, R.id.eT_code, TestApp.passImageCode(PHONE));
        TestApp.click(forgot, R.id.btn_sure);
        SetNewPasswordActivity set = TestApp.next(SetNewPasswordActivity.class);
        setPassword(set, "xyz789", "xyz789");
        // The new-password screen finishing marks the server call as done; the forgot screen is
        // expected to be finishing by then too.
        TestApp.waitFor(set::isFinishing);

        assertTrue(forgot.isFinishing());
        assertEquals("密码修改成功", TestApp.toast());
        TestApp.login(PHONE, "xyz789");
    }

    @Test
    public void aMismatchedConfirmationOrAWrongCodeLeavesThePasswordAsItWas() throws Exception {
        TestApp.register(PHONE, "abc123");
        Intent intent = new Intent().putExtra("phone", PHONE).putExtra("code", "000000");
        SetNewPasswordActivity set = Robolectric.buildActivity(SetNewPasswordActivity.class, intent).setup().get();
        // The confirmation differs only in its last character, and the toast is asserted at once
        // without waiting, so this check happens before any server reply.
        setPassword(set, "xyz789", "xyz780");
        assertEquals("确认密码与新密码不一致", TestApp.toast());
        setPassword(set, "xyz789", "xyz789");
        TestApp.waitFor(() -> "验证码错误".equals(TestApp.toast()));
        assertFalse(set.isFinishing());
        // Registering with "abc123" stored the MD5 of "Tabc123", so equality here shows the
        // refused code left the hash untouched.
        assertEquals(CommonUtil.stringToMD5("Tabc123"), TestApp.backend.store.find("users", "sAccount", PHONE).getString("sPassword"));
    }
}
