/*
 * A row with a left and a right text label, built by inflating a layout into this RelativeLayout
 * and reading its texts and shared colour from XML attributes. Setters let code replace either
 * text, the right one also with styled text, or recolour both labels at once.
 */
package com.alvivel.android.student.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.alvivel.android.student.R;

public class SystemDetectionItem extends RelativeLayout {

    TextView leftLabel;
    TextView rightLabel;

    public SystemDetectionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setRightText(String label) {
        this.rightLabel.setText(label);
    }

    /**
     * The labels must be looked up before applyAttributes, because the setters it calls
     * dereference them.
     */
    public SystemDetectionItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, 2131493255, this);
        leftLabel = (TextView) findViewById(R.id.left_label);
        rightLabel = (TextView) findViewById(R.id.right_label);
        applyAttributes(attrs, context);
    }

    public void setRightText(SpannableStringBuilder rightText) {
        this.rightLabel.setText(rightText);
    }

    private void applyAttributes(AttributeSet attrs, Context context) {
        // Attributes are read by index into the styleable array: 0 is the left text, 1 the right
        // text and 3 the colour. An absent string attribute gives null, which TextView shows as
        // empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SystemDetectionItem);
        setRightText(a.getString(1));
        setLeftText(a.getString(0));
        // Falls back to a colour resource when index 3 is not set.
        setTextColor(a.getColor(3, context.getResources().getColor(2131099783)));
        // TypedArray must be recycled after use; reading from it afterwards is not allowed.
        a.recycle();

    }

    public void setLeftText(String label) {
        this.leftLabel.setText(label);
    }

    /**
     * One colour for both labels; there is no way to colour them separately.
     */
    public void setTextColor(@ColorInt int textColor) {
        leftLabel.setTextColor(textColor);
        rightLabel.setTextColor(textColor);
    }
}
