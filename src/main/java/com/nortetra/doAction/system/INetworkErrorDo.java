package com.nortetra.doAction.system;

/**
 * A request failed on the way (no connection, no readable reply); messageId is the request's.
 */
public interface INetworkErrorDo {

	void doNetworkError(int messageId);
}
