/*
 * Looks up each view field of an AOCLessonReplayActivity in the given root, including a player
 * view, its FrameLayout container, a BridgeX5WebView and a DanMuLayout, and stores each one in the
 * activity. Each lookup fails with an error naming the field if the id is missing or the view has
 * another type. This binding attaches no click listeners, not even for the back button.
 */
package com.alvivel.android.student.activity.videolesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.aoc.widget.danmu.DanMuLayout;
import com.alvivel.android.frameworkbase.jsbridge.x5.BridgeX5WebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.AocDanMuMediaPlayer;

public class AOCLessonReplayActivity_ViewBinding implements Unbinder {
  @UiThread
  public AOCLessonReplayActivity_ViewBinding(AOCLessonReplayActivity target, View source) {
    target.backBut = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backBut'", ImageButton.class);
    target.gameReport = Utils.findRequiredViewAsType(source, R.id.game_report, "field 'gameReport'", TextView.class);
    target.videoPlayback = Utils.findRequiredViewAsType(source, R.id.video_playback, "field 'videoPlayback'", TextView.class);
    // The player and its container are found by separate ids; nothing here checks that one sits
    // inside the other.
    target.mediaPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mediaPlayer'", AocDanMuMediaPlayer.class);
    target.mediaPlayerContainer = Utils.findRequiredViewAsType(source, R.id.video_player_container, "field 'mediaPlayerContainer'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeX5WebView.class);
    target.danMuLayout = Utils.findRequiredViewAsType(source, R.id.danmu, "field 'danMuLayout'", DanMuLayout.class);
  }

  /**
   * Clears nothing, so every field, including the web view and the player, stays assigned after
   * unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
