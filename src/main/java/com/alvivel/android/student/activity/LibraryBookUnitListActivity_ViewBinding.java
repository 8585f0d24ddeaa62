/*
 * Binds LibraryBookUnitListActivity's horizontal scroll view, recycler view, background image and
 * title text, and sends back-icon clicks to the activity's onClick. The back view is kept in
 * viewBack so that unbind can detach its listener and clear the four fields. unbind runs once and
 * throws after that.
 */
package com.alvivel.android.student.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class LibraryBookUnitListActivity_ViewBinding implements Unbinder {
  private LibraryBookUnitListActivity target;

  /**
   * Only the back icon needs a stored reference, because it is the one view with a listener.
   */
  private View viewBack;

  @UiThread
  public LibraryBookUnitListActivity_ViewBinding(final LibraryBookUnitListActivity activity, View source) {
    this.target = activity;
    activity.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", Alo7RecyclerView.class);
    activity.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mImageView'", ImageView.class);
    activity.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LibraryBookUnitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHorizontalScrollView = null;
    target.mRecyclerView = null;
    target.mImageView = null;
    target.mTextView = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a
    // callback into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }

}
