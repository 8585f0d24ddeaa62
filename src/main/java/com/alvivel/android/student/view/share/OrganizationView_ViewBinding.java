/*
 * Fills the five view fields of OrganizationView from its inflated layout by id: the QR image, the
 * QR detail text, the name, the intro and the hot line text. Each lookup checks the view's type
 * and throws, naming the field, when the id is absent, so a layout that drops one of these ids
 * fails at construction.
 */
package com.alvivel.android.student.view.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class OrganizationView_ViewBinding implements Unbinder {
  @UiThread
  public OrganizationView_ViewBinding(OrganizationView target, View source) {
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrCode'", ImageView.class);
    target.mTvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_detail, "field 'mTvQrCode'", TextView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvOrgIntro = Utils.findRequiredViewAsType(source, R.id.tv_org_intro, "field 'mTvOrgIntro'", TextView.class);
    target.mTvHotLine = Utils.findRequiredViewAsType(source, R.id.tv_hot_line_number, "field 'mTvHotLine'", TextView.class);
  }

  @UiThread
  @Override
  public void unbind() {
  }
}
