package com.brivira.client;

/**
 * The one setting for the game's server: the system property brivira.server ("host:port") takes
 * the place of the host and port of every server address written in the code. Unset, each address
 * stays as given.
 */
public final class ServerAddress {
	public static final String PROPERTY = "brivira.server";

	private ServerAddress() {
	}

	/** The given http address, its host and port replaced by the setting when it is set. */
	public static String url(String given) {
		String server = System.getProperty(PROPERTY);
		if (server == null || server.length() == 0) {
			return given;
		}
		int start = given.indexOf("//") + 2;
		int end = given.indexOf('/', start);
		return given.substring(0, start) + server + (end < 0 ? "" : given.substring(end));
	}
}
