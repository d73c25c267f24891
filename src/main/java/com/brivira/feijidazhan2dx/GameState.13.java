package com.brivira.feijidazhan2dx;

import android.media.SoundPool;
import android.util.Log;
import com.game.net.ActivityStatus;
import com.brivira.config.FeatureFlags;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.text.markup.Tag;
import java.util.HashMap;

import javax.microedition.midlet.MIDlet;

// Touch handling for each game state.
public final class GameState extends javax.microedition.a.c implements Runnable {
    public static int stageScore;
    public static PlayerPlane player;
    public static int offsetX;
    public static int offsetY;
    public static int screenHeight2;
    public static int screenWidth2;
    public static byte previousState;
    public static ShopMenu effects;
    public static HashMap soundIds;
    public static SoundPool soundPool;
    public static byte difficulty;
    public static byte gameState;
    public static int frameCounter;
    public static OperatePanel activeCache;
    public static javax.microedition.a.h background2;
    public static boolean paused3;
    public static String text = "";
    public static boolean running = true;
    public static Tag colorPrimary = new Tag(8649727, (byte) 0);
    public static Tag colorBlue2 = new Tag(12542516, (byte) 0);
    public static boolean soundEnabled;
    public static boolean firstEntry;
    public static int currentIndex;
    public static boolean bombHeld;
    public static int selectedIndex;
    public static int colorIndex;
    /**
     * Previous drag point in state 5. Each drag event measures its movement from here and then
     * overwrites it.
     */
    public static float fadeX;
    public static float fadeY;
    public static boolean dialogOpen;
    public static int[][] planeStats;
    public static int[] itemCounts;
    public static boolean hasNetwork;
    public static boolean isPlaying;
    public javax.microedition.a.h panelSprite;
    public javax.microedition.a.h[] arrowSprites;
    public javax.microedition.a.h[] arrowBoxes;
    public int menuOption;
    public int purchaseChoice;
    LevelSelect aimController;
    public UpgradePage upgradePage;
    public PlaneUnlockMenu planeUnlockMenu;
    public int chosenAction;
    public PropSelectScreen activeView;
    public javax.microedition.a.h[] buttonsA;
    public javax.microedition.a.h[] buttonsB;
    public int listIndex;
    public int shopFocus;
    private javax.microedition.a.h fireButton;
    private javax.microedition.a.h closeButton;
    private javax.microedition.a.h shareButton;
    public int storeFocus;
    private boolean hoverRight;
    private boolean canRespawn;
    private boolean hoverCenter;
    private javax.microedition.a.h backButton;
    private javax.microedition.a.h centerSprite;
    private javax.microedition.a.h cancelPressedImage;
    private javax.microedition.a.h bottomLeftSprite;
    private javax.microedition.a.h bottomRightSprite;
    private javax.microedition.a.h alipayImage;
    private boolean hoverBack;
    private javax.microedition.a.h dialogFrame;
    private javax.microedition.a.h[] buttonImages;
    private javax.microedition.a.h startButtonFrame;
    private javax.microedition.a.h bigButton;
    private float touchPosX;
    private javax.microedition.a.h[] bottomBars;
    private javax.microedition.a.h barFrame;
    private javax.microedition.a.h barRight;
    private javax.microedition.a.h barLeft;
    private int barIndex;
    private javax.microedition.a.h bubble;
    private float touchPosY;
    private int tutorialStep;
    private javax.microedition.a.h[] dialogButtons;
    private javax.microedition.a.h bulletSprite;
    private javax.microedition.a.h[][] effectGrid;
    private javax.microedition.a.h returnButton;
    private javax.microedition.a.h[] bottomButtons;
    private javax.microedition.a.h largeChar;
    private javax.microedition.a.h exitCloseButton;
    private javax.microedition.a.h[] buttonImages3;
    private javax.microedition.a.h[] indicatorFrames;
    private boolean pauseHover;
    private javax.microedition.a.h okButton;
    private boolean confirmHover;
    private boolean flagA;
    private boolean flagB;
    private javax.microedition.a.h[] claimButtons;
    private javax.microedition.a.h buyButton;
    private int currentTab;
    private javax.microedition.a.h leftTabButton;
    private javax.microedition.a.h[] choiceButtons;
    private javax.microedition.a.h rowButtonLow;
    private javax.microedition.a.h rowButtonMid;
    private javax.microedition.a.h rowButtonHigh;
    private boolean choiceFlag;
    private javax.microedition.a.h rightTabButton;
    private boolean extraHover;
    private javax.microedition.a.h extraButton;
    private javax.microedition.a.h[] bulletImages2;
    private javax.microedition.a.h[] cancelButtonImages;
    private javax.microedition.a.h[] enemyImages;
    public int scrollX = 0;
    public int scrollY = 0;
    public int scrollStep = 20;
    public int scrollLimit = 150;
    public boolean useAltButton = false;
    /**
     * One toggle per row in state 28. Only indexes 0..2 are reached in handleTouch.
     */
    private boolean[] rowToggled = {false, false, false, false};
    private int selectedTab;
    private boolean isTutorialDone;
    private boolean dialogShown;
    private boolean levelLocked;
    private boolean loadingDone;
    private boolean fireHeld;
    private boolean exitRequested3;
    private boolean exitRequested2;
    private boolean backHeld;
    private boolean[] buttonPressed;
    public int frameIndex;
    private boolean bulletHover;
    public boolean bottomButtonHover;
    private int hintY;
    private int hintW;
    private boolean[] menuButtonPressed;
    public boolean extraMenusEnabled;
    public int button0X;
    public int button0Y;
    public int button7Y;
    public int button7X;
    public int button6Y;
    public int button6X;
    public int button1X;
    public int button1Y;
    public int button5X;
    public int button5Y;
    public int button3X;
    public int button4X;
    public int button3Y;
    public int button4Y;
    public int button2X;
    public int button2Y;
    public int button8X;
    public int button8Y;
    public boolean endFlag;
    private boolean claimed;
    private int okX;
    private int okY;
    private boolean[] choicePressed;
    private boolean optionA;
    private boolean rowLowSelected;
    private boolean rowMidSelected;
    private boolean rowHighSelected;
    private int buyButtonX;
    private int buyButtonY;
    private int extraButtonY;
    private boolean buyHover;
    private int leftTabX;
    private int rightTabX;
    private int tabY;
    private boolean leftTabHover;
    private boolean rightTabHover;
    private int extraButtonX;
    private boolean bossDefeated3;
    private boolean bossEscaped;
    private boolean bossSpawned;
    private int lastTouchX;
    private int endTick;
    public LeiDianHDActivity activity;
    /**
     * Rows are hit rectangles read as x, y, extent, extent. State 5 uses rows 2 and 6.
     */
    int[][] touchRects;
    public ListMenu listMenu;
    public javax.microedition.a.h bottomIcon;
    public javax.microedition.a.h allClearButton;
    private boolean dragHeld;
    private boolean bottomIconZoomed;

