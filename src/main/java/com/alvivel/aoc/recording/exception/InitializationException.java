/*
 * Checked exception carrying a message about a failed initialization step.
 */
package com.alvivel.aoc.recording.exception;

public class InitializationException extends Exception {
    private static final long serialVersionUID = -886509217423452247L;


    public InitializationException(String message) {
        super(message);
    }
}
