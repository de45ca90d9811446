package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.row;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Mall test support: the texts a list shows, and the stand-in's products and orders. */
public final class Mall {
    /** Every text under the view, joined by "|". */
    public static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** The content of the popup window shown last (the spec sheet, a sort list), laid out. */
    public static View popup() {
        return TestApp.layout(TestApp.popup().getContentView());
    }

    /** The product detail screen as the lists open it, once its product has loaded. */
    public static ProductDetailInfo2Activity detail(String productId) throws InterruptedException {
        ProductDetailInfo2Activity screen = Robolectric.buildActivity(ProductDetailInfo2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailInfo2Activity.class)
                        .putExtra("ProductId", productId)).setup().get();
        TestApp.waitFor(() -> screen.productDetailFragment.specsBeanList != null);
        TestApp.idle();
        return screen;
    }

    /** A guest logs in on the login screen the caller opened for a result, which gets the result; returns the user id. */
    public static String loginFrom(Activity caller, String phone) throws InterruptedException {
        String me = TestApp.register(phone, "abc123");
        LoginRegActivity login = TestApp.next(LoginRegActivity.class);
        TestApp.type(login, R.id.eT_PhoneNum, phone);
        TestApp.type(login, R.id.eT_psw, "abc123");
        click(login, R.id.btn_login);
        TestApp.waitFor(login::isFinishing);
        TestApp.returnTo(caller, login);
        return me;
    }

    /** The product names a list shows, in order, joined by "|". */
    public static String names(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View name = row(list, i).findViewById(R.id.tV_ProductName);
            s.append(name == null ? "" : ((TextView) name).getText() + "|");
        }
        return s.toString();
    }

    /** A buyer with a default address in Shenzhen, a pay password and these balances (field, amount, ...). */
    public static String buyer(String phone, Object... balances) throws InterruptedException {
        String me = Wallets.payer(phone, balances);
        TestApp.backend.store.list("addresses").add(Req.map("iAddressId", TestApp.backend.store.nextId(), "lUserId", me, "sConsignee", "林小满",
                "sMobile", phone, "sProvince", "广东省", "sCity", "深圳市", "sZone", "南山区", "sStreet", "", "sDetailedAddress", "科技园1号",
                "sRemark", "", "bDefault", true));
        return me;
    }

    /** Buys the spec of the product now from its detail: the order confirmation, with the total and the address (or none) shown. */
    public static ConfirmOrderInfoActivity buyNow(String productId, String spec) throws InterruptedException {
        click(detail(productId), R.id.btn_NowBuy);
        TestApp.tap(popup(), spec);
        popup().findViewById(R.id.mBtnConfirm).performClick();
        ConfirmOrderInfoActivity confirm = TestApp.next(ConfirmOrderInfoActivity.class);
        TestApp.settle();
        return confirm;
    }

    public static JSONObject spec(String specId) {
        for (Object p : TestApp.backend.store.list("products")) {
            for (Object sp : ((JSONObject) p).getJSONArray("specs")) {
                if (((JSONObject) sp).getString("id").equals(specId)) {
                    return (JSONObject) sp;
                }
            }
        }
        return null;
    }

    public static JSONObject order(int i) {
        return TestApp.backend.store.list("orders").getJSONObject(i);
    }
}
