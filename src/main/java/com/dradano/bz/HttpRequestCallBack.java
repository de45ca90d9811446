/*
 * Receives a request's outcome: body text, error message, or cached body.
 */
package com.dradano.bz;

public interface HttpRequestCallBack{
    void onSuccess(String sResponse);
    void onError(String msg);
    /**请求缓存*/
    void onCacheSuccess(String sResponse);
}
