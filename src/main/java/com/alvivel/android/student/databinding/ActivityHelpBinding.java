/*
 * Binds the activity_help layout: a LinearLayout root and a BridgeWebView with id web_view.
 * llTipCannotReceiveSmsMain needs no lookup and refers to the same object as getRoot.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTipCannotReceiveSmsMain;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated detached and is added to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Both LinearLayout parameters receive the same root view from bind.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTipCannotReceiveSmsMain, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.llTipCannotReceiveSmsMain = llTipCannotReceiveSmsMain;
    this.webView = webView;
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // The root layout itself is the tip layout
    LinearLayout llTipCannotReceiveSmsMain = (LinearLayout) rootView;

    // The root cast above comes before every lookup. A root that is not a LinearLayout therefore
    // throws ClassCastException before web_view is searched, unlike the bindings that cast only at
    // the end.
    int id;
    missingId: {
      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // With a single lookup, the missing-view exception below can only ever name web_view.
      return new ActivityHelpBinding((LinearLayout) rootView, llTipCannotReceiveSmsMain, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
