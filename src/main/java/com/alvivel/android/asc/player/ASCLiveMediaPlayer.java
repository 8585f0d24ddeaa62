/*
 * Hosts media playback inside a FrameLayout. setUp stores the URL and resets state, then
 * startPlayback or startPreloading creates a fresh player, attaches a new texture view whose
 * surface events go to that player, and requests transient audio focus. The integer state field is
 * the record every method consults: onMediaStarted moves it to prepared and, unless preloading, to
 * playing, while onError and onAutoCompletion move it to error or completed and release the
 * player. Listeners hear of preparation, completion, errors and seeks after the state has changed.
 * Mute, volume reads, buffering and the Sei hook act only when the player is an AliyunLivePlayer.
 */
package com.alvivel.android.asc.player;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alvivel.android.asc.R;
import app.util2.AppUtils;

import java.util.List;

public final class ASCLiveMediaPlayer extends FrameLayout {

  /**
   * Static, so every instance requests and abandons audio focus with this one listener object;
   * abandonAudioFocus only cancels a request made with the same listener.
   */
  protected static NoOpAudioFocusListener audioFocusListener = new NoOpAudioFocusListener();
  protected final String logTag = ASCLiveMediaPlayer.class.getSimpleName();
  protected ViewGroup textureContainer;
  // -1 not set up, 0 normal, 1 preparing, 3 prepared, 4 playing, 5 paused, 6 completed, 7 error
  protected int state = -1;
  protected ASCTextureView textureView;
  protected BaseLivePlayer player;
  protected String sourceUrl;
  /**
   * When true, onMediaStarted stops at the prepared state and does not start the player;
   * startVideoAfterPreloading clears it.
   */
  protected boolean preloading = false;
  protected SeiListener seiDataListener;
  protected MediaPreparedListener mediaPreparedListener;
  protected MediaCompletedListener mediaCompletedListener;
  protected MediaErrorListener mediaErrorListener;
  protected MediaSeekCompleteListener mediaSeekCompleteListener;

