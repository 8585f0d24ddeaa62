/*
 * Binds the homework_reward_new_dialog layout to typed fields: a LinearLayout root containing
 * three ImageViews, a FrameLayout container and a TextView. The two inflate methods create the
 * tree and, when asked, add it to a parent. bind checks each of the five children in turn and
 * either throws with the name of the first missing id or returns a fully populated holder.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class HomeworkRewardNewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRewardGo;

  /**
   * A FrameLayout found below the root and separate from rootView. getRoot returns the outer
   * LinearLayout, not this.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final TextView textGoldNum;

  private HomeworkRewardNewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRewardGo, @NonNull FrameLayout dialogContainer,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivTopIcon,
      @NonNull TextView textGoldNum) {
    this.rootView = rootView;
    this.btnRewardGo = btnRewardGo;
    this.dialogContainer = dialogContainer;
    this.ivCloseDialog = ivCloseDialog;
    this.ivTopIcon = ivTopIcon;
    this.textGoldNum = textGoldNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkRewardNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkRewardNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root with the parent's layout params
    // without adding it. The add happens below only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.homework_reward_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkRewardNewDialogBinding bind(@NonNull View rootView) {
    // No view is kept if any lookup fails. The locals live inside the labelled block, and breaking
    // out discards them before the throw.
    int id;
    missingId: {
      id = R.id.btnRewardGo;
      ImageView btnRewardGo = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardGo == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_top_icon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.textGoldNum;
      TextView textGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (textGoldNum == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order. The cast requires a LinearLayout root.
      return new HomeworkRewardNewDialogBinding((LinearLayout) rootView, btnRewardGo,
          dialogContainer, ivCloseDialog, ivTopIcon, textGoldNum);
    }
    // The message ends with the full resource name of the id being looked up when the break
    // happened. For example, it names ivCloseDialog if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
