/*
 * Pull-to-refresh layout whose init is overridden to only call setupHeader, run at the end of the
 * three-argument constructor.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.android.library.view.PtrClassicLayout;

public class PtrLayout extends PtrClassicLayout {

    public PtrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void init() {
        setupHeader();
    }
}
