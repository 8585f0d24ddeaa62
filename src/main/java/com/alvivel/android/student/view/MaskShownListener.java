package com.alvivel.android.student.view;

/**
 * Told when a guide mask shown by ToastUtil.showMask is closed.
 */
public interface MaskShownListener {
    void onMaskClosed();
}
