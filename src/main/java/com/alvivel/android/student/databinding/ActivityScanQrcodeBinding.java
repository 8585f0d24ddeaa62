/*
 * Gives typed access to the activity_scan_qrcode views: a FrameLayout root containing a back icon,
 * a gallery text entry, a ZXingView and a title FrameLayout. inflate builds the tree, and bind
 * finds the four views in order. bind throws a NullPointerException carrying the resource name of
 * the first view it cannot find.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alvivel.android.student.R;

public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final TextView pickFromGallery;

  @NonNull
  public final ZXingView qrFinderView;

  /**
   * Distinct from rootView even though both are FrameLayout. bind finds it among the root's
   * descendants, so it is never the root itself.
   */
  @NonNull
  public final FrameLayout titleLayout;

  private ActivityScanQrcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconBack,
      @NonNull TextView pickFromGallery, @NonNull ZXingView qrFinderView,
      @NonNull FrameLayout titleLayout) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.pickFromGallery = pickFromGallery;
    this.qrFinderView = qrFinderView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters during inflation. A true attachToParent with a null
   * parent fails in addView.
   */
  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup. Breaking out of the labelled block skips the constructor
   * and leaves id on the missing view, which the code after the block turns into the exception
   * message.
   */
  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.pick_from_gallery;
      TextView pickFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (pickFromGallery == null) {
        break missingId;
      }

      id = R.id.qr_finder_view;
      ZXingView qrFinderView = ViewBindings.findChildViewById(rootView, id);
      if (qrFinderView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root cast runs last, after all four lookups succeed.
      return new ActivityScanQrcodeBinding((FrameLayout) rootView, iconBack, pickFromGallery,
          qrFinderView, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
