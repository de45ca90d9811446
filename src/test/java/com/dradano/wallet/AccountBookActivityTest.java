/*
 * Seeds the stub backend with one shop owned by the logged-in merchant and three collection orders
 * for it. It then walks from the shop list into the account book, and on to its records and daily
 * brief. Two orders are paid today and one is unpaid with no pay time, so every total expects the
 * unpaid one left out: 30.0 + 12.5 = 42.50 in cash and 0.0 + 2.0 = 2.00 in points. Both paid
 * orders share one pay time, and the last-collection line is expected to show R2's figures.
 */
package com.dradano.wallet;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.entity.BriefInfoBean;
import com.dradano.fragment.wallet.DailyFragment;
import com.dradano.standin.Req;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pay J16: the merchant's account book of a shop: today's collections, the last one, the records by day. */
@RunWith(RobolectricTestRunner.class)
public class AccountBookActivityTest {
    static final String PHONE = "13800000131";

    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theBookSumsTodaysCollectionsOfTheShop() throws Exception {
        String me = Wallets.login(PHONE);
        // The current instant in this pattern is the pay time of both paid orders, so they count
        // as today's.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        TestApp.backend.store.list("shops").add(Req.map("id", "601", "name", "小明面馆", "city", "深圳市", "lUserId", me,
                "iPark", 1, "iWifi", 1, "iDelivery", 1));
        JSONArray paid = TestApp.backend.store.list("recOrders");
        // Each order points at the shop through an lPlatformId equal to the shop's id, 601.
        paid.add(Req.map("sOrderNo", "R1", "iPayId", 1, "iRecType", 0, "lPlatformId", "601", "sPayerPhone", "13800000138",
                "iPayType", 0, "dMoney", 30.0, "dShopCoin", 0.0, "sStatus", "已付款", "sPayTime", now));
        paid.add(Req.map("sOrderNo", "R2", "iPayId", 2, "iRecType", 0, "lPlatformId", "601", "sPayerPhone", "13800000139",
                "iPayType", 1, "dMoney", 12.5, "dShopCoin", 2.0, "sStatus", "已付款", "sPayTime", now));
        // Unpaid and without sPayTime; if it were counted, its 99.0 would raise the cash total to
        // 141.50.
        paid.add(Req.map("sOrderNo", "R3", "iPayId", 3, "iRecType", 0, "lPlatformId", "601", "sPayerPhone", "13800000139",
                "iPayType", 0, "dMoney", 99.0, "dShopCoin", 0.0, "sStatus", "未付款"));

        ChooseShopActivity shops = Robolectric.buildActivity(ChooseShopActivity.class).setup().get();
        RecyclerView list = shops.findViewById(R.id.rv_shop);
        // Each poll idles the main looper briefly so the shop list can load and bind; one row is
        // expected because one shop is seeded.
        waitFor(() -> {
            TestApp.idleFor(20);
            return list.getChildCount() == 1;
        });
        // Clicking this area of the row opens the shop's account book.
        list.getChildAt(0).findViewById(R.id.rl_DeputyDistrictBelongs).performClick();
        AccountBookActivity book = TestApp.next(AccountBookActivity.class);
        TextView last = book.findViewById(R.id.tv_last_info);
        // Waits on the last-collection text, which appears only once the book's data has loaded;
        // the sums are read after it.
        waitFor(() -> "12.50元+2.00积分".equals(last.getText().toString()));
        assertEquals("今日收款2笔，合计", ((TextView) book.findViewById(R.id.tv_book_num)).getText().toString());
        assertEquals("42.50", ((TextView) book.findViewById(R.id.tv_book_cash)).getText().toString());
        assertEquals("2.00", ((TextView) book.findViewById(R.id.tv_book_coin)).getText().toString());

        click(book, R.id.ll_book_record);
        ReceiveMoneyRecordActivity records = TestApp.next(ReceiveMoneyRecordActivity.class);
        // The record list must become visible and hold at least one item.
        waitFor(() -> records.mRv.getVisibility() == View.VISIBLE && records.mRv.getAdapter().getItemCount() > 0);

        click(book, R.id.ll_book_bulletin);
        TestApp.next(BriefActivity.class);
        // DailyFragment is reached through its static mDailyFragment; its single brief item must
        // be today's, with the two paid orders and their 42.5 sum.
        waitFor(() -> DailyFragment.mDailyFragment.mBaseBridfAdapter != null && DailyFragment.mDailyFragment.mBaseBridfAdapter.getData().size() == 1);
        BriefInfoBean today = (BriefInfoBean) DailyFragment.mDailyFragment.mBaseBridfAdapter.getData().get(0);
        assertEquals(2, today.getIRecCount());
        assertEquals(42.5, today.getdTotalRecMoney(), 0.001);
    }
}
