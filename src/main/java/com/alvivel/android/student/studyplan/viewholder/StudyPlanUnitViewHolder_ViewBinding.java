/*
 * Butter Knife view binding for the study-plan unit row. It assigns the name, cover, lock, result
 * and number views into the holder's fields. Each lookup is required and checked against TextView
 * or ImageView, so a missing id or wrong widget type fails immediately at bind time. unbind clears
 * nothing.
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

public class StudyPlanUnitViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public StudyPlanUnitViewHolder_ViewBinding(StudyPlanUnitViewHolder target, View source) {
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mImageViewCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mImageViewCover'", ImageView.class);
    target.mImageViewLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mImageViewLock'", ImageView.class);
    target.mImageViewResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mImageViewResult'", ImageView.class);
    // The number field's description string matches its unprefixed field name, and error messages
    // report it under that name.
    target.textViewNo = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'textViewNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
