/*
 * Draws the battle HUD from images that loadImages fills and release clears, in a layout whose
 * bottom is y 800 and whose centre is x 240. It draws the top bar with HP, energy and score, the
 * two bottom-left prop slots with counts and the rage gauge, and the dimmed system menu. Game
 * values are read from GameState each frame rather than kept here; only the slot pulse and the
 * copied menu selection are this class's own state. The hit tests use the same fixed positions and
 * image sizes as the drawing, and every draw and hit-test method relies on loadImages having run.
 */
package com.brivira.feijidazhan2dx;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;

import javax.microedition.graphics.GameGraphics;
import javax.microedition.graphics.GameImage;

/**
 * 战斗 HUD、系统菜单与装备道具栏。
 */
public final class HudPanel {
    GameImage[] uiImages;
    GameImage[] equipPropImages;
    GameImage[] menuImages;
    GameImage[] menuSelectedImages;
    public GameImage systemImage;
    private GameImage[] nuqiImages;
    private GameImage[] nuqiSubImages;
    GameImage planeHpImage;
    GameImage digitImage0;
    GameImage digitImage1;
    private GameImage numberProp;
    private GameImage numberBackground;
    Scroller counterLabel;
    public int[] counts = new int[]{0, 0, 0, 0};
    /**
     * Per-entry flags; drawSystemMenu draws the highlight for the selected entry only when its
     * flag is true.
     */
    boolean unlocked[] = new boolean[5];
    public static boolean isPaused = false;
    private int selectedIndex;
    boolean visible = false;
    int interval = 60;

    // 左下补给提示上下微动
    private int bobTimer = 60;
    /**
     * bobOffset swings between 0 and 0.08 in steps of bobStep, so an empty slot pulses between
     * scale 1.00 and 1.08.
     */
    private float bobOffset = 0.0f;
    private float bobStep = 0.01f;

    public final void refreshSelection() {
        // Copies the shared menu index for drawSystemMenu; the menu keeps showing the old choice
        // until this is called again.
        this.selectedIndex = GameState.menuIndex;
    }

