package com.alvivel.android.library.util;

import app.util.NumberFormatter;

/**
 * The count formatting of {@link NumberFormatter} under the name these callers use.
 */
public class CountFormatter extends NumberFormatter {
}
