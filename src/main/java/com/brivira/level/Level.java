package com.brivira.level;

import com.brivira.engine.Rect2;

import javax.microedition.graphics.GameImage;

/**
 * A loaded level: segments, blocks, cells and sprites.
 */
public final class Level {
    /**
     * Starting at 0 means an empty segment, or one whose tops are all negative, returns 0.
     */
    public Segment[] segments;
    public short segmentCount;

    public Block[] blocks;

    public byte direction;
    public short[] offsets;


    public Rect2[][] cells;
    public GameImage[] sprites;

    /**
     * Largest {@code bounds.top} among the blocks of a segment (0 if none is larger).
     */
    public final int maxBlockDepth(int segmentIndex) {
        Segment s = segments[segmentIndex];
        int max = 0;
        for (int i = 0; i < s.count; i++) {
            // Only the first count entries of indices are read; later slots are ignored.
            Block b = blocks[s.indices[i]];
            if (b.bounds.top > max) max = b.bounds.top;
        }
        return max;
    }
}