    public final void drawBottomBar(GameGraphics canvas) {
        // 有空道具栏时做缩放微动
        boolean isRunning = GameState.propCounts[0] == 0 || GameState.propCounts[1] == 0;
        // The pulse advances only while at least one slot is empty; otherwise bobOffset stays
        // where it was.
        if (isRunning) {
            bobOffset += bobStep;
            // Clamp and reverse: from 0.08 the next step gives 0.09, which is pinned back to 0.08
            // and turns the step to -0.01; the lower end mirrors this at 0.
            if (bobOffset > 0.08f) {
                bobOffset = 0.08f;
                bobStep = -0.01f;
            } else if (bobOffset < 0.0f) {
                bobOffset = 0.0f;
                bobStep = 0.01f;
            }
        }
        if (GameState.propCounts[0] == 0) {
            // Scales about the slot's centre (width/2, height/2 + 480), draws, then applies the
            // inverse scale about the same point, which restores the canvas for the drawing that
            // follows.
            canvas.scale(1f + bobOffset, 1f + bobOffset, this.equipPropImages[0].bitmap.getWidth() / 2, this.equipPropImages[0].bitmap.getHeight() / 2 + 480);
            GfxUtil.drawImageByMode(canvas, this.equipPropImages[0], 0, 480, 1);
            canvas.scale(1f / (1f + bobOffset), 1f / (1f + bobOffset), this.equipPropImages[0].bitmap.getWidth() / 2, this.equipPropImages[0].bitmap.getHeight() / 2 + 480);
        } else if (equipPropImages[0] != null) {
            GfxUtil.drawImageByMode(canvas, this.equipPropImages[0], 0, 480, 0);
        }
        if (GameState.propCounts[1] == 0) {
            canvas.scale(1f + bobOffset, 1f + bobOffset, this.equipPropImages[1].bitmap.getWidth() / 2, this.equipPropImages[1].bitmap.getHeight() / 2 + 603);
            GfxUtil.drawImageByMode(canvas, this.equipPropImages[1], 0, 603, 1);
            canvas.scale(1f / (1f + bobOffset), 1f / (1f + bobOffset), this.equipPropImages[1].bitmap.getWidth() / 2, this.equipPropImages[1].bitmap.getHeight() / 2 + 603);
        } else if (equipPropImages[1] != null) {
            GfxUtil.drawImageByMode(canvas, this.equipPropImages[1], 0, 603, 0);
        }
        if (GameState.propCounts[0] > 0) {
            // The count badge is placed with its horizontal centre on the slot's right edge and
            // its bottom on the slot's bottom; the second slot also uses slot 0's size, so both
            // slots must share a size.
            if (numberBackground != null) {
                //背景
                GfxUtil.drawImageByMode(canvas, this.numberBackground, this.equipPropImages[0].bitmap.getWidth() - this.numberBackground.bitmap.getWidth() / 2, this.equipPropImages[0].bitmap.getHeight() + 480
                        - this.numberBackground.bitmap.getHeight(), 0);

            }
            //个数
            if (this.numberProp != null) {
                // numberProp is split into ten equal glyph cells, hence width/10 as the digit
                // width; this count is drawn at (61, 526) and the second slot's at (61, 648).
                GfxUtil.drawNumber(canvas, this.numberProp, GameState.propCounts[0], 61, 526, numberProp.bitmap.getWidth() / 10);
            }
        }
        if (GameState.propCounts[1] > 0) {
            if (numberBackground != null) {
                //背景
                GfxUtil.drawImageByMode(canvas, this.numberBackground, this.equipPropImages[0].bitmap.getWidth() - this.numberBackground.bitmap.getWidth() / 2, this.equipPropImages[0].bitmap.getHeight() + 603
                        - this.numberBackground.bitmap.getHeight(), 0);
            }
            //个数
            if (this.numberProp != null) {
                GfxUtil.drawNumber(canvas, this.numberProp, GameState.propCounts[1], 61, 648, numberProp.bitmap.getWidth() / 10);
            }
        }
        //怒气
        if (GameState.charging && GameState.bombHeld) {
            //左下怒气
            if (nuqiImages[0] != null) {
                // Both rage states draw the base image nuqiImages[0] flush with the bottom edge,
                // at y 800 minus its height.
                GfxUtil.drawImageByMode(canvas, this.nuqiImages[0], 0, 800 - this.nuqiImages[0].bitmap.getHeight(), 0);
            }
            /**怒气满*/
            if (nuqiImages[2] != null) {
                // While charging with the bomb held, the bar shows what remains: width * (100 -
                // chargeCounter) / 100, so chargeCounter 25 on a 200 px bar draws 150 px,
                // switching fill image every frame.
                GfxUtil.drawTileFrame(canvas, this.nuqiImages[1 + GfxUtil.frameCount % 2], 0, this.nuqiImages[1 + GfxUtil.frameCount % 2].bitmap.getWidth() * (100 - GameState.chargeCounter) / 100
                        , nuqiImages[1 + GfxUtil.frameCount % 2].bitmap.getHeight(), 0, 49, 800 - this.nuqiImages[2].bitmap.getHeight());
            }
        } else if (GameState.chargeDone && !GameState.bombHeld) {
            //左下怒气
            if (this.nuqiImages[0] != null) {
                GfxUtil.drawImageByMode(canvas, this.nuqiImages[0], 0, 800 - this.nuqiImages[0].bitmap.getHeight(), 0);
            }
            // Alternates every second frame. The fill is chargeTimer divided by (chargeMax -
            // stat*50). For example, chargeMax 1000 with stat 2 gives a divisor of 900, so a
            // chargeTimer of 450 fills half. chargeMax must stay above stat*50.
            if (this.nuqiImages[1 + GfxUtil.frameCount / 2 % 2] != null && GameState.chargeTimer != 0) {
                //其他显示
                GfxUtil.drawTileFrame(canvas, this.nuqiImages[1 + GfxUtil.frameCount / 2 % 2], 0, this.nuqiImages[1 + GfxUtil.frameCount / 2 % 2].bitmap.getWidth() * GameState.chargeTimer / (GameState.chargeMax - GameState.planeStats[GameState.player.spriteId][6] * 50), nuqiImages[1 + GfxUtil.frameCount / 2 % 2].bitmap.getHeight(), 0, 49, 800 - this.nuqiImages[1 + GfxUtil.frameCount / 2 % 2].bitmap.getHeight());
            }
            //充能中的飞机
            if (GameState.charging && this.nuqiSubImages[0 + GfxUtil.frameCount % 9 % 4] != null) {
                // frameCount % 9 % 4 steps 0,1,2,3,0,1,2,3,0 over each nine frames, so frame 0
                // shows three times per cycle and the others twice; drawn 4 px in from the left.
                GfxUtil.drawImageByMode(canvas, this.nuqiSubImages[0 + GfxUtil.frameCount % 9 % 4], 0 + 4, 800 - this.nuqiSubImages[0 + GfxUtil.frameCount % 9 % 4].bitmap.getHeight(), 0);
            }
        }
    }

