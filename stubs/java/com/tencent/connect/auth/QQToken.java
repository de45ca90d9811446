/* Stand-in for the QQ SDK (com.tencent.connect.auth), which no registry serves: the app id and the sign-in
 * a Tencent instance holds. */
package com.tencent.connect.auth;

public class QQToken {
    private final String mAppId;
    private String mOpenId, mAccessToken, mExpiresIn;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
    }
}
