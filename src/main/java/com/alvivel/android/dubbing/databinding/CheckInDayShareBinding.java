/*
 * Binds the check_in_day_share layout, whose root is a ConstraintLayout, to seventeen final
 * fields: image views, one button, one frame and many text views. Inflation and binding are split
 * the same way as in the other bindings. inflate builds the tree and then always delegates to
 * bind. bind is the only path to the private constructor and the only place that checks that every
 * view exists. Callers fill the text views and images through the public fields after binding. The
 * root stays reachable only through getRoot.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckInDayShareBinding implements ViewBinding {
  /**
   * The concrete ConstraintLayout type lets getRoot return it without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final FrameLayout flCheckInDayShare;

  @NonNull
  public final ImageView ivBgCheckInShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvCheckInDay;

  @NonNull
  public final TextView tvCheckInTitle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOrganizationName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQrcodeExplanation;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public static CheckInDayShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInDayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root itself rather than the
    // parent. That lets bind always receive the layout root.
    View root = inflater.inflate(R.layout.check_in_day_share, parent, false);
    // A true flag with a null parent is not handled and fails at addView, so callers pairing true
    // with a parent must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private CheckInDayShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView,
      @NonNull Button btnShare, @NonNull FrameLayout flCheckInDayShare,
      @NonNull ImageView ivBgCheckInShare, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPhone, @NonNull ImageView ivQrcode, @NonNull TextView tvCheckInDay,
      @NonNull TextView tvCheckInTitle, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvOrganizationName, @NonNull TextView tvPhone,
      @NonNull TextView tvQrcodeExplanation, @NonNull TextView tvStudentName,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnShare = btnShare;
    this.flCheckInDayShare = flCheckInDayShare;
    this.ivBgCheckInShare = ivBgCheckInShare;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivPhone = ivPhone;
    this.ivQrcode = ivQrcode;
    this.tvCheckInDay = tvCheckInDay;
    this.tvCheckInTitle = tvCheckInTitle;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvOrganizationName = tvOrganizationName;
    this.tvPhone = tvPhone;
    this.tvQrcodeExplanation = tvQrcodeExplanation;
    this.tvStudentName = tvStudentName;
    this.tvYear = tvYear;
  }

  @NonNull
  public static CheckInDayShareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // turned into a resource name after the block.
    int id;
    missingId: {
      // The lookups run in a fixed order. If tv_phone were absent, the thirteen earlier lookups
      // would succeed. Then id would be set to tv_phone and its lookup would return null. The
      // break would produce a message naming tv_phone, and the last three ids would never be
      // looked up.
      id = R.id.avatar_view;
      ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_share;
      // Casting null is legal in Java, so the null check after each cast still catches a missing
      // view. A view of the wrong class under this id fails with ClassCastException instead.
      Button btnShare = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fl_check_in_day_share;
      FrameLayout flCheckInDayShare = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCheckInDayShare == null) {
        break missingId;
      }

      id = R.id.iv_bg_check_in_share;
      ImageView ivBgCheckInShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgCheckInShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_check_in_day;
      TextView tvCheckInDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDay == null) {
        break missingId;
      }

      id = R.id.tv_check_in_title;
      TextView tvCheckInTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTitle == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_explanation;
      TextView tvQrcodeExplanation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeExplanation == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, which is what makes the
      // @NonNull field annotations hold.
      return new CheckInDayShareBinding((ConstraintLayout) rootView, avatarView, btnShare,
          flCheckInDayShare, ivBgCheckInShare, ivClose, ivLogo, ivPhone, ivQrcode, tvCheckInDay,
          tvCheckInTitle, tvDay, tvMonth, tvOrganizationName, tvPhone, tvQrcodeExplanation,
          tvStudentName, tvYear);
    }
    // Reached only by a break. The exception carries the full resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
