/*
 * Binds the two image views of the student_find_teacher_image_overlay layout, whose root is a
 * FrameLayout, into final fields. Only the three-argument inflate exists, so callers pass a parent
 * or null explicitly; bind also works on a tree that is already inflated.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ImageOverlayBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView frontImage;

  public final ImageView backImage;

  private ImageOverlayBinding(FrameLayout rootView, ImageView frontImage, ImageView backImage) {
    this.rootView = rootView;
    this.frontImage = frontImage;
    this.backImage = backImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImageOverlayBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it names the missing image. frontImage
    // is checked first, so if both images are absent, only frontImage is reported.
    missingId: {
      id = R.id.frontImage;
      ImageView frontImage = ViewBindings.findChildViewById(rootView, id);
      if (frontImage == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      return new ImageOverlayBinding((FrameLayout) rootView, frontImage, backImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImageOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.student_find_teacher_image_overlay, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
