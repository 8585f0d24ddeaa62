package com.alvivel.android.library.base;

/**
 * A screen with a title bar, known by its page name (the name its page events and log
 * transactions carry).
 */
public interface TitleBarSetter {

    String getPageName();
}
