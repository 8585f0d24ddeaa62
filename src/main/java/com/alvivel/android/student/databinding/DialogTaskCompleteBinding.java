/*
 * Wraps the dialog_task_complete layout, a RelativeLayout whose one required child is a
 * TaskCompleteView. Callers either inflate through one of the inflate overloads or bind an
 * existing tree. In both cases bind confirms the child exists before any binding object is
 * created.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvivel.android.student.R;
import com.alvivel.android.student.studyplan.view.TaskCompleteView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTaskCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TaskCompleteView taskCompleteView;

  private DialogTaskCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TaskCompleteView taskCompleteView) {
    this.rootView = rootView;
    this.taskCompleteView = taskCompleteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only shapes the root's layout params, and the addView
    // below attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_task_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskCompleteBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // With only one lookup, reaching the code after this block always means task_complete_view was
    // not found.
    missingId: {
      id = R.id.task_complete_view;
      TaskCompleteView taskCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (taskCompleteView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new DialogTaskCompleteBinding((RelativeLayout) rootView, taskCompleteView);
    }
    // The resource name of the missing id goes into the message, and the failure is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
