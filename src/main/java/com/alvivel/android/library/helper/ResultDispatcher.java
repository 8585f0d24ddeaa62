/*
 * Sends one value to one RxJava observer. The value is emitted by a single-item Observable, passed
 * through the mapper and delivered on the Android main thread, and a null mapper is replaced by
 * identity. Nothing happens until a subscription, so with a null observer the mapper never runs.
 */
package com.alvivel.android.library.helper;

import io.reactivex.functions.Function;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class ResultDispatcher {

    private Function mapper;
    private Observer observer;

    public ResultDispatcher(Function mapper, Observer observer) {
        this.mapper = mapper;
        this.observer = observer;
        if (mapper == null) {
            this.mapper = new Function() {
                @Override
                public Object apply(Object object) {
                    return object;
                }
            };
        }
    }

    private void resetMapper() {
        mapper = new Function() {
            @Override
            public Object apply(Object object) {
                return object;
            }
        };
    }

    public void dispatchValue(final Object value) {
        if (mapper != null || observer != null) {
            if (mapper == null) {
                resetMapper();
            }

            Observable<Object> observable = Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter emitter) {
                    emitter.onNext(value);
                    emitter.onComplete();
                }
            });

            // observeOn moves only the delivery to the main thread; the mapper runs synchronously
            // on the thread that called dispatchValue, because the subscription is made there.
            Observable mapped = observable.map(mapper)
                      .observeOn(AndroidSchedulers.mainThread());

            if (observer != null) {
                mapped.subscribe(observer);
            }

        }
    }
}
