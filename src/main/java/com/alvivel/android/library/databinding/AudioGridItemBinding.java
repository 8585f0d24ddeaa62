/*
 * Binds the audio_grid_item layout, a LinearLayout root holding ten required child views: an
 * avatar, a cover image, a for-sale icon, an info layout, two mask views and four text labels.
 * inflate builds the tree and hands its root to bind. bind looks the children up one after another
 * and either returns a fully populated instance or throws. All fields are final and assigned once,
 * so a binding always refers to the views of the single tree it was built from.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.library.R;
import com.alvivel.android.library.view.CornerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioGridItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircleImageView civAudioGridAvatar;

  public final CornerImageView ivAudioItemCover;

  public final ImageView ivForSale;

  public final RelativeLayout llWorksInfo;

  public final View maskView;

  public final TextView tvAudioGridLike;

  public final TextView tvAudioGridName;

  public final TextView tvAudioItemName;

  public final TextView tvAudioItemReadCount;

  public final View viewMask;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every field.
   */
  private AudioGridItemBinding(LinearLayout rootView,
      CircleImageView civAudioGridAvatar, CornerImageView ivAudioItemCover,
      ImageView ivForSale, RelativeLayout llWorksInfo, View maskView,
      TextView tvAudioGridLike, TextView tvAudioGridName,
      TextView tvAudioItemName, TextView tvAudioItemReadCount,
      View viewMask) {
    this.rootView = rootView;
    this.civAudioGridAvatar = civAudioGridAvatar;
    this.ivAudioItemCover = ivAudioItemCover;
    this.ivForSale = ivForSale;
    this.llWorksInfo = llWorksInfo;
    this.maskView = maskView;
    this.tvAudioGridLike = tvAudioGridLike;
    this.tvAudioGridName = tvAudioGridName;
    this.tvAudioItemName = tvAudioItemName;
    this.tvAudioItemReadCount = tvAudioItemReadCount;
    this.viewMask = viewMask;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AudioGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AudioGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because inflation never attaches. With
    // attachToParent true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AudioGridItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.civ_audio_grid_avatar;
      // These casts assume the layout declares these exact types. A view with the right id but
      // another class fails with ClassCastException rather than with the missing-id error.
      CircleImageView civAudioGridAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (civAudioGridAvatar == null) {
        break missingId;
      }

      id = R.id.iv_audio_item_cover;
      CornerImageView ivAudioItemCover = (CornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudioItemCover == null) {
        break missingId;
      }

      id = R.id.iv_for_sale;
      ImageView ivForSale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivForSale == null) {
        break missingId;
      }

      id = R.id.ll_works_info;
      RelativeLayout llWorksInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWorksInfo == null) {
        break missingId;
      }

      id = R.id.mask_view;
      // mask_view and view_mask are distinct ids, each required on its own. Both are kept as plain
      // View, so only their presence is checked, not their type.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_audio_grid_like;
      TextView tvAudioGridLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioGridLike == null) {
        break missingId;
      }

      id = R.id.tv_audio_grid_name;
      TextView tvAudioGridName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioGridName == null) {
        break missingId;
      }

      id = R.id.tv_audio_item_name;
      TextView tvAudioItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioItemName == null) {
        break missingId;
      }

      id = R.id.tv_audio_item_read_count;
      TextView tvAudioItemReadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioItemReadCount == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten children are found, so a missing child
      // is reported even if the root type is also wrong.
      return new AudioGridItemBinding((LinearLayout) rootView, civAudioGridAvatar, ivAudioItemCover,
          ivForSale, llWorksInfo, maskView, tvAudioGridLike, tvAudioGridName, tvAudioItemName,
          tvAudioItemReadCount, viewMask);
    }
    // id still holds the last lookup tried. With nine children present but view_mask absent, the
    // message names id/view_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
