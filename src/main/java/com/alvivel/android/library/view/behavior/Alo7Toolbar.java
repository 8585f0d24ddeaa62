package com.alvivel.android.library.view.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alvivel.android.library.R;

/**
 * Toolbar laid over a header image: ToolbarBehavior fades its background from transparent to
 * solid white as the content scrolls the header away.
 */
public class Alo7Toolbar extends Toolbar {

  private View header;

  /** Fade span used while no header view is set; 0 means the toolbar's own height. */
  private int headerHeight;

  /** Text at the toolbar's end, made on first use. */
  private TextView rightText;

  /** The word of the text at the toolbar's end, from the layout's rightText. */
  private CharSequence rightWord;

  public Alo7Toolbar(Context context) {
    super(context);
  }

  public Alo7Toolbar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Alo7Toolbar);
    rightWord = array.getText(R.styleable.Alo7Toolbar_rightText);
    array.recycle();
  }

  public Alo7Toolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.Alo7Toolbar, defStyleAttr, 0);
    rightWord = array.getText(R.styleable.Alo7Toolbar_rightText);
    array.recycle();
  }

  /**
   * The header the toolbar fades over; the fade spans the header's height.
   */
  public void setupWithHeader(View header) {
    this.header = header;
    resetToolbarColor();
  }

  /**
   * Height of the header, or the toolbar's own height when none is set (no fade span).
   */
  public int getHeaderHeight() {
    return header != null ? header.getHeight() : headerHeight > 0 ? headerHeight : getHeight();
  }

  public void setHeaderHeight(int headerHeight) {
    this.headerHeight = headerHeight;
  }

  public void setRightTextVisible(boolean visible) {
    rightText().setVisibility(visible ? VISIBLE : GONE);
  }

  public void setRightTextDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
    rightText().setCompoundDrawables(left, top, right, bottom);
  }

  public void setOnRightTextClickListener(View.OnClickListener listener) {
    rightText().setOnClickListener(listener);
  }

  private TextView rightText() {
    if (rightText == null) {
      rightText = new TextView(getContext());
      rightText.setText(rightWord);
      rightText.setGravity(Gravity.CENTER_VERTICAL);
      rightText.setVisibility(GONE);
      addView(rightText, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
          Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }
    return rightText;
  }

  public void resetToolbarColor() {
    setBackgroundColor(Color.TRANSPARENT);
  }

  public void setToolbarGradientColor(Context context, float percent) {
    int full = ContextCompat.getColor(context, R.color.white);
    int alpha = Math.round(Math.max(0f, Math.min(1f, percent)) * 255);
    setBackgroundColor(Color.argb(alpha, Color.red(full), Color.green(full), Color.blue(full)));
  }

  public void setToolbarFullColor(Context context) {
    setBackgroundColor(ContextCompat.getColor(context, R.color.white));
  }
}
