/*
 * Fetches a remote image through Glide as a file and reports it to a DownloadListener after
 * passing it through FileUtil's external-storage copy. Inputs that cannot be fetched get a null
 * file instead, so callers can fall back to another image.
 */
package com.alvivel.android.alo7share.transform;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alvivel.android.alo7share.util.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageDownloader {
  public interface DownloadListener {
    void onDownloadCompleted(File imageFile);
  }

  public static ImageDownloader create() {
    return new ImageDownloader();
  }

  public void downloadImage(final Context context, String url, final DownloadListener downloadListener) {
    if (TextUtils.isEmpty(url)){
      downloadListener.onDownloadCompleted(null);
      return ;
    }

    if (!url.toLowerCase().startsWith("http")){
      downloadListener.onDownloadCompleted(null);
      return ;
    }

    if (context instanceof Activity){
      if (((Activity) context).isDestroyed()){
        downloadListener.onDownloadCompleted(null);
        return ;
      }
    }

    Glide.with(context)
        .downloadOnly()
        .load(url)
        .into(new CustomTarget<File>() {
          @Override
          public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            downloadListener.onDownloadCompleted(null);
          }

          @Override
          public void onLoadCleared(Drawable placeholder) {
          }

          @Override
          public void onResourceReady(File resource, Transition<? super File> transition) {
            // The listener receives whatever FileUtil.copyFileToExternalStorage returns for
            // Glide's downloaded file.
            downloadListener.onDownloadCompleted(FileUtil.copyFileToExternalStorage(resource, context));
          }
        });
  }
}
