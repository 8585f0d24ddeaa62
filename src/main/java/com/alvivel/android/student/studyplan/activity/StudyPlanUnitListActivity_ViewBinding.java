/*
 * Binds StudyPlanUnitListActivity's RecyclerView and completion button to its fields, and sends
 * button clicks to the activity's onClick.
 */
package com.alvivel.android.student.studyplan.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class StudyPlanUnitListActivity_ViewBinding implements Unbinder {
  @UiThread
  public StudyPlanUnitListActivity_ViewBinding(final StudyPlanUnitListActivity target, View source) {
    target.mAlo7RecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mAlo7RecyclerView'", Alo7RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageButton.
    view = Utils.findRequiredView(source, R.id.button_complete, "field 'mImageButton' and method 'onClick'");
    target.mImageButton = Utils.castView(view, R.id.button_complete, "field 'mImageButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing is released on unbind, so the click listener stays attached.
   */
  public void unbind() {
  }
}
