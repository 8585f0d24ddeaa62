package com.alvivel.android.kibana.util;

import com.google.gson.e_2;
import com.google.gson.j_2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface KibanaApi {
    @POST
    Call<j_2> sendKibanaLog(@Body e_2 body, @Url String path);
}
