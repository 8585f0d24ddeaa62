/*
 * Base activity that owns a media player created by subclasses. It shows player setup failures in
 * a dialog and releases the player when the activity is destroyed. When saving is switched on,
 * onPause records the player's screen value and playback position, and onResume applies them
 * again. The prepared and completed callbacks are empty hooks for subclasses.
 */
package com.alvivel.android.student.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import cn.jzvd.Jzvd;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.R;
import com.alvivel.android.utils.dialog.DialogUtils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 具有MediaPlayer的Base的Activity
 */

public abstract class BaseMediaPlayerCompatActivity extends BaseCompatActivity implements AbsMediaPlayer.MediaPreparedListener,
    AbsMediaPlayer.MediaCompletedListener {

  protected Alo7MediaPlayer    mediaPlayer;
  protected int                playState             = 0;
  /**
   * Position captured in onPause. Zero means there is nothing to restore, and onResume resets it
   * to zero after use.
   */
  protected long               savedPosition         = 0L;
  protected boolean            saveMediaPlayerState  = false;// 是否在生命周期回调中保存播放状态,默认不保存

  /**
   * Sends the exception to the crash reporter, then shows a dialog whose single button finishes
   * the activity.
   */
  protected void showPlayerError(Exception e) {
    CrashReport.postCatchedException(e);
    DialogUtils.showAlertDialog(BaseMediaPlayerCompatActivity.this,
        getString(R.string.error), getString(R.string.media_player_init_failed), getString(R.string.return_back),
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideTitleDivider();
  }

  @Override
  public void onMediaPrepared(AbsMediaPlayer mediaPlayer) {
  }

  @Override
  public void onMediaCompleted(AbsMediaPlayer mediaPlayer) {
  }

  @Override
  protected void onDestroy() {
    if (mediaPlayer != null) {
      mediaPlayer.releaseAll();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (shouldSaveMediaPlayerState()) {
      // 读取Jzvd中记录的播放状态
      playState = ((Jzvd) mediaPlayer).screen;
      // Reading the position can throw. The failure is only printed, and savedPosition keeps its
      // previous value.
      try{
        savedPosition = mediaPlayer.getCurrentPositionWhenPlaying();
      }catch (Exception e) {
        e.printStackTrace();
      }
      if (playState == 1) {
        mediaPlayer.exitFullscreenOnBack();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!shouldSaveMediaPlayerState()) {
      return;
    }
    if (playState == 1) {
      mediaPlayer.tryExitFullscreen();
    }
    // A seek is queued for after the next prepare only when a positive position was saved. For
    // example, a saved 42000 is handed to the player, then reset to 0 so a later resume does not
    // seek again.
    if (savedPosition > 0) {
      mediaPlayer.setPositionToSeekToAfterPrepared(savedPosition);
    }
    savedPosition = 0L;
  }

  public void setSaveMediaPlayerState(boolean saveMediaPlayerState) {
    this.saveMediaPlayerState = saveMediaPlayerState;
  }

  public boolean shouldSaveMediaPlayerState() {
    return saveMediaPlayerState;
  }
}
