/*
 * A compound row that inflates its own layout, binds its child views, and fills the main text and
 * left icon from XML attributes. Callers then update it through setters. setProgress turns a
 * number into one of three status labels with a matching color and, at completion, a trailing
 * icon. setSubText reveals the sub text line.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

public class IconTextCell extends LinearLayout {

    @BindView(R.id.icon_left)
    ImageView iconLeft;

    @BindView(R.id.main_text)
    TextView mainText;

    @BindView(R.id.state)
    TextView state;

    @BindView(R.id.sub_text)
    TextView subText;

    @BindView(R.id.arrow)
    ImageView arrow;

    public IconTextCell(Context context) {
        this(context, null);
    }

    public IconTextCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate with this as root attaches the layout and returns this cell, so ButterKnife
        // binds the cell's own fields; this must run before the setters below, which use those
        // fields.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.layout_icon_text_cell, this));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextCell);
        // styleable index 1: main text, index 0: left icon
        setMainText(typedArray.getString(1));
        // A missing icon attribute yields 0, which setImageResource treats as no image.
        setIconLeft(typedArray.getResourceId(0, 0));
        // Recycling hands the array back, so no attribute may be read after this line.
        typedArray.recycle();
    }

    public void setProgress(int progress) {
        state.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        // Example: 0 or a negative value gives not checked in faded black, 40 gives checking in
        // green, and 100 or more gives checked in green with the finish icon.
        if (progress > 0) {
            state.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.alo7_green));
            if (progress >= 100) {
                // The finish icon is only ever set here and is cleared at the start of each call,
                // so a cell reused with a lower progress drops it.
                state.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_homework_other_finish), null);
                state.setText(App.getInstance().getString(R.string.checked));
            } else {
                state.setText(App.getInstance().getString(R.string.checking));
            }
        } else {
            state.setText(App.getInstance().getString(R.string.not_check));
            state.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.black_alpha_25));
        }
    }

    public void setIconLeft(int iconLeft) {
        this.iconLeft.setImageResource(iconLeft);
    }

    public void setMainText(String mainText) {
        this.mainText.setText(mainText);
    }


    public void setSubText(String subText) {
        // Each call makes the sub text view visible, whatever text is passed.
        ClickUtils.setVisible(this.subText);
        this.subText.setText(subText);
    }

}
