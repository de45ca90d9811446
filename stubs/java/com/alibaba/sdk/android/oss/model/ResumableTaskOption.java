/* Stand-in for Alibaba OSS v1 (com.alibaba.sdk.android.oss.model), which no registry serves: retry and thread
 * settings of a resumable transfer. */
package com.alibaba.sdk.android.oss.model;

public class ResumableTaskOption {
    private int mAutoRetryTime, mThreadNum = 1;

    public void setAutoRetryTime(int times) {
        mAutoRetryTime = times;
    }

    public int getAutoRetryTime() {
        return mAutoRetryTime;
    }

    public void setThreadNum(int threads) {
        mThreadNum = threads;
    }
}
