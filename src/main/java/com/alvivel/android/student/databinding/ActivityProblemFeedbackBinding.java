/*
 * Wraps the views of the activity_problem_feedback layout in typed, final fields, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind finds nine descendants by id in a fixed order and then casts the root to
 * NestedScrollView. Instances come only from these static factories, and each field is set once in
 * the private constructor and never changes.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.Alo7TextBox;
import com.alvivel.android.student.view.TextItemView;

public final class ActivityProblemFeedbackBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. It is the view handed to bind, typed by the cast bind
   * performs rather than found by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextItemView itemTime;

  @NonNull
  public final RelativeLayout rlTimePicker;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final Alo7TextBox tbEdit;

  @NonNull
  public final TextView tvPicCount;

  @NonNull
  public final TextView tvQuestionDescribe;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only caller, and it calls this only after every view has been checked
   * as non-null.
   */
  private ActivityProblemFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSubmit, @NonNull EditText etPhone, @NonNull TextItemView itemTime,
      @NonNull RelativeLayout rlTimePicker, @NonNull RecyclerView rvPicture,
      @NonNull Alo7TextBox tbEdit, @NonNull TextView tvPicCount,
      @NonNull TextView tvQuestionDescribe, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPhone = etPhone;
    this.itemTime = itemTime;
    this.rlTimePicker = rlTimePicker;
    this.rvPicture = rvPicture;
    this.tbEdit = tbEdit;
    this.tvPicCount = tvPicCount;
    this.tvQuestionDescribe = tvQuestionDescribe;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout parameters from a container
   * and stays detached.
   */
  @NonNull
  public static ActivityProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to build matching layout parameters. Attaching is
   * done afterwards with addView, so parent must be non-null whenever attachToParent is true, or
   * addView fails with a NullPointerException.
   */
  @NonNull
  public static ActivityProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_problem_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so whichever check breaks out of the
   * labelled block leaves behind the id of the first absent view, and later views go unchecked.
   * When all nine are found, the root is cast, which throws ClassCastException if rootView is not
   * a NestedScrollView.
   */
  @NonNull
  public static ActivityProblemFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextItemView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.rl_time_picker;
      RelativeLayout rlTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (rlTimePicker == null) {
        break missingId;
      }

      id = R.id.rv_picture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
        break missingId;
      }

      id = R.id.tb_edit;
      Alo7TextBox tbEdit = ViewBindings.findChildViewById(rootView, id);
      if (tbEdit == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      TextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.tv_question_describe;
      TextView tvQuestionDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDescribe == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityProblemFeedbackBinding((NestedScrollView) rootView, btnSubmit, etPhone,
          itemTime, rlTimePicker, rvPicture, tbEdit, tvPicCount, tvQuestionDescribe, tvTime);
    }
    // getResourceName turns the integer id into its resource name for the message, so a missing
    // tv_time is reported as id/tv_time rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
