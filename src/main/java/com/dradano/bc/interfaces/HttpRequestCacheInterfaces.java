/*
 * Callback with a cached-result hook plus separate request success and failure hooks.
 */
package com.dradano.bc.interfaces;

public interface HttpRequestCacheInterfaces {
    public void onCacheSuccess(Object resultJson);
    public void RequestScuess(Object resultJson);
    public void RequestFail(String message);

}
