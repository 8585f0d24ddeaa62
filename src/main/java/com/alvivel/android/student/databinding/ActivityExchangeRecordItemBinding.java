/*
 * Binds one exchange record entry, a ConstraintLayout root with a button, a divider view, two text
 * views and a Lottie animation view. bind resolves the five children in field order and builds the
 * binding, or throws naming the first missing id. Calling inflate with a parent and false gives a
 * root sized by that parent's layout params without attaching it.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExchangeRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button recordItemButton;

  @NonNull
  public final View recordItemDivider;

  @NonNull
  public final TextView recordItemExtra;

  /**
   * Typed as LottieAnimationView, which extends ImageView, so this slot can play Lottie animations
   * as well as show images.
   */
  @NonNull
  public final LottieAnimationView recordItemImg;

  @NonNull
  public final TextView recordItemTitle;

  /**
   * Private, so instances come only from bind, after all five lookups succeeded.
   */
  private ActivityExchangeRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button recordItemButton, @NonNull View recordItemDivider,
      @NonNull TextView recordItemExtra, @NonNull LottieAnimationView recordItemImg,
      @NonNull TextView recordItemTitle) {
    this.rootView = rootView;
    this.recordItemButton = recordItemButton;
    this.recordItemDivider = recordItemDivider;
    this.recordItemExtra = recordItemExtra;
    this.recordItemImg = recordItemImg;
    this.recordItemTitle = recordItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The view is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exchange_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeRecordItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    // The order is button, divider, extra, img, title. If only the divider is missing, the button
    // lookup succeeds and id is R.id.record_item_divider at the break.
    missingId: {
      id = R.id.record_item_button;
      Button recordItemButton = ViewBindings.findChildViewById(rootView, id);
      if (recordItemButton == null) {
        break missingId;
      }

      id = R.id.record_item_divider;
      View recordItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (recordItemDivider == null) {
        break missingId;
      }

      id = R.id.record_item_extra;
      TextView recordItemExtra = ViewBindings.findChildViewById(rootView, id);
      if (recordItemExtra == null) {
        break missingId;
      }

      id = R.id.record_item_img;
      LottieAnimationView recordItemImg = ViewBindings.findChildViewById(rootView, id);
      if (recordItemImg == null) {
        break missingId;
      }

      id = R.id.record_item_title;
      TextView recordItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all five children exist.
      return new ActivityExchangeRecordItemBinding((ConstraintLayout) rootView, recordItemButton,
          recordItemDivider, recordItemExtra, recordItemImg, recordItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the id, such as one ending in id/record_item_img.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
