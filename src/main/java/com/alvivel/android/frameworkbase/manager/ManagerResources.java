/*
 * Holds no members; the private constructor prevents any instance.
 */
package com.alvivel.android.frameworkbase.manager;

public final class ManagerResources {
    private ManagerResources() {
    }
}
