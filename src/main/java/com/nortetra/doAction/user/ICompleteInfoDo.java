package com.nortetra.doAction.user;

/**
 * Reply to completeInfo: 1 when the server took the new nickname, any other value when it refused it.
 */
public interface ICompleteInfoDo {

	void doCompleteInfo(int result);
}
