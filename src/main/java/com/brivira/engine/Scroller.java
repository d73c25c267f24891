package com.brivira.engine;

import com.brivira.text.markup.RichTextLayout;
import com.brivira.text.markup.Tag;
import com.brivira.feijidazhan2dx.GameState;

import javax.microedition.graphics.GameGraphics;
import javax.microedition.midlet.MIDlet;

/**
 * Vertically scrolling box of body text.
 * <p>
 * Modes:
 * <ul>
 *   <li>0 — loop: once the text has scrolled fully out, restart from the
 *           bottom of the window.</li>
 *   <li>1 — stop once the text has scrolled fully out.</li>
 *   <li>2 — stop when the last line is at the window bottom.</li>
 *   <li>3 — stop when the last line is halfway up the window.</li>
 * </ul>
 * Scrolling starts after a delay of 10 frames.
 */
public final class Scroller {
    boolean running;

    int offset;

    int lineHeight;

    int speed;

    private byte mode;
    private int frameCounter;

    public int scrollPos = 0;

    /**
     * Visible height in screen pixels (multiplied by {@code D}).
     */
    int limit;

    /**
     * Text wrap width in screen pixels.
     */
    int width;

    TextRenderer sprite;

    /**
     * 0 = centred, 1 = left, 2 = right.
     */
    public byte alignment;

    public Tag style;

    RichTextLayout text;

    public Scroller(String body, int wrapWidth, TextRenderer font, Tag style) {
        // A null body leaves width 0 and text null; reset and draw read text, so they need text
        // set first.
        if (body == null)
            return;
        // Scaled once by D here; setText rewraps at this same width.
        this.width = (int) ((float) wrapWidth * MIDlet.bufferScaleX);
        this.sprite = font;
        this.alignment = 1;
        this.style = style;
        this.text = new RichTextLayout(body, this.width, this.sprite, style);
    }

    public final void update() {
        if (!running)
            return;
        this.frameCounter++;
        // Start moving only after the first 10 frames
        if (this.frameCounter > 10) {
            // offset starts at 0 and only falls while running, moving the text up by speed each
            // frame.
            this.offset -= this.speed;
            // E.g. lineHeight 20 and 12 lines give 240; mode 1 stops at -240, mode 2 with limit
            // 100 at -140, mode 3 at -190.
            int linesTotalHeight = this.lineHeight * this.text.getLineCount();
            switch (mode) {
                case 0:
                    if (this.offset <= -linesTotalHeight) {
                        // Jumping to limit puts the first line just below the window bottom.
                        this.offset = this.limit;
                    }
                    break;
                case 1:
                    if (this.offset <= -linesTotalHeight) {
                        this.running = false;
                    }
                    break;
                case 2:
                    if (this.offset <= -linesTotalHeight + this.limit) {
                        this.running = false;
                    }
                    break;
                case 3:
                    if (this.offset <= -linesTotalHeight + (this.limit >> 1)) {
                        this.running = false;
                    }
                    break;
            }
        }
    }

    public final void reset(int windowHeight, int lineHeight, int speed) {
        // limit is scaled by D, while lineHeight and speed are used as given.
        this.limit = (int) ((float) windowHeight * MIDlet.bufferScaleX);
        this.lineHeight = lineHeight;
        this.speed = speed;
        this.offset = 0;
        this.frameCounter = 0;
        // Text that already fits never starts scrolling.
        if (this.lineHeight * this.text.getLineCount() > this.limit) {
            this.running = true;
        } else {
            this.running = false;
        }
    }

    public final void setText(String body) {
        this.text = new RichTextLayout(body, this.width, this.sprite, this.style);
    }

    /**
     * Draw the visible text slice into a clipped viewport and reset the clip
     * to the full screen on return.
     */
    public final void draw(GameGraphics g, int dstX, int dstY) {
        int baseX = (int) ((float) dstX * MIDlet.bufferScaleX);
        int baseY = (int) ((float) dstY * MIDlet.bufferScaleY);
        g.setClip(baseX - 1, baseY, this.width + 2, this.limit);
        int firstLine = (-this.offset) / this.lineHeight;
        if (firstLine < 0)
            firstLine = 0;
        int lastLine = (this.limit - this.offset) / this.lineHeight + 1;
        if (lastLine >= this.text.getLineCount())
            lastLine = this.text.getLineCount() - 1;
        for (int line = firstLine; line <= lastLine; line++) {
            int y = baseY + line * this.lineHeight + this.offset;
            int x = baseX;
            if (this.alignment == 0) {
                // Halving the spare width centres the line; a line wider than width shifts left.
                x += (this.width - this.text.getLineWidth(line)) >> 1;
            } else if (this.alignment == 2) {
                x += this.width - this.text.getLineWidth(line);
            }
            this.text.paintLine(g, line, x, y);
        }
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }
}
