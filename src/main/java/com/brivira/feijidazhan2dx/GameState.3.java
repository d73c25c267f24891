package com.brivira.feijidazhan2dx;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Vibrator;
import com.pay.cache.NetworkHelper;
import com.brivira.engine.Game;
import com.brivira.engine.Startup;
import com.brivira.engine.TextRenderer;
import com.brivira.text.markup.Tag;
import java.util.HashMap;

import javax.microedition.midlet.MIDlet;

/**
 * Screen, input and sound state for the game. Most shared values are static and each constructor
 * call overwrites them, so a second instance replaces the first in game, soundPool and soundIds.
 */
public final class GameState extends javax.microedition.a.c implements Runnable {
	public static int stageScore;
	public static TextRenderer screen;
	public static int fontHeight;
	public static int fontBaseline;
	public static GameState game;
	public static int screenHeight;
	public static int screenWidth;
	public static int offsetX;
	public static int offsetY;
	public static int viewHeight;
	public static int viewWidth;
	public static HashMap soundIds;
	public static SoundPool soundPool;
	public static byte pfState;
	public static int displayHeight;
	public static int displayWidth;
	public static javax.microedition.a.h numberImage;
	public static String statusText = "";
	/**
	 * Created once when the class loads and shared by every instance, not rebuilt by the
	 * constructor.
	 */
	public static DialogManager dataStore = new DialogManager();
	public static boolean enabled = true;
	public static Tag tag = new Tag(8649727, (byte) 0);
	private static boolean[] initialized;
	public static boolean otherCarrier;
	public static boolean hasNetwork;
	private javax.microedition.a.h altPlane;
	public float alpha = 0.0F;
	public int hudX = 20;
	public int hudY = 30;
	public int moveSpeed = 25;
	public final int panelLeftX = 172;
	public final int panelLeftY = 275;
	public final int panelRightX = 172;
	public final int panelRightY = 490;
	public final int panelTopX = 0;
	public final int panelBottomY = 734;
	public final int panelMidX = 284;
	public final int panelMidY = 734;
	public boolean[] pressedButtons;
	public int defaultY = 365;
	public int defaultX;
	private int menuIndex;
	private boolean menuOpen;
	private int rowCount;
	private boolean loading;
	private boolean firstShow;
	private boolean helpShown;
	private boolean aboutShown;
	private boolean settingsShown;
	private boolean exitShown;
	private boolean shopShown;
	private boolean rankShown;
	private boolean levelsShown;
	private boolean planesShown;
	private int pageIndex;
	private int pageOffset;
	private final int menuPanelX;
	private final int menuPanelY;
	private final int menuItemX;
	private final int menuItemY;
	private final int menuCenterX;
	private final int menuTopY;
	private final int menuBottomY;
	private final int menuLeftX;
	private final int menuRowY;
	private final int slideStartX;
	private final int slideEndX;
	private final int helpLeftX;
	private final int helpTopY;
	private final int helpRowY;
	private final int helpBottomY;
	private final int aboutLeftX;
	private final int aboutTopY;
	private final int aboutRowHeight;
	private final int aboutRowY;
	private final int exitRowY;
	private final int exitCenterX;
	private final int exitRowHeight;
	private final int exitYesY;
	private final int exitNoY;
	private final int backCenterX;
	private final int backButtonSize;
	private final int backButtonY;
	private boolean settingsChanged;
	public boolean paused;
	public int scrollPos;
	public int scrollStep;
	private boolean[] tabSelected;
	byte selectedIndex;
	public int currentPage;
	private boolean[] buttonPressed;
	private boolean[] buttonReleased;
	private boolean dialogVisible;
	public boolean gameOver;
	private int animFrame;
	private int animTimer;
	private int animStep;
	private boolean animStarted;
	private boolean animRunning;
	private boolean animFinished;
	private boolean[] optionFlags;
	private Rect touchRect;
	public float touchStartX;
	public float touchStartY;
	public float touchEndX;
	public float touchEndY;
	private int touchCount;
	public boolean dragging;
	public int pauseTitleX;
	public int pauseTitleY;
	public int pauseTitleWidth;
	public int pauseBarY;
	public int pauseBarX;
	public int pauseBarBottom;
	public int continueX;
	public int continueY;
	public int restartX;
	public int restartY;
	public int pauseCenterX;
	public int pauseCenterY;
	public int quitX;
	public int quitY;
	public int soundButtonX;
	public int soundButtonY;
	public int resultBarY;
	public int resultX;
	public int resultY;
	int timeout;
	private ProgressDialog progressDialog;
	String payUrl;
	public boolean payEnabled;
	private boolean payPending;
	private boolean payDone;
	private int loginFrame;
	private int loginBoxWidth;
	private int loginBoxX;
	private int loginBoxY;
	private boolean loginRewarded;
	private final String loginRewardText;
	private final String networkErrorText;
	private int rewardDay;
	private final int rewardIdFirst;
	private final int rewardIdSecond;
	private final int rewardIdThird;
	private final int rewardIdFourth;
	private int[] achievementFlags;
	private boolean[] soundSwitches;
	private boolean musicMuted;
	private boolean vibrateOn;
	private boolean sfxMuted;
	private boolean helpRead;
	private int shopMargin;
	private int shopTop;
	private int shopCenterX;
	private int shopListY;
	private int shopBottomY;
	private int shopIconSize;
	private int shopRowHeight;
	private int shopIconX;
	private int shopTextX;
	private int shopPriceX;
	private int shopPriceWidth;
	private int shopButtonWidth;
	private int shopCloseY;
	private int shopBuyY;
	private boolean shopOpen;
	private int upgradeX;
	private int upgradeY;
	private int upgradeWidth;
	private int upgradeHeight;
	private int upgradeBarY;
	private int[] stageScores;
	private int[] stageStars;
	private int rankX;
	private int rankWidth;
	private int rankY;
	private int rankRowHeight;
	private int rankTop;
	private int rankValueX;
	private int rankNameX;
	private boolean rankLoaded;
	private boolean rankFailed;
	private int planeListX;
	private int planeListY;
	private int planeGap;
	private int planeCardWidth;
	private int planeCardHeight;
	private int planeInfoY;
	private int planeInfoX;
	private int planeIconSize;
	private int planeScroll;
	private int planeIndex;
	private int levelGridX;
	private int levelGridY;
	private int levelCellSize;
	private int levelBottomY;
	private boolean levelLocked;
	private int footerY;
	private int footerLeftX;
	private int footerTextY;
	private int footerRightX;
	private int footerButtonY;
	private int footerButtonSize;
	private int footerBottomY;
	private boolean footerPressed;
	private int footerTop;
	private int footerState;
	private boolean fading;
	private boolean bombHeld;
	private boolean shieldHeld;
	private boolean fireHeld;
	private int activePointer;
	private int secondPointer;
	boolean exitRequested;
	private Vibrator vibrator;
	public LeiDianHDActivity activity;
	private boolean[] achievedFlags;
	private javax.microedition.a.h[] propsFontImages;
	private javax.microedition.a.h[] effectImages;
	public String[] itemNames;
	private int[] itemCounts2;
	private boolean[] achieved;
	private javax.microedition.a.h[] buttonImages;
	private boolean[] bottomIconZoomed;
	public boolean activated;
	public int[] propCounts;
	private boolean[] achievementDone;
	private boolean[] rewardClaimed;
	// spawn ids per stage, -1 ends a stage
	byte[][] enemyWaves;
	// delay before each spawn of enemyWaves
	int[][] waveDelays;
	int waveIndex;
	int[][] extraWaves;
	/**
	 * Parallel to bossPatterns: entry i of a row is the delay for entry i of the matching pattern
	 * row. Row lengths match pairwise, e.g. 23 and 23 for the first row, 41 and 41 for the third,
	 * 0 and 0 for the last.
	 */
	private int[][] bossPatternDelays;
	/**
	 * Action codes per boss pattern; -2 closes a pattern row. Codes like 125 sit near the byte
	 * limit of 127, so larger codes would not fit this type.
	 */
	private byte[][] bossPatterns;
	int[][] buttonRects;

