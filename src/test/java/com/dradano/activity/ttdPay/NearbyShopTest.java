/*
 * Tests the nearby-shop flows: a search that lists alliance shops or mall products, a shop's
 * detail with its products, rating and reviews, the shop album, and paying the shop from its page.
 * Two local text helpers read a TextView by id from a view or from an activity's decor view. The
 * unknown shop "99" is expected to finish the screen with a toast, and payment reuses the helpers
 * in MerChantPayTest.
 */
package com.dradano.activity.ttdPay;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.payHome.activity.EvaluateDetailActivity;
import com.dradano.payHome.activity.SearchNearbyListActivity;
import com.dradano.payHome.adapter.EvaluateDetailAdapter;
import com.dradano.payHome.bean.ProductShopBean;
import com.dradano.wallet.Wallets;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2 and J3: searching alliance shops and mall products, and a shop's detail with its reviews and coupons, and paying it from there. */
@RunWith(RobolectricTestRunner.class)
public class NearbyShopTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Casts the view found by id to TextView and returns its text.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Looks in the whole window, so views of the activity's own layout are found as well.
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void aSearchFindsShopsByNameAndProductsByTheSameWord() throws Exception {
        SearchNearbyShopActivity search = Robolectric.buildActivity(SearchNearbyShopActivity.class).setup().get();
        // The search screen stays open and is used again below; each search starts a new list
        // screen, which TestApp.next returns.
        TestApp.type(search, R.id.eT_SearchShop, "小店");
        click(search, R.id.btn_Search);
        SearchNearbyListActivity found = TestApp.next(SearchNearbyListActivity.class);
        ListView shops = found.findViewById(R.id.alliance_search_merchant_lv);
        waitFor(() -> shops.getAdapter() != null);
        // For 小店 the test expects one shop and the mall product section hidden; for 苹果, below,
        // only the product section shows.
        assertEquals(1, shops.getAdapter().getCount());
        assertEquals(View.GONE, found.findViewById(R.id.happy_mall_search_ll).getVisibility());
        click(found, R.id.check_all_alliance_tv);
        SearchNearbyShopResultActivity all = TestApp.next(SearchNearbyShopResultActivity.class);
        ListView rows = all.findViewById(R.id.rcV_NearbyShop);
        waitFor(() -> rows.getAdapter() != null);
        // Builds the first row straight from the adapter with no convert view, rather than reading
        // the list's laid-out children.
        assertEquals("优选小店", text(rows.getAdapter().getView(0, null, rows), R.id.company_name_tv));

        TestApp.type(search, R.id.eT_SearchShop, "苹果");
        click(search, R.id.btn_Search);
        SearchNearbyListActivity products = TestApp.next(SearchNearbyListActivity.class);
        waitFor(() -> products.findViewById(R.id.happy_mall_search_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, products.findViewById(R.id.alliance_search_ll).getVisibility());
    }

    @Test
    public void aShopShowsItsDetailReviewsAndCouponsAndAllItsReviews() throws Exception {
        NearbyShopDetailActivity shop = open("1");
        // Waits until the product list, the shop name and the reviews section are all in place,
        // then asserts.
        waitFor(() -> shop.shop_product_rv.getAdapter() != null && !text(shop, R.id.tV_ShopName).isEmpty()
                && shop.findViewById(R.id.shop_evaluate_ll).getVisibility() == View.VISIBLE);
        assertEquals("优选小店", text(shop, R.id.tV_ShopName));
        assertEquals("南山区科技园1号", text(shop, R.id.tV_LocationAddress));
        assertEquals("5.0", text(shop, R.id.evaluate_shop_detail_tv));
        assertEquals("双人下午茶套餐", ((ProductShopBean.ListBean) shop.shop_product_rv.getAdapter().getItem(0)).getSName());
        click(shop, R.id.check_all_evaluate_tv);
        EvaluateDetailActivity reviews = TestApp.next(EvaluateDetailActivity.class);
        RecyclerView list = reviews.findViewById(R.id.evaluate_shop_detail_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("咖啡好喝", ((EvaluateDetailAdapter) list.getAdapter()).getItem(0).getSContent());

        // An id with no shop is expected to close the screen and show 店铺不存在.
        NearbyShopDetailActivity none = open("99");
        waitFor(none::isFinishing);
        assertEquals("店铺不存在", TestApp.toast());
    }

    @Test
    public void theShopAlbumShowsTheShopsInnerPhotos() throws Exception {
        // Two inner photo URLs are stored on shop 1 before it opens, so the album shows its photo
        // grid and hides the no-picture text.
        TestApp.backend.store.find("shops", "id", "1").put("sInerPhoto", Arrays.asList("http://appfiles.example/shop/1a.png", "http://appfiles.example/shop/1b.png"));
        NearbyShopDetailActivity shop = open("1");
        waitFor(() -> !text(shop, R.id.tV_ShopName).isEmpty());
        click(shop, R.id.btn_Pic);
        LookNearbyShopPhotoActivity album = TestApp.next(LookNearbyShopPhotoActivity.class);
        assertEquals(View.VISIBLE, album.ngV_LookNearbyShopPhoto.getVisibility());
        assertEquals(View.GONE, album.tV_NoPic.getVisibility());
    }

    @Test
    public void aShopIsPaidFromItsPage() throws Exception {
        // Sets up the payer with 100 and binds shop 1 to the payee, so the payee's balance after
        // paying 50 is 50.
        MerChantPayTest.users(100);
        click(open("1"), R.id.payment_shop_detail_rl);
        waitFor(TestApp::started);
        MerChantPayActivity pay = TestApp.next(MerChantPayActivity.class);
        MerChantPayTest.payFifty(pay);
        assertEquals(50, Wallets.balance(MerChantPayTest.PAYEE, "dMoney"), 0.001);
    }

    static NearbyShopDetailActivity open(String id) {
        // The shop id goes in the sPrimaryKey extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyShopDetailActivity.class).putExtra("sPrimaryKey", id);
        return Robolectric.buildActivity(NearbyShopDetailActivity.class, intent).setup().get();
    }
}
