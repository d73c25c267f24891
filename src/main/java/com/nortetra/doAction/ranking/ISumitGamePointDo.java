package com.nortetra.doAction.ranking;

/**
 * Reply to sumitGamePoint for the main ranking (activity type 0): 1 when the points were stored.
 */
public interface ISumitGamePointDo {

	void doSumitGamePoint(int result);
}
