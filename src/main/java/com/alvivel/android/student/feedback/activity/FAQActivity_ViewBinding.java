/*
 * Assigns FAQActivity's help list and feedback bottom bar from the activity's view tree; both
 * lookups are required and cast to their types, so the layout must hold help_recyclerview as an
 * Alo7RecyclerView and help_feedbackbottomview as a FeedbackBottomView.
 */
package com.alvivel.android.student.feedback.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.FeedbackBottomView;

public class FAQActivity_ViewBinding implements Unbinder {
  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target, View source) {
    target.mHelpRecyclerView = Utils.findRequiredViewAsType(source, R.id.help_recyclerview, "field 'mHelpRecyclerView'", Alo7RecyclerView.class);
    target.mHelpFeedbackBottomView = Utils.findRequiredViewAsType(source, R.id.help_feedbackbottomview, "field 'mHelpFeedbackBottomView'", FeedbackBottomView.class);
  }

  @Override
  public void unbind() {
  }
}
