/*
 * Looks up the album list in a ColumnFragment's inflated root view and stores it in the fragment's
 * recyclerView field, failing at bind time when the layout lacks that id.
 */
package com.alvivel.android.dubbing.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public class ColumnFragment_ViewBinding implements Unbinder {
  @UiThread
  public ColumnFragment_ViewBinding(ColumnFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dubbing_album_list, "field 'recyclerView'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
