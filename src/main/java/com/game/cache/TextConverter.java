package com.game.cache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a nickname for the server, which URL-decodes it once more after the form's own decoding,
 * so that any characters reach it intact.
 */
public final class TextConverter {

	private TextConverter() {
	}

	public static String convert(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
