/*
 * Keeps one client for the whole process: the server address, the logged-in user, and a table from
 * reply message id to MessageNum. Each request method builds its message from the game's
 * arguments, adding the current user id where the message takes one, and hands it to
 * HttpClientManager.sendMsg. getMessageNum answers from the table, which stays empty until run has
 * been called. The do-methods only store the game's callback in the matching action singleton.
 * Since an action throws NoInitDoActionException when no callback is stored, the callback should
 * be registered before its request is sent.
 */
package com.nortetra;

import com.nortetra.action.activity.GameActivityMessageAction;
import com.nortetra.action.ranking.ShowRankingMessageAction;
import com.nortetra.action.ranking.SubmitFJPointMessageAction;
import com.nortetra.action.ranking.SumitGamePointMessageAction;
import com.nortetra.action.system.NetworkErrorMessageAction;
import com.nortetra.action.user.CompleteInfoMessageAction;
import com.nortetra.action.user.DroppedMessageAction;
import com.nortetra.action.user.LoginMacMessageAction;
import com.nortetra.client.HttpClientManager;
import com.nortetra.doAction.activity.IGameActivityDo;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.MessageNum;
import com.nortetra.message.activity.GameActivityMessage;
import com.nortetra.message.ranking.ShowRankingMessage;
import com.nortetra.message.ranking.SumitGamePointMessage;
import com.nortetra.message.user.CompleteInfoMessage;
import com.nortetra.message.user.LoginMacMessage;
import com.nortetra.message.user.LoginOutMessage;
import com.nortetra.pojo.User;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's client: holds the server address and the logged-in user, sends each request through
 * HttpClientManager (synchronously, on the caller's thread) and keeps the do-callbacks that the
 * replies go to.
 */
public final class GameClient {
	/**
	 * Created when the class loads, so getInstance never returns null and needs no lazy check.
	 */
	private static final GameClient instance = new GameClient();

	private final Map<Integer, MessageNum> messageNums = new HashMap<Integer, MessageNum>();
	private String url;
	private User user;

	private GameClient() {
	}

	public static GameClient getInstance() {
		return instance;
	}

	/** Registers the replies the client understands. */
	public GameClient run() {
		// Each constant is stored under its own id, and the ids 1, 2, 4, 5, 6, 7 and 8 are
		// distinct, so none overwrites another; calling run twice just stores the same pairs
		// again. Example: getMessageNum(3) stays null, because logout has no constant.
		for (MessageNum messageNum : MessageNum.values()) {
			messageNums.put(messageNum.getMessageId(), messageNum);
		}
		return this;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public String getURL() {
		return url;
	}

	/** The logged-in user; null before login and after logout or a drop. */
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public MessageNum getMessageNum(int messageId) {
		return messageNums.get(messageId);
	}

	/**
	 * -1 stands for "no user", so requests built before login, or after logout or a drop, carry -1
	 * as their user id.
	 */
	private int userId() {
		return user == null ? -1 : user.getId();
	}

	private void send(AbstractMessage message) {
		HttpClientManager.getInstance().sendMsg(message);
	}

	public void loginMac(String nickname, int gameId, String mac) {
		send(new LoginMacMessage(nickname, gameId, mac));
	}

	public void loginOut() {
		send(new LoginOutMessage(userId()));
		// The logout message is built before the user is cleared, so it still carries the old id;
		// only after the send does the client forget the user.
		user = null;
	}

	public void sumitGamePoint(int gameId, int activityType, int point) {
		send(new SumitGamePointMessage(userId(), gameId, activityType, point));
	}

	/** National and regional ranking of the main points. */
	public void showRanking(int gameId, int type, String version) {
		send(new ShowRankingMessage(userId(), gameId, type, version));
	}

	/** The list of one activity type. */
	public void showRanking(int gameId, int type) {
		// Passes null as the version, which the ranking message receives unchanged.
		send(new ShowRankingMessage(userId(), gameId, type, null));
	}

	public void getActivityList(String account, int gameId) {
		// Identifies the caller by account rather than by the stored user, so it does not depend
		// on a login.
		send(new GameActivityMessage(account, gameId));
	}

	public void completeInfo(String nickName, int sex, int age, String extra1, String extra2) {
		send(new CompleteInfoMessage(userId(), nickName, sex, age, extra1, extra2));
	}

	/**
	 * setDo overwrites, so only the last callback registered for each kind of reply is kept.
	 */
	public void doLoginMac(ILoginMacDo loginMacDo) {
		LoginMacMessageAction.getInstance().setDo(loginMacDo);
	}

	public void doSubmitFJPoint(ISubmitFJPointDo submitFJPointDo) {
		SubmitFJPointMessageAction.getInstance().setDo(submitFJPointDo);
	}

	public void doSumitGamePoint(ISumitGamePointDo sumitGamePointDo) {
		SumitGamePointMessageAction.getInstance().setDo(sumitGamePointDo);
	}

	public void doNetWorkError(INetworkErrorDo networkErrorDo) {
		NetworkErrorMessageAction.getInstance().setDo(networkErrorDo);
	}

	public void doDropped(IDroppedDo droppedDo) {
		DroppedMessageAction.getInstance().setDo(droppedDo);
	}

	public void doShowRanking(IShowRankingDo showRankingDo) {
		ShowRankingMessageAction.getInstance().setDo(showRankingDo);
	}

	public void doGameActivity(IGameActivityDo gameActivityDo) {
		GameActivityMessageAction.getInstance().setDo(gameActivityDo);
	}

	public void doCompleteInfo(ICompleteInfoDo completeInfoDo) {
		CompleteInfoMessageAction.getInstance().setDo(completeInfoDo);
	}
}
