/*
 * Builds the parameter map for each login, registration, verification-code, third-party binding,
 * password-reset and user-query request, then passes it with a caller-supplied URL to
 * TTDHttpRequestsUtils, which reports the outcome through the HttpRequestInterfaces callback. Most
 * password fields are sent as CommonUtil.stringToMD5 of "T" plus the plain text. A few requests go
 * through the AES-key post or an app-key-header GET instead of the plain post. The image helpers
 * fetch bitmaps. The uploadOSS methods send a local file through OSSDownLoadAndUploadFile1, report
 * the URL that APPRelease builds for the saved name, and then delete the local file. The methods
 * keep no shared state.
 */
package com.dradano.bc.methods;

import android.content.Context;

import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.TTDHttpRequestsUtils;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DataCallback;
import com.dradano.utils.LogUtil;

import java.io.File;
import java.util.HashMap;

public class LoginAndRegisterBC {
    public LoginAndRegisterBC() {
    }

    /**
     * Posts with no body, so the url must carry everything the server needs.
     */
    public static void getWeiXinInfo(String url, HttpRequestInterfaces httpRequestInterface) {
        TTDHttpRequestsUtils.http_PostNoParameter(url, httpRequestInterface);
    }

    public static void getWXUserInfo(String url, HttpRequestInterfaces httpRequestInterface) {
        TTDHttpRequestsUtils.http_GetNoParameter(url, httpRequestInterface);
    }

    /**
     * The map key is the caller's third string, so the field name changes per provider. The whole
     * map, including uinfo, is written to the log before sending.
     */
    public static void queryIsBuindOrLogin(String url, String third, String uinfo, HttpRequestInterfaces httpRequestInterface) {

        HashMap<String, Object> map = new HashMap<>();
        map.put(third, uinfo);
        LogUtil.e(LogUtil.getTag(), map.toString());
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }

    /**
     * Always sends sType 1 and an empty sMsg. Use getVerifyCodeV2 when a different type or an
     * sCode must be sent.
     */
    public static void getVerifyCode(String url, String sPhone, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPhone", sPhone);
        map.put("sType", 1);
        map.put("sMsg", "");
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }

    public static void getVerifyCodeV2(String url, String sPhone, String sCode, int type, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPhone", sPhone);
        map.put("sType", type);
        map.put("sCode", sCode);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }

    public static void userLogin(String url, String sAccount, String sPassword, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", sAccount);
        // Hashes "T" plus the password, so "abc" is sent as the MD5 of "Tabc". buindThirdLogin,
        // userRegister and forgetPassword use the same rule, so changing the prefix in one place
        // alone makes logins and registrations disagree.
        map.put("sPassword", CommonUtil.stringToMD5("T" + sPassword));

        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }

    /**
     * Overload chosen by the int code argument: it sends a code in place of any password field.
     */
    public static void userLogin(String url, String sAccount, int sCode, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", sAccount);
        map.put("sCode", sCode);

        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }


    public static void buindThirdLogin(String url, String sAccount, String sPassword, String sCheckCode, String thirdtype, String thirdinfo, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", sAccount);
        map.put("sPassword", CommonUtil.stringToMD5("T" + sPassword));
        map.put("sCode", sCheckCode);
        map.put(thirdtype, thirdinfo);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }


    /**
     * Fields are crossed over: thirdinfo goes under "id", id goes under "sOpenId", and type goes
     * under "src".
     */
    public static void buindThirdLoginNew(String url, String sAccount, String token, String sCheckCode, int type, String thirdinfo, String id, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", sAccount);
        map.put("sAccessToken", token);
        map.put("sOpenId", id);
        map.put("id", thirdinfo);
        map.put("src", type);
        map.put("sCode", sCheckCode);

        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }

    /**
     * Unlike the seven-argument overload, this one sends sPassword exactly as given, with no
     * hashing and no sCode.
     */
    public static void buindThirdLogin(String url, String sAccount, String sPassword, String thirdtype, String thirdinfo, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", sAccount);
        map.put("sPassword", sPassword);
        map.put(thirdtype, thirdinfo);

        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }

    /**
     * Sends only the account and the caller-named third-party field.
     */
    public static void sUnBuindThirdUrl(String url, String sAccount, String thirdtype, String thirdinfo, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", sAccount);
        map.put(thirdtype, thirdinfo);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }

    /**
     * Every profile field except account, password and code is fixed here: a preset nickname, iSex
     * 1, empty strings, lPushManId "0" and a fixed lPlatformID.
     */
    public static void userRegister(String url, String sAccount, String sPassword, String sCode, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", sAccount);
        map.put("sPassword", CommonUtil.stringToMD5("T" + sPassword));
        map.put("sCode", sCode);
        map.put("sNickName", "未设置昵称");
        map.put("iSex", 1);
        map.put("sProvince", "");
        map.put("sCity", "");
        map.put("sSignature", "");
        map.put("sEmail", "");
        map.put("sHeadImage", "");
        map.put("iPhoneAuth", "");
        map.put("lPushManId", "0");//推荐人id
        map.put("lPlatformID", "100012");
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }


