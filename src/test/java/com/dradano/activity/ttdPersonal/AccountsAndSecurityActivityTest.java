/*
 * Runs the account-security journeys against the test backend: changing the login password,
 * changing the pay password and changing the phone number. Each test logs in as `PHONE` and then
 * drives the screens by typing and clicking. It checks both what the screen shows and what the
 * backend store or the login cache holds afterwards. The pay-password tests give the account the
 * pay password 135790, and every wrong entry is made before the right one.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: account security, the login password, the pay password and the phone number. */
@RunWith(RobolectricTestRunner.class)
public class AccountsAndSecurityActivityTest {
    /**
     * One account is used by all three tests, each starting with login password abc123.
     */
    static final String PHONE = "13800000073";
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theUserChangesTheLoginPasswordAndMustLogInWithTheNewOne() throws Exception {
        TestApp.login(PHONE, "abc123");
        AccountsAndSecurityActivity menu = Robolectric.buildActivity(AccountsAndSecurityActivity.class).setup().get();
        TestApp.tap(menu, "修改登录密码");
        UpdatePwdActivity screen = TestApp.next(UpdatePwdActivity.class);

        // A wrong old password only raises a toast; the new-password section is checked visible
        // after the right one.
        type(screen, R.id.eT_OldPwd, "abc124");
        click(screen, R.id.btn_NextStep);
        assertEquals("原密码不正确", TestApp.toast());
        type(screen, R.id.eT_OldPwd, "abc123");
        click(screen, R.id.btn_NextStep);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lL_NewPwd).getVisibility());
        type(screen, R.id.eT_NewPwd, "xyz789");
        click(screen, R.id.btn_UpdatePwd);
        waitFor(screen::isFinishing);

        // Changing the password logs the user out: the home screen opens with IsOffLine set, and
        // the cached login flag is false.
        assertTrue(TestApp.next(TTDMainHomeActivity.class).getIntent().getBooleanExtra("IsOffLine", false));
        assertFalse(new UserLoginInfoCACHE(RuntimeEnvironment.getApplication()).getIsLogin());
        // The store keeps the MD5 of "T" followed by the password, e.g. "Txyz789" for xyz789.
        assertEquals(CommonUtil.stringToMD5("Txyz789"), backend.store.find("users", "sAccount", PHONE).getString("sPassword"));
        TestApp.login(PHONE, "xyz789");
    }

    @Test
    public void theOldPayPasswordMustBeRightBeforeANewOneIsSet() throws Exception {
        TestApp.login(PHONE, "abc123");
        // Gives the account the pay password 135790, the one the later steps accept.
        Wallets.fund(PHONE, "135790");
        UpdatePayPwdActivity screen = Robolectric.buildActivity(UpdatePayPwdActivity.class).setup().get();
        TextView box = screen.findViewById(R.id.mPasswordBoxView);
        TextView title = screen.findViewById(R.id.tV_Title);

        // Filling the six-digit box submits it. The clock advances 300 ms between entries before
        // the next six digits go in.
        box.setText("111111");
        waitFor(() -> "密码错误, 请重新输入".equals(TestApp.toast()));
        TestApp.idleFor(300);
        box.setText("135790");
        waitFor(() -> "输入新支付密码".equals(title.getText().toString()));
        TestApp.idleFor(300);
        box.setText("246802");
        waitFor(screen::isFinishing);
        // The new pay password is stored exactly as entered, unlike the hashed login password.
        assertEquals("246802", backend.store.find("users", "sAccount", PHONE).getString("sPayPassword"));
    }

    @Test
    public void theUserChangesThePhoneWithItsSmsCodeAndThePayPasswordAndLogsInWithTheNewOne() throws Exception {
        String newPhone = "13800000075";
        TestApp.login(PHONE, "abc123");
        Wallets.fund(PHONE, "135790");
        AccountsAndSecurityActivity menu = Robolectric.buildActivity(AccountsAndSecurityActivity.class).setup().get();
        TestApp.tap(menu, "更换手机号");
        UpdatePhoneActivity first = TestApp.next(UpdatePhoneActivity.class);
        type(first, R.id.eT_PhoneNum, newPhone);
        // Requests the code for the new number, then enters the code that `passImageCode` returns
        // for it.
        click(first, R.id.btn_CheckCode);
        type(first, R.id.eT_code, TestApp.passImageCode(newPhone));
        TestApp.tap(first, "下一步");
        UpdatePhoneTwoActivity second = TestApp.next(UpdatePhoneTwoActivity.class);

        // The second step asks for the pay password; a wrong one gives "支付密码错误" before the right
        // one is entered.
        Wallets.pin(second.getWindow().getDecorView(), "111111");
        waitFor(() -> "支付密码错误".equals(TestApp.toast()));
        Wallets.pin(second.getWindow().getDecorView(), "135790");
        waitFor(second::isFinishing);
        // Finishing the second step also closes the first, and the cache now holds the new number,
        // which logs in with the unchanged login password.
        assertTrue(first.isFinishing());
        assertEquals(newPhone, new UserLoginInfoCACHE(RuntimeEnvironment.getApplication()).getAccount());
        TestApp.login(newPhone, "abc123");
    }
}
