/*
 * Wraps the tooltips layout, a RelativeLayout with two TextViews, in a holder with typed fields.
 * It is used on its own through inflate, or by ActivitySystemDetectionBinding, which passes the
 * included view to bind. Either way, bind checks both children before constructing.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySystemDetectionTooltipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tooltipsButton;

  @NonNull
  public final TextView tooltipsText;

  private ActivitySystemDetectionTooltipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tooltipsButton, @NonNull TextView tooltipsText) {
    this.rootView = rootView;
    this.tooltipsButton = tooltipsButton;
    this.tooltipsText = tooltipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemDetectionTooltipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemDetectionTooltipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives this layout's own root even when it
    // is attached to parent.
    View root = inflater.inflate(R.layout.activity_system_detection_tooltips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemDetectionTooltipsBinding bind(@NonNull View rootView) {
    // Tracks the id being checked, so the thrown message names whichever of tooltips_button and
    // tooltips_text was found missing first.
    int id;
    missingId: {
      id = R.id.tooltips_button;
      TextView tooltipsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tooltipsButton == null) {
        break missingId;
      }

      id = R.id.tooltips_text;
      TextView tooltipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tooltipsText == null) {
        break missingId;
      }

      // The root itself is not looked up; this cast succeeds only if the layout's root is a
      // RelativeLayout.
      return new ActivitySystemDetectionTooltipsBinding((RelativeLayout) rootView, tooltipsButton,
          tooltipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
