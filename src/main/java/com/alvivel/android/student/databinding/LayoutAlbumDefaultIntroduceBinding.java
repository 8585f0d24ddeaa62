/*
 * Binds the layout_album_default_introduce layout into an existing parent and exposes a
 * LinearLayout placeholder and a BridgeWebView. It has no detached inflate: the views are added to
 * parent right away, and the binding's root is parent itself. bind then searches parent for both
 * children by id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAlbumDefaultIntroduceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout introductionPlaceholder;

  @NonNull
  public final BridgeWebView webView;

  private LayoutAlbumDefaultIntroduceBinding(@NonNull View rootView,
      @NonNull LinearLayout introductionPlaceholder, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.introductionPlaceholder = introductionPlaceholder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumDefaultIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the parameter's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so calling this twice on the
    // same parent adds them twice.
    inflater.inflate(R.layout.layout_album_default_introduce, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAlbumDefaultIntroduceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.introduction_placeholder;
      LinearLayout introductionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (introductionPlaceholder == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LayoutAlbumDefaultIntroduceBinding(rootView, introductionPlaceholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
