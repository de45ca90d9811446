/*
 * Wraps a SendRequest so that every header lookup builds a fresh map holding a fixed version value
 * and the token currently stored in UserLoginInfoCACHE; params and listeners pass straight through
 * to SendRequest.
 */
package com.dradano.network;

import android.content.Context;

import com.android.volley.Response;
import com.dradano.cache.UserLoginInfoCACHE;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A form request to the mall server, carrying the logged-in user's token and the app version.
 */
public class CustomRequest extends SendRequest {

    private final Context mContext;

    public CustomRequest(Context context, int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        mContext = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("versions", "6.3");
        // The token is read when Volley asks for headers, not at construction, so a token saved
        // after the request was built is still sent.
        headers.put("token", new UserLoginInfoCACHE(mContext).getToken());
        return headers;
    }
}
