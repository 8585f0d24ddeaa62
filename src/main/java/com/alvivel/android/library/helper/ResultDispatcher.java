package com.alvivel.android.library.helper;

import function.Function;

import scheduler.MainScheduler;

import reactive.AuthObserver;
import reactive.Emitter;
import reactive.Observable;
import reactive.Source;

/**
 * Emits one value, maps it and delivers it to the observer on the main scheduler, followed by
 * completion.
 */
public class ResultDispatcher {

    private Function mapper;
    private AuthObserver observer;

    /**
     * A null mapper is replaced by an identity function, so values pass through unchanged.
     */
    public ResultDispatcher(Function mapper, AuthObserver observer) {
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

    /**
     * With a null observer the mapped stream is built but never subscribed.
     */
    public void dispatchValue(final Object value) {
        if (mapper != null || observer != null) {
            if (mapper == null) {
                resetMapper();
            }

            Observable<Object> observable = Observable.create(new Source() {
                @Override
                public void subscribe(Emitter emitter) {
                    emitter.onNext(value);
                    emitter.onComplete();
                }
            });

            Observable mapped = observable.map(mapper)
                      .observeOn(MainScheduler.get());

            if (observer != null) {
                mapped.subscribe(observer);
            }

        }
    }
}
