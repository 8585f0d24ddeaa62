/*
 * Empty abstract base shared by relation rows such as CategoryCourseRel.
 */
package com.alvivel.android.student.model;

public abstract class BaseRel {
}
