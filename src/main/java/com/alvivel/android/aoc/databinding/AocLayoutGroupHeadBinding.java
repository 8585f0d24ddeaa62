/*
 * Gives typed access to the FrameLayout root of aoc_layout_group_head and its five required
 * children, including a RelativeLayout, a CircleImageView and two text views. inflate builds the
 * view tree and can attach it to a parent, then hands it to bind. bind resolves each child by
 * resource ID and constructs the holder only when all five are present. The fields are final, so a
 * holder always refers to the views it was built with.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.aoc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutGroupHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CircleImageView groupIcon;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView iconTrophy;

  @NonNull
  public final TextView starCountView;

  @NonNull
  public static AocLayoutGroupHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() to a container before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutGroupHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false yields layout params that suit the parent without
    // attaching. The explicit addView then attaches only when attachToParent is true, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.aoc_layout_group_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private AocLayoutGroupHeadBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout content,
      @NonNull CircleImageView groupIcon, @NonNull TextView groupName,
      @NonNull ImageView iconTrophy, @NonNull TextView starCountView) {
    this.rootView = rootView;
    this.content = content;
    this.groupIcon = groupIcon;
    this.groupName = groupName;
    this.iconTrophy = iconTrophy;
    this.starCountView = starCountView;
  }

  @NonNull
  public static AocLayoutGroupHeadBinding bind(@NonNull View rootView) {
    // id records the ID currently being searched so the code after the block can report it.
    // Lookups run in field order, from content through starCountView.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.groupIcon;
      CircleImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.iconTrophy;
      ImageView iconTrophy = ViewBindings.findChildViewById(rootView, id);
      if (iconTrophy == null) {
        break missingId;
      }

      id = R.id.starCountView;
      TextView starCountView = ViewBindings.findChildViewById(rootView, id);
      if (starCountView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException even when
      // all five children were found.
      return new AocLayoutGroupHeadBinding((FrameLayout) rootView, content, groupIcon, groupName,
          iconTrophy, starCountView);
    }
    // Reached only through a break. For example, a layout lacking iconTrophy, with content,
    // groupIcon and groupName present, fails here with a message ending in ":id/iconTrophy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
