/*
 * Binds the study panel layout: a ConstraintLayout root with title, "more" text, a ViewSwitcher, a
 * LinearLayout content group and three statistic TextViews. Both inflate overloads build the tree
 * and delegate to bind. bind locates each required child once and stores it in a final field, and
 * it also works on a tree inflated elsewhere. The binding exposes these views for reading and
 * never touches the tree afterwards.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class MineFragmentStudyPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, reached by casting rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout mineFragmentStudyPanel;

  @NonNull
  public final TextView studyAnswers;

  /**
   * Found as a direct lookup like the other fields, so it holds a LinearLayout whatever its
   * relation to the switcher in the layout.
   */
  @NonNull
  public final LinearLayout studyContentGroup;

  @NonNull
  public final TextView studyCorrectRate;

  @NonNull
  public final TextView studyDuration;

  @NonNull
  public final TextView studyPanelMore;

  /**
   * Typed as ViewSwitcher; if the view with this id is another type, the generic findChildViewById
   * result fails its cast at the assignment in bind.
   */
  @NonNull
  public final ViewSwitcher studyPanelSwitcher;

  @NonNull
  public final TextView studyPanelTitle;

  private MineFragmentStudyPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mineFragmentStudyPanel, @NonNull TextView studyAnswers,
      @NonNull LinearLayout studyContentGroup, @NonNull TextView studyCorrectRate,
      @NonNull TextView studyDuration, @NonNull TextView studyPanelMore,
      @NonNull ViewSwitcher studyPanelSwitcher, @NonNull TextView studyPanelTitle) {
    this.rootView = rootView;
    this.mineFragmentStudyPanel = mineFragmentStudyPanel;
    this.studyAnswers = studyAnswers;
    this.studyContentGroup = studyContentGroup;
    this.studyCorrectRate = studyCorrectRate;
    this.studyDuration = studyDuration;
    this.studyPanelMore = studyPanelMore;
    this.studyPanelSwitcher = studyPanelSwitcher;
    this.studyPanelTitle = studyPanelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentStudyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentStudyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The panel is inflated detached and then added only when attachToParent is true, which keeps
    // the return value the panel root; a null parent with true would fail at addView.
    View root = inflater.inflate(R.layout.mine_fragment_study_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentStudyPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every child exists.
      ConstraintLayout mineFragmentStudyPanel = (ConstraintLayout) rootView;

      // Seven lookups follow in fixed order; id is overwritten before each one so that on a break
      // it still names the view just searched for, e.g. study_duration if the first three were
      // found.
      id = R.id.study_answers;
      TextView studyAnswers = ViewBindings.findChildViewById(rootView, id);
      if (studyAnswers == null) {
        break missingId;
      }

      id = R.id.study_content_group;
      LinearLayout studyContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (studyContentGroup == null) {
        break missingId;
      }

      id = R.id.study_correct_rate;
      TextView studyCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (studyCorrectRate == null) {
        break missingId;
      }

      id = R.id.study_duration;
      TextView studyDuration = ViewBindings.findChildViewById(rootView, id);
      if (studyDuration == null) {
        break missingId;
      }

      id = R.id.study_panel_more;
      TextView studyPanelMore = ViewBindings.findChildViewById(rootView, id);
      if (studyPanelMore == null) {
        break missingId;
      }

      id = R.id.study_panel_switcher;
      ViewSwitcher studyPanelSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (studyPanelSwitcher == null) {
        break missingId;
      }

      id = R.id.study_panel_title;
      TextView studyPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyPanelTitle == null) {
        break missingId;
      }

      return new MineFragmentStudyPanelBinding((ConstraintLayout) rootView,
          mineFragmentStudyPanel, studyAnswers, studyContentGroup, studyCorrectRate, studyDuration, studyPanelMore, studyPanelSwitcher,
          studyPanelTitle);
    }
    // getResourceName maps the int id to its full resource name, so the NullPointerException tells
    // which of the seven views the inflated layout did not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
