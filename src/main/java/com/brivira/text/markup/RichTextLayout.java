/*
 * Breaks a string containing color and icon markup into lines, then paints them one line at a
 * time. The constructor runs layout once, storing each line as a Vector whose first element is the
 * color Tag active at the line start. After it come, in order, text runs (String) and Tags.
 * getLineWidth and paintLine walk one of those Vectors, summing text widths from the TextRenderer
 * and icon widths from cellMap, and painting each string with the most recent color tag. While
 * cellMap is null, icon tags are parsed but left out of both layout and width.
 */
package com.brivira.text.markup;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Rect2;
import com.brivira.engine.TextRenderer;
import com.brivira.level.Block;
import com.brivira.level.Level;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.graphics.GameGraphics;

public final class RichTextLayout {
	private Vector lines;
	private Tag rootTag;
	private boolean wrap;
	private TextRenderer renderer;
	private int maxWidth;
	private Level cellMap;

	public RichTextLayout(String string, int maxWidth, TextRenderer renderer, Tag rootTag) {

		// A non-positive maxWidth turns wrapping off, so lines end only at newline characters.
		if (maxWidth <= 0) {
			this.wrap = false;
		} else {

			this.maxWidth = maxWidth;
			this.wrap = true;
		}
		this.renderer = renderer;
		this.rootTag = rootTag;
		this.cellMap = null;
		this.lines = new Vector();
		
		this.layout(string);
	}

	private void layout(String string) {
		// The stack holds the open color tags with the root tag at the bottom. Closing tags never
		// pop the root, so unmatched </c> tags fall back to it.
		final Stack stack = new Stack();
		
		if (this.rootTag == null) this.rootTag = new Tag();
		stack.push(this.rootTag);
		
		this.lines.removeAllElements();
		// character or tag that did not fit and starts the next line
		Object overflow = null;

		int cursor = 0;
		StringBuffer buffer = null;
		Vector currentLine = null;
		int currentWidth = 0;
        boolean createNewLine = true;

		// The loop runs once more with cursor equal to the length, so the last buffered text is
		// flushed as the final run.
		while (cursor <= string.length()) {
			if (createNewLine) {
				createNewLine = false;
				currentWidth = 0;
				currentLine = new Vector();
				// Each line starts with the current color tag so paintLine can restore the style
				// that was open when the previous line wrapped.
				currentLine.addElement(stack.peek());
				buffer = new StringBuffer();
				// A character or icon that overflowed the previous line becomes the first content
				// here. A carried character goes into the buffer, whose width is measured on
				// demand, so currentWidth stays 0 for it.
				if (overflow != null) {
					if (overflow instanceof Character) {
						buffer.append(((Character) overflow).charValue());
                        currentWidth = 0;
					} else if (overflow instanceof Tag && ((Tag) overflow).kind == 2
							&& this.cellMap != null) {
						currentLine.addElement(overflow);
						currentWidth += this.cellMap.maxBlockDepth(((Tag) overflow).number);
					} else {
						currentWidth += 0;
					}
					overflow = null;
				}
				this.lines.addElement(currentLine);
			}
			if (cursor == string.length()) {

				currentLine.addElement(buffer.toString());
				break;
			}
			char ch = string.charAt(cursor);
			boolean handled = false;


			// A newline flushes pending text and starts a new line. cursor is advanced here
			// because handled stays false.
			if (ch == '\n') {

				if (buffer.length() > 0) {
					currentLine.addElement(buffer.toString());
				}
				++cursor;
				createNewLine = true;
				handled = false;

			} else if (ch == '<') {
				// A '<' is kept as an ordinary character when it is not followed by '/', 'c' or
				// 'i', has no closing '>', or its content fails to parse.
				if (cursor + 1 >= string.length() || Tag.indexOfTagChar(string.charAt(cursor + 1)) < 0) {

					handled = true;
				} else {
					Tag tag = null;
					int end = string.indexOf('>', cursor);
					if (end >= 0) {

						tag = Tag.parse(string.substring(cursor + 1, end));
					}
					if (tag == null) {

						handled = true;
					} else {

						// Text before the tag is flushed and measured first, so that run keeps the
						// color that was active when it was written.
						if (tag.kind == 0) {
							if (buffer.length() > 0) {

								currentLine.addElement(buffer.toString());
								currentWidth += this.renderer.stringWidth(buffer.toString());
								buffer = new StringBuffer();
							}
							if (stack.size() > 1) {

								stack.pop();
							}
							// The tag now on top is recorded in the line so the runs that follow
							// switch back to the enclosing color.
							currentLine.addElement(stack.peek());
							cursor = end + 1;
						} else if (tag.kind == 1) {
							if (buffer.length() > 0) {

								currentLine.addElement(buffer.toString());
								currentWidth += this.renderer.stringWidth(buffer.toString());
								buffer = new StringBuffer();
							}

							currentLine.addElement(stack.push(tag));
							cursor = end + 1;
						} else if (tag.kind == 2) {
							if (this.cellMap != null) {
								if (buffer.length() > 0) {

									currentLine.addElement(buffer.toString());
									currentWidth += this.renderer.stringWidth(buffer.toString());
									buffer = new StringBuffer();
								}
								// An icon that would push the line past maxWidth is carried to the
								// next line as overflow instead of being added here.
								int width = this.cellMap.maxBlockDepth(tag.number);
								if (this.wrap && currentWidth + width > this.maxWidth) {
									createNewLine = true;
									overflow = tag;

								} else {

									currentLine.addElement(tag);
									currentWidth += width;
								}
							}
							cursor = end + 1;
						}
						handled = false;
					}
				}
			} else {
				handled = true;
			}
			if (handled) {

				// The fit check adds committed width, pending buffer width and this character.
				// With maxWidth 40, committed width 0, a buffer of 36 and a character of 6, the
				// total of 42 wraps and the character opens the next line.
				int currentTextWidth = this.renderer.stringWidth(buffer.toString());
				int charWidth = this.renderer.charWidth(ch);
				int totalWidth = currentWidth + currentTextWidth + charWidth;

				if (this.wrap && totalWidth > this.maxWidth) {
					if (buffer.length() > 0) {
						currentLine.addElement(buffer.toString());
					}
                    createNewLine = true;
                    overflow = new Character(ch);
				} else {

					buffer = buffer.append(ch);
					// On the last character the buffer is flushed and the loop is left at once, so
					// the cursor == length branch does not add a second copy of the run.
					if (cursor == string.length() - 1) {
						currentLine.addElement(buffer.toString());
						break;
					}
				}
				++cursor;
			}
		}
	}