	/**
	 * Builds the whole game state. The midlet must be a LeiDianHDActivity because it is cast to
	 * one below; any other type throws ClassCastException.
	 */
	public GameState(MIDlet midlet) {
		defaultX = 0;
		menuIndex = 0;
		menuOpen = false;
		rowCount = 14;
		loading = false;
		firstShow = true;
		helpShown = false;
		aboutShown = false;
		settingsShown = false;
		exitShown = false;
		shopShown = false;
		rankShown = false;
		levelsShown = false;
		planesShown = false;
		pageIndex = 0;
		pageOffset = 0;
		menuPanelX = 230;
		menuPanelY = 386;
		menuItemX = 47;
		menuItemY = 535;
		menuCenterX = 320;
		menuTopY = 165;
		menuBottomY = 445;
		menuLeftX = 75;
		menuRowY = 526;
		slideStartX = -80;
		slideEndX = 340;
		helpLeftX = 27;
		helpTopY = 534;
		helpRowY = 528;
		helpBottomY = 735;
		aboutLeftX = 27;
		aboutTopY = 315;
		aboutRowHeight = 91;
		aboutRowY = 374;
		exitRowY = 465;
		exitCenterX = 320;
		exitRowHeight = 91;
		exitYesY = 585;
		exitNoY = 685;
		backCenterX = 320;
		backButtonSize = 71;
		backButtonY = 300;
		settingsChanged = false;
		paused = false;
		scrollPos = 0;
		scrollStep = 30;
		tabSelected = new boolean[] { false, false, false };
		// Starts at -1, which is not a valid index into any array.
		selectedIndex = -1;
		currentPage = 0;
		buttonPressed = new boolean[] { false, false, false };
		buttonReleased = new boolean[] { false, false, false };
		dialogVisible = false;
		gameOver = false;
		animFrame = 0;
		animTimer = 0;
		animStep = 0;
		animStarted = false;
		animRunning = false;
		animFinished = false;
		optionFlags = new boolean[9];
		touchRect = null;
		touchStartX = 0.0F;
		touchStartY = 0.0F;
		touchEndX = 0.0F;
		touchEndY = 0.0F;
		touchCount = 0;
		dragging = false;
		pauseTitleX = 144;
		pauseTitleY = 333;
		pauseTitleWidth = 166;
		pauseBarY = 760;
		pauseBarX = 0;
		pauseBarBottom = 760;
		continueX = 415;
		continueY = 400;
		restartX = 235;
		restartY = 400;
		pauseCenterX = 320;
		pauseCenterY = 400;
		quitX = 400;
		quitY = 490;
		soundButtonX = 405;
		soundButtonY = 180;
		resultBarY = 720;
		resultX = 400;
		resultY = 575;
		timeout = 8000;
		progressDialog = null;
		payUrl = "http://203.0.113.10:80/androidpay/payCode.jsp";
		payEnabled = true;
		payPending = false;
		payDone = false;
		loginFrame = 0;
		loginBoxWidth = 200;
		loginBoxX = 180;
		loginBoxY = 515;
		loginRewarded = false;
		loginRewardText = "\u8bf7\u9886\u53d6\u767b\u9646\u5956\u52b1\uff01";
		networkErrorText = "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5\uff01";
		rewardDay = 0;
		rewardIdFirst = 112;
		rewardIdSecond = 113;
		rewardIdThird = 114;
		rewardIdFourth = 115;
		achievementFlags = new int[] { 0, 0, 0, 0, 0, 0 };
		soundSwitches = new boolean[] { false, false };
		musicMuted = false;
		vibrateOn = true;
		sfxMuted = false;
		helpRead = false;
		shopMargin = 24;
		shopTop = 80;
		shopCenterX = 240;
		shopListY = 440;
		shopBottomY = 550;
		shopIconSize = 36;
		shopRowHeight = 145;
		shopIconX = 38;
		shopTextX = 138;
		shopPriceX = 315;
		shopPriceWidth = 200;
		shopButtonWidth = 170;
		shopCloseY = 730;
		shopBuyY = 660;
		shopOpen = false;
		upgradeX = 188;
		upgradeY = 709;
		upgradeWidth = 143;
		upgradeHeight = 35;
		upgradeBarY = 672;
		stageScores = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		stageStars = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		rankX = 175;
		rankWidth = 280;
		rankY = 665;
		rankRowHeight = 40;
		rankTop = 110;
		rankValueX = 270;
		rankNameX = 135;
		rankLoaded = false;
		rankFailed = false;
		planeListX = 135;
		planeListY = 140;
		planeGap = 30;
		planeCardWidth = 183;
		planeCardHeight = 157;
		planeInfoY = 369;
		planeInfoX = 218;
		planeIconSize = 40;
		planeScroll = 0;
		planeIndex = 0;
		levelGridX = 135;
		levelGridY = 135;
		levelCellSize = 150;
		levelBottomY = 436;
		levelLocked = false;
		footerY = 728;
		footerLeftX = 180;
		footerTextY = 750;
		footerRightX = 180;
		footerButtonY = 738;
		footerButtonSize = 70;
		footerBottomY = 769;
		footerPressed = false;
		footerTop = 720;
		footerState = 1;
		fading = false;
		bombHeld = false;
		shieldHeld = false;
		fireHeld = false;
		// -1 means no pointer is tracked yet; Android pointer ids are never negative.
		activePointer = -1;
		secondPointer = -1;
		exitRequested = false;
		// Runs before vibrator and activity are assigned, so during initSurface both are still
		// null for this instance.
		initSurface();
		vibrator = MIDlet.J;
		activity = (LeiDianHDActivity) midlet;
		pressedButtons = new boolean[] { false, false, false, false };
		achievedFlags = new boolean[9];
		propsFontImages = new javax.microedition.a.h[9];
		effectImages = new javax.microedition.a.h[11];
		// Prompt texts by index: 0 to 3 offer five more of a prop for 2 yuan, 4 unlocks every
		// stage for 5 yuan, 5 to 7 are stage, repair and boss-escape notices, 8 to 11 announce an
		// unlocked plane.
		itemNames = new String[] { "是否发送短信花费2元补充5个炸弹？", "是否发送短信花费2元补充5个护盾？",
				"是否发送短信花费2元补充5个暴走？", "是否发送短信花费2元补充5个磁暴？", "只需5元即可激活游戏所有关卡！",
				"请先完成以前关卡！", "战机已经被击毁3次，需要彻底修复！",
				"boss逃掉了！！！\n重新来过吧！！！","猎鹰战机已解锁！", "魔蝎战机已解锁！","虎鲨战机已解锁！", "幽灵战机已解锁！" };
		// Only slots 4 and 9 start non-zero, at 10 and 20; the other nine slots are 0.
		int[] itemCounts = new int[11];
		itemCounts[4] = 10;
		itemCounts[9] = 20;
		// itemCounts2 refers to this same array, not a copy, so the counts set above are what it
		// holds.
		itemCounts2 = itemCounts;
		achieved = new boolean[12];
		buttonImages = new javax.microedition.a.h[10];
		bottomIconZoomed = new boolean[3];
		activated = false;
		propCounts = new int[] { 50, 20, 20, 20 };
		achievementDone = new boolean[30];
		rewardClaimed = new boolean[6];
		// Fifteen stage rows plus a final row holding only -1. stageScores and stageStars also
		// have 15 slots, one per stage row.
		enemyWaves = new byte[][] { { 8, 8, 8, 8, 8, 8, 1, 1, 1, 1, 1, 1, 70, 8, 1, 8, 1, 8, 1, 8, 1, 8, 1, 8, 1, 30, 59, 59, 30,
				1, 1, 1, 1, 1, 1, 8, 1, 8, 1, 8, 1, 8, 1, 8, 1, 8, 1, 30, -1 },
				{ 6, 6, 6, 6, 6, 6, 21, 8, 8, 8, 8, 8, 8, 2, 2, 2, 2, 2, 2, 66, 30, 66, 30, 7, 7, 7, 7, 7, 7, 31, 50, 22,
				16, 16, 16, 16, 16, 16, 66, 71, 22, 6, 6, 6, 6, 6, 6, 31, 30, 3, 50, 31, 11, 11, 11, 11, 11, 11, 67, 31,
				-1 },
				{ 16, 16, 16, 16, 16, 16, 10, 10, 10, 10, 10, 10, 22, 32, 50, 9, 9, 9, 9, 9, 9, 17, 17, 17, 17, 17, 17,
				21, 70, 26, 26, 26, 26, 26, 26, 50, 18, 30, 18, 21, 18, 64, 11, 11, 11, 11, 11, 11, 30, 50, 26, 26, 26,
				26, 26, 26, 14, 14, 14, 14, 14, 14, 35, 32, 18, 18, 18, 18, 18, 18, 40, 22, 16, 16, 16, 16, 16, 16, 60,
				60, 19, 30, 34, 20, 20, 20, -1 },
				{ 1, 1, 1, 1, 1, 1, 21, 9, 9, 9, 9, 9, 9, 51, 30, 2, 2, 2, 2, 2, 2, 60, 60, 32, 30, 51, 7, 7, 7, 7, 7, 7,
				69, 2, 2, 2, 2, 2, 2, 31, 34, 22, 16, 16, 16, 16, 16, 16, 51, 32, 22, 57, 71, 3, 19, 32, 80, 3, 31, -1 },
				{ 10, 10, 10, 10, 10, 10, 7, 7, 7, 7, 7, 7, 31, 22, 82, 14, 14, 14, 14, 14, 14, 36, 19, 11, 11, 11, 11,
				11, 11, 20, 20, 20, 20, 20, 20, 34, 22, 30, 57, 11, 11, 11, 11, 11, 11, 19, 11, 11, 11, 11, 11, 11, 31,
				57, 19, 33, 22, 19, 34, 21, 64, 16, 16, 16, 16, 16, 16, 59, 59, 30, 34, 20, 20, 20, -1 },
				{ 14, 14, 14, 14, 14, 14, 22, 15, 15, 15, 15, 15, 15, 10, 10, 10, 10, 10, 10, 34, 60, 60, 82, 2, 2, 2, 2,
				2, 2, 66, 31, 16, 16, 16, 16, 16, 16, 67, 18, 18, 18, 18, 18, 18, 19, 32, 40, 26, 26, 26, 26, 26, 26,
				20, 20, 20, 20, 20, 20, 20, 61, 34, 10, 10, 10, 10, 10, 10, 32, 52, 34, 22, 82, 52, 71, 10, 10, 10, 10,
				10, 10, 19, 68, 31, 8, 8, 8, 8, 8, 8, 55, -1 },
				{ 19, 52, 32, 22, 68, 16, 16, 16, 16, 16, 16, 26, 26, 26, 26, 26, 26, 35, 57, 11, 11, 11, 11, 11, 11, 30,
				82, 22, 64, 81, 71, 52, 22, 52, 26, 26, 26, 26, 26, 26, 36, 82, 19, 30, 22, 6, 6, 6, 6, 6, 6, 69, 82,
				19, 30, 23, -1 },
				{ 9, 9, 9, 9, 9, 9, 21, 8, 8, 8, 8, 8, 8, 32, 2, 2, 2, 2, 2, 2, 68, 30, 61, 30, 7, 7, 7, 7, 7, 7, 52, 34,
				22, 32, 16, 16, 16, 16, 16, 16, 39, 2, 2, 2, 2, 2, 2, 33, 22, 2, 2, 2, 2, 2, 2, 68, 30, 30, 8, 8, 8, 8,
				8, 8, 55, 11, 11, 11, 11, 11, 11, 67, 31, -1 },
				{ 19, 7, 7, 7, 7, 7, 7, 30, 22, 35, 26, 26, 26, 26, 26, 26, 14, 14, 14, 14, 14, 14, 69, 19, 32, 19, 22,
				72, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 68, 19, 26, 26, 26, 26, 26, 26, 32, 19, 33, 26, 26, 26, 26, 26,
				26, 36, 30, 33, 19, 22, 19, 11, 11, 11, 11, 11, 11, 19, 30, 19, 68, 39, -1 },
				{ 1, 1, 1, 1, 1, 1, 52, 21, 9, 9, 9, 9, 9, 9, 40, 68, 2, 2, 2, 2, 2, 2, 40, 81, 26, 26, 26, 26, 26, 26,
				36, 22, 32, 16, 16, 16, 16, 16, 16, 39, 34, 52, 22, 10, 10, 10, 10, 10, 10, 11, 11, 11, 11, 11, 11, 69,
				3, 32, 9, 9, 9, 9, 9, 9, 55, 32, 2, 2, 2, 2, 2, 2, 35, 36, -1 },
				{ 7, 7, 7, 7, 7, 7, 31, 22, 32, 14, 14, 14, 14, 14, 14, 19, 11, 11, 11, 11, 11, 11, 35, 82, 11, 11, 11,
				11, 11, 11, 32, 57, 11, 11, 11, 11, 11, 11, 19, 34, 22, 72, 57, 11, 11, 11, 11, 11, 11, 35, 30, 19, 34,
				22, 1, 1, 1, 1, 1, 1, 68, 19, 14, 14, 14, 14, 14, 14, 34, -1 },
				{ 1, 1, 1, 1, 1, 1, 10, 10, 10, 10, 10, 10, 21, 2, 2, 2, 2, 2, 2, 68, 9, 9, 9, 9, 9, 9, 30, 2, 2, 2, 2,
				2, 2, 68, 30, 32, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 11, 11, 11, 11, 11, 11, 67, 32, 22, 32, 16,
				16, 16, 16, 16, 16, 82, 40, 71, 57, 23, 2, 2, 2, 2, 2, 2, 57, 3, 30, 9, 9, 9, 57, 31, 11, 11, 11, 11,
				11, 11, 65, -1 },
				{ 10, 10, 10, 10, 10, 10, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12, 12, 12, 22, 57, 14, 14, 14, 14, 14, 14, 70,
				66, 19, 19, 32, 68, 22, 64, 33, 56, 11, 11, 11, 11, 11, 11, 82, 26, 26, 26, 26, 26, 26, 67, 57, 11, 11,
				11, 11, 11, 11, 34, 22, 19, 11, 11, 11, 11, 11, 11, 31, 16, 16, 16, 16, 16, 16, 32, 80, -1 },
				{ 1, 1, 1, 1, 1, 1, 11, 11, 11, 11, 11, 11, 30, 21, 16, 16, 16, 16, 16, 16, 34, 68, 30, 3, 3, 3, 3, 3, 3,
				57, 70, 19, 69, 16, 16, 16, 16, 16, 16, 34, 31, 52, 22, 26, 26, 26, 26, 26, 26, 19, 65, 32, 71, 9, 9, 9,
				9, 9, 9, 57, 23, 18, 18, 18, 18, 18, 18, 82, 30, 33, 37, 82, 20, 20, 20, 20, 20, 20, 62, 32, 8, 8, 8, 8,
				8, 8, 80, 57, 32, -1 },
				{ 7, 7, 7, 7, 7, 7, 57, 22, 34, 69, 22, 70, 19, 11, 11, 11, 11, 11, 11, 16, 16, 16, 16, 16, 16, 32, 19,
				22, 64, 26, 26, 26, 26, 26, 26, 66, 19, 68, 80, 19, 34, 22, 64, 57, 11, 11, 11, 11, 11, 11, 22, 16, 16,
				16, 16, 16, 16, 9, 9, 9, 9, 9, 9, 68, 33, 34, 57, 11, 11, 11, 11, 11, 11, -1 }, { -1 } };
		// Same row count as enemyWaves. The first rows of both tables hold 49 entries, so every
		// slot, including the closing -1, has its own delay.
		waveDelays = new int[][] { { 40, 15, 15, 15, 15, 15, 50, 15, 15, 15, 15, 15, 50, 30, 15, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 20,
				30, 50, 50, 30, 15, 15, 15, 15, 15, 50, 15, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 30, 50 },
				{ 70, 15, 15, 15, 15, 15, 15, 50, 15, 15, 15, 15, 15, 50, 15, 15, 15, 15, 15, 40, 45, 50, 35, 35, 15, 15,
				15, 15, 15, 50, 50, 45, 50, 15, 15, 15, 15, 15, 40, 100, 45, 50, 15, 15, 15, 15, 15, 50, 45, 50, 40, 35,
				50, 30, 30, 30, 30, 30, 35, 35, 15 },
				{ 75, 15, 15, 15, 15, 15, 45, 30, 30, 30, 30, 30, 40, 47, 40, 47, 15, 15, 15, 15, 15, 47, 15, 15, 15, 15,
				15, 47, 50, 30, 30, 30, 30, 30, 40, 47, 35, 25, 35, 25, 40, 47, 25, 25, 25, 25, 25, 47, 47, 47, 30, 30,
				30, 30, 30, 40, 20, 20, 20, 20, 20, 45, 47, 40, 20, 20, 20, 20, 20, 40, 20, 47, 30, 30, 30, 30, 30, 35,
				25, 47, 40, 45, 40, 30, 30, 70, 70 },
				{ 75, 15, 15, 15, 15, 15, 20, 44, 20, 20, 20, 20, 20, 30, 45, 44, 15, 15, 15, 15, 15, 35, 44, 50, 20, 20,
				20, 20, 20, 44, 30, 40, 44, 44, 20, 20, 20, 20, 20, 40, 40, 25, 44, 15, 15, 15, 15, 15, 30, 45, 60, 40,
				100, 44, 44, 44, 44, 80, 40, 100 },
				{ 70, 20, 20, 20, 20, 20, 70, 15, 15, 15, 15, 15, 35, 30, 47, 50, 30, 30, 30, 30, 30, 40, 47, 40, 20, 20,
				20, 20, 20, 20, 47, 35, 35, 35, 35, 35, 40, 30, 47, 47, 47, 20, 20, 20, 20, 20, 47, 40, 20, 20, 20, 20,
				20, 30, 47, 47, 40, 20, 47, 40, 20, 40, 47, 20, 20, 20, 20, 20, 40, 30, 47, 30, 40, 40, 40, 47, 47 },
				{ 70, 20, 20, 20, 20, 20, 20, 30, 25, 20, 20, 20, 20, 20, 44, 20, 20, 20, 20, 20, 30, 35, 30, 80, 44, 20,
				20, 20, 20, 20, 35, 40, 44, 20, 20, 20, 20, 20, 40, 44, 15, 15, 15, 15, 15, 40, 40, 30, 30, 25, 25, 25,
				25, 25, 30, 25, 25, 25, 25, 25, 44, 44, 40, 20, 20, 20, 20, 20, 44, 30, 40, 35, 44, 80, 70, 41, 20, 20,
				20, 20, 20, 35, 30, 44, 40, 20, 20, 20, 20, 20, 35, 70, 50 },
				{ 70, 35, 40, 20, 41, 40, 20, 20, 20, 20, 20, 41, 20, 20, 20, 20, 20, 30, 45, 40, 20, 20, 20, 20, 20, 41,
				80, 60, 41, 41, 80, 40, 40, 41, 30, 20, 20, 20, 20, 20, 35, 41, 25, 30, 30, 41, 20, 20, 20, 20, 20, 20,
				41, 30, 30, 20, 100 },
				{ 70, 20, 20, 20, 20, 20, 20, 44, 20, 20, 20, 20, 20, 35, 44, 20, 20, 20, 20, 20, 30, 40, 44, 40, 35, 20,
				20, 20, 20, 20, 44, 40, 30, 44, 30, 20, 20, 20, 20, 20, 30, 44, 20, 20, 20, 20, 20, 30, 30, 44, 20, 20,
				20, 20, 20, 30, 40, 44, 30, 40, 20, 20, 20, 20, 20, 44, 20, 20, 20, 20, 20, 30, 45, 100 },
				{ 70, 30, 20, 20, 20, 20, 20, 35, 20, 41, 45, 20, 20, 20, 20, 20, 30, 20, 20, 20, 20, 20, 41, 30, 35, 50,
				30, 60, 41, 20, 20, 20, 20, 20, 30, 20, 20, 20, 20, 20, 30, 41, 40, 20, 20, 20, 20, 20, 35, 41, 35, 35,
				20, 20, 20, 20, 20, 40, 41, 30, 30, 30, 41, 30, 20, 20, 20, 20, 20, 30, 30, 41, 30, 35, 100 },
				{ 70, 20, 20, 20, 20, 20, 20, 40, 38, 20, 20, 20, 20, 20, 30, 20, 38, 20, 20, 20, 20, 20, 40, 38, 80, 20,
				20, 20, 20, 20, 30, 30, 38, 25, 20, 20, 20, 20, 20, 30, 38, 30, 40, 38, 20, 20, 20, 20, 20, 38, 20, 20,
				20, 20, 20, 30, 30, 40, 38, 20, 20, 20, 20, 20, 30, 35, 38, 20, 20, 20, 20, 20, 30, 30, 50 },
				{ 70, 20, 20, 20, 20, 20, 25, 10, 41, 40, 20, 20, 20, 20, 20, 41, 35, 20, 20, 20, 20, 20, 30, 41, 30, 20,
				20, 20, 20, 20, 35, 41, 40, 20, 20, 20, 20, 20, 41, 35, 20, 60, 41, 35, 20, 20, 20, 20, 20, 35, 41, 40,
				35, 30, 41, 20, 20, 20, 20, 20, 20, 41, 30, 20, 20, 20, 20, 20, 30, 50 },
				{ 70, 20, 20, 20, 20, 20, 30, 20, 20, 20, 20, 20, 15, 38, 20, 20, 20, 20, 20, 25, 30, 20, 20, 20, 20, 20,
				40, 38, 20, 20, 20, 20, 20, 25, 40, 38, 40, 20, 20, 20, 20, 20, 38, 20, 20, 20, 20, 20, 40, 20, 20, 20,
				20, 20, 30, 15, 30, 10, 38, 30, 20, 20, 20, 20, 20, 40, 38, 20, 40, 38, 20, 20, 20, 20, 20, 30, 30, 40,
				38, 20, 20, 30, 40, 38, 20, 20, 20, 20, 20, 25, 70 },
				{ 70, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 35, 40, 20, 20, 20, 20, 20,
				70, 35, 30, 30, 40, 50, 35, 30, 35, 30, 40, 20, 20, 20, 20, 20, 35, 40, 20, 20, 20, 20, 20, 25, 35, 40,
				20, 20, 20, 20, 20, 40, 30, 35, 35, 20, 20, 20, 20, 20, 40, 35, 20, 20, 20, 20, 20, 35, 35, 70 },
				{ 70, 20, 20, 20, 20, 20, 35, 20, 20, 20, 20, 20, 40, 25, 38, 20, 20, 20, 20, 20, 30, 30, 45, 38, 20, 20,
				20, 20, 20, 30, 70, 45, 45, 20, 20, 20, 20, 20, 40, 38, 30, 35, 45, 38, 20, 20, 20, 20, 20, 30, 35, 40,
				38, 45, 35, 20, 20, 20, 20, 20, 40, 38, 20, 20, 20, 20, 20, 35, 30, 35, 35, 35, 30, 20, 20, 20, 20, 20,
				38, 45, 35, 20, 20, 20, 20, 20, 38, 30, 40, 70 },
				{ 70, 20, 20, 20, 20, 20, 25, 35, 35, 30, 30, 70, 35, 35, 20, 20, 20, 20, 20, 30, 20, 20, 20, 20, 20, 35,
				35, 30, 25, 30, 20, 20, 20, 20, 20, 35, 30, 30, 35, 80, 40, 35, 40, 35, 45, 20, 20, 20, 20, 20, 20, 35,
				20, 20, 20, 20, 20, 30, 20, 20, 20, 20, 20, 30, 35, 35, 40, 35, 20, 20, 20, 20, 20, 70 }, { 70 } };
		waveIndex = 0;
		// The first row ends with -1 like enemyWaves; the second has no -1 and ends with 100.
		extraWaves = new int[][] { { 21, 70, 1, 19, 30, 52, 30, 8, 31, 7, 22, 71, 8, 7, 31, 8, 51, 31, 3, 50, 22, 19, 19, 21, 72,
				3, 19, 35, 34, 3, 19, 52, 40, 22, 73, 31, 52, 19, 19, 50, 31, 22, 51, 31, -1 },
				{ 30, 30, 30, 8, 8, 30, 8, 8, 30, 8, 8, 30, 30, 8, 8, 30, 8, 8, 30, 8, 8, 30, 8, 8, 30, 30, 8, 8, 30, 8,
				8, 30, 8, 8, 30, 30, 8, 8, 30, 8, 8, 30, 8, 8, 100 } };
		// The second row is the first with 125 in front; its delay row likewise starts with 0, so
		// that extra leading code waits no time before the rest of the pattern.
		byte[][] patterns = { { 112, 111, 115, 113, 114, 112, 116, 113, 114, 117, 111, 113, 114, 116, 112, 113, 114, 118, 116,
				113, 114, 111, -2 },
				{ 125, 112, 111, 115, 113, 114, 112, 116, 113, 114, 117, 111, 113, 114, 116, 112, 113, 114, 118, 116,
				113, 114, 111, -2 },
				{ 121, 122, 123, 124, 121, 122, 123, 124, 121, 122, 123, 124, 121, 122, 123, 124, 121, 122, 123, 124,
				121, 122, 123, 124, 121, 122, 123, 124, 121, 122, 123, 124, 121, 122, 123, 124, 121, 122, 123, 124, -2 },
				{ 112, 111, 115, 113, 114, 112, 116, 113, 114, 117, 111, 113, 114, 116, 112, 113, 114, 118, 116, 113,
				114, 111, -2 }, { 1 }, new byte[0] };
		// The fourth delay row matches the first except its last value, 50 instead of 100.
		bossPatternDelays = new int[][] { { 50, 20, 50, 10, 20, 50, 10, 50, 10, 20, 50, 10, 20, 50, 50, 10, 20, 50, 50, 50, 10, 20, 100 },
				{ 0, 50, 20, 50, 10, 20, 50, 10, 50, 10, 20, 50, 10, 20, 50, 50, 10, 20, 50, 50, 50, 10, 20, 100 },
				{ 100, 20, 30, 40, 10, 20, 30, 40, 10, 20, 30, 40, 10, 20, 30, 40, 10, 20, 30, 40, 10, 20, 30, 40, 10,
				20, 30, 40, 10, 20, 30, 40, 10, 20, 30, 40, 10, 20, 30, 40, 111 },
				{ 50, 20, 50, 10, 20, 50, 10, 50, 10, 20, 50, 10, 20, 50, 50, 10, 20, 50, 50, 50, 10, 20, 50 }, { 1000 },
				new int[0] };
		bossPatterns = patterns;
		// Eight rows of four ints each. The small and large tables below have only seven rows, so
		// index 7 exists only in this table.
		buttonRects = new int[][] { { 0, 720, 80, 80 }, { 400, 720, 75, 75 }, { 420, 0, 80, 80 }, { 100, 183, 275, 60 },
				{ 80, 150, 100, 140 }, { 55, 353, 100, 140 }, { 400, 80, 80, 80 }, { 55, 556, 100, 140 } };
		buttonRectsSmall = new int[][] { { 0, 432, 80, 80 }, { 266, 432, 80, 80 }, { 266, 0, 80, 80 }, { 12, 6, 275, 60 }, { 6, 19, 101, 102 },
				{ 6, 140, 101, 102 }, { 266, 48, 80, 80 } };
		buttonRectsLarge = new int[][] { { 0, 720, 80, 80 }, { 400, 720, 80, 80 }, { 400, 0, 80, 80 }, { 100, 183, 275, 60 },
				{ 10, 32, 137, 202 }, { 10, 267, 137, 202 }, { 400, 80, 80, 80 } };
		// Physical pixel size of the current display, kept apart from the fixed 480x800 logical
		// size set below.
		deviceWidth = getResources().getDisplayMetrics().widthPixels;
		deviceHeight = getResources().getDisplayMetrics().heightPixels;
		// the game is laid out for a 480x800 screen
		screenWidth = 480;
		screenHeight = 800;
		// The view covers the whole logical screen with zero offset, while displayWidth and
		// displayHeight keep the device pixel size.
		viewWidth = screenWidth;
		viewHeight = screenHeight;
		displayWidth = deviceWidth;
		displayHeight = deviceHeight;
		offsetX = 0;
		offsetY = 0;
		resourcePath = "";
		// Starts on the eight-row table; switching to buttonRectsSmall or buttonRectsLarge makes
		// index 7 out of range.
		currentButtonRects = buttonRects;
		// Set before the engine setup below, so GameState.game already refers to this instance
		// while those calls run.
		game = this;
		Game.setScreenSize(viewWidth, viewHeight);
		Game.init();
		Startup.prepare();
		// Taken from the engine only after Game.init and Startup.prepare have run; screen keeps
		// that renderer for later use.
		fontHeight = (screen = Game.textRenderer).getHeight();
		fontBaseline = screen.getBaseline();
		dialogScreen = new HudPanel();
		initialized[0] = true;
		initialized[1] = true;
		initialized[2] = true;
		// Up to 12 streams can play at once, on stream type 3, which is AudioManager.STREAM_MUSIC
		// and follows the media volume.
		soundPool = new SoundPool(12, 3, 100);
		(soundIds = new HashMap<>()).put(1, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.b0, 1));
		soundIds.put(2, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.b1, 1));
		soundIds.put(3, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.waring, 1));
		soundIds.put(4, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.btc, 1));
		soundIds.put(5, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.getprops, 1));
		soundIds.put(6, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.undefeted, 1));
		soundIds.put(7, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.btnpressed, 1));
		soundIds.put(8, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.crystal, 1));
		soundIds.put(9, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.summary_s, 1));
		soundIds.put(10, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.b3, 1));
		soundIds.put(11, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.b10, 1));
		soundIds.put(12, soundPool.load(midlet, com.brivira.feijidazhan2dx.R.raw.bloser, 1));
		loadConfig();
		loadRecords();
		logoImage = loadImage("/ctlogo.png");
		selButtonImage = loadImage(resourcePath + "/sel_btnnormal_2.png");
		selButtonImage2 = loadImage(resourcePath + "/sel_btnnormal_2.png");
		numberImage = loadImage("/Num_System_text.png");
		outsideRectImage = loadImage("/outsideRect.png");
		dragHeld = false;
		dragMoved = false;
		pfState = 1;
		hasNetwork = checkConnection(activity);
		initDeviceInfo();
		// Message 13 is posted to the activity's handler only when a connection was found; the
		// handler runs it later from its queue, not inside this constructor.
		if (hasNetwork) {
			LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(13);
		}
		// carrier types 1 and 2 are handled apart; every other carrier sets the flag
		if (NetworkHelper.getCarrierType(activity) != 1 && NetworkHelper.getCarrierType(activity) != 2) {
			otherCarrier = true;
		} else {
			otherCarrier = false;
		}
	}
}
