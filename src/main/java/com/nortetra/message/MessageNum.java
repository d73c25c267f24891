/*
 * Maps each reply id to its reader and its handler. GameClient.run indexes every constant by id;
 * getMessage gives a blank message whose encode parses the payload; getAction gives the shared
 * action that hands the parsed message to the game's callback. Logout (3) and network failures
 * have no constant.
 */
package com.nortetra.message;

import com.nortetra.action.AbstractAction;
import com.nortetra.action.activity.GameActivityMessageAction;
import com.nortetra.action.ranking.ShowRankingMessageAction;
import com.nortetra.action.ranking.SubmitFJPointMessageAction;
import com.nortetra.action.ranking.SumitGamePointMessageAction;
import com.nortetra.action.user.CompleteInfoMessageAction;
import com.nortetra.action.user.DroppedMessageAction;
import com.nortetra.action.user.LoginMacMessageAction;
import com.nortetra.message.activity.GameActivityMessage;
import com.nortetra.message.ranking.ShowRankingMessage;
import com.nortetra.message.ranking.SubmitFJPointMessage;
import com.nortetra.message.ranking.SumitGamePointMessage;
import com.nortetra.message.user.CompleteInfoMessage;
import com.nortetra.message.user.DroppedMessage;
import com.nortetra.message.user.LoginMacMessage;

/**
 * The replies the client understands: each message id with the message that reads its payload and
 * the action that hands it to the registered do-callback. Logout (3) has no reply.
 */
public enum MessageNum {
	/**
	 * The actions are fetched from their singletons when the enum initialises, so the callbacks
	 * set through GameClient's do-methods land on these same objects.
	 */
	LOGIN_MAC(1, LoginMacMessageAction.getInstance()),
	SHOW_RANKING(2, ShowRankingMessageAction.getInstance()),
	SUMIT_GAME_POINT(4, SumitGamePointMessageAction.getInstance()),
	SUBMIT_FJ_POINT(5, SubmitFJPointMessageAction.getInstance()),
	GAME_ACTIVITY(6, GameActivityMessageAction.getInstance()),
	COMPLETE_INFO(7, CompleteInfoMessageAction.getInstance()),
	DROPPED(8, DroppedMessageAction.getInstance());

	private final int messageId;
	private final AbstractAction action;

	MessageNum(int messageId, AbstractAction action) {
		this.messageId = messageId;
		this.action = action;
	}

	public int getMessageId() {
		return messageId;
	}

	/** A fresh message to read one reply into. */
	public AbstractMessage getMessage() {
		// A new message is made on each call because encode fills it; GameActivityMessage, for
		// one, appends to its list, so a reused message would pile up entries from several
		// replies.
		switch (this) {
		case LOGIN_MAC:
			return new LoginMacMessage();
		case SHOW_RANKING:
			return new ShowRankingMessage();
		case SUMIT_GAME_POINT:
			return new SumitGamePointMessage();
		case SUBMIT_FJ_POINT:
			return new SubmitFJPointMessage();
		case GAME_ACTIVITY:
			return new GameActivityMessage();
		case COMPLETE_INFO:
			return new CompleteInfoMessage();
		// Only DROPPED reaches default, since every other constant has its own case; a new
		// constant added without a case would be read as a DroppedMessage.
		default:
			return new DroppedMessage();
		}
	}

	public AbstractAction getAction() {
		return action;
	}
}
