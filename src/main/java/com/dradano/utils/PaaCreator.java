/*
 * Builds the JSON parameters of a payment order: the amount in yuan becomes a whole number of fen
 * in a string, stamped with the current local time and the given ids and notify URL.
 */
package com.dradano.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通联支付下单参数：金额（元）换成分，带上订单号、通联用户 id、通知地址与商户号。
 */
public class PaaCreator {

    public static JSONObject randomPaa(double amount, String allInPayUserId, String orderNo, String receiveUrl, String merchantId) {
        JSONObject paa = new JSONObject();
        try {
            paa.put("receiveUrl", receiveUrl);
            paa.put("merchantId", merchantId);
            paa.put("orderNo", orderNo);
            // Rounding rather than truncating absorbs floating-point error: 0.29 * 100 is
            // 28.999999999999996, and it becomes "29".
            paa.put("orderAmount", String.valueOf(Math.round(amount * 100)));
            // A 14-digit local time in the device's default time zone. If put fails, the error is
            // only printed and the partly filled object is still returned.
            paa.put("orderDatetime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
            paa.put("userId", allInPayUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paa;
    }
}
