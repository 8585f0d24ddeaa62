/*
 * Binds the three child views of a CircleImageWithCornerIcon: the circular image, the selection
 * toggle icon and the bottom text. Each lookup is required and typed, so a layout missing any of
 * these ids, or using a different view class, fails at bind time with a message naming the field.
 */
package com.alvivel.android.dubbing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleImageWithCornerIcon_ViewBinding implements Unbinder {
  @UiThread
  public CircleImageWithCornerIcon_ViewBinding(CircleImageWithCornerIcon target, View source) {
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field \'imageView\'", CircleImageView.class);
    target.cornerIcon = Utils.findRequiredViewAsType(source, R.id.ivToggle, "field \'cornerIcon\'", ImageView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field \'bottomText\'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
