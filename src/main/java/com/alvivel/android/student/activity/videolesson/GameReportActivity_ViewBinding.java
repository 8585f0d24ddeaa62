/*
 * Looks up the playback label and the back image button in the inflated layout and stores them in
 * GameReportActivity's fields, where beforeSetUpWebView attaches click handlers to them. No
 * listeners are set here, and unbind clears nothing.
 */
package com.alvivel.android.student.activity.videolesson;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class GameReportActivity_ViewBinding implements Unbinder {
  @UiThread
  public GameReportActivity_ViewBinding(final GameReportActivity target, View source) {
    // Each lookup throws if its id is missing or the view is not of the expected type.
    target.videoPlayback = Utils.findRequiredViewAsType(source, R.id.video_playback, "field 'videoPlayback'", TextView.class);
    target.backBut = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backBut'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}
