/*
 * Stand-in for IjkPlayer's FFmpeg-based IjkMediaPlayer: with no native player here it plays through
 * android.media.MediaPlayer (AndroidMediaPlayer). Options and log levels are kept but steer nothing;
 * the speed is applied through MediaPlayer's PlaybackParams.
 */
package tv.danmaku.ijk.media.player;

import android.media.PlaybackParams;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int IJK_LOG_WARN = 5;

    private static int logLevel = IJK_LOG_WARN;
    private final Map<String, Long> options = new HashMap<>();
    private boolean logEnabled;

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setSpeed(float speed) {
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException e) {
            // Not in a state that takes a speed; the player keeps its current one.
        }
    }
}
