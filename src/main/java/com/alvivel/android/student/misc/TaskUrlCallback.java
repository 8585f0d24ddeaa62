/*
 * Receives the URL for a task and opens it through TaskProcessor; onRequestFinished runs first in
 * both outcomes.
 */
package com.alvivel.android.student.misc;

import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

import request.RequestHost;
import org.apache.commons.lang3.StringUtils;
import app.util.ToastUtils;

class TaskUrlCallback extends ResponseObserver<String> {
  TaskProcessor processor;

  TaskUrlCallback(TaskProcessor processor, RequestHost requestHost) {
    super(requestHost);
    this.processor = processor;
  }

  public void onSuccess(String url) {
    TaskProcessor.onRequestFinished(processor);
    // A null or empty URL shows a no-resource toast and opens nothing.
    if (StringUtils.isEmpty(url)) {
      ToastUtils.showToast(App.getContext().getString(R.string.nuc_homework_no_resource));
    } else {
      TaskProcessor.openTaskUrl(processor, url);
    }
  }

  @Override
  public void onFail(ApiError response) {
    TaskProcessor.onRequestFinished(processor);
    // This error code shows a launch-error toast and skips the default failure handling; any other
    // code gets that handling.
    if ("homework.no_accessible_visa".equals(response.getErrorCode())) {
      ToastUtils.showToast(App.getContext().getString(R.string.error_launch_h5_error));
      return;
    }
    super.onFail(response);
  }
}
