/*
 * Binds the music-player layout: playback buttons, a seek bar, two time labels and a nested top
 * section that gets its own ViewMusicPlayTopBinding. bind checks each required child in order. For
 * the top section it only checks that the section's root is present, then delegates to
 * ViewMusicPlayTopBinding.bind for the children inside. Both inflate overloads pass the inflated
 * root through this same bind path.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMusicPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton musicCircle;

  @NonNull
  public final ImageButton musicList;

  @NonNull
  public final ImageButton musicNext;

  @NonNull
  public final ImageButton musicPause;

  @NonNull
  public final SeekBar musicPlaySeekBar;

  @NonNull
  public final ImageButton musicPre;

  @NonNull
  public final TextView musicTime;

  @NonNull
  public final TextView musicTimeCurrent;

  /**
   * A full binding rather than a bare view, so the top section's children are reachable as
   * viewMusicPlayTop.musicLrc and viewMusicPlayTop.musicMultiple.
   */
  @NonNull
  public final ViewMusicPlayTopBinding viewMusicPlayTop;

  private ViewMusicPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton musicCircle, @NonNull ImageButton musicList,
      @NonNull ImageButton musicNext, @NonNull ImageButton musicPause,
      @NonNull SeekBar musicPlaySeekBar, @NonNull ImageButton musicPre, @NonNull TextView musicTime,
      @NonNull TextView musicTimeCurrent, @NonNull ViewMusicPlayTopBinding viewMusicPlayTop) {
    this.rootView = rootView;
    this.musicCircle = musicCircle;
    this.musicList = musicList;
    this.musicNext = musicNext;
    this.musicPause = musicPause;
    this.musicPlaySeekBar = musicPlaySeekBar;
    this.musicPre = musicPre;
    this.musicTime = musicTime;
    this.musicTimeCurrent = musicTimeCurrent;
    this.viewMusicPlayTop = viewMusicPlayTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached instance, so no layout params from a parent are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand so that bind always receives the inflated root. Passing
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicPlayBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    // Lookups run in the order written, so a layout missing both music_next and music_time reports
    // music_next.
    missingId: {
      id = R.id.music_circle;
      ImageButton musicCircle = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (musicCircle == null) {
        break missingId;
      }

      id = R.id.music_list;
      ImageButton musicList = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.music_next;
      ImageButton musicNext = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (musicNext == null) {
        break missingId;
      }

      id = R.id.music_pause;
      ImageButton musicPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (musicPause == null) {
        break missingId;
      }

      id = R.id.music_play_seek_bar;
      SeekBar musicPlaySeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (musicPlaySeekBar == null) {
        break missingId;
      }

      id = R.id.music_pre;
      ImageButton musicPre = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (musicPre == null) {
        break missingId;
      }

      id = R.id.music_time;
      TextView musicTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (musicTime == null) {
        break missingId;
      }

      id = R.id.music_time_current;
      TextView musicTimeCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (musicTimeCurrent == null) {
        break missingId;
      }

      id = R.id.view_music_play_top;
      // Fetched as a plain View because it is handed to the nested bind rather than stored
      // directly.
      View viewMusicPlayTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMusicPlayTop == null) {
        break missingId;
      }
      // A missing child inside the top section throws from ViewMusicPlayTopBinding.bind with that
      // child's name and never reaches the handler below. The message there therefore only names
      // ids checked in this method.
      ViewMusicPlayTopBinding binding_viewMusicPlayTop = ViewMusicPlayTopBinding.bind(viewMusicPlayTop);

      return new ViewMusicPlayBinding((ConstraintLayout) rootView, musicCircle, musicList,
          musicNext, musicPause, musicPlaySeekBar, musicPre, musicTime, musicTimeCurrent,
          binding_viewMusicPlayTop);
    }
    // id still holds the id whose check failed when the block was left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
