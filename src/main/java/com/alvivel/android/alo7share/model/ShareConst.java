/*
 * String type tags that CommonModel's constructors store in its type field; QQModel writes the
 * same image and webPage strings as literals.
 */
package com.alvivel.android.alo7share.model;

public final class ShareConst {
    public static final String TEXT = "text";
    public static final String IMAGE = "image";
    public static final String WEB_PAGE = "webPage";
    public static final String MINI_PROGRAM = "wxMiniApp";
}
