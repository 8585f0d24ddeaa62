/*
 * Retrofit endpoint that POSTs a JSON body to a URL given per call and parses the reply as a JSON
 * object.
 */
package com.alvivel.android.kibana.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface KibanaApi {
    @POST
    Call<JsonObject> sendKibanaLog(@Body JsonElement body, @Url String path);
}
