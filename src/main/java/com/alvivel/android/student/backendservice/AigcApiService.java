/*
 * Retrofit multipart POST that sends an owner id, a talk UUID and one file part together in a
 * single request, emitting the server's UploadAitalkRecord through an RxJava Observable.
 */
package com.alvivel.android.student.backendservice;

import com.alvivel.android.student.model.UploadAitalkRecord;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.Observable;

public interface AigcApiService {
    @Multipart
    @POST("api/ai_talk")
    Observable<UploadAitalkRecord> uploadAitalkRecord (@Part("owner_id") RequestBody ownerId, @Part("ai_talk_uuid") RequestBody aitalkUUID, @Part MultipartBody.Part filePart);

}
