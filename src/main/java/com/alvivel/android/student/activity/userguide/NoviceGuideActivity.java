/*
 * Steps a new user through a guide with the back button disabled. Completing information always
 * comes first, joining a class follows when the user has none, and recharging follows when the
 * user is not a VIP. fragmentNames lists the step keys in order. goToNextStep advances
 * currentStep, updates the indicator and swaps in the fragment for that key. currentStep survives
 * recreation through the saved state.
 */
package com.alvivel.android.student.activity.userguide;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util3.CollectionUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.fragment.userguide.CompleteInformationFragment;
import com.alvivel.android.student.fragment.userguide.GuideHost;
import com.alvivel.android.student.fragment.userguide.JoinClazzFragment;
import com.alvivel.android.student.fragment.userguide.RechargeFragment;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.view.StepIndicatorView;
import com.google.common.collect.Lists;

import java.util.List;

public class NoviceGuideActivity extends BaseActivity2 implements GuideHost {

  @BindView(R.id.step_indicator)
  StepIndicatorView indicatorView;

  /**
   * Index into fragmentNames of the step being shown.
   */
  private int currentStep = 0;
  private List<String> fragmentNames =
      Lists.newArrayList("CompleteInformationFragment");

  /**
   * Unknown keys fall back to a new CompleteInformationFragment.
   */
  public Fragment createFragment(String key) {
    switch (key) {
      case "CompleteInformationFragment":
        return CompleteInformationFragment.newInstance();
      case "JoinClazzFragment":
        return JoinClazzFragment.newInstance();
      case "RechargeFragment":
        return RechargeFragment.newInstance();
      default:
        return new CompleteInformationFragment();
    }
  }

  @Override
  protected void initTitle() {
    super.initTitle();
    configureTitleBar();
    initTitleBar();
  }

  public List<String> getFragmentNames() {
    return fragmentNames;
  }

  @Override
  public void goToNextStep() {
    currentStep++;
    indicatorView.setCurrentStep(currentStep);
    getSupportFragmentManager()
        .beginTransaction()
        .setCustomAnimations(R.anim.slide_in_from_right, 0)
        .replace(R.id.guide_content, createFragment(fragmentNames.get(currentStep)))
        .commit();
  }

  @Override
  public boolean isBackAllowed() {
    return false;
  }

  @Override
  public void onBackPressed() {}

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("currentStep", currentStep);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_novice_guide);
    ButterKnife.bind(this);
    initLayout();
    User user = App.getCurrentUser();

    // Without a current user there are no steps to build, so the screen closes.
    if (user == null) {
      finish();
      return;
    }

    // The order of these additions fixes the step order shown by the indicator.
    if (CollectionUtils.isEmpty(user.getClazzs())) {
      fragmentNames.add("JoinClazzFragment");
    }

    if (!user.isVipMember()) {
      fragmentNames.add("RechargeFragment");
    }

    if (savedInstanceState != null) {
      currentStep = savedInstanceState.getInt("currentStep", 0);
    }
    indicatorView.setSteps(fragmentNames.size(), currentStep);
    // After recreation the fragment manager restores the current step's fragment, so the first
    // fragment is added only on a fresh start.
    if (savedInstanceState == null) {
      CompleteInformationFragment fragment = CompleteInformationFragment.newInstance();

      getSupportFragmentManager().beginTransaction().add(R.id.guide_content, fragment).commit();
    }
  }
}
