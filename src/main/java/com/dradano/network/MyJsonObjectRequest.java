package com.dradano.network;

import android.content.Context;

import com.dradano.cache.UserLoginInfoCACHE;

import org.json.JSONObject;

import java.util.Map;

/**
 * Mall requests: get carries the logged-in user's token and the app version, getnotoken only the
 * version.
 */
public class MyJsonObjectRequest extends CustomerJsonObjectRequest {

    public MyJsonObjectRequest(Context context) {
        super(context);
    }

    public void getnotoken(String url, Ly_CallBackListener<JSONObject> listener) {
        send(com.android.volley.Request.Method.GET, url, null, super.getHeaders(), listener);
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("token", new UserLoginInfoCACHE(mContext).getToken());
        return headers;
    }
}
