/*
 * Holds typed references to the views of the item_exam layout, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated view straight to bind. bind checks that
 * every required child ID is present and casts each match to its declared type. Only then does it
 * build the immutable holder, and the first missing ID aborts with an exception naming it. getRoot
 * returns the LinearLayout at the top of the layout.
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

import com.alvivel.android.library.view.CountdownView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemExamBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnExam;

  @NonNull
  public final CountdownView countDown;

  @NonNull
  public final RelativeLayout examState;

  @NonNull
  public final ImageView ivExam;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvExamScore;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final View viewLine;

  private ItemExamBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExam,
      @NonNull CountdownView countDown, @NonNull RelativeLayout examState,
      @NonNull ImageView ivExam, @NonNull TextView tvExamName, @NonNull TextView tvExamScore,
      @NonNull TextView tvExamTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnExam = btnExam;
    this.countDown = countDown;
    this.examState = examState;
    this.ivExam = ivExam;
    this.tvExamName = tvExamName;
    this.tvExamScore = tvExamScore;
    this.tvExamTime = tvExamTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not turned into layout params
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the item root; inflating with attach set to true would return parent instead. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a lookup returns null and breaks out
    // of this labeled block, id still names the first missing view, and the later views are not
    // searched at all.
    missingId: {
      id = R.id.btnExam;
      TextView btnExam = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExam == null) {
        break missingId;
      }

      id = R.id.countDown;
      CountdownView countDown = (CountdownView) ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.exam_state;
      RelativeLayout examState = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (examState == null) {
        break missingId;
      }

      id = R.id.iv_exam;
      ImageView ivExam = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExam == null) {
        break missingId;
      }

      id = R.id.tv_exam_name;
      TextView tvExamName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tv_exam_score;
      TextView tvExamScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExamScore == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires rootView to be a
      // LinearLayout, otherwise a ClassCastException is thrown here.
      return new ItemExamBinding((LinearLayout) rootView, btnExam, countDown, examState, ivExam,
          tvExamName, tvExamScore, tvExamTime, viewLine);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message. For example, a missing countDown view produces a message ending in its id/countDown
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
