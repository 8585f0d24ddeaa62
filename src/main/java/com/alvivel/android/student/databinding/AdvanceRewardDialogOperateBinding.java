/*
 * Wraps the advance_reward_dialog_operate layout, a ConstraintLayout root with one required
 * ImageView, share_img. The inflate methods create the tree and delegate to bind, and bind either
 * returns the binding or throws a NullPointerException naming share_img.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdvanceRewardDialogOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareImg;

  private AdvanceRewardDialogOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareImg) {
    this.rootView = rootView;
    this.shareImg = shareImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceRewardDialogOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceRewardDialogOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. With attachToParent true, parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.advance_reward_dialog_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceRewardDialogOperateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_img;
      ImageView shareImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      // Reached only when share_img was found. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new AdvanceRewardDialogOperateBinding((ConstraintLayout) rootView, shareImg);
    }
    // id can only be share_img at this point, the sole lookup in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
