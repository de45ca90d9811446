/*
 * Keeps the logged-in user's profile and session values in TTDSharedPreferencesUtil under fixed
 * string keys, with one setter and getter pair per key. The class holds no values itself; each
 * call goes straight to the util. String fields use setCacheDataByName and getCacheDataByName,
 * while the login flag and DataFull use the boolean accessors. clearCache resets the session by
 * overwriting most of these keys and a few other stored entries.
 */
package com.dradano.cache;

import android.content.Context;

import com.dradano.utils.TTDSharedPreferencesUtil;

public class UserLoginInfoCACHE {

    /**
     * Public and assigned once in the constructor. Every accessor below goes through it, and
     * callers can also use it to reach keys this class does not wrap.
     */
    public TTDSharedPreferencesUtil sharedPreferencesUtil;

    public UserLoginInfoCACHE(Context mContext) {
        // Each instance builds its own util from the context it is given.
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
    }

    /**
     * 设置用户ID
     *
     * @param userid
     */
    public void setUserId(String userid) {
        // Key "UserId". clearCache overwrites it with an empty string rather than removing it.
        sharedPreferencesUtil.setCacheDataByName("UserId", userid);
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public String getUserId() {
        return sharedPreferencesUtil.getCacheDataByName("UserId");
    }

    /**
     * 设置手机邮箱字段
     *
     * @param account
     */
    public void setAccount(String account) {
        // Key "Account", which clearCache blanks together with the other profile keys.
        sharedPreferencesUtil.setCacheDataByName("Account", account);
    }

    /**
     * 获得手机邮箱字段
     *
     * @return
     */
    public String getAccount() {
        return sharedPreferencesUtil.getCacheDataByName("Account");
    }

    /**
     * 设置账户对应密码
     *
     * @param Password
     */
    public void setPassword(String Password) {
        // The value is passed unchanged to the util under "Password". clearCache replaces it with
        // an empty string through this same setter.
        sharedPreferencesUtil.setCacheDataByName("Password", Password);
    }

    /**
     * 获得账户对应密码
     *
     * @return
     */
    public String getPassword() {
        return sharedPreferencesUtil.getCacheDataByName("Password");
    }

    /**
     * 设置昵称 NickName
     *
     * @param NickName
     */
    public void setNickName(String NickName) {
        sharedPreferencesUtil.setCacheDataByName("NickName", NickName);
    }

    /**
     * 获得昵称 NickName
     *
     * @return
     */
    public String getNickName() {
        return sharedPreferencesUtil.getCacheDataByName("NickName");
    }

    /**
     * 设置登录状态
     *
     * @param IsLogin
     */
    public void setIsLogin(boolean IsLogin) {
        // Unlike the string fields, this flag uses the boolean accessor. clearCache sets it to
        // false before touching anything else.
        sharedPreferencesUtil.setDtaByBoolean("IsLogin", IsLogin);
    }

    /**
     * 获得登录状态
     *
     * @return
     */
    public boolean getIsLogin() {
        return sharedPreferencesUtil.getDtaByBoolean("IsLogin");
    }

    /**
     * 设置用户积分
     *
     * @param PTH
     */
    public void setPTH(String PTH) {
        // Kept as a string under "PTH", so any numeric use needs parsing by the caller.
        sharedPreferencesUtil.setCacheDataByName("PTH", PTH);
    }

    /**
     * 获得用户积分
     *
     * @return
     */
    public String getPTH() {
        return sharedPreferencesUtil.getCacheDataByName("PTH");
    }

    /**
     * 设置是否趣带
     *
     * @param qudai
     */
    public void setqudai(String qudai) {
        // The key is "isqudai", not the method name, so code that reads the util directly must use
        // that key.
        sharedPreferencesUtil.setCacheDataByName("isqudai", qudai);
    }

    /**
     * 获得是否趣带
     *
     * @return
     */
    public String getqudai() {
        return sharedPreferencesUtil.getCacheDataByName("isqudai");
    }

    /**
     * 设置用户头像
     *
     * @param UserPic
     */
    public void setUserPic(String UserPic) {
        sharedPreferencesUtil.setCacheDataByName("UserPic", UserPic);
    }

    /**
     * 获得用户头像
     *
     * @return
     */
    public String getUserPic() {
        return sharedPreferencesUtil.getCacheDataByName("UserPic");
    }

    /**
     * 设置版本号
     *
     * @param Version
     */
    public void setVersion(String Version) {
        // "Version" is one of the keys clearCache does not touch, so it survives a logout.
        sharedPreferencesUtil.setCacheDataByName("Version", Version);
    }

    /**
     * 获得版本号
     *
     * @return
     */
    public String getVersion() {
        return sharedPreferencesUtil.getCacheDataByName("Version");
    }

    /**
     * 设置性别
     *
     * @param Sex
     */
    public void setSex(String Sex) {
        sharedPreferencesUtil.setCacheDataByName("Sex", Sex);
    }

    /**
     * 获得性别
     *
     * @return
     */
    public String getSex() {
        return sharedPreferencesUtil.getCacheDataByName("Sex");
    }

    /**
     * 设置生日
     *
     * @param birthday
     */
    public void setBirthday(String birthday) {
        sharedPreferencesUtil.setCacheDataByName("Birthday", birthday);
    }

    /**
     * 获得生日
     *
     * @return
     */
    public String getBirthday() {
        return sharedPreferencesUtil.getCacheDataByName("Birthday");
    }

    /**
     * 设置城市
     *
     * @param City
     */
    public void setCity(String City) {
        sharedPreferencesUtil.setCacheDataByName("City", City);
    }

    /**
     * 获得城市
     *
     * @return
     */
    public String getCity() {
        return sharedPreferencesUtil.getCacheDataByName("City");
    }

    /**
     * 设置省份
     *
     * @param Province
     */
    public void setProvince(String Province) {
        sharedPreferencesUtil.setCacheDataByName("Province", Province);
    }

    /**
     * 获得省份
     *
     * @return
     */
    public String getProvince() {
        return sharedPreferencesUtil.getCacheDataByName("Province");
    }

    /**
     * 设置个性签名
     *
     * @param Signature
     */
    public void setSignature(String Signature) {
        sharedPreferencesUtil.setCacheDataByName("Signature", Signature);
    }

    /**
     * 获得个性签名
     *
     * @return
     */
    public String getSignature() {
        return sharedPreferencesUtil.getCacheDataByName("Signature");
    }

    /**
     * 设置Token
     *
     * @param Token
     */
    public void setToken(String Token) {
        // "Token" and "sToken" (see setsToken) are separate keys, and clearCache blanks both.
        sharedPreferencesUtil.setCacheDataByName("Token", Token);
    }

    /**
     * 获得Token
     *
     * @return
     */
    public String getToken() {
        return sharedPreferencesUtil.getCacheDataByName("Token");
    }

    /**
     * 设置上次登录时间
     *
     * @param LoginTime
     */
    public void setLoginTime(String LoginTime) {
        // The login time is stored as a string, and no format is applied here.
        sharedPreferencesUtil.setCacheDataByName("LoginTime", LoginTime);
    }

    public boolean getInspectData() {
        // Backed by the boolean key "DataFull", not by a key named after the method. clearCache
        // resets it to false.
        return sharedPreferencesUtil.getDtaByBoolean("DataFull");
    }

    public void setInspectData(boolean DataFull) {
        sharedPreferencesUtil.setDtaByBoolean("DataFull", DataFull);
    }

    /**
     * 获得上次登录时间
     *
     * @return
     */
    public String getLoginTime() {
        return sharedPreferencesUtil.getCacheDataByName("LoginTime");
    }

    /**
     * 设置基本用户资料
     *
     * @param userInfo
     */
    public void setUserInfo(String userInfo) {
        // This class has no getter for this value; it can be read through the public
        // sharedPreferencesUtil under "UserInfo".
        sharedPreferencesUtil.setCacheDataByName("UserInfo", userInfo);
    }

    public void setsToken(String Token) {
        sharedPreferencesUtil.setCacheDataByName("sToken", Token);
    }

    public String getsToken() {
        return sharedPreferencesUtil.getCacheDataByName("sToken");
    }

    /**
     * 清除登录信息
     */
    public void clearCache() {
        // Order: the login flag, then the password, then the friend and last-time entries, then
        // the profile and token keys, and DataFull last. Each entry is overwritten with false, an
        // empty string or zero rather than removed.
        setIsLogin(false);
        setPassword("");
        // These entries are written through setDataByName2 and setGetFriendsTime rather than the
        // setCacheDataByName accessor used for the profile keys. The strings and numbers are
        // passed exactly as shown.
        sharedPreferencesUtil.setDataByName2("isgetfriends6.3", "");
        sharedPreferencesUtil.setGetFriendsTime(0L, 6.3);
        sharedPreferencesUtil.setDataByName2("pthlLastTime", "");
        sharedPreferencesUtil.setDataByName2("gdlLastTime", "");
        sharedPreferencesUtil.setCacheDataByName("UserPic", "");
        sharedPreferencesUtil.setCacheDataByName("PTH", "");
        sharedPreferencesUtil.setCacheDataByName("NickName", "");
        sharedPreferencesUtil.setCacheDataByName("Account", "");
        sharedPreferencesUtil.setCacheDataByName("Signature", "");
        sharedPreferencesUtil.setCacheDataByName("Province", "");
        sharedPreferencesUtil.setCacheDataByName("City", "");
        sharedPreferencesUtil.setCacheDataByName("Sex", "");
        sharedPreferencesUtil.setCacheDataByName("Birthday", "");
        sharedPreferencesUtil.setCacheDataByName("UserInfo", "");
        sharedPreferencesUtil.setCacheDataByName("UserPic", "");
        sharedPreferencesUtil.setCacheDataByName("Token", "");
        sharedPreferencesUtil.setCacheDataByName("sToken", "");
        sharedPreferencesUtil.setCacheDataByName("LoginTime", "");
        sharedPreferencesUtil.setCacheDataByName("isqudai", "");
        sharedPreferencesUtil.setCacheDataByName("UserId", "");
        // Clears the DataFull flag, so it reads false after logout until something sets it again.
        setInspectData(false);
    }
}
