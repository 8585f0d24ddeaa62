/*
 * Declares an empty abstract class that has no members and cannot be instantiated directly.
 */
package com.alvivel.aoc.sdk;

public abstract class AocSdkBase {
}
