/*
 * Wraps the splash screen layout so callers get typed references to its views instead of looking
 * each one up by ID. Either inflate overload builds the tree from R.layout.activity_splash and
 * hands it to bind. bind looks up each child by ID in a fixed order and passes all of them to the
 * private constructor. All references are final and set once, so a binding always reflects the
 * tree it was bound to, and wrapping a different tree needs another call to bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSplash;

  @NonNull
  public final Group organizationActivityGroup;

  @NonNull
  public final ImageView organizationAd;

  @NonNull
  public final ImageView organizationLogo;

  @NonNull
  public final TextView timeView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSplash, @NonNull Group organizationActivityGroup,
      @NonNull ImageView organizationAd, @NonNull ImageView organizationLogo,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.clSplash = clSplash;
    this.organizationActivityGroup = organizationActivityGroup;
    this.organizationAd = organizationAd;
    this.organizationLogo = organizationLogo;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the returned root has no parent layout params and
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and any attaching is done by hand below. This
    // means bind receives the inflated root rather than the parent. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as clSplash, so it is cast rather than looked up and can never be
      // reported missing. A root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout clSplash = (ConstraintLayout) rootView;

      // id is reassigned before each lookup, so after a break it still holds the failing ID. For
      // example, if organization_ad is absent, the error names that ID and the two later lookups
      // never run.
      id = R.id.organization_activity_group;
      Group organizationActivityGroup = ViewBindings.findChildViewById(rootView, id);
      if (organizationActivityGroup == null) {
        break missingId;
      }

      id = R.id.organization_ad;
      ImageView organizationAd = ViewBindings.findChildViewById(rootView, id);
      if (organizationAd == null) {
        break missingId;
      }

      id = R.id.organization_logo;
      ImageView organizationLogo = ViewBindings.findChildViewById(rootView, id);
      if (organizationLogo == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, clSplash,
          organizationActivityGroup, organizationAd, organizationLogo, timeView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
