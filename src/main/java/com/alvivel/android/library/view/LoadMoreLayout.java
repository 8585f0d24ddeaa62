/*
 * Pull-to-refresh layout that installs only the loading-more footer: its init override skips
 * setupHeader, so no RefreshHeaderView is added.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.util.AttributeSet;

public class LoadMoreLayout extends PtrClassicLayout {

    public LoadMoreLayout(Context context) {
        this(context, null);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        setupFooter();
    }
}
