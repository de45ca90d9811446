/*
 * Reports either a single result, or an error code and a message.
 */
package com.dradano.utils;

/**
 * 异步操作的结果回调（在工作线程回调）。
 */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailed(String errCode, String errMsg);
}
