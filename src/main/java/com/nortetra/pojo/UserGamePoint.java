package com.nortetra.pojo;

/**
 * One row of a ranking: a player and his points. A user id of -1 marks the separator between the
 * national and the regional part of a ranking reply.
 */
public final class UserGamePoint {
	private final int userId;
	private final String nickName;
	private final int point;

	public UserGamePoint(int userId, String nickName, int point) {
		this.userId = userId;
		this.nickName = nickName;
		this.point = point;
	}

	public int getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPoint() {
		return point;
	}

	@Override
	public String toString() {
		return userId + ":" + nickName + ":" + point;
	}
}
