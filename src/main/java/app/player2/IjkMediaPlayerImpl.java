/*
 * Adapts an IjkMediaPlayer to the app's MediaPlayer interface so PlayerController can drive it
 * without ijk types. The constructor gets a configured player from IjkPlayerConfig; every other
 * method checks the player field for null and then forwards the call, returning 0 or false for
 * queries when there is none. Listener setters wrap the app listener in an ijk listener that
 * reports this adapter instead of the native player, so callbacks see the same object the caller
 * holds.
 */
package app.player2;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.player.IjkPlayerConfig;

public class IjkMediaPlayerImpl implements MediaPlayer {

    /**
     * Set only in the constructor and never cleared, not even by release.
     */
    protected IjkMediaPlayer player;

    public IjkMediaPlayerImpl() {
        player = IjkPlayerConfig.createConfiguredPlayer(null);
    }

    @Override
    public void destroy() {
        // Does not free the native player: it passes it to IjkPlayerConfig.applyDefaultOptions,
        // and PlayerController.load calls this right after reset and before each new data source.
        // Freeing is left to release().
        IjkPlayerConfig.applyDefaultOptions(player);
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        if (player == null) {
            return;
        }
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // The ijk player passed in is dropped and this adapter is passed on instead; the
                // listener's boolean result goes back to ijk unchanged.
                return listener.onError(IjkMediaPlayerImpl.this, what, extra);
            }
        });
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        if(player == null){
            return;
        }
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                listener.onPrepared(IjkMediaPlayerImpl.this);
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                listener.onCompletion(IjkMediaPlayerImpl.this);
            }
        });
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        if (player == null) {
            return;
        }
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                listener.onBufferingUpdate(IjkMediaPlayerImpl.this, percent);
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
    }

    @Override
    public void prepareAsync() {
        if (player == null) {
            return;
        }
        player.prepareAsync();
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void reset() {
        if (player == null) {
            return;
        }
        player.reset();
    }

    @Override
    public void seekTo(long value) {
        if (player == null) {
            return;
        }
        player.seekTo(value);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (player == null) {
            return;
        }
        player.setDataSource(path);
    }

    @Override
    public void setSpeed(float speed) {
        if (player == null) {
            return;
        }
        // Speed is forwarded as is; PlayerController already drops values of 0 or less before
        // calling here.
        player.setSpeed(speed);
    }

    @Override
    public void start() {
        if (player == null) {
            return;
        }
        player.start();
    }

    @Override
    public void stop() {
        if (player == null) {
            return;
        }
        player.stop();
    }
}
