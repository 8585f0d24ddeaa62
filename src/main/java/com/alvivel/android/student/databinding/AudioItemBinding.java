/*
 * Binds an audio list item under a ConstraintLayout root: cover image in a FrameLayout container,
 * name, info and play count texts, play and purchase icons, a divider and two guidelines. inflate
 * builds the layout and passes it to bind. bind fetches all ten children in field order and throws
 * a NullPointerException naming the first missing id. Every view is required: even the guidelines,
 * which only position others, must be present for bind to succeed.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class AudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the divider can be any view class in the layout without a cast
   * failure.
   */
  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView ivRequirePurchase;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView storyInfo;

  @NonNull
  public final ImageView storyUnitCover;

  @NonNull
  public final FrameLayout storyUnitCoverContainer;

  /**
   * Guidelines are bound like visible views; removing one from the layout makes bind fail.
   */
  @NonNull
  public final Guideline storyUnitEndGuideline;

  @NonNull
  public final TextView storyUnitName;

  @NonNull
  public final Guideline storyUnitStartGuideline;

  private AudioItemBinding(@NonNull ConstraintLayout rootView, @NonNull View itemDivider,
      @NonNull ImageView ivRequirePurchase, @NonNull TextView playCount,
      @NonNull ImageView playIcon, @NonNull TextView storyInfo, @NonNull ImageView storyUnitCover,
      @NonNull FrameLayout storyUnitCoverContainer, @NonNull Guideline storyUnitEndGuideline,
      @NonNull TextView storyUnitName, @NonNull Guideline storyUnitStartGuideline) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.ivRequirePurchase = ivRequirePurchase;
    this.playCount = playCount;
    this.playIcon = playIcon;
    this.storyInfo = storyInfo;
    this.storyUnitCover = storyUnitCover;
    this.storyUnitCoverContainer = storyUnitCoverContainer;
    this.storyUnitEndGuideline = storyUnitEndGuideline;
    this.storyUnitName = storyUnitName;
    this.storyUnitStartGuideline = storyUnitStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order; a failed one saves its id and breaks out, so the first missing
    // view in this order is the one reported.
    missingId: {
      // findChildViewById returns a view typed by the variable it is assigned to. A layout view of
      // a different class under this id throws ClassCastException rather than returning null.
      View itemDivider = ViewBindings.findChildViewById(rootView, R.id.item_divider);
      if (itemDivider == null) {
        id = R.id.item_divider;
        break missingId;
      }
      ImageView ivRequirePurchase = ViewBindings.findChildViewById(rootView, R.id.iv_require_purchase);
      if (ivRequirePurchase == null) {
        id = R.id.iv_require_purchase;
        break missingId;
      }
      TextView playCount = ViewBindings.findChildViewById(rootView, R.id.play_count);
      if (playCount == null) {
        id = R.id.play_count;
        break missingId;
      }
      ImageView playIcon = ViewBindings.findChildViewById(rootView, R.id.play_icon);
      if (playIcon == null) {
        id = R.id.play_icon;
        break missingId;
      }
      TextView storyInfo = ViewBindings.findChildViewById(rootView, R.id.story_info);
      if (storyInfo == null) {
        id = R.id.story_info;
        break missingId;
      }
      ImageView storyUnitCover = ViewBindings.findChildViewById(rootView, R.id.story_unit_cover);
      if (storyUnitCover == null) {
        id = R.id.story_unit_cover;
        break missingId;
      }
      // Container and cover are looked up separately across the whole subtree, so the cover is
      // found even though it sits inside the container.
      FrameLayout storyUnitCoverContainer = ViewBindings.findChildViewById(rootView, R.id.story_unit_cover_container);
      if (storyUnitCoverContainer == null) {
        id = R.id.story_unit_cover_container;
        break missingId;
      }
      Guideline storyUnitEndGuideline = ViewBindings.findChildViewById(rootView, R.id.story_unit_end_guideline);
      if (storyUnitEndGuideline == null) {
        id = R.id.story_unit_end_guideline;
        break missingId;
      }
      TextView storyUnitName = ViewBindings.findChildViewById(rootView, R.id.story_unit_name);
      if (storyUnitName == null) {
        id = R.id.story_unit_name;
        break missingId;
      }
      Guideline storyUnitStartGuideline = ViewBindings.findChildViewById(rootView, R.id.story_unit_start_guideline);
      if (storyUnitStartGuideline == null) {
        id = R.id.story_unit_start_guideline;
        break missingId;
      }
      // The root cast requires a ConstraintLayout; constructor arguments follow the field order.
      return new AudioItemBinding((ConstraintLayout) rootView, itemDivider, ivRequirePurchase,
          playCount, playIcon, storyInfo, storyUnitCover, storyUnitCoverContainer,
          storyUnitEndGuideline, storyUnitName, storyUnitStartGuideline);
    }
    // Runs only after a break, turning the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
