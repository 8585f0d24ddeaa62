/*
 * Binder that looks up the three child views by id in the source view and assigns them to the
 * target's package-visible fields, failing if any is missing or of the wrong type. unbind nulls
 * those fields and the stored target, and calling it a second time throws.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleImageWithCornerIcon_ViewBinding implements Unbinder {
  private CircleImageWithCornerIcon target;

  public CircleImageWithCornerIcon_ViewBinding(CircleImageWithCornerIcon target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'image'", CircleImageView.class);
    target.selectionToggle = Utils.findRequiredViewAsType(source, R.id.ivToggle, "field 'selectionToggle'", ImageView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'bottomText'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleImageWithCornerIcon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind hit the exception
    // above.
    this.target = null;

    target.image = null;
    target.selectionToggle = null;
    target.bottomText = null;
  }
}
