package com.alvivel.android.frameworkbase.util;

import app.ui.ViewUtils;

/**
 * The view helpers (visibility, click throttling, keyboard) under the name these callers use;
 * all members are those of {@link ViewUtils}.
 */
public abstract class ClickUtils extends ViewUtils {
}
