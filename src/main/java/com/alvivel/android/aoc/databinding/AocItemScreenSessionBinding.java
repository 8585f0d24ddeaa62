/*
 * Binds one screen session item layout, which holds a background image, a class-over count text, a
 * reminder label and a card that contains rendered video. inflate builds the tree from
 * aoc_item_screen_session and passes its root to bind. bind checks the four views in a fixed order
 * and throws on the first one missing. Each successful call wraps a fresh tree, so every item
 * inflated this way gets its own independent binding.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.BaseBackgroundImg;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocItemScreenSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the custom BaseBackgroundImg type, so the layout's view with this ID must be that class
   * or a subclass for the lookup to yield it.
   */
  @NonNull
  public final BaseBackgroundImg backView;

  @NonNull
  public final TextView classOverCountView;

  @NonNull
  public final ImageView reminderLabel;

  /**
   * A CardView; the video rendering view itself is not held here and must be found or added by
   * other code.
   */
  @NonNull
  public final CardView videoViewRenderContainer;

  private AocItemScreenSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackgroundImg backView, @NonNull TextView classOverCountView,
      @NonNull ImageView reminderLabel, @NonNull CardView videoViewRenderContainer) {
    this.rootView = rootView;
    this.backView = backView;
    this.classOverCountView = classOverCountView;
    this.reminderLabel = reminderLabel;
    this.videoViewRenderContainer = videoViewRenderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocItemScreenSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent, so it has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocItemScreenSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take that container's layout params without being attached.
    // addView runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.aoc_item_screen_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocItemScreenSessionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names exactly the view that failed.
      id = R.id.backView;
      BaseBackgroundImg backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.classOverCountView;
      TextView classOverCountView = ViewBindings.findChildViewById(rootView, id);
      if (classOverCountView == null) {
        break missingId;
      }

      id = R.id.reminderLabel;
      ImageView reminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (reminderLabel == null) {
        break missingId;
      }

      id = R.id.videoViewRenderContainer;
      CardView videoViewRenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewRenderContainer == null) {
        break missingId;
      }

      return new AocItemScreenSessionBinding((ConstraintLayout) rootView, backView,
          classOverCountView, reminderLabel, videoViewRenderContainer);
    }
    // For example, a missing render card leaves id at R.id.videoViewRenderContainer, giving a
    // message ending in <package>:id/videoViewRenderContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
