/*
 * Wraps Glide loads into ImageViews using preset RequestOptions, and adds helpers to build
 * options, turn a drawable into a bitmap and choose a gender avatar. Every loader first returns
 * early when the view's Activity is destroyed, since Glide refuses to start loads for a destroyed
 * Activity. The loadImage overloads all lead into loadImageOptions and differ only in the size and
 * placeholder ids they pass.
 */
package com.alvivel.android.student.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.alvivel.android.student.R;
import com.bumptech.glide.Glide;

import display.DensityUtils;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public abstract class ImageLoaderUtil {
  /**
   * A resource id of 0 means no placeholder or no error image.
   */
  public static RequestOptions buildRequestOptions(int placeholderRes, int errorRes, boolean circle) {
    RequestOptions red = new RequestOptions();
    if (placeholderRes != 0) {
      red.placeholder(placeholderRes);
    }

    if (errorRes != 0) {
      red.error(errorRes);
    }

    if (circle) {
      red.circleCrop();
    }

    return red;
  }

  public static Bitmap drawableToBitmap(Drawable drawable) {
    // The bitmap takes the drawable's intrinsic size; an opacity of -1 selects RGB_565, and any
    // other value selects ARGB_8888.
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  public static int getGenderAvatarRes(String gender) {
    // "M" and "F" each map to their own drawable; anything else, null included, gets a third one.
    return "M".equals(gender) ? R.drawable.image_loader_util_0462 : ("F".equals(gender) ? R.drawable.image_loader_util_0464 : R.drawable.teacher_mark_layout_0468);
  }

  public static void loadAvatar(String url, ImageView imageView) {
    if (isActivityDestroyed(imageView)) {
      return;
    }
    // Corners are rounded by 5 dp and the fade-in is turned off; default_avatar is shown while
    // loading and on failure.
    RequestOptions mBuilder = new RequestOptions()
            .transform(new RoundedCorners(DensityUtils.dpToPx(5.0F)))
            .dontAnimate();
    mBuilder.placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar);
    Glide.with(imageView.getContext())
            .asBitmap()
            .load(url)
            .apply(mBuilder).into(imageView);
  }

  public static void loadImageWithPlaceholder(String url, final ImageView imageView, int placeHolderRes) {
    if (isActivityDestroyed(imageView)) {
      return;
    }
    // The source and the transformed images are both kept in the disk cache.
    RequestOptions options = new RequestOptions()
        .circleCrop()
        .transform(new RoundedCorners(DensityUtils.dpToPx(5.0F)))
        .diskCacheStrategy(DiskCacheStrategy.ALL);

    if (placeHolderRes != 0) {
      // The same resource serves as both placeholder and error image.
      options.placeholder(placeHolderRes).error(placeHolderRes);
    }

    Glide.with(imageView.getContext())
        .asBitmap()
        .load(url)
        .apply(options)
        .into(imageView);
  }

  public static void loadImage(String url, final ImageView imageView) {
    loadImageWithConfig(url, imageView, Bitmap.Config.ARGB_8888);
  }

  public static void loadImageWithSize(String url, final ImageView imageView, int loadingDrawableId,int loadFailDrawableId) {
    loadImageOptions(url, imageView, 0, 0, Bitmap.Config.ARGB_8888, loadingDrawableId, loadFailDrawableId);
  }
  public static void loadImageWithSizeAndConfig(String url, final ImageView imageView, int width, int heigth, Bitmap.Config config) {
    loadImageOptions(url, imageView, width, heigth, config,0,0);
  }
  /**
   * width and height are given in dp and converted with DensityUtils.dpToPx. The size is
   * overridden only when both are positive, so 0, 0 keeps Glide's sizing based on the view.
   */
  public static void loadImageOptions(String url, ImageView imageView, int width, int height, Bitmap.Config config, int loadingDrawableId, int loadFailDrawableId) {
      if (isActivityDestroyed(imageView)) {
        return;
      }
      RequestOptions requestOptions = new RequestOptions();
      if (loadFailDrawableId != 0) {
        requestOptions.error(loadFailDrawableId);
      }
      if (loadingDrawableId != 0) {
        requestOptions.placeholder(loadingDrawableId);
      }
      requestOptions.fitCenter().circleCrop()
              .diskCacheStrategy(DiskCacheStrategy.ALL);
      if (width>0 && height >0) {
        requestOptions.override(DensityUtils.dpToPx(width), DensityUtils.dpToPx(height));
      }
      Glide.with(imageView.getContext())
              .load(url)
              .apply(requestOptions)
              .into(imageView);
  }

  public static void loadImageWithConfig(String url, final ImageView imageView, Bitmap.Config config) {
    loadImageWithSizeAndConfig(url, imageView, 0, 0, config);
  }

  public static void loadImageWithConfigAndOverride(String url, final ImageView imageView, Bitmap.Config config, int loadingDrawableId, int loadFailDrawableId) {
    loadImageOptions(url, imageView, 0, 0, config, loadingDrawableId, loadFailDrawableId);
  }

  private static boolean isActivityDestroyed(ImageView imageView) {
    Context context = imageView.getContext();
    // A non-Activity context, such as the application context, always counts as not destroyed.
    if (context instanceof Activity) {
      return ((Activity) context).isDestroyed();
    }

    return false;
  }
}
