/*
 * Binds an empty-state view's icon and its two text lines; the second text is required too, so
 * every layout used with EmptyView must contain it even when it stays blank.
 */
package com.alvivel.android.dubbing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class EmptyView_ViewBinding implements Unbinder {
  @UiThread
  public EmptyView_ViewBinding(EmptyView target, View source) {
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field \'iconView\'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field \'titleView\'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.empty_text_second, "field \'subtitleView\'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
