/*
 * Runs payment and authorization through one result path. Each entry point posts the client's
 * result map to a main-thread Handler. The message's what field tells the handler which callbacks
 * to use, and resultStatus decides between success and failure.
 */
package com.dradano.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付与授权登录：结果经 Handler 回到主线程，按 resultStatus 回调
 * （9000 成功；6001 用户取消等其它状态为失败）。
 */
public class AliPayUtil {
    /**
     * Message codes that tell the shared handler whether a payment result or an authorization
     * result arrived.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    public interface OnAlipayCallback {
        void onPaySuccess();

        void onPayFailure();

        void onAuthSuccess(String authCode, String openId, String userId);

        void onAuthFailure();
    }

    public static void alipay(Activity activity, String orderInfo, OnAlipayCallback callback) {
        // The result goes through a main-looper Handler, so the callback runs on the main thread
        // after the current work, never inside this call.
        resultHandler(callback).obtainMessage(SDK_PAY_FLAG, clientResult()).sendToTarget();
    }

    public static void loginofalipay(Activity activity, OnAlipayCallback callback) {
        resultHandler(callback).obtainMessage(SDK_AUTH_FLAG, clientResult()).sendToTarget();
    }

    /**
     * 支付宝客户端的处理结果。本机没有支付宝客户端，支付与授权都以用户取消（6001）结束。
     */
    private static Map<String, String> clientResult() {
        // With status 6001 rather than 9000, both payment and authorization reach their failure
        // callbacks.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }

    private static Handler resultHandler(final OnAlipayCallback callback) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                // Only status 9000 counts as success; any other status, including a missing one,
                // is a failure.
                boolean ok = "9000".equals(result.get("resultStatus"));
                if (msg.what == SDK_PAY_FLAG) {
                    if (ok) {
                        callback.onPaySuccess();
                    } else {
                        callback.onPayFailure();
                    }
                    return;
                }
                // The "?" prefix lets Uri read the result as a query.
                // "result_code=200&auth_code=A&user_id=U" gives auth code A and user U, and the
                // empty result here has no parameters, so authorization fails.
                Uri auth = Uri.parse("?" + result.get("result"));
                if (ok && "200".equals(auth.getQueryParameter("result_code"))) {
                    callback.onAuthSuccess(auth.getQueryParameter("auth_code"),
                            auth.getQueryParameter("alipay_open_id"), auth.getQueryParameter("user_id"));
                } else {
                    callback.onAuthFailure();
                }
            }
        };
    }
}
