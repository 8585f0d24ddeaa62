/*
 * Binds the single image view of a ConfigWideImageItemView.ViewHolder and clears it on unbind. No
 * click listener is attached here, because the holder registers itself on the image.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ConfigWideImageItemView$ViewHolder_ViewBinding implements Unbinder {
  private ConfigWideImageItemView.ViewHolder target;

  @UiThread
  public ConfigWideImageItemView$ViewHolder_ViewBinding(ConfigWideImageItemView.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigWideImageItemView.ViewHolder target = this.target;
    // unbind may run once. A second call throws because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
