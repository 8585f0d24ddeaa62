/*
 * Static image-loading helpers built on Glide. Several methods only forward to ImageLoaderUtil's
 * loaders under other names. The rest build RequestOptions here for square, 16:9 or rounded
 * center-cropped covers, and for avatars whose placeholder comes from the gender. The avatar
 * methods chain down: loadAvatar without a user reads the signed-in user, loadAvatar with a user
 * handles null, and both end in the gender overload of load.
 */
package com.alvivel.android.student.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alvivel.android.student.model.User;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import display.DensityUtils;

/**
 * The image loads of {@link ImageLoaderUtil} under the names these callers use, plus the avatar
 * loads for a user (placeholder by gender) and the rounded and sized covers.
 */
public abstract class ImageLoader2 extends ImageLoaderUtil {

    /**
     * createOptions and buildOptions both return buildRequestOptions with the same arguments.
     */
    public static RequestOptions createOptions(int placeholderRes, int errorRes, boolean circle) {
        return buildRequestOptions(placeholderRes, errorRes, circle);
    }

    public static RequestOptions buildOptions(int placeholderRes, int errorRes, boolean circle) {
        return buildRequestOptions(placeholderRes, errorRes, circle);
    }

    public static void display(String url, ImageView imageView) {
        loadImage(url, imageView);
    }

    public static void displayWithConfig(String url, ImageView imageView, Bitmap.Config config, int loadingRes, int failRes) {
        loadImageWithConfigAndOverride(url, imageView, config, loadingRes, failRes);
    }

    public static void displayWithPlaceholder(String url, ImageView imageView, int loadingRes, int failRes) {
        loadImageWithSize(url, imageView, loadingRes, failRes);
    }

    public static void displayWithSizeAndConfig(String url, ImageView imageView, int width, int height,
            Bitmap.Config config, int loadingRes, int failRes) {
        loadImageOptions(url, imageView, width, height, config, loadingRes, failRes);
    }

    public static void load(String url, ImageView imageView, Bitmap.Config config, int loadingRes, int failRes) {
        loadImageWithConfigAndOverride(url, imageView, config, loadingRes, failRes);
    }

    public static void loadImage(String url, ImageView imageView, Bitmap.Config config, int loadingRes, int failRes) {
        loadImageWithConfigAndOverride(url, imageView, config, loadingRes, failRes);
    }

    /**
     * The int is a placeholder (and error) drawable when it is a resource id, else a square size
     * in pixels; 0 means neither.
     */
    public static void loadImage(String url, ImageView imageView, int placeholderOrSize) {
        // Android resource ids carry a nonzero package byte in their top eight bits, while a pixel
        // size below 16777216 has those bits zero. So a drawable id serves as both placeholder and
        // error image, and anything else, including 0, goes to the square load.
        if ((placeholderOrSize >>> 24) != 0) {
            loadImageWithSize(url, imageView, placeholderOrSize, placeholderOrSize);
        } else {
            load(url, imageView, placeholderOrSize);
        }
    }

    /**
     * Loads a cover center-cropped to a square of the given size in pixels (no resize when 0).
     */
    public static void load(String url, ImageView imageView, int sizePx) {
        RequestOptions options = new RequestOptions().centerCrop();
        // Only a positive size overrides. With 0 or a negative size the image loads at the view's
        // own size, still center-cropped.
        if (sizePx > 0) {
            options = options.override(sizePx, sizePx);
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void displayWithWidth(String url, ImageView imageView, int widthPx) {
        RequestOptions options = new RequestOptions().centerCrop();
        if (widthPx > 0) {
            // Height is width * 9 / 16 in integer math: 720 gives 405, and 100 gives 56 (56.25
            // truncated).
            options = options.override(widthPx, widthPx * 9 / 16);
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void loadRoundedImage(String url, ImageView imageView, int radiusDp, int placeholderRes, int widthPx) {
        // Center crop runs before the corners are rounded, so the rounding lands on the cropped
        // edges. The radius is given in dp and converted to pixels, and one drawable serves as
        // both placeholder and error image.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(radiusDp)))
                .placeholder(placeholderRes)
                .error(placeholderRes);
        if (widthPx > 0) {
            options = options.override(widthPx, widthPx);
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * The avatar, with the placeholder for the given gender until it loads or when it fails.
     */
    public static void load(String avatarUrl, String gender, ImageView imageView) {
        // The gender's resource serves as both placeholder and error image.
        int placeholder = getGenderAvatarRes(gender);
        loadImageWithSize(avatarUrl, imageView, placeholder, placeholder);
    }

    public static void loadAvatar(User user, ImageView imageView) {
        if (user == null) {
            // With no user, both url and gender are null, so the gender lookup alone decides which
            // portrait is shown.
            load(null, (String) null, imageView);
        } else {
            load(user.getAvatarUrl(), user.getGender(), imageView);
        }
    }

    /**
     * The signed-in user's avatar.
     */
    public static void loadAvatar(ImageView imageView) {
        loadAvatar(CurrentUserUtil.getUser(), imageView);
    }

    public static void loadStudentIcon(ImageView imageView) {
        loadAvatar(CurrentUserUtil.getUser(), imageView);
    }
}
