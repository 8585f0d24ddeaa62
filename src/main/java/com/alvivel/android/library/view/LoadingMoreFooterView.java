/*
 * Load-more footer of PtrClassicLayout: the same turning indicator image as RefreshHeaderView,
 * shown below the content while it is pulled up, spinning while more is loading.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingMoreFooterView extends RefreshHeaderView {

  public LoadingMoreFooterView(Context context) {
    this(context, null);
  }

  public LoadingMoreFooterView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadingMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void init() {
    super.init();
    // The header keeps the refresh_indicator id; the footer takes none, so lookups find the header.
    setId(NO_ID);
  }
}
