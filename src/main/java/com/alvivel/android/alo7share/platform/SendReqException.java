package com.alvivel.android.alo7share.platform;

/**
 * Custom Exception class, if the input data is wrong,
 * then this class will thrown a exception.
 */
public class SendReqException extends RuntimeException {
    public SendReqException() {
        // Default message used by create() and the no-arg constructor.
        this("The share ev is wrong,you can check if your share parameters are legal...");
    }

    public SendReqException(String detailMessage) {
        super(detailMessage);
    }

    public static SendReqException create() {
        return new SendReqException();
    }
}
