/*
 * Looks up record_recycler_view in ExchangeHistoryActivity's layout and stores it in the
 * activity's recordRecyclerView field. It throws if the view is missing or not an
 * Alo7RecyclerView. No click listeners are set, and unbind clears nothing.
 */
package com.alvivel.android.student.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
  @UiThread
  public ExchangeHistoryActivity_ViewBinding(final ExchangeHistoryActivity target, View source) {
    target.recordRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_recycler_view, "field 'recordRecyclerView'", Alo7RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}
