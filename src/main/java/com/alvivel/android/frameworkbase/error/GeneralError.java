/*
 * Immutable holder pairing an error category with its cause and message; all three fields are
 * public final and set once.
 */
package com.alvivel.android.frameworkbase.error;

/**
 * Represents a general error.
 */
public class GeneralError {

    public final Type type;
    public final Throwable throwable;
    public final String message;

    public GeneralError(Type type, Throwable throwable,String message) {
        this.type = type;
        this.throwable = throwable;
        this.message = message;
    }

    public enum Type {

        DATABASE,
        NETWORK,
        DISK,
        UNKNOWN,

        PROGRAM
    }
}
