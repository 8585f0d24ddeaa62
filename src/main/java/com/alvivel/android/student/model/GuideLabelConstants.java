/*
 * Gathers three string keys for guide masks in a final class that holds constants only.
 */
package com.alvivel.android.student.model;

public final class GuideLabelConstants {
    public static final String KEY_AWJ_LESSON_DETAIL_GUIDE = "awj_lesson_detail_mask";
    public static final String KEY_MINE_FRAGMENT_GUIDE = "mine_fragment_mask";
    public static final String KEY_SWITCH_ACCOUNT_GUIDE = "key_switch_account_guide";
}
