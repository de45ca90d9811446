/*
 * Every public method builds a URL and body and then calls request, which sends a POST or a GET
 * over HttpURLConnection on the calling thread. doHttpsPost encrypts a map with TymLock and signs
 * it. Post_CreateWallet pulls one field out of a JSON reply. Each caller catches every exception,
 * so network errors, HTTP error statuses and parse failures all come back as "".
 */
package com.dradano.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.dradano.bc.utils.CommonUtils;
import com.dradano.cache.UserLoginInfoCACHE;
import com.tellefen.tools.TymLock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Blocking requests of the old screens (run them on a worker thread). Each answers the response
 * body, or "" when the request fails.
 */
public class TTDHttpRequestUtil {

    /**
     * 加密参数并签名后post请求(返回未解密的内容)
     */
    public static String doHttpsPost(String url, HashMap hashMap) {
        // The signature is MD5 of the secret, the encrypted text, the timestamp and the app id
        // concatenated in that order; the server must hash the same order. The url must already
        // carry a query string, because these parameters are appended with '&'.
        String sCondition = TymLock.AESLockWithKey("YOUR_TYM_AES_KEY", hashMap, 0);
        long lTime = CommonUtils.get16TimeTo10Time(CommonUtils.getSysCurrentTimeMillis());
        String sSign = CommonUtils.stringToMD5("YOUR_APP_SECRET" + sCondition + lTime + "YOUR_APP_ID");
        try {
            // The text is signed before it is URL-encoded, and goes as the form field sCondition.
            return request(url + "&sAppid=YOUR_APP_ID&sTimeStamp=" + lTime + "&sSign=" + sSign,
                    "sCondition=" + URLEncoder.encode(sCondition, "UTF-8"));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * post表单参数
     */
    public String Post_SubmitAdd(String url, List<NameValuePair> params) {
        StringBuilder sBody = new StringBuilder();
        try {
            for (NameValuePair param : params) {
                if (sBody.length() > 0) sBody.append("&");
                // Only values are encoded, in UTF-8. An empty list still posts an empty body, and
                // a null value makes URLEncoder throw, which gives "".
                sBody.append(param.getName()).append("=").append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            return request(url, sBody.toString());
        } catch (Exception e) {
            return "";
        }
    }

    public String Post_Submit(String url) {
        try {
            // An empty string, unlike null, still sends a POST with no body.
            return request(url, "");
        } catch (Exception e) {
            return "";
        }
    }

    public String Get_Submit(String url) {
        try {
            return request(url, null);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 查询钱包是否需要设置支付密码: "1" 需要设置
     */
    public String Post_CreateWallet(Context context) {
        try {
            String sResult = request("http://pay.service.example/GetDataInterface/LoginInterface.aspx?phone="
                    + new UserLoginInfoCACHE(context).getAccount(), "");
            // A missing statePay gives null, and a reply that is not a JSON object is caught and
            // gives "".
            return JSONObject.parseObject(sResult).getString("statePay");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 推广收益 {"SumMoney":..,"ShoppingMoney":..}
     */
    public String getAccountSalesmanIncome(Context context) {
        return Get_Submit("http://mepay.app-platform.example/GetDataInterface/AccountSalesmanIncome.aspx?UserID="
                + new UserLoginInfoCACHE(context).getUserId());
    }

    /**
     * sBody 为 null 时 GET
     */
    static String request(String url, String sBody) throws Exception {
        // 15 s timeouts for connecting and reading. A null body means GET; otherwise the UTF-8
        // form body is written before the response is read.
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        urlConnection.setConnectTimeout(15000);
        urlConnection.setReadTimeout(15000);
        try {
            if (sBody != null) {
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream os = urlConnection.getOutputStream();
                os.write(sBody.getBytes("UTF-8"));
                os.close();
            }
            // For HTTP error statuses getInputStream throws, so callers receive the exception
            // rather than an error page.
            InputStream is = urlConnection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            try {
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
            } finally {
                is.close();
            }
            // The 1 KB chunks are decoded only once all have arrived, so a multi-byte character
            // split across chunks stays intact; disconnect runs on every path.
            return bos.toString("UTF-8");
        } finally {
            urlConnection.disconnect();
        }
    }
}
