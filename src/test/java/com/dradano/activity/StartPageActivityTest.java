/*
 * Exercises StartPageActivity's ad splash and its hand-off to TTDMainHomeActivity on Robolectric's
 * controllable clock. launch waits until the splash has loaded its ad JSON or is finishing, and
 * idleFor advances time so the ad shows after 1500 ms and the countdown reaches home after 3000 ms
 * more. The tests cover a deep link whose mark_id reaches the product screen, a tap on the ad, a
 * start with no "start" ad, and back during the countdown. The main screen's tabs are checked too:
 * pay and mall open without login, while the other four go to login.
 */
package com.dradano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.fragment.TTDMainHomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    private static StartPageActivity launch(Intent intent) throws InterruptedException {
        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class, intent).setup().get();
        // jsonObject set means the ad data arrived; finishing covers the start without an ad,
        // where the splash leaves at once.
        TestApp.waitFor(() -> splash.jsonObject != null || splash.isFinishing());
        return splash;
    }

    @Test
    public void theAdPassesToTheMainScreenWhichOpensTheLinkAndSendsLoggedOutTabsToLogin() throws Exception {
        // mark_id=2 in the deep link is expected to reach ProductDetailInfo2Activity as ProductId
        // "2" once home opens.
        StartPageActivity splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("dradano://open?mark_id=2&detail_Type=0")));
        TestApp.idleFor(1500);
        assertEquals(View.VISIBLE, splash.rl_ad.getVisibility());
        assertEquals("http://appfiles.example/ad/start.png", splash.imageurl);
        // The skip label carries the remaining countdown in brackets, so only its prefix is fixed.
        assertTrue(splash.tv_toin.getText().toString().startsWith("跳过("));
        TestApp.idleFor(3000);

        TTDMainHomeActivity home = TestApp.next(TTDMainHomeActivity.class);
        assertEquals("2", TestApp.next(ProductDetailInfo2Activity.class).getIntent().getStringExtra("ProductId"));
        List<String> tabs = new ArrayList<>();
        for (TextView label : home.mTextViewList) {
            tabs.add(label.getText().toString());
        }
        assertEquals(Arrays.asList("支付", "商城", "聊天", "购物车", "我的", "发现"), tabs);
        assertSame(home.mPayPageFragment, home.currentFragment);
        TestApp.click(home, R.id.rL_TTdMallFragment);
        assertSame(home.mMallHomeFragment, home.currentFragment);

        // Each of these tabs needs a login; backing out of LoginRegActivity and returning its
        // result must leave the mall fragment current rather than switch to the tapped tab.
        for (int tab : new int[]{R.id.lL_ChatFragment, R.id.lL_ShopCarFragment, R.id.lL_MineFragment, R.id.lL_FoundFragment}) {
            TestApp.click(home, tab);
            LoginRegActivity login = TestApp.next(LoginRegActivity.class);
            login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            TestApp.returnTo(home, login);
            assertSame(home.mMallHomeFragment, home.currentFragment);
        }
    }

    @Test
    public void anAdTapOpensItsProductOverHomeAndWithoutAnAdTheSplashGoesHomeAtOnce() throws Exception {
        StartPageActivity splash = launch(new Intent(Intent.ACTION_MAIN));
        TestApp.idleFor(1500);
        // Tapping the ad opens home first and then the ad's product, ProductId "1".
        TestApp.click(splash, R.id.iV_ad);
        TestApp.next(TTDMainHomeActivity.class);
        assertEquals("1", TestApp.next(ProductDetailInfo2Activity.class).getIntent().getStringExtra("ProductId"));
        assertTrue(splash.isFinishing());

        // With each ad whose position is "start" removed, the splash finds no ad and finishes
        // without a countdown.
        TestApp.backend.store.list("ads").removeIf(ad -> "start".equals(((JSONObject) ad).getString("position")));
        assertTrue(launch(new Intent(Intent.ACTION_MAIN)).isFinishing());
        TestApp.next(TTDMainHomeActivity.class);
    }

    @Test
    public void backDuringTheAdCountdownLeavesWithoutOpeningHome() throws Exception {
        ActivityController<StartPageActivity> screen = Robolectric.buildActivity(StartPageActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        StartPageActivity splash = screen.get();
        TestApp.waitFor(() -> splash.jsonObject != null);
        TestApp.idleFor(1500);
        assertEquals(View.VISIBLE, splash.rl_ad.getVisibility());
        splash.onBackPressed();
        // The splash is destroyed before the countdown would end; after 3000 more ms
        // TestApp.started() must stay false, so the pending countdown opened nothing.
        screen.pause().stop().destroy();
        TestApp.idleFor(3000);
        assertFalse(TestApp.started());
    }
}
