/*
 * Exception for a lesson that cannot be found, passing its message to BaseException.
 */
package com.alvivel.android.student.exception;

import com.alvivel.android.library.exception.BaseException;

public class NoSuchLessonException extends BaseException {

    public NoSuchLessonException(String message) {
        super(message);
    }
}
