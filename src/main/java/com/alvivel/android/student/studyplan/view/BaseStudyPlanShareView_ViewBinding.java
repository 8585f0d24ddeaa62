/*
 * Butter Knife view binding for the base study-plan share view. It assigns the logo, QR code,
 * avatar, bottom bar, user name and organization views from the source layout straight into the
 * target's fields. Each lookup is required and type-checked, so a missing id or a wrong widget
 * type fails at bind time. Subclass bindings call this constructor first, then add their own
 * fields. unbind clears nothing.
 */
package com.alvivel.android.student.studyplan.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.share.OrganizationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseStudyPlanShareView_ViewBinding implements Unbinder {
  @UiThread
  public BaseStudyPlanShareView_ViewBinding(BaseStudyPlanShareView target, View source) {
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrCode'", ImageView.class);
    // The avatar must be a CircleImageView; findRequiredViewAsType fails if the layout uses a
    // plain ImageView here.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", CircleImageView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvUserName'", TextView.class);
    target.mNewOrganizationView = Utils.findRequiredViewAsType(source, R.id.org_view, "field 'mNewOrganizationView'", OrganizationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
