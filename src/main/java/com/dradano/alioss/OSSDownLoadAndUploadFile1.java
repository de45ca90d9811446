/*
 * Moves files to and from the object store over HTTP with OkHttp.
 * APPRelease.getOSSTymUserHeadIconUrl builds each object URL; an upload PUTs the file bytes, and a
 * download streams the GET body to disk. Both calls are asynchronous on one shared client, so the
 * DataCallback runs on an OkHttp worker thread, not the UI thread. The only synchronous callback
 * is the failure for a missing local file.
 */
package com.dradano.alioss;

import android.content.Context;

import com.dradano.setting.APPRelease;
import com.dradano.utils.DataCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 阿里云 OSS 异步上传下载：对象存放在 APPRelease 的 tymuserhead 桶，
 * 经 HTTP PUT / GET 读写 http://桶.地域/对象名，结果在工作线程回调。
 */
public class OSSDownLoadAndUploadFile1 {
    /**
     * One client serves every instance, so connection pool and threads are shared; the constructor
     * keeps nothing from the context.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public OSSDownLoadAndUploadFile1(Context context) {
    }

    /** 上传本地文件 sLocalPath 为对象 sObjectName，成功时回调对象地址。 */
    public void asyncPutObjectFromLocalFile(String sLocalPath, String sObjectName, final DataCallback<String> callback) {
        // A null path becomes an empty one, which isFile rejects. A null or missing path therefore
        // fails at once on the caller's thread with code "-1", and no request is sent.
        File file = new File(sLocalPath == null ? "" : sLocalPath);
        if (!file.isFile()) {
            callback.onFailed("-1", "file not found: " + sLocalPath);
            return;
        }
        final String url = APPRelease.getOSSTymUserHeadIconUrl(sObjectName);
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed("-1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, so the response is closed first; its code and message
                // are still readable afterwards.
                response.close();
                if (response.isSuccessful()) {
                    callback.onSuccess(url);
                } else {
                    // A non-2xx reply passes its HTTP status as the code, e.g. "403", while
                    // transport errors above use "-1".
                    callback.onFailed(String.valueOf(response.code()), response.message());
                }
            }
        });
    }

    /** 下载对象 sObjectName 到本地 sLocalPath，成功时回调本地路径。 */
    public void downloadObject(String sObjectName, final String sLocalPath, final DataCallback<String> callback) {
        Request request = new Request.Builder().url(APPRelease.getOSSTymUserHeadIconUrl(sObjectName)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed("-1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The unread error body is closed here, and no local file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailed(String.valueOf(response.code()), response.message());
                    return;
                }
                File file = new File(sLocalPath);
                // Creates any missing parent folders so FileOutputStream can open the target; an
                // existing file at sLocalPath is overwritten.
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // The streams are already closed by try-with-resources, so the partial file
                    // can be removed before the failure is reported.
                    file.delete();
                    callback.onFailed("-1", e.toString());
                    return;
                }
                // Reached only after the copy loop hit end of stream and both streams closed
                // without an IOException.
                callback.onSuccess(sLocalPath);
            }
        });
    }
}
