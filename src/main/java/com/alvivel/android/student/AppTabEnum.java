package com.alvivel.android.student;

/**
 * The pages of the home screen in the order of its pager: the ordinal is the page index.
 */
public enum AppTabEnum {
    COURSE_FRAGMENT,
    SELFSTUDY_FRAGMENT,
    MINE_FRAGMENT
}
