/*
 * Holds no state or behaviour; its private constructor blocks instantiation.
 */
package com.alvivel.logcollector;

public final class LibraryResources {
    private LibraryResources() {
    }
}
