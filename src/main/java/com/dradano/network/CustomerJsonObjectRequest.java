package com.dradano.network;

import android.content.Context;

import java.util.Map;

/**
 * Requests that tell the server the app version, as the version check needs.
 */
public class CustomerJsonObjectRequest extends Ly_JsonObjectRequest {

    public CustomerJsonObjectRequest(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("versions", "6.3");
        return headers;
    }
}
