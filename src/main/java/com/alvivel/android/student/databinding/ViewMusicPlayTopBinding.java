/*
 * Binds the music player's top section, which holds the musicLrc button and the musicMultiple
 * label. bind is called both by the inflate overloads here and by ViewMusicPlayBinding for the
 * nested section, so its exception can also surface while binding that outer layout.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMusicPlayTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton musicLrc;

  @NonNull
  public final TextView musicMultiple;

  private ViewMusicPlayTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton musicLrc, @NonNull TextView musicMultiple) {
    this.rootView = rootView;
    this.musicLrc = musicLrc;
    this.musicMultiple = musicMultiple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicPlayTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached instance, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicPlayTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind receives the inflated root. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_music_play_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicPlayTopBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    // If music_lrc is null the block exits at once and music_multiple is never looked up, so the
    // message names music_lrc.
    missingId: {
      id = R.id.music_lrc;
      ImageButton musicLrc = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (musicLrc == null) {
        break missingId;
      }

      id = R.id.music_multiple;
      TextView musicMultiple = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (musicMultiple == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // both lookups succeeded.
      return new ViewMusicPlayTopBinding((ConstraintLayout) rootView, musicLrc, musicMultiple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
