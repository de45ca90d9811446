/* Stand-in for Alibaba OSS v1 (com.alibaba.sdk.android.oss), which no registry serves: hands out the one service. */
package com.alibaba.sdk.android.oss;

public class OSSServiceProvider {
    private static final OSSService SERVICE = new OSSService();

    public static OSSService getService() {
        return SERVICE;
    }
}
