/*
 * Builds a section header row with an icon, a column name, a description and an arrow. The
 * constructor inflates the layout and applies only the XML attributes that are present. Setters
 * then let callers such as AlbumItemView change each part afterwards.
 */
package com.alvivel.android.dubbing.view;

import app.ui.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;

public class DubbingColumnTitleView extends LinearLayout {

    FrameLayout descContainer;
    /**
     * Package-private, so AlbumItemView in this package sets its text directly.
     */
    TextView descText;
    TextView columnName;
    ImageView voiceIcon;
    ImageView arrowIcon;

    public DubbingColumnTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingColumnTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.dubbing_column_title_view, this);

        voiceIcon = findViewById(R.id.voice_icon);
        columnName = findViewById(R.id.column_name);
        descContainer = findViewById(R.id.colume_desc_container);
        descText = findViewById(R.id.colume_desc);
        arrowIcon = findViewById(R.id.iv_arrows);

        // Each attribute is applied only when it has a value, so absent ones leave the inflated
        // layout's defaults in place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DubbingColumnTitleView);
        if (typedArray != null) {
            if (typedArray.hasValue(R.styleable.DubbingColumnTitleView_hide_icon)) {
                // The default true is never used, because hasValue is checked first. The value is
                // inverted because the setter takes visibility, not hiding.
                boolean hideIcon = typedArray.getBoolean(R.styleable.DubbingColumnTitleView_hide_icon, true);
                setIconVisible(!hideIcon);
            }

            if (typedArray.hasValue(R.styleable.DubbingColumnTitleView_hide_desc)) {
                boolean hideDesc = typedArray.getBoolean(R.styleable.DubbingColumnTitleView_hide_desc, false);
                // setDescVisible changes only descText; descContainer keeps its own visibility.
                setDescVisible(!hideDesc);
            }

            if (typedArray.hasValue(R.styleable.DubbingColumnTitleView_column_icon)) {
                int iconId = typedArray.getResourceId(R.styleable.DubbingColumnTitleView_column_icon, 0);
                setColumnIcon(iconId);
            }

            if (typedArray.hasValue(R.styleable.DubbingColumnTitleView_column_name)) {
                String name = typedArray.getString(R.styleable.DubbingColumnTitleView_column_name);
                setColumnName(name);
            }

            if (typedArray.hasValue(R.styleable.DubbingColumnTitleView_column_desc)) {
                String desc = typedArray.getString(R.styleable.DubbingColumnTitleView_column_desc);
                setColumnDesc(desc);
            }

            typedArray.recycle();
        }
    }

    public void setArrowVisible(boolean isVisible) {
        if (isVisible) {
            arrowIcon.setVisibility(VISIBLE);
        } else {
            arrowIcon.setVisibility(GONE);
        }
    }

    public void setDescVisible(boolean visible) {
        if (visible) {
            ViewUtils.setVisible(descText);
        } else {
            ViewUtils.setGone(descText);
        }
    }

    public void setIconVisible(boolean visible) {
        if (visible) {
            ViewUtils.setVisible(voiceIcon);
        } else {
            ViewUtils.setGone(voiceIcon);
        }
    }

    /**
     * Gives callers the description's container; none of the setters here change it.
     */
    public FrameLayout getColumnDescContainer() {
        return descContainer;
    }

    public TextView getColumnNameTextView() {
        return columnName;
    }

    public void setColumnDesc(String desc) {
        descText.setText(desc);
    }

    public void setColumnIcon(int resId) {
        voiceIcon.setImageResource(resId);
    }

    public void setColumnName(String name) {
        columnName.setText(name);
    }

    /**
     * TextView.setTextSize reads the value in scaled pixels (sp).
     */
    public void setTitleTextSize(float fontSize) {
        columnName.setTextSize(fontSize);
    }

}
