/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.alvivel.android.aoc.model;

public interface ModelMarker {
}
