package com.brivira.feijidazhan2dx;

import android.media.SoundPool;
import com.brivira.client.RankingManager;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.MusicPlayer;
import com.brivira.engine.Scroller;
import com.brivira.engine.TextRenderer;
import com.brivira.text.markup.Tag;
import java.util.HashMap;
import java.util.Vector;

public final class GameState extends javax.microedition.a.c implements Runnable {
    public static boolean paused;
    public static Boss boss;
    public static int rewardPoints;
    public static Enemy targetEnemy;
    public static javax.microedition.a.h[] uiImages;
    public static int coins;
    public static PlayerPlane player;
    static javax.microedition.a.h[] effectImages;
    public static int floatOffset;
    public static int screenWidth;
    public static byte pendingState;
    public static StartDialog startDialog;
    public static HashMap soundIds;
    public static SoundPool soundPool;
    public static byte stage;
    public static int maxStage;
    public static byte gameState;
    public static int guideTicks;
    public static String nickname;
    public static boolean interruptRequested;
    public static byte interruptedState;
    public static javax.microedition.a.h overlayImage;
    public static int menuIndex;
    public static String message = "";
    public static Boolean autoMode = false;
    public static boolean bonusKept = false;
    public static boolean onlineMode = true;
    public static int selectedPlane = 0;
    public static int[] upgradeLevels = new int[6];
    public static Tag currentLineColor = new Tag(8649727, (byte) 0);
    public static Tag previousLineColor = new Tag(1496561, (byte) 0);
    public static Tag whiteColor = new Tag(16777215, (byte) 0);
    public static Tag blackColor = new Tag(0, (byte) 0);
    public static Tag redColor = new Tag(16720896, (byte) 0);
    public static int firePower = 1;
    public static boolean soundOn;
    public static boolean musicOn;
    public static boolean rankingShown;
    public static boolean skipWave;
    public static boolean rewardClaimed;
    public static int bonusType;
    public static int rewardPointsShadow;
    public static int dailyBonus;
    public static boolean entering;
    public static int coinsShadow;
    public static boolean bombTriggered;
    private static int[] stageStars;
    public static boolean itemCollected;
    public static int timerSeconds;
    static int timerFrames;
    public static boolean timerRunning;
    public static int menuPage;
    public static int[] floatSteps;
    public static final Tag colorAccent;
    public static Vector enemies;
    public static Vector enemyShots;
    public static Vector waveEnemies;
    public static final Tag colorMid;
    public static final Tag clearColor;
    public static boolean flashing;
    public static boolean[] giftReady;
    public static int giftIndex;
    public static int[] itemCounts;
    public static boolean nicknameReady;
    public static boolean rankingRequested;
    public static boolean pageTwoRequested;
    public static boolean pageThreeRequested;
    public static boolean pageFourRequested;
    public static boolean pageFiveRequested;
    public static boolean challengeMode;
    int animTick;
    int scrollTick;
    int effectTick;
    public javax.microedition.a.h confirmImage;
    String musicPath;
    public int waveTimer;
    public int waveDelay;
    public float velocityX;
    public float velocityY;
    MusicPlayer music;
    int storyLine;
    PauseMenu pauseMenu;
    public LevelSelectMenu levelSelectMenu;
    public TutorialMenu tutorialMenu;
    public ExitDialog exitDialog;
    int frameCount;
    private int bossBarTicks;
    private boolean alive;
    private boolean controlEnabled;
    private boolean stageStarted;
    private int galleryScroll;
    private int bossHpBar;
    private int bossHpMax;
    private int clearTimer;
    private javax.microedition.a.h nextStoryImage;
    private javax.microedition.a.h storyImage;
    private int storyScrollY;
    private int storyDelay;
    private float storyAngle;
    private boolean bossBarVisible;
    private boolean screenCleared;
    private boolean clearingScreen;
    private int exitSpeed;
    private byte checkpointStep;
    private int messageTimer;
    private boolean bossIncoming;
    private javax.microedition.a.h loadingImage;
    private Scroller loadingText;
    private int resultTimer;
    private int resultOffset;
    private String[][] storyTexts;
    private javax.microedition.a.h dialogBoxImage;
    private int floatStepIndex;
    private Scroller previousLine;
    private Scroller currentLine;
    private int guideStep;
    private float titleY;
    private int bossIntroTimer;
    private int waveCursor;
    private boolean interrupted;
    private long lastDay;
    private int menuScroll;
    private int cloudScroll;
    private int blinkTick;
    public int roundCount = 1;
    public int enemyCounter = 0;
    public int bulletLimit = 15;
    public int fireRateMax = 15;
    public int enemySpeed = 100;
    public int healthRegen = 10;
    public int bulletDelay = 60;
    public int screenWidthLimit = 350;
    public int groundY = 400;
    private int bossTimer = 0;
    public int animMax = 800;
    public int scrollMax = 400;
    public int effectMax = 200;
    private boolean bossKilled2 = false;
    private boolean gameWon = false;
    private boolean resultSliding;
    private int guideSpeed;
    private boolean guideDone;
    private boolean guideSliding;
    private int guideSlide;
    private int guideShift;
    public int flashTimer;
    public int flashDuration;
    public boolean dataSynced;
    private int syncState;
    private boolean editingName;
    private boolean nameConfirmed;
    private boolean nameError;
    private int rankingPage;
    private boolean pageLocked;
    private int challengeBoss;
    private boolean challengeBossSpawned;
    public LeiDianHDActivity activity;
    public int[] stageScores;
    private boolean[] resultStars;
    byte[][] waveTypes;
    int[][] waveDelays;
    int waveIndex;
    int[][] endlessWaves;
    private int[][] challengeWaveDelays;
    private byte[][] challengeWaveTypes;
    public String resourcePath;
    public HelpPage helpPage;

