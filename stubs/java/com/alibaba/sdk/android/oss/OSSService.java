/* Stand-in for Alibaba OSS v1 (com.alibaba.sdk.android.oss), which no registry serves: names buckets and the
 * objects in them, at http://<bucket>.<host id>/<object key>. */
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public class OSSService {
    private String mHostId;

    /** The storage host (for example "oss-example.com") every bucket lives under; set once at start-up. */
    public void setGlobalDefaultHostId(String hostId) {
        mHostId = hostId;
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
        return new OSSFile(bucket, objectKey, mHostId);
    }
}