    /**
     * Arguments are positional: vs[0] account, vs[1] plain password (hashed below), vs[2] code,
     * vs[3] nickname, vs[4] sex as a string, vs[5] head image, vs[6] and vs[7] an extra key and
     * value, vs[8] the URL. With fewer than nine values an ArrayIndexOutOfBoundsException is
     * thrown before any request is made.
     */
    public static void userRegister(HttpRequestInterfaces httpRequestInterface, final String... vs) {


        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", vs[0]);
        map.put("sPassword", CommonUtil.stringToMD5("T" + vs[1]));
        map.put("sCode", vs[2]);
        map.put("sNickName", vs[3]);
        map.put("iSex", vs[4]);
        map.put("sProvince", "");
        map.put("sCity", "");
        map.put("sSignature", "");
        map.put("sEmail", "");
        map.put("sHeadImage", vs[5]);
        map.put("iPhoneAuth", "");
        map.put("lPushManId", "0");//推荐人id
        map.put("lPlatformID", "100012");

        // HashMap.put replaces existing keys, so if vs[6] is, for example, "sNickName", vs[7]
        // overrides the nickname set above.
        map.put(vs[6], vs[7]);
        TTDHttpRequestsUtils.http_PostParameter(vs[8], map, httpRequestInterface);
    }

    /**
     * Goes through http_PostAesKey rather than the plain post, as isGeDai and createOrder also do.
     */
    public static void sGetRoleByPhoneUrl(String url, String sPhone, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPhone", sPhone);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    public static void isGeDai(String url, String lUserId, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    public static void createOrder(String url, String lUserId, String sMobile, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        // This key is spelled "lUserid", unlike "lUserId" in the other methods, so renaming it
        // changes the field the server receives.
        map.put("lUserid", lUserId);
        map.put("sMobile", sMobile);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /**
     * 获取token
     *
     * @param url                  请求地址
     * @param userId               id
     * @param userName             用户名
     * @param sPassword            密码
     * @param httpRequestInterface 回调
     */
    public static void getToken(String url, String userId, String userName, String sPassword, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("password", sPassword);
        // Sends the password as given, without the MD5 rule, using a GET that adds an app-key
        // header.
        TTDHttpRequestsUtils.http_GetAppKeyAddHead(url, map, httpRequestInterface);
    }


    public static void registerWallet(String url, HttpRequestInterfaces httpRequestInterface) {
        TTDHttpRequestsUtils.http_PostNoParameter(url, httpRequestInterface);
    }

    /**
     * 获取网络图片
     */

    public static void getHttpImage(final String imgurl, final HttpRequestInterfaces httpRequestInterface) {


        // Runs the fetch on a new Thread created for each call instead of on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TTDHttpRequestsUtils.http_GetHttpBitmap(imgurl, httpRequestInterface);
            }
        }).start();
    }

    public static void uploadOSS(Context context, String path, final HttpRequestInterfaces httpRequestInterface) {
        // The name is the current millisecond count followed by "user.png", for example
        // 12345user.png. Two uploads in the same millisecond get the same name.
        final String sSaveSamllName = System.currentTimeMillis() + "user.png";
        new OSSDownLoadAndUploadFile1(context).asyncPutObjectFromLocalFile(path, sSaveSamllName, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The reported URL is built from the saved name, not from the data passed to the
                // callback. The local file is deleted only after a successful upload, so a failed
                // upload leaves it in place.
                String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                httpRequestInterface.RequestScuess(url);
                deleteFile(path);
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                // errCode and errMsg are dropped, and the caller always receives an empty string.
                httpRequestInterface.RequestFail("");

            }
        });
    }

    /**
     * Same flow as the overload above, except the caller chooses the object name, so a name reused
     * across calls targets the same object.
     */
    public static void uploadOSS(Context context, String path, String sSaveSmallName, final HttpRequestInterfaces httpRequestInterface) {
        new OSSDownLoadAndUploadFile1(context).asyncPutObjectFromLocalFile(path, sSaveSmallName, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSmallName);
                httpRequestInterface.RequestScuess(url);
                deleteFile(path);
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                httpRequestInterface.RequestFail("");

            }
        });
    }

    /**
     * Behaves the same as the four-argument uploadOSS.
     */
    public static void uploadOSS1(Context context, String path, String sSaveSmallName, final HttpRequestInterfaces httpRequestInterface) {
        new OSSDownLoadAndUploadFile1(context).asyncPutObjectFromLocalFile(path, sSaveSmallName, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSmallName);
                httpRequestInterface.RequestScuess(url);
                deleteFile(path);

            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                httpRequestInterface.RequestFail("");

            }
        });
    }


    public static void forgetPassword(String url, String sAccount, String sCode, String sNewPassword, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", sAccount);
        map.put("sCode", sCode);
        // The new password follows the same "T" plus password MD5 rule as login, so the stored
        // hash stays consistent with userLogin.
        map.put("sNewPassword", CommonUtil.stringToMD5("T" + sNewPassword));
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }

    /**
     * Deletes the path only if it is an existing regular file, so directories and missing paths
     * are skipped. Any exception is caught and logged, so this method never throws to the upload
     * callbacks.
     */
    public static void deleteFile(String filepath) {
        try {
            File patch = new java.io.File(filepath);
            if (patch.isFile() && patch.exists()) {
                boolean result = patch.delete();
                CommonUtil.showLog("deleteFile", "result:" + result);
            }
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
        }
    }

    /**
     * Sends only the account and code, with no password or profile defaults.
     */
    public static void loginOrRegister(String url, String sAccount, String sCode, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", sAccount);
        map.put("sCode", sCode);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }

    public static void getImgCode(String url, HttpRequestInterfaces httpRequestInterface) {
        // Uses http_downBitmap directly on the calling thread, unlike getHttpImage, which starts
        // its own thread.
        TTDHttpRequestsUtils.http_downBitmap(url, httpRequestInterface);
    }

    /**
     * Sends the user id through the plain post rather than the AES-key variant.
     */
    public static void getNearLoginTime(String url, String lUserId, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterface);
    }
}
