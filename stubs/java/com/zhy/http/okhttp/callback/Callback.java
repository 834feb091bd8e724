// Stand-in for okhttputils' com.zhy.http.okhttp.callback.Callback: parseNetworkResponse runs on the worker thread, the other hooks on the main looper.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public void onAfter(int id) {
    }

    /** Download progress: progress is the fraction done (0..1) of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
