package com.alvivel.aoc.sdk;

/**
 * The state of a class.
 */
public enum ClassStatus {
    /**
     * Idle/initial state.
     */
    CLASS_STATUS_IDLE,
    /**
     * The SDK is joining the class.
     */
    CLASS_STATUS_JOINING_CLASS,
    /**
     * The SDK has joined the class.
     */
    CLASS_STATUS_JOINED,
    /**
     * The class is in progress.
     */
    CLASS_STATUS_IN_CLASS,
    /**
     * Joining the class failed.
     */
    CLASS_STATUS_FAILED;
}
