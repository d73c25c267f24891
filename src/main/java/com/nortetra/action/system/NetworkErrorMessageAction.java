/*
 * Keeps its own callback field instead of extending AbstractAction, because a failure carries only
 * the failed request's message id and no reply message. For the same reason it has no MessageNum
 * entry.
 */
package com.nortetra.action.system;

import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.exception.NoInitDoActionException;

/**
 * Reports a failed request, by the request's message id, to the registered network-error callback.
 */
public final class NetworkErrorMessageAction {
	private static final NetworkErrorMessageAction instance = new NetworkErrorMessageAction();
	private INetworkErrorDo networkErrorDo;

	public static NetworkErrorMessageAction getInstance() {
		return instance;
	}

	public void setDo(INetworkErrorDo networkErrorDo) {
		this.networkErrorDo = networkErrorDo;
	}

	public void doAction(int messageId) throws NoInitDoActionException {
		// Follows the same rule as AbstractAction.getDo: a missing callback raises the exception
		// instead of silently losing the failure.
		if (networkErrorDo == null) {
			throw new NoInitDoActionException("NetworkErrorMessageAction: no do-callback registered");
		}
		networkErrorDo.doNetworkError(messageId);
	}
}
