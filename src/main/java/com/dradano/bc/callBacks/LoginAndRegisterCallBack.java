/*
 * Builds the server URL for each login, registration, verification-code, third-party binding and
 * account query request, then hands it to the matching static method of LoginAndRegisterBC. The
 * caller's arguments and HttpRequestInterfaces go along with it. No state is kept and no call
 * order is enforced here; each method only fixes which endpoint and which query values (sBusiness,
 * sMethod) a request uses. Several methods share one endpoint and differ only by overload or by
 * which BC method receives it, while the image and upload methods build no URL at all.
 */
package com.dradano.bc.callBacks;

import android.content.Context;

import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.LoginAndRegisterBC;

public class LoginAndRegisterCallBack {

    /**
     * Second step of the WeChat sign-in: the access_token and openid from the getWeiXinInfo
     * response are concatenated verbatim into the userinfo query, so a null argument becomes the
     * text null in the URL.
     */
    public static void getWXUserInfo(String access_token, String openid, HttpRequestInterfaces httpRequestInterface) {
        String sCodeUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid + "&lang=zh_CN";
        LoginAndRegisterBC.getWXUserInfo(sCodeUrl,httpRequestInterface);
    }

    /**
     * Exchanges the WeChat authorization code, appended as the code parameter with grant_type
     * authorization_code, for an access token.
     */
    public static void getWeiXinInfo(String wxcode, HttpRequestInterfaces httpRequestInterface) {
        String sCodeUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + "YOUR_WX_APP_ID" + "&secret=" + "YOUR_WX_APP_SECRET" + "&code="
                + wxcode + "&grant_type=authorization_code";
        LoginAndRegisterBC.getWeiXinInfo(sCodeUrl,httpRequestInterface);
    }

    /**
     * Shares LoginAndRegisterBC.queryIsBuindOrLogin with loginByThird; the two differ only in
     * sMethod, BindInfo here and LoginByThird there, and third and uinfo fill the same parameters
     * in both.
     */
    public static void queryIsBuind(String third, String uinfo, HttpRequestInterfaces httpRequestInterface) {
        String sCodeUrl = "http://im.shopapp.example:23241/?sBusiness=UserQuery&sMethod=BindInfo";
        LoginAndRegisterBC.queryIsBuindOrLogin(sCodeUrl, third, uinfo, httpRequestInterface);
    }
    public static void loginByThird(String third, String uinfo, HttpRequestInterfaces httpRequestInterface) {
        String sCodeUrl = "http://im.shopapp.example:23241/?sBusiness=UserQuery&sMethod=LoginByThird";
        LoginAndRegisterBC.queryIsBuindOrLogin(sCodeUrl, third, uinfo, httpRequestInterface);
    }

    public static void getVerifyCode(String sPhone, HttpRequestInterfaces httpRequestInterface) {
        String sCodeUrl = "http://203.0.113.10:23240/?sBusiness=phonesms&sMethod=CodeTTD";
        LoginAndRegisterBC.getVerifyCode(sCodeUrl, sPhone, httpRequestInterface);
    }

    /**
     * Unlike getVerifyCode, uses the CodeTTDv2 method and also forwards sCode and the int type
     * unchanged.
     */
    public static void getVerifyCodeV2(String sPhone, String sCode, int type, HttpRequestInterfaces httpRequestInterface) {
        String sCodeUrl = "http://203.0.113.10:23240/?sBusiness=phonesms&sMethod=CodeTTDv2";
        LoginAndRegisterBC.getVerifyCodeV2(sCodeUrl, sPhone, sCode, type, httpRequestInterface);
    }

    /**
     * Both userLogin overloads use the same UserLogin endpoint; a String second argument selects
     * this one and an int selects the next, and each reaches a different
     * LoginAndRegisterBC.userLogin overload.
     */
    public static void userLogin(String sAccount, String sPassword, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241/?sBusiness=UserQuery&sMethod=UserLogin";
        LoginAndRegisterBC.userLogin(sUrl, sAccount, sPassword, httpRequestInterface);
    }

    public static void userLogin(String sAccount, int sCode, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241/?sBusiness=UserQuery&sMethod=UserLogin";
        LoginAndRegisterBC.userLogin(sUrl, sAccount, sCode, httpRequestInterface);
    }

    /**
     * Both buindThirdLogin overloads use the BandThirdId method; this one forwards sCheckCode, the
     * five-argument one below does not.
     */
    public static void buindThirdLogin(String sAccount, String sPassword, String sCheckCode, String thirdtype, String thirdinfo, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241/?sBusiness=UserQuery&sMethod=BandThirdId";
        LoginAndRegisterBC.buindThirdLogin(sUrl, sAccount, sPassword, sCheckCode, thirdtype, thirdinfo, httpRequestInterface);
    }

    /**
     * Uses a separate endpoint, BindPhone under UserRegister, and takes a token, an int thirdtype
     * and an id where buindThirdLogin takes a password.
     */
    public static void buindThirdLoginNew(String sAccount, String token, String sCheckCode, int thirdtype, String thirdinfo, String id, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241/?sMethod=BindPhone&sBusiness=UserRegister";
        LoginAndRegisterBC.buindThirdLoginNew(sUrl, sAccount, token, sCheckCode, thirdtype, thirdinfo, id, httpRequestInterface);
    }

