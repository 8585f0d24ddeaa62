/*
 * Connects AbilityEvaluationReportActivity to its share container, share button and result
 * WebView. The constructor looks up each required view by id in source and attaches a debouncing
 * click listener to the share button. unbind clears the fields and the listener, and it can run
 * only once.
 */
package com.alvivel.android.student.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public class AbilityEvaluationReportActivity_ViewBinding implements Unbinder {
  private AbilityEvaluationReportActivity target;

  /**
   * Kept so that unbind can remove the share button's listener.
   */
  private View shareButtonView;

  public AbilityEvaluationReportActivity_ViewBinding(
      final AbilityEvaluationReportActivity target, View source) {
    this.target = target;

    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.share_button_container, "field 'buttonContainer'", LinearLayout.class);
    View view;
    // One lookup fills the shareButton field and also receives the click handler.
    view = Utils.findRequiredView(source, R.id.btn_share_evaluation_report, "field 'shareButton' and method 'setShareUploadUrl'");
    target.shareButton = Utils.castView(view, R.id.btn_share_evaluation_report, "field 'shareButton'", Button.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is not forwarded because setShareUploadUrl takes no arguments.
        target.setShareUploadUrl();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.result_web_view, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    AbilityEvaluationReportActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonContainer = null;
    target.shareButton = null;
    target.webView = null;

    // Removing the listener releases its reference to the activity.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }

}
