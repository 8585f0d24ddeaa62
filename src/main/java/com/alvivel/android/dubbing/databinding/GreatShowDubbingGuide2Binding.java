/*
 * Wraps the second dubbing guide layout, built like the first: a FrameLayout root that is also
 * exposed as maskImage. bind looks up no children, so its only failures are a null root or a root
 * that is not a FrameLayout.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;

public final class GreatShowDubbingGuide2Binding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout as rootView, because bind assigns the root to both fields.
   */
  public final FrameLayout maskImage;

  public static GreatShowDubbingGuide2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GreatShowDubbingGuide2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.great_show_dubbing_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private GreatShowDubbingGuide2Binding(FrameLayout rootView,
      FrameLayout maskImage) {
    this.rootView = rootView;
    this.maskImage = maskImage;
  }

  public static GreatShowDubbingGuide2Binding bind(View rootView) {
    // This is the only explicit check in bind, since no lookup exists to produce a missing-view
    // error. A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast reuses the root as maskImage. getRoot() and maskImage therefore always return one
    // object.
    FrameLayout maskImage = (FrameLayout) rootView;

    return new GreatShowDubbingGuide2Binding((FrameLayout) rootView, maskImage);
  }
}
