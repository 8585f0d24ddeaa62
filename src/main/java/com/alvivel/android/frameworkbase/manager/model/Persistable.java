/*
 * Marks an entity that exposes an identifier of type T through getId.
 */
package com.alvivel.android.frameworkbase.manager.model;

public interface Persistable<T> {
    T getId();
}
