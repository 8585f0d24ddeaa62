/*
 * Single-method callback that receives the clicked View for a confirm action.
 */
package com.alvivel.android.student.activity;

import android.view.View;

public interface ConfirmButtonListener {
    void onConfirmButtonClick(View view);
}
