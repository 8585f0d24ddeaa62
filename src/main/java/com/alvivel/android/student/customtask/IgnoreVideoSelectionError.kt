package com.alvivel.android.student.customtask

object IgnoreVideoSelectionError : (Throwable) -> Unit {

    /**
     * Failures are swallowed, so no error reaches the user.
     */
    override fun invoke(e: Throwable) {
        // Errors while selecting a video are ignored.
    }
}
