/*
 * Binds the dubbing screen's guide view and subtitle recycler view from the source view onto the
 * activity.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public class DubbingActivity_ViewBinding implements Unbinder {
  @UiThread
  public DubbingActivity_ViewBinding(DubbingActivity target, View source) {
    // The guide view is looked up without a type check, so any View satisfies it and only a
    // missing id throws.
    target.dubbingGuideView = Utils.findRequiredView(source, R.id.dubbing_guide_view, "field 'dubbingGuideView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.subtitle_recyclerview, "field 'recyclerView'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
