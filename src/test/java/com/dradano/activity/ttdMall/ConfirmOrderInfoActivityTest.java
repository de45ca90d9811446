/*
 * Covers checkout under Robolectric. Mall.buyNow opens the confirmation for one product spec, and
 * checkOutCart fills the cart store with two specs from two shops and checks them all out. The
 * tests submit, then check the PaymentWayActivity total and the orders, stock and cart in the
 * backend store. The failure cases check the toast and that nothing was written.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.adapter.ttdMall.ConfirmOrderInfoAdapter;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10: buying now from a detail: the confirmation shows address, freight and the total charged, and submitting makes the order. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderInfoActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void submittingMakesAnUnpaidOrderWithFreightAndTakesTheStock() throws Exception {
        String me = Mall.buyer("13800000221");
        ConfirmOrderInfoActivity confirm = Mall.buyNow("1", "5斤");
        // The buyer's address fills the shipper and address fields.
        assertEquals("林小满", confirm.mTvShiper.getText().toString());
        assertEquals("广东省深圳市南山区科技园1号", confirm.mTvShipAdr.getText().toString());
        // The total is goods plus freight, with points shown apart: 34.9 + 8.0 = 42.90, plus 5.00
        // points.
        assertEquals("¥42.90+积分5.00", confirm.mTvCountPriceCoin.getText().toString());
        click(confirm, R.id.mBtnSubmitOrder);
        waitFor(TestApp::started);
        PaymentWayActivity pay = TestApp.next(PaymentWayActivity.class);
        // The payment screen receives the same 42.9.
        assertEquals(42.9, pay.totalPrice, 0.001);
        JSONObject order = Mall.order(0);
        // One unpaid order (state 0) keeps price, freight and coin as separate fields.
        assertEquals(me + " 0 34.9 8.0 5.0", order.getString("userId") + " " + order.getIntValue("order_state") + " " + order.getDoubleValue("all_price")
                + " " + order.getDoubleValue("all_shipment") + " " + order.getDoubleValue("all_coin"));
        // One bought, so spec 11's stock goes from 100 to 99.
        assertEquals(99, Mall.spec("11").getIntValue("sp_count"));
    }

    /** A buyer with this count of specs 11 and 31 (two shops) in the cart checks out the whole cart. */
    private static ConfirmOrderInfoActivity checkOutCart(String phone, int count) throws Exception {
        String me = Mall.buyer(phone);
        // One cart line per spec, each with its own id and the same count.
        for (String spec : new String[]{"11", "31"}) {
            TestApp.backend.store.list("carts").add(Req.map("id", TestApp.backend.store.nextId(), "userId", me, "specId", spec, "count", count, "pay_type", "1"));
        }
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        // The cart list is laid out on each poll until a 纯棉毛巾 row appears; pending work then runs
        // before everything is selected.
        waitFor(() -> Mall.texts(TestApp.layout(cart.findViewById(R.id.mExpandableListView))).contains("纯棉毛巾|"));
        TestApp.idle();
        click(cart, R.id.all_CheckBox);
        click(cart, R.id.mLGoPay);
        ConfirmOrderInfoActivity confirm = TestApp.next(ConfirmOrderInfoActivity.class);
        TestApp.settle();
        return confirm;
    }

    @Test
    public void checkingOutTheCartMakesAnOrderPerShopWithItsReductionAndEmptiesTheCart() throws Exception {
        ConfirmOrderInfoActivity confirm = checkOutCart("13800000222", 2);
        waitFor(() -> {
            // Each poll lays the list out again before reading the total.
            TestApp.layout(confirm.findViewById(R.id.mLvConfirmOrderInfoList));
            return "¥110.60+积分10.00".contentEquals(confirm.mTvCountPriceCoin.getText());
        });
        click(confirm, R.id.mBtnSubmitOrder);
        waitFor(TestApp::started);
        assertEquals(110.6, TestApp.next(PaymentWayActivity.class).totalPrice, 0.001);
        // One order per shop: 64.8 with no freight, and 39.8 with 6.0 freight. That gives 64.8 +
        // 39.8 + 6.0 = 110.6, the total paid.
        assertEquals("优选小店 64.8 0.0|邻家超市 39.8 6.0|", line(Mall.order(0)) + line(Mall.order(1)));
        // Checked-out lines are removed from the cart store.
        assertEquals(0, TestApp.backend.store.list("carts").size());
    }

    private static String line(JSONObject order) {
        return order.getString("shop_name") + " " + order.getDoubleValue("all_price") + " " + order.getDoubleValue("all_shipment") + "|";
    }

    @Test
    public void stockSoldMeanwhileOrNoAddressStopsTheOrder() throws Exception {
        Mall.buyer("13800000223");
        ConfirmOrderInfoActivity confirm = Mall.buyNow("1", "10斤");
        // Spec 12's stock is emptied after the confirmation opened, so the submit finds it short.
        Mall.spec("12").put("sp_count", 0);
        click(confirm, R.id.mBtnSubmitOrder);
        waitFor(() -> "【红富士苹果】的商品库存不足".equals(TestApp.toast()));
        // The second case removes every address, so even the 5斤 spec that is in stock is refused.
        TestApp.backend.store.list("addresses").clear();
        confirm = Mall.buyNow("1", "5斤");
        click(confirm, R.id.mBtnSubmitOrder);
        waitFor(() -> "请选择收货地址".equals(TestApp.toast()));
        // Neither attempt made an order or took stock from spec 11.
        assertEquals(0, TestApp.backend.store.list("orders").size());
        assertEquals(100, Mall.spec("11").getIntValue("sp_count"));
    }

    @Test
    public void aMessageTypedInAFooterScrolledOntoTheOtherShopIsKeptForThatShopOnly() throws Exception {
        ConfirmOrderInfoActivity confirm = checkOutCart("13800000224", 1);
        ConfirmOrderInfoAdapter adapter = (ConfirmOrderInfoAdapter) confirm.mLvConfirmOrderInfoList.getAdapter();
        // Builds the first shop's last row, its footer, from scratch. That view is then passed
        // back as the convertView for the last row overall, the second shop's footer, so a reused
        // footer is bound to the other shop.
        View footer = adapter.getView(adapter.mConfirmOrderList.get(0).size() - 1, null, confirm.mLvConfirmOrderInfoList);
        footer = adapter.getView(adapter.getCount() - 1, footer, confirm.mLvConfirmOrderInfoList);
        ((EditText) footer.findViewById(R.id.mEtBuyerMsg)).setText("请放门口");
        String second = adapter.mConfirmOrderList.get(1).getOrderTopBottom().getStoreID();
        // Messages are keyed by store ID, and only the second shop's entry holds the text.
        assertEquals("{" + second + "=请放门口}", adapter.getMap().toString());
    }
}
