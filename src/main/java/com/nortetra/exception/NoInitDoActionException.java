package com.nortetra.exception;

/**
 * Thrown by an action whose reply has arrived while no do-callback is registered for it.
 */
public class NoInitDoActionException extends Exception {

	public NoInitDoActionException(String message) {
		super(message);
	}
}
