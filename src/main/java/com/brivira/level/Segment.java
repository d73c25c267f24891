package com.brivira.level;

/**
 * A group of blocks referenced by index into {@link Level#blocks}.
 */
public final class Segment {
    /** Block indices composing the segment. */
    public short[] indices;
    /** Number of block indices in use. */
    public short count;
}
