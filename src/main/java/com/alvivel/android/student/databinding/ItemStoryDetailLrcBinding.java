/*
 * Binds the item_story_detail_lrc layout, exposing its ConstraintLayout root twice, as the value
 * of getRoot and as lrcParentView, alongside an LrcView and three plain views. bind takes the root
 * directly for lrcParentView instead of searching for it. It then looks up the remaining four IDs
 * in order and throws on the first one that is missing.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.media.lrc.LrcView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStoryDetailLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes one reference for both.
   */
  @NonNull
  public final ConstraintLayout lrcParentView;

  @NonNull
  public final LrcView lrcView;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private ItemStoryDetailLrcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lrcParentView, @NonNull LrcView lrcView,
      @NonNull View view, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.lrcParentView = lrcParentView;
    this.lrcView = lrcView;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryDetailLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryDetailLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story_detail_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryDetailLrcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is also exposed as lrcParentView
      ConstraintLayout lrcParentView = (ConstraintLayout) rootView;

      // findChildViewById only searches below rootView, which is why the root cannot be located by
      // its own ID and is cast directly above. A root that is not a ConstraintLayout throws
      // ClassCastException before any lookup runs.
      id = R.id.lrcView;
      LrcView lrcView = (LrcView) ViewBindings.findChildViewById(rootView, id);
      if (lrcView == null) {
        break missingId;
      }

      // These three IDs are literal integers rather than R.id fields. They are checked the same
      // way, and on failure getResourceName still turns the number into a name for the message.
      id = 2131298495;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131298496;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131298497;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The same root reference fills both rootView and lrcParentView.
      return new ItemStoryDetailLrcBinding(lrcParentView, lrcParentView, lrcView, view, view2,
          view3);
    }
    // Reached only after a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
