/*
 * Gives typed access to the three views of activity_audio_item_list, whose root is a
 * CoordinatorLayout. inflate builds the layout and hands its root to bind. bind looks up
 * story_list, story_list_ptr_layout and tool_bar in that order and throws, naming the first one
 * absent. Only bind reaches the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAudioItemListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Alo7RecyclerView storyList;

  @NonNull
  public final PtrClassicLayout storyListPtrLayout;

  @NonNull
  public final Alo7Toolbar toolBar;

  private ActivityAudioItemListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Alo7RecyclerView storyList, @NonNull PtrClassicLayout storyListPtrLayout,
      @NonNull Alo7Toolbar toolBar) {
    this.rootView = rootView;
    this.storyList = storyList;
    this.storyListPtrLayout = storyListPtrLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the attach happens by
    // hand below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * None of the fields here is the root itself, so the root is cast only once, at the return.
   */
  @NonNull
  public static ActivityAudioItemListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    // If both story_list and tool_bar are missing, the message names story_list, because id still
    // holds the lookup that failed first.
    missingId: {
      id = R.id.story_list;
      Alo7RecyclerView storyList = ViewBindings.findChildViewById(rootView, id);
      if (storyList == null) {
        break missingId;
      }

      id = R.id.story_list_ptr_layout;
      PtrClassicLayout storyListPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyListPtrLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Alo7Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, and only after
      // all three lookups have succeeded.
      return new ActivityAudioItemListBinding((CoordinatorLayout) rootView, storyList,
          storyListPtrLayout, toolBar);
    }
    // The numeric id is turned into its resource name so the exception names the view as written
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
