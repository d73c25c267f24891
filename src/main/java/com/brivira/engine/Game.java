/*
 * Keeps the game's input and drawing state in static fields that every caller shares: a pending
 * key code, a touch mode with its coordinates, a clip viewport and a set of text renderers. Key
 * handlers store a code through setKeyCode or mapKeyToIndex, and game logic reads it with
 * hasKeyCode or takes it with consumeKey, which clears it on a match. Touch handlers set one of
 * the touch modes plus a position, and clearTouch returns to mode 0. initSprites must run before
 * any renderer field is used, since they stay null until then, and setViewport should precede
 * applyViewport.
 */
package com.brivira.engine;

import java.util.Hashtable;

import javax.microedition.graphics.TextFont;
import javax.microedition.graphics.GameGraphics;

/**
 * Global input state (keys and touch), the clip viewport and shared text renderers.
 */
public final class Game {
    public static int viewWidth;
    public static int viewHeight;
    public static int viewX;
    public static int viewY;

    /**
     * -1 means no key is pending; any value of 0 or more counts as a key for hasKeyCode.
     */
    public static int keyCode = -1;
    /**
     * Cleared together with keyCode by resetKeys; nothing else in this class writes it.
     */
    public static int heldKeyCode = -1;


    /**
     * Touch state: 0 none, 1 down, 2 up, 3 moved.
     */
    public static byte mode = 0;
    public static float touchX;
    public static float touchY;

    public static Hashtable cache = new Hashtable();

    public static TextRenderer sprite0;
    public static TextRenderer sprite16;
    public static TextRenderer sprite8;
    public static TextRenderer sprite24;
    public static TextRenderer sprite28;

    public static TextRenderer sprite22;
    public static TextRenderer sprite32;

    public static TextRenderer primarySprite;
    public static TextRenderer secondarySprite;

    public static void resetKeys() {
        keyCode = -1;
        heldKeyCode = -1;
    }

    public static final boolean hasKeyCode() {
        return keyCode >= 0;
    }

    public static void setKeyCode(byte code) {
        // Negative codes are folded to their absolute value, so -5 and 5 store the same key.
        keyCode = (byte) Math.abs(code);
    }

    /**
     * True if the current key matches {@code key}.
     * Consumes the event (keyCode reset to -1).
     */
    public static final boolean consumeKey(int key) {
        boolean hit = keyCode == key;
        // A key that doesn't match stays pending, so several consumeKey checks can run in turn
        // until one takes it.
        if (hit)
            keyCode = -1;
        return false | hit;
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * @return true while a touch drag is in progress.
     */
    public static boolean isTouchDrag() {
        return mode == 3;
    }

    public static boolean isTouchDown() {
        return mode == 1;
    }

    public static boolean isTouchUp() {
        return mode == 2;
    }

    public static boolean hasTouch() {
        return mode != 0;
    }

    public static void setTouchDown(float x, float y) {
        mode = 1;
        touchX = x;
        touchY = y;
    }

    public static void setTouchDrag(float x, float y) {
        mode = 3;
        touchX = x;
        touchY = y;
    }

    public static void setTouchUp(float x, float y) {
        mode = 2;
        touchX = x;
        touchY = y;
    }


    public static void clearTouch() {
        mode = 0;
        touchX = 0.0F;
        touchY = 0.0F;
    }

    /**
     * Maps a key code to an action index: 1..5 to 0..4, 6 to 9, 7 to 10,
     * '#' to 21, '*' to 22 and '0'..'9' to 11..20; anything else gives -1.
     */
    public static void mapKeyToIndex(int key) {
        int k = -1;
        // Negative codes map like positive ones; for example -50 becomes 50, the character '2',
        // giving 11 + 2 = 13.
        int code = Math.abs(key);
        switch (code) {
            case 1:
                k = 0;
                break;
            case 2:
                k = 1;
                break;
            case 3:
                k = 2;
                break;
            case 4:
                k = 3;
                break;
            case 5:
                k = 4;
                break;
            case '*':
                k = 22;
                break;
            case '#':
                k = 21;
                break;
            case 6:
                k = 9;
                break;
            case 7:
                k = 10;
                break;
            default:
                if (code >= '0' && code <= '9')
                    k = 11 + (code - '0');
                break;
        }
        // An unmapped code writes -1, which also drops any key still pending.
        keyCode = k;
    }

    public static void initSprites() {
        sprite0 = new TextRenderer(TextFont.getFont(0));
        sprite16 = new TextRenderer(TextFont.getFont(16));
        sprite8 = new TextRenderer(TextFont.getFont(8));
        sprite24 = new TextRenderer(TextFont.getFont(24));
        sprite28 = new TextRenderer(TextFont.getFont(28));

        sprite32 = new TextRenderer(TextFont.getFont(32));
        sprite22 = new TextRenderer(TextFont.getFont(22));

        // The primary and secondary renderers alias sprite0 and sprite16 rather than being
        // separate objects.
        primarySprite = sprite0;
        secondarySprite = sprite16;
    }

    public static void setViewport(int w, int h) {
        // The viewport origin is always the top-left corner; only its size changes.
        viewX = 0;
        viewY = 0;
        viewWidth = w;
        viewHeight = h;
    }

    public static void applyViewport(GameGraphics g) {
        g.setClip(viewX, viewY, viewWidth, viewHeight);
    }
}
