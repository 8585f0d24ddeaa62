package com.alvivel.android.student.media.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public final class SubtitleView extends AppCompatTextView {
  public SubtitleView(final Context context) {
    this(context, null);
  }

  /**
   * Two-argument constructor used when the view is inflated from XML; applies the theme's default
   * text view style attribute.
   */
  public SubtitleView(final Context context, final AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public SubtitleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
