/*
 * Binds the activity_faq_detail layout, whose RelativeLayout root holds a FeedbackBottomView and a
 * BridgeWebView. inflate creates the view tree, bind checks that both children exist and builds
 * the instance, and getRoot hands the RelativeLayout back.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.feedback.view.FeedbackBottomView;

public final class ActivityFaqDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FeedbackBottomView detailFeedbackbottomview;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public static ActivityFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination that never
    // reaches addView on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faq_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivityFaqDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FeedbackBottomView detailFeedbackbottomview, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.detailFeedbackbottomview = detailFeedbackbottomview;
    this.webView = webView;
  }

  @NonNull
  public static ActivityFaqDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_feedbackbottomview;
      FeedbackBottomView detailFeedbackbottomview = ViewBindings.findChildViewById(rootView, id);
      if (detailFeedbackbottomview == null) {
        break missingId;
      }

      id = R.id.web_view;
      // web_view is the same id used by the friends-rules binding. Each binding searches only
      // under the root it is given, so the two do not clash.
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; any other type gives
      // ClassCastException.
      return new ActivityFaqDetailBinding((RelativeLayout) rootView, detailFeedbackbottomview,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
