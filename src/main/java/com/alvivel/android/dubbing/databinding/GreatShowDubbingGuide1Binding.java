/*
 * Wraps the first dubbing guide layout, whose FrameLayout root is itself the only bound view.
 * inflate builds the tree and passes it to bind. bind performs no child lookups: it rejects a null
 * root and reuses the root as maskImage.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;

public final class GreatShowDubbingGuide1Binding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout maskImage;

  public static GreatShowDubbingGuide1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GreatShowDubbingGuide1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.great_show_dubbing_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private GreatShowDubbingGuide1Binding(FrameLayout rootView,
      FrameLayout maskImage) {
    this.rootView = rootView;
    this.maskImage = maskImage;
  }

  public static GreatShowDubbingGuide1Binding bind(View rootView) {
    // With no child lookups, this check is the only guard against a null root. It throws before
    // the casts, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // maskImage and rootView refer to the same FrameLayout. A root of any other type fails here
    // with ClassCastException.
    FrameLayout maskImage = (FrameLayout) rootView;

    return new GreatShowDubbingGuide1Binding((FrameLayout) rootView, maskImage);
  }
}
