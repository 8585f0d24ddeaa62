/*
 * Binds a HotDubbingItemView.ViewHolder to its item layout. It finds the cover image, read-count
 * text and title text by id, assigns them to the holder's fields, and routes clicks on the cover
 * to the holder's onClick.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class HotDubbingItemView$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HotDubbingItemView$ViewHolder_ViewBinding(HotDubbingItemView.ViewHolder target,
      View source) {
    View view;
    // findRequiredView throws if the id is absent from the item layout. The description names both
    // the field and the click method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.grid_video_cover, "field 'cover' and method 'onClick'");
    target.cover = Utils.castView(view, R.id.grid_video_cover, "field 'cover'", ImageView.class);
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.readCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'readCount'", TextView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.grid_video_name, "field 'videoName'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
