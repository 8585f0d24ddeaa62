/*
 * Implements ImageLoader on top of Glide as a lazily created singleton. The asynchronous loads
 * into ImageViews use a cross-fade for images and GIFs but none for bitmaps. loadBitmapSync blocks
 * until Glide returns a decoded bitmap.
 */
package com.alvivel.android.student.util;

import imageloading.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class GlideImageLoader implements ImageLoader {
    private static  GlideImageLoader instance;

    private GlideImageLoader() {
    }
    public static GlideImageLoader getInstance(){
        // The second check inside the lock stops a thread that waited on the lock from creating
        // another instance.
        if(instance==null){
            synchronized(GlideImageLoader.class){
                if(instance==null){
                    instance=new GlideImageLoader();
                }
            }
        }
        return instance;

    }

    @Override
    public Bitmap loadBitmapSync(Context context, Uri uri, int width, int height) throws InterruptedException, ExecutionException {
        // Requests a bitmap of width by height and blocks on get(), so it must be called off the
        // main thread. Load failures surface as ExecutionException.
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }

    @Override
    public void loadGif(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).asGif().load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadBitmap(Context context, Uri uri, ImageView imageView) {
        // No transition is applied here, unlike loadImage and loadGif.
        Glide.with(context).asBitmap().load(uri).into(imageView);
    }
}
