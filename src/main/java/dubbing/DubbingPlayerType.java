/*
 * The media engine behind a Jzvd view. prepare starts a fresh handler thread, builds the player on
 * it and posts each player event back to the view through handler. start, pause and seekTo are
 * queued on that media thread. The position, duration, volume, speed and surface calls use the
 * player directly from the caller's thread. The shared SAVED_SURFACE links the texture view to the
 * player: the first available texture is kept and triggers prepare, and release clears it.
 */
package dubbing;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import app.player.IjkPlayerConfig;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The dubbing video player's media engine: an IjkMediaPlayer (set up by IjkPlayerConfig) driven on
 * its own thread, reporting back to the Jzvd view on the main thread. Its player is public so the
 * dubbing player can change the speed and ask whether it plays.
 */
public class DubbingPlayerType extends JZMediaInterface {

    /**
     * Set on the media thread inside prepare, so it stays null until that posted task runs. Each
     * method here checks it for null.
     */
    public IjkMediaPlayer ijkMediaPlayer;

    public DubbingPlayerType(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releases any earlier player and its thread before new ones are made.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // handler is bound to the calling thread's looper, so prepare must run on the main thread
        // for the callbacks to reach the view there.
        handler = new Handler();
        mMediaHandler.post(() -> {
            try {
                IjkMediaPlayer player = IjkPlayerConfig.createConfiguredPlayer(null);
                ijkMediaPlayer = player;
                player.setOnPreparedListener(mp -> handler.post(() -> jzvd.onPrepared()));
                player.setOnCompletionListener(mp -> handler.post(() -> jzvd.onCompletion()));
                player.setOnErrorListener((mp, what, extra) -> {
                    handler.post(() -> jzvd.onError(what, extra));
                    // Returning true marks the error as handled, so no completion callback follows
                    // it.
                    return true;
                });
                player.setOnInfoListener((mp, what, extra) -> {
                    handler.post(() -> jzvd.onInfo(what, extra));
                    return false;
                });
                player.setOnBufferingUpdateListener((mp, percent) -> handler.post(() -> jzvd.setBufferProgress(percent)));
                player.setOnSeekCompleteListener(mp -> handler.post(() -> jzvd.onSeekComplete()));
                player.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) ->
                    handler.post(() -> jzvd.onVideoSizeChanged(width, height)));
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setLooping(jzvd.jzDataSource.looping);
                player.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
                // Preparation is asynchronous. The view learns the player is ready through the
                // prepared listener above, and the saved surface is attached right after this
                // call.
                player.prepareAsync();
                if (SAVED_SURFACE != null) {
                    player.setSurface(new Surface(SAVED_SURFACE));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void start() {
        if (mMediaHandler != null) {
            mMediaHandler.post(() -> {
                if (ijkMediaPlayer != null) {
                    ijkMediaPlayer.start();
                }
            });
        }
    }

    @Override
    public void pause() {
        if (mMediaHandler != null) {
            mMediaHandler.post(() -> {
                if (ijkMediaPlayer != null) {
                    ijkMediaPlayer.pause();
                }
            });
        }
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mMediaHandler != null) {
            mMediaHandler.post(() -> {
                if (ijkMediaPlayer != null) {
                    ijkMediaPlayer.seekTo(time);
                }
            });
        }
    }

    @Override
    public void release() {
        // Captured into locals because the field is cleared below, before the posted task runs on
        // the media thread.
        final IjkMediaPlayer player = ijkMediaPlayer;
        final HandlerThread thread = mMediaHandlerThread;
        // Nothing is posted unless a player and its thread exist. SAVED_SURFACE is cleared only in
        // that case, so the next available texture triggers prepare again.
        if (mMediaHandler != null && thread != null && player != null) {
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                player.setSurface(null);
                player.release();
                // The thread quits after its player is released, which ends the queue that start,
                // pause and seekTo post to.
                thread.quit();
            });
        }
        ijkMediaPlayer = null;
    }

    @Override
    public long getCurrentPosition() {
        // Reads the player directly on the calling thread, giving 0 before prepare's task has made
        // one or after release.
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture becomes the shared surface and starts preparation. A later call, as
        // when the view is attached again, puts the saved texture back on the view instead of
        // preparing again.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the texture alive after its view is destroyed, so it can be
        // reattached from SAVED_SURFACE.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
