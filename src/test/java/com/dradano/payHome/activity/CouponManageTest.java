/*
 * Walks a merchant through a shop's console: verifying a buyer's coupon code, resetting the shop's
 * backstage password and using it to open coupon management, then agreeing to or refusing a
 * refund. console seeds the buyer's order with the given coupon states, gives shop 1 to the
 * merchant and enters its console, and verify types a code and waits for the result page.
 * CouponTest.states reads the order's coupon states, so each step is checked against the stored
 * order.
 */
package com.dradano.payHome.activity;

import static com.dradano.TestApp.click;
import static com.dradano.payHome.activity.CouponTest.states;
import static com.dradano.TestApp.text;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPay.MerChantDetailActivity;
import com.dradano.activity.ttdPay.MerChantLoginActivity;
import com.dradano.activity.ttdPersonal.ImportCodeActivity;
import com.dradano.individual.activity.BackstagePWActivity;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6: the merchant verifies a buyer's coupon code and handles the refund requests of the sold coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponManageTest {
    static final String BUYER = "13800000061", MERCHANT = "13800000062";

    @Rule
    public final TestApp app = new TestApp();

    /** The buyer's order of coupon 1 at shop 1, the merchant's shop, whose console is open. */
    private JSONObject order;

    /**
     * Takes one state per coupon in the order; for example, console(1, 3) makes two coupons, which
     * read [2, 3] once the first is verified.
     */
    private MerChantDetailActivity console(int... states) throws Exception {
        order = CouponTest.order(TestApp.register(BUYER, "abc123"), "C9", states);
        // Gives shop 1 to the merchant's user id so that the login screen lists it.
        TestApp.backend.store.find("shops", "id", "1").put("lUserId", Wallets.login(MERCHANT));
        Wallets.fund(MERCHANT, "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerChantLoginActivity.class).putExtra("merChantType", 0);
        MerChantLoginActivity login = Robolectric.buildActivity(MerChantLoginActivity.class, intent).setup().get();
        RecyclerView shops = login.findViewById(R.id.rv_merChantLogin);
        // Polls until the shop list shows rows before reading its first entry.
        waitFor(() -> rows(shops));
        assertEquals("优选小店", ((android.widget.TextView) shops.getChildAt(0).findViewById(R.id.tv_shopInfo_title)).getText().toString());
        shops.getChildAt(0).findViewById(R.id.ll_shopInfo_item).performClick();
        return TestApp.next(MerChantDetailActivity.class);
    }

    /** Lets the list lay out (a frame) and tells whether it shows rows. */
    static boolean rows(RecyclerView list) {
        // Twenty milliseconds of clock time let the list lay out once before its children are
        // counted.
        TestApp.idleFor(20);
        return list.getChildCount() > 0;
    }

    private void verify(String code) throws InterruptedException {
        InputCodeVerifyActivity input = Robolectric.buildActivity(InputCodeVerifyActivity.class).setup().get();
        TestApp.type(input, R.id.et_input_code, code);
        click(input, R.id.bt_tiket_sure);
        // The result activity starting marks that the code has been checked.
        waitFor(TestApp::started);
    }

    @Test
    public void theMerchantVerifiesACodeAndAgreesToARefundThatPaysTheBuyerBack() throws Exception {
        MerChantDetailActivity console = console(1, 3);
        click(console, R.id.ll_verify_ticket);
        click(TestApp.next(ScanVerifyTicketActivity.class), R.id.bt_verify);
        TestApp.next(InputCodeVerifyActivity.class);
        // The code is typed with spaces between its groups, which the input accepts.
        verify("1000 0000 0001");
        assertEquals("验证成功", text(TestApp.next(ScanTiketResultActivity.class), R.id.tv_tiket_result_state));
        // The verified first coupon moves from 1 to 2 while the second stays at 3.
        assertEquals("[2, 3]", states(order).toString());

        // Rebuilding the console from its intent reloads it, so the pending refund raises the red
        // dot.
        console = Robolectric.buildActivity(MerChantDetailActivity.class, console.getIntent()).setup().get();
        MerChantDetailActivity detail = console;
        waitFor(() -> detail.isRedDot);
        Intent shop = new Intent().putExtra("sShopPhone", "075500000001").putExtra("sPrimaryKey", "1");
        BackstagePWActivity reset = Robolectric.buildActivity(BackstagePWActivity.class, shop).setup().get();
        TestApp.type(reset, R.id.m_pass_word_et, "888888");
        click(reset, R.id.checkcodeBtn);
        // passImageCode returns the code to type for that phone, so the reset can be submitted.
        TestApp.type(reset, R.id.et_yanzhengma, TestApp.passImageCode("075500000001"));
        click(reset, R.id.rl_submitapplication);
        // The reset screen finishing marks that the new password was accepted.
        waitFor(reset::isFinishing);
        click(console, R.id.ll_manage_ticket);
        ImportCodeActivity password = TestApp.next(ImportCodeActivity.class);
        TestApp.type(password, R.id.et_importcode, "888888");
        click(password, R.id.bt_sure);
        waitFor(TestApp::started);
        CouponManageActivity manage = TestApp.next(CouponManageActivity.class);
        TabLayout tabs = manage.findViewById(R.id.tab_tl);
        // The third tab's red dot marks the pending refund request before that tab is opened.
        assertEquals(View.VISIBLE, tabs.getTabAt(2).getCustomView().findViewById(R.id.iv_tab_red).getVisibility());
        tabs.getTabAt(2).select();
        RecyclerView asked = manage.findViewById(R.id.apply_coupon_rv);
        waitFor(() -> rows(asked));
        asked.getChildAt(0).findViewById(R.id.coupon_item_ll).performClick();
        CouponInfoActivity info = TestApp.next(CouponInfoActivity.class);
        waitFor(() -> ((RecyclerView) info.findViewById(R.id.rv_coupon)).getAdapter() != null);
        // consentRefund is called directly, and CouponTest.yes then confirms its prompt.
        info.consentRefund();
        CouponTest.yes();
        waitFor(() -> Wallets.balance(BUYER, "dShopCoin") == 5);
        // The refunded second coupon moves from 3 to 4, and the buyer's dMoney balance becomes 39.
        assertEquals("[2, 4]", states(order).toString());
        assertEquals(39, Wallets.balance(BUYER, "dMoney"), 0.001);
    }

    @Test
    public void aSpaceTypedInsideAGroupOfTheCodeIsDropped() throws Exception {
        // The preference is set before the screen is built, so it is present during setup.
        new TTDSharedPreferencesUtil(RuntimeEnvironment.getApplication()).setSharedUserDate("1", "bsQrCodeID");
        InputCodeVerifyActivity input = Robolectric.buildActivity(InputCodeVerifyActivity.class).setup().get();
        EditText code = input.findViewById(R.id.et_input_code);
        code.setText("12");
        // A space typed after two digits falls inside a group and is removed, so the field keeps
        // 12.
        code.getText().append(" ");
        assertEquals("12", code.getText().toString());
    }

    @Test
    public void usedOrUnknownCodesAreRefusedAndARefusedRefundLeavesTheCodeUsable() throws Exception {
        MerChantDetailActivity console = console(2, 3);
        // The first coupon is already in state 2, so its code is reported as used.
        verify("100000000001");
        assertEquals("验证码已使用", text(TestApp.next(ScanTiketResultActivity.class), R.id.tv_tiket_result_state));
        verify("999999999999");
        assertEquals("验证码无效", text(TestApp.next(ScanTiketResultActivity.class), R.id.tv_tiket_result_state));

        // The shop password is set directly, so typing the merchant's fund password 654321 is
        // refused.
        TestApp.backend.store.find("shops", "id", "1").put("sPassWord", "888888");
        click(console, R.id.ll_manage_ticket);
        ImportCodeActivity password = TestApp.next(ImportCodeActivity.class);
        TestApp.type(password, R.id.et_importcode, "654321");
        click(password, R.id.bt_sure);
        waitFor(() -> "密码错误".equals(TestApp.toast()));

        Intent asked = new Intent(RuntimeEnvironment.getApplication(), CouponInfoActivity.class).putExtra("orderNo", "C9")
                .putExtra("isperson", "1").putExtra("state", 3);
        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class, asked).setup().get();
        waitFor(() -> ((RecyclerView) info.findViewById(R.id.rv_coupon)).getAdapter() != null);
        info.denialRefund();
        DenialRefundActivity deny = TestApp.next(DenialRefundActivity.class);
        TestApp.type(deny, R.id.et_denial_refund_centent, "已过退款期限");
        // The refusal handler is called with a null view, since it is not reached through a click.
        deny.denialRefind(null);
        // Polls until the second coupon reaches state 5; the buyer's dMoney stays at 0 because
        // nothing was refunded.
        waitFor(() -> states(order).get(1) == 5);
        assertEquals("[2, 5]", states(order).toString());
        assertEquals(0, Wallets.balance(BUYER, "dMoney"), 0.001);
    }
}
