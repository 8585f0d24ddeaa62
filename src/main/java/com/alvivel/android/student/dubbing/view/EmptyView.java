/*
 * Placeholder shown when a list has no content: an icon background, a main line of text and an
 * optional second line. setEmpty sets the icon and shows the second line only when its text is
 * non-empty.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.student.R;

/**
 * 空布局
 */
public class EmptyView extends FrameLayout {

    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_text_second)
    TextView emptyTextSecond;
    @BindView(R.id.icon)
    ImageView icon;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_with_icon, this);
        ButterKnife.bind(view);
    }

    /**
     * Passes "" as the second text, so the second line is hidden.
     */
    public void setEmpty(int backgroundResId, String text) {
        setEmpty(backgroundResId, text, "");
    }

    public void setEmpty(int backgroundResId, String text, String textSecond) {
        // Sets the icon's background, not its image source.
        icon.setBackgroundResource(backgroundResId);
        // A null or empty text leaves the main line as it was, for example the layout's own text.
        if (text != null && text.length() > 0) {
            emptyText.setText(text);
        }
        // The second line is shown only when text is given, otherwise hidden.
        if (textSecond != null && textSecond.length() > 0) {
            emptyTextSecond.setText(textSecond);
            emptyTextSecond.setVisibility(View.VISIBLE);
        } else {
            emptyTextSecond.setVisibility(View.GONE);
        }
    }
}
