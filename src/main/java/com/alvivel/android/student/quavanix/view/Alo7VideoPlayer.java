/*
 * Plays one video URI into a TextureView inside a black FrameLayout, tracking progress in a state
 * field that both the listener callbacks and the public API update. play from IDLE creates the
 * player and the texture view, but playback starts only when the texture's surface becomes
 * available. At that point the listeners, data source and surface are set and the player prepares
 * asynchronously. The callbacks move the state through PREPARED, PLAYING, COMPLETED and ERROR, and
 * pause, resumeOrRestart and release act on that state. Screen-on is applied to the inner
 * container, not to this view.
 */
package com.alvivel.android.student.quavanix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.utils.log.LogUtils;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Alo7VideoPlayer extends FrameLayout
    implements VideoPlayerControl, TextureView.SurfaceTextureListener {

  public static final int STATE_ERROR = -1;
  public static final int STATE_IDLE = 0;
  public static final int STATE_PREPARING = 1; // 准备中
  public static final int STATE_PREPARED = 2; // 准备完毕
  public static final int STATE_PLAYING = 3;
  public static final int STATE_PAUSED = 4;
  public static final int STATE_COMPLETED = 7;

  private Context context;
  private TextureView textureView;
  private Uri videoUri; // 视频地址
  private Surface surface;
  private SurfaceTexture surfaceTexture;
  private FrameLayout container;
  private boolean looping; // 是否循环播放
  /**
   * Starts as IDLE and returns to IDLE only through release. PLAYING is entered when the first
   * frame renders or on resume, not when preparation finishes.
   */
  private int playState = STATE_IDLE; // 播放状态
  private AndroidMediaPlayer mediaPlayer;
  private boolean keepScreenOn = true; //  是否保持屏幕常亮
  private long seekPosition;
  private Map<String, String> headers;

  public Alo7VideoPlayer(@NonNull Context context) {
    this(context, null);
  }

  public Alo7VideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Alo7VideoPlayer(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initContainer();
  }

  /**
   * Removing the view first makes this call repeatable: the same TextureView can be attached again
   * after release has cleared the container, and it always goes in at index 0.
   */
  private void attachTextureView() {
    container.removeView(textureView);
    LayoutParams params =
        new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
    container.addView(textureView, 0, params);
  }

  private void initContainer() {
    container = new FrameLayout(context);
    container.setBackgroundColor(Color.BLACK);
    LayoutParams params =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    addView(container, params);
  }

  /**
   * Creates a player only when none exists; release sets it back to null, so the next play from
   * IDLE builds a new one.
   */
  private void initMediaPlayer() {
    if (mediaPlayer == null) {
      this.mediaPlayer = new AndroidMediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }
  }

  private void initTextureView() {
    // The TextureView survives release and is reused, with this view registered as its surface
    // listener.
    if (textureView == null) {
      textureView = new TextureView(context);
      textureView.setSurfaceTextureListener(this);
    }
  }

  private IMediaPlayer.OnPreparedListener preparedListener =
      (mp) -> {
        // Playback starts right after preparation, so PREPARED lasts only briefly; a non-zero
        // seekPosition is applied after start.
        playState = STATE_PREPARED;
        LogUtils.log("onPrepared ——> STATE_PREPARED");
        mp.start();
        if (seekPosition != 0) {
          mp.seekTo(seekPosition);
        }
      };

  private IMediaPlayer.OnCompletionListener completionListener =
      new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
          playState = STATE_COMPLETED;
          LogUtils.log("onCompletion ——> STATE_COMPLETED");
          container.setKeepScreenOn(false);
        }
      };

  private IMediaPlayer.OnErrorListener errorListener =
      (mp, what, extra) -> {
        // An error whose what or extra is -38 or Integer.MIN_VALUE leaves the state unchanged; any
        // other pair sets STATE_ERROR, from which play prepares the source again. Returning true
        // in every case marks the error as handled.
        if (what == -38 || what == Integer.MIN_VALUE) {
          return true;
        }
        if (extra == -38 || extra == Integer.MIN_VALUE) {
          return true;
        }
        playState = STATE_ERROR;
        LogUtils.log("onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
        return true;
      };

  private IMediaPlayer.OnInfoListener infoListener =
      new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
          // 播放中
          if (what == AndroidMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // This is where PLAYING is set after preparation, so isPlaying stays false until the
            // first video frame has rendered.
            playState = STATE_PLAYING;
            LogUtils.log("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
          } else if (what == AndroidMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
            // 视频的旋转角度
            if (textureView != null) {
              // extra carries the rotation in degrees, and it is applied to the whole TextureView.
              textureView.setRotation(extra);
              LogUtils.log("视频旋转角度：" + extra);
            }
          } else if (what == AndroidMediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
            LogUtils.log("视频不能seekTo，为直播视频");
          } else {
            LogUtils.log("onInfo ——> what：" + what);
          }
          // Every info event is reported as handled.
          return true;
        }
      };

  // ----------------------------------------API----------------------------------------
  public void pause() {
    // Only a PLAYING player is paused. In any other state, including PREPARING, the call does
    // nothing and screen-on is left as it was.
    if (playState == STATE_PLAYING) {
      mediaPlayer.pause();
      playState = STATE_PAUSED;
      LogUtils.log("STATE_PAUSED");
      container.setKeepScreenOn(false);
    }
  }

  /**
   * From IDLE this only sets up views, and playback begins in onSurfaceTextureAvailable. From
   * PAUSED it resumes; from ERROR it prepares the source again. In other states it only
   * reapplies keep-screen-on.
   */
  public void play() {
    if (playState == STATE_IDLE) {
      initMediaPlayer();
      initTextureView();
      attachTextureView();
    } else if (playState == STATE_PAUSED || playState == STATE_ERROR) {
      // 继续播放
      resumeOrRestart();
    }
    container.setKeepScreenOn(keepScreenOn);
  }

  /**
   * After the player is released, the views are removed, the Surface and SurfaceTexture are freed
   * and the state is reset to IDLE, a later play rebuilds everything. The null surfaceTexture
   * makes the next onSurfaceTextureAvailable start playback again.
   */
  public void release() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    container.removeAllViews();
    if (surface != null) {
      surface.release();
      surface = null;
    }
    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }
    playState = STATE_IDLE;
  }

  /**
   * Only stores the URI and headers; they take effect the next time startPlayback runs, so calling
   * this during playback does not switch the current video.
   */
  public void setDataSource(Uri uri, Map<String, String> mapHeadData) {
    videoUri = uri;
    headers = mapHeadData;
  }

  public boolean isPlaying() {
    return playState == STATE_PLAYING;
  }

  @Override
  public void setKeepScreenOn(boolean keepScreenOn) {
    this.keepScreenOn = keepScreenOn;
  }

  public void setLooping(boolean looping) {
    this.looping = looping;
  }

  /**
   * Both setUp overloads clear any headers by passing null.
   */
  public void setUp(String videoUrl) {
    videoUri = Uri.parse(videoUrl);
    setDataSource(videoUri, null);
  }

  public void setUp(Uri uri) {
    videoUri = uri;
    setDataSource(videoUri, null);
  }

  @Override
  public void onSurfaceTextureAvailable(
      SurfaceTexture surfaceTexture, int surfaceTextureWidth, int surfaceTextureHeight) {
    // On the first availability the texture is kept and playback begins. When a texture is already
    // held, it is handed back to the TextureView so the player's existing Surface keeps rendering.
    if (this.surfaceTexture == null) {
      this.surfaceTexture = surfaceTexture;
      startPlayback();
    } else {
      textureView.setSurfaceTexture(this.surfaceTexture);
    }
  }

  @Override
  public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
    // 根据当前是否还有SurfaceTexture引用来决定是否立即释放
    return this.surfaceTexture == null;
  }

  @Override
  public void onSurfaceTextureSizeChanged(
      final SurfaceTexture surface, final int width, final int height) {}

  @Override
  public void onSurfaceTextureUpdated(final SurfaceTexture surface) {}

  public void resumeOrRestart() {
    // From PAUSED the prepared player resumes. From COMPLETED or ERROR it is reset and prepared
    // again from videoUri. Any other state is ignored.
    if (playState == STATE_PAUSED) {
      mediaPlayer.start();
      playState = STATE_PLAYING;
    } else {
      // 重新开始
      if (playState == STATE_COMPLETED || playState == STATE_ERROR) {
        mediaPlayer.reset();
        startPlayback();
      }
    }
  }

  /**
   * Listeners are set before prepareAsync so the prepared callback cannot be missed. On
   * IOException the state becomes STATE_ERROR.
   */
  private void startPlayback() {
    // 设置屏幕常亮
    container.setKeepScreenOn(keepScreenOn);
    // Listeners are reassigned on every start, including restarts after reset.
    mediaPlayer.setOnPreparedListener(preparedListener);
    mediaPlayer.setOnCompletionListener(completionListener);
    mediaPlayer.setOnErrorListener(errorListener);
    mediaPlayer.setOnInfoListener(infoListener);
    mediaPlayer.setLooping(looping);

    // 设置状态为准备中
    try {
      mediaPlayer.setDataSource(context.getApplicationContext(), videoUri, headers);
      // The Surface is created once per SurfaceTexture and reused across restarts; release clears
      // both together.
      if (surface == null) {
        surface = new Surface(surfaceTexture);
      }
      mediaPlayer.setSurface(surface);
      mediaPlayer.prepareAsync();
      // The state becomes PREPARING only after prepareAsync returns without throwing.
      playState = STATE_PREPARING;
      LogUtils.log("STATE_PREPARING");
    } catch (IOException e) {
      playState = STATE_ERROR;
      e.printStackTrace();
      LogUtils.log("打开播放器发生错误", e);
    }
  }

}
