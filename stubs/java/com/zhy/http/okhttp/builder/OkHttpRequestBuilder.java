// Stand-in for okhttputils' com.zhy.http.okhttp.builder.OkHttpRequestBuilder: url, tag and headers shared by all builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        headers.put(key, val);
        return (T) this;
    }

    /** A Request.Builder with the url, tag and headers set; subclasses add method and body. */
    protected Request.Builder requestBuilder(String finalUrl) {
        if (finalUrl == null) throw new IllegalArgumentException("url can not be null.");
        Request.Builder b = new Request.Builder().url(finalUrl).tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) b.addHeader(h.getKey(), h.getValue());
        return b;
    }

    public abstract RequestCall build();
}
