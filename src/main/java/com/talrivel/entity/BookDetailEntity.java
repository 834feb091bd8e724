/*
 * Abstract OkHttp callback that reads the response body as a string and parses it into a
 * CourseBean with Gson.
 */
package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BookDetailEntity extends Callback<CourseBean> {
    @Override
    public CourseBean parseNetworkResponse(Response response, int id) throws Exception {
        // body().string() consumes the body, so it can be read only once.
        String string = response.body().string();
        Gson gson=new Gson();
        CourseBean entity=gson.fromJson(string,CourseBean.class);
        return entity;
    }
}
