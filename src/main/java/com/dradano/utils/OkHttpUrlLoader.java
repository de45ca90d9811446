/*
 * Lets Glide download GlideUrl models with OkHttp. The nested Factory holds a client, either one
 * passed in or a lazily created default shared across the process. Each build call wraps that
 * client in a new OkHttpUrlLoader. Each resource request then passes the same client and the URL
 * to a new OkHttpStreamFetcher, so all loaders and fetchers from one factory share one client.
 */
package com.dradano.utils;

import android.content.Context;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * 使用Okhttp去下载远程网络Url
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    public final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        InstantFixClassMap.get(7282, 55443);
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        // The requested width and height are boxed only for the dispatch path. The default path
        // passes just the client and the model to the fetcher.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7282, 55444);
        if (incrementalChange != null) {
            return (DataFetcher) incrementalChange._access$dispatch(55444, this,
                    model, new Integer(width), new Integer(height));
        } else {
            return new OkHttpStreamFetcher(this.client, model);
        }
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Default client for factories built without one. It is volatile so that the
         * double-checked lock in getInternalClient shows other threads a fully constructed client.
         */
        public static volatile OkHttpClient internalClient;
        public OkHttpClient client;

        private static OkHttpClient getInternalClient() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7267, 55350);
            if (incrementalChange != null) {
                return (OkHttpClient) incrementalChange._access$dispatch(55350);
            } else {
                // The unlocked null test skips locking once the client exists. The second test
                // inside the lock stops two threads that both saw null from each creating a
                // client.
                if (internalClient == null) {
                    synchronized (Factory.class) {
                        if (internalClient == null) {
                            internalClient = new OkHttpClient();
                        }
                    }
                }
                return internalClient;
            }
        }

        public Factory() {
            // The no-argument factory takes the shared default, so every factory created this way
            // hands out the same client.
            this(getInternalClient());
            InstantFixClassMap.get(7267, 55351);
        }

        public Factory(OkHttpClient client) {
            InstantFixClassMap.get(7267, 55352);
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context,
                                                        GenericLoaderFactory factories) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7267, 55353);
            if (incrementalChange != null) {
                return (ModelLoader) incrementalChange._access$dispatch(55353, this,
                        context, factories);
            } else {
                return new OkHttpUrlLoader(this.client);
            }
        }

        @Override
        public void teardown() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7267, 55354);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(55354, this);
            }
        }
    }
}
