/*
 * Checks the collection screens. collect writes a collection record for a user with a product or
 * shop field, and tab opens EnshrineActivity on the product or shop list and waits for an exact
 * row count. The tests open, tap and remove rows, then check the toasts and what stays in the
 * collections store.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J18: the collected products and shops (mine, 我的收藏 / 店铺收藏): collected from a detail, opened, or taken out. */
@RunWith(RobolectricTestRunner.class)
public class EnshrineActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * field says which id the record carries, ms_product_id or ms_shop_id. The id is stored as a
     * string, alongside the current time.
     */
    static void collect(String userId, String field, int id) {
        TestApp.backend.store.list("collections").add(Req.map("id", TestApp.backend.store.nextId(), "ms_user_id", userId, field, String.valueOf(id),
                "time", System.currentTimeMillis()));
    }

    static RecyclerView tab(boolean shops, int count) throws Exception {
        EnshrineActivity screen = Robolectric.buildActivity(EnshrineActivity.class, new Intent().putExtra("isShop", shops)).setup().get();
        RecyclerView list = screen.findViewById(shops ? R.id.rV_CollectionStore : R.id.smrV_CollectionProduct);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void aProductCollectedFromItsDetailIsListedFirstAndOpensAndAnotherIsTakenOut() throws Exception {
        // The registered user has already collected product 2.
        collect(TestApp.register("13800000371", "abc123"), "ms_product_id", 2);
        ProductDetailInfo2Activity screen = Mall.detail("1");
        screen.productDetailFragment.lL_RightCollection.performClick();
        // Collecting needs a login, done from the detail screen after the tap.
        Mall.loginFrom(screen, "13800000371");
        waitFor(() -> "收藏成功".equals(TestApp.toast()));
        RecyclerView list = tab(false, 2);
        // The newest collection is listed first: product 1 leads the two, and its name is the
        // second |-separated text.
        assertEquals("红富士苹果", Mall.texts(TestApp.row(list, 0)).split("\\|")[1]);
        TestApp.row(list, 0).performClick();
        assertEquals("1", TestApp.nextIntent(ProductDetailInfo2Activity.class).getStringExtra("ProductId"));

        ((ViewGroup) TestApp.row(list, 1)).getChildAt(0).performClick();
        // Confirming the dialog removes row 1, product 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnCallPhone).performClick();
        waitFor(() -> "取消成功".equals(TestApp.toast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // Only product 1's record remains.
        assertEquals("1", TestApp.backend.store.list("collections").getJSONObject(0).getString("ms_product_id"));
    }

    @Test
    public void aProductTakenOffSaleCannotBeOpenedAndAShopIsTakenOut() throws Exception {
        String me = TestApp.login("13800000372", "abc123");
        collect(me, "ms_product_id", 2);
        collect(me, "ms_shop_id", 1);
        // Product 2 is marked off, so its row shows as lost and will not open.
        TestApp.backend.store.find("products", "id", 2).put("off", 1);
        RecyclerView products = tab(false, 1);
        assertEquals(true, Mall.texts(TestApp.row(products, 0)).contains("该商品已失效"));
        TestApp.row(products, 0).performClick();
        assertEquals("当前商品已失效", TestApp.toast());

        RecyclerView shops = tab(true, 1);
        // The shop tab lists shop 1, 优选小店.
        assertEquals(true, Mall.texts(TestApp.row(shops, 0)).startsWith("优选小店|"));
        TestApp.row(shops, 0).findViewById(R.id.btn_CollectionStore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnCallPhone).performClick();
        waitFor(() -> "取消收藏成功".equals(TestApp.toast()));
        // Removing the shop leaves only the product record.
        assertEquals(1, TestApp.backend.store.list("collections").size());
    }
}
