package com.talrivel.entity2;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Gson turns the whole response body into a PublicEntity. Subclasses handle the result.
 */
public abstract class PublicEntityCallback extends Callback<PublicEntity> {
    @Override
    public PublicEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), PublicEntity.class);
    }
}
