/*
 * Shows text in a vertical layout with a toggle row below it that either folds the text to
 * maxLines with an ending ellipsis or unfolds it fully. setText and onClick set needsMeasure and
 * request layout. The next onMeasure measures the text unfolded, and only if it needs more than
 * maxLines lines does it apply collapse or expand according to collapsed and measure again. Color,
 * size, spacing and the fold limit come from styleable attributes read by index in the
 * constructor.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.student.R;
import com.alvivel.android.utils.Utils;

/**
 * A simple view that folds or expands its text content. Simply call `setText`
 * method.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

  private TextView contentText;
  private TextView toggleText;

  /**
   * The fold limit, kept at 2 or more by setMaxLines.
   */
  private int maxLines = 2;
  private OnFoldListener foldListener;
  /**
   * True means the next measure pass folds the text, and false means it expands it.
   */
  private boolean collapsed = true; // true while the content is shown folded
  /**
   * Set by setText and onClick, and cleared by onMeasure once it has rechecked the line count, so
   * ordinary layout passes skip the fold logic.
   */
  private boolean needsMeasure;

  public ExpandableTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
    // Attributes are read by index, with defaults of black, 14dp text size, 2dp spacing and 2
    // lines.
    int textColor = ta.getColor(1,
        getResources().getColor(R.color.black));
    float textSize = ta.getDimension(
        0, dpToPx(14));
    // The value read into spacingMult is passed to setLineSpacing as extra spacing in pixels, with
    // a multiplier of 1.
    float spacingMult = ta.getDimension(
        3, dpToPx(2));
    int maxLines = ta.getInt(2, 2);
    applyTextStyle(textColor, textSize, spacingMult);

    // Goes through setMaxLines so the floor of 2 applies to the attribute value as well.
    setMaxLines(maxLines);

    ta.recycle();
  }

  private int dpToPx(float val) {
    // Rounds to the nearest pixel: 14dp at density 2.625 gives 36.75 + 0.5 = 37.25, truncated to
    // 37. Density comes from the app's display metrics through Utils.getApp, not from this view's
    // context.
    return (int) (val * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
  }

  private void initView(Context context) {
    setOrientation(VERTICAL);

    LayoutInflater.from(context).inflate(R.layout.view_expandable_text, this, true);
    contentText = findViewById(R.id.tv_content);

    toggleText = findViewById(R.id.tv_toggle);
    toggleText.setOnClickListener(this);
  }

  private void applyTextStyle(int textColor, float textSize, float spacingMult) {
    contentText.setTextColor(textColor);
    contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    contentText.setLineSpacing(spacingMult, 1);
  }

  private void collapse() {
    contentText.setMaxLines(maxLines);
    contentText.setEllipsize(TextUtils.TruncateAt.END);

    toggleText.setVisibility(View.VISIBLE);
    toggleText.setText(getResources().getString(R.string.view_more));
    toggleText
        .setCompoundDrawablesWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(getContext(), R.drawable.down_arrow), null);
    collapsed = true;
  }

  private void expand() {
    contentText.setMaxLines(Integer.MAX_VALUE);

    toggleText.setVisibility(View.VISIBLE);
    toggleText.setText(getResources().getString(R.string.view_summary));
    toggleText
        .setCompoundDrawablesWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(getContext(), R.drawable.up_arrow), null);
    collapsed = false;
  }

  @Override
  public void onClick(View v) {
    // The flag flips before layout, so the listener receives the new state, for example true after
    // a tap that folds.
    collapsed = !collapsed;
    needsMeasure = true;
    requestLayout();
    if (foldListener != null) {
      foldListener.onFoldChanged(collapsed);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Gone views, and passes with no pending change, use a plain measure and keep the current
    // fold.
    if (!needsMeasure || getVisibility() == GONE) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    needsMeasure = false;
    // Hiding the toggle and lifting the line limit before the first measure lets getLineCount
    // report the full line count at this width.
    toggleText.setVisibility(View.GONE);
    contentText.setMaxLines(Integer.MAX_VALUE);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Text that fits, such as 2 lines with maxLines 2, returns with the toggle gone and every line
    // shown, whatever collapsed says.
    if (contentText.getLineCount() <= maxLines) {
      return;
    }

    if (collapsed) {
      collapse();
    } else {
      expand();
    }

    // The second measure picks up the new line limit and the now visible toggle.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Set the max lines shown while folded; values below {@code 2} are raised to {@code 2}.
   */
  public void setMaxLines(int max) {
    this.maxLines = Math.max(max, 2);
  }

  /**
   * Set a custom listener to listen the fold toggling action.
   */
  public void setOnFoldListener(OnFoldListener listener) {
    this.foldListener = listener;
  }

  @Override
  public void setOrientation(int orientation) {
    if (orientation == HORIZONTAL) {
      throw new IllegalArgumentException("Only support the vertical orientation.");
    }
    super.setOrientation(orientation);
  }

  public void setText(CharSequence text) {
    // Null or empty text hides the whole view and leaves the previous content text in place.
    if (TextUtils.isEmpty(text)) {
      setVisibility(GONE);
      return;
    }

    setVisibility(VISIBLE);
    needsMeasure = true;
    contentText.setText(text);
    requestLayout();
  }

  public void setTypeface(Typeface typeface) {
    contentText.setTypeface(typeface);
  }

  public interface OnFoldListener {

    void onFoldChanged(boolean collapsed);
  }
}
