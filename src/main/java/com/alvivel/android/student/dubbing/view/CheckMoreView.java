/*
 * A FrameLayout that inflates check_more_view and shows one line of text set through setText.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.student.R;

public class CheckMoreView extends FrameLayout {
    @BindView(R.id.text)
    TextView text;

    public CheckMoreView(Context context) {
        this(context, null);
    }

    public CheckMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives the view the check_more id only when the layout set none, so lookups by that id
        // still find it when it is created in code.
        if (getId() == NO_ID) {
            setId(R.id.check_more);
        }
        // Inflation comes before binding because the bound text view is one of the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.check_more_view, this);
        ButterKnife.bind(this);
    }

    public void setText(String string) {
        text.setText(string);
    }
}
