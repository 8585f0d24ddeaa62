/*
 * Reports whether a course book or a pending task grants permission, treating a null argument as
 * no visa.
 */
package com.alvivel.android.student.model.util;

import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.PendingTask;

public class VisaUtil {
    public static boolean isUserHasVisa(CourseBook courseBook) {
        if (courseBook == null) return false;
        return courseBook.hasPermission();
    }

    public static boolean isUserHasVisa(PendingTask pendingTask) {
        if (pendingTask == null) return false;
        return pendingTask.hasPermission();
    }
}
