/*
 * Assigns the dubbing entry list's recycler view from the source view to the activity's single
 * bound field.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public class DubbingEntryActivity_ViewBinding implements Unbinder {
  @UiThread
  public DubbingEntryActivity_ViewBinding(DubbingEntryActivity target, View source) {
    // A missing id or a view that is not an Alo7RecyclerView throws IllegalStateException naming
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dubbing_entry_list, "field 'recyclerView'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
