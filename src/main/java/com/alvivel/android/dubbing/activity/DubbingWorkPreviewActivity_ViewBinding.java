/*
 * Binds the preview screen's content view and its save and publish controls onto the activity.
 * Both controls call the activity's single onClick with the clicked view, and only the save
 * control is kept in a field.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.EmptyView;

public class DubbingWorkPreviewActivity_ViewBinding implements Unbinder {
  @UiThread
  public DubbingWorkPreviewActivity_ViewBinding(final DubbingWorkPreviewActivity target, View source) {
    // The id content is bound to the field emptyView and must be an EmptyView, or the lookup
    // throws.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.content, "field 'emptyView'", EmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.preview_save, "field 'previewSave' and method 'onClick'");
    target.previewSave = Utils.castView(view, R.id.preview_save, "field 'previewSave'", TextView.class);
    // The clicked view is passed through unchanged, so onClick receives preview_save here and
    // preview_publish below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The publish control shares onClick with save but gets no field.
    view = Utils.findRequiredView(source, R.id.preview_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
