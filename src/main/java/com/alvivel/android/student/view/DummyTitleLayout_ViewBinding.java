/*
 * Binder that assigns the title text, status strip and back image to the target's fields by id,
 * failing on any missing view, and attaches a DebouncingOnClickListener on the back image that
 * calls the target's back method. It keeps the back view in its own field so unbind can detach
 * that listener after clearing the target's fields; unbinding twice throws.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DummyTitleLayout_ViewBinding implements Unbinder {
  private DummyTitleLayout target;

  private View backButtonView;

  public DummyTitleLayout_ViewBinding(final DummyTitleLayout target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.dummy_title_bar, "field 'titleBar'", TextView.class);
    // The status strip is bound as a plain View, with no type check.
    target.dummyStatusBar = Utils.findRequiredView(source, R.id.dummy_status_bar, "field 'dummyStatusBar'");
    view = Utils.findRequiredView(source, R.id.back, "field 'backView' and method 'back'");
    target.backView = Utils.castView(view, R.id.back, "field 'backView'", ImageView.class);
    // Held separately because unbind nulls target.backView before it removes the click listener.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DummyTitleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind hit the exception above.
    this.target = null;

    target.titleBar = null;
    target.backView = null;
    target.dummyStatusBar = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
