// Stand-in for NetEase NIM's com.netease.nimlib.sdk.RequestCallbackWrapper: the three outcomes in
// one onResult(code, result, exception); code 200 is success.
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    public void onSuccess(T result) {
        onResult(200, result, null);
    }

    public void onFailed(int code) {
        onResult(code, null, null);
    }

    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
