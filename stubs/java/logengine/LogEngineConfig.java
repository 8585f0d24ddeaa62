/*
 * Stand-in for the classroom engine's native file-log library (package logengine), which no
 * registry serves: the settings of its log files. Only the members the app calls.
 */
package logengine;

import android.content.Context;

import java.io.File;

public final class LogEngineConfig {
    final Context context;
    final String prefix;
    final int level;
    final boolean console;
    final File directory;
    final int fileCount;
    final int limit;
    final long maxSize;

    private LogEngineConfig(Builder b) {
        context = b.context;
        prefix = b.prefix;
        level = b.level;
        console = b.console;
        directory = b.directory;
        fileCount = b.fileCount;
        limit = b.limit;
        maxSize = b.maxSize;
    }

    public static final class Builder {
        private final Context context;
        private String prefix = "";
        private int level;
        private boolean console;
        private File directory;
        private int fileCount = 1;
        private int limit;
        private long maxSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setConsole(boolean console) {
            this.console = console;
            return this;
        }

        public Builder setDirectory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder setFileCount(int fileCount) {
            this.fileCount = fileCount;
            return this;
        }

        /** How long, in hours, log files are kept. */
        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public LogEngineConfig build() {
            return new LogEngineConfig(this);
        }
    }
}
