/*
 * Lets a user enter a recharge code and redeem it. The class is used in the guide flow and reused
 * by subclasses. The view is inflated from the shared search layout once and bound. Tapping the
 * button sends a VerifyCodeRequest. Its success observer shows a summary dialog built from the
 * returned ChargeCard, and its error observer turns known error codes into inline messages under
 * the input. Both the dialog's button and the skip link call returnToMain, which subclasses
 * override to change where the user goes afterwards.
 */
package com.alvivel.android.student.fragment.userguide;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.alo7dialog.AlertDialogBuilder;
import com.alvivel.android.alo7dialog.DialogVO;
import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.request.VerifyCodeRequest;
import com.alvivel.android.student.fragment.BaseSupportFragment;
import com.alvivel.android.student.helper.ActivityHelper;
import com.alvivel.android.student.model.ChargeCard;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.logcollector.LogCollector;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.Observer;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RechargeFragment extends BaseSupportFragment {
  public static RechargeFragment newInstance() {
    return new RechargeFragment();
  }

  @BindView(R.id.skip)
  public TextView notRecharge;
  @BindView(R.id.input_edit_text)
  public BaseAlo7EditText rechargeCode;
  @BindView(R.id.search_btn)
  public Button recharge;
  @BindView(R.id.guide_text)
  public TextView guideText;
  @BindView(R.id.error_text)
  protected TextView errorText;

  private View rootView;

  /**
   * Marks the input as errored and shows the message. The parameter shadows the errorText field,
   * which is why the field is written as this.errorText.
   */
  private void showError(String errorText) {
    rechargeCode.setErrorState();
    this.errorText.setText(errorText);
  }

  public void initViews() {
    guideText.setText(getString(R.string.pls_input_correct_recharge_code));
    rechargeCode.setHint(getString(R.string.recharge_code));
    rechargeCode.setIcon(R.drawable.ic_recharge_code);
    recharge.setText(getString(R.string.recharge));
    notRecharge.setText(R.string.not_recharge);
    // The button starts disabled, and setupRechargeInput hands it to the input's text watcher.
    recharge.setEnabled(false);
    guideText.setText(R.string.pls_input_correct_recharge_code);
    setupRechargeInput();
  }

  /**
   * Launches MainActivity and finishes the current activity.
   */
  protected void returnToMain() {
    getFragmentDelegate().setTargetActivity(MainActivity.class).launch();
    getActivity().finish();
  }

  public void hideSkipButton() {
    ClickUtils.setGone(notRecharge);
  }

  public void setupRechargeInput() {
    // The recharge input uses input style 1, while JoinClazzFragment uses 2.
    rechargeCode.setInputStyle(1);
    rechargeCode.setTextWatcher(recharge);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is inflated and initialised only on the first call, and the same view is returned
    // afterwards.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_search, container, false);
      ButterKnife.bind(this, rootView);
      initViews();
    }
    return rootView;
  }

  @OnClick(R.id.skip)
  public void setNotRecharge(View view){
    // Each tap disables the view for 1000 ms and logs "<page>.click_button_skip" before
    // navigating.
    ClickUtils.disableClickFor(view, 1000);
    LogCollector
        .event("click", StringUtils.join(getPageName(), ".", "click_button_skip"));
    returnToMain();
  }

  @OnClick(R.id.search_btn)
  public void setRecharge(View view){
    ClickUtils.disableClickFor(view, 1000);
    LogCollector.event("click",
        StringUtils.join(getPageName(), ".", "click_button_add_package_code"));
    // Submits the typed code. The loading indicator shown next is hidden by whichever observer
    // fires.
    VerifyCodeRequest request = new VerifyCodeRequest(chargeCardCallback, errorCallback, this);
    request.verifyCode(rechargeCode.getText());
    showLoading("");
  }

  /**
   * onNext casts the raw item, so this observer must receive only ChargeCard values.
   */
  private Observer<ChargeCard> chargeCardCallback = new ApiObserver() {
    public void onChargeCardLoaded(ChargeCard chargeCard) {
      RechargeFragment.this.hideLoading();
      LogCollector.event(StringUtils.join("click", ".success"),
          StringUtils.join(getPageName(), ".", "click_button_add_package_code"));
      LinearLayout dialogLayout = new LinearLayout(getActivity());
      dialogLayout.setOrientation(LinearLayout.VERTICAL);
      // The dialog content comes from the card's VO list. If the fragment is detached or that list
      // is empty, no dialog is shown and the user stays on this screen.
      List<DialogVO> vos = DialogVOModelUtil.getVOList(chargeCard);
      if (getActivity() == null || !CollectionUtils.isNotEmpty(vos)) {
        return;
      }
      final AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
      // The positive button navigates first and then dismisses the builder it closes over.
      AlertDialogBuilder dialog = builder.setTopImage(R.drawable.pic_popup_purchase)
          .setTitleText(getString(R.string.recharge_succ))
          .setVOList(vos)
          .setPositiveButton(getString(R.string.known), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
              VdsAgent.onClick(this, v);
              returnToMain();
              builder.dismiss();
            }
          });
      // When the builder is itself a Dialog, it is shown through VdsAgent.showDialog; otherwise
      // show() is called directly.
      if (!(dialog instanceof Dialog)) {
        dialog.show();
        return;
      }
      VdsAgent.showDialog((Dialog) dialog);
    }

    @Override
    public void onNext(Object o) {
      onChargeCardLoaded((ChargeCard) o);
    }
  };

  private Observer<ApiResponse> errorCallback = new ApiObserver() {
    public void onApiError(ApiResponse apiResponse) {
      RechargeFragment.this.hideLoading();
      LogCollector.event(StringUtils.join("click", ".fail"),
          StringUtils.join(getPageName(), ".", "click_button_add_package_code"));
      // Four chargecard codes get inline messages and stop here. For example,
      // "error.chargecard.out_of_date" shows code_out_date under the input. An empty or null code,
      // or any other value, falls through.
      String code = apiResponse.getErrorCode();
      // 先特殊处理这几种错误
      if (StringUtils.isNotEmpty(code)) {
        switch (code) {
          case "error.chargecard.has_been_used":
            showError(getString(R.string.code_used));
            return;
          case "error.chargecard.out_of_date":
            showError(getString(R.string.code_out_date));
            return;
          case "error.chargecard.invalid_act_code":
            showError(getString(R.string.code_invalid));
            return;
          case "error.chargecard.not_confirmed":
            showError(getString(R.string.code_not_confirmed));
            return;
          default:
          // nothing to do;
        }
      }
      // For every other error the inline error state is cleared before the generic handler reports
      // the problem.
      rechargeCode.clearErrorState();
      ActivityHelper.handleError(getActivity(), apiResponse);
    }

    @Override
    public void onNext(Object o) {
      onApiError((ApiResponse) o);
    }
  };
}
