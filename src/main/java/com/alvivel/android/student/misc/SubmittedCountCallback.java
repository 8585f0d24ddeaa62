/*
 * Receives a pending task's submitted count and passes it to TaskProcessor. Zero goes to
 * handleNoSubmission; any other number goes to handleSubmittedCount with the task's homework id.
 * onRequestFinished always runs first.
 */
package com.alvivel.android.student.misc;

import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.model.PendingTask;

import request.RequestHost;

class SubmittedCountCallback extends ResponseObserver<Integer> {
  TaskProcessor processor;
  final PendingTask pendingTask;

  SubmittedCountCallback(TaskProcessor processor, RequestHost requestHost, PendingTask task) {
    super(requestHost);
    this.processor = processor;
    this.pendingTask = task;
  }

  @Override
  public void onSuccess(Integer submittedNumber) {
    TaskProcessor.onRequestFinished(processor);
    if (submittedNumber == 0) {
      TaskProcessor.handleNoSubmission(processor);
    } else {
      TaskProcessor.handleSubmittedCount(processor, submittedNumber, pendingTask.getHomeworkId());
    }
  }

  @Override
  public void onFail(ApiError response) {
    // After the default failure handling, a failed request is treated as no submission.
    super.onFail(response);
    TaskProcessor.onRequestFinished(processor);
    TaskProcessor.handleNoSubmission(processor);
  }
}
