/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: the engine
 * version reported to web pages.
 */
package com.iflytek.cloud;

public final class Version {
    private Version() {
    }

    public static String getVersion() {
        return "stand-in";
    }
}
