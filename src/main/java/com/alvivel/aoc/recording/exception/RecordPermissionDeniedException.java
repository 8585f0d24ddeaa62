/*
 * Unchecked exception carrying a message about denied recording permission, so callers need not
 * declare it.
 */
package com.alvivel.aoc.recording.exception;

public class RecordPermissionDeniedException extends RuntimeException {

    private static final long serialVersionUID = -354089077911905029L;

    public RecordPermissionDeniedException(String message) {
        super(message);
    }
}
