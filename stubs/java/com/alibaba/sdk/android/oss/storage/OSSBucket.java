/* Stand-in for Alibaba OSS v1 (com.alibaba.sdk.android.oss.storage), which no registry serves: a bucket. */
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {
    private final String mName;

    public OSSBucket(String bucketName) {
        mName = bucketName;
    }

    public String getBucketName() {
        return mName;
    }
}
