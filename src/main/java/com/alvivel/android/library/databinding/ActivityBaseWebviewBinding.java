/*
 * Wraps the activity_base_webview layout in an object whose public final fields hold its views, so
 * callers skip repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds six required children, treats the root itself as webRootView, and builds the
 * instance, or it throws if a child is absent. All fields are set once in the private constructor,
 * so inflate and bind are the only ways to get an instance.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBaseWebviewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button loadAgain;

  public final ImageView loadingImage;

  public final TextView loadingText;

  public final ImageView placeholderBack;

  public final FrameLayout webContentContainer;

  public final RelativeLayout webContentPlaceholder;

  /**
   * Same object as rootView: bind assigns the root to both, so getRoot() and webRootView are
   * interchangeable.
   */
  public final FrameLayout webRootView;

  private ActivityBaseWebviewBinding(FrameLayout rootView, Button loadAgain,
      ImageView loadingImage, TextView loadingText,
      ImageView placeholderBack, FrameLayout webContentContainer,
      RelativeLayout webContentPlaceholder, FrameLayout webRootView) {
    this.rootView = rootView;
    this.loadAgain = loadAgain;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
    this.placeholderBack = placeholderBack;
    this.webContentContainer = webContentContainer;
    this.webContentPlaceholder = webContentPlaceholder;
    this.webRootView = webRootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityBaseWebviewBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  public static ActivityBaseWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the inflated root comes back
    // rather than the parent, and parent only supplies layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBaseWebviewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.load_again;
      Button loadAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loadAgain == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.placeholder_back;
      ImageView placeholderBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderBack == null) {
        break missingId;
      }

      id = R.id.web_content_container;
      FrameLayout webContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webContentContainer == null) {
        break missingId;
      }

      id = R.id.web_content_placeholder;
      RelativeLayout webContentPlaceholder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (webContentPlaceholder == null) {
        break missingId;
      }

      // This cast, and the one passed to the constructor, throws ClassCastException if the layout
      // root is not a FrameLayout.
      FrameLayout webRootView = (FrameLayout) rootView;

      return new ActivityBaseWebviewBinding((FrameLayout) rootView, loadAgain, loadingImage,
          loadingText, placeholderBack, webContentContainer, webContentPlaceholder, webRootView);
    }
    // Reached only through a break, since the labelled block ends in a return. getResourceName
    // gives the package:type/entry form, so a missing loading_text yields a message ending in
    // id/loading_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
