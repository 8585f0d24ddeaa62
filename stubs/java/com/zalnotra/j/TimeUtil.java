/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the time of day. Only the members the
 * project calls are here.
 */
package com.zalnotra.j;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** Now, in milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
