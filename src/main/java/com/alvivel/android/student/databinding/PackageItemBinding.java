/*
 * Binds one package item: a FrameLayout root with an icon, a name TextView, a ProgressBar for
 * learning progress and a RatingBar for correctness. The inflate overloads inflate detached,
 * attach on request and pass the root to bind. bind resolves the four children in order and
 * returns an immutable holder. A child that cannot be found aborts with an exception naming its
 * id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class PackageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed ProgressBar; a view of another type under learning_progress fails its cast in bind.
   */
  @NonNull
  public final ProgressBar learningProgress;

  /**
   * Typed RatingBar for the same reason; callers can set its rating directly.
   */
  @NonNull
  public final RatingBar packageCorrectRating;

  @NonNull
  public final ImageView packageIcon;

  @NonNull
  public final TextView packageName;

  private PackageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar learningProgress, @NonNull RatingBar packageCorrectRating,
      @NonNull ImageView packageIcon, @NonNull TextView packageName) {
    this.rootView = rootView;
    this.learningProgress = learningProgress;
    this.packageCorrectRating = packageCorrectRating;
    this.packageIcon = packageIcon;
    this.packageName = packageName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done separately so the returned root is the
    // item, not parent.
    View root = inflater.inflate(R.layout.package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup so a break reports the view that was searched last, e.g.
    // package_icon when progress and rating exist.
    missingId: {
      id = R.id.learning_progress;
      ProgressBar learningProgress = ViewBindings.findChildViewById(rootView, id);
      if (learningProgress == null) {
        break missingId;
      }

      id = R.id.package_correct_rating;
      RatingBar packageCorrectRating = ViewBindings.findChildViewById(rootView, id);
      if (packageCorrectRating == null) {
        break missingId;
      }

      id = R.id.package_icon;
      ImageView packageIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageIcon == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children were found; a different root type
      // throws ClassCastException.
      return new PackageItemBinding((FrameLayout) rootView, learningProgress,
          packageCorrectRating, packageIcon, packageName);
    }
    // Turns the failing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
