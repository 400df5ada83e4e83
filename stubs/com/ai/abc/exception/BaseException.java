// Stand-in for the com.ai.abc framework's BaseException, which no registry serves: an unchecked exception with a message.
package com.ai.abc.exception;

public class BaseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BaseException(String message) {
		super(message);
	}
}
