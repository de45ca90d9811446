/*
 * Drives the coupon screens end to end under Robolectric against the store that TestApp's backend
 * exposes. It covers buying a market coupon through the detail, order and wallet payment screens,
 * listing the buyer's coupons by state, asking for and cancelling a refund, reviewing a verified
 * code, and paging the all-coupons tab. The helpers order, states and coupons write couponOrders
 * rows directly and read code states back, so most tests skip the purchase flow. Screens are taken
 * one by one with TestApp.next, in the order the app starts them, after waitFor lets the
 * asynchronous loads finish.
 */
package com.dradano.payHome.activity;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.text;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPay.BusinessMarketingActivity;
import com.dradano.payHome.bean.CouponBean;
import com.dradano.payHome.fragment.AllCouponFragment;
import com.dradano.wallet.Wallets;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J4 and J5: buying a coupon of the market with the wallet, and the buyer's coupons (codes, refund, review). */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /**
     * Phone number that the wallet and login helpers key the buyer on; every test here works with
     * this one buyer.
     */
    static final String BUYER = "13800000051";

    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aCouponOfTheMarketIsBoughtWithBalanceAndPointsAndGivesItsCodes() throws Exception {
        // Funds the buyer with 100 cash and 20 points, so the final checks read the two debits as
        // 100 - 78 = 22 and 20 - 10 = 10.
        Wallets.payer(BUYER, "dMoney", 100, "dShopCoin", 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessMarketingActivity.class).putExtra("town", "深圳")
                .putExtra("area", "南山区").putExtra("gpsLat", 22.54).putExtra("gpsLon", 113.95);
        // The market is launched with a town, an area and a GPS position, and its list must load
        // exactly one coupon before the first row is opened.
        BusinessMarketingActivity market = Robolectric.buildActivity(BusinessMarketingActivity.class, intent).setup().get();
        RecyclerView list = market.findViewById(R.id.recyerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Calls the item handler directly instead of clicking a row, then takes the detail screen
        // that it started.
        market.OnMyItemClick(0);
        CouponDetailsActivity detail = TestApp.next(CouponDetailsActivity.class);
        waitFor(() -> text(detail, R.id.product_name_tv).equals("双人下午茶套餐"));
        assertEquals("¥39.00", text(detail, R.id.product_money_tv));
        click(detail, R.id.payment_shop_detail_rl);
        // The buy row starts the order screen asynchronously, so the test waits for a start before
        // taking that screen.
        waitFor(TestApp::started);
        CreateOrderActivity create = TestApp.next(CreateOrderActivity.class);
        // Raising the count from 1 to 2 doubles both parts of the price: 2 × 39.00 = 78.00 cash
        // and 2 × 5.00 = 10.00 points.
        click(create, R.id.mBtnAddNum);
        assertEquals("¥78.00+通用积分10.00", text(create, R.id.tv_order_money));
        create.okSend(null);
        PayOrderActivity pay = TestApp.next(PayOrderActivity.class);
        click(pay, R.id.bt_payorder_pay);
        // Enters the pay password; the result arrives asynchronously, hence the wait before the
        // success screen is taken.
        Wallets.pay("123456");
        waitFor(TestApp::started);
        CouponPaySucceed done = TestApp.next(CouponPaySucceed.class);
        // One code is listed for each coupon bought, so two here.
        assertEquals(2, ((RecyclerView) done.findViewById(R.id.rv_pay_succeed_list)).getAdapter().getItemCount());
        assertEquals(22, Wallets.balance(BUYER, "dMoney"), 0.001);
        assertEquals(10, Wallets.balance(BUYER, "dShopCoin"), 0.001);
    }

    /** A paid coupon order of the user on the stand-in (as the Order route leaves it): coupon 1, one code per state. */
    static JSONObject order(String userId, String orderNo, int... states) {
        // Codes are numbered from 1, so two states give the codes 100000000001 and 100000000002,
        // carrying those states in order.
        JSONArray codes = new JSONArray();
        for (int i = 0; i < states.length; i++) {
            JSONObject code = new JSONObject();
            code.put("code", "10000000000" + (i + 1));
            code.put("state", states[i]);
            codes.add(code);
        }
        JSONObject order = new JSONObject();
        order.put("orderNo", orderNo);
        order.put("lUserId", userId);
        order.put("idProduct", "1");
        order.put("idPlatform", "1");
        // The count follows the number of codes, while price and coin are per coupon, so two codes
        // mean 78.00 cash and 10.00 points on the info screen.
        order.put("num", states.length);
        order.put("price", 39.0);
        order.put("coin", 5.0);
        order.put("field", "dMoney");
        order.put("payTime", "2024-05-01 10:00:00");
        order.put("codes", codes);
        // The same object that goes into the couponOrders list is returned, so states can later
        // read the changes the app's requests made to its codes.
        TestApp.backend.store.list("couponOrders").add(order);
        return order;
    }

    /**
     * Reads the state of each code in order, for example [3, 1] after the first of two usable
     * codes is put up for refund.
     */
    static List<Integer> states(JSONObject order) {
        List<Integer> states = new ArrayList<>();
        for (Object code : order.getJSONArray("codes")) {
            states.add(((JSONObject) code).getIntValue("state"));
        }
        return states;
    }

    /**
     * Confirms every showing dialog that has a btn_Yes button, then lets TestApp run the pending
     * work so that the confirmed request's effects land before the next check.
     */
    static void yes() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_Yes) != null) {
                dialog.findViewById(R.id.btn_Yes).performClick();
            }
        }
        TestApp.idle();
    }

    @Test
    public void myCouponsShowTheCodesAndACodeIsRefundedOnRequestUntilTheRequestIsCancelled() throws Exception {
        // One paid order with two usable codes (state 1) for the logged-in buyer.
        JSONObject order = order(Wallets.login(BUYER), "C1", 1, 1);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView all = coupons.allCouponFragment.recyclerView;
        waitFor(() -> CouponManageTest.rows(all));
        // Both codes of the order make up a single entry in the adapter data.
        assertEquals(1, coupons.allCouponFragment.couponAdapter.getData().size());
        assertEquals("可使用", ((TextView) all.getChildAt(0).findViewById(R.id.coupon_state_tv)).getText().toString());
        all.getChildAt(0).findViewById(R.id.coupon_item_ll).performClick();
        CouponInfoActivity info = TestApp.next(CouponInfoActivity.class);
        waitFor(() -> ((RecyclerView) info.findViewById(R.id.rv_coupon)).getAdapter() != null);
        assertEquals("退款", text(info, R.id.mBtn));
        // TestApp.layout lays out the code list so that its first row's paid text can be read; the
        // text shows the order total, 2 × 39.00 and 2 × 5.00.
        View paid = TestApp.layout(info.findViewById(R.id.rv_coupon)).findViewById(R.id.tv_coupon_item_payNum);
        assertEquals("¥78.00+积分10.00", ((TextView) paid).getText().toString());
        click(info, R.id.mBtn);
        DrawbackActivity refund = TestApp.next(DrawbackActivity.class);
        // Choosing one of the two codes sets the refund to a single coupon's price, 39.00.
        refund.mVerificationRv.getChildAt(0).findViewById(R.id.rl_code_item).performClick();
        assertEquals("¥39.00", refund.mTvkCash.getText().toString());
        TestApp.type(refund, R.id.content_et, "计划有变");
        refund.submit(null);
        yes();
        waitFor(TestApp::started);
        assertEquals("申请退款成功", TestApp.toast());
        // Only the chosen first code moves from state 1 to 3; the other code stays usable.
        assertEquals("[3, 1]", states(order).toString());

        // Reopens the same order as one that is being refunded (state 3), so that the request can
        // be cancelled.
        Intent refunding = new Intent(RuntimeEnvironment.getApplication(), CouponInfoActivity.class).putExtra("orderNo", "C1")
                .putExtra("isperson", "0").putExtra("state", 3);
        CouponInfoActivity asked = Robolectric.buildActivity(CouponInfoActivity.class, refunding).setup().get();
        waitFor(() -> ((RecyclerView) asked.findViewById(R.id.rv_coupon)).getAdapter() != null);
        asked.repealRefund();
        yes();
        waitFor(asked::isFinishing);
        assertEquals("撤销成功", TestApp.toast());
        // Cancelling the request returns the code to state 1.
        assertEquals("[1, 1]", states(order).toString());
    }

    @Test
    public void aSoldOutCouponOrTooFewPointsOrAWrongPasswordBuyNothing() throws Exception {
        // Only cash is funded at first, so the first payment attempt fails on points; after the
        // points are added, the password is the only cause left.
        Wallets.payer(BUYER, "dMoney", 100);
        // Sets coupon 2's stock to zero, so its buy row answers with the sold-out toast and opens
        // nothing.
        TestApp.backend.store.find("coupons", "id", "2").put("stock", 0);
        Intent soldOut = new Intent(RuntimeEnvironment.getApplication(), CouponDetailsActivity.class).putExtra("idProduct", "2")
                .putExtra("idPlatform", "2");
        CouponDetailsActivity detail = Robolectric.buildActivity(CouponDetailsActivity.class, soldOut).setup().get();
        waitFor(() -> text(detail, R.id.product_name_tv).equals("50元代金券"));
        click(detail, R.id.payment_shop_detail_rl);
        waitFor(() -> "该商品已售罄".equals(TestApp.toast()));

        // The payment screen is opened straight from an intent for one coupon at 39.00 cash plus
        // 5.00 points.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("money", "¥39.00+通用积分5.00")
                .putExtra("num", "1").putExtra("idProduct", "1").putExtra("idPlatform", "1").putExtra("coinType", 0);
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, order).setup().get();
        click(pay, R.id.bt_payorder_pay);
        Wallets.pay("123456");
        waitFor(() -> "积分不足".equals(TestApp.toast()));
        // Twenty points cover the 5 needed, so the next attempt can fail only on the wrong
        // password 111111.
        Wallets.fund(BUYER, "123456", "dShopCoin", 20);
        click(pay, R.id.bt_payorder_pay);
        Wallets.pay("111111");
        waitFor(() -> "支付密码错误".equals(TestApp.toast()));
        // None of the three failures moves money or creates an order.
        assertEquals(100, Wallets.balance(BUYER, "dMoney"), 0.001);
        assertEquals(20, Wallets.balance(BUYER, "dShopCoin"), 0.001);
        assertTrue(TestApp.backend.store.list("couponOrders").isEmpty());
    }

    @Test
    public void thePhoneRowOfACouponWhoseDetailDidNotLoadOpensNothing() throws Exception {
        // The phone permission is granted, so the row's lack of response can't come from a missing
        // permission; stopping the backend keeps the detail from loading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestApp.backend.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailsActivity.class).putExtra("idProduct", "1")
                .putExtra("idPlatform", "1");
        CouponDetailsActivity detail = Robolectric.buildActivity(CouponDetailsActivity.class, intent).setup().get();
        TestApp.settle();
        click(detail, R.id.rL_PhoneNum);
        // No dialog is shown and the screen stays open.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aVerifiedCouponAwaitsReviewAndTheReviewCompletesItAndShowsOnTheCoupon() throws Exception {
        // An order with one code in state 2, opened on the tab that itemState 2 selects.
        JSONObject order = order(Wallets.login(BUYER), "C3", 2);
        Intent stay = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("itemState", 2);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, stay).setup().get();
        RecyclerView list = coupons.stayCouponFragment.recyclerView;
        waitFor(() -> CouponManageTest.rows(list));
        assertEquals("待评价", ((TextView) list.getChildAt(0).findViewById(R.id.coupon_state_tv)).getText().toString());
        list.getChildAt(0).findViewById(R.id.coupon_item_ll).performClick();
        CouponAppraiseActivity review = TestApp.next(CouponAppraiseActivity.class);
        TestApp.type(review, R.id.content_et, "下午茶很棒");
        review.sendIssue(null);
        waitFor(review::isFinishing);
        // Sending the review moves the code from state 2 to 8.
        assertEquals("[8]", states(order).toString());
        // The review list of coupon 1 must then hold the sent text as its first item.
        Intent reviews = new Intent(RuntimeEnvironment.getApplication(), CouponEvaluateActivity.class).putExtra("idPlatformss", "1")
                .putExtra("idProduct", "1");
        CouponEvaluateActivity all = Robolectric.buildActivity(CouponEvaluateActivity.class, reviews).setup().get();
        RecyclerView shown = all.findViewById(R.id.coupon_evaluate_rl);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0);
        assertEquals("下午茶很棒", ((com.dradano.payHome.adapter.EvaluateDetailAdapter) shown.getAdapter()).getItem(0).getSContent());
    }

    @Test
    public void aRedeemedCouponShowsItsOwnStateInTheList() throws Exception {
        // A code in state 6 must show its own state label and the reorder action in the list.
        order(Wallets.login(BUYER), "C6", 6);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView all = coupons.allCouponFragment.recyclerView;
        waitFor(() -> CouponManageTest.rows(all));
        assertEquals("已验证", ((TextView) all.getChildAt(0).findViewById(R.id.coupon_state_tv)).getText().toString());
        assertEquals("再来一单", ((TextView) all.getChildAt(0).findViewById(R.id.coupon_send_tv)).getText().toString());
    }

    /** The buyer's coupons "全部" tab over n orders of one usable code each, its first page (20) shown. */
    static CouponActivity coupons(int n) throws Exception {
        // Creates orders C1 to Cn with one usable code each; the wait ends only when exactly 20
        // are loaded, so with n below 20 its condition is never met.
        String user = Wallets.login(BUYER);
        for (int i = 1; i <= n; i++) {
            order(user, "C" + i, 1);
        }
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        waitFor(() -> coupons.allCouponFragment.couponAdapter.getData().size() == 20);
        return coupons;
    }

    @Test
    public void theCouponsLoadedPageByPageShowEachOnceWhenTheTabIsShownAgain() throws Exception {
        CouponActivity coupons = coupons(21);
        AllCouponFragment all = coupons.allCouponFragment;
        // Reaching row 20 asks for the second page, which brings the one remaining order and makes
        // the count 21.
        TestApp.row(all.recyclerView, 20);
        waitFor(() -> all.couponAdapter.getData().size() == 21);
        // Switching to the next tab and back reloads this tab; the wait ends once the count leaves
        // 21.
        coupons.viewPager.setCurrentItem(1);
        coupons.viewPager.setCurrentItem(0);
        waitFor(() -> all.couponAdapter.getData().size() != 21);
        HashSet<String> shown = new HashSet<>();
        for (CouponBean coupon : all.couponAdapter.getData()) {
            shown.add(coupon.getOrderNo());
        }
        // Equal sizes mean that no order number is listed twice.
        assertEquals(all.couponAdapter.getData().size(), shown.size());
    }

    @Test
    public void aPageOfCouponsThatFailsToLoadLeavesTheLoadedOnesShownAndOffersARetry() throws Exception {
        CouponActivity coupons = coupons(21);
        AllCouponFragment all = coupons.allCouponFragment;
        // Stopping the backend after the first page makes the second page's request fail.
        TestApp.backend.stop();
        TestApp.row(all.recyclerView, 20);
        waitFor(() -> "网络请求失败！".equals(TestApp.toast()));
        assertEquals(View.VISIBLE, all.recyclerView.getVisibility());
        assertEquals(20, all.couponAdapter.getData().size());
        // Row 20, just past the 20 loaded rows, holds the retry footer.
        assertEquals("加载失败，点击重试", ((TextView) TestApp.row(all.recyclerView, 20)).getText().toString());
    }
}
