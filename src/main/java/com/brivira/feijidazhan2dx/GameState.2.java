package com.brivira.feijidazhan2dx;

import android.os.Vibrator;
import com.brivira.text.markup.Tag;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Static fields are shared by every instance and outlive it, so they keep their values across
 * games unless reset explicitly.
 */
public final class GameState extends javax.microedition.a.c implements Runnable{
	static int scoreOffset;
	public static int baseMaskB;
	public static int baseMaskC;
	public static String text = "";
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean vibrateEnabled = true;
	public static boolean isBusy = false;
	public static boolean gameOver2 = false;
	public static boolean bossDefeated = false;
	public static int elapsed = 0;
	public static int bonus = 0;
	// Bitwise complements of the base values above
	static int maskA = ~scoreOffset;
	/**
	 * Static initializers run top to bottom, and baseMaskB has no initializer, so it is still 0
	 * here. This and maskA therefore start at -1, and later writes to the base value do not change
	 * them.
	 */
	public static int coinsSpent = ~baseMaskB;
	public static int dailyBonus = 0;
	public static int stage = 0;
	public static boolean firstEntry = true;
	/**
	 * Likewise starts at -1, because baseMaskC is still 0 when this line runs.
	 */
	public static int bonusPending = ~baseMaskC;
	public static boolean bossActive = false, bossPending = false;
	/**
	 * This starts at -1, which is outside any array index, so check it before indexing.
	 */
	public static int currentIndex = -1;
	private static int[] bestScores = new int[22];

	public static boolean bossKilled = true;
	public static boolean exitRequested = false;
	public static boolean charging = false;
	public static boolean bombHeld = false;
	public static int chargeTimer = 0;
	static int chargeCounter = 0;
	public static int chargeMax = 450;
	public static boolean chargeDone = false;
	private static int frameCount = 0;
	public static int cursorX2 = 0;
	public static int bonusCount = 0;

	private static boolean[] soundEnabled2 = new boolean[3];
	public static boolean animating = true;
	public static boolean redrawNeeded = true;
	public static int selectedIndex = -1;
	public static boolean netConnected = false;
	public static boolean inputEnabled = true;
	public static int lastIndex = -1;

	/**
	 * The signs repeat in runs of four: indices 0-3 and 8-11 are +1, and 4-7 and 12-15 are -1.
	 */
	public static int[] dirOffsets = { 0x1, 0x1, 0x1, 0x1, -0x1, -0x1, -0x1, -0x1, 0x1, 0x1, 0x1, 0x1, -0x1, -0x1,
			-0x1, -0x1 };
	static javax.microedition.a.h[] frontImages = new javax.microedition.a.h[6], backImages = new javax.microedition.a.h[6];
	public static final Tag blackColor = new Tag(0xffffff, (byte) 0);
	public static final int[] LEVEL_OFFSETS = { 6, 5, 7, 4, 5, 4, 5 };
	/**
	 * The rows have different lengths (12, 5, 14, 10, 10, 8, 9, 8), so bound each column index by
	 * its own row's length.
	 */
	public static final int[][] LEVEL_TABLE = { { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5 }, { 0, 1, 2, 3, 4 },
			{ 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6 }, { 0, 0, 1, 1, 1, 2, 2, 2, 3, 3 },
			{ 0, 0, 1, 1, 2, 2, 3, 3, 4, 4 }, { 0, 1, 2, 2, 3, 3, 2, 1 }, { 0, 1, 1, 2, 2, 2, 3, 3, 4 },
			{ 0, 0, 1, 1, 2, 2, 3, 3 } };

	/**
	 * Each Vector call is synchronized on its own, but iterating while the Runnable thread adds or
	 * removes elements still needs an outer lock or a fresh size check.
	 */
	public static Vector bulletList = new Vector();
	public static Vector bulletList2 = new Vector();
	public static Vector itemList = new Vector();
	public static Vector effectList2 = new Vector();
	public static Vector effectList = new Vector();
	public static Vector bgEffectList = new Vector();
	public static Vector bossBulletList = new Vector();
	public static Vector bossList = new Vector();
	public static final int[] levelColors = { -1049089, -1049089, -1049089, -1573633, -2622209, -3998721, -5441281,
			-6950145, -8394758, -10364945, -12532512, -14438449, -15622725, -15622725, -15622725 };

