/*
 * Binds the fragment_audio_play layout, whose NestedScrollView root holds a background image, a
 * cover image, a MusicPlayView, two text views and a content container. Callers either inflate the
 * layout or bind an existing root. In both cases bind looks up the six children in a fixed order
 * and stops at the first one absent, so a returned instance always has every field non-null. The
 * scroll root stays private and is reached only through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.view.MusicPlayView;

public final class FragmentAudioPlayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imgDetailBg;

  /**
   * Only the container itself is resolved here; none of its own children are bound.
   */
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
  public static FragmentAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. Attaching,
    // when asked for, is done by addView right after.
    View root = inflater.inflate(R.layout.fragment_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private FragmentAudioPlayBinding(@NonNull NestedScrollView rootView,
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
  public static FragmentAudioPlayBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the first missing view. For
    // example, if img_detail_bg and story_content_container exist but story_cover_img does not, id
    // stays at story_cover_img.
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

      return new FragmentAudioPlayBinding((NestedScrollView) rootView, imgDetailBg,
          storyContentContainer, storyCoverImg, storyMusicPlayView, storyVoiceName,
          storyVoiceSubtitle);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception message
    // can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
