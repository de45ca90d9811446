/*
 * Builds a Volley ImageRequest for the url, adds it to the Ly_Volley queue, and relays either the
 * decoded Bitmap or the VolleyError to the given listener.
 */
package com.dradano.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

/**
 * Loads a picture at full size through the shared Ly_Volley queue.
 */
public class Ly_ImageRequest {

    private final Context mContext;

    public Ly_ImageRequest(Context context) {
        mContext = context;
    }

    public void get(String url, final Ly_CallBackListener<Bitmap> listener) {
        // A max width and height of 0 tell Volley not to scale the image down, so CENTER_INSIDE
        // has no effect here; RGB_565 stores two bytes per pixel and drops alpha.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                listener.onSuccessResponse(response);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        Ly_Volley.getInstance(mContext).add(request);
    }
}
