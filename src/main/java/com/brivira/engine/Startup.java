package com.brivira.engine;

/**
 * Readies the engine for a new run, once the viewport and the text renderers are set: no key,
 * no touch and the frame count from 0.
 */
public final class Startup {

    public static void prepare() {
        Game.resetKeys();
        Game.clearTouch();
        GfxUtil.frameCount = 0;
    }
}
