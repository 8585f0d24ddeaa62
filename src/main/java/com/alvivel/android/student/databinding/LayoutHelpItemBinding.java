/*
 * Binds a help item whose ConstraintLayout root holds an icon and a label. inflate makes the root
 * detached, attaches it only when asked and hands it to bind. bind resolves the two children by ID
 * and throws naming the first one not found.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class LayoutHelpItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvHelp;

  private LayoutHelpItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHelp, @NonNull ImageView ivHelp, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.clHelp = clHelp;
    this.ivHelp = ivHelp;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_help_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clHelp is the root itself, so it is taken by cast before any lookup. If the view is not a
      // ConstraintLayout, this cast is what fails, not a null check.
      ConstraintLayout clHelp = (ConstraintLayout) rootView;

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, R.id.iv_help);
      if (ivHelp == null) {
        break missingId;
      }

      // Example: if iv_help is present but tv_help is not, id is R.id.tv_help at the break and the
      // message names tv_help.
      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, R.id.tv_help);
      if (tvHelp == null) {
        break missingId;
      }

      return new LayoutHelpItemBinding((ConstraintLayout) rootView, clHelp, ivHelp, tvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
