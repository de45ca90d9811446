/* Stand-in for the QQ SDK's entry point (com.tencent.tauth.Tencent), which no registry serves. Sign-in and sharing
 * through QQ cannot be had here: login and both shares answer cancelled (onCancel, on the main thread), and no
 * session is ever valid. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        cancel(listener);
    }

    public void logout(Context context) {
        mToken.setOpenId(null);
        mToken.setAccessToken(null, null);
    }

    public boolean isSessionValid() {
        return false;
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    /** No QQ screen is ever started, so no activity result is QQ's: nothing is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void cancel(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }
}
