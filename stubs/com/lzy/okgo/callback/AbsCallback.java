// Stand-in for OkGo's callback base class (com.lzy.okgo.callback.AbsCallback).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {
    /** Called on the calling (main) thread before the request is sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Called on the main thread with the converted body. */
    public void onSuccess(Response<T> response) {
    }

    /** Called on the main thread when the call failed or the conversion threw. */
    public void onError(Response<T> response) {
    }

    /** Called on the main thread after onSuccess or onError. */
    public void onFinish() {
    }

    /** Turns the raw OkHttp response into T; runs on an OkHttp thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
