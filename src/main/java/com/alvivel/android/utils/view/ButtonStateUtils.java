package com.alvivel.android.utils.view;

import app.ui.ViewUtils;

/**
 * The view helpers (visibility, click throttling) under the name these callers use; all members
 * are those of {@link ViewUtils}.
 */
public abstract class ButtonStateUtils extends ViewUtils {
}
