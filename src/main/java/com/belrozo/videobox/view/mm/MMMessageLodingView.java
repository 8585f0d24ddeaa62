/*
 * Shows a visible "load more" footer row inside the message list; it binds no message data.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import us.zoom.videomeetings.R;

/**
 * the view shows the "load more" indicator in messageList
 */
public class MMMessageLodingView extends AbsMessageView {

    public MMMessageLodingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        inflateLayout();
    }

    protected void inflateLayout() {
        inflate(getContext(), R.layout.zm_list_load_more_footer, this);
        // The panel is forced visible because the shared footer layout may start it hidden.
        findViewById(R.id.panelLoadMoreView).setVisibility(View.VISIBLE);
    }

    public MMMessageLodingView(Context context) {
        super(context);
        initLayout();
    }

    /**
     * Intentionally empty: the footer shows the same content for every item.
     */
    @Override
    public void setMessageItem(MMMessageItem messageItem) {

    }
}
