// Stand-in for okhttputils' com.zhy.http.okhttp.builder.OtherRequestBuilder: requests with another method (here DELETE).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Only a method name can be given; okhttputils can also attach a request body.
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        Request.Builder b = requestBuilder(url);
        return new RequestCall(("DELETE".equals(method) ? b.delete() : b.method(method, null)).build());
    }
}
