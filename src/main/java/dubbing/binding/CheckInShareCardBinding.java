/*
 * Wraps an already inflated check-in share card, whose root must be a ConstraintLayout, in an
 * object that exposes seventeen of its child views as final fields. Callers inflate the layout
 * themselves and pass the root to bind, which is the class's only factory. bind resolves each
 * child by id in a fixed order. It then either builds the binding or throws, naming the first id
 * it could not find. The fields are set once in the private constructor and are never reassigned.
 */
package dubbing.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

/**
 * This class holds reference to the views of the check-in share card in a type-safe way.
 */
@SuppressWarnings("all")
public final class CheckInShareCardBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so that getRoot can return the narrowed type
   * without a cast at call sites.
   */
  private final ConstraintLayout rootView;

  public final ImageView avatarView;

  public final Button btnShare;

  public final FrameLayout flCheckInDayShare;

  public final ImageView ivBgCheckInShare;

  public final ImageView ivClose;

  public final ImageView ivLogo;

  public final ImageView ivPhone;

  public final ImageView ivQrcode;

  public final TextView tvCheckInDay;

  public final TextView tvCheckInTitle;

  public final TextView tvDay;

  public final TextView tvMonth;

  public final TextView tvOrganizationName;

  public final TextView tvPhone;

  public final TextView tvQrcodeExplanation;

  public final TextView tvStudentName;

  public final TextView tvYear;

  /**
   * Private, so instances come only from bind, which has already null-checked every child
   * argument; the constructor stores them without further checks.
   */
  private CheckInShareCardBinding(ConstraintLayout rootView, ImageView avatarView, Button btnShare,
      FrameLayout flCheckInDayShare, ImageView ivBgCheckInShare, ImageView ivClose,
      ImageView ivLogo, ImageView ivPhone, ImageView ivQrcode, TextView tvCheckInDay,
      TextView tvCheckInTitle, TextView tvDay, TextView tvMonth, TextView tvOrganizationName,
      TextView tvPhone, TextView tvQrcodeExplanation, TextView tvStudentName, TextView tvYear) {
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

  /**
   * Returns the same ConstraintLayout that was passed to bind, meeting the ViewBinding contract
   * with a narrower return type.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout that contains all seventeen ids;
   * ViewBindings.findChildViewById searches the views under rootView for each one.
   */
  @NonNull
  public static CheckInShareCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break out to the error path while id still holds
    // the failing id; reaching the return means every view was found. For example, if iv_close is
    // absent, the first four lookups succeed, id is R.id.iv_close at the break, and the exception
    // message ends with that id's resource name.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fl_check_in_day_share;
      FrameLayout flCheckInDayShare = ViewBindings.findChildViewById(rootView, id);
      if (flCheckInDayShare == null) {
        break missingId;
      }

      id = R.id.iv_bg_check_in_share;
      ImageView ivBgCheckInShare = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCheckInShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_check_in_day;
      TextView tvCheckInDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDay == null) {
        break missingId;
      }

      id = R.id.tv_check_in_title;
      TextView tvCheckInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTitle == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_explanation;
      TextView tvQrcodeExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeExplanation == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of another type passes the id
      // checks and then fails here with ClassCastException instead of the missing-view error.
      return new CheckInShareCardBinding((ConstraintLayout) rootView, avatarView, btnShare,
          flCheckInDayShare, ivBgCheckInShare, ivClose, ivLogo, ivPhone, ivQrcode, tvCheckInDay,
          tvCheckInTitle, tvDay, tvMonth, tvOrganizationName, tvPhone, tvQrcodeExplanation,
          tvStudentName, tvYear);
    }
    // Converts the numeric id into its package-qualified resource name so the message is readable;
    // this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
