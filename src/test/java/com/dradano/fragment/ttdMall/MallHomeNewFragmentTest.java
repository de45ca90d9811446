/*
 * Opens the main home activity, switches to the mall tab and checks what the mall fragment shows
 * from the test backend. One test checks the channel labels in order, the price of the first hot
 * product, and that clicking it opens the product detail. The other test checks that the banner
 * starts turning pages again after it is detached and reattached. openMall is the shared entry,
 * and both tests poll the fragment's fields because its sections fill in asynchronously.
 */
package com.dradano.fragment.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.Mall;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.fragment.TTDMainHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the mall tab shows the banners, channels, special ad, hot products and zones the mall holds. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeNewFragmentTest {
    @Rule
    public final TestApp app = new TestApp();

    private static MallHomeNewFragment openMall() {
        TTDMainHomeActivity home = Robolectric.buildActivity(TTDMainHomeActivity.class).setup().get();
        // Runs the queued main-looper tasks so the tab bar is fully set up before the tab click.
        TestApp.idle();
        click(home, R.id.rL_TTdMallFragment);
        return home.mMallHomeFragment;
    }

    @Test
    public void theMallTabShowsChannelsAndHotProductsAndAHotProductOpensItsDetail() throws Exception {
        MallHomeNewFragment mall = openMall();
        // Waits until every section is filled, since they arrive separately; asserting earlier
        // would read lists that are only partly loaded.
        waitFor(() -> mall.channelAdapter != null && mall.hotRecommendAdapter.getItemCount() == 2 && mall.prodTypeAdapter.getItemCount() == 1
                && mall.lL_SpecialAd.getVisibility() == View.VISIBLE && mall.adModelList != null);
        String channels = Mall.texts(mall.rcV_Channel);
        // Mall.texts joins the texts with bars, so this pattern fixes the order of the channel
        // labels but allows other text between them.
        assertTrue(channels, channels.matches("限时秒杀\\|.*分类\\|.*认证商品\\|.*跨境馆\\|.*我的足迹\\|.*"));
        // The first bar-separated field of the first hot row is its price.
        assertEquals("¥39.90", Mall.texts(TestApp.row(mall.rcV_HotRecommend, 0)).split("\\|")[0]);
        TestApp.row(mall.rcV_HotRecommend, 0).findViewById(R.id.lL_ClickItem).performClick();
        assertEquals("1", TestApp.next(ProductDetailInfo2Activity.class).getIntent().getStringExtra("ProductId"));
    }

    @Test
    public void theBannerTurnsItsPagesAgainWhenItIsAttachedAgain() throws Exception {
        MallHomeNewFragment mall = openMall();
        waitFor(() -> mall.adModelList != null);
        ViewGroup parent = (ViewGroup) mall.banner_Ad.getParent();
        int at = parent.indexOfChild(mall.banner_Ad);
        // Removing the banner and adding it back at the same index fires its detach and attach
        // without moving it in the layout.
        parent.removeViewAt(at);
        parent.addView(mall.banner_Ad, at);
        ViewPager pager = (ViewPager) mall.banner_Ad.getChildAt(0);
        int shown = pager.getCurrentItem();
        // Three seconds of clock time must move the pager on by exactly one page, which shows that
        // auto-turning resumed after the reattach.
        TestApp.idleFor(3000);
        assertEquals(shown + 1, pager.getCurrentItem());
    }
}
