/*
 * Stand-in for the unserved meeting SDK's mode flag (com.belrozo.videobox.sdk): the kit runs inside
 * this app as an SDK, never as the Zoom app itself.
 */
package com.belrozo.videobox.sdk;

public class SdkMode {
    public static boolean isSdkMode() {
        return true;
    }
}
