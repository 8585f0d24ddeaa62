/*
 * Declares no methods, so it adds a type and nothing else.
 */
package app.gesture;

public interface GestureMarker {
}
