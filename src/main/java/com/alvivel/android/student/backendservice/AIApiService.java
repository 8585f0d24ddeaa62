/*
 * Retrofit declaration of one POST call that sends a map as the request body and emits the
 * server's wrapped list of guide lessons through an RxJava Observable.
 */
package com.alvivel.android.student.backendservice;

import com.alvivel.android.asc.model.ASCResponse;
import com.alvivel.android.student.model.ASCGuideLesson;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface AIApiService {

    @POST("asc/app/lesson/init")
    Observable<ASCResponse<List<ASCGuideLesson>>> createASCGuideLesson(@Body Map<String, Object> body);

}
