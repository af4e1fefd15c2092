// Stand-in for OkGo's request parameters (com.lzy.okgo.model.HttpParams): ordered form fields.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {
    /** Field name to value, in the order put; a second put of a name replaces its value. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        // like OkGo, a null name or value is left out
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
    }
}
