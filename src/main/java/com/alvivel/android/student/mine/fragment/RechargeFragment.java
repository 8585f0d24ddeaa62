/*
 * Lets the user redeem a recharge code in two steps. A search click sends the typed code for a
 * preview of the visas it grants; a good preview clears any error and shows a confirmation dialog,
 * whose confirm button submits the actual recharge. A successful recharge shows the granted items
 * and, on dismissal, reloads the current user and finishes the activity with RESULT_OK. Failures
 * from either request go through one handler that shows an inline message for known error codes,
 * and each step reports events to the log collector.
 */
package com.alvivel.android.student.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.alo7dialog.DialogItemVO;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.library.rx.BaseObserver;
import app.base3.ErrorHandler;
import com.alvivel.android.library.util.RxUtil;
import com.alvivel.android.student.R;
import com.alvivel.android.student.api.ApiClient;
import com.alvivel.android.student.api.UserApiManager;
import com.alvivel.android.student.model.ChargeCard;
import com.alvivel.android.student.model.ChargeVisas;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.util.UserSession;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.date.DateUtil;
import com.alvivel.android.utils.date.TimeDiffUtil;
import com.alvivel.android.utils.view.ClickUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class RechargeFragment extends BaseSupportFragment {

  /**
   * Bound by the view binding after inflation; null before onInflated runs and after unbind.
   */
  public BaseAlo7EditText rechargeCode;

  public Button btnSearch;

  public TextView guideText;

  protected TextView errorText;

  /**
   * Reads the code from the input when confirm is pressed, and logs the submit with its outcome
   * only after handling the result.
   */
  private void recharge() {
    ApiClient.getApi()
        .recharge(rechargeCode.getText())
        .compose(RxUtil.applySchedulers(this, true, false))
        .subscribe(
            new BaseObserver<ChargeCard>(this) {
              @Override
              public void onSuccess(ChargeCard chargeCard) {
                handleRechargeSuccess(chargeCard);
                logSubmit(true);
              }

              @Override
              public void onFailure(ApiException exception) {
                handleRechargeError(exception);
                logSubmit(false);
              }
            });
  }

  public static RechargeFragment newInstance() {

    return new RechargeFragment();
  }

  /**
   * Preview request for the typed code; on failure it shares handleRechargeError with the real
   * recharge, so that path also logs an exchange with status 0.
   */
  private void loadChargeVisas() {
    ApiClient.getApi()
        .getChargeVisasInfo(rechargeCode.getText())
        .compose(RxUtil.applySchedulers(this, true))
        .subscribe(
            new BaseObserver<ChargeVisas>(this) {
              @Override
              public void onSuccess(ChargeVisas chargeVisas) {
                resetInput();
                showChargeDialog(chargeVisas);

                // Records that the double-check dialog was shown, together with the code.
                LogDataMap dataMap = new LogDataMap();
                dataMap.put("activate_code", rechargeCode.getText());
                LogCollector.event(
                    "impression",
                    RechargeFragment.this.pageTag + ".rchrg_double_check",
                    dataMap);
              }

              @Override
              public void onFailure(ApiException exception) {
                handleRechargeError(exception);
              }
            });
  }

  private void resetInput() {
    rechargeCode.clearError();
    errorText.setText(null);
  }

  /**
   * Passes btnSearch to the input's text watcher; initViews starts the button disabled.
   */
  private void setupInput() {
    rechargeCode.setInputStyle(1);
    rechargeCode.setTextWatcher(btnSearch);
  }

  /**
   * The status is 1 for success and 0 for failure.
   */
  private void logSubmit(boolean isSuccess) {
    LogDataMap dataMap = new LogDataMap();
    dataMap.put("activate_code", rechargeCode.getText());
    dataMap.put("status", isSuccess ? 1 : 0);

    LogCollector.event("click", pageTag + ".rchrg_submit", dataMap);
  }

  private void showError(String text) {
    rechargeCode.showErrorState();
    errorText.setText(text);
  }

  /**
   * Must run after the views are bound, as onInflated does.
   */
  protected void initViews() {
    rechargeCode.setHint(getString(R.string.recharge_code));
    rechargeCode.setIcon(R.drawable.ic_recharge_code);
    btnSearch.setText(getString(R.string.recharge));
    btnSearch.setEnabled(false);

    guideText.setText("");
    setupInput();
  }

  /**
   * retry(2) resubscribes up to twice on error, so the user load runs up to three times; the
   * activity is closed only on success and only while the fragment is still attached.
   */
  protected void finishWithUserRefresh() {
    UserApiManager.getInstance()
        .loadCurrentUser()
        .retry(2)
        .compose(RxUtil.applySchedulers(this, true, false))
        .subscribe(
            new BaseObserver<User>(this) {
              @Override
              public void onSuccess(User user) {
                Activity activity = getActivity();
                if (activity != null) {
                  activity.setResult(Activity.RESULT_OK);
                  activity.finish();
                }
              }
            });
  }

  /**
   * Binding must come first, since initViews reads the bound fields.
   */
  @Override
  public void onInflated(View view) {
    ButterKnife.bind(this, view);
    initViews();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Repeat clicks are blocked for 1000 ms before the preview loads.
   */
  public void onSearchClick(View v) {
    ClickUtil.preventRepeatClick(v, 1000);
    LogCollector.event(
        "click",
        StringUtils.join(new String[] {getPageName(), ".", "click_button_add_package_code"}));
    loadChargeVisas();
  }

  /**
   * Builds the confirmation dialog: its title names the current user, its items list the visas
   * with the amount, and confirming runs recharge before dismissing.
   */
  private void showChargeDialog(ChargeVisas visas) {
    final Alo7Dialog dialog = new Alo7Dialog(this.getContext());

    View rootView =
        LayoutInflater.from(getContext()).inflate(R.layout.charge_dialog_content, dialog.getContentContainer(), false);
    TextView tvTitle = rootView.findViewById(R.id.content_text);
    tvTitle.setText(getString(R.string.charge_for, UserSession.currentUserName()));
    TextView tvRecentChargeTime = rootView.findViewById(R.id.tv_recent_charge_time);

    // The last recharge line keeps its layout state unless the server sends a time.
    if (!TextUtils.isEmpty(visas.getLastRechargeTime())) {
      tvRecentChargeTime.setVisibility(View.VISIBLE);
      DateTime dateTime = DateUtil.parse(visas.getLastRechargeTime());
      tvRecentChargeTime.setText(
          getString(
              R.string.recent_charge_time,
              dateTime.toString("yyyy.MM.dd")));

      // Dates more than 30 days ago use the muted color, and recent ones dark red.
      tvRecentChargeTime.setTextColor(
          Utils.getContext().getResources().getColor(
              isOlderThanThirtyDays(dateTime.getMillis())
                  ? R.color.black_alpha_75
                  : R.color.alo7_dark_red));
    }

    dialog.setHeaderImage(R.drawable.pic_popup_purchase);
    dialog.setVoList(
        DialogVOModelUtil.getVOList(
            visas.getRechargeVisas(),
            Utils.getContext().getString(R.string.visas_time, visas.getAmount())));
    dialog.setHeading(Utils.getContext().getString(R.string.charge_info_confirm));
    dialog.setCustomView(rootView);
    dialog.setConfirmButton(
        getString(R.string.charge_confirm),
        v -> {
          ClickUtil.preventRepeatClick((View) v, 1000);
          recharge();
          dialog.dismiss();
        });
    dialog.setCancelButton(getString(R.string.cancel), v -> dialog.dismiss());
    dialog.show();
  }

  /**
   * Compares whole elapsed seconds with 2,592,000 (30 days); e.g. 31 days ago gives 2,678,400 and
   * returns true, while exactly 30 days returns false.
   */
  private boolean isOlderThanThirtyDays(long eventDate) {
    return (System.currentTimeMillis() - eventDate) / 1000 > 30 * 24 * 60 * 60;
  }

  /**
   * Known error codes get a specific inline message; any other code, or none, marks the input as
   * errored and hands the exception to ErrorHandler.
   */
  private void handleRechargeError(ApiException exception) {
    LogCollector.event(
        StringUtils.join(new String[] {"click", ".fail"}),
        StringUtils.join(new String[] {getPageName(), ".", "click_button_add_package_code"}));
    String error = exception.getErrorCode();
    boolean needChecked = true;
    if (StringUtils.isNotEmpty(error)) {
      switch (error) {
        case "error.chargecard.has_been_used":
          showError(getString(R.string.code_used));
          break;
        case "error.chargecard.invalid_act_code":
          showError(getString(R.string.code_invalid));
          break;
        case "error.chargecard.not_confirmed":
          showError(getString(R.string.code_not_confirmed));
          break;
        case "error.chargecard.out_of_date":
          showError(getString(R.string.code_out_date));
          break;
        case "recharges.visa_already_exists":
          showError(getString(R.string.recharge_already_exist));
          break;
        default:
          needChecked = false;
          break;
      }
    } else {
      needChecked = false;
    }

    if (!needChecked) {
      rechargeCode.showErrorState();
      ErrorHandler.handleError(getActivity(), exception);
    }

    // Every failure logs an exchange with status 0 and no type or length.
    logExchange(0, null, null);
  }

  private void handleRechargeSuccess(ChargeCard card) {
    // A null card ends here without any log or dialog.
    if (card == null) {
      return;
    }

    hideKeyboard();
    LogCollector.event(
        StringUtils.join(new String[] {"click", ".success"}),
        StringUtils.join(new String[] {getPageName(), ".", "click_button_add_package_code"}));

    // Collects the visa_type value of each visa map, joined with commas for the log.
    List visaTypes = new ArrayList<>(card.getVisas().size());

    for (Map visa : card.getVisas()) {
      visaTypes.add(visa.get("visa_type"));
    }

    // Validity span in days, divided by 30 to get months
    String tminutes =
        String.valueOf(
            (TimeDiffUtil.between(
                    card.getActivatedTime(),
                    card.getExpirationTime(),
                    86400000)
                / 30));

    // A 90-day span, for example, logs a time_length of "3".
    logExchange(1, StringUtils.join(visaTypes, ","), tminutes);
    List<DialogItemVO> voList = DialogVOModelUtil.getVOList(card);
    // With no activity or no items, no dialog appears, so the user is neither reloaded nor is the
    // activity finished.
    if (getActivity() != null && CollectionUtil.isNotEmpty(voList)) {
      Alo7Dialog dialog = new Alo7Dialog(getActivity());
      dialog.setHeaderImage(R.drawable.pic_popup_purchase);
      dialog.setHeading(getString(R.string.recharge_succ));
      dialog.setVoList(voList);
      // Only this button triggers the user reload and the finish.
      dialog.setSingleButton(
          getString(R.string.known),
          v -> {
            finishWithUserRefresh();
            dialog.dismiss();
          });

      dialog.show();
    }
  }

  /**
   * type and time_length are added only when result is 1.
   */
  private void logExchange(int result, String visaTypes, String times) {
    LogDataMap dataMap = new LogDataMap();
    dataMap.put("status", result);

    if (result == 1) {
      dataMap.put("type", visaTypes);
      dataMap.put("time_length", times);
    }
    LogCollector.event(
        "click", getPageName() + ".exchange_confirm", dataMap);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_search;
  }
}
