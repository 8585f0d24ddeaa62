/*
 * Butter Knife view binding for the study-plan task row. It assigns the logo, name, correct rate,
 * status, finished badge and VIP icon views into the holder's fields. Every lookup is required and
 * type-checked, so a row layout missing any of these ids fails when the holder is bound. unbind
 * clears nothing.
 */
package com.alvivel.android.student.studyplan.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class StudyPlanTaskViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public StudyPlanTaskViewHolder_ViewBinding(StudyPlanTaskViewHolder target, View source) {
    // Field names in the description strings only label error messages; the ids and classes decide
    // the lookup.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogo'", ImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'mTvCorrectRate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvFinished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'mIvFinished'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
