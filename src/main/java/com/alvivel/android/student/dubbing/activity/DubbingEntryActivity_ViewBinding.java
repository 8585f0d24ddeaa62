/*
 * Butter Knife binding for DubbingEntryActivity: the constructor finds the required list view by
 * id and assigns it to the activity, and unbind clears it.
 */
package com.alvivel.android.student.dubbing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.Alo7RecyclerView;

public class DubbingEntryActivity_ViewBinding implements Unbinder {
  private DubbingEntryActivity target;

  public DubbingEntryActivity_ViewBinding(DubbingEntryActivity target, View source) {
    this.target = target;

    target.dubbingEntryList = Utils.findRequiredViewAsType(source, R.id.dubbing_entry_list, "field 'dubbingEntryList'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
    DubbingEntryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dubbingEntryList = null;
  }
}
