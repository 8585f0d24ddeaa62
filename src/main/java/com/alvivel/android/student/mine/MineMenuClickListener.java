/*
 * Connects the tiles of the mine page's menu grid to screen launches, using the host fragment's
 * activity jumper. Most tiles also log a tracking event. MineFragment creates it and calls
 * bindMenu once, with the card container.
 */
package com.alvivel.android.student.mine;

import android.view.View;

import com.alvivel.android.student.R;
import com.alvivel.android.student.demo.MainTestListActivity;
import com.alvivel.android.student.feedback.activity.FAQActivity;
import com.alvivel.android.student.mine.activity.ClazzListActivity;
import com.alvivel.android.student.mine.activity.ErrorBankActivity;
import com.alvivel.android.student.mine.activity.OperationCenterActivity;
import com.alvivel.android.student.mine.activity.VisaListActivity;

import app.binding2.LabelGridBinding;

import base.CardHostFragment;

import analytics2.TrackingLogger;

import app.ui.ViewUtils;

class MineMenuClickListener implements View.OnClickListener {

  private CardHostFragment fragment;

  private MineMenuClickListener(CardHostFragment fragment) {
    this.fragment = fragment;
  }

  public static MineMenuClickListener create(CardHostFragment fragment) {
    return new MineMenuClickListener(fragment);
  }

  /**
   * Looks up menu_container inside the given view. valueText is hidden, but like the five other
   * label views it still gets this listener.
   */
  public void bindMenu(View view) {
    LabelGridBinding binding = LabelGridBinding.bind(view.findViewById(R.id.menu_container));
    binding.valueText.setVisibility(View.GONE);
    binding.titleText.setOnClickListener(this);
    binding.subtitleText.setOnClickListener(this);
    binding.unitText.setOnClickListener(this);
    binding.timeText.setOnClickListener(this);
    binding.dateText.setOnClickListener(this);
    binding.valueText.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Each tap disables the tapped view for 1000 ms. Only the error bank screen is opened with a
    // request code (16). Ids that match no case are ignored.
    ViewUtils.disableClickFor(v, 1000);
    switch (v.getId()) {
      case 2131297404:
        fragment.getActivityJumper().setTargetClass(OperationCenterActivity.class).start();
        TrackingLogger.logMyActivity();
        break;
      case 2131297405:
        fragment.getActivityJumper().setTargetClass(ClazzListActivity.class).start();
        TrackingLogger.logClass();
        break;
      case 2131297407:
        fragment.getActivityJumper().setTargetClass(FAQActivity.class).start();
        TrackingLogger.logHelpFeedback();
        break;
      case 2131297412:
        fragment.getActivityJumper().setTargetClass(ErrorBankActivity.class).withRequestCode(16).start();
        TrackingLogger.logError();
        break;
      case 2131297413:
        fragment.getActivityJumper().setTargetClass(MainTestListActivity.class).start();
        break;
      case 2131297415:
        fragment.getActivityJumper().setTargetClass(VisaListActivity.class).start();
        TrackingLogger.logVisa();
        break;
      default:
        break;
    }
  }
}
