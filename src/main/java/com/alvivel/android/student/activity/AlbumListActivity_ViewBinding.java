/*
 * Binds AlbumListActivity's grid: the constructor finds the required RecyclerView by id and
 * assigns it to the activity's field. unbind is empty.
 */
package com.alvivel.android.student.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.alvivel.android.student.R;

public class AlbumListActivity_ViewBinding implements Unbinder {
  private AlbumListActivity target;

  public AlbumListActivity_ViewBinding(AlbumListActivity target, View source) {
    this.target = target;

    // This fails with the quoted field description if the view is missing or is not a
    // RecyclerView.
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.album_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

    @Override
    public void unbind() {
    }
}
