/*
 * Wraps the view_no_center_show_works layout, whose root is a RelativeLayout, together with twenty
 * named descendants: buttons, image and text views, containers, a QuavaNixPlayView and a
 * ViewSwitcher. Callers either inflate the layout, optionally adding it to a parent, or hand an
 * already inflated view to bind. Both paths go through bind, which resolves every child in a fixed
 * order and builds the object only when none is missing. Fields are public and final, so callers
 * use the views directly but cannot swap them out. A missing child makes bind throw a
 * NullPointerException naming that child's resource, so layout changes that drop or rename an id
 * surface on the first bind instead of as a later null access.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.quavanix.view.QuavaNixPlayView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNoQuavaNixWorksBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts its argument to RelativeLayout, so binding any other root
   * type fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final Button btnRecordAgain;

  public final Button btnRecordNow;

  public final Button btnShare;

  public final QuavaNixPlayView quavaNixPlayView;

  public final FrameLayout flBottomShow;

  /**
   * Typed ConstraintLayout despite its name, matching the cast in bind. If the view with id
   * frameLayout is of another type, bind throws ClassCastException rather than the missing-view
   * error.
   */
  public final ConstraintLayout frameLayout;

  public final ImageView ivHomeText;

  public final ImageView ivLightLeft;

  public final ImageView ivLightRight;

  public final ImageView ivNoWorkBg;

  public final ImageView ivPrizeDirections;

  public final ImageView ivRanking;

  public final ImageView ivWorkBg;

  public final LinearLayout linearLayout3;

  public final RelativeLayout rlTopTitle;

  public final TextView tvActivityEnd;

  public final TextView tvAllWorks;

  public final TextView tvGuide;

  /**
   * Kept as a plain View with no cast, so any view type carrying id view4 is accepted.
   */
  public final View view4;

  public final ViewSwitcher vsTopView;

  /**
   * Private, so bind is the only caller, and every argument has already passed a null check there.
   */
  private ViewNoQuavaNixWorksBinding(RelativeLayout rootView,
      Button btnRecordAgain, Button btnRecordNow, Button btnShare,
      QuavaNixPlayView quavaNixPlayView, FrameLayout flBottomShow,
      ConstraintLayout frameLayout, ImageView ivHomeText,
      ImageView ivLightLeft, ImageView ivLightRight,
      ImageView ivNoWorkBg, ImageView ivPrizeDirections,
      ImageView ivRanking, ImageView ivWorkBg,
      LinearLayout linearLayout3, RelativeLayout rlTopTitle,
      TextView tvActivityEnd, TextView tvAllWorks, TextView tvGuide,
      View view4, ViewSwitcher vsTopView) {
    this.rootView = rootView;
    this.btnRecordAgain = btnRecordAgain;
    this.btnRecordNow = btnRecordNow;
    this.btnShare = btnShare;
    this.quavaNixPlayView = quavaNixPlayView;
    this.flBottomShow = flBottomShow;
    this.frameLayout = frameLayout;
    this.ivHomeText = ivHomeText;
    this.ivLightLeft = ivLightLeft;
    this.ivLightRight = ivLightRight;
    this.ivNoWorkBg = ivNoWorkBg;
    this.ivPrizeDirections = ivPrizeDirections;
    this.ivRanking = ivRanking;
    this.ivWorkBg = ivWorkBg;
    this.linearLayout3 = linearLayout3;
    this.rlTopTitle = rlTopTitle;
    this.tvActivityEnd = tvActivityEnd;
    this.tvAllWorks = tvAllWorks;
    this.tvGuide = tvGuide;
    this.view4 = view4;
    this.vsTopView = vsTopView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewNoQuavaNixWorksBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as LayoutParams and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  public static ViewNoQuavaNixWorksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams, with attach set to false.
    // Attaching is done by hand below, so attachToParent true with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.view_no_center_show_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNoQuavaNixWorksBinding bind(View rootView) {
    // Holds the id currently being looked up and is left unchanged by break, which is how the code
    // after the labeled block knows which view was missing.
    int id;
    missingId: {
      id = R.id.btn_record_again;
      Button btnRecordAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAgain == null) {
        break missingId;
      }

      id = R.id.btn_record_now;
      Button btnRecordNow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRecordNow == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.center_show_play_view;
      QuavaNixPlayView quavaNixPlayView =
          (QuavaNixPlayView) ViewBindings.findChildViewById(rootView, id);
      if (quavaNixPlayView == null) {
        break missingId;
      }

      id = R.id.fl_bottom_show;
      FrameLayout flBottomShow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBottomShow == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_home_text;
      ImageView ivHomeText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeText == null) {
        break missingId;
      }

      id = R.id.iv_light_left;
      ImageView ivLightLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLightLeft == null) {
        break missingId;
      }

      id = R.id.iv_light_right;
      ImageView ivLightRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLightRight == null) {
        break missingId;
      }

      id = R.id.iv_no_work_bg;
      ImageView ivNoWorkBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoWorkBg == null) {
        break missingId;
      }

      id = R.id.iv_prize_directions;
      ImageView ivPrizeDirections = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeDirections == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.iv_work_bg;
      ImageView ivWorkBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWorkBg == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rl_top_title;
      RelativeLayout rlTopTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_end;
      TextView tvActivityEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEnd == null) {
        break missingId;
      }

      id = R.id.tv_all_works;
      TextView tvAllWorks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllWorks == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.view4;
      // No cast here, so a view with this id can never cause a type error, only a missing-view
      // error.
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.vs_top_view;
      ViewSwitcher vsTopView = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (vsTopView == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeeded; the root cast happens last, so a wrong root
      // type is reported only when every child exists.
      return new ViewNoQuavaNixWorksBinding((RelativeLayout) rootView, btnRecordAgain,
          btnRecordNow, btnShare, quavaNixPlayView, flBottomShow, frameLayout, ivHomeText,
          ivLightLeft, ivLightRight, ivNoWorkBg, ivPrizeDirections, ivRanking, ivWorkBg,
          linearLayout3, rlTopTitle, tvActivityEnd, tvAllWorks, tvGuide, view4, vsTopView);
    }
    // Example: if every view up to tv_all_works is found but tv_guide is not, id was last set to
    // R.id.tv_guide, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
