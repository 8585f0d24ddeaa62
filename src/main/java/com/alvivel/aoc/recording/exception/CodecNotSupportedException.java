/*
 * Checked exception carrying a message about a codec that cannot be used.
 */
package com.alvivel.aoc.recording.exception;

public class CodecNotSupportedException extends Exception {
    private static final long serialVersionUID = -6704325693198766349L;

    public CodecNotSupportedException(String message) {
        super(message);
    }
}
