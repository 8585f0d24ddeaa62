/*
 * Binds the fragment_parent_gestures layout, whose root FrameLayout is also exposed as flGestures,
 * together with a guide TextView. inflate passes the inflated root to bind. bind casts the root
 * for flGestures, looks up only tv_parent_guide, and builds the binding through the private
 * constructor.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentParentGesturesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root and as getRoot's result; it is never searched for by id.
   */
  @NonNull
  public final FrameLayout flGestures;

  @NonNull
  public final TextView tvParentGuide;

  private FragmentParentGesturesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGestures, @NonNull TextView tvParentGuide) {
    this.rootView = rootView;
    this.flGestures = flGestures;
    this.tvParentGuide = tvParentGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentGesturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentGesturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_parent_gestures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentGesturesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The root is taken as flGestures directly, and the only lookup is tv_parent_guide, so that
      // is the only id the exception can report. A root that is not a FrameLayout throws
      // ClassCastException here instead.
      FrameLayout flGestures = (FrameLayout) rootView;

      id = R.id.tv_parent_guide;
      TextView tvParentGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvParentGuide == null) {
        break missingId;
      }

      return new FragmentParentGesturesBinding((FrameLayout) rootView, flGestures, tvParentGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
