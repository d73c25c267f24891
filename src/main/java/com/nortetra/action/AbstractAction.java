package com.nortetra.action;

import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;

/**
 * Hands a reply to the do-callback the game registered for it (the last registration wins).
 */
public abstract class AbstractAction<T> {
	private T doCallback;

	public final void setDo(T doCallback) {
		this.doCallback = doCallback;
	}

	protected final T getDo() throws NoInitDoActionException {
		if (doCallback == null) {
			throw new NoInitDoActionException(getClass().getSimpleName() + ": no do-callback registered");
		}
		return doCallback;
	}

	public abstract void doAction(AbstractMessage message) throws NoInitDoActionException;
}
