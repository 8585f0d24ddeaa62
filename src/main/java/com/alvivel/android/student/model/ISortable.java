/*
 * Lets an item hand out the value of type T that sorting should use.
 */
package com.alvivel.android.student.model;

public interface ISortable<T> {
    T getSortableTarget();
}
