/*
 * Placeholder page shown in place of content, such as an error state, that stacks an icon, a title
 * text and an action button vertically, centered horizontally. Callers set the icon and text
 * directly or use showNetworkError. setButtonText makes the button visible, and reset hides it
 * again and clears its listener.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.library.R;

public class DefaultPage extends LinearLayout {
    private ImageView iconView;

    private TextView titleView;

    private Button actionButton;

    public DefaultPage(Context context) {
        this(context, null);
    }

    public DefaultPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflated children are attached to this view, so the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_default_page, this, true);
        titleView = findViewById(R.id.tv_default);
        iconView = findViewById(R.id.iv_default);
        actionButton = findViewById(R.id.btn_default);
    }

    public void hideButton() {
        actionButton.setVisibility(GONE);
    }

    /** Drops the button and its action that an earlier state set, before the page is reused. */
    public void reset() {
        hideButton();
        actionButton.setOnClickListener(null);
    }

    public void showNetworkError() {
        // Only the title and icon change; the button keeps whatever visibility and listener an
        // earlier state gave it.
        this.titleView.setText(getResources().getString(R.string.network_error_tip));
        this.iconView.setImageResource(R.drawable.img_network_error);
    }

    public void setButtonText(String text) {
        // Setting text is what makes the button visible again after hideButton or reset.
        this.actionButton.setVisibility(VISIBLE);
        this.actionButton.setText(text);
    }

    public void setDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    public void setText(String text) {
        this.titleView.setText(text);
    }
}
