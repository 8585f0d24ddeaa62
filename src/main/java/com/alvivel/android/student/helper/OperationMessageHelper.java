/*
 * Loads operation messages from the API service on the io scheduler, and hands each emitted list
 * to OperationMessageManager.saveMessages before subscribers receive it.
 */
package com.alvivel.android.student.helper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.alvivel.android.student.manager.OperationMessageManager;

import java.util.List;

public class OperationMessageHelper extends BaseApiHelper {
    public static OperationMessageHelper getInstance() {
        return (OperationMessageHelper) BaseHelper.getInstance();
    }

    public Observable loadOperationMessages() {
        return getApiService().getOperationMessages()
                .doOnNext(new Consumer<List>() {

                    @Override
                    public void accept(List messageList) {
                        // This runs inside doOnNext, so saving happens only when the Observable is
                        // subscribed, and once for every list it emits.
                        OperationMessageManager.getInstance().saveMessages(messageList);
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
