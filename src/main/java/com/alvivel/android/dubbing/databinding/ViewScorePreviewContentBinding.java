/*
 * Holds the root LinearLayout of the view_score_preview_content layout with its score and title
 * text views and its two buttons. Both inflate paths end in bind, which finds each child by id in
 * a fixed order and throws at the first one that is absent. Only bind calls the private
 * constructor, so a built holder has every field set.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewScorePreviewContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentScore;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final Button dubbingAgain;

  @NonNull
  public final Button dubbingSubmit;

  @NonNull
  public static ViewScorePreviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScorePreviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build the root's layout params and
    // leaves attaching to attachToParent; a true attachToParent needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.view_score_preview_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ViewScorePreviewContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentScore, @NonNull TextView contentTitle, @NonNull Button dubbingAgain,
      @NonNull Button dubbingSubmit) {
    this.rootView = rootView;
    this.contentScore = contentScore;
    this.contentTitle = contentTitle;
    this.dubbingAgain = dubbingAgain;
    this.dubbingSubmit = dubbingSubmit;
  }

  @NonNull
  public static ViewScorePreviewContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run content_score, content_title, dubbing_again, dubbing_submit, so when several
    // views are absent the first one in that order is reported.
    missingId: {
      id = R.id.content_score;
      TextView contentScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentScore == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.dubbing_again;
      Button dubbingAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dubbingAgain == null) {
        break missingId;
      }

      id = R.id.dubbing_submit;
      Button dubbingSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dubbingSubmit == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ViewScorePreviewContentBinding((LinearLayout) rootView, contentScore,
          contentTitle, dubbingAgain, dubbingSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
