/*
 * Opens the filtered product list set up as the points mall and checks it lists only the points
 * product with its points price. It then opens that product's detail, adds it to the cart through
 * the spec popup, and checks that one cart row is stored for the logged-in user with the expected
 * spec.
 */
package com.dradano.integral.ui.activity;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.ttdMall.Mall;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25: the points mall list (opened by the web page) and a points product's detail, put in the cart. */
@RunWith(RobolectricTestRunner.class)
public class IntegralProductDetailInfoActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void thePointsListShowsThePointsProductWhichGoesToTheCart() throws Exception {
        String me = Wallets.login("13800000271");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), PublicFilterProductListActivity.class)
                .putExtra("sortId", "0").putExtra("reqType", 0).putExtra("sTitleName", "积分商城").putExtra("activityType", 1);
        RecyclerView goods = Robolectric.buildActivity(PublicFilterProductListActivity.class, list).setup().get().findViewById(R.id.recyclerView);
        // Mall.names ends each name with a bar, so an exact match means the list holds exactly
        // this one row.
        waitFor(() -> Mall.names(goods).equals("积分抱枕|"));
        // The row text itself is the assertion message, so a failure shows what the row displayed.
        assertTrue(Mall.texts(TestApp.row(goods, 0)), Mall.texts(TestApp.row(goods, 0)).contains("+积分30"));

        IntegralProductDetailInfoActivity detail = Robolectric.buildActivity(IntegralProductDetailInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralProductDetailInfoActivity.class).putExtra("ProductId", "6")).setup().get();
        // The specs must be loaded before joining the cart, since the popup offers them for
        // choice.
        waitFor(() -> detail.integralProductDetailFragment.specsBeanList != null);
        TestApp.idle();
        click(detail, R.id.lL_JoinCar);
        Mall.popup().findViewById(R.id.mBtnConfirm).performClick();
        waitFor(() -> backend.store.list("carts").size() == 1);
        // User and spec are joined into one string, so one assertion checks both fields of the
        // single stored row.
        assertEquals(me + " 61", backend.store.list("carts").getJSONObject(0).getString("userId") + " " + backend.store.list("carts").getJSONObject(0).getString("specId"));
    }
}
