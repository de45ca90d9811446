/*
 * Callback for one request: success with a result object, failure with a message.
 */
package com.dradano.bc.interfaces;

public interface HttpRequestInterfaces {
    public void RequestScuess(Object resultJson);
    public void RequestFail(String message);
}
