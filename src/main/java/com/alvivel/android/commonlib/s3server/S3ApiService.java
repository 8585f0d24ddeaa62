/*
 * Declares two upload calls to S3. Each takes a full target URL per call, and that URL overrides
 * the client's base URL.
 */
package com.alvivel.android.commonlib.s3server;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import io.reactivex.Completable;

/**
 * 文件上传到S3
 */
public interface S3ApiService {

    /**
     * Multipart POST: partMap supplies the form fields, and file is added as the file part.
     */
    @Multipart
    @POST
    Completable uploadFile(@Url String url, @PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    /**
     * 单独上传文件到S3
     */
    @PUT
    Completable uploadFileOnly(@Url String url, @Body RequestBody body);

}
