/*
 * Names six host lifecycle events, CREATE through DESTROY, in declaration order.
 */
package com.alvivel.android.asc;

public enum ASCHostEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY;
}
