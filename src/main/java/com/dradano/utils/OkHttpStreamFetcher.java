/*
 * Implements Glide's DataFetcher over OkHttp. loadData builds a request from the GlideUrl, copies
 * its headers, runs the call synchronously and hands back the body stream. The call and body are
 * kept in fields, so cancel can stop the call and cleanup can close the body after the stream is
 * read.
 */
package com.dradano.utils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one Glide image over the given OkHttp client.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final OkHttpClient client;
    private final GlideUrl url;
    /**
     * volatile, so a cancel on another thread sees the call that loadData stored.
     */
    private volatile Call call;
    private ResponseBody body;

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder builder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        call = client.newCall(builder.build());
        Response response = call.execute();
        body = response.body();
        // A failed status or missing body throws, and Glide records a failed load. Any body stays
        // in its field for cleanup to close.
        if (!response.isSuccessful() || body == null) {
            throw new IOException("Request failed with code: " + response.code());
        }
        return body.byteStream();
    }

    @Override
    public void cleanup() {
        if (body != null) {
            body.close();
        }
    }

    @Override
    public String getId() {
        // The URL's cache key doubles as this fetcher's id.
        return url.getCacheKey();
    }

    @Override
    public void cancel() {
        // Read once into a local, so the null check and the cancel act on the same call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }
}
