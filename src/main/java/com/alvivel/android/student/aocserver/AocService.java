/*
 * Retrofit interface that GETs any given URL and emits the raw response body as an Observable.
 */
package com.alvivel.android.student.aocserver;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface AocService {
    @GET
    Observable<ResponseBody> downloadFileByUrl(@Url String fileUrl);
}
