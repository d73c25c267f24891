package com.brivira.level;

import com.brivira.engine.Rect2;

/**
 * One block of a level: bounds, coordinate arrays and raw bytes.
 */
public final class Block {
    public short[] xs;
    public short[] ys;
    public short[] zs;
    public short height;
    /**
     * Level.maxBlockDepth compares bounds.top across the blocks of a segment.
     */
    public Rect2 bounds;
    public byte[] data;
    public byte[] extra;
}
