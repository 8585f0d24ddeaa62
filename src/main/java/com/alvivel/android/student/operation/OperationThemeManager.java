package com.alvivel.android.student.operation;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The look of the course home's lesson cards during an operation campaign. No campaign theme is
 * loaded anywhere in the app, so the cards always get the default theme kept here.
 */
public class OperationThemeManager {

    private static final OperationThemeManager INSTANCE = new OperationThemeManager();

    public static OperationThemeManager getInstance() {
        return INSTANCE;
    }

    public int getTextColor() {
        return 0xFF333333;
    }

    /** A new drawable each call, since one drawable can't serve several views. */
    public Drawable getButtonBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF8A00);
        background.setCornerRadius(48f);
        return background;
    }
}