  /**
   * The inflated layout must contain player_texture_container, because addTextureView and release
   * use the container without a null check.
   */
  public ASCLiveMediaPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    int layoutId = getLayoutId();
    View.inflate(context, layoutId, this);
    textureContainer = (ViewGroup) findViewById(R.id.player_texture_container);
    state = -1;
  }

  protected int getLayoutId() {
    return R.layout.live_media_player_layout;
  }

  /**
   * True only if a running process named after this package has foreground importance; a null
   * process list counts as background.
   */
  private boolean isAppInForeground() {
    ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
    if (appProcesses == null) {
      return false;
    }
    String packageName = getContext().getPackageName();
    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
      if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
          && appProcess.processName.equals(packageName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Integer.MAX_VALUE asks for every running service; the result is true when any service of this
   * package runs as a foreground service.
   */
  private boolean isAppServiceRunning() {
    ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningServiceInfo> runningAppServices = am.getRunningServices(Integer.MAX_VALUE);
    for (ActivityManager.RunningServiceInfo runningAppService : runningAppServices) {
      if (getContext().getPackageName().equals(runningAppService.service.getPackageName())) {
        if (runningAppService.foreground) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Only an AliyunLivePlayer accepts the listener; with any other player, or none, the call does
   * nothing.
   */
  private void bindSeiDataListener() {
    if (!(player instanceof AliyunLivePlayer)) {
      return;
    }
    ((AliyunLivePlayer) player).setSeiListener(seiDataListener);
  }

  /**
   * Removing the previous view keeps one texture view in the container; the new view sends its
   * surface events to the current player, so player must be assigned before this runs.
   */
  protected void addTextureView() {
    if (this.textureView != null) {
      textureContainer.removeView(this.textureView);
    }

    this.textureView = new ASCTextureView(this.getContext().getApplicationContext());
    this.textureView.setSurfaceTextureListener(player);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT, Gravity.CENTER);
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "addTextureView");
    }
    textureContainer.addView(this.textureView, layoutParams);
  }

  public void destroy() {
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "destroy");
    }
    release();
  }

  public boolean isMute() {
    if (player == null) {
      return false;
    }

    if (!(player instanceof AliyunLivePlayer)) {
      return false;
    }

    return ((AliyunLivePlayer) player).isMute();
  }

  public boolean isPreloading() {
    return preloading;
  }

  /**
   * Requires a non-null player. Hints garbage collection, sets state 6 and releases the player,
   * and only then tells the completion listener.
   */
  public void onAutoCompletion() {
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "onAutoCompletion");
    }
    Runtime.getRuntime().gc();
    setStateAutoCompleted();
    player.release();
    if (mediaCompletedListener != null) {
      mediaCompletedListener.onCompletion(this);
    }

  }

  /**
   * Falls back to the view's own context when no application context is available.
   */
  public Context getApplicationContext() {
    Context context = getContext();
    if (context != null) {
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
        context = applicationContext;
      }
    }
    return context;
  }

  public long getBufferedPosition() {
    if (player == null) {
      return 0;
    }
    if (!(player instanceof AliyunLivePlayer)) {
      return 0;
    }
    return ((AliyunLivePlayer) player).getBufferedPosition();

  }

  public long getCurrentPosition() {
    if (player == null) {
      return 0;
    }

    return getCurrentPositionWhenPlaying();
  }

  /**
   * Only states 4 and 5 query the player; any other state, or an IllegalStateException from the
   * player, gives 0.
   */
  public long getCurrentPositionWhenPlaying() {
    if (player == null) {
      return 0;
    }
    long position = 0;
    switch (state) {
      // playing or paused
      case 4:
      case 5:
        try {
          position = player.getCurrentPosition();
        } catch (IllegalStateException e) {
          e.printStackTrace();
          return position;
        }
        return position;
        default:
    }
    return position;
  }

  /**
   * An IllegalStateException from the player is printed and reported as a duration of 0.
   */
  public long getDuration() {
    if (player == null) {
      return 0;
    }
    try {
      return player.getDuration();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    return 0;
  }

  public int getState() {
    return state;
  }

  public float getVolume() {
    if (player == null) {
      return 0;
    }

    if (!(player instanceof AliyunLivePlayer)) {
      return 0;
    }

    return ((AliyunLivePlayer) player).getVolume();
  }

  /**
   * Whatever the codes, the state becomes 7 and the player is released before the error listener
   * is called; a non-null player is required.
   */
  public void onError(int what, int extra) {
    Log.e(logTag, "MediaPlayer onError what: " + what + " extra: " + extra);

    if (what == -38) {
      setStateError();
      player.release();
    } else if (extra == -38) {
      setStateError();
      player.release();
    } else if (what == 38) {
      setStateError();
      player.release();
    } else if (extra == 38) {
      setStateError();
      player.release();
    } else if (extra == -19) {
      setStateError();
      player.release();
    } else {
      setStateError();
      player.release();
    }
    if (mediaErrorListener != null) {
      mediaErrorListener.onError(this, what, extra);
    }
  }

  public void onInfo(int what, int extra) {
    // Only code 3 is acted on, and then only by logging in test builds.
    if (what == 3) {
      if (AppUtils.isTestEnv()) {
        Log.e(logTag, "onInfo RENDERING_START state: " + state);
      }
    }
  }

  public void onMediaStarted() {
    // prepared
    state = 3;
    if (mediaPreparedListener != null) {
      mediaPreparedListener.onPrepared(this);
    }

    // Without preloading the player starts at once and the state moves to 4; while preloading it
    // waits at 3 for startVideoAfterPreloading.
    if (!preloading) {
      player.start();
      preloading = false;
      setStatePlaying();
    }

    // Requires sourceUrl from setUp. Any of these substrings anywhere in the lower-cased URL
    // counts as audio, so .../track.M4A?x=1 matches.
    boolean audio = sourceUrl.toLowerCase().contains("mp3") || sourceUrl.toLowerCase().contains("wma")
        || sourceUrl.toLowerCase().contains("aac") || sourceUrl.toLowerCase().contains("m4a")
        || sourceUrl.toLowerCase().contains("wav");
    if (audio && !preloading) {
      setStatePlaying();
    }
  }

  public void onSeekCompleted() {
    if (mediaSeekCompleteListener != null) {
      mediaSeekCompleteListener.onSeekComplete(this);
    }
  }

  public void setStateAutoCompleted() {
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "onStateAutoComplete");
    }
    state = 6;
  }

  public void setStateError() {
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "onStateError");
    }
    state = 7;
  }

  /**
   * Returning to state 0 also releases any current player, so each caller that resets state stops
   * playback too.
   */
  public void setStateNormal() {
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "onStateNormal");
    }
    state = 0;
    if (player != null) {
      player.release();
    }
  }

  public void setStatePaused() {
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "onStatePause");
    }
    state = 5;
  }

  public void setStatePlaying() {
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "onStatePlaying");
    }
    state = 4;
  }

  public void setStatePreparing() {
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "onStatePreparing");
    }
    state = 1;
  }

  public void setVideoSize(int videoWidth, int videoHeight) {
    if (textureView != null) {
      textureView.setVideoSize(videoWidth, videoHeight);
    }
  }

  public void pause() {
    if (player == null) {
      return;
    }
    try {
      // Only honoured while playing or paused; the state becomes 5 before the player call, so an
      // exception swallowed below still leaves state 5.
      if (state == 4 || state == 5) {
        setStatePaused();
        player.pause();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setMediaCompletedListener(MediaCompletedListener mediaCompletedListener) {
    this.mediaCompletedListener = mediaCompletedListener;
  }

  public void setMediaErrorListener(MediaErrorListener mediaErrorListener) {
    this.mediaErrorListener = mediaErrorListener;
  }

  public void setMediaPreparedListener(MediaPreparedListener mediaPreparedListener) {
    this.mediaPreparedListener = mediaPreparedListener;
  }

  public void setMediaSeekCompleteListener(MediaSeekCompleteListener mediaSeekCompleteListener) {
    this.mediaSeekCompleteListener = mediaSeekCompleteListener;
  }

  public void setMute(boolean mute) {
    if (player == null) {
      return;
    }

    if (!(player instanceof AliyunLivePlayer)) {
      return;
    }

    ((AliyunLivePlayer) player).setMute(mute);
  }

  /**
   * Stored as well as bound, so a later startPlayback binds it to the new player once audio focus
   * is granted.
   */
  public void setSeiDataListener(SeiListener listener) {
    seiDataListener = listener;
    bindSeiDataListener();
  }

  /**
   * Only records the URL and stops any current player; playback begins on a later startPlayback or
   * startPreloading.
   */
  public void setUp(String url) {
    sourceUrl = url;
    setStateNormal();
    if (player != null) {
      player.release();
    }
  }

  public void setVolume(float volume) {
    if (player == null) {
      return;
    }

    // The same volume is applied to the left and right channels.
    player.setVolume(volume, volume);
  }

  /**
   * Undoes startPlayback: resets state, drops the texture view, abandons audio focus and clears
   * keep-screen-on when the context is an Activity.
   */
  public void release() {
    setStateNormal();
    textureContainer.removeAllViews();
    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    audioManager.abandonAudioFocus(audioFocusListener);
    if ((getContext() instanceof Activity)) {
      ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    if (player != null) {
      player.release();
    }
  }

  /**
   * From prepared, playing or paused this ends in state 4; from not set up, normal, preparing,
   * completed or error it does nothing.
   */
  public void resume() {
    if (player == null) {
      return;
    }

    // prepared, playing or paused
    if (state >= 3 && state <= 5) {
      player.start();
      setStatePlaying();
    }
  }

  public void seekTo(long time) {
    if (player == null) {
      return;
    }

    player.seekTo(time);
  }

  /**
   * The flag is set before startPlayback so that onMediaStarted halts at prepared.
   */
  public void startPreloading() {
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "startPreloading");
    }
    preloading = true;
    startPlayback();
  }

  /**
   * Each call replaces the player and texture view. State becomes 1 and the Sei listener is bound
   * only when the app is in the foreground or has a foreground service and transient focus on the
   * music stream is granted; otherwise the new player exists but the state is left unchanged.
   */
  public void startPlayback() {
    if (player != null) {
      player.release();
    }
    player = new AliyunLivePlayer(this);
    addTextureView();
    if (isAppInForeground() || isAppServiceRunning()) {
      AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
      int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager
          .AUDIOFOCUS_GAIN_TRANSIENT);
      if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        if ((getContext() instanceof Activity)) {
          ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setStatePreparing();
        bindSeiDataListener();
      } else {
        Log.e("AudioFocus", "Failed to request audio focus");
      }
    } else {
      Log.w("AudioFocus", "Cannot request audio focus: app not in foreground");
    }
  }

  /**
   * Clears preloading first, so a rebuild through startPlayback starts as soon as it is prepared.
   * Example: after startPreloading, onMediaStarted left state 3, so this starts the player and
   * moves to 4; if preparation never finished, playback is rebuilt from scratch.
   */
  public void startVideoAfterPreloading() {
    if (AppUtils.isTestEnv()) {
      Log.e(logTag, "startVideoAfterPreloading, is in prepared state: " + (state == 3));
    }
    preloading = false;

    if (state == 3) {
      player.start();
      setStatePlaying();
    } else {
      startPlayback();
    }
  }

  /**
   * Each callback receives this view as its first argument.
   */
  public interface MediaCompletedListener {
    void onCompletion(ASCLiveMediaPlayer mp);
  }

  public interface MediaErrorListener {
    void onError(ASCLiveMediaPlayer mp, int what, int extra);
  }

  public interface MediaPreparedListener {
    void onPrepared(ASCLiveMediaPlayer mp);
  }

  public interface MediaSeekCompleteListener {
    void onSeekComplete(ASCLiveMediaPlayer mp);
  }

  /**
   * Ignores every focus change, so losing focus neither pauses nor stops playback.
   */
  private static class NoOpAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
    }
  }
}
