/*
 * Sizes a TextureView from the video's dimensions, the parent's measured size and the view's
 * rotation. setVideoSize and setRotation store their inputs and request layout only when a value
 * changes. onMeasure then fits the video's aspect ratio into the measure specs and, by display
 * type, keeps that fitted size, the video's own size, or an enlarged size that covers the parent.
 */
package com.alvivel.android.asc.player;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

public final class ASCTextureView extends TextureView {

  /**
   * Types 0 and 1 use the fitted size, with 1 first reshaping the video height to the parent's
   * shape; 2 covers the parent; 3 keeps the video's own size; any other value behaves like 0.
   */
  protected int videoDisplayType = 0;
  protected int videoWidth = 0;
  protected int videoHeight = 0;

  public ASCTextureView(Context context) {
    super(context);
  }

  public void setVideoSize(int videoWidth, int videoHeight) {
    // An unchanged size skips requestLayout and so avoids an extra measure pass.
    if (this.videoWidth == videoWidth && this.videoHeight == videoHeight) {
      return;
    }

    this.videoWidth = videoWidth;
    this.videoHeight = videoHeight;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The rotation is truncated to an int, and only exactly 90 or 270 counts as sideways.
    int rotate = (int) getRotation();
    int measuredWidth = this.videoWidth;
    int measuredHeight = this.videoHeight;
    // The parent must be a View; while the parent or video size is zero, the display-type
    // adjustments below are skipped.
    int mViewHeight = ((View) getParent()).getMeasuredHeight();
    int mViewWidth = ((View) getParent()).getMeasuredWidth();

    if (mViewWidth != 0 && mViewHeight != 0 && measuredWidth != 0 && measuredHeight != 0) {
      if (this.videoDisplayType == 1) {
        if (rotate == 90 || rotate == 270) {
          int width = mViewWidth;
          mViewWidth = mViewHeight;
          mViewHeight = width;
        }
        // Example: a video 1280 wide in a 1080x1920 parent gets height 1280*1920/1080 = 2275,
        // matching the parent's shape.
        measuredHeight = measuredWidth * mViewHeight / mViewWidth;
      }
    }

    // A sideways view is laid out along the parent's swapped axes, so the two specs trade places.
    if (rotate == 90 || rotate == 270) {
      int tmp = widthMeasureSpec;
      widthMeasureSpec = heightMeasureSpec;
      heightMeasureSpec = tmp;
    }

    int width = getDefaultSize(measuredWidth, widthMeasureSpec);
    int height = getDefaultSize(measuredHeight, heightMeasureSpec);
    if (measuredWidth > 0 && measuredHeight > 0) {
      int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

      width = widthSpecSize;
      height = heightSpecSize;
      if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
        width = widthSpecSize;
        height = heightSpecSize;
        // Both sides fixed: one side shrinks to keep the video ratio. Example: specs 1080x1920 and
        // video 1280x720 give 1280*1920 > 1080*720, so height becomes 1080*720/1280 = 607.
        if (measuredWidth * height < width * measuredHeight) {
          width = height * measuredWidth / measuredHeight;
        } else if (measuredWidth * height > width * measuredHeight) {
          height = width * measuredHeight / measuredWidth;
        }
      } else if (widthSpecMode == MeasureSpec.EXACTLY) {
        // Only the width is fixed: the height follows the ratio, then both shrink if an AT_MOST
        // height limit is exceeded.
        width = widthSpecSize;
        height = width * measuredHeight / measuredWidth;
        if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
          height = heightSpecSize;
          width = height * measuredWidth / measuredHeight;
        }
      } else if (heightSpecMode == MeasureSpec.EXACTLY) {
        height = heightSpecSize;
        width = height * measuredWidth / measuredHeight;
        if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
          width = widthSpecSize;
          height = width * measuredHeight / measuredWidth;
        }
      } else {
        // No side fixed: start from the video size and scale down to any AT_MOST limits, height
        // first and then width.
        width = measuredWidth;
        height = measuredHeight;
        if (heightSpecMode == MeasureSpec.AT_MOST && measuredHeight > heightSpecSize) {
          height = heightSpecSize;
          width = height * measuredWidth / measuredHeight;
        }

        if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
          width = widthSpecSize;
          height = width * measuredHeight / measuredWidth;
        }
      }
    }

    if (mViewWidth != 0 && mViewHeight != 0 && measuredWidth != 0 && measuredHeight != 0) {
      switch (this.videoDisplayType) {
        case 3:
          // keep the video's own size
          break;
        case 2:
          if (rotate == 90 || rotate == 270) {
            int tmp = mViewWidth;
            mViewWidth = mViewHeight;
            mViewHeight = tmp;
          }

          // Cover mode scales the fitted size up until the shorter side meets the parent and the
          // other overflows. Example: 1280x720 fitted to 1080x607 in a 1080x1920 parent has ratio
          // 0.5625 < 1.78, so height becomes 1920 and width 1920/607*1080 = 3416.
          double videoR = (double) measuredHeight / measuredWidth;
          double viewR = (double) mViewHeight / (double) mViewWidth;

          if (videoR > viewR) {
            measuredHeight = (int) ((double) mViewWidth / width * height);
            measuredWidth = mViewWidth;
          } else if (videoR < viewR) {
            measuredWidth = (int) ((double) mViewHeight / height * width);
            measuredHeight = mViewHeight;
          } else {
            measuredWidth = width;
            measuredHeight = height;
          }
          break;
          default:
            measuredWidth = width;
            measuredHeight = height;
      }
    } else {
      // Without a parent size or video size, the fitted or default size is used as it is.
      measuredWidth = width;
      measuredHeight = height;
    }

    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  @Override
  public void setRotation(float rotation) {
    // Layout is requested only on a real change, because onMeasure reads the rotation.
    if (rotation != getRotation()) {
      super.setRotation(rotation);
      requestLayout();
    }

  }

  /**
   * Takes effect at the next measure pass, since this setter requests no layout itself.
   */
  public void setVideoDisplayType(int type) {
    this.videoDisplayType = type;
  }
}
