/*
 * Inflates or wraps the video_dubbing_item layout, a RelativeLayout root, and exposes eight
 * children: a FrameLayout, a divider, three images, two texts and a mask view. Both inflate
 * overloads end in bind, which looks up the children by ID in a fixed order and builds the binding
 * only when all eight are found; otherwise it throws naming the first missing ID.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDubbingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flItemCover;

  /**
   * Typed as plain View, so any view class under item_divider satisfies bind; the same holds for
   * viewMask.
   */
  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView ivForSale;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final ImageView ivWorkFlag;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View viewMask;

  @NonNull
  public static VideoDubbingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false,
   * parent only lets the inflater build matching layout params.
   */
  @NonNull
  public static VideoDubbingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the result is the layout root rather than the parent, keeping
    // the RelativeLayout cast in bind valid.
    View root = inflater.inflate(R.layout.video_dubbing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private VideoDubbingItemBinding(@NonNull RelativeLayout rootView,
                                  @NonNull FrameLayout flItemCover, @NonNull View itemDivider,
                                  @NonNull ImageView ivForSale, @NonNull ImageView ivItemCover,
                                  @NonNull ImageView ivWorkFlag, @NonNull TextView tvItemCount,
                                  @NonNull TextView tvItemName, @NonNull View viewMask) {
    this.rootView = rootView;
    this.flItemCover = flItemCover;
    this.itemDivider = itemDivider;
    this.ivForSale = ivForSale;
    this.ivItemCover = ivItemCover;
    this.ivWorkFlag = ivWorkFlag;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.viewMask = viewMask;
  }

  /**
   * Each step assigns id before the lookup, so the first null result leaves id on that view and
   * skips the rest. Example: the first five views found and tv_item_count missing gives a message
   * naming tv_item_count, with tv_item_name and view_mask never searched.
   */
  @NonNull
  public static VideoDubbingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_item_cover;
      FrameLayout flItemCover = ViewBindings.findChildViewById(rootView, id);
      if (flItemCover == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.iv_for_sale;
      ImageView ivForSale = ViewBindings.findChildViewById(rootView, id);
      if (ivForSale == null) {
        break missingId;
      }

      id = R.id.iv_item_cover;
      ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.iv_work_flag;
      ImageView ivWorkFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkFlag == null) {
        break missingId;
      }

      id = R.id.tv_item_count;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new VideoDubbingItemBinding((RelativeLayout) rootView, flItemCover, itemDivider,
          ivForSale, ivItemCover, ivWorkFlag, tvItemCount, tvItemName, viewMask);
    }
    // Reached only through a break, so id is always assigned; getResourceName turns it into a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
