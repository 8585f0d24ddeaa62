/*
 * A vertical, horizontally centered tab item with an icon above a label and a ripple background.
 * The icon can come from a URL through Glide or from a drawable resource.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.bumptech.glide.Glide;

import app.util.ViewUtil;

public class FindTabItemView extends LinearLayout {

  View rootView;

  ImageView iconView;
  TextView labelView;

  public FindTabItemView(Context context) {
    this(context, null);
  }

  public void setImage(String url) {
    // Glide is tied to this view and loads into iconView asynchronously.
    Glide.with(this).load(url).into(iconView);
  }

  public FindTabItemView(Context context,
      AttributeSet attrs) {
    super(context, attrs);

    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);

    // Inflating with this view as parent attaches the layout and returns this view, so initViews
    // must run afterwards to find the icon and label.
    rootView = inflate(context, R.layout.view_find_tab_item, this);
    ViewUtil.setRippleBackground(this);
    initViews();
  }

  public void setImage(int resId) {
    iconView.setImageDrawable(getResources().getDrawable(resId));
  }

  private void initViews() {
    iconView = rootView.findViewById(R.id.icon);
    labelView = rootView.findViewById(R.id.label);
  }

  public void setText(String text) {
    labelView.setText(text);
  }
}
