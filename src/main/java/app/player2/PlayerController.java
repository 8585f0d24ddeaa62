/*
 * Drives one MediaPlayer for the UI and turns its events into PlayerListener calls. load resets
 * the player, sets the source and stored speed, then starts async preparation; only the prepared
 * callback raises the prepared flag, and play refuses to start before it. While playing, a
 * single-thread scheduler reports the position once a second; stop, completion, release and reset
 * shut it down, and after pause it keeps running but reports nothing. State changes go out as
 * ints: 0 after play, 1 after pause, 2 after stop.
 */
package app.player2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PlayerController {

    protected MediaPlayer player;
    /**
     * Last speed accepted while a player existed; load re-applies it to each new source, so a
     * chosen speed survives track changes.
     */
    protected float speed = 1.0F;
    /**
     * Set false by load and stop, and true in onPrepared. play() is a no-op until then.
     */
    protected boolean prepared;
    protected ScheduledExecutorService ticker;
    protected Runnable tickTask;
    protected PlayerListener listener;

    /**
     * Override to use another MediaPlayer; ensurePlayer is its only caller.
     */
    protected MediaPlayer createPlayer() {
        return new IjkMediaPlayerImpl();
    }

    public long getDuration() {
        if (player == null) {
            return 0;
        }
        try {
            return player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    protected void ensurePlayer() {
        // Listeners are attached only when a player is created, so each new player built after
        // release gets all four at once.
        if (player == null) {
            player = createPlayer();
            player.setOnPreparedListener(preparedListener);
            player.setOnCompletionListener(completionListener);
            player.setOnBufferingUpdateListener(bufferingListener);
            player.setOnErrorListener(errorListener);
        }
    }

    public void load(String url) {
        prepared = false;
        ensurePlayer();
        try {
            // reset and destroy run before setDataSource so a player that already held a source
            // can take a new one; any failure here reports onError and returns before
            // prepareAsync, leaving prepared false.
            player.reset();
            player.destroy();
            player.setDataSource(url);
            // Re-applies the stored speed, which is 1.0 on the first load.
            setSpeed(speed);
        } catch (final Exception e) {
            if (listener != null) {
                listener.onError("MediaPlayer loadMedia:" + e.toString());
            }
            return;
        }
        player.prepareAsync();
        // Position is reported as 0 at once, before preparation finishes.
        resetPosition();
    }

    private void resetPosition() {
        if (listener != null) {
            listener.onPositionChanged(0);
        }
    }

    public void pause() {
        if (player == null || !player.isPlaying()) {
            return;
        }
        player.pause();
        if (listener != null) {
            listener.onStateChanged(1);
        }
    }

    public void play() {
        if (player == null || player.isPlaying() || !prepared) {
            return;
        }
        player.start();
        if (listener != null) {
            listener.onStateChanged(0);
        }
        // startTicker first stops any running ticker, so repeated play calls never leave two
        // schedules running.
        startTicker();
    }

    public void release() {
        stopTicker();
        if (player != null) {
            player.release();
            // Nulling the field makes the next load build a fresh player with listeners; until
            // then the other methods return early or report 0.
            player = null;
        }
    }

    /**
     * Stops the position reports and frees the player; the next load builds a new one.
     */
    public void reset() {
        stopTicker();
        release();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void stop() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.stop();
        }
        // reset returns the player to its idle state, which is why prepared drops to false and
        // play stays a no-op until the next load.
        player.reset();
        prepared = false;
        if (listener != null) {
            listener.onStateChanged(2);
        }
        stopTicker();
    }

    public void seekTo(int position) {
        if (player == null) {
            return;
        }
        player.seekTo(position);
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setSpeed(float speed) {
        // Values of 0 or less are ignored. With no player the speed is not stored either, so a
        // speed set before the first load is lost and load applies 1.0.
        if (speed <= 0) {
            return;
        }
        if (player != null) {
            player.setSpeed(speed);
            this.speed = speed;
        }
    }

    private void startTicker() {
        stopTicker();
        if (ticker == null) {
            ticker = Executors.newSingleThreadScheduledExecutor();
        }
        if (tickTask == null) {
            tickTask = new Runnable() {
                @Override
                public void run() {
                    reportPosition();
                }
            };
        }

        // The first report comes one second after start, then every 1000 ms, on the executor's
        // thread, so onPositionChanged arrives off the main thread.
        ticker.scheduleAtFixedRate(tickTask, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopTicker() {
        ExecutorService executor = ticker;
        if (executor != null) {
            // A shut-down executor rejects new tasks, so both fields are cleared and startTicker
            // builds a fresh executor and task next time.
            executor.shutdownNow();
            ticker = null;
            tickTask = null;
        }
    }

    private void reportPosition() {
        // Reports only while playing, which keeps the ticker silent after pause.
        if (player != null && player.isPlaying()) {
            int position = (int) player.getCurrentPosition();
            if (listener != null) {
                listener.onPositionChanged(position);
            }
        }
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            if (listener != null) {
                // Reads the duration from the player field, not the callback argument; both are
                // the same object here because the adapter passes itself.
                listener.onDurationChanged(player.getDuration());
            }
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (listener != null) {
                listener.onFinished();
            }
            // Completion stops position reports but leaves prepared true, so play is still allowed
            // on the same source.
            stopTicker();
        }
    };

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
            if (listener != null) {
                listener.onBufferingUpdate(percent);
            }
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(final MediaPlayer mp, final int what, final int extra) {
            if (listener != null) {
                // The listener gets only the what code; extra is dropped.
                listener.onError("MediaPlayer OnErrorListener:" + what);
            }
            return false;
        }
    };


    public interface PlayerListener {

        void onStateChanged(int state);

        void onDurationChanged(long duration);

        void onPositionChanged(long position);

        void onFinished();

        void onError(String err);

        void onBufferingUpdate(int percent);
    }
}
