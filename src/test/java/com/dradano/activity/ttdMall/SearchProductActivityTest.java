/*
 * A Robolectric test of product search. SearchProductActivity loads hot words and shows
 * suggestions as text is typed. The search button then opens PublicFilterProductListActivity with
 * the matching products in order.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.PublicFilterProductListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: hot words, suggestions while typing, and the search result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchProductActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void typingSuggestsProductsAndSearchingListsThem() throws Exception {
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.rV_HotSearch), suggested = search.findViewById(R.id.rV_DySearch);
        // Three hot words load asynchronously, and Mall.texts of row 2 begins with 音箱|.
        waitFor(() -> hot.getAdapter().getItemCount() == 3);
        assertTrue(Mall.texts(TestApp.row(hot, 2)).startsWith("音箱|"));
        type(search, R.id.eT_SearchContent, "苹果");
        // Typing 苹果 yields two suggestions, the second being 抽奖苹果礼盒.
        waitFor(() -> suggested.getAdapter().getItemCount() == 2);
        assertTrue(Mall.texts(TestApp.row(suggested, 1)).startsWith("抽奖苹果礼盒|"));
        click(search, R.id.btn_Search);
        PublicFilterProductListActivity found = TestApp.next(PublicFilterProductListActivity.class);
        RecyclerView list = found.findViewById(R.id.recyclerView);
        // The result list holds both apple products, 红富士苹果 then 抽奖苹果礼盒, in the order Mall.names
        // joins them.
        waitFor(() -> Mall.names(list).equals("红富士苹果|抽奖苹果礼盒|"));
    }
}
