/*
 * A video player clipped to rounded corners: every constructor chains into the three-argument one,
 * which applies the shared center_show_video_coner radius, as CornerImageView does for images.
 */
package com.alvivel.android.student.quavanix.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.DimenRes;

import com.alvivel.android.library.view.outline.ViewOutlineHelper;
import com.alvivel.android.student.R;

public class QuavaNixVideoView extends Alo7VideoPlayer {
  public QuavaNixVideoView(Context context) {
    this(context, null);
  }

  public QuavaNixVideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QuavaNixVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setRoundCorner(R.dimen.center_show_video_coner);
  }

  // Rounded corners are only applied from API 21 on
  public void setRoundCorner(@DimenRes int cornerRadius) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The dimension is converted to pixels for the current density, so the radius scales with
      // the screen.
      new ViewOutlineHelper(this)
          .setCornerRadius(
              this.getContext()
                  .getResources()
                  .getDimension(cornerRadius));
    }
  }
}
