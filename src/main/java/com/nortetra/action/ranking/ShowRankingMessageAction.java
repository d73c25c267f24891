/*
 * Passes a ranking reply's message text and row list, unchanged, to the registered IShowRankingDo.
 * This is the same instance MessageNum.SHOW_RANKING holds, so GameClient.doShowRanking and reply
 * dispatch meet on one object.
 */
package com.nortetra.action.ranking;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.ranking.ShowRankingMessage;

/**
 * Ranking reply, handed on as it came.
 */
public final class ShowRankingMessageAction extends AbstractAction<IShowRankingDo> {
	private static final ShowRankingMessageAction instance = new ShowRankingMessageAction();

	public static ShowRankingMessageAction getInstance() {
		return instance;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		ShowRankingMessage reply = (ShowRankingMessage) message;
		getDo().doShowRanking(reply.getMsg(), reply.getList());
	}
}
