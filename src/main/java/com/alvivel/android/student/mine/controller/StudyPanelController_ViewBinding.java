/*
 * Binds the StudyPanelController's fields to the panel's views, finding each by id under the
 * source view and failing with the field name when one is missing or has the wrong type. No click
 * listeners are set here, since the controller attaches its own in each state. unbind clears every
 * field once; a second call throws IllegalStateException.
 */
package com.alvivel.android.student.mine.controller;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class StudyPanelController_ViewBinding implements Unbinder {
  private StudyPanelController target;

  @UiThread
  public StudyPanelController_ViewBinding(
      StudyPanelController target, View source) {
    // The controller passes the panel view itself as source, and View.findViewById matches a
    // view's own id, so mineFragmentStudyPanel resolves to that source view.
    this.target = target;
     // Find required view by id
    target.mineFragmentStudyPanel =
        (android.view.View)
            Utils.findRequiredView(source, R.id.mine_fragment_study_panel, "field 'mineFragmentStudyPanel'");
    target.studyPanelTitle =
        Utils.findRequiredViewAsType(source, R.id.study_panel_title, "field 'studyPanelTitle'", TextView.class);
    target.studyPanelMore =
        Utils.findRequiredViewAsType(source, R.id.study_panel_more, "field 'studyPanelMore'", TextView.class);
    target.switcher =
        Utils.findRequiredViewAsType(source, R.id.study_panel_switcher, "field 'switcher'", ViewSwitcher.class);
    target.studyDuration =
        Utils.findRequiredViewAsType(source, R.id.study_duration, "field 'studyDuration'", TextView.class);
    target.studyAnswers =
        Utils.findRequiredViewAsType(source, R.id.study_answers, "field 'studyAnswers'", TextView.class);
    target.studyCorrectRate =
        Utils.findRequiredViewAsType(source, R.id.study_correct_rate, "field 'studyCorrectRate'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyPanelController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mineFragmentStudyPanel = null;
    target.studyPanelTitle = null;
    target.studyPanelMore = null;
    target.switcher = null;
    target.studyDuration = null;
    target.studyAnswers = null;
    target.studyCorrectRate = null;
  }
}
