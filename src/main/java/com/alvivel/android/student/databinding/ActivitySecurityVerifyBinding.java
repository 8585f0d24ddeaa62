/*
 * Exposes the activity_security_verify layout, whose ConstraintLayout root holds a BridgeWebView.
 * bind takes the root itself as clSecurityVerify, so getRoot and clSecurityVerify return the same
 * object. Only webView is looked up among the descendants.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public final class ActivitySecurityVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSecurityVerify;

  @NonNull
  public final BridgeWebView webView;

  private ActivitySecurityVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSecurityVerify, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.clSecurityVerify = clSecurityVerify;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_security_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityVerifyBinding bind(@NonNull View rootView) {
    // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before webView is checked. The root is taken directly because
    // findChildViewById searches only the root's children and their subtrees.
    ConstraintLayout clSecurityVerify = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySecurityVerifyBinding((ConstraintLayout) rootView, clSecurityVerify,
          webView);
    }
    // Reached only when webView is absent, so the message always names the webView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
