/*
 * Looks up the rank_list view as a BridgeWebView and stores it in the activity's webView field;
 * unbind clears that field and throws if it is called a second time.
 */
package com.alvivel.android.student.activity.mine;

import androidx.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public class StudyRankListActivity_ViewBinding implements Unbinder {
  private StudyRankListActivity target;

  public StudyRankListActivity_ViewBinding(StudyRankListActivity target, View source) {
    this.target = target;

    // Fails with an error naming field 'webView' if rank_list is absent or is not a BridgeWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
