/*
 * Empty abstract base type; it declares no members and no behaviour.
 */
package com.alvivel.android.alo7share;

public abstract class ShareBase {
}
