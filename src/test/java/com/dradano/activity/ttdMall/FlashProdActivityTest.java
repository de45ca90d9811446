/*
 * Drives the flash-sale list through to payment with Robolectric and checks that one user gets the
 * running seckill only once a day. The buy helper takes one purchase from the list's first row to
 * submitting the order, through the product detail, the spec popup and the order confirmation. The
 * test runs buy twice on the same list screen. The first run must reach the payment screen and
 * record a seckill order in the backend store. The second must be refused by a toast and leave the
 * order count at one.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: the flash sale: the running seckill is bought at its price, once a day per user. */
@RunWith(RobolectricTestRunner.class)
public class FlashProdActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Each screen opens from the click before it, so TestApp.next is called only after the click
     * that starts that screen. The waits hold each click back until the detail's buy button and
     * specs, and then the confirmation's shipper name, have loaded. The confirmation is returned,
     * but the test only uses the screens that follow it.
     */
    private static ConfirmSecKillProductOrderDetailActivity buy(FlashProdActivity flash) throws Exception {
        TestApp.row(flash.rcvFlashProd, 0).findViewById(R.id.lL_ClickItem).performClick();
        SecKillProductDetail2Activity detail = TestApp.next(SecKillProductDetail2Activity.class);
        waitFor(() -> detail.btnNowBuy.getVisibility() == View.VISIBLE && detail.secKillProductDetailFragment.specsBeanList != null);
        click(detail, R.id.btn_NowBuy);
        Mall.popup().findViewById(R.id.mBtnConfirm).performClick();
        ConfirmSecKillProductOrderDetailActivity confirm = TestApp.next(ConfirmSecKillProductOrderDetailActivity.class);
        waitFor(() -> confirm.mTvShiper.getText().length() > 0);
        click(confirm, R.id.mBtnSubmitOrder);
        return confirm;
    }

    @Test
    public void theRunningSeckillIsBoughtAtItsPriceOnceADay() throws Exception {
        // Mall.buyer registers a payer with a pay password and a default Shenzhen address in the
        // backend store, so the order confirmation has an address to show.
        Mall.buyer("13800000251");
        FlashProdActivity flash = Robolectric.buildActivity(FlashProdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlashProdActivity.class).putExtra("sTitleName", "限时秒杀")).setup().get();
        RecyclerView list = flash.rcvFlashProd;
        // The list must show exactly one product before buying, so row 0, which buy clicks, is
        // that seckill.
        waitFor(() -> Mall.names(list).equals("蓝牙音箱|"));
        buy(flash);
        waitFor(TestApp::started);
        // The submitted order opens the payment screen with a total of 59. The stored order's
        // flag, its price and the stock of spec 41 are then joined into one string, so a failed
        // check shows all three values.
        assertEquals(59, TestApp.next(PaymentWayActivity.class).totalPrice, 0.001);
        assertEquals("1 59.0 9", Mall.order(0).getIntValue("is_seckill") + " " + Mall.order(0).getDoubleValue("all_price") + " "
                + Mall.spec("41").getIntValue("sp_count"));

        // Same user, same list, same day: the refusal toast appears and the orders store still
        // holds a single order.
        buy(flash);
        waitFor(() -> "每天只能参加一次秒杀".equals(TestApp.toast()));
        assertEquals(1, TestApp.backend.store.list("orders").size());
    }
}
