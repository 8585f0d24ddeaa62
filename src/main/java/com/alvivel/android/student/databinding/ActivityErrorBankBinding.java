/*
 * Binds the error bank screen, a FrameLayout root with ten required children. They are four views
 * for an AI exercise entry, a default page, a drop-down menu button, a recycler view, a bar layout
 * and two text views. inflate produces the root, and bind resolves all ten in one pass, in field
 * order. A binding is built only when every child exists; otherwise bind throws naming the first
 * id it could not find, so no partly filled instance is ever returned.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityErrorBankBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout. All the other fields are views found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aiExerciseInfo;

  @NonNull
  public final LinearLayout aiExerciseLayout;

  @NonNull
  public final FrameLayout aiExerciseTitle;

  @NonNull
  public final TextView aiExerciseView;

  @NonNull
  public final DefaultPage defaultPage;

  @NonNull
  public final DropDownButton errorBankMenuView;

  @NonNull
  public final RecyclerView errorBankRecyclerview;

  @NonNull
  public final FrameLayout layoutBar;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final TextView totalCountView;

  /**
   * Only bind calls this, with values already checked non-null, so each field is set once and
   * stays non-null.
   */
  private ActivityErrorBankBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView aiExerciseInfo, @NonNull LinearLayout aiExerciseLayout,
      @NonNull FrameLayout aiExerciseTitle, @NonNull TextView aiExerciseView,
      @NonNull DefaultPage defaultPage, @NonNull DropDownButton errorBankMenuView,
      @NonNull RecyclerView errorBankRecyclerview, @NonNull FrameLayout layoutBar,
      @NonNull TextView rankTitle, @NonNull TextView totalCountView) {
    this.rootView = rootView;
    this.aiExerciseInfo = aiExerciseInfo;
    this.aiExerciseLayout = aiExerciseLayout;
    this.aiExerciseTitle = aiExerciseTitle;
    this.aiExerciseView = aiExerciseView;
    this.defaultPage = defaultPage;
    this.errorBankMenuView = errorBankMenuView;
    this.errorBankRecyclerview = errorBankRecyclerview;
    this.layoutBar = layoutBar;
    this.rankTitle = rankTitle;
    this.totalCountView = totalCountView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding manually keeps the parent's layout params while leaving
    // attachment to the flag. A null parent with the flag true throws at addView.
    View root = inflater.inflate(R.layout.activity_error_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    // Ten lookups run in order from ai_exercise_info to total_count_view. If default_page and
    // rank_title are both missing, the first four lookups succeed and the break happens at
    // default_page. rank_title is never checked.
    missingId: {
      id = R.id.ai_exercise_info;
      ImageView aiExerciseInfo = ViewBindings.findChildViewById(rootView, id);
      if (aiExerciseInfo == null) {
        break missingId;
      }

      id = R.id.ai_exercise_layout;
      LinearLayout aiExerciseLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiExerciseLayout == null) {
        break missingId;
      }

      id = R.id.ai_exercise_title;
      FrameLayout aiExerciseTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiExerciseTitle == null) {
        break missingId;
      }

      id = R.id.ai_exercise_view;
      TextView aiExerciseView = ViewBindings.findChildViewById(rootView, id);
      if (aiExerciseView == null) {
        break missingId;
      }

      id = R.id.default_page;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.error_bank_menu_view;
      DropDownButton errorBankMenuView = ViewBindings.findChildViewById(rootView, id);
      if (errorBankMenuView == null) {
        break missingId;
      }

      id = R.id.error_bank_recyclerview;
      RecyclerView errorBankRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (errorBankRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      FrameLayout layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.total_count_view;
      TextView totalCountView = ViewBindings.findChildViewById(rootView, id);
      if (totalCountView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root view is not a FrameLayout.
      return new ActivityErrorBankBinding((FrameLayout) rootView, aiExerciseInfo, aiExerciseLayout,
          aiExerciseTitle, aiExerciseView, defaultPage, errorBankMenuView, errorBankRecyclerview,
          layoutBar, rankTitle, totalCountView);
    }
    // id still holds the failing lookup, so getResourceName turns it into a full
    // package:type/entry name, such as one ending in id/default_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
