/*
 * Binds the activity's video RecyclerView from R.id.video_recycler_view and nulls it on unbind.
 */
package com.alvivel.android.student.activity.selfstudy;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class VideoGridActivity_ViewBinding implements Unbinder {
  private VideoGridActivity target;

  public VideoGridActivity_ViewBinding(VideoGridActivity target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoGridActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
