/*
 * Walks the bank-account screens against the stub backend. These are the account list, a dialog
 * that picks the kind of account, the add form behind the pay-password pad, and unbinding from a
 * row's popup menu. Every test starts from banks(), which makes the phone a wallet user and loads
 * the region data the address dialog needs. A company account is finished on the form itself,
 * while a private card goes on to an SMS check. The last test seeds a card held by another phone
 * number, then expects both the add and an unbind with a wrong password to be refused.
 */
package com.dradano.wallet;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.location.CityLocationUtils;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J15: bank accounts: a company account added after the pay password, listed, and unbound with it; a private card added with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class WalletBankAccountTest {
    static final String PHONE = "13800000071";

    @Rule
    public final TestApp app = new TestApp();

    /**
     * Depth-first search of the view tree for the first NumberPicker. Views that are not groups
     * end the recursion, and it returns null when no picker exists.
     */
    private static NumberPicker picker(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = picker(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private static WalletBankAccountActivity banks() throws Exception {
        Wallets.payer(PHONE);
        // The address dialogs below are confirmed without choosing anything, so the region data
        // must be loaded first; getPathLocantion turning positive is the sign that it has loaded.
        CityLocationUtils.getInstance().downloadChina(true);
        waitFor(() -> CityLocationUtils.getInstance().getPathLocantion() > 0);
        return Robolectric.buildActivity(WalletBankAccountActivity.class).setup().get();
    }

    /** 添加 → 对公账户 → pay password: the form for a company account. */
    private static WalletAddBankAccountActivity companyForm(WalletBankAccountActivity banks) throws Exception {
        click(banks, R.id.ib_add);
        Dialog kinds = ShadowDialog.getLatestDialog();
        // Value 1 selects the company account; the private-card test clicks without setting the
        // picker and keeps its default.
        picker(kinds.getWindow().getDecorView()).setValue(1);
        kinds.findViewById(R.id.bt_bank).performClick();
        WalletAddBankAccountActivity add = TestApp.next(WalletAddBankAccountActivity.class);
        Wallets.pin(add.getWindow().getDecorView(), "123456");
        // The pad hides once the password is accepted, which is the sign that the form can be
        // filled.
        waitFor(() -> add.findViewById(R.id.passwordView).getVisibility() == View.GONE);
        return add;
    }

    /** The company form → the company's name, card number, region and branch → 完成. */
    private static WalletAddBankAccountActivity addCompanyAccount(WalletBankAccountActivity banks, String number) throws Exception {
        WalletAddBankAccountActivity add = companyForm(banks);
        type(add, R.id.et_name, "深圳优选商贸有限公司");
        type(add, R.id.et_banknum, number);
        // Typing the card number makes the form fill in the bank name itself; waiting for it keeps
        // that lookup from racing the later typing.
        waitFor(() -> "中国工商银行".equals(((TextView) add.findViewById(R.id.et_bankname)).getText().toString()));
        click(add, R.id.rl_addr);
        // Confirming the region dialog as opened takes its default region.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ChooseSure).performClick();
        type(add, R.id.et_zhihang, "科技园支行");
        click(add, R.id.rl_next);
        return add;
    }

    @Test
    public void aCompanyAccountIsAddedListedAndUnboundWithThePayPassword() throws Exception {
        WalletBankAccountActivity banks = banks();
        WalletAddBankAccountActivity add = addCompanyAccount(banks, "6222029876543210");
        waitFor(add::isFinishing);
        assertEquals("添加成功", TestApp.toast());
        click(banks, R.id.rl_public);
        ListView list = banks.findViewById(R.id.lV_banks);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The row masks all but the last four digits of the number entered.
        assertEquals("**** **** **** 3210", ((TextView) row.findViewById(R.id.tV_banknum)).getText().toString());
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.tV_bangkname)).getText().toString());

        // Row click opens a popup; its btnCameraPic item leads to a dialog whose tV_delete starts
        // the unbind, which then asks for the pay password on the list screen.
        row.findViewById(R.id.rl_bankclick).performClick();
        TestApp.popup().getContentView().findViewById(R.id.btnCameraPic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tV_delete).performClick();
        Wallets.pin(banks.findViewById(R.id.passwordView), "123456");
        waitFor(() -> "解除绑定成功！".equals(TestApp.toast()));
        // The unbind must remove the card from the backend's bankCards list, not only from the
        // view.
        assertEquals(0, TestApp.backend.store.list("bankCards").size());
    }

    @Test
    public void aCompanyAccountWhoseBankIsTypedByHandIsAddedWithThatBank() throws Exception {
        WalletBankAccountActivity banks = banks();
        WalletAddBankAccountActivity add = companyForm(banks);
        type(add, R.id.et_name, "深圳优选商贸有限公司");
        type(add, R.id.et_bankname, "招商银行");
        type(add, R.id.et_banknum, "6214830000001234");
        // Entering the card number clears the bank name typed before it, so the name is typed
        // again; the stored card must keep that hand-typed bank.
        waitFor(() -> TestApp.text(add, R.id.et_bankname).isEmpty());
        type(add, R.id.et_bankname, "招商银行");
        click(add, R.id.rl_addr);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ChooseSure).performClick();
        type(add, R.id.et_zhihang, "科技园支行");
        click(add, R.id.rl_next);
        waitFor(add::isFinishing);
        assertEquals("添加成功", TestApp.toast());
        assertEquals("招商银行", TestApp.backend.store.list("bankCards").getJSONObject(0).getString("ownedBank"));
    }

    @Test
    public void aPrivateCardIsAddedWithTheSmsCodeAndListedWithItsBankAndType() throws Exception {
        WalletBankAccountActivity banks = banks();
        click(banks, R.id.ib_add);
        // No value is set on the kind picker, so its default kind, a private card, is taken.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_bank).performClick();
        WalletAddBankAccountActivity add = TestApp.next(WalletAddBankAccountActivity.class);
        Wallets.pin(add.getWindow().getDecorView(), "123456");
        waitFor(() -> add.findViewById(R.id.passwordView).getVisibility() == View.GONE);
        type(add, R.id.et_name, "林小满");
        type(add, R.id.et_banknum, "6222029876543210");
        waitFor(() -> "中国工商银行".equals(((TextView) add.findViewById(R.id.et_bankname)).getText().toString()));
        click(add, R.id.rl_addr);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ChooseSure).performClick();
        type(add, R.id.et_IDCard, "440305199001011234");
        type(add, R.id.et_zhihang, "科技园支行");
        click(add, R.id.rl_next);
        // A private card needs the SMS check; the code typed is what TestApp.passImageCode gives
        // for this phone.
        Wallet_VerifyPhoneActivity verify = TestApp.next(Wallet_VerifyPhoneActivity.class);
        click(verify, R.id.checkcodeBtn);
        type(verify, R.id.et_yznum, TestApp.passImageCode(PHONE));
        click(verify, R.id.rl_next);
        waitFor(verify::isFinishing);
        assertEquals("添加成功", TestApp.toast());
        // The check ends on a new account list activity, and that instance is the one checked.
        ListView list = TestApp.next(WalletBankAccountActivity.class).findViewById(R.id.lV_banks);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.tV_bangkname)).getText().toString());
        // On this row tV_name shows the card type.
        assertEquals("借记卡", ((TextView) row.findViewById(R.id.tV_name)).getText().toString());
    }

    @Test
    public void aWrongPayPasswordKeepsTheCardAndACardBoundByAnotherIsRefused() throws Exception {
        // A card already bound under a different phone number, with the same number that the add
        // below uses.
        TestApp.backend.store.list("bankCards").add(Req.map("id", "1", "phoneNo", "13800000079", "bankCardID", "6222020000000001",
                "name", "林小满", "certifTp", "02", "certifId", "林小满"));
        WalletBankAccountActivity banks = banks();
        WalletAddBankAccountActivity add = addCompanyAccount(banks, "6222020000000001");
        // The add is refused with this toast and the store still holds only the seeded card.
        waitFor(() -> "银行卡信息与绑定时不符".equals(TestApp.toast()));
        assertEquals(1, TestApp.backend.store.list("bankCards").size());

        // Handing the seeded card to this phone in the store makes it show in the company list so
        // its unbind can be tried.
        TestApp.backend.store.list("bankCards").getJSONObject(0).put("phoneNo", PHONE);
        click(banks, R.id.rl_public);
        ListView list = banks.findViewById(R.id.lV_banks);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_bankclick).performClick();
        TestApp.popup().getContentView().findViewById(R.id.btnCameraPic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tV_delete).performClick();
        // One-element array so the show listener's lambda can record that the loading dialog
        // appeared.
        boolean[] spinner = new boolean[1];
        banks.loadingDialog.setOnShowListener(d -> spinner[0] = true);
        // The other tests pay with 123456, so 654321 must fail: an alert with the error message,
        // and the card stays.
        Wallets.pin(banks.findViewById(R.id.passwordView), "654321");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "支付密码错误，请重试".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        assertTrue("the spinner shows while the pay password is checked", spinner[0]);
        assertEquals(1, TestApp.backend.store.list("bankCards").size());
    }
}
