/*
 * Binds a DubbingColumnTitleView's children: the voice icon, the column name, the arrow image, and
 * the column description together with the frame that holds it. All five lookups are required and
 * typed, so a layout missing any of these ids fails at bind time instead of leaving a null field
 * for the view's own code to hit later.
 */
package com.alvivel.android.dubbing.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class DubbingColumnTitleView_ViewBinding implements Unbinder {
  @UiThread
  public DubbingColumnTitleView_ViewBinding(DubbingColumnTitleView target, View source) {
    target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field \'voiceIcon\'", ImageView.class);
    target.columnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field \'columnName\'", TextView.class);
    target.columnDescContainer = Utils.findRequiredViewAsType(source, R.id.colume_desc_container, "field \'columnDescContainer\'", FrameLayout.class);
    target.columnDesc = Utils.findRequiredViewAsType(source, R.id.colume_desc, "field \'columnDesc\'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field \'mImageView\'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
