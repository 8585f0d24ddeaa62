/*
 * Retrofit declaration of a multipart POST whose full target URL is given on each call, sending
 * named text parts plus one file part.
 */
package com.alvivel.android.student.backendservice;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface S3ApiService {

    @Multipart
    @POST
    Call<Object> uploadFile(@Url String fileUrl, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

}
