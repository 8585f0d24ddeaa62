/*
 * Binds the activity_friends_rules layout: a ConstraintLayout root with a TextView, a plain View
 * and a BridgeWebView. bind checks the three children in turn, stops at the first one missing, and
 * passes them all to the private constructor.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public final class ActivityFriendsRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancelAuth;

  @NonNull
  public final View viewLineGray;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public static ActivityFriendsRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout parameters here. The parent
    // receives the view solely through the addView call below.
    View root = inflater.inflate(R.layout.activity_friends_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityFriendsRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancelAuth, @NonNull View viewLineGray, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.tvCancelAuth = tvCancelAuth;
    this.viewLineGray = viewLineGray;
    this.webView = webView;
  }

  @NonNull
  public static ActivityFriendsRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel_auth;
      TextView tvCancelAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAuth == null) {
        break missingId;
      }

      id = R.id.view_line_gray;
      // The field is declared as View, so any widget with id view_line_gray satisfies the lookup;
      // only its presence is checked.
      View viewLineGray = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGray == null) {
        break missingId;
      }

      // Reached only when the first two lookups succeeded, so a missing web_view alone leaves id
      // pointing at it for the message below.
      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All three children are non-null here, matching the @NonNull fields. The root cast to
      // ConstraintLayout is the last step that can throw.
      return new ActivityFriendsRulesBinding((ConstraintLayout) rootView, tvCancelAuth,
          viewLineGray, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
