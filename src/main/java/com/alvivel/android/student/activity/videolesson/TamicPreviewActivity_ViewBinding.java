/*
 * Stores the img_back ImageButton of a TamicPreviewActivity in its backBut field; no listener is
 * attached, and unbind leaves the field as it is.
 */
package com.alvivel.android.student.activity.videolesson;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class TamicPreviewActivity_ViewBinding implements Unbinder {
  @UiThread
  public TamicPreviewActivity_ViewBinding(TamicPreviewActivity target, View source) {
    target.backBut = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backBut'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
