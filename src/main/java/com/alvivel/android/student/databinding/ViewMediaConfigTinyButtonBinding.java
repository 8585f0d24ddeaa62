/*
 * Binds the tiny media-config button layout, whose root is itself the container holding an icon
 * and a label. Only the icon and the text need lookups. configContainer is the root cast to
 * LinearLayout, so it and getRoot always refer to the same object.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMediaConfigTinyButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout configContainer;

  @NonNull
  public final ImageView configIcon;

  @NonNull
  public final TextView configText;

  private ViewMediaConfigTinyButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout configContainer, @NonNull ImageView configIcon,
      @NonNull TextView configText) {
    this.rootView = rootView;
    this.configContainer = configContainer;
    this.configIcon = configIcon;
    this.configText = configText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMediaConfigTinyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached instance, and the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediaConfigTinyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the inflated root, not the parent, reaches bind. A
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_media_config_tiny_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediaConfigTinyButtonBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The root doubles as configContainer, so it needs no null check. A root that is not a
      // LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout configContainer = (LinearLayout) rootView;
      id = R.id.configIcon;
      ImageView configIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (configIcon == null) {
        break missingId;
      }

      // If configIcon was found but this returns null, id now holds R.id.configText and the
      // exception names that view.
      id = R.id.configText;
      TextView configText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (configText == null) {
        break missingId;
      }

      return new ViewMediaConfigTinyButtonBinding((LinearLayout) rootView, configContainer,
          configIcon, configText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
