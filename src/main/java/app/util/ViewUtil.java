/*
 * Helpers for view appearance and capture: they wrap images and backgrounds in theme-colored
 * ripples, size items and dialogs against the screen width, style the status bar and fonts, and
 * render a view to a JPEG file. All ripple methods share getRippleColor, and most go through
 * createRippleDrawable. captureView measures a view at screen width and hands the specs to
 * captureViewToFile, which lays the view out, draws it and writes the file.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.R;

import app.ui.ViewUtils;
import screen.ScreenUtil;
import statusbar.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public abstract class ViewUtil {

    public static void setRippleBackground(View view) {
        // An ImageView that already has a background is left alone; any other view gets a ripple
        // with neither content nor mask, which Android draws unbounded.
        if (!(view instanceof ImageView) || ((ImageView) view).getBackground() == null) {
            RippleDrawable background = new RippleDrawable(ColorStateList.valueOf(getRippleColor(view.getContext())), null, null);
            view.setBackground(background);
        }
    }

    /**
     * For an ImageView the image drawable is preferred over the background, and an ImageView with
     * neither is left unchanged; other views wrap their current background, which may be null.
     */
    public static void applyRippleToExisting(View v) {
        if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            Drawable drawable = imageView.getDrawable();
            Drawable bg = imageView.getBackground();
            if (drawable != null || bg != null) {
                ImageView imgView = (ImageView) v;
                if (drawable != null) {
                    imgView.setImageDrawable(createRippleDrawable(v.getContext(), drawable));
                } else {
                    imgView.setBackground(createRippleDrawable(v.getContext(), bg));
                }
            }
        } else {
            v.setBackground(createRippleDrawable(v.getContext(), v.getBackground()));
        }
    }

    public static void setDrawableRes(View view, int resId) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        setDrawable(view, drawable);
    }

    /**
     * Both branches go through createRippleDrawable, so a null drawable still gives a white-masked
     * ripple.
     */
    public static void setDrawable(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(createRippleDrawable(view.getContext(), drawable));
        } else {
            view.setBackground(createRippleDrawable(view.getContext(), drawable));
        }
    }

    public static File captureViewToFile(View view, int widthSpec, int heightSpec) {
        // Measuring and laying out at the origin give the view a size even when it is not
        // attached; a zero measured width or height makes Bitmap.createBitmap throw.
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // Files go into the app-specific external "image" folder, and each capture gets a new
        // random UUID name.
        File f = new File(view.getContext().getExternalFilesDir("image"), UUID.randomUUID().toString() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return f;
    }

    /**
     * The given drawable becomes the ripple's content layer, not its mask, so the ripple is masked
     * by that content. Only when it is null is a white color drawable used as the mask, which
     * confines the ripple to the view's bounds.
     */
    public static RippleDrawable createRippleDrawable(Context context, Drawable drawableMask) {
        return new RippleDrawable(ColorStateList.valueOf(getRippleColor(context)), drawableMask,
                drawableMask == null ? ContextCompat.getDrawable(context, android.R.color.white) : null);
    }

    public static int calcItemWidth(int itemsPerRow, int horizontalMargin, int spacing) {
        // e.g. with a 1080 px screen, margin 16, spacing 8 and 3 items per row, 1080 - 32 - 16 =
        // 1032 gives 344 px per item; remainders are dropped, and itemsPerRow must be above 0.
        int availableSpace = ScreenUtil.getScreenWidth() - horizontalMargin * 2 - spacing * (itemsPerRow - 1);
        return availableSpace / itemsPerRow;
    }

    public static void setClickThrottle(View view) {
        ViewUtils.disableClickFor(view, 1000);
    }

    /**
     * Sizes a dialog's content to the screen width less the given margin on each side; a view
     * not laid out yet keeps its parameters' other values.
     */
    public static void applyDimension(View view, int horizontalMargin) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        // Only the width changes; e.g. a 1080 px screen with a margin of 40 gives 1000 px.
        view.getLayoutParams().width = ScreenUtil.getScreenWidth() - horizontalMargin * 2;
        view.requestLayout();
    }

    public static int getRippleColor(Context context) {
        int[] attributes = new int[] {android.R.attr.colorControlHighlight};
        // The highlight color comes from the current theme and falls back to a 15 % black
        // resource; recycle returns the TypedArray for reuse.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributes);
        int result = typedArray.getColor(0, ContextCompat.getColor(context, com.alvivel.android.library.R.color.black_alpha_15));
        typedArray.recycle();
        return result;
    }

    public static void setLightStatusBar(Activity activity, boolean isLight) {
        StatusBarUtil.setLightStatusBar(activity, isLight);
    }
    
    public static void setRobotoBoldFont(Context context, TextView textView) {
        // The font is loaded from assets again on every call.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/RobotoCondensed-Bold.ttf");
        textView.setTypeface(typeface);
    }

    public static void setTransparentStatusBar(Activity activity) {
        // These flags lay content out under the status bar, and the transparent color lets that
        // content show through.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Generate a jpg file from a view measured at the screen width.
     */
    public static File captureView(View view) {
        int screenWidth = View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(), View.MeasureSpec.EXACTLY);
        // The UNSPECIFIED height lets the view take its full content height, so long content is
        // captured whole.
        int screenHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        return captureViewToFile(view, screenWidth, screenHeight);
    }

}
