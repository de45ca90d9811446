package com.dradano.chat;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J6: my groups. */
@RunWith(RobolectricTestRunner.class)
public class GroupsActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void myGroupsAreListedAndAGroupILeftGoesAway() throws Exception {
        String she = Chats.user("13800000151", "小红");
        String he = Chats.user("13800000152", "小明");
        String me = Wallets.login("13800000153");
        JSONArray us = JSONArray.parseArray("[\"" + he + "\",\"" + me + "\"]");
        // she creates the group that is then renamed; its id is kept for the kick below.
        String books = Chats.call(done -> ChatCallBack.createGroup(she, us, done)).get("lGroupId").toString();
        Chats.call(done -> ChatCallBack.getSetGroupInfo(she, books, "读书会", done));
        // he's group keeps the default name 多人聊天群组.
        Chats.call(done -> ChatCallBack.createGroup(he, JSONArray.parseArray("[\"" + she + "\",\"" + me + "\"]"), done));
        ActivityController<GroupsActivity> screen = Robolectric.buildActivity(GroupsActivity.class).setup();
        TextView count = screen.get().tv_groupsnum;
        // The count label reads 共N个群 once the list has loaded.
        waitFor(() -> "共2个群".equals(count.getText().toString()));
        Chats.row((RecyclerView) screen.get().findViewById(R.id.recyclerView), "读书会");

        Chats.call(done -> ChatCallBack.getKickOut(she, books, JSONArray.parseArray("[\"" + me + "\"]"), done));
        // Pausing and resuming makes the screen load the list again after the kick.
        screen.pause().resume();
        waitFor(() -> "共1个群".equals(count.getText().toString()));
        Chats.row((RecyclerView) screen.get().findViewById(R.id.recyclerView), "多人聊天群组").performClick();
        // The second stored group is he's, so tapping the remaining row must open that id.
        assertEquals(TestApp.backend.store.list("groups").getJSONObject(1).getString("lGroupId"), TestApp.next(GroupChatActivity.class).groupID);
    }
}
