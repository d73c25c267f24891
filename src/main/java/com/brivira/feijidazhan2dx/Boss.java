/*
 * Drives one boss enemy, chosen by a type number from 0 to 15. The constructor fixes health,
 * images, a looping movement route and an attack script for that type. update then runs once per
 * tick: it slides the boss down into view, walks the route through doMove and computeVelocity, and
 * steps the script through runPattern, which spawns shots via fireBullet into GameState. Types 3,
 * 6, 9, 12 and 15 also track separate parts whose loss swaps the script through resetPattern, and
 * draw paints the body, the surviving parts with a damage blink, and the health bar. patternTick,
 * patternIndex and aimVelocity are shared between these methods, and the flags firing, charging
 * and attackActive are set by commands but never read in this class.
 */
package com.brivira.feijidazhan2dx;

import com.brivira.engine.GfxUtil;
import javax.microedition.graphics.GameGraphics;
import javax.microedition.graphics.GameImage;

public final class Boss extends BaseSprite {
    /**
     * Never assigned in this class. update's descent ends once posY minus half of this value
     * reaches 10, so at its default of zero the boss stops descending at posY 10.
     */
    int hitHeight;
    /**
     * Index into GameState.bulletImages that fireBullet uses for the sprite. Each runPattern
     * command sets it before firing, except commands 26, 27, 29 and 30, which leave the previous
     * command's value in place.
     */
    private int bulletImageIndex;
    private GameImage cachedImage;
    private GameImage[] extraFrames;
    private GameImage spareImageA;
    private GameImage spareImageB;
    private GameImage spareImageC;
    private GameImage[] effectGroup1;
    private GameImage[] effectGroup2;
    private GameImage[] effectGroup3;
    private GameImage[] trailFrames;
    private int targetX;
    private int targetY;
    /**
     * Tick count of the running attack command. It starts at -1 because update increments it
     * before each runPattern call, so a command sees 0 on its first tick, and it goes back to -1
     * whenever a command finishes.
     */
    private int patternTick = -1;
    private int spareCounter = 0;
    /**
     * Both tables have 33 entries in the range -10 to 10. runPattern takes a same-index pair and
     * multiplies it by 2 to 5 to get a shot velocity, and the commands only ever index 0 to 32.
     */
    private final byte[] cosTable = {10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3,
            -2, 0, 2, 3, 6, 7, 8, 9, 10, 10};
    private final byte[] sinTable = {0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10,
            10, 10, 9, 8, 7, 6, 3, 2, 0};
    private boolean started = false;
    private int stateTimer = 0;
    private int damageTimer = 0;
    private int idleTicks = 0;
    private boolean leftWingAlive = true;
    private boolean rightWingAlive = true;
    public boolean centerAlive = true;
    private boolean leftDamaged = false;
    private boolean rightDamaged = false;
    private boolean centerDamaged = false;
    private boolean coreDamaged = false;
    private float spareOffsetX = 0.0F;
    private float swayX = 0.0F;
    /**
     * Movement stage used by update: 0 slides straight down, 1 walks path[0] and 2 walks path[1].
     * It only ever moves forward.
     */
    private byte phase = 0;
    /**
     * Set to true on the first tick that phase is past 0, which is also when the boss is moved
     * onto path[1] at its first entry.
     */
    boolean attacking = false;
    /**
     * Raised by command 20 during its first 50 ticks and lowered from tick 50 onward.
     */
    boolean firing = false;
    /**
     * Raised by command 26 for ticks 0 to 19 and lowered at tick 21.
     */
    boolean charging = false;
    /**
     * Position in attackSequence. update wraps it to 0 after the last entry, and resetPattern sets
     * it to 0 when the script is replaced.
     */
    int patternIndex = 0;
    boolean isLocked = false;
    /**
     * Ticks spent so far on the current -999 pause entry in doMove. As a byte it can only count
     * pauses up to 127 ticks, and every pause in the routes is 60 or less.
     */
    byte pauseCounter = 0;
    /**
     * Position in the active route. update advances it modulo the route length and resets it to 0
     * when switching to path[1].
     */
    byte pathIndex = 0;
    /**
     * Raised and lowered by commands 26, 29 and 30 to mark their active window.
     */
    private boolean attackActive = false;
    /**
     * Three-frame image set used by kind-1003 shots. Only type 2's constructor fills it, with
     * GameState.bulletImages[19] in all three slots.
     */
    private GameImage[] orbFrames = new GameImage[3];
    /**
     * This is indexed by GameState.difficulty (the stage, 0..15) for types 4 and up: one factor
     * per stage, the same within each group of three stages.
     */
    private float[] difficultyScale = {1.0F, 1.0F, 1.0F, 1.0F, 1.2F, 1.2F, 1.2F, 1.2F, 1.2F, 1.2F, 1.3F, 1.3F, 1.3F, 1.3F, 1.3F, 1.3F};
    /**
     * Reused by doMove for each movement step and by command 14 for its aimed shot, so whichever
     * ran last owns the contents. aimVelocity2 is written only by command 30.
     */
    private int[] aimVelocity = new int[2];
    private int[] aimVelocity2 = new int[2];
    /**
     * Public four-level table of attack data. Its entries divide GameState.spreadWidth by 2 and 4
     * while the object is being constructed, so they hold the int value in force at that moment.
     */
    public int[][][][] attackPatterns = {{{{3, -GameState.spreadWidth / 2, 2, 6}, {3, -GameState.spreadWidth / 4, 3, 3}, {3, 0, 3, 0},
            {3, GameState.spreadWidth / 4, 3, 3}, {3, GameState.spreadWidth / 2, 2, 6}, {4, -3}},
            {{3, -GameState.spreadWidth / 2, 2, 6}, {3, 0, 3, 0}, {3, GameState.spreadWidth / 2, 2, 6}, {4, -3}},
            {{3, -GameState.spreadWidth / 4, 3, 3}, {3, GameState.spreadWidth / 4, 3, 3}}, {{2, 2}}, {{1, 0, 0}},
            {{1, -30, 0}, {1, 0, 0}, {1, 30, 0}},
            {{7}, {5, 40}}, {{2, 7}, {5, -20}}, {{8}, {5, -20}}, {{8}, {5, -20}}, {{8}, {5, -20}}, {{8}}, {{2, 3}},
            {{1, -30, 0}, {1, 30, 0}}, {{2, 4}, {5, 100}}},
            {{{2, 2}, {1, -50, 0}, {1, -50, 0}}, {{2, 4}, {1, 0, 0}, {1, -50, 0}, {1, -50, 0}}, {{2, 4}, {5, 40}},
            {{9}}},
            {{{3, -GameState.spreadWidth / 2, 2, 6}, {3, -GameState.spreadWidth / 4, 3, 3}, {3, 0, 3, 0},
            {3, GameState.spreadWidth / 4, 3, 3}, {3, GameState.spreadWidth / 2, 2, 6}, {4, -3}},
            {{3, -GameState.spreadWidth / 2, 2, 6}, {3, 0, 3, 0}, {3, GameState.spreadWidth / 2, 2, 6}, {4, -3}},
            {{3, -GameState.spreadWidth / 4, 3, 3}, {3, GameState.spreadWidth / 4, 3, 3}, {2, 2}}, {{2, 2}},
            {{1, 5, 0}, {2, 2}}, {{2, 4}},
            {{1, -30, 0}, {1, 30, 0}, {2, 2}}, {{7}, {5, 40}}, {{2, 7}, {5, 0}}, {{8}, {5, 0}}, {{8}, {5, 0}},
            {{8}, {5, 0}}, {{8}}, {{2, 3}}, {{1, 5, 0}}, {{10}}}, new int[0][][], new int[0][][], new int[0][][],
            {{{3, -GameState.spreadWidth / 2, 2, 6}, {3, -GameState.spreadWidth / 4, 3, 3}, {3, 0, 3, 0},
            {3, GameState.spreadWidth / 4, 3, 3}, {3, GameState.spreadWidth / 2, 2, 6}, {4, -3}},
            {{3, -GameState.spreadWidth / 2, 2, 6}, {3, 0, 3, 0}, {3, GameState.spreadWidth / 2, 2, 6}, {4, -3}},
            {{3, -GameState.spreadWidth / 4, 3, 3}, {3, GameState.spreadWidth / 4, 3, 3}}}};
    /**
     * Boss type from 0 to 15, taken from the constructor. It selects health, images, route and
     * script, the drawing branch and, for multiples of 3 other than 0, the part logic in update.
     */
    byte type;
    int renderLayer;
    /**
     * Counts death ticks in a cycle from 1 to 26 that triggers an explosion at 10. Setting it to
     * -1 ends the cycle and also hides the body in draw.
     */
    private int deathTimer;
    /**
     * Ticks since health first reached zero. draw hides the body once this passes 50, and at 90
     * update sets deathTimer to -1.
     */
    private int deathCounter;
    /**
     * Size of bodyImage, read once in the constructor with halves and quarters precomputed. draw
     * and collidesWithBody centre the body on posX using width.
     */
    public int width;
    public int height;
    public int halfWidth;
    public int halfHeight;
    public int quarterWidth;
    public int quarterHeight;
    /**
     * Single-element arrays written only by command 99. That command raises shakeOffset by 3 per
     * tick, moves shakeAmount up and then down, and clears both when it ends.
     */
    byte[] shakeOffset;
    private byte[] shakeAmount;
    /**
     * maxHealth is fixed per type in the constructor and scales every part threshold and the
     * health bar. update clamps health to 0 once it drops to zero or below.
     */
    public int maxHealth;
    public int health;
    private GameImage bodyImage;
    /**
     * Separate health pools for the side parts of types 3, 6, 9 and 12, each set to one sixth of
     * maxHealth. update makes a part blink below maxHealth / 18 and destroys it at 0 or below.
     */
    public int leftHealth;
    public int rightHealth;
    /**
     * Width of one side part. Both wing collision tests use it, so the two sides share a single
     * width.
     */
    public int leftWingWidth;
    public int leftWingHeight;
    private GameImage[] bodyFrames;
    private GameImage[] leftWingFrames;
    private GameImage[] rightWingFrames;
    /**
     * Horizontal distance from posX to the centre of each side part. It is used by draw, by the
     * wing collision tests and to place a destroyed wing's explosion.
     */
    public int wingOffset;
    /**
     * Health of type 12's centre part, set to one sixth of maxHealth. update destroys that part
     * when this reaches 0 or below.
     */
    public int centerHealth;
    public int coreSpan;
    public int centerWidth;
    /**
     * How far below posY the centre part sits. draw places the part there and update places its
     * explosion there. Only type 12 sets it.
     */
    public int centerOffsetY;
    private GameImage[] laserFrames;
    /**
     * Index 0 is the route update walks in phase 1 and index 1 the route for phase 2. Only type 2
     * gives index 0 any entries.
     */
    short[][][] path;
    /**
     * One row per firing point. Each row holds the x and y offsets from posX/posY, then a side
     * value whose sign commands 2 and 3 use to pick a sweep direction, then a slot that runPattern
     * sets to 1 whenever the point is processed.
     */
    int[][] attackOffsets;
    /**
     * The attack script. Each entry is either a single negative value, meaning a wait of that many
     * ticks, or a command number followed by one or more row indexes into attackOffsets.
     */
    private int[][] attackSequence;
    short[][] swayPoints;

