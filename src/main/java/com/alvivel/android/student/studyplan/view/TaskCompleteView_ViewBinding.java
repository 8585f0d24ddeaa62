/*
 * Butter Knife view binding for the task complete view. Through super it first gets the share-icon
 * click handlers, then binds the complete count and close icon. The knowledge-map text serves both
 * as a field and as a click target, and its clicks go to onViewClick rather than to onClick.
 */
package com.alvivel.android.student.studyplan.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class TaskCompleteView_ViewBinding extends BaseStudyPlanCompleteView_ViewBinding {
  @UiThread
  public TaskCompleteView_ViewBinding(final TaskCompleteView target, View source) {
    super(target, source);

    View view;
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'mTvCount'", TextView.class);
    // The view is found once and then cast, so the same instance is stored in the field and gets
    // the listener. The description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.tv_see_knowledge, "field 'mTvKnowledgeMap' and method 'onViewClick'");
    target.mTvKnowledgeMap = Utils.castView(view, R.id.tv_see_knowledge, "field 'mTvKnowledgeMap'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }
}
