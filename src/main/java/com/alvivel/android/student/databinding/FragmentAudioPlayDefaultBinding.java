/*
 * Binds the fragment_audio_play_default layout: the same six children as the audio play layout,
 * with the same ids and types, but under a ConstraintLayout root instead of a scroll view. Code
 * that handles either layout can read identical field names, while getRoot returns a different
 * root type. bind resolves the children in a fixed order and returns a holder only when all six
 * exist. Otherwise it throws NullPointerException naming the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.view.MusicPlayView;

public final class FragmentAudioPlayDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDetailBg;

  @NonNull
  public final LinearLayout storyContentContainer;

  @NonNull
  public final ImageView storyCoverImg;

  @NonNull
  public final MusicPlayView storyMusicPlayView;

  @NonNull
  public final TextView storyVoiceName;

  @NonNull
  public final TextView storyVoiceSubtitle;

  @NonNull
  public static FragmentAudioPlayDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result stands alone and keeps default
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_play_default, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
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

  private FragmentAudioPlayDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDetailBg, @NonNull LinearLayout storyContentContainer,
      @NonNull ImageView storyCoverImg, @NonNull MusicPlayView storyMusicPlayView,
      @NonNull TextView storyVoiceName, @NonNull TextView storyVoiceSubtitle) {
    this.rootView = rootView;
    this.imgDetailBg = imgDetailBg;
    this.storyContentContainer = storyContentContainer;
    this.storyCoverImg = storyCoverImg;
    this.storyMusicPlayView = storyMusicPlayView;
    this.storyVoiceName = storyVoiceName;
    this.storyVoiceSubtitle = storyVoiceSubtitle;
  }

  @NonNull
  public static FragmentAudioPlayDefaultBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the id still set after a break is the one that failed, and
    // the later ids are never checked.
    int id;
    missingId: {
      id = R.id.img_detail_bg;
      ImageView imgDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailBg == null) {
        break missingId;
      }

      id = R.id.story_content_container;
      LinearLayout storyContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyContentContainer == null) {
        break missingId;
      }

      id = R.id.story_cover_img;
      ImageView storyCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (storyCoverImg == null) {
        break missingId;
      }

      id = R.id.story_music_play_view;
      MusicPlayView storyMusicPlayView = ViewBindings.findChildViewById(rootView, id);
      if (storyMusicPlayView == null) {
        break missingId;
      }

      id = R.id.story_voice_name;
      TextView storyVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (storyVoiceName == null) {
        break missingId;
      }

      id = R.id.story_voice_subtitle;
      TextView storyVoiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (storyVoiceSubtitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. A different root type
      // throws ClassCastException, and only after all six lookups have succeeded.
      return new FragmentAudioPlayDefaultBinding((ConstraintLayout) rootView, imgDetailBg,
          storyContentContainer, storyCoverImg, storyMusicPlayView, storyVoiceName,
          storyVoiceSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to the full resource name; for example, it ends in
    // id/story_voice_subtitle when only that last view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
