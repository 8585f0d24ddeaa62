/*
 * Reads a preview frame and the duration from local or remote videos with MediaMetadataRetriever,
 * and shows a frame in an ImageView off the main thread. Each retriever is released in a finally
 * block whether or not extraction worked. loadVideoThumbnail runs extractFrame on the RxJava io
 * scheduler and hands the result back on the Android main thread.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;

public abstract class VideoUtil {

    /**
     * Returns null when no frame can be read; runtime errors from the retriever are printed rather
     * than thrown.
     */
    public static Bitmap extractFrame(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            // Paths starting with "http" use the overload that takes request headers, here an
            // empty map; anything else is treated as a local path.
            if (StringUtils.startsWith(videoPath, "http")) {
                retriever.setDataSource(videoPath, new TreeMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            bitmap = retriever.getFrameAtTime();
            // When the default frame is missing, retries at half the reported duration;
            // getFrameAtTime takes microseconds while the duration is in milliseconds. A source
            // whose duration can't be read reports none, and there is nothing to retry.
            if (bitmap == null) {
                String metaValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long duration = metaValue == null ? 0 : Long.parseLong(metaValue);
                if (duration > 2) {
                    // e.g. a 10000 ms clip is sampled at 10000 * 1000 / 2 = 5000000 µs, its
                    // midpoint.
                    bitmap = retriever.getFrameAtTime(duration * 1000 / 2);
                }
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                ex.printStackTrace();
            }
        }

        return bitmap;
    }

    public static void loadVideoThumbnail(String videoUrl, ImageView into) {
        // The weak reference lets the view be collected while extraction is still running; in that
        // case the result is dropped.
        final WeakReference<ImageView> reference = new WeakReference<>(into);
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                // A null frame makes fromCallable signal an error instead of calling onNext, and
                // onError is empty, so the view keeps its current image.
                return extractFrame(videoUrl);
            }
        }).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void showBitmap(Bitmap result) {
                        if (reference.get() != null) {
                            reference.get().setImageBitmap(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onNext(Object value) {
                        showBitmap((Bitmap) value);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Returns the duration in milliseconds, or 0 when the metadata is missing or not an integer,
     * because Integer.parseInt rejects null with NumberFormatException. Failures in setDataSource
     * are not caught and reach the caller after the retriever is released.
     */
    public static int getVideoDuration(Context context, String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String time;
        try {
            retriever.setDataSource(context, Uri.parse(url));
            time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                ex.printStackTrace();
            }
        }

        int timeInMilliseconds = 0;
        try {
            timeInMilliseconds = Integer.parseInt(time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return timeInMilliseconds;
    }

    /**
     * Assumes 4 bytes per pixel, as in ARGB_8888: 1080 × 1920 gives 8294400 bytes; the int product
     * overflows for dimensions beyond about 23170 × 23170.
     */
    public static int estimateBitmapBytes(int width, int height) {
        return width * height * 4;
    }

}
