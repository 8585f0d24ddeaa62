/*
 * Builds a horizontal row of up to five circular column buttons. bindColumns first clears the row.
 * For each column it creates a CircleImageWithCornerIcon with equal weight, a placeholder
 * portrait, a hidden corner icon and the column's picture and name. A tap on a button reports that
 * button's column to the given listener.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Column;

import app.util3.CollectionUtils;

import java.util.List;

public class ColumnGroupLayout extends LinearLayout {

    public interface OnColumnClickListener {
        void onColumnClick(Column column);
    }

    public ColumnGroupLayout(Context context) {
        this(context, null);
    }

    public ColumnGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.alo7_white));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.longer_margin_length);
        setPadding(padding, padding, padding, padding);
    }

    public void bindColumns(List<Column> columns, OnColumnClickListener onColumnClickListener) {
        // Clearing first lets the same layout be bound again without keeping the old buttons.
        removeAllViews();
        if (CollectionUtils.isNotEmpty(columns)) {
            // Caps the row at five: eight columns give five buttons, three give three. When
            // CollectionUtils.isNotEmpty is false the row stays empty.
            final int count = columns.size() > 5 ? 5 : columns.size();

            for (int i = 0; i < count; i++) {
                // Final so the click listener captures it, and each button reports its own column.
                final Column column = columns.get(i);
                CircleImageWithCornerIcon circleImageWithCornerIcon = new CircleImageWithCornerIcon(getContext());
                circleImageWithCornerIcon.resetImage();
                LinearLayout.LayoutParams paramscolumn = generateDefaultLayoutParams();
                // Weight 1 on every button shares the row's spare width equally among them.
                paramscolumn.weight = 1.0f;
                circleImageWithCornerIcon.setLayoutParams(paramscolumn);
                circleImageWithCornerIcon.setCornerIconVisible(true);
                circleImageWithCornerIcon
                        .bindImageAndText(column.getPicUrl(), column.getName());
                addView(circleImageWithCornerIcon);

                circleImageWithCornerIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onColumnClickListener.onColumnClick(column);
                    }
                });
            }
        }
    }
}
