/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.alvivel.logcollector;

public abstract class LogCollectorBase {}
