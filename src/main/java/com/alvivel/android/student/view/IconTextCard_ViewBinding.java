/*
 * Assigns IconTextCard's three ImageViews and two TextViews from its layout by id, throwing if any
 * id is missing or holds another type. It attaches no listeners.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class IconTextCard_ViewBinding implements Unbinder {
  @UiThread
  public IconTextCard_ViewBinding(IconTextCard target, View source) {
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The lookups are independent of each other, so the order of these lines has no effect on the
    // result.
    target.tagIcon = Utils.findRequiredViewAsType(source, R.id.tag_icon, "field 'tagIcon'", ImageView.class);
    target.rightTitleText = Utils.findRequiredViewAsType(source, R.id.right_title_text, "field 'rightTitleText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
  }

  @Override public void unbind() {
  }
}
