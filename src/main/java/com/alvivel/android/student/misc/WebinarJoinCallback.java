/*
 * Shows the outcome of joining a webinar class as a dialog and logs it. On success the dialog
 * names the school and course, both buttons lead to the after-join navigation, and an impression
 * with reason "success" is logged. On failure the server error code picks both the message and a
 * reason code. That reason is logged once as an impression when the dialog is built and again as a
 * click when the user confirms.
 */
package com.alvivel.android.student.misc;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.LiveCourse;
import com.alvivel.android.student.util.AppNavigationUtil;

import base.ActivityProvider;
import request.RequestHost;

class WebinarJoinCallback extends ResponseObserver<LiveCourse> {
  final ActivityProvider host;
  final boolean shouldFinishActivity;

  WebinarJoinCallback(RequestHost requestHost, ActivityProvider host, boolean shouldFinishActivity) {
    super(requestHost);
    this.host = host;
    this.shouldFinishActivity = shouldFinishActivity;
  }

  @Override
  public void onSuccess(LiveCourse course) {
    // Both buttons run the same navigation, so either choice ends the flow.
    new Alo7Dialog(host.getActivity()).setTopImage(R.drawable.dialog_ic_success).
        setTitleText(host.getActivity().getString(R.string.label_join_class_succeed)).
        setMessage(host.getActivity().getString(R.string.label_join_class_tip, course.getSchoolName(), course
            .getCourseName())).setLeftButton(host.getActivity().getString(R.string.label_btn_text_ok),
        (dialog, which) -> {
          AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
        }).setRightButton(host.getActivity().getString(R.string.label_btn_text_cancel),
        (dialog, which) -> {
          AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
        }).show();
    JoinClazzProcessor.trackLessonImpression("success");
  }

  @Override
  public void onFail(ApiError response) {
    // Mapping: expired → invalid, already joined → has_received, beyond capacity → limit, class
    // not found → nonexisten. A null code, "clazzs.awj_server_error" or any other code gets the
    // general message with reason "abnormal".
    String serverCode = response.getErrorCode();
    String reason = "abnormal";
    // The dialog gets its icon and title first; its message is set once the switch below has
    // chosen it.
    Alo7Dialog dialog = new Alo7Dialog(host.getActivity());
    dialog.setTopImage(R.drawable.dialog_ic_error).setTitleText(host.getActivity().getString(R.string.join_class));
    String content;

    // A switch on a null String throws, so a null code is handled before the switch.
    if (serverCode == null) {
      content = host.getActivity().getString(R.string.msg_join_lesson_general_error);
    } else
      switch (serverCode) {

        case "clazzs.expired":
          content = host.getActivity().getString(R.string.msg_join_lesson_expired);
          reason = "invalid";
          break;
        case "clazzs.already_join_clazz":
          content = host.getActivity().getString(R.string.label_join_class_failed_repeat_join);
          reason = "has_received";
          break;
        case "clazzs.beyond_capacity":
          content = host.getActivity().getString(R.string.msg_join_lesson_beyond_capacity);
          reason = "limit";
          break;
        case "clazzs.not_find_clazzs":
          content = host.getActivity().getString(R.string.msg_join_lesson_nonexistent_clazz);
          reason = "nonexisten";
          break;
        case "clazzs.awj_server_error":
        default:
          content = host.getActivity().getString(R.string.msg_join_lesson_general_error);
          break;
      }
    JoinClazzProcessor.trackLessonImpression(reason);
    // Copied into a final variable because reason is reassigned above, and the lambda can only
    // capture an effectively final value.
    final String clickReason = reason;
    dialog.setMessage(content).setMiddleButton(host.getActivity().getString(R.string.text_btn_confirm), (dialog1, which) -> {
          JoinClazzProcessor.trackLessonClick(clickReason);
          AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
        }).
        show();
  }
}
