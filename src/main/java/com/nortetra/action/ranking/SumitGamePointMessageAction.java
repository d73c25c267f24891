/*
 * Passes the result of a main-ranking points reply (id 4 in MessageNum) to the registered
 * ISumitGamePointDo.
 */
package com.nortetra.action.ranking;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.ranking.SumitGamePointMessage;

/**
 * Reply to points submitted for the main ranking.
 */
public final class SumitGamePointMessageAction extends AbstractAction<ISumitGamePointDo> {
	private static final SumitGamePointMessageAction instance = new SumitGamePointMessageAction();

	public static SumitGamePointMessageAction getInstance() {
		return instance;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		// As with every action here, a missing callback makes getDo throw before the result is
		// passed on.
		getDo().doSumitGamePoint(((SumitGamePointMessage) message).getResult());
	}
}
