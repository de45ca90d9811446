/*
 * Exercises one-to-one chat between the logged-in user and a friend. The friend's side is driven
 * through ChatCallBack calls and pushes. Before each test a friend user is created, the other user
 * logs in, and the two are made friends. open builds ChatActivity for the friend's id. send types
 * a message, taps send, finds the row by its text and waits for its progress bar to go, so callers
 * can then read the failure icon. Results are checked in the backend's messages list, the local
 * ChatDao store, and the activity's ftype, chatMsgEntityList and chatAdapter.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.dal.ChatDao;
import com.dradano.standin.Backend;
import com.dradano.wallet.Wallets;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** J2: one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * he is the friend's id and me the logged-in user's id, both returned by the helpers in the
     * setup.
     */
    private String he, me;

    @Before
    public void friends() throws Exception {
        he = Chats.user("13800000111", "小明");
        me = Wallets.login("13800000112");
        Chats.friends(me, he);
    }

    private ChatActivity open() {
        // The chat partner is picked by the lUserId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("lUserId", he);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private View send(ChatActivity chat, String text) throws InterruptedException {
        type(chat, R.id.et_txt, text);
        click(chat, R.id.rl_sendtotxt);
        View row = Chats.row(chat.rV_chat, text);
        // The progress bar hiding marks the send as finished, whether it worked or failed.
        waitFor(() -> row.findViewById(R.id.pb_send).getVisibility() == View.GONE);
        return row;
    }

    @Test
    public void theChatShowsWhatTheFriendSentAndSendsWhatITyped() throws Exception {
        // The friend's message is sent from his side before the chat opens, so it is already in
        // the history.
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "在吗", done));
        ChatActivity chat = open();
        assertEquals("小明", chat.getNavTitle());
        Chats.row(chat.rV_chat, "在吗");
        View row = send(chat, "在的");
        assertEquals(View.GONE, row.findViewById(R.id.iv_fail).getVisibility());
        // The reply is at index 1 because the friend's message is at index 0.
        assertEquals("在的", backend.store.list("messages").getJSONObject(1).getString("sContent"));
        assertEquals(he, backend.store.list("messages").getJSONObject(1).getString("lToUserId"));
        // The local store also holds both messages for this pair.
        assertEquals(2, ChatDao.queryChatById(me, he, 20, 0).size());
    }

    @Test
    public void aFriendWhoDeletedOrBlockedMeGetsNothing() throws Exception {
        ChatActivity chat = open();
        // The friend deletes me while the chat is open, and ftype becomes 6 once the chat learns
        // of it.
        Chats.call(done -> ChatCallBack.delMyFriends(he, me, done));
        waitFor(() -> chat.ftype == 6);
        View row = send(chat, "还在吗");
        // A message sent to a friend who deleted me shows the failure icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_fail).getVisibility());
        Chats.call(done -> ChatCallBack.blackUserRelation(he, me, done));
        // After the block, ftype becomes 4, and a send ends in the refused toast.
        waitFor(() -> chat.ftype == 4);
        send(chat, "为什么");
        waitFor(() -> "消息已发出，但被对方拒收了".equals(TestApp.toast()));
        // Neither message reaches the backend's messages list.
        assertEquals(0, backend.store.list("messages").size());
    }

    @Test
    public void anotherFriendDeletingMeLeavesThisChatAsItWas() throws Exception {
        String she = Chats.user("13800000113", "小红");
        Wallets.login("13800000112");
        Chats.friends(me, she);
        ChatActivity chat = open();
        Chats.call(done -> ChatCallBack.delMyFriends(she, me, done));
        Chats.pushed(121, 1);
        TestApp.idle();
        // The deletion came from she, so the chat with he keeps ftype 1.
        assertEquals(1, chat.ftype);
    }

    @Test
    public void aChatOpenedAgainForAFriendAfterTheServiceAccountCanBeWrittenIn() throws Exception {
        Intent service = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("lUserId", "28");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, service).setup();
        // With lUserId 28 the bottom menu is hidden.
        assertEquals(View.GONE, controller.get().ll_botmenu.getVisibility());
        // The same activity gets a new intent for the friend. The menu must show again, so its
        // state is set for each intent.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("lUserId", he));
        assertEquals(View.VISIBLE, controller.get().ll_botmenu.getVisibility());
    }

    @Test
    public void aMessageThatFailedForTheNetworkGoesOutWhenTappedAgain() throws Exception {
        ChatActivity chat = open();
        // The running backend is kept as down so its data can be copied into the instance started
        // after the failure.
        Backend down = backend;
        down.stop();
        View row = send(chat, "收到吗");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_fail).getVisibility());
        // Backend.start gives a new instance. Its store is filled from the old one so the users
        // and the friendship exist again.
        backend = Backend.start();
        backend.store.data().putAll(down.store.data());
        // Tapping the failure icon resends the message. sendType 1 on the first entry then marks
        // it as sent.
        row.findViewById(R.id.iv_fail).performClick();
        waitFor(() -> backend.store.list("messages").size() == 1);
        waitFor(() -> chat.chatMsgEntityList.get(0).getSendType() == 1);
    }

    @Test
    public void aLongPressedMessageCanBeDeleted() throws Exception {
        ChatActivity chat = open();
        View row = send(chat, "删掉这条");
        // A long press opens a popup whose delete item is clicked next.
        row.findViewById(R.id.tv_content).performLongClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rl_delete).performClick();
        TestApp.idle();
        // Delete removes the message both from the adapter and from the local store.
        assertEquals(0, chat.chatAdapter.getItemCount());
        assertTrue(ChatDao.queryChatById(me, he, 20, 0).isEmpty());
    }

    @Test
    public void aPickedImageIsStoredAndSentAsItsAddress() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 40 by 30 PNG is written to the cache dir and is the file handed back by the picker.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity chat = open();
        click(chat, R.id.rl_sendimg);
        // The first tap opens the image panel and the second starts the picker.
        click(chat, R.id.rl_chat_imgs);
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture.getPath()));
        // The picker's result is delivered as a list of paths under picker_result.
        Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        waitFor(() -> backend.store.list("messages").size() == 1);
        JSONObject sent = backend.store.list("messages").getJSONObject(0);
        // The image goes out as a message with iType 2, and its sContent is a URL.
        assertEquals(2, sent.getIntValue("iType"));
        // Stripping the scheme from sContent gives the key under which the uploaded file sits in
        // the backend's files map.
        assertTrue(backend.store.files.containsKey(sent.getString("sContent").replaceFirst("^https?://", "")));
        waitFor(() -> chat.chatMsgEntityList.get(0).getSendType() == 1);
    }
}
