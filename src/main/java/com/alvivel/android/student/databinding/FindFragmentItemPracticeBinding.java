/*
 * Holds typed references into the find_fragment_item_practice layout. The layout has two
 * RelativeLayout panels with image, title and extra text (the first also has a select label), plus
 * a custom panel with image, title and count. inflate produces the root and passes it to bind.
 * bind looks up the thirteen child ids in a fixed order, exposes the root a second time as
 * practiceRoot, and throws naming the first missing id. Callers reach every view through the
 * public fields, and getRoot() returns the LinearLayout root.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FindFragmentItemPracticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final RelativeLayout practiceContainerOne;

  @NonNull
  public final TextView practiceContainerOneExtra;

  @NonNull
  public final ImageView practiceContainerOneImg;

  /**
   * Only the first panel has a select label. The second panel has no matching field.
   */
  @NonNull
  public final TextView practiceContainerOneSelect;

  @NonNull
  public final TextView practiceContainerOneTitle;

  @NonNull
  public final RelativeLayout practiceContainerTwo;

  @NonNull
  public final TextView practiceContainerTwoExtra;

  @NonNull
  public final ImageView practiceContainerTwoImg;

  @NonNull
  public final TextView practiceContainerTwoTitle;

  /**
   * Not found by id. bind casts the root into it, so practiceRoot and getRoot() refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout practiceRoot;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final TextView tvCustomCount;

  @NonNull
  public final TextView tvCustomTitle;

  /**
   * Takes the root and fourteen views in the same order that bind collects them. The root and
   * practiceRoot arguments receive the same object from bind.
   */
  private FindFragmentItemPracticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCustom, @NonNull RelativeLayout practiceContainerOne,
      @NonNull TextView practiceContainerOneExtra, @NonNull ImageView practiceContainerOneImg,
      @NonNull TextView practiceContainerOneSelect, @NonNull TextView practiceContainerOneTitle,
      @NonNull RelativeLayout practiceContainerTwo, @NonNull TextView practiceContainerTwoExtra,
      @NonNull ImageView practiceContainerTwoImg, @NonNull TextView practiceContainerTwoTitle,
      @NonNull LinearLayout practiceRoot, @NonNull RelativeLayout rlCustom,
      @NonNull TextView tvCustomCount, @NonNull TextView tvCustomTitle) {
    this.rootView = rootView;
    this.ivCustom = ivCustom;
    this.practiceContainerOne = practiceContainerOne;
    this.practiceContainerOneExtra = practiceContainerOneExtra;
    this.practiceContainerOneImg = practiceContainerOneImg;
    this.practiceContainerOneSelect = practiceContainerOneSelect;
    this.practiceContainerOneTitle = practiceContainerOneTitle;
    this.practiceContainerTwo = practiceContainerTwo;
    this.practiceContainerTwoExtra = practiceContainerTwoExtra;
    this.practiceContainerTwoImg = practiceContainerTwoImg;
    this.practiceContainerTwoTitle = practiceContainerTwoTitle;
    this.practiceRoot = practiceRoot;
    this.rlCustom = rlCustom;
    this.tvCustomCount = tvCustomCount;
    this.tvCustomTitle = tvCustomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentItemPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the parent can provide layout parameters. The view is added only
   * when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static FindFragmentItemPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_item_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentItemPracticeBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      // The order is iv_custom, the seven practice_container ids, the root cast, then rl_custom,
      // tv_custom_count and tv_custom_title. If practice_container_two_img and tv_custom_title are
      // both absent, id is R.id.practice_container_two_img at the break, and that name is
      // reported.
      id = R.id.iv_custom;
      ImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      // The container view and each of its children are looked up directly under the root by their
      // own ids. The container itself is not used as the search root.
      id = R.id.practice_container_one;
      RelativeLayout practiceContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainerOne == null) {
        break missingId;
      }

      id = R.id.practice_container_one_extra;
      TextView practiceContainerOneExtra = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainerOneExtra == null) {
        break missingId;
      }

      id = R.id.practice_container_one_img;
      ImageView practiceContainerOneImg = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainerOneImg == null) {
        break missingId;
      }

      id = R.id.practice_container_one_select;
      TextView practiceContainerOneSelect = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainerOneSelect == null) {
        break missingId;
      }

      id = R.id.practice_container_one_title;
      TextView practiceContainerOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainerOneTitle == null) {
        break missingId;
      }

      id = R.id.practice_container_two;
      RelativeLayout practiceContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainerTwo == null) {
        break missingId;
      }

      id = R.id.practice_container_two_extra;
      TextView practiceContainerTwoExtra = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainerTwoExtra == null) {
        break missingId;
      }

      id = R.id.practice_container_two_img;
      ImageView practiceContainerTwoImg = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainerTwoImg == null) {
        break missingId;
      }

      id = R.id.practice_container_two_title;
      TextView practiceContainerTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainerTwoTitle == null) {
        break missingId;
      }

      // This cast sits between lookups. With a root that is not a LinearLayout and all earlier ids
      // present, ClassCastException is thrown here before rl_custom is checked. A missing
      // rl_custom would therefore not be reported in that case.
      LinearLayout practiceRoot = (LinearLayout) rootView;

      // The remaining three lookups cover the custom panel. A failure in any of them breaks out
      // with id naming that view.
      id = R.id.rl_custom;
      RelativeLayout rlCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.tv_custom_count;
      TextView tvCustomCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCount == null) {
        break missingId;
      }

      id = R.id.tv_custom_title;
      TextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      // Casts the root again for the first constructor argument and passes the earlier cast as
      // practiceRoot. Both refer to the same object.
      return new FindFragmentItemPracticeBinding((LinearLayout) rootView, ivCustom,
          practiceContainerOne, practiceContainerOneExtra, practiceContainerOneImg,
          practiceContainerOneSelect, practiceContainerOneTitle, practiceContainerTwo,
          practiceContainerTwoExtra, practiceContainerTwoImg, practiceContainerTwoTitle,
          practiceRoot, rlCustom, tvCustomCount, tvCustomTitle);
    }
    // id is the value assigned just before the failing lookup, whichever of the thirteen steps
    // that was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
