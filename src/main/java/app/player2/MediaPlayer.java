/*
 * Player contract that PlayerController drives, with one listener type per playback event; each
 * callback receives the MediaPlayer it came from. IjkMediaPlayerImpl implements it by forwarding
 * to ijkplayer, and the boolean from onError is handed back to the underlying player.
 */
package app.player2;

import java.io.IOException;

public interface MediaPlayer {

    interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    void destroy();

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void pause();

    void prepareAsync();

    void release();

    void reset();

    void seekTo(long value);

    void setDataSource(String path) throws IOException;

    void setSpeed(float speed);

    void start();

    void stop();
}
