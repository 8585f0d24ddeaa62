/*
 * A row with a left and a right label that share one text color, set up from SystemDetectionItem
 * XML attributes or through the setters. The three-argument constructor inflates
 * item_system_detection, binds the two labels and then applies the attributes. The setters
 * dereference the bound fields, so they work only after binding.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;

public class SystemDetectionItem extends RelativeLayout {

    TextView mTvLeft;
    TextView mTvRight;

    public SystemDetectionItem(@NonNull Context context) {
        this(context, null);
    }

    public SystemDetectionItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemDetectionItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate with this as root attaches the row and returns this view, so the bind call below
        // targets this object.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_system_detection, this);
        ButterKnife.bind(rootView);
        // Must come after binding, because it calls the setters that use mTvLeft and mTvRight.
        applyAttributes(attrs, context);
    }

    private void applyAttributes(AttributeSet attrs, Context context) {
        // Reads styleable indices directly: 0 is the left text, 1 the right text and 3 the color;
        // a text attribute that is absent gives null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SystemDetectionItem);
        if (typedArray != null) {
            setRightText(typedArray.getString(1));
            setLeftText(typedArray.getString(0));
            // When no color attribute is given, both labels fall back to black_alpha_55.
            setTextColor(typedArray.getColor(3, context.getResources().getColor(R.color.black_alpha_55)));
            // Recycling hands the array back to the framework, so it must not be read after this.
            typedArray.recycle();
        }
    }

    public void setLeftText(String leftText) {
        mTvLeft.setText(leftText);
    }

    public void setRightText(String rightText) {
        mTvRight.setText(rightText);
    }

    /**
     * This overload keeps any spans in the right label, such as colored or bold runs.
     */
    public void setRightText(SpannableStringBuilder rightText) {
        mTvRight.setText(rightText);
    }

    public void setTextColor(@ColorInt int color) {
        mTvLeft.setTextColor(color);
        mTvRight.setTextColor(color);
    }
}
