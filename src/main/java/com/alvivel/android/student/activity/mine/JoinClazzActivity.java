/*
 * Screen for joining a class: it sets its layout and title, runs the base class's view setup and
 * then its data load, and opts out of swipe-back.
 */
package com.alvivel.android.student.activity.mine;

import android.os.Bundle;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;

public class JoinClazzActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_clazz);

        titleText.setText(getString(R.string.join_clazz));

        initViews();
        loadData();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
