/*
 * Binds the two text views of aoc_layout_class_timer_view, a layout whose children are inflated
 * straight into a caller-supplied parent rather than under a root of its own. inflate adds those
 * children to the parent and then runs bind on the parent, so the binding's root is the parent
 * container itself.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutClassTimerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView timeElapsedView;

  @NonNull
  public final TextView tvClassStatus;

  private AocLayoutClassTimerViewBinding(@NonNull View rootView,
      @NonNull TextView timeElapsedView, @NonNull TextView tvClassStatus) {
    this.rootView = rootView;
    this.timeElapsedView = timeElapsedView;
    this.tvClassStatus = tvClassStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AocLayoutClassTimerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_elapsed_view;
      TextView timeElapsedView = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsedView == null) {
        break missingId;
      }

      id = R.id.tv_class_status;
      TextView tvClassStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClassStatus == null) {
        break missingId;
      }

      // No cast is made: rootView stays a plain View because it is whatever container the children
      // were inflated into.
      return new AocLayoutClassTimerViewBinding(rootView, timeElapsedView, tvClassStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AocLayoutClassTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent, which is why bind is then
    // given parent and why there is no detached overload.
    inflater.inflate(R.layout.aoc_layout_class_timer_view, parent);
    return bind(parent);
  }
}