    /**
     * Tests the top slot's rectangle at (0, 480); both slot hit tests use slot 0's size, matching
     * how the count badges are placed.
     */
    public final boolean hitTestTop(float x, float y) {
        return GfxUtil.rectContainsPointScaled(x, y, 0.0f, 480.0f,
                this.equipPropImages[0].bitmap.getWidth(), this.equipPropImages[0].bitmap.getHeight(), 0);
    }

    public final boolean hitTestBottom(float x, float y) {
        return GfxUtil.rectContainsPointScaled(x, y, 0, 603,
                this.equipPropImages[0].bitmap.getWidth(), this.equipPropImages[0].bitmap.getHeight(), 0);
    }

    /**
     * After this every image reference is null, and the draw and hit-test methods need loadImages
     * before they are used again.
     */
    public final void release() {
        this.counterLabel = null;
        this.digitImage0 = null;
        this.digitImage1 = null;
        this.systemImage = null;
        this.nuqiSubImages = null;
        this.nuqiImages = null;
        this.planeHpImage = null;
        this.menuImages = null;
        this.menuSelectedImages = null;
        this.equipPropImages = null;
        this.uiImages = null;
        this.numberBackground = null;
        this.numberProp = null;
    }

    /**
     * Paths built from GameState.game.resourcePath follow the current resource set, while the bare
     * root paths don't depend on it.
     */
    public final void loadImages() {
        this.counterLabel = new Scroller("0", 355, Game.sprite0, GameState.whiteColor);
        this.counterLabel.reset(180, Game.sprite0.getHeight(), 2);
        this.digitImage0 = GameState.loadImage(GameState.game.resourcePath + "/number0.png");
        this.digitImage1 = GameState.loadImage(GameState.game.resourcePath + "/number1.png");
        this.numberProp = GameState.loadImage("/equip_num_prop.png");
        this.systemImage = GameState.loadImage(GameState.game.resourcePath + "/systemimg.png");
        this.nuqiImages = new GameImage[3];
        for (int i = 0; i < this.nuqiImages.length; i++) {
            // Index 0 is the gauge base; indices 1 and 2 are the two fill images that
            // drawBottomBar alternates between.
            this.nuqiImages[i] = GameState.loadImage(GameState.game.resourcePath + "/uiimg_nuqi"
                    + i + ".png");
        }
        this.nuqiSubImages = new GameImage[4];
        for (int i = 0; i < this.nuqiSubImages.length; i++) {
            this.nuqiSubImages[i] = GameState.loadImage(GameState.game.resourcePath + "/uiimg_nuqi0_" + i + ".png");
        }
        this.planeHpImage = GameState.loadImage(GameState.game.resourcePath + "/planehpimg.png");
        this.menuImages = new GameImage[3];
        this.menuSelectedImages = new GameImage[3];// 选中图与普通图相同
        for (int i = 0; i < this.menuImages.length; i++) {
            this.menuImages[i] = GameState.loadImage("/systemMenu" + i + ".png");
            this.menuSelectedImages[i] = GameState.loadImage("/systemMenu" + i + ".png");
        }
        this.equipPropImages = new GameImage[3];
        this.equipPropImages[0] = GameState.loadImage(GameState.game.resourcePath + "/equip_prop0.png");
        this.equipPropImages[1] = GameState.loadImage(GameState.game.resourcePath + "/equip_prop1.png");
        // Slot 2 holds the 4-frame animated icon drawn by drawTopHud, not a bottom slot.
        this.equipPropImages[2] = GameState.loadImage(GameState.game.resourcePath + "/props_zongjine.png");
        this.uiImages = new GameImage[6];
        for (int i = 0; i < this.uiImages.length; i++) {
            this.uiImages[i] = GameState.loadImage(GameState.game.resourcePath + "/uiimg" + i + ".png");
        }
        this.numberBackground = GameState.loadImage("/equip_propnumbg.png");
    }

