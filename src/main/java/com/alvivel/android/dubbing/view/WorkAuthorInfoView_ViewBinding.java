/*
 * Binds the author avatar, name and publish time of a work, and forwards the like check box's
 * state changes to the target's onLikeButtonChecked method.
 */
package com.alvivel.android.dubbing.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkAuthorInfoView_ViewBinding implements Unbinder {
  @UiThread
  public WorkAuthorInfoView_ViewBinding(final WorkAuthorInfoView target, View source) {
    View view;
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field \'avatarView\'", CircleImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field \'nameView\'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.publish_time, "field \'timeView\'", TextView.class);
    // The description names both the field and the method, so a missing like button fails at bind
    // time with a message naming both.
    view = Utils.findRequiredView(source, R.id.like_button, "field \'likeButton\' and method \'onLikeButtonChecked\'");
    target.likeButton = Utils.castView(view, R.id.like_button, "field \'likeButton\'", CheckBox.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onLikeButtonChecked(buttonView, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
