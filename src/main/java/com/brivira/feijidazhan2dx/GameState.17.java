package com.brivira.feijidazhan2dx;

import com.game.net.ActivityStatus;
import com.nortetra.pojo.activity.GameActivity;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import java.util.List;
import java.util.Vector;

public final class GameState extends javax.microedition.a.c implements Runnable {
    /** 游戏状态 menuState 记录切换前的 gameState **/
    public static byte gameState, menuState;
    private int bgX;
    public boolean bossAlive;
    private boolean flashing;
    private int flashOffset;
    private int flashCount;
    private boolean hasLaser;
    private boolean hoverRight;
    private boolean canRespawn;
    private float angle;
    public static String text = "";

    public static final int[][] LEVEL_TABLE;

    public static PlayerPlane player;
    private Scroller helpText;
    private javax.microedition.a.h imageBossBar, imageLeftBottom, imageRightBottom, imageSky, imageBackground, imageCenter;
    private javax.microedition.a.h circleInner, circleMiddle, circleOuter, imageShip;

    private javax.microedition.a.h imageOverlay, imageMenuTop, imageMenuSide, imageMenuBottom, imageTitle, fireButton, closeButton;
    private javax.microedition.a.h[] buttonImages3;
    public int bulletCounter = 0, enemyCounter = 0, frameCount2 = 0;
    public static DialogManager dataStore2 = new DialogManager();
    private javax.microedition.a.h[] propsFontImages;
    private boolean[] bonusFlags;
    private boolean[] buttonPressed;
    public static ShopMenu effects;
    public static int phase = 0, continueCount;
    public static Vector bossList;
    public static int dialogIndex;
    public static int currentLevel;
    public static int[] itemCounts;
    public static List activities;
    LevelSelect aimController;
    public static OperatePanel activeCache;
    public static int cameraX2, cameraY2;

    private boolean activityChosen;
    private javax.microedition.a.h imageAnimation;
    public static int screenWidth2, screenHeight2;
    private Scroller[] menuWidgets;

    public LeiDianHDActivity activity;

    /**
     * Maps a pickup type to its counter: 2 to slot 0, 5 to slot 1, 3 to slot 2, 4 to slot 3. Each
     * counter stops at 6, and other types change nothing.
     */
    private static void increaseSkill(int type) {
        switch (type) {
        case 2:
            if (itemCounts[0] < 6) {
                ++itemCounts[0];
            }

            return;
        case 3:
            if (itemCounts[2] < 6) {
                ++itemCounts[2];
            }

            return;
        case 4:
            if (itemCounts[3] < 6) {
                ++itemCounts[3];
            }

            return;
        case 5:
            if (itemCounts[1] < 6) {
                ++itemCounts[1];
            }
        default:
            return;
        }
    }

    private void drawHud(javax.microedition.a.g g) {
        //图层1 画背景
        if (imageSky != null) {
            GfxUtil.drawImageAtSize(g, imageSky, 0, 0);
        }

        //图层2 半透明遮罩
        GfxUtil.drawClippedRegion(g, Integer.MIN_VALUE, 0, 0, screenWidth2, screenHeight2);

        //图层3 画上下黑边
        GfxUtil.drawClippedRegion(g, -16777216, 0, 0, screenWidth2, 56);
        // 86 bars, 3 px tall, every 8 px from y=61 make the stripes; the last covers y=741..743,
        // just above the bottom band at 800-56=744 on an 800-high screen.
        for (int i = 0; i < 86; i++) {
            GfxUtil.drawClippedRegion(g, -16777216, 0, i * 8 + 61, screenWidth2, 3);
        }
        GfxUtil.drawClippedRegion(g, -16777216, 0, screenHeight2 - 56, screenWidth2, 56);

        if (imageBackground != null) {
            GfxUtil.drawImageAtSize(g, imageBackground, 0, screenHeight2 * 144 / 800);
        }

        if (imageBossBar != null) {
            // bgX is in 800-high design units, so y scales with screen height.
            GfxUtil.drawImageAtSize(g, imageBossBar, screenWidth2 * 68 / 480, bgX * screenHeight2 / 800);
        }

        // 外圈与中圈按相反方向绘制
        if (circleOuter != null) {
            // Positions use a 480x800 design grid scaled to the screen; at 480x800 the ring centre
            // is (390, 160), and half the image size is subtracted so the image centres on it.
            GfxUtil.drawImageWithScale(g, circleOuter,
                    screenWidth2 * 390 / 480 - circleOuter.a_3.getWidth() / 2,
                    screenHeight2 * 160 / 800 - circleOuter.a_3.getHeight() / 2, -angle);
        }
        if (circleMiddle != null) {
            GfxUtil.drawImageWithScale(g, circleMiddle,
                    screenWidth2 * 390 / 480 - circleMiddle.a_3.getWidth() / 2,
                    screenHeight2 * 160 / 800 - circleMiddle.a_3.getHeight() / 2, angle);
        }

        // The inner circle is drawn without rotation, over the two turning rings.
        if (circleInner != null) {
            GfxUtil.drawImageAtSize(g, circleInner,
                    screenWidth2 * 390 / 480 - circleInner.a_3.getWidth() / 2,
                    screenHeight2 * 160 / 800 - circleInner.a_3.getHeight() / 2);
        }

        //    提示
        if (this.helpText != null) {
            this.helpText.draw(g, 10, 480);
        }
    }

