/*
 * A vertical, horizontally centred LinearLayout that inflates the coin layout into itself, binds
 * its coin count label with ButterKnife and shows a number through setCoin.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;

public class CoinInfoView extends LinearLayout {

    TextView coinNum;

    public CoinInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.coin_info_layout, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ButterKnife.bind(view);
    }

    public void setCoin(int num) {
        // The count is shown in plain decimal form, so 1200 displays as 1200 with no grouping.
        coinNum.setText(String.valueOf(num));
    }
}
