/*
 * Wraps aoc_layout_media_player, a ConstraintLayout root with a single required child,
 * muteMVButton. inflate creates the view tree, optionally attaches it, and passes it to bind. bind
 * either finds the button and returns the holder, or throws with the missing ID's resource name.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView muteMVButton;

  @NonNull
  public static AocLayoutMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-appropriate layout params while the attach
    // is decided below; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.aoc_layout_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private AocLayoutMediaPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView muteMVButton) {
    this.rootView = rootView;
    this.muteMVButton = muteMVButton;
  }

  @NonNull
  public static AocLayoutMediaPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.muteMVButton;
      ImageView muteMVButton = ViewBindings.findChildViewById(rootView, id);
      if (muteMVButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new AocLayoutMediaPlayerBinding((ConstraintLayout) rootView, muteMVButton);
    }
    // With one lookup, id can only be R.id.muteMVButton here, so the message ends in
    // ":id/muteMVButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
