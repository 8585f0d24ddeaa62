/*
 * Binds a NormalCellWithIcon to its icon, text, arrow, sub-text and line views under source, and
 * releases them again in unbind. The constructor runs on the UI thread, and unbind may be called
 * only once.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class NormalCellWithIcon_ViewBinding implements Unbinder {
  private NormalCellWithIcon target;

  @UiThread
  public NormalCellWithIcon_ViewBinding(NormalCellWithIcon target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.sub_text, "field 'subText'", TextView.class);
    // line is kept as a plain View with no type check, unlike the other four.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    NormalCellWithIcon target = this.target;
    // Fails when unbind has already run, since the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
    target.arrow = null;
    target.subText = null;
    target.line = null;
  }
}
