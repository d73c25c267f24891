/*
 * Represents one markup tag and converts it to and from text. Kind 0 is the closing tag "</c>",
 * kind 1 a color tag "<c=color,shade,weight>" with hex colors, and kind 2 an icon tag
 * "<i=number>". TAG_CHARS is indexed by kind. parse returns null for a malformed tag instead of
 * throwing.
 */
package com.brivira.text.markup;

import com.brivira.engine.TextRenderer;

public final class Tag {

	public static final char[] TAG_CHARS = {'/', 'c', 'i'};
	
	@Override
	public String toString() {
		// For color 0xff0000, shade 0 and weight 1 this builds "<c=ff0000,0,1>", and for kind 2
		// with number 5 it builds "<i=5>".
		StringBuffer buffer = new StringBuffer();
		buffer.append('<');
		buffer.append(TAG_CHARS[this.kind]);
		if (this.kind == 0) {
            buffer.append(TAG_CHARS[1]);
		} else if (this.kind == 1) {
			buffer.append('=');
			buffer.append(Integer.toHexString(this.color));
			buffer.append(',');
			buffer.append(Integer.toHexString(this.shade));
			buffer.append(',');
			buffer.append(this.weight);
		} else if (this.kind == 2) {
			buffer.append('=');
			buffer.append(this.number);
		}
		buffer.append('>');
		return buffer.toString();
	}
	
	/**
	 * RichTextLayout calls this on the character after '<' to decide whether to try parsing a tag.
	 */
	public static int indexOfTagChar(char c) {
		for (int i = 0; i < TAG_CHARS.length; ++i) {
			if (c == TAG_CHARS[i]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Takes the text between '<' and '>', lowercased so upper-case tags are accepted. An empty
	 * string fails at charAt and, like every syntax or number error here, is caught and yields
	 * null.
	 */
	public static Tag parse(String string) {
		Tag tag = null;
		try {
			tag = new Tag();
			string = string.toLowerCase();
			char ch = string.charAt(0);			
			if (ch == TAG_CHARS[0]) {
				tag.kind = 0;
				// The closing tag must be exactly "/c".
				if(string.length() != 2 ) {
                    throw new Exception(new StringBuffer().append("syntax error: ")
						.append(string).toString());
                }
				if (string.charAt(1) != TAG_CHARS[1]) { throw new Exception(new StringBuffer().append(
						"syntax error: ").append(string).toString()); }
			} else if (ch == TAG_CHARS[1]) {
				tag.kind = 1;
				int idx = string.indexOf('=');
				if (idx < 0) {
                    throw new Exception("syntax error: without '='");
                }

				String sub = string.substring(idx + 1);

		        String[] strings = TextRenderer.split(sub);
				if (strings == null) {
					throw new Exception(new StringBuffer().append("syntax error: ").append(
							string).toString());
				}
				int length = strings.length;

				if (length == 0 || length > 3) throw new Exception(new StringBuffer().append(
						"syntax error: ").append(string).toString());
						
				// Blank fields keep the constructor defaults, so "c=ff00,,2" sets color 0xff00 and
				// weight 2 and leaves shade at defaultExtra. Fields are not trimmed before
				// parsing, so "c=ff, 0" fails.
				if (strings[0].trim().length() > 0) {
					tag.color = Integer.parseInt(strings[0], 16);
				}
				if (strings.length > 1 && strings[1].trim().length() > 0) {
					tag.shade = Integer.parseInt(strings[1], 16);
				}
				if (strings.length > 2 && strings[2].trim().length() > 0) {
					tag.weight = Byte.parseByte(strings[2]);
				}
			} else if (ch == TAG_CHARS[2]) {
				tag.kind = 2;
				// Only the first character and the '=' are checked, so "icon=3" parses as icon 3,
				// and a blank number keeps 0.
				int idx = string.indexOf('=');
				if (idx < 0) throw new Exception("syntax error: without '='");
				string = string.substring(idx + 1);
				if (string.trim().length() > 0) {
					tag.number = Integer.parseInt(string);
				}
			} else {
				tag = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			tag = null;
		}
		return tag;
	}

	/**
	 * The defaults are read in the no-argument constructor, so changing them affects only tags
	 * created afterwards, including those made by parse and paintLine.
	 */
	public static int defaultColor = 0xffffff;
	public static int defaultExtra = 0;
	public static byte defaultAlpha = 0;
	
	public byte kind = 1;

	public int number;

    public int color;
	public int shade;
	public byte weight;
	
	public Tag() {
		this.color = defaultColor;
		this.shade = defaultExtra;
        this.weight = defaultAlpha;
	}

	public Tag(int color, byte weight) {
		this.color = color;
		this.shade = 0;
		this.weight = weight;
	}
}
