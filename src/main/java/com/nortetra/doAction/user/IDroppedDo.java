package com.nortetra.doAction.user;

/**
 * The server no longer knows this client's session (for example after it restarted).
 */
public interface IDroppedDo {

	void doDropped();
}
