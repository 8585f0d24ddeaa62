/*
 * Binds the error_bank_group_header layout, a LinearLayout with a book cover, book name, exercise
 * count, completion state text, an expand arrow, a content container and a spacer view. inflate
 * builds the tree detached and passes it to bind. bind resolves seven children by id and reuses
 * the root itself for the eighth field. Any missing child stops construction with an exception
 * naming it, so a returned binding has every field set.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ErrorBankGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeState;

  @NonNull
  public final ImageView errBookCover;

  @NonNull
  public final TextView errBookName;

  @NonNull
  public final TextView errExerciseCount;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final LinearLayout groupContentContainer;

  @NonNull
  public final View groupEmptySpace;

  /**
   * Holds the same object as the root view, not a separate child. It is assigned in bind from the
   * root instead of being looked up by id.
   */
  @NonNull
  public final LinearLayout unitErrorBankContainer;

  private ErrorBankGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeState, @NonNull ImageView errBookCover,
      @NonNull TextView errBookName, @NonNull TextView errExerciseCount,
      @NonNull ImageView expandArrow, @NonNull LinearLayout groupContentContainer,
      @NonNull View groupEmptySpace, @NonNull LinearLayout unitErrorBankContainer) {
    this.rootView = rootView;
    this.completeState = completeState;
    this.errBookCover = errBookCover;
    this.errBookName = errBookName;
    this.errExerciseCount = errExerciseCount;
    this.expandArrow = expandArrow;
    this.groupContentContainer = groupContentContainer;
    this.groupEmptySpace = groupEmptySpace;
    this.unitErrorBankContainer = unitErrorBankContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBankGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBankGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. parent only provides layout params, and addView below
    // attaches it when requested, which fails if parent is null.
    View root = inflater.inflate(R.layout.error_bank_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBankGroupHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Seven lookups run in field order from complete_state to group_empty_space. The first miss
    // breaks out with id still set to it, so with both expand_arrow and group_content_container
    // missing, only expand_arrow is reported.
    missingId: {
      id = R.id.complete_state;
      TextView completeState = ViewBindings.findChildViewById(rootView, id);
      if (completeState == null) {
        break missingId;
      }

      id = R.id.err_book_cover;
      ImageView errBookCover = ViewBindings.findChildViewById(rootView, id);
      if (errBookCover == null) {
        break missingId;
      }

      id = R.id.err_book_name;
      TextView errBookName = ViewBindings.findChildViewById(rootView, id);
      if (errBookName == null) {
        break missingId;
      }

      id = R.id.err_exercise_count;
      TextView errExerciseCount = ViewBindings.findChildViewById(rootView, id);
      if (errExerciseCount == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.group_content_container;
      LinearLayout groupContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContentContainer == null) {
        break missingId;
      }

      id = R.id.group_empty_space;
      View groupEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptySpace == null) {
        break missingId;
      }

      // No lookup is done for this field: the root view itself is used, so this step cannot fail
      // and does not change id. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout unitErrorBankContainer = (LinearLayout) rootView;

      // rootView and unitErrorBankContainer are passed as the same LinearLayout, so getRoot() and
      // unitErrorBankContainer always return one object.
      return new ErrorBankGroupHeaderBinding((LinearLayout) rootView, completeState, errBookCover,
          errBookName, errExerciseCount, expandArrow, groupContentContainer, groupEmptySpace,
          unitErrorBankContainer);
    }
    // Reached only through a break from the block above. The failed id is converted to its
    // resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
