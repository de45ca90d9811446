/*
 * Robolectric tests of applying for a refund from the order detail. An order in state 1 goes to
 * RefundApplyActivity and is refunded into the wallet at once. An order in state 2 goes through
 * RefundApplyTActivity to choose a refund kind, then to a form that records a request for the
 * shop. The helpers reason, confirm and shippedOrderForm share the popup, dialog and navigation
 * steps.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J15: a refund from the order detail: before shipping it is paid back at once, after shipping it waits for the shop. */
@RunWith(RobolectricTestRunner.class)
public class RefundApplyActivityTest {
    static final String PHONE = "13800000331";

    @Rule
    public final TestApp app = new TestApp();

    /** Picks the reason in row i of the reason popup. */
    static void reason(Activity screen, int rowId, int i) {
        // A pick only counts once the popup's confirm button is pressed. The idle lets the popup
        // close and the choice reach the form.
        click(screen, rowId);
        View popup = TestApp.popup().getContentView();
        TestApp.row((RecyclerView) popup.findViewById(R.id.rcV_RefundList), i).findViewById(R.id.rL_Click).performClick();
        popup.findViewById(R.id.btn_Confirm).performClick();
        TestApp.idle();
    }

    /** Confirms the "are you sure" dialog and waits for the home screen the app goes back to. */
    static void confirm() throws Exception {
        // The confirm button in this dialog has the id mBtnCallPhone.
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnCallPhone).performClick();
        waitFor(TestApp::started);
        // After a submitted refund, the app returns to TTDMainHomeActivity with goMe set to 1.
        assertEquals(1, TestApp.nextIntent(TTDMainHomeActivity.class).getIntExtra("goMe", 0));
    }

    /** From a shipped order's detail, picks the kind of refund in that row and opens its form. */
    static <T extends Activity> T shippedOrderForm(JSONObject order, int kind, Class<T> form) throws Exception {
        // mBtn on this order's detail opens RefundApplyTActivity, where kind is a row id such as
        // rL_Refunds or rL_OnlyRefund.
        click(OrderDetailActivityTest.detail(order), R.id.mBtn);
        RefundApplyTActivity choice = TestApp.next(RefundApplyTActivity.class);
        click(choice, kind);
        click(choice, R.id.btn_Confirm);
        return TestApp.next(form);
    }

    @Test
    public void aPaidOrderNotYetShippedIsRefundedToTheBalanceAtOnce() throws Exception {
        String me = Wallets.login(PHONE);
        JSONObject order = MallOrders.order(me, 1);
        OrderDetailActivity detail = OrderDetailActivityTest.detail(order);
        click(detail, R.id.mBtn);
        RefundApplyActivity apply = TestApp.next(RefundApplyActivity.class);
        // Row 0 of the reason popup is chosen, and the remark typed below is stored in
        // refund_info.
        reason(apply, R.id.rL_RefundResult, 0);
        type(apply, R.id.eT_RefundResult, "拍错了");
        click(apply, R.id.btn_Submit);
        confirm();
        assertEquals("退款成功，款项已退回", TestApp.toast());
        // The refund lands at once: dMoney holds 77.8, dShopCoin 10, order_state becomes 6 and
        // refund becomes 4.
        assertEquals(77.8, Wallets.balance(PHONE, "dMoney"), 0.001);
        assertEquals(10, Wallets.balance(PHONE, "dShopCoin"), 0.001);
        assertEquals(6, order.getIntValue("order_state"));
        assertEquals(4, order.getIntValue("refund"));
        assertEquals("拍错了", order.getJSONObject("refund_info").getString("remark"));
    }

    @Test
    public void aReasonTappedThenLeftByTouchingOutsideIsNotTheOneSent() throws Exception {
        String me = Wallets.login(PHONE);
        JSONObject order = MallOrders.order(me, 1);
        OrderDetailActivity detail = OrderDetailActivityTest.detail(order);
        click(detail, R.id.mBtn);
        RefundApplyActivity apply = TestApp.next(RefundApplyActivity.class);
        // Row 2 is confirmed first. The later tap on row 0 is dropped by dismissing the popup, so
        // reasonType stays 2.
        reason(apply, R.id.rL_RefundResult, 2);
        click(apply, R.id.rL_RefundResult);
        TestApp.row((RecyclerView) TestApp.popup().getContentView().findViewById(R.id.rcV_RefundList), 0).findViewById(R.id.rL_Click).performClick();
        TestApp.popup().dismiss();
        click(apply, R.id.btn_Submit);
        confirm();
        assertEquals("2", order.getJSONObject("refund_info").getString("reasonType"));
    }

    @Test
    public void aShippedOrderIsSentBackWithItsCourierAndWaitsForTheShop() throws Exception {
        String me = Wallets.login(PHONE);
        JSONObject order = MallOrders.order(me, 2);
        // A return with a courier waits for the shop, so refund becomes 1 and dMoney stays 0.
        RefundsMoneyActivity form = shippedOrderForm(order, R.id.rL_Refunds, RefundsMoneyActivity.class);
        type(form, R.id.eT_TotalPrice, "39.9");
        type(form, R.id.eT_TotalCoin, "0");
        type(form, R.id.eT_CourierName, "中通快递");
        type(form, R.id.eT_CourierNum, "ZT2001");
        // Row 10 of this form's reason list is stored as reasonType 12.
        reason(form, R.id.rL_RefundResult, 10);
        click(form, R.id.btn_Confirm);
        confirm();
        assertEquals("退款申请已提交，等待商家处理", TestApp.toast());
        assertEquals(1, order.getIntValue("refund"));
        assertEquals("ZT2001", order.getString("refund_shipment_code"));
        assertEquals("12", order.getJSONObject("refund_info").getString("reasonType"));
        assertEquals(0, Wallets.balance(PHONE, "dMoney"), 0.001);
    }

    @Test
    public void aLoneDecimalPointAsTheAmountIsRefusedWithoutACrash() throws Exception {
        String me = Wallets.login(PHONE);
        JSONObject order = MallOrders.order(me, 2);
        RefundsMoneyActivity form = shippedOrderForm(order, R.id.rL_Refunds, RefundsMoneyActivity.class);
        // A lone "." is answered with the same ceiling toast as an amount over the limit, and no
        // refund is recorded.
        type(form, R.id.eT_TotalPrice, ".");
        click(form, R.id.btn_Confirm);
        assertEquals("退款的总金额不大于77.8", TestApp.toast());
        assertEquals(0, order.getIntValue("refund"));
    }

    @Test
    public void aRefundOverThePaidAmountOrWithoutAReasonIsNotSent() throws Exception {
        String me = Wallets.login(PHONE);
        JSONObject order = MallOrders.order(me, 2);
        OnlyRefundActivity form = shippedOrderForm(order, R.id.rL_OnlyRefund, OnlyRefundActivity.class);
        // 80 is over the 77.8 ceiling. The amount is checked before the reason: only after the
        // amount drops to 20 does the missing reason get reported.
        type(form, R.id.eT_TotalPrice, "80");
        type(form, R.id.eT_TotalCoin, "0");
        click(form, R.id.btn_Confirm);
        assertEquals("退款的总金额不大于77.8", TestApp.toast());
        type(form, R.id.eT_TotalPrice, "20");
        click(form, R.id.btn_Confirm);
        assertEquals("请选择退款原因", TestApp.toast());
        assertEquals(0, order.getIntValue("refund"));
    }
}