    private void handleTouch() {
        if (Game.hasTouch()) {
            // The screen offsets are removed first, so every hit rectangle below can be written in
            // unshifted layout coordinates. A touch at (500, 300) with offsets (20, 0) is tested
            // as (480, 300).
            touchPosX = Game.touchX - offsetX;
            touchPosY = Game.touchY - offsetY;
            // Unknown states fall to default and do nothing. Only cases 2, 19 and 23 break out to
            // the shared release handling after the switch; every other case returns.
            switch (gameState) {
                case 2:
                    if (Game.isTouchUp()) {
                        Game.mapKeyToIndex(5);
                        Game.clearTouch();
                    }
                    break;
                case 3:
                    // Release pass. It never sets currentIndex; key 5 is handled with whatever the
                    // last down/drag pass over this screen left there. Every matching rectangle
                    // issues key 5 again, and each pressed flag is cleared as its button is
                    // tested, so nothing stays highlighted.
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            // Button 1 is tested against buttonsA's size or buttonsB's size
                            // depending on useAltButton. Only one of the two checks can pass for a
                            // given touch.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button1X, button1Y,
                                    buttonsA[1].b(), buttonsA[1].a(), 0) && !useAltButton) {
                                if (soundEnabled) {
                                    // soundIds must hold an entry for every key played in this
                                    // method (7, 8, 9 and 11). A missing key yields null, and
                                    // unboxing it for SoundPool.play throws NullPointerException.
                                    // Here 0.5F is the left and right volume, loop 0 plays once,
                                    // and rate 1.0F is normal speed.
                                    soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button1X, button1Y,
                                    buttonsB[1].b(), buttonsB[1].a(), 0) && useAltButton) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            menuButtonPressed[1] = false;
                            // The extra menu buttons (4, 3, 5 and 8) react only while
                            // extraMenusEnabled is set, in both the release and the hover pass.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button4X, button4Y,
                                    buttonsA[4].b(), buttonsA[4].a(), 0) && extraMenusEnabled) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            menuButtonPressed[2] = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button3X, button3Y,
                                    buttonsA[3].b(), buttonsA[3].a(), 0) && extraMenusEnabled) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            menuButtonPressed[3] = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button5X, button5Y,
                                    buttonsA[5].b(), buttonsA[5].a(), 0) && extraMenusEnabled) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            menuButtonPressed[4] = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button8X, button8Y,
                                    buttonsA[8].b(), buttonsA[8].a(), 0) && extraMenusEnabled) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            menuButtonPressed[5] = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button7X, button7Y,
                                    buttonsA[7].b(), buttonsA[7].a(), 0)) {
                                Game.mapKeyToIndex(5);
                            }
                            bottomButtonHover = false;
                            // The bottom button is pinned at layout (0, 590) rather than taken
                            // from a stored coordinate.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 590.0F,
                                    bottomButtons[0].b(), bottomButtons[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            flagA = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button0X, button0Y,
                                    buttonsA[0].b(), buttonsA[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            flagB = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button2X, button2Y,
                                    buttonsA[2].b(), buttonsA[2].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            optionA = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button6X, button6Y,
                                    buttonsA[6].b(), buttonsA[6].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            Game.clearTouch();
                        }
                        return;
                    }
                    // Hover pass for the main menu. Later matches overwrite currentIndex, so where
                    // rectangles overlap the last test wins and button6 (index 11) has the highest
                    // priority. currentIndex keeps its old value when nothing is hit.
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button1X, button1Y, buttonsA[1].b(),
                            buttonsA[1].a(), 0) && !useAltButton) {
                        currentIndex = 0;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button1X, button1Y, buttonsB[1].b(),
                            buttonsB[1].a(), 0) && useAltButton) {
                        currentIndex = 1;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button4X, button4Y, buttonsA[4].b(),
                            buttonsA[4].a(), 0) && extraMenusEnabled) {
                        currentIndex = 4;
                        menuButtonPressed[1] = true;
                    } else {
                        menuButtonPressed[1] = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button3X, button3Y, buttonsA[3].b(),
                            buttonsA[3].a(), 0) && extraMenusEnabled) {
                        currentIndex = 3;
                        menuButtonPressed[2] = true;
                    } else {
                        menuButtonPressed[2] = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button5X, button5Y, buttonsA[5].b(),
                            buttonsA[5].a(), 0) && extraMenusEnabled) {
                        currentIndex = 5;
                        menuButtonPressed[3] = true;
                    } else {
                        menuButtonPressed[3] = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button8X, button8Y, buttonsA[8].b(),
                            buttonsA[8].a(), 0) && extraMenusEnabled) {
                        currentIndex = 6;
                        menuButtonPressed[4] = true;
                    } else {
                        menuButtonPressed[4] = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button7X, button7Y, buttonsA[7].b(),
                            buttonsA[7].a(), 0)) {
                        currentIndex = 7;
                        menuButtonPressed[5] = true;
                    } else {
                        menuButtonPressed[5] = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 590.0F, bottomButtons[0].b(),
                            bottomButtons[0].a(), 0)) {
                        currentIndex = 13;
                        bottomButtonHover = true;
                    } else {
                        bottomButtonHover = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button0X, button0Y, buttonsA[0].b(),
                            buttonsA[0].a(), 0)) {
                        currentIndex = 8;
                        flagA = true;
                    } else {
                        flagA = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button2X, button2Y, buttonsA[2].b(),
                            buttonsA[2].a(), 0)) {
                        currentIndex = 12;
                        flagB = true;
                    } else {
                        flagB = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button6X, button6Y, buttonsA[6].b(),
                            buttonsA[6].a(), 0)) {
                        currentIndex = 11;
                        optionA = true;
                        return;
                    }
                    optionA = false;
                    return;
                case 5:
                    // A plain press does nothing here. Only drag and release are handled, and
                    // drags are ignored entirely while firstEntry is set.
                    if (!Game.isTouchDown()) {
                        if (Game.isTouchDrag()) {
                            if (!firstEntry) {
                                // Horizontal drag distance since the last event decides the plane's tilt.
                                float dragDx = touchPosX - fadeX;
                                float dragDy = touchPosY - fadeY;
                                fadeX = touchPosX;
                                fadeY = touchPosY;
                                if (dragDx < -30.0F) {
                                    player.setFastLeft(true);
                                    player.setFastRight(false);
                                    player.setLeft(false);
                                    player.setRight(false);
                                } else if (dragDx < -5.0F * MIDlet.D) {
                                    player.setFastLeft(false);
                                    player.setFastRight(false);
                                    player.setLeft(true);
                                    player.setRight(false);
                                } else if (dragDx > 5.0F * MIDlet.D && dragDx <= 30.0F * MIDlet.D) {
                                    player.setFastLeft(false);
                                    player.setFastRight(false);
                                    player.setLeft(false);
                                    player.setRight(true);
                                } else if (dragDx > 30.0F * MIDlet.D) {
                                    player.setFastLeft(false);
                                    player.setFastRight(true);
                                    player.setLeft(false);
                                    player.setRight(false);
                                } else if (dragDx < 3.0F * MIDlet.D && dragDx > -3.0F * MIDlet.D) {
                                    if (player.isFastLeft()) {
                                        player.setFastLeft(false);
                                        player.setLeft(true);
                                    } else if (player.isFastRight()) {
                                        player.setFastRight(false);
                                        player.setRight(true);
                                    } else {
                                        player.setLeft(false);
                                        player.setRight(false);
                                    }
                                }
                                movePlayer(dragDx, dragDy);
                            }
                            return;
                        }
                        // Releasing levels the plane and stops it with a zero move before any key
                        // is considered, so the plane never keeps drifting after lift-off.
                        if (Game.isTouchUp()) {
                            player.setFastLeft(false);
                            player.setFastRight(false);
                            player.setLeft(false);
                            player.setRight(false);
                            movePlayer(0.0F, 0.0F);
                            // Key 49 is issued only when difficulty is non-zero or play is
                            // running. The release must also be outside touchRects[6] and inside
                            // touchRects[2]; each row of touchRects is read as x, y, extent,
                            // extent.
                            if ((difficulty != 0 || isPlaying)
                                    && !GfxUtil.rectContainsPoint(touchPosX, touchPosY, touchRects[6][0],
                                            touchRects[6][1], touchRects[6][2], touchRects[6][3])
                                    && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, touchRects[2][0],
                                            touchRects[2][1], touchRects[2][2], touchRects[2][3], 0)
                                    && (difficulty != 0 || isPlaying)) {
                                Game.mapKeyToIndex(49);
                            }
                            Game.clearTouch();
                            return;
                        }
                    }
                    return;
                case 6:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            for (int row = 0; row < listMenu.items.length; row++) {
                                // List rows are centred horizontally and placed 147 apart from y
                                // 236, so row 2 starts at y 530. Every row uses items[0]'s
                                // extents, which assumes all list items share one size.
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                        (480 - listMenu.items[0].c()) / 2, row * 147 + 236, listMenu.items[0].b(),
                                        listMenu.items[0].a(), 0)) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    Game.mapKeyToIndex(5);
                                    Game.clearTouch();
                                }
                                // Every row's highlight is cleared on release, including the row
                                // that was tapped.
                                listMenu.highlighted[row] = false;
                            }
                        }
                        return;
                    }
                    // listIndex follows the last row under the finger. Only that row stays
                    // highlighted, and listIndex is kept when the finger is over no row.
                    for (int row = 0; row < listMenu.items.length; row++) {
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - listMenu.items[0].c()) / 2,
                                row * 147 + 236, listMenu.items[0].b(), listMenu.items[0].a(), 0)) {
                            listIndex = row;
                            listMenu.highlighted[row] = true;
                        } else {
                            listMenu.highlighted[row] = false;
                        }
                    }
                    return;
                case 7:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            // The bottom icon is anchored to the bottom-left corner of the
                            // 800-tall layout. A release on it issues key code 10 and returns
                            // before the tab strips are tested.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.d(),
                                    bottomIcon.b(), bottomIcon.a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 10);
                                Game.clearTouch();
                                return;
                            }
                            // Three tab strips sit at x 420, 80 by 120, starting at y 200 and
                            // spaced 150 apart: rows at 200, 350 and 500. A release on one only
                            // records frameIndex; no key is issued.
                            for (int row = 0; row < 3; row++) {
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 420.0F, row * 150 + 200,
                                        80.0F, 120.0F, 0)) {
                                    frameIndex = row;
                                }
                            }
                            bottomIconZoomed = false;
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.d(),
                            bottomIcon.b(), bottomIcon.a(), 0)) {
                        bottomIconZoomed = true;
                        return;
                    }
                    bottomIconZoomed = false;
                    return;
                case 8:
                    // The bottom bar button's area starts at the bottom-right corner and its
                    // extents are enlarged by 40. It therefore reaches past the 480/800 edges, so
                    // in practice only its left and top edges limit the hit.
                    if (!Game.isTouchDrag() && !Game.isTouchDown() && Game.isTouchUp() && Game.isTouchUp()
                            && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - bottomBars[0].b(),
                                    800 - bottomBars[0].a(), bottomBars[0].b() + 40, bottomBars[0].a() + 40, 0)) {
                        if (soundEnabled) {
                            soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                        }
                        bottomIconZoomed = false;
                        Game.mapKeyToIndex(5);
                        Game.clearTouch();
                    }
                    // This runs after the block above on every event in this state. It sets the
                    // zoom flag on a release inside the same area the block above has just
                    // cleared.
                    if (Game.isTouchUp() && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                            480 - bottomBars[0].b(), 800 - bottomBars[0].a(), bottomBars[0].b() + 40,
                            bottomBars[0].a() + 40, 0)) {
                        bottomIconZoomed = true;
                    }
                    return;
                case 11:
                    if (Game.isTouchUp()) {
                        // Tutorial state machine keyed by tutorialStep. The main chain runs 30 to
                        // 40, 40 to 63, 90 to 100, 100 to 108, 108 to 163, 163 to 183, 183 to 193,
                        // 193 to 198, after which step 198 finishes. Steps 10, 20, 31, 63, 70 and
                        // 80 only press a dialog OK button. The OK button's x stays at 320 while
                        // its y differs per step.
                        if (tutorialStep == 10) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 320.0F, 535.0F,
                                    dialogButtons[0].b(), dialogButtons[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                exitRequested2 = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 20) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 320.0F, 535.0F,
                                    dialogButtons[0].b(), dialogButtons[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                dialogShown = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 30) {
                            // Bubble hit areas are one third of bubble.b() wide and the full
                            // bubble.a() tall, centred on the given point. With b() = 120 and a()
                            // = 60 around (240, 388), the area spans x 220..260 and y 358..418.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 240 - bubble.b() / 6,
                                    388 - bubble.a() / 2, bubble.b() / 3, bubble.a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(9), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                tutorialStep = 40;
                            }
                        } else if (tutorialStep == 31) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 320.0F, 535.0F,
                                    dialogButtons[0].b(), dialogButtons[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                levelLocked = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 40) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 424 - bubble.b() / 6,
                                    772 - bubble.a() / 2, bubble.b() / 3, bubble.a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(9), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                loadingDone = true;
                                // Order matters here. The step moves to 63 before the menu and
                                // game scene are set up and before saveState, so the saved state
                                // already holds the new step.
                                tutorialStep = 63;
                                loadMenuScreen();
                                resetInput();
                                startGameScene();
                                saveState();
                            }
                        } else if (tutorialStep == 63) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 320.0F, 735.0F,
                                    dialogButtons[0].b(), dialogButtons[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                exitRequested3 = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 100) {
                            // ++frameCounter sits on the left of &&, so it runs on every release
                            // in step 100, even when the tap lands on the skip button. The step
                            // only advances once the count passes 5, so the first taps are
                            // swallowed.
                            if (++frameCounter > 5 && !GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                    480 - dialogButtons[2].b() - 20, 10.0F, dialogButtons[2].b(),
                                    dialogButtons[2].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                tutorialStep = 108;
                                gameState = 5;
                                resetInput();
                            }
                        } else if (tutorialStep == 70) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 320.0F, 425.0F,
                                    dialogButtons[0].b(), dialogButtons[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                loadingDone = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 80) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 320.0F, 315.0F,
                                    dialogButtons[0].b(), dialogButtons[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                fireHeld = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 90) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 424 - bubble.b() / 6,
                                    772 - bubble.a() / 2, bubble.b() / 3, bubble.a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(9), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                tutorialStep = 100;
                                // State 126 forwards touches to PropSelectScreen only while
                                // running is false. Setting gameState to 126 and clearing running
                                // together is what hands input to that screen; setting one without
                                // the other leaves it deaf.
                                gameState = 126;
                                running = false;
                                resetInput();
                                releaseLevelImagesAlt();
                                initPropSelect();
                                saveState();
                            }
                        } else if (tutorialStep == 198) {
                            // frameCounter is never reset in this method, so its count carries
                            // over between steps 100, 193 and 198. Step 198 needs more than 5 and
                            // step 193 more than 20, and each may already be met by earlier taps.
                            frameCounter++;
                            if (!GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - dialogButtons[2].b() - 20,
                                    10.0F, dialogButtons[2].b(), dialogButtons[2].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                if (frameCounter > 5) {
                                    gameState = 5;
                                    resetInput();
                                    isTutorialDone = true;
                                    endTutorial();
                                    releaseTutorialImages();
                                    endFlag = false;
                                    running = false;
                                    isTutorialDone = true;
                                    saveState();
                                    // The menu is prepared only when the tutorial was entered from
                                    // state 5. The other origins get no extra cleanup on this
                                    // path, unlike the skip path below.
                                    if (previousState == 5) {
                                        prepareMenu();
                                    }
                                }
                            }
                        } else if (tutorialStep == 193) {
                            frameCounter++;
                            if (!GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - dialogButtons[2].b() - 20,
                                    10.0F, dialogButtons[2].b(), dialogButtons[2].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(8), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                if (frameCounter > 20) {
                                    tutorialStep = 198;
                                    gameState = 5;
                                    resetInput();
                                }
                            }
                        } else if (tutorialStep == 163) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 40 - bubble.b() / 6,
                                    765 - bubble.a() / 2, bubble.b() / 3, bubble.a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(9), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                tutorialStep = 183;
                                gameState = 5;
                                resetInput();
                                // bombHeld is set only on this transition to step 183. Nothing in
                                // this method clears it.
                                bombHeld = true;
                            }
                        } else if (tutorialStep == 183) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 29 - bubble.b() / 6,
                                    635 - bubble.a() / 2, bubble.b() / 3, bubble.a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(9), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                tutorialStep = 193;
                                gameState = 5;
                                resetInput();
                                // Same guard as for item 0: the count stays at 0 rather than going
                                // negative, and the step still advances.
                                if (itemCounts[1] > 0) {
                                    itemCounts[1]--;
                                }
                                saveState();
                                applySecondItem();
                            }
                        } else if (tutorialStep == 108 && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                29 - bubble.b() / 6, 512 - bubble.a() / 2, bubble.b() / 3, bubble.a(), 0)) {
                            if (soundEnabled) {
                                soundPool.play((Integer) soundIds.get(9), 1.0F, 1.0F, 0, 0, 1.0F);
                            }
                            // Item counts are decremented only while positive, so they never go
                            // negative. Here saveState still runs and the tutorial still advances
                            // when the count is already 0.
                            if (itemCounts[0] > 0) {
                                itemCounts[0]--;
                            }
                            saveState();
                            tutorialStep = 163;
                            resetInput();
                            gameState = 5;
                            applyFirstItem();
                        }
                        // Skip button in the top-right corner leaves the tutorial.
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - dialogButtons[2].b() - 20,
                                10.0F, dialogButtons[2].b(), dialogButtons[2].a(), 0)) {
                            backHeld = true;
                            resetInput();
                            releaseTutorialImages();
                            // Which cleanup runs depends on the screen the tutorial was entered
                            // from: 127 reloads the menu, 126 releases the alternate level images
                            // and 5 prepares the menu. Any other previousState skips straight to
                            // endTutorial.
                            if (previousState == 127) {
                                loadMenuScreen();
                            } else if (previousState == 126) {
                                releaseLevelImagesAlt();
                            } else if (previousState == 5) {
                                prepareMenu();
                            }
                            endTutorial();
                            hintY = 0;
                            hintW = 0;
                            endFlag = false;
                            running = false;
                            isTutorialDone = true;
                            saveState();
                            return;
                        }
                        // Cleared on every release that misses the skip button. It only stays true
                        // after a skip that has already returned.
                        backHeld = false;
                    }
                    return;
                case 12:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            dragHeld = false;
                            // Two buttons sit on a bar centred on barFrame at y 430. The left one
                            // is inset 3 from the bar's left edge; the right one ends 4 inside the
                            // bar's right edge. Either one issues key 5 on release.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - barFrame.c()) / 2 + 3,
                                    430.0F, barLeft.b(), barLeft.a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                    (480 - barFrame.c()) / 2 + barFrame.c() - barRight.c() - 4, 430.0F,
                                    barRight.b(), barRight.a(), 480)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                                return;
                            }
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - barFrame.c()) / 2 + 3, 430.0F,
                            barLeft.b(), barLeft.a(), 0)) {
                        // barIndex records which side is held: 1 for left, 3 for right. A press
                        // elsewhere leaves barIndex unchanged and only drops dragHeld.
                        dragHeld = true;
                        barIndex = 1;
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                            (480 - barFrame.c()) / 2 + barFrame.c() - barRight.c() - 4, 430.0F, barRight.b(),
                            barRight.a(), 0)) {
                        dragHeld = true;
                        barIndex = 3;
                        return;
                    }
                    dragHeld = false;
                    return;
                case 15:
                    // Layout for a 480-tall screen. The branch below handles every other height
                    // and differs only in the big button's hover offset: +15 here, +5 there.
                    if (screenHeight2 == 480) {
                        if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                            if (Game.isTouchUp()) {
                                dragHeld = false;
                                bottomIconZoomed = false;
                                if (GfxUtil.rectContainsPoint(touchPosX, touchPosY,
                                        (screenWidth2 - bigButton.b()) / 2, screenHeight2 * 4 / 5 + 15,
                                        bigButton.b(), bigButton.a())) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    Game.setKeyCode((byte) 4);
                                    return;
                                }
                                if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - bottomIcon.b(),
                                        screenHeight2 - bottomIcon.a(), bottomIcon.b(), bottomIcon.a())) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    Game.setKeyCode((byte) 10);
                                    Game.clearTouch();
                                    return;
                                }
                            }
                            return;
                        }
                        // Tab areas scale with the screen but keep a fixed 158-by-179 size. On 480
                        // by 800, tab 0 sits at (24, 431) and tab 1 at (309, 431). On 320 by 480
                        // they are at (16, 258) and (206, 258). selectedTab keeps its value when
                        // neither tab is hit.
                        if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 * 24 / 480,
                                screenHeight2 * 432 / 800 - 1, 158.0F, 179.0F)) {
                            selectedTab = 0;
                        }
                        if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 * 309 / 480,
                                screenHeight2 * 432 / 800 - 1, 158.0F, 179.0F)) {
                            selectedTab = 1;
                        }
                        // The hover test centres on startButtonFrame but uses bigButton's extents.
                        // The release test centres on bigButton, so the two areas line up only
                        // when both images report the same values.
                        if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, (screenWidth2 - startButtonFrame.b()) / 2,
                                screenHeight2 * 4 / 5 + 15, bigButton.b(), bigButton.a())) {
                            dragHeld = true;
                            bottomIconZoomed = false;
                            return;
                        }
                        if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - bottomIcon.b(),
                                screenHeight2 - bottomIcon.a(), bottomIcon.b(), bottomIcon.a())) {
                            dragHeld = false;
                            bottomIconZoomed = true;
                            return;
                        }
                        dragHeld = false;
                        bottomIconZoomed = false;
                        return;
                    }
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            dragHeld = false;
                            bottomIconZoomed = false;
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, (screenWidth2 - bigButton.b()) / 2,
                                    screenHeight2 * 4 / 5 + 15, bigButton.b(), bigButton.a())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 4);
                                return;
                            }
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - bottomIcon.b(),
                                    screenHeight2 - bottomIcon.a(), bottomIcon.b(), bottomIcon.a())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 10);
                                Game.clearTouch();
                                return;
                            }
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 * 24 / 480,
                            screenHeight2 * 432 / 800 - 1, 158.0F, 179.0F)) {
                        selectedTab = 0;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 * 309 / 480,
                            screenHeight2 * 432 / 800 - 1, 158.0F, 179.0F)) {
                        selectedTab = 1;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, (screenWidth2 - startButtonFrame.b()) / 2,
                            screenHeight2 * 4 / 5 + 5, bigButton.b(), bigButton.a())) {
                        dragHeld = true;
                        bottomIconZoomed = false;
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - bottomIcon.b(),
                            screenHeight2 - bottomIcon.a(), bottomIcon.b(), bottomIcon.a())) {
                        dragHeld = false;
                        bottomIconZoomed = true;
                        return;
                    }
                    dragHeld = false;
                    bottomIconZoomed = false;
                    return;
                case 16:
                    // This dialog ignores all touches while previousState is 20.
                    if (previousState != 20) {
                        if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                            if (Game.isTouchUp()) {
                                canRespawn = false;
                                hoverRight = false;
                                hoverCenter = false;
                                // Three layouts depend on selectedIndex. Indexes 0..3 show a
                                // centred confirm button and a close button at x 394. Index 6
                                // shows a centred button at y 615, an image button on the right
                                // and a close button in the top corner. Any other index shows two
                                // side-by-side buttons.
                                if (selectedIndex != 0 && selectedIndex != 1 && selectedIndex != 2
                                        && selectedIndex != 3) {
                                    if (selectedIndex == 6) {
                                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                                (480 - bottomRightSprite.c()) / 2, 615.0F, bottomRightSprite.b(),
                                                bottomRightSprite.a(), 0)) {
                                            // endTick records which of the three index-6 buttons
                                            // was released: 0 for the centred one, 1 for the right
                                            // image and 2 for the top close button.
                                            endTick = 0;
                                            if (soundEnabled) {
                                                soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                            }
                                            Game.setKeyCode((byte) 4);
                                            Game.clearTouch();
                                            return;
                                        }
                                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                                480 - alipayImage.c() - 10, 635.0F, alipayImage.b(), alipayImage.a(),
                                                0) && dialogOpen) {
                                            endTick = 1;
                                            if (soundEnabled) {
                                                soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                            }
                                            Game.setKeyCode((byte) 4);
                                            Game.clearTouch();
                                            return;
                                        }
                                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 394.0F, 10.0F,
                                                bottomLeftSprite.b(), bottomLeftSprite.a(), 0)) {
                                            endTick = 2;
                                            if (soundEnabled) {
                                                soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                            }
                                            Game.setKeyCode((byte) 10);
                                            Game.clearTouch();
                                        }
                                        return;
                                    }
                                    // Side-by-side buttons are mirrored around the centre, each
                                    // inset 40 from the dialog's edge and sitting 40 above its
                                    // bottom.
                                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                            (480 - centerSprite.c()) / 2 + 40,
                                            (centerSprite.d() + 800) / 2 - cancelPressedImage.a() - 40,
                                            bottomRightSprite.b(), bottomRightSprite.a(), 0)) {
                                        if (soundEnabled) {
                                            soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                        }
                                        Game.setKeyCode((byte) 10);
                                        Game.clearTouch();
                                        return;
                                    }
                                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                            480 - bottomRightSprite.c() - (480 - centerSprite.c()) / 2 - 40,
                                            (centerSprite.d() + 800) / 2 - cancelPressedImage.a() - 40,
                                            bottomLeftSprite.b(), bottomLeftSprite.a(), 0)) {
                                        if (soundEnabled) {
                                            soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                        }
                                        Game.setKeyCode((byte) 4);
                                        Game.clearTouch();
                                    }
                                    return;
                                }
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                        (480 - bottomRightSprite.c()) / 2,
                                        (centerSprite.d() + 800) / 2 - bottomRightSprite.a() - 40,
                                        bottomRightSprite.b(), bottomRightSprite.a(), 0)) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    Game.setKeyCode((byte) 4);
                                    Game.clearTouch();
                                    return;
                                }
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 394.0F,
                                        (800 - centerSprite.d()) / 2 + 18, bottomLeftSprite.b(),
                                        bottomLeftSprite.a(), 0)) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    Game.setKeyCode((byte) 10);
                                    Game.clearTouch();
                                    return;
                                }
                            }
                            return;
                        }
                        if (selectedIndex != 0 && selectedIndex != 1 && selectedIndex != 2 && selectedIndex != 3) {
                            if (selectedIndex == 6) {
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                        (480 - bottomRightSprite.c()) / 2, 615.0F, bottomRightSprite.b(),
                                        bottomRightSprite.a(), 0)) {
                                    canRespawn = true;
                                    hoverRight = false;
                                    hoverCenter = false;
                                    return;
                                }
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 394.0F, 10.0F,
                                        bottomLeftSprite.b(), bottomLeftSprite.a(), 0)) {
                                    canRespawn = false;
                                    hoverRight = true;
                                    hoverCenter = false;
                                    return;
                                }
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - alipayImage.c() - 20,
                                        635.0F, alipayImage.b(), alipayImage.a(), 0)) {
                                    hoverCenter = true;
                                    canRespawn = false;
                                    hoverRight = false;
                                    return;
                                }
                                hoverCenter = false;
                                canRespawn = false;
                                hoverRight = false;
                                return;
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - centerSprite.c()) / 2 + 40,
                                    (centerSprite.d() + 800) / 2 - cancelPressedImage.a() - 40,
                                    bottomRightSprite.c(), bottomRightSprite.d(), 0)) {
                                canRespawn = false;
                                hoverRight = true;
                                return;
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                    480 - bottomRightSprite.c() - (480 - centerSprite.c()) / 2 - 40,
                                    (centerSprite.d() + 800) / 2 - cancelPressedImage.d() - 40,
                                    bottomLeftSprite.b(), bottomLeftSprite.a(), 0)) {
                                canRespawn = true;
                                hoverRight = false;
                                return;
                            }
                            canRespawn = false;
                            hoverRight = false;
                            return;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - bottomRightSprite.c()) / 2,
                                (centerSprite.d() + 800) / 2 - bottomRightSprite.a() - 40, bottomRightSprite.b(),
                                bottomRightSprite.a(), 0)) {
                            canRespawn = true;
                            hoverRight = false;
                            return;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 394.0F,
                                (800 - centerSprite.d()) / 2 + 18, bottomLeftSprite.b(), bottomLeftSprite.a(), 0)) {
                            canRespawn = false;
                            hoverRight = true;
                            return;
                        }
                        canRespawn = false;
                        hoverRight = false;
                    }
                    return;
                case 17:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            dragHeld = false;
                            hoverBack = false;
                            // The back button is inset 30 from the bottom-right corner and issues
                            // key code 10. The big button is inset 30 from the bottom-left corner
                            // and issues key 5.
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - backButton.b() - 30,
                                    screenHeight2 - backButton.a() - 30, backButton.b(), backButton.a())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 10);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, 30.0F,
                                    screenHeight2 - bigButton.a() - 30, bigButton.b(), bigButton.a())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                return;
                            }
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, 30.0F, screenHeight2 - bigButton.a() - 30,
                            bigButton.b(), bigButton.a())) {
                        dragHeld = true;
                        hoverBack = false;
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - backButton.b() - 30,
                            screenHeight2 - backButton.a() - 30, backButton.b(), backButton.a())) {
                        dragHeld = false;
                        hoverBack = true;
                        return;
                    }
                    dragHeld = false;
                    hoverBack = false;
                    return;
                // No handling of their own: these states fall through to the shared release check
                // after the switch.
                case 19:
                case 23:
                    break;
                case 26:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            canRespawn = false;
                            hoverRight = false;
                            // Both buttons sit at two thirds of the screen height, 533 on an
                            // 800-tall screen. Share is on the left edge and issues key code 4;
                            // close is on the right edge and issues key code 10.
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, 0.0F, screenHeight2 * 2 / 3,
                                    shareButton.b(), shareButton.a())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 4);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - closeButton.b(),
                                    screenHeight2 * 2 / 3, closeButton.b(), closeButton.a())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 10);
                                Game.clearTouch();
                                return;
                            }
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, 0.0F, screenHeight2 * 2 / 3, shareButton.b(),
                            shareButton.a())) {
                        canRespawn = true;
                        hoverRight = false;
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - closeButton.b(),
                            screenHeight2 * 2 / 3, closeButton.b(), closeButton.a())) {
                        canRespawn = false;
                        hoverRight = true;
                        return;
                    }
                    canRespawn = false;
                    hoverRight = false;
                    return;
                case 27:
                    // Delegated screen. The singleton is fetched and its images loaded before each
                    // touch is passed on, so it never receives a touch before loading. The same
                    // pattern is used for states 36, 66, 77, 125 and 126.
                    aimController = LevelSelect.getInstance();
                    aimController.loadImages();
                    aimController.onTouch(touchPosX, touchPosY);
                    return;
                case 28:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            for (int row = 0; row < 3; row++) {
                                // Three rows at x 255, spaced 200 apart from y 220: rows at 220,
                                // 420 and 620. A release on a row flips rowToggled for it and
                                // issues key 5 in either direction. Only indexes 0..2 of the
                                // four-entry array are reached here.
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 255.0F, row * 200 + 220,
                                        effectGrid[0][4].b(), effectGrid[0][4].d(), 0)) {
                                    menuOption = row;
                                    if (rowToggled[row]) {
                                        rowToggled[row] = false;
                                        Game.mapKeyToIndex(5);
                                        Game.clearTouch();
                                    } else {
                                        rowToggled[row] = true;
                                        Game.mapKeyToIndex(5);
                                        Game.clearTouch();
                                    }
                                }
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - allClearButton.a(),
                                    allClearButton.b(), allClearButton.d(), 0)) {
                                bottomIconZoomed = false;
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                                return;
                            }
                            bottomIconZoomed = false;
                        }
                        return;
                    }
                    // Holding the all-clear button sets menuOption to 4, past the row indexes
                    // 0..2. menuOption is not reset when the finger moves off.
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - allClearButton.a(),
                            allClearButton.b(), allClearButton.a(), 0)) {
                        bottomIconZoomed = true;
                        menuOption = 4;
                    }
                    return;
                case 29:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.d(),
                                    bottomIcon.b(), bottomIcon.a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 10);
                                Game.clearTouch();
                                return;
                            }
                            bottomIconZoomed = false;
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.a(),
                            bottomIcon.b(), bottomIcon.a(), 0)) {
                        bottomIconZoomed = true;
                        return;
                    }
                    bottomIconZoomed = false;
                    return;
                case 30:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            canRespawn = false;
                            hoverRight = false;
                            // Arrow buttons sit on the bottom row of the centred panel, lifted by
                            // 1.2 times arrowSprites[0].a(), with the fraction truncated. Take a
                            // 400-by-300 panel on 480 by 800, arrow b() and a() of 40 and 50, and
                            // arrowSprites[1].b() of 40. The left box is then at (50, 490) and the
                            // right box at (392, 490). The left box issues key code 4 and the
                            // right one key code 10.
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY,
                                    (screenWidth2 - panelSprite.b()) / 2 + arrowSprites[0].b() / 4,
                                    (screenHeight2 - panelSprite.a()) / 2 + panelSprite.a()
                                            - (int) (arrowSprites[0].a() * 1.2),
                                    arrowBoxes[0].b(), arrowBoxes[0].a())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 4);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY,
                                    (screenWidth2 - panelSprite.b()) / 2 + panelSprite.b()
                                            - (int) (arrowSprites[1].b() * 1.2),
                                    (screenHeight2 - panelSprite.a()) / 2 + panelSprite.a()
                                            - (int) (arrowSprites[0].a() * 1.2),
                                    arrowBoxes[0].b(), arrowBoxes[0].a())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 10);
                                Game.clearTouch();
                                return;
                            }
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY,
                            (screenWidth2 - panelSprite.b()) / 2 + arrowSprites[0].b() / 4,
                            (screenHeight2 - panelSprite.a()) / 2 + panelSprite.a() - (int) (arrowSprites[0].a() * 1.2),
                            arrowBoxes[0].b(), arrowBoxes[0].a())) {
                        canRespawn = true;
                        hoverRight = false;
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY,
                            (screenWidth2 - panelSprite.b()) / 2 + panelSprite.b() - (int) (arrowSprites[1].b() * 1.2),
                            (screenHeight2 - panelSprite.a()) / 2 + panelSprite.a() - (int) (arrowSprites[0].a() * 1.2),
                            arrowBoxes[0].b(), arrowBoxes[0].a())) {
                        canRespawn = false;
                        hoverRight = true;
                        return;
                    }
                    canRespawn = false;
                    hoverRight = false;
                    return;
                case 34:
                    // The fire button reacts to any touch phase (press, drag or release) and is
                    // tested on every event while the finger stays on it.
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 350.0F, 700.0F, fireButton.b(),
                            fireButton.a(), 0)) {
                        pressActionButton();
                    }
                    return;
                case 35:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            // A release is tested against the centred return button at y 770. A
                            // press is tested against bottomIcon's corner area instead, so the
                            // zoom flag and the active button may cover different areas.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - returnButton.c()) / 2,
                                    770.0F, returnButton.b(), returnButton.a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 10);
                                Game.clearTouch();
                                return;
                            }
                            bottomIconZoomed = false;
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.d(),
                            bottomIcon.b(), bottomIcon.a(), 0)) {
                        bottomIconZoomed = true;
                        return;
                    }
                    bottomIconZoomed = false;
                    return;
                case 36:
                    upgradePage = UpgradePage.getInstance();
                    upgradePage.loadResources();
                    upgradePage.handleTouch(touchPosX, touchPosY);
                    return;
                case 38:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            canRespawn = false;
                            hoverRight = false;
                            // The close button sits at x 394, 18 below the centred dialog's top
                            // edge, and issues key code 10. The confirm button is centred 40 above
                            // the dialog's bottom edge and issues key code 4.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 394.0F,
                                    (800 - dialogFrame.d()) / 2 + 18, buttonImages[0].c(), buttonImages[0].d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 10);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - buttonImages[2].c()) / 2,
                                    (dialogFrame.d() + 800) / 2 - buttonImages[2].a() - 40, buttonImages[2].c(),
                                    buttonImages[2].d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 4);
                                Game.clearTouch();
                                return;
                            }
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 394.0F, (800 - dialogFrame.d()) / 2 + 18,
                            buttonImages[0].c(), buttonImages[0].d(), 0)) {
                        canRespawn = false;
                        hoverRight = true;
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - buttonImages[2].c()) / 2,
                            (dialogFrame.d() + 800) / 2 - buttonImages[2].a() - 40, buttonImages[2].c(),
                            buttonImages[2].d(), 0)) {
                        canRespawn = true;
                        hoverRight = false;
                        return;
                    }
                    canRespawn = false;
                    hoverRight = false;
                    return;
                case 39:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            // The claim button is centred on screenWidth2 at y 700. A release on
                            // it issues key 5, and claimed is cleared on every release.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                    (screenWidth2 - claimButtons[0].b()) / 2, 700.0F, claimButtons[0].c(),
                                    claimButtons[0].d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            claimed = false;
                            Game.clearTouch();
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (screenWidth2 - claimButtons[0].b()) / 2,
                            700.0F, claimButtons[0].c(), claimButtons[0].d(), 0)) {
                        Log.i(null, "\u9886\u53d6");
                        claimed = true;
                        return;
                    }
                    claimed = false;
                    return;
                case 40:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            // okX and okY must be set before this state receives touches; the OK
                            // hit area is taken straight from them.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, okX, okY, okButton.c(),
                                    okButton.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            confirmHover = false;
                            Game.clearTouch();
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, okX, okY, okButton.c(), okButton.d(),
                            0)) {
                        confirmHover = true;
                        Log.i(null, "\u5f39\u51fa\u6846OK\u6309\u94ae");
                        return;
                    }
                    confirmHover = false;
                    return;
                case 43:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, buyButtonX, buyButtonY,
                                    buyButton.c(), buyButton.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            buyHover = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 547.0F,
                                    rowButtonLow.c(), rowButtonLow.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 240.0F,
                                    rowButtonMid.c(), rowButtonMid.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 394.0F,
                                    rowButtonHigh.c(), rowButtonHigh.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, leftTabX, tabY,
                                    leftTabButton.c(), leftTabButton.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                leftTabHover = false;
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, rightTabX, tabY,
                                    rightTabButton.c(), rightTabButton.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                rightTabHover = false;
                            }
                            // The extra button exists only while the network is available and
                            // FeatureFlags is enabled and not blocked. The same gate applies to
                            // both the release and the hover pass.
                            if (hasNetwork && !FeatureFlags.blocked && FeatureFlags.enabled
                                    && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, extraButtonX, 630.0F,
                                            extraButton.c(), extraButton.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                extraHover = false;
                            }
                            Game.clearTouch();
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, buyButtonX, buyButtonY, buyButton.c(),
                            buyButton.d(), 0)) {
                        buyHover = true;
                        // shopFocus codes: 100 low row, 101 middle or high row, 102 buy, 103 left
                        // tab, 104 right tab, 105 extra button. They are assigned in test order,
                        // so the last match wins.
                        shopFocus = 102;
                    } else {
                        buyHover = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 547.0F, rowButtonLow.c(),
                            rowButtonLow.d(), 0)) {
                        shopFocus = 100;
                        rowLowSelected = true;
                        rowMidSelected = false;
                        rowHighSelected = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 394.0F, rowButtonMid.c(),
                            rowButtonMid.d(), 0)) {
                        shopFocus = 101;
                        rowLowSelected = false;
                        rowMidSelected = true;
                        rowHighSelected = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 240.0F, rowButtonLow.c(),
                            rowButtonLow.d(), 0)) {
                        shopFocus = 101;
                        rowLowSelected = false;
                        rowMidSelected = false;
                        rowHighSelected = true;
                    }
                    // A tab is highlighted only when it is not the current one: left when
                    // currentTab is not 1, right when it is not 2.
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, leftTabX, tabY, leftTabButton.c(),
                            leftTabButton.d(), 0) && currentTab != 1) {
                        leftTabHover = true;
                        shopFocus = 103;
                    } else {
                        leftTabHover = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, rightTabX, tabY, rightTabButton.c(),
                            rightTabButton.d(), 0) && currentTab != 2) {
                        rightTabHover = true;
                        shopFocus = 104;
                    } else {
                        rightTabHover = false;
                    }
                    if (hasNetwork && !FeatureFlags.blocked && FeatureFlags.enabled) {
                        // Hovering the extra button also needs the middle or high row selected.
                        // The release pass above does not check rows, so a release can fire it
                        // without the highlight.
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, extraButtonX, 630.0F,
                                extraButton.c(), extraButton.d(), 0) && (rowMidSelected || rowHighSelected)) {
                            extraHover = true;
                            shopFocus = 105;
                            return;
                        }
                        extraHover = false;
                    }
                    return;
                case 44:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, buyButtonX, buyButtonY,
                                    buyButton.c(), buyButton.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                            buyHover = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, leftTabX, tabY,
                                    leftTabButton.c(), leftTabButton.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                            leftTabHover = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, rightTabX, tabY,
                                    rightTabButton.c(), rightTabButton.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                            rightTabHover = false;
                            if (hasNetwork && !FeatureFlags.blocked && FeatureFlags.enabled
                                    && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, extraButtonX,
                                            extraButtonY, extraButton.c(), extraButton.d(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                                extraHover = false;
                            }
                            Game.clearTouch();
                        }
                        return;
                    }
                    // Unlike state 43, the first match returns, so priority is buy, then left tab,
                    // then right tab, then extra. storeFocus uses the same codes 102..105.
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, buyButtonX, buyButtonY, buyButton.c(),
                            buyButton.d(), 0)) {
                        buyHover = true;
                        storeFocus = 102;
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, leftTabX, tabY, leftTabButton.c(),
                            leftTabButton.d(), 0) && currentTab != 1) {
                        leftTabHover = true;
                        storeFocus = 103;
                        return;
                    }
                    // The right tab is highlighted here when currentTab is not 3, not 2 as in
                    // state 43.
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, rightTabX, tabY, rightTabButton.c(),
                            rightTabButton.d(), 0) && currentTab != 3) {
                        rightTabHover = true;
                        storeFocus = 104;
                        return;
                    }
                    // With the extra button's gate open, this returns before the hover flags are
                    // cleared below, so a stale buy or tab highlight can remain.
                    if (hasNetwork && !FeatureFlags.blocked && FeatureFlags.enabled) {
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, extraButtonX, extraButtonY,
                                extraButton.c(), extraButton.d(), 0)) {
                            extraHover = true;
                            storeFocus = 105;
                        }
                        return;
                    }
                    buyHover = false;
                    rightTabHover = false;
                    extraHover = false;
                    return;
                case 45: {
                    int yOffset;
                    // 480-tall screens push the two choice buttons down by 50, from y 375 to 425.
                    if (screenHeight2 == 480) {
                        yOffset = 50;
                    } else {
                        yOffset = 0;
                    }
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - barFrame.c()) / 2,
                                    yOffset + 375, choiceButtons[0].b(), choiceButtons[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                choicePressed[0] = false;
                                System.out.println(choicePressed[0]);
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                    (480 - barFrame.c()) / 2 + barFrame.c() - choiceButtons[0].c(), yOffset + 375,
                                    choiceButtons[0].b(), choiceButtons[0].a(), 480)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                choicePressed[1] = false;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                                return;
                            }
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - barFrame.c()) / 2, yOffset + 375,
                            choiceButtons[0].b(), choiceButtons[0].a(), 0)) {
                        choicePressed[0] = true;
                        // barIndex takes the same values as in state 12: 1 for the left choice, 3
                        // for the right.
                        barIndex = 1;
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                            (480 - barFrame.c()) / 2 + barFrame.c() - choiceButtons[0].c(), yOffset + 375,
                            choiceButtons[0].b(), choiceButtons[0].a(), 0)) {
                        choicePressed[1] = true;
                        barIndex = 3;
                        return;
                    }
                    choicePressed[0] = false;
                    choicePressed[1] = false;
                    choiceFlag = false;
                    return;
                }
                case 66:
                    planeUnlockMenu = PlaneUnlockMenu.getInstance();
                    planeUnlockMenu.loadResources();
                    planeUnlockMenu.handleTouch(touchPosX, touchPosY);
                    return;
                case 77:
                    (activeCache = OperatePanel.getInstance()).handleTouch(touchPosX, touchPosY);
                    return;
                case 99:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            bossDefeated3 = false;
                            bossEscaped = false;
                            bossSpawned = false;
                            // The right-side image button needs dialogOpen. lastTouchX records
                            // which button was released: 2 for the right image, 0 for the centred
                            // one at y 640, 1 for the top-right cancel. Each hit issues key 5.
                            if (dialogOpen && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                    480 - enemyImages[0].b() - 10, 650.0F, enemyImages[0].b(), enemyImages[0].a(), 0)
                                    && dialogOpen) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                lastTouchX = 2;
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - bulletImages2[0].b()) / 2,
                                    640.0F, bulletImages2[0].b(), bulletImages2[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                lastTouchX = 0;
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                    480 - cancelButtonImages[0].b() - 5, 5.0F, cancelButtonImages[0].b(),
                                    cancelButtonImages[0].a(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                lastTouchX = 1;
                                Game.mapKeyToIndex(5);
                            }
                            Game.clearTouch();
                        }
                        return;
                    }
                    if (dialogOpen) {
                        // The hover tests here are offset from the release tests: the right image
                        // uses -20 instead of -10 and the centred one uses y 650 instead of 640. A
                        // press near an edge can highlight a button that the release then misses,
                        // or the reverse.
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - enemyImages[0].b() - 20,
                                650.0F, enemyImages[0].b(), enemyImages[0].a(), 0)) {
                            bossSpawned = true;
                        } else {
                            bossSpawned = false;
                        }
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - bulletImages2[0].b()) / 2, 650.0F,
                            bulletImages2[0].b(), bulletImages2[0].a(), 0)) {
                        bossDefeated3 = true;
                    } else {
                        bossDefeated3 = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - cancelButtonImages[0].b() - 5,
                            5.0F, cancelButtonImages[0].b(), cancelButtonImages[0].a(), 0)) {
                        bossEscaped = true;
                        return;
                    }
                    bossEscaped = false;
                    return;
                case 122:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 430.0F, 250.0F,
                                    exitCloseButton.b(), exitCloseButton.a(), 0)) {
                                // purchaseChoice 3 means the close button. Choices 1 and 2 exist
                                // only while ActivityStatus reports an activity, so without one
                                // only close can be chosen.
                                purchaseChoice = 3;
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 4);
                                Game.clearTouch();
                            }
                            if (ActivityStatus.getHasActivity()) {
                                // Button at (242, 704) sets purchaseChoice 1; the one at (38, 704)
                                // sets 2. Both issue key code 4.
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 242.0F, 704.0F,
                                        buttonImages3[2].b(), buttonImages3[2].a(), 0)) {
                                    buttonPressed[1] = false;
                                    purchaseChoice = 1;
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    Game.setKeyCode((byte) 4);
                                    Game.clearTouch();
                                } else {
                                    buttonPressed[1] = false;
                                }
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 38.0F, 704.0F,
                                        buttonImages3[4].b(), buttonImages3[4].a(), 0)) {
                                    buttonPressed[2] = false;
                                    purchaseChoice = 2;
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    Game.setKeyCode((byte) 4);
                                    Game.clearTouch();
                                    return;
                                }
                                buttonPressed[2] = false;
                                return;
                            }
                        }
                        return;
                    }
                    if (ActivityStatus.getHasActivity()) {
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 242.0F, 704.0F,
                                buttonImages3[2].b(), buttonImages3[2].a(), 0)) {
                            buttonPressed[1] = true;
                        } else {
                            buttonPressed[1] = false;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 38.0F, 704.0F,
                                buttonImages3[4].b(), buttonImages3[4].a(), 0)) {
                            buttonPressed[2] = true;
                            return;
                        }
                        buttonPressed[2] = false;
                    }
                    return;
                case 123:
                    // States 123 and 124 share the same centred button at y 420, and both issue
                    // key code 4 on release.
                    if (!Game.isTouchDrag() && !Game.isTouchDown() && Game.isTouchUp()
                            && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - largeChar.c()) / 2, 420.0F,
                                    largeChar.b(), largeChar.a(), 0)) {
                        if (soundEnabled) {
                            soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                        }
                        Game.setKeyCode((byte) 4);
                        Game.clearTouch();
                    }
                    return;
                case 124:
                    if (!Game.isTouchDrag() && !Game.isTouchDown() && Game.isTouchUp()
                            && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - largeChar.c()) / 2, 420.0F,
                                    largeChar.b(), largeChar.a(), 0)) {
                        System.out.println("\u70b9\u51fb\u4e86\u6ca1\u6709\u00b7\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f");
                        if (soundEnabled) {
                            soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                        }
                        Game.setKeyCode((byte) 4);
                        Game.clearTouch();
                    }
                    return;
                case 125:
                    (effects = ShopMenu.getInstance()).load();
                    effects.handleTouch(touchPosX, touchPosY);
                    return;
                case 126:
                    // Touches are passed on only while running is false. Step 90 of the tutorial
                    // clears the flag when it switches into this state.
                    if (!running) {
                        activeView = PropSelectScreen.getInstance();
                        activeView.loadImages();
                        activeView.handleTouch(touchPosX, touchPosY);
                    }
                    return;
                case 127:
                    if (!running) {
                        if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                            if (Game.isTouchUp()) {
                                // chosenAction codes: 11 for the bottom-left icon, 12 for the
                                // bottom-right bullet sprite, 17 for the top-right indicator, 0..4
                                // for the plane slots. Later tests overwrite earlier ones.
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.a(),
                                        bottomIcon.b(), bottomIcon.a(), 0)) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    chosenAction = 11;
                                }
                                // On release, key 5 is issued and the touch consumed even when
                                // nothing was hit. chosenAction is changed only by a hit and
                                // otherwise keeps its previous value.
                                bottomIconZoomed = false;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - bulletSprite.b(),
                                        800 - bulletSprite.a(), bulletSprite.b(), bulletSprite.a(), 0)) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    chosenAction = 12;
                                }
                                bulletHover = false;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 430.0F, 40.0F,
                                        indicatorFrames[0].b(), indicatorFrames[0].a() / 2, 0)) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    chosenAction = 17;
                                    pauseHover = false;
                                    Game.mapKeyToIndex(5);
                                    Game.clearTouch();
                                }
                                // planeStats must hold at least five rows, each read as x, y,
                                // extent, extent for one plane slot.
                                for (int slot = 0; slot < 5; slot++) {
                                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, planeStats[slot][0],
                                            planeStats[slot][1], planeStats[slot][2], planeStats[slot][3], 0)) {
                                        if (soundEnabled) {
                                            soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                        }
                                        chosenAction = slot;
                                        Game.mapKeyToIndex(5);
                                        Game.clearTouch();
                                    }
                                }
                            }
                            return;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 430.0F, 40.0F,
                                indicatorFrames[0].b(), indicatorFrames[0].a() / 2, 0)) {
                            pauseHover = true;
                        } else {
                            pauseHover = false;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.a(),
                                bottomIcon.b(), bottomIcon.a(), 0)) {
                            bottomIconZoomed = true;
                        } else {
                            bottomIconZoomed = false;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - bulletSprite.b(),
                                800 - bulletSprite.a(), bulletSprite.b(), bulletSprite.a(), 0)) {
                            bulletHover = true;
                            return;
                        }
                        bulletHover = false;
                    }
                    return;
                default:
                    return;
            }
            // Reached only from cases 2, 19 and 23. Any release in those states issues key 5.
            if (Game.isTouchUp()) {
                Game.mapKeyToIndex(5);
            }
        }
    }
}
