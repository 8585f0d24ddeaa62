/*
 * Binds a DubbingEntryViewHolder's albumItemView to the AlbumItemView with id album_list_item
 * inside the given source view, and clears that field again in unbind. The constructor fills the
 * field, and unbind can run only once per binding.
 */
package com.alvivel.android.student.dubbing.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.view.AlbumItemView;

public class DubbingEntryListAdapter$DubbingEntryViewHolder_ViewBinding implements Unbinder {
  private DubbingEntryListAdapter.DubbingEntryViewHolder target;

  public DubbingEntryListAdapter$DubbingEntryViewHolder_ViewBinding(
      DubbingEntryListAdapter.DubbingEntryViewHolder target, View source) {
    this.target = target;

    target.albumItemView = Utils.findRequiredViewAsType(source, R.id.album_list_item, "field 'albumItemView'", AlbumItemView.class);
  }

  @Override
  public void unbind() {
    DubbingEntryListAdapter.DubbingEntryViewHolder target = this.target;
    // A second unbind call lands here and throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumItemView = null;
  }
}
