package javax.microedition.graphics;

import android.graphics.Paint;

import javax.microedition.midlet.MIDlet;

public final class TextFont {
	private static TextFont b;
	private int c;
	private int l;
	private int d;
	protected Paint a = new Paint();
	/**
	 * The same Paint as a, under the name the graphics code uses.
	 */
	final Paint paint = a;
	private int e = 27;
	private int f = 33;
	private int g = 38;
	private int h = 27;
	private int i = 18;
	private int j = 12;
	private int k = 22;

	public static TextFont getInstance() {
		if (b == null)
			b = getFont(0);
		return b;
	}

	/**
	 * Face picks a base size scaled by MIDlet.bufferScaleX, for example face 0 gives 18 × D; other faces keep
	 * the default size of the Paint.
	 */
	public static TextFont getFont(int face) {
		TextFont font = new TextFont();
		font.c = 0;
		font.l = 0;
		font.d = face;
		switch (face) {
		case 0:
			font.a.setTextSize(font.i
					* MIDlet.bufferScaleX);
			break;
		case 8:
			font.a.setTextSize(font.j
					* MIDlet.bufferScaleX);
			break;
		case 16:
			font.a.setTextSize(font.e
					* MIDlet.bufferScaleX);
			break;
		case 22:
			font.a.setTextSize(font.k
					* MIDlet.bufferScaleX);
			break;
		case 24:
			font.a.setTextSize(20.0F * MIDlet.bufferScaleX);
			break;
		case 28:
			font.a.setTextSize(22.0F * MIDlet.bufferScaleX);
			break;
		case 32:
			font.a.setTextSize(font.f
					* MIDlet.bufferScaleX);
		}
		font.a.setAntiAlias(true);
		return font;
	}

	public final int a(char ch) {
		char[] chars = new char[1];
		chars[0] = ch;
		return (int) (a.measureText(chars, 0, 1));
	}

	final int charWidth(char ch) {
		return a(ch);
	}

	/**
	 * Measures the first length characters of text.
	 */
	public final int substringWidth(String text, int length) {
		return (int) (a.measureText(text, 0, length + 0));
	}

	/**
	 * Line height runs from the top to the bottom of the font metrics, truncated to int.
	 */
	public final int getHeight() {
		return (int) (a.getFontMetrics().bottom - a.getFontMetrics().top);
	}

	/**
	 * Distance from the top of a line to the baseline.
	 */
	public final int getBaselinePosition() {
		return (int) -a.getFontMetrics().top;
	}
}
