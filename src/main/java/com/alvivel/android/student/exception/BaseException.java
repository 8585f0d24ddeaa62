/*
 * Checked exception base type with no state of its own; each constructor only passes its message
 * or cause to Exception.
 */
package com.alvivel.android.student.exception;

public class BaseException extends Exception {

	private static final long serialVersionUID = -7742267729236245963L;

	public BaseException() {
		super();
	}

	public BaseException(String detailMessage) {
		super(detailMessage);
	}

	public BaseException(Throwable throwable) {
		super(throwable);
	}
}
