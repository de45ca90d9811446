/* Stand-in for Alibaba OSS v1 (com.alibaba.sdk.android.oss.storage), which no registry serves: one stored object.
 * It really goes over HTTP (okhttp, through the JVM's proxy settings): upload PUTs the file to
 * http://<bucket>.<host id>/<object key>, and downloads GET it from there. */
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.callback.GetFileCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.ResumableTaskOption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSFile {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String mKey;
    private final HttpUrl mUrl;
    private File mUploadFile;
    private MediaType mContentType;

    public OSSFile(OSSBucket bucket, String objectKey, String hostId) {
        mKey = objectKey;
        mUrl = new HttpUrl.Builder().scheme("http").host(bucket.getBucketName() + "." + hostId).addPathSegments(objectKey).build();
    }

    public void setUploadFilePath(String filePath, String contentType) throws FileNotFoundException {
        File file = new File(filePath);
        if (!file.isFile()) throw new FileNotFoundException(filePath);
        mUploadFile = file;
        mContentType = MediaType.parse(contentType);
    }

    public void upload() throws OSSException {
        if (mUploadFile == null) throw new OSSException("no file to upload for " + mKey, null);
        call(new Request.Builder().put(RequestBody.create(mContentType, mUploadFile))).close();
    }

    public void downloadTo(String filePath) throws OSSException {
        save(filePath, null);
    }

    public void ResumableDownloadToInBackground(final String filePath, final ResumableTaskOption option,
                                                final GetFileCallback callback) {
        new Thread(() -> {
            for (int tries = 0; ; tries++) {
                try {
                    save(filePath, callback);
                    callback.onSuccess(mKey, filePath);
                    return;
                } catch (OSSException e) {
                    if (tries >= option.getAutoRetryTime()) {
                        callback.onFailure(mKey, e);
                        return;
                    }
                }
            }
        }).start();
    }

    private void save(String filePath, GetFileCallback progress) throws OSSException {
        try (Response response = call(new Request.Builder().get());
             InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(filePath)) {
            int total = (int) response.body().contentLength(), done = 0, n;
            byte[] buffer = new byte[8192];
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (progress != null) progress.onProgress(mKey, done, total);
            }
        } catch (IOException e) {
            throw new OSSException(e.toString(), e);
        }
    }

    private Response call(Request.Builder request) throws OSSException {
        try {
            Response response = CLIENT.newCall(request.url(mUrl).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new OSSException("HTTP " + response.code() + " for " + mUrl, null);
            }
            return response;
        } catch (IOException e) {
            throw new OSSException(e.toString(), e);
        }
    }
}
