/*
 * Binds the two views of an AlbumDefaultIntroduceView, a JsBridgeView and a LinearLayout
 * placeholder, into its fields by id, and clears them again on unbind; the constructor must run on
 * the UI thread after the layout exists.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.frameworkbase.jsbridge.JsBridgeView;
import com.alvivel.android.student.R;

public class AlbumDefaultIntroduceView_ViewBinding implements Unbinder {
  private AlbumDefaultIntroduceView target;

  @UiThread
  public AlbumDefaultIntroduceView_ViewBinding(AlbumDefaultIntroduceView target, View source) {
    this.target = target;

    target.introductionWebView = Utils.findRequiredViewAsType(source, R.id.introduction_web_view, "field 'introductionWebView'", JsBridgeView.class);
    target.introductionPlaceholder = Utils.findRequiredViewAsType(source, R.id.introduction_placeholder, "field 'introductionPlaceholder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlbumDefaultIntroduceView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introductionWebView = null;
    target.introductionPlaceholder = null;
  }
}
