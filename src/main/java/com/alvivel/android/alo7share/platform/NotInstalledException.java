package com.alvivel.android.alo7share.platform;

/**
 * Custom Exception class, if the ev is not installed on the user's mobile,
 * then this class will thrown a exception.
 */
public class NotInstalledException extends RuntimeException {
    public NotInstalledException() {
        // Default message used by create() and the no-arg constructor.
        this("The share ev is not installed.installed it and retry!");
    }

    public NotInstalledException(String detailMessage) {
        super(detailMessage);
    }

    public static NotInstalledException create() {
        return new NotInstalledException();
    }
}
