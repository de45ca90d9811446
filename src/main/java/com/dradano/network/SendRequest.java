/*
 * A Volley request that sends mParams as form fields, decodes the reply body with the charset
 * named in its headers, and hands the resulting JSONObject to the listener. Failures to decode go
 * to the error listener instead.
 */
package com.dradano.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Sends the params as a form and parses the reply as a JSON object.
 */
public class SendRequest extends Request<JSONObject> {

    private final Map<String, String> mParams;
    private final Response.Listener<JSONObject> mListener;

    public SendRequest(int method, String url, Map<String, String> params,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParams = params;
        mListener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Runs on a Volley worker thread; the charset comes from the Content-Type header, and
            // utf-8 is used when none is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // A reply that is not a JSON object, such as an array or an HTML page, throws
            // JSONException and becomes a ParseError; the cache headers let Volley's cache store
            // the reply.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
