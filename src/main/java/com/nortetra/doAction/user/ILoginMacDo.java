package com.nortetra.doAction.user;

/**
 * Reply to loginMac: the server's time in milliseconds, or -1 when the login failed.
 */
public interface ILoginMacDo {

	void doLoginMac(long serverTime);
}
