/*
 * Tests sharing a product card to friends and groups. The first test seeds recent chats through a
 * local helper and shares to one friend and one group with a remark. It then checks what the
 * backend stored, that the card opens the product from the chat, and that the chat list and chat
 * search preview the shared link. The other tests cover the search, group and friend pickers. A
 * picker closed without sending must not carry its selection into the next one. The offline group
 * picker with no groups shows a toast and an empty list.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.wallet.Wallets;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** J12: share a product to a friend and a group from the recent chats. */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendsActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Writes a recent-chat entry straight to the local chat store, with empty content and the
     * current time, so the share screen lists it. fType is passed as given: 1 for the friend and
     * 998 for the group below.
     */
    private static void recent(String id, String name, int fType) {
        ChatInfoEntity c = new ChatInfoEntity();
        c.setLToUserId(id);
        c.setSNickName(name);
        c.setSContent("");
        c.setFType(fType);
        c.setIType(1);
        c.setLAddTime(System.currentTimeMillis() * 1000);
        ChatInfosDao.addChatinfo(c);
    }

    @Test
    public void aProductSharedToAFriendAndAGroupOpensFromTheChat() throws Exception {
        String she = Chats.user("13800000211", "小红");
        String he = Chats.user("13800000212", "小明");
        String me = Wallets.login("13800000213");
        Chats.friends(me, he);
        // Both others are members of the new group, whose id comes back as lGroupId.
        String group = Chats.call(done -> ChatCallBack.createGroup(me, JSONArray.parseArray("[\"" + he + "\",\"" + she + "\"]"), done)).get("lGroupId").toString();
        recent(he, "小明", 1);
        recent(group, "读书会", 998);
        ToShareInfosBean product = new ToShareInfosBean();
        product.setsType(1);
        // sIdentify "2" is the value that later reaches the product screen as the ProductId extra.
        product.setsIdentify("2");
        product.setsTitle("赣南脐橙 5斤");
        product.setsImage("http://appfiles.example/product/2.png");
        product.setProductMoney("45.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareToFriendsActivity.class).putExtra("ToShareInfosBean", product);
        ShareToFriendsActivity share = Robolectric.buildActivity(ShareToFriendsActivity.class, intent).setup().get();
        Chats.row(share.recyclerView, "小明").performClick();
        // Lets the work queued by the click run before the next row is tapped.
        TestApp.idle();
        Chats.row(share.recyclerView, "读书会").performClick();
        TestApp.idle();
        click(share, R.id.bt_select);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_liuyan)).setText("这个好吃");
        popup.getContentView().findViewById(R.id.tV_send).performClick();
        // Each target gets two stored messages, the card and the remark, which is why each list
        // must reach two.
        waitFor(() -> backend.store.list("messages").size() == 2 && backend.store.list("groupMessages").size() == 2);
        // Runs 2000 ms of queued work so the result toast has been posted before it is read.
        TestApp.idleFor(2000);
        assertEquals("已分享！", TestApp.toast());
        // The friend's first stored message holds the card as JSON with the product title.
        JSONObject card = JSONObject.parseObject(backend.store.list("messages").getJSONObject(0).getString("sContent"));
        assertEquals("赣南脐橙 5斤", card.getString("title"));
        // The group's second stored message is the remark text.
        assertEquals("这个好吃", backend.store.list("groupMessages").getJSONObject(1).getString("sContent"));

        Intent chatIntent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("lUserId", he);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        // Tapping the card in the chat with him opens the product detail screen.
        Chats.row(chat.rV_chat, "赣南脐橙 5斤").findViewById(R.id.rl_share).performClick();
        Intent opened = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(ProductDetailInfo2Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("ProductId"));

        // A second share, to him only, built from the same intent, so the chat-list preview
        // reflects the latest share.
        ShareToFriendsActivity again = Robolectric.buildActivity(ShareToFriendsActivity.class, intent).setup().get();
        Chats.row(again.recyclerView, "小明").performClick();
        TestApp.idle();
        click(again, R.id.bt_select);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tV_send).performClick();
        TestApp.idle();
        TestApp.settle();
        TTDMainHomeActivity home = Chats.chatTab();
        View row = Chats.row(home.mChatsFragment.chatPageFragment.recyclerView, "小明");
        // The chat-list preview shows the share as the "[链接]" prefix followed by the product
        // title.
        assertEquals("[链接]赣南脐橙 5斤", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The search on the chat list finds him and shows the same preview.
        home.mChatsFragment.chatPageFragment.getView().findViewById(R.id.rl_search).performClick();
        ChatSearchActivity search = TestApp.next(ChatSearchActivity.class);
        TestApp.type(search, R.id.et_searchinfo, "小明");
        View found = Chats.row(search.recyclerView, "小明");
        assertEquals("[链接]赣南脐橙 5斤", ((TextView) found.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aSearchLeftWithoutSendingSharesNothingWhenTheNextOneSends() throws Exception {
        String she = Chats.user("13800000214", "小红");
        String he = Chats.user("13800000215", "小明");
        String me = Wallets.login("13800000216");
        Chats.friends(me, he);
        Chats.friends(me, she);
        ToShareInfosBean product = new ToShareInfosBean();
        product.setsType(1);
        product.setsIdentify("2");
        product.setsTitle("赣南脐橙 5斤");
        // Opens the search picker with type 2 and all of my friends, here him and her, passed in
        // as a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectToShareSearchActivity.class).putExtra("type", 2)
                .putExtra("FriendBean", new ArrayList<>(FriendsDao.getAllFriends())).putExtra("ToShareInfosBean", product);
        ActivityController<SelectToShareSearchActivity> left = Robolectric.buildActivity(SelectToShareSearchActivity.class, intent).setup();
        TestApp.type(left.get(), R.id.et_searchinfo, "小明");
        // Results only show after typing. The list is then laid out so that its rows exist to be
        // found.
        waitFor(() -> left.get().ll_serach.getVisibility() == View.VISIBLE);
        TestApp.layout(left.get().recyclerView);
        Chats.row(left.get().recyclerView, "小明").performClick();
        // The first picker is torn down after a selection but before any send.
        left.pause().stop().destroy();
        SelectToShareSearchActivity search = Robolectric.buildActivity(SelectToShareSearchActivity.class, intent).setup().get();
        TestApp.type(search, R.id.et_searchinfo, "小红");
        waitFor(() -> search.ll_serach.getVisibility() == View.VISIBLE);
        TestApp.layout(search.recyclerView);
        Chats.row(search.recyclerView, "小红").performClick();
        // Called directly with a null view; it brings up the send popup used on the next line.
        search.btn_search(null);
        TestApp.popup().getContentView().findViewById(R.id.tV_send).performClick();
        TestApp.settle();
        TestApp.idleFor(2000);
        assertEquals("已分享！", TestApp.toast());
        // Only her id may appear among the stored messages' recipients. His id would show up if
        // the first picker's selection had carried over.
        assertEquals("[" + she + "]", backend.store.list("messages").stream().map(m -> ((JSONObject) m).getString("lToUserId")).collect(Collectors.toList()).toString());
    }

    @Test
    public void theGroupListOpenedOfflineWithNoGroupsSaysSo() throws Exception {
        Wallets.login("13800000217");
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // An empty share bean is enough here, as nothing is sent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectGToShareActivity.class).putExtra("ToShareInfosBean", new ToShareInfosBean());
        SelectGToShareActivity groups = Robolectric.buildActivity(SelectGToShareActivity.class, intent).setup().get();
        // The offline warning is shown while the activity is set up.
        assertEquals("未连接网络, 请检查", TestApp.toast());
        assertEquals(0, groups.adapter.getCount());
    }

    @Test
    public void aGroupListLeftWithoutSendingSharesNothingWhenTheNextOneSends() throws Exception {
        String she = Chats.user("13800000218", "小红");
        String he = Chats.user("13800000219", "小明");
        String me = Wallets.login("13800000220");
        // Both groups have the same two members, so only their ids tell them apart.
        JSONArray both = JSONArray.parseArray("[\"" + he + "\",\"" + she + "\"]");
        Chats.call(done -> ChatCallBack.createGroup(me, both, done));
        Chats.call(done -> ChatCallBack.createGroup(me, both, done));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectGToShareActivity.class).putExtra("ToShareInfosBean", new ToShareInfosBean());
        ActivityController<SelectGToShareActivity> left = Robolectric.buildActivity(SelectGToShareActivity.class, intent).setup();
        // Waits until both groups are loaded before ticking one.
        waitFor(() -> left.get().adapter.getCount() == 2);
        // Ticks the first group's checkbox by building its row view from the adapter directly.
        left.get().adapter.getView(0, null, left.get().sortListView).findViewById(R.id.mCheck).performClick();
        // The picker is destroyed with that tick set but before any send.
        left.pause().stop().destroy();
        SelectGToShareActivity groups = Robolectric.buildActivity(SelectGToShareActivity.class, intent).setup().get();
        groups.adapter.getView(1, null, groups.sortListView).findViewById(R.id.mCheck).performClick();
        click(groups, R.id.bt_select);
        TestApp.popup().getContentView().findViewById(R.id.tV_send).performClick();
        TestApp.settle();
        TestApp.idleFor(2000);
        assertEquals("已分享！", TestApp.toast());
        // The group ticked in the second picker, read from that picker's adapter.
        String chosen = ((GroupsBean) groups.adapter.getItem(1)).getLGroupId();
        // distinct() collapses the several messages each share stores into one id per group, so
        // the list must hold only the chosen group.
        assertEquals("[" + chosen + "]", backend.store.list("groupMessages").stream().map(m -> ((JSONObject) m).getString("lGroupId")).distinct().collect(Collectors.toList()).toString());
    }

    @Test
    public void aFriendListLeftWithoutSendingSharesNothingWhenTheNextOneSends() throws Exception {
        String she = Chats.user("13800000221", "小红");
        String he = Chats.user("13800000222", "小明");
        String me = Wallets.login("13800000223");
        Chats.friends(me, he);
        Chats.friends(me, she);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFToShareActivity.class).putExtra("ToShareInfosBean", new ToShareInfosBean());
        ActivityController<SelectFToShareActivity> left = Robolectric.buildActivity(SelectFToShareActivity.class, intent).setup();
        // Both friends are loaded. Row 0 is ticked and the picker destroyed unsent, as in the
        // group test.
        waitFor(() -> left.get().adapter.getCount() == 2);
        left.get().adapter.getView(0, null, left.get().sortListView).findViewById(R.id.mCheck).performClick();
        left.pause().stop().destroy();
        SelectFToShareActivity friends = Robolectric.buildActivity(SelectFToShareActivity.class, intent).setup().get();
        friends.adapter.getView(1, null, friends.sortListView).findViewById(R.id.mCheck).performClick();
        click(friends, R.id.bt_select);
        TestApp.popup().getContentView().findViewById(R.id.tV_send).performClick();
        TestApp.settle();
        TestApp.idleFor(2000);
        assertEquals("已分享！", TestApp.toast());
        String chosen = ((FriendBean) friends.adapter.getItem(1)).getLToUserId();
        // Only the friend ticked in the second picker may have received messages.
        assertEquals("[" + chosen + "]", backend.store.list("messages").stream().map(m -> ((JSONObject) m).getString("lToUserId")).distinct().collect(Collectors.toList()).toString());
    }
}
