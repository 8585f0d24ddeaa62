/*
 * Shows a placeholder made of an icon, a title and an optional second line, inflated once in the
 * constructor. setContent updates all three, and setIconAndText covers the icon-and-title case.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;

public class EmptyView extends FrameLayout {

  ImageView iconView;
  TextView titleView;
  TextView subtitleView;

  public EmptyView(Context context) {
    this(context, null);
  }

  public EmptyView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.empty_view_with_icon, this);
    iconView = findViewById(R.id.icon);
    titleView = findViewById(R.id.empty_text);
    subtitleView = findViewById(R.id.empty_text_second);
  }

  public void setIconAndText(int icon, String title) {
    // The empty subtitle leaves the second line as it was, including any visibility and text set
    // by an earlier setContent.
    setContent(icon, title, "");
  }

  public void setContent(int icon, String title, String subTitle) {
    // The icon is set as the ImageView's background, not as its image source.
    iconView.setBackgroundResource(icon);
    // A null or empty title keeps whatever text the title view already had.
    if (title != null && title.length() > 0) {
      titleView.setText(title);
    }
    if (subTitle != null && subTitle.length() > 0) {
      subtitleView.setText(subTitle);
      subtitleView.setVisibility(VISIBLE);
    }
  }

}
