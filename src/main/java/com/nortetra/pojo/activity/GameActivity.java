package com.nortetra.pojo.activity;

/**
 * An operator activity: its type (1 to 5), the title and content shown, and five reward values
 * (g1 to g5, numbers as text) that the game adds to a purchase of that type.
 */
public final class GameActivity {
	private final int type;
	private final String title;
	private final String content;
	private final String[] g;

	public GameActivity(int type, String title, String content, String[] g) {
		this.type = type;
		this.title = title;
		this.content = content;
		this.g = g;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getG1() {
		return g[0];
	}

	public String getG2() {
		return g[1];
	}

	public String getG3() {
		return g[2];
	}

	public String getG4() {
		return g[3];
	}

	public String getG5() {
		return g[4];
	}
}
