/*
 * Binds fragment_audio_play_phonics_content_item, one row with a divider, an image and a title
 * under a ConstraintLayout root. The inflate overloads and bind share one path. The root is
 * inflated without attaching and optionally added to the parent. bind then resolves the three
 * children by id and throws NullPointerException naming the first absent one.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class FragmentAudioPlayPhonicsContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so any widget with this id is accepted.
   */
  @NonNull
  public final View phonicsContentItemDivider;

  @NonNull
  public final ImageView phonicsContentItemImg;

  @NonNull
  public final TextView phonicsContentItemTitle;

  @NonNull
  public static FragmentAudioPlayPhonicsContentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row root gets default layout params and its own width and height
    // attributes are not applied. The three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayPhonicsContentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_play_phonics_content_item, parent, false);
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

  private FragmentAudioPlayPhonicsContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View phonicsContentItemDivider, @NonNull ImageView phonicsContentItemImg,
      @NonNull TextView phonicsContentItemTitle) {
    this.rootView = rootView;
    this.phonicsContentItemDivider = phonicsContentItemDivider;
    this.phonicsContentItemImg = phonicsContentItemImg;
    this.phonicsContentItemTitle = phonicsContentItemTitle;
  }

  @NonNull
  public static FragmentAudioPlayPhonicsContentItemBinding bind(@NonNull View rootView) {
    // Set before each of the three lookups. After a break it names the missing view; for example,
    // phonics_content_item_img when the divider exists but the image does not.
    int id;
    missingId: {
      id = R.id.phonics_content_item_divider;
      View phonicsContentItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentItemDivider == null) {
        break missingId;
      }

      id = R.id.phonics_content_item_img;
      ImageView phonicsContentItemImg = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentItemImg == null) {
        break missingId;
      }

      id = R.id.phonics_content_item_title;
      TextView phonicsContentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentItemTitle == null) {
        break missingId;
      }

      return new FragmentAudioPlayPhonicsContentItemBinding((ConstraintLayout) rootView,
          phonicsContentItemDivider, phonicsContentItemImg, phonicsContentItemTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
