package com.brivira.feijidazhan2dx;

import javax.microedition.graphics.GameImage;

public final class SpriteInfo extends BaseSprite
{
	public GameImage screen;// 图片容器
    private final float scale = 2.0F;
    public int cellCount;// 串联图片
    public int cellHeight;// 高
    public int cellWidth;// 宽
    public int currentFrame;// 当前的帧
    private boolean active2 = false;
    public int[] frames;
    public byte type;
    /** Set once the last frame has played or the effect has left the screen; the effect is then removed. */
    public boolean finished;
    /** Set each frame by the sprite update from the camera test; only effects on screen are drawn. */
    public boolean onScreen;

    /**
     * cellWidth splits the width of screen.bitmap evenly into cellCount cells, so 320 px with 4 cells
     * gives 80 px. A cellCount of 0 throws ArithmeticException. currentFrame starts at -1, before
     * any frame.
     */
    public SpriteInfo(byte type, GameImage screen, int cellCount) 
    {
        this.type = type;
        this.screen = screen;
        this.cellCount = cellCount;
        this.cellWidth = this.screen.bitmap.getWidth()/this.cellCount;
        this.cellHeight = this.screen.bitmap.getHeight();
        this.frames = GameState.LEVEL_TABLE[this.type];
        this.currentFrame = -1;
    }
    
    /**
     * Same as the other constructor, with type fixed at 2.
     */
    public SpriteInfo( GameImage screen, int cellCount) 
    {
        this.type = 2;
        this.screen = screen;
        this.cellCount = cellCount;
        this.cellWidth = this.screen.bitmap.getWidth()/this.cellCount;
        this.cellHeight = this.screen.bitmap.getHeight();
        this.frames = GameState.LEVEL_TABLE[this.type];
        this.currentFrame = -1;
    }
}
