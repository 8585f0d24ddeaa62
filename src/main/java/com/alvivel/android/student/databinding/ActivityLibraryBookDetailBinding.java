/*
 * Holds typed references to the library book detail screen: back and home image buttons, a
 * background view and a bridge web view on a ConstraintLayout root. inflate builds the layout and
 * passes it to bind, which looks the four children up by ID in declaration order and then
 * constructs the binding.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public final class ActivityLibraryBookDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton bookDetailBack;

  @NonNull
  public final ImageButton bookDetailHome;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View libraryBookDetailBackground;

  @NonNull
  public final BridgeWebView webView;

  private ActivityLibraryBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton bookDetailBack, @NonNull ImageButton bookDetailHome,
      @NonNull View libraryBookDetailBackground, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.bookDetailBack = bookDetailBack;
    this.bookDetailHome = bookDetailHome;
    this.libraryBookDetailBackground = libraryBookDetailBackground;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibraryBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs the root's layout parameters here. Attaching is a separate
    // addView step below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_library_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibraryBookDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block and skips the return. With both buttons present but
    // library_book_detail_background absent, id holds that third ID when the throw runs.
    missingId: {
      id = R.id.book_detail_back;
      ImageButton bookDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailBack == null) {
        break missingId;
      }

      id = R.id.book_detail_home;
      ImageButton bookDetailHome = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailHome == null) {
        break missingId;
      }

      id = R.id.library_book_detail_background;
      View libraryBookDetailBackground = ViewBindings.findChildViewById(rootView, id);
      if (libraryBookDetailBackground == null) {
        break missingId;
      }

      // The homework web view binding uses the same ID. Each binding searches only below its own
      // root, so the two do not clash.
      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityLibraryBookDetailBinding((ConstraintLayout) rootView, bookDetailBack,
          bookDetailHome, libraryBookDetailBackground, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
