/*
 * Base for classes that send Retrofit calls and turn the outcome into values pushed to RxJava
 * observers on the Android main thread. enqueueRequest runs onRequestStart and queues the call. On
 * a successful response it sends the body through the mapper to observer. On an error response or
 * a transport failure it builds an ApiException and routes it through the error mapper to
 * errorObserver, or to the caller when asked. The empty protected hooks let subclasses watch each
 * stage, and the observers and caller stay null when the no-argument constructor is used.
 */
package com.alvivel.android.library.helper;

import io.reactivex.functions.Function;

import debug.DebugFlags;

import android.util.Log;

import com.alvivel.android.library.exception.HttpRequestException;

import provider.ObserverProvider;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.Observer;

public abstract class BaseRetrofitCallback {

    /**
     * Taken from the runtime subclass, so each subclass logs under its own tag.
     */
    protected final String logTag = this.getClass().getSimpleName();
    /**
     * Read once when the class is initialised, so every subclass shares one value.
     */
    protected static boolean debugEnabled = DebugFlags.isEnabled();
    protected Observer observer;
    protected Observer errorObserver;
    protected Object caller;

    public BaseRetrofitCallback(){

    }

    public BaseRetrofitCallback(final Observer observer, final Observer errorObserver, final Object caller) {
        this.observer = observer;
        this.errorObserver = errorObserver;
        this.caller = caller;
    }

    protected void onRequestStart(Call call) {

    }

    protected ApiException createError(Response response, String errorBody) {
        // Status and body go straight into an HttpRequestException, which ApiException then finds
        // as the exception itself.
        return new ApiException(new HttpRequestException(response.code(),
                errorBody,
                response.headers().toMultimap()));
    }

    protected String readErrorBody(Response response) {
        // Stays empty when there is no error body or reading it throws; a failure is printed and
        // never rethrown.
        String errorBody = "";
        try {
            if (response.errorBody() != null) {
                errorBody = response.errorBody().string();
            }

            if (debugEnabled) {
                Log.e(logTag,
                        "retrofit====  API return error. Error code: " + response.code()
                        + ", error message "
                        + errorBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (debugEnabled) {
                Log.e(logTag, "retrofit====  Get error body string error.");
            }
        }
        return errorBody;
    }

    protected void onResponseReceived(Call call, Response response) {

    }

    protected void onErrorResponse(Call call, Response response) {

    }

    protected void onRequestFailure(Call call, Throwable throwable) {

    }

    protected void onSuccessResponse(Call call, Response response) {

    }

    /**
     * Forwards to deliverResult on self; the anonymous Callback passes BaseRetrofitCallback.this.
     */
    static void routeResult(BaseRetrofitCallback self,
                            Function mapper,
                            Observer aObserver,
                            ApiException exception,
                            boolean shouldNotifyCaller) {
        self.deliverResult(mapper, aObserver, exception, shouldNotifyCaller);
    }

    /**
     * An explicit observer always wins. Otherwise, without shouldNotifyCaller or with no caller,
     * the value goes to a dispatcher with no observer, which subscribes nothing. If neither applies,
     * the caller must be an ObserverProvider with a non-null observer, or the result is dropped.
     */
    private void deliverResult(Function mapper,
                               Observer aObserver,
                               ApiException exception,
                               boolean shouldNotifyCaller) {
        if (aObserver == null) {
            if (!shouldNotifyCaller || (this.caller == null)) {
                new ResultDispatcher(mapper, aObserver).dispatchValue(exception);
            } else {
                Observer destination = null;
                if (this.caller instanceof ObserverProvider) {
                    // The provider is asked at delivery time, so whatever observer it returns at
                    // that moment is the one used.
                    destination = ((ObserverProvider) this.caller).getObserver();
                } else if (debugEnabled) {
                    Log.w(logTag,
                            "caller NOT instanceof  " + ObserverProvider.class.getSimpleName());
                }

                if (destination != null) {
                    new ResultDispatcher(mapper, destination).dispatchValue(exception);
                }
            }
        } else {
            new ResultDispatcher(mapper, aObserver).dispatchValue(exception);
        }
    }

    // default event route
    protected void enqueue(final Call tCall) {
        // Identity mapping on both paths and no caller routing, so errors reach only
        // errorObserver.
        enqueueWithMapper(tCall, null);
    }


    protected void enqueueWithMapper(final Call tCall, final Function mapper) {
        enqueueWithMappers(tCall, mapper, null);
    }

    protected void enqueueWithMappers(final Call tCall, final Function mapper, final Function errorMapper) {
        enqueueRequest(tCall, mapper, errorMapper, false);
    }

    protected void enqueueRequest(final Call tCall,
                                  final Function mapper,
                                  final Function errorMapper,
                                  final boolean shouldNotifyCaller) {
        final Request request = tCall.request();
        onRequestStart(tCall);
        // The lower-cased HTTP method, used only in the debug log; it is empty when the call has
        // no request.
        final String method = request != null ? request.method().toLowerCase() : "";

        tCall.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                if (debugEnabled) {
                    Log.e(logTag, "request url == " + method + " = " + response.raw().toString());
                }

                onResponseReceived(call, response);
                // isSuccessful covers codes 200 to 299; any other code, such as 404, takes the
                // error path with its body read as text.
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (body != null) {
                        if (debugEnabled) {
                            Log.e(logTag, "retrofit====  Get response successfully. " + "Response: " + body.toString());
                        }
                    }
                    onSuccessResponse(call, response);
                    // Success always goes to the observer field and never to the caller; with a
                    // null observer, nothing is delivered.
                    new ResultDispatcher(mapper, observer).dispatchValue(body);
                } else {
                    // The body is read before onErrorResponse runs, and reading consumes it, so
                    // the hook finds it already used up.
                    String errorBody = readErrorBody(response);
                    onErrorResponse(call, response);
                    ApiException apiException = createError(response, errorBody);
                    routeResult(BaseRetrofitCallback.this, errorMapper, errorObserver, apiException, shouldNotifyCaller);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onRequestFailure(call, t);
                // The throwable becomes the cause, so isNetworkError checks its class; an
                // UnknownHostException from java.net makes it true.
                Exception exception = new Exception("Retrofit on failure.", t);
                ApiException apiException = new ApiException(exception);
                routeResult(BaseRetrofitCallback.this, errorMapper, errorObserver, apiException, shouldNotifyCaller);
            }
        });
    }

}
