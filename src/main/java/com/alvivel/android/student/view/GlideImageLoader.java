/*
 * Adapts the banner library's image callback to ImageLoader2, passing each path as its string form
 * and 0 as the third argument.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.widget.ImageView;

import com.alvivel.android.student.util.ImageLoader2;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
       ImageLoader2.loadImage(path.toString(), imageView, 0);
    }
}
