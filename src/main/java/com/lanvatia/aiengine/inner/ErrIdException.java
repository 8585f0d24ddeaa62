/*
 * Exception whose message is the same JSON error object that EvalResult.setError builds, while
 * errId and the unquoted error text stay readable as public final fields. Constructors are
 * private, so instances come only from create and createWithCause.
 */
package com.lanvatia.aiengine.inner;

import org.json.JSONObject;

public class ErrIdException extends BaseException {

    private ErrIdException(int id, String error) {
        super("{\"errId\":" + id + ", \"error\":" + JSONObject.quote(error) + "}");
        this.errId = id;
        this.error = error;
    }

    private ErrIdException(int id, String error, Throwable cause) {
        super("{\"errId\":" + id + ", \"error\":" + JSONObject.quote(error) + "}", cause);
        this.errId = id;
        this.error = error;
    }

    public static ErrIdException create(int errId, String error) {
        return new ErrIdException(errId, error);
    }

    public static ErrIdException createWithCause(int errId, String error, Throwable cause) {
        return new ErrIdException(errId, error, cause);
    }

    public final int errId;
    public final String error;
}
