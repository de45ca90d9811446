package com.dradano.utils;

/**
 * Result of a TTDHttpRequestsUtil request: the response body, or a failure text.
 */
public interface HttpRequestInterface {
    void RequestScuess(String content);

    void RequestFail(String content);
}