    public static void buindThirdLogin(String sAccount, String sPassword, String thirdtype, String thirdinfo, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241/?sBusiness=UserQuery&sMethod=BandThirdId";
        LoginAndRegisterBC.buindThirdLogin(sUrl, sAccount, sPassword, thirdtype, thirdinfo, httpRequestInterface);
    }
    public static void sUnBuindThirdUrl(String sAccount, String thirdtype, String thirdinfo, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241/?sBusiness=UserQuery&sMethod=UnBandThird";
        LoginAndRegisterBC.sUnBuindThirdUrl(sUrl, sAccount, thirdtype, thirdinfo, httpRequestInterface);
    }

    public static void userRegister(String sAccount, String sPassword, String sCode, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241/?sBusiness=UserRegister&sMethod=AddData";
        LoginAndRegisterBC.userRegister(sUrl, sAccount, sPassword, sCode, httpRequestInterface);
    }

    /**
     * Same AddData endpoint as the short userRegister. iSex + "" turns the int into text, so 1
     * becomes "1". This BC overload takes the interface first and the URL last, so the argument
     * order here must match it.
     */
    public static void userRegister(String sAccount, String sPassword, String sCode, String sNickName, int iSex,
                                    String sHeadImage, String thirdtype, String thirdinfo, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241/?sBusiness=UserRegister&sMethod=AddData";
        LoginAndRegisterBC.userRegister(httpRequestInterface, sAccount, sPassword, sCode, sNickName, iSex + "", sHeadImage, thirdtype, thirdinfo, sUrl);
    }

    //查角色等信息
    public static void sGetRoleByPhoneUrl(String sPhone, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://guanli.shopapp.example/GetDataInterface/GetRoleByPhone.aspx";
        LoginAndRegisterBC.sGetRoleByPhoneUrl(sUrl, sPhone, httpRequestInterface);
    }

    //是否为区域代理
    public static void isGeDai(String lUserId, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://guanli.shopapp.example/GetDataInterface/IsZoneAgent.aspx";
        LoginAndRegisterBC.isGeDai(sUrl, lUserId, httpRequestInterface);
    }

    //获取token
    public static void getToken(String userId, String userName, String sPassword, HttpRequestInterfaces httpRequestInterface) {
        // Targets the shop login service over HTTPS and sends userId, userName and sPassword
        // together.
        String sUrl = "https://appbs.shopapp.example:18980/shop/loginService/userLogin";
        LoginAndRegisterBC.getToken(sUrl, userId, userName, sPassword, httpRequestInterface);
    }

    /**
     * No URL is built; imgurl itself is forwarded as the address.
     */
    public static void getHttpImage(String imgurl, HttpRequestInterfaces httpRequestInterface) {
        LoginAndRegisterBC.getHttpImage(imgurl,httpRequestInterface);
    }

    /**
     * Both uploadOSS overloads and uploadOSS1 only forward; they differ in whether sSaveSmallName
     * is given and which BC method receives it.
     */
    public static void uploadOSS(Context context, String imgurl, HttpRequestInterfaces httpRequestInterface) {
        LoginAndRegisterBC.uploadOSS(context, imgurl, httpRequestInterface);
    }

    public static void uploadOSS(Context context, String imgurl, String sSaveSmallName, HttpRequestInterfaces httpRequestInterface) {
        LoginAndRegisterBC.uploadOSS(context, imgurl, sSaveSmallName, httpRequestInterface);
    }

    public static void uploadOSS1(Context context, String imgurl, String sSaveSmallName, HttpRequestInterfaces httpRequestInterface) {
        LoginAndRegisterBC.uploadOSS1(context, imgurl, sSaveSmallName, httpRequestInterface);
    }

    //忘记密码
    public static void forgetPassword(String sAccount, String sCode, String sNewPassword, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241/?sBusiness=UserRegister&sMethod=ForgetPassword";
        LoginAndRegisterBC.forgetPassword(sUrl, sAccount, sCode, sNewPassword, httpRequestInterface);
    }

    /**
     * Goes through the UserData business's LoginByCode method rather than UserQuery.
     */
    public static void loginOrRegister(String sAccount, String sCode, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241/?sBusiness=UserData&sMethod=LoginByCode";
        LoginAndRegisterBC.loginOrRegister(sUrl, sAccount, sCode, httpRequestInterface);
    }

    /**
     * The account is appended as the last path segment, so account abc ends the URL with
     * getImage/abc; only the URL is forwarded, not the account.
     */
    public static void getImgCode(String sAccount, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://register.userhub.example:8080/appbs/newUserService/getImage/" + sAccount;
        LoginAndRegisterBC.getImgCode(sUrl, httpRequestInterface);
    }

    //获取最近登录时间
    public static void getNearLoginTime(String lUserId, HttpRequestInterfaces httpRequestInterface) {
        String sUrl = "http://im.shopapp.example:23241?sBusiness=UserState&sMethod=LoginTime";
        LoginAndRegisterBC.getNearLoginTime(sUrl, lUserId, httpRequestInterface);
    }

}
