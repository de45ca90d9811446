/*
 * Covers the two ways a pay password gets written. In one, a new user goes from the wallet entry
 * on the mine page to the set-password screen. In the other, a funded user resets the password by
 * binding a card and passing an SMS check. Both tests then read the password from the backend's
 * users record, found by sAccount.
 */
package com.dradano.wallet;

import static com.dradano.TestApp.waitFor;
import static com.dradano.TestApp.type;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.TTdWalletActivity;
import com.dradano.fragment.ttdPersonal.TTdMineFragment;
import com.dradano.location.CityLocationUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J14: the pay password, set at the wallet's gate and set anew when forgotten. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayPasswordTest {
    static final String PHONE = "13800000061";

    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aNewUserSetsThePayPasswordBeforeTheWalletOpens() throws Exception {
        Wallets.login(PHONE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // TTdMineFragment is hosted in a bare FragmentActivity and committed at once, so its
        // wallet row can be clicked straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TTdMineFragment()).commitNow();
        TestApp.click(host, R.id.rL_TotalWallet);
        TestApp.waitFor(TestApp::started);
        WalletSetMoneyPwdActivity set = TestApp.next(WalletSetMoneyPwdActivity.class);
        // The second entry differs from the first; the stored password must be 246810, so the
        // mismatched 246811 is never saved.
        Wallets.pin(set.getWindow().getDecorView(), "246810");
        Wallets.pin(set.getWindow().getDecorView(), "246811");
        Wallets.pin(set.getWindow().getDecorView(), "246810");
        waitFor(set::isFinishing);
        assertEquals("246810", TestApp.backend.store.find("users", "sAccount", PHONE).getString("sPayPassword"));
        // Returning the set screen's result to the host lets the flow go on to open the wallet
        // itself.
        TestApp.returnTo(host, set);
        TestApp.next(TTdWalletActivity.class);
    }

    @Test
    public void aForgottenPayPasswordIsSetAnewAfterBindingACardWithTheSmsCode() throws Exception {
        Wallets.login(PHONE);
        // The user starts with a pay password, 111111, that the reset below replaces.
        Wallets.fund(PHONE, "111111");
        CityLocationUtils.getInstance().downloadChina(true);
        waitFor(() -> CityLocationUtils.getInstance().getPathLocantion() > 0);
        Wallet_ForgetToPayThePasswordActivity forgot = Robolectric.buildActivity(Wallet_ForgetToPayThePasswordActivity.class).setup().get();
        TestApp.click(forgot, R.id.rL_AddBank);
        Wallet_BindBankCardActivity card = TestApp.next(Wallet_BindBankCardActivity.class);
        type(card, R.id.eT_banknum, "6222021234567890");
        type(card, R.id.eT_name, "张三");
        TestApp.click(card, R.id.rl_next);
        Wallet_FillinInformationActivitytwo info = TestApp.next(Wallet_FillinInformationActivitytwo.class);
        type(info, R.id.eT_IDCard, "440301199001011234");
        type(info, R.id.eT_zhihag, "科技园支行");
        TestApp.click(info, R.id.rl_address);
        // Confirming the region dialog untouched gives the default province and city, joined by a
        // space.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ChooseSure).performClick();
        assertEquals("广东省 深圳市", ((TextView) info.findViewById(R.id.tV_address)).getText().toString());
        TestApp.click(info, R.id.rl_next);

        Wallet_VerifyPhoneActivity verify = TestApp.next(Wallet_VerifyPhoneActivity.class);
        TestApp.click(verify, R.id.checkcodeBtn);
        type(verify, R.id.et_yznum, TestApp.passImageCode(PHONE));
        TestApp.click(verify, R.id.rl_next);
        waitFor(verify::isFinishing);
        // Once the code is accepted, the reset screen takes the new password twice.
        Wallet_GetPassWordActivity reset = TestApp.next(Wallet_GetPassWordActivity.class);
        Wallets.pin(reset.getWindow().getDecorView(), "135790");
        Wallets.pin(reset.getWindow().getDecorView(), "135790");
        waitFor(() -> "成功获取新的支付密码".equals(TestApp.toast()));
        // After the success toast the account list opens; the backend must then hold the new
        // password and the bound card.
        TestApp.next(WalletBankAccountActivity.class);
        assertEquals("135790", TestApp.backend.store.find("users", "sAccount", PHONE).getString("sPayPassword"));
        assertEquals("6222021234567890", TestApp.backend.store.list("bankCards").getJSONObject(0).getString("bankCardID"));
    }
}
