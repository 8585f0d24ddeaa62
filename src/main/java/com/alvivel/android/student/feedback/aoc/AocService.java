/*
 * Declares one Retrofit call: it posts an AocDetectRequestBody to students/device/detect and emits
 * the parsed AocDetectResponse as an RxJava Observable.
 */
package com.alvivel.android.student.feedback.aoc;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AocService {
    @POST("students/device/detect")
    Observable<AocDetectResponse> postAocDetect(@Body AocDetectRequestBody requestBody);
}
