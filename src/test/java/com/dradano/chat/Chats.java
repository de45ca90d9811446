package com.dradano.chat;

import static com.dradano.TestApp.backend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.FriendBean;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import java.util.function.Consumer;

/** Chat test data: users, friendships, and what the other side of a chat does through the app's own calls. */
public final class Chats {
    /** A registered user (logged in once, as TestApp.login does) with a nickname. */
    public static String user(String phone, String nick) throws InterruptedException {
        String id = Wallets.login(phone);
        backend.store.find("users", "sAccount", phone).put("sNickName", nick);
        return id;
    }

    /** Friends on the server and in the local contacts of the user logged in now (me), as the contact list syncs them. */
    public static void friends(String me, String other) {
        for (String[] pair : new String[][]{{me, other}, {other, me}}) {
            backend.store.list("friends").add(Req.map("lUserId", pair[0], "lToUserId", pair[1], "iType", 1, "sMark", "", "lUpTime", 1L));
        }
        JSONObject u = backend.store.find("users", "lUserId", other);
        FriendBean fb = new FriendBean();
        fb.setLToUserId(other);
        fb.setSNickName(u.getString("sNickName"));
        fb.setSHeadImage("");
        fb.setSMark("");
        fb.setIType(1);
        FriendsDao.addFriend(fb);
    }

    /** The main screen on its chat tab. */
    public static TTDMainHomeActivity chatTab() throws InterruptedException {
        TTDMainHomeActivity home = Robolectric.buildActivity(TTDMainHomeActivity.class).setup().get();
        TestApp.click(home, R.id.lL_ChatFragment);
        TestApp.waitFor(() -> home.mChatsFragment.isVisible());
        return home;
    }

    /** Waits until the app has had n pushes of this command from its socket. */
    public static void pushed(int iCmd, int n) throws InterruptedException {
        TestApp.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "CHAT_NOTIFICATION_ACTION".equals(i.getAction()) && i.getIntExtra("iCmd", 0) == iCmd).count() == n);
    }

    /** Runs a server call of the app (as another user would make it) and waits for its answer. */
    public static HashMap call(Consumer<HttpRequestInterfaces> request) throws InterruptedException {
        return (HashMap) TestApp.call(request);
    }

    /** Waits for the list row that shows this text (in any of its text views) and answers it. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        TestApp.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().equals(text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for a view under root that shows this text, and answers its list row (or itself outside a list). */
    public static View item(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        TestApp.waitFor(() -> (found[0] = find(root, text)) != null);
        View v = found[0];
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v.getParent() instanceof RecyclerView ? v : found[0];
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
