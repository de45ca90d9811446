/* Stand-in for Alibaba OSS v1 (com.alibaba.sdk.android.oss.callback), which no registry serves: told how a
 * background download goes, on its worker thread. */
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface GetFileCallback {
    void onSuccess(String objectKey, String filePath);

    void onProgress(String objectKey, int byteCount, int totalSize);

    void onFailure(String objectKey, OSSException ossException);
}
