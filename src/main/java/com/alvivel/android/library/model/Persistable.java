/*
 * Exposes a typed identifier that persistable models return from getId.
 */
package com.alvivel.android.library.model;

public interface Persistable<T> {
	public T getId();
}
