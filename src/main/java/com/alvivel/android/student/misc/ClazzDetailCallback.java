/*
 * Reacts to fetched class details before a join. A class marked forbidden only shows a toast.
 * Otherwise the click is logged and the class is turned into dialog items. If there are any items,
 * the user gets a confirm dialog whose OK button hands off to ClazzConfirmListener. The fields
 * stay package-visible so that listener can pass them on to the join request.
 */
package com.alvivel.android.student.misc;

import android.content.DialogInterface;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.util.AppNavigationUtil;
import com.alvivel.logcollector.LogCollector;
import com.google.common.collect.Lists;

import io.reactivex.CompletableTransformer;

import java.util.List;

import app.util3.CollectionUtils;
import com.alvivel.android.alo7dialog.DialogVO;
import page.PageHost;
import navigation.Navigator;
import request.RequestHost;
import org.apache.commons.lang3.StringUtils;
import app.util.ToastUtils;
import common.StringChecks;

class ClazzDetailCallback extends ResponseObserver<Clazz> {
  final PageHost host;
  final boolean shouldFinishActivity;
  final CompletableTransformer completableLifecycleBinder;
  final Navigator jumper;

  @Override
  public void onSuccess(Clazz clazz) {
    // Returns without navigating, so the user stays on the current screen.
    if (clazz.isForbidOperation()) {
      ToastUtils.showToast(host.getActivity().getString(R.string.msg_join_lesson_forbid_join_toast));
      return;
    }

    // Logs the event "click.success" with the page name followed by ".click_button_join_class".
    LogCollector.event(StringChecks.concat(new String[]{"click", ".success"}),
        StringChecks.concat(new String[]{host.getPageName(), ".", "click_button_join_class"}));
    // A one-class list is converted; an empty result means there is nothing to confirm.
    List<DialogVO> models = DialogVOModelUtil.getVOList(Lists.newArrayList(clazz), false);
    if (CollectionUtils.isNotEmpty(models)) {
      ClazzConfirmListener confirmListener = new ClazzConfirmListener(this, clazz);
      new Alo7Dialog(host.getActivity())
          .setTopImage(R.drawable.ic_class_selected)
          .setTitleText(host.getActivity().getString(R.string.msg_confirm_join_clazz))
          .setItems(models)
          .setLeftButton(host.getActivity().getString(R.string.text_btn_cancel), this::clickShowCancelButton)
          .setRightButton(host.getActivity().getString(R.string.text_btn_ok), confirmListener).show();
    } else {
      // There is nothing to show, so navigation happens straight away.
      AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
    }
  }

  /**
   * Cancel leaves the same way as finishing the flow.
   */
  public void clickShowCancelButton(DialogInterface dialog, int which) {
    AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
  }

  @Override
  public void onFail(ApiError response) {
    // A deleted class gets its own toast in place of the default failure handling. Either way,
    // every failure ends in navigation.
    if (StringUtils
        .equals(response.getErrorCode(), "clazzs.not_find_clazzs")) {
      ToastUtils.showToast(App.getContext().getString(R.string.toast_clazz_is_deleted));
      AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
    } else {
      super.onFail(response);
      AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
    }
  }

  /**
   * completableLifecycleBinder and jumper are not used here; they are kept for the join request
   * made after confirmation.
   */
  ClazzDetailCallback(RequestHost requestHost, PageHost host, boolean shouldFinishActivity, CompletableTransformer completableLifecycleBinder, Navigator jumper) {
    super(requestHost);
    this.host = host;
    this.shouldFinishActivity = shouldFinishActivity;
    this.completableLifecycleBinder = completableLifecycleBinder;
    this.jumper = jumper;
  }
}
