/*
 * Sends one HTTP request built from a host, a path and query parameters, and wraps the outcome in
 * an Apache HttpCore response object. The status code, the status message, the content type and
 * the whole body are read from an HttpURLConnection. The body is buffered in memory, so the
 * returned entity can be read after the connection is closed.
 */
package com.dradano.bc.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * 第三方接口请求(host + path + querys, 带请求头),返回的状态和内容放进HttpResponse
 */
public class HttpUtil {

    /**
     * The method string is passed straight to setRequestMethod, so this is not limited to GET. No
     * request body is ever written. Neither map may be null, because both are iterated.
     */
    public static HttpResponse doGet(String host, String path, String method, Map<String, String> headers, Map<String, String> querys) throws Exception {
        StringBuilder sUrl = new StringBuilder(host).append(path);
        // The first parameter is joined with "?" and every later one with "&". Only values are
        // URL-encoded, and keys are appended as they are. For example, {a:"x y", b:"1"} gives
        // host+path+"?a=x+y&b=1", in the map's iteration order. A null value makes
        // URLEncoder.encode throw.
        String sJoin = "?";
        for (Map.Entry<String, String> query : querys.entrySet()) {
            sUrl.append(sJoin).append(query.getKey()).append("=").append(URLEncoder.encode(query.getValue(), "UTF-8"));
            sJoin = "&";
        }
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(sUrl.toString()).openConnection();
        urlConnection.setRequestMethod(method);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            urlConnection.setRequestProperty(header.getKey(), header.getValue());
        }
        int iCode = urlConnection.getResponseCode();
        // Status codes of 400 and above are read from the error stream, which can be null. In that
        // case the body stays empty rather than failing.
        InputStream is = iCode < 400 ? urlConnection.getInputStream() : urlConnection.getErrorStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (is != null) {
            byte[] buffer = new byte[1024];
            int len;
            try {
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
            } catch (Exception e) {
                // When a read fails, the connection is dropped before the exception is rethrown.
                // The finally block still closes the stream.
                urlConnection.disconnect();
                throw e;
            } finally {
                is.close();
            }
        }
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, iCode, urlConnection.getResponseMessage());
        ByteArrayEntity entity = new ByteArrayEntity(bos.toByteArray());
        entity.setContentType(urlConnection.getContentType());
        response.setEntity(entity);
        urlConnection.disconnect();
        return response;
    }
}