	public static int colorIndex = 100;
	public static final Tag colorDark = new Tag(0xffffff, (byte) 1);
	public static final Tag colorMid = new Tag(0xffffff, (byte) 0);
	public static final Tag colorAccent = new Tag(0xffffff, (byte) 1);
	public static float fadeX = 0f, fadeY = 0f;
	public static float bonusHealth = -1f;
	public static boolean isShowingMessage = false, isNewRecord = true;
	public static boolean altTheme = true, dialogOpen = false;
	public static int[][] planeStats = new int[5][10];
	/**
	 * There is one entry per row of planeStats, and only the first starts unlocked.
	 */
	public static boolean[] planeUnlocked = { true, false, false, false, false };
	public static int continueCount = 0;
	public static int dialogIndex = 0;
	public static int currentLevel = 0;
	public static int[] itemCounts = { 0, 0, 0, 0 };
	public static boolean hasNetwork = false;
	public static String[] nameList = new String[10], descList = new String[10];
	public static int[] levelScores = new int[10], levelStars = new int[10];
	public static boolean pendingLogin = false;
	public static boolean gameRunning = true;
	/**
	 * These have ten slots, matching weaponLevels, weaponCost, nameList and levelScores. Resize
	 * them together.
	 */
	public static boolean[] upgradeAvailable = { true, true, true, true, true, true, true, true, true, true };
	public static boolean[] upgradeOwned = { true, true, true, true, true, true, true, true, true, true };
	public static boolean debugMode = false;
	public static String saveKey = "";
	public static String lastMessage = "";
	public static int[] weaponLevels = new int[10];
	public static int[] weaponCost = new int[10];
	public static String errorText = "";
	public static int coins = 0;
	public static int gems = 0;
	public static int kills = 0;
	public static String deviceMac = "";
	public static int selectedLevel = -1;
	public static int bestScore = 0;
	/**
	 * This is a boxed Boolean, unlike the other flags. It can hold null, and unboxing null in a
	 * condition throws NullPointerException.
	 */
	public static Boolean cachedFlag = false;
	public static boolean isEventActive = false;
	public static boolean adsShown = false;
	public static boolean dualView = false;
	public static boolean vibrateOn = false;
	public static boolean firstRun = false;
	public static List activities = new ArrayList();
	public static boolean pauseRequested = false;

	private javax.microedition.a.h background;
	public float alpha = 0;
	private boolean dirty2;
	private int playerX;
	private int playerY;
	private int playerSpeed;
	private int playerHp;
	private int playerFrame;
	private int confirmX;
	private int confirmY;
	private int confirmW;
	private int playerTimer;
	private int exitX;
	private int exitY;
	private int bannerX;
	private int bannerY;
	private int cameraY;
	private boolean isBossDead;
	private int ammo2;
	private int bombs;
	private int centerTx;
	private int bgScrollY;
	private int scrollX;
	private int cameraTrackX;
	private int spawnTick;
	private boolean bossSpawned;
	private int cameraTrackY;
	private int lastTouchX;
	private boolean bossDefeated3;
	private boolean bossEscaped;
	private boolean hasLockedTarget;
	private boolean comboActive;
	private int scrollOffset;
	private int lastTouchY;
	boolean exiting;
	private Vibrator vibrator;
	public LeiDianHDActivity activity;//游戏主Activity
	private boolean[] achievedFlags;
	private javax.microedition.a.h[] buttonImages;
	private javax.microedition.a.h[] propsFontImages;
	public String[] itemNames;
	private int[] shopScrollPos;
	private boolean[] shopItemFlags;
	private javax.microedition.a.h[] effectImages;
	private boolean[] bonusFlags;
	public boolean dirty;
	public int[] bossHp;
	private boolean[] unlockedFlags;
	private boolean[] bossAlive;
	byte[][] mapData;
	int[][] mapRows;
	int bonusTimer;
	int[][] mapCells;
	private int[][] animIndex;
	private byte[][] animData;
	int[][] frameTable;
	int[][] buttonRects;
	int[][] colTable;
	private int lastTouchX2;
	private int lastTouchY2;
	public String resourcePath;
	int[][] tileTable;
	public GameModule module;
	private javax.microedition.a.h overlayImage;
	public javax.microedition.a.h bottomIcon;
	public javax.microedition.a.h altPlane;
	private javax.microedition.a.h bgImage2;
	private boolean buttonPressed;
	private boolean screenShake;
}
