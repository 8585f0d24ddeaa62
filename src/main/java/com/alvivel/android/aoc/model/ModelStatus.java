/*
 * Contract for a status that reports whether it is active, plus a code and a priority.
 */
package com.alvivel.android.aoc.model;

public interface ModelStatus {
    boolean isActive();

    int getCode();

    int getPriority();
}
