/*
 * Retrofit call that fetches QR code info from a full URL given at call time instead of a fixed
 * path.
 */
package com.alvivel.android.student.backendservice;

import com.alvivel.android.student.model.QrCodeInfo;

import retrofit2.http.GET;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface ASQrcodeApiService {
    @GET
    Observable<QrCodeInfo> getQrcodeInfoByUrl(@Url String url);
}
