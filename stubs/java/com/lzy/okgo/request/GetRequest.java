/* Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a GET with the params in the query. */
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request.Builder builder() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) {
                httpUrl.addQueryParameter(param.getKey(), value);
            }
        }
        return new Request.Builder().url(httpUrl.build()).get();
    }
}
