/*
 * Connects Android's MediaPlayer to the Jzvd video view. prepare releases any existing player and
 * starts a dedicated handler thread. The MediaPlayer is then created and configured on that
 * thread, and seeks are queued to the same thread. Playback calls do nothing until a player and
 * its handler exist. Player callbacks reach the superclass only while handler and jzvd are set.
 * The first available surface starts prepare and is saved in a shared static field so later views
 * can reuse it.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

public class AndroidMediaPlayer extends JZMediaSystem implements MediaPlayer.OnTimedTextListener {
  public AndroidMediaPlayer(Jzvd jzvd) {
    super(jzvd);
  }

  /**
   * Runs on the player thread. Any exception is printed and reported through the error callback.
   */
  private void setUpMediaPlayer() {
    // Every listener is this object, so all player events go through the guarded overrides below.
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setOnPreparedListener(this);
    mediaPlayer.setOnVideoSizeChangedListener(this);
    mediaPlayer.setOnCompletionListener(this);
    mediaPlayer.setOnErrorListener(this);
    mediaPlayer.setOnInfoListener(this);
    mediaPlayer.setOnBufferingUpdateListener(this);
    mediaPlayer.setOnSeekCompleteListener(this);
    mediaPlayer.setOnTimedTextListener(this);
    try {
      mediaPlayer.setLooping(jzvd.jzDataSource.looping);
      mediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setScreenOnWhilePlaying(true);
      // prepareAsync returns at once; readiness is reported later through onPrepared.
      mediaPlayer.prepareAsync();
      mediaPlayer.setSurface(new Surface(jzvd.textureView.getSurfaceTexture()));
    } catch (Exception ex) {
      ex.printStackTrace();
      // handler is assigned in prepare before this task is posted, so the guard in onError lets
      // this error through to the superclass.
      onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
    }
  }

  private void seekInternal(long time) {
    try {
      // SEEK_CLOSEST (API 26+) seeks to the nearest frame rather than the nearest sync frame. The
      // long is cast to int, so positions above Integer.MAX_VALUE ms wrap. A seek in the wrong
      // player state is only printed.
      mediaPlayer.seekTo((int) time, MediaPlayer.SEEK_CLOSEST);
    } catch (IllegalStateException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void prepare() {
    // Drops any previous player before starting a new thread. The Handler() constructor binds
    // handler to the calling thread's looper, so this must be called from a looper thread.
    release();
    mMediaHandlerThread = new HandlerThread("JZVD");
    mMediaHandlerThread.start();
    mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
    handler = new Handler();
    // The player is created on the handler thread, which has a looper, so MediaPlayer delivers its
    // callbacks on that thread.
    mMediaHandler.post(() -> setUpMediaPlayer());
  }

  @Override
  public long getCurrentPosition() {
    // Before setup has run, this reports 0 instead of calling the superclass.
    if (mediaPlayer == null) {
      return 0;
    }
    return super.getCurrentPosition();
  }

  @Override
  public long getDuration() {
    if (mediaPlayer == null) {
      return 0;
    }
    return super.getDuration();
  }

  @Override
  public void start() {
    if (mediaPlayer != null && mMediaHandler != null) {
      super.start();
    }
  }

  @Override
  public void release() {
    // On a fresh instance prepare calls release while there is no player yet, and this early
    // return skips the superclass.
    if (mediaPlayer == null) {
      return;
    }
    super.release();
  }

  @Override
  public void seekTo(final long time) {
    if (mediaPlayer != null && mMediaHandler != null) {
      // Posting to the player thread puts the seek after any setup task that is already queued.
      mMediaHandler.post(() -> seekInternal(time));
    }
  }

  @Override
  public void setSpeed(float speed) {
    try {
      // A missing player or unsupported parameters (PlaybackParams needs API 23) throw, are
      // printed, and leave the speed unchanged.
      PlaybackParams vplaybackParam = mediaPlayer.getPlaybackParams();
      vplaybackParam.setSpeed(speed);
      mediaPlayer.setPlaybackParams(vplaybackParam);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void pause() {
    if (mediaPlayer != null && mMediaHandler != null) {
      super.pause();
    }
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    if (handler != null && jzvd != null) {
      super.onBufferingUpdate(mediaPlayer, percent);
    }
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    if (handler != null && jzvd != null) {
      super.onCompletion(mediaPlayer);
    }
  }

  @Override
  public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    // Returning true marks the error as handled, so MediaPlayer does not go on to call
    // onCompletion.
    if (handler != null && jzvd != null) {
      return super.onError(mediaPlayer, what, extra);
    }
    return true;
  }

  @Override
  public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
    if (handler != null && jzvd != null) {
      return super.onInfo(mediaPlayer, what, extra);
    }
    return false;
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    if (handler != null && jzvd != null) {
      super.onPrepared(mediaPlayer);
    }
  }

  @Override
  public void onSeekComplete(MediaPlayer mediaPlayer) {
    if (handler != null && jzvd != null) {
      super.onSeekComplete(mediaPlayer);
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    if (jzvd == null) {
      return;
    }
    // SAVED_SURFACE is static and is shared by every player instance.
    SurfaceTexture savedSurface = JZMediaInterface.SAVED_SURFACE;
    if (savedSurface == null) {
      // no new prepare while the player is in state 7
      if (jzvd != null && 7 == jzvd.state) {
        return;
      }
      JZMediaInterface.SAVED_SURFACE = surface;
      prepare();
    } else {
      // reuse the surface kept from an earlier view
      jzvd.textureView.setSurfaceTexture(savedSurface);
    }
  }

  /**
   * Timed text events are registered in setUpMediaPlayer but ignored here.
   */
  @Override
  public void onTimedText(MediaPlayer mp, TimedText text) {

  }

  @Override
  public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
    if (handler != null && jzvd != null) {
      super.onVideoSizeChanged(mediaPlayer, width, height);
    }
  }
}
