/*
 * Each get or post call asks getHeaders once, builds a SendRequest around that map and the params,
 * and adds it to the Ly_Volley queue. The listener receives either the parsed JSONObject or the
 * VolleyError. The header map is fixed when send runs, so a subclass that overrides getHeaders
 * decides what each later call carries.
 */
package com.dradano.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a request through the shared Ly_Volley queue and hands the JSON reply or the error to the
 * listener. Subclasses add headers.
 */
public class Ly_JsonObjectRequest {

    protected final Context mContext;

    public Ly_JsonObjectRequest(Context context) {
        mContext = context;
    }

    public void get(String url, Ly_CallBackListener<JSONObject> listener) {
        send(Request.Method.GET, url, null, getHeaders(), listener);
    }

    /**
     * There are no params here, and Volley sends no form body when getParams returns null.
     */
    public void post(String url, Ly_CallBackListener<JSONObject> listener) {
        send(Request.Method.POST, url, null, getHeaders(), listener);
    }

    /** Posts the params as a form. */
    public void post(String url, Ly_CallBackListener<JSONObject> listener, Map<String, String> params) {
        send(Request.Method.POST, url, params, getHeaders(), listener);
    }

    protected Map<String, String> getHeaders() {
        // A new map is returned on each call, so subclasses can add entries to super's result
        // without touching earlier requests.
        return new HashMap<String, String>();
    }

    protected void send(int method, String url, Map<String, String> params, final Map<String, String> headers,
                        final Ly_CallBackListener<JSONObject> listener) {
        SendRequest request = new SendRequest(method, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onSuccessResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onErrorResponse(error);
                    }
                }) {
            // Returns the map captured at send time instead of computing it again when Volley
            // asks.
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        Ly_Volley.getInstance(mContext).add(request);
    }
}
