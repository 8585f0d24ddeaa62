/*
 * Shared failure path for the Rx observers: any error is turned into an ApiException. Unless
 * failures are silent or there is no host view, it is then shown through ErrorHandler and reported
 * to the view.
 */
package app.base3;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alvivel.android.library.exception.HttpRequestException;
import com.alvivel.android.library.helper.ApiException;

import http.HttpApiException;
import retrofit2.HttpException;
import retrofit2.Response;

import app.util.ResponseObserverFactory;
import host.ViewHost;
import logging.ErrorLogger;

public abstract class BaseApiObserver {

    protected final String tag = getClass().getSimpleName();
    protected final ViewHost view;
    protected final boolean silentFailure;

    /**
     * With no view there is nothing to show errors on, so the no-arg form is always silent.
     */
    public BaseApiObserver() {
        this(null, true);
    }

    public BaseApiObserver(ViewHost view) {
        this(view, false);
    }

    public BaseApiObserver(ViewHost view, boolean silentFailure) {
        this.view = view;
        this.silentFailure = silentFailure;
    }

    /**
     * Returns null for an unrecognized view type, and a fragment that is not attached also gives
     * null from getActivity. ErrorHandler then receives that null.
     */
    private Activity getHostActivity() {
        if (view == null) {
            return null;
        } else if (view instanceof Activity) {
            return ((Activity) view);
        } else if (view instanceof Fragment) {
            return ((Fragment) view).getActivity();
        } else if (view instanceof android.app.Fragment) {
            return ((android.app.Fragment) view).getActivity();
        } else {
            return null;
        }
    }

    public void onFailure(ApiException e) {
        if (!silentFailure && view != null) {
            ErrorHandler.handleError(getHostActivity(), e);
            view.onApiError(e);
        }
    }

    /**
     * An HTTP error keeps its status code, parsed body and headers, so ErrorHandler can read the
     * server's code and message. Any other throwable becomes a generic ApiException wrapping the
     * original as its cause.
     */
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            Response response = ((HttpException) e).response();
            String errorBody = ResponseObserverFactory.parseErrorBody(response);
            ErrorLogger.log(tag, "retrofit====  API return error. Error code: " + response.code() + ", error message: " + errorBody);
            onFailure(new HttpApiException(new HttpRequestException(response.code(), errorBody, response.headers().toMultimap())));
        } else {
            onFailure(new ApiException(new Exception("Retrofit on failure.", e)));
        }
    }
}
