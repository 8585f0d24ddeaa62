/*
 * Base DAO that ties each model DAO to the connection source returned by GenderFormatter and wraps
 * three inherited lookups in RxJava sources. Each async method waits for a subscriber before it
 * touches the database, then emits one result or an error.
 */
package com.alvivel.android.library.manager;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import db.AbstractDao;
import app.util.GenderFormatter;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public abstract class BaseDao<T, ID> extends AbstractDao<T, ID> {

    public BaseDao(Class<T> modelClazz) throws SQLException {
        super(modelClazz);
    }

    @Override
    public ConnectionSource getConnectionSource() {
        return GenderFormatter.getConnectionSource();
    }

    /**
     * Nothing runs until a subscriber arrives, and each new subscription runs deleteById again and
     * emits its count.
     */
    public Observable deleteByIdAsync(final Object id) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return BaseDao.this.deleteById((ID) id);
            }
        });
    }

    public Observable<List<T>> queryAllAsync() {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return BaseDao.this.queryForAll();
            }
        });
    }

    /**
     * Going through Maybe lets a null from queryForId complete the stream empty, where
     * Observable.fromCallable would signal an error instead.
     */
    public Observable queryByIdAsync(final Object id) {
        return Maybe.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                return BaseDao.this.queryForId((ID) id);
            }
        }).toObservable();
    }

}
