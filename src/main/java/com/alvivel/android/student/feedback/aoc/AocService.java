package com.alvivel.android.student.feedback.aoc;

import io.reactivex.n;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AocService {
    /**
     * Relative path, resolved against the base url that AocServiceGenerator ends with "/v1/".
     */
    @POST("students/device/detect")
    n<AocDetectResponse> postAocDetect(@Body AocDetectRequestBody requestBody);
}