	public final int getLineCount() {
		return this.lines == null ? 0 : this.lines.size();
	}

	public final int getLineWidth(int index) {
		int width = 0;
		// Out-of-range indexes give 0. Color tags add no width, and icon widths come from cellMap,
		// matching what layout counted.
		if (index >= 0 && index < this.lines.size()) {
			Vector vector = (Vector) this.lines.elementAt(index);
			for (int i = 0; i < vector.size(); ++i) {
				Object elem = vector.elementAt(i);
				if (elem instanceof Tag) {
					Tag tag = (Tag) elem;
					if (tag.kind == 2 && this.cellMap != null) {
						width += cellMap.maxBlockDepth(tag.number);
					}
				} else if (elem instanceof String) {
					width += this.renderer.stringWidth((String) elem);
				}
			}
		}
		return width;
	}

	public final void paintLine(GameGraphics g, int index, int x, int y) {
		if (index >= 0 && index < this.lines.size()) {

			Vector vector = (Vector) this.lines.elementAt(index);
			// Runs drawn before any color tag on this line use a default Tag, though every line
			// built by layout begins with one.
			Tag tag2 = new Tag();
			for (int i = 0; i < vector.size(); ++i) {

				Object elem = vector.elementAt(i);

				if (elem instanceof Tag) {

					Tag tag = (Tag) elem;

					if (tag.kind == 1) {
						tag2 = tag;
					} else if (tag.kind == 2 && this.cellMap != null) {

						// The icon number is clamped: numbers at or above segmentCount or below 0
						// use segment 0, and numbers past the array use the last segment.
						int num = tag.number >= this.cellMap.segmentCount ? 0
								: tag.number;
						if (num < 0) {
							num = 0;
						} else if (num >= this.cellMap.segments.length) {
							num = this.cellMap.segments.length - 1;
						}

						// The animation frame cycles with the global frame counter, so with 3
						// indices, frameCount 7 shows index 1.
						int blockId = Math.abs(GfxUtil.frameCount)
								% this.cellMap.segments[num].indices.length;

						Block currentBlock = this.cellMap.blocks[this.cellMap.segments[num].indices[blockId]];

						if (currentBlock != null) {
							for (int j = 0; j < currentBlock.height; j++) {
								byte layerNum = currentBlock.extra[j];
								short cellNum = currentBlock.zs[j];

								// Pieces whose layer or cell index is out of range are skipped.
								// The rest are drawn at x plus their x offset, and at y plus
								// renderer.getHeight() plus their y offset.
								if (layerNum < this.cellMap.direction
										&& cellNum < this.cellMap.offsets[layerNum]) {

									Rect2 cell = this.cellMap.cells[layerNum][cellNum];
									short cellX = currentBlock.xs[j];
									byte cellColor = currentBlock.data[j];

									GfxUtil.drawFrameRegion(g,
											this.cellMap.sprites[layerNum],
											cell.width, cell.height, cell.top,
											cell.left, cellColor,
											x + cellX,
											y + renderer.getHeight()
													+ currentBlock.ys[j]);
								}
							}
						}
						// After the icon, the graphics viewport is reapplied whether or not a
						// block existed, and x advances by the same width layout reserved for the
						// icon.
						Game.applyViewport(g);
						x += this.cellMap.maxBlockDepth(tag.number);
					}
				} else if (elem instanceof String) {

					String string = (String) elem;

					// The tag's weight is passed as the drawStyledString style, so weight 1 gives
					// an outline and weight 2 a drop shadow.
					this.renderer.drawStyledString(g, string, x, y, tag2.color, tag2.shade,
							tag2.weight);
					x += this.renderer.stringWidth(string);

				}
			}
		}
	}
}
