/* Stand-in for Alibaba OSS v1 (com.alibaba.sdk.android.oss), which no registry serves: names buckets and the
 * objects in them, at http://<bucket>.<host id>/<object key>. The app sets no host id: its buckets live in the data
 * centre its configuration names (APPRelease.sOSS_LOCATION), where its own object URLs read them back. */
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.dradano.setting.APPRelease;

public class OSSService {
    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
        return new OSSFile(bucket, objectKey, APPRelease.sOSS_LOCATION);
    }
}
