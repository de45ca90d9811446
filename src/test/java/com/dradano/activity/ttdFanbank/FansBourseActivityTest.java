/*
 * Drives the fans bourse screens under Robolectric against the backend store. Each test seeds
 * fans, BC accounts or fansOrders records through Fans and backend.store, opens a screen with
 * iType 2, and works it through clicks, popups and the pay password. It then checks both what the
 * screen shows and what the store now holds. The two helpers carry the shared steps: share opens a
 * share's info screen and returns once its trade button is ready, and trade fills the lots popup
 * that a buy or sell button opened and then enters the pin.
 */
package com.dradano.activity.ttdFanbank;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.next;
import static com.dradano.TestApp.toast;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static com.dradano.TestApp.popup;
import static com.dradano.TestApp.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdFanbank.entity.PurchaseBean;
import com.dradano.activity.ttdFanbank.fragment.BaseDetailFragment;
import com.dradano.activity.ttdFanbank.fragment.OverDetailFragment;
import com.dradano.activity.ttdFanbank.fragment.SellDetailFragment;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: the fans bourse: the trade list, buying and selling fans shares, orders and closing records. */
@RunWith(RobolectricTestRunner.class)
public class FansBourseActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /** Lots typed in the open buy or sell popup, confirmed, then the pay password. */
    private static void trade(String lots, String pin) throws InterruptedException {
        // Waits for a showing popup that has the confirm button, so the lots go into the lots
        // popup and not into a popup left from an earlier step.
        waitFor(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.mBtnConfirm) != null);
        View lotsPopup = popup().getContentView();
        ((TextView) lotsPopup.findViewById(R.id.mTvNumber)).setText(lots);
        lotsPopup.findViewById(R.id.mBtnConfirm).performClick();
        // Runs the confirm's pending work before the pin is entered, so popup() is read only after
        // the confirm has had its effect.
        TestApp.idle();
        Wallets.pin(popup().getContentView(), pin);
    }

    /**
     * Returns once the trade button is visible with a label contained in 买入转让. That covers 买入,
     * shown on another holder's share, and 转让, shown on one's own, as the tests below assert.
     */
    private static FansInfoActivity share(String id, String name) throws InterruptedException {
        Intent intent = new Intent().putExtra("iType", 2).putExtra("ctype", 1).putExtra("sName", name).putExtra("sId", id);
        FansInfoActivity screen = Robolectric.buildActivity(FansInfoActivity.class, intent).setup().get();
        TestApp.settle();
        waitFor(() -> "买入转让".contains(screen.btnSellOut.getText()) && screen.btnSellOut.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void aBuyFromTheTradeListMovesFansAndMoneyAndIsRecorded() throws Exception {
        // The id that Wallets.payer returns is the key for this user's fans and BC records.
        String me = Wallets.payer("13800000111");
        // The buyer starts with no cash, 100 in c1 and 50 in c2.
        Fans.bc(me, 0, 100, 50);
        FansBourseActivity bourse = Robolectric.buildActivity(FansBourseActivity.class, new Intent().putExtra("iType", 2)).setup().get();
        click(bourse, R.id.lL_fans_trade);
        // The seeded trade list holds one offer, of two lots.
        waitFor(() -> bourse.mFansDealFragment.mDealAdapter.getData().size() == 1);
        View offer = row(bourse.mFansDealFragment.mRvDeal, 0);
        assertEquals("2", ((TextView) offer.findViewById(R.id.tv_deal_item_handnum)).getText().toString());
        offer.findViewById(R.id.bt_deal_item_buy).performClick();
        trade("1", "123456");
        waitFor(TestApp::started);
        next(SuccessfulTradeActivity.class);

        // One lot moves ten fans to the buyer and takes 12 from c1 (100 to 88) and 3 from c2 (50
        // to 47). It also credits 12 to the seller's c0.
        assertEquals(10, Fans.fansOf(me));
        assertEquals(88, Fans.bc(me).getDoubleValue("c1"), 0.001);
        assertEquals(47, Fans.bc(me).getDoubleValue("c2"), 0.001);
        assertEquals(12, Fans.bc(Fans.SELLER).getDoubleValue("c0"), 0.001);
        // With isGedai 2 the closing records list this buy as its only record, of one lot.
        AllClosingRecordActivity records = Robolectric.buildActivity(AllClosingRecordActivity.class, new Intent().putExtra("isGedai", 2)).setup().get();
        waitFor(() -> records.arrayList.size() == 1);
        assertEquals("1手", ((TextView) row(records.recyclerView, 0).findViewById(R.id.tv_record_lots)).getText().toString());
    }

    @Test
    public void sellingMoreLotsThanHeldOrWithAWrongPasswordIsRefused() throws Exception {
        String me = Wallets.payer("13800000112");
        // Ten fans make one lot, going by the ten fans a lot seen in the buy test, so a single
        // sale uses up the holding.
        Fans.giveFans(me, 10);
        FansInfoActivity mine = share(me, "我的粉丝");
        assertEquals("转让", mine.btnSellOut.getText().toString());
        mine.btnSellOut.performClick();
        // The wrong pin is refused first; the same button then sells the lot with the right pin.
        trade("1", "654321");
        waitFor(() -> "支付密码错误".equals(toast()));

        mine.btnSellOut.performClick();
        trade("1", "123456");
        waitFor(TestApp::started);
        next(SuccessfulTradeActivity.class);
        // The second sale goes straight to sell(), past the popup, so only the held-lots check is
        // left to refuse it.
        PurchaseBean again = new PurchaseBean();
        again.setId(me);
        again.setiType(2);
        again.setiLots(1);
        again.setsPassWord("123456");
        mine.sell(again);
        waitFor(() -> "可转让手数不足".equals(toast()));
        // The order still holds only the first lot: the refused sale added none.
        assertEquals(1, backend.store.find("fansOrders", "lIdSell", me).getIntValue("iLots"));
    }

    @Test
    public void aBuyBeyondTheBalanceOrTheLotsOnSaleIsRefused() throws Exception {
        String me = Wallets.payer("13800000113");
        // With 20 in c1, the first attempt at two lots is refused on the balance.
        Fans.bc(me, 0, 20, 50);
        FansInfoActivity seller = share(Fans.SELLER, "林小满");
        assertEquals("买入", seller.btnSellOut.getText().toString());
        seller.btnSellOut.performClick();
        trade("2", "123456");
        waitFor(() -> "余额不足".equals(toast()));

        // Once c1 is raised to 100, three lots can only be refused because fewer are on sale (the
        // offer in the buy test has two).
        Fans.bc(me).put("c1", 100);
        PurchaseBean tooMany = new PurchaseBean();
        tooMany.setId(Fans.SELLER);
        tooMany.setiLots(3);
        tooMany.setsPassWord("123456");
        tooMany.setiPayType(22);
        seller.buy(tooMany);
        waitFor(() -> "可买手数不足".equals(toast()));
        // Neither refusal moved fans to the buyer or took money from c1.
        assertEquals(0, Fans.fansOf(me));
        assertEquals(100, Fans.bc(me).getDoubleValue("c1"), 0.001);
    }

    @Test
    public void aShareThatIsNotFoundOffersNoTrade() throws Exception {
        Wallets.payer("13800000115");
        // 999999 matches no seeded share.
        Intent intent = new Intent().putExtra("iType", 2).putExtra("ctype", 1).putExtra("sName", "无此股").putExtra("sId", "999999");
        FansInfoActivity screen = Robolectric.buildActivity(FansInfoActivity.class, intent).setup().get();
        waitFor(() -> "该粉丝股不存在".equals(toast()));
        // With no share found, the trade button stays hidden.
        assertEquals(View.GONE, screen.btnSellOut.getVisibility());
    }

    @Test
    public void anOpenSellOrderIsListedInMyOrdersAndCanBeCancelled() throws Exception {
        String me = Wallets.payer("13800000114");
        Fans.giveFans(me, 20);
        // An open sell order (iState 0) of one lot by this user, with no lots over.
        backend.store.list("fansOrders").add(Req.map("sOrderNo", "S1", "Id", me, "iType", 2, "lUserId", me, "lIdSell", me,
                "sNameSell", "我的粉丝", "iLots", 1, "iLotsOver", 0, "iState", 0, "sAddTime", "2024-05-02 10:00:00", "sEndTime", ""));
        FansBourseActivity bourse = Robolectric.buildActivity(FansBourseActivity.class, new Intent().putExtra("iType", 2)).setup().get();
        click(bourse, R.id.lL_fans_order);
        BaseDetailFragment selling = SellDetailFragment.getInstance();
        // The fragment's adapter may not exist yet when the tab opens, so the wait tests it for
        // null before counting rows.
        waitFor(() -> selling.mOrderDetailAdapter != null && selling.mOrderDetailAdapter.getData().size() == 1);
        // 20 fans make two lots and one is already in the order, which leaves one to sell.
        assertEquals(1, selling.mOrderDetailAdapter.getData().get(0).getiCanSellLots());
        row(selling.mRvSellDetail, 0).findViewById(R.id.ll_merchant_item).performClick();
        OrderInfoActivity order = next(OrderInfoActivity.class);
        click(order, R.id.bt_orderinfo_cancle);
        Wallets.pin(popup().getContentView(), "123456");
        waitFor(TestApp::started);
        next(cancelOrderActivity.class);
        // Cancelling with the pin moves the order's iState from 0 to 1.
        assertEquals(1, backend.store.find("fansOrders", "sOrderNo", "S1").getIntValue("iState"));

        click(bourse, R.id.lL_fans_price);
        waitFor(() -> "暂无数据".equals(toast()));
    }

    @Test
    public void eachSaleFromAnOpenOrderAddsItsLotsToTheOrder() throws Exception {
        String me = Wallets.payer("13800000116");
        Fans.giveFans(me, 20);
        for (int i = 0; i < 10; i++) {
            // The 20 given plus these 10 make 30 fans, enough for the order to grow to three lots.
            backend.store.list("fans").add(Req.map("Id", me, "iType", 2, "lUserId", "80020" + i, "sNickName", "粉丝" + i));
        }
        backend.store.list("fansOrders").add(Req.map("sOrderNo", "S1", "Id", me, "iType", 2, "lUserId", me, "lIdSell", me,
                "sNameSell", "我的粉丝", "iLots", 1, "iLotsOver", 0, "iState", 0, "sAddTime", "2024-05-02 10:00:00", "sEndTime", ""));
        FansBourseActivity bourse = Robolectric.buildActivity(FansBourseActivity.class, new Intent().putExtra("iType", 2)).setup().get();
        click(bourse, R.id.lL_fans_order);
        BaseDetailFragment selling = SellDetailFragment.getInstance();
        waitFor(() -> selling.mOrderDetailAdapter != null && selling.mOrderDetailAdapter.getData().size() == 1);
        row(selling.mRvSellDetail, 0).findViewById(R.id.ll_merchant_item).performClick();
        OrderInfoActivity order = next(OrderInfoActivity.class);
        // Each pass sells one more lot from the order screen. The expected label is the order's
        // lot count after that sale: 1 to 2, then 2 to 3.
        for (String lots : new String[] {"2", "3"}) {
            click(order, R.id.bt_orderinfo_sure);
            trade("1", "123456");
            waitFor(TestApp::started);
            SuccessfulTradeActivity done = next(SuccessfulTradeActivity.class);
            click(done, R.id.bt_orderinfo_sure);
            // Back on the order screen, the lot count must already show the sale just made.
            TestApp.returnTo(order, done);
            assertEquals(lots, order.mTvHandnum.getText().toString());
        }
        // The store agrees with the screen: three lots in the order.
        assertEquals(3, backend.store.find("fansOrders", "sOrderNo", "S1").getIntValue("iLots"));
    }

    @Test
    public void theFinishedOrdersPageOnWithoutSkippingAny() throws Exception {
        String me = Wallets.payer("13800000117");
        // Twelve finished orders (iState 2, every lot over), D1 to D12.
        for (int i = 1; i <= 12; i++) {
            backend.store.list("fansOrders").add(Req.map("sOrderNo", "D" + i, "Id", Fans.SELLER, "iType", 2, "lUserId", me, "lIdSell", Fans.SELLER,
                    "sNameSell", "林小满", "iLots", 1, "iLotsOver", 1, "iState", 2, "sAddTime", "2024-05-02 10:00:00", "sEndTime", ""));
        }
        FansBourseActivity bourse = Robolectric.buildActivity(FansBourseActivity.class, new Intent().putExtra("iType", 2)).setup().get();
        click(bourse, R.id.lL_fans_order);
        // Page 1 of the order pager is the finished list.
        bourse.mFansOrderFragment.mLvpFansorder.setCurrentItem(1);
        BaseDetailFragment finished = OverDetailFragment.getInstance();
        // The first load brings ten of the twelve.
        waitFor(() -> finished.mOrderDetailAdapter != null && finished.mOrderDetailAdapter.getData().size() == 10);
        // row() brings the first row into being; the wait then expects the remaining two orders to
        // be appended.
        row(finished.mRvSellDetail, 0);
        waitFor(() -> finished.mOrderDetailAdapter.getData().size() == 12);
        // D11 at index 10 shows that the second page starts right after D10, with none skipped.
        assertEquals("D11", finished.mOrderDetailAdapter.getData().get(10).getSOrderNo());
    }

    @Test
    public void theMarketQuotesAndASearchFindTheSharesOnSale() throws Exception {
        Wallets.payer("13800000115");
        FansBourseActivity bourse = Robolectric.buildActivity(FansBourseActivity.class, new Intent().putExtra("iType", 2)).setup().get();
        click(bourse, R.id.lL_fans_price);
        bourse.quotationFragment.rl_all.performClick();
        // Tapping rl_all loads every quote, and one share is quoted.
        waitFor(() -> bourse.quotationFragment.quotaionMyAdapter.getData().size() == 1);
        View quote = row(bourse.quotationFragment.rv_quotation, 0);
        assertEquals("1.50", ((TextView) quote.findViewById(R.id.tv_quotation_price)).getText().toString());
        assertEquals("+7.14%", ((TextView) quote.findViewById(R.id.tv_quotation_change)).getText().toString());

        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class, new Intent().putExtra("iType", 2)).setup().get();
        type(search, R.id.et_searchinfo, "小满");
        search.btn_search(null);
        RecyclerView found = search.findViewById(R.id.recyerview);
        // Searching 小满 gives two results, and the first opens the seeded seller's share by its id.
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        row(found, 0).performClick();
        assertEquals(Fans.SELLER, next(FansInfoActivity.class).getIntent().getStringExtra("sId"));
    }
}
