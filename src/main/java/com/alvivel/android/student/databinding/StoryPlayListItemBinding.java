/*
 * Binds the story_play_list_item tree to typed references: a LottieAnimationView, an ImageView and
 * two TextViews under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind
 * checks four ids in order through findChildViewById and returns a binding only when none come back
 * null. A failed check ends in a NullPointerException naming the missing id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryPlayListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView from the Lottie library, so the view under story_play_lottie_view
   * must be that class or a subclass, or bind fails with ClassCastException.
   */
  public final LottieAnimationView storyPlayLottieView;

  public final ImageView storyRequirePurchase;

  public final TextView tvUnitKeyword;

  public final TextView tvUnitName;

  private StoryPlayListItemBinding(ConstraintLayout rootView,
      LottieAnimationView storyPlayLottieView, ImageView storyRequirePurchase,
      TextView tvUnitKeyword, TextView tvUnitName) {
    this.rootView = rootView;
    this.storyPlayLottieView = storyPlayLottieView;
    this.storyRequirePurchase = storyRequirePurchase;
    this.tvUnitKeyword = tvUnitKeyword;
    this.tvUnitName = tvUnitName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StoryPlayListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root only on request, so the result is always the item's own
   * root; attachToParent true with a null parent fails at addView.
   */
  public static StoryPlayListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_play_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoryPlayListItemBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.story_play_lottie_view;
      LottieAnimationView storyPlayLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (storyPlayLottieView == null) {
        break missingId;
      }

      id = R.id.story_require_purchase;
      ImageView storyRequirePurchase = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (storyRequirePurchase == null) {
        break missingId;
      }

      id = R.id.tv_unit_keyword;
      TextView tvUnitKeyword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnitKeyword == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // Constructed only after all four checks pass; the cast of the root to ConstraintLayout
      // happens last.
      return new StoryPlayListItemBinding((ConstraintLayout) rootView, storyPlayLottieView,
          storyRequirePurchase, tvUnitKeyword, tvUnitName);
    }
    // If tv_unit_keyword is absent, id holds that value when the break runs, and the message ends
    // with its resource name even when tv_unit_name is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
