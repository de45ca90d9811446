/*
 * Three entry points differ only in how sCondition is built: none, encrypted, or encrypted and
 * signed. All of them go through post, which sends one uncached OkGo request. A success passes the
 * body to RequestScuess, and any error passes the fixed text "网络请求失败！" to RequestFail.
 */
package com.dradano.utils;

import com.dradano.bc.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Requests of the old screens, answered on the main thread with the undecoded response body.
 */
public class TTDHttpRequestsUtil {

    /**
     * 不带参数post请求
     */
    public void Post_Submit(String url, HttpRequestInterface httpRequestInterface) {
        // With null, the sCondition parameter is left out altogether.
        post(url, null, httpRequestInterface);
    }

    /**
     * 参数加密(4位随机数)后post请求
     */
    public void Post_SubmitAdd(String url, HashMap hashMap, HttpRequestInterface httpRequestInterface) {
        // Uses a different key from doHttpPost and no signature.
        post(url, TymLock.AESLockWithKey("YOUR_UNLOCK_AES_KEY", hashMap, 4), httpRequestInterface);
    }

    /**
     * 参数加密并签名后post请求
     */
    public void doHttpPost(String url, HashMap hashMap, HttpRequestInterface httpRequestInterface) {
        String sCondition = TymLock.AESLockWithKey("YOUR_TYM_AES_KEY", hashMap, 0);
        long lTime = CommonUtils.get16TimeTo10Time(CommonUtils.getSysCurrentTimeMillis());
        String sSign = CommonUtils.stringToMD5("YOUR_APP_SECRET" + sCondition + lTime + "YOUR_APP_ID");
        // Signed the same way as TTDHttpRequestUtil.doHttpsPost; the url must already contain a
        // query string.
        post(url + "&sAppid=YOUR_APP_ID&sTimeStamp=" + lTime + "&sSign=" + sSign, sCondition, httpRequestInterface);
    }

    private void post(String url, String sCondition, final HttpRequestInterface httpRequestInterface) {
        HttpParams httpParams = new HttpParams();
        if (sCondition != null) {
            httpParams.put("sCondition", sCondition);
        }
        OkGo.<String>post(url).params(httpParams).cacheMode(CacheMode.NO_CACHE).execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                httpRequestInterface.RequestScuess(data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The exception is dropped; callers only receive this fixed message.
                httpRequestInterface.RequestFail("网络请求失败！");
            }
        });
    }
}
