/*
 * Stand-in for the base exception of the unserved lanvatia speech-evaluation engine SDK: a checked
 * exception carrying a message and, optionally, a cause (what ErrIdException calls).
 */
package com.lanvatia.aiengine.inner;

public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
