/*
 * Wires GoldOperationFragment's dialog views to its fields by resource id and routes confirm
 * clicks to its onClick. The constructor fills the fields and attaches the listener, and unbind
 * later clears them so the fragment stops holding views.
 */
package com.alvivel.android.student.operation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public class GoldOperationFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which makes further unbind calls return early.
   */
  private GoldOperationFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewConfirm;

  @UiThread
  public GoldOperationFragment_ViewBinding(final GoldOperationFragment target, View source) {
    this.target = target;
    // Each findRequiredViewAsType call fails with an exception naming the field if the id is
    // absent or the view has another type.
    target.dialogAvatar = (AvatarView) Utils.findRequiredViewAsType(source, R.id.dialog_avatar, "field 'dialogAvatar'", AvatarView.class);
    target.dialogAvatarDesc = (TextView) Utils.findRequiredViewAsType(source, R.id.dialog_avatar_desc, "field 'dialogAvatarDesc'", TextView.class);
    target.dialogRewardContainer = (ViewStub) Utils.findRequiredViewAsType(source, R.id.dialog_reward_container, "field 'dialogRewardContainer'", ViewStub.class);
    target.dialogShareContainer = (ViewStub) Utils.findRequiredViewAsType(source, R.id.dialog_share_container, "field 'dialogShareContainer'", ViewStub.class);
    target.dialogOperateContainer = (ViewStub) Utils.findRequiredViewAsType(source, R.id.dialog_operate_container, "field 'dialogOperateContainer'", ViewStub.class);
    target.sceneRoot = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.dialog_scene_root, "field 'sceneRoot'", ViewGroup.class);
    View view = Utils.findRequiredView(source, R.id.confirm_view, "method 'onClick'");
    viewConfirm = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding a click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the bound view fields and the confirm click listener on unbind.
   */
  public void unbind() {
    GoldOperationFragment target = this.target;
    if (target == null) return;
    // Cleared before the fields so that a second call does nothing.
    this.target = null;

    target.dialogAvatar = null;
    target.dialogAvatarDesc = null;
    target.dialogRewardContainer = null;
    target.dialogShareContainer = null;
    target.dialogOperateContainer = null;
    target.sceneRoot = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
