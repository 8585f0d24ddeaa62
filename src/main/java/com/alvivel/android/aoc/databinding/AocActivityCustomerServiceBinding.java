/*
 * Binds the customer service screen layout. inflate builds the view tree from
 * aoc_activity_customer_service and passes its root to bind. bind looks up the close text, title
 * barrier and web view among the root's children and keeps them in final fields. A binding exists
 * only when all three views are found; otherwise bind throws before any object is made, so every
 * public field is non-null.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocActivityCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final WebView webView;

  private AocActivityCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeText, @NonNull Barrier titleBarrier, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.titleBarrier = titleBarrier;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and false postpones attaching. The root is added
    // below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.aoc_activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeText;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AocActivityCustomerServiceBinding((ConstraintLayout) rootView, closeText,
          titleBarrier, webView);
    }
    // Turns the ID held when the block was left into its full resource name. For example, a
    // missing web view gives a message ending in <package>:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
