package com.dradano.activity;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.Mall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4: a category's products, sorted by price and filtered in the drawer. */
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
        waitFor(() -> Mall.names(list).equals("红富士苹果|赣南脐橙|抽奖苹果礼盒|"));

        click(screen, R.id.rL_Comprehensive);
        TestApp.popup().getContentView().findViewById(R.id.rL_price_low).performClick();
        waitFor(() -> Mall.names(list).equals("抽奖苹果礼盒|红富士苹果|赣南脐橙|"));

        View filter = screen.filterFragment.getView();
        type(screen, R.id.et_money_max, "35");
        filter.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> Mall.names(list).equals("抽奖苹果礼盒|红富士苹果|"));
    }
}
