/*
 * Holds typed references to the dialog_asc_guide_lesson layout, whose root is a ConstraintLayout.
 * The inflate overloads create the layout detached, attach it on request, and call bind. bind
 * looks up three children and reuses the root itself as one of the fields. It builds the instance
 * only if every lookup succeeds, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAscGuideLessonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View; bind applies no cast to it.
   */
  public final View guideDialogBottomSpace;

  /**
   * The same object as the root: bind assigns rootView here without any lookup, so this field and
   * getRoot() always return one view.
   */
  public final ConstraintLayout guideDialogRoot;

  public final ImageView guideDialogTopImage;

  public final Button viewGuideLesson;

  private DialogAscGuideLessonBinding(ConstraintLayout rootView, View guideDialogBottomSpace,
      ConstraintLayout guideDialogRoot, ImageView guideDialogTopImage, Button viewGuideLesson) {
    this.rootView = rootView;
    this.guideDialogBottomSpace = guideDialogBottomSpace;
    this.guideDialogRoot = guideDialogRoot;
    this.guideDialogTopImage = guideDialogTopImage;
    this.viewGuideLesson = viewGuideLesson;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogAscGuideLessonBinding inflate(LayoutInflater inflater) {
    // A null parent and no attachment give a detached root.
    return inflate(inflater, null, false);
  }

  public static DialogAscGuideLessonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root is returned rather than parent. When attachToParent
    // is true, addView requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_asc_guide_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAscGuideLessonBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the missing view.
      id = R.id.guide_dialog_bottom_space;
      View guideDialogBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (guideDialogBottomSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. This happens
      // after the first lookup has succeeded and before the remaining two run.
      ConstraintLayout guideDialogRoot = (ConstraintLayout) rootView;

      id = R.id.guide_dialog_top_image;
      ImageView guideDialogTopImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guideDialogTopImage == null) {
        break missingId;
      }

      id = R.id.view_guide_lesson;
      Button viewGuideLesson = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLesson == null) {
        break missingId;
      }

      return new DialogAscGuideLessonBinding((ConstraintLayout) rootView, guideDialogBottomSpace,
          guideDialogRoot, guideDialogTopImage, viewGuideLesson);
    }
    // Example: if view_guide_lesson is absent, the first two lookups pass, id holds
    // R.id.view_guide_lesson, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
