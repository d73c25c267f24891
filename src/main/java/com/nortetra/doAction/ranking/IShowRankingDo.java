package com.nortetra.doAction.ranking;

import java.util.List;

/**
 * Reply to showRanking: a message and a list of UserGamePoint rows.
 */
public interface IShowRankingDo {

	void doShowRanking(String msg, List list);
}
