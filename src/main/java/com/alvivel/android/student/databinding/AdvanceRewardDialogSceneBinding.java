/*
 * Wraps the advance_reward_dialog_scene layout: a FrameLayout root holding two required
 * LottieAnimationViews, dialog_animal_bg and dialog_animal_moment. Inflation and binding follow
 * one path, inflate then bind. Bind checks the background view before the moment view, so when
 * both are absent the error names dialog_animal_bg. A constructed instance always holds both
 * animation views.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdvanceRewardDialogSceneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView dialogAnimalBg;

  @NonNull
  public final LottieAnimationView dialogAnimalMoment;

  private AdvanceRewardDialogSceneBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView dialogAnimalBg,
      @NonNull LottieAnimationView dialogAnimalMoment) {
    this.rootView = rootView;
    this.dialogAnimalBg = dialogAnimalBg;
    this.dialogAnimalMoment = dialogAnimalMoment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceRewardDialogSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceRewardDialogSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The actual attach is the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.advance_reward_dialog_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceRewardDialogSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_animal_bg;
      // The cast demands a LottieAnimationView; a plain view registered under this id throws
      // ClassCastException instead of reaching the null check.
      LottieAnimationView dialogAnimalBg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (dialogAnimalBg == null) {
        break missingId;
      }

      // Reached only when dialog_animal_bg exists. Overwriting id here makes the error message
      // name dialog_animal_moment if this second lookup fails.
      id = R.id.dialog_animal_moment;
      LottieAnimationView dialogAnimalMoment = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (dialogAnimalMoment == null) {
        break missingId;
      }

      // The two Lottie views are passed in lookup order, which must match the constructor's
      // parameter order, since both have the same type and a swap would still compile.
      return new AdvanceRewardDialogSceneBinding((FrameLayout) rootView, dialogAnimalBg,
          dialogAnimalMoment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
