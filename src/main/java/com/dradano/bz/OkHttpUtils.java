/*
 * Static helpers that send GET and POST requests through OkGo and adapt each OkGo StringCallback
 * to the app's HttpRequestCallBack. On success the body string is passed on. On failure the caller
 * only gets the fixed message "网络请求失败" and the exception is dropped. Cached bodies go to
 * onCacheSuccess. The overloads differ in which headers they add: the fixed "versions" header, the
 * stored login token, or the caller's own headers. They also differ in whether they attach query
 * or form params. httpGet alone asks for gzip and inflates the body itself through zipInputStream.
 */
package com.dradano.bz;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：OkHttp封装类
 */
public class OkHttpUtils {

    /**
     * Reads the login token from UserLoginInfoCACHE on every call, so a token saved after login is
     * picked up by the next request. It is the only method here that sends it. cacheKey and
     * cacheMode go to OkGo's cache, so depending on the mode a single request may produce both
     * onCacheSuccess and onSuccess.
     */
    public static void http_Get(String sUrl,String cacheKey, CacheMode cacheMode, final HttpRequestCallBack httpRequestCallBack){
        GetRequest getRequest = OkGo.get(sUrl)
                .headers("versions","6.3")
                .headers("token",new UserLoginInfoCACHE(ApplicationManage.getInstance().getApplicationContext()).getToken())
                .cacheKey(cacheKey)
                .cacheMode(cacheMode);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String sResponse, Call call, Response response) {
                // The whole response body is logged at error level before it is handed on, so
                // large bodies end up in the log.
                LogUtil.e(LogUtil.getTag(),sResponse);
                httpRequestCallBack.onSuccess(sResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The Call, Response and Exception are not forwarded, so the caller cannot tell
                // one kind of failure from another.
                httpRequestCallBack.onError("网络请求失败");
                // Here the caller is notified before OkGo's default handling runs. httpGet uses
                // the reverse order.
                super.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                // The cached string is forwarded unchanged, and OkGo's default handling then
                // follows.
                httpRequestCallBack.onCacheSuccess(s);
                super.onCacheSuccess(s, call);
            }
        });
    }

    /**
     * Unlike the first http_Get, this sends only the "versions" header with no token and attaches
     * no parameters.
     */
    public static void http_Post(String sUrl,String cacheKey, CacheMode cacheMode, final HttpRequestCallBack httpRequestCallBack){

        PostRequest postRequest = OkGo.post(sUrl)
                .headers("versions","6.3")
                .cacheKey(cacheKey)
                .cacheMode(cacheMode);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String sResponse, Call call, Response response) {
                httpRequestCallBack.onSuccess(sResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                httpRequestCallBack.onError("网络请求失败");
                super.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                httpRequestCallBack.onCacheSuccess(s);
                super.onCacheSuccess(s, call);
            }
        });
    }

    /**
     * Takes no cache key or mode and does not override onCacheSuccess, so the caller's
     * onCacheSuccess is never called from this path. The URL is logged before sending.
     */
    public static void httpGet(String url,final HttpRequestCallBack httpRequestCallBack){
        LogUtil.e(LogUtil.getTag(),url);
        HttpHeaders headers  = new HttpHeaders();

        GetRequest request=OkGo.get(url);
        // Setting this header by hand means OkHttp leaves the body compressed, so convertSuccess
        // unzips it itself.
        request.headers("Accept-Encoding","gzip,deflate");
        // The string returned by convertSuccess is what onSuccess receives as s.
        request.execute(new StringCallback() {
            @Override
            public String convertSuccess(Response response) throws Exception {
                // The raw body bytes are read as gzip. If that throws, onError is called.
                return zipInputStream(response.body().byteStream());
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // This logs the inflated text, not the compressed bytes.
                LogUtil.e(LogUtil.getTag(),s);
                httpRequestCallBack.onSuccess(s);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // OkGo's default error handling runs first, and only then is the caller given the
                // fixed message.
                super.onError(call, response, e);
                httpRequestCallBack.onError("网络请求失败");
            }
        });
    }

    /**
     * Encodes msg as UTF-8 bytes and wraps them in a stream positioned at the start. The null
     * result is kept only if the charset is rejected, which Java's required UTF-8 support rules
     * out. A null msg throws at getBytes.
     */
    public static InputStream String2InputStream(String msg) {
        ByteArrayInputStream stream = null;
        try {
            // For example, "é" becomes two bytes, so the stream holds more bytes than the string
            // has characters.
            stream = new ByteArrayInputStream(msg.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * Inflates a gzip stream and decodes it as UTF-8 line by line. Bad gzip data throws
     * IOException from the GZIPInputStream constructor or during reading, and that propagates to
     * convertSuccess.
     */
    public static String zipInputStream( InputStream is) throws IOException {
        GZIPInputStream gis=new GZIPInputStream(is);
        BufferedReader in = new BufferedReader(new InputStreamReader(gis,"UTF-8"));
        String line=null;
        StringBuffer sb=new StringBuffer();
        // readLine strips "\n" and "\r\n" alike, so line endings are normalised to "\n".
        while((line=in.readLine())!=null){
            // Every line gets a trailing "\n", so "a\nb" comes back as "a\nb\n". An empty
            // decompressed body gives "".
            sb.append(line+"\n");
        }
        // The original stream is closed here, on the success path only. When reading throws, no
        // close happens in this method.
        is.close();
        return sb.toString();
    }

    /**
     * Like the first http_Get, but it adds httpParams as query parameters and sends no token
     * header.
     */
    public static void http_Get(String sUrl, HttpParams httpParams, String cacheKey, CacheMode cacheMode, final HttpRequestCallBack httpRequestCallBack){
        GetRequest getRequest = OkGo.get(sUrl)
                .headers("versions","6.3")
                .params(httpParams)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String sResponse, Call call, Response response) {
                httpRequestCallBack.onSuccess(sResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                httpRequestCallBack.onError("网络请求失败");
                super.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                httpRequestCallBack.onCacheSuccess(s);
                super.onCacheSuccess(s, call);
            }
        });
    }


    /**
     * POST with the "versions" header and httpParams as request parameters. This is the only POST
     * variant that logs the response body.
     */
    public static void http_Post(String sUrl, HttpParams httpParams, String cacheKey, CacheMode cacheMode, final HttpRequestCallBack httpRequestCallBack){

        PostRequest postRequest = OkGo.post(sUrl)
                .headers("versions","6.3")
                .params(httpParams)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String sResponse, Call call, Response response) {
                // The body is logged at error level before the caller sees it.
                LogUtil.e(LogUtil.getTag(),sResponse);
                httpRequestCallBack.onSuccess(sResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                httpRequestCallBack.onError("网络请求失败");
                super.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                httpRequestCallBack.onCacheSuccess(s);
                super.onCacheSuccess(s, call);
            }
        });
    }

    /**
     * Only the caller's headers are set, so "versions" and the token are absent unless httpHeaders
     * contains them.
     */
    public static void http_Get(String sUrl, HttpHeaders httpHeaders, String cacheKey, CacheMode cacheMode, final HttpRequestCallBack httpRequestCallBack){
        GetRequest getRequest = OkGo.get(sUrl)
                .headers(httpHeaders)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String sResponse, Call call, Response response) {
                httpRequestCallBack.onSuccess(sResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                httpRequestCallBack.onError("网络请求失败");
                super.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                httpRequestCallBack.onCacheSuccess(s);
                super.onCacheSuccess(s, call);
            }
        });
    }

    /**
     * POST counterpart of the previous method: only the caller's headers, plus the cache settings,
     * with no params.
     */
    public static void http_Post(String sUrl, HttpHeaders httpHeaders, String cacheKey, CacheMode cacheMode, final HttpRequestCallBack httpRequestCallBack){

        PostRequest postRequest = OkGo.post(sUrl)
                .headers(httpHeaders)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String sResponse, Call call, Response response) {
                httpRequestCallBack.onSuccess(sResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                httpRequestCallBack.onError("网络请求失败");
                super.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                httpRequestCallBack.onCacheSuccess(s);
                super.onCacheSuccess(s, call);
            }
        });
    }

    /**
     * Combines caller headers with params. No fixed header is added, and the callbacks match the
     * other cached variants.
     */
    public static void http_Get(String sUrl, HttpHeaders httpHeaders, HttpParams httpParams, String cacheKey, CacheMode cacheMode, final HttpRequestCallBack httpRequestCallBack){
        GetRequest getRequest = OkGo.get(sUrl)
                .headers(httpHeaders)
                .params(httpParams)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String sResponse, Call call, Response response) {
                httpRequestCallBack.onSuccess(sResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                httpRequestCallBack.onError("网络请求失败");
                super.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                httpRequestCallBack.onCacheSuccess(s);
                super.onCacheSuccess(s, call);
            }
        });
    }


    /**
     * The most general POST form: caller headers, params, cache key and mode. Error and cache
     * handling are the same as in the other cached overloads.
     */
    public static void http_Post(String sUrl, HttpHeaders httpHeaders, HttpParams httpParams, String cacheKey, CacheMode cacheMode, final HttpRequestCallBack httpRequestCallBack){

        PostRequest postRequest = OkGo.post(sUrl)
                .headers(httpHeaders)
                .params(httpParams)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String sResponse, Call call, Response response) {
                httpRequestCallBack.onSuccess(sResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                httpRequestCallBack.onError("网络请求失败");
                super.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                httpRequestCallBack.onCacheSuccess(s);
                super.onCacheSuccess(s, call);
            }
        });
    }
}
