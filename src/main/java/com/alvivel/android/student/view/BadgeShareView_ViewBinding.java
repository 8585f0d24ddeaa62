/*
 * Binds the user avatar and name, badge background, image, name, requirement, claim date and the
 * agency info layout of a BadgeShareView, with no click handling. unbind drops the back-reference
 * and nulls each field, after which those fields of the view are null.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public class BadgeShareView_ViewBinding implements Unbinder {
  private BadgeShareView target;

  @UiThread
  public BadgeShareView_ViewBinding(BadgeShareView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not the expected
    // class, naming the field in the message, so a partial layout fails at bind time rather than
    // later.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", AvatarView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.badgeBackground = Utils.findRequiredViewAsType(source, R.id.badge_bg, "field 'badgeBackground'", ImageView.class);
    target.badgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'badgeImage'", ImageView.class);
    target.badgeName = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'badgeName'", TextView.class);
    target.badgeRequirement = Utils.findRequiredViewAsType(source, R.id.badge_requirement, "field 'badgeRequirement'", TextView.class);
    target.badgeClaimDate = Utils.findRequiredViewAsType(source, R.id.badge_claim_date, "field 'badgeClaimDate'", TextView.class);
    target.shareAgencyInfoLayout = Utils.findRequiredViewAsType(source, R.id.share_agency_info, "field 'shareAgencyInfoLayout'", ShareAgencyInfoLayout.class);
  }

  @Override
  public void unbind() {
    BadgeShareView target = this.target;
    // A repeated unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.badgeBackground = null;
    target.badgeImage = null;
    target.badgeName = null;
    target.badgeRequirement = null;
    target.badgeClaimDate = null;
    target.shareAgencyInfoLayout = null;
  }
}
