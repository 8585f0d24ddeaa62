/*
 * Binds fragment_audio_play_phonics_content, a ConstraintLayout root with a LinearLayout content
 * area, an avatar image, three text views and a divider. The inflate overloads create the root and
 * hand it to bind. bind looks up six children by id, in the order the fields are declared, and
 * builds the holder only if every one is found. A missing child aborts with NullPointerException
 * naming its resource id, so no partly filled binding is ever returned.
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

public final class FragmentAudioPlayPhonicsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id like the other children, so it is a view below the root rather than the root
   * itself.
   */
  @NonNull
  public final LinearLayout phonicsContent;

  @NonNull
  public final ImageView phonicsContentAvatar;

  @NonNull
  public final TextView phonicsContentExtra;

  @NonNull
  public final TextView phonicsContentTitle;

  /**
   * Typed as a plain View, so bind accepts any widget carrying phonics_divider without a narrower
   * cast.
   */
  @NonNull
  public final View phonicsDivider;

  @NonNull
  public final TextView phonicsVocabulary;

  @NonNull
  public static FragmentAudioPlayPhonicsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayPhonicsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Passing false keeps the inflater from attaching
    // the root; that is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_audio_play_phonics_content, parent, false);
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

  private FragmentAudioPlayPhonicsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout phonicsContent, @NonNull ImageView phonicsContentAvatar,
      @NonNull TextView phonicsContentExtra, @NonNull TextView phonicsContentTitle,
      @NonNull View phonicsDivider, @NonNull TextView phonicsVocabulary) {
    this.rootView = rootView;
    this.phonicsContent = phonicsContent;
    this.phonicsContentAvatar = phonicsContentAvatar;
    this.phonicsContentExtra = phonicsContentExtra;
    this.phonicsContentTitle = phonicsContentTitle;
    this.phonicsDivider = phonicsDivider;
    this.phonicsVocabulary = phonicsVocabulary;
  }

  @NonNull
  public static FragmentAudioPlayPhonicsContentBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. If phonics_content_extra is the first absent view, the break
    // leaves id at that value and the title, divider and vocabulary lookups are skipped.
    int id;
    missingId: {
      id = R.id.phonics_content;
      LinearLayout phonicsContent = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContent == null) {
        break missingId;
      }

      id = R.id.phonics_content_avatar;
      ImageView phonicsContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentAvatar == null) {
        break missingId;
      }

      id = R.id.phonics_content_extra;
      TextView phonicsContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentExtra == null) {
        break missingId;
      }

      id = R.id.phonics_content_title;
      TextView phonicsContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentTitle == null) {
        break missingId;
      }

      id = R.id.phonics_divider;
      View phonicsDivider = ViewBindings.findChildViewById(rootView, id);
      if (phonicsDivider == null) {
        break missingId;
      }

      id = R.id.phonics_vocabulary;
      TextView phonicsVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (phonicsVocabulary == null) {
        break missingId;
      }

      // All six locals are non-null here, because each null check above breaks out before this
      // return is reached.
      return new FragmentAudioPlayPhonicsContentBinding((ConstraintLayout) rootView, phonicsContent,
          phonicsContentAvatar, phonicsContentExtra, phonicsContentTitle, phonicsDivider,
          phonicsVocabulary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
