/*
 * Plain mutable holder for a rectangle's left, top, width and height.
 */
package com.brivira.engine;

/**
 * Simple integer rectangle.
 */
public final class Rect2 {
    public int left;
    public int top;
    public int width;
    public int height;
}
