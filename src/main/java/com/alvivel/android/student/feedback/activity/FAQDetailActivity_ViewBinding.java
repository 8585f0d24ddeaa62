/*
 * Assigns FAQDetailActivity's feedbackBottomView from the view with id feedback_bottom; the lookup
 * is required and typed, so that view must exist and be a FeedbackBottomView.
 */
package com.alvivel.android.student.feedback.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.feedback.view.FeedbackBottomView;

public class FAQDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public FAQDetailActivity_ViewBinding(FAQDetailActivity target, View source) {
    target.feedbackBottomView = Utils.findRequiredViewAsType(source, R.id.feedback_bottom, "field 'feedbackBottomView'", FeedbackBottomView.class);
  }

  @Override
  public void unbind() {
  }
}
