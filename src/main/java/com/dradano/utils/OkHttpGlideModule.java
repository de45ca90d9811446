/*
 * Makes Glide fetch network images through OkHttp. When Glide calls registerComponents, it builds
 * one OkHttpClient and registers a factory that creates OkHttpUrlLoader instances for loading a
 * GlideUrl as an InputStream. applyOptions leaves every builder setting unchanged.
 */
package com.dradano.utils;

import android.content.Context;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * 通过OkHttp为Glide加载网络图片的模块
 */
public class OkHttpGlideModule implements GlideModule {
    public OkHttpGlideModule() {
        InstantFixClassMap.get(7240, 55187);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7240, 55188);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55188, this, context, builder);
        }
    }

    /**
     * 用新的OkHttpClient为GlideUrl注册InputStream加载器
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
        // If InstantFixClassMap returns a replacement for this method, the call goes to it, and
        // the return skips the default registration below. Only one of the two paths registers a
        // loader.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7240, 55189);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55189, this, context, glide);
            return;
        }
        // 使用默认的证书和主机名校验
        OkHttpClient client = new OkHttpClient.
                Builder().build();
        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(client));
    }
}