    /**
     * Runs two switches on the type: the first sets health and loads images, the second sets the
     * route, firing points and script. bossType must be 0 to 15, because any other value leaves
     * bodyImage null and the sizing between the switches throws a NullPointerException. Types 4
     * and up also need GameState.difficulty between 0 and 15 to index difficultyScale.
     */
    public Boss(int bossType) {
        type = (byte) bossType;
        // The horizontal start is always 240. The vertical start is set after the images load,
        // from the body height.
        posX = 240;
        renderLayer = 7;
        deathTimer = 0;
        deathCounter = 0;
        switch (type) {
            case 0:
                maxHealth = 2000;
                health = 2000;
                bodyImage = GameState.loadImage("boss0.png");
                break;
            case 1:
                maxHealth = 4000;
                health = 4000;
                bodyImage = GameState.loadImage("boss0.png");
                break;
            case 2:
                maxHealth = 6000;
                health = 6000;
                orbFrames[0] = GameState.bulletImages[19];
                orbFrames[1] = GameState.bulletImages[19];
                orbFrames[2] = GameState.bulletImages[19];
                bodyImage = GameState.loadImage("newboss0_0.png");
                break;
            case 3:
                maxHealth = 8000;
                health = 8000;
                // Each side part gets its own pool of one sixth of the total, separate from
                // health: 1333 for this type's 8000.
                leftHealth = maxHealth / 6;
                rightHealth = maxHealth / 6;
                leftWingAlive = true;
                rightWingAlive = true;
                leftWingWidth = 256;
                leftWingHeight = 267;
                bodyFrames = new GameImage[2];
                for (int i = 0; i < bodyFrames.length; i++) {
                    // Frames 0 and 1 go to the body, 2 and 3 to the left part, and 4 and 5 to the
                    // right part. Frame 1 of each pair is the overlay that draw blinks when that
                    // piece is damaged.
                    bodyFrames[i] = GameState.loadImage("/newboss0_" + (i + 0) + ".png");
                }
                leftWingFrames = new GameImage[2];
                for (int i = 0; i < leftWingFrames.length; i++) {
                    leftWingFrames[i] = GameState.loadImage("/newboss0_" + (i + 2) + ".png");
                }
                rightWingFrames = new GameImage[2];
                for (int i = 0; i < rightWingFrames.length; i++) {
                    rightWingFrames[i] = GameState.loadImage("/newboss0_" + (i + 4) + ".png");
                }
                bodyImage = bodyFrames[0];
                // The side parts sit half a body width from the centre, measured from the loaded
                // image.
                wingOffset = bodyImage.getWidth() / 2;
                break;
            case 4:
                // Types 4 and up scale their base health by difficultyScale, for example 9000 ×
                // 1.2 = 10800 at difficulty 4. The int cast drops any fraction.
                maxHealth = (int) (9000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (9000.0f * difficultyScale[GameState.difficulty]);
                bodyImage = GameState.loadImage("/newboss5.png");
                break;
            case 5:
                maxHealth = (int) (10000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (10000.0f * difficultyScale[GameState.difficulty]);
                bodyImage = GameState.loadImage("newboss1_0.png");
                break;
            case 6:
                maxHealth = (int) (11000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (11000.0f * difficultyScale[GameState.difficulty]);
                leftHealth = maxHealth / 6;
                rightHealth = maxHealth / 6;
                leftWingAlive = true;
                rightWingAlive = true;
                leftWingWidth = 195;
                leftWingHeight = 265;
                bodyFrames = new GameImage[2];
                for (int i = 0; i < bodyFrames.length; i++) {
                    bodyFrames[i] = GameState.loadImage("/newboss1_" + (i + 0) + ".png");
                }
                leftWingFrames = new GameImage[2];
                for (int i = 0; i < leftWingFrames.length; i++) {
                    leftWingFrames[i] = GameState.loadImage("/newboss1_" + (i + 2) + ".png");
                }
                rightWingFrames = new GameImage[2];
                for (int i = 0; i < rightWingFrames.length; i++) {
                    rightWingFrames[i] = GameState.loadImage("/newboss1_" + (i + 4) + ".png");
                }
                bodyImage = bodyFrames[0];
                // Unlike types 3 and 9, this type uses a fixed offset of 197 instead of one taken
                // from the image width.
                wingOffset = 197;
                break;
            case 7:
                maxHealth = (int) (12000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (12000.0f * difficultyScale[GameState.difficulty]);
                bodyImage = GameState.loadImage("boss3.png");
                break;
            case 8:
                maxHealth = (int) (13000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (13000.0f * difficultyScale[GameState.difficulty]);
                bodyImage = GameState.loadImage("boss4.png");
                break;
            case 9:
                maxHealth = (int) (14000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (14000.0f * difficultyScale[GameState.difficulty]);
                leftHealth = maxHealth / 6;
                rightHealth = maxHealth / 6;
                leftWingAlive = true;
                rightWingAlive = true;
                leftWingWidth = 298;
                leftWingHeight = 207;
                bodyFrames = new GameImage[2];
                for (int i = 0; i < bodyFrames.length; i++) {
                    bodyFrames[i] = GameState.loadImage("/newboss2_" + (i + 0) + ".png");
                }
                leftWingFrames = new GameImage[2];
                for (int i = 0; i < leftWingFrames.length; i++) {
                    leftWingFrames[i] = GameState.loadImage("/newboss2_" + (i + 2) + ".png");
                }
                rightWingFrames = new GameImage[2];
                for (int i = 0; i < rightWingFrames.length; i++) {
                    rightWingFrames[i] = GameState.loadImage("/newboss2_" + (i + 4) + ".png");
                }
                bodyImage = bodyFrames[0];
                wingOffset = bodyImage.getWidth() / 2;
                break;
            case 10:
                maxHealth = (int) (15000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (15000.0f * difficultyScale[GameState.difficulty]);
                bodyImage = GameState.loadImage("newboss4_0.png");
                break;
            case 11:
                maxHealth = (int) (17000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (17000.0f * difficultyScale[GameState.difficulty]);
                bodyImage = GameState.loadImage("newboss3_0.png");
                break;
            case 12:
                maxHealth = (int) (19000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (19000.0f * difficultyScale[GameState.difficulty]);
                leftHealth = maxHealth / 6;
                rightHealth = maxHealth / 6;
                // Type 12 alone has a third, centre part, with the same one-sixth pool as each
                // side part: 3166 at difficulty 0, since 19000 / 6 truncates.
                centerHealth = maxHealth / 6;
                leftWingAlive = true;
                rightWingAlive = true;
                centerAlive = true;
                leftWingWidth = 174;
                leftWingHeight = 318;
                coreSpan = 509;
                centerWidth = 286;
                bodyFrames = new GameImage[2];
                for (int i = 0; i < bodyFrames.length; i++) {
                    bodyFrames[i] = GameState.loadImage("/newboss3_" + (i + 0) + ".png");
                }
                leftWingFrames = new GameImage[2];
                for (int i = 0; i < leftWingFrames.length; i++) {
                    leftWingFrames[i] = GameState.loadImage("/newboss3_" + (i + 2) + ".png");
                }
                rightWingFrames = new GameImage[2];
                for (int i = 0; i < rightWingFrames.length; i++) {
                    rightWingFrames[i] = GameState.loadImage("/newboss3_" + (i + 4) + ".png");
                }
                bodyImage = bodyFrames[0];
                wingOffset = 233;
                centerOffsetY = 288;
                break;
            case 13:
                maxHealth = (int) (21000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (21000.0f * difficultyScale[GameState.difficulty]);
                laserFrames = new GameImage[3];
                bodyImage = GameState.loadImage("boss7.png");
                break;
            case 14:
                maxHealth = (int) (23000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (23000.0f * difficultyScale[GameState.difficulty]);
                laserFrames = new GameImage[3];
                for (int i = 0; i < laserFrames.length; i++) {
                    // Unlike the other loads, these paths are prefixed with
                    // GameState.game.resourcePath.
                    laserFrames[i] = GameState.loadImage(GameState.game.resourcePath + "/boss5_laser_" + i + ".png");
                }
                bodyImage = GameState.loadImage("boss8.png");
                break;
            case 15:
                maxHealth = (int) (25000.0f * difficultyScale[GameState.difficulty]);
                health = (int) (25000.0f * difficultyScale[GameState.difficulty]);
                // Type 15 loads one body pair and one part pair into leftWingFrames. draw uses
                // that pair as the centre piece, and rightWingFrames stays null.
                bodyFrames = new GameImage[2];
                for (int i = 0; i < bodyFrames.length; i++) {
                    bodyFrames[i] = GameState.loadImage("/newboss4_" + (i + 0) + ".png");
                }
                leftWingFrames = new GameImage[2];
                for (int i = 0; i < leftWingFrames.length; i++) {
                    leftWingFrames[i] = GameState.loadImage("/newboss4_" + (i + 2) + ".png");
                }
                bodyImage = bodyFrames[0];
                break;
            default:
                break;
        }
        // Starts with only the bottom 30 pixels of the body on screen. For a body 200 pixels high,
        // posY starts at -170; with hitHeight at zero, the descent of 5 pixels per tick reaches
        // posY 10 after 36 ticks.
        posY = -bodyImage.getHeight() + 30;
        width = bodyImage.getWidth();
        height = bodyImage.getHeight();
        halfWidth = width / 2;
        halfHeight = height / 2;
        quarterWidth = width / 4;
        quarterHeight = height / 4;
        // The shake arrays always have exactly one element. They start at zero, and only command
        // 99 changes them.
        shakeOffset = new byte[1];
        shakeAmount = new byte[1];
        shakeOffset[0] = 0;
        shakeAmount[0] = 0;
        // path[1] holds the movement route: {x, y, speed} targets, {-999, ticks} pauses
        switch (type) {
            case 0:
            case 5:
                // Types 0 and 5 share one route and script. path[0] is left empty; update moves
                // these types onto path[1] as soon as the descent ends.
                path = new short[][][]{new short[0][],
                        {{176, 57, 4}, {-999, 20}, {176, 165, 1}, {-999, 40}, {124, 75, 5}, {-999, 30}, {228, 137, 4},
                        {-999, 30}, {124, 165, 8}, {230, 82, 8}, {-999, 60}, {176, 105, 2}, {-999, 60}}};
                // Eight firing points. The first, {1, 8, 0, -1}, fires from 1 pixel right of posX
                // and 8 below posY, with side value 0.
                attackOffsets = new int[][]{{1, 8, 0, -1}, {-34, 19, -1, -1}, {-28, 22, -1, -1}, {28, 22, 1, -1}, {34, 19, 1, -1},
                        {-49, -9, -1, -1}, {49, -9, 1, -1}, {-63, -27, -1, -1}};
                // Example: {8, 0} runs command 8 from firing point 0 for 33 ticks, then {-10}
                // idles for 11 calls (ticks 0 to 10) before {12, 0} starts. The script loops once
                // it reaches the end.
                attackSequence = new int[][]{{8, 0}, {-10}, {12, 0}, {-20}, {3, 0}, {-20}, {20, 0}, {-30}, {1, 3, 5}, {1, 4, 6},
                        {-30}, {9, 5, 6}, {-50}, {99, 7}, {-20}, {10, 5, 6}, {-30}, {14, 0}, {-20}, {19, 0}, {-50}};
                break;
            case 1:
                // The route opens with a 30-tick pause, then climbs to y -77 at speed 10 before
                // dropping to y 145. The run of speed-10 legs near the end zigzags across the
                // screen.
                path = new short[][][]{new short[0][],
                        {{-999, 30}, {176, -77, 10}, {176, 145, 8}, {-999, 30}, {272, 150, 5}, {-999, 20}, {66, 117, 4},
                        {-999, 20}, {80, 160, 2}, {-999, 30}, {244, 127, 3}, {-999, 10}, {178, 155, 2}, {-999, 30},
                        {260, 145, 10}, {88, 107, 10}, {272, 160, 10}, {80, 122, 10}, {174, 162, 2}, {-999, 50}}};
                attackOffsets = new int[][]{{0, -22, 0, -1}, {-5, -25, -1, -1}, {6, -25, 1, -1}, {-32, -1, -1, -1}, {33, -1, 1, -1},
                        {0, 4, -1, -1}};
                attackSequence = new int[][]{{-30}, {2, 3, 4}, {-20}, {23, 0}, {13, 0}, {-20}, {21, 0}, {-10}, {16, 0}, {-20},
                        {14, 1}, {-10}, {14, 3}, {-10}, {14, 4}, {-30}, {9, 0}, {-10}, {15, 0}, {4, 1, 2, 3, 4}, {-20},
                        {22, 0}, {-30}, {2, 3, 4}, {-10}, {17, 0}, {-30}, {1, 3, 4}, {-30}, {10, 3, 4}, {23, 0}, {7, 5},
                        {-30}, {24, 0}, {3, 5}, {9, 5}, {-50}, {11, 5}, {-50}, {8, 0}, {-30}};
                break;
            case 2:
                // Type 2 is the only type given a non-empty path[0]: two points 30 pixels apart
                // vertically.
                path = new short[][][]{{{174, 125, 1}, {174, 155, 1}},
                        {{-999, 20}, {172, 17, 8}, {178, 110, 8}, {172, 132, 2}, {-999, 40}, {254, 167, 2}, {-999, 30},
                        {254, 100, 4}, {-999, 30}, {96, 115, 3}, {-999, 30}, {176, 122, 2}, {-999, 50}}};
                attackOffsets = new int[][]{{1, 14, 0, -1}, {-17, -9, -1, -1}, {19, -9, 1, -1}, {-45, 23, -1, -1}, {45, 23, 1, -1}};
                attackSequence = new int[][]{{-20}, {0, 0}, {-20}, {1, 1, 2}, {-20}, {15, 1}, {-30}, {7, 0}, {-30}, {27, 0}, {-50},
                        {2, 3, 4}, {-20}, {2, 1, 2}, {-10}, {2, 0}, {-15}, {5, 1, 2}, {1, 3, 4}, {-30}, {19, 0}, {-10},
                        {1, 3, 4}, {-50}};
                swayPoints = new short[][]{{-35, 35}, {-15, 40}, {16, 40}, {36, 35}};
                break;
            case 3:
                // Types 3, 4, 6, 9 and 15 share this back-and-forth route around x 240, out to 200
                // and 280 with 40-tick holds, each at its own fixed height. Type 12 narrows the
                // swing to 220 and 260.
                path = new short[][][]{new short[0][],
                        {{240, 80, 4}, {-999, 40}, {200, 80, 2}, {-999, 40}, {240, 80, 2}, {-999, 40}, {280, 80, 2},
                        {-999, 40}, {240, 80, 2}, {-999, 40}, {200, 80, 2}, {-999, 40}, {280, 80, 2}, {-999, 40},
                        {240, 80, 2}}};
                attackOffsets = new int[][]{{1, 100, 0, -1}, {0, -100, 1, -1}, {-165, 50, 1, -1}, {165, 50, 1, -1}};
                attackSequence = new int[][]{{-50}, {7, 0}, {-15}, {15, 0}, {-20}, {13, 0}, {-40}, {11, 0}, {-20}, {9, 2, 3}, {-20},
                        {20, 1}};
                break;
            case 4:
                path = new short[][][]{new short[0][],
                        {{240, 20, 4}, {-999, 40}, {200, 20, 2}, {-999, 40}, {240, 20, 2}, {-999, 40}, {280, 20, 2},
                        {-999, 40}, {240, 20, 2}, {-999, 40}, {200, 20, 2}, {-999, 40}, {280, 20, 2}, {-999, 40},
                        {240, 20, 2}}};
                attackOffsets = new int[][]{{0, 100, 0, -1}, {-10, 195, 0, -1}, {10, 195, 0, -1}, {-30, 210, 0, -1},
                        {30, 210, 0, -1}, {-88, 0, 1, -1}, {88, 0, 1, -1}, {-186, 95, 1, -1}, {186, 95, 1, -1}};
                // Type 4's script has no trailing wait, so {4, 1, 2, 3, 4} is followed directly by
                // the {-40} at the start of the next loop.
                attackSequence = new int[][]{{-40}, {19, 0}, {-15}, {2, 7, 8}, {-20}, {23, 4, 5}, {-15}, {4, 1, 2, 3, 4}};
                break;
            case 6:
                path = new short[][][]{new short[0][],
                        {{240, 0, 4}, {-999, 40}, {200, 0, 2}, {-999, 40}, {240, 0, 2}, {-999, 40}, {280, 0, 2},
                        {-999, 40}, {240, 0, 2}, {-999, 40}, {200, 0, 2}, {-999, 40}, {280, 0, 2}, {-999, 40},
                        {240, 0, 2}}};
                attackOffsets = new int[][]{{0, 50, 0, -1}, {0, 250, 0, -1}, {-166, 100, 1, -1}, {166, 100, 1, -1},
                        {-166, 275, 1, -1}, {166, 275, 1, -1}};
                attackSequence = new int[][]{{-40}, {5, 1}, {-20}, {31, 1}, {-20}, {7, 4, 5}, {-20}, {17, 0}, {-40}, {11, 2, 3}};
                break;
            case 7:
            case 8:
                path = new short[][][]{new short[0][],
                        {{-999, 40}, {174, 45, 7}, {174, 140, 4}, {-999, 20}, {278, 65, 4}, {-999, 40}, {72, 162, 4},
                        {-999, 40}, {278, 125, 4}, {-999, 30}, {78, 72, 2}, {-999, 10}, {178, 142, 3}, {-999, 50},
                        {278, 162, 12}, {280, 67, 12}, {76, 165, 12}, {66, 75, 12}, {174, 152, 3}, {-999, 60}}};
                attackOffsets = new int[][]{{2, 10, 0, -1}, {-3, 7, -1, -1}, {8, 7, 1, -1}, {-30, 19, -1, -1}};
                attackSequence = new int[][]{{-20}, {21, 0}, {-20}, {0, 0}, {1, 0}, {-10}, {4, 0}, {-40}, {9, 2}, {-20}, {5, 1, 2},
                        {-20}, {8, 0}, {-20}, {14, 3}, {-30}, {14, 0}, {-20}, {17, 0}, {-40}, {16, 0}, {-30}, {18, 0},
                        {-50}};
                break;
            case 9:
                path = new short[][][]{new short[0][],
                        {{240, 40, 4}, {-999, 40}, {200, 40, 2}, {-999, 40}, {240, 40, 2}, {-999, 40}, {280, 40, 2},
                        {-999, 40}, {240, 40, 2}, {-999, 40}, {200, 40, 2}, {-999, 40}, {280, 40, 2}, {-999, 40},
                        {240, 40, 2}}};
                attackOffsets = new int[][]{{0, 0, 0, -1}, {0, 128, 0, -1}, {-112, -100, 1, -1}, {112, -100, 1, -1},
                        {-208, -183, 1, -1}, {208, -183, 1, -1}};
                attackSequence = new int[][]{{-40}, {6, 1}, {-20}, {12, 1}, {-20}, {11, 0}, {-20}, {15, 0}, {20, 2, 3}};
                break;
            case 10:
            case 11:
                path = new short[][][]{new short[0][],
                        {{-999, 30}, {176, -77, 10}, {176, 105, 8}, {-999, 30}, {272, 160, 5}, {-999, 20}, {66, 137, 4},
                        {-999, 20}, {80, 120, 2}, {-999, 30}, {244, 107, 3}, {-999, 10}, {178, 125, 2}, {-999, 30},
                        {260, 145, 10}, {88, 157, 10}, {272, 137, 10}, {80, 142, 10}, {174, 102, 2}, {-999, 50}}};
                attackOffsets = new int[][]{{0, -22, 0, -1}, {-5, -25, -1, -1}, {6, -25, 1, -1}, {-32, -1, -1, -1}, {33, -1, 1, -1},
                        {0, 4, -1, -1}};
                attackSequence = new int[][]{{-30}, {7, 3, 4}, {-10}, {25, 0}, {-30}, {26, 0}, {-40}, {22, 0}, {13, 0}, {-5},
                        {25, 0}, {14, 0}, {-10}, {14, 1}, {-10}, {14, 3}, {-10}, {14, 4}, {-30}, {19, 0}, {-10}, {8, 0},
                        {-10}, {25, 0}, {4, 1, 2, 3, 4}, {-20}, {2, 3, 4}, {-10}, {16, 0}, {-30}, {1, 3, 4}, {-30},
                        {10, 3, 4}, {7, 5}, {-30}, {3, 5}, {9, 2, 2}, {-50}, {11, 5}, {-50}, {8, 0}, {-30}};
                break;
            case 12:
                path = new short[][][]{new short[0][],
                        {{240, -40, 4}, {-999, 40}, {220, -40, 2}, {-999, 40}, {240, -40, 2}, {-999, 40}, {260, -40, 2},
                        {-999, 40}, {240, -40, 2}, {-999, 40}, {220, -40, 2}, {-999, 40}, {260, -40, 2}, {-999, 40},
                        {240, -40, 2}}};
                attackOffsets = new int[][]{{0, 100, 0, -1}, {0, 450, 0, -1}, {-232, 192, 1, -1}, {232, 192, 1, -1},
                        {-138, 15, 1, -1}, {138, 15, 1, -1}};
                // Commands 31 and 11 here fire from points 2 to 5. resetPattern swaps this list
                // for shorter ones as parts are lost.
                attackSequence = new int[][]{{-40}, {15, 1}, {-20}, {19, 0}, {-20}, {31, 2, 3}, {-20}, {11, 4, 5}, {-20}, {9, 2, 3}};
                break;
            case 13:
                path = new short[][][]{new short[0][],
                        {{-999, 30}, {176, -77, 10}, {176, 125, 8}, {-999, 30}, {272, 160, 5}, {-999, 20}, {66, 137, 4},
                        {-999, 20}, {80, 120, 2}, {-999, 30}, {244, 127, 3}, {-999, 10}, {178, 105, 2}, {-999, 30},
                        {260, 155, 10}, {88, 106, 10}, {272, 127, 10}, {80, 122, 10}, {174, 140, 2}, {-999, 50}}};
                attackOffsets = new int[][]{{0, -22, 0, -1}, {-5, -25, -1, -1}, {6, -25, 1, -1}, {-32, -1, -1, -1}, {33, -1, 1, -1},
                        {0, 4, -1, -1}};
                attackSequence = new int[][]{{-30}, {7, 3, 4}, {-30}, {24, 0}, {13, 0}, {-5}, {14, 0}, {-10}, {14, 1}, {-10},
                        {14, 3}, {-10}, {14, 4}, {-40}, {9, 0}, {-10}, {8, 0}, {4, 1, 2, 3, 4}, {-20}, {2, 3, 4}, {-10},
                        {2, 0}, {-30}, {1, 3, 4}, {-30}, {10, 3, 4}, {7, 5}, {-30}, {3, 5}, {9, 5}, {-50}, {11, 5},
                        {-50}, {9, 0}, {-30}, {2, 3, 4}, {-20}, {23, 0}, {10, 0}, {-5}, {19, 0}, {-20}, {18, 0}, {-20},
                        {16, 0}, {-20}, {14, 1}, {-10}, {14, 3}, {-30}, {14, 4}, {-30}, {9, 0}, {-10}, {18, 0}, {-10},
                        {15, 0}, {4, 1, 2, 3, 4}, {-20}, {22, 0}, {-30}, {2, 3, 4}, {-10}, {17, 0}, {-30}, {1, 3, 4},
                        {-30}, {10, 3, 4}, {23, 0}, {7, 5}, {-30}, {24, 0}, {3, 5}, {9, 5}, {-50}, {11, 5}, {-50},
                        {8, 0}, {-30}};
                break;
            case 14:
                path = new short[][][]{new short[0][],
                        {{-999, 30}, {176, -77, 10}, {176, 105, 8}, {-999, 30}, {272, 160, 5}, {-999, 20}, {66, 137, 4},
                        {-999, 20}, {80, 120, 2}, {-999, 30}, {244, 147, 3}, {-999, 10}, {178, 135, 2}, {-999, 30},
                        {260, 145, 10}, {88, 107, 10}, {272, 135, 10}, {80, 122, 10}, {174, 102, 2}, {-999, 50}}};
                attackOffsets = new int[][]{{0, -22, 0, -1}, {-5, -25, -1, -1}, {6, -25, 1, -1}, {-32, -1, -1, -1}, {33, -1, 1, -1},
                        {0, 4, -1, -1}};
                attackSequence = new int[][]{{-30}, {2, 3, 4}, {-20}, {23, 0}, {13, 0}, {-5}, {19, 0}, {-40}, {29, 0}, {-40},
                        {14, 1}, {-10}, {14, 3}, {-10}, {14, 4}, {-30}, {9, 0}, {-10}, {17, 0}, {-10}, {8, 0},
                        {4, 1, 2, 3, 4}, {-20}, {22, 0}, {-30}, {2, 3, 4}, {-10}, {17, 0}, {-30}, {1, 3, 4}, {-30},
                        {10, 3, 4}, {23, 0}, {7, 5}, {-30}, {3, 5}, {9, 5}, {-50}, {11, 5}, {-50}, {8, 0}, {-30}};
                break;
            case 15:
                path = new short[][][]{new short[0][],
                        {{240, 0, 4}, {-999, 40}, {200, 0, 2}, {-999, 40}, {240, 0, 2}, {-999, 40}, {280, 0, 2},
                        {-999, 40}, {240, 0, 2}, {-999, 40}, {200, 0, 2}, {-999, 40}, {280, 0, 2}, {-999, 40},
                        {240, 0, 2}}};
                attackOffsets = new int[][]{{0, 80, 0, -1}, {0, 260, 0, -1}, {-80, 57, 1, -1}, {80, 57, 1, -1}, {-220, 156, 1, -1},
                        {220, 156, 1, -1}, {150, 300, 0, -1}};
                // Point 6, {150, 300}, feeds command 32, which mirrors the x offset about posX so
                // that it fires from both sides.
                attackSequence = new int[][]{{-40}, {9, 1}, {-20}, {32, 6}, {-20}, {22, 0}, {-20}, {31, 0}, {-20}, {11, 4, 5},
                        {-10}, {20, 2, 3}};
                break;
            default:
                break;
        }
    }

    /**
     * Spawns one shot unless GameState.bulletsFrozen is set, stores it in GameState.lastBullet and
     * adds it to the sprite list. kind picks the Bullet constructor and the scaling. Kinds 1001 to
     * 1004 divide both components by 5 (integer division truncating toward zero) and pass a
     * heading in degrees. Kind 1005 scales both by 0.45. Any other kind, which is 999 in every
     * call here, uses vx / 5 and vy × 0.25.
     */
    private void fireBullet(int x, int y, int vx, int vy, int kind) {
        if (!GameState.bulletsFrozen) {
            if (kind == 1001) {
                // The heading is atan(-vx / vy) in degrees, truncated, plus 180. For vx -21 and vy
                // 30, atan(0.7) is about 34.99°, so the heading is 34 + 180 = 214. This kind alone
                // among the 1000s is placed 100 pixels below y.
                Bullet bullet = new Bullet((byte) 18, GameState.bulletImages[bulletImageIndex], vx / 5, vy / 5,
                        (int) (Math.atan((float) -vx / vy) * 180.0 / Math.PI) + 180);
                GameState.lastBullet = bullet;
                bullet.posX = x;
                bullet.posY = y + 100;
                GameState.addSprite(GameState.lastBullet);
            } else if (kind == 1002) {
                // 180 is added only when vy is zero or positive. When vy is 0, -vx / vy is a float
                // infinity and atan gives ±90°; when vx and vy are both 0, the result is NaN,
                // which the int cast turns into 0.
                if (vy >= 0) {
                    Bullet bullet = new Bullet((byte) 18, GameState.bulletImages[bulletImageIndex], vx / 5, vy / 5,
                            (int) (Math.atan((float) -vx / vy) * 180.0 / Math.PI) + 180);
                    GameState.lastBullet = bullet;
                    bullet.posX = x;
                    bullet.posY = y;
                    GameState.addSprite(GameState.lastBullet);
                } else {
                    Bullet bullet = new Bullet((byte) 18, GameState.bulletImages[bulletImageIndex], vx / 5, vy / 5,
                            (int) (Math.atan((float) -vx / vy) * 180.0 / Math.PI));
                    GameState.lastBullet = bullet;
                    bullet.posX = x;
                    bullet.posY = y;
                    GameState.addSprite(GameState.lastBullet);
                }
            } else if (kind == 1003) {
                if (vy >= 0) {
                    // Uses the same heading rule as 1002, but builds the bullet from the orbFrames
                    // set instead of a bulletImages entry.
                    Bullet bullet = new Bullet(orbFrames, vx / 5, vy / 5,
                            (int) (Math.atan((float) -vx / vy) * 180.0 / Math.PI) + 180);
                    GameState.lastBullet = bullet;
                    bullet.posX = x;
                    bullet.posY = y;
                    GameState.addSprite(GameState.lastBullet);
                } else {
                    Bullet bullet = new Bullet(orbFrames, vx / 5, vy / 5, (int) (Math.atan((float) -vx / vy) * 180.0 / Math.PI));
                    GameState.lastBullet = bullet;
                    bullet.posX = x;
                    bullet.posY = y;
                    GameState.addSprite(GameState.lastBullet);
                }
            } else if (kind == 1004) {
                if (vy >= 0) {
                    // Same as 1002 but with Bullet type 19; command 28's six-way bursts use it.
                    Bullet bullet = new Bullet((byte) 19, GameState.bulletImages[bulletImageIndex], vx / 5, vy / 5,
                            (int) (Math.atan((float) -vx / vy) * 180.0 / Math.PI) + 180);
                    GameState.lastBullet = bullet;
                    bullet.posX = x;
                    bullet.posY = y;
                    GameState.addSprite(GameState.lastBullet);
                } else {
                    Bullet bullet = new Bullet((byte) 19, GameState.bulletImages[bulletImageIndex], vx / 5, vy / 5,
                            (int) (Math.atan((float) -vx / vy) * 180.0 / Math.PI));
                    GameState.lastBullet = bullet;
                    bullet.posX = x;
                    bullet.posY = y;
                    GameState.addSprite(GameState.lastBullet);
                }
            } else if (kind == 1005) {
                // No heading is computed. The shot keeps its velocity scaled by 0.45, so command
                // 30's aimed {40, 20} becomes {18, 9}.
                Bullet bullet = new Bullet((byte) 20, GameState.bulletImages[bulletImageIndex], (float) (vx * 0.45), (float) (vy * 0.45), 0);
                GameState.lastBullet = bullet;
                bullet.posX = x;
                bullet.posY = y;
                GameState.addSprite(GameState.lastBullet);
            } else {
                // Every 999 shot lands here and starts 100 pixels below y. vx -16 becomes -3
                // through truncating division while vy 30 becomes 7.5, and any vx from -4 to 4
                // becomes 0.
                Bullet bullet = new Bullet((byte) 2, (byte) 2, GameState.bulletImages[bulletImageIndex], 2, vx / 5, (float) (vy * 0.25));
                GameState.lastBullet = bullet;
                bullet.posX = x;
                bullet.posY = y + 100;
                GameState.addSprite(GameState.lastBullet);
            }
        }
    }

    // Runs one tick of an attack command; a negative command is a wait of that many ticks.
    // Returns true once the command has finished.
    private boolean runPattern(int[] attackData, int frameCount) {
        // The byte cast keeps the command number as written, since every value the scripts use,
        // from -50 to 99, fits in a byte.
        byte cmdType = (byte)attackData[0];
        // A command of 0 or more fires from each listed point. A negative value skips straight to
        // the wait test at the end.
        if (cmdType >= 0) {
		// Points are handled in list order, and completion is reported only while handling the
		// last one, so every point has already fired its shots for the tick before true is
		// returned. A command with no listed points always returns false.
		for (int ii = 1; ii < attackData.length; ++ii) {
			byte dataIndex = (byte)attackData[ii];
			// A point index at or past the end of attackOffsets is skipped. If that index is the
			// last one listed, the command can never report completion.
			if (dataIndex < attackOffsets.length) {
				// Stores 1 in the point's fourth slot on every tick it is processed, whatever the
				// command.
				attackOffsets[(int)dataIndex][3] = 1;
                switch (cmdType) {
                    case 0:
                        // Two staggered fans. Tick 0 fires five shots with vx -16 to 16 in steps
                        // of 8, and tick 10 fires four shots into the gaps; the command ends at
                        // tick 10. The outer shots start a few pixels higher, forming a shallow
                        // arc.
                        bulletImageIndex = 0;
                        if (frameCount == 0) {
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-5+attackOffsets[(int)dataIndex][1], -16, 30, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-3+attackOffsets[(int)dataIndex][1], -8, 30, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-1+attackOffsets[(int)dataIndex][1], 0, 30, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-3+attackOffsets[(int)dataIndex][1], 8, 30, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-5+attackOffsets[(int)dataIndex][1], 16, 30, 999);
                        }else if(frameCount == 10){
                        	fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-4+attackOffsets[(int)dataIndex][1], -12, 30, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-2+attackOffsets[(int)dataIndex][1], -4, 30, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-2+attackOffsets[(int)dataIndex][1], 4, 30, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-4+attackOffsets[(int)dataIndex][1], 12, 30, 999);
                            if(ii == attackData.length-1){
                            	  return true;
                            }
                        }
                        break;
                    case 1:
                        // Tick 0 fires three shots and tick 15 fires a wider three, ending the
                        // command. The centre shot is faster than the outer ones: 18 and 23
                        // against 15 and 20.
                        bulletImageIndex = 2;
                        if (frameCount == 0) {
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -8, 15, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 0, 18, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 8, 15, 999);
                        }else if(frameCount == 15){
                        	fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -20, 20, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 0, 23, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 20, 20, 999);
                            if(ii == attackData.length-1){
                            	  return true;
                            }
                        }
                        break;
                    case 2:
                        // Sweeps over ticks 0 to 5. With a negative side value, vx falls 40, 33, …
                        // 5 while vy grows from 30 to 45. A positive side mirrors that, and side 0
                        // fires a pair that opens outward from ±7 to ±42. The command ends at tick
                        // 5.
                        bulletImageIndex = 5;
                        if (frameCount >= 0 && frameCount <= 5) {
                			int step = (frameCount + 0);
                			 if (attackOffsets[(int)dataIndex][2] < 0) {
                				  fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40 - step * 7, step * 3 + 30, 999);
                             }else if (attackOffsets[(int)dataIndex][2] > 0) {
                            	  fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step * 7 - 40, step * 3 + 30, 999);
                             } else{
                            	  fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step * 7 + 7, step * 3 + 30, 999);
                            	  fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step * -7 - 7, step * 3 + 30, 999);
                            }
                			if(frameCount==5){
        						if( ii == attackData.length-1){
        							 return true;
        						}
                			}
                        }
                        break;
                    case 3:
                        // Every 5 ticks fires one shot from the tables scaled by 5, with step =
                        // (tick / 5) mod 33. A negative side walks the tables forward, a positive
                        // side walks them backward from index 32, and side 0 walks backward
                        // starting 10 entries on, since (tick + 50) / 5 = tick / 5 + 10. The test
                        // below ends the command at tick 165, after 34 shots.
                        bulletImageIndex = 4;
                        if (frameCount % 5 == 0) {
                        	int step = (frameCount / 5) % cosTable.length;
                            if( attackOffsets[(int)dataIndex][2] < 0){
                                fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], cosTable[step] * 5, sinTable[step] * 5, 999);
	                        }else if(attackOffsets[(int)dataIndex][2]>0){
	                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], cosTable[cosTable.length - 1 - step] * 5, sinTable[sinTable.length - 1 - step] * 5, 999);
	                        }else{
	                        	 step = ((frameCount + 50) / 5) % cosTable.length;
	                        	 fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], cosTable[cosTable.length - 1 - step] * 5, sinTable[sinTable.length - 1 - step] * 5, 999);
	                        }
                            if( frameCount/5 >= cosTable.length ){
                           	 if( ii == attackData.length-1){
                           		 return true;
                           	 }
                            }
                        }
                        break;
                    case 4:
                        // Fires one straight-down shot every 10 ticks, its x nudged by
                        // GfxUtil.nextRandom() % 3, which Java's remainder keeps between -2 and 2.
                        // The sixth shot, at tick 50, ends the command.
                        bulletImageIndex = 5;
                        if (frameCount % 10 == 0) {
                            fireBullet((posX + attackOffsets[(int)dataIndex][0])+ GfxUtil.nextRandom() % 3, posY+attackOffsets[(int)dataIndex][1], 0, 30, 999);
                            if(frameCount==50){
                            	if( ii == attackData.length-1){
                            		 return true;
                            	}
                            }
                        }
                        break;
                    case 5:
                        // Tick 0 fires three shots, one centred and one 10 pixels out to each
                        // side. Tick 10 fires two more 5 pixels out and ends the command.
                        bulletImageIndex = 6;
                        if (frameCount == 0) {
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 0, 30, 999);
	                        fireBullet(posX-10+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -10, 30, 999);
	                        fireBullet(posX+10+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 10, 30, 999);
	                    }else if(frameCount == 10){
	                    	fireBullet(posX-5+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -10, 30, 999);
                            fireBullet(posX+5+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 10, 30, 999);
                            if(ii == attackData.length-1){
                           	  return true;
                           }
	                    }
                        break;
                    case 6:
                        // Each tick from 0 to 16 fires a mirrored pair from table index tick + 16,
                        // so indexes 16 to 32 are each used once (17 pairs), doubled in size. The
                        // command ends at tick 16.
                        bulletImageIndex = 7;
                        if (frameCount >= 0 && frameCount <= 16) {
                        	fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], cosTable[frameCount + 16] * 2, sinTable[frameCount + 16] * 2, 999);
                            fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -cosTable[frameCount + 16] * 2, sinTable[frameCount + 16] * 2, 999);
                            if(frameCount==16){
                            	if( ii == attackData.length-1){
                            		 return true;
                            	}
                            }
                        }
                        break;
                    case 7:
                        // Every 6 ticks up to 30 fires six shots from table indexes 18, 20, … 28.
                        // That makes six volleys, the last of which, at tick 30, ends the command.
                        bulletImageIndex = 0;
                        if (frameCount % 6 == 0 && frameCount <= 30) {
                        	for (int step = 2; step <= 12; step += 2) {
                                fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], cosTable[step + 16] * 2, sinTable[step + 16] * 2, 999);
                            }
                        	if(frameCount==30){
                        		if( ii == attackData.length-1){
                        			 return true;
                        		}
                        	}
                        }
                        break;
                    case 8:
                        // Fires one mirrored pair per tick for ticks 0 to 32, walking every entry
                        // of both tables in order and scaling by 4. The command ends on the last
                        // index, at tick 32.
                        bulletImageIndex = 2;
                        if (frameCount >= 0 && frameCount < cosTable.length) {
                                fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], cosTable[frameCount] * 4, sinTable[frameCount] * 4,  999);
                                fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -cosTable[frameCount] * 4, sinTable[frameCount] * 4,  999);
                    			if(frameCount==cosTable.length-1){
    		                          	if( ii == attackData.length-1){
    		                          		 return true;
    		                          	}
    		                    }
                        }
                        break;
                    case 9:
                        // For ticks 0 to 39 fires a three-shot fan whose position follows tick mod
                        // 9. Values 0, 4 and 8 are centred, 1 and 3 lean left, 2 is furthest left,
                        // 5 and 7 lean right, and 6 is furthest right, so the fan swings left,
                        // back, right and back every 9 ticks. The command ends at tick 39.
                        bulletImageIndex = 2;
                        if (frameCount >= 0 && frameCount < 40) {
                        	   switch(frameCount%9){
                        	   case 0:
                        	   case 4:
                        	   case 8:
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -20, 45, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 0, 50, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 20, 45, 999);
                        		   break;
                        	   case 1:
                        	   case 3:
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -40, 40, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -20, 45, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 0, 50, 999);
                        		   break;
                        	   case 2:
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -60, 35, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -40, 40, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -20, 45, 999);
                        		   break;
                        	   case 5:
                        	   case 7:
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40, 40, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 20, 45, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 0, 50, 999);
                        		   break;
                        	   case 6:
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 60, 35, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40, 40, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 20, 45, 999);
                        		   break;
                        	   }
                			   if(frameCount==39){
                				    if( ii == attackData.length-1){
                				    	return true;
                				    }
                			   }
                        }
                        break;
                    case 10:
                        // At ticks 0, 20, 40 and 60 fires nine shots from table indexes 16, 18, …
                        // 32 with vx negated, scaled by 3. The fourth volley, at tick 60, ends the
                        // command.
                        bulletImageIndex = 5;
                        if (frameCount % 20 == 0 && frameCount <= 60) {
                        	for(int i=0;i<9;i++){
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -cosTable[i * 2 + 16] * 3, sinTable[i * 2 + 16] * 3, 999);
                        	}
                        	 if(frameCount==60){
	                          		if ( ii == attackData.length-1){
	                          			return true;
	                          		}
	                        }
                        }
                        break;
                    case 11:
                        // Fires eight-way bursts in four 6-tick windows (0–5, 10–15, 20–25 and
                        // 30–35), turning the eight directions a little further each tick. The
                        // second and fourth windows turn the opposite way to the first and third.
                        // The fourth window tests patternTick, which update passes in as
                        // frameCount, so it also covers ticks 30 to 35, and the command ends at
                        // tick 35.
                        bulletImageIndex = 4;
                        if (frameCount >= 0 && frameCount < 6) {
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], frameCount*7, -40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -frameCount*7, 40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40, frameCount*7, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -40, -frameCount*7, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], frameCount*5+40, frameCount*5-40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40-frameCount*5, frameCount*5+40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], frameCount*5-40, -40-frameCount*5, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -40-frameCount*5, 40-frameCount*5, 999);
                        }else if(frameCount >= 10 && frameCount < 16){
                        		int step = frameCount-10;
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -step*7, -40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step*7, 40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -40, step*7, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40, -step*7, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -40-step*5, step*5-40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step*5-40, step*5+40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40-step*5, -40-step*5, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step*5+40, 40-step*5, 999);
                        }else if(frameCount >= 20 && frameCount < 26){
                        		int step = frameCount-20;
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step*7, -40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -step*7, 40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40, step*7, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -40, -step*7, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step*5+40, step*5-40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40-step*5, step*5+40, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step*5-40, -40-step*5, 999);
                        		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -40-step*5, 40-step*5, 999);
                        }else if(frameCount >= 30 && patternTick < 36){
                        	int step = frameCount-30;
	                        fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -step*7, -40, 999);
	                        fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step*7, 40, 999);
	                        fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -40, step*7, 999);
	                        fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40, -step*7, 999);
	                        fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -40-step*5, step*5-40, 999);
	                        fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step*5-40, step*5+40, 999);
	                        fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 40-step*5, -40-step*5, 999);
	                        fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], step*5+40, 40-step*5, 999);
                        	if(frameCount==35){
                        		if( ii == attackData.length-1){
                        			return true;
                        		}
                        	}
                        }
                        break;
                    case 12:
                        // Ticks 0 to 7 fire one shot each from table indexes 16, 18, … 30 with vx
                        // negated. Ticks 10 to 17 repeat that with vx unchanged, mirroring the
                        // sweep, and the command ends at tick 17.
                        bulletImageIndex = 5;
                    	if(frameCount >= 0 && frameCount <= 7){
                    		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -cosTable[frameCount * 2 + 16] * 3, sinTable[frameCount * 2 + 16] * 3, 999);
                    	}else if(frameCount >= 10 && frameCount <= 17){
                    		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], cosTable[(frameCount-10) * 2 + 16] * 3, sinTable[(frameCount-10) * 2 + 16] * 3, 999);
                    		if(frameCount == 17){
                    			if( ii == attackData.length-1){
                    				return true;
                    			}
                    		}
                    	}
                        break;
                    case 13:
                        // On even ticks from 0 to 28 fires three shots at random table indexes
                        // from 16 to 31: Math.abs of nextRandom() % 16 gives 0 to 15 before 16 is
                        // added. The command ends at tick 29, an odd tick that fires nothing,
                        // after 45 shots.
                        bulletImageIndex = 6;
                    	if(frameCount >= 0 && frameCount < 30){
                    		if(frameCount % 2 == 0){
                    			byte step = (byte) (Math.abs(GfxUtil.nextRandom() % 16) + 16);
                                fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], cosTable[step] * 3, sinTable[step] * 3, 999);
                                step = (byte) (Math.abs(GfxUtil.nextRandom() % 16) + 16);
                                fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], cosTable[step] * 3, sinTable[step] * 3, 999);
                                step = (byte) (Math.abs(GfxUtil.nextRandom() % 16) + 16);
                                fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], cosTable[step] * 3, sinTable[step] * 3, 999);
                            }
                    		if(frameCount==29){
                                if( ii == attackData.length-1){
                             	   return true;
                                }
                            }
                    	}
                        break;
                    case 14:
                        // Tick 0 aims one shot at the player with computeVelocity at speed 10,
                        // measured from posX/posY rather than from the firing point. Ticks 10 to
                        // 40 then fire fixed diagonals, two of them with vy -30, and the command
                        // ends at tick 40.
                        bulletImageIndex = 7;
                    	if(frameCount == 0){
                    		// Overwrites aimVelocity, the same array doMove uses for movement.
                    		// With the player 60 pixels right and 30 below, the result is {40,
                    		// 20}, which fireBullet turns into vx 8 and vy 5.
                    		aimVelocity = computeVelocity(posX, posY, GameState.player.posX, GameState.player.posY, 10);
                    		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], aimVelocity[0], aimVelocity[1], 999);
                    	}else if(frameCount == 10){
                    		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -8, 30, 999);
                    	}else if(frameCount == 20){
                    		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 8, -30, 999);
                    	}else if(frameCount == 30){
                    		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], 8, 30, 999);
                    	}else if(frameCount == 40){
                    		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], -8, -30, 999);
                    		if(ii == attackData.length-1){
                    			return true;
                    		}
                    	}
                        break;
                    case 15:
                        // At tick 10 fires seven kind-1001 shots with vx from -21 to 21 at vy 30,
                        // the outer ones starting higher, and ends the command.
                        bulletImageIndex = 18;
                    	if(frameCount == 10){
                    		 fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1], -21, 30, 1001);
                             fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-5+attackOffsets[(int)dataIndex][1], -14, 30, 1001);
                             fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-3+attackOffsets[(int)dataIndex][1], -8, 30, 1001);
                             fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-1+attackOffsets[(int)dataIndex][1], 0, 30, 1001);
                             fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-4+attackOffsets[(int)dataIndex][1], 8, 30, 1001);
                             fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-5+attackOffsets[(int)dataIndex][1], 14, 30, 1001);
                             fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1], 21, 30, 1001);
                             if(ii == attackData.length-1){
                            	 return true;
                             }
                    	}
                        break;
                    case 16:
                        // Fires one kind-1002 shot every tick from 0 to 48, its direction turning
                        // 15° per tick as (60·sin(-15t°), 60·cos(15t°)), so the 49 shots cover two
                        // full turns. Ticks 49 to 96 are quiet, ticks 97 to 144 fire a second
                        // spiral 50 pixels to the left, and the command ends at tick 145.
                        bulletImageIndex = 18;
                    	if (frameCount <= 48){
                    		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(60.0*Math.sin(-frameCount*15*Math.PI/180)), (int)(60.0*Math.cos(frameCount*15*Math.PI/180)), 1002);
                    	}else if(frameCount > 96 &&frameCount <= 144){
                    		 fireBullet(posX+attackOffsets[(int)dataIndex][0]-50, posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(60.0*Math.sin(-frameCount*15*Math.PI/180)), (int)(60.0*Math.cos(frameCount*15*Math.PI/180)), 1002);
                    	}else if(frameCount > 144){
                    		if(ii == attackData.length-1){
                           	 	return true;
                            }
                    	}
                        break;
                    case 17:
                    // Every 6 ticks from 0 to 30 fires a ring of 24 shots 15° apart at radius 60.
                    // Type 9 fires two rings, 120 pixels to either side and 30 higher; other types
                    // fire one ring at the point. The sixth ring, at tick 30, ends the command.
                    bulletImageIndex = 2;
                	if(type == 9){
                		if(frameCount == 0 || frameCount == 6 || frameCount == 12 || frameCount == 18 || frameCount == 24 || frameCount == 30){
                    		for(int i=0;i<24;i++){
                                fireBullet(posX+attackOffsets[(int)dataIndex][0]-120, posY-7+attackOffsets[(int)dataIndex][1]-30, (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                                fireBullet(posX+attackOffsets[(int)dataIndex][0]+120, posY-7+attackOffsets[(int)dataIndex][1]-30, (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    		}
                    		 if(frameCount >=30){
                             	if( ii == attackData.length-1){
                             		 return true;
                             	}
                      		}
                		}
                	}else{
                		if(frameCount == 0 || frameCount == 6 || frameCount == 12 || frameCount == 18 || frameCount == 24 || frameCount == 30){
                    		for(int i=0;i<24;i++){
                                fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1], (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    		}
                    		 if(frameCount >=30){
                             	if( ii == attackData.length-1){
                             		 return true;
                             	}
                      		}
                		}
                	}
                        break;
                    case 18:
                       // At tick 10 fires three rings of 24 shots, at 50 pixels left, 50 right and
                       // 100 below the point, 72 shots in all, and ends the command.
                       bulletImageIndex = 2;
                       if(frameCount == 10){
                    	   for(int i=0;i<24;i++){
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0]-50, posY-7+attackOffsets[(int)dataIndex][1], (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0]+50, posY-7+attackOffsets[(int)dataIndex][1], (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    	   }
                    	   if(ii == attackData.length-1){
                    		   return true;
                    	   }
                       }
                       break;
                    case 19:
                       // Types above 3 fire a kind-1002 ring of 24 at ticks 10 and 20 and end at
                       // 20, because the frameCount > 10 test keeps tick 10 from ending the
                       // command. Lower types fire one ring at tick 10 and end there.
                       bulletImageIndex = 19;
                       if(type>3){
                    	   if(frameCount == 10 || frameCount == 20){
                    		   for(int i=0;i<24;i++){
                    			   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 1002);
                    		   }
                    		   if(ii == attackData.length-1 && frameCount > 10){
                    			   return true;
                    		   }
                    	   }
                       }else{
                    	   if(frameCount == 10){
                    		   for(int i=0;i<24;i++){
                    			   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 1002);
                    		   }
                    		   if(ii == attackData.length-1 ){
                    			   return true;
                    		   }
                    	   }
                       }
                    	break;
                    case 20:
                       // Ticks 0 to 49 raise firing. Ticks 50 to 119 lower it and fire one fast
                       // straight-down shot per tick from 260 below the point (vy 200, which
                       // becomes 50 after fireBullet's quartering). The command ends at tick 120.
                       bulletImageIndex = 20;
                       if(frameCount<50){
							firing = true;
                       }else if(frameCount<120){
							fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1]+260, 0, 200, 999);
							firing = false;
                       }else if(frameCount>=120){
                           if(ii == attackData.length-1){
                      	   	return true;
                           }
                       }
                    	break;
					    case 21:
							// At ticks 10, 20, 30 and 40 fires three fans of 8 shots 12° apart,
							// each spanning 84°, from three points around the firing point. The
							// fans start at 20°, 140° and 260°. The command ends on the first tick
							// after 40.
							bulletImageIndex = 2;
							if(frameCount == 10){
								for(int i=0;i<8;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0]+85, posY-7+attackOffsets[(int)dataIndex][1]+80, (int)(70.0*Math.sin((i*12+20)*Math.PI/180)), (int)(70.0*Math.cos((i*12+20)*Math.PI/180)), 999);
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-15, posY-7+attackOffsets[(int)dataIndex][1]-100, (int)(70.0*Math.sin((i*12+140)*Math.PI/180)), (int)(70.0*Math.cos((i*12+140)*Math.PI/180)), 999);
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-120, posY-7+attackOffsets[(int)dataIndex][1]+90, (int)(70.0*Math.sin((i*12+260)*Math.PI/180)), (int)(70.0*Math.cos((i*12+260)*Math.PI/180)), 999);
								}
							}else if(frameCount == 20){
								for(int i=0;i<8;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0]+85, posY-7+attackOffsets[(int)dataIndex][1]+80, (int)(70.0*Math.sin((i*12+20)*Math.PI/180)), (int)(70.0*Math.cos((i*12+20)*Math.PI/180)), 999);
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-15, posY-7+attackOffsets[(int)dataIndex][1]-100, (int)(70.0*Math.sin((i*12+140)*Math.PI/180)), (int)(70.0*Math.cos((i*12+140)*Math.PI/180)), 999);
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-120, posY-7+attackOffsets[(int)dataIndex][1]+90, (int)(70.0*Math.sin((i*12+260)*Math.PI/180)), (int)(70.0*Math.cos((i*12+260)*Math.PI/180)), 999);
								}
							}else if(frameCount == 30){
								for(int i=0;i<8;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0]+85, posY-7+attackOffsets[(int)dataIndex][1]+80, (int)(70.0*Math.sin((i*12+20)*Math.PI/180)), (int)(70.0*Math.cos((i*12+20)*Math.PI/180)), 999);
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-15, posY-7+attackOffsets[(int)dataIndex][1]-100, (int)(70.0*Math.sin((i*12+140)*Math.PI/180)), (int)(70.0*Math.cos((i*12+140)*Math.PI/180)), 999);
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-120, posY-7+attackOffsets[(int)dataIndex][1]+90, (int)(70.0*Math.sin((i*12+260)*Math.PI/180)), (int)(70.0*Math.cos((i*12+260)*Math.PI/180)), 999);
								}
							}else if(frameCount == 40){
								for(int i=0;i<8;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0]+85, posY-7+attackOffsets[(int)dataIndex][1]+80, (int)(70.0*Math.sin((i*12+20)*Math.PI/180)), (int)(70.0*Math.cos((i*12+20)*Math.PI/180)), 999);
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-15, posY-7+attackOffsets[(int)dataIndex][1]-100, (int)(70.0*Math.sin((i*12+140)*Math.PI/180)), (int)(70.0*Math.cos((i*12+140)*Math.PI/180)), 999);
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-120, posY-7+attackOffsets[(int)dataIndex][1]+90, (int)(70.0*Math.sin((i*12+260)*Math.PI/180)), (int)(70.0*Math.cos((i*12+260)*Math.PI/180)), 999);
								}
							}else if(frameCount > 40){
								if( ii == attackData.length-1){
									return true;
								}
							}
							break;
                    case 22:
                       // At tick 10 fires six rings of 24 shots from a two-by-three grid of points
                       // around the firing point, 144 shots in all, and ends the command.
                       bulletImageIndex = 9;
                       if(frameCount == 10){
                    	   for(int i=0;i<24;i++){
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0]-20, posY-7+attackOffsets[(int)dataIndex][1], (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0]+20, posY-7+attackOffsets[(int)dataIndex][1], (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0]-40, posY-7+attackOffsets[(int)dataIndex][1]+40, (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0]+40, posY-7+attackOffsets[(int)dataIndex][1]+40, (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0]-20, posY-7+attackOffsets[(int)dataIndex][1]+80, (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0]+20, posY-7+attackOffsets[(int)dataIndex][1]+80, (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 999);
                    	   }
                    	   if(ii == attackData.length-1){
                    		   return true;
                    	   }
                       }
                       break;
                    case 23:
                       // At tick 11 fires two curved columns of 8 straight-down shots: row i sits
                       // 50 + 30i below the point and 120 − i² to each side, so the columns close
                       // in from 120 to 71. At tick 30, type 15 adds two more rows shaped by i²,
                       // and the command ends.
                       bulletImageIndex = 2;
                       if(frameCount == 11){
                    	   for(int i=0;i<8;i++){
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0]-120+i*i, posY-7+attackOffsets[(int)dataIndex][1]+50+i*30, 0, 50, 999);
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0]+120-i*i, posY-7+attackOffsets[(int)dataIndex][1]+50+i*30, 0, 50, 999);
                    	   }
                       }else if(frameCount == 30){
                    	   if(type == 15){
                        	   for(int i=0;i<8;i++){
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0]+i*20-150, posY-7+attackOffsets[(int)dataIndex][1]+i*i, 0, 50, 999);
                        		   fireBullet(posX+attackOffsets[(int)dataIndex][0]+i*20+110, posY-7+attackOffsets[(int)dataIndex][1]+(7-i)*(7-i), 0, 50, 999);
                        	   }
                           }
                    	   if(ii == attackData.length-1){
                    		   return true;
                    	   }
                       }
                       break;
                    case 24:
                       // At tick 11 fires 30 shots with vx from -15 to 14 and vy 40. After
                       // fireBullet's truncating division by 5, the vx values collapse to -3 to 2,
                       // and every value from -4 to 4 becomes 0. The command ends on tick 12.
                       bulletImageIndex = 22;
                       if(frameCount == 11){
                    	   for(int i=0;i<30;i++){
                    		   fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1], i-15, 40, 999);
                    	   }
                       }else if(frameCount >11){
                    	   if(ii == attackData.length-1){
                    		   return true;
                           }
                       }
                       break;
					case 25:
						// At ticks 11, 17, 23, 29 and 35, while the right part is alive, fires
						// three shots (vx -6, 0 and 6) from each of two points, 100 pixels left
						// and 150 right. Tick 35 takes the firing branch, so the end test only
						// runs from tick 36.
						bulletImageIndex = 2;
						if(frameCount == 11 ||frameCount == 17 ||frameCount == 23 ||frameCount == 29||frameCount == 35){
							if(rightWingAlive){
								for(int i=0;i<3;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-100, posY-7+attackOffsets[(int)dataIndex][1]+100, i*6-6, 30, 999);
									fireBullet(posX+attackOffsets[(int)dataIndex][0]+150, posY-7+attackOffsets[(int)dataIndex][1]+100, i*6-6, 30, 999);
								}
							}
						}else if(frameCount >=35){
							if(ii == attackData.length-1){
								return true;
							}
						}
						break;
						case 26:
							// Fires nothing. charging is raised for ticks 0 to 19 and tick 20
							// changes nothing. Tick 21 lowers charging and raises attackActive,
							// and tick 80 lowers attackActive and ends the command.
							if(frameCount < 20){
								charging = true;
							}else if(frameCount == 21){
								attackActive = true;
								charging = false;
							}else if(frameCount >= 80){
								attackActive = false;
								if(ii == attackData.length-1){
									return true;
								}
							}
							break;
		    			case 27:
							// At tick 10 fires a ring of 24 kind-1003 shots using orbFrames, which
							// only type 2 fills, and ends the command. It does not touch
							// bulletImageIndex.
							if(frameCount == 10){
								for(int i=0;i<24;i++){
								fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(60.0*Math.sin(i*15*Math.PI/180)), (int)(60.0*Math.cos(i*15*Math.PI/180)), 1003);
								}
								if(ii == attackData.length-1){
									return true;
								}
							}
							break;
						case 28:
							// At ticks 10, 15, 20, 25 and 30 fires six kind-1004 shots 60° apart
							// at radius 20. The volleys at 15 and 25 are turned by 30°, so they
							// fill the gaps of the volley before. The command ends at tick 30.
							bulletImageIndex = 25;
							if(frameCount == 10){
								for(int i=0;i<6;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-60, posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(20.0*Math.sin(i*60*Math.PI/180)), (int)(20.0*Math.cos(i*60*Math.PI/180)), 1004);
								}
							}else if(frameCount == 15){
								for(int i=0;i<6;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-60, posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(20.0*Math.sin((i*60+30)*Math.PI/180)), (int)(20.0*Math.cos((i*60+30)*Math.PI/180)), 1004);
								}
							}else if(frameCount == 20){
								for(int i=0;i<6;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-60, posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(20.0*Math.sin(i*60*Math.PI/180)), (int)(20.0*Math.cos(i*60*Math.PI/180)), 1004);
								}
							}else if(frameCount == 25){
								for(int i=0;i<6;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-60, posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(20.0*Math.sin((i*60+30)*Math.PI/180)), (int)(20.0*Math.cos((i*60+30)*Math.PI/180)), 1004);
								}
							}else if(frameCount == 30){
								for(int i=0;i<6;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0]-60, posY-7+attackOffsets[(int)dataIndex][1]+100, (int)(20.0*Math.sin(i*60*Math.PI/180)), (int)(20.0*Math.cos(i*60*Math.PI/180)), 1004);
								}
								if(ii == attackData.length-1){
									return true;
								}
							}
							break;
						case 29:
							// Fires nothing. It steps swayX through -45%, -22%, 0 and +22% of the
							// body width at ticks 10, 25, 40 and 55; for width 300 that is -135,
							// -66, 0 and 66. It raises attackActive at tick 10 and lowers it when
							// the command ends at tick 70.
							if(frameCount == 10){
								attackActive = true;
								swayX = (float) (-width * 0.45);
							}else if(frameCount == 25){
								swayX = (float) (-width * 0.22);
							}else if(frameCount == 40){
								swayX = 0;
							}else if(frameCount == 55){
								swayX =(float) (width * 0.22);
							}else if(frameCount == 70){
								attackActive = false;
								if(ii == attackData.length-1){
									return true;
								}
							}
							break;
						case 30:
							// Raises attackActive at tick 5. At tick 17 fires one kind-1005 shot
							// aimed at the player, from 60% of the body width left of the firing
							// point and half the body height below it. At tick 30 lowers
							// attackActive and ends. It uses aimVelocity2, so doMove's array is
							// left alone.
							if(frameCount == 5){
								attackActive = true;
							}else if(frameCount >= 17){
								if(frameCount == 17){
									aimVelocity2 = computeVelocity(posX, posY, GameState.player.posX, GameState.player.posY, 10);
									fireBullet((int)(posX+attackOffsets[(int)dataIndex][0]- width*0.6),(int)(posY+attackOffsets[(int)dataIndex][1]+height*0.5), aimVelocity2[0], aimVelocity2[1], 1005);
								}else if(frameCount >= 30){
									attackActive = false;
									if(ii == attackData.length-1){
										return true;
									}
								}
							}
							break;
						case 31:
							// At ticks 11 and 30 fires eight shots at angles from 200° to 340° in
							// 20° steps, radius 30. The y component is the negated sine, which is
							// positive across that range. The command ends at tick 30.
							bulletImageIndex = 2;
							if(frameCount == 11){
								for(int i=0;i<8;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], (int)(30.0*Math.cos((200+i*20)*Math.PI/180)), -(int)(30.0*Math.sin((200+i*20)*Math.PI/180)), 999);
								}
							}else if(frameCount == 30){
								for(int i=0;i<8;i++){
									fireBullet(posX+attackOffsets[(int)dataIndex][0], posY+attackOffsets[(int)dataIndex][1], (int)(30.0*Math.cos((200+i*20)*Math.PI/180)), -(int)(30.0*Math.sin((200+i*20)*Math.PI/180)), 999);
								}
								if(ii == attackData.length-1){
									return true;
								}
							}
							break;
						case 32:
		                        // At tick 5 fires six kind-1001 shots in mirrored pairs: one at
		                        // posX plus the x offset heading vx -21, and one at posX minus it
		                        // heading vx 21. Two more pairs sit 45 and 90 pixels further out
		                        // and 10 and 20 pixels higher. The command ends there.
		                        bulletImageIndex = 18;
		                        if (frameCount == 5){
		                    		fireBullet(posX+attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1], -21, 30, 1001);
		                    		fireBullet(posX-attackOffsets[(int)dataIndex][0], posY-7+attackOffsets[(int)dataIndex][1], 21, 30, 1001);
		                    		fireBullet(posX+attackOffsets[(int)dataIndex][0]+45, posY-7+attackOffsets[(int)dataIndex][1]-10, -21, 30, 1001);
		                    		fireBullet(posX-attackOffsets[(int)dataIndex][0]-45, posY-7+attackOffsets[(int)dataIndex][1]-10, 21, 30, 1001);
		                    		fireBullet(posX+attackOffsets[(int)dataIndex][0]+90, posY-7+attackOffsets[(int)dataIndex][1]-20, -21, 30, 1001);
		                    		fireBullet(posX-attackOffsets[(int)dataIndex][0]-90, posY-7+attackOffsets[(int)dataIndex][1]-20, 21, 30, 1001);
		                    		if(ii == attackData.length-1){
		                    			return true;
		                    		}
		                    	}
		                        break;
                    case 99:
                        // Only type 2 with point 7 does anything. It fires a shot at tick 0; from
                        // tick 16 shakeOffset climbs by 3 each tick, while shakeAmount climbs
                        // through tick 25 and falls from 26 to 35; both are cleared when the
                        // command ends at tick 35. Any other type or point returns true at once on
                        // tick 0, before any later listed points are handled.
                        bulletImageIndex = 1;
                    	if(type == 2 && dataIndex == 7){
                    		if(frameCount == 0){
                                fireBullet(posX, posY+84+attackOffsets[(int)dataIndex][1]+shakeOffset[0], 0, 30, 999);
                        	}
                    		if(frameCount >= 16){
                    			shakeOffset[0] = (byte)(shakeOffset[0] + 3);
                    			if(frameCount < 26){
                    				shakeAmount[0] = (byte)(shakeAmount[0] + 3);
                    			}else if(frameCount < 36){
                    				shakeAmount[0] = (byte)(shakeAmount[0] - 3);
                    			}
                    		}
                    		if(frameCount==35){
						        if( ii == attackData.length-1){
						        	shakeAmount[0] = shakeOffset[0] = 0;
						        	return true;
						        }
                    		}
                    	}else{
						        return true;
						    }
                        break;
                    default:
                        break;
                }
			}
		}
        return false;
		}
		// A wait of n ticks returns true on the call whose tick count equals n. Counting starts at
		// 0, so {-20} spans 21 update calls.
		if(frameCount == -cmdType){
            return true;
        }
        return false;
    }

    // A -999 entry pauses for target[1] ticks; other entries move towards {x, y} at speed target[2].
    private boolean doMove(short[] target) {
        // Returns true on the call that brings the counter to target[1], so {-999, 20} holds for
        // 20 calls. It then resets the counter for the next pause.
        if (target[0] == -999) {
            int next = pauseCounter + 1;
            pauseCounter = (byte) next;
            if (next == target[1]) {
                pauseCounter = (byte) 0;
                return true;
            }
            return false;
        }
        // On a 480-wide screen every target is raised by 60 pixels. x is used as given.
        if(GameState.screenWidth==480){
        	this.targetX = target[0];
        	this.targetY = target[1]-60;
        }else{
        	this.targetX = target[0];
        	this.targetY = target[1];
        }
        // Moves only on every third global frame. computeVelocity gives the dominant axis 4 ×
        // speed, and dividing by 4 makes each step equal the entry's speed in pixels, for example
        // 8 pixels per step for speed 8.
        if (GfxUtil.frameCount % 3 == 0) {
            this.aimVelocity = computeVelocity(posX, posY, this.targetX, this.targetY,target[2]);
            posX += this.aimVelocity[0]/4;
            posY += this.aimVelocity[1]/4;
        }
        // Arrival is tested on every call, whether or not a step was taken. Being within 8 pixels
        // in x and 10 in y counts as reached, so the route advances without the boss landing on
        // the exact point.
        if (Math.abs(posX - this.targetX) > 8 || Math.abs(posY - this.targetY) > 10) {
            return false;
        }
        return true;
    }

    /**
     * Returns a direction from (sx, sy) to (tx, ty) scaled by speed. The axis with the larger
     * distance gets ±4, and the other gets 4 × its distance / the larger distance, truncated. From
     * (100, 100) to (160, 130) at speed 10 the result is {40, 20}. Equal distances give ±4 on both
     * axes, and a zero distance gives {4, 4} × speed.
     */
    private static int[] computeVelocity(int sx, int sy, int tx, int ty, int speed) {
        int vx = 4;
        int vy = -4;
        if (Math.abs(sx - tx) > Math.abs(sy - ty)) {
            if (tx < sx) {
                vx = -4;
            }
            if (ty < sy) {
                vy = -((Math.abs(sy - ty) * 4) / Math.abs(sx - tx));
            } else {
                vy = (Math.abs(sy - ty) * 4) / Math.abs(sx - tx);
            }
        } else if (Math.abs(sx - tx) < Math.abs(sy - ty)) {
            if (ty < sy) {
                vy = -4;
            } else {
                vy = 4;
            }
            if (tx < sx) {
                vx = -((Math.abs(sx - tx) * 4) / Math.abs(sy - ty));
            } else {
                vx = (Math.abs(sx - tx) * 4) / Math.abs(sy - ty);
            }
        } else {
            if (tx < sx) {
                vx = -4;
            } else {
                vx = 4;
            }
            if (ty < sy) {
                vy = -4;
            } else {
                vy = 4;
            }
        }
        return new int[]{vx*speed, vy*speed};
    }

    // Picks a new attack sequence after a part of the boss has been destroyed.
    private void resetPattern() {
        // Only patternIndex is reset here. patternTick keeps counting from wherever the
        // interrupted command had reached.
        patternIndex = 0;
        // For type 12 this centre-lost script can still be replaced below, because the type 15
        // test starts a separate if-chain whose wing branches also match type 12.
        if (type == 12 && !centerAlive) {
			attackSequence = new int[][]{{-40},{19,0},{-20},{31,2,3},{-20},{11,4,5},{-20},{9,2,3}};
		}
        if (type == 15 && !centerAlive) {
			attackSequence = new int[][]{{-40},{32,6},{-20},{22,0},{-20},{20,2,3},{-10},{31,0}};
		} else if (!leftWingAlive && rightWingAlive) {
            switch (type) {
                case 3:
                    attackSequence = new int[][]{{-50},{7,0},{-15},{15,0},{-20},{13,0},{-40},{11,0},{-20},{9,3},{-20},{20,1}};
			        break;
			case 6:
                    attackSequence = new int[][]{{-40},{5,1},{-20},{31,1},{-20},{7,5},{-20},{17,0},{-40},{11,3}};
                    break;
			case 9:
                    attackSequence = new int[][]{{-40},{6,1},{-20},{12,1},{-20},{11,0},{-20},{20,2,3}};
                    break;
			case 12:
                    if (centerAlive) {
                        attackSequence = new int[][]{{-40},{15,1},{-20},{19,0},{-20},{31,3},{-20},{11,5},{-20},{9,3}};
					    break;
                    }
                    attackSequence = new int[][]{{-40},{19,0},{-20},{31,3},{-20},{11,5},{-20},{9,3}};
                    break;
				default:
				    break;
			}
		} else if (leftWingAlive && !rightWingAlive) {
            switch (type) {
                case 3:
                    attackSequence = new int[][]{{-50},{7,0},{-15},{15,0},{-20},{13,0},{-40},{11,0},{-20},{9,2},{-20},{20,1}};
                    break;
				case 6:
                    attackSequence = new int[][]{{-40},{5,1},{-20},{31,1},{-20},{7,4},{-20},{17,0},{-40},{11,2}};
					break;
				case 9:
                    attackSequence = new int[][]{{-40},{12,1},{-20},{11,0},{-20},{15,0},{20,2,3}};
                    break;
				case 12:
                    if (centerAlive) {
                        attackSequence = new int[][]{{-40},{15,1},{-20},{19,0},{-20},{31,2},{-20},{11,4},{-20},{9,2}};
				        break;
                    }
                    attackSequence = new int[][]{{-40},{19,0},{-20},{31,2},{-20},{11,4},{-20},{9,2}};
					break;
				default:
				    break;
			}
		} else if (!leftWingAlive && !rightWingAlive) {
            switch (type) {
                case 3:
                    attackSequence = new int[][]{{-50},{7,0},{-15},{15,0},{-20},{13,0},{-40},{11,0},{-20},{20,1}};
                    break;
				case 6:
                    attackSequence = new int[][]{{-40},{5,1},{-20},{31,1},{-20},{17,0}};
					break;
				case 9:
                    attackSequence = new int[][]{{-40},{12,1},{-20},{11,0},{-20},{20,2,3}};
                    break;
				case 12:
                    if (centerAlive) {
                        attackSequence = new int[][]{{-40},{15,1},{-20},{19,0}};
					    break;
                    }
                    attackSequence = new int[][]{{-40},{19,0},{-20},{11,4}};
					break;
				default:
				break;
			}
		}
	}

    /**
     * Drops the references to every image this boss holds and zeroes wingOffset. draw dereferences
     * these images, so it must not run after release.
     */
    public final void release() {
        cachedImage = null;
        extraFrames = null;
        bodyImage = null;
        spareImageA = null;
        spareImageB = null;
        spareImageC = null;
        bodyFrames = null;
        leftWingFrames = null;
        rightWingFrames = null;
        effectGroup1 = null;
        effectGroup2 = null;
        effectGroup3 = null;
        trailFrames = null;
        laserFrames = null;
        orbFrames = null;
        wingOffset = 0;
    }

    /**
     * Paints the boss at its position minus the camera offset, then the health bar. The body is
     * drawn only while deathTimer is not negative and deathCounter is at most 50, so it disappears
     * 51 ticks into the death sequence.
     */
    public final void draw(GameGraphics graphics, int camX, int camY) {
        int px = posX - camX + 0;
        int py = posY - camY + 0;
        if (deathTimer >= 0 && deathCounter <= 50) {
            // Types 0, 3, 6, 9, 12 and 15 take the part-aware path. Type 0 matches no case below,
            // and since update never sets coreDamaged for type 0, it only draws bodyImage.
            if (type % 3 == 0) {
                switch(type) {
                	// While the centre part lives, type 15 draws its part frame centred on posX,
                	// 89 pixels above py. When centerDamaged is set, an extra draw is added during
                	// alternate 6-frame blocks.
                	case 15:
                		if(centerAlive && !centerDamaged){
                			GfxUtil.drawImage(graphics, leftWingFrames[0], px-leftWingFrames[0].bitmap.getWidth()/2, py-89, 0);
                		}else if(centerAlive && centerDamaged){
                			GfxUtil.drawImage(graphics, leftWingFrames[0], px-leftWingFrames[0].bitmap.getWidth()/2, py-89, 0);
                			if(GfxUtil.frameCount/6 % 2 == 0){
                				GfxUtil.drawImage(graphics, leftWingFrames[GfxUtil.frameCount/6 % 2 + 0], px-leftWingFrames[0].bitmap.getWidth()/2, py - 89, 0);
                			}
                		}
                		break;
                    // Type 12 draws both side parts with rightWingFrames, wingOffset to either
                    // side of posX and 90 below py. It draws the centre part with leftWingFrames
                    // at centerOffsetY below py. Each damaged part overlays frame 1 during
                    // alternate 6-frame blocks.
                    case 12:
                        if (leftWingAlive) {
                            if (!leftDamaged) {
                                GfxUtil.drawImage(graphics, rightWingFrames[0], px - wingOffset - rightWingFrames[0].bitmap.getWidth() / 2, py + 90, 0);
                            } else if (leftDamaged) {
                                GfxUtil.drawImage(graphics, rightWingFrames[0], px - wingOffset - rightWingFrames[0].bitmap.getWidth() / 2, py + 90, 0);
                                // frameCount / 6 % 2 is 0 for frames 0–5, 12–17 and so on, so the
                                // damage overlay blinks on and off every 6 frames.
                                if (GfxUtil.frameCount / 6 % 2 == 0) {
                                    GfxUtil.drawImage(graphics, rightWingFrames[1], px - wingOffset - rightWingFrames[1].bitmap.getWidth() / 2, py + 90, 0);
                                }
                            }
                        }
                        if (rightWingAlive) {
                            if (!rightDamaged) {
                                GfxUtil.drawImage(graphics, rightWingFrames[0], wingOffset + px - rightWingFrames[0].bitmap.getWidth() / 2, py + 90, 0);
                            } else if (rightDamaged) {
                                GfxUtil.drawImage(graphics, rightWingFrames[0], wingOffset + px - rightWingFrames[0].bitmap.getWidth() / 2, py + 90, 0);
                                if (GfxUtil.frameCount / 6 % 2 == 0) {
                                    GfxUtil.drawImage(graphics, rightWingFrames[1], wingOffset + px - rightWingFrames[1].bitmap.getWidth() / 2, py + 90, 0);
                                }
                            }
                        }
                        if (centerAlive) {
                            if (!centerDamaged) {
                                GfxUtil.drawImage(graphics, leftWingFrames[0], px - leftWingFrames[0].bitmap.getWidth() / 2, py + centerOffsetY, 0);
                            } else if (centerDamaged) {
                                GfxUtil.drawImage(graphics, leftWingFrames[0], px - leftWingFrames[0].bitmap.getWidth() / 2, py + centerOffsetY, 0);
                                if (GfxUtil.frameCount / 6 % 2 == 0) {
                                    GfxUtil.drawImage(graphics, leftWingFrames[1], px - leftWingFrames[1].bitmap.getWidth() / 2, py + centerOffsetY, 0);
                                }
                            }
                        }
                        break;
                    case 3:
                    case 9:
                        if (leftWingAlive) {
                            if (!leftDamaged) {
                                // On a 480-wide screen the centering uses 1.5 × the bitmap width;
                                // for a 256-wide bitmap that shifts by 192 instead of 128. Any
                                // other screen width uses the raw width.
                                GfxUtil.drawImage(graphics, leftWingFrames[0], px - wingOffset - (GameState.screenWidth == 480 ? leftWingFrames[0].bitmap.getWidth() * 3 / 2 : leftWingFrames[0].bitmap.getWidth()) / 2, py, 0);
                            } else if (leftDamaged) {
                                GfxUtil.drawImage(graphics, leftWingFrames[0], px - wingOffset - (GameState.screenWidth == 480 ? leftWingFrames[0].bitmap.getWidth() * 3 / 2 : leftWingFrames[0].bitmap.getWidth()) / 2, py, 0);
                                if (GfxUtil.frameCount / 6 % 2 == 0) {
                                    GfxUtil.drawImage(graphics, leftWingFrames[1], px - wingOffset - (GameState.screenWidth == 480 ? leftWingFrames[1].bitmap.getWidth() * 3 / 2 : leftWingFrames[1].bitmap.getWidth()) / 2, py, 0);
                                }
                            }
                        }
                        if (rightWingAlive) {
                            if (!rightDamaged) {
                                GfxUtil.drawImage(graphics, rightWingFrames[0], px + wingOffset - (GameState.screenWidth == 480 ? rightWingFrames[0].bitmap.getWidth() * 3 / 2 : rightWingFrames[0].bitmap.getWidth()) / 2, py, 0);
                            } else if (rightDamaged) {
                                GfxUtil.drawImage(graphics, rightWingFrames[0], px + wingOffset - (GameState.screenWidth == 480 ? rightWingFrames[0].bitmap.getWidth() * 3 / 2 : rightWingFrames[0].bitmap.getWidth()) / 2, py, 0);
                                if (GfxUtil.frameCount / 6 % 2 == 0) {
                                    GfxUtil.drawImage(graphics, rightWingFrames[1], px + wingOffset - (GameState.screenWidth == 480 ? rightWingFrames[1].bitmap.getWidth() * 3 / 2 : rightWingFrames[1].bitmap.getWidth()) / 2, py, 0);
                                }
                            }
                        }
                        break;
                    // Type 6 draws its side parts the same way as types 3 and 9, but 200 pixels
                    // lower.
                    case 6:
                        if (leftWingAlive) {
                            if (!leftDamaged) {
                                GfxUtil.drawImage(graphics, leftWingFrames[0], px - wingOffset - (GameState.screenWidth == 480 ? leftWingFrames[0].bitmap.getWidth() * 3 / 2 : leftWingFrames[0].bitmap.getWidth()) / 2, py+200, 0);
                            } else if (leftDamaged) {
                                GfxUtil.drawImage(graphics, leftWingFrames[0], px - wingOffset - (GameState.screenWidth == 480 ? leftWingFrames[0].bitmap.getWidth() * 3 / 2 : leftWingFrames[0].bitmap.getWidth()) / 2, py+200, 0);
                                if (GfxUtil.frameCount / 6 % 2 == 0) {
                                    GfxUtil.drawImage(graphics, leftWingFrames[1], px - wingOffset - (GameState.screenWidth == 480 ? leftWingFrames[1].bitmap.getWidth() * 3 / 2 : leftWingFrames[1].bitmap.getWidth()) / 2, py+200, 0);
                                }
                            }
                        }
                        if (rightWingAlive) {
                            if (!rightDamaged) {
                                GfxUtil.drawImage(graphics, rightWingFrames[0], px + wingOffset - (GameState.screenWidth == 480 ? rightWingFrames[0].bitmap.getWidth() * 3 / 2 : rightWingFrames[0].bitmap.getWidth()) / 2, py+200, 0);
                            } else if (rightDamaged) {
                                GfxUtil.drawImage(graphics, rightWingFrames[0], px + wingOffset - (GameState.screenWidth == 480 ? rightWingFrames[0].bitmap.getWidth() * 3 / 2 : rightWingFrames[0].bitmap.getWidth()) / 2, py+200, 0);
                                if (GfxUtil.frameCount / 6 % 2 == 0) {
                                    GfxUtil.drawImage(graphics, rightWingFrames[1], px + wingOffset - (GameState.screenWidth == 480 ? rightWingFrames[1].bitmap.getWidth() * 3 / 2 : rightWingFrames[1].bitmap.getWidth()) / 2, py+200, 0);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // The body always draws bodyImage. Once coreDamaged is set, bodyFrames[1] is
                // overlaid on the blink cycle, centred with the same 480-width rule as the side
                // parts.
                if (!coreDamaged) {
                    GfxUtil.drawImage(graphics, bodyImage, px - width / 2, py, 0);
                } else if (coreDamaged) {
                    GfxUtil.drawImage(graphics, bodyImage, px - width / 2, py, 0);
                    if (GfxUtil.frameCount / 6 % 2 == 0) {
                        GfxUtil.drawImage(graphics, bodyFrames[1], px - (GameState.screenWidth == 480 ? bodyFrames[0].bitmap.getWidth() * 3 / 2 : bodyFrames[0].bitmap.getWidth()) / 2, py, 0);
                    }
                }
            } else {
                // Other types have no parts and draw bodyImage centred on posX.
                GfxUtil.drawImage(graphics, bodyImage, px - width / 2, py, 0);
            }
        }
        // update sets active when health reaches zero, and from then on the health bar is no
        // longer drawn.
        if (active) {
            return;
        }
        // The bar frame and its fill are each drawn only when their image exists.
        if (GameState.bossHpImages[0] != null) {
            GfxUtil.drawTileFrame(graphics, GameState.bossHpImages[0], 0, GameState.bossHpImages[0].bitmap.getWidth(), GameState.bossHpImages[0].bitmap.getHeight(), 0, 55, 4);
        }
        // The fill is skipped at zero health. Its width is the bitmap width × health / maxHealth,
        // so a 200-wide bar at 1000 of 2000 health draws 100 pixels.
        if (!(GameState.bossHpImages[1] == null || health == 0)) {
            // Any exception from drawing the fill is caught and ignored, so the rest of the frame
            // is unaffected.
            try {
                GfxUtil.drawTileFrame(graphics, GameState.bossHpImages[1], 0, (GameState.bossHpImages[1].bitmap.getWidth() * health) / maxHealth, GameState.bossHpImages[1].bitmap.getHeight(), 0, 65, 30);
            } catch (Exception e) {
            }
        }
    }

    /**
     * True when the plane's y is at or below posY and GfxUtil.isBetween finds its x within the
     * body width centred on posX. There is no lower bound on y.
     */
    public final boolean collidesWithBody(PlayerPlane plane) {
        return plane.posY >= posY && GfxUtil.isBetween(plane.posX, posX - (width / 2), width);
    }

    /**
     * Runs one tick. While active is false it moves the boss and steps the attack script. It then
     * handles death if health is at or below zero and, for types 3, 6, 9, 12 and 15, updates part
     * state from the health pools. The script runs from the very first tick, including during the
     * descent.
     */
    public final void update() {
        if (!active) {
            switch (phase) {
                case 0:
                    // Phase 0 slides the boss down 5 pixels a tick until posY − hitHeight / 2
                    // reaches 10.
                    posY += 5;
                    if (posY - (hitHeight >> 1) >= 10) {
                        phase = (byte) 1;
                    }
                    break;
                case 1:
                    // When a move entry is reached or a pause ends, pathIndex steps on and wraps,
                    // so the route loops forever. The first assignment is overwritten by the
                    // modulo one.
                    if (doMove(path[0][pathIndex])) {
                        int next = pathIndex + 1;
                        pathIndex = (byte) next;
                        pathIndex = (byte) (next % path[0].length);
                    }
                    break;
                case 2:
                    if (doMove(path[1][pathIndex])) {
                        int next = pathIndex + 1;
                        pathIndex = (byte) next;
                        pathIndex = (byte) (next % path[1].length);
                    }
                    break;
                default:
                    break;
            }
		// On the first tick that phase is past 0 with attacking still false, every type from 0 to
		// 15 switches to phase 2 at the start of path[1]. A phase of 1 set above is replaced in
		// the same call.
		if (!attacking && phase > 0) {
				switch (type) {
					case 0:
				case 5:
					attacking = true;
					pathIndex = (byte) 0;
					phase = (byte) 2;
					break;
					case 1:
				for (int i = 0; i < 20; i++) {
					attacking = true;
				}
					pathIndex = (byte) 0;
					phase = (byte) 2;
					attacking = true;
					pathIndex = (byte) 0;
					phase = (byte) 2;
					break;
					case 2:
					case 3:
					case 4:
					case 7:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
					case 21:
					attacking = true;
					pathIndex = (byte) 0;
					phase = (byte) 2;
					break;
					case 6:
				attacking = true;
					pathIndex = (byte) 0;
					phase = (byte) 2;
					break;
					case 8:
				attacking = true;
					pathIndex = (byte) 0;
					phase = (byte) 2;
					break;
					case 9:
				attacking = true;
					pathIndex = (byte) 0;
					phase = (byte) 2;
					break;
					default:
					break;
				}
		}
            // patternTick counts ticks within the current command. A finished command resets it to
            // -1, so the next command starts at 0.
            this.patternTick++;
            if (runPattern(attackSequence[patternIndex],patternTick)) {
                patternTick = -1;
                patternIndex++;
                // The script loops back to its first entry after the last one.
                if (patternIndex >= attackSequence.length) {
                    patternIndex = 0;
                }
            }
        }
        // On death, health is clamped to 0 and active is set, so the move-and-attack block above
        // stops. GameState.bossDead is then raised on every tick from here on.
        if (health <= 0) {
            health = 0;
            GameState.bossDead = true;
            active = true;
            // deathTimer cycles from 1 to 26, playing a sound and adding an explosion at 10 and
            // dropping back to 0 at 26. deathCounter rises in step, so explosions fall on death
            // ticks 10, 36, 62 and 88. At tick 90 deathTimer becomes -1, which ends the cycle and
            // hides the body in draw.
            if (deathTimer >= 0) {
                deathTimer++;
                GameState.bossDying = true;
                GameState.bossDead = true;
                if (deathTimer == 10) {
                	if(GameState.soundEnabled){
                		// Plays the sound id stored at index 2 of GameState.soundIds, with volumes
                		// 1.0, priority 0, loop 0 and rate 1.0.
                		GameState.soundPool.play((Integer)GameState.soundIds.get(2), 1.0f, 1.0f, 0, 0, 1.0f);
                	}
                    SpriteInfo explosion = new SpriteInfo(GameState.blastImages[2], GameState.LEVEL_OFFSETS[2]);
                    // The explosion's x is posX minus the blast bitmap width divided by the same
                    // GameState.LEVEL_OFFSETS[2] value that is passed to the SpriteInfo.
                    explosion.posX = posX - (GameState.blastImages[2].bitmap.getWidth() / GameState.LEVEL_OFFSETS[2]);
                    explosion.posY = posY;
                    GameState.addSprite(explosion);
                } else if (deathTimer == 26) {
                    deathTimer = 0;
                }
            }
            GameState.bossDead = true;
            deathCounter++;
            if (deathCounter >= 90) {
                deathTimer = -1;
            }
        }
		// Part logic runs only for types 3, 6, 9, 12 and 15; type 0 is a multiple of 3 but has no
		// parts. It also keeps running after death, once active is set.
		if(type%3 != 0 || type == 0){
			return;
		}
		// Type 15 reads only total health. With maxHealth 25000, the core blinks at 4166 or below,
		// and the centre part is destroyed once health falls below 12500. From 12500 to 14999 the
		// centre blinks, and at 15000 or above nothing changes.
		if(type == 15){
			if(health <= maxHealth/6){
				coreDamaged = true;
				return;
			}
			if(health < maxHealth/2){
				if(centerAlive){
					centerAlive = false;
					resetPattern();
					SpriteInfo explosion = new SpriteInfo(GameState.blastImages[2], GameState.LEVEL_OFFSETS[2]);
					explosion.posX = posX - (GameState.blastImages[2].bitmap.getWidth() / GameState.LEVEL_OFFSETS[2]);
					explosion.posY = posY + centerOffsetY;
					GameState.addSprite(explosion);
				}
				return;
			}
			// Between half and three fifths of maxHealth, the method falls through to the
			// centerDamaged assignment at the end.
			if(health >= maxHealth * 3/5){
				return;
			}
		}else{
	        // At or below one sixth of maxHealth the core blinks, and so does every part still
	        // alive.
	        if (health <= maxHealth / 6) {
	            coreDamaged = true;
	            if (leftWingAlive) {
	                leftDamaged = true;
	            }
	            if (rightWingAlive) {
	                rightDamaged = true;
	            }
	            if(type == 12 && centerAlive){
	            	centerDamaged = true;
	            }
	        }
	        // A living side part blinks once its pool falls below maxHealth / 18, which is 444 for
	        // type 3's 8000. At 0 or below the part is destroyed: its flag clears, the script is
	        // swapped, and an explosion is placed wingOffset to that side.
	        if (!(!leftWingAlive || leftHealth >= maxHealth / 18)) {
	            if (leftHealth <= 0) {
	                leftWingAlive = false;
	                resetPattern();
		                SpriteInfo explosion = new SpriteInfo(GameState.blastImages[2], GameState.LEVEL_OFFSETS[2]);
		                explosion.posX = posX -wingOffset - (GameState.blastImages[2].bitmap.getWidth() / GameState.LEVEL_OFFSETS[2]);
		                explosion.posY = posY;
	                GameState.addSprite(explosion);
	            } else {
	                leftDamaged = true;
	            }
	        }
	        // Mirror of the left-part check, using the right pool and the right side.
	        if (!(!rightWingAlive || rightHealth >= maxHealth / 18)) {
	            if (rightHealth <= 0) {
	                rightWingAlive = false;
	                resetPattern();
		            SpriteInfo explosion = new SpriteInfo(GameState.blastImages[2], GameState.LEVEL_OFFSETS[2]);
		            explosion.posX = posX +wingOffset - (GameState.blastImages[2].bitmap.getWidth() / GameState.LEVEL_OFFSETS[2]);
		            explosion.posY = posY;
	                GameState.addSprite(explosion);
	            } else {
	                rightDamaged = true;
	            }
	        }
	        // In this branch only type 12 can get past this test, and only with a living centre
	        // whose pool is below maxHealth / 18.
	        if(!(type == 12 ||type == 15) || !centerAlive || centerHealth >= maxHealth / 18){
	        	return;
	        }
	        // At 0 or below the centre is destroyed like a side part, with its explosion
	        // centerOffsetY below posY. The method returns before flagging damage.
	        if( centerHealth <= 0){
	        	centerAlive = false;
	        	resetPattern();
		        SpriteInfo explosion = new SpriteInfo(GameState.blastImages[2], GameState.LEVEL_OFFSETS[2]);
		        explosion.posX = posX - (GameState.blastImages[2].bitmap.getWidth() / GameState.LEVEL_OFFSETS[2]);
		        explosion.posY = posY + centerOffsetY;
	            GameState.addSprite(explosion);
	            return;
	        }
	    }
		// Reached from type 15's band between half and three fifths of maxHealth, or from a type
		// 12 centre whose pool is between 0 and maxHealth / 18. Either way the centre part blinks.
		centerDamaged = true;
	 }

    public final boolean collidesWithLeftWing(PlayerPlane plane) {
        // Same test as the body, but over leftWingWidth centred wingOffset to the left of posX.
        return plane.posY >= posY && GfxUtil.isBetween(plane.posX, posX - wingOffset - leftWingWidth / 2, leftWingWidth);
    }

    public final boolean collidesWithRightWing(PlayerPlane plane) {
        // Mirror of the left test, wingOffset to the right of posX, and also using leftWingWidth
        // for this side.
        return plane.posY >= posY && GfxUtil.isBetween(plane.posX, posX + wingOffset - leftWingWidth / 2, leftWingWidth);
    }

    public final boolean collidesWithCenter(PlayerPlane plane) {
        // Same test over centerWidth centred on posX. Only type 12 sets centerWidth, so for every
        // other type the span passed is 0.
        return plane.posY >= posY && GfxUtil.isBetween(plane.posX, posX - this.centerWidth / 2, this.centerWidth);
    }
}
