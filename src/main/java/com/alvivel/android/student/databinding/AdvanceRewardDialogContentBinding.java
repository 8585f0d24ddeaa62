/*
 * Turns the advance_reward_dialog_content layout into an object holding typed references to its
 * LinearLayout root and four required children: two TextViews, a LinearLayout and a Space. Both
 * inflate methods build the view tree and pass its root to bind, which can also be called directly
 * on a tree inflated elsewhere. Bind looks up each child once, in a fixed order. It either returns
 * a fully populated instance or throws, so every field of a constructed object is set and, being
 * final, never changes.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdvanceRewardDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentAnswers;

  @NonNull
  public final LinearLayout contentAnswersContainer;

  @NonNull
  public final TextView contentCoin;

  @NonNull
  public final Space contentSpace;

  private AdvanceRewardDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentAnswers, @NonNull LinearLayout contentAnswersContainer,
      @NonNull TextView contentCoin, @NonNull Space contentSpace) {
    this.rootView = rootView;
    this.contentAnswers = contentAnswers;
    this.contentAnswersContainer = contentAnswersContainer;
    this.contentCoin = contentCoin;
    this.contentSpace = contentSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceRewardDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params while the root is inflated. The
    // root's own layout_ attributes are therefore dropped, and the result is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceRewardDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout params and the attach is
    // done below through addView. If attachToParent is true, parent must be non-null, or the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.advance_reward_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceRewardDialogContentBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup, so a break from this block leaves it holding the id
    // that failed. For example, if only content_coin is absent, the first two lookups succeed and
    // the message names content_coin.
    missingId: {
      id = R.id.content_answers;
      TextView contentAnswers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentAnswers == null) {
        break missingId;
      }

      id = R.id.content_answers_container;
      LinearLayout contentAnswersContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentAnswersContainer == null) {
        break missingId;
      }

      id = R.id.content_coin;
      TextView contentCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentCoin == null) {
        break missingId;
      }

      id = R.id.content_space;
      Space contentSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (contentSpace == null) {
        break missingId;
      }

      // The root is cast only after all four children were found; a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new AdvanceRewardDialogContentBinding((LinearLayout) rootView, contentAnswers,
          contentAnswersContainer, contentCoin, contentSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
