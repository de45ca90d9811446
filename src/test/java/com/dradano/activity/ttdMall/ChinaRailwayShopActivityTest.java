/*
 * Opens the cross-border zone with its title extra and checks both lists. The hot-sale products
 * and the country halls load, and choosing another hall swaps the product list for the products of
 * that hall's shop.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dradano.R;
import com.dradano.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J5: the cross-border zone (channel type 3): each country hall shows its shop's products. */
@RunWith(RobolectricTestRunner.class)
public class ChinaRailwayShopActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void eachCountryHallShowsTheProductsOfItsShop() throws Exception {
        ChinaRailwayShopActivity zone = Robolectric.buildActivity(ChinaRailwayShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChinaRailwayShopActivity.class).putExtra("sTitleName", "跨境馆")).setup().get();
        RecyclerView halls = zone.findViewById(R.id.rcV_CountryName), goods = zone.findViewById(R.id.rcV_ProductList);
        // Four hot-sale products, led by 红富士苹果.
        waitFor(() -> zone.hotSaleProductAdapter.getData().size() == 4);
        assertEquals("红富士苹果", zone.hotSaleProductAdapter.getData().get(0).getName());
        assertTrue(Mall.texts(TestApp.row(halls, 0)).startsWith("国内馆|"));
        // The second hall replaces the product list with its three products, in this order.
        TestApp.row(halls, 1).findViewById(R.id.lL_ClickItem).performClick();
        waitFor(() -> Mall.names(goods).equals("纯棉毛巾|蓝牙音箱|保温杯|"));
    }
}
