/*
 * Wraps the dialog_custom_task_loading layout so callers reach its progress bar, text and two
 * spacer views through typed fields instead of repeated id lookups. Both inflate overloads build
 * the tree and pass it to bind. bind can also take a tree that was inflated elsewhere. bind
 * resolves every child once, and the final fields never change afterwards, so getRoot and the
 * public fields always point into the same tree.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class DialogCustomTaskLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadingBottomSpace;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final View loadingTopSpace;

  private DialogCustomTaskLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadingBottomSpace, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView loadingText, @NonNull View loadingTopSpace) {
    this.rootView = rootView;
    this.loadingBottomSpace = loadingBottomSpace;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingText = loadingText;
    this.loadingTopSpace = loadingTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTaskLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTaskLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is
    // passed only so the root gets layout params that suit it, and the attaching happens by hand
    // below. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_custom_task_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTaskLoadingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Children are looked up in field order. The first one not found breaks out of this block with
    // id still holding its value, so the exception names only that first missing view even if
    // later ones are also absent.
    missingId: {
      id = R.id.loading_bottom_space;
      View loadingBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (loadingBottomSpace == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_top_space;
      View loadingTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (loadingTopSpace == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all four children were found.
      return new DialogCustomTaskLoadingBinding((ConstraintLayout) rootView, loadingBottomSpace,
          loadingProgressBar, loadingText, loadingTopSpace);
    }
    // Only reached through a break. getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
