package com.dradano.widget;

import android.app.Activity;
import android.view.View;

import com.dradano.R;
import com.dradano.TestApp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** The share sheet of the shop and QR code pages sends its link to WeChat with the picture as thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class PopupWindowShareTest {
    @Rule
    public final TestApp app = new TestApp();

    /** Native graphics, where decoded pictures are immutable and scaling to their own size hands the same one back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureAlreadyOfThumbnailSizeIsSharedToWeChat() throws Exception {
        TestApp.serveThumbnailSizedPicture("http://appfiles.example/shop/60.png");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        View parent = page.findViewById(android.R.id.content);
        new PopupWindowShare(page, parent, null, null, WXAPIFactory.createWXAPI(page, "YOUR_WECHAT_APP_ID"),
                "http://app.example:3005/shop/view/shopInfo/shopInfo.html", "http://appfiles.example/shop/60.png", "优选小店", "店铺");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_shareweixin).performClick();
        TestApp.waitForWeChatShare();
    }
}