    /**
     * Every activity whose type matches re-inits the shared panel, so the last match wins. With no
     * match, activeCache keeps its previous value but the state still switches.
     */
    private void selectActivityByType(int type) {
        this.activityChosen = true;

        for (int index = 0; index < activities.size(); ++index) {
            if (type == ((GameActivity) activities.get(index)).getType()) {
                if (OperatePanel.instance == null) {
                    OperatePanel.instance = new OperatePanel();
                }

                activeCache = OperatePanel.instance;
                activeCache.init((GameActivity) activities.get(index));
            }
        }

        // menuState must be saved before gameState is overwritten, or the previous state is lost.
        menuState = gameState;
        gameState = 77;
    }

    private void drawTitle(javax.microedition.a.g g) {
        if (imageTitle != null) {
            // Centred on the 480 design width.
            GfxUtil.drawImageByMode(g, imageTitle, (480 - imageTitle.a_3.getWidth()) / 2, 200, 0);
        }
    }

    /**
     * Returns null for any dialogIndex other than 1 to 4; 3 and 4 share one message.
     */
    public static String getUnlockMessage() {
        String param = null;
        switch (dialogIndex) {
        case 1:
            param = "\u7b2c\u56db\u5173\u540e\u89e3\u9501\uff01";
            break;
        case 2:
            param = "\u7b2c\u516d\u5173\u540e\u89e3\u9501\uff01";
            break;
        case 3:
        case 4:
            param = "\u8bf7\u5148\u89e3\u9501\u65e0\u9650\u67b6\u6b21!";
            break;
        }
        return param;
    }

    private void drawUnits(javax.microedition.a.g g) {
        for (int i = 0; i < this.bonusFlags.length; i++) {
            if (!this.bonusFlags[i]) {
                continue;
            }
            // bossAlive is only ever set here, never cleared.
            if (this.bonusFlags[2]) {
                this.bossAlive = true;
            }
            if (!this.hasLaser) {
                // (spriteHeight*2)/2 equals spriteHeight, so the label sits one sprite height
                // above the player centre, moved by flashOffset.
                GfxUtil.drawImageByMode(g, this.propsFontImages[i], player.centerX - this.propsFontImages[i].a_3.getWidth() / 2, player.centerY
                        - ((player.spriteHeight * 2) / 2) + this.flashOffset, 0);
            } else {
                GfxUtil.drawImageByMode(g, this.propsFontImages[i], player.centerX - this.propsFontImages[i].a_3.getWidth() / 2 + 10, player.centerY
                        - ((player.spriteHeight * 2) / 2) + this.flashOffset, 0);
            }
        }
        if (this.flashing) {
            if (!this.hasLaser) {
                // imageShip holds 4 frames side by side; width/8 is half a frame, which centres
                // the frame on the player. flashCount must stay within LEVEL_TABLE[7].
                GfxUtil.drawTileFrame(g, this.imageShip, LEVEL_TABLE[7][this.flashCount], this.imageShip.a_3.getWidth() / 4,
                        this.imageShip.a_3.getHeight(), 0, player.centerX - this.imageShip.a_3.getWidth() / 8, player.centerY
                                - this.imageShip.a_3.getHeight() / 2);
            } else {
                GfxUtil.drawTileFrame(g, this.imageShip, LEVEL_TABLE[7][this.flashCount], this.imageShip.a_3.getWidth() / 4,
                        this.imageShip.a_3.getHeight(), 0, player.centerX - this.imageShip.a_3.getWidth() / 8 + 12, player.centerY
                                - this.imageShip.a_3.getHeight() / 2 + 14);
            }
        }
        for (int i = 0; i < bossList.size(); i++) {
            EnemyPlane enemy = (EnemyPlane) bossList.elementAt(i);
            // Only enemies flagged colliding are drawn here, shifted by the camera.
            if (!enemy.colliding) {
                continue;
            }
            enemy.draw(g, cameraX2, cameraY2);
        }
    }

    public static void resetLevel() {
        // Assignment runs right to left, so phase, dialogIndex and currentLevel all take
        // continueCount's value, and continueCount itself is unchanged.
        phase = dialogIndex = currentLevel = continueCount;
    }

