/*
 * Stand-in for the classroom engine's native file-log library (package logengine), which no
 * registry serves. start() takes the settings and makes the log directory; the native engine
 * that would write log lines there isn't part of this build.
 */
package logengine;

import java.io.File;

public final class LogEngine {
    private static LogEngineConfig config;
    private static boolean enabled;

    private LogEngine() {
    }

    public static synchronized void start(LogEngineConfig logConfig) {
        config = logConfig;
        File dir = logConfig.directory;
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    public static synchronized void setEnabled(boolean on) {
        enabled = on;
    }

    public static synchronized boolean isEnabled() {
        return enabled && config != null;
    }
}
