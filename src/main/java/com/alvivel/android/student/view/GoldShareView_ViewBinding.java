/*
 * Binds GoldShareView's seven views by id: one AvatarView, four TextViews and two ImageViews.
 * Every lookup is required and type-checked, so a layout that lacks an id or holds the wrong type
 * makes construction throw.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public class GoldShareView_ViewBinding implements Unbinder {
  @UiThread
  public GoldShareView_ViewBinding(GoldShareView target, View source) {
    // user_avatar must be the library AvatarView; a plain ImageView there fails the type check.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", AvatarView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.orgLogo = Utils.findRequiredViewAsType(source, R.id.org_logo, "field 'orgLogo'", ImageView.class);
    target.goldNum = Utils.findRequiredViewAsType(source, R.id.gold_num, "field 'goldNum'", TextView.class);
    target.exerciseNum = Utils.findRequiredViewAsType(source, R.id.exercise_num, "field 'exerciseNum'", TextView.class);
    target.goldShareText = Utils.findRequiredViewAsType(source, R.id.gold_share_text, "field 'goldShareText'", TextView.class);
    // The last lookup is independent of the others, so its position in this list has no effect.
    target.miniAppQrCode = Utils.findRequiredViewAsType(source, R.id.mini_app_qr_code, "field 'miniAppQrCode'", ImageView.class);
  }

  @Override public void unbind() {
  }
}
