/*
 * Clips an image view to rounded corners whose radius comes from a dimension resource. Every
 * constructor chains into the three-argument one, which applies the shared center_show_video_coner
 * radius, so the rounding is in place however the view is created; setRoundCorner can be called
 * again with another dimension resource.
 */
package com.alvivel.android.student.quavanix.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.alvivel.android.library.view.outline.ViewOutlineHelper;
import com.alvivel.android.student.R;

public class CornerImageView extends AppCompatImageView {
  public CornerImageView(Context context) {
    this(context, null);
  }

  public CornerImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setRoundCorner(R.dimen.center_show_video_coner);
  }

  // Rounded corners are only applied from API 21 on
  public void setRoundCorner(@DimenRes int cornerRadius) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // getDimension returns the resource value converted to pixels for the current screen
      // density, so the same resource gives a larger radius on denser screens.
      new ViewOutlineHelper(this)
          .setCornerRadius(
              this.getContext()
                  .getResources()
                  .getDimension(cornerRadius));
    }
  }
}
