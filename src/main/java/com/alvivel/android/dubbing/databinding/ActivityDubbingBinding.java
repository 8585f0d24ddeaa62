/*
 * Binds the dubbing screen layout: a guide view, a raw media player and a subtitle recycler view
 * under a LinearLayout root. bind checks the three children in that order before it builds
 * anything, so every public field is non-null once a binding exists. A missing child surfaces as a
 * NullPointerException that names its resource.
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

public final class ActivityDubbingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so the binding offers no type-specific methods for the guide view.
   */
  @NonNull
  public final View dubbingGuideView;

  /**
   * In this layout media_player resolves to RawMediaPlayer, unlike the check-in layouts, where the
   * same ID is a DubbingMediaPlayer.
   */
  @NonNull
  public final RawMediaPlayer mediaPlayer;

  @NonNull
  public final Alo7RecyclerView subtitleRecyclerview;

  @NonNull
  public static ActivityDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_dubbing, parent, false);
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

  private ActivityDubbingBinding(@NonNull LinearLayout rootView, @NonNull View dubbingGuideView,
      @NonNull RawMediaPlayer mediaPlayer, @NonNull Alo7RecyclerView subtitleRecyclerview) {
    this.rootView = rootView;
    this.dubbingGuideView = dubbingGuideView;
    this.mediaPlayer = mediaPlayer;
    this.subtitleRecyclerview = subtitleRecyclerview;
  }

  @NonNull
  public static ActivityDubbingBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID of the first view not found, which the code after the block
    // turns into the message.
    missingId: {
      id = R.id.dubbing_guide_view;
      View dubbingGuideView = ViewBindings.findChildViewById(rootView, id);
      if (dubbingGuideView == null) {
        break missingId;
      }

      id = R.id.media_player;
      RawMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.subtitle_recyclerview;
      Alo7RecyclerView subtitleRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRecyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityDubbingBinding((LinearLayout) rootView, dubbingGuideView, mediaPlayer,
          subtitleRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
