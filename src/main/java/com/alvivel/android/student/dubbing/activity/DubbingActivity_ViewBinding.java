/*
 * Binds the subtitle list view found in the given root into DubbingActivity.recyclerView on
 * construction, and clears it on unbind. A second unbind throws because the target reference is
 * nulled after the first.
 */
package com.alvivel.android.student.dubbing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.Alo7RecyclerView;

public class DubbingActivity_ViewBinding implements Unbinder {
  private DubbingActivity target;

  public DubbingActivity_ViewBinding(DubbingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.subtitle_recyclerview, "field 'recyclerView'",
        Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
    DubbingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
