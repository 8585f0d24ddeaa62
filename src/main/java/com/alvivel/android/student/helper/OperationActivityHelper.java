/*
 * Provides the operation activity list from the API service as an Observable subscribed on the io
 * scheduler; no observer thread is set here.
 */
package com.alvivel.android.student.helper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class OperationActivityHelper extends BaseApiHelper {
    /**
     * Returns the shared BaseHelper instance cast to this type.
     */
    public static OperationActivityHelper getInstance22() {
        return (OperationActivityHelper) BaseHelper.getInstance();
    }

    public Observable getOperationActivities() {
        return getApiService().getOperationActivityList()
                .subscribeOn(Schedulers.io());
    }
}