    private void drawOverlay(javax.microedition.a.g g) {
        Game.applyViewport(g);
        // 0x99000000 is black at 153/255 alpha, about 60%.
        GfxUtil.drawClippedRegion(g, 0x99000000, 0, 0, screenWidth2, screenHeight2);
        if (this.imageOverlay != null) {
            GfxUtil.drawImageAtSize(g, this.imageOverlay, (screenWidth2 - this.imageOverlay.a_3.getWidth()) / 2,
                    (screenHeight2 - this.imageOverlay.a_3.getHeight()) / 2);
        }
        if (this.imageCenter != null) {
            GfxUtil.drawImageAtSize(g, this.imageCenter, (screenWidth2 - this.imageCenter.a_3.getWidth()) / 2,
                    (screenHeight2 - this.imageCenter.a_3.getHeight()) / 2);
        }
        if (this.fireButton != null) {
            GfxUtil.drawImageAtSize(g, this.fireButton, 0, screenHeight2 * 2 / 3);
        }
        if (this.closeButton != null) {
            GfxUtil.drawImageAtSize(g, this.closeButton, screenWidth2 - this.closeButton.a_3.getWidth(), screenHeight2 * 2 / 3);
        }
        // These images share the fire and close button spots, so they draw over them.
        if (this.canRespawn && this.imageLeftBottom != null) {
            GfxUtil.drawImageAtSize(g, this.imageLeftBottom, 0, screenHeight2 * 2 / 3);
        }
        if (this.hoverRight && this.imageRightBottom != null) {
            GfxUtil.drawImageAtSize(g, this.imageRightBottom, screenWidth2 - this.imageRightBottom.a_3.getWidth(), screenHeight2 * 2 / 3);
        }
    }

    private void drawAnimation(javax.microedition.a.g g) {
        if (this.imageAnimation != null) {
            if (screenHeight2 == 480) {
                // imageAnimation is 4 frames stacked vertically. On 480-high screens each frame is
                // cut by 14 px and x is centred for 1.5x width; for a 200 px wide image,
                // x=(480-300)/2=90 there and (480-200)/2=140 otherwise.
                GfxUtil.drawTileFrame(g, this.imageAnimation, GfxUtil.frameCount % 4, this.imageAnimation.a_3.getWidth(),
                        -14 + this.imageAnimation.a_3.getHeight() / 4, 0, (480 - (screenHeight2 == 480 ? this.imageAnimation.a_3.getWidth() * 3 / 2
                                : this.imageAnimation.a_3.getWidth())) / 2, 160);
            } else {
                GfxUtil.drawTileFrame(g, this.imageAnimation, GfxUtil.frameCount % 4, this.imageAnimation.a_3.getWidth(),
                        this.imageAnimation.a_3.getHeight() / 4, 0, (480 - (screenHeight2 == 480 ? this.imageAnimation.a_3.getWidth() * 3 / 2
                                : this.imageAnimation.a_3.getWidth())) / 2, 160);
            }
        }
    }

    private void drawMenu(javax.microedition.a.g g) {
        Game.applyViewport(g);
        GfxUtil.drawClippedRegion(g, 0x99000000, 0, 0, screenWidth2, screenHeight2);

        if (this.imageMenuTop != null) {
            GfxUtil.drawImageByMode(g, this.imageMenuTop, 0, 225, 0);
        }
        if (imageMenuSide != null) {
            GfxUtil.drawImageByMode(g, this.imageMenuSide, 430, 250, 0);
        }
        if (!ActivityStatus.getHasActivity()) {
            if (this.imageMenuBottom != null) {
                GfxUtil.drawImageByMode(g, this.imageMenuBottom, (480 - this.imageMenuBottom.a_3.getWidth()) / 2, 442, 0);
            }
        } else if (menuWidgets[0] != null) {
            this.menuWidgets[0].draw(g, (480 - (screenHeight2 == 480 ? this.imageMenuTop.a_3.getWidth() * 3 / 2 : this.imageMenuTop.a_3.getWidth())) / 2 + 30, 323);
        }

        if (this.menuWidgets[1] != null) {
            this.menuWidgets[1].draw(g, 150, 240);
        }

        // 按钮按下时换用另一张图
        if (ActivityStatus.getHasActivity()) {
            // The odd index holds the pressed look of the button to its left: 2/3 sit at x=242,
            // 4/5 at x=38.
            if (this.buttonPressed[1]) {
                if (this.buttonImages3[3] != null) {
                    GfxUtil.drawImageByMode(g, this.buttonImages3[3], 242, 704, 0);
                }
            } else if (this.buttonImages3[2] != null) {
                GfxUtil.drawImageByMode(g, this.buttonImages3[2], 242, 704, 0);
            }

            if (this.buttonPressed[2]) {
                if (this.buttonImages3[5] != null) {
                    GfxUtil.drawImageByMode(g, this.buttonImages3[5], 38, 704, 0);
                }
            } else if (this.buttonImages3[4] != null) {
                GfxUtil.drawImageByMode(g, this.buttonImages3[4], 38, 704, 0);
            }
        } else {
            if (this.buttonImages3[7] != null) {
                GfxUtil.drawImageByMode(g, this.buttonImages3[7], 242, 704, 2);
            }

            if (this.buttonImages3[8] != null) {
                GfxUtil.drawImageByMode(g, this.buttonImages3[8], 38, 704, 0);
            }
        }
    }

    private static void drawEffects(javax.microedition.a.g g) {
        // The singleton is fetched and loaded on every draw, so this field always holds the
        // current instance.
        effects = ShopMenu.getInstance();
        effects.load();
        effects.draw(g);
    }

    private void drawHudPanel(javax.microedition.a.g g) {
        aimController = LevelSelect.getInstance();
        aimController.loadImages();
        aimController.draw(g);
    }
}
