/*
 * Binds a list header's background image, title text and videoNumber text from its inflated
 * layout. Each id is required, and a view whose class does not match its field fails at bind time.
 */
package com.alvivel.android.dubbing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class DubbingListHeader_ViewBinding implements Unbinder {
  @UiThread
  public DubbingListHeader_ViewBinding(DubbingListHeader target, View source) {
    target.titleBackground = Utils.findRequiredViewAsType(source, R.id.title_bkg, "field \'titleBackground\'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.list_title, "field \'titleText\'", TextView.class);
    target.videoNumberText = Utils.findRequiredViewAsType(source, R.id.video_number, "field \'videoNumberText\'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
