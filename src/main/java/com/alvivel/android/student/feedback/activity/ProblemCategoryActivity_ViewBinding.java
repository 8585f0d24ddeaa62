package com.alvivel.android.student.feedback.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

/**
 * Binds the category list; the lookup is required, so the layout must hold rv_content.
 */
public class ProblemCategoryActivity_ViewBinding implements Unbinder {
  @UiThread
  public ProblemCategoryActivity_ViewBinding(ProblemCategoryActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
