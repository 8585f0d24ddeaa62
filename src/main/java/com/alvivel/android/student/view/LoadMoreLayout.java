/*
 * A pull-to-refresh frame that builds its footer in the constructor. The footer is a
 * RefreshHeaderView that is linked back to this frame, set as the footer, and registered to
 * receive pull callbacks.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 使用 {@link RefreshHeaderView} 作为 FooterView 的 {@link PtrClassicFrameLayout}
 */
public class LoadMoreLayout extends PtrClassicFrameLayout {

    public LoadMoreLayout(Context context) {
        this(context, null);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooterView();
    }

    public void initFooterView() {
        RefreshHeaderView footerView = new RefreshHeaderView(getContext());
        // This also sets this frame's refresh trigger ratio to 1.5.
        footerView.setPtrFrameLayout(this);
        setFooterView(footerView);
        addPtrUIHandler(footerView);
    }
}
