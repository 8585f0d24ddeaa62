/*
 * Retrofit upload call: POSTs a LogRequest as JSON to "collect" under LogSender's base URL,
 * emitting the parsed LogResponseBody.
 */
package com.alvivel.logcollector.util;

import com.alvivel.logcollector.model.LogRequest;
import com.alvivel.logcollector.model.LogResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface LogAPI {

    @POST("collect")
    Observable<LogResponseBody> sendLogs(@Body LogRequest logRequest);

}
