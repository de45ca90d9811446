package com.dradano.activity.ttdFanbank;

import static com.dradano.TestApp.backend;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.dradano.TestApp;
import com.dradano.activity.ttdFanbank.fragment.BuyDetailFragment;
import com.dradano.activity.ttdFanbank.fragment.CancelDetailFragment;
import com.dradano.activity.ttdFanbank.fragment.FansDealFragment;
import com.dradano.activity.ttdFanbank.fragment.FansOrderFragment;
import com.dradano.activity.ttdFanbank.fragment.OverDetailFragment;
import com.dradano.activity.ttdFanbank.fragment.SellDetailFragment;
import com.dradano.standin.Req;
import com.dradano.utils.CustomToast;
import com.dradano.wallet.Wallets;

import org.robolectric.RuntimeEnvironment;

/** Fans bank test data on the stand-in (fans, BC balances), list rows, popups and the top toast. */
public final class Fans {
    public static final String SELLER = "800001";

    /** Logged in with pay password 123456 and these wallet balances (field, amount, ...); the bourse's fragments anew. */
    public static String login(String phone, Object... balances) throws InterruptedException {
        FansDealFragment.mFansDealFragment = null;
        FansOrderFragment.mFansOrderFragmentInstance = null;
        SellDetailFragment.mSellDetailFragment = null;
        OverDetailFragment.OverDetailFragment = null;
        CancelDetailFragment.mCancelDetailFragment = null;
        BuyDetailFragment.mBuyDetailFragment = null;
        String id = Wallets.login(phone);
        Wallets.fund(phone, "123456", balances);
        return id;
    }

    /** Hands n of the seeded seller's fans to the user's own account (as a past purchase would). */
    public static void giveFans(String userId, int n) {
        for (Object o : backend.store.list("fans")) {
            if (n > 0 && SELLER.equals(((JSONObject) o).getString("Id"))) {
                ((JSONObject) o).put("Id", userId);
                n--;
            }
        }
    }

    public static long fansOf(String id) {
        return backend.store.list("fans").stream().filter(f -> id.equals(((JSONObject) f).getString("Id"))).count();
    }

    /** The user's BC (fans) account: cash, fans balance, points. */
    public static JSONObject bc(String userId, double c0, double c1, double c2) {
        JSONObject a = Req.map("accountId", userId, "c0", c0, "c1", c1, "c2", c2);
        backend.store.list("bcAccounts").add(a);
        return a;
    }

    public static JSONObject bc(String userId) {
        return backend.store.find("bcAccounts", "accountId", userId);
    }

    /** Row i of a list, laid out as on a screen. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(i);
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the app's top toast (CustomToast). */
    public static String topToast() {
        return CustomToast.msg == null ? null : CustomToast.msg.getText().toString();
    }

    public static boolean started() {
        TestApp.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }
}
