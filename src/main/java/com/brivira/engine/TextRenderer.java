/*
 * Measures and draws text in one of two ways: from per-character bitmap glyphs (mode 0), or
 * through a platform TextFont (any other mode, the default being 1). The width queries charWidth,
 * stringWidth and getWideCharWidth follow the same mode as drawing. Layout code such as
 * RichTextLayout can therefore measure text with the same metrics it is later painted with.
 * drawStyledString layers shadow copies under a final drawString call, and split is the comma
 * splitter used by the markup parser.
 */
package com.brivira.engine;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.graphics.TextFont;
import javax.microedition.graphics.GameGraphics;

public final class TextRenderer {
	public static String punctuation = ",.!\"'?";

	private Hashtable glyphTable;
    private int pixelCount;
	private int height;
	private int[] pixels;
	private int cellWidth;
    private byte mode = 1;
	TextFont font;
   
	public TextRenderer(TextFont font) {
        this.font = font;
    }

    public final int getHeight() {
        return this.mode == 0 ? this.height : this.font.getHeight();
    }

    /**
     * Distance from the top of a line to its baseline.
     */
    public final int getBaseline() {
        return this.mode == 0 ? this.height : this.font.getBaselinePosition();
    }

    /**
     * In bitmap mode, characters up to U+007F take half a cell and all others a full cell, so with
     * cellWidth 12 'A' measures 6 and a CJK character measures 12. In any other mode the font
     * answers.
     */
    public final int charWidth(char ch) {
    	return this.mode == 0 ? (ch <= '\u007f' ? this.cellWidth >> 1 : this.cellWidth) : this.font.a(ch);
    }

	public final void drawString(GameGraphics g, String string, int x, int y, int color) {
        if (this.mode == 0) {
			for (int i = 0; i < string.length(); ++i) {
				char widthChar = string.charAt(i);
				char ch = string.charAt(i);
				boolean drawn = false;
				if (this.mode == 0) {
					int rgb = color;
					// A color such as 0x00ff0000 has no alpha byte and becomes 0xffff0000, so
					// drawRGB paints it opaque rather than invisible.
					if ((color >> 24 & 255) == 0) { rgb = 0xff000000 | rgb; } // ensure alpha if not present

                    Object glyph = this.glyphTable.get(new Character(ch));
                    byte[] glyph2;
                    // A missing glyph draws nothing, but x still advances by the character's width
                    // below, so the gap is kept.
                    if (glyph == null) {

                        System.out.println("No Char: " + ch);

                    } else {

                        glyph2 = (byte[])glyph;
                        
                        // each glyph byte holds eight pixels, lowest bit first
                        for (int i1 = 0; i1 < glyph2.length; i1++) {
                            int pixelIndex = i1 * 8; // first pixel covered by this byte
                            for (int bit = 0; bit < 8; ++bit) {
                                // Bits past pixelCount are ignored so padding bits at the end of a
                                // glyph cannot write beyond the pixel buffer. For example, byte 2
                                // bit 3 is pixel 19.
                                if ((pixelIndex + bit) >= this.pixelCount)
                                    continue;

                                if ((glyph2[i1] & 0x1 << bit) == 0) {
                                    this.pixels[pixelIndex + bit] = 0x00000000; // transparent
                                } else {
                                    this.pixels[pixelIndex + bit] = rgb;
                                }
                            }
                        }
                        
                        drawn = true;
                    }
					if (drawn) {
						// The one pixel buffer is reused for every character, and each is blitted
						// as a cellWidth by height block with row stride cellWidth.
						g.drawRGB(this.pixels, this.cellWidth, x, y, this.cellWidth, this.height);
					}
				} else {

					g.setFont(this.font);
					g.setColor(color);
					g.drawChar(ch, x, y, GfxUtil.alpha);
				}
				// widthChar equals ch, so the pen moves by this character's charWidth whether or
				// not a glyph was found.
				x += this.charWidth(widthChar);
			}
		} else {

			// Font mode draws the whole string in one call, anchored with GfxUtil.alpha.
			g.setFont(this.font);
			g.setColor(color);
			g.drawString(string, x, y, GfxUtil.alpha);
		}
	}

	public final void drawStyledString(GameGraphics g, String string, int x, int y, int color,
			int shadowColor, byte style) {

		// Style 1 paints the shadow color at the four one-pixel neighbours to form an outline, and
		// style 2 paints one copy offset down-right as a drop shadow. Any other style draws no
		// shadow. The main color is drawn last so it sits on top.
		if (style == 1) {
			this.drawString(g, string, x, y - 1, shadowColor);
			this.drawString(g, string, x, y + 1, shadowColor);
			this.drawString(g, string, x - 1, y, shadowColor);
			this.drawString(g, string, x + 1, y, shadowColor);
		} else if (style == 2) {

			this.drawString(g, string, x + 1, y + 1, shadowColor);
		}
		this.drawString(g, string, x, y, color);
	}

	public final int getWideCharWidth() {

		// Bitmap mode returns a full cell. Font mode measures one fixed non-ASCII character as the
		// width of a wide glyph.
		return this.mode == 0 ? this.cellWidth : this.font.a('\u6e38');
	}

	public final int stringWidth(String string) {
		int width = 0;
		int length = string.length();
		if (this.mode == 0) {

			// Summing charWidth per character keeps bitmap widths identical to the advance
			// drawString uses.
			for (int i = 0; i < length; ++i) {
				width += this.charWidth(string.charAt(i));
			}
		} else {

			width = this.font.substringWidth(string, length);
		}
		return width;
	}
    
	/**
	 * Splits on every comma and keeps empty fields, so "ff,,2" gives {"ff", "", "2"} and "ff,"
	 * gives {"ff", ""}. An empty input returns null rather than an empty array, which Tag.parse
	 * treats as a syntax error.
	 */
	public static String[] split(String string) {
        if (string.length() == 0) { return null; }

        int index = 0;
    
        Vector vector = new Vector();
        do {
            int idx = string.indexOf(',', index);
            if (idx == -1) {
                vector.addElement(string.substring(index));
                break;
            } else {
                vector.addElement(string.substring(index, idx));
                index = idx + 1;
            }
        } while (true);

        String[] strings = new String[vector.size()];
        vector.copyInto(strings);
        return strings;
	}
}
