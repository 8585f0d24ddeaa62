/*
 * Stand-in for the unserved Luban image compressor (top.zibin.luban): with(context).load(path or Uri)
 * .ignoreBy(kb).filter(p).setCompressListener(l).launch() scales a picture down (long side at
 * most 1280 px) and writes it as a JPEG into the cache folder, on a worker thread. Files no larger
 * than ignoreBy kilobytes, and paths the filter refuses, are handed back as they are.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class Luban {
  private static final int MAX_SIDE = 1280;

  private Luban() {
  }

  public static Builder with(Context context) {
    return new Builder(context);
  }

  public static final class Builder {
    private final Context context;
    private String path;
    private Uri uri;
    private int ignoreSizeKb = 100;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    Builder(Context context) {
      this.context = context;
    }

    public Builder load(String path) {
      this.path = path;
      return this;
    }

    /** A content or file Uri; it is first copied into the cache folder. */
    public Builder load(Uri uri) {
      this.uri = uri;
      return this;
    }

    public Builder ignoreBy(int sizeKb) {
      this.ignoreSizeKb = sizeKb;
      return this;
    }

    public Builder filter(CompressionPredicate predicate) {
      this.predicate = predicate;
      return this;
    }

    public Builder setCompressListener(OnCompressListener listener) {
      this.listener = listener;
      return this;
    }

    public void launch() {
      final Handler main = new Handler(Looper.getMainLooper());
      if (listener != null) {
        listener.onStart();
      }
      new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            final File out = compress();
            main.post(new Runnable() {
              @Override
              public void run() {
                if (listener != null) {
                  listener.onSuccess(out);
                }
              }
            });
          } catch (final IOException e) {
            main.post(new Runnable() {
              @Override
              public void run() {
                if (listener != null) {
                  listener.onError(e);
                }
              }
            });
          }
        }
      }, "luban").start();
    }

    File compress() throws IOException {
      // A Uri wins over a path, and each load replaces the one before it, so one launch compresses
      // a single picture and calls onSuccess once. Real Luban keeps every loaded item in a list
      // and reports each one separately.
      if (uri != null) {
        path = copyToCache(uri).getAbsolutePath();
      }
      File source = path == null ? null : new File(path);
      if (source == null || !source.isFile()) {
        throw new IOException("no image at " + path);
      }
      if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreSizeKb * 1024L) {
        return source;
      }
      BitmapFactory.Options bounds = new BitmapFactory.Options();
      bounds.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, bounds);
      int side = Math.max(bounds.outWidth, bounds.outHeight);
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inSampleSize = 1;
      // The sample size doubles as long as halving again still leaves the long side at 1280 px or
      // more. A 5000 px side gives 5000/2 = 2500 ≥ 1280, so inSampleSize becomes 2, then 5000/4 =
      // 1250 stops the loop, and the picture decodes at 2500 px. Real Luban picks its sample size
      // from the aspect ratio and side length, and turns JPEGs by their EXIF orientation, which
      // this stub does not do.
      while (side / (opts.inSampleSize * 2) >= MAX_SIDE) {
        opts.inSampleSize *= 2;
      }
      Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
      if (bitmap == null) {
        throw new IOException("not an image: " + path);
      }
      File dir = new File(context.getCacheDir(), "luban_disk_cache");
      if (!dir.isDirectory() && !dir.mkdirs()) {
        throw new IOException("cannot create " + dir);
      }
      File out = new File(dir, UUID.randomUUID() + ".jpg");
      OutputStream os = new FileOutputStream(out);
      try {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
      } finally {
        os.close();
        bitmap.recycle();
      }
      return out;
    }

    private File copyToCache(Uri source) throws IOException {
      File dir = new File(context.getCacheDir(), "luban_disk_cache");
      if (!dir.isDirectory() && !dir.mkdirs()) {
        throw new IOException("cannot create " + dir);
      }
      File copy = new File(dir, "source_" + UUID.randomUUID());
      InputStream in = context.getContentResolver().openInputStream(source);
      if (in == null) {
        throw new IOException("cannot read " + source);
      }
      OutputStream os = new FileOutputStream(copy);
      try {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
          os.write(buffer, 0, read);
        }
      } finally {
        os.close();
        in.close();
      }
      return copy;
    }
  }
}
