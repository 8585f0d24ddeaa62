/*
 * Binds the check-in dubbing screen layout: the guide target, the raw media player and the
 * subtitle list under a LinearLayout root (the view binding class for activity_check_in_dubbing).
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.RawMediaPlayer;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the required views of activity_check_in_dubbing; instances come only
 * from bind, which rejects a layout lacking any of them.
 */
public final class ActivityCheckInDubbingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View guideTarget;

  @NonNull
  public final RawMediaPlayer mediaPlayer;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public static ActivityCheckInDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind always gets the inflated root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_check_in_dubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityCheckInDubbingBinding(@NonNull LinearLayout rootView, @NonNull View guideTarget,
      @NonNull RawMediaPlayer mediaPlayer, @NonNull Alo7RecyclerView recyclerView) {
    this.rootView = rootView;
    this.guideTarget = guideTarget;
    this.mediaPlayer = mediaPlayer;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityCheckInDubbingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of the labelled block at the first missing view while id still holds
    // the failing id, so the exception names that id's resource; for example, a layout without
    // media_player fails there after guide_target was found.
    missingId: {
      id = R.id.guide_target;
      View guideTarget = ViewBindings.findChildViewById(rootView, id);
      if (guideTarget == null) {
        break missingId;
      }

      id = R.id.media_player;
      RawMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // a ClassCastException.
      return new ActivityCheckInDubbingBinding((LinearLayout) rootView, guideTarget, mediaPlayer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
