package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.student.R;

/**
 * One row of a text list (help questions, problem categories, form fields): a title, an optional
 * text and icon on the right, and a divider under the row.
 */
public class TextItemView extends LinearLayout {

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.v_divider)
    View v_divider;

    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_text_view, this));
    }

    public void setTitle(String title) {
        mTvContent.setText(title);
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
    }

    public void setShowDivider(boolean show) {
        v_divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
