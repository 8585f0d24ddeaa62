package com.alvivel.android.student.customtask

object IgnorePictureSelectionError : (Throwable) -> Unit {

    /**
     * Failures are swallowed, so no error reaches the user.
     */
    override fun invoke(e: Throwable) {
        // Errors while selecting pictures are ignored.
    }
}
