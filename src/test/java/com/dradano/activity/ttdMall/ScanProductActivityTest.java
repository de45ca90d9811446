/*
 * Robolectric tests of what ScanProductActivity does with a decoded code. scan builds the screen,
 * passes the text straight to SuccessResult without the camera, then idles so the resulting
 * navigation or request starts. Each test checks which activity opens, and for lottery codes also
 * the order and the wallet.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.FormRechargeActivity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdPersonal.Personal;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: what a scanned code opens: a shared product, or a lottery product ordered, paid and handed over on site. */
@RunWith(RobolectricTestRunner.class)
public class ScanProductActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    private static ScanProductActivity scan(String code) {
        Personal.grant();
        ScanProductActivity scan = Robolectric.buildActivity(ScanProductActivity.class).setup().get();
        scan.SuccessResult(code);
        TestApp.idle();
        return scan;
    }

    @Test
    public void aLotteryCodeIsOrderedPaidAndHandedOverOnSite() throws Exception {
        Mall.buyer("13800000281", "dMoney", 20);
        // A JSON code with lottery 1 for product P7 leads straight to payment.
        scan("{\"product_mark_id\":\"P7\",\"lottery\":\"1\"}");
        waitFor(TestApp::started);
        PaymentWayActivity pay = TestApp.next(PaymentWayActivity.class);
        TestApp.idle();
        click(pay, R.id.mBtnNowPay);
        Wallets.pay("123456");
        // Paying moves the order to 2 with shipment 现场领取 and 0.0 freight. dMoney falls from 20 to
        // 10.1, so 9.9 was paid.
        waitFor(() -> Mall.order(0).getIntValue("order_state") == 2);
        assertEquals("现场领取 0.0 10.1", Mall.order(0).getString("shipment_name") + " " + Mall.order(0).getDoubleValue("all_shipment") + " "
                + Wallets.balance("13800000281", "dMoney"));
    }

    @Test
    public void aSharedProductLinkOpensItsDetailAndOtherCodesAreInvalid() throws Exception {
        Wallets.login("13800000282");
        // For a share link, its product_mark_id becomes the ProductId extra of the product detail.
        scan("http://appbs.mall.example:8080/appbs/share/share.html?lrefereeId=1&refuserid=2&product_mark_id=P2&type=0");
        assertEquals("P2", TestApp.next(ProductDetailInfo2Activity.class).getIntent().getStringExtra("ProductId"));
        // The same lottery JSON for P2, which is not a lottery product, ends on ScanResultActivity
        // with a toast, and plain text also ends there.
        scan("{\"product_mark_id\":\"P2\",\"lottery\":\"1\"}");
        waitFor(TestApp::started);
        TestApp.next(ScanResultActivity.class);
        assertEquals("该商品不是抽奖商品", TestApp.toast());
        scan("hello");
        TestApp.next(ScanResultActivity.class);
    }

    @Test
    public void aDeclarationCodeTakesWhoHoldsNoFansWalletToTheRechargeForm() throws Exception {
        Wallets.login("13800000283");
        // The text after TTDDeclaration: is passed on as the id extra of FormRechargeActivity.
        scan("TTDDeclaration:42");
        waitFor(TestApp::started);
        assertEquals("42", TestApp.next(FormRechargeActivity.class).getIntent().getStringExtra("id"));
    }
}
