package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Gson turns the whole response body into a PublicListTypeEntity. Subclasses handle the result.
 */
public abstract class PublicListTypeEntityCallback extends Callback<PublicListTypeEntity> {
    @Override
    public PublicListTypeEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), PublicListTypeEntity.class);
    }
}
