/*
 * Settings-style row with a leading icon, main text, optional sub text, trailing icon and divider.
 * It is configured from XML attributes in the constructor and can be changed afterwards through
 * setters that toggle visibility or set content.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ui.ViewUtils;
import app.util.ViewUtil;

import com.alvivel.android.student.R;

public class NormalCellWithIcon extends ConstraintLayout {
    ImageView iconView;
    TextView textView;
    ImageView trailingIconView;
    TextView subTextView;
    View dividerView;

    public NormalCellWithIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalCellWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(2131493360, this);
        iconView = rootView.findViewById(R.id.icon_view);
        textView = rootView.findViewById(R.id.text_view);
        trailingIconView = rootView.findViewById(R.id.tralling_icon_view);
        subTextView = rootView.findViewById(R.id.sub_text_view);

        dividerView = rootView.findViewById(R.id.divider_view);
        // The background is a ColorDrawable built from a color resource and applied through
        // ViewUtil.setDrawable.
        ViewUtil.setDrawable(this, new ColorDrawable(ContextCompat.getColor(getContext(), 2131099700)));
        // Attributes are read by styleable index: 2 icon, 3 text, 0 trailing hidden, 1 divider
        // hidden. The array is recycled after the last read. A missing icon reads as 0, which
        // hides the icon.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NormalCellWithIcon);
        setIcon(typedArray.getResourceId(2, 0));
        setText(typedArray.getString(3));
        setTrailingIconHidden(typedArray.getBoolean(0, false));
        setDividerHidden(typedArray.getBoolean(1, false));
        typedArray.recycle();
    }

    /**
     * The XML attribute default of false leaves the trailing icon visible.
     */
    public void setTrailingIconHidden(boolean hidden) {
        if (hidden) {
            ViewUtils.setGone(trailingIconView);
        } else {
            ViewUtils.setVisible(trailingIconView);
        }
    }

    /**
     * True makes the divider GONE and false makes it VISIBLE; the XML default is false.
     */
    public void setDividerHidden(boolean hidden) {
        if (hidden) {
            ViewUtils.setGone(dividerView);
        } else {
            ViewUtils.setVisible(dividerView);
        }
    }

    public TextView getSubTextView() {
        return subTextView;
    }

    /**
     * Zero hides the icon. A non-zero id sets the image without changing visibility, so an icon
     * hidden by an earlier zero stays gone.
     */
    public void setIcon(int resourceId) {
        if (resourceId == 0) {
            ViewUtils.setGone(iconView);
        } else {
            iconView.setImageResource(resourceId);
        }
    }

    /**
     * Any call shows the sub text, even for null or empty text. This class has no method that
     * hides it again, though callers can reach the view through getSubTextView.
     */
    public void setSubText(String text) {
        ViewUtils.setVisible(subTextView);
        subTextView.setText(text);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
