/*
 * Lets a student type a class code, look the class up, confirm it in a dialog and join it.
 * onConfirmButtonClick fetches the class by code. A class flagged forbidOperation only produces a
 * toast; otherwise a dialog lists the class, and its confirm button calls joinClazzFromDialog with
 * the class id. A successful join logs an event, reloads configuration, posts the class events and
 * finishes the host with RESULT_OK. Failures of both the lookup and the join are mapped from the
 * server error key to specific messages or the shared handler.
 */
package com.alvivel.android.student.mine.fragment;

import app.ui.Dialogs;

import com.alvivel.android.student.databinding.FragmentJoinClazzBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.activity.BaseViewBindingFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.ConfirmButtonListener;
import com.alvivel.android.student.helper.ConfigHelper;
import com.alvivel.android.student.helper.ClazzHelper;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.view.AgreementCheckBox;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.collect.Lists;

import java.util.List;

import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import app.base3.ErrorHandler;

import app.util.LoadingTransformer;
import app.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

import app.util3.CollectionUtils;

import com.alvivel.android.alo7dialog.DialogVO;

import event.ClazzJoinedEvent;
import event.ClazzListChangedEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class JoinClazzFragment extends BaseViewBindingFragment<FragmentJoinClazzBinding> implements
    ConfirmButtonListener {

  /**
   * Takes no arguments; all of its state comes from the input view.
   */
  public static JoinClazzFragment newInstance() {
    JoinClazzFragment joinClazzFragment = new JoinClazzFragment();
    return joinClazzFragment;
  }

  @Override
  public void initView() {
    initViews();
  }

  @Override
  public FragmentJoinClazzBinding createBinding(ViewGroup container) {
    return FragmentJoinClazzBinding.inflate(getLayoutInflater(), container, false);
  }

  /**
   * Handles lookup failures. A missing-class key shows an explanatory dialog, but only while the
   * fragment has an activity. Every other case goes to ErrorHandler.
   */
  protected void onJoinFailed(ApiException error) {
    // StringUtils.join with no separator concatenates, so the event is "click.fail" and its value
    // is the page name followed by ".click_button_join_class".
    LogCollector
        .event(StringUtils.join(new String[]{"click", ".fail"}),
            StringUtils.join(new String[]{getPageName(), ".", "click_button_join_class"}));
    if (StringUtils.equals(error.getErrorKey(), "clazzs.not_find_clazzs")
        && getActivity() != null) {
      Dialogs.showMessage(getActivity(), getString(R.string.clazz_not_exist_title),
          getString(R.string.clazz_not_exist_content));
    } else {
      ErrorHandler.handleError(getActivity(), error);
    }
  }

  public void initViews() {
    getBinding().guideText.setText(getString(R.string.join_clazz));
    getBinding().inputEditText.setHint(getString(R.string.join_clazz_hint));
    getBinding().inputEditText.setIcon(R.drawable.icon_class_number_grey);
    getBinding().searchBtn.setText(getString(R.string.join_clazz_submit));
    getBinding().inputEditText.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.CLASS_NO);
    // The AgreementCheckBox instance is not kept. It is built from the input, the search button,
    // the error text and this fragment.
    new AgreementCheckBox(
        Lists.newArrayList(new BaseAlo7EditText[]{getBinding().inputEditText}), getBinding().searchBtn,
        getBinding().errorText, this);
    // The button starts disabled. Enabling it is left to the views wired above and to the text
    // watcher attached below.
    getBinding().searchBtn.setEnabled(false);
    // Codes shorter than 2 or longer than 8 characters are bounded by the input view itself.
    getBinding().inputEditText.setMinLength(2);
    getBinding().inputEditText.setMaxLength(8);
    getBinding().inputEditText.setTextWatcher(getBinding().searchBtn);
  }

  @Override
  public void onConfirmButtonClick(View v) {
    String code = getBinding().inputEditText.getText();
    // The lookup runs on the IO scheduler and its result is delivered on the main thread, with a
    // loading indicator while it runs.
    ClazzHelper.getInstance().getClazzByCode(code)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(LoadingTransformer.withLoading(this, true))
               .subscribe(new BaseNextObserver<Clazz>(this) {
                 @Override
                 public void onNextValue(Clazz joined) {
                   // A class marked forbidOperation is never offered for joining; the user only
                   // sees a toast.
                   if (joined.isForbidOperation()) {
                     ToastUtils.showToast(JoinClazzFragment.this.getString(R.string.clazz_forbid_operation));
                   } else {
                     // Logs "click.success" at lookup time, before the user has confirmed the
                     // join.
                     LogCollector.event(
                         StringUtils.join(new String[]{"click", ".success"}),
                         StringUtils.join(new String[]{getPageName(),
                              ".", "click_button_join_class"}));
                     List<DialogVO> itemList = DialogVOModelUtil.getVOList(
                         Lists.newArrayList(new Clazz[]{joined}), false);
                     // The confirm dialog appears only when the fragment is attached and the class
                     // produced at least one dialog item. Otherwise the lookup ends silently.
                     if (getActivity() != null && CollectionUtils
                         .isNotEmpty(itemList)) {

                       new Alo7Dialog(getActivity())
                           .setTopImage(R.drawable.img_join_class)
                           .setTitleText(getString(R.string.join_clazz_dialog_title))
                           .setItems(
                               itemList)
                           .setLeftButton(
                               getString(R.string.button_cancel))
                           .setRightButton(
                               getString(R.string.join_clazz_confirm),
                               new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog,
                                     int which) {
                                   // Joins only when the class has a non-empty id. The dialog is
                                   // dismissed whether or not the join starts.
                                   if (joined != null && StringUtils
                                       .isNotEmpty(joined.getId())) {
                                     hideDialog();
                                     joinClazzFromDialog(joined.getId());
                                   }
                                   dialog.dismiss();
                                 }
                               }).show();
                     }
                   }
                 }

                 @Override
                 public void onFailure(ApiException error) {
                   onJoinFailed(error);
                 }
               });
  }

  /**
   * Sends the join for the confirmed class id. Success logs the id, shows a message, reloads
   * configuration and calls notifyJoinSuccess.
   */
  private void joinClazzFromDialog(final String clazzId) {
    ClazzHelper.getInstance()
               .joinClazz(clazzId)
               .compose(LoadingTransformer
                   .withLoading(this, true))
               .subscribe(new BaseCompletableObserver(this) {
                 @Override
                 public void onSucceeded() {
                   LogDataMap logDataMap = new LogDataMap();
                   logDataMap.put("clazz_id", clazzId);
                   LogCollector
                       .event(getPageName() + ".join_class_click", null, logDataMap);
                   ToastUtils.showMessage(getString(R.string.join_clazz_success));
                   ConfigHelper.getInstance().loadConfigurations();
                   notifyJoinSuccess();
                 }

                 @Override
                 public void onFailure(ApiException error) {
                   String errorCode = error.getErrorKey();
                   // A null or empty key, or a detached fragment, goes straight to ErrorHandler.
                   // This also ensures the string switch below never receives null.
                   if (!StringUtils.isNotEmpty(errorCode) || getActivity() == null) {
                     ErrorHandler.handleError(getActivity(), error);
                     return;
                   }

                   // Known keys each get a toast or a dialog. Any other key falls through to
                   // ErrorHandler.
                   switch (errorCode) {
                     case "clazzs.not_find_clazzs":
                       ToastUtils.showToast(getString(R.string.clazz_not_exist_content));
                       break;
                     case "clazzs.already_join_clazz":
                       ToastUtils.showToast(getString(R.string.already_join_the_clazz));
                       break;
                     case "clazzs.public_clazz_is_full":
                       Dialogs.showMessageWithButton(getActivity(), null,
                           getString(R.string.join_clazz_public_failed_message),
                           getString(R.string.join_clazz_failed_button));
                       break;
                     case "clazzs.private_clazz_is_full":
                       Dialogs.showMessageWithButton(getActivity(), null,
                           getString(R.string.join_clazz_private_failed_message),
                           getString(R.string.join_clazz_failed_button));
                       break;
                     default:
                       ErrorHandler.handleError(getActivity(), error);
                   }
                 }
               });
  }

  /**
   * Posts ClazzJoinedEvent and then ClazzListChangedEvent even if the fragment is detached. It
   * finishes the host with RESULT_OK only when an activity is present.
   */
  public void notifyJoinSuccess() {
    EventBus.getDefault().post(new ClazzJoinedEvent());
    EventBus.getDefault().post(new ClazzListChangedEvent());
    Activity activity = getActivity();
    if (activity != null) {
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
    }
  }
}
