/*
 * Declares one call that posts a detection body to students/device/detect and emits the parsed
 * reply as an Observable.
 */
package com.alvivel.android.student.feedback.aoc;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface AocFeedbackService {
    @POST("students/device/detect")
    Observable<AocDetectResponse> postAocDetect(@Body AocDetectRequestBody aocDetectRequestBody);
}
