/*
 * Covers the merchant shop screen, opened by shop id or by platform id. It checks the header, the
 * goods list and its sort, collecting and uncollecting the shop, a guest logging in from the
 * collect button, searching within the shop, and opening a category. names turns the adapter's
 * SearchProdResultModel list into space-joined names, so each check compares the whole order at
 * once. Collecting is checked both on screen and in the backend store's collections list, and a
 * fresh screen is opened to see the stored state.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.text;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.model.SearchProdResultModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J22: a merchant's shop: its header, its goods by order, collecting it, searching it, its categories; found by platform id. */
@RunWith(RobolectricTestRunner.class)
public class MerchantShopActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Joins with spaces and trims the trailing one. An empty list gives the empty string.
     */
    static String names(List<?> goods) {
        StringBuilder s = new StringBuilder();
        for (Object p : goods) {
            s.append(((SearchProdResultModel) p).getName()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void theUserBrowsesAShopsNewestGoodsAndCollectsIt() throws Exception {
        String me = TestApp.login("13800000361", "abc123");
        MerchantShopActivity shop = Robolectric.buildActivity(MerchantShopActivity.class, new Intent().putExtra("ms_shop_id", 1L)).setup().get();
        RecyclerView goods = shop.findViewById(R.id.rcV_MerchantShopProd);
        // The header and all four goods must have loaded before the default order is read.
        waitFor(() -> "优选小店".equals(text(shop, R.id.tV_StoreName)) && OrderManageActivityTest.data(goods).size() == 4);
        assertEquals("收藏", text(shop, R.id.tV_Collection));
        assertEquals("红富士苹果 赣南脐橙 积分抱枕 抽奖苹果礼盒", names(OrderManageActivityTest.data(goods)));

        // Chooses the new-product entry in the sort popup. The order then asserted is the default
        // order reversed.
        click(shop, R.id.rL_Comprehensive);
        TestApp.popup().getContentView().findViewById(R.id.rL_NewProduct).performClick();
        waitFor(() -> "抽奖苹果礼盒 积分抱枕 赣南脐橙 红富士苹果".equals(names(OrderManageActivityTest.data(goods))));

        click(shop, R.id.lL_CollectionStore);
        waitFor(() -> "收藏成功".equals(TestApp.toast()));
        assertEquals("已收藏", text(shop, R.id.tV_Collection));
        // The collection record stores the logged-in user's id as ms_user_id.
        assertEquals(me, TestApp.backend.store.list("collections").getJSONObject(0).getString("ms_user_id"));

        // A second screen for the same shop reads the collected state from the backend. Its click
        // removes the record, leaving collections empty.
        MerchantShopActivity again = Robolectric.buildActivity(MerchantShopActivity.class, new Intent().putExtra("ms_shop_id", 1L)).setup().get();
        waitFor(() -> "已收藏".equals(text(again, R.id.tV_Collection)));
        click(again, R.id.lL_CollectionStore);
        waitFor(() -> "取消收藏".equals(TestApp.toast()));
        assertEquals(0, TestApp.backend.store.list("collections").size());
    }

    @Test
    public void aGuestLogsInFromTheCollectButtonAndThenCollectsTheShop() throws Exception {
        MerchantShopActivity shop = Robolectric.buildActivity(MerchantShopActivity.class, new Intent().putExtra("ms_shop_id", 1L)).setup().get();
        waitFor(() -> "优选小店".equals(text(shop, R.id.tV_StoreName)));
        // As a guest, the collect click opens the login screen for a result. loginFrom logs in
        // there and hands the result back to this screen, after which the same click collects.
        click(shop, R.id.lL_CollectionStore);
        String me = Mall.loginFrom(shop, "13800000364");
        click(shop, R.id.lL_CollectionStore);
        waitFor(() -> "收藏成功".equals(TestApp.toast()));
        assertEquals(me, TestApp.backend.store.list("collections").getJSONObject(0).getString("ms_user_id"));
    }

    @Test
    public void aShopIsFoundByItsPlatformIdOrSaysItHasNoMallShop() throws Exception {
        TestApp.login("13800000362", "abc123");
        // Platform id 999 has no mall shop, so only the toast is checked.
        Robolectric.buildActivity(MerchantShopActivity.class, new Intent().putExtra("platformid", 999L)).setup();
        waitFor(() -> "该商家暂未开通商城店铺".equals(TestApp.toast()));
        // Platform id 600002 resolves to shop 2, which the screen keeps in ms_shop_id.
        MerchantShopActivity shop = Robolectric.buildActivity(MerchantShopActivity.class, new Intent().putExtra("platformid", 600002L)).setup().get();
        waitFor(() -> "邻家超市".equals(text(shop, R.id.tV_StoreName)));
        assertEquals(2, shop.ms_shop_id);
    }

    @Test
    public void theUserSearchesTheShopAndOpensOneOfItsCategories() throws Exception {
        TestApp.login("13800000363", "abc123");
        MerchantShopActivity shop = Robolectric.buildActivity(MerchantShopActivity.class, new Intent().putExtra("ms_shop_id", 1L)).setup().get();
        click(shop, R.id.lL_SearchProd);
        SearchStoreProductActivity search = TestApp.next(SearchStoreProductActivity.class);
        TestApp.type(search, R.id.eT_SearchContent, "苹果");
        click(search, R.id.btn_Search);
        SearchStoreProdResultActivity found = TestApp.next(SearchStoreProdResultActivity.class);
        // The search for 苹果 yields the two goods whose names contain it, in listing order.
        waitFor(() -> "红富士苹果 抽奖苹果礼盒".equals(names(OrderManageActivityTest.data(found.findViewById(R.id.rcV_SearchStoreProdResult)))));

        click(shop, R.id.btn_StoreClassify);
        // The category popup appears only after its load, so the wait polls until a popup exists
        // before its content is read.
        waitFor(() -> TestApp.popup() != null);
        RecyclerView rows = Mall.popup().findViewById(R.id.rcV_StoreClassify);
        assertTrue(Mall.texts(TestApp.row(rows, 0)).startsWith("食品|"));
        TestApp.row(rows, 0).findViewById(R.id.lL_ClickItem).performClick();
        ShopClassifyActivity goods = TestApp.next(ShopClassifyActivity.class);
        // Category 食品 lists three of the shop's four goods and leaves out 积分抱枕.
        waitFor(() -> "红富士苹果 赣南脐橙 抽奖苹果礼盒".equals(names(OrderManageActivityTest.data(goods.findViewById(R.id.rcV_ShopClassifyProd)))));
    }
}
