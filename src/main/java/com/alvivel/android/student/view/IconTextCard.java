/*
 * A card row with a left icon, a title, an optional tag icon, and a right side that shows either
 * an icon or a title. It is configured first from styleable attributes and then through setters.
 * applySelected switches between a white, blue-bordered background with the icon in color and a
 * gray background with the icon grayed and partly transparent.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.alvivel.android.student.R;

import app.util.ViewUtil;

public class IconTextCard extends LinearLayout {

    ImageView leftIcon;
    TextView titleText;

    ImageView tagIcon;
    ImageView rightIcon;

    TextView rightTitleText;

    public IconTextCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public IconTextCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as parent attaches the layout, so l is this view and the
        // lookups search its new children.
        View l = LayoutInflater.from(context).inflate(R.layout.view_icon_text_card, this);
        leftIcon = l.findViewById(R.id.left_icon);
        titleText = l.findViewById(R.id.title_text);
        tagIcon = l.findViewById(R.id.tag_icon);
        rightIcon = l.findViewById(R.id.right_icon);
        rightTitleText = l.findViewById(R.id.right_title_text);
        ViewUtil.applyRippleToExisting(this);

        // Attributes are read by index. A missing title or right title arrives as null, a missing
        // icon resource as 0, and the tag defaults to visible.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextCard);

        setTitle(a.getString(4));
        setLeftIcon(a.getResourceId(0, 0));
        setTagIcon(a.getResourceId(3, 0));
        // False maps to INVISIBLE rather than GONE, so the hidden tag still takes up its space.
        setTagIconVisibility(
                a.getBoolean(2, true)
                        ? View.VISIBLE
                        : View.INVISIBLE);

        // A null right title shows the right icon and hides the right title text.
        setRightTitle(a.getString(1));
        a.recycle();
    }

    public void setTitle(@StringRes int resource) {
        titleText.setText(resource);
    }


    /**
     * A false call grays the left icon; a later true call removes the gray filter from the left
     * icon.
     */
    public void applySelected(boolean isSelected) {
        if (isSelected) {
            leftIcon.clearColorFilter();
            setBackgroundResource(R.drawable.shape_solid_white_radius_12dp_border_blue_2dp);
        } else {
            // grayscale with 75% alpha
            ColorMatrixColorFilter grayColorFilter =
                    new ColorMatrixColorFilter(
                            new float[] {
                                    0.213f, 0.715f, 0.072f, 0, 0,
                                    0.213f, 0.715f, 0.072f, 0, 0,
                                    0.213f, 0.715f, 0.072f, 0, 0,
                                    0, 0, 0, 0.75f, 0
                            });
            // Each of the first three rows computes 0.213 R + 0.715 G + 0.072 B. A pure red pixel
            // (255, 0, 0) becomes about 54 in red, green and blue, and alpha 255 becomes about
            // 191.
            leftIcon.setColorFilter(grayColorFilter);
            setBackgroundResource(R.drawable.shape_solid_grayf7_radius_12dp_border_gray_2dp);
        }
    }

    public void setLeftIcon(@DrawableRes int resource) {
        leftIcon.setImageResource(resource);
    }

    /**
     * Showing the right icon also hides the right title text; setRightTitle with text does the
     * reverse.
     */
    public void setRightIcon(@DrawableRes int resource) {
        rightIcon.setVisibility(View.VISIBLE);
        rightTitleText.setVisibility(View.GONE);
        rightIcon.setImageResource(resource);
    }

    public void setRightTitle(String title) {
        if (title == null) {
            rightIcon.setVisibility(View.VISIBLE);
            rightTitleText.setVisibility(View.GONE);
        } else {
            rightTitleText.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
            rightTitleText.setText(title);
        }
    }

    public void setRightTitleColor(int color) {
        rightTitleText.setTextColor(color);
    }

    public void setTagIcon(@DrawableRes int resource) {
        tagIcon.setImageResource(resource);
    }

    public void setTagIconVisibility(int visibility) {
        tagIcon.setVisibility(visibility);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }
}
