/* Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: the chained request, sent by okhttp3. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        if (httpHeaders != null) headers.headersMap.putAll(httpHeaders.headersMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        if (httpParams != null) params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String key) {
        cacheKey = key;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode mode) {
        cacheMode = mode;
        return (R) this;
    }

    abstract Request.Builder builder();

    /** Sends the request; the callback runs on the main thread, and not at all once the call is cancelled. */
    @SuppressWarnings("unchecked")
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            Request.Builder builder = builder();
            for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (final Exception e) {
            main.post(new Runnable() {
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        // Caching needs an explicit cacheKey in this stub, and entries stay until the process
        // ends, with no expiry time as OkGo offers.
        final boolean cached = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST && cacheKey != null;
        final Object cachedValue = cached ? CACHE.get(cacheKey) : null;
        if (cachedValue != null) {
            main.post(new Runnable() {
                public void run() {
                    callback.onCacheSuccess((T) cachedValue, call);
                }
            });
        }
        call.enqueue(new Callback() {
            public void onFailure(final Call c, final IOException e) {
                if (c.isCanceled()) return;
                main.post(new Runnable() {
                    public void run() {
                        callback.onError(c, null, e);
                    }
                });
            }

            public void onResponse(final Call c, final Response response) {
                Runnable result;
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final T value = callback.convertSuccess(response);
                    if (cached && value != null) CACHE.put(cacheKey, value);
                    result = new Runnable() {
                        public void run() {
                            callback.onSuccess(value, c, response);
                        }
                    };
                } catch (final Exception e) {
                    result = new Runnable() {
                        public void run() {
                            callback.onError(c, response, e);
                        }
                    };
                } finally {
                    response.close();
                }
                if (!c.isCanceled()) main.post(result);
            }
        });
    }
}
