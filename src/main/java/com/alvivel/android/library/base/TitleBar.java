package com.alvivel.android.library.base;

import android.view.View;

/**
 * The right-hand container of a screen's title bar.
 */
public interface TitleBar {

    void setAlo7RightContainerClick(View.OnClickListener listener);

    void setAlo7RightContainerVisibility(int visibility);
}
