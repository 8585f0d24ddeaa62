/*
 * Turns the advance_reward_dialog_fragment layout, whose root is a NestedScrollView, into an
 * object with final references to ten required descendants. These are text and image views, an
 * AvatarView, containers, a FrameLayout and three ViewStubs. Inflation always goes through bind,
 * which resolves the ids one after another and stops at the first one it cannot find. The caller
 * therefore gets either a complete binding or an exception naming exactly one missing id. The
 * stubs are stored unexpanded; expanding them is left to the code that uses this binding.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdvanceRewardDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final AvatarView dialogAvatar;

  @NonNull
  public final TextView dialogAvatarDesc;

  @NonNull
  public final LinearLayout dialogContainer;

  /**
   * This holds the ViewStub object itself. Once a ViewStub is inflated it removes itself from its
   * parent, so this field, like the other two stub fields, keeps pointing at the detached stub
   * rather than at the view that replaced it.
   */
  @NonNull
  public final ViewStub dialogOperateContainer;

  @NonNull
  public final View dialogPlaceholder;

  @NonNull
  public final ViewStub dialogRewardContainer;

  @NonNull
  public final FrameLayout dialogSceneRoot;

  @NonNull
  public final ViewStub dialogShareContainer;

  @NonNull
  public final ImageView topImage;

  private AdvanceRewardDialogFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView confirmView, @NonNull AvatarView dialogAvatar,
      @NonNull TextView dialogAvatarDesc, @NonNull LinearLayout dialogContainer,
      @NonNull ViewStub dialogOperateContainer, @NonNull View dialogPlaceholder,
      @NonNull ViewStub dialogRewardContainer, @NonNull FrameLayout dialogSceneRoot,
      @NonNull ViewStub dialogShareContainer, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.confirmView = confirmView;
    this.dialogAvatar = dialogAvatar;
    this.dialogAvatarDesc = dialogAvatarDesc;
    this.dialogContainer = dialogContainer;
    this.dialogOperateContainer = dialogOperateContainer;
    this.dialogPlaceholder = dialogPlaceholder;
    this.dialogRewardContainer = dialogRewardContainer;
    this.dialogSceneRoot = dialogSceneRoot;
    this.dialogShareContainer = dialogShareContainer;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the NestedScrollView root loses the layout params its XML
    // declares for a container. The caller must set them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The optional addView that follows is the only attach
    // step, and it fails with a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.advance_reward_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceRewardDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order. Each one overwrites id before searching, so the first null
    // result breaks out with id naming that view. A later missing view is never reported while an
    // earlier one is also missing.
    missingId: {
      id = R.id.confirm_view;
      TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.dialog_avatar;
      AvatarView dialogAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_avatar_desc;
      TextView dialogAvatarDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatarDesc == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialog_operate_container;
      // A view with this id that is not a ViewStub makes the cast throw ClassCastException instead
      // of the missing-view error.
      ViewStub dialogOperateContainer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (dialogOperateContainer == null) {
        break missingId;
      }

      id = R.id.dialog_placeholder;
      // No cast is done, so any view class is accepted under dialog_placeholder; only its absence
      // is an error.
      View dialogPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaceholder == null) {
        break missingId;
      }

      id = R.id.dialog_reward_container;
      ViewStub dialogRewardContainer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardContainer == null) {
        break missingId;
      }

      id = R.id.dialog_scene_root;
      FrameLayout dialogSceneRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogSceneRoot == null) {
        break missingId;
      }

      id = R.id.dialog_share_container;
      ViewStub dialogShareContainer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (dialogShareContainer == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // The root is cast last; a root of a type other than NestedScrollView throws
      // ClassCastException after all ten children were found.
      return new AdvanceRewardDialogFragmentBinding((NestedScrollView) rootView, confirmView,
          dialogAvatar, dialogAvatarDesc, dialogContainer, dialogOperateContainer,
          dialogPlaceholder, dialogRewardContainer, dialogSceneRoot, dialogShareContainer, topImage
      );
    }
    // getResourceName returns the package:type/entry form, so a missing top_image gives a message
    // ending in ":id/top_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
