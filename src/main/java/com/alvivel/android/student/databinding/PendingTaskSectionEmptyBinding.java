/*
 * Binds the empty-state section shown when there are no pending tasks: a FrameLayout root with an
 * image, a title and a subtitle. Both inflate overloads inflate detached, optionally attach and
 * call bind. bind finds the three children, then casts the root and stores it under a second field
 * as well. A missing child aborts with an exception naming its id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class PendingTaskSectionEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView noTaskImg;

  @NonNull
  public final TextView noTaskSubtitle;

  @NonNull
  public final TextView noTaskTitle;

  /**
   * Same object as rootView; the root's id gives this field its name, and it is obtained by a
   * cast, not by a search.
   */
  @NonNull
  public final FrameLayout pendingAskSectionEmptyRoot;

  private PendingTaskSectionEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView noTaskImg, @NonNull TextView noTaskSubtitle,
      @NonNull TextView noTaskTitle, @NonNull FrameLayout pendingAskSectionEmptyRoot) {
    this.rootView = rootView;
    this.noTaskImg = noTaskImg;
    this.noTaskSubtitle = noTaskSubtitle;
    this.noTaskTitle = noTaskTitle;
    this.pendingAskSectionEmptyRoot = pendingAskSectionEmptyRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingTaskSectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingTaskSectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the returned view is the section root; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.pending_task_section_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingTaskSectionEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run image, subtitle, title; id is set before each so a break names the first absent
    // one, e.g. no_task_subtitle when the image exists.
    missingId: {
      id = R.id.no_task_img;
      ImageView noTaskImg = ViewBindings.findChildViewById(rootView, id);
      if (noTaskImg == null) {
        break missingId;
      }

      id = R.id.no_task_subtitle;
      TextView noTaskSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noTaskSubtitle == null) {
        break missingId;
      }

      id = R.id.no_task_title;
      TextView noTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (noTaskTitle == null) {
        break missingId;
      }

      // Cast only after all three children were found, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view message.
      FrameLayout pendingAskSectionEmptyRoot = (FrameLayout) rootView;

      return new PendingTaskSectionEmptyBinding((FrameLayout) rootView, noTaskImg, noTaskSubtitle,
          noTaskTitle, pendingAskSectionEmptyRoot);
    }
    // Converts the failing id to its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
