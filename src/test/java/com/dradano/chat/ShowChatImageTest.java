/*
 * Covers saving a chat image to the gallery. The first test stores a 40 × 30 PNG in the backend's
 * file store under the image URL and has the friend send it as a chat message. It opens the image
 * from the chat into the full-screen viewer and saves it. It then checks that the local copy has
 * the PNG's exact size and that saving sent no new message. The second test opens the viewer
 * directly on a file already on disk and saves it with no network.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.dal.ChatDao;
import com.dradano.setting.APPRelease;
import com.dradano.wallet.Wallets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J16: a received chat image opens full screen and is saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ShowChatImageTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aReceivedImageOpensAndIsSaved() throws Exception {
        String he = Chats.user("13800000251", "小明");
        String me = Wallets.login("13800000252");
        Chats.friends(me, he);
        // The file name carries a height of 30 and a width of 40, matching the bitmap created
        // below.
        String url = APPRelease.getOSSTymUserHeadIconUrl(he + "1700000000000_iPicHeight=30_iPicWide=40_fPicSize=0.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.store.files.put(url.replaceFirst("^http://", ""), png.toByteArray());
        Chats.call(done -> ChatCallBack.sendNews(he, me, 2, url, done));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("lUserId", he);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The message row appears once the chat has finished loading.
        waitFor(() -> chat.rV_chat.getChildCount() > 0);
        chat.rV_chat.getChildAt(0).findViewById(R.id.iv_img).performClick();
        ShowChatSingleImagePagerActivity viewer = TestApp.next(ShowChatSingleImagePagerActivity.class);
        viewer.saveBtn.performClick();
        // The save button opens a dialog, and that dialog's save entry does the actual saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.mLlSavePic).performClick();
        waitFor(() -> "图片已保存到相册".equals(TestApp.toast()));
        String local = ChatDao.getChat(chat.chatMsgEntityList.get(0).getSKey()).getSLocalImg();
        // The local copy must have exactly the byte count of the served PNG; its path is the
        // assertion message.
        assertTrue(local, new File(local).length() == png.size());
        // Only the image message is stored; saving sends nothing.
        assertEquals(1, backend.store.list("messages").size());
    }

    @Test
    public void anImageOnDiskIsSavedOffline() throws Exception {
        String me = Wallets.login("13800000253");
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HashMap<String, String> image = new HashMap<>();
        image.put("sContent", "a.png");
        // sLocalImg points at the file written above, so the viewer has the image already on disk.
        image.put("sLocalImg", png.getPath());
        image.put("sKey", "k1");
        ArrayList<HashMap> images = new ArrayList<>();
        images.add(image);
        // The viewer takes a list of image maps, the index to show and the user id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowChatSingleImagePagerActivity.class)
                .putExtra("image_urls", images).putExtra("image_index", 0).putExtra("userid", me);
        ShowChatSingleImagePagerActivity viewer = Robolectric.buildActivity(ShowChatSingleImagePagerActivity.class, intent).setup().get();
        // The network is removed after setup, so only the save itself has to work offline.
        Shadows.shadowOf((ConnectivityManager) viewer.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        viewer.saveBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLlSavePic).performClick();
        waitFor(() -> "图片已保存到相册".equals(TestApp.toast()));
    }
}
