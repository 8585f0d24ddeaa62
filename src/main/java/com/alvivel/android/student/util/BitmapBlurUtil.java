/*
 * Makes a Gaussian-blurred copy of a bitmap by shrinking it and running RenderScript's intrinsic
 * blur on the result.
 */
package com.alvivel.android.student.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * description：高斯模糊实现
 */
public abstract class BitmapBlurUtil {

  public static Bitmap blurBitmap(Context context, Bitmap image) {
    //计算压缩比例
    float BITMAP_SCALE = 0.4F; //压缩比例，值越小模糊越快
    // Example: a 1000x600 image becomes 400x240, and the returned bitmap keeps this reduced size.
    int width = Math.round((float) image.getWidth() * BITMAP_SCALE);
    int height = Math.round((float) image.getHeight() * BITMAP_SCALE);

    Bitmap smallBitmap = Bitmap.createScaledBitmap(image, width, height, false);
    // A bitmap of the same size and config as smallBitmap, for the blur to write into.
    Bitmap outputBitmap = Bitmap.createBitmap(smallBitmap); //输出图片

    RenderScript rs = null;
    try {
      rs = RenderScript.create(context); //开始RenderScript的过程
      //分配空间
      Allocation input = Allocation.createFromBitmap(rs, smallBitmap);
      Allocation output = Allocation.createFromBitmap(rs, outputBitmap);
      ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));//实现该过程下的要做的高斯模糊
      blurScript.setRadius(5);//从0到25
      blurScript.setInput(input);
      blurScript.forEach(output);
      output.copyTo(outputBitmap); //输出结果到输出图片
    } finally {
      // Runs even if the blur throws, so the RenderScript context is always released.
      if (rs != null) {
        rs.finish();
        rs.destroy();
      }
    }

    return outputBitmap;
  }
}
