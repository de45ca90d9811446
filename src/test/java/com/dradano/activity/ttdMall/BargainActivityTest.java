/*
 * Checks bargains started from a product detail. Each start confirms a popup and shows a
 * ShareBargainDialog, the bargains store keeps one record however often the bargain is started,
 * and BargainActivity lists it. The second test shares to WeChat a picture that is already of
 * thumbnail size.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ShareBargainDialog;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J21: a bargain started on a product's detail is shared and listed in 限时砍价; starting it again keeps the one. */
@RunWith(RobolectricTestRunner.class)
public class BargainActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aBargainStartedFromTheDetailIsListedOnce() throws Exception {
        Wallets.login("13800000261");
        ProductDetailInfo2Activity detail = Mall.detail("5");
        // Two starts. Each pass must show one more share dialog, so the wait counts every shown
        // share dialog against the pass number.
        for (int i = 1; i <= 2; i++) {
            click(detail, R.id.btn_HelpBargain);
            Mall.popup().findViewById(R.id.mBtnConfirm).performClick();
            // Copied into an effectively final local so the lambda can use it.
            int shared = i;
            waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShareBargainDialog).count() == shared);
        }
        // Two starts leave one bargain record.
        assertEquals(1, backend.store.list("bargains").size());
        BargainActivity mine = Robolectric.buildActivity(BargainActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rcV_BargainProduct);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        String row = Mall.texts(TestApp.row(list, 0));
        // The listed row must show the shop and the in-progress state.
        assertTrue(row, row.contains("邻家超市|") && row.contains("砍价进行中|"));
    }

    /** Native graphics, where decoded pictures are immutable and scaling to their own size hands the same one back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureAlreadyOfThumbnailSizeIsSharedToWeChat() throws Exception {
        Wallets.login("13800000262");
        ProductDetailInfo2Activity detail = Mall.detail("5");
        click(detail, R.id.btn_HelpBargain);
        Mall.popup().findViewById(R.id.mBtnConfirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareBargainDialog);
        ShareBargainDialog share = (ShareBargainDialog) ShadowDialog.getLatestDialog();
        // The shared image is made to serve a picture already at thumbnail size before the WeChat
        // share is tapped.
        TestApp.serveThumbnailSizedPicture(share.toShareInfosBean.getsImage());
        share.findViewById(R.id.rL_ShareWeChat).performClick();
        TestApp.waitForWeChatShare();
    }
}
