package com.nortetra.pojo;

/**
 * The logged-in player as the server knows him: id, nickname and the device key he logged in with.
 */
public final class User {
	private final int id;
	private String nickname;
	private final String mac;

	public User(int id, String nickname, String mac) {
		this.id = id;
		this.nickname = nickname;
		this.mac = mac;
	}

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMac() {
		return mac;
	}
}
