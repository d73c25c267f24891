package com.brivira.feijidazhan2dx;

import android.app.AlertDialog;
import android.content.Context;
import android.media.SoundPool;
import android.widget.EditText;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;
import java.util.HashMap;

/**
 * Main game canvas and paint thread. Most layout values are static, so every instance shares the
 * same screen size, offsets, sounds and boss.
 */
public final class GameState extends javax.microedition.a.c implements Runnable {
    public static boolean running;
    public LeiDianHDActivity activity;
    boolean exiting;
    boolean drawFinished;
    private javax.microedition.a.h[] dayImages;
    public static byte gameState;
    public static int screenWidth2;
    public static int screenHeight2;
    public static int clipWidth;
    public static int clipHeight;
    /**
     * The play area is drawn shifted by (offsetX, offsetY) inside the clipWidth x clipHeight
     * surface. The margins around it are painted black after every frame.
     */
    public static int offsetX;
    public static int offsetY;
    public static Tag dataStore;
    public boolean isLoading;
    public static boolean isPlaying;
    public static int battleTick;
    public static int counter;
    public static int bonus;
    public static int bonus2;
    private int killCount;
    private boolean hasShield;
    private int missionCount;
    private int distance;
    private boolean isSuccessShown;
    private int hitCount;
    private boolean hasLaser;
    private boolean hasPowerUp;
    private int bossPhase;
    private int bombCount;
    private int bossStage;
    private boolean flagX;
    private int comboCount2;
    public static PlayerPlane player;
    private boolean bossAlive2;
    private boolean comboDone;
    public static String text;
    public static int level3;
    public static boolean paused3;
    private boolean[] achievedFlags;
    private boolean[] achievementDone;
    public static boolean[] planeUnlocked;
    public static boolean soundEnabled;
    public static SoundPool soundPool;
    public static HashMap soundIds;
    public static Boss boss;
    public static int baseMaskB;
    public boolean endFlag;
    public int messageTimer;
    public static boolean isShowingMessage;
    private javax.microedition.a.h[] planeSprites;
    private javax.microedition.a.h loadingSprite;
    private javax.microedition.a.h planeImage5;
    private javax.microedition.a.h loginTitle;
    private javax.microedition.a.h countdownSprite;
    private javax.microedition.a.h[] bannerSprites2;
    private javax.microedition.a.h bottomSprite;
    private javax.microedition.a.h footerSprite;
    private javax.microedition.a.h[] gunSprites;
    private javax.microedition.a.h planeImage;
    private javax.microedition.a.h[] heroSprites;
    public int enemyCounter = 0;
    public int waveCounter = 0;
    private boolean isTouchLeft = false;
    private boolean isTouchRight = false;
    private boolean isTouchFire = false;
    private boolean isTouchBomb = false;
    /**
     * Holds the value gameState had when begin() was last called.
     */
    byte keyCode;

    static {
        text = "";
        level3 = 0;
        running = true;
        // Created once at class load and shared by all instances.
        dataStore = new Tag(3599890, (byte) 0);
    }

    /**
     * Drag coordinates go to Game unchanged. Unlike touch-down, no offset is subtracted here.
     */
    @Override
    protected final void a(float x, float y) {
        Game.setTouchDrag(x, y);
    }

    public HudPanel dialogScreen;
    private int[] achievementFlags;
    private int dayCounter;
    private boolean isDialogOpen;
    private boolean giftClaimed;
    private boolean claimed;
    private int hintIndex;
    private int hintX;
    private int hintY;
    private int hintW;
    private boolean confirmHover;
    private javax.microedition.a.h backgroundSprite;
    private javax.microedition.a.h bulletSprite;
    private javax.microedition.a.h dialogImage3;
    private Scroller dialogTextBox;
    private Scroller gift1Text;
    private Scroller gift2Text;
    private javax.microedition.a.h pauseIcon;
    private boolean awarded;

