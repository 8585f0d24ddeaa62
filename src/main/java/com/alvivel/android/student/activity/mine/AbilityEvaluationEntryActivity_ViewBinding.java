/*
 * Connects AbilityEvaluationEntryActivity to its views. The constructor finds each required view
 * by id inside source, stores it on the activity's fields, and attaches debouncing listeners that
 * call startEvaluation or viewEvaluationHistory. unbind reverses this, and it can run only once.
 */
package com.alvivel.android.student.activity.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class AbilityEvaluationEntryActivity_ViewBinding implements Unbinder {
  private AbilityEvaluationEntryActivity target;

  /**
   * Kept so that unbind can detach the listener; the activity itself holds no field for the click
   * target except the button.
   */
  private View startEvaluationView;

  private View viewHistoryView;

  public AbilityEvaluationEntryActivity_ViewBinding(final AbilityEvaluationEntryActivity target,
      View source) {
    this.target = target;

    target.viewHistoryViewGroup = Utils.findRequiredViewAsType(source, R.id.layout_view_evaluation_history, "field 'viewHistoryViewGroup'", ViewGroup.class);
    View view;
    // A single lookup serves both the button field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_start_evaluation, "field 'btnStartEvaluation' and method 'startEvaluation'");
    target.btnStartEvaluation = Utils.castView(view, R.id.btn_start_evaluation, "field 'btnStartEvaluation'", Button.class);
    startEvaluationView = view;
    // ButterKnife's debouncing listener drops extra taps that arrive while a click is being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEvaluation(p0);
      }
    });
    target.imageTestWords = Utils.findRequiredViewAsType(source, R.id.image_testwords, "field 'imageTestWords'", ImageView.class);
    // The history button gets a click handler only and no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_view_evaluation_history, "method 'viewEvaluationHistory'");
    viewHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewEvaluationHistory(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AbilityEvaluationEntryActivity target = this.target;
    // A second unbind throws because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHistoryViewGroup = null;
    target.btnStartEvaluation = null;
    target.imageTestWords = null;

    // Detaching the listeners drops their references to the activity.
    startEvaluationView.setOnClickListener(null);
    startEvaluationView = null;
    viewHistoryView.setOnClickListener(null);
    viewHistoryView = null;
  }

}
