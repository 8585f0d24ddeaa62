package com.alvivel.android.student.dubbing.view;

import android.view.View;

/**
 * Receives taps on the back button of the dubbing headers and title layouts.
 */
public interface OnBackClickListener {
    void onBackClick(View view);
}
