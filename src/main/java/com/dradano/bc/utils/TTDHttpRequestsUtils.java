/*
 * Static helpers that send HTTP requests, mostly through OkGo, and report each outcome to a
 * callback interface supplied by the caller. The value passed to RequestScuess depends on the
 * method: the raw response string, a HashMap decrypted by TymLock, a string decrypted by
 * Commn.AESSignDecrypt, a saved file path, a File or a Bitmap. The methods share no fields. What
 * they share are header conventions (a versions header of "6.3" on most requests, often a
 * clientType of "2", and a token read from UserLoginInfoCACHE) and a few encryption schemes whose
 * key must match between the request half and the reply half of one method. Transport errors reach
 * RequestFail with a network-failure message, decode errors with a generic failure message, and
 * many OkGo callbacks end by passing the request url to reportToServer; doPost and
 * http_GetHttpBitmap block the calling thread instead.
 */
package com.dradano.bc.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bc.interfaces.HttpRequestCacheInterfaces;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.Commn;
import com.dradano.utils.DataCallback;
import com.dradano.utils.LogUtil;
import com.tellefen.tools.TymLock;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求工具类
 */
public class TTDHttpRequestsUtils {

    /**
     * 普通不带参数post请求
     *
     * @param url
     * @param httpRequestInterface
     */
    public static void http_PostNoParameter(final String url, final HttpRequestInterfaces
            httpRequestInterface) {
        // Posts with no body parameters and with caching switched off, so every call goes to the
        // network. String.valueOf(6.3) sends the header text "6.3". No token header is attached
        // here, unlike http_GetNoParameter.
        OkGo.<String>post(url)
                .headers("versions", String.valueOf(6.3))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // The response text is forwarded exactly as received; no decryption or
                        // status-code check happens before the caller sees it.
                        httpRequestInterface.RequestScuess(data);
                        // reportToServer runs after the caller's callback in both branches, so it
                        // is reached whether the request succeeded or failed.
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(url);
                    }
                });
    }

    /**
     * Sends the same request as http_PostNoParameter, but treats the success body as TymLock
     * ciphertext. It unlocks that body with the key and third argument (4) that http_PostAesKey
     * uses, so the callback receives a HashMap rather than a string.
     */
    public static void http_PostNoParUnLock(final String url, final HttpRequestInterfaces
            httpRequestInterface) {
        OkGo.<String>post(url)
                .headers("versions", String.valueOf(6.3))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // Nothing here catches an exception from AESUnLockWithKey; if it throws,
                        // the two following lines are skipped and the caller gets neither
                        // RequestScuess nor RequestFail from this branch.
                        HashMap hsm = TymLock.AESUnLockWithKey("YOUR_UNLOCK_AES_KEY", data, 4);
                        httpRequestInterface.RequestScuess(hsm);
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(url);
                    }
                });
    }

    //不带参数，get
    public static void http_GetNoParameter(final String url, final HttpRequestInterfaces
            httpRequestInterface) {
        // A GET that carries the logged-in user's token. A new UserLoginInfoCACHE is built from
        // the application context on each call, so the token is read at request time and this
        // class keeps no copy of it.
        OkGo.<String>get(url)
                .headers("versions", String.valueOf(6.3))
                .headers("token", new UserLoginInfoCACHE(ApplicationManage.getInstance()
                        .getApplicationContext()).getToken())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(url);
                    }
                });
    }

    //使用自带秘钥加密，post带参数请求
    public static void http_PostParameter(final String url, HashMap hashMap, final HttpRequestInterfaces
            httpRequestInterface) {
        // The whole map is encrypted into a single sCondition form field, with third argument 0.
        // onSuccess must unlock the reply with the same key and argument, or decryption of the
        // reply fails.
        String sCondiction = TymLock.AESLockWithKey("YOUR_TYM_AES_KEY", hashMap, 0);
        // The timestamp passes through get16TimeTo10Time before use. The http_PostParameterNew
        // family instead sends the raw getSysCurrentTimeMillis value.
        long lTime = CommonUtils.get16TimeTo10Time(CommonUtils.getSysCurrentTimeMillis());
        String sAppkey = "YOUR_APP_SECRET";
        String sMD5Value = "YOUR_APP_ID";
        // The signature input is the secret, the ciphertext, the timestamp and the app id,
        // concatenated in that order. With ciphertext C and timestamp T it is sAppkey + C + T +
        // sMD5Value, and its MD5 goes out as sSign, so changing the order or any part changes the
        // signature.
        String sKey = sAppkey + sCondiction + lTime + sMD5Value;
        // The signing values are appended with '&', so url must already contain a query string; a
        // bare path would get '&sAppid=' with no '?' before it.
        String serverURL = url + "&sAppid=" + sMD5Value + "&sTimeStamp=" + lTime + "&sSign=" + CommonUtils
                .stringToMD5(sKey);
        HttpParams httpParams = new HttpParams();
        httpParams.put("sCondition", sCondiction);
        HttpHeaders httpHeaders = new HttpHeaders();
        // Sends the session token, the version and a clientType of "2" as headers, while the
        // encrypted payload travels separately as a form parameter.
        httpHeaders.put("token", new UserLoginInfoCACHE(ApplicationManage.getInstance()
                .getApplicationContext()).getToken());
        httpHeaders.put("versions", String.valueOf(6.3));
        httpHeaders.put("clientType", String.valueOf(2));
        OkGo.<String>post(serverURL)
                .headers(httpHeaders)
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // hsm starts as null so the catch block can tell whether decryption got as
                        // far as producing a map.
                        HashMap hsm = null;
                        try {
                            hsm = TymLock.AESUnLockWithKey("YOUR_TYM_AES_KEY", data, 0);
                            LogUtil.e(LogUtil.getTag(), hsm.toString());
                            httpRequestInterface.RequestScuess(hsm);
                        } catch (Exception e) {
                            try {
                                // If AESUnLockWithKey itself threw, hsm is still null and this
                                // line throws as well, so control lands in the inner catch and the
                                // caller gets the generic message. The server's sMsg is used only
                                // when a map exists, a later step (logging or the success
                                // callback) threw, and the map holds an sMsg entry.
                                httpRequestInterface.RequestFail(hsm.get("sMsg").toString());
                            } catch (Exception e1) {
                                httpRequestInterface.RequestFail("请求失败！");
                            }
                        }
                        // Runs once after either the success path or the failure path inside
                        // onSuccess.
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        LogUtil.e(LogUtil.getTag(), e.getMessage());
                        reportToServer(url);
                    }
                });
    }

    /**
     * @param url
     * @param jsonObject            参数json字符串
     * @param httpRequestInterface
     */
    public static void http_PostParameterNew(String url, JSONObject jsonObject, final
    HttpRequestInterfaces httpRequestInterface) {
        // lTime is used three times: as the URL timestamp, as the encryption argument, and as the
        // decryption argument in the callback. A reply must therefore be sealed with the same
        // value. lTime is never reassigned, which lets the anonymous callback capture it.
        long lTime = CommonUtils.getSysCurrentTimeMillis();
        String sAppkey = "YOUR_APP_KEY";
        // The query is started with '?', so url must arrive without one. url is reassigned here,
        // so the anonymous callback cannot capture it.
        url = url + "?appKey=" + sAppkey + "&timestamp=" + lTime;
        String sParamsEncrypt = null;
        try {
            // The JSON text is encrypted with the timestamp string as the third argument and then
            // URL-encoded. If either step throws, the trace is printed and the request is still
            // sent: with null if encryption failed, or with unencoded ciphertext if only the
            // encoding failed.
            sParamsEncrypt = Commn.AESSignEncrypt(jsonObject.toString(), "YOUR_SIGN_AES_KEY", lTime + "");
            sParamsEncrypt = URLEncoder.encode(sParamsEncrypt, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e(LogUtil.getTag(), jsonObject.toString());
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", new UserLoginInfoCACHE(ApplicationManage.getInstance()
                .getApplicationContext()).getToken());
        httpHeaders.put("versions", String.valueOf(6.3));
        httpHeaders.put("clientType", String.valueOf(2));
        // upJson sends the encoded ciphertext string as the request body rather than as a form
        // field.
        OkGo.<String>post(url)
                .headers(httpHeaders)
                .upJson(sParamsEncrypt)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            // The reply is undone in the reverse order of the request: URL-decode,
                            // then AESSignDecrypt with the same key and this request's own lTime.
                            // A failure in either step, or an exception thrown by RequestScuess,
                            // produces the generic failure message.
                            String hsm = URLDecoder.decode(data, "UTF-8");
                            hsm = Commn.AESSignDecrypt(hsm, "YOUR_SIGN_AES_KEY", lTime + "");
                            LogUtil.e(LogUtil.getTag(), hsm);
                            httpRequestInterface.RequestScuess(hsm);
                        } catch (Exception e) {
                            httpRequestInterface.RequestFail("请求失败！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only reports and logs the failure. Neither callback in this method calls
                        // reportToServer, unlike the signed http_PostParameter overloads.
                        httpRequestInterface.RequestFail("网络请求失败！");
                        LogUtil.e(LogUtil.getTag(), e.getMessage());
                    }
                });
    }

    /**
     * 获取粉丝列表
     *
     * @param url
     * @param jsonObject
     * @param httpRequestInterface
     */
    public static void http_PostParameterFansAccount(String url, JSONObject jsonObject, final
    HttpRequestInterfaces httpRequestInterface) {
        // Same flow as http_PostParameterNew; only the appKey value sent in the query and the AES
        // key differ. The same AES key must be used on both the request and the reply, together
        // with this request's lTime.
        long lTime = CommonUtils.getSysCurrentTimeMillis();
        String sAppkey = "YOUR_FANS_APP_KEY";
        url = url + "?appKey=" + sAppkey + "&timestamp=" + lTime;
        String sParamsEncrypt = null;
        try {
            sParamsEncrypt = Commn.AESSignEncrypt(jsonObject.toString(), "YOUR_FANS_AES_KEY", lTime + "");
            sParamsEncrypt = URLEncoder.encode(sParamsEncrypt, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e(LogUtil.getTag(), jsonObject.toString());
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", new UserLoginInfoCACHE(ApplicationManage.getInstance()
                .getApplicationContext()).getToken());
        httpHeaders.put("versions", String.valueOf(6.3));
        httpHeaders.put("clientType", String.valueOf(2));
        OkGo.<String>post(url)
                .headers(httpHeaders)
                .upJson(sParamsEncrypt)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            String hsm = URLDecoder.decode(data, "UTF-8");
                            hsm = Commn.AESSignDecrypt(hsm, "YOUR_FANS_AES_KEY", lTime + "");
                            LogUtil.e(LogUtil.getTag(), hsm);
                            httpRequestInterface.RequestScuess(hsm);
                        } catch (Exception e) {
                            httpRequestInterface.RequestFail("请求失败！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        LogUtil.e(LogUtil.getTag(), e.getMessage());
                    }
                });
    }


    /**
     * Sends the merchant request as form fields instead of a JSON body. It adds no token, version
     * or clientType headers and no appKey query. The ciphertext goes in encryptionkey, and the
     * timestamp travels as its own timestamp field.
     */
    public static void http_PostParameteForm(String url, JSONObject jsonObject, final
    HttpRequestInterfaces httpRequestInterface) {
        long lTime = CommonUtils.getSysCurrentTimeMillis();
        String sParamsEncrypt = null;
        try {
            // As in http_PostParameterNew, a failure here leaves sParamsEncrypt null or unencoded,
            // and the form is still posted with that value.
            sParamsEncrypt = Commn.AESSignEncrypt(jsonObject.toString(), "YOUR_MERCHANT_AES_KEY", lTime + "");
            sParamsEncrypt = URLEncoder.encode(sParamsEncrypt, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e(LogUtil.getTag(), jsonObject.toString());
        HttpParams httpParams = new HttpParams();
        httpParams.put("encryptionkey", sParamsEncrypt);
        httpParams.put("timestamp", lTime + "");
        OkGo.<String>post(url)
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            // The reply must be a JSON object with string fields timestamp and
                            // encryptionkey. A non-JSON body or a missing field throws
                            // JSONException, which reaches the outer catch and gives the generic
                            // message.
                            JSONObject jsonObject1 = new JSONObject(data);
                            String time = jsonObject1.getString("timestamp");
                            String encryptionKey = jsonObject1.getString("encryptionkey");

                            try {
                                String hsm = URLDecoder.decode(encryptionKey, "UTF-8");
                                // Decryption uses the timestamp the server returned, not lTime, so
                                // the reply may be sealed with a different time than the request.
                                // Any decode failure, or an exception thrown by RequestScuess,
                                // gives the generic message.
                                hsm = Commn.AESSignDecrypt(hsm, "YOUR_MERCHANT_AES_KEY", time);
                                LogUtil.e(LogUtil.getTag(), hsm);
                                httpRequestInterface.RequestScuess(hsm);
                            } catch (Exception e) {
                                httpRequestInterface.RequestFail("请求失败！");
                            }

                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            httpRequestInterface.RequestFail("请求失败！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        LogUtil.e(LogUtil.getTag(), e.getMessage());
                    }
                });
    }

    /**
     * Same wire format, key and reply handling as http_PostParameteForm: encrypted JSON in
     * encryptionkey, lTime in timestamp, and the reply decrypted with the server's returned
     * timestamp.
     */
    public static void http_PostParameteMerchantJoin(String url, JSONObject jsonObject, final
    HttpRequestInterfaces httpRequestInterface) {
        long lTime = CommonUtils.getSysCurrentTimeMillis();

        String sParamsEncrypt = null;
        try {
            sParamsEncrypt = Commn.AESSignEncrypt(jsonObject.toString(), "YOUR_MERCHANT_AES_KEY", lTime + "");
            sParamsEncrypt = URLEncoder.encode(sParamsEncrypt, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e(LogUtil.getTag(), jsonObject.toString());
        HttpParams httpParams = new HttpParams();
        httpParams.put("encryptionkey", sParamsEncrypt);
        httpParams.put("timestamp", lTime + "");
        OkGo.<String>post(url)
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(data);
                            String time = jsonObject1.getString("timestamp");
                            String encryptionKey = jsonObject1.getString("encryptionkey");

                            try {
                                String hsm = URLDecoder.decode(encryptionKey, "UTF-8");
                                hsm = Commn.AESSignDecrypt(hsm, "YOUR_MERCHANT_AES_KEY", time);
                                LogUtil.e(LogUtil.getTag(), hsm);
                                httpRequestInterface.RequestScuess(hsm);
                            } catch (Exception e) {
                                httpRequestInterface.RequestFail("请求失败！");
                            }

                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            httpRequestInterface.RequestFail("请求失败！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        LogUtil.e(LogUtil.getTag(), e.getMessage());
                    }
                });
    }


    /**
     * Same flow as http_PostParameterNew but with its own AES key, while the query's appKey is the
     * same constant that http_PostParameterNew sends. The reply must be sealed with this request's
     * lTime.
     */
    public static void http_PostParameterAli(String url, JSONObject jsonObject, final
    HttpRequestInterfaces httpRequestInterface) {
        long lTime = CommonUtils.getSysCurrentTimeMillis();
        String sAppkey = "YOUR_APP_KEY";
        url = url + "?appKey=" + sAppkey + "&timestamp=" + lTime;
        String sParamsEncrypt = null;
        try {
            sParamsEncrypt = Commn.AESSignEncrypt(jsonObject.toString(), "YOUR_ALI_AES_KEY", lTime + "");
            sParamsEncrypt = URLEncoder.encode(sParamsEncrypt, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e(LogUtil.getTag(), jsonObject.toString());
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", new UserLoginInfoCACHE(ApplicationManage.getInstance()
                .getApplicationContext()).getToken());
        httpHeaders.put("versions", String.valueOf(6.3));
        httpHeaders.put("clientType", String.valueOf(2));
        OkGo.<String>post(url)
                .headers(httpHeaders)
                .upJson(sParamsEncrypt)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            String hsm = URLDecoder.decode(data, "UTF-8");
                            hsm = Commn.AESSignDecrypt(hsm, "YOUR_ALI_AES_KEY", lTime + "");
                            LogUtil.e(LogUtil.getTag(), hsm);
                            httpRequestInterface.RequestScuess(hsm);
                        } catch (Exception e) {
                            httpRequestInterface.RequestFail("请求失败！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Reports the failure only; unlike the sibling methods, this branch writes
                        // nothing to the log.
                        httpRequestInterface.RequestFail("网络请求失败！");
                    }
                });


    }

    /**
     * @param urls
     * @param sParams
     */
    public static String doPost(String urls, String sParams) throws Exception {
        // A synchronous POST through HttpURLConnection that blocks until the whole reply has been
        // read, so on Android it must run off the main thread. Any URL, connection or I/O error
        // propagates to the caller as the declared Exception.
        StringBuilder result = new StringBuilder();
        URL url = new URL(urls);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        OutputStream os = urlConnection.getOutputStream();
        // The body is the URL-encoded form of sParams in UTF-8, sent under a JSON content type.
        // For example {"a":1} goes out as %7B%22a%22%3A1%7D.
        os.write(URLEncoder.encode(sParams, "UTF-8").getBytes("UTF-8"));
        os.close();
        //获取json字符串
        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection
                .getInputStream()));
        String line;
        try {
            // readLine drops line breaks, so a reply spanning several lines is joined into one
            // string with no separators before it is decoded.
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
        } finally {
            // The reader and the connection are closed in finally, so they are released even when
            // reading fails.
            br.close();
            urlConnection.disconnect();
        }
        //关闭输出流和输入流
        if (os != null) {
            os.close();
        }
        if (br != null) {
            br.close();
        }
        // The joined reply is URL-decoded as UTF-8, so percent escapes are expanded and any '+' in
        // the reply becomes a space.
        String s = URLDecoder.decode(result.toString(), "UTF-8");
        return s;
    }

    /**
     * Overload of http_PostParameter for a fastjson JSONObject. jb + "" turns the object into its
     * JSON text, which is locked as a string rather than a map. Signing, URL building, headers and
     * reply handling match the HashMap version, except that the decrypted map is not logged.
     */
    public static void http_PostParameter(final String url, com.alibaba.fastjson.JSONObject jb, final
    HttpRequestInterfaces httpRequestInterface) {

        String sCondiction = TymLock.AESLockWithKey("YOUR_TYM_AES_KEY", jb + "", 0);
        long lTime = CommonUtils.get16TimeTo10Time(CommonUtils.getSysCurrentTimeMillis());
        String sAppkey = "YOUR_APP_SECRET";
        String sMD5Value = "YOUR_APP_ID";
        String sKey = sAppkey + sCondiction + lTime + sMD5Value;
        String serverURL = url + "&sAppid=" + sMD5Value + "&sTimeStamp=" + lTime + "&sSign=" + CommonUtils
                .stringToMD5(sKey);

        HttpParams httpParams = new HttpParams();
        httpParams.put("sCondition", sCondiction);

        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", new UserLoginInfoCACHE(ApplicationManage.getInstance()
                .getApplicationContext()).getToken());
        httpHeaders.put("versions", String.valueOf(6.3));
        httpHeaders.put("clientType", String.valueOf(2));

        OkGo.<String>post(serverURL)
                .headers(httpHeaders)
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        HashMap hsm = null;
                        try {
                            hsm = TymLock.AESUnLockWithKey("YOUR_TYM_AES_KEY", data, 0);
                            httpRequestInterface.RequestScuess(hsm);
                        } catch (Exception e) {
                            try {
                                // As in the HashMap overload, this sMsg branch applies only when
                                // decryption produced a map and the success callback then threw.
                                // Otherwise hsm is null and the generic message is sent.
                                httpRequestInterface.RequestFail(hsm.get("sMsg").toString());
                            } catch (Exception e1) {
                                httpRequestInterface.RequestFail("请求失败！");
                            }
                        }
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(url);
                    }
                });
    }


    /**
     * 根据appkey 进行请求参数验证
     * get
     */
    public static void http_GetAppKey(String url, String token, final HttpRequestInterfaces
            httpRequestInterface) {
        // The token comes from the caller rather than from UserLoginInfoCACHE, and a fixed appKey
        // header goes with it.
        HttpHeaders headerMap = new HttpHeaders();
        headerMap.put("appKey", "YOUR_APPKEY");
        headerMap.put("token", token);
        headerMap.put("versions", String.valueOf(6.3));
        // finalUrl is captured by both callbacks, so reportToServer receives exactly the url that
        // was requested.
        final String finalUrl = url;
        OkGo.<String>get(finalUrl)
                .headers(headerMap)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(finalUrl);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(finalUrl);
                    }
                });
    }

    /**
     * get请求，只带版本号
     */
    public static void http_GetAppKey(String url, final HttpRequestInterfaces
            httpRequestInterface) {
        // A bare GET with only the version header. No token or appKey is sent, so the request
        // carries no user identity.
        HttpHeaders headerMap = new HttpHeaders();
        headerMap.put("versions", String.valueOf(6.3));
        final String finalUrl = url;
        OkGo.<String>get(finalUrl)
                .headers(headerMap)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(finalUrl);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(finalUrl);
                    }
                });
    }

    /**
     * 带参数版
     *
     * @param url
     * @param token
     * @param mParams
     * @param httpRequestInterface
     */
    public static void http_GetAppKey(String url, String token, HttpParams mParams, final
    HttpRequestInterfaces httpRequestInterface) {
        // Same headers as the token overload, plus mParams, which OkGo adds to the query string of
        // a GET.
        HttpHeaders headerMap = new HttpHeaders();
        headerMap.put("appKey", "YOUR_APPKEY");
        headerMap.put("token", token);
        headerMap.put("versions",String.valueOf(6.3));

        final String finalUrl = url;
        OkGo.<String>get(finalUrl)
                .headers(headerMap)
                .params(mParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(finalUrl);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(finalUrl);
                    }
                });
    }

    /**
     * 带参数版
     * 此版本，不判断result的requestCode状态码
     *
     * @param url
     * @param token
     * @param mParams
     * @param httpRequestInterface
     */
    public static void http_PostAppKey(String url, String token, HttpParams mParams, final
    HttpRequestInterfaces httpRequestInterface) {
        // The POST counterpart of the parameterised GET: mParams go in the body as form fields,
        // and the reply reaches RequestScuess untouched.
        HttpHeaders headerMap = new HttpHeaders();
        headerMap.put("appKey", "YOUR_APPKEY");
        headerMap.put("token", token);
        headerMap.put("versions",String.valueOf(6.3));
        final String finalUrl = url;
        OkGo.<String>post(finalUrl)
                .headers(headerMap)
                .params(mParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(finalUrl);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(finalUrl);
                    }
                });
    }

    /**
     * A form POST with only the version header; mParams is sent unchanged, with no token, signing
     * or encryption.
     */
    public static void http_PostParams(String url, HttpParams mParams, final
    HttpRequestInterfaces httpRequestInterface) {
        final String finalUrl = url;
        OkGo.<String>post(finalUrl)
                .headers("versions",String.valueOf(6.3))
                .params(mParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(finalUrl);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(finalUrl);
                    }
                });
    }

    /**
     * 使用秘钥加密，post请求
     *
     * @param url
     * @param hashMap
     * @param httpRequestInterface
     */
    public static void http_PostAesKey(final String url, HashMap hashMap, final
    HttpRequestInterfaces httpRequestInterface) {
        // Encrypts with the key and third argument (4) that http_PostNoParUnLock uses to unlock
        // replies. No token header is sent, only version and clientType.
        String sCondiction = TymLock.AESLockWithKey("YOUR_UNLOCK_AES_KEY", hashMap, 4);
        HttpParams httpParams = new HttpParams();
        httpParams.put("sCondition", sCondiction);
        OkGo.<String>post(url)
                .headers("versions",String.valueOf(6.3))//版本号。
                .headers("clientType",String.valueOf(2))//客户端类型。自己定义的。此处type=2
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // Decryption is wrapped here, so a reply that cannot be decrypted becomes
                        // the generic failure message and reportToServer still runs afterwards. An
                        // exception thrown by RequestScuess also lands in this catch and triggers
                        // RequestFail.
                        try {
                            HashMap hsm = TymLock.AESUnLockWithKey("YOUR_UNLOCK_AES_KEY", data, 4);
                            LogUtil.e(LogUtil.getTag(), hsm.toString());
                            httpRequestInterface.RequestScuess(hsm);
                        } catch (Exception e) {
                            httpRequestInterface.RequestFail("请求失败！");
                        }
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(url);
                    }
                });
    }


    /**
     * 使用 appKey 加密参数，作为 token 发起 get 请求
     *
     * @param url
     * @param hashMap
     * @param httpRequestInterface
     */
    public static void http_GetAppKeyAddHead(final String url, HashMap hashMap, final
    HttpRequestInterfaces httpRequestInterface) {
        // The map is encrypted with the appKey constant as its key and 4 as the third argument,
        // and the ciphertext replaces the session token in the token header. The reply is passed
        // on undecrypted.
        String sCondiction = TymLock.AESLockWithKey("YOUR_APPKEY", hashMap, 4);
        HttpHeaders headerMap = new HttpHeaders();
        headerMap.put("appKey", "YOUR_APPKEY");
        headerMap.put("token", sCondiction);
        headerMap.put("versions", String.valueOf(6.3));//版本号。

        OkGo.<String>get(url)
                .headers(headerMap)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(url);
                    }
                });
    }

    /**
     * 去http 网络图片 进行保存 并 返回保存路径
     *
     * @param url
     * @param httpRequestInterface
     */
    public static void http_GetHttpBitmap(String url, HttpRequestInterfaces httpRequestInterface) {
        // Runs on the calling thread: opening the connection and decoding the image both block, so
        // on Android this must not be called from the main thread. Every failure is reported with
        // an empty message.
        try {
            URL pictureUrl = new URL(url);
            HttpURLConnection con = (HttpURLConnection) pictureUrl.openConnection();
            InputStream in = con.getInputStream();
            // BitmapFactory.decodeStream returns null when the bytes are not a decodable image.
            // That null is handed to savePicture, whose result then decides the outcome.
            Bitmap bitmap = BitmapFactory.decodeStream(in); //将输入流直接生成一个图片。
            in.close();
            String path = CommonUtils.savePicture(bitmap);
            // A null or empty path from savePicture is reported as a failure. Otherwise the
            // callback gets the saved file path, not the bitmap.
            if (TextUtils.isEmpty(path)) {
                httpRequestInterface.RequestFail("");
            } else {
                httpRequestInterface.RequestScuess(path);
            }
        } catch (Exception e) {
            httpRequestInterface.RequestFail("");
            e.printStackTrace();
        }
    }


    /**
     * 下载阿里云
     *
     * @param context
     * @param mImageUrl
     * @param userid
     */
    public static void downOssImg1(final Activity context, String mImageUrl, String userid,
                                   final HttpRequestInterfaces httpRequestInterface) {
        // The object name is derived from the image URL. The local file gets a -thumer suffix, and
        // its location is looked up by userid.
        final String sSaveSamllName = CommonUtilChat.getNameNoID(mImageUrl);

        final String path = CommonUtilChat.getImagePath(sSaveSamllName + "-thumer", userid);
        LogUtil.e(LogUtil.getTag(), path);
        LogUtil.e(LogUtil.getTag(), sSaveSamllName);
        // Only a non-empty name triggers a download. The callback then receives the local path
        // computed above, not the data string that the download passes back.
        if (!TextUtils.isEmpty(sSaveSamllName)) {
            new OSSDownLoadAndUploadFile1(context).downloadObject(sSaveSamllName, path, new
                    DataCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // All three outcomes (success, failure and the empty-name branch)
                            // reach httpRequestInterface through runOnUiThread, so the caller is
                            // always notified on the UI thread here.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    httpRequestInterface.RequestScuess(path);
                                }
                            });
                        }

                        @Override
                        public void onFailed(String errCode, String errMsg) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    httpRequestInterface.RequestFail("失败");
                                }
                            });
                        }
                    });
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With an empty name the lookup key is just "-thumer". Whatever
                    // gethaveImagePath returns, including null or empty, is reported as success.
                    String imgpath = CommonUtilChat.gethaveImagePath(sSaveSamllName + "-thumer",
                            userid);
                    httpRequestInterface.RequestScuess(imgpath);
                }
            });
        }
    }

    /**
     * 带缓存的请求方式
     * get请求 token
     *
     * @param url
     * @param cacheKey
     * @param cacheMode
     * @param httpRequestInterface
     */
    public static void http_getAddCache(final String url, String cacheKey, CacheMode cacheMode,
                                        final HttpRequestCacheInterfaces httpRequestInterface) {
        // A cached GET with the logged-in token. cacheKey and cacheMode come from the caller, so
        // whether the network, the cache or both answer depends on them.
        OkGo.<String>get(url)
                //版本号。
                .headers("versions",String.valueOf(6.3))

                //token，此处 用户登录生成的缓存
                .headers("token", new UserLoginInfoCACHE(ApplicationManage.getInstance()
                        .getApplicationContext()).getToken())

               /* cacheMode 主要是缓存模式,  NO_CACHE->不使用缓存。
                当然方式有左边几种  DEFAULT->默认  REQUEST_FAILED_READ_CACHE->请求失败后，读取缓存，
                当然还有几个模式，有兴趣可以看一下，建议是不设置，使用默认模式就好*/

                //cacheKey 设置以后，只会更新对应的缓存key，不同的key其实对应不同的请求参数内容，
                // 获取到不同的缓存记录
                // 一般不设置，请求的 url地址就是 缓存key
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(url);
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Cached data reaches the caller before the base class sees it. With a
                        // mode that reads the cache and then the network, one call can deliver
                        // both onCacheSuccess and RequestScuess, so handlers must accept two
                        // results.
                        httpRequestInterface.onCacheSuccess(s);
                        super.onCacheSuccess(s, call);
                    }
                });
    }

    /**
     * post请求
     *
     * @param url
     * @param cacheKey
     * @param cacheMode
     * @param sCondiction 参数
     * @param httpRequestInterface
     */
    public static void http_PostAddCache(final String url, String cacheKey, CacheMode
            cacheMode, String sCondiction, final HttpRequestCacheInterfaces httpRequestInterface) {
        // sCondiction is sent exactly as given. Unlike http_PostParameter, nothing here encrypts
        // or signs it, so any encryption is left to the caller.
        HttpParams httpParams = new HttpParams();
        httpParams.put("sCondition", sCondiction);
        OkGo.<String>post(url)
                .headers("versions",String.valueOf(6.3))//版本号。
                .params(httpParams)
                /*cacheKey 设置以后，只会更新对应的缓存key，不同的key其实对应不同的请求参数内容，
                获取到不同的缓存记录
                一般不设置，请求的 url地址就是 缓存key*/
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(url);
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        httpRequestInterface.onCacheSuccess(s);
                        super.onCacheSuccess(s, call);
                    }
                });
    }

    /**
     * get请求带 appKey
     *
     * @param url
     * @param cacheKey
     * @param cacheMode
     * @param token
     * @param httpRequestInterface
     */
    public static void http_GetAddCache(final String url, String cacheKey, CacheMode
            cacheMode, String token, final HttpRequestCacheInterfaces httpRequestInterface) {
        // Same caching behaviour as http_getAddCache, but the identity comes from the caller's
        // token plus the fixed appKey header instead of UserLoginInfoCACHE.
        HttpHeaders headerMap = new HttpHeaders();
        headerMap.put("appKey", "YOUR_APPKEY");
        headerMap.put("token", token);
        headerMap.put("versions", String.valueOf(6.3));
        OkGo.<String>get(url)
                .headers(headerMap)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(url);
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        httpRequestInterface.onCacheSuccess(s);
                        super.onCacheSuccess(s, call);
                    }
                });
    }

    /**
     * 带缓存policy  get请求
     *
     * @param url
     * @param cacheKey
     * @param cacheMode
     * @param httpRequestInterface
     */
    public static void http_GetAddCache(final String url, String cacheKey, CacheMode
            cacheMode, final HttpRequestCacheInterfaces httpRequestInterface) {
        // A cached GET with only the version header and no token. Results from the cache and from
        // the network reach the caller through separate callbacks.
        OkGo.<String>get(url)
                .headers("versions",String.valueOf(6.3))
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(url);
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        httpRequestInterface.onCacheSuccess(s);
                        super.onCacheSuccess(s, call);
                    }
                });
    }

    /**
     * 参数  post
     *
     * @param url
     * @param ParamsName
     * @param ParamsValue
     * @param httpRequestInterface
     */
    public static void http_PostParams(String url, String ParamsName, String ParamsValue, final
    HttpRequestInterfaces httpRequestInterface) {
        // Wraps a single name/value pair in HttpParams and posts it the same way as the HttpParams
        // overload of http_PostParams.
        HttpParams mParams = new HttpParams();
        mParams.put(ParamsName, ParamsValue);
        final String finalUrl = url;
        OkGo.<String>post(finalUrl)
                .headers("versions",String.valueOf(6.3))
                .params(mParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        httpRequestInterface.RequestScuess(data);
                        reportToServer(finalUrl);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        httpRequestInterface.RequestFail("网络请求失败！");
                        reportToServer(finalUrl);
                    }
                });
    }

    /**
     * 此方法 是下载 文件
     *
     * @param url
     */
    public static void http_downFile(String url, String destFileDir, String destFileName, final
    HttpRequestInterfaces httpRequestInterface) {
        // FileCallback writes the body to destFileName inside destFileDir and hands the resulting
        // File to onSuccess. No version header is sent, and reportToServer is not called.
        OkGo.<File>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new FileCallback(destFileDir, destFileName) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        //下载成功。
                        httpRequestInterface.RequestScuess(file);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base-class error handling runs before the caller hears of the
                        // failure.
                        super.onError(call, response, e);
                        //下载失败。
                        httpRequestInterface.RequestFail("网络请求失败！");
                    }
                });
    }

    /**
     * 下载
     *
     * @param imgurl
     */
    public static void http_downBitmap(String imgurl, final HttpRequestInterfaces
            httpRequestInterface) {
        // BitmapCallback decodes the body into a Bitmap, which the callback receives directly.
        // http_GetHttpBitmap, by contrast, saves the image and returns its path.
        OkGo.<Bitmap>get(imgurl)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        httpRequestInterface.RequestScuess(bitmap);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        //下载失败。
                        httpRequestInterface.RequestFail("网络请求失败！");
                    }
                });
    }

    static void reportToServer(String url) {
    }
}
