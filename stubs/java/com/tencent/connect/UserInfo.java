/* Stand-in for the QQ SDK (com.tencent.connect.UserInfo), which no registry serves. QQ sign-in cannot be had, so
 * asking for the signed-in user's profile answers cancelled (onCancel, on the main thread). */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }
}