    /**
     * Plays sound key 4, then starts the message with its timer at zero. While sound is enabled,
     * soundIds must hold key 4, or unboxing the missing value throws.
     */
    private void restartLevel() {
        if (GameState.soundEnabled) {
            GameState.soundPool.play(((Integer) GameState.soundIds.get(4)).intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
        }
        GameState.isShowingMessage = true;
        GameState.this.messageTimer = 0;
        GameState.this.isSuccessShown = true;
    }

    /**
     * Draws the five-slot reward board. Slot i uses heroSprites[0] when dayCounter equals i,
     * heroSprites[1] with gunSprites[1] when i is still ahead, and heroSprites[2] with planeImage5
     * once it is past. Slot 0 is checked first against endFlag/running and giftClaimed.
     */
    private void drawHud2(javax.microedition.a.g g) {
        Game.applyViewport(g);
        if (GameState.this.planeImage != null) {
            GfxUtil.drawImage(g, GameState.this.planeImage, 0, 0);
        }
        if (GameState.this.loginTitle != null) {
            GfxUtil.drawImageByMode(g, GameState.this.loginTitle, (screenWidth2 - GameState.this.loginTitle.a_3.getWidth()) / 2, 52, 0);
        }
        if (GameState.this.loadingSprite != null) {
            // shown 1.5x larger when the screen height is 480
            GfxUtil.drawImageByMode(g, GameState.this.loadingSprite, (screenWidth2 - (screenHeight2 == 480 ? GameState.this.loadingSprite.a_3.getWidth() * 3 / 2 : GameState.this.loadingSprite.a_3.getWidth())) / 2, (screenHeight2 - (screenHeight2 == 480 ? GameState.this.loadingSprite.a_3.getHeight() * 3 / 2 : GameState.this.loadingSprite.a_3.getHeight())) / 2, 0);
        }
        if (GameState.this.claimed) {
            if (GameState.this.bottomSprite != null) {
                GfxUtil.drawImageByMode(g, GameState.this.bottomSprite, (screenWidth2 - GameState.this.bottomSprite.a_3.getWidth()) / 2, 700, 0);
            }
        } else if (GameState.this.bannerSprites2[(GfxUtil.frameCount / 5) % 4] != null) {
            GfxUtil.drawImageByMode(g, GameState.this.bannerSprites2[(GfxUtil.frameCount / 5) % 4], (screenWidth2 - GameState.this.bannerSprites2[0].a_3.getWidth()) / 2, 700, 0);
        }
        // The footer appears only when bottomSprite is also loaded.
        if (GameState.this.footerSprite != null && GameState.this.bottomSprite != null) {
            GfxUtil.drawImageByMode(g, GameState.this.footerSprite, (screenWidth2 - GameState.this.footerSprite.a_3.getWidth()) / 2, 591, 0);
        }
        // The same backdrop is drawn just behind each of the five slots: 18/173/327 at y 193 on
        // the top row, 81/268 at y 401 on the bottom row.
        if (GameState.this.heroSprites[3] != null) {
            GfxUtil.drawImageByMode(g, GameState.this.heroSprites[3], 12, 185, 0);
            GfxUtil.drawImageByMode(g, GameState.this.heroSprites[3], 167, 185, 0);
            GfxUtil.drawImageByMode(g, GameState.this.heroSprites[3], 321, 185, 0);
            GfxUtil.drawImageByMode(g, GameState.this.heroSprites[3], 75, 392, 0);
            GfxUtil.drawImageByMode(g, GameState.this.heroSprites[3], 262, 392, 0);
        }
        if (GameState.this.endFlag && GameState.running) {
            if (GameState.this.heroSprites[0] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[0], 18, 193, 0);
            }
            if (GameState.this.gunSprites[0] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.gunSprites[0], 18, 193, 0);
            }
            if (GameState.this.planeSprites[7] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[7], 18, 193, 0);
            }
        } else if (GameState.this.giftClaimed) {
            if (GameState.this.heroSprites[2] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[2], 18, 193, 0);
            }
            if (GameState.this.planeImage5 != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeImage5, 18, 193, 0);
            }
            if (GameState.this.planeSprites[7] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[7], 18, 193, 0);
            }
        } else if (GameState.this.dayCounter == 0) {
            if (GameState.this.heroSprites[0] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[0], 18, 193, 0);
            }
            if (GameState.this.dayImages[0] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.dayImages[0], 18, 193, 0);
            }
            if (GameState.this.planeSprites[8] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[8], 18, 193, 0);
            }
            if (GameState.this.countdownSprite != null) {
                // The number strip is taken as ten equal glyphs, so its width / 10 is the glyph
                // width. A 200 px strip gives 20 px per digit.
                GfxUtil.drawNumber(g, GameState.this.countdownSprite, 1000, 35, 310, GameState.this.countdownSprite.a_3.getWidth() / 10);
            }
        } else {
            if (GameState.this.heroSprites[2] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[2], 18, 193, 0);
            }
            if (GameState.this.planeImage5 != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeImage5, 18, 193, 0);
            }
            if (GameState.this.planeSprites[8] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[8], 18, 193, 0);
            }
            if (GameState.this.countdownSprite != null) {
                GfxUtil.drawNumber(g, GameState.this.countdownSprite, 1000, 35, 310, GameState.this.countdownSprite.a_3.getWidth() / 10);
            }
        }
        if (GameState.this.dayCounter == 1) {
            if (GameState.this.heroSprites[0] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[0], 173, 193, 0);
            }
            if (GameState.this.dayImages[1] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.dayImages[1], 173, 193, 0);
            }
            // achievementFlags entries are used as planeSprites indices and must stay within that
            // array.
            if (GameState.this.planeSprites[GameState.this.achievementFlags[0]] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[0]], 185, 255, 0);
            }
            if (GameState.this.planeSprites[GameState.this.achievementFlags[1]] != null) {
                // The second reward row sits below the first by the icon's height plus 10. With a
                // 30 px icon it lands at y 295. The text is drawn 5 px lower than its icon.
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[1]], 185, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].a_3.getHeight() + 255) + 10, 0);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 225, 260);
            }
            if (GameState.this.gift1Text != null) {
                // This dereferences planeSprites[achievementFlags[1]] without a null check. That
                // sprite must be loaded whenever gift1Text exists.
                GameState.this.gift1Text.draw(g, 225, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].a_3.getHeight() + 260) + 10);
            }
        } else if (GameState.this.dayCounter <= 0) {
            if (GameState.this.heroSprites[1] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[1], 173, 193, 0);
            }
            if (GameState.this.dayImages[1] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.dayImages[1], 173, 193, 0);
            }
            if (GameState.this.gunSprites[1] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.gunSprites[1], 173, 193, 0);
            }
        } else {
            if (GameState.this.heroSprites[2] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[2], 173, 193, 0);
            }
            if (GameState.this.planeImage5 != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeImage5, 173, 193, 0);
            }
            if (GameState.this.planeSprites[GameState.this.achievementFlags[0]] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[0]], 185, 255, 0);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 225, 260);
            }
            if (GameState.this.planeSprites[GameState.this.achievementFlags[1]] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[1]], 185, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].a_3.getHeight() + 255) + 10, 0);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 225, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].a_3.getHeight() + 260) + 10);
            }
        }
        if (GameState.this.dayCounter == 2) {
            if (GameState.this.heroSprites[0] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[0], 327, 193, 0);
            }
            if (GameState.this.dayImages[2] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.dayImages[2], 327, 193, 0);
            }
            if (GameState.this.planeSprites[GameState.this.achievementFlags[2]] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[2]], 339, 255, 0);
            }
            if (GameState.this.planeSprites[GameState.this.achievementFlags[3]] != null) {
                // The row offset here is taken from the achievementFlags[1] sprite, not the [3]
                // sprite drawn on this line. Both must be loaded.
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[3]], 339, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].a_3.getHeight() + 255) + 10, 0);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 379, 260);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 379, (GameState.this.planeSprites[GameState.this.achievementFlags[3]].a_3.getHeight() + 260) + 10);
            }
        } else if (GameState.this.dayCounter < 2) {
            if (GameState.this.heroSprites[1] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[1], 327, 193, 0);
            }
            if (GameState.this.dayImages[2] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.dayImages[2], 327, 193, 0);
            }
            if (GameState.this.gunSprites[1] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.gunSprites[1], 327, 193, 0);
            }
        } else {
            if (GameState.this.heroSprites[2] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[2], 327, 193, 0);
            }
            if (GameState.this.planeImage5 != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeImage5, 327, 193, 0);
            }
            if (GameState.this.planeSprites[GameState.this.achievementFlags[2]] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[2]], 339, 255, 0);
            }
            if (GameState.this.planeSprites[GameState.this.achievementFlags[3]] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[3]], 339, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].a_3.getHeight() + 255) + 10, 0);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 379, 260);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 379, (GameState.this.planeSprites[GameState.this.achievementFlags[3]].a_3.getHeight() + 260) + 10);
            }
        }
        if (GameState.this.dayCounter == 3) {
            if (GameState.this.heroSprites[0] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[0], 81, 401, 0);
            }
            if (GameState.this.dayImages[3] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.dayImages[3], 81, 401, 0);
            }
            // On the current day, slot 3 shows plane 8 and the number 3000 only when
            // planeUnlocked[1] is set. Otherwise it shows pauseIcon.
            if (GameState.planeUnlocked[1]) {
                if (GameState.this.planeSprites[8] != null) {
                    GfxUtil.drawImageByMode(g, GameState.this.planeSprites[8], 81, 401, 0);
                }
                if (GameState.this.countdownSprite != null) {
                    GfxUtil.drawNumber(g, GameState.this.countdownSprite, 3000, 106, 525, GameState.this.countdownSprite.a_3.getWidth() / 10);
                }
            } else if (GameState.this.pauseIcon != null) {
                // Centres pauseIcon horizontally in heroSprites[0]'s width and vertically in a 110
                // px band starting at y 445. A 160 px slot with a 40x50 icon gives x = 60 + 81 =
                // 141 and y = 30 + 445 = 475. heroSprites[0] is dereferenced unchecked here.
                GfxUtil.drawImageByMode(g, GameState.this.pauseIcon, ((GameState.this.heroSprites[0].a_3.getWidth() - GameState.this.pauseIcon.a_3.getWidth()) / 2) + 81, ((110 - GameState.this.pauseIcon.a_3.getHeight()) / 2) + 445, 0);
            }
        } else if (GameState.this.dayCounter < 3) {
            if (GameState.this.heroSprites[1] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[1], 81, 401, 0);
            }
            if (GameState.this.dayImages[3] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.dayImages[3], 81, 401, 0);
            }
            if (GameState.this.gunSprites[1] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.gunSprites[1], 81, 401, 0);
            }
        } else {
            if (GameState.this.heroSprites[2] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[2], 81, 401, 0);
            }
            if (GameState.this.planeImage5 != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeImage5, 81, 401, 0);
            }
            // Once slot 3 is past, awarded takes precedence over the plane 8 display.
            if (GameState.this.awarded) {
                if (GameState.this.pauseIcon != null) {
                    GfxUtil.drawImageByMode(g, GameState.this.pauseIcon, ((GameState.this.heroSprites[0].a_3.getWidth() - GameState.this.pauseIcon.a_3.getWidth()) / 2) + 81, ((110 - GameState.this.pauseIcon.a_3.getHeight()) / 2) + 445, 0);
                }
            } else if (GameState.planeUnlocked[1]) {
                if (GameState.this.awarded) {
                    if (GameState.this.pauseIcon != null) {
                        GfxUtil.drawImageByMode(g, GameState.this.pauseIcon, ((GameState.this.heroSprites[0].a_3.getWidth() - GameState.this.pauseIcon.a_3.getWidth()) / 2) + 81, ((110 - GameState.this.pauseIcon.a_3.getHeight()) / 2) + 445, 0);
                    }
                } else {
                    if (GameState.this.planeSprites[8] != null) {
                        GfxUtil.drawImageByMode(g, GameState.this.planeSprites[8], 81, 401, 0);
                    }
                    if (GameState.this.countdownSprite != null) {
                        GfxUtil.drawNumber(g, GameState.this.countdownSprite, 3000, 106, 525, GameState.this.countdownSprite.a_3.getWidth() / 10);
                    }
                }
            }
        }
        // Slot 4 has no branch for dayCounter above 4. In that case only the backdrop from the
        // earlier loop appears.
        if (GameState.this.dayCounter == 4) {
            if (GameState.this.heroSprites[0] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[0], 268, 401, 0);
            }
            if (GameState.this.dayImages[4] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.dayImages[4], 268, 401, 0);
            }
            if (GameState.this.planeSprites[GameState.this.achievementFlags[4]] != null) {
                // The three reward rows are 35 px apart at y 449, 484 and 519. Each text line is
                // drawn 3 px below its icon.
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[4]], 281, 449, 0);
            }
            if (GameState.this.planeSprites[GameState.this.achievementFlags[5]] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[5]], 281, 484, 0);
            }
            if (GameState.this.planeSprites[6] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[6], 281, 519, 0);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 321, 452);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 321, 487);
            }
            if (GameState.this.gift2Text != null) {
                GameState.this.gift2Text.draw(g, 321, 522);
            }
        } else if (GameState.this.dayCounter < 4) {
            if (GameState.this.heroSprites[1] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.heroSprites[1], 268, 401, 0);
            }
            if (GameState.this.dayImages[4] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.dayImages[4], 268, 401, 0);
            }
            if (GameState.this.gunSprites[1] != null) {
                GfxUtil.drawImageByMode(g, GameState.this.gunSprites[1], 268, 401, 0);
            }
        }
    }

    /**
     * Each entry of achievementDone fires at most once, so the array needs at least 30 slots.
     * Tests with == fire only if this runs while the counter holds exactly that value. A counter
     * that skips past the value never fires. Tests with >= can award several tiers in one call,
     * for example battleTick jumping straight to 900.
     */
    private void checkAchievements() {
        if (!this.achievementDone[0] && this.missionCount == 1) {
            onAchievementUnlocked();
            this.achievementDone[0] = true;
        }
        if (!this.achievementDone[1] && this.missionCount == 10) {
            onAchievementUnlocked();
            this.achievementDone[1] = true;
        }
        if (!this.achievementDone[2] && this.hasShield) {
            onAchievementUnlocked();
            this.achievementDone[2] = true;
        }
        if (!this.achievementDone[3] && baseMaskB >= 3000) {
            onAchievementUnlocked();
            this.achievementDone[3] = true;
        }
        if (!this.achievementDone[4] && this.distance >= 750) {
            onAchievementUnlocked();
            this.achievementDone[4] = true;
        }
        if (!this.achievementDone[5] && this.hitCount == 1) {
            onAchievementUnlocked();
            this.achievementDone[5] = true;
        }
        if (!this.achievementDone[6] && this.hitCount == 10) {
            onAchievementUnlocked();
            this.achievementDone[6] = true;
        }
        if (!this.achievementDone[7] && this.hitCount == 50) {
            onAchievementUnlocked();
            this.achievementDone[7] = true;
        }
        if (!this.achievementDone[8] && this.hitCount == 100) {
            onAchievementUnlocked();
            this.achievementDone[8] = true;
        }
        if (!this.achievementDone[9] && this.hasLaser) {
            onAchievementUnlocked();
            this.achievementDone[9] = true;
        }
        if (!this.achievementDone[10] && this.hasPowerUp) {
            onAchievementUnlocked();
            this.achievementDone[10] = true;
        }
        if (!this.achievementDone[11] && this.killCount > 0) {
            onAchievementUnlocked();
            this.achievementDone[11] = true;
        }
        if (!this.achievementDone[12] && this.bombCount > 0) {
            onAchievementUnlocked();
            this.achievementDone[12] = true;
        }
        if (!this.achievementDone[13] && this.achievedFlags[2]) {
            onAchievementUnlocked();
            this.achievementDone[13] = true;
        }
        if (!this.achievementDone[14] && battleTick >= 50) {
            onAchievementUnlocked();
            this.achievementDone[14] = true;
        }
        if (!this.achievementDone[15] && battleTick >= 300) {
            onAchievementUnlocked();
            this.achievementDone[15] = true;
        }
        if (!this.achievementDone[16] && battleTick >= 900) {
            onAchievementUnlocked();
            this.achievementDone[16] = true;
        }
        if (!this.achievementDone[17] && bonus2 >= 1000) {
            onAchievementUnlocked();
            this.achievementDone[17] = true;
        }
        if (!this.achievementDone[18] && bonus2 >= 5000) {
            onAchievementUnlocked();
            this.achievementDone[18] = true;
        }
        if (!this.achievementDone[19] && bonus2 >= 10000) {
            onAchievementUnlocked();
            this.achievementDone[19] = true;
        }
        // The boss awards form a chain keyed by bossStage. Each one advances the stage and sets
        // bossAlive2, so at most one boss award is given until bossAlive2 is cleared again. It
        // also requires bossPhase <= 1500.
        if (!this.bossAlive2 && !this.achievementDone[20] && boss != null && boss.defeated && GameState.this.bossPhase <= 1500 && GameState.this.bossStage == 0) {
            onAchievementUnlocked();
            GameState.this.bossStage++;
            this.achievementDone[20] = true;
            this.bossAlive2 = true;
        }
        if (!this.bossAlive2 && !this.achievementDone[21] && boss != null && boss.defeated && GameState.this.bossPhase <= 1500 && GameState.this.bossStage == 1) {
            onAchievementUnlocked();
            GameState.this.bossStage++;
            this.achievementDone[21] = true;
            this.bossAlive2 = true;
        }
        if (!this.bossAlive2 && !this.achievementDone[22] && boss != null && boss.defeated && GameState.this.bossPhase <= 1500 && GameState.this.bossStage == 2) {
            onAchievementUnlocked();
            GameState.this.bossStage++;
            this.achievementDone[22] = true;
            this.bossAlive2 = true;
        }
        if (!this.bossAlive2 && !this.achievementDone[23] && boss != null && boss.defeated && GameState.this.bossPhase <= 1500 && GameState.this.bossStage == 3) {
            onAchievementUnlocked();
            GameState.this.bossStage++;
            this.achievementDone[23] = true;
            this.bossAlive2 = true;
        }
        if (!this.bossAlive2 && !this.achievementDone[24] && boss != null && boss.defeated && GameState.this.bossPhase <= 1500 && GameState.this.bossStage == 4) {
            onAchievementUnlocked();
            GameState.this.bossStage++;
            this.achievementDone[24] = true;
            this.bossAlive2 = true;
        }
        // comboDone lets only one of the combo awards (5 to 8) fire, whichever matches first.
        if (!this.comboDone && !this.achievementDone[25] && this.comboCount2 == 5) {
            onAchievementUnlocked();
            this.achievementDone[25] = true;
            this.comboDone = true;
        }
        if (!this.comboDone && !this.achievementDone[26] && this.comboCount2 == 6) {
            onAchievementUnlocked();
            this.achievementDone[26] = true;
            this.comboDone = true;
        }
        if (!this.comboDone && !this.achievementDone[27] && this.comboCount2 == 7) {
            onAchievementUnlocked();
            this.achievementDone[27] = true;
            this.comboDone = true;
        }
        if (!this.comboDone && !this.achievementDone[28] && this.comboCount2 == 8) {
            onAchievementUnlocked();
            this.achievementDone[28] = true;
            this.comboDone = true;
        }
        if (!this.achievementDone[29] && this.flagX) {
            onAchievementUnlocked();
            this.achievementDone[29] = true;
        }
    }

    /**
     * Draws the hint overlay. The sprites use draw mode 1 here, while the reward board uses mode
     * 0.
     */
    private void drawEffects2(javax.microedition.a.g g) {
        Game.applyViewport(g);
        if (GameState.this.backgroundSprite != null) {
            GfxUtil.drawImageByMode(g, GameState.this.backgroundSprite, GameState.this.hintIndex, GameState.this.hintX, 1);
        }
        if (GameState.this.confirmHover) {
            if (GameState.this.dialogImage3 != null) {
                // scale up around the image centre, draw, then scale back
                g.a(1.2f, 1.2f, GameState.this.hintY + (GameState.this.dialogImage3.a_3.getWidth() / 2), GameState.this.hintW + (GameState.this.dialogImage3.a_3.getHeight() / 2));
                GfxUtil.drawImageByMode(g, GameState.this.dialogImage3, GameState.this.hintY, GameState.this.hintW, 1);
                // 0.8333333 is 1/1.2 rounded, so the net scale returns to about 1 before the text
                // box is drawn.
                g.a(0.8333333f, 0.8333333f, GameState.this.hintY + (GameState.this.dialogImage3.a_3.getWidth() / 2), GameState.this.hintW + (GameState.this.dialogImage3.a_3.getHeight() / 2));
            }
        } else if (GameState.this.bulletSprite != null) {
            GfxUtil.drawImageByMode(g, GameState.this.bulletSprite, GameState.this.hintY, GameState.this.hintW, 1);
        }
        if (GameState.this.dialogTextBox != null) {
            // When the dialog is open, the text box is drawn 55 px further left.
            if (GameState.this.isDialogOpen) {
                GameState.this.dialogTextBox.draw(g, 115, 430);
            } else {
                GameState.this.dialogTextBox.draw(g, 170, 430);
            }
        }
    }

    /**
     * Records the current gameState in keyCode and sets exiting before the recharge images load.
     */
    public final void begin() {
        keyCode = gameState;
        exiting = true;
        loadRechargeImages();
    }

    /**
     * The field is pre-filled with the given text. The positive listener receives the EditText so
     * it can read what was typed. The dialog is not cancelable, so only its buttons close it. As
     * with any Android dialog, show() must be called on the UI thread.
     */
    public final void showExchangeDialog(Context context, String text) {
        EditText view = new EditText(context);
        view.setText(text);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("\u91d1\u5e01\u6216\u6fc0\u6d3b\u7801\u5151\u6362").setMessage("\u8bf7\u8f93\u5165\u60a8\u83b7\u5f97\u7684\u6b63\u786e\u6e38\u620f\u5151\u6362\u7801\u5e76\u70b9\u51fb\u5151\u6362\u5373\u53ef\u83b7\u5f97\u76f8\u5e94\u7684\u9053\u5177\u529f\u80fd\u3002\n(\u6e29\u99a8\u63d0\u793a:\u53c2\u52a0\u6e20\u9053\u6d3b\u52a8\u3001\u4e3a\u6e38\u620f\u8bc45\u661f\u3001\u63d0\u51fa\u6539\u8fdb\u5efa\u8bae\u7b49\u90fd\u6709\u53ef\u80fd\u83b7\u5f97\u6e38\u620f\u5151\u6362\u7801\uff0c\u5ba2\u670d:010-55501234)").setIcon(android.R.drawable.ic_dialog_info).setView(view).setNegativeButton("\u53d6\u6d88", new DialogShowListener(this));
        builder.setPositiveButton("\u5151\u6362", new RedeemCodeListener(this, view, context));
        builder.setCancelable(false).show();
    }

    @Override
    protected final void a(javax.microedition.a.g g) {
        // drawFinished stays false for the whole paint and becomes true only after the margins are
        // drawn.
        drawFinished = false;
        // Everything below is drawn in play-area coordinates until the translate is undone after
        // drawing.
        g.a(GameState.offsetX, GameState.offsetY);
        Game.applyViewport(g);
        // While isLoading is set, the normal state drawing is replaced by a black full-screen
        // panel with two centred lines of white (0xFFFFFF) text.
        if (isLoading) {
            Game.applyViewport(g);
            g.a(0);
            g.a(0, 0, GameState.screenWidth2, GameState.screenHeight2);
            g.a(16777215);
            Game.sprite16.drawString(g, "游戏暂停", (GameState.screenWidth2 - Game.sprite16.stringWidth("游戏暂停")) / 2, (GameState.screenHeight2 / 2) - Game.sprite16.getHeight(), 16777215);
            Game.isEnabled();
            Game.sprite16.drawString(g, "请触屏返回", (GameState.screenWidth2 - Game.sprite16.stringWidth("请触屏返回")) / 2, GameState.screenHeight2 / 2, 16777215);
        } else {
            // Exceptions from drawState are printed and swallowed. The translate is then still
            // undone, the margins drawn and drawFinished set.
            try {
                Game.applyViewport(g);
                drawState(g);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        g.a(-GameState.offsetX, -GameState.offsetY);
        // Clips to the whole surface so the margins outside the play area can be painted.
        g.b(0, 0, GameState.clipWidth, GameState.clipHeight);
        // black bars around the offset play area
        g.a(0);
        // The four bars are the left, top, right and bottom margins. With clipWidth 540 and
        // offsetX 30, the right bar spans x 510 to 540.
        g.a(0, 0, GameState.offsetX, GameState.clipHeight);
        g.a(0, 0, GameState.clipWidth, GameState.offsetY);
        g.a(GameState.clipWidth - GameState.offsetX, 0, GameState.offsetX, GameState.clipHeight);
        g.a(0, GameState.clipHeight - GameState.offsetY, GameState.clipWidth, GameState.offsetY);
        g.a(GameState.offsetX, GameState.offsetY);
        g.a(-GameState.offsetX, -GameState.offsetY);
        drawFinished = true;
    }

    @Override
    protected final void b(float x, float y) {
        // Touch zones are processed only when gameState is 5. Touch-down is still passed to Game
        // for every state.
        if (GameState.gameState == 5 || (GameState.isPlaying && GameState.gameState == 5)) {
            // Offsets are subtracted only for the hit tests. Game receives the raw coordinates.
            float xx = x - GameState.offsetX;
            float yy = y - GameState.offsetY;
            // The zones are tested in order top, bottom, menu, and the first hit sets exactly one
            // flag. A miss or a dead player leaves the flags as they were.
            if (this.dialogScreen.hitTestTop(xx, yy) && !GameState.player.dead) {
                this.isTouchLeft = true;
                this.isTouchRight = false;
                this.isTouchFire = false;
                this.isTouchBomb = false;
            } else if (this.dialogScreen.hitTestBottom(xx, yy) && !GameState.player.dead) {
                this.isTouchLeft = false;
                this.isTouchRight = true;
                this.isTouchFire = false;
                this.isTouchBomb = false;
            } else if (this.dialogScreen.hitTestMenu(xx, yy) && !GameState.player.dead) {
                this.isTouchFire = true;
                this.isTouchLeft = false;
                this.isTouchRight = false;
                this.isTouchBomb = false;
            }
        }
        Game.setTouchDown(x, y);
    }
}
