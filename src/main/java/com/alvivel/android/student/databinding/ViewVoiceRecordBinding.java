/*
 * Binds the view_voice_record layout: a ConstraintLayout root with two LottieAnimationView
 * children, an ImageButton, a FrameLayout and three TextViews. inflate creates the tree and always
 * ends in bind, which resolves all seven children by id in a fixed order, stops at the first one
 * absent and otherwise builds the holder. Every field is final and non-null, so code holding a
 * binding can use any child without null checks.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;

public final class ViewVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieLeft;

  @NonNull
  public final LottieAnimationView lottieRight;

  @NonNull
  public final ImageButton recordBtn;

  /**
   * Typed as FrameLayout, so the view carrying record_close must be a FrameLayout or a subclass;
   * any other class there makes bind fail with ClassCastException at the assignment.
   */
  @NonNull
  public final FrameLayout recordClose;

  @NonNull
  public final TextView recordLengthTime;

  @NonNull
  public final TextView recordTips;

  @NonNull
  public final TextView recordTitle;

  private ViewVoiceRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieLeft, @NonNull LottieAnimationView lottieRight,
      @NonNull ImageButton recordBtn, @NonNull FrameLayout recordClose,
      @NonNull TextView recordLengthTime, @NonNull TextView recordTips,
      @NonNull TextView recordTitle) {
    this.rootView = rootView;
    this.lottieLeft = lottieLeft;
    this.lottieRight = lottieRight;
    this.recordBtn = recordBtn;
    this.recordClose = recordClose;
    this.recordLengthTime = recordLengthTime;
    this.recordTips = recordTips;
    this.recordTitle = recordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root; a true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceRecordBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Seven lookups run from lottie_left to record_title in the order below; if record_btn and
    // record_tips are both absent, id is left at R.id.record_btn and the message names only that
    // one.
    missingId: {
      id = R.id.lottie_left;
      LottieAnimationView lottieLeft = ViewBindings.findChildViewById(rootView, id);
      if (lottieLeft == null) {
        break missingId;
      }

      id = R.id.lottie_right;
      LottieAnimationView lottieRight = ViewBindings.findChildViewById(rootView, id);
      if (lottieRight == null) {
        break missingId;
      }

      id = R.id.record_btn;
      ImageButton recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.record_close;
      // A wrong view class under this id is not caught by the null check; the unchecked result
      // cast throws ClassCastException here instead.
      FrameLayout recordClose = ViewBindings.findChildViewById(rootView, id);
      if (recordClose == null) {
        break missingId;
      }

      id = R.id.record_length_time;
      TextView recordLengthTime = ViewBindings.findChildViewById(rootView, id);
      if (recordLengthTime == null) {
        break missingId;
      }

      id = R.id.record_tips;
      TextView recordTips = ViewBindings.findChildViewById(rootView, id);
      if (recordTips == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup succeeds, so a root of another type
      // fails with ClassCastException rather than a missing-id error.
      return new ViewVoiceRecordBinding((ConstraintLayout) rootView, lottieLeft, lottieRight,
          recordBtn, recordClose, recordLengthTime, recordTips, recordTitle);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
