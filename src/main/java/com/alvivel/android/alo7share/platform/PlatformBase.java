/*
 * Declares an empty abstract base type that has no fields or methods.
 */
package com.alvivel.android.alo7share.platform;

public abstract class PlatformBase {
}
