/*
 * Binds the work detail layout to four typed view references. inflate builds the tree from the
 * layout resource and passes its root to bind, which looks the views up by id in field order and
 * constructs the holder only when all four are found. buttonContainer is a ViewStub, so whatever
 * layout it holds is not in the tree at bind time and is not covered by this binding.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alvivel.android.dubbing.media.DubbingMediaPlayer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDubbingWorkDetailBinding implements ViewBinding {
  /**
   * A ViewStub replaces itself in its parent when inflated, so after that this reference no longer
   * points at a view inside the tree.
   */
  public final ViewStub buttonContainer;

  public final FrameLayout emptyBlockedContent;

  public final DubbingMediaPlayer mediaPlayer;

  public final ScrollView normalContent;

  private final LinearLayout rootView;

  private ActivityDubbingWorkDetailBinding(LinearLayout rootView, ViewStub buttonContainer,
      FrameLayout emptyBlockedContent, DubbingMediaPlayer mediaPlayer, ScrollView normalContent) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.emptyBlockedContent = emptyBlockedContent;
    this.mediaPlayer = mediaPlayer;
    this.normalContent = normalContent;
  }

  public static ActivityDubbingWorkDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDubbingWorkDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root; parent only supplies layout
    // params until addView attaches the root, and must be non-null when attachToParent is true.
    View root = inflater.inflate(
    com.alvivel.android.dubbing.R.layout.activity_dubbing_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast happens only at construction, after all four lookups
   * have succeeded.
   */
  public static ActivityDubbingWorkDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id holding the failed view's id; with both media_player and normal_content
    // absent, only media_player is reported.
    missingId: {
      id = com.alvivel.android.dubbing.R.id.button_container;
      ViewStub buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.empty_blocked_content;
      FrameLayout emptyBlockedContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlockedContent == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.normal_content;
      ScrollView normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }
      return new ActivityDubbingWorkDetailBinding((LinearLayout) rootView, buttonContainer, emptyBlockedContent, mediaPlayer, normalContent);
    }
    // The full resource name of the first missing id goes into the unchecked exception, so a
    // layout that lacks a view fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
