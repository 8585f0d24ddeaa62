/*
 * Stand-in for the unserved meeting SDK's native mainboard (com.belrozo.videobox.mainboard). The
 * native meeting engine is not rebuilt, so no mainboard is ever loaded in this process.
 */
package com.belrozo.videobox.mainboard;

public class Mainboard {
    public static Mainboard getMainboard() {
        return null;
    }

    public boolean isInitialized() {
        return false;
    }
}