    // Per-frame logic, dispatched on the current game state.
    private void updateState() {
        frameCount++;
        switch (gameState) {
            case 1:
                // Runs on every frame while gameState stays 1. It leaves only through enterMenu or
                // the jump to state 4.
                loadResources();
                // The daily bonus is zeroed unless one is available or bonusKept is set.
                if (!hasDailyBonus() && !bonusKept) {
                    dailyBonus = 0;
                }
                // Without a server time a loading screen is prepared and state 4 takes over;
                // nothing below runs this frame.
                if (RankingManager.serverTime == null) {
                    loadingImage = GfxUtil.createImage(GfxUtil.readResource(resourcePath + "/loading.png"));
                    TextRenderer font = Game.font;
                    loadingText = new Scroller("\u52a0\u8f7d\u4e2d...", 300, font, null);
                    loadingText.reset(80, Game.largeFont.getHeight(), 2);
                    gameState = 4;
                    break;
                }
                // When synced and online, the menu is entered without waiting on resourcesReady.
                if (dataSynced && onlineMode) {
                    pendingState = 3;
                    System.out.println("FJRankingManager.serverTime" + RankingManager.serverTime);
                    if (RankingManager.serverTime != null) {
                        syncState = 0;
                        // days since the epoch
                        lastDay = RankingManager.serverTime.getTime() / 86400000L;
                        // lastDay holds whole days, e.g. 259200000 ms gives day 3. It is set
                        // before saveData is called.
                        saveData();
                        enterMenu();
                    }
                    break;
                }
                // Otherwise the loader stays in state 1 and polls resourcesReady each frame.
                pendingState = 3;
                if (resourcesReady()) {
                    enterMenu();
                }
                break;
            case 2:
                {
                    scrollTick++;
                    if (scrollTick > scrollMax) {
                        scrollTick = 0;
                    }
                    animTick++;
                    if (animTick > 64) {
                        animTick = 0;
                    }
                    effectTick++;
                    if (effectTick > 300) {
                        effectTick = 0;
                    }
                    // The index is wrapped before use, keeping it in 0 to 15, so floatSteps needs
                    // at least 16 entries.
                    if (floatStepIndex >= 16) {
                        floatStepIndex = 0;
                    }
                    floatOffset += floatSteps[floatStepIndex];
                    floatStepIndex++;
                    // One text row serves three stages: stages 1 to 3 use row 0 and 4 to 6 use row
                    // 1. Stage 0 also maps to row 0, because Java division truncates -1 / 3 to 0.
                    String text = storyTexts[(stage - 1) / 3][storyLine];
                    javax.microedition.a.h box = this.dialogBoxImage;
                    int width;
                    // On 480-wide screens the dialog box is drawn at 1.5 scale. For example, a 200
                    // px box gives 300, minus a 20 px margin leaves 280 for text.
                    if (screenWidth == 480) {
                        width = box.a_3.getWidth() * 3 / 2;
                    } else {
                        width = box.a_3.getWidth();
                    }
                    width -= 20;
                    TextRenderer font = Game.font;
                    Tag color = currentLineColor;
                    // Both Scrollers are rebuilt on every frame spent in this state.
                    this.currentLine = new Scroller(text, width, font, color);
                    Scroller line = this.currentLine;
                    javax.microedition.a.h lineBox = this.dialogBoxImage;
                    line.reset(screenWidth == 480 ? lineBox.a_3.getHeight() * 3 / 2 : lineBox.a_3.getHeight(), Game.font.getHeight(), 2);
                    // The previous line exists only from storyLine 1 onward, since it reads index
                    // storyLine - 1.
                    if (storyLine != 0) {
                        String previousText = storyTexts[(stage - 1) / 3][storyLine - 1];
                        javax.microedition.a.h previousBox = this.dialogBoxImage;
                        int previousWidth;
                        if (screenWidth == 480) {
                            previousWidth = previousBox.a_3.getWidth() * 3 / 2;
                        } else {
                            previousWidth = previousBox.a_3.getWidth();
                        }
                        previousWidth -= 20;
                        TextRenderer previousFont = Game.font;
                        Tag previousColor = previousLineColor;
                        this.previousLine = new Scroller(previousText, previousWidth, previousFont, previousColor);
                        Scroller earlierLine = this.previousLine;
                        javax.microedition.a.h earlierBox = this.dialogBoxImage;
                        earlierLine.reset(screenWidth == 480 ? earlierBox.a_3.getHeight() * 3 / 2 : earlierBox.a_3.getHeight(), Game.font.getHeight(), 2);
                    }
                    break;
                }
            case 3:
                // menuScroll moves every 2nd tick and wraps after 600; cloudScroll moves every 4th
                // tick and wraps after 580.
                if (GfxUtil.ticks % 2 == 0) {
                    menuScroll++;
                    if (menuScroll > 600) {
                        menuScroll = 0;
                    }
                }
                if (GfxUtil.ticks % 4 == 0) {
                    cloudScroll++;
                    if (cloudScroll > 580) {
                        cloudScroll = 0;
                    }
                }
                // Music follows musicOn every frame; switching it off stops the player and drops
                // the reference.
                if (musicOn) {
                    playMusic("/main.ogg");
                } else if (music != null) {
                    music.stop();
                    music = null;
                }
                // At most one page request is acted on per frame, lowest page number first, and
                // none while pageLocked is set.
                if (!pageLocked) {
                    if (pageTwoRequested) {
                        openPage(2);
                    } else if (pageThreeRequested) {
                        openPage(3);
                    } else if (pageFourRequested) {
                        openPage(4);
                    } else if (pageFiveRequested) {
                        openPage(5);
                    }
                }
                updateMenu();
                break;
            case 4:
                updateSplash();
                break;
            case 5:
                // Challenge mode uses no wave table. The boss intro of type challengeBoss runs
                // directly, and the case ends with updatePlay so the stage paths below are
                // skipped.
                if (challengeMode) {
                    if (bossIncoming) {
                        // Music is silenced for intro ticks 11 to 40 while no boss exists. From
                        // tick 41 the boss track plays, if music is enabled.
                        if (boss == null && this.bossIntroTimer > 10 && this.bossIntroTimer <= 40) {
                            if (music != null) {
                                music.stop();
                                music = null;
                            }
                        } else if (this.bossIntroTimer > 40 && musicOn) {
                            playMusic("/b0.ogg");
                        }
                    }
                    scrollTick++;
                    if (scrollTick > scrollMax) {
                        scrollTick = 0;
                    }
                    animTick++;
                    if (animTick > animMax) {
                        animTick = 0;
                    }
                    effectTick++;
                    if (effectTick > effectMax) {
                        effectTick = 0;
                    }
                    // bossTimer moves 2 per frame, so starting from 0 the entry ends after 38
                    // frames, when the value reaches 76.
                    if (entering && gameState == 5) {
                        bossTimer += 2;
                        if (bossTimer >= 75) {
                            entering = false;
                        }
                    }
                    // A player who is not alive moves the game to state 24.
                    if (!alive) {
                        alive = false;
                        gameState = 24;
                    } else {
                        // On the first frame of a stage, velocity and held directions are cleared
                        // so input from the previous screen does not carry over.
                        if (!stageStarted) {
                            stageStarted = true;
                            velocityX = 0.0F;
                            velocityY = 0.0F;
                            player.setMovingUp(false);
                            player.setMovingDown(false);
                            player.setMovingLeft(false);
                            player.setMovingRight(false);
                            gameState = 5;
                        }
                        // Fire power is kept at least 2 in every play path; lower values are
                        // raised each frame.
                        if (firePower <= 2) {
                            firePower = 2;
                        }
                        if (!player.isDestroyed()) {
                            // During the challenge intro the player fires only after entering ends
                            // and control is enabled. After the boss spawns, the player fires
                            // while both the boss and the player are active.
                            if (!challengeBossSpawned && bossIncoming && !entering) {
                                if (controlEnabled && !player.inactive) {
                                    player.fire(firePower);
                                }
                            } else if (boss != null && !boss.inactive && !player.inactive) {
                                player.fire(firePower);
                            }
                        }
                        if (!challengeBossSpawned && bossIncoming) {
                            if (this.bossIntroTimer == 170 && soundOn) {
                                soundPool.play((Integer) soundIds.get(3), 0.5F, 0.5F, 0, 2, 1.0F);
                            }
                            this.bossIntroTimer++;
                            // The boss bar fills during intro ticks 41 to 99 by bossHpMax / 50 per
                            // frame, clamped to the max. For example, a max of 1000 adds 20 per
                            // frame and is full after 50 frames.
                            if (this.bossIntroTimer > 40 && this.bossIntroTimer < 100) {
                                bossBarVisible = true;
                                if (bossHpBar >= bossHpMax) {
                                    bossHpBar = bossHpMax;
                                } else {
                                    bossHpBar += bossHpMax / 50;
                                }
                            }
                            // The boss appears at intro tick 100. A timer that is already running
                            // is left as is rather than reset to 0.
                            if (this.bossIntroTimer >= 100) {
                                int bossType = this.challengeBoss;
                                boss = new Boss(bossType);
                                challengeBossSpawned = true;
                                boss.inactive = false;
                                if (!timerRunning) {
                                    timerRunning = true;
                                    timerSeconds = 0;
                                    timerFrames = 0;
                                }
                            }
                            // From tick 104 waveTimer stays at -1, which also stops the per-frame
                            // waveTimer increment used by the wave paths.
                            if (this.bossIntroTimer >= 104) {
                                waveTimer = -1;
                            }
                        }
                        // Clearing the screen takes 12 frames. On frame 5 every enemy except type
                        // 1 gets an explosion effect and is marked destroyed; on frame 12
                        // screenCleared is set and the sequence resets.
                        if (clearingScreen) {
                            clearTimer++;
                            if (clearTimer == 5) {
                                for (int index = 0; index < enemies.size(); index++) {
                                    Enemy enemy = (Enemy) enemies.elementAt(index);
                                    if (enemy.type != 1) {
                                        int effectType = Effect.explosionType;
                                        javax.microedition.a.h image = effectImages[Effect.explosionType];
                                        int x = enemy.x;
                                        int y = enemy.y;
                                        addEffect(new Effect(effectType, image, x, y));
                                        enemy.destroyed = true;
                                    }
                                }
                            } else if (clearTimer == 12) {
                                screenCleared = true;
                                clearTimer = 0;
                                clearingScreen = false;
                            }
                        }
                    }
                    // A flash lasts flashDuration + 1 frames before flashing is cleared.
                    if (flashing) {
                        flashTimer++;
                        if (flashTimer > flashDuration) {
                            flashTimer = 0;
                            flashing = false;
                        }
                    }
                    updatePlay();
                    break;
                }
                if (bossIncoming) {
                    if (boss == null && this.bossIntroTimer > 10 && this.bossIntroTimer <= 40) {
                        if (music != null) {
                            music.stop();
                            music = null;
                        }
                    } else if (this.bossIntroTimer > 40 && musicOn) {
                        playMusic("/b0.ogg");
                    }
                } else {
                    // Stages 2, 5, 8, 11 and 14 use s2; the other listed stages use s1. Stages not
                    // listed start no track here.
                    switch (stage) {
                        case 0:
                        case 1:
                        case 4:
                        case 7:
                        case 10:
                        case 13:
                        case 16:
                        case 19:
                            if (musicOn) {
                                playMusic("/s1.ogg");
                            }
                            break;
                        case 2:
                        case 5:
                        case 8:
                        case 11:
                        case 14:
                            if (musicOn) {
                                playMusic("/s2.ogg");
                            }
                            break;
                        case 3:
                        case 6:
                        case 9:
                        case 12:
                        case 15:
                            if (musicOn) {
                                playMusic("/s1.ogg");
                            }
                            break;
                        default:
                            break;
                    }
                }
                scrollTick++;
                if (scrollTick > scrollMax) {
                    scrollTick = 0;
                }
                animTick++;
                if (animTick > animMax) {
                    animTick = 0;
                }
                effectTick++;
                if (effectTick > effectMax) {
                    effectTick = 0;
                }
                if (entering && gameState == 5) {
                    bossTimer += 2;
                    if (bossTimer >= 75) {
                        entering = false;
                    }
                }
                // In this mode scrollTick and animTick advance twice per frame and effectTick four
                // times, so the backdrop animates faster than in the other play paths.
                if (bossKilled2) {
                    scrollTick++;
                    if (scrollTick > scrollMax) {
                        scrollTick = 0;
                    }
                    animTick++;
                    if (animTick > animMax) {
                        animTick = 0;
                    }
                    effectTick++;
                    if (effectTick > effectMax) {
                        effectTick = 0;
                    }
                    effectTick++;
                    if (effectTick > effectMax) {
                        effectTick = 0;
                    }
                    effectTick++;
                    if (effectTick > effectMax) {
                        effectTick = 0;
                    }
                    if (!alive) {
                        alive = false;
                        gameState = 24;
                    } else {
                        if (!stageStarted) {
                            stageStarted = true;
                            velocityX = 0.0F;
                            velocityY = 0.0F;
                            player.setMovingUp(false);
                            player.setMovingDown(false);
                            player.setMovingLeft(false);
                            player.setMovingRight(false);
                            gameState = 5;
                        }
                        if (firePower <= 2) {
                            firePower = 2;
                        }
                        if (!player.isDestroyed()) {
                            if (boss == null) {
                                if (stage == 0 && !player.inactive) {
                                    player.fire(firePower);
                                } else if (stageStarted && !entering && controlEnabled && !player.inactive) {
                                    player.fire(firePower);
                                }
                            } else if (!boss.inactive && !player.inactive) {
                                player.fire(firePower);
                            }
                        }
                        if (waveTimer != -1) {
                            waveTimer++;
                        }
                        if (skipWave) {
                            skipWave = false;
                            waveIndex++;
                        }
                        if (waveIndex == 1) {
                            timerRunning = true;
                        }
                        // gameWon clears the stage at once, whatever wave is current.
                        if (gameWon) {
                            bossKilled2 = false;
                            enemies.removeAllElements();
                            stageClear();
                        }
                        int cursor = this.waveCursor;
                        // Stage must be at least 3 here: stage / 3 - 1 gives row 0 for stages 3 to
                        // 5 and row 1 for stages 6 to 8, while stages 0 to 2 give row -1 and throw
                        // ArrayIndexOutOfBoundsException.
                        waveDelay = challengeWaveDelays[stage / 3 - 1][waveIndex];
                        // Every spawn resets waveTimer to 0, so each delay is the number of frames
                        // after the previous spawn, not after the stage start. Type -2 ends the
                        // stage once both wave enemies and enemy shots are gone; type -1 ends it
                        // once wave enemies are gone.
                        if (waveTimer > waveDelay) {
                            if (challengeWaveTypes[stage / 3 - 1][waveIndex] == -2) {
                                waveTimer = 0;
                                if (waveEnemies.isEmpty() && enemyShots.isEmpty()) {
                                    bossKilled2 = false;
                                    enemies.removeAllElements();
                                    stageClear();
                                }
                            } else if (challengeWaveTypes[stage / 3 - 1][waveIndex] != -1) {
                                waveTimer = 0;
                                spawnWave(waveIndex);
                                waveIndex++;
                            } else if (waveEnemies.isEmpty()) {
                                enemies.removeAllElements();
                                bossKilled2 = false;
                                waveTimer = -1;
                                bossBarVisible = false;
                                enemies.clear();
                                stageClear();
                            }
                        }
                        if (clearingScreen) {
                            clearTimer++;
                            if (clearTimer == 5) {
                                for (int index = 0; index < enemies.size(); index++) {
                                    Enemy enemy = (Enemy) enemies.elementAt(index);
                                    if (enemy.type != 1) {
                                        int effectType = Effect.explosionType;
                                        javax.microedition.a.h image = effectImages[Effect.explosionType];
                                        int x = enemy.x;
                                        int y = enemy.y;
                                        addEffect(new Effect(effectType, image, x, y));
                                        enemy.destroyed = true;
                                    }
                                }
                            } else if (clearTimer == 12) {
                                screenCleared = true;
                                clearTimer = 0;
                                clearingScreen = false;
                            }
                        }
                    }
                } else if (autoMode) {
                    if (!alive) {
                        alive = false;
                        gameState = 24;
                    } else {
                        if (!stageStarted) {
                            stageStarted = true;
                            velocityX = 0.0F;
                            velocityY = 0.0F;
                            player.setMovingUp(false);
                            player.setMovingDown(false);
                            player.setMovingLeft(false);
                            player.setMovingRight(false);
                            gameState = 5;
                        }
                        if (firePower <= 2) {
                            firePower = 2;
                        }
                        if (!player.isDestroyed()) {
                            if (boss == null) {
                                if (stage == 0 && !player.inactive) {
                                    player.fire(firePower);
                                } else if (stageStarted && !entering && controlEnabled && !player.inactive) {
                                    player.fire(firePower);
                                }
                            } else if (!boss.inactive && !player.inactive) {
                                player.fire(firePower);
                            }
                        }
                        if (waveTimer != -1) {
                            waveTimer++;
                        }
                        if (skipWave) {
                            skipWave = false;
                            waveIndex++;
                        }
                        if (waveIndex == 1) {
                            timerRunning = true;
                        }
                        int cursor = this.waveCursor;
                        // Row 0 of endlessWaves holds wave types and row 1 holds the delay for the
                        // same index.
                        waveDelay = endlessWaves[1][waveIndex];
                        if (waveTimer > waveDelay) {
                            if (endlessWaves[0][waveIndex] == -2) {
                                waveTimer = 0;
                                if (waveEnemies.isEmpty() && enemyShots.isEmpty()) {
                                    bossKilled2 = false;
                                    enemies.removeAllElements();
                                    stageClear();
                                }
                            } else if (endlessWaves[0][waveIndex] != 71 && endlessWaves[0][waveIndex] != 70 && endlessWaves[0][waveIndex] != 72 && endlessWaves[0][waveIndex] != 73) {
                                if (endlessWaves[0][waveIndex] != -1) {
                                    System.out.println("\u91cd\u578b\u88c5\u7532\u7c7b\u578b\uff1a" + endlessWaves[0][waveIndex]);
                                    waveTimer = 0;
                                    spawnWave(waveIndex);
                                    waveIndex++;
                                } else if (waveEnemies.isEmpty()) {
                                    roundCount++;
                                    System.out.println("\u591a\u5c11\u8f6e\uff1a" + roundCount);
                                    waveIndex = 0;
                                    waveTimer = 0;
                                }
                            } else {
                                waveTimer = -1;
                                spawnWave(waveIndex);
                            }
                        }
                        if (clearingScreen) {
                            clearTimer++;
                            if (clearTimer == 5) {
                                for (int index = 0; index < enemies.size(); index++) {
                                    Enemy enemy = (Enemy) enemies.elementAt(index);
                                    if (enemy.type != 1) {
                                        int effectType = Effect.explosionType;
                                        javax.microedition.a.h image = effectImages[Effect.explosionType];
                                        int x = enemy.x;
                                        int y = enemy.y;
                                        addEffect(new Effect(effectType, image, x, y));
                                        enemy.destroyed = true;
                                    }
                                }
                            } else if (clearTimer == 12) {
                                screenCleared = true;
                                clearTimer = 0;
                                clearingScreen = false;
                            }
                        }
                    }
                } else if (!alive) {
                    alive = false;
                    gameState = 24;
                } else {
                    if (!stageStarted) {
                        stageStarted = true;
                        velocityX = 0.0F;
                        velocityY = 0.0F;
                        player.setMovingUp(false);
                        player.setMovingDown(false);
                        player.setMovingLeft(false);
                        player.setMovingRight(false);
                        gameState = 5;
                    }
                    if (firePower <= 2) {
                        firePower = 2;
                    }
                    if (!player.isDestroyed()) {
                        if (boss == null) {
                            if (stage == 0 && !player.inactive) {
                                player.fire(firePower);
                            } else if (stageStarted && !entering && controlEnabled && !player.inactive) {
                                player.fire(firePower);
                            }
                        } else if (!boss.inactive && !player.inactive) {
                            player.fire(firePower);
                        }
                    }
                    if (waveTimer != -1) {
                        waveTimer++;
                    }
                    if (skipWave) {
                        skipWave = false;
                        waveIndex++;
                    }
                    if (waveIndex == 1) {
                        timerRunning = true;
                    }
                    // guide prompts on the first stage
                    if (!onlineMode && !guideDone && stage == 0) {
                        if (waveIndex == 0 && guideStep <= 100) {
                            guideStep = 100;
                            showGuide();
                        }
                        if (itemCollected && guideStep <= 163) {
                            guideStep = 163;
                            showGuide();
                        }
                        // Because && short-circuits, guideTicks only counts frames where the
                        // current wave type is 70. The same counter feeds the boss check below, so
                        // the 200 there includes those frames.
                        if (waveTypes[stage][waveIndex] == 70 && ++guideTicks == 100 && guideStep <= 108) {
                            guideStep = 108;
                            showGuide();
                        }
                        if (bossIncoming && ++guideTicks == 200 && guideStep <= 183) {
                            guideStep = 183;
                            showGuide();
                        }
                        if (bombTriggered && guideStep <= 193) {
                            guideStep = 193;
                            showGuide();
                        }
                    }
                    waveDelay = waveDelays[stage][waveIndex];
                    if (waveTimer > waveDelay) {
                        // Wave codes: -2 clears the stage when no wave enemies or enemy shots
                        // remain. -1 starts the boss intro once the wave enemies are gone. 70 to
                        // 73 pause the clock. Any other value spawns the wave and advances.
                        if (waveTypes[stage][waveIndex] == -2) {
                            waveTimer = 0;
                            if (waveEnemies.isEmpty() && enemyShots.isEmpty()) {
                                enemies.removeAllElements();
                                stageClear();
                            }
                        } else if (waveTypes[stage][waveIndex] != 71 && waveTypes[stage][waveIndex] != 70 && waveTypes[stage][waveIndex] != 72 && waveTypes[stage][waveIndex] != 73) {
                            if (waveTypes[stage][waveIndex] != -1
                                    && (waveTypes[stage][waveIndex] != 71 || waveTypes[stage][waveIndex] != 70 || waveTypes[stage][waveIndex] != 72 || waveTypes[stage][waveIndex] != 73)) {
                                waveTimer = 0;
                                spawnWave(waveIndex);
                                waveIndex++;
                            } else if (waveEnemies.isEmpty()) {
                                bossIncoming = true;
                                if (this.bossIntroTimer == 10 && soundOn) {
                                    soundPool.play((Integer) soundIds.get(3), 0.5F, 0.5F, 0, 2, 1.0F);
                                }
                                this.bossIntroTimer++;
                                if (this.bossIntroTimer > 40 && this.bossIntroTimer < 100) {
                                    bossBarVisible = true;
                                    if (bossHpBar >= bossHpMax) {
                                        bossHpBar = bossHpMax;
                                    } else {
                                        bossHpBar += bossHpMax / 50;
                                    }
                                }
                                int introTimer = this.bossIntroTimer;
                                if (this.bossIntroTimer >= 100) {
                                    byte stageType = stage;
                                    boss = new Boss(stageType);
                                    // On stage 15 the timer starts when its boss is created.
                                    if (stage == 15) {
                                        timerRunning = true;
                                    }
                                }
                                if (this.bossIntroTimer >= 104) {
                                    waveTimer = -1;
                                }
                            }
                        } else {
                            waveTimer = -1;
                            spawnWave(waveIndex);
                        }
                    }
                    if (clearingScreen) {
                        clearTimer++;
                        if (clearTimer == 5) {
                            for (int index = 0; index < enemies.size(); index++) {
                                Enemy enemy = (Enemy) enemies.elementAt(index);
                                if (enemy.type != 1) {
                                    int effectType = Effect.explosionType;
                                    javax.microedition.a.h image = effectImages[Effect.explosionType];
                                    int x = enemy.x;
                                    int y = enemy.y;
                                    addEffect(new Effect(effectType, image, x, y));
                                    enemy.destroyed = true;
                                }
                            }
                        } else if (clearTimer == 12) {
                            screenCleared = true;
                            clearTimer = 0;
                            clearingScreen = false;
                        }
                    }
                }
                // bossBarTicks counts the frames the boss bar has been visible.
                if (bossBarVisible) {
                    bossBarTicks++;
                }
                if (flashing) {
                    flashTimer++;
                    if (flashTimer > flashDuration) {
                        flashTimer = 0;
                        flashing = false;
                    }
                }
                updatePlay();
                break;
            case 6:
                if (musicOn) {
                    // Help music plays only when musicPath has been set.
                    if (musicPath != null) {
                        playMusic(musicPath);
                    }
                } else if (music != null) {
                    music.stop();
                    music = null;
                }
                helpPage.update();
                break;
            case 7:
                if (GfxUtil.ticks % 1 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                galleryScroll--;
                if (galleryScroll < -80) {
                    galleryScroll = 0;
                }
                // floatStepIndex runs 0 to 79 and divides by 5 to pick one of 16 steps, e.g. index
                // 12 uses step 2. Indexes that are multiples of 5 add nothing.
                if (floatStepIndex % 5 != 0) {
                    floatOffset += floatSteps[floatStepIndex / 5];
                }
                floatStepIndex++;
                if (floatStepIndex >= 80) {
                    floatStepIndex = 0;
                }
                this.currentLine.scroll();
                break;
            case 8:
                updateBossDialog();
                break;
            case 11:
                if (guideStep == 10) {
                    if (guideSliding) {
                        // The slide shrinks by screenWidth / guideSpeed every other tick until it
                        // is 44 or less, then snaps to 0. For example, 480 / 8 moves 60 per step.
                        // guideSpeed must not be 0.
                        if (44 >= guideSlide) {
                            guideSliding = false;
                            guideSlide = 0;
                            break;
                        }
                        if (GfxUtil.ticks % 2 == 0) {
                            guideSlide -= screenWidth / guideSpeed;
                        }
                        if (44 >= guideSlide) {
                            guideSlide = 0;
                        }
                    }
                    break;
                }
                if (guideStep == 63) {
                    if (guideSliding) {
                        if (44 >= guideSlide) {
                            guideSliding = false;
                            guideSlide = 0;
                            break;
                        }
                        if (GfxUtil.ticks % 2 == 0) {
                            guideSlide -= screenWidth / guideSpeed;
                        }
                        if (44 >= guideSlide) {
                            guideSlide = 0;
                        }
                    }
                    break;
                }
                if (guideStep == 90) {
                    if (guideSliding) {
                        if (130 >= guideSlide) {
                            guideSliding = false;
                            guideSlide = 0;
                            break;
                        }
                        if (GfxUtil.ticks % 2 == 0) {
                            guideShift += 220 / guideSpeed;
                            guideSlide -= 220 / guideSpeed;
                        }
                        if (130 >= guideSlide) {
                            guideSlide = 0;
                        }
                    }
                    break;
                }
                if (guideStep == 70 && guideSliding) {
                    // This test reduces to guideSlide <= 0. Both the slide and the shift reset
                    // together when it holds.
                    if (230 >= guideSlide + 230) {
                        guideSliding = false;
                        guideSlide = 0;
                        guideShift = 0;
                        break;
                    }
                    if (GfxUtil.ticks % 2 == 0) {
                        guideShift += 290 / guideSpeed;
                        guideSlide -= 290 / guideSpeed;
                    }
                    if (230 >= guideSlide + 230) {
                        guideSlide = 0;
                        guideShift = 0;
                    }
                }
                break;
            case 12:
                // The result panel slides in 5 px per frame and stops at 0.
                if (resultSliding && resultOffset > 0) {
                    resultOffset -= 5;
                    if (resultOffset < 0) {
                        resultOffset = 0;
                    }
                }
                // Music is stopped on the result screen.
                if (musicOn && music != null) {
                    music.stop();
                    music = null;
                }
                // Stars appear at frames 1, 20, 30, 40, 50 and 60, so resultStars needs 6 entries.
                // Each of the first five plays one sound; frame 60 plays another.
                resultTimer++;
                if (resultTimer > 0) {
                    resultStars[0] = true;
                }
                if (resultTimer >= 20) {
                    resultStars[1] = true;
                }
                if (resultTimer >= 30) {
                    resultStars[2] = true;
                }
                if (resultTimer >= 40) {
                    resultStars[3] = true;
                }
                if (resultTimer >= 50) {
                    resultStars[4] = true;
                }
                if (resultTimer >= 60) {
                    resultStars[5] = true;
                }
                if ((resultTimer == 1 || resultTimer == 20 || resultTimer == 30 || resultTimer == 40 || resultTimer == 50) && soundOn) {
                    soundPool.play((Integer) soundIds.get(12), 0.5F, 0.5F, 0, 0, 1.0F);
                }
                if (resultTimer == 60 && soundOn) {
                    soundPool.play((Integer) soundIds.get(9), 1.0F, 1.0F, 0, 0, 1.0F);
                }
                updateResult();
                // The current state is saved in interruptedState before handleInterrupt runs.
                if (interruptRequested) {
                    interruptRequested = false;
                    interruptedState = gameState;
                    interrupted = true;
                    handleInterrupt();
                }
                break;
            case 13:
                updateDashboard();
                player.update();
                messageTimer++;
                // Every 45 frames message 1 goes to the activity handler, unless messages are
                // disabled.
                if (messageTimer == 45) {
                    messageTimer = 0;
                    if (!LeiDianHDActivity.messagesDisabled) {
                        LeiDianHDActivity.instance.handler.sendEmptyMessage(1);
                    }
                }
                break;
            case 15:
            case 16:
                if (menuPage == 6 && GfxUtil.ticks % 2 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                break;
            case 20:
                confirmImage = GfxUtil.createImage(GfxUtil.readResource("/confirm_bSound.png"));
                endGame();
                break;
            case 21:
                scrollTick++;
                if (scrollTick > scrollMax) {
                    scrollTick = 0;
                }
                animTick++;
                if (animTick > animMax) {
                    animTick = 0;
                }
                effectTick++;
                if (effectTick > effectMax) {
                    effectTick = 0;
                }
                exitSpeed++;
                // The exit speed grows by 1 each frame, so after n frames the plane has risen
                // n(n+1)/2 px. For example, 10 frames give 55 px; the exit completes at y -50 or
                // above.
                player.y -= exitSpeed;
                if (player.y <= -50) {
                    exitSpeed = 0;
                    if (musicOn) {
                        stopMusic();
                    }
                    // Stage 15 is the final campaign stage: it records 3 stars for it, sets
                    // maxStage to 16 and goes to the rewards screen instead of a next stage.
                    if (stage == 15) {
                        if (challengeMode) {
                            if (this.challengeBoss == 15) {
                                // getReward is added to rewardPoints and taken from
                                // rewardPointsShadow, so their sum stays unchanged, provided both
                                // calls return the same value.
                                rewardPoints += getReward();
                                rewardPointsShadow -= getReward();
                                showRewards();
                            } else {
                                endGame();
                            }
                        } else {
                            byte cleared = stage;
                            stageStars[cleared] = 3;
                            maxStage = 16;
                            saveProgress();
                            showRewards();
                        }
                    } else if (challengeMode) {
                        // In challenge mode only challengeBoss 15 pays a reward; any other boss
                        // ends the game.
                        if (this.challengeBoss == 15) {
                            rewardPoints += getReward();
                            rewardPointsShadow -= getReward();
                            showRewards();
                        } else {
                            endGame();
                        }
                    } else {
                        saveProgress();
                        // Stage 0 ends with the last guide prompt instead of advancing to the next
                        // stage.
                        if (stage == 0) {
                            if (guideStep <= 198) {
                                guideStep = 198;
                                showGuide();
                            }
                        } else {
                            nextStage();
                        }
                    }
                }
                // Bullets, items and effects keep updating while the plane flies off.
                updateBullets();
                updateItems();
                updateEffects();
                break;
            case 22:
            case 23:
                if (musicOn) {
                    playMusic("/story.ogg");
                } else {
                    stopMusic();
                }
                // The story backdrop loops between 179 and 408 in steps of 2, and the angle wraps
                // at 360.
                if (storyScrollY >= 408) {
                    storyScrollY = 179;
                } else {
                    storyScrollY += 2;
                }
                if (storyAngle >= 360.0F) {
                    storyAngle = 0.0F;
                } else {
                    storyAngle += 1.0F;
                }
                // Text scrolls only while storyDelay is positive. The next image is shown once the
                // delay is 350 or below.
                if (storyDelay <= 0) {
                    storyDelay = 0;
                } else {
                    storyDelay -= 2;
                    this.currentLine.scroll();
                }
                if (storyDelay <= 350) {
                    storyImage = nextStoryImage;
                }
                break;
            case 24:
                updateGameOver();
                break;
            case 25:
                switch (checkpointStep) {
                    default:
                        return;
                }
            case 27:
                if (musicOn) {
                    playMusic("/main.ogg");
                }
                pauseMenu = PauseMenu.getInstance();
                pauseMenu.update();
                pauseMenu.tick();
                break;
            case 28:
                if (musicOn) {
                    playMusic("/main.ogg");
                } else {
                    stopMusic();
                }
                if (GfxUtil.ticks % 1 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                break;
            case 29:
                if (GfxUtil.ticks % 2 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                break;
            case 34:
                if (musicOn) {
                    playMusic("/main.ogg");
                    break;
                }
                stopMusic();
                break;
            case 35:
                if (musicOn) {
                    playMusic("/s3.ogg");
                } else {
                    stopMusic();
                }
                if (GfxUtil.ticks % 1 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                if (GfxUtil.ticks % 4 == 0) {
                    blinkTick++;
                    if (blinkTick > 20) {
                        blinkTick = 0;
                    }
                }
                // The title glides up 0.5 px per frame until it reaches 300.
                if (titleY > 300.0F) {
                    titleY += -0.5F;
                }
                break;
            case 36:
                levelSelectMenu = LevelSelectMenu.getInstance();
                levelSelectMenu.update();
                levelSelectMenu.tick();
                break;
            case 38:
                updateItems();
                break;
            case 43:
                // Each flag is cleared before its work runs, so a request is handled once.
                if (rankingRequested) {
                    rankingRequested = false;
                    loadRanking();
                    refreshRanking();
                }
                if (nicknameReady) {
                    nicknameReady = false;
                    saveNickname();
                    RankingManager.refresh();
                    nickname = RankingManager.getCurrentUser().getNickname();
                    refreshRanking();
                    nameConfirmed = true;
                    editingName = false;
                    nameError = false;
                    rankingPage = 1;
                }
                break;
            case 44:
                if (nicknameReady) {
                    nicknameReady = false;
                    // Any exception from refreshing or submitting is dropped. nicknameReady is
                    // already cleared, so nothing is retried.
                    try {
                        RankingManager.refresh();
                        nickname = RankingManager.getCurrentUser().getNickname();
                        submitScore();
                    } catch (Exception e) {}
                }
                break;
            case 66:
                {
                    TutorialMenu menu = this.tutorialMenu;
                    TutorialMenu.getInstance();
                    this.tutorialMenu.update();
                    this.tutorialMenu.tick();
                    break;
                }
            case 99:
                if (GfxUtil.ticks % 1 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                break;
            case 125:
                (startDialog = StartDialog.getInstance()).update();
                startDialog.tick();
                break;
            case 126:
                // While online, the guide is shown every 10 frames this state lasts, since
                // guideTicks resets on each showing.
                if (onlineMode && ++guideTicks == 10) {
                    guideTicks = 0;
                    showGuide();
                }
                exitDialog = ExitDialog.getInstance();
                exitDialog.update();
                exitDialog.tick();
                break;
            case 127:
                if (onlineMode && ++guideTicks == 5) {
                    guideTicks = 0;
                    // a player left without coins gets a starter gift
                    if (coins == 0) {
                        coins += 2000;
                        coinsShadow -= 2000;
                        itemCounts[0]++;
                        itemCounts[1]++;
                        itemCounts[2]++;
                        itemCounts[3]++;
                        // dataSynced is cleared before the gift is saved.
                        dataSynced = false;
                        saveData();
                    }
                    showGuide();
                }
                if (GfxUtil.ticks % 1 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                // A ready gift at giftIndex is claimed before updateGift runs.
                if (giftReady[giftIndex]) {
                    claimGift();
                }
                updateGift();
                break;
            default:
                break;
        }
    }
}
