package com.alvivel.android.student;

import appbase.PrefsHelper;

/**
 * The current user's preferences under the name these callers use; all members are those of
 * {@link PrefsHelper}.
 */
public class Preferences extends PrefsHelper {
}
