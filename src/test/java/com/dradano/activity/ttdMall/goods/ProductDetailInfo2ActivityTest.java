/*
 * Tests a product's detail screen and its spec popup, which sets the chosen spec's price, points
 * and stock, resets a cleared quantity, and puts a spec in the cart up to its stock. It also
 * covers the free combination offer, from the promotions popup through the spec choices to the
 * order confirmation totals, and sharing a product picture. The tests act only through views and
 * the helpers of TestApp, Mall and Wallets. The cart test reads the cart lines that the backend
 * store holds.
 */
package com.dradano.activity.ttdMall.goods;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ShareDialog;
import com.dradano.activity.ttdMall.ConfirmOrderInfoActivity;
import com.dradano.activity.ttdMall.FreeCombinationProductActivity;
import com.dradano.activity.ttdMall.Mall;
import com.dradano.activity.ttdMall.goods.fragment.ProductDetailFragment;
import com.dradano.adapter.ttdMall.ListConditionAdapter;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J6 and J7: a product's detail, choosing a spec, adding it to the cart; its free combination offer. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailInfo2ActivityTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * TestApp rule.
     */
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theDetailShowsPriceAndFreightAndAChosenSpecShowsItsPriceAndStock() throws Exception {
        Wallets.login("13800000201");
        // The fragment's views are read directly, and the popup is reached through Mall.popup()
        // each time it is needed, not kept in a variable.
        ProductDetailFragment detail = Mall.detail("1").productDetailFragment;
        assertTrue(detail.tV_ProductName.getText().toString().endsWith("红富士苹果"));
        assertEquals("¥39.90", detail.tV_ProductPrice.getText().toString());
        assertEquals("购买，送2.00积分", detail.tvPriceCash.getText().toString());
        assertEquals("运费:¥8.00起", detail.tV_Freight.getText().toString());
        assertEquals("广东省 - 深圳市", detail.tV_Address.getText().toString());
        // Opens the spec popup; the price, stock and quantity checks that follow all act on views
        // inside it.
        detail.rL_ProductAttribute.performClick();
        TestApp.tap(Mall.popup(), "10斤");
        // The 10斤 spec shows a cash price with points added, where the plain detail showed only
        // the cash price of ¥39.90.
        assertEquals("¥64.90+积分8.00", ((TextView) Mall.popup().findViewById(R.id.mTvProductPriceCoin)).getText().toString());
        // This spec's stock is 2, the same limit the cart test later runs into.
        assertEquals("2", ((TextView) Mall.popup().findViewById(R.id.mTvInventory)).getText().toString());
        Mall.popup().findViewById(R.id.mBtnConfirm).performClick();
        // Confirming copies the chosen spec's name back to the detail screen with the 已选 prefix.
        assertEquals("已选：10斤", detail.tV_ProductAttribute.getText().toString());
    }

    @Test
    public void theChosenSpecKeepsItsPointsWhenCashIsChosenAgain() throws Exception {
        Wallets.login("13800000206");
        Mall.detail("1").productDetailFragment.rL_ProductAttribute.performClick();
        TestApp.tap(Mall.popup(), "10斤");
        // Switches to the second pay type and then back to the first; the assertion expects the
        // spec's price with points to come back unchanged, not reset to the plain price.
        Mall.popup().findViewById(R.id.rb_pay_type_2).performClick();
        Mall.popup().findViewById(R.id.rb_pay_type_1).performClick();
        assertEquals("¥64.90+积分8.00", ((TextView) Mall.popup().findViewById(R.id.mTvProductPriceCoin)).getText().toString());
    }

    @Test
    public void aClearedQuantityIsSetBackToOneByTheMinusAndPlusButtons() throws Exception {
        Wallets.login("13800000205");
        Mall.detail("1").productDetailFragment.rL_ProductAttribute.performClick();
        EditText number = Mall.popup().findViewById(R.id.mEtNumber);
        // An empty quantity is the edge case here: both the minus and the plus button are expected
        // to turn it into 1, not 0 or 2.
        number.setText("");
        Mall.popup().findViewById(R.id.mBtnReduceNum).performClick();
        assertEquals("1", number.getText().toString());
        number.setText("");
        Mall.popup().findViewById(R.id.mBtnAddNum).performClick();
        assertEquals("1", number.getText().toString());
    }

    @Test
    public void theChosenSpecGoesToTheCartUntilTheStockRunsOut() throws Exception {
        // The detail is opened while no one is logged in; pressing join-cart comes first, and the
        // login through Mall.loginFrom happens from that screen before the spec popup is used.
        ProductDetailInfo2Activity screen = Mall.detail("P1");
        click(screen, R.id.btn_JoinCar);
        String me = Mall.loginFrom(screen, "13800000202");
        TestApp.tap(Mall.popup(), "10斤");
        // One tap on plus takes the quantity from 1 to 2, which is why the cart line below expects
        // a count of 2.
        Mall.popup().findViewById(R.id.mBtnAddNum).performClick();
        Mall.popup().findViewById(R.id.mBtnConfirm).performClick();
        waitFor(() -> "加入购物车成功".equals(TestApp.toast()));
        JSONObject line = TestApp.backend.store.list("carts").getJSONObject(0);
        // The cart line is checked as one joined string of user id, spec id and count, so a
        // mismatch in any of them shows up in a single failure message.
        assertEquals(me + " 12 2", line.getString("userId") + " " + line.getString("specId") + " " + line.getIntValue("count"));

        click(screen, R.id.btn_JoinCar);
        TestApp.tap(Mall.popup(), "10斤");
        // A second add of 10斤 at quantity 1 would make 3 against a stock of 2, so the test expects
        // the stock-shortage toast and a count still at 2.
        Mall.popup().findViewById(R.id.mBtnConfirm).performClick();
        waitFor(() -> "库存不足".equals(TestApp.toast()));
        assertEquals(2, TestApp.backend.store.list("carts").getJSONObject(0).getIntValue("count"));
    }

    @Test
    public void theFreeCombinationOfferOpensFromThePromotionsAndTakesTheChosenSpecsToTheOrder() throws Exception {
        Mall.buyer("13800000203");
        ProductDetailFragment detail = Mall.detail("P2").productDetailFragment;
        // The promotions row opens a popup whose list holds the free combination products; the
        // test expects two, and P1 first.
        detail.rL_FullSend.performClick();
        ListConditionAdapter offer = (ListConditionAdapter) ((RecyclerView) Mall.popup().findViewById(R.id.rcV_FreeComb)).getAdapter();
        assertEquals(2, offer.getItemCount());
        assertEquals("P1", offer.getItem(0).getProduct_mark_id());
        Mall.popup().findViewById(R.id.lL_FreeComb).performClick();
        FreeCombinationProductActivity comb = TestApp.next(FreeCombinationProductActivity.class);
        assertEquals("购买2件就可以获得赠品", TestApp.text(comb, R.id.tV_FreeComb));
        for (int i = 0; i < 2; i++) {
            // Each pass opens the spec popup of one row and picks 5斤. Only the first row also gets
            // a tap on plus, so row 0 ends at x2 and row 1 at x1.
            TestApp.row(comb.rcvFreeProduct, i).findViewById(R.id.tV_ChooseSpec).performClick();
            TestApp.tap(Mall.popup(), "5斤");
            if (i == 0) {
                Mall.popup().findViewById(R.id.mBtnAddNum).performClick();
            }
            Mall.popup().findViewById(R.id.mBtnConfirm).performClick();
        }
        // Each row's chosen specs are read as texts each followed by a bar, so the two rows joined
        // give "5斤 x2|5斤 x1|".
        assertEquals("5斤 x2|5斤 x1|", Mall.texts(TestApp.row(comb.rcvFreeProduct, 0).findViewById(R.id.rcV_Spec))
                + Mall.texts(TestApp.row(comb.rcvFreeProduct, 1).findViewById(R.id.rcV_Spec)));
        click(comb, R.id.btn_SubmitOrder);
        ConfirmOrderInfoActivity confirm = TestApp.next(ConfirmOrderInfoActivity.class);
        // Lets the confirm screen finish loading before its order list is laid out and read.
        TestApp.settle();
        // 2 × 34.90 + 40.00 = 109.80 less the shop's 满50减5 twice, freight waived
        String shown = Mall.texts(TestApp.layout(confirm.findViewById(R.id.mLvConfirmOrderInfoList)));
        // The shown text goes in as the failure message, so a miss prints everything the order
        // list showed.
        assertTrue(shown, shown.contains("红富士苹果|") && shown.contains("赣南脐橙|") && shown.contains("积分抱枕") && shown.contains("¥99.80+积分15.00|"));
        assertEquals("¥99.80+积分15.00", TestApp.text(confirm, R.id.mTvCountPriceCoin));
    }

    @Test
    public void choosingTheSameSpecAgainInTheFreeCombinationReplacesIt() throws Exception {
        Mall.buyer("13800000204");
        Mall.detail("P2").productDetailFragment.rL_FullSend.performClick();
        Mall.popup().findViewById(R.id.lL_FreeComb).performClick();
        FreeCombinationProductActivity comb = TestApp.next(FreeCombinationProductActivity.class);
        for (int i = 0; i < 2; i++) {
            // Both passes pick 5斤 in row 0, the second time with quantity 2. Replacing gives one
            // entry at x2, where appending would show two entries.
            TestApp.row(comb.rcvFreeProduct, 0).findViewById(R.id.tV_ChooseSpec).performClick();
            TestApp.tap(Mall.popup(), "5斤");
            if (i == 1) {
                Mall.popup().findViewById(R.id.mBtnAddNum).performClick();
            }
            Mall.popup().findViewById(R.id.mBtnConfirm).performClick();
        }
        assertEquals("5斤 x2|", Mall.texts(TestApp.row(comb.rcvFreeProduct, 0).findViewById(R.id.rcV_Spec)));
    }

    /** Native graphics, where decoded pictures are immutable and scaling to their own size hands the same one back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProductPictureAlreadyOfThumbnailSizeIsSharedToWeChat() throws Exception {
        Wallets.login("13800000207");
        ProductDetailInfo2Activity screen = Mall.detail("1");
        // The picture URL is taken from the loaded goods info, so the served picture matches the
        // one the share path will fetch.
        TestApp.serveThumbnailSizedPicture(screen.productDetailFragment.getShopGoodsInfo().getsProductPic());
        shadowOf(screen).clickMenuItem(R.id.more);
        Mall.popup().findViewById(R.id.lL_Share).performClick();
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        share.findViewById(R.id.rL_ShareWeChat).performClick();
        // The method makes no assertion of its own and passes once waitForWeChatShare returns
        // without an exception.
        TestApp.waitForWeChatShare();
    }
}
