/*
 * Binds LibraryBookDetailActivity's home button and background view. Clicks on the home button and
 * the back view both go to the activity's shared onClick. unbind clears the two fields once and
 * throws on a repeat call.
 */
package com.alvivel.android.student.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class LibraryBookDetailActivity_ViewBinding implements Unbinder {
  private LibraryBookDetailActivity target;

  @UiThread
  public LibraryBookDetailActivity_ViewBinding(final LibraryBookDetailActivity activity, View source) {
    this.target = activity;
    View view;
    view = Utils.findRequiredView(source, R.id.book_detail_home, "field 'detailHomeImageButton' and method 'onClick'");
    // castView checks that the found view is an ImageButton. A wrong type fails here, with the
    // field name in the message.
    activity.detailHomeImageButton = Utils.castView(view, R.id.book_detail_home, "field 'detailHomeImageButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.bookBackground = Utils.findRequiredView(source, R.id.library_book_detail_background, "field 'bookBackground'");
    // Looked up only for its listener, so clicks on the back view reach the same onClick as the
    // home button.
    view = Utils.findRequiredView(source, R.id.book_detail_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LibraryBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailHomeImageButton = null;
    target.bookBackground = null;
  }

}
