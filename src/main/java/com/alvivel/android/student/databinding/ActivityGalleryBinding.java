/*
 * Binds the activity_gallery layout: a FrameLayout root with two TextViews and a BannerViewPager.
 * inflate builds the tree, bind resolves the three children by id, and the instance exposes them
 * as final fields.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView galleryIndicator;

  @NonNull
  public final TextView gallerySave;

  @NonNull
  public final BannerViewPager viewPager;

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching to parent is done by hand after inflation so that bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView galleryIndicator, @NonNull TextView gallerySave,
      @NonNull BannerViewPager viewPager) {
    this.rootView = rootView;
    this.galleryIndicator = galleryIndicator;
    this.gallerySave = gallerySave;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are camelCase (galleryIndicator, gallerySave, viewPager), and the fields take
      // the same names unchanged.
      id = R.id.galleryIndicator;
      TextView galleryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (galleryIndicator == null) {
        break missingId;
      }

      id = R.id.gallerySave;
      TextView gallerySave = ViewBindings.findChildViewById(rootView, id);
      if (gallerySave == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The generic findChildViewById result is cast to BannerViewPager at this assignment, so a
      // view of another class under this id fails here with ClassCastException.
      BannerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The instance is built only after all three lookups succeed; the FrameLayout cast is the
      // final check.
      return new ActivityGalleryBinding((FrameLayout) rootView, galleryIndicator, gallerySave,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
