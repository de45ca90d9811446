/* Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: the callback every request calls on the main thread. */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    /** Turns a successful response into the value onSuccess gets; runs off the main thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onCacheSuccess(T t, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
    }
}
