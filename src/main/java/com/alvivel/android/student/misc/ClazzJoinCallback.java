/*
 * Handles the result of the actual join request. On success it logs the class id, shows a toast,
 * clears the user cache, posts refresh events for class lists and live lessons, opens the class
 * list and then runs the after-join navigation. On failure it picks a message by server error
 * code. Every path ends in the same navigation, either at once or after the user confirms a
 * dialog.
 */
package com.alvivel.android.student.misc;

import com.alvivel.android.commonlib.network.CompletableResponseObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.manager.UserManager;
import com.alvivel.android.student.mine.activity.ClazzListActivity;
import com.alvivel.android.student.util.AppNavigationUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import navigation.Navigator;
import page.PageHost;
import request.RequestHost;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import app.util.ToastUtils;
import app.ui.Dialogs;
import event.ClazzListChangedEvent;
import event.ClazzJoinedEvent;

class ClazzJoinCallback extends CompletableResponseObserver {
  final String clazzId;
  final PageHost host;
  final Navigator jumper;
  final boolean shouldFinishActivity;

  ClazzJoinCallback(RequestHost requestHost, String clazzId, PageHost host, Navigator jumper, boolean shouldFinishActivity) {
    super(requestHost);
    this.clazzId = clazzId;
    this.host = host;
    this.jumper = jumper;
    this.shouldFinishActivity = shouldFinishActivity;
  }

  @Override
  public void onSuccess() {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("clazz_id", clazzId);
    LogCollector.event("JoinClazzProcessor.join_class_click", null, logDataMap);
    ToastUtils.showSuccessToast(host.getActivity().getString(R.string.msg_join_clazz_success_toast));
    UserManager.getInstance().clearObjectCache();
    EventBus.getDefault().post(new ClazzListChangedEvent());
    EventBus.getDefault().post(new ClazzJoinedEvent());
    // The class list screen is opened before navigateAfterJoin runs with shouldFinishActivity.
    jumper.setTargetClass(ClazzListActivity.class).start();
    AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
  }

  @Override
  public void onFail(ApiError response) {
    String errorCode = response.getErrorCode();
    // A null or empty code falls to the default failure handling below.
    if (StringUtils.isNotEmpty(errorCode)) {
      switch (errorCode) {
        case "clazzs.already_join_clazz":
          ToastUtils.showToast(App.getContext().getString(R.string.toast_clazz_is_joined));
          AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
          break;
        case "clazzs.public_clazz_is_full":
          // For a full class, navigation waits for the confirm button. Public and private classes
          // differ only in message text.
          Dialogs.showMessageWithListener(host.getActivity(), null, App.getContext()
              .getString(R.string.toast_clazz_is_full_join_failed), App.getContext()
              .getString(R.string.text_btn_confirm), (dialog, which) -> AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity));
          break;
        case "clazzs.private_clazz_is_full":
          Dialogs.showMessageWithListener(host.getActivity(), null, App.getContext()
              .getString(R.string.toast_clazz_is_full), App.getContext()
              .getString(R.string.text_btn_confirm), (dialog, which) -> AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity));
          break;
        // For a deleted class: toast, then navigate, skipping the default handling.
        case "clazzs.not_find_clazzs":
          ToastUtils.showToast(App.getContext().getString(R.string.toast_clazz_is_deleted));
          AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
          break;
        // Unknown codes get CompletableResponseObserver's default handling before navigating.
        default:
          super.onFail(response);
          AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
      }
    } else {
      super.onFail(response);
      AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
    }
  }
}
