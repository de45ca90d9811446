/* Stand-in for Alibaba OSS v1 (com.alibaba.sdk.android.oss.model), which no registry serves: a failed transfer. */
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
