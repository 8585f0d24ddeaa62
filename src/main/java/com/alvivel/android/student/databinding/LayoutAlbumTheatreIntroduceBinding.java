/*
 * Wraps a layout whose single image view is inflated straight into a caller-supplied parent.
 * inflate adds the layout's views to that parent, then bind treats the parent itself as the root
 * and looks the image up by ID. The binding keeps both as final references, so callers never
 * search the tree again.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class LayoutAlbumTheatreIntroduceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView theatreIntroductionContent;

  private LayoutAlbumTheatreIntroduceBinding(@NonNull View rootView,
      @NonNull ImageView theatreIntroductionContent) {
    this.rootView = rootView;
    this.theatreIntroductionContent = theatreIntroductionContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumTheatreIntroduceBinding bind(@NonNull View rootView) {
    // A null result means the layout and the ID disagree. The message then carries the full
    // resource name (package:id/name) rather than the bare integer.
    ImageView theatreIntroductionContent = ViewBindings.findChildViewById(rootView, R.id.theatre_introduction_content);
    if (theatreIntroductionContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.theatre_introduction_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutAlbumTheatreIntroduceBinding(rootView, theatreIntroductionContent);
  }

  @NonNull
  public static LayoutAlbumTheatreIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because the annotation does not stop null at runtime, and
    // without a parent there is no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_album_theatre_introduce, parent);
    return bind(parent);
  }
}
