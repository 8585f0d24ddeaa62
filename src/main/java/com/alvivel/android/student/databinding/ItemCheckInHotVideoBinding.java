/*
 * Binds item_check_in_hot_video: a LinearLayout root with a cover image, a name text, a VIP flag
 * image, a plain mask View and a read-count text. inflate creates the item and hands it to bind.
 * bind resolves the five ids in declaration order and throws for the first one it cannot find, so
 * a caller either gets all five fields set or gets no binding.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ItemCheckInHotVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridVideoCover;

  @NonNull
  public final TextView gridVideoName;

  @NonNull
  public final ImageView ivVipFlag;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final TextView readCount;

  @NonNull public static ItemCheckInHotVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ItemCheckInHotVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated detached so that bind receives the item rather than the parent. root only supplies
    // layout params.
    View view = inflater.inflate(R.layout.item_check_in_hot_video, root, false);
    // attachToRoot true requires a non-null root.
    if (attachToRoot) root.addView(view);
    return bind(view);
  }

  @Override
  @NonNull public LinearLayout getRoot() { return rootView; }

  private ItemCheckInHotVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gridVideoCover, @NonNull TextView gridVideoName,
      @NonNull ImageView ivVipFlag, @NonNull View maskView, @NonNull TextView readCount) {
    this.rootView = rootView;
    this.gridVideoCover = gridVideoCover;
    this.gridVideoName = gridVideoName;
    this.ivVipFlag = ivVipFlag;
    this.maskView = maskView;
    this.readCount = readCount;
  }

  @NonNull
  public static ItemCheckInHotVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cover, name, flag, mask, count. If both iv_vip_flag and mask_view
    // were missing, the error would name iv_vip_flag, because the first gap ends the search.
    missingId: {
      id = R.id.grid_video_cover;
      ImageView gridVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (gridVideoCover == null) {
        break missingId;
      }

      id = R.id.grid_video_name;
      TextView gridVideoName = ViewBindings.findChildViewById(rootView, id);
      if (gridVideoName == null) {
        break missingId;
      }

      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCheckInHotVideoBinding((LinearLayout) rootView, gridVideoCover, gridVideoName,
          ivVipFlag, maskView, readCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
