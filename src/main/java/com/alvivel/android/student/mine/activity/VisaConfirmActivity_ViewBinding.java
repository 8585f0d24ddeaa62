/*
 * Binds VisaConfirmActivity's confirmation screen. Seven TextViews showing visa details are stored
 * in activity fields. The update-time text and the verify button both forward clicks to the same
 * onVerifyClick handler. The binder keeps no reference to the target, so unbind does nothing.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class VisaConfirmActivity_ViewBinding implements Unbinder {
  /**
   * A missing ID or a non-TextView stops binding with an IllegalStateException, which leaves the
   * earlier fields set and the later ones unset.
   */
  @UiThread
  public VisaConfirmActivity_ViewBinding(final VisaConfirmActivity target, View source) {
    target.verifyTitle = Utils.findRequiredViewAsType(source, R.id.verify_title, "field 'verifyTitle'", TextView.class);
    target.verifyMetaTitle =
        Utils.findRequiredViewAsType(source, R.id.verify_meta_title, "field 'verifyMetaTitle'", TextView.class);
    target.verifyMetaTimeLength =
        Utils.findRequiredViewAsType(
            source, R.id.verify_meta_time_length, "field 'verifyMetaTimeLength'", TextView.class);
    target.verifyMetaTime =
        Utils.findRequiredViewAsType(source, R.id.verify_meta_time, "field 'verifyMetaTime'", TextView.class);
    View view;
    // verify_meta_update_time is both stored and clickable, so it is looked up once and then cast
    // to TextView.
    view =
        Utils.findRequiredView(source, R.id.verify_meta_update_time, "field 'verifyMetaUpdateTime' and method 'onVerifyClick'");
    target.verifyMetaUpdateTime =
        Utils.castView(view, R.id.verify_meta_update_time, "field 'verifyMetaUpdateTime'", TextView.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // This is the same handler as the verify button below. The argument v is the only
            // thing that tells the two sources apart.
            target.onVerifyClick(v);
          }
        });
    target.verifyMetaLevel =
        Utils.findRequiredViewAsType(source, R.id.verify_meta_level, "field 'verifyMetaLevel'", TextView.class);
    target.verifyMetaDescription =
        Utils.findRequiredViewAsType(
            source, R.id.verify_meta_description, "field 'verifyMetaDescription'", TextView.class);
    // verify_btn is not stored; only its click is routed.
    view = Utils.findRequiredView(source, R.id.verify_btn, "method 'onVerifyClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onVerifyClick(v);
          }
        });
  }

  @Override
  public void unbind() {
  }
}
