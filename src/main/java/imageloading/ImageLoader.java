/*
 * Four loading methods are left to implementations, while with(context) builds a Request that
 * gathers a URL and a gender-based portrait, then hands both to Glide in a single call when
 * into(view) is reached.
 */
package imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

import app.util.GenderFormatter;

/**
 * Loads images into views. Avatars go through with(context): the placeholder and the error image
 * are the portrait for the given gender.
 */
public interface ImageLoader {

    Bitmap loadBitmapSync(Context context, Uri uri, int width, int height) throws InterruptedException, ExecutionException;

    void loadGif(Context context, Uri uri, ImageView imageView);

    void loadImage(Context context, Uri uri, ImageView imageView);

    void loadBitmap(Context context, Uri uri, ImageView imageView);

    static Request with(Context context) {
        return new Request(context);
    }

    final class Request {
        private final Context context;
        private String url;
        /**
         * Stays 0 until genderPlaceholder is called, and into passes this same value for both the
         * placeholder and the error image.
         */
        private int placeholderRes;

        Request(Context context) {
            this.context = context;
        }

        public Request load(String url) {
            this.url = url;
            return this;
        }

        /**
         * The portrait resource is looked up here rather than in into, and a later call replaces
         * the earlier one.
         */
        public Request genderPlaceholder(String gender) {
            this.placeholderRes = GenderFormatter.getGenderPortraitRes(gender);
            return this;
        }

        public void into(ImageView view) {
            Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
        }
    }
}
