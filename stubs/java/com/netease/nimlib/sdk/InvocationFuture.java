// Stand-in for NetEase NIM's com.netease.nimlib.sdk.InvocationFuture: a request whose outcome goes
// to the callback set on it.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
