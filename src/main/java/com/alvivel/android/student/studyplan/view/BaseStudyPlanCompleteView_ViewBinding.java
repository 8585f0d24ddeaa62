/*
 * Butter Knife view binding for the base study-plan "complete" view. It looks up the two share
 * icons in the source view and routes their clicks to the target's onClick. Subclass bindings call
 * this constructor first, so every subclass gets these click handlers before binding its own
 * fields. unbind does nothing, so the listeners stay attached.
 */
package com.alvivel.android.student.studyplan.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class BaseStudyPlanCompleteView_ViewBinding implements Unbinder {
  @UiThread
  public BaseStudyPlanCompleteView_ViewBinding(final BaseStudyPlanCompleteView target, View source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so every layout used with this view
    // must contain both share icons.
    view = Utils.findRequiredView(source, R.id.iv_share_moment, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers only one share
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
