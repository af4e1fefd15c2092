// Stand-in for OkGo's POST request (com.lzy.okgo.request.PostRequest): sends the params form-encoded.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : params.urlParamsMap.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        return new okhttp3.Request.Builder().url(url).post(form.build()).build();
    }
}