    public final void drawTopHud(GameGraphics canvas) {
        if (this.uiImages[2] != null) {
            GfxUtil.drawImageByMode(canvas, this.uiImages[2], 490 - 50, 5, 0);
        }
        if (this.uiImages[1] != null) {
            GfxUtil.drawImageByMode(canvas, this.uiImages[1], 0, 0, 0);
        }
        if (GameState.player != null && !GameState.player.active) {//血条
            // The HP bar is shown only in world mode 5 while the player is alive with hitHeight (hits
            // left) not 0.
            if (GameState.gameState == 5 && GameState.player.hitHeight != 0) {
                if (this.uiImages[4] != null) {
                    // The frame is drawn whole at (58, 4) and the fill over it at the same point,
                    // so both images must share their left edge.
                    GfxUtil.drawTileFrame(canvas, this.uiImages[4], 0, this.uiImages[4].bitmap.getWidth(), this.uiImages[4].bitmap.getHeight()
                            , 0, 58, 4);
                }
                if (this.uiImages[5] != null && GameState.player.hitHeight != 0) {
                    // The fill width scales with hitHeight/hitWidth, the hits left of the full count
                    // (PlayerPlane.updateHitbox): a 300 px bar at 2 of 5 draws 120 px.
                    GfxUtil.drawTileFrame(canvas, this.uiImages[5], 0, this.uiImages[5].bitmap.getWidth() * GameState.player.hitHeight / GameState.player.hitWidth
                            , this.uiImages[5].bitmap.getHeight()
                            , 0, 58, 4);
                }
            }
        }
        // The icon strip has 4 frames, advanced every 5 frames; x = 142 - width/8 centres a frame
        // on x 142 because width/8 is half of one frame, e.g. a 160 px strip gives 40 px frames
        // drawn from x 122.
        if (this.equipPropImages[2] != null) {
            GfxUtil.drawTileFrame(canvas, this.equipPropImages[2], GfxUtil.frameCount / 5 % 4, this.equipPropImages[2].bitmap.getWidth() / 4, this.equipPropImages[2].
                    bitmap.getHeight(), 0, 142 - this.equipPropImages[2].bitmap.getWidth() / 8, 35 - this.equipPropImages[2].bitmap.getHeight() / 8);
        }
        //得分
        if (this.digitImage0 != null && (GameState.gameState == 5
                || GameState.gameState == 6)) {
            // Energy picked up this battle at x 158, by the total-energy icon, in modes 5 and 6.
            GfxUtil.drawNumber(canvas, this.digitImage0, GameState.battleCoins, 158, 41,
                    this.digitImage0.bitmap.getWidth() / 10);
        }
        if (this.digitImage0 != null && (GameState.gameState == 5
                || GameState.gameState == 6)) {
            // The stage's score at x 360: pickups (bonus2) and kills (killScore).
            GfxUtil.drawNumber(canvas, this.digitImage0, GameState.bonus2 + GameState.killScore, 360, 41,
                    this.digitImage0.bitmap.getWidth() / 10);
        }
    }

    /**
     * 绘制系统菜单
     */
    public final void drawSystemMenu(GameGraphics canvas) {
        //绘制背景
        final int iXigui = GameState.screenHeight == 480 ? (this.menuImages[0].bitmap.getWidth() * 3 / 2) : this.menuImages[0].bitmap.getWidth();
        // iXigui only affects centring: on a 480-high screen the width is taken as 1.5 times, so a
        // 200 px entry starts at 240 - 150 = 90 instead of 140, while the image is still drawn at
        // its own size.
        int i_xGrid = 240 - iXigui / 2;
        Game.applyViewport(canvas);
        // 0x99000000 is ARGB black at alpha 0x99, dimming the whole screen under the menu.
        GfxUtil.drawClippedRegion(canvas, 0x99000000, 0, 0, GameState.screenWidth,
                GameState.screenHeight);
        // Entries stack 125 apart from y 246, and the highlight below uses the same formula so it
        // covers its entry exactly.
        for (int i = 0; i < this.menuImages.length; i++) {
            GfxUtil.drawImageByMode(canvas, this.menuImages[i],
                    i_xGrid, 246 + i * 125, 0);
        }
        // Nothing is highlighted when the selection is -1 or its unlocked flag is false.
        if (this.selectedIndex != -1 && this.unlocked[this.selectedIndex]) {
            if (this.selectedIndex < 5) {
                GfxUtil.drawImageByMode(canvas,
                        this.menuSelectedImages[this.selectedIndex],
                        i_xGrid, 246 + this.selectedIndex * 125,
                        0);
            }
        }
    }

    public final boolean hitTestMenu(float x, float y) {
        // The hit box is nuqiSubImages[0]'s size at the bottom-left corner, near where
        // drawBottomBar draws the charging plane frames.
        return GfxUtil.rectContainsPointScaled(x, y, 0.0f,
                800 - this.nuqiSubImages[0].bitmap.getHeight(),
                this.nuqiSubImages[0].bitmap.getWidth(),
                this.nuqiSubImages[0].bitmap.getHeight(), 0);
    }
}
