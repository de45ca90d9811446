/*
 * Drives PublicFilterProductListActivity for category id "3" over the TestApp backend's products,
 * checking row order after the price sort and the drawer's upper price bound, and the paging
 * footer after a failed load. Expected lists are written as each product name followed by a bar,
 * the way the test reads them through Mall.names. Network loss is simulated by clearing the shadow
 * ConnectivityManager's active network, and the saved NetworkInfo is put back before the retry.
 */
package com.dradano.activity;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.row;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.Mall;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4: a category's products, sorted by price, filtered in the drawer and paged. */
@RunWith(RobolectricTestRunner.class)
public class PublicFilterProductListActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theListSortsByPriceAndTheFilterKeepsThoseInThePriceRange() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicFilterProductListActivity.class)
                .putExtra("lClassifyId", "3").putExtra("sClassifyName", "水果").putExtra("activityType", 4).putExtra("iType", 1);
        PublicFilterProductListActivity screen = Robolectric.buildActivity(PublicFilterProductListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first load shows the category's three products in the backend's default order.
        waitFor(() -> Mall.names(list).equals("红富士苹果|赣南脐橙|抽奖苹果礼盒|"));

        click(screen, R.id.rL_Comprehensive);
        // The sort options sit in a popup opened from the comprehensive-sort header; rL_price_low
        // reorders the rows ascending by price.
        TestApp.popup().getContentView().findViewById(R.id.rL_price_low).performClick();
        waitFor(() -> Mall.names(list).equals("抽奖苹果礼盒|红富士苹果|赣南脐橙|"));

        View filter = screen.filterFragment.getView();
        // With a maximum of 35, the last and most expensive product of the ascending list falls
        // out while the order of the rest stays.
        type(screen, R.id.et_money_max, "35");
        filter.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> Mall.names(list).equals("抽奖苹果礼盒|红富士苹果|"));
    }

    @Test
    public void aPageThatFailedToLoadIsTheOneTheRetryFetches() throws Exception {
        // Nine copies of the first product, ids 101 to 109 and names ending 1 to 9, are added so
        // the category needs a second page.
        List<Object> products = TestApp.backend.store.list("products");
        for (int i = 1; i <= 9; i++) {
            JSONObject apple = (JSONObject) ((JSONObject) products.get(0)).clone();
            apple.put("id", 100 + i);
            apple.put("product_mark_id", "PA" + i);
            apple.put("name", "苹果" + i);
            products.add(apple);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicFilterProductListActivity.class)
                .putExtra("lClassifyId", "3").putExtra("sClassifyName", "水果").putExtra("activityType", 4).putExtra("iType", 1);
        PublicFilterProductListActivity screen = Robolectric.buildActivity(PublicFilterProductListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // 11 items are ten product rows plus the load-more row at index 10, so page 2 has not
        // loaded yet.
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        ConnectivityManager net = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before the retry.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        // Scrolled to the load-more row, which asks for page 2 while the phone is offline.
        row(list, 10);
        // idle lets the offline page-2 request fail, so the footer shows its failure text before
        // it is read.
        TestApp.idle();
        TextView footer = (TextView) row(list, 10);
        assertEquals("加载失败，点击重试", footer.getText().toString());

        shadowOf(net).setActiveNetworkInfo(online);
        // Tapping the footer asks for page 2 again, now online, and the last two copies are
        // appended.
        footer.performClick();
        waitFor(() -> Mall.names(list).endsWith("苹果8|苹果9|"));
    }
}
