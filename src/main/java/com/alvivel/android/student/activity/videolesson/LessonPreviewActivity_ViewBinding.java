/*
 * Fills LessonPreviewActivity's webView field with a required, type-checked lookup and clears it
 * again in unbind. A second unbind throws IllegalStateException, because the first one nulls
 * target.
 */
package com.alvivel.android.student.activity.videolesson;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public class LessonPreviewActivity_ViewBinding implements Unbinder {
  private LessonPreviewActivity target;

  public LessonPreviewActivity_ViewBinding(LessonPreviewActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view is not a BridgeWebView, and the failure
    // message names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    LessonPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
