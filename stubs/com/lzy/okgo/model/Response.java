// Stand-in for OkGo's result wrapper (com.lzy.okgo.model.Response): a body or the failure.
package com.lzy.okgo.model;

public class Response<T> {
    private T body;
    private Throwable exception;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawResponse = raw;
        return response;
    }

    public static <T> Response<T> error(Throwable e, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.exception = e;
        response.rawResponse = raw;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The OkHttp response (HTTP code, headers); null when no response arrived. */
    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
