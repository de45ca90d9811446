/*
 * Shows the buy sheet for a product whose only spec has a count of 0 and checks that its confirm
 * button offers an arrival notice. Clicking it stores one stock notice and sends two messages to
 * the shop: a product card of type 8 titled with the product name, and a text naming the spec.
 */
package com.dradano.widget;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.chat.Chats;
import com.dradano.entity.ProductSpecificationBean;
import com.dradano.entity.SpecsBean;
import com.dradano.wallet.Wallets;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J13: a spec out of stock registers an arrival notice and tells the shop through chat. */
@RunWith(RobolectricTestRunner.class)
public class OutOfStockNoticeTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void anOutOfStockSpecIsReportedToTheShopInItsChat() throws Exception {
        // The shop's user id, used as the product's shop and as the receiver of both messages.
        String shop = Chats.user("13800000221", "优选小店");
        String me = Wallets.login("13800000222");
        TestApp.settle();
        SpecsBean spec = new SpecsBean();
        spec.setId(21);
        spec.setSp_name("{\"规格\":\"5斤\"}");
        spec.setProduct_mark_id("P2");
        spec.setImage("http://appfiles.example/product/2.png");
        spec.setSp_price(40);
        spec.setSp_coin(5);
        // A count of 0 marks the spec as out of stock.
        spec.setSp_count(0);
        ProductSpecificationBean product = new ProductSpecificationBean();
        product.setsProductName("赣南脐橙");
        product.setSpecsBeanList(Collections.singletonList(spec));
        product.setProductPicUrl("http://appfiles.example/product/2.png");
        product.setShopUserId(shop);
        product.setShopName("优选小店");
        // A bare activity is enough to host the popup sheet.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BottomPopupWindow sheet = new BottomPopupWindow(page);
        sheet.showNowBuyProductDetailPopupWindowAsRV(product, 1);
        Button confirm = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mBtnConfirm);
        assertEquals("缺货。到货通知", confirm.getText().toString());
        confirm.performClick();
        // Both messages are sent asynchronously, so the test waits until both are stored.
        waitFor(() -> backend.store.list("messages").size() == 2);
        assertEquals(1, backend.store.list("stockNotices").size());
        JSONObject first = backend.store.list("messages").getJSONObject(0), second = backend.store.list("messages").getJSONObject(1);
        // The two messages are not taken in a fixed order, so the card is found by its type 8.
        JSONObject card = first.getIntValue("iType") == 8 ? first : second, text = card == first ? second : first;
        assertEquals(shop, card.getString("lToUserId"));
        assertEquals("赣南脐橙", JSONObject.parseObject(card.getString("sContent")).getString("title"));
        // The spec's JSON loses its braces in the text: {"规格":"5斤"} appears as "规格":"5斤".
        assertEquals("我选择的规格 “\"规格\":\"5斤\"” 缺货，望店家补货！", text.getString("sContent"));
    }
}
