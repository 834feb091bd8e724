/*
 * Abstract OkHttp callback that reads the full response body as a string and maps it to a
 * SignEntity with Gson.
 */
package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SignEntityCallback extends Callback<SignEntity> {
    @Override
    public SignEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string=response.body().string();
        Gson gson=new Gson();
        SignEntity entity=gson.fromJson(string,SignEntity.class);
        return entity;
    }
}
