/*
 * Holds typed references to a ConstraintLayout root from view_voice_play and its five children:
 * two ImageButtons, a SeekBar and two TextViews. Callers create it through inflate or bind; bind
 * looks up every child by id in a fixed order and throws before construction if one is absent, so
 * a returned binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ViewVoicePlayBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton voiceClose;

  @NonNull
  public final ImageButton voicePause;

  @NonNull
  public final SeekBar voiceSeekBar;

  @NonNull
  public final TextView voiceTime;

  @NonNull
  public final TextView voiceTimeCurrent;

  private ViewVoicePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton voiceClose, @NonNull ImageButton voicePause,
      @NonNull SeekBar voiceSeekBar, @NonNull TextView voiceTime,
      @NonNull TextView voiceTimeCurrent) {
    this.rootView = rootView;
    this.voiceClose = voiceClose;
    this.voicePause = voicePause;
    this.voiceSeekBar = voiceSeekBar;
    this.voiceTime = voiceTime;
    this.voiceTimeCurrent = voiceTimeCurrent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoicePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoicePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; attaching happens only when
    // attachToParent is true and then needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_voice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoicePlayBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Lookups go voice_close, voice_pause, voice_seek_bar, voice_time, voice_time_current; if
    // voice_pause and voice_time are both absent, id stops at R.id.voice_pause and only that
    // resource is named in the exception.
    missingId: {
      id = R.id.voice_close;
      ImageButton voiceClose = ViewBindings.findChildViewById(rootView, id);
      if (voiceClose == null) {
        break missingId;
      }

      id = R.id.voice_pause;
      ImageButton voicePause = ViewBindings.findChildViewById(rootView, id);
      if (voicePause == null) {
        break missingId;
      }

      id = R.id.voice_seek_bar;
      SeekBar voiceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeekBar == null) {
        break missingId;
      }

      id = R.id.voice_time;
      TextView voiceTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceTime == null) {
        break missingId;
      }

      id = R.id.voice_time_current;
      TextView voiceTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimeCurrent == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once all five children are found, so a root of
      // another type raises ClassCastException instead of a missing-id error.
      return new ViewVoicePlayBinding((ConstraintLayout) rootView, voiceClose, voicePause,
          voiceSeekBar, voiceTime, voiceTimeCurrent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
