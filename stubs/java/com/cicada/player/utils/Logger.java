/*
 * Stand-in for the logger of the Aliyun player SDK (com.cicada.player, not served by any
 * registry): switches the player's console log on and off.
 */
package com.cicada.player.utils;

import android.content.Context;

public final class Logger {
    private static Logger instance;
    private boolean consoleLog = true;

    private Logger() {
    }

    public static synchronized Logger getInstance(Context context) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void enableConsoleLog(boolean enable) {
        consoleLog = enable;
    }

    public boolean isConsoleLogEnabled() {
        return consoleLog;
    }
}
