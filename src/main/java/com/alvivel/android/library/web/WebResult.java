/*
 * Immutable result: a success flag plus message and data strings, all set once by the constructor.
 */
package com.alvivel.android.library.web;

public class WebResult {

    public final boolean success;

    public final String message;

    public final String data;

    public WebResult(boolean success, String message, String data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }
}
