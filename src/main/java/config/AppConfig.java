package config;

/**
 * App-wide display switches. The play count label ("N plays") is off unless switched on, so
 * counts show as plain numbers.
 */
public class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    private boolean playCountLabelEnabled;

    public boolean isPlayCountLabelEnabled() {
        return playCountLabelEnabled;
    }
}
