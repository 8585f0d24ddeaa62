/*
 * Wraps the view_video_playing layout: a LinearLayout root with a single ImageView child. inflate
 * builds the tree and bind finds the image by id, so the holder exists only when that child is
 * present.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ViewVideoPlayingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideoPlaying;

  private ViewVideoPlayingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVideoPlaying) {
    this.rootView = rootView;
    this.ivVideoPlaying = ivVideoPlaying;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies layout params; the view is added
    // separately when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_video_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayingBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // With one lookup, id is R.id.iv_video_playing whenever the block is left early, so the
    // exception always names that child.
    missingId: {
      id = R.id.iv_video_playing;
      ImageView ivVideoPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlaying == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a wrong root type fails with
      // ClassCastException.
      return new ViewVideoPlayingBinding((LinearLayout) rootView, ivVideoPlaying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
