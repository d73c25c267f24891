package com.brivira.feijidazhan2dx;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.Toast;
import com.brivira.client.GameManager;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.MusicPlayer;
import com.brivira.engine.Scroller;
import com.brivira.engine.Startup;
import com.brivira.engine.TextRenderer;
import com.brivira.text.markup.Tag;
import com.game.net.ActivityStatus;
import com.nortetra.pojo.UserGamePoint;
import com.nortetra.pojo.activity.GameActivity;
import com.pay.cache.NetworkHelper;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import javax.microedition.graphics.GameGraphics;
import javax.microedition.graphics.GameImage;
import javax.microedition.midlet.MIDlet;
import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public final class GameState extends javax.microedition.graphics.GameCanvas implements Runnable {

	// ---- from GameState.2.java ----
	/**
	 * Static fields are shared by every instance and outlive it, so they keep their values across
	 * games unless reset explicitly.
	 */
	/**
	 * Paired with killScoreComplement. In the 480-high branch of state 45 this is reset to ~killScoreComplement whenever
	 * killScore + killScoreComplement is not -1.
	 */
	static int killScore;
	public static int battleCoins;
	public static int coins = 0;
	public static String text = "";
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean vibrateEnabled = true;
	public static boolean isBusy = false;
	public static boolean gameOver2 = false;
	public static boolean bossDefeated = false;
	/**
	 * Read only through its pairing with killScore, as killScore == ~killScoreComplement. A new score has to
	 * go through this field to survive the 480-high branch of state 45.
	 */
	// Bitwise complements of the base values above
	static int killScoreComplement = ~killScore;
	/**
	 * Static initializers run top to bottom, and battleCoins has no initializer, so it is still 0
	 * here. This and killScoreComplement therefore start at -1, and later writes to the base value do not change
	 * them.
	 */
	public static int battleCoinsComplement = ~battleCoins;
	public static int dailyBonus = 0;
	public static boolean firstEntry = true;
	/**
	 * Likewise starts at -1, because coins is still 0 when this line runs.
	 */
	public static int coinsComplement = ~coins;
	public static boolean bossPending = false;
	/**
	 * This starts at -1, which is outside any array index, so check it before indexing.
	 */
	public static int currentIndex = -1;
	private static int[] bestScores = new int[22];
	public static boolean bossKilled = true;
   /**
    * The rampage of item 3, used when a battle starts or the plane respawns: PlayerPlane fires
    * and draws its rampage volleys while it is set. The next hit that gets past the shield clears
    * it and sets level to 4 instead of lowering it.
    */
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
	static javax.microedition.graphics.GameImage[] frontImages = new javax.microedition.graphics.GameImage[6], backImages = new javax.microedition.graphics.GameImage[6];
	public static Tag blackColor = new Tag(0xffffff, (byte) 0);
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
    * The three static Vectors have no initializer, so they stay null until something assigns them.
    */
	/**
	 * Each Vector call is synchronized on its own, but iterating while the Runnable thread adds or
	 * removes elements still needs an outer lock or a fresh size check.
	 */
	public static Vector bulletList = new Vector();
	public static Vector bulletList2 = new Vector();
	public static Vector itemList = new Vector();
//子弹
	public static Vector effectList2 = new Vector();
//爆炸效果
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
	public static String[] regionalNames = new String[10], nationalNames = new String[10];
	public static int[] regionalPoints = new int[10], nationalPoints = new int[10];
	public static boolean pendingLogin = false;
	public static boolean gameRunning = true;
	/**
	 * These have ten slots, matching weaponLevels, weaponCost, nameList and levelScores. Resize
	 * them together.
	 */
	public static boolean[] regionalSelected = { true, true, true, true, true, true, true, true, true, true };
	public static boolean[] nationalSelected = { true, true, true, true, true, true, true, true, true, true };
	public static boolean debugMode = false;
	public static String saveKey = "";
	public static String lastMessage = "";
	public static int[] regionalUserIds = new int[10];
	public static int[] nationalUserIds = new int[10];
	public static String errorText = "";
	public static int userId;
	public static int regionalRank;
	public static int nationalRank;
	public static String deviceMac = "";
//历史最高分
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
	public static List payRewards = new ArrayList();
	public static boolean pauseRequested = false;
	private GameImage background;
	public float alpha = 0;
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
	private int ammo2;
	private int centerTx;
	private int bgScrollY;
	public int scrollX = 0;
	private int cameraTrackX;
	private int spawnTick;
	private boolean bossSpawned;
	private int cameraTrackY;
	private int lastTouchX;
	private boolean bossDefeated3;
	private boolean bossEscaped;
	private boolean hasLockedTarget;
	private boolean comboActive;
	public static int scrollOffset;
	private int lastTouchY;
	boolean exiting;
	private Vibrator vibrator;
	          //主活动实例
	public LeiDianHDActivity activity;
//游戏主Activity
	private boolean[] achievedFlags;
	private javax.microedition.graphics.GameImage[] buttonImages;
	private javax.microedition.graphics.GameImage[] propsFontImages;
	public String[] itemNames;
	private int[] shopScrollPos;
	private boolean[] shopItemFlags;
	static javax.microedition.graphics.GameImage[] effectImages;
	private boolean[] bonusFlags;
	          /**
	           * While true, the game layer is skipped in states 5, 6, 9, 12, 13, 40 and 43.
	           */
	public boolean dirty;
	public int[] bossHp;
	private boolean[] unlockedFlags;
	public boolean bossAlive;
	// 关卡地图
	int[][] mapRows;
	private int[][] animIndex;
	int[][] frameTable;
	int[][] buttonRects;
	int[][] colTable;
	private int lastTouchX2;
	private int lastTouchY2;
	public String resourcePath;
	int[][] tileTable;
	public static javax.microedition.graphics.GameImage overlayImage;
	public javax.microedition.graphics.GameImage bottomIcon;
				/**
				 * Drawn instead of bottomIcon when it is not zoomed, but placed from bottomIcon's
				 * size.
				 */
	public javax.microedition.graphics.GameImage altPlane;
	private javax.microedition.graphics.GameImage bgImage2;
	private boolean[] buttonPressed;
	private boolean screenShake;

	// ---- from GameState.3.java ----
	/**
	 * Screen, input and sound state for the game. Most shared values are static and each constructor
	 * call overwrites them, so a second instance replaces the first in game, soundPool and soundIds.
	 */
	public static int stageScore;
	public static TextRenderer screen;
	public static int fontHeight;
	public static int fontBaseline;
	public static GameState game;
	public static int screenHeight;
	public static int screenWidth;
    /**
     * The play area is drawn shifted by (offsetX, offsetY) inside the clipWidth x clipHeight
     * surface. The margins around it are painted black after every frame.
     */
	public static int offsetX;
	public static int offsetY;
	public static int viewHeight;
	public static int viewWidth;
	public static HashMap<Integer, Integer> soundIds;
	public static SoundPool soundPool;
	public static int displayHeight;
	public static int displayWidth;
	public static javax.microedition.graphics.GameImage numberImage;
	public static String statusText = "";
	/**
	 * Created once when the class loads and shared by every instance, not rebuilt by the
	 * constructor.
	 */
	public static Tag dataStore = new Tag(3599890, (byte) 0);
	public static boolean enabled = true;
	public static Tag                    tag = new Tag(4959484, (byte) 0);
	private static boolean[] initialized = new boolean[3];
	public static boolean otherCarrier;
   /**
    * Sixth argument for type-3 spawns in waves 12, 13, 18 and 19.
    */
	public int hudX = 20;
   /**
    * Sixth argument for type-4 spawns in waves 14, 15 and 20.
    */
	public int hudY = 30;
   /**
    * Sixth argument for type-20 spawns in waves 80 and 81.
    */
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
	public static int menuIndex;
	public static boolean menuOpen;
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
	public static boolean paused = false;
	public int scrollPos;
	public int scrollStep = 20;
	private boolean[] tabSelected;
	public static int currentPage = 1;
	private boolean[] buttonReleased;
	private boolean dialogVisible;
	public static boolean gameOver;
				/** The animation frame. */
	private int animFrame;
	int animTimer;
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
 // 请求超时时间，毫秒级
	String payUrl;
	public static boolean payEnabled;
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
	public int[] stageScores;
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
	public static int planeIndex;
	private int levelGridX;
	private int levelGridY;
	private int levelCellSize;
	private int levelBottomY;
				/** The level locked flag. */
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
	private boolean shieldHeld;
	private boolean fireHeld;
	private int activePointer;
	private int secondPointer;
	private int[] itemCounts2;
				/** The achievement earned flags. */
	private boolean[] achieved;
				/** The bottom icon zoomed. */
	private boolean bottomIconZoomed;
	public static boolean activated;
	private boolean[] achievementDone;
	public static boolean[] rewardClaimed;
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
		timeoutMs = 8000;
		progressDialog = null;
		payUrl = com.brivira.client.ServerAddress.url("http://203.0.113.10:80/androidpay/payCode.jsp");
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
		bestScores = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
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
		// Runs before vibrator and activity are assigned, so during x() both are still
		// null for this instance.
		x();
		vibrator = MIDlet.vibrator;
		activity = (LeiDianHDActivity) midlet;
		pressedButtons = new boolean[] { false, false, false, false };
		achievedFlags = new boolean[9];
		propsFontImages = new javax.microedition.graphics.GameImage[9];
		effectImages = new javax.microedition.graphics.GameImage[11];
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
		buttonImages = new javax.microedition.graphics.GameImage[10];
		bottomIconZoomed = false;
		activated = false;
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
		// The drawing code reads the same layout size as screenWidth2/screenHeight2, and the
		// surface as clipWidth x clipHeight.
		screenWidth2 = screenWidth;
		screenHeight2 = screenHeight;
		clipWidth = viewWidth;
		clipHeight = viewHeight;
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
		Game.setViewport(viewWidth, viewHeight);
		Game.initSprites();
		Startup.prepare();
		// Taken from the engine only after Game.init and Startup.prepare have run; screen keeps
		// that renderer for later use.
		fontHeight = (screen = Game.primarySprite).getHeight();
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
		loadSettings();
		restoreSettings();
		loadGameData();
		logoImage = loadImage("/ctlogo.png");
		selButtonImage = loadImage(resourcePath + "/sel_btnnormal_2.png");
		selButtonImage2 = loadImage(resourcePath + "/sel_btnnormal_2.png");
		numberImage = loadImage("/Num_System_text.png");
		outsideRectImage = loadImage("/outsideRect.png");
		dragHeld = false;
		dragMoved = false;
		gameState = 1;
		hasNetwork = isNetworkConnected(activity);
		initDeviceInfo();
		// Message 13 is posted to the activity's handler only when a connection was found; the
		// handler runs it later from its queue, not inside this constructor.
		if (hasNetwork) {
			LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(13);
		}
		// carrier types 1 and 2 are handled apart; every other carrier sets the flag
		if (NetworkHelper.detectOperatorType(activity) != 1 && NetworkHelper.detectOperatorType(activity) != 2) {
			otherCarrier = true;
		} else {
			otherCarrier = false;
		}
	}

	// ---- from GameState.4.java ----
	/**
	 * Game-wide state is kept in static fields shared by every instance. Screen images and labels are
	 * instance fields, loaded when a screen opens and set to null when it closes, so each draw method
	 * null-checks most of them before use.
	 */
	public static Bullet bullet;
	// 游戏对象
	public static PlayerPlane player;
	/**
	 * 480 selects the layout where several widths count as 3/2 of themselves and state 45's
	 * options move down 50.
	 */
	public static int screenHeight2;
	public static int screenWidth2;
    /**
     * Screen code dispatched by drawState. A code with no case draws nothing.
     */
	public static byte gameState;
	public static GameImage commonImage;
	public static String gameTitle = "";
	public static boolean running = true;
	public static int fadeAlpha = 0;
	public static int[] hitCounts = new int[6];
	public static Tag textTag = new Tag(1496561, (byte) 0);
	public static int[] VALUES;
	public static int[][] VALUE_TABLE;
	int scrollTimer;
	int effectTimer;
	public String dialogMessage;
	private boolean bossWarningShown;
	private float angle;
	private int timerTicks;
	private GameImage badgeImage;
				/** The hint text. */
	private Scroller hintText;
	public int waveCounter = 0;
				/** The animation progress. */
	private int animProgress;
				/**
				 * Index of the row being revealed in state 8. It must stay below 11.
				 */
	private int currentFrame;
	private GameImage backdrop;
	private GameImage logo;
			  /**
			   * Needs two entries, 0 plain and 1 for when bottomIconZoomed is set. Both are placed
			   * by entry 0's size.
			   */
	private javax.microedition.graphics.GameImage[] bottomBars;
				/**
				 * Used unchecked in state 2 and checked in state 29.
				 */
	private Scroller helpText;
	private GameImage wipeWidthImage;
	private GameImage wipeHeightImage;
	private GameImage imageMenuTop;
	private GameImage imageMenuSide;
	private javax.microedition.graphics.GameImage[] buttonImages3;
	private GameImage imageMenuBottom;
	private Scroller extraText;
	private Scroller[] menuWidgets;
	private long lastDayIndex;
	private boolean flagA;
	private javax.microedition.graphics.GameImage okButton;
	private javax.microedition.graphics.GameImage okButtonPressed;
	private Scroller[] numberLabels;
	private int lockState;
	private Scroller[] rankScoreTexts;
	private javax.microedition.graphics.GameImage pageLeft;
	private javax.microedition.graphics.GameImage pageLeftPressed;
	private GameImage shopNumImage;
	private GameImage[] recordTitleImages;
	private javax.microedition.graphics.GameImage headerImage2;
	private javax.microedition.graphics.GameImage rankBgHat;
	private javax.microedition.graphics.GameImage ownRecordImage;
	private javax.microedition.graphics.GameImage ownRecordPressed;
	private GameImage ownRankImage;
	private javax.microedition.graphics.GameImage ownRankPressed;
	private GameImage ownRank1;
	private GameImage ownRankPressed1;
	private javax.microedition.graphics.GameImage recordLight;
	private javax.microedition.graphics.GameImage rankExtraImage;
	private Scroller[] rowNames2;
	private Scroller[] rowScores1;
	private Scroller[] rowScores2;
	private Scroller[] rowIndices;
	private Scroller dateText;
	private Scroller[] pageLabels;
	private Scroller[] nameLabels;
	private Scroller[] scoreLabels;
	private GameImage rankBgImage;
	private javax.microedition.graphics.GameImage cachedImage;
	private Scroller leftHud;
	private Scroller bonusLabel;
	private javax.microedition.graphics.GameImage pageRight;
	private javax.microedition.graphics.GameImage pageRightPressed;
	private Scroller rankText;
	private javax.microedition.graphics.GameImage nameModify;
	private javax.microedition.graphics.GameImage nameModifyPressed;
	private Scroller[] rowNames1;
				/**
				 * Horizontal offset for the two-copy backgrounds of states 7 and 29. Values from 0
				 * to 480 keep one copy's left edge on screen.
				 */
	private int scrollOffset2;
	private GameImage battleBgImage2;
	private GameImage bossImage;
	private GameImage pauseImage;
	private javax.microedition.graphics.GameImage[] bulletImages2;
	private javax.microedition.graphics.GameImage[] cancelButtonImages;
	static javax.microedition.graphics.GameImage[]      enemyImages;
	private javax.microedition.graphics.GameImage priceImage;
	private javax.microedition.graphics.GameImage bombImage;
	public int frameCount2 = 0;
   /**
    * Sixth argument for the single type-9 spawn in wave 38.
    */
	public int enemySpeed = 100;
   /**
    * Sixth argument for the type-12 spawn in wave 64.
    */
	public int bulletDelay = 60;
	public int animMax = 800;
	public int scrollMax = 400;
	public int effectMax = 200;
	public int blinkCount = 0;
	public boolean blinkLeft = false;
	public boolean blinkRight = false;
	private boolean flashOn = false;
	private int offsetX3;
	private int offsetY3;
	private int enemyIndex;
	private boolean bossAlive3;
	private boolean pauseShown;
	/** The main menu's sub-buttons slide back while set (GS.4's own flag, apart from the music setting musicOn). */
	private boolean menuClosing;
	public static boolean musicOn;
	public float angleA;
	public float angleB;
	public float angleC;
	public float angleD;
	private int comboCount3;
	public boolean bonusShown;
	public boolean endFlag;
	private int dayCounter;
	private boolean isRankingLoaded;
	private boolean exitRequested3;
	private boolean firstRun2;
	private int buttonY;
	private int okX;
	private int okY;
	private int dialogH;
	private int sliderX;
	private int sliderX2;
	private int sliderY;
	private int stageH;
	private int stageGapX;
	private int stageGapY;
	private int stageMarginX;
	private int loginStep;
	private GameImage[] effectImages2;
	public int[] statValues;

	private void tickTimer() {
		timerTicks++;
		// The angle grows 3 degrees per tick. It resets to 0 only once it has gone past 360, so it
		// can briefly hold up to 363.
		if(angle > 360.0F) {
			angle = 0.0F;
		} else {
			angle += 3.0F;
		}
		// After 45 ticks the wait ends even without a login date, and the day index comes from the
		// device clock. A login date that arrives first takes the second branch.
		if(timerTicks >= (45)) {
			gameState=3;
			// days since the epoch
			lastDayIndex = System.currentTimeMillis()/1000/60/60/24;
			saveState();
			timerTicks = 0;
			badgeImage = null;
			hintText = null;
		} else if(GameManager.loginDate != null){
			gameState=3;
			timerTicks = 0;
			badgeImage = null;
			hintText = null;
			// The login date's day index replaces the clock-based one here. The same integer
			// division truncates the time to whole UTC days, so two times on the same day give the
			// same index.
			if(endFlag&&running){
				dayCounter=0;
				lastDayIndex=GameManager.loginDate.getTime()/1000/60/60/24;
				saveState();
				loadLoginImages();
			}else if(checkNewDay()){
				loadLoginImages();
			}
		}
	}

	private void drawRank(GameGraphics graphics) {
		Game.applyViewport(graphics);

		GfxUtil.drawClippedRegion(graphics, 0xc2000000, 0, 0, screenWidth2, screenHeight2);
			System.out.println("\u6267\u884c\u5230drawZhangbaRank(Graphics var1)");
			if(this.rankBgImage != null) {
				GfxUtil.drawImageByMode(graphics,rankBgImage, (480 - rankBgImage.bitmap.getWidth()) / 2, 17, 1);
			}

			if(recordTitleImages[9]!=null){
				GfxUtil.drawImageByMode(graphics,recordTitleImages[9],30,40, 1);
			}
			if(recordTitleImages[6]!=null){
				GfxUtil.drawImageByMode(graphics, this.recordTitleImages[6], 30, 100, 1);
			}
			if(recordTitleImages[7]!=null){
				GfxUtil.drawImageByMode(graphics, this.recordTitleImages[7], 110, 100, 1);
			}
			if(recordTitleImages[8]!=null){
				GfxUtil.drawImageByMode(graphics, this.recordTitleImages[8], 270, 100, 1);
			}

			if(this.recordLight != null) {
				// Eight highlight stripes are spaced 2 * dialogH apart, which marks every other
				// row. With dialogH 40 they sit at y 130, 210, 290 and so on.
				for(int i = 0; i < 8; ++i) {
					GfxUtil.drawImageByMode(graphics, recordLight, 0,130 + 2 * dialogH * i, 1);
				}
			}

			if(this.buyHover) {
				if(this.okButtonPressed != null) {
					// enlarge the pressed button around its centre, then undo the scale
					graphics.scale(1.2F, 1.2F,
									okX + okButtonPressed.bitmap.getWidth() / 2,
									okY + okButtonPressed.bitmap.getHeight() / 2);
					GfxUtil.drawImageByMode(graphics, okButtonPressed, okX, okY, 1);
					graphics.scale(0.8333333F, 0.8333333F,
									okX + okButtonPressed.bitmap.getWidth() / 2,
									okY + okButtonPressed.bitmap.getHeight() / 2);
				}
			} else if(this.okButton != null) {
				GfxUtil.drawImageByMode(graphics, okButton, okX, okY, 1);
			}

			if(this.rankBgHat != null) {
				GfxUtil.drawImageByMode(graphics, rankBgHat, 0, buttonY, 1);
			}

			// one page of 15 ranking rows
			switch(lockState) {
				case 1:
					for(int i = 0; i < 15; ++i) {
						numberLabels[i].draw(graphics, stageH, stageMarginX + dialogH * i);
						nameLabels[i].draw(graphics, stageGapX, stageMarginX + dialogH * i);
						scoreLabels[i].draw(graphics, stageGapY, stageMarginX + dialogH * i);
					}
					pageLabels[0].draw(graphics, 230, 670);
					break;
				case 2:
					for(int i = 15; i < 30; ++i) {
						numberLabels[i].draw(graphics, stageH, stageMarginX + (i - 15) * dialogH);
						nameLabels[i].draw(graphics, stageGapX, stageMarginX + (i - 15) * dialogH);
						scoreLabels[i].draw(graphics, stageGapY, stageMarginX + (i - 15) * dialogH);
					}
					pageLabels[1].draw(graphics, 230, 670);
					break;
				case 3:
					for(int i = 30; i < 45; ++i) {
						numberLabels[i].draw(graphics,stageH , stageMarginX + (i - 30) * dialogH);
						nameLabels[i].draw(graphics, stageGapX, stageMarginX + (i - 30) * dialogH);
						scoreLabels[i].draw(graphics, stageGapY, stageMarginX + (i - 30) * dialogH);
					}
					pageLabels[2].draw(graphics, 230, 670);
			}

			if(this.leftTabHover) {
				if(this.pageLeftPressed != null) {
					GfxUtil.drawImageByMode(graphics, pageLeftPressed, sliderX, sliderY, 1);
				}
			} else if(this.pageLeft != null) {
				GfxUtil.drawImageByMode(graphics, pageLeft, sliderX, sliderY, 1);
			}

			if(this.rightTabHover) {
				if(this.pageRightPressed != null) {
					GfxUtil.drawImageByMode(graphics, pageRightPressed, sliderX2, sliderY, 1);
				}
			} else if(this.pageRight != null) {
				GfxUtil.drawImageByMode(graphics, pageRight, sliderX2, sliderY, 1);
			}

			if(extraHover) {
				if(this.nameModifyPressed != null) {
					GfxUtil.drawImageByMode(graphics, nameModifyPressed,playerTimer,rankY, 1);
				}
			} else if(nameModify != null) {
				GfxUtil.drawImageByMode(graphics, nameModify,playerTimer, rankY, 1);
			}
			if(hasNetwork){
				if(!GameManager.disconnected&&GameManager.loggedIn){
					if(dateText!=null)
					dateText.draw(graphics, 350, 50);
				}
			}
	}

	private void updateAnim() {
			if(this.flagA) {
				angleA += 10.0F;
				angleB += 10.0F;
				angleC += 12.0F;
				angleD += 10.0F;
			} else {
				angleA += 1.0F;
				angleB += 1.0F;
				angleC += 2.0F;
				angleD += 1.0F;
			}
			scrollOffset2+=1;

			// blinkCount only advances on even frames, so each blink step lasts two frames. The
			// right blink turns the flash on at count 2, then off at count 3 and shows the bonus.
			// The left blink hides the bonus at count 1 and ends itself at count 2.
			if(GfxUtil.frameCount%2==0){
			blinkCount++;
			if(this.blinkRight){
				if(blinkCount==2){
					this.flashOn=true;
				}else if(blinkCount==3){
					this.flashOn=false;
					this.bonusShown=true;
				}
			}

			if(this.blinkLeft){

				if(blinkCount==1){
					this.bonusShown=false;
					this.flashOn=true;
				}else if(blinkCount==2){
					this.flashOn=false;
					this.blinkLeft=false;
				}
			}
			}

			// This slides enemyIndex toward 84 in steps of 15: 0, 15 ... 75, then 90 is clamped to
			// 84, which takes six frames. The musicOn branch slides it back the same way and hides
			// the bonus when it reaches 0.
			if(this.pauseShown) {
				enemyIndex += 15;
				if(enemyIndex>=84){
					enemyIndex = 84;
					this.pauseShown=false;
				}
			}

			if(this.menuClosing) {
				enemyIndex -= 15;
				if(enemyIndex<=0){
					enemyIndex = 0;
					this.menuClosing=false;
					this.bonusShown=false;
				}
			}

			// The wipe grows 22 px across and 40 px down per frame. On the frame it reaches the
			// height image's height, both offsets snap to the full image sizes. The next frame
			// then finishes the wipe, so the full-size wipe is always drawn at least once. Both
			// wipe images must be loaded while bossAlive3 is true.
			if(this.bossAlive3) {
				if(offsetY3 >= this.wipeHeightImage.bitmap.getHeight()) {
					bossAlive3 = false;
					if(running){
						this.loadPlaneSelectImages();
					}else{
						this.enterPauseState();
					}
					// This runs after the next screen has been chosen and before the offsets
					// reset, so the next wipe starts from zero.
					prepareScreen();
					offsetX3 = 0;
					offsetY3 = 0;
				} else {
					offsetX3 += 22;
					offsetY3 += 40;
					if(offsetY3 >= this.wipeHeightImage.bitmap.getHeight()) {
						offsetX3 = this.wipeWidthImage.bitmap.getWidth();
						offsetY3 = this.wipeHeightImage.bitmap.getHeight();
					} else {
						comboCount3 =  comboCount3 + 1;
					}
				}
			}

	}

	private void drawPanel(GameGraphics graphics) {
		GfxUtil.drawClippedRegion(graphics, 0xb5000000, 0, 0, 480, 800);
		Game.applyViewport(graphics);

		if(headerImage2!=null){
			GfxUtil.drawImageByMode(graphics, this.headerImage2, (480-headerImage2.bitmap.getWidth())/2, 17, 1);
		}

		if(isRankingLoaded) {
			if(ownRecordPressed != null) {
				GfxUtil.drawImageByMode(graphics, ownRecordPressed, 435, 547, 1);
			}
		} else if(ownRecordImage != null) {
			GfxUtil.drawImageByMode(graphics, ownRecordImage, 435, 547, 1);
		}

		if(this.exitRequested3) {
			if(this.ownRankPressed != null) {
				GfxUtil.drawImageByMode(graphics, ownRankPressed, 435, 394, 1);
			}
		} else if(this.ownRankImage != null) {
			GfxUtil.drawImageByMode(graphics, ownRankImage, 435, 394, 1);
		}

		if(this.firstRun2) {
			if(this.ownRankPressed1 != null) {
				GfxUtil.drawImageByMode(graphics, ownRankPressed1, 435, 240, 1);
			}
		} else if(this.ownRank1 != null) {
			GfxUtil.drawImageByMode(graphics, ownRank1, 435, 240, 1);
		}

		switch(this.loginStep) {
			case 1:
				if(this.firstRun2) {
					if(recordTitleImages[4]!=null){
						GfxUtil.drawImageByMode(graphics,this.recordTitleImages[4], 30, 40, 1);
					}
					if(regionLabel!=null){
						regionLabel.draw(graphics, 160, 40);
					}
				} else if(recordTitleImages[5]!=null) {
					GfxUtil.drawImageByMode(graphics,recordTitleImages[5], 30, 40, 1);
				}
				if(recordTitleImages[6]!=null){
					GfxUtil.drawImageByMode(graphics,this.recordTitleImages[6], 30, 100, 1);
				}
				if(recordTitleImages[7]!=null){
					GfxUtil.drawImageByMode(graphics,this.recordTitleImages[7], 110, 100, 1);
				}
				if(recordTitleImages[8]!=null){
					GfxUtil.drawImageByMode(graphics, this.recordTitleImages[8], 270, 100, 1);
				}
				if(this.recordLight != null) {
					for(int j = 0; j < 6; ++j) {
						GfxUtil.drawImageByMode(graphics, recordLight, 0,130 + 2 * dialogH * j, 1);
					}
				}
				if(this.extraHover) {
					if(this.nameModifyPressed != null) {
						GfxUtil.drawImageByMode(graphics, nameModifyPressed, playerTimer, 630, 1);
					}
				} else if(nameModify != null) {
					GfxUtil.drawImageByMode(graphics, nameModify, playerTimer, 630, 1);
				}
				if(this.firstRun2 && this.rankExtraImage != null) {
					// slots 1..10 are highlighted in the list, anything else gets its own row
					if(regionalRank > 0 && regionalRank < 11) {
						GfxUtil.drawImageByMode(graphics, rankExtraImage, 0, 130 + (regionalRank - 1) * dialogH, 1);
					} else {
						rowNames1[10].draw(graphics, playerSpeed + 80, exitX + dialogH * 10);
						rowScores1[10].draw(graphics, playerSpeed + 250, exitX + dialogH * 10);
					}
				}

				if(this.exitRequested3 && this.rankExtraImage != null) {
					if(nationalRank > 0 && nationalRank < 11) {
						GfxUtil.drawImageByMode(graphics, rankExtraImage, 0, 130 + (nationalRank-1) * dialogH, 1);
					} else {
						rowNames1[10].draw(graphics, playerSpeed + 80, exitX + dialogH * 10);
						rowScores1[10].draw(graphics, playerSpeed + 250, exitX + dialogH * 10);
					}
				}

				// A row is skipped while its flag in upgradeAvailable (first tab) or upgradeOwned
				// (other tab) is true. Both arrays need at least 10 entries.
				for(int k = 0; k < 10; ++k) {
					if(firstRun2) {
						if(!regionalSelected[k]) {
							rowIndices[k].draw(graphics, playerSpeed + 15, exitX + dialogH * k);
							rowNames1[k].draw(graphics, playerSpeed + 80, exitX + dialogH * k);
							rowScores1[k].draw(graphics, playerSpeed + 250, exitX + dialogH * k);
						}
					} else {
						if(!nationalSelected[k]) {
							rowIndices[k].draw(graphics, playerSpeed + 15, exitY + dialogH * k);
							rowNames2[k].draw(graphics, playerSpeed + 80, exitY + dialogH * k);
							rowScores2[k].draw(graphics, playerSpeed + 250, exitY + dialogH * k);
						}
					}
				}
				break;
			default:
				if(this.shopNumImage!=null){
					// Each digit cell is one tenth of the strip's width, so the strip must hold
					// ten equal cells. A 200 px wide strip gives 20 px per digit.
					GfxUtil.drawNumber(graphics, shopNumImage, totalScore, 120, 40, shopNumImage.bitmap.getWidth()/10);
				}
				if(recordTitleImages[0]!=null){
					GfxUtil.drawImageByMode(graphics, this.recordTitleImages[0], 30, 40, 1);
				}
				if(recordTitleImages[1]!=null){
					GfxUtil.drawImageByMode(graphics, this.recordTitleImages[1], 30, 100, 1);
				}

				if(recordTitleImages[3]!=null){
					GfxUtil.drawImageByMode(graphics, this.recordTitleImages[3], 270, 100, 1);
				}
				if(this.recordLight != null) {
					for(int j = 0; j < 8; ++j) {
						GfxUtil.drawImageByMode(graphics, recordLight, 0,130 + 2 * dialogH * j, 1);
					}
				}

				for(int k = 0; k < 15; ++k) {
					numberLabels[k].draw(graphics,stageH,  stageMarginX + dialogH * k);
					rankScoreTexts[k].draw(graphics, stageGapY, stageMarginX + dialogH * k);
				}
				break;
		}
		if(hasNetwork){
			if(!GameManager.disconnected&&GameManager.loggedIn){
				if(dateText!=null)
					dateText.draw(graphics, 350, 50);
			}
		}

		// The hat is drawn before the OK button so the button stays on top of it.
		if(this.rankBgHat != null) {
			GfxUtil.drawImageByMode(graphics, this.rankBgHat, 0, buttonY, 1);
		}

		if(this.buyHover) {
			if(this.okButtonPressed != null) {
				// 0.8333333 is 1 / 1.2, so the second call returns the scale to 1 about the same
				// pivot. Changing one factor without the other leaves every later draw scaled.
				graphics.scale(1.2F, 1.2F, okX + okButtonPressed.bitmap.getWidth() / 2, okY + okButtonPressed.bitmap.getHeight() / 2);
				GfxUtil.drawImageByMode(graphics, okButtonPressed, okX, okY, 1);
				graphics.scale(0.8333333F, 0.8333333F, okX + okButtonPressed.bitmap.getWidth() / 2, okY + okButtonPressed.bitmap.getHeight() / 2);
			}
		} else if(this.okButton != null) {
			GfxUtil.drawImageByMode(graphics, okButton, okX, okY, 1);
		}
	}

	private void updateTimers() {
		this.scrollTimer++;
		// Each timer wraps to 0 only after passing its max, so scrollTimer cycles through 0..400,
		// which is 401 values.
		if(scrollTimer > this.scrollMax) {
			   this.scrollTimer  = 0;
		}
		this.animTimer++;
		if(animTimer > this.animMax) {
			   this.animTimer  = 0;
		}
		this.effectTimer++;
		   if(this.effectTimer > this.effectMax) {
			   this.effectTimer  = 0;
		   }
		   updateBgEffects();

		   // Each call takes 10 health. From the first call at 700 or below, the boss warning is
		   // flagged and gameState becomes 5. player must be non-null.
		   player.hp -= 10;
		   if (player.hp<=700) {
			   bossWarningShown=true;
			   gameState=5;
		}
	}

	private void drawBackground(GameGraphics graphics) {
		if (battleBgImage2!=null) {
			// two copies side by side for a horizontally scrolling background
			GfxUtil.drawImage(graphics, battleBgImage2, -scrollOffset2, 0);
			GfxUtil.drawImage(graphics, battleBgImage2, 480-scrollOffset2, 0);
		}

		if(isNewRecord&&!exiting) {
			if(this.bossImage != null) {
				GfxUtil.drawImageByMode(graphics, bossImage, 0, 0, 0);
			}

			if(this.priceImage != null) {
				GfxUtil.drawImageByMode(graphics, priceImage, 260, 525, 0);
			}

		} else {
			if(pauseImage != null) {
				GfxUtil.drawImageByMode(graphics, pauseImage, 0, 0, 0);
			}

			if(this.bombImage != null) {
				GfxUtil.drawImageByMode(graphics, bombImage, (480-bombImage.bitmap.getWidth()) / 2, 20, 0);
			}
		}

		if(dialogOpen) {
			if(this.enemyImages[0] != null) {
				GfxUtil.drawImageByMode(graphics, enemyImages[0],480 - this.enemyImages[0].bitmap.getWidth() - 10,650, 0);
			}

			   if(bossSpawned) {
				   // enemyImages[1] has no null check on this path and must be loaded whenever
				   // bossSpawned is true.
				   graphics.scale(1.2F, 1.2F, (480-this.enemyImages[1].bitmap.getWidth())/2+this.enemyImages[1].bitmap.getWidth()/2, this.enemyImages[1].bitmap.getHeight()/2+650);
				   GfxUtil.drawImageByMode(graphics, enemyImages[1], 480 - this.enemyImages[0].bitmap.getWidth() - 40,650, 0);
				   graphics.scale(0.8333333F, 0.8333333F, (480-this.enemyImages[1].bitmap.getWidth())/2+this.enemyImages[1].bitmap.getWidth()/2, this.enemyImages[1].bitmap.getHeight()/2+650);
			   }
		}

		if(this.bulletImages2[0] != null) {
			GfxUtil.drawImageByMode(graphics, bulletImages2[0], (480-bulletImages2[0].bitmap.getWidth())/2, 640, 0);
		}

		if(bossDefeated3) {
			// bulletImages2[1] must be loaded whenever bossDefeated3 is true. The pivot is the
			// image centre, so the 1.2 scale grows it in place.
			graphics.scale(1.2F, 1.2F,
					(480-this.bulletImages2[1].bitmap.getWidth())/2+this.bulletImages2[1].bitmap.getWidth()/2,
					this.bulletImages2[1].bitmap.getHeight()/2+650);
			GfxUtil.drawImageByMode(graphics, bulletImages2[1], (480-bulletImages2[1].bitmap.getWidth())/2, 650, 0);
			graphics.scale(0.8333333F, 0.8333333F,
					(480-this.bulletImages2[1].bitmap.getWidth())/2+this.bulletImages2[1].bitmap.getWidth()/2,
					this.bulletImages2[1].bitmap.getHeight()/2+650);

		}
		if(this.cachedImage != null) {
			GfxUtil.drawImageByMode(graphics, cachedImage, 0, footerY, 0);
		}
		// During an event or while ads are shown, the HUD moves to a second position and the bonus
		// label is drawn as well.
		if(!isEventActive&&!adsShown) {
			if(leftHud!=null){
				leftHud.draw(graphics, footerLeftX, footerTextY);
			}
		}

		else{
			if(leftHud!=null){
				leftHud.draw(graphics, footerRightX, footerButtonY);
			}
			if(bonusLabel!=null){
				bonusLabel.draw(graphics, footerButtonSize, footerBottomY);
			}
		}

		if(!bossEscaped) {
			if(this.cancelButtonImages[0] != null) {
				// The cancel button is right-aligned with a 5 px margin from the right and top
				// edges.
				GfxUtil.drawImageByMode(graphics, cancelButtonImages[0], 480-cancelButtonImages[0].bitmap.getWidth()-5, 5, 0);
			}
		} else if(this.cancelButtonImages[1] != null) {
			GfxUtil.drawImageByMode(graphics, cancelButtonImages[1], 480-cancelButtonImages[1].bitmap.getWidth()-5, 5, 0);
		}
	}

	private void updateStage() {
		// Progress advances once every third frame. animProgress counts 14 ticks, then waveCounter
		// counts up to itemCounts2[currentFrame], then one more tick moves on. With a count of 2,
		// that is 14 + 2 + 1 = 17 ticks, or 51 frames.
		if(GfxUtil.frameCount%3==0){
			if (this.animProgress>=14) {
				if (this.waveCounter>=this.itemCounts2[currentFrame]) {
					waveCounter=0;
					animProgress=0;
					achieved[currentFrame]=true;
					// currentFrame stops at 10, so itemCounts2, achieved and effectImages2 need 11
					// entries.
					if (currentFrame>=10) {
						currentFrame=10;
					}else
						currentFrame++;
				}else{
					waveCounter++;
				}
			}else{
				animProgress++;
			}
		}
		// Once the eleventh step is done, this drops the stage images and clears all 11 flags
		// before pausing, so the sequence can start again from step 0.
		if(achieved[10]){
			this.backdrop=null;
			this.bottomBars=null;
			this.logo = null;
			for(int i=0;i<11;i++){
				this.effectImages2[i]=null;
				this.achieved[i]=false;
			}
			this.animProgress=0;
			this.currentFrame=0;
			this.enterPauseState();
		}
		if(this.helpText!=null){
			helpText.update();
		}
	}

	private void loadResources() {
		this.imageMenuSide = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(this.resourcePath + "/" + "zhengba_back.png"));
		this.imageMenuTop = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(this.resourcePath + "/" + "zhengba_backImg.png"));

		// -1 means no item is selected, and dialogMessage keeps its previous value.
		if(selectedIndex!=-1)
			this.dialogMessage = this.itemNames[selectedIndex];
		this.buttonImages3 = new GameImage[9];

		for(int i = 0; i < this.buttonImages3.length; ++i) {
			// Button images 1 and 3 are never loaded and stay null, so anything drawing
			// buttonImages3 must skip those indices.
			if(i!=1&&i!=3)
			this.buttonImages3[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(this.resourcePath + "/" + "zhengba_Btn" + i + ".png"));
		}

		this.imageMenuBottom = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(this.resourcePath + "/" + "zhengba_warnnote.png"));

		this.menuWidgets = new Scroller[2];
		// An empty text or title is replaced by a built-in default, so the scrollers never get an
		// empty string.
		if(text.equals("")) {
			text = "\u98de\u673a\u5927\u6218\u4e89\u9738\u8d5b\uff01/n\u6b63\u5f0f\u5f00\u542f\uff01\u9a7e\u9a6d\u6218\u673a,COME\u3000ON\uff01/n\u4f17\u591a\u5956\u54c1\u7b49\u7740\u4f60\uff01\u3000";
		}

		if(gameTitle.equals("")) {
			gameTitle="\u98de\u673a\u5927\u6218\u4e89\u9738";
		}
		this.menuWidgets[0] = new Scroller(text, 350, Game.sprite22, null);
		this.menuWidgets[0].reset(740, Game.sprite22.getHeight(), 2);
		this.menuWidgets[1] = new Scroller(gameTitle, 240, Game.sprite32, null);
		this.menuWidgets[1].reset(740, Game.sprite32.getHeight(), 2);
		// gameState 122 is set only after every widget exists, so this screen is never entered
		// half-loaded.
		// the close button is hit-tested as exitCloseButton and drawn as imageMenuSide
		exitCloseButton = imageMenuSide;
		gameState=122;
	}

	private void releaseResources() {
		this.imageMenuTop = null;
		this.imageMenuSide = null;

		this.extraText = null;

		// After release, buttonImages3 is null and the screen's draw code must not run until
		// loadResources runs again.
		this.buttonImages3 = null;
	}

	// ---- from GameState.5.java ----
	/**
	 * Most state here is static, so it is shared by every instance and lasts across screens.
	 */
	public static int screenOffsetX;
	public static int screenOffsetY;
	public static int bonus2;
    /**
     * Screen beneath overlays 11, 40/43 and 77/125. Codes 3, 5, 6, 12, 36, 66, 126 and 127 are
     * read.
     */
    /**
     * These fields are static, so the screen state is shared by every instance and can be changed
     * from outside the class.
     */
	public static byte previousState;
   /**
    * This field is static, so one value applies to every instance. spawnWave compares it with two
    * thresholds. At 0 or below, waves 1 and 59 take their first branch. Below 4, waves 10, 11, 17
    * and 26 take their first branch.
    */
	public static byte difficulty = 0;
	public static int maxProgress;
	public static int totalScore;
	public static int playerOneNew;
	public static javax.microedition.graphics.GameImage background2;
	public static Boolean autoMode = false;
	public static LoadingPopup dataStore2 = new LoadingPopup();
	public static String imageExt = ".png";
	public static int frameDelay = 40;
	public static Tag whiteColor = new Tag(0xffffff, (byte) 0);
	public static Tag labelColor;
	public static Tag valueColor;
	public static Tag noteColor;
	public static boolean isPlaying;
	public float offsetX2;
	public float offsetY2;
	
	/**
	 * Assigned only while state 66 is drawn. State 77/125 relies on it being set already.
	 */
	public PlaneUnlockMenu enemyRenderer;
	public PropSelectScreen activeView;
	private javax.microedition.graphics.GameImage[] menuImages;
	private int phaseCounter;
	private boolean resultShown;
	private boolean hoverBack;
	private javax.microedition.graphics.GameImage menuBgImage;
	private javax.microedition.graphics.GameImage menuBgImage2;
	private javax.microedition.graphics.GameImage confirmBg;
	private javax.microedition.graphics.GameImage fhImage;
	private javax.microedition.graphics.GameImage fhImageAlt;
	private javax.microedition.graphics.GameImage highlightBg;
	private javax.microedition.graphics.GameImage titleImage;
	private int delayTimer;
	private javax.microedition.graphics.GameImage scrollBg;
	private javax.microedition.graphics.GameImage helpTitle;
	private int animFrame2;
	private int count;
	private GameImage popupImage;
	private int popupOffsetY;
	private GameImage popupFooter;
	private javax.microedition.graphics.GameImage barFrame;
	private javax.microedition.graphics.GameImage barRight;
	private javax.microedition.graphics.GameImage barLeft;
	private GameImage bulletImage;
	private javax.microedition.graphics.GameImage barImage2;
	private int barIndex;
	private javax.microedition.graphics.GameImage bubble;
	private javax.microedition.graphics.GameImage panelImage;
				/**
				 * Tutorial steps read indexes up to 17, so at least 18 entries are needed.
				 */
	private String[] messages;
				/** The tutorial step. */
	private int tutorialStep;
	private javax.microedition.graphics.GameImage backdrop2;
	private javax.microedition.graphics.GameImage bannerImage;
				/**
				 * Indexes 0 to 3 are used: 0 plain and 1 pressed for the tutorial button, and 3
				 * plain and 2 pressed for the back button.
				 */
	private javax.microedition.graphics.GameImage[] dialogButtons;
				/** The message text. */
	private Scroller messageText;
				/** The message text2. */
	private Scroller messageText2;
	private javax.microedition.graphics.GameImage[] activeButtons;
	private javax.microedition.graphics.GameImage buttonFrame;
	private javax.microedition.graphics.GameImage aboutImageF;
	private javax.microedition.graphics.GameImage aboutImageG;
	private GameImage[] aboutImagesH;
	private javax.microedition.graphics.GameImage[] aboutImagesI;
	private javax.microedition.graphics.GameImage battleBgImage;
	private javax.microedition.graphics.GameImage badge;
	private javax.microedition.graphics.GameImage buttonHint;
	private javax.microedition.graphics.GameImage shopImage;
	private javax.microedition.graphics.GameImage rowFrame;
	private javax.microedition.graphics.GameImage[][] effectGrid;
	private javax.microedition.graphics.GameImage allClearFrame;
	private javax.microedition.graphics.GameImage allClearText;
	private javax.microedition.graphics.GameImage allClearButton;
	private float allClearSpeed;
	private javax.microedition.graphics.GameImage[] allClearStars;
				// Image references
	private javax.microedition.graphics.GameImage[] coverFrames;
	private javax.microedition.graphics.GameImage[] coverGlows;
	private javax.microedition.graphics.GameImage headerImage;
	private javax.microedition.graphics.GameImage[] iconSet;
	private javax.microedition.graphics.GameImage battleImageV;
	private javax.microedition.graphics.GameImage menuExtraA;
	private javax.microedition.graphics.GameImage menuExtraB;
	private javax.microedition.graphics.GameImage[] slotImages;
	private javax.microedition.graphics.GameImage[] labelFrames;
	public int enemyCounter = 0;
	public boolean paused4 = false;
   /**
    * Sixth argument for the two type-21 spawns in wave 82.
    */
	public int maxSpeed = 100;
	private int comboCount = 0;
	private boolean gameWon = false;
	private boolean isShaking2;
	private boolean isTutorialDone;
				// State flags
				/** The hide message flag. */
	private boolean hideMessage;
				/** The exit requested flag. */
	private boolean exitRequested2;
				/** The panel top. */
	private int panelTop;
				/** The panel bottom. */
	private int panelBottom;
	private boolean exitHover;
	private int[] bestScores2;
	private int[] levelBestScores;
	private boolean[] bossAlive22;
	private boolean isSuccessShown;

	/**
	 * These only drop references. The images can be reloaded by the loaders.
	 */
	private void releaseMenuImages() {
		this.menuImages = null;
		this.confirmBg = null;
		this.fhImage = null;
		this.buttonImages = null;
		this.fhImageAlt = null;
		this.highlightBg = null;
		this.titleImage = null;
	}

	private void loadHelpImages() {
		this.headerImage2 = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/sel_titleBg2.png"));
		this.headerImage = GfxUtil
				.loadImage(GfxUtil.stripLeadingSlash(resourcePath
						+ "/sel_titleBg.png"));
		
		this.scrollBg = GfxUtil.loadImageSized(resourcePath
				+ "/select_bg.jpg", screenWidth2, screenHeight2);
		

		
		this.helpTitle = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath
						+ "/biaoti_help.png"));
		this.coverFrames = new javax.microedition.graphics.GameImage[3];
		for (int i = 0; i < 3; i++) {
			this.coverFrames[i] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash("/about_eachContent" + i + ".png"));
		}

		this.coverGlows = new javax.microedition.graphics.GameImage[3];
		for (int i = 0; i < 3; i++) {
			this.coverGlows[i] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash("/about_eachTitle" + i + ".png"));
		}
		
		this.helpText = new Scroller(
				"《操作介绍》\n\n1、移动操作：按住屏幕滑动，点击飞机下部更容易躲避子弹；\n2、道具使用：游戏中点击屏幕左下相应道具按钮；\n3、能量收集：收集到的能量可以在装备库升级强化武器；\n4、装备升级：在每一关开始或游戏暂停界面可以进入到自己的装备库，选择飞机、升级武器及装备；\n5、原地复活：在游戏过程中原地复活后，积分会持续累加；\n6、连接登录奖励：持续每天登录，天天都有惊喜。",
				380, Game.sprite22, null);
		this.helpText.reset(740,
				Game.sprite22.getHeight(), 2);
		this.currentLine = this.helpText;
		
		isSuccessShown = false;
		// The current state is saved before switching to 7, so the help screen can return to where
		// it was opened from.
		previousState = gameState;
		gameState = 7;
	}

	private void openEquipment(){
		// bulletList2 is emptied before the equipment menu loads its resources.
		bulletList2.removeAllElements();
		this.enemyRenderer = PlaneUnlockMenu.getInstance();
		this.enemyRenderer.loadResources();
		previousState = gameState;
		gameState = 66;
	}

	private void releaseLevelImages() {
		this.iconSet = null;
		this.slotImages = null;
		this.panelImage = null;
		this.aboutImageF = null;
		this.aboutImageG = null;
		this.battleImageV = null;
		this.menuExtraA = null;
		this.menuExtraB = null;
		this.buttonFrame = null;
		this.labelFrames = null;
		this.aboutImagesI = null;
		this.activeButtons = null;
		this.aboutImagesH = null;
		this.buttonHint = null;
		this.badge = null;
		isSuccessShown = false;
		exitHover = false;
		// The references are dropped first so the collector can reclaim the images.
		System.gc();
	}

	private void initSoundManager() {
		// The screen is created lazily and shared through the static instance.
		if (PropSelectScreen.instance == null) {
			PropSelectScreen.instance = new PropSelectScreen();
		}
		this.activeView = PropSelectScreen.instance;
		this.activeView.loadImages();
		this.activeView.releaseImages();
	}

	private void loadSettingImages() {
		
		// The grid is built only on the first call and then kept. The background images below are
		// reloaded on every call.
		if (this.effectGrid == null) {
			int[] dimensions = { 3, 6 };
			// This is the same as new h[3][6], a 3 by 6 grid filled row by row.
			this.effectGrid = (javax.microedition.graphics.GameImage[][]) Array.newInstance(javax.microedition.graphics.GameImage.class,
					dimensions);
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j< 6; j++) {
					if (j != 4 && j != 5)
						this.effectGrid[i][j] = GfxUtil
								.loadImage(GfxUtil
										.stripLeadingSlash(resourcePath
												+ "/set_bteffects"
												+ i
												+ ""
												+ j + ".png"));
					else{
						// the last two effects are shared by every row
						this.effectGrid[i][j] = GfxUtil
								.loadImage(GfxUtil
										.stripLeadingSlash(resourcePath
												+ "/set_bteffects0"
												+ j + ".png"));
					}
				}
			}
		}
		this.menuBgImage = GfxUtil.loadImageSized("/select_bg.jpg", screenWidth2, screenHeight2);
		this.menuBgImage2 = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/biaoti_setting.png"));
		this.battleBgImage = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/sel_titleBg.png"));
		
		this.shopImage = GfxUtil
				.loadImage(GfxUtil.stripLeadingSlash("/sel_titleBg2.png"));
		this.rowFrame = GfxUtil
				.loadImage(GfxUtil.stripLeadingSlash("/sel_titleeachBg.png"));
			
		
		this.hoverBack = false;
		// the back button is hit-tested as allClearButton and drawn as bottomIcon
		this.allClearButton = bottomIcon;
		previousState = gameState;
		gameState = 28;
	}

	private void resetBattle() {
		gameWon = false;
		// Charge state is cleared only when charging and bombHeld are both set. Either one alone
		// survives the reset.
		if (charging && bombHeld) {
			charging = false;
			bombHeld = false;
			chargeTimer = 0;
			chargeCounter = 0;
		}
		delayTimer = 0;
		bulletList.removeAllElements();
		itemList.removeAllElements();
		player.firing = false;
		gameState = 21;
		
	}

	private void finishLevel() {
		resultShown = false;
		this.phaseCounter = 0;
		barIndex = 0;
		this.barFrame = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/success_backImg.png"));
		this.barRight = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/success_next_Bright.png"));
		this.barLeft = GfxUtil
				.loadImage(GfxUtil.stripLeadingSlash(resourcePath
						+ "/success_select_Bright.png"));
		this.bulletImage = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/success_star.png"));
		this.barImage2 = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/success_star0.png"));
		// bossAlive22 must have at least 6 entries.
		for (int i = 0; i < 6; i++) {
			this.bossAlive22[i] = false;
		}
		
		this.animFrame2 = 0;
		this.paused4 = true;
		// isTutorialDone is only set once running is false.
		if (!running && !isTutorialDone) {
			isTutorialDone = true;
		}
		// The target is taken before bonus2 grows, so the star rating below measures this level's
		// gain against it. With bonus2 = 1000, bonusScore = 300, hitHeight = 2 and enemyCounter =
		// 10, the target is 1000 + 300 + 200 + 150 = 1650, and five stars need at least 1485.
		int targetScore = bonus2 + bonusScore + (player.hitHeight * 100)
				+ (enemyCounter * 15);
		// Since ~killScoreComplement equals -killScoreComplement - 1, this keeps killScore + killScoreComplement == -1. With killScoreComplement = 4,
		// killScore becomes -5, and it is left as is while that sum already holds.
		if (killScore + killScoreComplement != -1) {
			killScore = ~killScoreComplement;
		}
		bonus2 += killScore + (player.hitHeight * 100)
				+ (enemyCounter * 15) + (comboCount * 5)
				+ (GfxUtil.randomTowards(100, 200));
		// star rating from how close the score came to the target
		 if ( bonus2 >= targetScore * 0.9) {
		 this.count = 5;
		 } else if ( bonus2 >= targetScore * 0.8) {
		 this.count = 4;
		 } else if ( bonus2 >= targetScore * 0.7) {
		 this.count = 3;
		 } else if ( bonus2 >= targetScore * 0.6) {
		 this.count = 2;
		 } else {
		 this.count = 1;
		 }
		// Level 0 gets no star entry. Every path below still indexes with difficulty - 1, so
		// difficulty must be at least 1 here.
		if (difficulty != 0)
			bestScores[difficulty] = count;
		
		// Both are set to 12, so previousState no longer points back to the battle state.
		gameState = 12;
		previousState = 12;
		// The stored best is only replaced on a strictly higher score. loadRankInfo runs before
		// the write so the new best is merged into freshly loaded data. The total is the sum of
		// the first 15 bests, so bestScores2 needs at least 15 entries, and totalScore only
		// changes when a new best is set.
		if (bonus2 > bestScores2[difficulty - 1]) {
			loadRankInfo();
			bestScores2[difficulty - 1] = bonus2;
			totalScore = 0;
			for ( int i = 0; i < 15; i++ ) {
					totalScore += bestScores2[i];
			}
		}
		// This is written every time, unlike bestScores2, so it holds the latest score for the
		// level, not the best one.
		this.levelBestScores[difficulty-1] = bonus2;
		
		this.saveRankInfo();
		boolean available = false;
		// The network stays marked unavailable when there is no activity, or when Android reports
		// no active network (getActiveNetworkInfo returns null).
		if(activity != null){
	        ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();  
		    if (activeNetInfo != null) {  
		    	available = activeNetInfo.isAvailable();
			}
		}
		hasNetwork = available;
	    if ( available && !GameManager.disconnected && GameManager.loggedIn ) {
	    	GameManager.getInstance();
	    	GameManager.loadRanking();
	    	// A score is only sent when the summed total beats playerOneNew.
	    	if ( totalScore > playerOneNew )
	    	GameManager.getInstance().sendPoint( totalScore );
	    }
	    // Only clearing the furthest reached level raises maxProgress. Replaying an earlier level
	    // just moves difficulty on.
	    if (difficulty == maxProgress) {
			difficulty++;
			maxProgress++;
			GameEventLogger.logEvent("game_highlevle");
			 // Planes unlock when progress reaches 2 or 7. The planeUnlocked check makes each
			 // popup show only once.
			 if (maxProgress == 2 && planeUnlocked[1] == false) {
			 isShaking2 = true;
			 popupOffsetY = 350;
			 popupImage = GfxUtil.loadImage(GfxUtil
			 .stripLeadingSlash(resourcePath + "/plane10.png"));
			 planeUnlocked[1] = true;
			 popupFooter = GfxUtil.loadImage(GfxUtil
			 .stripLeadingSlash(resourcePath + "/sucess_planeunlock1.png"));
			 // continueCount is only granted here when paused2 is false.
			 if(activated==false){
				 continueCount = 1;
			 }
			 } else if (maxProgress == 7 && planeUnlocked[2] == false) {
			 isShaking2 = true;
			 popupOffsetY = 350;
			 popupImage = GfxUtil.loadImage(GfxUtil
			 .stripLeadingSlash(resourcePath + "/plane20.png"));
			 planeUnlocked[2] = true;
			 popupFooter = GfxUtil.loadImage(GfxUtil
			 .stripLeadingSlash(resourcePath + "/sucess_planeunlock2.png"));
			 } else {
			 this.isShaking2 = false;
			 }
		} else {
			 difficulty++;
			 GameEventLogger.logEvent("game_rlevel");
		}
	    saveState();
	}

	private void finishAllLevels() {
		       this.allClearFrame = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/successAll_bgFrameImg.png"));
		        this.allClearText = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/successAll_bgText.png"));
		        this.allClearButton = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/successAll_Btn.png"));
		        this.allClearStars = new javax.microedition.graphics.GameImage[6];
		        for (int i = 0; i < 6; i++) {
		            this.allClearStars[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/main_title4.png"));
		        }
		        this.battleImageV = GfxUtil.loadImageSized(resourcePath + "/select_bg.jpg", screenWidth2, screenHeight2);
		        this.backdrop2 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "successAll_meizi.png"));
		        this.allClearSpeed = 600;
				// The score is only settled when not playing. The bonus is a flat 5000, with no
				// combo or random term, and progress resets to 1. The state still moves to 35
				// either way.
				if (!isPlaying ) {
					maxProgress = 1;
					if (killScore + killScoreComplement != -1) {
						killScore = ~killScoreComplement;
					}
					bonus2 += killScore + (player.hitHeight * 100)
							+ (enemyCounter * 15) + 5000;
			        // Same best-score and total rule as in finishLevel, also indexed by difficulty
			        // - 1.
			        if ( bonus2 > bestScores2[difficulty - 1] ) {
						loadRankInfo();
			            bestScores2[difficulty - 1] = bonus2;
			            totalScore = 0;
						for ( int i = 0; i < 15 ; i++ ) {
							totalScore += bestScores2[i];
						}
			        }
			        this.levelBestScores[difficulty-1] = bonus2;
					
					this.saveRankInfo();
					boolean available = false;
					if(activity != null){
				        ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
				        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();  
					    if (activeNetInfo != null) {  
					    	available = activeNetInfo.isAvailable();
						}
					}
					hasNetwork = available;
				    if ( available && !GameManager.disconnected && GameManager.loggedIn ) {
				    	GameManager.getInstance();
				    	GameManager.loadRanking();
				        if ( totalScore > playerOneNew )
				        GameManager.getInstance().sendPoint( totalScore );
				    }
					saveState();
				}
					gameState = 35;
				
	}

	private void loadTeachImages() {
		System.out.println("gototeach!!!!!!!!!!!!!!");
		this.messages = new String[] {
				"出发前都会先进入到这里，可以选择战机，并进行强化!",
				"任选一架出击，除了默认战机外都需要努力积攒能量解锁啦。",
				"如果任务困难，你可以尝试强化下战机！",
				"如果任务困难，你可以尝试在这里强化下战机！",
				"装备分为被动和主动，被动自动触发，主动战斗中点击触发，主动只能选择两种!",
				"首先体验一下磁暴和暴走的威力吧!",
				"对了，装备补充是需要消耗能量的，战斗中可以获得，点击补充按钮也可以兑换。",
				"在这里可以补充装备，让你任务更轻松！",
				"能量已经积攒到极限，点击让敌人尝尝蓄力的威力吧。",
				"尝试用磁暴消除所有的子弹吧。",
				"让敌人尝尝炸弹的威力吧。",
				"Hi!我是你的教官！我会陪你完成各项任务，你不会让我失望的！",
				"点击飞机，可以自由移动，注意躲避子弹！",
				"“暴走”进入关卡后自动使用，让你拥有最强火力，被击中后会降级！",
				"“护盾”进入关卡时自动使用，帮助你抵挡一次攻击！",
				"嗯，不错！你已经通过训练！",
				"…… 基地有爆炸声，有任务来了，后面看你的了！",
				"让我们开始任务吧！"
			 };
		
		this.backdrop2 = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "teach_abord1.png"));
		
		this.bannerImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath
				+ "teach_abordright.png"));
		this.dialogButtons = new javax.microedition.graphics.GameImage[4];
		// Buttons 0 and 1 share teachbutton0, and 2 and 3 share teachbutton2.
		for (int i = 0; i < dialogButtons.length; i++) {
			if ( i < 2 )
			this.dialogButtons[i] = GfxUtil
					.loadImage(GfxUtil
							.stripLeadingSlash(resourcePath
									+ "teachbutton0.png"));
			else
			this.dialogButtons[i] = GfxUtil
						.loadImage(GfxUtil
								.stripLeadingSlash(resourcePath
										+ "teachbutton2.png"));
		}
		this.bubble = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/teachCircle1.png"));
		this.messageText = new Scroller("", 300, Game.sprite28, whiteColor);
		this.messageText.reset(100, Game.sprite28.getHeight(), 10);
		this.messageText2 = new Scroller("", 300, Game.sprite24, whiteColor);
		this.messageText2.reset(100, Game.sprite28.getHeight(), 10);
		Game.clearTouch();
		offsetX2 = 0;
		offsetY2 = 0;
		// State 127 starts the tutorial at step 10. State 126 jumps to step 63 only while
		// exitRequested2 is set, and clears the flag so the jump happens once.
		if (gameState == 127) {
			tutorialStep = 10;
			panelTop = 800;
			hideMessage = true;
		} else if ( gameState == 126 ) {
			if (exitRequested2) {
				tutorialStep = 63;
				panelTop = 800;
				panelBottom = 800;
				hideMessage = true;
				exitRequested2 = false;
			}
		}
		// previousState must be saved before gameState is overwritten with 11.
		previousState = gameState;
		gameState = 11;
	}

	private static boolean isTeachUnlocked() {
		// The || short-circuits, so when key 4 is consumed, key 16 is not checked and stays
		// pending.
		return Game.consumeKey(4) || Game.consumeKey(16);
	}

	// ---- from GameState.6.java ----
	/**
	 * Most match state is static, so the reset methods below clear it for every user of these fields,
	 * not just this instance.
	 */
    public static boolean dialogFlag;
   // --- Static Fields ---
    public static Boss boss;
    public static int battleTick;
    static javax.microedition.graphics.GameImage[] blastImages;
    static javax.microedition.graphics.GameImage[] propImages;
    public static ActorSprite actorSprite;
    static GameImage[] bulletImages;
    static GameImage[] enemy20Images;
    public static GameImage[] hitEffectImages;
    public static javax.microedition.graphics.GameImage[] bombFrozenImages;
   /**
    * spawnWave raises this alongside capA. Most waves add 5 per enemy; waves 30–40 add 10 per
    * enemy and waves 70–74 add 15. For example, six spawns in wave 3 give 6 × 5 = 30.
    */
    public static int bonusScore;
    public static int mainMenuIndex;
    public static int frameCounter;
    public static GameImage screenImage;
    public static int hitCount;
    public static Boolean sessionActive = false;
    public static Tag colorPrimary = new Tag(8649727, (byte) 0);
    public static Tag colorCyan = new Tag(1496561, (byte) 0);
    public static Tag colorBlue = new Tag(4959484, (byte) 0);
    public static Tag colorBrown = new Tag(12542516, (byte) 0);
    public static Tag colorGreen = new Tag(3599890, (byte) 0);
	// 音乐播放器
    MusicPlayer musicPlayer;
    public GameImage[] buttonsA;
    public GameImage[] activeSprites;
    private int bossPhase;
   /**
    * spawnWave raises this by one per enemy spawned in waves 1–74 and 80–81. Wave 82 and waves
    * 111–125 spawn enemies without changing it.
    */
    private int capA;
    private int bossTimer = 0;
    private boolean autoFire;
    private boolean enemyWaveActive;
    private boolean bossTriggered;
    private GameImage gameBackground;
    private int mainScroll;
    private javax.microedition.graphics.GameImage bombToCrystalImage;
    private boolean bombReady;
    private boolean isStarted;
    private GameImage imageShip;
    private boolean allAchievementsDone;
    private boolean comboDone;
    private int animCount;
    private GameImage bossGag;
    private javax.microedition.graphics.GameImage imageAnimation;
    private GameImage dialogFrame;
    public GameImage[] bottomButtons;
    private GameImage mainBgRight;
    private GameImage mainBgTop;
    private GameImage leftWall;
    private GameImage bottomWall;
    private GameImage[] mainBgImages;
    private GameImage comboSprite;
    private int ammo;
    private GameImage[] innerBgImages;
    private GameImage mainBgLeft;
    private GameImage[] alphaImages;
    private boolean isShaking;
				/** The flag is shown. */
    private boolean dialogShown;
    private boolean loadingDone;
    private boolean exitConfirm;
    private int mainFrame;
    private boolean[] barFlags;
    private boolean dragHeld;

    /**
     * This ends a match. It releases per-match images, moves the pending amount into the totals,
     * saves, and empties the sprite lists.
     */
    private void resetGame() {
        sessionActive = false;
        // player must be non-null on entry, since its images are released here and its shield is
        // cleared before the reference is dropped at 142. Calling reset twice without a new player
        // throws.
        player.releaseImages();
        ammo = 30;
        angle = 0.0F;
        comboSprite = null;
        gameBackground = null;
        imageAnimation = null;
        bombToCrystalImage = null;
        imageShip = null;
        for (int i = 0; i < bonusFlags.length; i++) {
            bonusFlags[i] = false;
        }
        // This has to stay ahead of player = null, or it throws NullPointerException.
        player.setShield(false);
        player = null;
        waveTimer = 0;
        waveIndex = 0;
        bossIncoming = false;
        boss = null;
        isStarted = false;
        bossWarningShown = false;
        autoFire = false;
        enemyWaveActive = false;
        bossTriggered = false;
        bonus2 = 0;
        capA = 0;
        bossPhase = 0;
        battleTick = 0;
        killScore = 0;
        killScoreComplement = -1;
        // move the pending amount from one total to the other
        coins = battleCoins + coins;
        // For example, pending 50, credited 100 and debited 20 become credited 150 and debited
        // -30.
        coinsComplement = -battleCoins + coinsComplement;
        // Zeroing right after the transfer keeps a second reset from moving the same amount twice.
        // Both totals are updated before saveState() runs.
        battleCoins = 0;
        battleCoinsComplement = -1;
        saveState();
        hitCount = 0;
        bombReady = false;
        bossTimer = 0;
        bossIntroTimer = 0;
        isSuccessShown = false;
        bossAlive = false;
        for (int i = 0; i < bonusFlags.length; i++) {
            bonusFlags[i] = false;
        }
        bulletList.removeAllElements();
        effectList2.removeAllElements();
        effectList.removeAllElements();
        bgEffectList.removeAllElements();
        actorSprite = null;
        bossList.removeAllElements();
        // challengeBossSpawned is cleared only while isPlaying is true. Otherwise it keeps its value through
        // the reset.
        if (isPlaying) {
            bossIncoming = false;
            challengeBossSpawned = false;
        }
        charging = false;
        chargeDone = false;
        chargeTimer = 0;
        chargeCounter = 0;
        exitRequested = false;
        effectImages = null;
        enemy20Images = null;
        hitEffectImages = null;
        blastImages = null;
        propImages = null;
        bulletImages = null;
        bombFrozenImages = null;
        propsFontImages = null;
        // stage must be non-null here. All five Vectors above must also be non-null.
        resetLevel();
        // This runs after every image reference is dropped, so the released images can be
        // collected. System.gc() is only a hint to the VM.
        System.gc();
    }

    private void releaseMainImages() {
        mainBgLeft = null;
        mainBgRight = null;
        leftWall = null;
        mainBgTop = null;
        bottomWall = null;
        mainBgImages = null;
        innerBgImages = null;
        buttonsA = null;
        activeSprites = null;
        bottomButtons = null;
        alphaImages = null;
        mainFrame = 0;
        mainScroll = 0;
        mainMenuIndex = 0;
        // currentIndex goes back to -1, but mainMenuIndex goes to 0.
        currentIndex = -1;
        System.gc();
    }

    private void resetBarState() {
        barFrame = null;
        barRight = null;
        barLeft = null;
        bulletImage = null;
        bossGag = null;
        popupImage = null;
        popupFooter = null;
        dragHeld = false;
        bossTriggered = false;
        hitCount = 0;

        // This uses a fixed count of 6. barFlags needs at least 6 entries or this throws, and any
        // entries past index 5 are left as they are.
        for (int i = 0; i < 6; ++i) {
            barFlags[i] = false;
        }

        animFrame = 0;
        animCount = 0;
        comboDone = false;
        // saveState() is skipped only when difficulty is 22.
        if (difficulty != 22) {
            saveState();
        }

        isShaking = false;
        System.gc();
    }

    private void resetDialogState() {
        bubble = null;
        backdrop2 = null;
        messageText = null;
        messageText2 = null;
        dialogFrame = null;
        messages = null;
        dialogButtons = null;
        dialogShown = false;
        bossDefeated = false;
        levelLocked = false;
        loadingDone = false;
        fireHeld = false;
        exitConfirm = false;
        bombHeld = false;
        dialogFlag = false;
        frameCounter = 0;
        System.gc();
    }

    // Set once the first 29 achievements are all done.
    private void checkAchievement() {
        // achievementDone needs at least 29 entries. Because && short-circuits, a shorter array
        // throws only once every earlier entry is true.
        if (achievementDone[0] && achievementDone[1] && achievementDone[2] && achievementDone[3] && achievementDone[4] && achievementDone[5] && achievementDone[6] && achievementDone[7] && achievementDone[8] && achievementDone[9] && achievementDone[10] && achievementDone[11] && achievementDone[12] && achievementDone[13] && achievementDone[14] && achievementDone[15] && achievementDone[16] && achievementDone[17] && achievementDone[18] && achievementDone[19] && achievementDone[20] && achievementDone[21] && achievementDone[22] && achievementDone[23] && achievementDone[24] && achievementDone[25] && achievementDone[26] && achievementDone[27] && achievementDone[28]) {
            // This method only sets the flag and never clears it.
            allAchievementsDone = true;
        }

    }

    private void releaseMusic() {
        // The null check, together with nulling the field afterwards, makes repeat calls do
        // nothing instead of releasing the player twice.
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }

    }

	// ---- from GameState.7.java ----
    public static Enemy targetEnemy;
    public static javax.microedition.graphics.GameImage[] uiImages;
    public static int floatOffset;
    public static byte pendingState;
    public static ShopMenu startDialog;
    public static int guideTicks;
    public static String nickname;
    public static boolean interruptRequested;
    public static byte interruptedState;
    public static String message = "";
    public static boolean bonusKept = false;
    public static boolean onlineMode = true;
    public static int selectedPlane = 0;
    public static int[][] upgradeLevels = planeStats;
    public static Tag currentLineColor = new Tag(8649727, (byte) 0);
    public static Tag previousLineColor = new Tag(1496561, (byte) 0);
    public static Tag redColor = new Tag(16720896, (byte) 0);
    public static boolean rankingShown;
    public static boolean skipWave;
    public static int bonusType;
    public static boolean entering;
    public static int timerSeconds;
    static int timerFrames;
    public static boolean timerRunning;
				/** The menu page index. */
    public static int menuPage;
    public static int[] floatSteps;
    public static Vector enemies = effectList;
    public static Vector enemyShots;
    public static Vector waveEnemies = effectList;
    public static Tag clearColor = new Tag(16720896, (byte) 0);
    public static boolean flashing;
    public static boolean[] giftReady;
    public static int giftIndex;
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
    public javax.microedition.graphics.GameImage confirmImage;
    public int waveTimer;
    public int waveDelay;
    public float velocityX;
    public float velocityY;
    int storyLine;
    LevelSelect pauseMenu;
    public UpgradePage levelSelectMenu;
    public PlaneUnlockMenu tutorialMenu;
    public PropSelectScreen exitDialog;
    private int bossBarTicks;
    private boolean alive;
    private boolean controlEnabled;
    private boolean stageStarted;
    private int galleryScroll;
    private int bossHpBar;
    private int bossHpMax;
    private int clearTimer;
    private javax.microedition.graphics.GameImage nextStoryImage;
    private javax.microedition.graphics.GameImage storyImage;
    private int storyScrollY;
    private int storyDelay;
    private float storyAngle;
    private boolean bossBarVisible;
    private boolean screenCleared;
    private boolean clearingScreen;
    private int exitSpeed;
    private byte checkpointStep;
    public int messageTimer;
    private boolean bossIncoming;
    private javax.microedition.graphics.GameImage loadingImage;
    private Scroller loadingText;
    private int resultTimer;
    private int resultOffset;
    private String[][] storyTexts;
    private javax.microedition.graphics.GameImage dialogBoxImage;
    private int floatStepIndex;
    private Scroller previousLine;
    private Scroller currentLine;
    private float titleY;
    private int bossIntroTimer;
    private int waveCursor;
    private boolean interrupted;
    private long lastDay;
    private int menuScroll;
    private int cloudScroll;
    private int blinkTick;
    public int roundCount = 1;
   /**
    * Passed as the sixth argument for every type-0 spawn: waves 1, 2, 3, 6, 16, 17, 25, 111 and
    * 112.
    */
    public int bulletLimit = 15;
   /**
    * Sixth argument for type-1 spawns in waves 7, 8, 9, 16, 25 and 115.
    */
    public int fireRateMax = 15;
   /**
    * Sixth argument for type-10 spawns in waves 50–57.
    */
    public int healthRegen = 10;
   /**
    * Sixth argument for the type-13 spawn in wave 70 only; wave 117 passes the literal 13 instead.
    */
    public int screenWidthLimit = 350;
   /**
    * Sixth argument for the type-15 spawn in wave 72.
    */
    public int groundY = 400;
    private boolean bossKilled2 = false;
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
    private boolean[] resultStars;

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
                if (GameManager.loginDate == null) {
                    loadingImage = GfxUtil.loadImage(resourcePath + "/loading.png");
                    TextRenderer font = Game.primarySprite;
                    loadingText = new Scroller("\u52a0\u8f7d\u4e2d...", 300, font, null);
                    loadingText.reset(80, Game.secondarySprite.getHeight(), 2);
                    gameState = 4;
                    break;
                }
                // When synced and online, the menu is entered without waiting on resourcesReady.
                if (dataSynced && onlineMode) {
                    pendingState = 3;
                    System.out.println("FJGameManager.loginDate" + GameManager.loginDate);
                    if (GameManager.loginDate != null) {
                        syncState = 0;
                        // days since the epoch
                        lastDay = GameManager.loginDate.getTime() / 86400000L;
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
                    String text = storyTexts[(difficulty - 1) / 3][storyLine];
                    javax.microedition.graphics.GameImage box = this.dialogBoxImage;
                    int width;
                    // On 480-wide screens the dialog box is drawn at 1.5 scale. For example, a 200
                    // px box gives 300, minus a 20 px margin leaves 280 for text.
                    if (screenWidth == 480) {
                        width = box.bitmap.getWidth() * 3 / 2;
                    } else {
                        width = box.bitmap.getWidth();
                    }
                    width -= 20;
                    TextRenderer font = Game.primarySprite;
                    Tag color = currentLineColor;
                    // Both Scrollers are rebuilt on every frame spent in this state.
                    this.currentLine = new Scroller(text, width, font, color);
                    Scroller line = this.currentLine;
                    javax.microedition.graphics.GameImage lineBox = this.dialogBoxImage;
                    line.reset(screenWidth == 480 ? lineBox.bitmap.getHeight() * 3 / 2 : lineBox.bitmap.getHeight(), Game.primarySprite.getHeight(), 2);
                    // The previous line exists only from storyLine 1 onward, since it reads index
                    // storyLine - 1.
                    if (storyLine != 0) {
                        String previousText = storyTexts[(difficulty - 1) / 3][storyLine - 1];
                        javax.microedition.graphics.GameImage previousBox = this.dialogBoxImage;
                        int previousWidth;
                        if (screenWidth == 480) {
                            previousWidth = previousBox.bitmap.getWidth() * 3 / 2;
                        } else {
                            previousWidth = previousBox.bitmap.getWidth();
                        }
                        previousWidth -= 20;
                        TextRenderer previousFont = Game.primarySprite;
                        Tag previousColor = previousLineColor;
                        this.previousLine = new Scroller(previousText, previousWidth, previousFont, previousColor);
                        Scroller earlierLine = this.previousLine;
                        javax.microedition.graphics.GameImage earlierBox = this.dialogBoxImage;
                        earlierLine.reset(screenWidth == 480 ? earlierBox.bitmap.getHeight() * 3 / 2 : earlierBox.bitmap.getHeight(), Game.primarySprite.getHeight(), 2);
                    }
                    break;
                }
            case 3:
                // menuScroll moves every 2nd tick and wraps after 600; cloudScroll moves every 4th
                // tick and wraps after 580.
                if (GfxUtil.frameCount % 2 == 0) {
                    menuScroll++;
                    if (menuScroll > 600) {
                        menuScroll = 0;
                    }
                }
                if (GfxUtil.frameCount % 4 == 0) {
                    cloudScroll++;
                    if (cloudScroll > 580) {
                        cloudScroll = 0;
                    }
                }
                // Music follows musicOn every frame; switching it off stops the player and drops
                // the reference.
                if (musicOn) {
                    playBgm("/main.ogg");
                } else if (musicPlayer != null) {
                    musicPlayer.release();
                    musicPlayer = null;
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
                            if (musicPlayer != null) {
                                musicPlayer.release();
                                musicPlayer = null;
                            }
                        } else if (this.bossIntroTimer > 40 && musicOn) {
                            playBgm("/b0.ogg");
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
                        // The weapon level is kept at least 2 in every play path; lower values are
                        // raised each frame.
                        if (level <= 2) {
                            level = 2;
                        }
                        if (!player.active) {
                            // During the challenge intro the player fires only after entering ends
                            // and control is enabled. After the boss spawns, the player fires
                            // while both the boss and the player are active.
                            if (!challengeBossSpawned && bossIncoming && !entering) {
                                if (controlEnabled && !player.active) {
                                    player.fire(level);
                                }
                            } else if (boss != null && !boss.active && !player.active) {
                                player.fire(level);
                            }
                        }
                        if (!challengeBossSpawned && bossIncoming) {
                            if (this.bossIntroTimer == 170 && soundEnabled) {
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
                                boss.active = false;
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
                                    EnemyPlane2 enemy = (EnemyPlane2) enemies.elementAt(index);
                                    if (enemy.type != 1) {
                                        explodeEnemy(enemy);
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
                        if (musicPlayer != null) {
                            musicPlayer.release();
                            musicPlayer = null;
                        }
                    } else if (this.bossIntroTimer > 40 && musicOn) {
                        playBgm("/b0.ogg");
                    }
                } else {
                    // Stages 2, 5, 8, 11 and 14 use s2; the other listed stages use s1. Stages not
                    // listed start no track here.
                    switch (difficulty) {
                        case 0:
                        case 1:
                        case 4:
                        case 7:
                        case 10:
                        case 13:
                        case 16:
                        case 19:
                            if (musicOn) {
                                playBgm("/s1.ogg");
                            }
                            break;
                        case 2:
                        case 5:
                        case 8:
                        case 11:
                        case 14:
                            if (musicOn) {
                                playBgm("/s2.ogg");
                            }
                            break;
                        case 3:
                        case 6:
                        case 9:
                        case 12:
                        case 15:
                            if (musicOn) {
                                playBgm("/s1.ogg");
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
                        if (level <= 2) {
                            level = 2;
                        }
                        if (!player.active) {
                            if (boss == null) {
                                if (difficulty == 0 && !player.active) {
                                    player.fire(level);
                                } else if (stageStarted && !entering && controlEnabled && !player.active) {
                                    player.fire(level);
                                }
                            } else if (!boss.active && !player.active) {
                                player.fire(level);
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
                        waveDelay = bossPatternDelays[difficulty / 3 - 1][waveIndex];
                        // Every spawn resets waveTimer to 0, so each delay is the number of frames
                        // after the previous spawn, not after the stage start. Type -2 ends the
                        // stage once both wave enemies and enemy shots are gone; type -1 ends it
                        // once wave enemies are gone.
                        if (waveTimer > waveDelay) {
                            if (bossPatterns[difficulty / 3 - 1][waveIndex] == -2) {
                                waveTimer = 0;
                                if (waveEnemies.isEmpty() && enemyShots.isEmpty()) {
                                    bossKilled2 = false;
                                    enemies.removeAllElements();
                                    stageClear();
                                }
                            } else if (bossPatterns[difficulty / 3 - 1][waveIndex] != -1) {
                                waveTimer = 0;
                                spawnWaveAt(waveIndex);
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
                                    EnemyPlane2 enemy = (EnemyPlane2) enemies.elementAt(index);
                                    if (enemy.type != 1) {
                                        explodeEnemy(enemy);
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
                        if (level <= 2) {
                            level = 2;
                        }
                        if (!player.active) {
                            if (boss == null) {
                                if (difficulty == 0 && !player.active) {
                                    player.fire(level);
                                } else if (stageStarted && !entering && controlEnabled && !player.active) {
                                    player.fire(level);
                                }
                            } else if (!boss.active && !player.active) {
                                player.fire(level);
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
                        waveDelay = extraWaves[1][waveIndex];
                        if (waveTimer > waveDelay) {
                            if (extraWaves[0][waveIndex] == -2) {
                                waveTimer = 0;
                                if (waveEnemies.isEmpty() && enemyShots.isEmpty()) {
                                    bossKilled2 = false;
                                    enemies.removeAllElements();
                                    stageClear();
                                }
                            } else if (extraWaves[0][waveIndex] != 71 && extraWaves[0][waveIndex] != 70 && extraWaves[0][waveIndex] != 72 && extraWaves[0][waveIndex] != 73) {
                                if (extraWaves[0][waveIndex] != -1) {
                                    System.out.println("\u91cd\u578b\u88c5\u7532\u7c7b\u578b\uff1a" + extraWaves[0][waveIndex]);
                                    waveTimer = 0;
                                    spawnWaveAt(waveIndex);
                                    waveIndex++;
                                } else if (waveEnemies.isEmpty()) {
                                    roundCount++;
                                    System.out.println("\u591a\u5c11\u8f6e\uff1a" + roundCount);
                                    waveIndex = 0;
                                    waveTimer = 0;
                                }
                            } else {
                                waveTimer = -1;
                                spawnWaveAt(waveIndex);
                            }
                        }
                        if (clearingScreen) {
                            clearTimer++;
                            if (clearTimer == 5) {
                                for (int index = 0; index < enemies.size(); index++) {
                                    EnemyPlane2 enemy = (EnemyPlane2) enemies.elementAt(index);
                                    if (enemy.type != 1) {
                                        explodeEnemy(enemy);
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
                    if (level <= 2) {
                        level = 2;
                    }
                    if (!player.active) {
                        if (boss == null) {
                            if (difficulty == 0 && !player.active) {
                                player.fire(level);
                            } else if (stageStarted && !entering && controlEnabled && !player.active) {
                                player.fire(level);
                            }
                        } else if (!boss.active && !player.active) {
                            player.fire(level);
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
                    if (!onlineMode && !guideDone && difficulty == 0) {
                        if (waveIndex == 0 && tutorialStep <= 100) {
                            tutorialStep = 100;
                            showGuide();
                        }
                        if (charging && tutorialStep <= 163) {
                            tutorialStep = 163;
                            showGuide();
                        }
                        // Because && short-circuits, guideTicks only counts frames where the
                        // current wave type is 70. The same counter feeds the boss check below, so
                        // the 200 there includes those frames.
                        if (enemyWaves[difficulty][waveIndex] == 70 && ++guideTicks == 100 && tutorialStep <= 108) {
                            tutorialStep = 108;
                            showGuide();
                        }
                        if (bossIncoming && ++guideTicks == 200 && tutorialStep <= 183) {
                            tutorialStep = 183;
                            showGuide();
                        }
                        if (isShowingMessage && tutorialStep <= 193) {
                            tutorialStep = 193;
                            showGuide();
                        }
                    }
                    waveDelay = waveDelays[difficulty][waveIndex];
                    if (waveTimer > waveDelay) {
                        // Wave codes: -2 clears the stage when no wave enemies or enemy shots
                        // remain. -1 starts the boss intro once the wave enemies are gone. 70 to
                        // 73 pause the clock. Any other value spawns the wave and advances.
                        if (enemyWaves[difficulty][waveIndex] == -2) {
                            waveTimer = 0;
                            if (waveEnemies.isEmpty() && enemyShots.isEmpty()) {
                                enemies.removeAllElements();
                                stageClear();
                            }
                        } else if (enemyWaves[difficulty][waveIndex] != 71 && enemyWaves[difficulty][waveIndex] != 70 && enemyWaves[difficulty][waveIndex] != 72 && enemyWaves[difficulty][waveIndex] != 73) {
                            if (enemyWaves[difficulty][waveIndex] != -1
                                    && (enemyWaves[difficulty][waveIndex] != 71 || enemyWaves[difficulty][waveIndex] != 70 || enemyWaves[difficulty][waveIndex] != 72 || enemyWaves[difficulty][waveIndex] != 73)) {
                                waveTimer = 0;
                                spawnWaveAt(waveIndex);
                                waveIndex++;
                            } else if (waveEnemies.isEmpty()) {
                                bossIncoming = true;
                                if (this.bossIntroTimer == 10 && soundEnabled) {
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
                                    byte stageType = difficulty;
                                    boss = new Boss(stageType);
                                    // On stage 15 the timer starts when its boss is created.
                                    if (difficulty == 15) {
                                        timerRunning = true;
                                    }
                                }
                                if (this.bossIntroTimer >= 104) {
                                    waveTimer = -1;
                                }
                            }
                        } else {
                            waveTimer = -1;
                            spawnWaveAt(waveIndex);
                        }
                    }
                    if (clearingScreen) {
                        clearTimer++;
                        if (clearTimer == 5) {
                            for (int index = 0; index < enemies.size(); index++) {
                                EnemyPlane2 enemy = (EnemyPlane2) enemies.elementAt(index);
                                if (enemy.type != 1) {
                                    explodeEnemy(enemy);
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
                updatePause();
                if (musicOn) {
                    // Help music plays only when bgmName has been set.
                    if (bgmName != null) {
                        playBgm(bgmName);
                    }
                } else if (musicPlayer != null) {
                    musicPlayer.release();
                    musicPlayer = null;
                }
                dialogScreen.refreshSelection();
                break;
            case 7:
                if (GfxUtil.frameCount % 1 == 0) {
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
                this.currentLine.update();
                updatePages();
                break;
            case 8:
                updateBossDialog();
                break;
            case 11:
                updateGuide();
                if (tutorialStep == 10) {
                    if (guideSliding) {
                        // The slide shrinks by screenWidth / guideSpeed every other tick until it
                        // is 44 or less, then snaps to 0. For example, 480 / 8 moves 60 per step.
                        // guideSpeed must not be 0.
                        if (44 >= guideSlide) {
                            guideSliding = false;
                            guideSlide = 0;
                            break;
                        }
                        if (GfxUtil.frameCount % 2 == 0) {
                            guideSlide -= screenWidth / guideSpeed;
                        }
                        if (44 >= guideSlide) {
                            guideSlide = 0;
                        }
                    }
                    break;
                }
                if (tutorialStep == 63) {
                    if (guideSliding) {
                        if (44 >= guideSlide) {
                            guideSliding = false;
                            guideSlide = 0;
                            break;
                        }
                        if (GfxUtil.frameCount % 2 == 0) {
                            guideSlide -= screenWidth / guideSpeed;
                        }
                        if (44 >= guideSlide) {
                            guideSlide = 0;
                        }
                    }
                    break;
                }
                if (tutorialStep == 90) {
                    if (guideSliding) {
                        if (130 >= guideSlide) {
                            guideSliding = false;
                            guideSlide = 0;
                            break;
                        }
                        if (GfxUtil.frameCount % 2 == 0) {
                            guideShift += 220 / guideSpeed;
                            guideSlide -= 220 / guideSpeed;
                        }
                        if (130 >= guideSlide) {
                            guideSlide = 0;
                        }
                    }
                    break;
                }
                if (tutorialStep == 70 && guideSliding) {
                    // This test reduces to guideSlide <= 0. Both the slide and the shift reset
                    // together when it holds.
                    if (230 >= guideSlide + 230) {
                        guideSliding = false;
                        guideSlide = 0;
                        guideShift = 0;
                        break;
                    }
                    if (GfxUtil.frameCount % 2 == 0) {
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
                if (musicOn && musicPlayer != null) {
                    musicPlayer.release();
                    musicPlayer = null;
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
                if ((resultTimer == 1 || resultTimer == 20 || resultTimer == 30 || resultTimer == 40 || resultTimer == 50) && soundEnabled) {
                    soundPool.play((Integer) soundIds.get(12), 0.5F, 0.5F, 0, 0, 1.0F);
                }
                if (resultTimer == 60 && soundEnabled) {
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
                        LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1);
                    }
                }
                break;
            case 15:
            case 16:
                updateDialog();
                if (menuPage == 6 && GfxUtil.frameCount % 2 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                break;
            case 20:
                confirmImage = GfxUtil.loadImage("/confirm_bSound.png");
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
                player.posY -= exitSpeed;
                if (player.posY <= -50) {
                    exitSpeed = 0;
                    if (musicOn) {
                        releaseMusic();
                    }
                    // Stage 15 is the final campaign stage: it records 3 stars for it, sets
                    // maxStage to 16 and goes to the rewards screen instead of a next stage.
                    if (difficulty == 15) {
                        if (challengeMode) {
                            if (this.challengeBoss == 15) {
                                // getReward is added to rewardPoints and taken from
                                // rewardPointsShadow, so their sum stays unchanged, provided both
                                // calls return the same value.
                                coins += getReward();
                                coinsComplement -= getReward();
                                showRewards();
                            } else {
                                endGame();
                            }
                        } else {
                            byte cleared = difficulty;
                            bestScores[cleared] = 3;
                            maxProgress = 16;
                            saveProgress();
                            showRewards();
                        }
                    } else if (challengeMode) {
                        // In challenge mode only challengeBoss 15 pays a reward; any other boss
                        // ends the game.
                        if (this.challengeBoss == 15) {
                            coins += getReward();
                            coinsComplement -= getReward();
                            showRewards();
                        } else {
                            endGame();
                        }
                    } else {
                        saveProgress();
                        // Stage 0 ends with the last guide prompt instead of advancing to the next
                        // stage.
                        if (difficulty == 0) {
                            if (tutorialStep <= 198) {
                                tutorialStep = 198;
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
                    playBgm("/story.ogg");
                } else {
                    releaseMusic();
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
                    this.currentLine.update();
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
                    playBgm("/main.ogg");
                }
                pauseMenu = LevelSelect.getInstance();
                pauseMenu.update();
                pauseMenu.handleResult();
                break;
            case 28:
                if (musicOn) {
                    playBgm("/main.ogg");
                } else {
                    releaseMusic();
                }
                if (GfxUtil.frameCount % 1 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                updateSettings();
                break;
            case 29:
                updatePages();
                if (GfxUtil.frameCount % 2 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                break;
            case 34:
                if (musicOn) {
                    playBgm("/main.ogg");
                    break;
                }
                releaseMusic();
                break;
            case 35:
                updateAllClear();
                if (musicOn) {
                    playBgm("/s3.ogg");
                } else {
                    releaseMusic();
                }
                if (GfxUtil.frameCount % 1 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                if (GfxUtil.frameCount % 4 == 0) {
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
                levelSelectMenu = UpgradePage.getInstance();
                levelSelectMenu.update();
                levelSelectMenu.processAction();
                break;
            case 38:
                updateItems();
                break;
            case 39:
            case 40:
                updateGift();
                break;
            case 43:
                updateRanking();
                // Each flag is cleared before its work runs, so a request is handled once.
                if (rankingRequested) {
                    rankingRequested = false;
                    refreshRankData();
                    refreshRanking();
                }
                if (nicknameReady) {
                    nicknameReady = false;
                    saveNickname();
                    GameManager.loadRanking();
                    nickname = GameManager.getUser().getNickname();
                    refreshRanking();
                    nameConfirmed = true;
                    editingName = false;
                    nameError = false;
                    rankingPage = 1;
                }
                break;
            case 44:
                updateContestRanking();
                if (nicknameReady) {
                    nicknameReady = false;
                    // Any exception from refreshing or submitting is dropped. nicknameReady is
                    // already cleared, so nothing is retried.
                    try {
                        GameManager.loadRanking();
                        nickname = GameManager.getUser().getNickname();
                        submitScore();
                    } catch (Exception e) {}
                }
                break;
            case 122:
                updateContestEntry();
                break;
            case 66:
                {
                    PlaneUnlockMenu menu = this.tutorialMenu;
                    this.tutorialMenu = PlaneUnlockMenu.getInstance();
                    this.tutorialMenu.update();
                    this.tutorialMenu.processAction();
                    break;
                }
            case 99:
                updateRecharge();
                if (GfxUtil.frameCount % 1 == 0) {
                    menuScroll++;
                    if (menuScroll > 480) {
                        menuScroll = 0;
                    }
                }
                break;
            case 125:
                (startDialog = ShopMenu.getInstance()).update();
                startDialog.handleAction();
                break;
            case 126:
                // While online, the guide is shown every 10 frames this state lasts, since
                // guideTicks resets on each showing.
                if (onlineMode && ++guideTicks == 10) {
                    guideTicks = 0;
                    showGuide();
                }
                exitDialog = PropSelectScreen.getInstance();
                exitDialog.update();
                exitDialog.applyPendingAction();
                break;
            case 127:
                if (onlineMode && ++guideTicks == 5) {
                    guideTicks = 0;
                    // a player left without coins gets a starter gift
                    if (coins == 0) {
                        coins += 2000;
                        coinsComplement -= 2000;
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
                if (GfxUtil.frameCount % 1 == 0) {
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

	// ---- from GameState.8.java ----
   /**
    * The weapon level, which player.fire and PlayerPlane.draw follow. A battle starts it at 1 and
    * the play loop raises it to 2; the power-up drop adds one up to 4. Hits lower it by one but
    * never below 2, and a pending exitRequested resets it to 4 instead. Level 4 also widens the
    * side guns of types 30 to 33.
    */
	public static int level = 1;

	/**
	 * Adds this frame's shots for the pattern chosen by dialogIndex. Values other than 0, 1, 3 and
	 * 4 add nothing. Every new shot is also left in the static bullet field, which ends up holding
	 * the last one spawned.
	 */
	private void spawnBullets() {
		switch (dialogIndex) {
		case 3:
			// Side pairs fire on even frames and centre shots on every tenth frame, so frames
			// divisible by 10 get all four.
			if (GfxUtil.frameCount % 2 == 0) {
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[13], 1,
						-6.0F, -8.0F - GfxUtil.randomTowards(0, 6));
				bullet.posX = 205;
				bullet.posY = 290;
				if (bullet != null)
					bulletList2.addElement(bullet);
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[13], 1,
						6.0F, -8.0F - GfxUtil.randomTowards(0, 6));
				// The x position is offset by the sprite width. A 30-pixel-wide sprite puts this
				// shot at x 245.
				bullet.posX = 235 - aboutImagesH[13].bitmap.getWidth() + 40;
				bullet.posY = 290;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 10 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[16], 1,
						0.0F, -8.0F);
				bullet.posX = 235 - aboutImagesH[13].bitmap.getWidth() + 80;
				bullet.posY = 300;
				if (bullet != null)
					bulletList2.addElement(bullet);
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[16], 1,
						0.0F, -8.0F);
				bullet.posX = 185;
				bullet.posY = 300;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			break;
		case 4:
			// Pattern 4 has no frameCount gate, so it adds six shots on every call. The sprite
			// cycles through indexes 34, 35 and 36, so aboutImagesH needs at least 37 entries.
			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, -10.0F,
					-8 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 185;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);

			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, -6.0F,
					-8 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 185;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);

			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, -8.0F,
					-5 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 185;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);

			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, 5.0F,
					-8 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 235 + 50;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);

			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, 6.0F,
					-4 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 235 - aboutImagesH[13].bitmap.getWidth() + 50;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);

			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, 8.0F,
					-12 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 235 - aboutImagesH[13].bitmap.getWidth() + 50;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);
			break;
		case 1:
			if (GfxUtil.frameCount % 10 == 0) {
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[3], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 - 10;
				bullet.posY = 220;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			// fan of shots at 70, 80, 97 and 103 degrees (radians below)
			if (GfxUtil.frameCount % 10 == 0) {
				// The speed stays 8 at every angle: at 70 degrees vx is about 2.74 and vy about
				// -7.52. The sine is negated to keep upward motion negative, as in the straight -8
				// shots.
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[3], 1,
						(float) (8.0 * Math.cos(1.2217304763960306)),
						-(float) (8.0 * Math.sin(1.2217304763960306)));
				bullet.posX = 235 - 10;
				bullet.posY = 220;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 10 == 0) {
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[3], 1,
						(float) (8.0 * Math.cos(1.3962634015954636)),
						-(float) (8.0 * Math.sin(1.3962634015954636)));
				bullet.posX = 235 - 10;
				bullet.posY = 220;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 10 == 0) {
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[3], 1,
						(float) (8.0 * Math.cos(1.6929693744344996)),
						-(float) (8.0 * Math.sin(1.6929693744344996)));
				bullet.posX = 235 - 10;
				bullet.posY = 220;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 10 == 0) {
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[3], 1,
						(float) (8.0 * Math.cos(1.7976891295541593)),
						-(float) (8.0 * Math.sin(1.7976891295541593)));
				bullet.posX = 235 - 10;
				bullet.posY = 220;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			break;

		case 0:
			// All eight checks share the same gate, so the whole row fires together every 15th
			// frame, spanning x 172 to x 315.
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 - 43;
				bullet.posY = 280;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 - 63;
				bullet.posY = 280;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 - 20;
				bullet.posY = 260;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235;
				bullet.posY = 260;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}

			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 + 20;
				bullet.posY = 260;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 + 40;
				bullet.posY = 260;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 + 60;
				bullet.posY = 280;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 + 80;
				bullet.posY = 280;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Advances every bullet in bulletList2 once per call. A bullet that fails checkHit is only
	 * flagged hidden here. It gets one more update on the next call and is removed then.
	 */
	private static void updateBullets() {
		for (int i1 = 0; i1 < bulletList2.size(); i1++) {
			Bullet bullet1 = (Bullet) bulletList2.elementAt(i1);
			bullet1.update();
			if (bullet1.hidden) {
				bulletList2.removeElementAt(i1);
				// Step back after removing so the element that shifted into slot i1 is not
				// skipped.
				i1--;
				continue;
			}
			if (!bullet1.checkHit(0, 0, 800)) {
				bullet1.hidden = true;
			}
		}
	}

	public static GameImage loadImage(String fileName) {
		// The path loses its leading slash before the shared loader sees it.
		return GfxUtil.loadImage(GfxUtil.stripLeadingSlash(fileName));
	}

	// ---- from GameState.9.java ----
   /**
    * Sixth argument for type-2 spawns in waves 10, 11, 17 and 26.
    */
   public int lifeTypeC = 20;
   /**
    * Sixth argument for type-5 spawns in waves 21, 22 and 23.
    */
   public int levelIndex = 1;
   /**
    * Sixth argument for type-6 spawns in waves 30, 31, 32 and 116.
    */
   public int lifeTypeG = 150;
   /**
    * Sixth argument for type-7 spawns in waves 33, 34, 40 and 118.
    */
   public int lifeTypeH = 150;
   /**
    * Sixth argument for type-8 spawns in waves 35, 36, 37 and 39.
    */
   public int bossWidth = 150;
   /**
    * Sixth argument for type-11 spawns in waves 58–63, 65–69, 113 and 114.
    */
   public int lifeTypeL = 15;
   /**
    * Sixth argument for type-14 spawns in waves 71 and 119.
    */
   public int bossStartY = 350;
   /**
    * Sixth argument for type 16 in wave 73 and type 17 in wave 74. Wave 125 passes a fixed 2000
    * for type 16 instead.
    */
   public int bombLimit = 500;

   /**
    * Spawns the enemies of one wave id. Ids with no case, such as 4, 5, 24, 41–49, 83–110 and 120,
    * do nothing, as does anything above 125 or below 1. Waves 121–124 use spawnEffect; every other
    * wave uses spawnEffectAt, which takes one more trailing argument. In counted waves, adding or
    * removing a spawn also means changing the capA and bonusScore lines in the same case.
    */
   private void spawnWave(byte wave) {
      switch (wave) {
         case 1:
            // The two branches differ only in the last argument: 102 at difficulty 0 or below, 101
            // otherwise.
            if (difficulty <= 0) {
               spawnEffectAt((byte)0, 520, 80, -6, 8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, 102);
               ++this.capA;
               this.bonusScore += 5;
            } else {
               spawnEffectAt((byte)0, 520, 80, -6, 8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, 101);
               ++this.capA;
               this.bonusScore += 5;
            }
            break;
         case 2:
            spawnEffectAt((byte)0, -20, 80, 6, 8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, 100);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 3:
            spawnEffectAt((byte)0, 140, -20, 0, -8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)0, 260, -20, 0, -8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)0, 100, -80, 0, -8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)0, 180, -80, 0, -8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)0, 220, -80, 0, -8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)0, 300, -80, 0, -8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, -1);
            this.capA += 6;
            this.bonusScore += 30;
            break;
         case 6:
            spawnEffectAt((byte)0, 520, 80, -6, 8, this.bulletLimit, 45, 0, Enemy.MODE_RETREAT, 101);
            spawnEffectAt((byte)0, -20, 80, 6, 8, this.bulletLimit, 45, 0, Enemy.MODE_RETREAT, 100);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 7:
            spawnEffectAt((byte)1, 520, 100, -6, 10, this.fireRateMax, 40, 0, Enemy.MODE_RETREAT, 91);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 8:
            spawnEffectAt((byte)1, -20, 100, 6, 10, this.fireRateMax, 40, 0, Enemy.MODE_RETREAT, 91);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 9:
            spawnEffectAt((byte)1, -20, 100, 6, 10, this.fireRateMax, 40, 0, Enemy.MODE_RETREAT, 91);
            spawnEffectAt((byte)1, 520, 100, -6, 10, this.fireRateMax, 40, 0, Enemy.MODE_RETREAT, 91);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 10:
            // At difficulty 4 and up, 59 replaces 0 as the eighth argument; nothing else changes.
            // Waves 11 and 26 split the same way.
            if (difficulty < 4) {
               spawnEffectAt((byte)2, -20, 80, 8, 1, this.lifeTypeC, 40, 0, Enemy.MODE_RETREAT, 102);
               ++this.capA;
               this.bonusScore += 5;
            } else {
               spawnEffectAt((byte)2, -20, 80, 8, 1, this.lifeTypeC, 40, 59, Enemy.MODE_RETREAT, 102);
               ++this.capA;
               this.bonusScore += 5;
            }
            break;
         case 11:
            if (difficulty < 4) {
               spawnEffectAt((byte)2, 520, 80, -8, 1, this.lifeTypeC, 40, 0, Enemy.MODE_RETREAT, 103);
               ++this.capA;
               this.bonusScore += 5;
            } else {
               spawnEffectAt((byte)2, 520, 80, -8, 1, this.lifeTypeC, 40, 59, Enemy.MODE_RETREAT, 103);
               ++this.capA;
               this.bonusScore += 5;
            }
            break;
         case 12:
            spawnEffectAt((byte)3, 120, -20, 0, 4, this.hudX, 20, 0, Enemy.MODE_RETREAT, 110);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 13:
            spawnEffectAt((byte)3, 340, -20, 0, 4, this.hudX, 20, 0, Enemy.MODE_RETREAT, 110);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 14:
            spawnEffectAt((byte)4, -20, 400, 6, -2, this.hudY, 20, 0, Enemy.MODE_RETREAT, 92);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 15:
            spawnEffectAt((byte)4, 520, 400, -6, -2, this.hudY, 20, 0, Enemy.MODE_RETREAT, 93);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 16:
            spawnEffectAt((byte)0, -20, 80, 6, 8, this.bulletLimit, 45, 0, Enemy.MODE_RETREAT, 100);
            spawnEffectAt((byte)1, 520, 100, -6, 10, this.fireRateMax, 40, 0, Enemy.MODE_RETREAT, 91);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 17:
            spawnEffectAt((byte)0, -20, 80, 6, 8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, 100);
            // Only the type-2 enemy depends on difficulty. The type-0 spawn above is the same at
            // every level.
            if (difficulty < 4) {
               spawnEffectAt((byte)2, 520, 80, -4, 1, this.lifeTypeC, 40, 0, Enemy.MODE_RETREAT, 103);
            } else {
               spawnEffectAt((byte)2, 520, 80, -4, 1, this.lifeTypeC, 40, 59, Enemy.MODE_RETREAT, 103);
            }

            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 18:
            spawnEffectAt((byte)3, 120, -20, 0, 4, this.hudX, 20, 0, Enemy.MODE_RETREAT, 110);
            spawnEffectAt((byte)3, 340, -60, 0, 4, this.hudX, 20, 0, Enemy.MODE_RETREAT, 110);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 19:
            spawnEffectAt((byte)3, 40, -20, 0, 4, this.hudX, 20, 0, Enemy.MODE_RETREAT, 110);
            spawnEffectAt((byte)3, 120, -80, 0, 4, this.hudX, 20, 0, Enemy.MODE_RETREAT, 110);
            spawnEffectAt((byte)3, 200, -140, 0, 4, this.hudX, 20, 0, Enemy.MODE_RETREAT, 110);
            spawnEffectAt((byte)3, 280, -140, 0, 4, this.hudX, 20, 0, Enemy.MODE_RETREAT, 110);
            spawnEffectAt((byte)3, 360, -80, 0, 4, this.hudX, 20, 0, Enemy.MODE_RETREAT, 110);
            spawnEffectAt((byte)3, 440, -20, 0, 4, this.hudX, 20, 0, Enemy.MODE_RETREAT, 110);
            this.capA += 6;
            this.bonusScore += 30;
            break;
         case 20:
            spawnEffectAt((byte)4, -20, 400, 6, -2, this.hudY, 20, 0, Enemy.MODE_RETREAT, 92);
            spawnEffectAt((byte)4, 520, 400, -6, -2, this.hudY, 20, 0, Enemy.MODE_RETREAT, 93);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 21:
            // Waves 21–23 pass getDropConstant(), called once per spawn, where the earlier waves
            // pass Enemy.MODE_RETREAT.
            spawnEffectAt((byte)5, 520, 80, -6, 8, this.levelIndex, 20, 0, getDropConstant(), 100);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 22:
            spawnEffectAt((byte)5, -20, 80, 6, 8, this.levelIndex, 20, 0, getDropConstant(), 100);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 23:
            spawnEffectAt((byte)5, 180, -20, 0, 8, this.levelIndex, 20, 0, getDropConstant(), 100);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 25:
            spawnEffectAt((byte)0, 520, 80, -6, 8, this.bulletLimit, 40, 0, Enemy.MODE_RETREAT, 101);
            spawnEffectAt((byte)1, -20, 100, 6, 10, this.fireRateMax, 40, 0, Enemy.MODE_RETREAT, 91);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 26:
            if (difficulty < 4) {
               spawnEffectAt((byte)2, 520, 80, -8, 1, this.lifeTypeC, 40, 0, Enemy.MODE_RETREAT, 103);
               spawnEffectAt((byte)2, -20, 80, 8, 1, this.lifeTypeC, 40, 0, Enemy.MODE_RETREAT, 102);
               this.capA += 2;
               this.bonusScore += 10;
            } else {
               spawnEffectAt((byte)2, 520, 80, -8, 1, this.lifeTypeC, 40, 59, Enemy.MODE_RETREAT, 103);
               spawnEffectAt((byte)2, -20, 80, 8, 1, this.lifeTypeC, 40, 59, Enemy.MODE_RETREAT, 102);
               this.capA += 2;
               this.bonusScore += 10;
            }
            break;
         case 30:
            // Waves 30–40 call randomDropType() separately for each enemy, so enemies in the same
            // wave each get their own result.
            spawnEffectAt((byte)6, -20, 150, 4, 0, this.lifeTypeG, 20, 0, randomDropType(), 94);
            ++this.capA;
            this.bonusScore += 10;
            break;
         case 31:
            spawnEffectAt((byte)6, 500, 150, -4, 1, this.lifeTypeG, 20, 0, randomDropType(), 95);
            ++this.capA;
            this.bonusScore += 10;
            break;
         case 32:
            spawnEffectAt((byte)6, 500, 150, -4, 1, this.lifeTypeG, 20, 0, randomDropType(), 95);
            spawnEffectAt((byte)6, -20, 150, 4, 1, this.lifeTypeG, 20, 0, randomDropType(), 94);
            this.capA += 2;
            this.bonusScore += 20;
            break;
         case 33:
            spawnEffectAt((byte)7, 350, -40, 0, 6, this.lifeTypeH, 20, 0, randomDropType(), 75);
            ++this.capA;
            this.bonusScore += 10;
            break;
         case 34:
            spawnEffectAt((byte)7, 200, -40, 0, 6, this.lifeTypeH, 20, 0, randomDropType(), 75);
            ++this.capA;
            this.bonusScore += 10;
            break;
         case 35:
            spawnEffectAt((byte)8, -20, -20, 6, 4, this.bossWidth, 25, 0, randomDropType(), 104);
            ++this.capA;
            this.bonusScore += 10;
            break;
         case 36:
            spawnEffectAt((byte)8, 520, -20, -6, 4, this.bossWidth, 25, 0, randomDropType(), 104);
            ++this.capA;
            this.bonusScore += 10;
            break;
         case 37:
            // Both enemies start at the same point and differ only in the sign of the fourth
            // argument.
            spawnEffectAt((byte)8, 240, 240, -3, 0, this.bossWidth, 25, 0, randomDropType(), 107);
            spawnEffectAt((byte)8, 240, 240, 3, 0, this.bossWidth, 25, 0, randomDropType(), 107);
            this.capA += 2;
            this.bonusScore += 20;
            break;
         case 38:
            spawnEffectAt((byte)9, 240, -30, 0, 6, this.enemySpeed, 25, 0, randomDropType(), 106);
            ++this.capA;
            this.bonusScore += 10;
            break;
         case 39:
            spawnEffectAt((byte)8, 520, -20, -6, 4, this.bossWidth, 25, 0, randomDropType(), 104);
            spawnEffectAt((byte)8, -20, -20, 6, 4, this.bossWidth, 25, 0, randomDropType(), 104);
            this.capA += 2;
            this.bonusScore += 20;
            break;
         case 40:
            spawnEffectAt((byte)7, 350, -40, 0, 6, this.lifeTypeH, 20, 0, randomDropType(), 75);
            spawnEffectAt((byte)7, 200, -40, 0, 6, this.lifeTypeH, 20, 0, randomDropType(), 75);
            this.capA += 2;
            this.bonusScore += 20;
            break;
         case 50:
            spawnEffectAt((byte)10, 80, -20, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 80, -100, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 51:
            spawnEffectAt((byte)10, 340, -20, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -100, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 52:
            spawnEffectAt((byte)10, 80, -20, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -20, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 80, -100, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -100, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            this.capA += 4;
            this.bonusScore += 20;
            break;
         case 53:
            spawnEffectAt((byte)10, 80, -20, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 80, -100, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 80, -180, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            this.capA += 3;
            this.bonusScore += 15;
            break;
         case 54:
            spawnEffectAt((byte)10, 340, -20, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -100, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -180, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            this.capA += 3;
            this.bonusScore += 15;
            break;
         case 55:
            spawnEffectAt((byte)10, 80, -20, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 80, -100, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 80, -180, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 80, -260, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            this.capA += 4;
            this.bonusScore += 20;
            break;
         case 56:
            spawnEffectAt((byte)10, 340, -20, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -100, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -180, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -260, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            this.capA += 4;
            this.bonusScore += 20;
            break;
         case 57:
            spawnEffectAt((byte)10, 80, -20, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -20, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 80, -100, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -100, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 80, -180, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -180, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 80, -260, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            spawnEffectAt((byte)10, 340, -260, 0, 4, this.healthRegen, 30, 22, Enemy.MODE_RETREAT, -1);
            this.capA += 8;
            this.bonusScore += 40;
            break;
         case 58:
            spawnEffectAt((byte)11, 70, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 59:
            // At difficulty 0 or below, 0 replaces 12 as the eighth argument. Waves 58 and 60–69
            // always pass 12.
            if (difficulty <= 0) {
               spawnEffectAt((byte)11, 360, -20, 0, 6, this.lifeTypeL, 30, 0, Enemy.MODE_RETREAT, 113);
               ++this.capA;
               this.bonusScore += 5;
            } else {
               spawnEffectAt((byte)11, 360, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
               ++this.capA;
               this.bonusScore += 5;
            }
            break;
         case 60:
            spawnEffectAt((byte)11, 360, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 70, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 61:
            spawnEffectAt((byte)11, 360, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -100, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -180, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            this.capA += 3;
            this.bonusScore += 15;
            break;
         case 62:
            spawnEffectAt((byte)11, 360, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -100, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -180, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -260, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            this.capA += 4;
            this.bonusScore += 10;
            break;
         case 63:
            spawnEffectAt((byte)11, 70, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 70, -100, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 70, -180, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            this.capA += 3;
            this.bonusScore += 15;
            break;
         case 64:
            // Types 12 and 13 take Enemy.MODE_DIVE; the other counted waves use MODE_RETREAT or a
            // per-spawn call.
            spawnEffectAt((byte)12, 240, 300, 0, 0, this.bulletDelay, 30, 0, Enemy.MODE_DIVE, 108);
            ++this.capA;
            this.bonusScore += 5;
            break;
         case 65:
            spawnEffectAt((byte)11, 80, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 80, -100, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 80, -180, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 80, -260, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            this.capA += 4;
            this.bonusScore += 20;
            break;
         case 66:
            spawnEffectAt((byte)11, 70, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 70, -100, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 67:
            spawnEffectAt((byte)11, 70, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 70, -100, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            this.capA += 2;
            this.bonusScore += 10;
            break;
         case 68:
            spawnEffectAt((byte)11, 80, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 80, -100, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -100, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            this.capA += 4;
            this.bonusScore += 20;
            break;
         case 69:
            spawnEffectAt((byte)11, 80, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 80, -100, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 80, -180, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 80, -260, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -20, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -100, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -180, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            spawnEffectAt((byte)11, 360, -260, 0, 6, this.lifeTypeL, 30, 12, Enemy.MODE_RETREAT, 113);
            this.capA += 8;
            this.bonusScore += 40;
            break;
         case 70:
            spawnEffectAt((byte)13, -40, 80, 7, 5, this.screenWidthLimit, 20, 0, Enemy.MODE_DIVE, 109);
            ++this.capA;
            this.bonusScore += 15;
            break;
         case 71:
            // Waves 71–74 call randomDropValue() once per spawn and add 15 to bonusScore per
            // enemy.
            spawnEffectAt((byte)14, 240, -20, 0, 6, this.bossStartY, 20, 0, randomDropValue(), 96);
            ++this.capA;
            this.bonusScore += 15;
            break;
         case 72:
            spawnEffectAt((byte)15, 240, -20, 0, 6, this.groundY, 20, 0, randomDropValue(), 200);
            ++this.capA;
            this.bonusScore += 15;
            break;
         case 73:
            spawnEffectAt((byte)16, 240, -20, 0, 6, this.bombLimit, 20, 0, randomDropValue(), 111);
            ++this.capA;
            this.bonusScore += 15;
            break;
         case 74:
            spawnEffectAt((byte)17, 240, 240, 0, 0, this.bombLimit, 20, 0, randomDropValue(), 112);
            ++this.capA;
            this.bonusScore += 15;
            break;
         case 80:
            // Seventeen type-20 spawns, so capA rises by 17 and bonusScore by 17 × 5 = 85.
            spawnEffectAt((byte)20, 240, -10, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 160, -10, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 320, -10, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 180, -70, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 280, -70, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 80, -70, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 380, -70, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 240, -130, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 160, -130, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 320, -130, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 180, -190, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 280, -190, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 80, -190, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 380, -190, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 240, -250, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 160, -250, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 320, -250, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            this.capA += 17;
            this.bonusScore += 85;
            break;
         case 81:
            // This wave has the same layout as wave 80, except the seven middle spawns end with
            // 127 instead of 126.
            spawnEffectAt((byte)20, 240, -10, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 160, -10, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 320, -10, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 180, -70, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 280, -70, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 80, -70, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 380, -70, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 240, -130, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 127);
            spawnEffectAt((byte)20, 160, -130, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 127);
            spawnEffectAt((byte)20, 320, -130, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 127);
            spawnEffectAt((byte)20, 180, -190, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 127);
            spawnEffectAt((byte)20, 280, -190, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 127);
            spawnEffectAt((byte)20, 80, -190, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 127);
            spawnEffectAt((byte)20, 380, -190, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 127);
            spawnEffectAt((byte)20, 240, -250, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 160, -250, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            spawnEffectAt((byte)20, 320, -250, 0, 6, this.moveSpeed, 20, 0, Enemy.MODE_RETREAT, 126);
            this.capA += 17;
            this.bonusScore += 85;
            break;
         case 82:
            // These two spawns are not counted: capA and bonusScore stay as they were.
            spawnEffectAt((byte)21, 120, -20, 0, 8, this.maxSpeed, 20, 0, Enemy.MODE_RETREAT, 128);
            spawnEffectAt((byte)21, 360, -20, 0, 8, this.maxSpeed, 20, 0, Enemy.MODE_RETREAT, 128);
            break;
         case 111:
            // Waves 111–125 change neither capA nor bonusScore. This wave repeats the wave 3
            // layout with 22 as the eighth argument. GfxUtil.randomTowards(5, 10) is called again
            // for each enemy, and the third enemy takes randomDropValue() instead of the MODE_SPIN
            // product.
            spawnEffectAt((byte)0, 140, -20, 0, -8, this.bulletLimit, 40, 22, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, -1);
            spawnEffectAt((byte)0, 260, -20, 0, -8, this.bulletLimit, 40, 22, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, -1);
            spawnEffectAt((byte)0, 100, -80, 0, -8, this.bulletLimit, 40, 22, randomDropValue(), -1);
            spawnEffectAt((byte)0, 180, -80, 0, -8, this.bulletLimit, 40, 22, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, -1);
            spawnEffectAt((byte)0, 220, -80, 0, -8, this.bulletLimit, 40, 22, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, -1);
            spawnEffectAt((byte)0, 300, -80, 0, -8, this.bulletLimit, 40, 22, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, -1);
            break;
         case 112:
            spawnEffectAt((byte)0, 520, 120, -6, 8, this.bulletLimit, 45, 22, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 101);
            spawnEffectAt((byte)0, -20, 120, 6, 8, this.bulletLimit, 45, 22, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 100);
            break;
         case 113:
            spawnEffectAt((byte)11, 80, -20, 0, 6, this.lifeTypeL, 30, 12, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 113);
            spawnEffectAt((byte)11, 80, -100, 0, 6, this.lifeTypeL, 30, 12, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 113);
            spawnEffectAt((byte)11, 80, -180, 0, 6, this.lifeTypeL, 30, 12, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 113);
            spawnEffectAt((byte)11, 80, -260, 0, 6, this.lifeTypeL, 30, 12, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 113);
            break;
         case 114:
            spawnEffectAt((byte)11, 360, -20, 0, 6, this.lifeTypeL, 30, 12, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 113);
            spawnEffectAt((byte)11, 360, -100, 0, 6, this.lifeTypeL, 30, 12, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 113);
            spawnEffectAt((byte)11, 360, -180, 0, 6, this.lifeTypeL, 30, 12, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 113);
            spawnEffectAt((byte)11, 360, -260, 0, 6, this.lifeTypeL, 30, 12, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 113);
            break;
         case 115:
            spawnEffectAt((byte)1, 520, 120, -6, 10, this.fireRateMax, 40, 5, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 91);
            break;
         case 116:
            spawnEffectAt((byte)6, 500, 150, -4, 1, this.lifeTypeG, 20, 0, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 95);
            spawnEffectAt((byte)6, -20, 150, 4, 1, this.lifeTypeG, 20, 0, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 94);
            break;
         case 117:
            // The sixth argument is the literal 13, where wave 70 passes screenWidthLimit.
            spawnEffectAt((byte)13, -40, 80, 7, 5, 13, 20, 0, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 109);
            break;
         case 118:
            spawnEffectAt((byte)7, 350, -40, 0, 6, this.lifeTypeH, 20, 0, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 75);
            spawnEffectAt((byte)7, 200, -40, 0, 6, this.lifeTypeH, 20, 0, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 75);
            break;
         case 119:
            spawnEffectAt((byte)14, 240, -20, 0, 6, this.bossStartY, 20, 0, GfxUtil.randomTowards(5, 10) * Enemy.MODE_SPIN, 96);
            break;
         case 121:
            // Types 18 and 19 go through spawnEffect with literal values. Type 18 gets 25, 100 and
            // 30 as the fifth to seventh arguments; type 19 gets 35, 1 and 30.
            spawnEffect((byte)18, 50, -20, 0, 25, 100, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)18, 350, -40, 0, 25, 100, 30, 0, Enemy.MODE_SPIN * 5);
            break;
         case 122:
            spawnEffect((byte)18, 40, -25, 0, 25, 100, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)18, 400, -80, 0, 25, 100, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)18, 250, -40, 0, 25, 100, 30, 0, Enemy.MODE_SPIN * 5);
            break;
         case 123:
            spawnEffect((byte)19, 30, -50, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)19, 80, -80, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)19, 180, -20, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)19, 280, -50, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)19, 380, -20, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            break;
         case 124:
            spawnEffect((byte)19, 30, -50, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)19, 80, -80, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)19, 180, -20, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)19, 280, -50, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)19, 330, -50, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            spawnEffect((byte)19, 430, -50, 0, 35, 1, 30, 0, Enemy.MODE_SPIN * 5);
            break;
         case 125:
            // The spin term here is a fixed Enemy.MODE_SPIN * 5 rather than a per-spawn random
            // multiple.
            spawnEffectAt((byte)16, 240, 240, 0, 6, 2000, 30, 0, Enemy.MODE_SPIN * 5, 125);
            break;
         // Ids that reach this point spawn nothing and leave capA and bonusScore unchanged.
         default:
            break;
      }

   }

	// ---- from GameState.10.java ----
	public static int cameraX2;
	public static int cameraY2;
	public static EnemyPlane2 currentEffect;
	public static byte prevState;
	public static int highScore;
	public static boolean tipsShown;
	public static int playerOne;
	public static int playerTwo;
	public static int playerTwoNew;
	public static int playtime_literal_minutes;
	HttpClient httpClient;
	HttpGet httpGet;
	
	SpriteInfo currentSprite;
	public int bulletCounter = 0;
	long startTime;
	private Scroller scoreLabelP1, scoreLabelP2, nameLabel, newScoreLabelP1, newScoreLabelP2;
	public static String deviceId, deviceModel;
	int timeoutMs;

	private int getStageWallet() {
		switch (challengeBoss) {
		case 4:
			return 1000;
		case 7:
			return 2000;
		case 10:
			return 5000;
		case 13:
			return 7000;
		case 15:
			return 10000;
		default:
			return 0;
		}
	}

	/**
	 * 按权重随机选择掉落物品类型
	 * 
	 * @return 掉落物品
	 */
	private static int randomDropType() {
		int type = 0;
		int index = GfxUtil.randomTowards(0, 18);
		switch ((new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 4, 5 })[index]) {
		case 1:
			type = EnemyPlane.MODE_DIVE;
			break;
		case 2:
			type = EnemyPlane.MODE_STILL;
			break;
		case 4:
			type = EnemyPlane.MODE_DIVE;
			break;
		case 5:
			type = EnemyPlane.MODE_PATROL;
			break;
		default:
			break;
		}
		return type;
	}

	private static int getDropConstant() {
		return EnemyPlane.MODE_BOSS;
	}

	private static int randomDropValue() {
		int type = 0;
		int index = GfxUtil.randomTowards(0, 18);
		switch ((new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 4, 5 })[index]) {
		case 1:
			type = EnemyPlane.MODE_SPIN * GfxUtil.randomTowards(5, 10);
			break;
		case 2:
			type = EnemyPlane.MODE_STILL;
			break;
		case 4:
			type = EnemyPlane.MODE_DIVE;
			break;
		case 5:
			type = EnemyPlane.MODE_PATROL;
			break;
		default:
			break;
		}
		return type;
	}

	// 创建（特殊敌机）对象
	private void spawnEffect(byte type, int x, int y, int moveX, int moveY, int speed, int timerLimit,
			int attackPattern, int bulletType) {
		currentEffect = new EnemyPlane2(type, effectImages[type], x, y, moveX, moveY);

		if (autoMode) {
			currentEffect.lift = roundCount * speed;
			currentEffect.drift = roundCount * speed;
			currentEffect.timerLimit = timerLimit;
			currentEffect.attackPattern = attackPattern;
			currentEffect.triggerMode = 1;
			currentEffect.bulletType = bulletType;
		} else {
			currentEffect.lift = (float) (speed + speed * ((difficulty - 1) * 0.2));
			currentEffect.drift = (float) (speed + speed * ((difficulty - 1) * 0.2));
			currentEffect.timerLimit = timerLimit;
			currentEffect.attackPattern = attackPattern;
			currentEffect.triggerMode = 1;
			currentEffect.bulletType = bulletType;
		}

		if (currentEffect != null)
			effectList.addElement(currentEffect);
	}

	// 通过生成Effect后重置Mode创建对象
	private void spawnEffectAt(byte type, int x, int y, int moveX, int moveY, int speed, int timerLimit,
			int attackPattern, int bulletType, int mode) {
		spawnEffect(type, x, y, moveX, moveY, speed, timerLimit, attackPattern, bulletType);
		currentEffect.mode = mode;
	}

	// 添加动画
	public static void addSprite(SpriteInfo anim) {
		if (anim == null)
			return;
		effectList2.addElement(anim);
	}

	// 添加子弹
	public static void addObject(Bullet bullet) {
		if (bullet == null)
			return;
		bulletList.addElement(bullet);
	}

	/**
	 * 添加掉落物
	 */
	public static void addDropItem(EnemyPlane plane) {
		if (plane == null)
			return;
		if (autoMode) {
			if (plane.type != 4 && plane.type != 5 && plane.type != 6) {
				bossList.addElement(plane);
			}
		} else {
			bossList.addElement(plane);
		}
	}

	// 向兑换服务器提交兑换码并提示结果
	static void redeemCode(GameState game, String code, Context context, DialogInterface dialog) {
		game.httpClient = new DefaultHttpClient();
		game.httpClient.getParams().setParameter("http.connection.timeout", game.timeoutMs);
		game.httpClient.getParams().setParameter("http.socket.timeout", game.timeoutMs);
		game.startTime = System.currentTimeMillis();
		try {
			String status;
			int amount;
			String rewardCode;
			try {
				game.httpGet = new HttpGet(game.payUrl + "?appid=" + LogActivity.appId + "&gameid=" + LogActivity.appKey
						+ "&paycode=" + URLEncoder.encode(String.valueOf(code), "UTF-8") + "&gamename=feijidazhan2d");
				HttpEntity entity = game.httpClient.execute(game.httpGet).getEntity();
				if (entity == null) {
					return;
				}
				String body = EntityUtils.toString(entity);
				try {
					JSONArray result = new JSONObject(body).getJSONArray("paycode");
					if (result.length() <= 0) {
						return;
					}
					status = result.getString(0);
					amount = Integer.parseInt(result.getString(1));
					result.getString(2);
					rewardCode = result.getString(3);
				} catch (Exception e) {
					Toast.makeText(context,
							"\u5151\u6362\u8bbf\u95ee\u51fa\u9519,\u8bf7\u7a0d\u5019\u518d\u8bd5\u6216\u4e0e\u5ba2\u670d\u8054\u7cfb.",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
					return;
				}
			} catch (Exception e) {
				if (System.currentTimeMillis() - game.startTime < game.timeoutMs) {
					Toast.makeText(context,
							"\u8fde\u63a5\u5151\u6362\u670d\u52a1\u5668\u5931\u8d25,\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u6216\u7a0d\u5019\u518d\u8bd5.",
							Toast.LENGTH_SHORT).show();
				}
				e.printStackTrace();
				return;
			}
			try {
				if (status.indexOf("\u5931\u8d25") < 0 && status.indexOf("\u65e0\u6548") < 0) {
					LeiDianHDActivity.applyPayment(rewardCode, amount);
					Toast.makeText(context, "\u606d\u559c\u60a8,\u60a8\u5df2\u6210\u529f\u5151\u6362", Toast.LENGTH_SHORT)
							.show();
					try {
						// 恢复对话框的关闭行为
						Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
						showingField.setAccessible(true);
						showingField.set(dialog, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
				Toast.makeText(context,
						"\u5151\u6362\u7801\u65e0\u6548,\u8bf7\u91cd\u65b0\u8f93\u5165\u5151\u6362\u7801.",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			if (System.currentTimeMillis() - game.startTime >= game.timeoutMs) {
				Toast.makeText(context,
						" \u8fde\u63a5\u670d\u52a1\u5668\u8d85\u65f6,\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u6216\u7a0d\u5019\u518d\u8bd5.",
						Toast.LENGTH_SHORT).show();
			}
			game.httpClient.getConnectionManager().shutdown();
		}
	}

	
	/**
	 * 检查网络连通性
	 * 
	 * @return 是否已连接网络
	 */
	public static boolean isNetworkConnected(Context ctx) {
		try {
			ConnectivityManager mConnectivity = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnectivity != null) {
				NetworkInfo info = mConnectivity.getActiveNetworkInfo();
				if (info == null || !info.isConnected()) {
					return false;
				} else {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 获取设备号
	 */
	private void initDeviceInfo() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		try {
		deviceId = tm.getDeviceId();
		} catch (SecurityException e) {
			deviceId = null;
		}
		// Android 10 and later keep the device id from apps, and a device without telephony has
		// none: a key made once and kept stands in.
		if (deviceId == null) {
			SharedPreferences prefs = activity.getSharedPreferences("rankInfo", Context.MODE_PRIVATE);
			deviceId = prefs.getString("DEVICEKEY", null);
			if (deviceId == null) {
				deviceId = java.util.UUID.randomUUID().toString();
				prefs.edit().putString("DEVICEKEY", deviceId).commit();
			}
		}
		deviceModel = Build.MODEL;
	}

	/**
	 * 向sharePreference文件写入积分值 (bonus & stages)
	 */
	private void saveRankInfo() {
		SharedPreferences rankInfoSP = activity.getSharedPreferences("rankInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = rankInfoSP.edit();
		editor.putInt("SCORESUM", totalScore);
		editor.putInt("NewScore" + (difficulty - 1), levelBestScores[difficulty - 1]);
		editor.putInt("BestScore" + (difficulty - 1), bestScores2[difficulty - 1]);
		editor.commit();

	}

	/**
	 * 读取sharePreference文件里的积分值 (bonus & stages)
	 */
	private void loadRankInfo() {
		SharedPreferences rankInfoSP = activity.getSharedPreferences("rankInfo", Context.MODE_PRIVATE);
		totalScore = rankInfoSP.getInt("SCORESUM", 0);
		for (int i = 0; i < 15; i++) {
			bestScores2[i] = rankInfoSP.getInt("BestScore" + i, 0);
			levelBestScores[i] = rankInfoSP.getInt("NewScore" + i, 0);
		}
	}

	
	/**
	 * 创建滚动字幕对象
	 */
	private void buildScoreLabels() {
		nameLabel = null;
		newScoreLabelP1 = null;
		newScoreLabelP2 = null;
		scoreLabelP1 = null;
		scoreLabelP2 = null;

		if (playerOne > 10) {
			if (playerOne != 0) {
				scoreLabelP1 = new Scroller(Integer.toString(playerOne), 300, Game.sprite22, whiteColor);
				scoreLabelP1.reset(80, Game.sprite22.getHeight(), 2);
			}
			newScoreLabelP1 = new Scroller(Integer.toString(playerOneNew), 300, Game.sprite22, whiteColor);
			newScoreLabelP1.reset(80, Game.sprite22.getHeight(), 2);
		}

		if (playerTwo > 10) {
			if (playerTwo != 0) {
				scoreLabelP2 = new Scroller(Integer.toString(playerTwo), 300, Game.sprite22, whiteColor);
				scoreLabelP2.reset(80, Game.sprite22.getHeight(), 2);
			}
			newScoreLabelP2 = new Scroller(Integer.toString(playerTwoNew), 300, Game.sprite22, whiteColor);
			newScoreLabelP2.reset(80, Game.sprite22.getHeight(), 2);
		}
		
		if(nickname==null||nickname.equals("")){
			GameManager.getInstance();
			nickname = GameManager.getUser().getNickname();
		}
		nameLabel = new Scroller(nickname, 300, Game.sprite22, whiteColor);
		nameLabel.reset(80, Game.sprite22.getHeight(), 2);
	}

	// 按天比较；没有登录时间时使用本地时间加8小时
	private boolean isSameDayAsLast() {
		long roundedTime = (GameManager.loginDate != null ? GameManager.loginDate.getTime() : System.currentTimeMillis() + 28800000L)
				/ 86400000L;

		if (roundedTime == lastDay) {
			return true;
		}
		lastDay = roundedTime;
		return false;
	}

	private void loadRechargeImages() {
		battleBgImage2 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/select_bg.jpg"));
		bossImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_first.png"));
		pauseImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_normal.png"));
		cancelButtonImages = new javax.microedition.graphics.GameImage[2];
		cancelButtonImages[0] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_cancle.png"));
		cancelButtonImages[1] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_canclePressed.png"));

		bulletImages2 = new javax.microedition.graphics.GameImage[2];
		bulletImages2[0] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_btn.png"));
		bulletImages2[1] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_btn.png"));

		enemyImages = new javax.microedition.graphics.GameImage[2];
		enemyImages[0] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/zhifubao.png"));
		enemyImages[1] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/zhifubao.png"));
		if (isNewRecord && !exiting) {
			if (altTheme) {
				priceImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath+"/recharge_price_1yuan.png"));
			} else {
				priceImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath+"/recharge_price_0.1yuan.png"));
			}
		} else {
			pauseImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_normal.png"));
			if (exiting) {
				bombImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath+"/recharge_thanks_title.png"));
			} else {
				bombImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath+"/recharge_normal_title.png"));
			}
		}
		cachedImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/operate_note_bg.png"));
		if (isEventActive || adsShown) {
			int type = !isEventActive ? 2 : 1;
			leftHud = new Scroller("活动奖励", 420, Game.sprite28, whiteColor);
			leftHud.reset(0x50, Game.sprite28.getHeight(), 2);
			bonusLabel = new Scroller(OperatePanel.buildDescription(type), 420, Game.sprite0, whiteColor);
			bonusLabel.reset(0x50, Game.sprite0.getHeight(), 2);
		} else {
			leftHud = new Scroller("感谢支持正版！", 420, Game.sprite28, whiteColor);
			leftHud.reset(80, Game.sprite28.getHeight(), 2);
		}
		prevState = gameState;
		gameState = 99;
	}

	private void updateSprites() {
		for (int index = 0; index < effectList2.size(); index++) {
			this.currentSprite = (SpriteInfo) effectList2.elementAt(index);
			SpriteInfo spriteInfo = this.currentSprite;
			spriteInfo.currentFrame++;
			if (spriteInfo.currentFrame >= spriteInfo.frames.length)
				spriteInfo.finished = true;
			if (this.currentSprite.finished) {
				effectList2.removeElementAt(index);
				index--;
			} else {
				// 移出屏幕的动画标记为结束
				spriteInfo = this.currentSprite;
				spriteInfo.onScreen = GfxUtil.rectsIntersect(spriteInfo.posX, spriteInfo.posY, spriteInfo.cellWidth,
						spriteInfo.cellHeight, cameraX2, cameraY2, screenWidth2, screenHeight2);
				if (!spriteInfo.onScreen) {
					this.currentSprite.finished = true;
				}
			}
		}
	}

	// ---- from GameState.11.java ----
	/**
	 * Battle screen and loop state: the sprite lists, the player, the boss and the settings flags are
	 * static, so every instance and helper reads the same values.
	 */
   public static Bullet                 bulletTemplate;
   public static javax.microedition.graphics.GameImage[] itemImages;
   public static int hitCount3;
   public static int                    tally;
   /** The flown plane's firepower upgrade, taken from each shot's and each ram's damage. */
   public static int counter = 0;
   // --- Instance Fields ---
   public EnemyPlane2                   nearestEnemy;
   Bullet                               currentBullet;
   private javax.microedition.graphics.GameImage       caption;
   private javax.microedition.graphics.GameImage       confirmButton;
				/** The footer text. */
   private Scroller                     footerText;

   // =========================================================================
   // updateBullets2
   // =========================================================================
   private void updateBullets2() {
      for (int i = 0; i < bulletList.size(); i++) {
         if (i < 0) i = 0;
         currentBullet = (Bullet) bulletList.elementAt(i);
         currentBullet.update();

         // Types 0, 1, 4 and 30 to 33 are the player's own shots; they follow the player and
         // damage enemies. Every other type is enemy fire and only tests against the player.
         if (currentBullet.type != 1
               && currentBullet.type != 0
               && currentBullet.type != 4
               && currentBullet.type != 30
               && currentBullet.type != 31
               && currentBullet.type != 32
               && currentBullet.type != 33) {

            // --- bomb of sprite 4 clears enemy bullets ---
            if (charging && bombHeld && player.spriteId == 4) {
               currentBullet.hidden = true;
               if (currentBullet.hidden) {
                  bulletList.removeElementAt(i);
                  --i;
               }
            }

            // --- type 35 bullet hits player ---
            else if (currentBullet.type == 35) {
               if (currentBullet.hitsPlayer(player)) {
                  if (vibrateEnabled) {
                     vibrator.vibrate(33L);
                  }
                  // The hit is counted before the shield check, so a hit the shield absorbs still
                  // counts.
                  ++hitCount3;
                  if (player.isShielded()) {
                     player.setShield(false);
                  } else {
                     // Example: level 3 drops to 2; at level 2 the decrement gives 1, which is
                     // raised back to 2.
                     if (!player.isUnbeatable()) {
                        if (exitRequested) {
                           exitRequested = false;
                           level = 4;
                        } else if (--level <= 2) {
                           level = 2;
                        }
                     }
                  }
                  // Runs on every type 35 hit, including one the shield took.
                  player.makeUnbeatable();
               }
            }

            // --- enemy bullet hits player ---
            else if (!player.isBoosting()
                  && currentBullet.hitsPlayer(player)) {
               if (vibrateEnabled) {
                  vibrator.vibrate(33L);
               }
               if (player.isShielded()) {
                  player.setShield(false);
               } else {
                  // Only unshielded hits add bonusHealth to hitHeight.
                  player.hitHeight += bonusHealth;
                  if (exitRequested) {
                     exitRequested = false;
                     level = 4;
                  } else if (--level <= 2) {
                     level = 2;
                  }
               }
               ++hitCount3;
               player.startBoost();
               BaseSprite effect = new SpriteInfo((byte) 5, blastImages[5], LEVEL_OFFSETS[5]);
               int spawnX = player.posX - player.spriteWidth / 2;
               int spawnY = player.posY - player.spriteHeight;
               effect.posX = spawnX;
               effect.posY = spawnY;
               effectList2.addElement(effect);
               currentBullet.hidden = true;
            }

         } else {
            // --- player weapon bullets: reposition ---
            if (currentBullet.type == 4) {
               // Fine x offsets apply only on 480-high screens and depend on spriteId and counter.
               // Example: sprite 0 with counter 3 uses 0.1 of the bullet width, otherwise 0.3. A
               // spriteId outside 0 to 3 leaves posX unchanged.
               if (screenHeight2 == 480) {
                  switch (player.spriteId) {
                     case 0:
                        if (counter == 3) {
                           currentBullet.posX = (int) (player.posX + currentBullet.width * 0.1);
                        } else {
                           currentBullet.posX = (int) (player.posX + currentBullet.width * 0.3);
                        }
                        break;
                     case 1:
                        if (counter == 2) {
                           currentBullet.posX = (int) (player.posX + currentBullet.width * 0.1);
                        } else {
                           currentBullet.posX = (int) (player.posX + currentBullet.width * 0.3);
                        }
                        break;
                     case 2:
                        currentBullet.posX = (int) (player.posX - currentBullet.width * 0.01);
                        break;
                     case 3:
                        if (counter == 1) {
                           currentBullet.posX = player.posX + currentBullet.width;
                        } else {
                           currentBullet.posX = (int) (player.posX + currentBullet.width * 0.01);
                        }
                        break;
                  }
               } else {
                  currentBullet.posX = player.posX;
               }
            } else if (currentBullet.type == 30) {
               // Four side guns at fixed offsets from the player; at level 4 they spread wider,
               // for example type 30 sits at -45 instead of -36.
               currentBullet.posX = player.posX - ((level == 4) ? 45 : 36);
            } else if (currentBullet.type == 31) {
               currentBullet.posX = player.posX - ((level == 4) ? 14 : 7);
            } else if (currentBullet.type == 32) {
               currentBullet.posX = player.posX + ((level == 4) ? 19 : 18);
            } else if (currentBullet.type == 33) {
               currentBullet.posX = player.posX + ((level == 4) ? 46 : 45);
            }

            // --- hit enemies ---
            for (int j = 0; j < effectList.size(); ++j) {
               EnemyPlane2 target = (EnemyPlane2) effectList.elementAt(j);
               // The loop does not stop at the first hit, so one bullet can damage several enemies
               // in the same frame. sharedOffsetX is added to lift, and an enemy dies once lift
               // reaches 0 or below in updateEnemies.
               if (currentBullet.hitsBullet(target) && !player.unbeatable) {
                  target.lift += Bullet.sharedOffsetX;
                  target.flashing = true;

                  BaseSprite effect = new SpriteInfo((byte) 6, blastImages[6], LEVEL_OFFSETS[6]);
                  effect.posX = currentBullet.posX;
                  effect.posY = currentBullet.posY - currentBullet.height / 2;
                  effectList2.addElement(effect);
                  currentBullet.hidden = true;
               }
            }

            // --- hit boss core ---
            if (boss != null && currentBullet.hitsEnemy(boss)) {
               boss.health += Bullet.sharedOffsetX;

               BaseSprite effect = new SpriteInfo((byte) 6, blastImages[6], LEVEL_OFFSETS[6]);
               effect.posX = currentBullet.posX;
               effect.posY = currentBullet.posY - GfxUtil.randomTowards(10, 50);
               effectList2.addElement(effect);
               currentBullet.hidden = true;
            }

            // --- hit boss left/right wings (types % 3 == 0) ---
            if (boss != null && boss.type % 3 == 0 && boss.type != 15) {
               if (boss != null && currentBullet.hitsLeft(boss)) {
                  boss.health += Bullet.sharedOffsetX;
                  boss.leftHealth += Bullet.sharedOffsetX;

                  BaseSprite effect = new SpriteInfo((byte) 6, blastImages[6], LEVEL_OFFSETS[6]);
                  effect.posX = currentBullet.posX - boss.wingOffset - boss.leftWingWidth / 2;
                  effect.posY = currentBullet.posY - GfxUtil.randomTowards(10, 50);
                  effectList2.addElement(effect);
                  currentBullet.hidden = true;
               } else if (boss != null && currentBullet.hitsRight(boss)) {
                  boss.health += Bullet.sharedOffsetX;
                  boss.rightHealth += Bullet.sharedOffsetX;

                  BaseSprite effect = new SpriteInfo((byte) 6, blastImages[6], LEVEL_OFFSETS[6]);
                  effect.posX = currentBullet.posX + boss.wingOffset - boss.leftWingWidth / 2;
                  effect.posY = currentBullet.posY - GfxUtil.randomTowards(10, 50);
                  effectList2.addElement(effect);
                  currentBullet.hidden = true;
               }

               // --- hit boss center seg (type 12 only) ---
               if (boss.type == 12 && boss != null && boss.centerAlive
                     && currentBullet.hitsBelow(boss)) {
                  boss.health += Bullet.sharedOffsetX;
                  boss.centerHealth += Bullet.sharedOffsetX;

                  BaseSprite effect = new SpriteInfo((byte) 6, blastImages[6], LEVEL_OFFSETS[6]);
                  effect.posX = currentBullet.posX;
                  effect.posY = currentBullet.posY - GfxUtil.randomTowards(10, 50);
                  effectList2.addElement(effect);
                  currentBullet.hidden = true;
               }
            }
         }

         // --- hidden or offscreen cleanup ---
         if (currentBullet.hidden) {
            // A hidden bullet is dropped on this pass. A bullet that fails checkHit against the
            // camera area is only marked hidden here and is removed on its next pass.
            if (i >= 0) {
               bulletList.removeElementAt(i);
            }
            if (currentBullet.subType == 6) {
               itemList.removeElementAt(i);
            }
            --i;
         } else if (!currentBullet.checkHit(cameraX2, (int) (cameraY2 + 80.0), 650)) {
            currentBullet.hidden = true;
            if (currentBullet.subType == 6) {
               itemList.removeElementAt(i);
            }
         }

         // --- boss trigger auto-clear ---
         if (bossTriggered
               && currentBullet.type != 1 && currentBullet.type != 0
               && currentBullet.type != 4 && currentBullet.type != 30
               && currentBullet.type != 31 && currentBullet.type != 32
               && currentBullet.type != 33) {
            if (!currentBullet.hidden) {
               currentBullet.hidden = true;
               bulletList.removeElementAt(i);
               --i;
            }
         }
      }
   }

   // =========================================================================
   // updateBoss
   // =========================================================================
   private void updateBoss() {
      // In the isPlaying mode with no boss, the reach offset resets the same way updateEnemies
      // does when it finds no target.
      if (isPlaying && boss == null) {
         player.setOffsetY(player.posY);
      }

      if (boss != null) {
         boss.update();

         // A held charged bomb replaces contact damage with a flat 20 on every second frame, on
         // each body part the player touches.
         if (charging && bombHeld
               && (player.spriteId == 0 || player.spriteId == 1 || player.spriteId == 2)) {
            if (player.spriteId == 0) {
               if (boss.collidesWithBody(player)) {
                  // The offset is the distance from the player to three quarters of the way down
                  // the boss. Example: posY 600, boss.posY 100, height 200 gives 600 - 100 - 150 =
                  // 350.
                  player.setOffsetY(player.posY - boss.posY - boss.height * 3 / 4);
                  if (GfxUtil.frameCount % 2 == 0) {
                     boss.health -= 20;
                  }
               }
               if (boss.type % 3 == 0 && boss.type != 15) {
                  if (boss.collidesWithLeftWing(player)) {
                     player.setOffsetY(player.posY - boss.posY - boss.height * 3 / 4);
                     if (GfxUtil.frameCount % 2 == 0) {
                        boss.health -= 20;
                        boss.leftHealth -= 20;
                     }
                  } else if (boss.collidesWithRightWing(player)) {
                     player.setOffsetY(player.posY - boss.posY - boss.height * 3 / 4);
                     if (GfxUtil.frameCount % 2 == 0) {
                        boss.health -= 20;
                        boss.rightHealth -= 20;
                     }
                  }
                  if (boss.type == 12 && boss.centerAlive
                        && boss.collidesWithCenter(player)) {
                     player.setOffsetY(player.posY - boss.posY - boss.height - boss.coreSpan / 5);
                     if (GfxUtil.frameCount % 2 == 0) {
                        boss.health -= 20;
                        boss.centerHealth -= 20;
                     }
                  }
               }
            } else if (player.spriteId == 3 && GfxUtil.frameCount % 2 == 0) {
               boss.health -= 20;
            }
         } else {
            // normal collision damage
            if (boss.collidesWithBody(player)) {
               player.setOffsetY(player.posY - boss.posY - boss.height * 3 / 4);
               if (GfxUtil.frameCount % 2 == 0) {
                  // Contact damage is (speed - counter + offsets[spriteId]) * 1.5 on even frames.
                  // Example: speed 4, counter 1, offset -10 gives -10.5 per application.
                  boss.health += (player.speed - counter
                        + Bullet.offsets[player.spriteId]) * 1.5f;
               }
            }
            if (boss.type % 3 == 0 && boss.type != 15) {
               if (boss.collidesWithLeftWing(player)) {
                  player.setOffsetY(player.posY - boss.posY - boss.height * 3 / 4);
                  if (GfxUtil.frameCount % 2 == 0) {
                     boss.health += (player.speed - counter
                           + Bullet.offsets[player.spriteId]) * 1.5f;
                     boss.leftHealth += (player.speed - counter
                           + Bullet.offsets[player.spriteId]) * 1.5f;
                  }
               } else if (boss.collidesWithRightWing(player)) {
                  player.setOffsetY(player.posY - boss.posY - boss.height * 3 / 4);
                  if (GfxUtil.frameCount % 2 == 0) {
                     boss.health += (player.speed - counter
                           + Bullet.offsets[player.spriteId]) * 1.5f;
                     boss.rightHealth += (player.speed - counter
                           + Bullet.offsets[player.spriteId]) * 1.5f;
                  }
               }
               if (boss.type == 12 && boss.centerAlive
                     && boss.collidesWithCenter(player)) {
                  player.setOffsetY(player.posY - boss.posY - boss.height - boss.coreSpan / 5);
                  if (GfxUtil.frameCount % 2 == 0) {
                     boss.health -= 20;
                     boss.centerHealth -= 20;
                  }
               }
            }
         }

         // --- boss just died ---
         if (boss.active && !player.active) {
            // Outside the isPlaying mode, difficulties 3 and 9 post message 16 and difficulty 6
            // posts message 17, and each drops the boss at once. Every other case waits for the
            // explosions to finish.
            if (difficulty != 3 && difficulty != 9 || isPlaying) {
               if (difficulty == 6 && !isPlaying) {
                  LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(17);
                  waveTimer = 0;
                  waveIndex = 0;
                  boss.release();
                  boss = null;
                  bossKilled2 = true;
               } else {
                  // wait for the explosions to finish
                  bombReady = false;
                  bulletList.clear();
                  if (!isPlaying) {
                     chargeDone = false;
                     charging = false;
                  }
                  // The boss is kept, with bullets cleared each frame, until effectList2 is empty,
                  // so the death explosions play out before release.
                  if (effectList2.isEmpty()) {
                     boss.release();
                     boss = null;
                     if (isPlaying) {
                        // In the isPlaying mode, challengeBoss counts boss kills, and only the 1st, 4th,
                        // 7th and so on reach resetBattle. Example: challengeBoss 0 becomes 1 and resets;
                        // challengeBoss 1 and 2 only increment and return.
                        if (challengeBoss % 3 != 0) {
                           ++challengeBoss;
                           bossIntroTimer = 0;
                           challengeBossSpawned = false;
                           return;
                        }
                        ++challengeBoss;
                     }
                     resetBattle();
                  }
               }
            } else {
               LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(16);
               waveTimer = 0;
               waveIndex = 0;
               boss.release();
               boss = null;
               bossKilled2 = true;
            }
         }
      }
   }

   // =========================================================================
   // updateEnemies
   // =========================================================================
   private void updateEnemies() {
      // Recomputed every frame. It is only set for the listed weapons, or while sprites 0, 3 or 4
      // hold a charged bomb.
      nearestEnemy = null;
      for (int i = 0; i < effectList.size(); ++i) {
         EnemyPlane2 enemy = (EnemyPlane2) effectList.elementAt(i);
         enemy.update();

         // --- find the nearest enemy in line above the player ---
         if (PlayerPlane.weaponType == PlayerPlane.WEAPON_TWIN
               || PlayerPlane.weaponType == PlayerPlane.WEAPON_WAVE
               || PlayerPlane.weaponType == PlayerPlane.WEAPON_BURST
               || (charging && bombHeld
                     && (player.spriteId == 0 || player.spriteId == 3 || player.spriteId == 4))) {
            // Candidates are at or above the player and within the column around the enemy's
            // centre that contains player.posX. The largest posY among them, the lowest one on
            // screen, wins.
            if (player.posY >= enemy.posY) {
               if (GfxUtil.isBetween(player.posX,
                     enemy.posX - enemy.hitWidth / enemy.bulletKind / 2,
                     enemy.hitWidth / enemy.bulletKind)) {
                  if (nearestEnemy == null) {
                     nearestEnemy = enemy;
                  }
                  if (enemy.posY > nearestEnemy.posY) {
                     nearestEnemy = enemy;
                  }
               }
            }
         }

         // --- type 8 collision with player ---
         if (enemy.type == 8 && GfxUtil.rectsIntersect(
               enemy.posX - enemy.hitWidth / enemy.bulletKind / 2,
               enemy.posY - enemy.hitWidth / enemy.bulletKind / 2,
               80, 80, player.posX - player.quarterWidth / 2,
               player.posY - player.quarterHeight / 2,
               player.halfWidth / 2, player.halfHeight / 2)) {
            enemy.die();
            if (soundEnabled) {
               soundPool.play((Integer) soundIds.get(1), 1.0f, 1.0f, 0, 0, 1.0f);
            }
            if (player.isShielded()) {
               player.setShield(false);
            } else {
               --player.hitHeight;
               if (exitRequested) {
                  exitRequested = false;
                  level = 4;
               } else if (--level <= 2) {
                  level = 2;
               }
            }
         }

         // --- enemy health check ---
         if (enemy.lift <= 0.0f) {
            // battleTick counts kills only when difficulty is not 0.
            if (difficulty != 0) {
               ++battleTick;
            }
            if (enemy.type == 14 || enemy.type == 13 || enemy.type == 15
                  || enemy.type == 16 || enemy.type == 17) {
               // The first type 16 kill sets bossDefeated, which spawns wave 74 below. Once
               // bossKilled2 is set, it sets gameWon instead. Types 13, 14, 15 and 17 set
               // gameOver2.
               if (enemy.type == 16) {
                  if (!bossKilled2) {
                     bossDefeated = true;
                  } else {
                     gameWon = true;
                  }
               } else {
                  waveTimer = 0;
                  gameOver2 = true;
               }
            }
            enemy.die();
            if (soundEnabled) {
               soundPool.play((Integer) soundIds.get(1), 1.0f, 1.0f, 0, 0, 1.0f);
            }
         }

         // --- visibility check ---
         int cameraX = cameraX2;
         int cameraY = cameraY2;
         int screenWidth = screenWidth2;
         enemy.visible = GfxUtil.rectsIntersect(
               enemy.posX, enemy.posY,
               enemy.imageWidth, enemy.imageHeight,
               cameraX - 400, cameraY - 300,
               screenWidth + 800, 1200);
         // Enemies outside the camera box are marked active. The box is padded 400 left and right
         // and starts 300 above, 1200 high, and active enemies are removed below in the same pass.
         if (!enemy.visible) {
            enemy.active = true;
         }

         // --- remove if finished ---
         if (enemy.active) {
            effectList.removeElementAt(i);
            --i;
         }
      }

      // --- pull the player's offset to the nearest enemy and damage it ---
      if (nearestEnemy == null) {
         player.setOffsetY(player.posY);
      } else {
         // The offset reaches to the bottom edge of the target, posY plus hitHeight.
         player.setOffsetY(player.posY - nearestEnemy.posY - nearestEnemy.hitHeight);
         if (GfxUtil.frameCount % 2 == 0 && !player.unbeatable) {
            nearestEnemy.lift += (player.speed - counter
                  + Bullet.offsets[player.spriteId]) * 1.5f;
         }
         // Sprite 3's charged bomb adds -50 on even frames, on top of the normal damage above.
         if (charging && bombHeld && player.spriteId == 3 && GfxUtil.frameCount % 2 == 0) {
            nearestEnemy.lift += -50.0f;
         }
      }

      // One-shot flag: spawns wave 37 once and clears itself.
      if (isBusy) {
         System.out.println("加载战机分解");
         isBusy = false;
         spawnWave((byte) 37);
      }

      if (bossDefeated) {
         bossDefeated = false;
         spawnWave((byte) 74);
      }
   }

   // =========================================================================
   // update
   // =========================================================================
   private void update() {
      checkAchievements();

      // The isPlaying path never calls updateEnemies, so no nearest target or enemy deaths are
      // handled there.
      if (isPlaying) {
         updateGameplay();
         updateBullets2();
         updateSprites();
         updateBoss();
         updatePickups();
         updateBossIntro();
         boolean firing = player.firing;
         updateFloating();
      } else {
         // --- after the boss is killed, count down to the popup ---
         if (bossKilled2 && difficulty == 6 && !gameWon) {
            angle += 20.0f;
            if (angle == 360.0f) {
               if (ammo != 0) {
                  --ammo;
               } else {
                  ammo = 0;
                  selectedIndex = 7;
                  caption = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(
                        resourcePath + "/dailylogin_popbg.png"));
                  if (selectedIndex != -1) {
                     dialogMessage = itemNames[selectedIndex];
                  }
                  if (dialogMessage != null) {
                     footerText = new Scroller(dialogMessage, 317,
                           Game.sprite16, tag);
                     footerText.reset(180, Game.sprite16.getHeight(), 3);
                  }
                  confirmButton = GfxUtil.loadImage(
                        GfxUtil.stripLeadingSlash(resourcePath + "/confirm_yesDark.png"));
                  gameState = 124;
               }
               angle = 0.0f;
            }
         }
         // updateEnemies runs before updateBullets2, so deaths are judged on damage from the
         // previous frame's bullets.
         updateEnemies();
         updateGameplay();
         updateBullets2();
         updateSprites();
         updateBoss();
         updateBossIntro();
         updatePickups();
         boolean firing = player.firing;
         updateFloating();
      }
   }

   // =========================================================================
   // updateBgEffects
   // =========================================================================
   private static void updateBgEffects() {
      // Here active means finished. An effect that leaves the view, shifted 150 up from the
      // camera, is flagged on one frame and removed on the next.
      if (bgEffectList == null) return;
      for (int i = 0; i < bgEffectList.size(); ++i) {
         ActorSprite effect = (ActorSprite) bgEffectList.elementAt(i);
         effect.advance();
         if (effect.active) {
            bgEffectList.removeElementAt(i);
            --i;
         } else if (!effect.checkCollision(cameraX2, cameraY2 - 150,
               screenWidth2, screenHeight2)) {
            effect.active = true;
         }
      }
   }

   // =========================================================================
   // updateFloating
   // =========================================================================
   private static void updateFloating() {
      // Same lifecycle as updateBgEffects, applied to bossBulletList.
      if (bossBulletList == null) return;
      for (int i = 0; i < bossBulletList.size(); ++i) {
         ActorSprite effect = (ActorSprite) bossBulletList.elementAt(i);
         effect.advance();
         if (effect.active) {
            bossBulletList.removeElementAt(i);
            --i;
         } else if (!effect.checkCollision(cameraX2, cameraY2 - 150,
               screenWidth2, screenHeight2)) {
            effect.active = true;
         }
      }
   }

	// ---- from GameState.12.java ----
	public static boolean paused3;
	public static int level3;
	public static int pickupCount;
	public static javax.microedition.graphics.GameImage[] bossHpImages;
	public static int bestScoreA;
	public static int deathCount;
	public static int savedScore;
	private int introStep;
	private int flashOffset;
	private int flashCount;

	/**
	 * Runs once per frame. When hitHeight reaches zero, a spare life in level3 respawns the
	 * player; with none left, the death sequence plays and bulletCounter counts its frames.
	 */
	private void updateGameplay() {
		if (player.hitHeight <= 0) {
			if (level3 > 0) {
				autoFire = false;
				player.active = false;
				player.updateHitbox();
				// A bomb charge that is still held is cancelled so it cannot go off while the
				// player respawns.
				if (charging && bombHeld) {
					charging = false;
					bombHeld = false;
					chargeTimer = 0;
				}
				// Each respawn uses up one of item 2 to start with a shield. It also uses one of
				// item 3 to set exitRequested, and without item 3 the level drops back to 2.
				if (itemCounts[2] > 0) {
					--itemCounts[2];
					player.setShield(true);
				}
				if (itemCounts[3] > 0) {
					--itemCounts[3];
					exitRequested = true;
				} else {
					level = 2;
				}
				saveState();
				// respawn below the bottom edge, centred
				bestScoreA = screenWidth2 / 2;
				stageScore = screenHeight2 + 200;
				player.setPosition2(bestScoreA, stageScore);
				// The spare life is taken only after the respawn position has been set and the
				// state saved.
				--level3;
				LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(3);
			} else {
				if (!player.active) {
					player.explode();
					// A death is counted only when isSameDayAsLast() holds and paused2 is false.
					if (isSameDayAsLast() && !activated) {
						++deathCount;
						saveState();
					}

					// bulletCounter is reused here as a frame counter for the death sequence, so
					// it starts again from zero.
					bulletCounter = 0;
					// Twenty retreat drops scatter around the wreck, at up to 60 px sideways and
					// 100 px vertically from it.
					for (int i = 0; i < 20; ++i) {
						addDropItem(new EnemyPlane(EnemyPlane.MODE_RETREAT,
								propImages[EnemyPlane.MODE_RETREAT],
								player.posX + GfxUtil.randomTowards(10, 60),
								player.posY + GfxUtil.randomTowards(0, 100)));
					}
					addDropItem(
							new EnemyPlane(EnemyPlane.MODE_BOSS, propImages[10], player.posX, player.posY));
					if (difficulty != 0) {
						addDropItem(
								new EnemyPlane(EnemyPlane.MODE_STILL, propImages[0], player.posX, player.posY));
						addDropItem(new EnemyPlane(EnemyPlane.MODE_PATROL, propImages[3], player.posX,
								player.posY));
					}
				}

				// The next screen is chosen only after more than 70 frames of the death sequence.
				if (bulletCounter > 70) {
					if (!running && !isTutorialDone) {
						level3++;
						game.G();
						gameState = 5;
					} else {
						Game.clearTouch();
						Game.resetKeys();
						bulletCounter = 0;
						confirmBg = GfxUtil
								.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/confirm_usualBg.png"));
						fhImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/fh_Img.png"));
						if (altTheme) {
							fhImageAlt = GfxUtil
									.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/fh_Img2.png"));
						} else {
							fhImageAlt = GfxUtil
									.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/fh_Img1.png"));
						}
						buttonImages = new javax.microedition.graphics.GameImage[4];
						buttonImages[0] = GfxUtil
								.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/confirm_usualCancle.png"));
						buttonImages[1] = GfxUtil.loadImage(
								GfxUtil.stripLeadingSlash(resourcePath + "/confirm_usualCanlePressed.png"));
						buttonImages[2] = GfxUtil
								.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/confirm_usualyesDark.png"));
						buttonImages[3] = GfxUtil
								.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/confirm_usualyesDark.png"));
						highlightBg = GfxUtil
								.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/confirm_highligntbg.png"));
						titleImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/fh_title.png"));
						menuImages = new javax.microedition.graphics.GameImage[5];

						for (int i = 0; i < menuImages.length; i++) {
							menuImages[i] = GfxUtil.loadImage(
									GfxUtil.stripLeadingSlash(resourcePath + "/plane" + i + "0.png"));
						}
						gameState = 38;
						enemyCounter++;
					}
				}

				bulletCounter++;
			}
		}

		// Until autoFire is set, the plane climbs 10 px per frame. Control passes to the offsets
		// at three quarters of the scaled height, which is 600 when MIDlet.bufferScaleY is 1.
		if (autoFire) {
			player.moveBy(offsetX2, offsetY2);
		} else if (player.posY <= 3.0F * (800.0F * MIDlet.bufferScaleY) / 4.0F) {
			autoFire = true;
		} else {
			player.posY -= 10;
		}

		player.update();
		// The player cannot be hit while boosting, and every hit starts a boost.
		if (!player.isBoosting()) {
			int i;
			EnemyPlane2 enemy;
			for (i = 0; i < effectList.size(); ++i) {
				enemy = (EnemyPlane2) effectList.elementAt(i);
				// An active flag marks an enemy as finished, so it no longer causes a hit.
				if (player.collidesWith(enemy) && !enemy.active) {
					if (vibrateEnabled) {
						vibrator.vibrate(33L);
					}

					if (player.isShielded()) {
						player.setShield(false);
					} else {
						--player.hitHeight;
						if (exitRequested) {
							exitRequested = false;
							level = 4;
						} else {
							--level;
							if (level <= 2) {
								level = 2;
							}
						}
					}

					++hitCount3;
					player.startBoost();
				}
			}

			if (boss != null && !boss.active && player.collidesWith(boss)) {
				if (vibrateEnabled) {
					vibrator.vibrate(33L);
				}

				if (player.isShielded()) {
					player.setShield(false);
				} else {
					// The cast to int truncates bonusHealth, so 2.7 adds 2.
					player.hitHeight = (int) (player.hitHeight + bonusHealth);
					if (exitRequested) {
						exitRequested = false;
						level = 4;
					} else {
						--level;
						if (level < 2) {
							level = 2;
						}
					}
				}

				++hitCount3;
				player.startBoost();
			}
		}

		// chargeTimer counts up to chargeMax minus 50 times the plane's stat 6. With chargeMax
		// 1000 and stat 4, that limit is 800.
		if (!player.active && chargeDone) {
			if (charging) {
				// A held bomb goes off after 100 frames of charging. Plane 4 also sets off the
				// blast handled in updateBossIntro.
				if (bombHeld && ++chargeCounter >= 100) {
					bombHeld = false;
					charging = false;
					if (player.spriteId == 4) {
						bossTriggered = true;
					}

					chargeTimer = 0;
					chargeCounter = 0;
					chargeDone = true;
				}
			} else if (++chargeTimer >= chargeMax - planeStats[player.spriteId][6] * 50) {
				chargeCounter = 0;
				chargeTimer = chargeMax - planeStats[player.spriteId][6] * 50;
				charging = true;
			}
		}
	}

	/**
	 * All set bonus flags share one flashTimer and flashOffset. Each set flag advances them once
	 * per frame, and the flag clears at 24.
	 */
	private void updatePickups() {
		int i;
		for (i = 0; i < bonusFlags.length; ++i) {
			if (bonusFlags[i]) {
				++this.flashTimer;
				this.flashOffset -= 2;
				if (this.flashTimer >= 24) {
					bonusFlags[i] = false;
					this.flashTimer = 0;
					this.flashOffset = 0;
				}
			}
		}

		if (this.flashing) {
			++this.flashCount;
			if (this.flashCount >= 8) {
				this.flashing = false;
				this.flashCount = 0;
			}
		}

		// After an element is removed, i is stepped back so the next element is not skipped.
		for (i = 0; i < bossList.size(); ++i) {
			EnemyPlane item = (EnemyPlane) bossList.elementAt(i);
			item.update();
			if (item.collidesWith(player) && !player.active) {
				if (item.type != EnemyPlane.MODE_RETREAT && item.type != EnemyPlane.MODE_DIVE
						&& item.type != EnemyPlane.MODE_SPIN) {
					// Retreat, dive and spin drops play sound 8 at half volume and 1.8x rate.
					// Every other drop plays sound 5.
					if (soundEnabled) {
						soundPool.play(((Integer) soundIds.get(5)).intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
					}
				} else if (soundEnabled) {
					soundPool.play(((Integer) soundIds.get(8)).intValue(), 0.5F, 0.5F, 0, 0, 1.8F);
				}

				// Coin drops are worth 1, 5 or 10. battleCoins goes up and battleCoinsComplement goes down by
				// the same amount, so the two stay in step.
				if (item.type == EnemyPlane.MODE_RETREAT) {
					++battleCoins;
					--battleCoinsComplement;
					bonus2 += 10;
					bonusFlags[4] = true;
				} else if (item.type == EnemyPlane.MODE_DIVE) {
					bonusFlags[5] = true;
					battleCoins += 5;
					battleCoinsComplement -= 5;
					bonus2 += 10;
				} else if (item.type == EnemyPlane.MODE_SPIN) {
					bonusFlags[6] = true;
					battleCoins += 10;
					battleCoinsComplement -= 10;
					bonus2 += 10;
				} else if (item.type == EnemyPlane.MODE_BOSS) {
					// This drop raises the level by one, up to a cap of 4.
					++level;
					if (level >= 4) {
						level = 4;
					}

					bonusFlags[7] = true;
				} else if (item.type == EnemyPlane.MODE_STILL) {
					bonusFlags[0] = true;
					bossTriggered = true;
				} else if (item.type == EnemyPlane.MODE_PATROL) {
					bonusFlags[1] = true;
					restartLevel();
				}

				// Setting active marks the item so it is removed just below.
				item.active = true;
				++pickupCount;
			}

			if (item.active) {
				bossList.removeElementAt(i);
				--i;
			} else if (!item.collidesAt(cameraX2, cameraY2, screenWidth2 + 100) && !player.active) {
				item.active = true;
			}
		}

	}

	/**
	 * Step 2 fires the blast, and step 25 ends the sequence. The condition for step 25 comes down
	 * to introStep == 25.
	 */
	private void updateBossIntro() {
		int count = 0;
		if (bossTriggered) {
			++introStep;
			if (introStep == 2) {
				if (soundEnabled) {
					soundPool.play(((Integer) soundIds.get(2)).intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
				}

				if (bossIncoming && boss != null) {
					boss.health -= 500;
				}

				SpriteInfo blast = new SpriteInfo(blastImages[2], LEVEL_OFFSETS[2]);
				// For example, a width of 300 and an offset of 3 give x = 140. The blast's bottom
				// edge sits at y 350.
				int blastX = 240 - blastImages[2].bitmap.getWidth() / LEVEL_OFFSETS[2];
				int blastY = 350 - blastImages[2].bitmap.getHeight();
				blast.posX = blastX;
				blast.posY = blastY;
				effectList2.addElement(blast);

				for (; count < effectList.size(); ++count) {
					((EnemyPlane2) effectList.elementAt(count)).lift += -500.0F;
				}
			} else if (introStep != 5 && introStep != 10 && introStep == 25) {
				introStep = 0;
				bossTriggered = false;
			}

		}
	}

	/**
	 * Moves the difficulty score the same way a coin does, but only while isPlaying is false.
	 */
	private static void addScore() {
		if (!GameState.isPlaying) {
			GameState.battleCoins += GameState.scoreForDifficulty(GameState.difficulty);
			GameState.battleCoinsComplement -= GameState.scoreForDifficulty(GameState.difficulty);
		}

	}

	// ---- from GameState.13.java ----
	// Touch handling for each game state.
    public static ShopMenu effects;
	/**
	 * Reassigned from getInstance() on every state-77 frame.
	 */
    public static OperatePanel activeCache;
    public static Tag colorBlue2 = new Tag(12542516, (byte) 0);
    public javax.microedition.graphics.GameImage panelSprite;
    public javax.microedition.graphics.GameImage[] arrowSprites;
    public javax.microedition.graphics.GameImage[] arrowBoxes;
    public int menuOption;
    public int purchaseChoice;
    LevelSelect aimController;
    public UpgradePage upgradePage;
    public PlaneUnlockMenu planeUnlockMenu;
    public int chosenAction;
    public javax.microedition.graphics.GameImage[] buttonsB;
    public int listIndex;
    public int shopFocus;
    private javax.microedition.graphics.GameImage fireButton;
    private javax.microedition.graphics.GameImage closeButton;
    private javax.microedition.graphics.GameImage shareButton;
    public int storeFocus;
    private boolean hoverRight;
    private boolean canRespawn;
    private boolean hoverCenter;
    private javax.microedition.graphics.GameImage backButton;
    private javax.microedition.graphics.GameImage centerSprite;
    private javax.microedition.graphics.GameImage cancelPressedImage;
    private javax.microedition.graphics.GameImage bottomLeftSprite;
    private javax.microedition.graphics.GameImage bottomRightSprite;
    private javax.microedition.graphics.GameImage alipayImage;
    private javax.microedition.graphics.GameImage startButtonFrame;
    private javax.microedition.graphics.GameImage bigButton;
    private float touchPosX;
    private float touchPosY;
    private javax.microedition.graphics.GameImage bulletSprite;
    private javax.microedition.graphics.GameImage returnButton;
    private javax.microedition.graphics.GameImage largeChar;
    private javax.microedition.graphics.GameImage exitCloseButton;
    private javax.microedition.graphics.GameImage[] indicatorFrames;
    private boolean pauseHover;
    private boolean confirmHover;
    private boolean flagB;
    private javax.microedition.graphics.GameImage[] claimButtons;
    private javax.microedition.graphics.GameImage buyButton;
    private int currentTab;
    private javax.microedition.graphics.GameImage leftTabButton;
    private javax.microedition.graphics.GameImage[] choiceButtons;
    private javax.microedition.graphics.GameImage rowButtonLow;
    private javax.microedition.graphics.GameImage rowButtonMid;
    private javax.microedition.graphics.GameImage rowButtonHigh;
    private boolean choiceFlag;
    private javax.microedition.graphics.GameImage rightTabButton;
    private boolean extraHover;
    private javax.microedition.graphics.GameImage extraButton;
    public int scrollY = 0;
    public int scrollLimit = 150;
    public boolean useAltButton = false;
    /**
     * One toggle per row in state 28. Only indexes 0..2 are reached in handleTouch.
     */
    private boolean[] rowToggled = {false, false, false, false};
    private int selectedTab;
				/** The back held flag. */
    private boolean backHeld;
				/** The frame index. */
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
    private boolean claimed;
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
    private int endTick;
    /**
     * Rows are hit rectangles read as x, y, extent, extent. State 5 uses rows 2 and 6.
     */
    int[][] touchRects;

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
                                    buttonsA[1].getWidth(), buttonsA[1].getHeight(), 0) && !useAltButton) {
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
                                    buttonsB[1].getWidth(), buttonsB[1].getHeight(), 0) && useAltButton) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            menuButtonPressed[1] = false;
                            // The extra menu buttons (4, 3, 5 and 8) react only while
                            // extraMenusEnabled is set, in both the release and the hover pass.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button4X, button4Y,
                                    buttonsA[4].getWidth(), buttonsA[4].getHeight(), 0) && extraMenusEnabled) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            menuButtonPressed[2] = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button3X, button3Y,
                                    buttonsA[3].getWidth(), buttonsA[3].getHeight(), 0) && extraMenusEnabled) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            menuButtonPressed[3] = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button5X, button5Y,
                                    buttonsA[5].getWidth(), buttonsA[5].getHeight(), 0) && extraMenusEnabled) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            menuButtonPressed[4] = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button8X, button8Y,
                                    buttonsA[8].getWidth(), buttonsA[8].getHeight(), 0) && extraMenusEnabled) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            menuButtonPressed[5] = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button7X, button7Y,
                                    buttonsA[7].getWidth(), buttonsA[7].getHeight(), 0)) {
                                Game.mapKeyToIndex(5);
                            }
                            bottomButtonHover = false;
                            // The bottom button is pinned at layout (0, 590) rather than taken
                            // from a stored coordinate.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 590.0F,
                                    bottomButtons[0].getWidth(), bottomButtons[0].getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            flagA = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button0X, button0Y,
                                    buttonsA[0].getWidth(), buttonsA[0].getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            flagB = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button2X, button2Y,
                                    buttonsA[2].getWidth(), buttonsA[2].getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            optionA = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button6X, button6Y,
                                    buttonsA[6].getWidth(), buttonsA[6].getHeight(), 0)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button1X, button1Y, buttonsA[1].getWidth(),
                            buttonsA[1].getHeight(), 0) && !useAltButton) {
                        currentIndex = 0;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button1X, button1Y, buttonsB[1].getWidth(),
                            buttonsB[1].getHeight(), 0) && useAltButton) {
                        currentIndex = 1;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button4X, button4Y, buttonsA[4].getWidth(),
                            buttonsA[4].getHeight(), 0) && extraMenusEnabled) {
                        currentIndex = 4;
                        menuButtonPressed[1] = true;
                    } else {
                        menuButtonPressed[1] = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button3X, button3Y, buttonsA[3].getWidth(),
                            buttonsA[3].getHeight(), 0) && extraMenusEnabled) {
                        currentIndex = 3;
                        menuButtonPressed[2] = true;
                    } else {
                        menuButtonPressed[2] = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button5X, button5Y, buttonsA[5].getWidth(),
                            buttonsA[5].getHeight(), 0) && extraMenusEnabled) {
                        currentIndex = 5;
                        menuButtonPressed[3] = true;
                    } else {
                        menuButtonPressed[3] = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button8X, button8Y, buttonsA[8].getWidth(),
                            buttonsA[8].getHeight(), 0) && extraMenusEnabled) {
                        currentIndex = 6;
                        menuButtonPressed[4] = true;
                    } else {
                        menuButtonPressed[4] = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button7X, button7Y, buttonsA[7].getWidth(),
                            buttonsA[7].getHeight(), 0)) {
                        currentIndex = 7;
                        menuButtonPressed[5] = true;
                    } else {
                        menuButtonPressed[5] = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 590.0F, bottomButtons[0].getWidth(),
                            bottomButtons[0].getHeight(), 0)) {
                        currentIndex = 13;
                        bottomButtonHover = true;
                    } else {
                        bottomButtonHover = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button0X, button0Y, buttonsA[0].getWidth(),
                            buttonsA[0].getHeight(), 0)) {
                        currentIndex = 8;
                        flagA = true;
                    } else {
                        flagA = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button2X, button2Y, buttonsA[2].getWidth(),
                            buttonsA[2].getHeight(), 0)) {
                        currentIndex = 12;
                        flagB = true;
                    } else {
                        flagB = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, button6X, button6Y, buttonsA[6].getWidth(),
                            buttonsA[6].getHeight(), 0)) {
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
                                } else if (dragDx < -5.0F * MIDlet.bufferScaleX) {
                                    player.setFastLeft(false);
                                    player.setFastRight(false);
                                    player.setLeft(true);
                                    player.setRight(false);
                                } else if (dragDx > 5.0F * MIDlet.bufferScaleX && dragDx <= 30.0F * MIDlet.bufferScaleX) {
                                    player.setFastLeft(false);
                                    player.setFastRight(false);
                                    player.setLeft(false);
                                    player.setRight(true);
                                } else if (dragDx > 30.0F * MIDlet.bufferScaleX) {
                                    player.setFastLeft(false);
                                    player.setFastRight(true);
                                    player.setLeft(false);
                                    player.setRight(false);
                                } else if (dragDx < 3.0F * MIDlet.bufferScaleX && dragDx > -3.0F * MIDlet.bufferScaleX) {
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
                            for (int row = 0; row < dialogScreen.menuImages.length; row++) {
                                // List rows are centred horizontally and placed 125 apart from y
                                // 246, where drawSystemMenu draws them, so row 2 starts at y 496. Every row uses items[0]'s
                                // extents, which assumes all list items share one size.
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                        (480 - dialogScreen.menuImages[0].getScaledWidth()) / 2, row * 125 + 246, dialogScreen.menuImages[0].getWidth(),
                                        dialogScreen.menuImages[0].getHeight(), 0)) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    Game.mapKeyToIndex(5);
                                    Game.clearTouch();
                                }
                                // Every row's highlight is cleared on release, including the row
                                // that was tapped.
                                dialogScreen.unlocked[row] = false;
                            }
                        }
                        return;
                    }
                    // listIndex follows the last row under the finger. Only that row stays
                    // highlighted, and listIndex is kept when the finger is over no row.
                    for (int row = 0; row < dialogScreen.menuImages.length; row++) {
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - dialogScreen.menuImages[0].getScaledWidth()) / 2,
                                row * 125 + 246, dialogScreen.menuImages[0].getWidth(), dialogScreen.menuImages[0].getHeight(), 0)) {
                            listIndex = row;
                            dialogScreen.unlocked[row] = true;
                        } else {
                            dialogScreen.unlocked[row] = false;
                        }
                    }
                    return;
                case 7:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            // The bottom icon is anchored to the bottom-left corner of the
                            // 800-tall layout. A release on it issues key code 10 and returns
                            // before the tab strips are tested.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.getScaledHeight(),
                                    bottomIcon.getWidth(), bottomIcon.getHeight(), 0)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.getScaledHeight(),
                            bottomIcon.getWidth(), bottomIcon.getHeight(), 0)) {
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
                            && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - bottomBars[0].getWidth(),
                                    800 - bottomBars[0].getHeight(), bottomBars[0].getWidth() + 40, bottomBars[0].getHeight() + 40, 0)) {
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
                            480 - bottomBars[0].getWidth(), 800 - bottomBars[0].getHeight(), bottomBars[0].getWidth() + 40,
                            bottomBars[0].getHeight() + 40, 0)) {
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
                                    dialogButtons[0].getWidth(), dialogButtons[0].getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                exitRequested2 = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 20) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 320.0F, 535.0F,
                                    dialogButtons[0].getWidth(), dialogButtons[0].getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                dialogShown = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 30) {
                            // Bubble hit areas are one third of bubble.getWidth() wide and the full
                            // bubble.getHeight() tall, centred on the given point. With getWidth() = 120 and getHeight()
                            // = 60 around (240, 388), the area spans x 220..260 and y 358..418.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 240 - bubble.getWidth() / 6,
                                    388 - bubble.getHeight() / 2, bubble.getWidth() / 3, bubble.getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(9), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                tutorialStep = 40;
                            }
                        } else if (tutorialStep == 31) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 320.0F, 535.0F,
                                    dialogButtons[0].getWidth(), dialogButtons[0].getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                levelLocked = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 40) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 424 - bubble.getWidth() / 6,
                                    772 - bubble.getHeight() / 2, bubble.getWidth() / 3, bubble.getHeight(), 0)) {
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
                                    dialogButtons[0].getWidth(), dialogButtons[0].getHeight(), 0)) {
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
                                    480 - dialogButtons[2].getWidth() - 20, 10.0F, dialogButtons[2].getWidth(),
                                    dialogButtons[2].getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                tutorialStep = 108;
                                gameState = 5;
                                resetInput();
                            }
                        } else if (tutorialStep == 70) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 320.0F, 425.0F,
                                    dialogButtons[0].getWidth(), dialogButtons[0].getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                loadingDone = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 80) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 320.0F, 315.0F,
                                    dialogButtons[0].getWidth(), dialogButtons[0].getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
                                }
                                fireHeld = true;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                        } else if (tutorialStep == 90) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 424 - bubble.getWidth() / 6,
                                    772 - bubble.getHeight() / 2, bubble.getWidth() / 3, bubble.getHeight(), 0)) {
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
                            if (!GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - dialogButtons[2].getWidth() - 20,
                                    10.0F, dialogButtons[2].getWidth(), dialogButtons[2].getHeight(), 0)) {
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
                            if (!GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - dialogButtons[2].getWidth() - 20,
                                    10.0F, dialogButtons[2].getWidth(), dialogButtons[2].getHeight(), 0)) {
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
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 40 - bubble.getWidth() / 6,
                                    765 - bubble.getHeight() / 2, bubble.getWidth() / 3, bubble.getHeight(), 0)) {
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
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 29 - bubble.getWidth() / 6,
                                    635 - bubble.getHeight() / 2, bubble.getWidth() / 3, bubble.getHeight(), 0)) {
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
                                29 - bubble.getWidth() / 6, 512 - bubble.getHeight() / 2, bubble.getWidth() / 3, bubble.getHeight(), 0)) {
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
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - dialogButtons[2].getWidth() - 20,
                                10.0F, dialogButtons[2].getWidth(), dialogButtons[2].getHeight(), 0)) {
                            backHeld = true;
                            resetInput();
                            releaseTutorialImages();
                            // Which cleanup runs depends on the screen the tutorial was entered
                            // from: 127 reloads the menu, 126 releases the alternate level images
                            // and 5 prepares the menu. Any other previousState skips straight to
                            // endTutorial. The training stage is skipped with it.
                            if (previousState == 127) {
                                loadMenuScreen();
                            } else if (previousState == 126) {
                                releaseLevelImagesAlt();
                            } else if (previousState == 5) {
                                prepareMenu();
                            }
                            openFirstStage();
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
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - barFrame.getScaledWidth()) / 2 + 3,
                                    430.0F, barLeft.getWidth(), barLeft.getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                    (480 - barFrame.getScaledWidth()) / 2 + barFrame.getScaledWidth() - barRight.getScaledWidth() - 4, 430.0F,
                                    barRight.getWidth(), barRight.getHeight(), 480)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - barFrame.getScaledWidth()) / 2 + 3, 430.0F,
                            barLeft.getWidth(), barLeft.getHeight(), 0)) {
                        // barIndex records which side is held: 1 for left, 3 for right. A press
                        // elsewhere leaves barIndex unchanged and only drops dragHeld.
                        dragHeld = true;
                        barIndex = 1;
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                            (480 - barFrame.getScaledWidth()) / 2 + barFrame.getScaledWidth() - barRight.getScaledWidth() - 4, 430.0F, barRight.getWidth(),
                            barRight.getHeight(), 0)) {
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
                                        (screenWidth2 - bigButton.getWidth()) / 2, screenHeight2 * 4 / 5 + 15,
                                        bigButton.getWidth(), bigButton.getHeight())) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    Game.setKeyCode((byte) 4);
                                    return;
                                }
                                if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - bottomIcon.getWidth(),
                                        screenHeight2 - bottomIcon.getHeight(), bottomIcon.getWidth(), bottomIcon.getHeight())) {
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
                        if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, (screenWidth2 - startButtonFrame.getWidth()) / 2,
                                screenHeight2 * 4 / 5 + 15, bigButton.getWidth(), bigButton.getHeight())) {
                            dragHeld = true;
                            bottomIconZoomed = false;
                            return;
                        }
                        if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - bottomIcon.getWidth(),
                                screenHeight2 - bottomIcon.getHeight(), bottomIcon.getWidth(), bottomIcon.getHeight())) {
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
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, (screenWidth2 - bigButton.getWidth()) / 2,
                                    screenHeight2 * 4 / 5 + 15, bigButton.getWidth(), bigButton.getHeight())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 4);
                                return;
                            }
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - bottomIcon.getWidth(),
                                    screenHeight2 - bottomIcon.getHeight(), bottomIcon.getWidth(), bottomIcon.getHeight())) {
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
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, (screenWidth2 - startButtonFrame.getWidth()) / 2,
                            screenHeight2 * 4 / 5 + 5, bigButton.getWidth(), bigButton.getHeight())) {
                        dragHeld = true;
                        bottomIconZoomed = false;
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - bottomIcon.getWidth(),
                            screenHeight2 - bottomIcon.getHeight(), bottomIcon.getWidth(), bottomIcon.getHeight())) {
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
                                                (480 - bottomRightSprite.getScaledWidth()) / 2, 615.0F, bottomRightSprite.getWidth(),
                                                bottomRightSprite.getHeight(), 0)) {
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
                                                480 - alipayImage.getScaledWidth() - 10, 635.0F, alipayImage.getWidth(), alipayImage.getHeight(),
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
                                                bottomLeftSprite.getWidth(), bottomLeftSprite.getHeight(), 0)) {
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
                                            (480 - centerSprite.getScaledWidth()) / 2 + 40,
                                            (centerSprite.getScaledHeight() + 800) / 2 - cancelPressedImage.getHeight() - 40,
                                            bottomRightSprite.getWidth(), bottomRightSprite.getHeight(), 0)) {
                                        if (soundEnabled) {
                                            soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                        }
                                        Game.setKeyCode((byte) 10);
                                        Game.clearTouch();
                                        return;
                                    }
                                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                            480 - bottomRightSprite.getScaledWidth() - (480 - centerSprite.getScaledWidth()) / 2 - 40,
                                            (centerSprite.getScaledHeight() + 800) / 2 - cancelPressedImage.getHeight() - 40,
                                            bottomLeftSprite.getWidth(), bottomLeftSprite.getHeight(), 0)) {
                                        if (soundEnabled) {
                                            soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                        }
                                        Game.setKeyCode((byte) 4);
                                        Game.clearTouch();
                                    }
                                    return;
                                }
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                        (480 - bottomRightSprite.getScaledWidth()) / 2,
                                        (centerSprite.getScaledHeight() + 800) / 2 - bottomRightSprite.getHeight() - 40,
                                        bottomRightSprite.getWidth(), bottomRightSprite.getHeight(), 0)) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    Game.setKeyCode((byte) 4);
                                    Game.clearTouch();
                                    return;
                                }
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 394.0F,
                                        (800 - centerSprite.getScaledHeight()) / 2 + 18, bottomLeftSprite.getWidth(),
                                        bottomLeftSprite.getHeight(), 0)) {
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
                                        (480 - bottomRightSprite.getScaledWidth()) / 2, 615.0F, bottomRightSprite.getWidth(),
                                        bottomRightSprite.getHeight(), 0)) {
                                    canRespawn = true;
                                    hoverRight = false;
                                    hoverCenter = false;
                                    return;
                                }
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 394.0F, 10.0F,
                                        bottomLeftSprite.getWidth(), bottomLeftSprite.getHeight(), 0)) {
                                    canRespawn = false;
                                    hoverRight = true;
                                    hoverCenter = false;
                                    return;
                                }
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - alipayImage.getScaledWidth() - 20,
                                        635.0F, alipayImage.getWidth(), alipayImage.getHeight(), 0)) {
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
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - centerSprite.getScaledWidth()) / 2 + 40,
                                    (centerSprite.getScaledHeight() + 800) / 2 - cancelPressedImage.getHeight() - 40,
                                    bottomRightSprite.getScaledWidth(), bottomRightSprite.getScaledHeight(), 0)) {
                                canRespawn = false;
                                hoverRight = true;
                                return;
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                    480 - bottomRightSprite.getScaledWidth() - (480 - centerSprite.getScaledWidth()) / 2 - 40,
                                    (centerSprite.getScaledHeight() + 800) / 2 - cancelPressedImage.getScaledHeight() - 40,
                                    bottomLeftSprite.getWidth(), bottomLeftSprite.getHeight(), 0)) {
                                canRespawn = true;
                                hoverRight = false;
                                return;
                            }
                            canRespawn = false;
                            hoverRight = false;
                            return;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - bottomRightSprite.getScaledWidth()) / 2,
                                (centerSprite.getScaledHeight() + 800) / 2 - bottomRightSprite.getHeight() - 40, bottomRightSprite.getWidth(),
                                bottomRightSprite.getHeight(), 0)) {
                            canRespawn = true;
                            hoverRight = false;
                            return;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 394.0F,
                                (800 - centerSprite.getScaledHeight()) / 2 + 18, bottomLeftSprite.getWidth(), bottomLeftSprite.getHeight(), 0)) {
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
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - backButton.getWidth() - 30,
                                    screenHeight2 - backButton.getHeight() - 30, backButton.getWidth(), backButton.getHeight())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 10);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, 30.0F,
                                    screenHeight2 - bigButton.getHeight() - 30, bigButton.getWidth(), bigButton.getHeight())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                return;
                            }
                        }
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, 30.0F, screenHeight2 - bigButton.getHeight() - 30,
                            bigButton.getWidth(), bigButton.getHeight())) {
                        dragHeld = true;
                        hoverBack = false;
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - backButton.getWidth() - 30,
                            screenHeight2 - backButton.getHeight() - 30, backButton.getWidth(), backButton.getHeight())) {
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
                                    shareButton.getWidth(), shareButton.getHeight())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 4);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - closeButton.getWidth(),
                                    screenHeight2 * 2 / 3, closeButton.getWidth(), closeButton.getHeight())) {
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
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, 0.0F, screenHeight2 * 2 / 3, shareButton.getWidth(),
                            shareButton.getHeight())) {
                        canRespawn = true;
                        hoverRight = false;
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY, screenWidth2 - closeButton.getWidth(),
                            screenHeight2 * 2 / 3, closeButton.getWidth(), closeButton.getHeight())) {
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
                                        effectGrid[0][4].getWidth(), effectGrid[0][4].getScaledHeight(), 0)) {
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
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - allClearButton.getHeight(),
                                    allClearButton.getWidth(), allClearButton.getScaledHeight(), 0)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - allClearButton.getHeight(),
                            allClearButton.getWidth(), allClearButton.getHeight(), 0)) {
                        bottomIconZoomed = true;
                        menuOption = 4;
                    }
                    return;
                case 29:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.getScaledHeight(),
                                    bottomIcon.getWidth(), bottomIcon.getHeight(), 0)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.getHeight(),
                            bottomIcon.getWidth(), bottomIcon.getHeight(), 0)) {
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
                            // 1.2 times arrowSprites[0].getHeight(), with the fraction truncated. Take a
                            // 400-by-300 panel on 480 by 800, arrow getWidth() and getHeight() of 40 and 50, and
                            // arrowSprites[1].getWidth() of 40. The left box is then at (50, 490) and the
                            // right box at (392, 490). The left box issues key code 4 and the
                            // right one key code 10.
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY,
                                    (screenWidth2 - panelSprite.getWidth()) / 2 + arrowSprites[0].getWidth() / 4,
                                    (screenHeight2 - panelSprite.getHeight()) / 2 + panelSprite.getHeight()
                                            - (int) (arrowSprites[0].getHeight() * 1.2),
                                    arrowBoxes[0].getWidth(), arrowBoxes[0].getHeight())) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 4);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPoint(touchPosX, touchPosY,
                                    (screenWidth2 - panelSprite.getWidth()) / 2 + panelSprite.getWidth()
                                            - (int) (arrowSprites[1].getWidth() * 1.2),
                                    (screenHeight2 - panelSprite.getHeight()) / 2 + panelSprite.getHeight()
                                            - (int) (arrowSprites[0].getHeight() * 1.2),
                                    arrowBoxes[0].getWidth(), arrowBoxes[0].getHeight())) {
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
                            (screenWidth2 - panelSprite.getWidth()) / 2 + arrowSprites[0].getWidth() / 4,
                            (screenHeight2 - panelSprite.getHeight()) / 2 + panelSprite.getHeight() - (int) (arrowSprites[0].getHeight() * 1.2),
                            arrowBoxes[0].getWidth(), arrowBoxes[0].getHeight())) {
                        canRespawn = true;
                        hoverRight = false;
                        return;
                    }
                    if (GfxUtil.rectContainsPoint(touchPosX, touchPosY,
                            (screenWidth2 - panelSprite.getWidth()) / 2 + panelSprite.getWidth() - (int) (arrowSprites[1].getWidth() * 1.2),
                            (screenHeight2 - panelSprite.getHeight()) / 2 + panelSprite.getHeight() - (int) (arrowSprites[0].getHeight() * 1.2),
                            arrowBoxes[0].getWidth(), arrowBoxes[0].getHeight())) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 350.0F, 700.0F, fireButton.getWidth(),
                            fireButton.getHeight(), 0)) {
                        pressActionButton();
                    }
                    return;
                case 35:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            // A release is tested against the centred return button at y 770. A
                            // press is tested against bottomIcon's corner area instead, so the
                            // zoom flag and the active button may cover different areas.
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - returnButton.getScaledWidth()) / 2,
                                    770.0F, returnButton.getWidth(), returnButton.getHeight(), 0)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.getScaledHeight(),
                            bottomIcon.getWidth(), bottomIcon.getHeight(), 0)) {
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
                                    (800 - dialogFrame.getScaledHeight()) / 2 + 18, buttonImages[0].getScaledWidth(), buttonImages[0].getScaledHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.setKeyCode((byte) 10);
                                Game.clearTouch();
                                return;
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - buttonImages[2].getScaledWidth()) / 2,
                                    (dialogFrame.getScaledHeight() + 800) / 2 - buttonImages[2].getHeight() - 40, buttonImages[2].getScaledWidth(),
                                    buttonImages[2].getScaledHeight(), 0)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 394.0F, (800 - dialogFrame.getScaledHeight()) / 2 + 18,
                            buttonImages[0].getScaledWidth(), buttonImages[0].getScaledHeight(), 0)) {
                        canRespawn = false;
                        hoverRight = true;
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - buttonImages[2].getScaledWidth()) / 2,
                            (dialogFrame.getScaledHeight() + 800) / 2 - buttonImages[2].getHeight() - 40, buttonImages[2].getScaledWidth(),
                            buttonImages[2].getScaledHeight(), 0)) {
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
                                    (screenWidth2 - claimButtons[0].getWidth()) / 2, 700.0F, claimButtons[0].getScaledWidth(),
                                    claimButtons[0].getScaledHeight(), 0)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (screenWidth2 - claimButtons[0].getWidth()) / 2,
                            700.0F, claimButtons[0].getScaledWidth(), claimButtons[0].getScaledHeight(), 0)) {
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
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, okX, okY, okButton.getScaledWidth(),
                                    okButton.getScaledHeight(), 0)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, okX, okY, okButton.getScaledWidth(), okButton.getScaledHeight(),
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
                                    buyButton.getScaledWidth(), buyButton.getScaledHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            buyHover = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 547.0F,
                                    rowButtonLow.getScaledWidth(), rowButtonLow.getScaledHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 240.0F,
                                    rowButtonMid.getScaledWidth(), rowButtonMid.getScaledHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 394.0F,
                                    rowButtonHigh.getScaledWidth(), rowButtonHigh.getScaledHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, leftTabX, tabY,
                                    leftTabButton.getScaledWidth(), leftTabButton.getScaledHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                leftTabHover = false;
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, rightTabX, tabY,
                                    rightTabButton.getScaledWidth(), rightTabButton.getScaledHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                rightTabHover = false;
                            }
                            // The extra button exists only while the network is available and
                            // FeatureFlags is enabled and not blocked. The same gate applies to
                            // both the release and the hover pass.
                            if (hasNetwork && !GameManager.disconnected && GameManager.loggedIn
                                    && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, extraButtonX, 630.0F,
                                            extraButton.getScaledWidth(), extraButton.getScaledHeight(), 0)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, buyButtonX, buyButtonY, buyButton.getScaledWidth(),
                            buyButton.getScaledHeight(), 0)) {
                        buyHover = true;
                        // shopFocus codes: 100 low row, 101 middle or high row, 102 buy, 103 left
                        // tab, 104 right tab, 105 extra button. They are assigned in test order,
                        // so the last match wins.
                        shopFocus = 102;
                    } else {
                        buyHover = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 547.0F, rowButtonLow.getScaledWidth(),
                            rowButtonLow.getScaledHeight(), 0)) {
                        shopFocus = 100;
                        rowLowSelected = true;
                        rowMidSelected = false;
                        rowHighSelected = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 394.0F, rowButtonMid.getScaledWidth(),
                            rowButtonMid.getScaledHeight(), 0)) {
                        shopFocus = 101;
                        rowLowSelected = false;
                        rowMidSelected = true;
                        rowHighSelected = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 435.0F, 240.0F, rowButtonLow.getScaledWidth(),
                            rowButtonLow.getScaledHeight(), 0)) {
                        shopFocus = 101;
                        rowLowSelected = false;
                        rowMidSelected = false;
                        rowHighSelected = true;
                    }
                    // A tab is highlighted only when it is not the current one: left when
                    // currentTab is not 1, right when it is not 2.
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, leftTabX, tabY, leftTabButton.getScaledWidth(),
                            leftTabButton.getScaledHeight(), 0) && currentTab != 1) {
                        leftTabHover = true;
                        shopFocus = 103;
                    } else {
                        leftTabHover = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, rightTabX, tabY, rightTabButton.getScaledWidth(),
                            rightTabButton.getScaledHeight(), 0) && currentTab != 2) {
                        rightTabHover = true;
                        shopFocus = 104;
                    } else {
                        rightTabHover = false;
                    }
                    if (hasNetwork && !GameManager.disconnected && GameManager.loggedIn) {
                        // Hovering the extra button also needs the middle or high row selected.
                        // The release pass above does not check rows, so a release can fire it
                        // without the highlight.
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, extraButtonX, 630.0F,
                                extraButton.getScaledWidth(), extraButton.getScaledHeight(), 0) && (rowMidSelected || rowHighSelected)) {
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
                                    buyButton.getScaledWidth(), buyButton.getScaledHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                            buyHover = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, leftTabX, tabY,
                                    leftTabButton.getScaledWidth(), leftTabButton.getScaledHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                            leftTabHover = false;
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, rightTabX, tabY,
                                    rightTabButton.getScaledWidth(), rightTabButton.getScaledHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                            }
                            rightTabHover = false;
                            if (hasNetwork && !GameManager.disconnected && GameManager.loggedIn
                                    && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, extraButtonX,
                                            extraButtonY, extraButton.getScaledWidth(), extraButton.getScaledHeight(), 0)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, buyButtonX, buyButtonY, buyButton.getScaledWidth(),
                            buyButton.getScaledHeight(), 0)) {
                        buyHover = true;
                        storeFocus = 102;
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, leftTabX, tabY, leftTabButton.getScaledWidth(),
                            leftTabButton.getScaledHeight(), 0) && currentTab != 1) {
                        leftTabHover = true;
                        storeFocus = 103;
                        return;
                    }
                    // The right tab is highlighted here when currentTab is not 3, not 2 as in
                    // state 43.
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, rightTabX, tabY, rightTabButton.getScaledWidth(),
                            rightTabButton.getScaledHeight(), 0) && currentTab != 3) {
                        rightTabHover = true;
                        storeFocus = 104;
                        return;
                    }
                    // With the extra button's gate open, this returns before the hover flags are
                    // cleared below, so a stale buy or tab highlight can remain.
                    if (hasNetwork && !GameManager.disconnected && GameManager.loggedIn) {
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, extraButtonX, extraButtonY,
                                extraButton.getScaledWidth(), extraButton.getScaledHeight(), 0)) {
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
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - barFrame.getScaledWidth()) / 2,
                                    yOffset + 375, choiceButtons[0].getWidth(), choiceButtons[0].getHeight(), 0)) {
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
                                    (480 - barFrame.getScaledWidth()) / 2 + barFrame.getScaledWidth() - choiceButtons[0].getScaledWidth(), yOffset + 375,
                                    choiceButtons[0].getWidth(), choiceButtons[0].getHeight(), 480)) {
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
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - barFrame.getScaledWidth()) / 2, yOffset + 375,
                            choiceButtons[0].getWidth(), choiceButtons[0].getHeight(), 0)) {
                        choicePressed[0] = true;
                        // barIndex takes the same values as in state 12: 1 for the left choice, 3
                        // for the right.
                        barIndex = 1;
                        return;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                            (480 - barFrame.getScaledWidth()) / 2 + barFrame.getScaledWidth() - choiceButtons[0].getScaledWidth(), yOffset + 375,
                            choiceButtons[0].getWidth(), choiceButtons[0].getHeight(), 0)) {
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
                    (activeCache = OperatePanel.getInstance()).onTouch(touchPosX, touchPosY);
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
                                    480 - enemyImages[0].getWidth() - 10, 650.0F, enemyImages[0].getWidth(), enemyImages[0].getHeight(), 0)
                                    && dialogOpen) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                lastTouchX = 2;
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - bulletImages2[0].getWidth()) / 2,
                                    640.0F, bulletImages2[0].getWidth(), bulletImages2[0].getHeight(), 0)) {
                                if (soundEnabled) {
                                    soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                                }
                                lastTouchX = 0;
                                Game.mapKeyToIndex(5);
                            }
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY,
                                    480 - cancelButtonImages[0].getWidth() - 5, 5.0F, cancelButtonImages[0].getWidth(),
                                    cancelButtonImages[0].getHeight(), 0)) {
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
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - enemyImages[0].getWidth() - 20,
                                650.0F, enemyImages[0].getWidth(), enemyImages[0].getHeight(), 0)) {
                            bossSpawned = true;
                        } else {
                            bossSpawned = false;
                        }
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - bulletImages2[0].getWidth()) / 2, 650.0F,
                            bulletImages2[0].getWidth(), bulletImages2[0].getHeight(), 0)) {
                        bossDefeated3 = true;
                    } else {
                        bossDefeated3 = false;
                    }
                    if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - cancelButtonImages[0].getWidth() - 5,
                            5.0F, cancelButtonImages[0].getWidth(), cancelButtonImages[0].getHeight(), 0)) {
                        bossEscaped = true;
                        return;
                    }
                    bossEscaped = false;
                    return;
                case 122:
                    if (!Game.isTouchDrag() && !Game.isTouchDown()) {
                        if (Game.isTouchUp()) {
                            if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 430.0F, 250.0F,
                                    exitCloseButton.getWidth(), exitCloseButton.getHeight(), 0)) {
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
                                        buttonImages3[2].getWidth(), buttonImages3[2].getHeight(), 0)) {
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
                                        buttonImages3[4].getWidth(), buttonImages3[4].getHeight(), 0)) {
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
                                buttonImages3[2].getWidth(), buttonImages3[2].getHeight(), 0)) {
                            buttonPressed[1] = true;
                        } else {
                            buttonPressed[1] = false;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 38.0F, 704.0F,
                                buttonImages3[4].getWidth(), buttonImages3[4].getHeight(), 0)) {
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
                            && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - largeChar.getScaledWidth()) / 2, 420.0F,
                                    largeChar.getWidth(), largeChar.getHeight(), 0)) {
                        if (soundEnabled) {
                            soundPool.play((Integer) soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
                        }
                        Game.setKeyCode((byte) 4);
                        Game.clearTouch();
                    }
                    return;
                case 124:
                    if (!Game.isTouchDrag() && !Game.isTouchDown() && Game.isTouchUp()
                            && GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, (480 - largeChar.getScaledWidth()) / 2, 420.0F,
                                    largeChar.getWidth(), largeChar.getHeight(), 0)) {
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
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.getHeight(),
                                        bottomIcon.getWidth(), bottomIcon.getHeight(), 0)) {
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
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - bulletSprite.getWidth(),
                                        800 - bulletSprite.getHeight(), bulletSprite.getWidth(), bulletSprite.getHeight(), 0)) {
                                    if (soundEnabled) {
                                        soundPool.play((Integer) soundIds.get(11), 0.5F, 0.5F, 0, 0, 1.0F);
                                    }
                                    chosenAction = 12;
                                }
                                bulletHover = false;
                                Game.mapKeyToIndex(5);
                                Game.clearTouch();
                                if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 430.0F, 40.0F,
                                        indicatorFrames[0].getWidth(), indicatorFrames[0].getHeight() / 2, 0)) {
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
                                indicatorFrames[0].getWidth(), indicatorFrames[0].getHeight() / 2, 0)) {
                            pauseHover = true;
                        } else {
                            pauseHover = false;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 0.0F, 800 - bottomIcon.getHeight(),
                                bottomIcon.getWidth(), bottomIcon.getHeight(), 0)) {
                            bottomIconZoomed = true;
                        } else {
                            bottomIconZoomed = false;
                        }
                        if (GfxUtil.rectContainsPointScaled(touchPosX, touchPosY, 480 - bulletSprite.getWidth(),
                                800 - bulletSprite.getHeight(), bulletSprite.getWidth(), bulletSprite.getHeight(), 0)) {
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

	// ---- from GameState.14.java ----
	/**
	 * Most progress lives in static fields shared by every instance. loadGameData writes both those
	 * statics and this instance's own fields.
	 */
    public static int difficulty2 = 1;
    /**
     * Screen beneath state 40. Only 3, 12, 39 and 43 draw anything.
     */
    public static byte dialogReturnState;
//我的排名
    public static List rankList;
    public static Tag colorBlack = new Tag(0, (byte) 0);
    public static String priceText;
    public static javax.microedition.graphics.GameImage sharedImage;
    byte keyConfig;
    public int originX;
    public int originY;
    private boolean giftClaimed;
    private int savedBattleTick;

    /**
	 * Loads the saved game data.
	 */
    private void loadGameData() {
        byte[] data = readDataSet();
        if (data != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);
            try {
                int i = 0;
                // The first int is a header. When it differs from colorIndex nothing else is read,
                // and every field keeps its in-memory value.
                int version = dataStream.readInt();

                // only read when the stored header matches
                if (version == colorIndex) {
                    // Fields are read strictly in this order with no tags, so adding, removing or
                    // reordering any read shifts every later value. If the data ends early, the
                    // catch keeps what was already read and leaves the remaining fields unchanged.
                    cameraX2 = dataStream.readInt();
                    cameraY2 = dataStream.readInt();
                    difficulty = dataStream.readByte();
                    // The byte is widened into an int, so maxProgress only round-trips values from
                    // -128 to 127.
                    maxProgress = dataStream.readByte();
                    activated = dataStream.readBoolean();
                    difficulty2 = dataStream.readInt();
                    coins = dataStream.readInt();
                    coinsComplement = dataStream.readInt();
                    
                    System.out.println(coins+"读取   "+coinsComplement);
                    savedBattleTick = dataStream.readInt();
                    battleTick = savedBattleTick;
                    
                    // Exactly 15 ints are read, so bestScores must hold at least 15 entries.
                    for (i = 0; i < 15; i++) {
                        bestScores[i] = dataStream.readInt();
                    }

                    running = dataStream.readBoolean();
                    paused4 = dataStream.readBoolean();

                    endFlag = dataStream.readBoolean();
                    dayCounter = dataStream.readInt();
                    giftClaimed = dataStream.readBoolean();

                    lastDayIndex = dataStream.readLong();

                    // The number of ints read follows itemCounts.length, so resizing that array
                    // changes the stored layout.
                    for (i = 0; i < itemCounts.length; i++)
                        itemCounts[i] = dataStream.readInt();

                    // This fills columns 4 to 6 of the first five rows, so planeStats needs at
                    // least 5 rows of 7 columns.
                    for (i = 0; i < 5; i++)
                        for (int j = 0; j < 3; j++) {
                            planeStats[i][4 + j] = dataStream.readInt();
                            System.out.println(planeStats[i][4 + j]+"读取    "+i +"飞机的  "+(4+j)+"  个数");
                            
                        }

                    // Index 0 is never read, so the first plane's unlock flag keeps its in-memory
                    // value.
                    for (i = 1; i < 5; i++)
                        planeUnlocked[i] = dataStream.readBoolean();
                    isTutorialDone = dataStream.readBoolean();
                    dailyBonus = dataStream.readInt();
                    isNewRecord = dataStream.readBoolean();
                    bossKilled = dataStream.readBoolean();
                    // As with itemCounts, the number of ints read follows achievementFlags.length.
                    for (i = 0; i < achievementFlags.length; i++)
                        achievementFlags[i] = dataStream.readInt();
                    lastDay = dataStream.readLong();
                    continueCount = dataStream.readInt();
                    awarded = dataStream.readBoolean();
                    comboActive = dataStream.readBoolean();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                dataStream.close();
            } catch (Exception ignored) {
                ;
            }

            try {
                byteStream.close();
            } catch (Exception ignored) {
                ;
            }

        }
    }

    /**
     * Loads the saved settings.
     */
    private void loadSettings() {
        javax.microedition.sqlstore.RecordStore store;
        try {
            store = javax.microedition.sqlstore.RecordStore.openStore("SLeiDianSet");
        } catch (Exception e) {
            e.printStackTrace();
            // When opening the store throws, the method returns here and the trailing
            // javax.microedition.sqlstore.RecordStore.closeStore() call is skipped.
            return;
        }
        try {
            if (store.size() > 0) {
                byte[] data = store.readRecord();
                ByteArrayInputStream stream1 = new ByteArrayInputStream(data);
                DataInputStream stream2 = new DataInputStream(stream1);

                // Each setting is assigned as soon as it is read, so a short record leaves the
                // later settings at their previous values.
                try {
                    soundFlag = stream2.readBoolean();
                    hasLaser = stream2.readBoolean();
                    hasPowerUp = stream2.readBoolean();
                    keyConfig = stream2.readByte();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    stream2.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    stream1.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            javax.microedition.sqlstore.RecordStore.closeStore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This returns null when size() reports zero or anything throws. closeStore() is called on both paths that
     * do not throw.
     */
    private static byte[] readDataSet() {
        byte[] data = null;

        try {
            javax.microedition.sqlstore.RecordStore store = javax.microedition.sqlstore.RecordStore.openStore("SDataSet");
            if (store.size() == 0) {
                javax.microedition.sqlstore.RecordStore.closeStore();
            } else {
                data = store.readRecord();
                javax.microedition.sqlstore.RecordStore.closeStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
    Canvas drawCanvas;

    /**
     * Any exception while drawing is swallowed, so a failed frame is dropped rather than
     * propagated.
     */
    private void drawRotorFrame() {
        Canvas canvas = null;
        a(drawCanvas);
        try {
            canvas = holder.lockCanvas(null);
            if (backgroundBitmap != null) {
                // 主菜单背景
                canvas.drawBitmap(backgroundBitmap, null, clipRect, null);
                // Layers appear only in state 3 and are drawn back to front: 5 fixed, 4 by angleD,
                // 3 by angleC, 2 by -angleC, the animated frame, 1 by angleB, then 0 by -angleA.
                if (gameState == 3) {
                	 canvas.drawBitmap(mainBgCycle[5].bitmap, null, clipRect2, null);

                    // Each save/restore pair confines one rotation to one bitmap. Dropping a
                    // restore would stack that angle onto every later layer.
                    canvas.save();
                    // The pivot is the scaled origin plus half the scaled bitmap width on both
                    // axes. For example, originX 100, E 1.5 and width 200 give 150 + 150 = 300.
                    canvas.rotate(angleD, this.originX * MIDlet.displayScaleX + mainBgCycle[4].bitmap.getWidth() * MIDlet.displayScaleX / 2.0F,
                            this.originY * MIDlet.displayScaleY + mainBgCycle[4].bitmap.getWidth() * MIDlet.displayScaleX / 2.0F);
                    canvas.drawBitmap(mainBgCycle[4].bitmap, null, clipRect2, null);
                    canvas.restore();
                    canvas.save();


                    canvas.rotate(angleC, this.originX * MIDlet.displayScaleX + mainBgCycle[3].bitmap.getWidth() * MIDlet.displayScaleX / 2.0F,
                            this.originY * MIDlet.displayScaleY + mainBgCycle[3].bitmap.getWidth() * MIDlet.displayScaleX / 2.0F);
                    canvas.drawBitmap(mainBgCycle[3].bitmap, null, clipRect2, null);
                    canvas.restore();
                    canvas.save();

                    // This turns at the same angle as layer 3, but in the opposite direction.
                    canvas.rotate(-angleC, this.originX * MIDlet.displayScaleX + mainBgCycle[2].bitmap.getWidth() * MIDlet.displayScaleX / 2.0F,
                            this.originY * MIDlet.displayScaleY + mainBgCycle[2].bitmap.getWidth() * MIDlet.displayScaleX / 2.0F);
                    canvas.drawBitmap(mainBgCycle[2].bitmap, null, clipRect2, null);
                    canvas.restore();

                    // The image advances every 5 frames and cycles through 5. frameCount 12 gives
                    // 12/5 = 2, so image 2; frameCount 27 gives 5 % 5 = 0. mainBgImages needs at
                    // least 5 entries.
                    canvas.drawBitmap(mainBgImages[GfxUtil.frameCount / 5 % 5].bitmap, null, clipRect2, null);

                    canvas.save();

                    canvas.rotate(this.angleB, this.originX * MIDlet.displayScaleX + mainBgCycle[1].bitmap.getWidth() * MIDlet.displayScaleX / 2.0F,
                            this.originY * MIDlet.displayScaleY + mainBgCycle[1].bitmap.getWidth() * MIDlet.displayScaleX / 2.0F);
                    canvas.drawBitmap(mainBgCycle[1].bitmap, null, clipRect2, null);
                    canvas.restore();

                    canvas.save();
                    canvas.rotate(-this.angleA, this.originX * MIDlet.displayScaleX + mainBgCycle[0].bitmap.getWidth() * MIDlet.displayScaleX / 2.0F,
                            this.originY * MIDlet.displayScaleY + mainBgCycle[0].bitmap.getWidth() * MIDlet.displayScaleX / 2.0F);
                    canvas.drawBitmap(mainBgCycle[0].bitmap, null, clipRect2, null);
                    canvas.restore();
                }

            }
        } catch (Exception e) {
            ;
        } finally {
            // Only a canvas that was actually locked is posted. If lockCanvas throws, nothing is
            // unlocked.
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
    Bitmap backgroundBitmap;
// 排名列表
	
    Rect clipRect;
    private javax.microedition.graphics.GameImage[] mainBgCycle;
    private Rect clipRect2;

    private void markDirty() {
        bossTriggered = true;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    private static String getVersionName() {
        PackageManager packageManager = LeiDianHDActivity.instance.getPackageManager();
        String versionName = "";

        try {
            versionName = packageManager.getPackageInfo(LeiDianHDActivity.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
   
    private javax.microedition.graphics.GameImage loadingSprite;
	
	private javax.microedition.graphics.GameImage loginTitle;
	private javax.microedition.graphics.GameImage countdownSprite;
	private javax.microedition.graphics.GameImage footerSprite;
	private javax.microedition.graphics.GameImage bottomSprite;
	private javax.microedition.graphics.GameImage[] bannerSprites2;
	
	private javax.microedition.graphics.GameImage[] dayImages;
	private boolean awarded;
	private boolean hasPowerUp;
	private boolean hasLaser;
	private boolean soundFlag;
	
	private javax.microedition.graphics.GameImage[] gunSprites;
	private javax.microedition.graphics.GameImage planeImage5;

	
	/** 登录 资源获取 */
	private void loadLoginImages() {
		planeImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/select_bg.jpg"));
		
		loadingSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_bg.png"));
		
		loginTitle = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_title.png"));
		
		footerSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_note.png"));
		
		countdownSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_num.png"));
		
		// All four banner entries load the same login_btn0.png.
		bannerSprites2 = new javax.microedition.graphics.GameImage[4];
		for (int i = 0; i < bannerSprites2.length; i++) {
			bannerSprites2[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_btn0.png"));
		}
		
		bottomSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_btn0.png"));
		// the claim button is hit-tested as claimButtons and drawn as bannerSprites2
		claimButtons = bannerSprites2;
		
		dayImages = new javax.microedition.graphics.GameImage[5];
		
		// Loads files login_day0 to login_day4.
		for (int i = 0; i < dayImages.length; i++) {
			dayImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_day" + i + ".png"));
		}
		
		planeImage5 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_receivest.png"));
		
		gunSprites = new javax.microedition.graphics.GameImage[2];
		
		for (int i = 0; i < gunSprites.length; i++) {
			gunSprites[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_reward" + i + ".png"));
		}
		
		 heroSprites = new javax.microedition.graphics.GameImage[4];
		 
		for (int i = 0; i < heroSprites.length; i++) {
			heroSprites[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_rewardbg" + i + ".png"));
		}
		// icons start at index 2
		 planeSprites = new javax.microedition.graphics.GameImage[9];
		
		// Loads login_rewardicon2 to login_rewardicon8. Entries 0 and 1 stay null.
		for (int i = 2; i < planeSprites.length; i++) {
			planeSprites[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_rewardicon" + i + ".png"));
		}
		
		pauseIcon = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/plane10.png"));
		gift1Text = new Scroller(" X    1", 220, Game.sprite28, colorBlack);
		gift1Text.reset(80, Game.sprite28.getHeight(), 10);
        
		gift2Text = new Scroller(" X 2000", 220, Game.sprite28, colorBlack);
		gift2Text.reset(80, Game.sprite28.getHeight(), 10);
		
		// 每天领什么
		rollGiftTypes();
		
		// The state becomes LOGIN_SCREEN before selectActivityByType(5) runs on a first launch.
		gameState = 39;
		
		if (activity5Ready) {
			selectActivityByType(5);
		}
	}

	
	
	/** 签到框 */
	private void showLoginNotice() {
		backgroundSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/dailylogin_popbg.png"));
		bulletSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed1.png"));
		dialogImage3 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed1.png"));
		
		//文字描述
		String message = null;
		
		// Returning to LOGIN_SCREEN sets no message. isPlaying is checked before the network. An
		// online return to anything but BUY_PROPS also leaves the message null.
		if (dialogReturnState != LOGIN_SCREEN) {
			if (isPlaying) {
				message = "请先激活无限架次！";
			} else if (hasNetwork && !GameManager.disconnected && GameManager.loggedIn) {
				if (dialogReturnState == BUY_PROPS) {
					message = priceText;
				}
			} else {
				message = "请检查您的网络连接！";
			}
		}

		// An open dialog gets a text box 220 wide; otherwise it is 165.
		if (isDialogOpen) {
			dialogTextBox = new Scroller(message, 220, Game.sprite28, dataStore);
			dialogTextBox.reset(80, Game.sprite22.getHeight(), 10);
		} else {
			dialogTextBox = new Scroller(message, 165, Game.sprite28, dataStore);
			dialogTextBox.reset(80, Game.sprite22.getHeight(), 10);
		}
		
		layoutNotice();
		gameState = LOGIN_SCREEN_NOTICE;
		
	}
	private javax.microedition.graphics.GameImage[] heroSprites;
	private javax.microedition.graphics.GameImage[] planeSprites;
	private Scroller gift1Text;
	private Scroller gift2Text;
	private javax.microedition.graphics.GameImage pauseIcon;
	
    private javax.microedition.graphics.GameImage backgroundSprite;
    private javax.microedition.graphics.GameImage dialogImage3;
	private javax.microedition.graphics.GameImage planeImage;
	
    static final byte LOGIN_SCREEN = 39;
    static final byte LOGIN_SCREEN_NOTICE = 40;
    static final byte RANKING_SCREEN = 43;
    static final byte BUY_PROPS = 12;
    private Scroller dialogTextBox;
    private boolean isDialogOpen;

	
	private void rollGiftTypes() {
		int scaledHeight;
		int m;
		do {
			// Math.random() * 4 + 3 lies in [3, 7), so both types are 3 to 6. The loop repeats
			// until they differ, so the two gifts always have distinct types.
			scaledHeight = (int) (Math.random() * 4 + 3);
			m = (int) (Math.random() * 4 + 3);
		} while (scaledHeight == m);
		System.out.println("gift_type0" + scaledHeight + "gift_type1" + m);
		// Only streak days 1, 2 and 4 fill gift slots (flags 0-1, 2-3 and 4-5). On any other day
		// nothing is written, but the state is still saved. achievementFlags needs at least 6
		// entries.
		if (dayCounter == 1) {
			achievementFlags[0] = rewardForType(scaledHeight);
			achievementFlags[1] = rewardForType(m);
		} else if (dayCounter == 2) {
			achievementFlags[2] = rewardForType(scaledHeight);
			achievementFlags[3] = rewardForType(m);
		} else if(dayCounter == 4){
			achievementFlags[4] = rewardForType(scaledHeight);
			achievementFlags[5] = rewardForType(m);
		}

		saveState();
	}

	
	private boolean checkNewDay() {
		// Without a login date, a day change is never detected.
		if (GameManager.loginDate == null)
			return false;
		// Whole days since the epoch in UTC. For example, 172,800,000 ms / 86,400,000 gives day 2.
		// The product 1000*60*60*24 is 86,400,000, which fits in an int.
		long day = GameManager.loginDate.getTime() / (1000 * 60 * 60 * 24);
		long dayDiff = day - lastDayIndex;
		System.out.println(GameManager.loginDate.getTime());
		System.out.println(day +"nowDaylastday" +lastDayIndex);
		if (dayDiff == 1) {// 已经是新的一天了
			lastDayIndex = day;
			saveState();
			return true;
		} else if (dayDiff > 1) {// 登录间隔大于1天
			// 间隔两天就把新的一天从第零天开始
			giftClaimed = false;
			dayCounter = 0;
			lastDayIndex = day;
			saveState();
			return true;
		}
		// A difference of zero or less, from the same day or a clock set back, changes nothing and
		// saves nothing.
		return false;
	}

	
	private void markOwnRank() {
		if (rankList == null)
			return;
		// Only the first entry matching the user id is relabelled. nameLabels must be at least
		// rankList.size() long.
		for (int i = 0; i < rankList.size(); i++) {

			int userId = ((UserGamePoint) rankList.get(i)).getUserId();

			GameManager.getInstance();
			if (userId == GameManager.getUser().getId()) {
				nameLabels[i] = new Scroller(nickname, 300, Game.sprite22, whiteColor);
				nameLabels[i].reset(80, Game.sprite22.getHeight(), 2);
				break;
			}
		}
	}
	private javax.microedition.graphics.GameImage rankTailImage;
	private Scroller rankRecordTexts[];
	private boolean isNetFault;

	private void loadRankImages() {
		// the local records: best and latest score per stage, as cleared stages kept them
		loadRankInfo();

		shopNumImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/shop_num.png"));
		recordTitleImages = new javax.microedition.graphics.GameImage[10];

		// Index 2 is never loaded and stays null. Index 3 is set to null when i is 2 and then
		// loaded when i is 3.
		for (int i = 0; i < recordTitleImages.length; i++) {
			if (i == 2)
				recordTitleImages[3] = null;
			else
				recordTitleImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/record_titleImg" + i + ".png"));
		}

		headerImage2 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_bg.png"));
		ownRankImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrank.png"));
		ownRankPressed = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrankpressed.png"));
		ownRank1 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrank1.png"));
		ownRankPressed1 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrankpressed1.png"));
		ownRecordPressed = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrecordpressed.png"));
		ownRecordImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrecord.png"));
		recordLight = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_recordlight.png"));
		rankExtraImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_recordlight1.png"));
		rankTailImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_recordselect.png"));
		rankBgHat = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_bghat.png"));
		okButton = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed.png"));
		okButtonPressed = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed.png"));
		pageLeft = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_pageleft.png"));
		pageLeftPressed = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_pageleftpressed.png"));
		pageRight = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_pageright.png"));
		pageRightPressed = GfxUtil
				.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_pagerightpressed.png"));

		// dateText is built only when online and logged in; otherwise it keeps whatever it held
		// before.
		if (hasNetwork && !GameManager.disconnected && GameManager.loggedIn) {
			Date date = 	GameManager.loginDate;
			String dateString = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
			dateText = new Scroller(dateString, 300, Game.sprite22, whiteColor);
			dateText.reset(80, Game.sprite22.getHeight(), 2);
		}

		String labels[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", };

		
		
		numberLabels = new Scroller[15];

		for (int i = 0; i < labels.length; i++) {
			numberLabels[i] = new Scroller(labels[i], 300, Game.sprite22, whiteColor);
			numberLabels[i].reset(80, Game.sprite22.getHeight(), 2);
		}
		lockState = 1;
		rankScoreTexts = new Scroller[15];
		rankRecordTexts = new Scroller[15];

		for (int i = 0; i < rankScoreTexts.length; i++) {
			// A zero score shows as "******". bestScores2 and levelBestScores each need at least
			// 15 entries.
			String string = bestScores2[i] == 0 ? "******" : Integer.toString (bestScores2[i]);
			rankScoreTexts[i] = new Scroller(string, 300, Game.sprite22, whiteColor);
			rankScoreTexts[i].reset(80, Game.sprite22.getHeight(), 2);
		}
		
		for (int i = 0; i < rankRecordTexts.length; i++) {
			String string = levelBestScores[i] == 0 ? "******" : Integer.toString(levelBestScores[i]);
			rankRecordTexts[i] = new Scroller(string, 300, Game.sprite22, whiteColor);
			rankRecordTexts[i].reset(80, Game.sprite22.getHeight(), 2);
		}

		if (hasNetwork && !GameManager.disconnected
				&& GameManager.loggedIn) {
			GameManager.loadRanking();
		}

		nameModify = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_namemodify.png"));
		nameModifyPressed = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_namemodifypressed.png"));
		// These flags are reset on every entry to the ranking screen, before the state switches.
		loginStep = 0;
		isRankingLoaded = false;
		isNetFault = false;
		firstRun2 = true;

		GameEventLogger.logEvent("game_paihangbtn");
		layoutRankPanel();
	    gameState = RANKING_SCREEN;
	}

	// ---- from GameState.15.java ----
	public static String location;
	public static boolean active;
	private Scroller[] descLabels;
	private Scroller[] starLabels;
	private Scroller regionLabel;
	private Scroller[] indexLabels;

	private void refreshRankData() {
		GameManager.getInstance();
		errorText = GameManager.getUser().getNickname();
		GameManager.getInstance();
		userId = GameManager.getUser().getId();
		GameManager.getInstance();
		deviceMac = GameManager.getUser().getMac();

		if (rankList != null) {
			for (int i = 0; i < rankList.size(); i++) {
				UserGamePoint ugp = (UserGamePoint) rankList.get(i);
				GameManager.getInstance();
				// selectedLevel becomes the first 0-based index of the current user; it is left
				// unchanged when the list is null or has no match.
				if (ugp.getUserId() == GameManager.getUser().getId()) {
					selectedLevel = i;
					break;
				}
			}
		}

		int i;
		for (i = 0; i < regionalUserIds.length; i++) {
			// No break here: with duplicate entries the last match wins. Position is 1-based, so a
			// match at index 2 shows " 第3名".
			if (userId == regionalUserIds[i]) {
				regionalRank = i + 1;
			}
		}
		// regionalRank is only assigned on a match, so without one it keeps whatever value it already had.
		if (regionalRank == 0) {
			saveKey = "--";
		} else {
			saveKey = " 第" + regionalRank + "名";
		}

		for (i = 0; i < nationalUserIds.length; i++) {
			if (userId == nationalUserIds[i]) {
				nationalRank = i + 1;
			}
		}
		if (nationalRank == 0) {
			lastMessage = "--";
		} else {
			lastMessage = " 第" + nationalRank + "名";
		}

		nameLabels = null;
		descLabels = null;
		scoreLabels = null;
		starLabels = null;
		indexLabels = null;
		// Name and score arrays hold 11 slots: 0 to 9 for ranked entries, 10 for the current
		// player's own nickname and score.
		nameLabels = new Scroller[11];
		scoreLabels = new Scroller[11];
		descLabels = new Scroller[10];
		starLabels = new Scroller[10];
		indexLabels = new Scroller[10];

		String[] indexTexts = new String[] { "1", "2", "3", "4", "5", "6",
				"7", "8", "9", "10" };
		// Assumes every per-rank array (flags, names, descriptions, scores, stars) has at least 10
		// entries.
		for (int i2 = 0; i2 < 10; i2++) {
			indexLabels[i2] = new Scroller(indexTexts[i2], 300,
					Game.sprite22, whiteColor);
			indexLabels[i2].reset(80, Game.sprite22.getHeight(),
					2);

			// Slots whose flag is true stay null, so code reading these arrays must check each
			// entry.
			if (!regionalSelected[i2]) {
				nameLabels[i2] = new Scroller(regionalNames[i2], 300,
						Game.sprite22, whiteColor);
				nameLabels[i2].reset(80, Game.sprite22.getHeight(), 2);

				scoreLabels[i2] = new Scroller(
						Integer.toString(regionalPoints[i2]), 300,
						Game.sprite22, whiteColor);
				scoreLabels[i2].reset(80, Game.sprite22.getHeight(), 2);
			}

			if (!nationalSelected[i2]) {
				descLabels[i2] = new Scroller(nationalNames[i2], 300,
						Game.sprite22, whiteColor);
				descLabels[i2].reset(80, Game.sprite22.getHeight(), 2);

				starLabels[i2] = new Scroller(
						Integer.toString(nationalPoints[i2]), 300,
						Game.sprite22, whiteColor);
				starLabels[i2].reset(80, Game.sprite22.getHeight(), 2);
			}
		}

		nameLabels[10] = new Scroller(nickname, 300, Game.sprite22,
				whiteColor);
		nameLabels[10].reset(80, Game.sprite22.getHeight(), 2);

		scoreLabels[10] = new Scroller(Integer.toString(playerTwoNew),
				300, Game.sprite22, whiteColor);
		scoreLabels[10].reset(80, Game.sprite22.getHeight(), 2);
		pointRankRows();
	}

	public final void refreshRanking() {
		GameManager.getInstance();
		errorText = GameManager.getUser().getNickname();
		GameManager.getInstance();
		userId = GameManager.getUser().getId();
		GameManager.getInstance();
		deviceMac = GameManager.getUser().getMac();

		if (rankList != null) {
			for (int i = 0; i < rankList.size(); i++) {
				UserGamePoint ugp = (UserGamePoint) rankList.get(i);
				GameManager.getInstance();
				if (ugp.getUserId() == GameManager.getUser().getId()) {
					selectedLevel = i;
					break;
				}
			}
		}

		int i;
		for (i = 0; i < regionalUserIds.length; i++) {
			if (userId == regionalUserIds[i]) {
				regionalRank = i + 1;
			}
		}
		if (regionalRank == 0) {
			saveKey = "--";
		} else {
			saveKey = " 第" + regionalRank + "名";
		}

		for (i = 0; i < nationalUserIds.length; i++) {
			if (userId == nationalUserIds[i]) {
				nationalRank = i + 1;
			}
		}
		if (nationalRank == 0) {
			lastMessage = "--";
		} else {
			lastMessage = " 第" + nationalRank + "名";
		}

		String[] tabTexts = new String[] { "本地排行", "中国区排行" };

		// A null region name yields an empty label instead of "[null]".
		String regionText = location == null ? "" : "[" + location + "]";
		regionLabel = new Scroller(regionText, 300, Game.sprite22,
				whiteColor);
		regionLabel.reset(80, Game.sprite22.getHeight(), 2);

		// refreshRankData repeats the user and position lookups above and then rebuilds every
		// label array.
		refreshRankData();
		buildScoreLabels();
	}

	/**
	 * 按屏幕尺寸加载图片
	 */
	public static javax.microedition.graphics.GameImage loadSizedImage(String path) {
		return GfxUtil.loadImageSized(path, screenWidth2, screenHeight2);
	}

	public static void initShop() {
		effects = ShopMenu.getInstance();
		effects.load();
		effects.release();
	}

	private static int getSpawnDelay(int level) {
		// Levels outside 1 to 9, including 0 and negatives, fall through to the largest delay.
		switch (level) {
		case 1:
			return 500;
		case 2:
			return 1000;
		case 3:
			return 1500;
		case 4:
		case 5:
			return 2000;
		case 6:
			return 3000;
		case 7:
		case 8:
			return 3500;
		case 9:
			return 4500;
		default:
			return 5000;
		}
	}
	// 当前音乐文件名
	String bgmName;

	/**
	 * 播放背景音乐，文件名未变时不重新创建播放器
	 */
	private void playBgm(String bgmFile) {
		this.bgmName = bgmFile;
		// A new player is created paused; it is recreated only when the file name differs, so a
		// repeated call with the same file keeps the current playback.
		if (this.musicPlayer == null) {
			this.musicPlayer = new MusicPlayer(this.bgmName);
			this.musicPlayer.pause();
		} else if (this.musicPlayer.fileName.compareTo(this.bgmName) != 0) {
			if (this.musicPlayer != null) {
				this.musicPlayer.release();
				this.musicPlayer = null;
			}
			this.musicPlayer = new MusicPlayer(this.bgmName);
			this.musicPlayer.pause();
		}
	}

	/**
	 * 按当前模式从对应的关卡表中取出第 stage 项并生成波次。
	 */
	private void spawnWaveAt(int stage) {
		if (bossKilled2) {
			// Row is difficulty / 3 - 1 with integer division, so difficulty must be at least 3
			// here: 3 to 5 read row 0, 6 to 8 read row 1.
			spawnWave(bossPatterns[(difficulty / 3) - 1][stage]);
		} else if (autoMode.booleanValue()) {
			// Table entries are cast to byte, so values outside -128..127 wrap before reaching
			// spawnWave.
			spawnWave((byte) extraWaves[0][stage]);
		} else {
			spawnWave(enemyWaves[difficulty][stage]);
		}
	}

	private int levelIndex(int level) {
		// Levels 3 to 6 map to level - 1; every other level, including 1 and 2, maps to 0.
		switch (level) {
		case 3:
			return 2;
		case 4:
			return 3;
		case 5:
			return 4;
		case 6:
			return 5;
		default:
			return 0;
		}
	}

	private void setPointerOffset(float x, float y) {
		offsetX2 = 1.0f * x;
		offsetY2 = 1.0f * y;

	}
	public int groundY2 = 400;

	/**
	 * 在玩家位置绘制带脉冲缩放的特效图片
	 */
	private void drawCrystalBomb(javax.microedition.graphics.GameGraphics g) {
		if (this.bombToCrystalImage != null) {
			// Scale cycles through 1.0, 1.5, ... 10.5 over 20 frames; e.g. phaseCounter 25 gives 5
			// / 2.0 + 1 = 3.5.
			float scaleX = (this.phaseCounter % 20) / 2.0f + 1.0f;
			float scaleY = scaleX;
			// The pivot is the image centre, since the image is drawn with its corner 100 left of
			// and above the player.
			int pivotX = player.posX - 100 + ((bombToCrystalImage.bitmap.getWidth()) / 2);
			int pivotY = player.posY - 100 + ((bombToCrystalImage.bitmap.getHeight()) / 2);
			g.scale(scaleX, scaleY, pivotX, pivotY);
			GfxUtil.drawImageByMode(g, this.bombToCrystalImage, player.posX - 100, player.posY - 100, 1);
			// Uses the reciprocal factors and the same pivot as the call before drawing, so the
			// two calls must stay paired.
			g.scale(1.0f / scaleX, 1.0f / scaleY, pivotX, pivotY);
		}
	}

	private void drawConfirmDialog(javax.microedition.graphics.GameGraphics g)
	{
		int startX  = 0;
		int startY  = 0;
	    int endX  = screenWidth2;
	    int endY = screenHeight2;

	    Game.applyViewport(g);
	    GfxUtil.drawClippedRegion(g, -1728053248, startX, startY, endX, endY);
	    if (this.confirmBg != null){
	      // Layout assumes a 480x800 design; on a 480-high screen image sizes are taken as 3/2 for
	      // centring. E.g. width 200 gives x = (480 - 200) / 2 = 140, or (480 - 300) / 2 = 90 when
	      // scaled.
	      GfxUtil.drawImageByMode(g, this.confirmBg, (480 -  (screenHeight2 == 480 ? this.confirmBg.bitmap.getWidth() * 3/2:this.confirmBg.bitmap.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.confirmBg.bitmap.getHeight() * 3/2:this.confirmBg.bitmap.getHeight())) / 2, 0);
	      GfxUtil.drawImageByMode(g, this.highlightBg, (480 -  (screenHeight2 == 480 ? this.highlightBg.bitmap.getWidth() * 3/2:this.highlightBg.bitmap.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.confirmBg.bitmap.getHeight() * 3/2:this.confirmBg.bitmap.getHeight())) / 2 + 22, 0);
	      GfxUtil.drawImageByMode(g, this.titleImage, (480 -  (screenHeight2 == 480 ? this.titleImage.bitmap.getWidth() * 3/2:this.titleImage.bitmap.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.confirmBg.bitmap.getHeight() * 3/2:this.confirmBg.bitmap.getHeight())) / 2 + 24, 0);
	      if (bossKilled)
	      {
	    	 
	        GfxUtil.drawImageByMode(g, this.fhImageAlt, (480 -  (screenHeight2 == 480 ? this.fhImageAlt.bitmap.getWidth() * 3/2:this.fhImageAlt.bitmap.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.fhImageAlt.bitmap.getHeight() * 3/2:this.fhImageAlt.bitmap.getHeight())) / 2, 0);
	      }
	      else
	      {
	        GfxUtil.drawImageByMode(g, this.fhImage, (480 -  (screenHeight2 == 480 ? this.fhImage.bitmap.getWidth() * 3/2:this.fhImage.bitmap.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.fhImage.bitmap.getHeight() * 3/2:this.fhImage.bitmap.getHeight())) / 2, 0);
	        // menuImages is indexed by player.spriteId, so it needs an entry for every plane
	        // index.
	        GfxUtil.drawImageByMode(g, this.menuImages[player.spriteId], (480 -  (screenHeight2 == 480 ? this.menuImages[player.spriteId].bitmap.getWidth() * 3/2:this.menuImages[player.spriteId].bitmap.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.menuImages[player.spriteId].bitmap.getHeight() * 3/2:this.menuImages[player.spriteId].bitmap.getHeight())) / 2, 0);
	      }
	    }
	    if ((this.canRespawn) && (this.buttonImages[3] != null))
	    {
	    
	      // Centre of the respawn button, used as the pivot so the 1.2 and 0.8333333 factors act
	      // around the same point.
	      int x1 = (480 -  (screenHeight2 == 480 ? this.buttonImages[3].bitmap.getWidth() * 3/2:this.buttonImages[3].bitmap.getWidth())) / 2 + this.buttonImages[3].bitmap.getWidth() / 2;
	      // The button sits 40 above the dialog's bottom edge, measured from confirmBg's height
	      // rather than the button's own.
	      int y1 = (800 +  (screenHeight2 == 480 ? this.confirmBg.bitmap.getHeight() * 3/2:this.confirmBg.bitmap.getHeight())) / 2 - this.buttonImages[3].bitmap.getHeight() - 40 + this.buttonImages[3].bitmap.getHeight() / 2;
	     
	      g.scale(1.2F, 1.2F, x1, y1);
	      GfxUtil.drawImageByMode(g, this.buttonImages[3], (480 -  (screenHeight2 == 480 ? this.buttonImages[3].bitmap.getWidth() * 3/2:this.buttonImages[3].bitmap.getWidth())) / 2, (800 +  (screenHeight2 == 480 ? this.confirmBg.bitmap.getHeight() * 3/2:this.confirmBg.bitmap.getHeight())) / 2 - this.buttonImages[3].bitmap.getHeight() - 40, 0);
	      g.scale(0.8333333F, 0.8333333F, x1, y1);
	    }
	    else if (this.buttonImages[2] != null)
	    {
	      GfxUtil.drawImageByMode(g, this.buttonImages[2], (480 -  (screenHeight2 == 480 ? this.buttonImages[2].bitmap.getWidth() * 3/2:this.buttonImages[2].bitmap.getWidth())) / 2, (800 +  (screenHeight2 == 480 ? this.confirmBg.bitmap.getHeight() * 3/2:this.confirmBg.bitmap.getHeight())) / 2 - this.buttonImages[2].bitmap.getHeight() - 40, 0);
	    }
	    if ((this.hoverRight) && (this.buttonImages[1] != null)){
	      GfxUtil.drawImageByMode(g, this.buttonImages[1], 394, (800 -  (screenHeight2 == 480 ? this.confirmBg.bitmap.getHeight() * 3/2:this.confirmBg.bitmap.getHeight())) / 2 + 18, 0);
	    }else if (this.buttonImages[0] != null){
	      GfxUtil.drawImageByMode(g, this.buttonImages[0], 394, (800 -  (screenHeight2 == 480 ? this.confirmBg.bitmap.getHeight() * 3/2:this.confirmBg.bitmap.getHeight())) / 2 + 18, 0);
	    }
	  }

	private static boolean hasActiveNetwork(Context paramContext)
	{
	   boolean bool;
	    // Returns false for a null context or when no active network is reported; otherwise the
	    // result is whatever isAvailable reports.
	    if (paramContext != null) {
	      NetworkInfo activeNetworkInfo = ((ConnectivityManager)paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
	      bool = activeNetworkInfo != null ? activeNetworkInfo.isAvailable() : false;
	    } else {
	      bool = false;
	    }
	    return bool;
	}

	// ---- from GameState.16.java ----
	/**
	 * Canvas that draws the menu and dialog screens. All positions assume a 480x800 layout. When
	 * screenHeight2 is 480, image sizes are taken at 3/2 scale so the centering still works.
	 */
    public com.brivira.engine.Scroller me_message;
    private javax.microedition.graphics.GameImage me_font3;
    private javax.microedition.graphics.GameImage me_menu;
    private javax.microedition.graphics.GameImage me_bubble;
    private javax.microedition.graphics.GameImage me_bar;
    private javax.microedition.graphics.GameImage me_forecast;
    private javax.microedition.graphics.GameImage me_back;
    private javax.microedition.graphics.GameImage me_ready;
    private javax.microedition.graphics.GameImage me_sure;
    private javax.microedition.graphics.GameImage me_dialogButton;
    private javax.microedition.graphics.GameImage me_background;
    private javax.microedition.graphics.GameImage me_label;
    private javax.microedition.graphics.GameImage me_panel;
    public LeiDianHDActivity me_itemList;
    private com.brivira.engine.Scroller me_land;
    private com.brivira.engine.Scroller me_stageTitle;
    private boolean me_beiTan;
    private boolean me_dialogPressed;
    private boolean parity;

    /**
     * Later draws cover earlier ones. The order is background, then the panel, then the buttons,
     * and the pressed or animated highlights come last so they stay on top.
     */
    private void drawFrame(javax.microedition.graphics.GameGraphics g) {
        // The viewport is applied before any drawing, so every draw below goes through it.
        Game.applyViewport(g);
        if (selectedIndex == 6) {
            if (me_sure != null) {
                GfxUtil.drawImage(g, me_sure, -scrollOffset2, 0);
                // Two copies are drawn 480 apart, so when scrollOffset2 moves the first off the
                // left edge, the second fills the gap. The full width stays covered while
                // scrollOffset2 is between 0 and 480.
                GfxUtil.drawImage(g, me_sure, 480 - scrollOffset2, 0);
            }
        }else{
            // Every screen other than index 6 gets this full-screen fill under its panel.
            GfxUtil.drawClippedRegion(g, -1728053248, 0, 0, screenWidth2, screenHeight2);
        }

        // State 20 uses its own layout, and selectedIndex is not checked in this branch.
        if (previousState == 20) {
            if (me_sure != null) {
                // Centered, then raised 150. For example, a 200x300 image with screenHeight2 480
                // is sized 300x450, so x = (480-300)/2 = 90 and y = (800-450)/2-150 = 25.
                GfxUtil.drawImageByMode(g, me_sure, (480 - (screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 :  me_sure.bitmap.getWidth())) / 2,
                        (800 - (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - 150, 0);
            }
            if (me_ready != null) {
                GfxUtil.drawImageByMode(g, me_ready, 450 - me_back.bitmap.getWidth(), 790 - me_ready.bitmap.getHeight(), 0);
            }
            //绘制左侧
            if (me_back != null) {
                GfxUtil.drawImageByMode(g, me_back, 30, 790 - me_ready.bitmap.getHeight(), 0);
            }
            // Only draws when me_beiTan is set. It overlays me_bubble on the right button.
            if(me_beiTan){
                if(me_bubble!=null){
                    // Scales by 1.2 around the button's center, and the scale on the line after
                    // the draw undoes it (1.2 x 0.8333333 is about 1.0). Keep the two calls paired
                    // with the same pivot, or every later draw stays scaled or shifted.
                    g.scale(1.2f, 1.2f,450 - me_back.bitmap.getWidth()+me_back.bitmap.getWidth()/2,810 - me_ready.bitmap.getHeight()+me_back.bitmap.getHeight()/2);
                    GfxUtil.drawImageByMode(g, me_bubble,450 - me_back.bitmap.getWidth(),790 - me_ready.bitmap.getHeight(), 0);
                    g.scale(0.8333333f, 0.8333333f,450 - me_back.bitmap.getWidth()+me_back.bitmap.getWidth()/2,810 - me_ready.bitmap.getHeight()+me_back.bitmap.getHeight()/2);
                }
            }


            // Only draws when parity is set. me_font3 is enlarged over the left button, using the
            // same paired scale as the bubble.
            if (parity && me_font3 != null) {
                g.scale(1.2f, 1.2f, me_font3.bitmap.getWidth() / 2 + 30, 790 - me_ready.bitmap.getHeight() + me_font3.bitmap.getHeight() / 2);
                GfxUtil.drawImageByMode(g, me_font3, 30, 790 - me_ready.bitmap.getHeight(), 0);
                g.scale(0.8333333f, 0.8333333f, me_font3.bitmap.getWidth() / 2 + 30, 790 - me_ready.bitmap.getHeight() + me_font3.bitmap.getHeight() / 2);
            }
        } else {
            // Index 6 draws its own full background below, so the centered panel is skipped for
            // it.
            if (me_sure != null && selectedIndex != 6) {
                GfxUtil.drawImageByMode(g, me_sure, (480 - (screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())) / 2,
                        (800 - (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2, 0);
            }
            // Indexes 0 to 3 share one layout. The plain | evaluates all four tests, which gives
            // the same result here as ||.
            if (selectedIndex == 0 | selectedIndex == 1 | selectedIndex == 2 | selectedIndex == 3) {
                if (me_forecast != null) {
                    GfxUtil.drawImageByMode(g, me_forecast, (480 - (screenHeight2 == 480 ? me_forecast.bitmap.getWidth() * 3 / 2 : me_forecast.bitmap.getWidth())) / 2 + 40,
                            (800 - (screenHeight2 == 480 ? me_forecast.bitmap.getHeight() * 3 / 2 : me_forecast.bitmap.getHeight())) / 2, 0);
                }
                if (me_menu != null) {
                    // x is fixed at 135 and does not follow the scaled width like the other
                    // images.
                    GfxUtil.drawImageByMode(g, me_menu, 135, (800 - me_menu.bitmap.getHeight()) / 2, 0);
                }
                if (me_bar != null) {
                    GfxUtil.drawImageByMode(g, me_bar, (480 - (screenHeight2 == 480 ? me_bar.bitmap.getWidth() * 3 / 2 : me_bar.bitmap.getWidth())) / 2,
                            (800 - (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 + 20 , 0);
                }
                if (me_label != null) {
                    GfxUtil.drawImageByMode(g, me_label, (480 - (screenHeight2 == 480 ? me_label.bitmap.getWidth() * 3 / 2 : me_label.bitmap.getWidth())) / 2,
                            (800 - (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 + 22, 0);
                }
                if (me_ready != null) {
                    // Bottom-aligned to the panel. For example, with panel height 400 and button
                    // height 60 (no scaling), y = (800+400)/2-60-40 = 440.
                    GfxUtil.drawImageByMode(g, me_ready, (480 - (screenHeight2 == 480 ? me_ready.bitmap.getWidth() * 3 / 2 : me_ready.bitmap.getWidth())) / 2,
                            (800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_ready.bitmap.getHeight() - 40, 0);
                }
                if (me_beiTan && me_bubble != null) {
                    g.scale(1.2f, 1.2f, (480 - (screenHeight2 == 480 ? me_ready.bitmap.getWidth() * 3 / 2 : me_ready.bitmap.getWidth())) / 2
                            + me_ready.bitmap.getWidth() / 2, (800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_ready.bitmap.getHeight() - 40 + me_ready.bitmap.getHeight() / 2);
                    GfxUtil.drawImageByMode(g, me_bubble, (480 - (screenHeight2 == 480 ? me_ready.bitmap.getWidth() * 3 / 2 : me_ready.bitmap.getWidth())) / 2,
                            (800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_ready.bitmap.getHeight() - 40, 0);
                    g.scale(0.8333333f, 0.8333333f, (480 - (screenHeight2 == 480 ? me_ready.bitmap.getWidth() * 3 / 2 : me_ready.bitmap.getWidth())) / 2
                            + me_ready.bitmap.getWidth() / 2, (800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_ready.bitmap.getHeight() - 40 + me_ready.bitmap.getHeight() / 2);
                }
                if (parity && me_font3 != null) {//动态
                    // x is fixed at 394 and y is the panel top plus 18, which matches me_back
                    // below so the highlight sits on that button.
                    g.scale(1.2f, 1.2f, me_font3.bitmap.getWidth() / 2 + 394,
                            (800 - (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 + 18 + me_font3.bitmap.getHeight() / 2);
                    GfxUtil.drawImageByMode(g, me_font3, 394,
                            (800 - (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 + 18, 0);
                    g.scale(0.8333333f, 0.8333333f, me_font3.bitmap.getWidth() / 2 + 394,
                            (800 - (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 + 18 + me_font3.bitmap.getHeight() / 2);
                }
                if (me_back != null) {
                    GfxUtil.drawImageByMode(g, me_back, 394,
                            (800 - (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 + 18, 0);
                }
            } else if (selectedIndex == 6) {
                if (me_background != null) {
                    GfxUtil.drawImageByMode(g, me_background,0,0,0);
                }
                // The dialog button is only drawn while dialogOpen is set. The pressed copy sits
                // 30 further left than the normal one.
                if(dialogOpen){
                    if(me_dialogButton != null){
                        GfxUtil.drawImageByMode(g,me_dialogButton,(480 - (screenHeight2 == 480 ? me_dialogButton.bitmap.getWidth() * 3 / 2 : me_dialogButton.bitmap.getWidth()))-10,615+20,0);
                    }
                    if(me_dialogPressed){
                        g.scale(1.2f, 1.2f, (480 - (screenHeight2 == 480 ? me_dialogButton.bitmap.getWidth() * 3 / 2 : me_dialogButton.bitmap.getWidth())) / 2+me_dialogButton.bitmap.getWidth()/2,me_dialogButton.bitmap.getHeight()/2+615);
                        GfxUtil.drawImageByMode(g,me_dialogButton,(480 - (screenHeight2 == 480 ? me_dialogButton.bitmap.getWidth() * 3 / 2 : me_dialogButton.bitmap.getWidth()))-40,615+20,0);
                        g.scale(0.8333333f, 0.8333333f, (480 - (screenHeight2 == 480 ? me_dialogButton.bitmap.getWidth() * 3 / 2 : me_dialogButton.bitmap.getWidth())) / 2+me_dialogButton.bitmap.getWidth()/2,me_dialogButton.bitmap.getHeight()/2+615);
                    }
                }
                if (me_ready != null) {
                    GfxUtil.drawImageByMode(g, me_ready, (480  - (screenHeight2 == 480 ? me_ready.bitmap.getWidth() * 3 / 2 : me_ready.bitmap.getWidth())) / 2, 615, 0);
                }
                if(me_beiTan && me_bubble!=null){
                    g.scale(1.2f, 1.2f, (480  - (screenHeight2 == 480 ? me_ready.bitmap.getWidth() * 3 / 2 : me_ready.bitmap.getWidth())) / 2+me_bubble.bitmap.getWidth()/2,me_bubble.bitmap.getHeight()/2+615);
                    GfxUtil.drawImageByMode(g, me_bubble, (480  - (screenHeight2 == 480 ? me_ready.bitmap.getWidth() * 3 / 2 : me_ready.bitmap.getWidth())) / 2, 615, 0);
                    g.scale(0.8333333f, 0.8333333f, (480  - (screenHeight2 == 480 ? me_ready.bitmap.getWidth() * 3 / 2 : me_ready.bitmap.getWidth())) / 2+me_bubble.bitmap.getWidth()/2,me_bubble.bitmap.getHeight()/2+615);
                }
                if(parity && me_font3 != null){
                    g.scale(1.2f, 1.2f, me_font3.bitmap.getWidth()/2+394, me_font3.bitmap.getHeight()/2+10);
                    GfxUtil.drawImageByMode(g, me_font3, 394, 10, 0);
                    g.scale(0.8333333f, 0.8333333f, me_font3.bitmap.getWidth()/2+394, me_font3.bitmap.getHeight()/2+10);
                }
                if(me_back!=null){
                    GfxUtil.drawImageByMode(g, me_back, 394, 10, 0);
                }
                if(me_panel!=null){
                    // The panel's vertical position comes from footerY, and its x stays at 0.
                    GfxUtil.drawImageByMode(g,me_panel,0,footerY,0);
                }
                // With dualView, two scrollers are drawn, each with its own pair of offsets.
                // Otherwise only me_land is drawn, using footerLeftX and footerTextY.
                if(dualView){
                    if(me_land!=null){
                        me_land.draw(g,footerRightX,footerButtonY);
                    }
                    if(me_stageTitle!=null){
                        me_stageTitle.draw(g,footerButtonSize,footerBottomY);
                    }
                }else{
                    if(me_land!=null){
                        me_land.draw(g,footerLeftX,footerTextY);
                    }
                }
            }else{
                // Text starts one seventh of the panel width in from the panel's left edge and 220
                // above the bottom. For example, a 300-wide, 400-high panel gives x = 90+42 = 132
                // and y = 800-400-220 = 180.
                if(me_message != null && me_sure!=null){
                    if(selectedIndex == 4){
                        me_message.draw(g,(480-(screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth()))/2+(screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())/7,800 - (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight()) - 220);
                    }else{
                        me_message.draw(g,(480-(screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth()))/2+(screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())/7,800 - (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight()) - 220);
                    }
                }
                if (me_ready != null) {
                    // Right-aligned, 40 in from the panel's right side and measured against the
                    // panel's left margin.
                    GfxUtil.drawImageByMode(g, me_ready, (480 - (screenHeight2 == 480 ? me_ready.bitmap.getWidth() * 3 / 2 : me_ready.bitmap.getWidth()))-(480 - (screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())) / 2 - 40
                            , ((800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) /2 - me_ready.bitmap.getHeight() - 40), 0);
                }
                //绘制左下
                if (me_back != null) {
                    // Left-aligned, 40 in from the panel's left edge. Its height offset uses
                    // me_font3 because the highlight drawn later shares this spot.
                    GfxUtil.drawImageByMode(g, me_back, (480 - (screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())) / 2 + 40
                            , (800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_font3.bitmap.getHeight() - 40, 0);
                }
                if(me_beiTan && me_bubble != null){
                    g.scale(1.2f, 1.2f,me_bubble.bitmap.getWidth()/2+(480 - (screenHeight2 == 480 ? me_back.bitmap.getWidth() * 3 / 2 : me_back.bitmap.getWidth()))-(480 - (screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())) / 2 - 40,(800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_font3.bitmap.getHeight() - 40+me_bubble.bitmap.getHeight()/2);
                    GfxUtil.drawImageByMode(g, me_bubble, (480 - (screenHeight2 == 480 ? me_back.bitmap.getWidth() * 3 / 2 : me_back.bitmap.getWidth()))-(480 - (screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())) / 2 - 40,(800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_font3.bitmap.getHeight() - 40, 0);
                    g.scale(0.8333333f, 0.8333333f,me_bubble.bitmap.getWidth()/2+(480 - (screenHeight2 == 480 ? me_back.bitmap.getWidth() * 3 / 2 : me_back.bitmap.getWidth()))-(480 - (screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())) / 2 - 40,(800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_font3.bitmap.getHeight() - 40+me_bubble.bitmap.getHeight()/2);
                }
                if(parity && me_font3 != null){
                    g.scale(1.2f, 1.2f,(480 - (screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())) / 2 + 40+me_font3.bitmap.getWidth()/2,(800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_font3.bitmap.getHeight() - 40+me_font3.bitmap.getHeight()/2);
                    GfxUtil.drawImageByMode(g, me_font3, (480 - (screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())) / 2 + 40,(800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_font3.bitmap.getHeight() - 40, 0);
                    g.scale(0.8333333f, 0.8333333f,(480 - (screenHeight2 == 480 ? me_sure.bitmap.getWidth() * 3 / 2 : me_sure.bitmap.getWidth())) / 2 + 40+me_font3.bitmap.getWidth()/2,(800 + (screenHeight2 == 480 ? me_sure.bitmap.getHeight() * 3 / 2 : me_sure.bitmap.getHeight())) / 2 - me_font3.bitmap.getHeight() - 40+me_font3.bitmap.getHeight()/2);
                }
            }
        }
    }

	// ---- from GameState.17.java ----
    /**
     * Layer choice for state 77, using 16, 39, 99 or 125.
     */
    /** 游戏状态 menuState 记录切换前的 gameState **/
    public static byte menuState;
    private int bgX;
    private javax.microedition.graphics.GameImage imageBossBar, imageLeftBottom, imageRightBottom, imageSky, imageBackground, imageCenter;
    private javax.microedition.graphics.GameImage circleInner;
	private javax.microedition.graphics.GameImage circleMiddle;
	private javax.microedition.graphics.GameImage circleOuter;
    private javax.microedition.graphics.GameImage imageOverlay;
	private javax.microedition.graphics.GameImage imageTitle;
    public static int phase = 0;
    private boolean activityChosen;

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

    private void drawHud(javax.microedition.graphics.GameGraphics g) {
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
                    screenWidth2 * 390 / 480 - circleOuter.bitmap.getWidth() / 2,
                    screenHeight2 * 160 / 800 - circleOuter.bitmap.getHeight() / 2, -angle);
        }
        if (circleMiddle != null) {
            GfxUtil.drawImageWithScale(g, circleMiddle,
                    screenWidth2 * 390 / 480 - circleMiddle.bitmap.getWidth() / 2,
                    screenHeight2 * 160 / 800 - circleMiddle.bitmap.getHeight() / 2, angle);
        }

        // The inner circle is drawn without rotation, over the two turning rings.
        if (circleInner != null) {
            GfxUtil.drawImageAtSize(g, circleInner,
                    screenWidth2 * 390 / 480 - circleInner.bitmap.getWidth() / 2,
                    screenHeight2 * 160 / 800 - circleInner.bitmap.getHeight() / 2);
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

        for (int index = 0; index < payRewards.size(); ++index) {
            if (type == ((GameActivity) payRewards.get(index)).getType()) {
                if (OperatePanel.instance == null) {
                    OperatePanel.instance = new OperatePanel();
                }

                activeCache = OperatePanel.instance;
                activeCache.init((GameActivity) payRewards.get(index));
            }
        }

        // menuState must be saved before gameState is overwritten, or the previous state is lost.
        menuState = gameState;
        gameState = 77;
    }

    private void drawTitle(javax.microedition.graphics.GameGraphics g) {
        if (imageTitle != null) {
            // Centred on the 480 design width.
            GfxUtil.drawImageByMode(g, imageTitle, (480 - imageTitle.bitmap.getWidth()) / 2, 200, 0);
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

    private void drawUnits(javax.microedition.graphics.GameGraphics g) {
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
                GfxUtil.drawImageByMode(g, this.propsFontImages[i], player.posX - this.propsFontImages[i].bitmap.getWidth() / 2, player.posY
                        - ((player.spriteHeight * 2) / 2) + this.flashOffset, 0);
            } else {
                GfxUtil.drawImageByMode(g, this.propsFontImages[i], player.posX - this.propsFontImages[i].bitmap.getWidth() / 2 + 10, player.posY
                        - ((player.spriteHeight * 2) / 2) + this.flashOffset, 0);
            }
        }
        if (this.flashing) {
            if (!this.hasLaser) {
                // imageShip holds 4 frames side by side; width/8 is half a frame, which centres
                // the frame on the player. flashCount must stay within LEVEL_TABLE[7].
                GfxUtil.drawTileFrame(g, this.imageShip, LEVEL_TABLE[7][this.flashCount], this.imageShip.bitmap.getWidth() / 4,
                        this.imageShip.bitmap.getHeight(), 0, player.posX - this.imageShip.bitmap.getWidth() / 8, player.posY
                                - this.imageShip.bitmap.getHeight() / 2);
            } else {
                GfxUtil.drawTileFrame(g, this.imageShip, LEVEL_TABLE[7][this.flashCount], this.imageShip.bitmap.getWidth() / 4,
                        this.imageShip.bitmap.getHeight(), 0, player.posX - this.imageShip.bitmap.getWidth() / 8 + 12, player.posY
                                - this.imageShip.bitmap.getHeight() / 2 + 14);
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

    private void drawOverlay(javax.microedition.graphics.GameGraphics g) {
        Game.applyViewport(g);
        // 0x99000000 is black at 153/255 alpha, about 60%.
        GfxUtil.drawClippedRegion(g, 0x99000000, 0, 0, screenWidth2, screenHeight2);
        if (this.imageOverlay != null) {
            GfxUtil.drawImageAtSize(g, this.imageOverlay, (screenWidth2 - this.imageOverlay.bitmap.getWidth()) / 2,
                    (screenHeight2 - this.imageOverlay.bitmap.getHeight()) / 2);
        }
        if (this.imageCenter != null) {
            GfxUtil.drawImageAtSize(g, this.imageCenter, (screenWidth2 - this.imageCenter.bitmap.getWidth()) / 2,
                    (screenHeight2 - this.imageCenter.bitmap.getHeight()) / 2);
        }
        if (this.fireButton != null) {
            GfxUtil.drawImageAtSize(g, this.fireButton, 0, screenHeight2 * 2 / 3);
        }
        if (this.closeButton != null) {
            GfxUtil.drawImageAtSize(g, this.closeButton, screenWidth2 - this.closeButton.bitmap.getWidth(), screenHeight2 * 2 / 3);
        }
        // These images share the fire and close button spots, so they draw over them.
        if (this.canRespawn && this.imageLeftBottom != null) {
            GfxUtil.drawImageAtSize(g, this.imageLeftBottom, 0, screenHeight2 * 2 / 3);
        }
        if (this.hoverRight && this.imageRightBottom != null) {
            GfxUtil.drawImageAtSize(g, this.imageRightBottom, screenWidth2 - this.imageRightBottom.bitmap.getWidth(), screenHeight2 * 2 / 3);
        }
    }

    private void drawAnimation(javax.microedition.graphics.GameGraphics g) {
        if (this.imageAnimation != null) {
            if (screenHeight2 == 480) {
                // imageAnimation is 4 frames stacked vertically. On 480-high screens each frame is
                // cut by 14 px and x is centred for 1.5x width; for a 200 px wide image,
                // x=(480-300)/2=90 there and (480-200)/2=140 otherwise.
                GfxUtil.drawTileFrame(g, this.imageAnimation, GfxUtil.frameCount % 4, this.imageAnimation.bitmap.getWidth(),
                        -14 + this.imageAnimation.bitmap.getHeight() / 4, 0, (480 - (screenHeight2 == 480 ? this.imageAnimation.bitmap.getWidth() * 3 / 2
                                : this.imageAnimation.bitmap.getWidth())) / 2, 160);
            } else {
                GfxUtil.drawTileFrame(g, this.imageAnimation, GfxUtil.frameCount % 4, this.imageAnimation.bitmap.getWidth(),
                        this.imageAnimation.bitmap.getHeight() / 4, 0, (480 - (screenHeight2 == 480 ? this.imageAnimation.bitmap.getWidth() * 3 / 2
                                : this.imageAnimation.bitmap.getWidth())) / 2, 160);
            }
        }
    }

    private void drawMenu(javax.microedition.graphics.GameGraphics g) {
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
                GfxUtil.drawImageByMode(g, this.imageMenuBottom, (480 - this.imageMenuBottom.bitmap.getWidth()) / 2, 442, 0);
            }
        } else if (menuWidgets[0] != null) {
            this.menuWidgets[0].draw(g, (480 - (screenHeight2 == 480 ? this.imageMenuTop.bitmap.getWidth() * 3 / 2 : this.imageMenuTop.bitmap.getWidth())) / 2 + 30, 323);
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

    private static void drawEffects(javax.microedition.graphics.GameGraphics g) {
        // The singleton is fetched and loaded on every draw, so this field always holds the
        // current instance.
        effects = ShopMenu.getInstance();
        effects.load();
        effects.draw(g);
    }

    private void drawHudPanel(javax.microedition.graphics.GameGraphics g) {
        aimController = LevelSelect.getInstance();
        aimController.loadImages();
        aimController.draw(g);
    }

	// ---- from GameState.18.java ----
	public static byte stageCode;
	private int animFrame3;
	public boolean resumeSnapshot = false;
	private GameImage bonusIcon;

	/**
	 * The PropSelectScreen instance is created on first use and then reused. loadImages runs on
	 * every call, before draw.
	 */
	private void renderGameView(javax.microedition.graphics.GameGraphics g) {
		if (PropSelectScreen.instance == null) {
			PropSelectScreen.instance = new PropSelectScreen();
		}
		activeView = PropSelectScreen.instance;
		activeView.loadImages();
		activeView.draw(g);
	}

	private void drawGameScreen(javax.microedition.graphics.GameGraphics g) {
		Game.applyViewport(g);
		if (battleImageV != null) {
			// Two copies of the backdrop sit side by side. The second starts where a 480-wide
			// first copy ends: with offset 100, they are drawn at x -100 and x 380.
			GfxUtil.drawImage(g, battleImageV, scrollOffset2 * (-1), 0);
			GfxUtil.drawImage(g, battleImageV, 480 - scrollOffset2, 0);
		}
		// Only bullets with hit2 set are drawn. bulletList2 must be non-null.
		for (int i = 0; i < bulletList2.size(); i++) {
			Bullet bullet = (Bullet) bulletList2.elementAt(i);
			if (bullet.hit2)
				bullet.draw(g, cameraX2, cameraY2);
		}
		// iconSet needs at least 6 entries. dialogIndex indexes iconSet, activeButtons and
		// planeUnlocked, so it must be a valid index into all three.
		if (iconSet[5] != null) {
			GfxUtil.drawImageByMode(g, iconSet[5], 0, 550, 0);
		}
		if (iconSet[dialogIndex] != null) {
			GfxUtil.drawImageByMode(g, iconSet[dialogIndex], 0, 550, 0);
		}

		// The null check uses frameCount % 4 but the frame drawn is frameCount / 3 % 4. The drawn
		// frame moves on every third frame and cycles through 0 to 3.
		if (indicatorFrames[GfxUtil.frameCount % 4] != null) {
			GfxUtil.drawImageByMode(g,
					indicatorFrames[GfxUtil.frameCount / 3 % 4], 401, 5, 0);
		}

		if (badge != null) {
			if (badge != null) {
				// The sheet is cut into 4 equal tiles, and the tile advances every fifth frame.
				// For a 160x40 sheet, each tile is 40 wide and is drawn at x 297, y 37.
				GfxUtil.drawTileFrame(g, badge,
						GfxUtil.frameCount / 5 % 4,
						badge.bitmap.getWidth() / 4, badge.bitmap.getHeight(), 0, 317
								- (badge.bitmap.getWidth()/8), 42 - (badge.bitmap.getHeight()/8));
			}
		}

		// The test is equivalent to coins != ~coinsComplement, because x + ~x is always -1 in
		// two's-complement int arithmetic, even when the sum wraps. So the update and both log
		// lines run only when coinsComplement has changed. For example, coinsComplement 5 gives
		// coins -6.
		if (coinsComplement + coins != -1) {
			System.out.println(coins + " 我的飞机赋值前 ++++++++ "
					+ coinsComplement);

			coins = ~coinsComplement;
			System.out.println(coins + " 我的飞机赋值后 --------- "
					+ coinsComplement);
		}
		if (bonusIcon != null) {
			// The number drawn is coins, which is ~coinsComplement and not coinsComplement itself.
			// The digit width is a tenth of the bonusIcon strip width.
			GfxUtil.drawNumber(g, bonusIcon, coins, 335, 50,
					bonusIcon.bitmap.getWidth() / 10);
		}

		if (buttonFrame != null) {
			// Slots 1 to 4 show the frame only while locked. The selected locked slot also shows
			// the hint and that slot's fixed number: 20000, 40000, 60000 or 100000.
			if (!planeUnlocked[1]) {
				if (dialogIndex != 1) {
					GfxUtil.drawImageByMode(g, buttonFrame, 50, 360, 2 );

				} else {
					GfxUtil.drawImageByMode(g, buttonFrame, 50, 360, 2 );
					if (buttonHint != null) {
						GfxUtil.drawImageByMode(g, buttonHint, 17,
								390, 0);
					}
					if (bonusIcon != null) {
						GfxUtil.drawNumber(g, bonusIcon,
								20000, 35, 390, bonusIcon.bitmap.getWidth() / 10);
					}
				}
			}

			if (!planeUnlocked[2]) {
				if (dialogIndex != 2) {
					GfxUtil.drawImageByMode(g, buttonFrame, 410, 360, 2);

				} else {
					GfxUtil.drawImageByMode(g, buttonFrame, 410, 360, 2);
					if (buttonHint != null) {
						GfxUtil.drawImageByMode(g, buttonHint, 350,
								390, 0);
					}

					if (bonusIcon != null) {
						GfxUtil.drawNumber(g, bonusIcon,
								40000, 370, 390, bonusIcon.bitmap.getWidth() / 10);
					}

				}
			}
			if (!planeUnlocked[3]) {
				if (dialogIndex != 3) {
					GfxUtil.drawImageByMode(g, buttonFrame, 30, 190, 2);

				} else {
					GfxUtil.drawImageByMode(g, buttonFrame, 30, 190, 2);
					if (buttonHint != null) {
						GfxUtil.drawImageByMode(g, buttonHint, 10, 205, 0);
					}
					if (bonusIcon != null) {
						GfxUtil.drawNumber(g, bonusIcon,
								60000, 30, 205, bonusIcon.bitmap.getWidth() / 10);
					}
				}
			}
			if (!planeUnlocked[4]) {
				if (dialogIndex != 4) {
					GfxUtil.drawImageByMode(g, buttonFrame, 430, 190, 2);

				} else {
					GfxUtil.drawImageByMode(g, buttonFrame, 430, 190, 2);
					if (buttonHint != null) {
						GfxUtil.drawImageByMode(g, buttonHint,
								368, 205, 0);
					}

					if (bonusIcon != null) {
						GfxUtil.drawNumber(g, bonusIcon,
								100000, 385, 205, bonusIcon.bitmap.getWidth() / 10);
					}
				}
			}

			if (activeButtons[dialogIndex] != null
					&& planeUnlocked[dialogIndex]) {
				// This is the centring rule used throughout: x = (480 - w) / 2, with w scaled by
				// 3/2 when screenHeight2 is 480. For w 200, x is 90 at height 480 and 140
				// otherwise.
				GfxUtil.drawImageByMode(g, activeButtons[dialogIndex],
						(480 - (screenHeight2 == 480 ? (activeButtons[dialogIndex]
								.bitmap.getWidth() * 3 / 2)
								: activeButtons[dialogIndex].bitmap.getWidth())) / 2,
						250, 0);
			}

			// 当前已解锁
			if (dialogIndex == 2 && planeUnlocked[2]) {

				// The frame alternates between 8 and 9 with the parity of scrollOffset2. A
				// negative scrollOffset2 would make the index fall below 8, so the offset must
				// stay non-negative here.
				GfxUtil.drawImageStretched(g, aboutImagesH[8
						+ scrollOffset2 % 2],
						(480 - (screenHeight2 == 480 ? (aboutImagesH[8
								+ scrollOffset2 % 2].bitmap.getWidth() * 3 / 2)
								: aboutImagesH[8 + scrollOffset2 % 2].bitmap
										.getWidth())) / 2,
						-10, 260);

				// This image rises by one pixel for every 3 units of scrollOffset2.
				GfxUtil.drawImageStretched(g, aboutImagesH[12],
						(480 - (screenHeight2 == 480 ? (aboutImagesH[12].bitmap
								.getWidth() * 3 / 2) : aboutImagesH[12].bitmap
								.getWidth())) / 2, -10, 260
								- (scrollOffset2) / 3);

			} else if (dialogIndex == 3 && planeUnlocked[3]) {
				// Frames 26 to 28 cycle with scrollOffset2 % 3. Branch 4 below uses frames 29 to
				// 31 the same way.
				GfxUtil.drawImageStretched(g, aboutImagesH[26
						+ scrollOffset2 % 3],
						(480 - (screenHeight2 == 480 ? (aboutImagesH[26
								+ scrollOffset2 % 3].bitmap.getWidth() * 3 / 2)
								: aboutImagesH[26 + scrollOffset2 % 3].bitmap
										.getWidth())) / 2,
						-10, 260);

			} else if (dialogIndex == 4 && planeUnlocked[4]) {

				GfxUtil.drawImageStretched(g, aboutImagesH[29
						+ scrollOffset2 % 3],
						(480 - (screenHeight2 == 480 ? (aboutImagesH[29
								+ scrollOffset2 % 3].bitmap.getWidth() * 3 / 2)
								: aboutImagesH[29 + scrollOffset2 % 3].bitmap
										.getWidth())) / 2,
						-10, 260);

				GfxUtil.drawImageStretched(g, aboutImagesH[33],
						(480 - (screenHeight2 == 480 ? (aboutImagesH[33].bitmap
								.getWidth() * 3 / 2) : aboutImagesH[33].bitmap
								.getWidth())) / 2, 20, 260);

			}

			if (dialogIndex == 0) {
				// The selected slot uses labelFrames[i + 5] instead of labelFrames[i]. The x
				// position always comes from labelFrames[0], so both frames land in the same
				// place.
				GfxUtil.drawImageByMode(g,
						labelFrames[5],
						(480 - (screenHeight2 == 480 ? (labelFrames[0].bitmap
								.getWidth() * 3 / 2) : labelFrames[0].bitmap
								.getWidth())) / 2, 350, 0);

			} else {
				GfxUtil.drawImageByMode(g,
						labelFrames[0],
						(480 - (screenHeight2 == 480 ? (labelFrames[0].bitmap
								.getWidth() * 3 / 2) : labelFrames[0].bitmap
								.getWidth())) / 2, 350, 0);
			}

			if (dialogIndex == 1) {
				GfxUtil.drawImageByMode(g, labelFrames[6], 0,
						240, 0);
			} else {
				GfxUtil.drawImageByMode(g, labelFrames[1], 0,
						240, 0);
			}

			// The label mapping is not positional: dialogIndex 3 uses labels 2 and 7, and
			// dialogIndex 2 uses labels 4 and 9.
			if (dialogIndex == 3) {
				GfxUtil.drawImageByMode(g, labelFrames[7], 3,
						103, 0);
			} else {
				GfxUtil.drawImageByMode(g, labelFrames[2], 3,
						103, 0);
			}

			if (dialogIndex == 4) {
				GfxUtil.drawImageByMode(g, labelFrames[8], 310,
						103, 0);
			} else {
				GfxUtil.drawImageByMode(g, labelFrames[3], 310,
						103, 0);
			}

			if (dialogIndex == 2) {
				GfxUtil.drawImageByMode(g, labelFrames[9], 307,
						240, 0);
			} else {
				GfxUtil.drawImageByMode(g, labelFrames[4], 307,
						240, 0);
			}

			if (activeButtons[0] != null) {
				GfxUtil.drawImageByMode(g, activeButtons[0],
						(480 - (screenHeight2 == 480 ? (activeButtons[0].bitmap
								.getWidth() * 3 / 2) : activeButtons[0].bitmap
								.getWidth())) / 2, 353, 0);
			}
			if (planeUnlocked[1]) {
				if (activeButtons[1] != null) {
					GfxUtil.drawImageByMode(g, activeButtons[1], 50, 270, 0);
				}
			} else {
				if (aboutImagesI[1] != null) {
					GfxUtil.drawImageByMode(g, aboutImagesI[1], 50, 270, 0);
				}
			}
			if (planeUnlocked[2]) {
				if (activeButtons[2] != null) {
					GfxUtil.drawImageByMode(g, activeButtons[2], 350, 270, 0);
				}
			} else {
				if (aboutImagesI[2] != null) {
					GfxUtil.drawImageByMode(g, aboutImagesI[2], 350, 270, 0);
				}
			}
			if (planeUnlocked[3]) {
				if (activeButtons[3] != null) {
					GfxUtil.drawImageByMode(g, activeButtons[3], 50, 90, 0);
				}
			} else {
				if (aboutImagesI[3] != null) {
					GfxUtil.drawImageByMode(g, aboutImagesI[3], 50, 90, 0);
				}
			}
			if (planeUnlocked[4]) {
				if (activeButtons[4] != null) {
					GfxUtil.drawImageByMode(g, activeButtons[4], 350, 90, 0);
				}
			} else {
				if (aboutImagesI[4] != null) {
					GfxUtil.drawImageByMode(g, aboutImagesI[4], 350, 90, 0);
				}
			}

			if (menuExtraB != null) {
				GfxUtil.drawImageByMode(g, menuExtraB,
						(480 - (screenHeight2 == 480 ? (menuExtraB.bitmap
								.getWidth() * 3 / 2) : menuExtraB.bitmap.getWidth())) / 2,
						-5, 0);
			}

			if (menuExtraA != null) {
				GfxUtil.drawImageByMode(g, menuExtraA,
						(480 - (screenHeight2 == 480 ? (menuExtraA.bitmap
								.getWidth() * 3 / 2) : menuExtraA.bitmap.getWidth())) / 2,
						screenHeight2 == 480 ? (menuExtraA.bitmap.getHeight() * 3 / 2)
								- 100
								: menuExtraA.bitmap.getHeight() - 100, 0);
			}

			// This g.a call is paired with the one after the draw, which takes the reciprocal
			// factors and the same centre point. Change both together.
			if (bottomIconZoomed) {
				// 放缩效果
				g.scale(1.2f, 1.2f, bottomIcon.bitmap.getWidth() / 2,
						800
								- (screenHeight2 == 480 ? (bottomIcon.bitmap
										.getHeight() * 3 / 2) : bottomIcon.bitmap
										.getHeight()) + bottomIcon.bitmap.getHeight()
								/ 2);
				GfxUtil.drawImageByMode(
						g,
						bottomIcon,
						0,
						800
								- (screenHeight2 == 480 ? (bottomIcon.bitmap
										.getHeight() * 3 / 2) : bottomIcon.bitmap
										.getHeight()), 0);

				g.scale(1 / 1.2f, 1 / 1.2f, bottomIcon.bitmap.getWidth() / 2,
						800
								- (screenHeight2 == 480 ? (bottomIcon.bitmap
										.getHeight() * 3 / 2) : bottomIcon.bitmap
										.getHeight()) + bottomIcon.bitmap.getHeight()
								/ 2);

			} else {
				// altPlane is placed using bottomIcon's height, so bottomIcon must be loaded even
				// when it is not zoomed.
				GfxUtil.drawImageByMode(
						g,
						altPlane,
						0,
						800
								- (screenHeight2 == 480 ? (bottomIcon.bitmap
										.getHeight() * 3 / 2) : bottomIcon.bitmap
										.getHeight()), 0);
			}

			if (exitHover) {
				g.scale(1.2f, 1.2f, 480 - aboutImageF.bitmap.getWidth()
						+ aboutImageF.bitmap.getWidth() / 2,
						800
								- (screenHeight2 == 480 ? (aboutImageF.bitmap
										.getHeight() * 3 / 2) : aboutImageF.bitmap
										.getHeight()) + aboutImageF.bitmap.getHeight()
								/ 2);

				GfxUtil.drawImageByMode(
						g,
						aboutImageF,
						480 - aboutImageF.bitmap.getWidth(),
						800
								- (screenHeight2 == 480 ? (aboutImageF.bitmap
										.getHeight() * 3 / 2) : aboutImageF.bitmap
										.getHeight()), 0);

				g.scale(1 / 1.2f, 1 / 1.2f,
						480 - aboutImageF.bitmap.getWidth()
								+ aboutImageF.bitmap.getWidth() / 2,
						800
								- (screenHeight2 == 480 ? (aboutImageF.bitmap
										.getHeight() * 3 / 2) : aboutImageF.bitmap
										.getHeight()) + aboutImageF.bitmap.getHeight()
								/ 2);

			} else {
				// aboutImageG is placed using aboutImageF's size, so aboutImageF must be loaded on
				// both paths.
				GfxUtil.drawImageByMode(
						g,
						aboutImageG,
						480 - aboutImageF.bitmap.getWidth(),
						800
								- (screenHeight2 == 480 ? (aboutImageF.bitmap
										.getHeight() * 3 / 2) : aboutImageF.bitmap
										.getHeight()), 0);
			}

		}
	}

	private void drawTitleScreen(javax.microedition.graphics.GameGraphics g) {
		Game.applyViewport(g);
		if (battleImageV != null) {
			GfxUtil.drawImage(g, battleImageV, scrollOffset2 * (-1), 0);
			GfxUtil.drawImage(g, battleImageV, 480 - scrollOffset2, 0);
		}

		if (backdrop2 != null) {
			GfxUtil.drawImageByMode(g, backdrop2, 0, 0, 0);
		}

		if (allClearFrame != null) {
			GfxUtil.drawImageByMode(g, allClearFrame, (480 - (screenHeight2 == 480 ? (allClearFrame.bitmap
					.getWidth() * 3 / 2) : allClearFrame.bitmap.getWidth())) / 2, 250,
					0);

		}

		if (allClearText != null) {
			GfxUtil.drawImageByMode(g, allClearText, (480 - (screenHeight2 == 480 ? (allClearText.bitmap
					.getWidth() * 3 / 2) : allClearText.bitmap.getWidth())) / 2,
					(int) allClearSpeed, 0);

		}

		if (allClearSpeed > 300) {

			GfxUtil.drawClippedRegion(g, 0xb5000000, 0, 620, 480, 300);

		}

		// animFrame3 picks frames 0 to 4 while it is below 5, then holds on frame 4. It must not
		// be negative.
		if (animFrame3 < 5) {

			if (allClearStars[animFrame3] != null) {

				GfxUtil.drawImageByMode(g, allClearStars[animFrame3],
						(480 - (screenHeight2 == 480 ? (allClearStars[animFrame3].bitmap
								.getWidth() * 3 / 2) : allClearStars[animFrame3].bitmap
								.getWidth())) / 2, 620, 0);

			}

		} else {
			if (allClearStars[4] != null) {
				GfxUtil.drawImageByMode(g, allClearStars[4], (480 - (screenHeight2 == 480 ? (allClearStars[4].bitmap
						.getWidth() * 3 / 2) : allClearStars[4].bitmap.getWidth())) / 2,
						620, 0);

			}
		}

		if (allClearButton != null) {
			// The button's y follows allClearSpeed, offset by 470, so it moves together with the
			// text drawn at y allClearSpeed.
			GfxUtil.drawImageByMode(g, allClearButton, (480 - (screenHeight2 == 480 ? (allClearButton.bitmap
					.getWidth() * 3 / 2) : allClearButton.bitmap.getWidth())) / 2,
					(int) (470 + allClearSpeed), 0);

		}
	}

	public static byte getStageCode() {
		return stageCode;
	}

	public static void resetCounters() {
	}

	// ---- from GameState.19.java ----
	/**
	 * Paints the screen selected by the static state codes. The static fields are shared by every
	 * instance.
	 */
	/**
	 * Assigned only while state 36 is drawn. State 77/125 relies on it being set already.
	 */
	public UpgradePage bulletRenderer;
	
	/**
	 * Must be set before drawGame runs, because both branches call it without a null check.
	 */
			  public HudPanel dialogScreen;
			  /**
			   * Layer beneath state 25, using 5, 9 or 16.
			   */
			  private byte bgState;
			  private javax.microedition.graphics.GameImage scrollBgAlt;
			  private javax.microedition.graphics.GameImage aboutTitleImage;
			  private javax.microedition.graphics.GameImage panelShadow;
			  private String[][] stageTexts;
			  private javax.microedition.graphics.GameImage buttonBase;
			  private javax.microedition.graphics.GameImage buttonLeft;
			  
			  private javax.microedition.graphics.GameImage buttonRight;
				private javax.microedition.graphics.GameImage arrowIcon;
				/**
				 * Used unchecked in state 2 whenever stageTexts is set.
				 */
				private Scroller prevNameLabel;
				private javax.microedition.graphics.GameImage bottomImage;
				private javax.microedition.graphics.GameImage[] optionImages;
				private javax.microedition.graphics.GameImage[] optionSelectedImages;
				private javax.microedition.graphics.GameImage numberFont;
				/**
				 * Two entries. Each one picks the selected or plain image for the matching
				 * state-45 option.
				 */
				private boolean[] optionSelected;

				/**
			     * Draw state.
			     *
			     * @param s the graphics object
			     */
			    private void drawState(javax.microedition.graphics.GameGraphics s) {
			        // Paints one frame for the screen code in gameState. Overlay states first
			        // paint the screen beneath them: 11 from previousState, 16 from menuPage, 25
			        // from bgState, 40 from dialogReturnState, 43 and 77/125 from previousState.
			        // Codes with no case paint nothing.
			        switch(gameState) {
			            case 1:
			                // The fill runs only once bgImage2 is non-null, even though the image
			                // itself is not drawn here.
			                if(bgImage2 != null) {
			                    s.setColor(0);
			                    s.fillRect(0, 0, screenWidth2, screenHeight2);
			                }
			                break;
			            case 2:
			                this.drawGame(s);
			                // Both x values use integer division, and x_buttonLeft is always 10
			                // less than x_buttonRight. With a width of 200 on a non-480 screen,
			                // right = (480 - 200 + 10) / 2 = 145 and left = 135. On a 480-high
			                // screen the width counts as 3/2 of itself, so 201 becomes 301.
			                int x_buttonLeft= ((480 - 
									(screenHeight2 == 480
									? buttonBase.bitmap.getWidth() * 3 / 2
									: buttonBase.bitmap.getWidth()) + 10) / 2) - 10;

			                int x_buttonRight= (480 - 
									(screenHeight2 == 480
									? buttonBase.bitmap.getWidth() * 3 / 2
									: buttonBase.bitmap.getWidth()) + 10) / 2;
			                
			                // buttonBase is dereferenced by the two offsets above, before the null
			                // test below. It must already be non-null in this state, so the test
			                // only guards buttonLeft and buttonRight.
			                GfxUtil.drawImage(s, dialogScreen.systemImage, 0, 0);
			                //绘制按钮面板
			                if(buttonBase != null && buttonLeft != null
			                        && buttonRight != null) {
			                    GfxUtil.drawImageByMode(s, buttonRight, (480 - 
										(screenHeight2 == 480
										? buttonBase.bitmap.getWidth() * 3 / 2
										: buttonBase.bitmap.getWidth()) - 
										(screenHeight2 == 480
										? buttonRight.bitmap.getWidth() * 3 / 2
										: buttonRight.bitmap.getWidth()) + 30) / 2,
			                            81, 0);
			                    GfxUtil.drawImageByMode(s, buttonLeft, (480 - 
										(screenHeight2 == 480
										? buttonBase.bitmap.getWidth() * 3 / 2
										: buttonBase.bitmap.getWidth()) - 
										(screenHeight2 == 480
										? buttonLeft.bitmap.getWidth() * 3 / 2
										: buttonLeft.bitmap.getWidth()) - 30) / 2 + 
										(screenHeight2 == 480
										? buttonBase.bitmap.getWidth() * 3 / 2
										: buttonBase.bitmap.getWidth()),
			                            360, 0);
			                    GfxUtil.drawImageByMode(s, buttonBase,
			                            x_buttonLeft, 
			                            240, 0);
			                    GfxUtil.drawImageByMode(s, buttonBase,
			                            x_buttonRight,
			                            560, 0);

			                }
			                // After these shifts the two text columns start 4 apart. With the
			                // example above, left becomes 157 and right becomes 163.
			                x_buttonLeft += 22;
			                x_buttonRight += 18;
			                //绘制文字
			                if(stageTexts != null) {
			                    // animFrame 0 shows only helpText, in the lower slot. Odd frames
			                    // put helpText on top and the arrow near the top. Even non-zero
			                    // frames swap the texts and move the arrow back to the lower slot.
			                    if(animFrame == 0) {
			                    
			                        helpText.draw(s, x_buttonRight, 580);
			                        GfxUtil.drawImageByMode(s, arrowIcon, 
			                                380,
			                                scrollOffset + 610, 0);
			                    } else if(animFrame % 2 == 1) {

			                        helpText.draw(s, x_buttonLeft, 265);

			                        prevNameLabel.draw(s, x_buttonRight, 580);
			                        GfxUtil.drawImageByMode(s, arrowIcon,
			                                380,
			                                scrollOffset + 290, 0);
			                    } else {
			                        prevNameLabel.draw(s, x_buttonLeft, 265);

			                        helpText.draw(s, x_buttonRight, 580);
			                        
			                        GfxUtil.drawImageByMode(s, arrowIcon,
			                                380,
			                                scrollOffset + 610, 0);
			                    }
			                }
			                break;
			            case 3:
			                this.drawSideLayer(s);
			                break;
			            case 4:
			                Game.applyViewport(s);
			                if(badgeImage != null) {
			                    // The badge's right edge sits at x 339, and its vertical middle at
			                    // y 755.
			                    GfxUtil.drawImageScaled(s, badgeImage,
			                            339 - badgeImage.bitmap.getWidth(),
			                            -badgeImage.bitmap.getHeight() / 2 + 755, angle);
			                }
			                // hintText is drawn without a null check.
			                hintText.draw(s, 359, 748);
			                break;
			            case 5:
			                // dirty suppresses drawGame here and in states 6, 9, 12, 40 and 43.
			                // State 13 still draws its frame while dirty.
			                if(dirty == true) break;
			                this.drawGame(s);
			                break;
			            case 6:
			                if(dirty == true) break;
			                this.drawGame(s);
			                dialogScreen.drawSystemMenu(s);
			                break;
			            case 7:
			                
			                Game.applyViewport(s);
			                // The two copies are 480 apart. As scrollOffset2 grows from 0 to 480,
			                // the second copy moves into the place the first started from.
			                if(scrollBg != null) {
			                    GfxUtil.drawImage(s, scrollBg, -scrollOffset2, 0);
			                    GfxUtil.drawImage(s, scrollBg, 480 - scrollOffset2, 0);
			                }
			                if(headerImage != null) {
			                    GfxUtil.drawImageByMode(s, headerImage,
			                            (480 - (screenHeight2 == 480
										? headerImage.bitmap.getWidth() * 3 / 2
										: headerImage.bitmap.getWidth())) / 2,
			                            -5, 0);
			                }
			                if(helpTitle != null) {
			                    GfxUtil.drawImageByMode(s, helpTitle,
			                            (480 - (screenHeight2 == 480
										? helpTitle.bitmap.getWidth() * 3 / 2
										: helpTitle.bitmap.getWidth())) / 2,
			                            (screenHeight2 == 480
										? helpTitle.bitmap.getHeight() * 3 / 2
										: helpTitle.bitmap.getHeight()) - 50, 0);
			                }
			                if(bottomImage != null) {
			                    // bottomImage is centred from getScaledWidth() without the 480-high 3/2 scaling
			                    // that the images above use.
			                    GfxUtil.drawImageByMode(s, bottomImage,
			                            (480 - bottomImage.getScaledWidth()) / 2, -2, 0);
			                }
			                // coverFrames and coverGlows must be non-null, and frameIndex must be
			                // a valid index into both arrays. Only the element is null-checked.
			                if(coverFrames[frameIndex] != null) {
			                    GfxUtil.drawImageByMode(s, coverFrames[frameIndex], 40, 110, 0);
			                }
			                if(coverGlows[frameIndex] != null) {
			                    GfxUtil.drawImageByMode(s, coverGlows[frameIndex], 25, 100, 0);
			                }
			                // bottomIcon is dereferenced in both branches, since altPlane is
			                // placed from bottomIcon.getScaledHeight(). bottomIcon must be non-null even when
			                // altPlane is the image drawn.
			                if(bottomIconZoomed == true) {
			                    // scale up by 1.2 around the icon centre, then undo it with 1/1.2
			                    s.scale(1.2F, 1.2F, bottomIcon.getWidth() / 2,
			                            -bottomIcon.getScaledHeight() + 800 + bottomIcon.getHeight() / 2);
			                    GfxUtil.drawImageByMode(s, bottomIcon, 0,
			                            -bottomIcon.getScaledHeight() + 800, 0);
			                    s.scale(0.8333333F, 0.8333333F, bottomIcon.getWidth() / 2,
			                            -bottomIcon.getScaledHeight() + 800 + bottomIcon.getHeight() / 2);
			                } else {
			                    GfxUtil.drawImageByMode(s, altPlane, 0,
			                            -bottomIcon.getScaledHeight() + 800, 0);
			                }
			                break;
			            case 8:
			                Game.applyViewport(s);
			                if(backdrop != null) {
			                    GfxUtil.drawImage(s, backdrop, 0, 0);
			                }
			                if(logo != null) {
			                    GfxUtil.drawImageByMode(s, logo,
			                            (480 - logo.getWidth()) / 2, logo.getHeight() + 20, 0);
			                }
			                // achieved[10] set hides this whole list. achieved and effectImages2
			                // need at least 11 entries for the loop below, and currentFrame must
			                // stay below 11.
			                if(effectImages2 != null && !achieved[10]) {
			                    if(!achieved[currentFrame]) {
			                        // The tile width is animProgress / 14 of getWidth(), so animProgress
			                        // runs 0 to 14. At 7 with getWidth() = 280 the tile width is 140.
			                        // Rows sit getHeight() + 5 apart from y 200, so with getHeight() = 40 row 3 is
			                        // at y 335.
			                        GfxUtil.drawTileFrame(s, effectImages2[currentFrame], 0,
			                                effectImages2[currentFrame].getWidth() * animProgress / 14,
			                                effectImages2[currentFrame].getHeight(), 0,
			                                (480 - effectImages2[currentFrame].getWidth()) / 2,
			                                200 + currentFrame * (effectImages2[currentFrame].getHeight() + 5));
			                    }
			                    for(int k_index = 0; k_index < 11; k_index++) {
			                        if(achieved[k_index] == true) {
			                            GfxUtil.drawImageByMode(s, effectImages2[k_index],
			                                    (480 - effectImages2[k_index].getWidth()) / 2,
			                                    200 + k_index * (effectImages2[k_index].getHeight() + 5), 0);
			                        }
			                    }
			                }
			                if(bottomIconZoomed == true) {
			                    // Both bars are placed from bottomBars[0]'s size. bottomBars[1]
			                    // lines up only if the two bars match.
			                    GfxUtil.drawImageByMode(s, bottomBars[1],
			                            480 - bottomBars[0].getWidth(),
			                            800 - bottomBars[0].getHeight(), 0);
			                } else {
			                    GfxUtil.drawImageByMode(s, bottomBars[0],
			                            480 - bottomBars[0].getWidth(),
			                            800 - bottomBars[0].getHeight(), 0);
			                }
			                break;
			            case 9:
			                if(dirty == true) break;
			                drawControls(s);
			                break;
			            case 10:
			                this.drawWorld(s);
			                break;
			            case 11:
			                // previousState 5, 6, 126 and 127 pick the screen beneath the
			                // tutorial. Any other value falls back to the game view.
			                switch(previousState) {
			                    case 5:
			                        this.drawGame(s);
			                        break;
			                    case 6:
			                        this.drawGame(s);
			                        dialogScreen.drawSystemMenu(s);
			                        break;
			                    case 126:
			                        this.renderGameView(s);
			                        break;
			                    case 127:
			                        this.drawGameScreen(s);
			                        break;
			                    default:
			                        this.drawGame(s);
			                        break;
			                }
			                
			                switch(tutorialStep) {
			                    case 10:
				                		Game.applyViewport(s);
				                        GfxUtil.drawClippedRegion(s, -1258291200, 0, panelTop, 
			                            screenWidth2, panelTop + screenHeight2);
				                        if(backdrop2 != null) {
				                            GfxUtil.drawImageByMode(s, backdrop2, 0,
			                                panelTop + 230, 0);
				                        }
				                        if(exitRequested2) {
				                            if(dialogButtons[1] != null) {
				                                // The second call's factors are the reciprocal of
				                                // the first's (1.2 × 0.8333333 ≈ 1), and both calls
				                                // repeat the same point. Edit the pair together,
				                                // including the panelTop + 535 terms, or they stop
				                                // cancelling.
				                                s.scale(1.2F, 1.2F, 
				                                320 + (dialogButtons[1]
				                                        .getWidth() / 2),
			                                    panelTop + 535 + (dialogButtons[1]
			                                            .getHeight() / 2));
				                                GfxUtil.drawImageByMode(s, dialogButtons[1],
				                                320,
			                                    panelTop + 535, 0);
				                                s.scale(0.8333333F, 0.8333333F,
				                                320 + (dialogButtons[1]
				                                        .getWidth() / 2),
			                                    panelTop + 535 + (dialogButtons[1]
			                                            .getHeight() / 2));
				                            }
				                        } else if(dialogButtons[0] != null) {
				                            GfxUtil.drawImageByMode(s, dialogButtons[0],
				                            320,
			                                panelTop + 535, 0);
				                        }
				                        
				                        // This break leaves only the inner tutorialStep switch,
				                        // not the outer one. The back button after the switch is
				                        // still drawn when the message is hidden.
				                        if(hideMessage == true) break;
				                        if(messageText != null) {
				                            messageText.setText(
				                                    messages[11]);
				                            messageText.draw(s, 165, 445);
				                        }
				                        break;
				                    case 20:
				                    	Game.applyViewport(s);
				                        GfxUtil.drawClippedRegion(s, -1258291200, 0, panelTop, 
			                            screenWidth2, panelTop + screenHeight2);
				                        if(backdrop2 != null) {
				                            GfxUtil.drawImageByMode(s, backdrop2, 0,
			                                panelTop + 230, 0);
				                        }
				                        if(dialogShown) {
				                            if(dialogButtons[1] != null) {
				                                s.scale(1.2F, 1.2F, 
				                                320 + (dialogButtons[1]
				                                        .getWidth() / 2),
			                                    panelTop + 535 + (dialogButtons[1]
			                                            .getHeight() / 2));
				                                GfxUtil.drawImageByMode(s, dialogButtons[1],
				                                320,
			                                    panelTop + 535, 0);
				                                s.scale(0.8333333F, 0.8333333F,
				                                320 + (dialogButtons[1]
				                                        .getWidth() / 2),
			                                    panelTop + 535 + (dialogButtons[1]
			                                            .getHeight() / 2));
				                            }
				                        } else if(dialogButtons[0] != null) {
				                            GfxUtil.drawImageByMode(s, dialogButtons[0],
				                            320,
			                                panelTop + 535, 0);
				                        }
				                        // This break leaves only the tutorialStep switch. The back
				                        // button is still drawn.
				                        if(hideMessage == true) break;
				                        if(messageText != null) {
				                            messageText.setText(
				                                    messages[0]);
				                            messageText.draw(s, 165, 445);
				                        }
				                        break;
			                    case 0x1F:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 0, 0, 
			                            screenWidth2, 580);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 0, 230, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[2]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        if(levelLocked == true) {
			                            if(dialogButtons[1] != null) {
			                                s.scale(1.2F, 1.2F, 
			                                320 + (dialogButtons[1]
			                                        .getWidth() / 2),
			                                535 + (dialogButtons[1]
			                                        .getHeight() / 2));
			                                GfxUtil.drawImageByMode(s, dialogButtons[1],
			                                320,
			                                535, 0);
			                                s.scale(0.8333333F, 0.8333333F, 
			                                320 + (dialogButtons[1]
			                                        .getWidth() / 2),
			                                535 + (dialogButtons[1]
			                                        .getHeight() / 2));
			                            }
			                        } else if(dialogButtons[0] != null) {
			                            GfxUtil.drawImageByMode(s, dialogButtons[0],
			                            320,
			                            535, 0);
			                        }
			                        break;
			                    case 0x28:
			                    	Game.applyViewport(s);
			                        
			                        // The bottom region covers only x 0 to 300 below y 735. The
			                        // bubble at x 424, y 772 falls in the part neither call
			                        // covers.
			                        GfxUtil.drawClippedRegion(s, -1258291200, 0, 0, 
			                            screenWidth2, 735);
			                        GfxUtil.drawClippedRegion(s, -1258291200, 0, 735, 
			                            300, screenHeight2 - 735);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 0, 
			                                230, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[3]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        if(bubble != null) {
			                            
			                                // (frameCount / 9) % 3 steps the bubble through three
			                                // slices, changing every 9 frames, so frameCount 20
			                                // gives slice 2. Subtracting getScaledWidth() / 6, half of one getScaledWidth()
			                                // / 3 slice, centres the slice on x 424.
			                                GfxUtil.drawTileFrame(s, bubble, 
			                                        (GfxUtil.frameCount / 9)
			                                        % 3,
			                                        bubble.getScaledWidth() / 3, bubble.getScaledHeight(), 0, 
			                                        424 - bubble.getScaledWidth() / 6, 
			                                        772 - bubble.getScaledHeight() / 2);
			                            
			                        }
			                        break;
			                    case 0x3F:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 0, 0, 
			                            screenWidth2, 105);
			                        GfxUtil.drawClippedRegion(s, -1258291200, 0, 635, 
			                            screenWidth2, screenHeight2);
			                        if(bannerImage != null) {
			                            GfxUtil.drawImageByMode(s, bannerImage, 0, 
			                                430, 0);
			                        }
			                        if(!hideMessage && messageText != null) {
			                            messageText.setText(
			                                    messages[7]);
			                            messageText.draw(s, 41, 645);
			                        }
			                        // When exitRequested3 is false, the plain button goes at
			                        // panelTop + 735, not the + 535 used by the pressed image.
			                        if(exitRequested3) {
			                            if(dialogButtons[1] != null) {
			                                s.scale(1.2F, 1.2F, 
			                                320 + (dialogButtons[1]
			                                        .getWidth() / 2),
			                                panelTop + 535 + (dialogButtons[1]
			                                        .getHeight() / 2));
			                                GfxUtil.drawImageByMode(s, dialogButtons[1],
			                                320,
			                                panelTop + 535, 0);
			                                s.scale(0.8333333F, 0.8333333F, 
			                                320 + (dialogButtons[1]
			                                        .getWidth() / 2),
			                                panelTop + 535 + (dialogButtons[1]
			                                        .getHeight() / 2));
			                            }
			                            
			                        } else if(dialogButtons[0] != null) {
			                            GfxUtil.drawImageByMode(s, dialogButtons[0],
			                            320,
			                                panelTop + 735, 0);
			                        }
			                        break;
			                    case 70:              
				                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, panelBottom + 490);
				                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, panelBottom + 620, screenWidth2, screenHeight2);
				                        if(bannerImage != null) {
				                            GfxUtil.drawImageByMode(s, bannerImage, 0, 
			                                panelTop + 120, 0);
				                        }
				                        if(!hideMessage) {
				                            if(messageText2 != null) {
				                                messageText2.setText(
				                                        messages[13]);
				                                messageText2.draw(s, 36, 325);
				                            }
				                            if(dialogButtons[0] != null) {
				                                GfxUtil.drawImageByMode(s, dialogButtons[0],
				                                320,
			                                    425, 0);
				                            }
				                            // This break leaves only the inner switch. It skips
				                            // the dialogButtons[1] draw but still reaches the back
				                            // button after the switch.
				                            break;
				                        }
				                        if(dialogButtons[1] != null) {
				                            GfxUtil.drawImageByMode(s, dialogButtons[1],
				                            320,
			                                panelTop + 425, 0);
				                        }
			                        
			                        break;
			                    case 80:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, 365);
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 490, screenWidth2, screenHeight2);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 10, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[14]);
			                            messageText.draw(s, 165, 225);
			                        }
			                        if(dialogButtons[0] != null) {
			                            GfxUtil.drawImageByMode(s, dialogButtons[0],
			                            320,
			                                315, 0);
			                        }
			                        break;
			                    case 0x5A:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, 735);
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 735, 300, screenHeight2 - 735);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 230 - panelTop, 0);
			                        }
			                        if(!hideMessage && messageText != null) {
			                            messageText.setText(
			                                    messages[17]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        if(bubble != null) {
			                           
			                                GfxUtil.drawTileFrame(s, bubble, 
			                                        (GfxUtil.frameCount / 9)
			                                        % 3,
			                                        bubble.getScaledWidth() / 3, bubble.getScaledHeight(), 0,
			                                        424 - bubble.getScaledWidth() / 6, 
			                                        772 - bubble.getScaledHeight() / 2);
			                        }
			                        break;
			                    case 100:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, screenHeight2);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 230, 0);
			                        }
			                        if(messageText != null) {
			                        	  messageText.setText(
			                                    messages[12]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        break;
			                    case 0x6C:
				                    Game.applyViewport(s);
				                    
				                    // Three calls instead of one leave a 63-high band from y 480
				                    // uncovered for x below 70. The bubble at 29, 512 sits in that
				                    // band.
				                    GfxUtil.drawClippedRegion(s, -1258291200, 
				                            0, 0, screenWidth2, 480);
				                    GfxUtil.drawClippedRegion(s, -1258291200, 
				                            70, 480, screenWidth2, 63);
				                    GfxUtil.drawClippedRegion(s, -1258291200, 
				                            0, 543, screenWidth2, 
				                            screenHeight2);
				                    if(backdrop2 != null) {
				                        GfxUtil.drawImageByMode(s, backdrop2, 
				                                0, 124, 0);
				                    }
				                    if(messageText != null) {
				                        messageText.setText(
				                                messages[10]);
				                        messageText.draw(s, 165, 340);
				                    }
				                    if(bubble != null) {
				                   
				                            GfxUtil.drawTileFrame(s, bubble, 
				                                    (GfxUtil.frameCount / 9)
				                                    % 3,
				                                    bubble.getScaledWidth() / 3, bubble.getScaledHeight(), 0,
				                                    29 - bubble.getScaledWidth() / 6, 
				                                    512 - bubble.getScaledHeight() / 2);
				                    }
			                        break;
			                    case 0xA3:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, 728);
			                        // The lower region starts at x 75, leaving x below 75 under y
			                        // 728 uncovered for the bubble at 40, 765.
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            75, 728, screenWidth2 - 
			                            75, screenHeight2 - 728);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 222, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[8]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        if(bubble != null) {
			                       
			                                GfxUtil.drawTileFrame(s, bubble, 
			                                        (GfxUtil.frameCount / 9)
			                                        % 3,
			                                        bubble.getScaledWidth() / 3, bubble.getScaledHeight(), 0,
			                                        40 - bubble.getScaledWidth() / 6, 
			                                        765 - bubble.getScaledHeight() / 2);
			                        }
			                        break;
			                    case 0xB7:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, 603);
			                        // Same split as step 0x6C, moved to the band from y 603. The
			                        // bubble at 29, 635 sits in it.
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            70, 603, screenWidth2, 
			                            63);
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 666, screenWidth2, 
			                            screenHeight2);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 164, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[9]);
			                            messageText.draw(s, 165, 405);
			                        }
			                        if(bubble != null) {
			                      
			                                GfxUtil.drawTileFrame(s, bubble, 
			                                        (GfxUtil.frameCount / 9)
			                                        % 3,
			                                        bubble.getScaledWidth() / 3, bubble.getScaledHeight(), 0,
			                                        29 - bubble.getScaledWidth() / 6, 
			                                        635 - bubble.getScaledHeight() / 2);
			                        }
			                        break;
			                    case 0xC1:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, screenHeight2);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 230, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[15]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        break;
			                        case 0xC6:
				                    	Game.applyViewport(s);
				                        
				                        GfxUtil.drawClippedRegion(s, -1258291200, 
				                            0, 0, screenWidth2, screenHeight2);
				                        if(backdrop2 != null) {
				                            GfxUtil.drawImageByMode(s, backdrop2, 
				                                0, 230, 0);
				                        }
				                        if(messageText != null) {
				                            messageText.setText(
				                                    messages[16]);
				                            messageText.draw(s, 165, 445);
				                        }
				                        break;
			                }
			                if(backHeld) {
			                    if(dialogButtons[2] != null) {
			                        // Same reciprocal pair as the tutorial buttons. The point is
			                        // 20 in from the right edge at x = 480 minus the button's getWidth(),
			                        // plus half of getWidth().
			                        s.scale(1.2F, 1.2F, 
			                                480 - (dialogButtons[2].getWidth())
			                                - 20 + (dialogButtons[2].getWidth() / 2),
			                                10 + (dialogButtons[2].getHeight() / 2));
			                        GfxUtil.drawImageByMode(s, dialogButtons[2],
			                                480 - (dialogButtons[2].getWidth())
			                                - 20, 
			                                10, 0);
			                        s.scale(0.8333333F, 0.8333333F, 
			                                480 - (dialogButtons[2].getWidth())
			                                - 20 + (dialogButtons[2].getWidth() / 2),
			                                10 + (dialogButtons[2].getHeight() / 2));
			                    }
			                } else if(dialogButtons[3] != null) {
			                    GfxUtil.drawImageByMode(s, dialogButtons[3],
			                            480 - (dialogButtons[3].getWidth())
			                            - 20, 
			                            10, 0);
			                }
			                break;
			            case 12:
			                if(dirty == true) break;
			                this.drawGame(s);
			                this.drawPanels(s);
			                break;
			            case 13:
			                // Unlike the other dirty checks, only the game layer is skipped here.
			                // drawFrame runs in either case.
			                if(!dirty) {
			                    this.drawGame(s);
			                }
			                this.drawFrame(s);
			                break;
			            case 16:
			                switch(menuPage) {
			                    case 3:
			                        this.drawSideLayer(s);
			                        break;
			                    case 126:
			                        this.renderGameView(s);
			                        break;
			                    case 127:
			                        this.drawGameScreen(s);
			                        break;
			                    case 5:
			                    case 21:
			                        this.drawGame(s);
			                        break;
			                    case 6:
			                        this.drawGame(s);
			                        dialogScreen.drawSystemMenu(s);
			                        break;
			                    case 12:
			                        this.drawGame(s);
			                        this.drawPanels(s);
			                        break;
			                    case 13:
			                        this.drawGame(s);
			                        this.drawFrame(s);
			                        break;
			                    case 27:
			                        this.drawHudPanel(s);
			                        break;
			                    case 9:
			                        this.drawControls(s);
			                        break;
			                    case 10:
			                        this.drawWorld(s);
			                        break;
			                }
			                // drawOverlay runs even when menuPage matches none of the cases, so
			                // that frame shows only the overlay.
			                this.drawOverlay(s);
			                this.drawDialog(s);
			                break;
			            case 21:
			                this.drawGame(s);
			                break;
			            case 22:
			                this.drawGame(s);
			                break;
			            case 23:
			                this.drawHud(s);
			                break;
			            case 24:
			                this.drawGame(s);
			                break;
			            case 25:
			                // bgState 16 and 9 both draw the controls. Other values leave only the
			                // dim layer and the panel.
			                switch(bgState) {
			                    case 5:
			                        this.drawGame(s);
			                        break;
			                    case 16:
			                        this.drawControls(s);
			                        break;
			                    case 9:
			                        this.drawControls(s);
			                        break;
			                }
			                Game.applyViewport(s);
			                GfxUtil.drawClippedRegion(s, -1728053248, 0, 0, screenWidth2, screenHeight2);
			                if(panelImage != null) {
			                    // Centred on 480 × 800. With getScaledWidth() = 300, x = 90.
			                    GfxUtil.drawImageByMode(s, panelImage,
			                            (480 - panelImage.getScaledWidth()) / 2, 
			                            (800 - panelImage.getScaledHeight()) / 2, 0);
			                }
			                // Drawn 30 left of and 30 below the centred position that panelImage
			                // uses.
			                if(panelShadow != null) {
			                    GfxUtil.drawImageByMode(s, panelShadow,
			                            ((480 - panelShadow.getScaledWidth()) / 2)
			                            - 30, 
			                            (((800 - panelShadow.getScaledHeight()) / 2) 
			                            + 30), 0);
			                }
			                break;
			            case 26:
			                this.drawGame(s);
			                this.drawGameOverlay(s);
			                break;
			            case 27:
			                this.drawHudPanel(s);
			                break;
			            case 28:
			                this.drawFrontLayer(s);
			                break;
			            case 29:
			                Game.applyViewport(s);
			                
			            	if(scrollBgAlt != null) {
			                    GfxUtil.drawImage(s, scrollBgAlt,
			                            -scrollOffset2, 0);
			                    GfxUtil.drawImage(s, scrollBgAlt,
			                            480 - scrollOffset2, 0);
			                }
			                if(aboutTitleImage != null) {
			                    GfxUtil.drawImageByMode(s, aboutTitleImage,
			                            (480 - aboutTitleImage.getScaledWidth()) / 2, -5, 0);
			                }
			                // In this state headerImage and helpTitle are placed from getScaledWidth() and getScaledHeight()
			                // directly, with no 480-high scaling as in state 7.
			                if(headerImage != null) {
			                    GfxUtil.drawImageByMode(s, headerImage,
			                            (480 - headerImage.getScaledWidth()) / 2, 
			                            -5, 0);
			                }
			                if(helpTitle != null) {
			                    GfxUtil.drawImageByMode(s, helpTitle,
			                            (480 - helpTitle.getScaledWidth()) / 2, 
			                            helpTitle.getScaledHeight() - 50, 0);
			                }
			                if(bottomImage != null) {
			                    GfxUtil.drawImageByMode(s, bottomImage,
			                            (480 - bottomImage.getScaledWidth()) / 2, 
			                            -2, 
			                            0);
			                }
			                if(helpText != null) {
			                    helpText.draw(s, 50, 200);
			                }
			                if(bottomIconZoomed == true) {
			                    s.scale(1.2F, 1.2F, bottomIcon.getWidth() / 2,
			                            -bottomIcon.getScaledHeight() + 800 + bottomIcon.getHeight() / 2);
			                    GfxUtil.drawImageByMode(s, bottomIcon,
			                            0, -bottomIcon.getScaledHeight() + 800, 0);
			                    
			                    s.scale(0.8333333F, 0.8333333F, 
			                            bottomIcon.getWidth() / 2,
			                            -bottomIcon.getScaledHeight() + 800 + bottomIcon.getHeight() / 2);
			                } else {
			                    GfxUtil.drawImageByMode(s, altPlane,
			                            0, -bottomIcon.getScaledHeight() + 800, 0);
			                }
			                break;
			            case 30:
			                this.drawHudPanel(s);
			                break;
			            case 35:
			                this.drawTitleScreen(s);
			                break;
			            case 36:
			                // getInstance and loadResources run on every frame drawn in this
			                // state, not once on entry.
			                bulletRenderer = UpgradePage.getInstance();
			                
			                bulletRenderer.loadResources();
			                bulletRenderer.paint(s);
			                break;
			            case 38:
			                this.drawGame(s);
			                this.drawAnnouncement(s);
			                break;
			            case 39:
			                this.drawSideLayer(s);
			                this.drawHud2(s);
			                break;
			            case 40:
			                if(dialogReturnState == 39) {
			                    this.drawSideLayer(s);
			                    this.drawHud2(s);
			                    this.drawEffects2(s);
			                } else if(dialogReturnState == 12) {
			                    // When dirty, this branch draws nothing at all, effects included.
			                    if(dirty == true) break;
			                    this.drawGame(s);
			                    this.drawPanels(s);
			                    this.drawEffects2(s);
			                } else if(dialogReturnState == 3) {
			                    this.drawSideLayer(s);
			                    this.drawEffects2(s);
			                } else if(dialogReturnState == 43) {
			                    if(previousState == 3) {
			                        this.drawSideLayer(s);
			                        this.drawPanel(s);
			                        this.drawEffects2(s);
			                        break;
			                    }
			                    // For dialogReturnState 43, any previousState other than 3 or 12
			                    // leaves the frame unpainted.
			                    if(previousState != 12) break;
			                    if(dirty == true) break;
			                    this.drawGame(s);
			                    this.drawPanels(s);
			                    this.drawPanel(s);
			                    this.drawEffects2(s);
			                }
			                break;
			            case 43:
			                if(previousState == 3) {
			                    this.drawSideLayer(s);
			                    this.drawPanel(s);
			                    break;
			                }
			                // previousState other than 3 or 12 paints nothing.
			                if(previousState == 12) {
			                    if(dirty == true) break;
			                    this.drawGame(s);
			                    this.drawPanels(s);
			                    this.drawPanel(s);
			                }
			                break;
			            case 44:
			                this.drawSideLayer(s);
			                this.drawRank(s);
			                break;
			            case 45:
			                drawGame(s);
			                
			                GfxUtil.drawClippedRegion(
			                        s, -1040187392, 0, 0, screenWidth2, screenHeight2);
			                
			                // On 480-high screens both options move down 50, to y 425 instead of
			                // 375.
			                int y_height=screenHeight2==480?50:0;
			                GfxUtil.drawImageByMode(s, barFrame,
			                        (480 - barFrame.getScaledWidth()) / 2, 100, 0);
			                if(optionImages != null) {
			                    if(optionSelected[0]) {
			                        GfxUtil.drawImageByMode(s, 
			                                optionSelectedImages[0],
			                                ((480 - barFrame.getScaledWidth()) / 2) 
			                                + 3, 
			                                y_height+375, 0);
			                    } else {
			                        GfxUtil.drawImageByMode(s, optionImages[0],
			                                ((480 - barFrame.getScaledWidth()) / 2) 
			                                + 3, 
			                                y_height+375, 0);
			                    }
			                    if(optionSelected[1]) {
			                        // The right option is right-aligned 4 inside barFrame. Both
			                        // images are placed using optionImages[1].getScaledWidth(). With
			                        // barFrame.getScaledWidth() = 400 and getScaledWidth() = 120, x = 40 + 400 - 120 - 4 =
			                        // 316.
			                        GfxUtil.drawImageByMode(s, 
			                                optionSelectedImages[1],
			                                (((480 - barFrame.getScaledWidth()) / 2) 
			                                + barFrame.getScaledWidth()) 
			                                - optionImages[1].getScaledWidth() - 4,  y_height+375, 0);
			                    } else {
			                        GfxUtil.drawImageByMode(s, optionImages[1],
			                                (((480 - barFrame.getScaledWidth()) / 2) 
			                                + barFrame.getScaledWidth()) 
			                                - optionImages[1].getScaledWidth() - 4, y_height+375, 0);
			                    }
			                    if(screenHeight2==480){
			                    	// In the 480-high layout this keeps killScore + killScoreComplement == -1,
			                    	// that is killScore == ~killScoreComplement == -killScoreComplement - 1. With killScoreComplement = 41
			                    	// the number drawn is -42. Changing killScore alone is
			                    	// undone here on the next frame, so change the two fields
			                    	// together.
			                    	if(killScore+killScoreComplement!= -1){
			                    		killScore=~killScoreComplement;
			                    	}
			                    	
			                    	// The last argument is numberFont.getWidth() split into ten equal
			                    	// slices.
			                    	GfxUtil.drawNumber(s, numberFont, killScore,
				                            180, 
				                            280, numberFont.getWidth() / 10);
			                    }else{
			                    	System.out.println(killScore+"CrashEnemyScore");
				                    GfxUtil.drawNumber(s, numberFont, killScore,
				                            190, 
				                            280, numberFont.getWidth() / 10);
			                    }
			                }
			                break;
			            case 66:
			                drawGameScreen(s);
			                // getInstance and loadResources run on every frame drawn in this
			                // state, as in state 36.
			                enemyRenderer = PlaneUnlockMenu.getInstance();
			                enemyRenderer.loadResources();
			                enemyRenderer.draw(s);
			                break;
			            case 77:
			                switch(menuState) {
			                    case 16:
			                        this.drawOverlay(s);
			                        break;
			                    case 39:
			                        this.drawSideLayer(s);
			                        this.drawHud2(s);
			                        break;
			                   
			                    case 99:
			                        this.drawBackground(s);
			                        break;
			                    case 125:
			                        switch(previousState) {
			                            case 66:
			                                this.drawGameScreen(s);
			                                // The value from getInstance() is thrown away here.
			                                // enemyRenderer is assigned only when state 66 is
			                                // drawn, so a state-66 frame must come before this
			                                // one, or the next line dereferences null.
			                                PlaneUnlockMenu.getInstance();
			                                enemyRenderer.loadResources();
			                                enemyRenderer.draw(s);
			                                break;
			                            case 126:
			                                this.renderGameView(s);
			                                break;
			                            case 127:
			                                this.drawGameScreen(s);
			                                break;
			                            case 36:
			                                // The value from getInstance() is thrown away here.
			                                // bulletRenderer is assigned only when state 36 is
			                                // drawn, so a state-36 frame must come before this
			                                // one, or the next line dereferences null.
			                                UpgradePage.getInstance();
			                                bulletRenderer.loadResources();
			                                bulletRenderer.paint(s);
			                                break;
			                        }
			                        this.drawEffects(s);
			                        break;
			                }
			                // The panel is drawn after the menuState layers in every case, so it
			                // stays on top.
			                activeCache = OperatePanel.getInstance();
			                activeCache.draw(s);
			                break;
			            case 99:
			                this.drawBackground(s);
			                break;
			            case 122:
			                this.drawSideLayer(s);
			                this.drawMenu(s);
			                break;
			            case 123:
			                // Same layout as state 124, except the base layer is drawGameScreen
			                // instead of drawGame.
			                drawGameScreen(s);
			                Game.applyViewport(s);
			                GfxUtil.drawClippedRegion(s, -1728053248, 0, 0, screenWidth2, screenHeight2);
			                if(caption != null) {
			                    GfxUtil.drawImageByMode(s, caption, 0, 100, 0);
			                }
			                // footerText is drawn without a null check and must be set in states
			                // 123 and 124.
			                footerText.draw(s, 170, 320);
			                if(confirmButton != null) {
			                    GfxUtil.drawImageByMode(s, confirmButton,
			                            (480 - confirmButton.getScaledWidth()) / 2, 420, 0);
			                }
			                break;
			            case 124:
			                this.drawGame(s);
			                Game.applyViewport(s);
			                GfxUtil.drawClippedRegion(s, -1728053248, 0, 0, screenWidth2, screenHeight2);
			                if(caption != null) {
			                    GfxUtil.drawImageByMode(s, caption, 0, 100, 0);
			                }
			                footerText.draw(s, 170, 320);
			                if(confirmButton != null) {
			                    GfxUtil.drawImageByMode(s, confirmButton,
			                            (480 - confirmButton.getScaledWidth()) / 2, 420, 0);
			                }
			                break;
			            case 125:
			                this.drawEffects(s);
			                break;
			            case 126:
			                this.renderGameView(s);
			                break;
			            case 127:
			                this.drawGameScreen(s);
			                break;
			        }

			    }

	// ---- from GameState.20.java ----
	/**
	 * 游戏主画布
	 */
	private  javax.microedition.graphics.GameImage farBackdrop;
	int scrollStep2;
	int scrollStep16;
	float bgScrollSpeed;
	public int enemyY;
	public int bombX;
	public static int level2 = 1;
	
	
	
	public  int playerHalfW;
	public  int bulletX;
	public  int bulletLevel;
	public  int enemyX;
	public int aX;
	public int aY;
	public int eX;
	public int bX;
	public int fX;
	public int fY;
	public int dX;
	private  boolean button2Pressed;

	private static void drawBlasts(javax.microedition.graphics.GameGraphics g) {
		for (int i = 0; i < effectList2.size(); i++) {
			SpriteInfo effect = (SpriteInfo) effectList2.elementAt(i);
			if (!effect.onScreen)
				continue;
			
			// 世界坐标转换为屏幕坐标
			int dx = effect.posX - cameraX2;
			int dy = effect.posY - cameraY2;
			// Finished effects are skipped even when still visible.
			if(effect.finished)
				continue;
			if(effect.type!=2&&effect.type!=0){

			try {
				GfxUtil.drawTileFrame(g, effect.screen,
						effect.frames[effect.currentFrame],
						effect.cellWidth, effect.cellHeight,
						0, dx, dy);
			} catch (Exception ex) {
				// currentFrame must stay below frames.length. On any failure the index, length and
				// type are printed and the loop goes on to the next effect.
				ex.printStackTrace();
				System.out.println(effect.currentFrame+"------blastTime");
				System.out.println(effect.frames.length+"-----blastIndex");
				System.out.println(effect.type+"----blastType");
			}
			}else{
				// 类型0和2的爆炸放大两倍绘制
				try {
					
					// The 0.5 call uses the same point and 2 × 0.5 = 1, so blasts drawn after this
					// one start from the factor they had before.
					g.scale(2f, 2f, dx, dy);
					GfxUtil.drawTileFrame(g, effect.screen,
							effect.frames[effect.currentFrame],
							effect.cellWidth, effect.cellHeight,
							0, dx, dy);
					g.scale(0.5f, 0.5f, dx, dy);
				} catch (Exception ex) {
					ex.printStackTrace();
					System.out.println(effect.currentFrame+"22222------blastTime");
					System.out.println(effect.frames.length+"2222-----blastIndex");
					System.out.println(effect.type+"2222222----blastType");
				}
			}
		}
	}

	private static void drawBullets(javax.microedition.graphics.GameGraphics g) {
		
		// 先画这几种类型的子弹，再画其他子弹
		for (int i = 0; i < bulletList.size(); i++) {
			Bullet bullet = (Bullet) bulletList.elementAt(i);
			boolean isLink = bullet.type == 1 || bullet.type == 0 || bullet.type == 4 || bullet.type == 30 || bullet.type == 31 || bullet.type == 32 || bullet.type == 33;
			if (!isLink)
				continue;
			
			if (bullet.hit2)
				bullet.draw(g, cameraX2, cameraY2);
		}
		
		for (int i = 0; i < bulletList.size(); i++) {
				Bullet bullet = (Bullet) bulletList.elementAt(i);
				
			// This kind list must match the first loop exactly, or a bullet is drawn twice or not
			// at all.
			boolean isLink = bullet.type == 1 || bullet.type == 0 || bullet.type == 4 || bullet.type == 30 || bullet.type == 31 || bullet.type == 32 || bullet.type == 33;
			if (isLink)
				continue;
				
			if (bullet.hit2)
				bullet.draw(g, cameraX2, cameraY2);
		}
		
	}

    private void drawGame(javax.microedition.graphics.GameGraphics g) {
		Game.applyViewport(g);
		

		// 1. 绘制游戏背景
		if (gameBackground != null) {//速度为4时要画两张背景，才不会出现拼接断裂的情况
			
			if (bgScrollSpeed == 4) {
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* effectTimer));
				// The second copy sits 800 pixels above the first. At effectTimer 50 they land at
				// 200 and -600, filling the gap the first copy leaves.
				GfxUtil.drawImage(g, gameBackground, 0, (int) (-800 + bgScrollSpeed* effectTimer));
			} else if (bgScrollSpeed == 2)
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* scrollStep2));
			else if (bgScrollSpeed == 1) {
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* animTimer));
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* animTimer));
			} else if (bgScrollSpeed == 16) {
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* scrollStep16));
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* scrollStep16));
			}
			if(firstEntry){
				byte currentDifficulty = difficulty;
			}
		}

		// Later layers cover earlier ones, so the player sits over blasts and the boss, and
		// bullets and enemies sit over the player.
		if (isPlaying) {
			if (boss != null)
				boss.draw(g, cameraX2, cameraY2);
			// 2. 绘制爆炸
			
			drawBlasts(g);
			// 3. 绘制玩家
			if (player != null)
				player.draw(g, cameraX2, cameraY2);
			// 4. 绘制子弹
			drawBullets(g);

			// 5. 绘制敌机
			drawUnits(g);

			
			// The two warning windows overlap for timer values 41 to 50, when the animation and
			// the bar both show.
			if (bossIncoming && boss == null && bossIntroTimer > 10 && bossIntroTimer <= 50) {
				drawAnimation(g);
			}
			
			if (bossIncoming && boss == null && bossIntroTimer > 40 && bossIntroTimer < 100) {
				GfxUtil.drawTileFrame(g,  bossHpImages[0], 0,  bossHpImages[0].bitmap.getWidth(), bossHpImages[0].bitmap.getHeight(), 0, 20+35, 4);
				// Width scales with bossHpBar/bossHpMax, multiplied before dividing so integer math
				// keeps the fraction. A 300-pixel bar with 150 of 200 gives 225. bossHpMax must not be
				// zero here.
				GfxUtil.drawTileFrame(g,  bossHpImages[1], 0,  bossHpImages[1].bitmap.getWidth()*bossHpBar/bossHpMax, bossHpImages[1].bitmap.getHeight(), 0, 10+20+35, 30);
			}

			dialogScreen.drawTopHud(g);
			dialogScreen.drawBottomBar(g);

			if (isSuccessShown) {
				drawResultPanel(g);
			}

		} else {


			if (bgEffectList != null) {
				for (int i = 0; i < bgEffectList.size(); i++) {
					ActorSprite effect = (ActorSprite) bgEffectList.elementAt(i);
					if (effect.hit)// 是否显示true显示false不显示
						effect.draw(g, cameraX2, cameraY2);
				}
			}

			for (int i = 0; i < effectList.size(); i++) {
				EnemyPlane2 item2 = (EnemyPlane2) effectList.elementAt(i);
				if (item2.visible)
					item2.draw(g, cameraX2, cameraY2);
			}


			if (boss != null)
				boss.draw(g, cameraX2, cameraY2);
			// 2. 绘制爆炸
			drawBlasts(g);
			// 3. 绘制玩家
			if (player != null)
				player.draw(g, cameraX2, cameraY2);
			
			// Outside play, boss bullets are drawn between the player and the regular bullets.
			if (bossBulletList != null) {
				for (int i = 0; i < bossBulletList.size(); i++) {
					ActorSprite item2 = (ActorSprite) bossBulletList.elementAt(i);
					if (item2.hit)// 是否显示true显示false不显示
						item2.draw(g, cameraX2, cameraY2);
				}
			}

			// 4. 绘制子弹
			drawBullets(g);

			// 5. 绘制敌机
			drawUnits(g);
			if (bossIncoming && boss == null && bossIntroTimer > 10 && bossIntroTimer <= 50) {
				drawAnimation(g);
			}
			
			if (bossIncoming && boss == null && bossIntroTimer > 40 && bossIntroTimer < 100) {
				GfxUtil.drawTileFrame(g,  bossHpImages[0], 0,  bossHpImages[0].bitmap.getWidth(), bossHpImages[0].bitmap.getHeight(), 0, 20+35, 4);
				GfxUtil.drawTileFrame(g,  bossHpImages[1], 0,  bossHpImages[1].bitmap.getWidth()*bossHpBar/bossHpMax, bossHpImages[1].bitmap.getHeight(), 0, 10+20+35, 30);
			}
	            
			if (bossKilled2) {

				if (difficulty == 6) {

					if (comboSprite != null) {

						// 打印连击数字
						if (ammo < 10) {
							// The digit cell is one tenth of the sprite width, so the image must
							// hold ten equal digits. A single digit moves 10 pixels right.
							GfxUtil.drawNumber(g, comboSprite, ammo, 10+400, 100, comboSprite.bitmap.getWidth()/10);
						} else {
							GfxUtil.drawNumber(g, comboSprite, ammo, 400, 100, comboSprite.bitmap.getWidth()/10);
						}
					}

					// 显示血条
					if (!gameWon) {
						if (((EnemyPlane2)effectList.elementAt(0)).lift > 0) {
							
							GfxUtil.drawTileFrame(g,  bossHpImages[0], 0,  bossHpImages[0].bitmap.getWidth(), bossHpImages[0].bitmap.getHeight(), 0, 20+35, 4);
							// The first entry of effectList supplies this bar, so the list must be
							// non-empty whenever bossKilled2 is set at difficulty 6. The
							// lift/drift ratio sets the fill, so 40 of 80 draws half the width.
							GfxUtil.drawTileFrame(g,  bossHpImages[1], 0,  (int)(bossHpImages[1].bitmap.getWidth() * ((EnemyPlane2)effectList.elementAt(0)).lift / ((EnemyPlane2)effectList.elementAt(0)).drift), bossHpImages[1].bitmap.getHeight(), 0, 10+20+35, 30);
						}
					}
				}
			}

			dialogScreen.drawTopHud(g);
			dialogScreen.drawBottomBar(g);

			if (isSuccessShown) {
				drawResultPanel(g);
			}
		}
	}

	private void drawFrontLayer(javax.microedition.graphics.GameGraphics g) {// 菜单层
		Game.applyViewport(g);
		
		// 背景横向循环滚动
		if(menuBgImage!=null){
			// The two copies are 480 apart. With scrollOffset2 at 100 they sit at -100 and 380,
			// covering the full 480-pixel width.
			GfxUtil.drawImage(g, menuBgImage,-scrollOffset2,0);
			GfxUtil.drawImage(g, menuBgImage, 480-scrollOffset2,0);
		}
		
		if (battleBgImage != null) {
			// On a 480 screen the width counts as 1.5 times. A 200-pixel image becomes 300 and is
			// placed at x 90.
			GfxUtil.drawImageByMode(g, battleBgImage,  (480-(screenHeight2==480?battleBgImage.bitmap.getWidth()*3/2:battleBgImage.bitmap.getWidth()))/2, -5, 0);
		}
		if (shopImage != null) {
			GfxUtil.drawImageByMode(g, shopImage,  (480-(screenHeight2==480?shopImage.bitmap.getWidth()*3/2:shopImage.bitmap.getWidth()))/2, -5, 0);
		}
		
		if (menuBgImage2 != null) {
			GfxUtil.drawImageByMode(g, menuBgImage2, (480-(screenHeight2==480?menuBgImage2.bitmap.getWidth()*3/2:menuBgImage2.bitmap.getWidth()))/2,(screenHeight2==480?menuBgImage2.bitmap.getHeight()*3/2:menuBgImage2.bitmap.getHeight())-50, 0);
		}
		
		
		
		// Three rows 200 apart, at y 140, 340 and 540. rowToggled has a fourth entry that this
		// loop does not read.
		for(int i=0;i<3;i++){
			if (rowFrame != null) {
				GfxUtil.drawImageByMode(g, rowFrame, (480-(screenHeight2==480?rowFrame.bitmap.getWidth()*3/2:rowFrame.bitmap.getWidth()))/2, 140+i*200, 0);
			}
			if(effectGrid!=null){
				// Untoggled rows use columns 1, 3 and 5 of effectGrid and toggled rows use 0, 2
				// and 4, so each row needs six images.
				if(!rowToggled[i])
					{
					GfxUtil.drawImageByMode(g, effectGrid[i][1], 80, 140+20+i*200, 0);
					GfxUtil.drawImageByMode(g, effectGrid[i][3], 215, 140+30+i*200, 0);
					GfxUtil.drawImageByMode(g, effectGrid[i][5], 255, 140+80+i*200, 0);
					
				}else{
					GfxUtil.drawImageByMode(g, effectGrid[i][0], 80, 140+20+i*200, 0);
					GfxUtil.drawImageByMode(g, effectGrid[i][2], 215, 140+30+i*200, 0);
					GfxUtil.drawImageByMode(g, effectGrid[i][4], 255, 140+80+i*200, 0);
					
				}
			}
		}
		
		if(bottomIconZoomed){
					
					// Both calls use the same point and 1.2 × 5/6 = 1, so the pair leaves g as it
					// was for the draws that follow.
					g.scale(1.2f, 1.2f, bottomIcon.bitmap.getWidth()/2, 800-(screenHeight2==480?bottomIcon.bitmap.getHeight()*3/2:bottomIcon.bitmap.getHeight()) + bottomIcon.bitmap.getHeight()/2);
					GfxUtil.drawImageByMode(g, bottomIcon, 0, 800-(screenHeight2==480?bottomIcon.bitmap.getHeight()*3/2:bottomIcon.bitmap.getHeight()), 0);
					g.scale(5f/6, 5f/6, bottomIcon.bitmap.getWidth()/2, 800-(screenHeight2==480?bottomIcon.bitmap.getHeight()*3/2:bottomIcon.bitmap.getHeight()) + bottomIcon.bitmap.getHeight()/2);
			
		}else{
				// The y position comes from bottomIcon's height, so bottomIcon must be loaded even
				// when altPlane is the image drawn.
				GfxUtil.drawImageByMode(g, altPlane, 0, 800-(screenHeight2==480?bottomIcon.bitmap.getHeight()*3/2:bottomIcon.bitmap.getHeight()), 0);
			
		}
		
		
	
	}

	private void drawSideLayer(javax.microedition.graphics.GameGraphics g) {//菜单层
		Game.applyViewport(g);
		
		// 背景横向循环滚动
		if(farBackdrop!=null){
			GfxUtil.drawImage(g, farBackdrop, -scrollOffset2, 0);
			GfxUtil.drawImage(g, farBackdrop, 480-scrollOffset2, 0);
		}
		if(flagA){
			if (alphaImages[0]!=null) {
				GfxUtil.drawImageByMode(g, alphaImages[0], 0, 0, 0);
			}
		}
		if(flagB){
			// Each image holds for three counts, so comboCount3 of 7 selects index 2. comboCount3
			// must stay below three times the array length.
			if (alphaImages[comboCount3/3]!=null) {
				GfxUtil.drawImageByMode(g, alphaImages[comboCount3/3], 0, 0, 0);
			}
		}
		if (mainBgRight != null) {
			GfxUtil.drawImageByMode(g, mainBgRight,  480-(screenHeight2==480?mainBgRight.bitmap.getWidth()*3/2:mainBgRight.bitmap.getWidth())+offsetX3, playerHalfW, 0);
		}
		if (leftWall != null) {
			GfxUtil.drawImageByMode(g, leftWall,  0-offsetX3, playerHalfW, 0);
		}
		if (mainBgTop != null) {
			GfxUtil.drawImageByMode(g, mainBgTop,  0, 0-offsetY3, 0);
		}
		
		if (bottomWall != null) {
			// Anchored to the 800-pixel bottom edge. A 100-pixel image on a 480 screen counts as
			// 150 and starts at y 650, and offsetY3 pushes it further down.
			GfxUtil.drawImageByMode(g, bottomWall, 0, 800-(screenHeight2==480?bottomWall.bitmap.getHeight()*3/2:bottomWall.bitmap.getHeight()) +offsetY3, 0);
		}
		// 按下的按钮放大1.2倍绘制
		if(menuButtonPressed[5]){
			if(activeSprites[7]!=null){
				g.scale(1.2f, 1.2f, activeSprites[7].bitmap.getWidth()/2,bulletX+offsetY3+activeSprites[7].bitmap.getHeight()/2);
				GfxUtil.drawImageByMode(g, activeSprites[7],  bulletLevel, bulletX+offsetY3, 1);
				g.scale(5f/6, 5f/6, activeSprites[7].bitmap.getWidth()/2,bulletX+offsetY3+activeSprites[7].bitmap.getHeight()/2);
			}
		}else{
			if(buttonsA[7]!=null)
				GfxUtil.drawImageByMode(g, buttonsA[7],  bulletLevel, bulletX+offsetY3, 1);
		}
		
		if(optionA){
			if(activeSprites[6]!=null){
				g.scale(1.2f, 1.2f, enemyY+activeSprites[6].bitmap.getWidth()/2,enemyX+offsetY3+activeSprites[6].bitmap.getHeight()/2);
				GfxUtil.drawImageByMode(g, activeSprites[6],  enemyY, enemyX+offsetY3, 1);
				g.scale(5f/6, 5f/6, enemyY+activeSprites[6].bitmap.getWidth()/2,enemyX+offsetY3+activeSprites[6].bitmap.getHeight()/2);
			}
		}else{
			if(buttonsA[6]!=null)
				GfxUtil.drawImageByMode(g, buttonsA[6],  enemyY, enemyX+offsetY3, 1);
		}
		
		if(!bonusShown){
			if(buttonsA[1]!=null)
				GfxUtil.drawImageByMode(g, buttonsA[1], aX+offsetX3, aY, 1);
		}else{
			if(activeSprites[1]!=null)
				GfxUtil.drawImageByMode(g, activeSprites[1], aX+offsetX3, aY, 1);
		}
		
		if(!button2Pressed){
			if(buttonsA[2]!=null)
				GfxUtil.drawImageByMode(g, buttonsA[2], fX, fY+offsetY3, 1);
		}else{
			if(activeSprites[2]!=null){
				// The point comes from buttonsA[2] while activeSprites[2] is drawn, so both
				// entries must be loaded in the pressed state.
				g.scale(1.2f, 1.2f, fX+buttonsA[2].bitmap.getWidth()/2,fY+offsetY3+buttonsA[2].bitmap.getHeight()/2);
				GfxUtil.drawImageByMode(g, activeSprites[2], fX, fY+offsetY3, 1);
				g.scale(5f/6, 5f/6, fX+buttonsA[2].bitmap.getWidth()/2,fY+offsetY3+buttonsA[2].bitmap.getHeight()/2);
			}
		}
		
		if(!bottomButtonHover){
			if(bottomButtons[0]!=null)
				GfxUtil.drawImageByMode(g, bottomButtons[0], 0-offsetX3, 600, 1);
		}else{
			if(bottomButtons[1]!=null){
				
				g.scale(1.2f, 1.2f, 0-offsetX3+bottomButtons[1].bitmap.getWidth()/2, 600+bottomButtons[1].bitmap.getHeight()/2);
				GfxUtil.drawImageByMode(g, bottomButtons[1], 0-offsetX3,	600, 1);
				g.scale(5f/6, 5f/6, 0-offsetX3+bottomButtons[1].bitmap.getWidth()/2, 600+bottomButtons[1].bitmap.getHeight()/2);
			}
		}
		
		if(bonusShown){
					if(menuButtonPressed[1]){
						if(buttonsA[4]!=null){
							GfxUtil.drawImageByMode(g, buttonsA[4], bX+offsetX3, aY+enemyIndex*2, 1);
							GfxUtil.drawImageByMode(g, buttonsA[4], bX+offsetX3, aY+enemyIndex*2, 1);
						}
					}else{
						if(activeSprites[4]!=null)
							GfxUtil.drawImageByMode(g, activeSprites[4], bX+offsetX3, aY+enemyIndex*2, 1);
					}
					if(menuButtonPressed[2]){
						if(buttonsA[3]!=null){
							GfxUtil.drawImageByMode(g, buttonsA[3],  bombX+offsetX3, aY+enemyIndex*3, 1);
							GfxUtil.drawImageByMode(g, buttonsA[3], bombX+offsetX3, aY+enemyIndex*3, 1);
						}
					}else{
						if(activeSprites[3]!=null)
							GfxUtil.drawImageByMode(g, activeSprites[3], bombX+offsetX3, aY+enemyIndex*3, 1);
					}
					if(menuButtonPressed[3]){
						if(buttonsA[5]!=null){
							GfxUtil.drawImageByMode(g, buttonsA[5], dX+offsetX3, aY+enemyIndex, 1);
							GfxUtil.drawImageByMode(g, buttonsA[5], dX+offsetX3, aY+enemyIndex, 1);
						}
					}else{
						if(activeSprites[5]!=null)
							GfxUtil.drawImageByMode(g, activeSprites[5], dX+offsetX3, aY+enemyIndex, 1);
					}
					if(menuButtonPressed[4]){
						if(buttonsA[8]!=null){
							GfxUtil.drawImageByMode(g, buttonsA[8], eX+offsetX3, aY+enemyIndex*4, 1);
							GfxUtil.drawImageByMode(g, buttonsA[8], eX+offsetX3, aY+enemyIndex*4, 1);
						}
					}else{
						if(activeSprites[8]!=null)
							GfxUtil.drawImageByMode(g, activeSprites[8], eX+offsetX3, aY+enemyIndex*4, 1);
					}
		}
		
	}

	// ---- from GameState.21.java ----
	/**
	 * Screen class holding the images and counters for the world, control and panel views. Many
	 * counters are static and so shared by every instance.
	 */
	public static GameImage[] bannerSprites;
	public int slotIndex;
	int[][] activeRects;
	private Scroller[] menuButtons;
	private GameImage pressHint;
	private GameImage backgroundImage;
	private GameImage[] hudImages;
	private GameImage rateImage;
	private GameImage gaugeImage;
	private GameImage titleImage2;
	private boolean blinkFlag;
	private GameImage focusImage;
	public static GameImage[] enemySprites;
	private GameImage topOverlay;
	private GameImage mapImage;
	private GameImage spinImage;
	private GameImage rotorImage;
	private GameImage shieldImage;
	private GameImage flashImageA;
	private GameImage flashImageB;
	private GameImage[] buttonImages2;
	private int centerX;
	private int centerY;
	private boolean bossMode;
	private int columnGap;
	private boolean[] elementVisible;
	private boolean flashA;

	private void drawWorld(GameGraphics g) { 
		if(mapImage!=null)
			GfxUtil.drawImageAtSize(g, mapImage, 0, 0);
		if(spinImage!=null)
		GfxUtil.drawImageWithScale(g, spinImage, centerX - spinImage.bitmap.getWidth()/2, centerY - spinImage.bitmap.getHeight()/2, -angle);//反向旋转
		if(rotorImage!=null)
		GfxUtil.drawImageWithScale(g, rotorImage, centerX - rotorImage.bitmap.getWidth()/2, centerY - rotorImage.bitmap.getHeight()/2,  angle);//正向旋转
		if(shieldImage!=null)
		GfxUtil.drawImageAtSize(g, shieldImage, centerX - shieldImage.bitmap.getWidth()/2, centerY - shieldImage.bitmap.getHeight()/2);
		// Drawn after the map and rotors but before the title, so only the scene behind is
		// darkened. Alpha 0x80 is about half coverage.
		GfxUtil.drawClippedRegion(g, 0x80000000, 0, 0, screenWidth2, screenHeight2);//整体变暗
		if(titleImage2!=null && gaugeImage!=null&&buttonImages2[difficulty]!=null)
		{
			if(difficulty==0){
				GfxUtil.drawImageAtSize(g, titleImage2, (screenWidth2-titleImage2.bitmap.getWidth())/2,(screenHeight2-titleImage2.bitmap.getHeight())/2-50);
				// The gauge is a strip of ten equal frames, each width/10 wide. Difficulty 0 shows
				// frame 1, and any other difficulty shows its own frame number. Difficulty must
				// therefore stay below 10 and inside buttonImages2.
				GfxUtil.drawTileFrame(g, gaugeImage, 1, gaugeImage.bitmap.getWidth()/10,gaugeImage.bitmap.getHeight(), 0,
						(screenWidth2-gaugeImage.bitmap.getWidth()/10)/2,(screenHeight2-titleImage2.bitmap.getHeight())/2-50);
				GfxUtil.drawImageAtSize(g, buttonImages2[difficulty], (screenWidth2-buttonImages2[difficulty].bitmap.getWidth())/2,
						(screenHeight2-buttonImages2[difficulty].bitmap.getHeight())/2+30);
			}
			else{
			GfxUtil.drawImageAtSize(g, titleImage2, (screenWidth2-titleImage2.bitmap.getWidth())/2,(screenHeight2-titleImage2.bitmap.getHeight())/2-50);
			GfxUtil.drawTileFrame(g, gaugeImage, difficulty, gaugeImage.bitmap.getWidth()/10,gaugeImage.bitmap.getHeight(), 0,
					(screenWidth2-gaugeImage.bitmap.getWidth()/10)/2,(screenHeight2-titleImage2.bitmap.getHeight())/2-50);
			GfxUtil.drawImageAtSize(g, buttonImages2[difficulty], (screenWidth2-buttonImages2[difficulty].bitmap.getWidth())/2,
					(screenHeight2-buttonImages2[difficulty].bitmap.getHeight())/2+30);
			}
		}  if(difficulty>2){
		if(altPlane!=null)
		GfxUtil.drawImageAtSize(g, altPlane, screenWidth2-altPlane.bitmap.getWidth(),screenHeight2-altPlane.bitmap.getHeight());
		if(bottomIcon!=null ){
			if( bottomIconZoomed)
		GfxUtil.drawImageAtSize(g, bottomIcon, screenWidth2-bottomIcon.bitmap.getWidth(),screenHeight2-bottomIcon.bitmap.getHeight());
		}
		}
		if(!bossMode){
			// Hides the hint on one frame in eight, whenever frameCount is a multiple of 8.
			if(pressHint!=null && GfxUtil.frameCount%8!=0)
			GfxUtil.drawImageAtSize(g, pressHint, (screenWidth2-pressHint.bitmap.getWidth())/2, screenHeight2*7/8);//闪烁显示
		}else{
			if(flashImageB!=null)
			GfxUtil.drawImageAtSize(g, flashImageB, (screenWidth2-flashImageB.bitmap.getWidth())/2, screenHeight2*7/8);
			if(flashImageA!=null && flashA)
			GfxUtil.drawImageAtSize(g, flashImageA, (screenWidth2-flashImageA.bitmap.getWidth())/2, screenHeight2*7/8);
			if(altPlane!=null)
			GfxUtil.drawImageAtSize(g, altPlane, screenWidth2-altPlane.bitmap.getWidth(),screenHeight2-altPlane.bitmap.getHeight());
			if(bottomIcon!=null){
				if(bottomIconZoomed)
			GfxUtil.drawImageAtSize(g, bottomIcon, screenWidth2-bottomIcon.bitmap.getWidth(),screenHeight2-bottomIcon.bitmap.getHeight());
			}
			if(background!=null)
			GfxUtil.drawImageAtSize(g, background, (screenWidth2-background.bitmap.getWidth())/2, screenHeight2*7/8+15);
		}
	}

	private void drawControls(GameGraphics g) {
		// There are two fixed layouts: one for a 480-pixel-high screen and one for every other
		// height. Coordinates are absolute, not scaled to the screen size.
		if(screenHeight2==480){
			Game.applyViewport(g);
			GfxUtil.drawImage(g, backgroundImage, 0, 0);
			if(hudImages!=null){
				GfxUtil.drawImageByMode(g, hudImages[0], 11, 16, 0);
				// In this branch the test is always true, so the width is scaled by 3/2 and the
				// image is right-aligned to 480. A 60-wide image lands at x 390.
				GfxUtil.drawImageByMode(g, hudImages[3],480-(screenHeight2==480?hudImages[2].bitmap.getWidth()*3/2:hudImages[2].bitmap.getWidth()), 16, 0);
				GfxUtil.drawImageByMode(g, topOverlay, 0, 0, 0);
			}
			if(enemySprites!=null){
			    // Sprites form two columns. Even indexes sit at activeRects[4][0] and odd ones one
			    // columnGap to the right. A new row starts every two sprites, 265 pixels apart.
			    // Index 3 sits in column 1, row 1.
			    for (int index = 0; index < enemySprites.length; index++) {
			        GfxUtil.drawImageByMode(g, enemySprites[index], activeRects[4][0] + index % 2 * columnGap,
			        		activeRects[4][1]-15+ index/ 2 * 265, 0);}
			}
		if(bannerSprites!=null){
			GfxUtil.drawImageByMode(g, bannerSprites[0], 20, 95, 0);
			GfxUtil.drawImageByMode(g, bannerSprites[1], 262, 95, 0);}
		  
		    if (bonusIcon != null && fadeAlpha >= 0) {
		        // With blinkFlag set, the number is skipped when frameCount % 3 == 1, which is one
		        // frame in three.
		        if (!blinkFlag || GfxUtil.frameCount % 3 != 1) {//闪烁
		            // Digit images hold ten equal glyphs, so each digit is width/10 wide.
		            GfxUtil.drawNumber(g, bonusIcon, fadeAlpha,
		            		60, 103, bonusIcon.bitmap.getWidth() / 10);
		        }
		    }
		    // The coins >= 0 test runs before the resync below, so a negative coins skips
		    // this number for the whole frame, even if the resync would have changed it.
		    if (rateImage != null && coins >=0) {
		        // Keeps the rule coinsComplement + coins == -1 by rebuilding coins as
		        // ~coinsComplement, so coinsComplement wins on any mismatch. Example: coinsComplement -8
		        // gives coins 7, and -8 + 7 = -1.
		        if (coinsComplement + coins != -1) {//与其按位取反的副本保持一致
		            coins = ~coinsComplement;}
		        GfxUtil.drawNumber(g, rateImage, coins,
		        		312, 103, rateImage.bitmap.getWidth() / 10);
		    }
		    if (focusImage != null && slotIndex < enemySprites.length) {
		        // Uses the same grid as the sprites so the focus frame lands on the selected slot.
		        // This layout adds 4 pixels to x.
		        GfxUtil.drawImageByMode(g, focusImage, activeRects[4][0]+4 + slotIndex % 2 * columnGap,
		        		activeRects[4][1]-15 + slotIndex / 2 * 265, 0);
		    }
		    menuButtons[0].draw(g, 80, 330);
		    menuButtons[1].draw(g, 280, 330);
		    menuButtons[2].draw(g, 80, 605);
		    menuButtons[3].draw(g, 280, 605);
		    menuButtons[4].draw(g, 50, 680);
			if(altPlane!=null)
				 GfxUtil.drawImageByMode(g, altPlane,0,800-(screenHeight2==480?bottomIcon.bitmap.getHeight()*3/2:bottomIcon.bitmap.getHeight()), 0);
		if(bottomIcon!=null){
			if( bottomIconZoomed)
				GfxUtil.drawImageByMode(g, bottomIcon, 0, 800-(screenHeight2==480?bottomIcon.bitmap.getHeight()*3/2:bottomIcon.bitmap.getHeight()), 0);
		}
		}else{
			Game.applyViewport(g);
			GfxUtil.drawImage(g, backgroundImage, 0, 0);
			if(hudImages!=null){
				GfxUtil.drawImageByMode(g, hudImages[0], 11, 16, 0);
				// Here screenHeight2 is not 480, so the unscaled width is used.
				GfxUtil.drawImageByMode(g, hudImages[3],480-(screenHeight2==480?hudImages[2].bitmap.getWidth()*3/2:hudImages[2].bitmap.getWidth()), 16, 0);
				GfxUtil.drawImageByMode(g, topOverlay, 0, 0, 0);
			}
			if(enemySprites!=null){
			    for (int index = 0; index < enemySprites.length; index++) {
			        // Rows here are 250 pixels apart instead of 265, and the -15 offset is
			        // dropped.
			        GfxUtil.drawImageByMode(g, enemySprites[index], activeRects[4][0] + index % 2 * columnGap,
			        		activeRects[4][1] + index/ 2 * 250, 0);}
			}
		if(bannerSprites!=null){
			GfxUtil.drawImageByMode(g, bannerSprites[0], 20, 95, 0);
			GfxUtil.drawImageByMode(g, bannerSprites[1], 262, 95, 0);}
		  
		    if (bonusIcon != null && fadeAlpha >= 0) {
		        if (!blinkFlag || GfxUtil.frameCount % 3 != 1) {//闪烁
		            GfxUtil.drawNumber(g, bonusIcon, fadeAlpha,
		            		60, 103, bonusIcon.bitmap.getWidth() / 10);
		        }
		    }
		    if (rateImage != null && coins >=0) {
		        // Same pairing rule as the 480-high branch: coins is rebuilt from coinsComplement
		        // whenever the pair drifts apart.
		        if (coinsComplement + coins != -1) {//与其按位取反的副本保持一致
		            coins = ~coinsComplement;}
		        GfxUtil.drawNumber(g, rateImage, coins,
		        		312, 103, rateImage.bitmap.getWidth() / 10);
		    }
		    if (focusImage != null && slotIndex < enemySprites.length) {
		        GfxUtil.drawImageByMode(g, focusImage, activeRects[4][0] + slotIndex % 2 * columnGap,
		        		activeRects[4][1]+ slotIndex / 2 * 250, 0);
		    }
		    menuButtons[0].draw(g, 80, 330);
		    menuButtons[1].draw(g, 280, 330);
		    menuButtons[2].draw(g, 80, 580);
		    menuButtons[3].draw(g, 280, 580);
		    menuButtons[4].draw(g, 50, 680);
			if(altPlane!=null)
				 GfxUtil.drawImageByMode(g, altPlane,0,800-(screenHeight2==480?bottomIcon.bitmap.getHeight()*3/2:bottomIcon.bitmap.getHeight()), 0);
		if(bottomIcon!=null){
			if( bottomIconZoomed)
				GfxUtil.drawImageByMode(g, bottomIcon, 0, 800-(screenHeight2==480?bottomIcon.bitmap.getHeight()*3/2:bottomIcon.bitmap.getHeight()), 0);
		}
		}
	}

	
private void drawPanels(GameGraphics g) {
	if(screenHeight2==480){
		GfxUtil.drawImageByMode(g, barFrame,(480-(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth()))/2, 100, 0);
		// elementVisible must have at least six entries, since indexes 0 to 5 are read.
		if (elementVisible[0])
			GfxUtil.drawNumber(g, dialogScreen.digitImage1, battleTick,
					180, 298, dialogScreen.digitImage1.bitmap.getWidth() / 10);
		if (elementVisible[1])
			GfxUtil.drawNumber(g, dialogScreen.digitImage1, hitCount3,
					180, 338, dialogScreen.digitImage1.bitmap.getWidth() / 10);
		if (elementVisible[2]){
			// The remaining count is clamped at zero, so a battleTick past capA never shows a
			// negative number.
			if(capA - battleTick<=0)
				GfxUtil.drawNumber(g, dialogScreen.digitImage1, 0,
						180, 370, dialogScreen.digitImage1.bitmap.getWidth() / 10);
		else
			GfxUtil.drawNumber(g, dialogScreen.digitImage1, capA - battleTick,
					180, 370, dialogScreen.digitImage1.bitmap.getWidth() / 10);
			}
		if (elementVisible[3]){
			// Keeps battleCoins + battleCoinsComplement == -1 by rebuilding battleCoins as ~battleCoinsComplement. There is
			// no sign test here, so the number is drawn whatever its sign. Example: battleCoinsComplement -13
			// gives battleCoins 12.
			if (battleCoins + battleCoinsComplement != -1) {//与其按位取反的副本保持一致
				battleCoins = ~battleCoinsComplement;}
				GfxUtil.drawNumber(g, dialogScreen.digitImage1, battleCoins,
						180, 408, dialogScreen.digitImage1.bitmap.getWidth() / 10);
			}
		if (elementVisible[5]) {
		        // One bullet is also drawn when count is zero or negative. Counts above 3 draw
		        // nothing in this layout.
		        if (count <= 1) {
		        	GfxUtil.drawImageByMode(g, bulletImage, 155, 140, 0);
		        }else if (count == 2) {
		        	GfxUtil.drawImageByMode(g, bulletImage, 155, 140, 0);
		        	GfxUtil.drawImageByMode(g, bulletImage, 255, 140, 0);
		        }else if (count == 3) {
		        	GfxUtil.drawImageByMode(g, bulletImage, 155, 140, 0);
		        	GfxUtil.drawImageByMode(g, bulletImage, 155, 140, 0);
		        	GfxUtil.drawImageByMode(g, bulletImage, 255, 140, 0);
		        } 
		    }

		if(barRight!=null){
			// The pressed image is shown only while dragHeld is true: barLeft for barIndex 1,
			// barRight for barIndex 3.
			if(barIndex==1 && dragHeld)
			GfxUtil.drawImageByMode(g, barLeft, (480-(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth()))/2+3, 430, 0);
			else if(barIndex==3 && dragHeld)
			GfxUtil.drawImageByMode(g, barRight, (480-(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth()))/2+(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth())-(screenHeight2==480?barRight.bitmap.getWidth()*3/2:barRight.bitmap.getWidth())-4, 430, 0);
		}
		if (elementVisible[4]){
				// Scales by 1.5 around a pivot near the number. The matching call after drawNumber
				// undoes it and must keep the same pivot.
				g.scale(1.5f,1.5f, (dialogScreen.digitImage0.bitmap.getWidth()*2)/10+200, (dialogScreen.digitImage0.bitmap.getHeight())/2+430+20);
					GfxUtil.drawNumber(g, dialogScreen.digitImage0, bonus2,
							200, 450, dialogScreen.digitImage0.bitmap.getWidth() / 10);
					g.scale(1.0f/1.5f,1.0f/1.5f, (dialogScreen.digitImage0.bitmap.getWidth()*2)/10+200, (dialogScreen.digitImage0.bitmap.getHeight())/2+430+20);
			}else{
				// Outside frames 41 to 50 nothing is drawn here, so the number only appears from
				// frame 41.
				if(animFrame2>40&&	animFrame2<=50){//缩放动画
					// The scale runs from 5.1 at frame 41 down to 1.5 at frame 50, dropping 0.4
					// per frame. It ends on the 1.5 used once elementVisible[4] is set. It never
					// falls below 1.5, so the reciprocal below never divides by zero.
					g.scale(5.5f-(animFrame2-40)/2.5f,5.5f-(animFrame2-40)/2.5f, (dialogScreen.digitImage0.bitmap.getWidth()*2)/10+200, (dialogScreen.digitImage0.bitmap.getHeight())/2+430+20);
					GfxUtil.drawNumber(g, dialogScreen.digitImage0, bonus2-hitCount3,
							200, 450, dialogScreen.digitImage0.bitmap.getWidth() / 10);
					// Scaling by the reciprocal about the same pivot undoes the zoom. It must
					// follow drawNumber and use the identical factor, or every later draw stays
					// scaled.
					g.scale(1.0f/(5.5f-(animFrame2-40)/2.5f),1.0f/(5.5f-(animFrame2-40)/2.5f), (dialogScreen.digitImage0.bitmap.getWidth()*2)/10+200, (dialogScreen.digitImage0.bitmap.getHeight())/2+430+20);
				}
					
			}
	}else{
	GfxUtil.drawImageByMode(g, barFrame,(480-(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth()))/2, 0, 0);
	if (elementVisible[0])
		GfxUtil.drawNumber(g, dialogScreen.digitImage1, battleTick,
				170, 278, dialogScreen.digitImage1.bitmap.getWidth() / 10);
	if (elementVisible[1])
		GfxUtil.drawNumber(g, dialogScreen.digitImage1, hitCount3,
				380, 278, dialogScreen.digitImage1.bitmap.getWidth() / 10);
	if (elementVisible[2]){
		if(capA - battleTick<=0)
			GfxUtil.drawNumber(g, dialogScreen.digitImage1, 0,
					170, 325, dialogScreen.digitImage1.bitmap.getWidth() / 10);
	else
		GfxUtil.drawNumber(g, dialogScreen.digitImage1, capA - battleTick,
				170, 325, dialogScreen.digitImage1.bitmap.getWidth() / 10);
		}
	if (elementVisible[3]){
		// Same pairing rule as above, for the other layout.
		if (battleCoins + battleCoinsComplement != -1) {//与其按位取反的副本保持一致
			battleCoins = ~battleCoinsComplement;}
			GfxUtil.drawNumber(g, dialogScreen.digitImage1, battleCoins,
					380, 325, dialogScreen.digitImage1.bitmap.getWidth() / 10);
		}
	if(barImage2!=null){
		// Five slots, at x 150, 190, 230, 270 and 310.
		for(int j=0;j<5;j++)
			GfxUtil.drawImageByMode(g, barImage2, j*40+150, 100, 0);
	}
	if (elementVisible[5]) {
	        // Bullets step by 40 from x 150, matching the five barImage2 slots, so each bullet
	        // covers a slot. Counts above 5 draw nothing.
	        if (count <= 1) {
	        	GfxUtil.drawImageByMode(g, bulletImage, 150, 100, 0);
	        }else if (count == 2) {
	        	GfxUtil.drawImageByMode(g, bulletImage, 150, 100, 0);
	        	GfxUtil.drawImageByMode(g, bulletImage, 190, 100, 0);
	        }else if (count == 3) {
	        	GfxUtil.drawImageByMode(g, bulletImage, 150, 100, 0);
	        	GfxUtil.drawImageByMode(g, bulletImage, 190, 100, 0);
	        	GfxUtil.drawImageByMode(g, bulletImage, 230, 100, 0);
	        }else if (count == 4) {
	        	   GfxUtil.drawImageByMode(g, bulletImage, 150, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 190, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 230, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 270, 100, 0);
	        }else if (count == 5) {
	            GfxUtil.drawImageByMode(g, bulletImage, 150, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 190, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 230, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 270, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 310, 100, 0);
	    } 
	}
	if(barLeft!=null)
		GfxUtil.drawImageByMode(g, barLeft, (480-(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth()))/2+3, 430, 0);
	if(barRight!=null){
		GfxUtil.drawImageByMode(g, barRight, (480-(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth()))/2+(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth())-(screenHeight2==480?barRight.bitmap.getWidth()*3/2:barRight.bitmap.getWidth())-4, 430, 0);
	}
	// Drawn after the plain bar ends so the pressed image lies on top.
	if(barRight!=null){
		if(barIndex==1 && dragHeld)
		GfxUtil.drawImageByMode(g, barLeft, (480-(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth()))/2+3, 430, 0);
		else if(barIndex==3 && dragHeld)
		GfxUtil.drawImageByMode(g, barRight, (480-(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth()))/2+(screenHeight2==480?barFrame.bitmap.getWidth()*3/2:barFrame.bitmap.getWidth())-(screenHeight2==480?barRight.bitmap.getWidth()*3/2:barRight.bitmap.getWidth())-4, 430, 0);
	}
	if (elementVisible[4]){
			g.scale(1.5f,1.5f, (dialogScreen.digitImage0.bitmap.getWidth()*2)/10+250, (dialogScreen.digitImage0.bitmap.getHeight())/2+375);
				GfxUtil.drawNumber(g, dialogScreen.digitImage0, bonus2,
						250, 375, dialogScreen.digitImage0.bitmap.getWidth() / 10);
				g.scale(1.0f/1.5f,1.0f/1.5f, (dialogScreen.digitImage0.bitmap.getWidth()*2)/10+250, (dialogScreen.digitImage0.bitmap.getHeight())/2+375);
		}else{
			if(animFrame2>40&&	animFrame2<=50){//缩放动画
				g.scale(5.5f-(animFrame2-40)/2.5f,5.5f-(animFrame2-40)/2.5f, (dialogScreen.digitImage0.bitmap.getWidth()*2)/10+250, (dialogScreen.digitImage0.bitmap.getHeight())/2+375);
				GfxUtil.drawNumber(g, dialogScreen.digitImage0, bonus2-hitCount3,
						250, 375, dialogScreen.digitImage0.bitmap.getWidth() / 10);
				g.scale(1.0f/(5.5f-(animFrame2-40)/2.5f),1.0f/(5.5f-(animFrame2-40)/2.5f), (dialogScreen.digitImage0.bitmap.getWidth()*2)/10+250, (dialogScreen.digitImage0.bitmap.getHeight())/2+375);
			}
				
		}
	}
	if(isShaking2)	{
	if (popupImage!=null) 
				GfxUtil.drawImageByMode(g, popupImage, (480-popupImage.bitmap.getWidth())/2, 420+popupOffsetY+(407-popupImage.bitmap.getHeight())/2, 0);
	if (popupFooter!=null) 
				GfxUtil.drawImageByMode(g, popupFooter, (480-popupFooter.bitmap.getWidth())/2, 770+popupOffsetY, 0);
	}
}

	// ---- from GameState.22.java ----
	/**
	 * Main game canvas and paint thread. Most layout values are static, so every instance shares the
	 * same screen size, offsets, sounds and boss.
	 */
    boolean drawFinished;
    public static int clipWidth;
    public static int clipHeight;
    public boolean isLoading;
    private int killCount;
    private boolean hasShield;
    private int missionCount;
    private int distance;
    public static int bombCount;
    private int bossStage;
    private boolean flagX;
    private int comboCount2;
    private boolean bossAlive2;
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
    protected final void pointerDragged(float x, float y) {
        Game.setTouchDrag(x, y);
    }
    private int hintIndex;
    private int hintX;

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
    private void drawHud2(javax.microedition.graphics.GameGraphics g) {
        Game.applyViewport(g);
        if (GameState.this.planeImage != null) {
            GfxUtil.drawImage(g, GameState.this.planeImage, 0, 0);
        }
        if (GameState.this.loginTitle != null) {
            GfxUtil.drawImageByMode(g, GameState.this.loginTitle, (screenWidth2 - GameState.this.loginTitle.bitmap.getWidth()) / 2, 52, 0);
        }
        if (GameState.this.loadingSprite != null) {
            // shown 1.5x larger when the screen height is 480
            GfxUtil.drawImageByMode(g, GameState.this.loadingSprite, (screenWidth2 - (screenHeight2 == 480 ? GameState.this.loadingSprite.bitmap.getWidth() * 3 / 2 : GameState.this.loadingSprite.bitmap.getWidth())) / 2, (screenHeight2 - (screenHeight2 == 480 ? GameState.this.loadingSprite.bitmap.getHeight() * 3 / 2 : GameState.this.loadingSprite.bitmap.getHeight())) / 2, 0);
        }
        if (GameState.this.claimed) {
            if (GameState.this.bottomSprite != null) {
                GfxUtil.drawImageByMode(g, GameState.this.bottomSprite, (screenWidth2 - GameState.this.bottomSprite.bitmap.getWidth()) / 2, 700, 0);
            }
        } else if (GameState.this.bannerSprites2[(GfxUtil.frameCount / 5) % 4] != null) {
            GfxUtil.drawImageByMode(g, GameState.this.bannerSprites2[(GfxUtil.frameCount / 5) % 4], (screenWidth2 - GameState.this.bannerSprites2[0].bitmap.getWidth()) / 2, 700, 0);
        }
        // The footer appears only when bottomSprite is also loaded.
        if (GameState.this.footerSprite != null && GameState.this.bottomSprite != null) {
            GfxUtil.drawImageByMode(g, GameState.this.footerSprite, (screenWidth2 - GameState.this.footerSprite.bitmap.getWidth()) / 2, 591, 0);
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
                GfxUtil.drawNumber(g, GameState.this.countdownSprite, 1000, 35, 310, GameState.this.countdownSprite.bitmap.getWidth() / 10);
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
                GfxUtil.drawNumber(g, GameState.this.countdownSprite, 1000, 35, 310, GameState.this.countdownSprite.bitmap.getWidth() / 10);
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
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[1]], 185, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].bitmap.getHeight() + 255) + 10, 0);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 225, 260);
            }
            if (GameState.this.gift1Text != null) {
                // This dereferences planeSprites[achievementFlags[1]] without a null check. That
                // sprite must be loaded whenever gift1Text exists.
                GameState.this.gift1Text.draw(g, 225, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].bitmap.getHeight() + 260) + 10);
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
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[1]], 185, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].bitmap.getHeight() + 255) + 10, 0);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 225, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].bitmap.getHeight() + 260) + 10);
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
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[3]], 339, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].bitmap.getHeight() + 255) + 10, 0);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 379, 260);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 379, (GameState.this.planeSprites[GameState.this.achievementFlags[3]].bitmap.getHeight() + 260) + 10);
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
                GfxUtil.drawImageByMode(g, GameState.this.planeSprites[GameState.this.achievementFlags[3]], 339, (GameState.this.planeSprites[GameState.this.achievementFlags[1]].bitmap.getHeight() + 255) + 10, 0);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 379, 260);
            }
            if (GameState.this.gift1Text != null) {
                GameState.this.gift1Text.draw(g, 379, (GameState.this.planeSprites[GameState.this.achievementFlags[3]].bitmap.getHeight() + 260) + 10);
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
                    GfxUtil.drawNumber(g, GameState.this.countdownSprite, 3000, 106, 525, GameState.this.countdownSprite.bitmap.getWidth() / 10);
                }
            } else if (GameState.this.pauseIcon != null) {
                // Centres pauseIcon horizontally in heroSprites[0]'s width and vertically in a 110
                // px band starting at y 445. A 160 px slot with a 40x50 icon gives x = 60 + 81 =
                // 141 and y = 30 + 445 = 475. heroSprites[0] is dereferenced unchecked here.
                GfxUtil.drawImageByMode(g, GameState.this.pauseIcon, ((GameState.this.heroSprites[0].bitmap.getWidth() - GameState.this.pauseIcon.bitmap.getWidth()) / 2) + 81, ((110 - GameState.this.pauseIcon.bitmap.getHeight()) / 2) + 445, 0);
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
                    GfxUtil.drawImageByMode(g, GameState.this.pauseIcon, ((GameState.this.heroSprites[0].bitmap.getWidth() - GameState.this.pauseIcon.bitmap.getWidth()) / 2) + 81, ((110 - GameState.this.pauseIcon.bitmap.getHeight()) / 2) + 445, 0);
                }
            } else if (GameState.planeUnlocked[1]) {
                if (GameState.this.awarded) {
                    if (GameState.this.pauseIcon != null) {
                        GfxUtil.drawImageByMode(g, GameState.this.pauseIcon, ((GameState.this.heroSprites[0].bitmap.getWidth() - GameState.this.pauseIcon.bitmap.getWidth()) / 2) + 81, ((110 - GameState.this.pauseIcon.bitmap.getHeight()) / 2) + 445, 0);
                    }
                } else {
                    if (GameState.this.planeSprites[8] != null) {
                        GfxUtil.drawImageByMode(g, GameState.this.planeSprites[8], 81, 401, 0);
                    }
                    if (GameState.this.countdownSprite != null) {
                        GfxUtil.drawNumber(g, GameState.this.countdownSprite, 3000, 106, 525, GameState.this.countdownSprite.bitmap.getWidth() / 10);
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
        if (!this.achievementDone[3] && battleCoins >= 3000) {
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
        if (!this.bossAlive2 && !this.achievementDone[20] && boss != null && boss.active && GameState.this.bossPhase <= 1500 && GameState.this.bossStage == 0) {
            onAchievementUnlocked();
            GameState.this.bossStage++;
            this.achievementDone[20] = true;
            this.bossAlive2 = true;
        }
        if (!this.bossAlive2 && !this.achievementDone[21] && boss != null && boss.active && GameState.this.bossPhase <= 1500 && GameState.this.bossStage == 1) {
            onAchievementUnlocked();
            GameState.this.bossStage++;
            this.achievementDone[21] = true;
            this.bossAlive2 = true;
        }
        if (!this.bossAlive2 && !this.achievementDone[22] && boss != null && boss.active && GameState.this.bossPhase <= 1500 && GameState.this.bossStage == 2) {
            onAchievementUnlocked();
            GameState.this.bossStage++;
            this.achievementDone[22] = true;
            this.bossAlive2 = true;
        }
        if (!this.bossAlive2 && !this.achievementDone[23] && boss != null && boss.active && GameState.this.bossPhase <= 1500 && GameState.this.bossStage == 3) {
            onAchievementUnlocked();
            GameState.this.bossStage++;
            this.achievementDone[23] = true;
            this.bossAlive2 = true;
        }
        if (!this.bossAlive2 && !this.achievementDone[24] && boss != null && boss.active && GameState.this.bossPhase <= 1500 && GameState.this.bossStage == 4) {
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
    private void drawEffects2(javax.microedition.graphics.GameGraphics g) {
        Game.applyViewport(g);
        if (GameState.this.backgroundSprite != null) {
            GfxUtil.drawImageByMode(g, GameState.this.backgroundSprite, GameState.this.hintIndex, GameState.this.hintX, 1);
        }
        if (GameState.this.confirmHover) {
            if (GameState.this.dialogImage3 != null) {
                // scale up around the image centre, draw, then scale back
                g.scale(1.2f, 1.2f, GameState.this.hintY + (GameState.this.dialogImage3.bitmap.getWidth() / 2), GameState.this.hintW + (GameState.this.dialogImage3.bitmap.getHeight() / 2));
                GfxUtil.drawImageByMode(g, GameState.this.dialogImage3, GameState.this.hintY, GameState.this.hintW, 1);
                // 0.8333333 is 1/1.2 rounded, so the net scale returns to about 1 before the text
                // box is drawn.
                g.scale(0.8333333f, 0.8333333f, GameState.this.hintY + (GameState.this.dialogImage3.bitmap.getWidth() / 2), GameState.this.hintW + (GameState.this.dialogImage3.bitmap.getHeight() / 2));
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
    protected final void paint(javax.microedition.graphics.GameGraphics g) {
        // drawFinished stays false for the whole paint and becomes true only after the margins are
        // drawn.
        drawFinished = false;
        // Everything below is drawn in play-area coordinates until the translate is undone after
        // drawing.
        g.translate(GameState.offsetX, GameState.offsetY);
        Game.applyViewport(g);
        // While isLoading is set, the normal state drawing is replaced by a black full-screen
        // panel with two centred lines of white (0xFFFFFF) text.
        if (isLoading) {
            Game.applyViewport(g);
            g.setColor(0);
            g.fillRect(0, 0, GameState.screenWidth2, GameState.screenHeight2);
            g.setColor(16777215);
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
        g.translate(-GameState.offsetX, -GameState.offsetY);
        // Clips to the whole surface so the margins outside the play area can be painted.
        g.setClip(0, 0, GameState.clipWidth, GameState.clipHeight);
        // black bars around the offset play area
        g.setColor(0);
        // The four bars are the left, top, right and bottom margins. With clipWidth 540 and
        // offsetX 30, the right bar spans x 510 to 540.
        g.fillRect(0, 0, GameState.offsetX, GameState.clipHeight);
        g.fillRect(0, 0, GameState.clipWidth, GameState.offsetY);
        g.fillRect(GameState.clipWidth - GameState.offsetX, 0, GameState.offsetX, GameState.clipHeight);
        g.fillRect(0, GameState.clipHeight - GameState.offsetY, GameState.clipWidth, GameState.offsetY);
        g.translate(GameState.offsetX, GameState.offsetY);
        g.translate(-GameState.offsetX, -GameState.offsetY);
        drawFinished = true;
    }

    @Override
    protected final void pointerPressed(float x, float y) {
        // Touch zones are processed only when gameState is 5. Touch-down is still passed to Game
        // for every state.
        if (GameState.gameState == 5 || (GameState.isPlaying && GameState.gameState == 5)) {
            // Offsets are subtracted only for the hit tests. Game receives the raw coordinates.
            float xx = x - GameState.offsetX;
            float yy = y - GameState.offsetY;
            // The zones are tested in order top, bottom, menu, and the first hit sets exactly one
            // flag. A miss or a dead player leaves the flags as they were.
            if (this.dialogScreen.hitTestTop(xx, yy) && !GameState.player.active) {
                this.isTouchLeft = true;
                this.isTouchRight = false;
                this.isTouchFire = false;
                this.isTouchBomb = false;
            } else if (this.dialogScreen.hitTestBottom(xx, yy) && !GameState.player.active) {
                this.isTouchLeft = false;
                this.isTouchRight = true;
                this.isTouchFire = false;
                this.isTouchBomb = false;
            } else if (this.dialogScreen.hitTestMenu(xx, yy) && !GameState.player.active) {
                this.isTouchFire = true;
                this.isTouchLeft = false;
                this.isTouchRight = false;
                this.isTouchBomb = false;
            }
        }
        Game.setTouchDown(x, y);
    }

	// ---- from GameState.23.java ----
	// 游戏主画布：负责加载战斗资源、弹出确认对话框以及处理战斗界面的触屏操作。
	public static boolean stateFlag;
	public static boolean optionEnabled;
	public static boolean eventActive;
	static byte stateBeforeDialog;
	public Scroller confirmDialog;
	private boolean dialogAccepted;
	private boolean dialogDismissed;
	private javax.microedition.graphics.GameImage bottomLeftAltSprite;
	private javax.microedition.graphics.GameImage activateTextImage;
	private javax.microedition.graphics.GameImage popupBgImage;
	private javax.microedition.graphics.GameImage equipPropImage;
	private javax.microedition.graphics.GameImage hudImage2;
	private javax.microedition.graphics.GameImage barImage;

	/** 加载确认对话框的图片与文字，并切换到对话框状态 */
	public final void initSprites()
	{
		isSuccessShown = false;
		phaseCounter = 0;
		// Touch and key state are cleared so the press that opened the dialog is not also read as
		// a press on its buttons.
		Game.clearTouch();
		Game.resetKeys();
		/* 弹出窗口背景图 */
		if (selectedIndex == 0 || selectedIndex == 1 || selectedIndex == 2 || selectedIndex == 3)
		{
			centerSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/confirm_usualBg.png"));
		}
		else if (selectedIndex != 6)
		{
			centerSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/confirm_back.png"));
		}
		else
		{
			centerSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/select_bg.jpg"));
		}
		if (selectedIndex != 0 && selectedIndex != 3)
		{
			// For -1 and 6, dialogMessage keeps whatever text it held before. Reading itemNames
			// with -1 would fail, so that index must stay excluded.
			if (selectedIndex != -1 && selectedIndex != 6)
			{
				dialogMessage = itemNames[selectedIndex];
			}
			/* 挑战成功提示 */
			if (isPlaying && gameState == 21)
			{
				int bonus = getStageBonus();
				// Integer division compares the stage group rather than the exact stage. With
				// challengeBoss = 9 and maxProgress = 10, both sides are 3, so the first message is used
				// and names stage (3 + 1) * 3 = 12.
				if (challengeBoss / 3 >= maxProgress / 3)
				{
					dialogMessage = "\u606d\u559c\u60a8\u6311\u6218\u6210\u529f\uff0c\u83b7\u5f97" + bonus + "\u80fd\u91cf\uff01\u7b2c" + (challengeBoss / 3 + 1) * 3 + "\u5173\u540e\u5f00\u542f\u4e0b\u4e00\u6ce2Boss\uff01";
				}
				else
				{
					dialogMessage = "\u606d\u559c\u60a8\u6311\u6218\u6210\u529f\uff0c\u83b7\u5f97" + bonus + "\u80fd\u91cf\uff01\u8c03\u6574\u88c5\u5907\uff0c\u8d62\u53d6\u66f4\u5927\u5956\u52b1\uff01";
				}
			}
			// When this check fails, confirmDialog keeps the Scroller built by an earlier call
			// rather than being cleared.
			if (dialogMessage != null && selectedIndex != 6)
			{
				confirmDialog = new Scroller(dialogMessage, 317, Game.sprite16, colorBlue);
				confirmDialog.reset(180, Game.sprite16.getHeight(), 3);
			}
		}
		else
		{
			popupBgImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confrim_poprsbg.png"));
			if (selectedIndex == 0)
			{
				equipPropImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/equip_prop0.png"));
			}
			else
			{
				equipPropImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/equip_prop1.png"));
			}
			hudImage2 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_poprs" + selectedIndex + ".png"));
			barImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_highligntbg.png"));
		}
		/* 对话框按钮图片 */
		if (selectedIndex == 6)
		{
			activateTextImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/jihuo_wenzi.png"));
			cancelPressedImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_usualCanlePressed.png"));
			bottomLeftSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_usualCancle.png"));
			bottomLeftAltSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/jihuoBtn0.png"));
			bottomRightSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/jihuoBtn1.png"));
			alipayImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/zhifubao.png"));
		} else if (selectedIndex == 0 || selectedIndex == 1 || selectedIndex == 2 || selectedIndex == 3) {
			cancelPressedImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_usualCanlePressed.png"));
			bottomLeftSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_usualCancle.png"));
			bottomLeftAltSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_usualyesDark.png"));
			bottomRightSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_usualyesDark.png"));
		} else {
			if (isPlaying && gameState == 21)
			{
				overlayImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/teach_abord.png"));
			}
			cancelPressedImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_noDark.png"));
			bottomLeftSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_noDark.png"));
			bottomLeftAltSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_yesDark.png"));
			bottomRightSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/confirm_yesDark.png"));
		}

		if (selectedIndex == 6)
		{
			cachedImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/operate_note_bg.png"));
			if (eventActive)
			{
				leftHud = new Scroller("\u6d3b\u52a8\u5956\u52b1", 420, Game.sprite28, whiteColor);
				leftHud.reset(80, Game.sprite28.getHeight(), 2);
				bonusLabel = new Scroller(OperatePanel.buildDescription(3), 420, Game.sprite0, whiteColor);
				bonusLabel.reset(80, Game.sprite0.getHeight(), 2);
			} else {
				leftHud = new Scroller("\u611f\u8c22\u652f\u6301\u6b63\u7248\uff01", 420, Game.sprite28, whiteColor);
				leftHud.reset(80, Game.sprite28.getHeight(), 2);
			}
		}
		dialogDismissed = false;
		dialogAccepted = false;
		// The current state must be captured before it is overwritten with 16, or the dialog has
		// no state to return to.
		stateBeforeDialog = gameState;
		gameState = 16;
	}

	/**
	 * 触屏抬起：处理战斗界面上的道具按钮与开火按钮
	 */
	@Override
	protected final void pointerReleased(final float x, final float y)
	{
		if(isLoading) {
			// While loading, a release anywhere inside the clip area counts as key index 5.
			if(GfxUtil.rectContainsPoint(x, y, 0.0F, 0.0F, clipWidth, clipHeight)) {
				Game.mapKeyToIndex(5);
			}
		} else {
			int offX = offsetX, offY = offsetY;
			if (gameState == 5)
			{
				// The hit tests use touchPosX/touchPosY, not the release coordinates x and y.
				if (isTouchLeft && dialogScreen.hitTestTop(touchPosX, touchPosY) && !player.active)
				{
					// All three flags are cleared before any early return, so one release cannot
					// trigger a second button.
					isTouchLeft = false;
					isTouchRight = false;
					isTouchFire = false;
					// boss is read only when challengeBossSpawned is true, because && stops at the first
					// false operand.
					if (challengeBossSpawned && boss.active)
					{
						Game.setTouchUp(x, y);
						return;
					}
					// bossTriggered is set below when item 0 is used, so later taps are ignored
					// until loadBattleResources clears it.
					if (bossTriggered)
					{
						Game.setTouchUp(x, y);
						return;
					}
					if (itemCounts[0] > 0)
					{
						comboCount++;
						bossTriggered = true;
						itemCounts[0]--;
					}
					else
					{
						// With no item 0 left, the confirm dialog for index 0 opens instead.
						selectedIndex = 0;
						initSprites();
					}
				}
				else if (isTouchRight && dialogScreen.hitTestBottom(touchPosX, touchPosY) && !player.active)
				{
					isTouchLeft = false;
					isTouchRight = false;
					isTouchFire = false;
					if (isSuccessShown)
					{
						Game.setTouchUp(x, y);
						return;
					}
					// The item count is lowered before restartLevel runs. With none left, the
					// dialog for index 3 opens.
					if (itemCounts[1] > 0)
					{
						itemCounts[1]--;
						comboCount++;
						restartLevel();
					}
					else
					{
						selectedIndex = 3;
						initSprites();
					}
				}
				else if (isTouchFire && dialogScreen.hitTestMenu(touchPosX, touchPosY) && !player.active)
				{
					// This branch leaves isTouchFire set. bombHeld becomes true only while
					// charging is true.
					if (challengeBossSpawned && boss.active)
					{
						Game.setTouchUp(x, y);
						return;
					}
					else
					{
						isTouchLeft = false;
						isTouchRight = false;
						if(charging)
						{
							bombHeld = true;
						}
					}
				}

			}
			// Every path reports the release to Game, including the early returns above, which
			// make the same call themselves.
			Game.setTouchUp(x, y);

		}
		
	}

	final public void enterPauseState()
	{
		// maxProgress is kept in 1..15. Zero, negative values and values such as 16 all become 1.
		if (maxProgress <= 0 || maxProgress > 15)
		{
			maxProgress = 1;
		}
		aimController = LevelSelect.getInstance();
		aimController.loadImages();
		// Save the state before switching to 27 so it can be restored afterwards.
		previousState = gameState;
		gameState = 27;
	}

	final public void loadBattleResources()
	{
		// Collect garbage before allocating the large image arrays.
		System.gc();

		bulletImages = new javax.microedition.graphics.GameImage[26];
		for (int i = 0; i < bulletImages.length; i++)
		{
			// The listed indices stay null. Drawing code must never use those slots.
			if (i != 10 && i != 11 && i != 12 && i != 13 && i != 14 && i != 16 && i != 23 && i != 24)
			{
				bulletImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/bomb" + i + ".png"));
			}
		}

		bombFrozenImages = new javax.microedition.graphics.GameImage[2];
		for (int i = 0; i < bombFrozenImages.length; i++)
		{
			bombFrozenImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/bomb_frozen" + i + ".png"));
		}

		bossHpImages = new javax.microedition.graphics.GameImage[2];
		for (int i = 0; i < bossHpImages.length; i++)
		{
			// This reads the path from the static game instance, not from this object's
			// resourcePath.
			bossHpImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(game.resourcePath + "/bosshp1_" + i + ".png"));
		}

		/* 敌机图片，挑战模式下不加载 */
		if (!isPlaying)
		{
			effectImages = new javax.microedition.graphics.GameImage[22];
			for (int i = 0; i < effectImages.length; i++)
			{
				// Slot 15 reuses enemy13.png, and slot 9 stays null.
				if (i == 15)
				{
					effectImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/enemy13.png"));
				}
				else if (i != 9)
				{
					effectImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/enemy" + i + ".png"));
				}
			}

			enemy20Images = new javax.microedition.graphics.GameImage[2];
			for (int i = 0; i < enemy20Images.length; i++)
			{
				enemy20Images[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/enemy20_" + i + ".png"));
			}
		}
		/* 爆炸效果图片 */
		blastImages = new javax.microedition.graphics.GameImage[9];
		blastImages[0] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast0.png"));
		blastImages[2] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast2.png"));
		blastImages[5] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast5.png"));
		blastImages[6] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast6.png"));
		// Slot 7 is filled from blast8.png and slot 8 from blast7.png, so an index here does not
		// always match its file number.
		blastImages[7] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast8.png"));
		blastImages[8] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast7.png"));

		/* 道具图片 */
		propImages = new javax.microedition.graphics.GameImage[15];
		for (int i = 0; i < propImages.length; i++)
		{
			// Slot 12 stays null.
			if (i != 12)
			{
				propImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/props" + i + ".png"));
			}
		}

		/* 道具文字图片 */
		propsFontImages = new javax.microedition.graphics.GameImage[9];
		for (int i = 0; i < propsFontImages.length; i++)
		{
			propsFontImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/propsFont" + i + ".png"));
		}

		dialogScreen.loadImages();

		/* 消耗一个3号道具并保存 */
		if (itemCounts[3] > 0)
		{
			itemCounts[3]--;
			exitRequested = true;
			saveState();
		}

		ammo = 30;
		angle = 0;
		comboSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/sel_Num_white.png"));
		enemyCounter = 0;
		bonusScore = 0;
		capA = 0;
		battleTick = 0;
		comboCount = 0;
		dialogScreen.counts[0] = 0;
		dialogScreen.counts[1] = 0;
		// Rage charges from the start (chargeDone lets it); the boss's death stops it.
		charging = false;
		chargeDone = true;
		chargeTimer = 0;
		chargeCounter = 0;

		/* 挑战模式初始化流程（isPlaying = true） */
		if(isPlaying) {
			challengeBossSpawned = false;
			bossIncoming = true;
			frameCounter = 0;
			waveTimer = 0;
			waveIndex = 0;
			bulletCounter = 0;
			boss = null;
			firstEntry = true;
			bossTimer = 0;
			// The player object is created once and reused across battles, so its fields are reset
			// below.
			if(player == null) {
				player = new PlayerPlane(phase);
				player.setLevel(phase);
			}
			player.active = false;
			player.resetPosition(difficulty);
			/* 消耗一个2号道具开启护盾并保存 */
			if(itemCounts[2] > 0) {
				itemCounts[2]--;
				player.setShield(true);
				saveState();
			}
			/* 根据挑战关卡编号加载背景图（1-15） */
			switch(challengeBoss) {
				case 1:
				case 2:
				case 3:
					bgScrollSpeed = 4;
					gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg2.jpg", screenWidth2, screenHeight2);
					break;
				case 4:
				case 5:
				case 6:
					bgScrollSpeed = 4;
					gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg5.jpg", screenWidth2, screenHeight2);
					break;
				case 7:
				case 8:
				case 9:
					bgScrollSpeed = 4;
					gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg8.jpg", screenWidth2, screenHeight2);
					break;	
				case 10:
				case 11:
				case 12:
					bgScrollSpeed = 4;
					gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg12.jpg", screenWidth2, screenHeight2);
					break;
				case 13:
				case 14:
				case 15:
					bgScrollSpeed = 4;
					gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg15.jpg", screenWidth2, screenHeight2);
					break;
			}
			bossWarningShown = false;
			autoFire = false;
			enemyWaveActive = false;
			bombReady = false;
			bossPhase = 0;
			isStarted = false;
			bossIntroTimer = 0;
			/* 加载警告背景图 */
			imageAnimation = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/waringBack.png"));
			bossTriggered = false;
			isSuccessShown = false;
			bombToCrystalImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/bombToCrystal.png"));
			imageShip = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/propsblast.png"));
			bossHpBar = 0;
			bossHpMax = 100;
			level = 1;
			player.fireLevel = 2;
			bossAlive2 = false;
			for(int i = 0; i < bonusFlags.length; i++) {
				bonusFlags[i] = false;
			}
			/* 清空所有游戏对象容器 */
			bulletList.removeAllElements();
			itemList.removeAllElements();
			effectList2.removeAllElements();
			effectList.removeAllElements();
			bgEffectList.removeAllElements();
			bossBulletList.removeAllElements();
			bossList.removeAllElements();
			Game.mode = 4;
			GameEventLogger.logEvent("game_challenge");
			// previousState is set to the battle state too, so a later return lands back in the
			// battle.
			gameState = 5;// 切换到战斗状态
			previousState = 5;
		}
		/* 关卡模式初始化流程（isPlaying = false） */
		else
		{
			// The tutorial is entered at step 100 only when running is false and the tutorial is
			// not yet done.
			if (!running && !isTutorialDone) {
				tutorialStep = 100;
			}
			frameCounter = 0;
			waveTimer = 0;
			waveIndex = 0;
			bulletCounter = 0;
			bossIncoming = false;
			boss = null;
			firstEntry = true;
			bossTimer = 0;
			if(player == null) {
				player = new PlayerPlane(phase);
				player.setLevel(phase);
			}
			player.active = false;
			player.resetPosition(difficulty);
			if(itemCounts[2] > 0) {
				itemCounts[2]--;
				player.setShield(true);
				saveState();
			}
			// A difficulty outside 0..15 leaves the previous background and scroll speed in place.
			switch (difficulty) {
				case 0: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg8.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 1: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg2.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 2: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg2.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 3: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg2.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 4: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg5.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 5: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg5.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 6: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg5.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 7: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg8.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
				    case 8: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg8.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 9: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg8.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 10: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg12.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 11: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg12.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 12: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg12.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
					case 13: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg15.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
				    case 14: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg15.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
				    case 15: gameBackground = GfxUtil.loadImageSized(resourcePath + "/bg15.jpg", screenWidth2, screenHeight2); bgScrollSpeed = 4; break;
				    default: break;
			}
			bossWarningShown = false;
			autoFire = false;
			enemyWaveActive = false;
			bombReady = false;
			bossPhase = 0;
			isStarted = false;
			bossIntroTimer = 0;
			/* 加载警告背景图 */
			imageAnimation = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/waringBack.png"));
			bossTriggered = false;
			isSuccessShown = false;
			bombToCrystalImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/bombToCrystal.png"));
			imageShip = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/propsblast.png"));
			bossHpBar = 0;
			bossHpMax = 100;
			level = 1;
			player.fireLevel = 2;
			bossAlive2 = false;
			for(int i = 0; i < bonusFlags.length; i++) {
				bonusFlags[i] = false;
			}
			/* 清空所有游戏对象容器 */
			bulletList.removeAllElements();
			itemList.removeAllElements();
			effectList2.removeAllElements();
			effectList.removeAllElements();
			bgEffectList.removeAllElements();
			bossBulletList.removeAllElements();
			// Negative difficulty is clamped to 0 here. This also resets frameCount, bonusCount
			// and the player's level.
			if(difficulty <= 0)
			{
				difficulty = 0;
				frameCount = 0;
				bonusCount = 0;
				player.setLevel(phase);
			}
			bossList.removeAllElements();
			// Game.mode is set before the state switches to battle, as in the challenge branch.
			Game.mode = 4;
			gameState = 5;// 切换到战斗状态
			previousState = 5;
		}
		// The flown plane's firepower upgrade (stat 4) adds to the damage of its shots.
		counter = planeStats[player.spriteId][4];
	}

	final public void openUpgradePage()
	{
		upgradePage = UpgradePage.getInstance();
		upgradePage.loadResources();
		// Save the state before switching to 36 so the upgrade page can return to it.
		previousState = gameState;
		gameState = 36;
	}

	// ---- from GameState.24.java ----
	public GameImage bgImage;
	private boolean resetPending;
	private GameImage[] zhengbaImages;

	public final void loadPlaneSelectImages() {

		if (running)
			frameCounter = 0;
		// Captures continueCount before the block below may reset it, so dialogIndex keeps the
		// pre-reset value.
		if ((gameState == 3) || (gameState == 27)
				|| ((gameState == 99 || gameState == 12) && !activated))
			dialogIndex = continueCount;

		counter = 0;

		// Each image table is rebuilt on every call, so a repeat call reloads rather than reuses.
		indicatorFrames = new GameImage[4];
		for (int scanIdx = 0; scanIdx < indicatorFrames.length; ++scanIdx) {
			indicatorFrames[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash("/props_zongbc" + scanIdx + ".png"));
		}

		// A paused game with one continue left drops it to zero and persists that at once through
		// saveState.
		if (activated && continueCount == 1) {
			continueCount = 0;
			saveState();
		}

		iconSet = new GameImage[6];
		for (int scanIdx = 0; scanIdx < iconSet.length; ++scanIdx) {
			iconSet[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/myplane_jieshaobg" + scanIdx + ".png"));
		}
		bonusIcon = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath+"/shop_num.png"));
		aboutImageF = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath+"/sel_btnnormal_3.png"));
		aboutImageG = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath+"/sel_btnnormal_3.png"));
		battleImageV = GfxUtil.loadImageSized(resourcePath+"/select_bg.jpg",  screenWidth2, screenHeight2);

		menuExtraA = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath+"/biaoti_myplane.png"));
		menuExtraB = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/sel_titleBg.png"));
		buttonFrame = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/myplane_jiesuo.png"));
		labelFrames = new GameImage[10];
		for (int scanIdx = 0; scanIdx < labelFrames.length; ++scanIdx) {
			labelFrames[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/myplane_bg" + scanIdx + ".png"));
			if (scanIdx < 5) {
				// Only the first five plane frames record their size, in columns 2 and 3;
				// planeStats needs at least five rows of four ints before this call.
				planeStats[scanIdx][2] = labelFrames[scanIdx].bitmap.getWidth();
				planeStats[scanIdx][3] = labelFrames[scanIdx].bitmap
						.getHeight();
			}
		}

		aboutImagesI = new GameImage[5];
		for (int scanIdx = 0; scanIdx < aboutImagesI.length; ++scanIdx) {
			aboutImagesI[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash("/myplane_gray" + scanIdx + ".png"));
		}
		// on 480-high screens the first plane frame is drawn at 1.5x width
		int dragThreshold = (480 - (screenHeight2 == 480 ? labelFrames[0].bitmap
				.getWidth() * 3 / 2 : labelFrames[0].bitmap.getWidth())) / 2;
		// Columns 0 and 1 hold each plane's x and y; only row 0 depends on screen size.
		planeStats[0][0] = dragThreshold;
		planeStats[0][1] = 350;

		planeStats[1][0] = 0;
		planeStats[1][1] = 240;
		planeStats[3][0] = 3;
		planeStats[3][1] = 103;
		planeStats[4][0] = 310;
		planeStats[4][1] = 103;
		planeStats[2][0] = 307;
		planeStats[2][1] = 240;

		activeButtons = new GameImage[5];
		for (int scanIdx = 0; scanIdx < activeButtons.length; ++scanIdx) {
			activeButtons[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/plane" + scanIdx + "0.png"));
		}

		// Sparse table: only the indices loaded below are filled, and every other slot stays null,
		// so readers must stick to those indices.
		aboutImagesH = new GameImage[43];
		aboutImagesH[0] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb0.png"));
		aboutImagesH[3] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb3.png"));
		aboutImagesH[13] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb13.png"));
		aboutImagesH[16] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb16.png"));
		aboutImagesH[12] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb12.png"));
		aboutImagesH[8] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb8.png"));
		aboutImagesH[9] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb9.png"));
		aboutImagesH[26] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb26.png"));

		aboutImagesH[27] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb27.png"));
		aboutImagesH[28] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb28.png"));
		aboutImagesH[33] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb33.png"));
		aboutImagesH[34] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb34.png"));

		aboutImagesH[29] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb29.png"));
		aboutImagesH[30] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb30.png"));
		aboutImagesH[31] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb31.png"));

		aboutImagesH[35] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb35.png"));
		aboutImagesH[36] = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/newbomb36.png"));

		buttonHint = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/props_baoshi2.png"));
		badge = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash("/props_zongjine.png"));

		resetPending = false;

		// Both state fields end at 127 once this method returns.
		previousState = gameState;
		gameState = 127;
		previousState = 127;
	}

	public final void startGameScene() {
		// Created once and reused, so later calls only reload its images.
		if (PropSelectScreen.instance == null)
			PropSelectScreen.instance = new PropSelectScreen();
		activeView = PropSelectScreen.instance;
		activeView.loadImages();
		previousState = gameState;
		gameState = 126;
		previousState = 126;
	}

	public final void loadMainMenuImages() {

		farBackdrop = GfxUtil.loadImageSized(resourcePath+"/select_bg.jpg",  screenWidth2, screenHeight2);
		mainBgRight = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath+"/main_bg_right.png"));
		leftWall = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath+"/main_bg_left.png"));

		mainBgTop = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath+"/main_bg_top.png"));

		bottomWall = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath+"/main_bg_bottom.png"));

		mainBgCycle = new GameImage[6];
		mainBgImages = new GameImage[5];

		for (int scanIdx = 0; scanIdx < mainBgCycle.length; ++scanIdx) {
			mainBgCycle[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/main_bg_cycle" + scanIdx + ".png"));
		}

		for (int scanIdx = 0; scanIdx < mainBgImages.length; ++scanIdx) {
			mainBgImages[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/main_bg_bg" + scanIdx + ".png"));
		}
		bottomButtons = new GameImage[9];
		buttonsA = new GameImage[9];
		for (int scanIdx = 0; scanIdx < bottomButtons.length; ++scanIdx) {
			// Slot 0 of both button tables holds the menu background rather than a button image.
			if (scanIdx == 0) {
				bottomButtons[scanIdx] = GfxUtil.loadImage(GfxUtil
						.stripLeadingSlash(resourcePath+"/main_bg_bg0.png"));
			} else {
				bottomButtons[scanIdx] = GfxUtil.loadImage(GfxUtil
						.stripLeadingSlash(resourcePath+"/main_Btn_normal" + scanIdx + ".png"));
			}
		}

		for (int scanIdx = 0; scanIdx < buttonsA.length; ++scanIdx) {
			if (scanIdx == 1) {
				buttonsA[scanIdx] = GfxUtil.loadImage(GfxUtil
						.stripLeadingSlash(resourcePath+"main_Btn_pressed" + scanIdx + ".png"));
			} else if (scanIdx == 0) {
				buttonsA[scanIdx] = GfxUtil.loadImage(GfxUtil
						.stripLeadingSlash(resourcePath+"main_bg_bg0.png"));
			} else {
				buttonsA[scanIdx] = GfxUtil.loadImage(GfxUtil
						.stripLeadingSlash(resourcePath+"main_Btn_normal" + scanIdx + ".png"));
			}
		}

		zhengbaImages = new GameImage[2];
		for(int i=0; i<zhengbaImages.length; i++)
		{
			zhengbaImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash( resourcePath+"/main_zhengba0.png"));
		}

		// menuButtonPressed must already be allocated; this only clears it so no button shows as
		// pressed on entry.
		for (int scanIdx = 0; scanIdx < menuButtonPressed.length; ++scanIdx) {
			menuButtonPressed[scanIdx] = false;
		}

		alphaImages = new GameImage[4];
		for (int scanIdx = 0; scanIdx < alphaImages.length; ++scanIdx) {
			alphaImages[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/main_alpha" + scanIdx + ".png"));
		}
		// Must run after mainBgCycle is loaded, since the rectangle is sized from its first frame;
		// x values scale by MIDlet.displayScaleX and the top by MIDlet.displayScaleY.
		clipRect2 = new Rect((int) (originX * MIDlet.displayScaleX),
				(int) (originY * MIDlet.displayScaleY), (int) (originX*MIDlet.displayScaleX+mainBgCycle[0].bitmap.getWidth() * MIDlet.displayScaleX),
				(int) (originY*MIDlet.displayScaleY+mainBgCycle[0].bitmap.getHeight() * MIDlet.displayScaleX));
		isStarted = false;

		// Enters state 3 with both state fields equal, and marks play as not running.
		gameState = 3;
		previousState = 3;
		isPlaying = false;

	}

	/**
	 * Drops the in-game images and widgets so they can be collected, then asks for a collection
	 * with System.gc().
	 */
	public final void releaseImages() {
		// -1 leaves no item selected.
		selectedIndex = -1;

		centerSprite = null;
		popupBgImage = null;
		equipPropImage = null;
		hudImage2 = null;
		barImage = null;
		confirmDialog = null;
		cancelPressedImage = null;
		bottomLeftSprite = null;
		bgImage = null;
		bottomLeftAltSprite = null;
		bottomRightSprite = null;
		overlayImage = null;
		activateTextImage = null;

		canRespawn = false;
		hoverRight = false;
		// -1 leaves the end tick unset until it is next assigned.
		endTick = -1;
		cachedImage = null;
		bonusLabel = null;
		leftHud = null;
		System.gc();
	}

	/**
	 * Menu images are released before the state switches to 5.
	 */
	public final void startPlaying() {
		releaseMenuImages();
		gameState = 5;
	}

	@Override
	protected final void showNotify() {
		super.showNotify();

	}

	@Override
	protected final void hideNotify() {
		super.hideNotify();
		// Nulled after release so a later call does not release the same player twice.
		if( musicPlayer != null )
		{
			musicPlayer.release();
			musicPlayer = null;
		}
		if( gameState != 17 )
		{
			byte currentState = gameState;
		}
	}

	public final boolean isLoaded() {
		return hasLaser;
	}

	// ---- from GameState.25.java ----
	public static byte previousState2;
	public static String playerName;
	Thread gameThread;
	public int ownRowIndex;

	

	/**
	 * Writes every persistent field into one byte array in a fixed order, which is the record
	 * layout, so any reader must read the same fields in the same order and types. Inserting,
	 * removing or reordering a write breaks every saved record. bestScores needs at least 15
	 * entries, planeStats at least 5 rows of 7 columns, and planeUnlocked at least 5 entries, or
	 * an index exception skips the store write.
	 */
	public final void saveState() {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		DataOutputStream dataStream = new DataOutputStream(byteStream);
		try {
			dataStream.writeInt(colorIndex);
			dataStream.writeInt(cameraX2);
			dataStream.writeInt(cameraY2);
			dataStream.writeByte(difficulty);
			// writeByte keeps only the low 8 bits of the int, so values above 255 or below 0 are
			// not stored intact.
			dataStream.writeByte(maxProgress);
			dataStream.writeBoolean(activated);
			dataStream.writeInt(difficulty2);
			dataStream.writeInt(coins);
			dataStream.writeInt(coinsComplement);
			dataStream.writeInt(battleTick);
			// Exactly 15 scores are written whatever the array length, so the record size does not
			// depend on it.
			for (int i = 0; i < 15; i++) {
				dataStream.writeInt(bestScores[i]);
			}
			dataStream.writeBoolean(running);
			dataStream.writeBoolean(paused4);
			dataStream.writeBoolean(endFlag);
			dataStream.writeInt(dayCounter);
			dataStream.writeBoolean(giftClaimed);
			dataStream.writeLong(lastDayIndex);
			//道具数量
			for (int i = 0; i < itemCounts.length; i++) {
				dataStream.writeInt(itemCounts[i]);
			}
			//飞机属性
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 3; j++) {
					dataStream.writeInt(planeStats[i][4 + j]);
				}
			}
			// Index 0 is skipped, so only planes 1 to 4 have their unlock flag saved.
			for (int i = 1; i < 5; i++) {
				dataStream.writeBoolean(planeUnlocked[i]);
			}
			dataStream.writeBoolean(isTutorialDone);
			dataStream.writeInt(dailyBonus);
			dataStream.writeBoolean(isNewRecord);
			dataStream.writeBoolean(bossKilled);
			for (int i = 0; i < achievementFlags.length; i++) {
				dataStream.writeInt(achievementFlags[i]);
			}
			dataStream.writeLong(lastDay);
			dataStream.writeInt(continueCount);
			dataStream.writeBoolean(awarded);
			dataStream.writeBoolean(comboActive);
			dataStream.flush();
			byteStream.flush();

			byte[] data = byteStream.toByteArray();
			// A store failure is only printed, so the save is lost without notice, and the streams
			// are still closed below.
			try {
				javax.microedition.sqlstore.RecordStore recordStore = javax.microedition.sqlstore.RecordStore.openStore("SDataSet");
				// an empty store gets a new record, otherwise the existing one is overwritten
				if (recordStore.size() == 0) {
					recordStore.addRecord(data);
				} else {
					recordStore.writeRecord(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			dataStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			byteStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	


	@Override
	public final void surfaceChanged(SurfaceHolder sh, int p2, int p3, int p4) {

	}

	@Override
	public final void surfaceCreated(SurfaceHolder sh) {
		// The back buffer is sized from screenWidth2 and screenHeight2, while clipRect uses
		// displayWidth and displayHeight. RGB_565 has no alpha channel.
		backgroundBitmap = Bitmap.createBitmap(screenWidth2, screenHeight2,
				Bitmap.Config.RGB_565);
		drawCanvas = new Canvas(backgroundBitmap);
		clipRect = new Rect(0, 0, displayWidth, displayHeight);
		// Anti-aliasing and bitmap filtering apply to every draw made on drawCanvas.
		drawCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
	}

	

	@Override
	public final void surfaceDestroyed(SurfaceHolder sh) {

	}

	public final void startThread() {
		// A second call while gameThread is set does nothing, so at most one loop thread is
		// started here.
		if (gameThread == null) {
			gameThread = new Thread(this);
			gameThread.start();
		}
	}

	/**
	 * Starts the game loop (run) on its own thread; LeiDianHDActivity calls it once, right after
	 * creating the game.
	 */
	public final void start() {
		startThread();
	}

	/**
	 * The game loop: one frame per pass, frameDelay ms apart. Each frame advances the frame
	 * counter, updates the current screen, handles the touch input and draws into the back buffer,
	 * which drawRotorFrame posts to the surface. While paused (isLoading) only the pause panel is
	 * drawn, until a tap posts key 4.
	 */
	public final void run() {
		while (gameThread == Thread.currentThread()) {
			long frameStart = System.currentTimeMillis();
			try {
				GfxUtil.tick();
				if (isLoading) {
					if (Game.consumeKey(4)) {
						isLoading = false;
					}
				} else {
					updateState();
					handleTouch();
				}
				repaintScreen();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			long wait = frameDelay - (System.currentTimeMillis() - frameStart);
			try {
				Thread.sleep(wait > 0 ? wait : 1);
			} catch (InterruptedException ex) {
				break;
			}
		}
	}

	/**
	 * Draws one frame now, once the surface has made the back buffer; the loop and the payment
	 * results call it, so frames are drawn one at a time.
	 */
	public final void repaintScreen() {
		synchronized (frameLock) {
			if (drawCanvas != null && holder != null) {
				drawRotorFrame();
			}
		}
	}

	final Object frameLock = new Object();

	/**
	 * The activity pauses: the loop stops after its frame, the canvas is hidden (hideNotify() releases the
	 * music) and a battle waits behind the pause panel until the player taps.
	 */
	public final void pause() {
		if (gameState == 5) {
			isLoading = true;
		}
		Thread loop = gameThread;
		gameThread = null;
		if (loop != null && loop != Thread.currentThread()) {
			try {
				loop.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		a(3);
	}

	/**
	 * The activity is back: the canvas is shown again, the loop goes on and the screen's music
	 * restarts.
	 */
	public final void resume() {
		a(4);
		startThread();
		if (bgmName != null && musicPlayer == null) {
			playBgm(bgmName);
		}
	}

	/**
	 * Screen clear: the enemy blows up where it is, with the explosion an enemy shot down gets
	 * (blast strip 0), and is gone.
	 */
	private static void explodeEnemy(EnemyPlane2 enemy) {
		SpriteInfo effect = new SpriteInfo((byte) 0, blastImages[0], LEVEL_OFFSETS[0]);
		effect.posX = enemy.posX;
		effect.posY = enemy.posY;
		addSprite(effect);
		enemy.active = true;
	}

	// 加载排行数据
	public final void loadRankData() {
		// The current state is kept so the rank screen can return to it.
		if (GameState.gameState != 44)
			previousState2 = GameState.gameState;
		nickname=GameManager.getInstance().getUser().getNickname();
		userId=GameManager.getInstance().getUser().getId();
		deviceMac=GameManager.getInstance().getUser().getMac();
		SharedPreferences save =activity.getSharedPreferences("rankInfo",Context.MODE_PRIVATE);
		bestScore = save.getInt("ZHENGBABEST", 0);
		// selectedLevel becomes the zero-based index of the first entry with the user's id. If
		// none matches, it keeps its previous value.
		if(rankList!=null){
			for(int i=0;i<rankList.size();i++){
				if(((UserGamePoint)rankList.get(i)).getUserId()==GameManager.getInstance().getUser().getId()){
					selectedLevel=i;
					break;
				}
			}
		}

		
		
		// 45 rows make 3 pages of 15, matching the "1/3" to "3/3" page labels. Rows beyond the
		// list length show "-".
		nameLabels = new Scroller[45];
		scoreLabels = new Scroller[45];
		String tmpStr;
		// ownRowIndex stays -1 unless a nickname equals playerName. There is no break, so the last
		// match wins.
		ownRowIndex=-1;
		for (int i = 0; i < nameLabels.length; i++) {
			if (rankList != null && rankList.size() > i) {
				tmpStr = ((UserGamePoint) rankList.get(i)).getNickName();
				if(tmpStr!=null && tmpStr.equals(playerName)){
					ownRowIndex=i;
				}
				System.out.println("tmpStr"+tmpStr);
				if(tmpStr==null)
					tmpStr="-";
				nameLabels[i] = new Scroller(tmpStr, 300, Game.sprite22, GameState.whiteColor);
				nameLabels[i].reset(80, Game.sprite22.getHeight(), 2);
			} else {
				nameLabels[i] = new Scroller("-", 300, Game.sprite22,
						GameState.whiteColor);
				nameLabels[i].reset(80, Game.sprite22.getHeight(), 2);
			}
		}
		for (int i = 0; i < scoreLabels.length; i++) {
			if (rankList != null && rankList.size() > i) {
				tmpStr = ((UserGamePoint) rankList.get(i)).getPoint() + "";
				scoreLabels[i] = new Scroller(tmpStr, 300, Game.sprite22, GameState.whiteColor);
				scoreLabels[i].reset(80, Game.sprite22.getHeight(), 2);
			} else {
				scoreLabels[i] = new Scroller("-", 300, Game.sprite22,GameState.whiteColor);
				scoreLabels[i].reset(80, Game.sprite22.getHeight(), 2);
			}
		}
		

		lockState = 1;

		String[] strPage = { "1/3", "2/3", "3/3" };
		pageLabels = new Scroller[strPage.length];
		for (int i = 0; i < pageLabels.length; i++) {
			pageLabels[i] = new Scroller(strPage[i], 300, Game.sprite22,
					GameState.whiteColor);
			pageLabels[i].reset(80, Game.sprite22.getHeight(), 2);
		}

		String[] strNumber = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41","42","43","44","45" };
		numberLabels = new Scroller[strNumber.length];
		for (int i = 0; i < strNumber.length; i++) {
			numberLabels[i] = new Scroller(strNumber[i], 300, Game.sprite22,
					GameState.whiteColor);
			numberLabels[i].reset(80, Game.sprite22.getHeight(), 2);
		}
		
		pageLeft = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/paihang_pageleft.png"));
		pageLeftPressed = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/paihang_pageleftpressed.png"));
		pageRight = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/paihang_pageright.png"));
		pageRightPressed = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/paihang_pagerightpressed.png"));
		
		rankBgHat = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/paihang_bghat.png"));
		
		okButton = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed.png"));
		okButtonPressed = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed.png"));
		recordTitleImages = new javax.microedition.graphics.GameImage[10];
		for (int i = 0; i < recordTitleImages.length; ++i) {
			recordTitleImages[i] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath
							+ "/record_titleImg" + i + ".png"));
		}
		rankBgImage = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath
						+ "/paihang_bg.png"));
		recordLight = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath
						+ "/paihang_recordlight.png"));
		
		nameModify = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath
						+ "/paihang_namemodify.png"));
		nameModifyPressed = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath
						+ "/paihang_namemodifypressed.png"));
		
		// The state switches to the rank screen only after all labels and images are built and the
		// dialogs are closed.
		dataStore2.hide();
		layoutContestPanel();
		GameState.gameState = 44;
	}

	
	/**
	 * Drops the rank image references so they can be collected, and zeroes regionalRank and nationalRank.
	 */
	public final void releaseRankImages() {

		headerImage2 = null;
		rankBgHat = null;
		ownRankPressed = null;
		ownRecordImage = null;
		ownRecordPressed = null;
		recordLight = null;
		rankExtraImage = null;
		rankTailImage = null;
		okButton = null;
		okButtonPressed = null;
		numberLabels = null;
		regionalRank=0;
		nationalRank=0;
	}

	
	/**
	 * Clears the battle images and resets the boss flags and lastTouchX, so the next battle does
	 * not inherit them.
	 */
	public final void releaseBattleImages() {
		battleBgImage2 = null;
		bulletImages2 = null;
		priceImage = null;
		bossImage = null;
		bombImage = null;
		pauseImage = null;
		bossSpawned = false;
		bossDefeated3 = false;
		bossEscaped = false;
		lastTouchX = -1;
		enemyImages = null;
		cachedImage = null;
		bonusLabel = null;
		leftHud = null;
	}

	// ---- members the pieces and the other classes use that no piece held ----
	/** Physical pixel size of the display, read in the constructor. */
	private int deviceWidth;
	private int deviceHeight;
	/** Hit rectangles of the two layouts; currentButtonRects is the one in use. */
	int[][] buttonRectsSmall;
	int[][] buttonRectsLarge;
	int[][] currentButtonRects;
	private javax.microedition.graphics.GameImage logoImage;
	private javax.microedition.graphics.GameImage selButtonImage;
	private javax.microedition.graphics.GameImage selButtonImage2;
	private javax.microedition.graphics.GameImage outsideRectImage;
	private boolean dragMoved;

	/** Press point of the last touch-down, and the drag offset from it (javax.microedition.graphics.GameCanvas). */
	public static float downX, downY, dragOffsetX, dragOffsetY;
	/** The player's (PlayerPlane) and the enemies' (Boss, EnemyPlane2) shot being made, set right before it is added. */
	public static Bullet newBullet;
	public static Bullet lastBullet;
	/** Cleared by the payment set-up when the pay server's SDK order holds the built-in SDK. */
	public static boolean builtInFeatureOn, builtInFeatureShown;
	/** The activity announcement, from the activity server (com.game.net.ActivityStatus). */
	public static boolean activityLoaded;
	public static String activityName;
	/** Activity types 3 to 5 announced by the server (GameActivityCallback); 1 and 2 are isEventActive and adsShown. */
	public static boolean activity3Ready, activity4Ready, activity5Ready;
	public static String fjMessage;
	public static boolean fjMessageReady;
	/** A purchase is under way; handlePayResult clears it. */
	public static boolean busy;
	/** An Android dialog of the game is up; its buttons clear it. */
	public static boolean dialogShowing;
	public static LoadingPopup loadingPopup = dataStore2;
	public static int cash, payStep, joinCount, joinCountA, joinCountB;
	/** Back-key state of LeiDianHDActivity.onKeyDown. */
	public int pendingA, dialogType;
	public boolean bonusFlag;
	/** Revive and supply dialogs (the coin-dialog listeners). */
	public static boolean revived, resumeFlag, clearFlag;
	public static int fullLife, supplyCount, energyCount, extraTime, remainingTime;
	public static int[] lifeValues = new int[1];
	/** Boss and enemy state that the actors set and read. */
	public static boolean bossDead, bossDying, bulletsFrozen, bulletsDisabled, planeSplit, mirrored;
	public static boolean bossFlash, suppressFire, easyMode;
	/** The shop's own return state: the screen it was opened from. */
	public static byte shopState;

	/** The actors add their shots, drops and effects under these names. */
	public static void add(Bullet bullet) {
		addObject(bullet);
	}

	public static void add(EnemyPlane plane) {
		addDropItem(plane);
	}

	public static void add(SpriteInfo anim) {
		addSprite(anim);
	}

	public static void addSprite(Bullet bullet) {
		addObject(bullet);
	}

	/**
	 * After a rename in the contest ranking (state 44): the contest list is asked for again, so
	 * the new name shows.
	 */
	private void submitScore() {
		LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(14);
	}

	/**
	 * After a rename (state 43): nothing is kept here, the server keeps the nickname and gives it
	 * back at each login, which state 43 reads into nickname right after.
	 */
	private void saveNickname() {
	}
	/** The same arrays under the names the pay code and the panels use. */
	public static int[] skillLevels = itemCounts;
	public static int[] equipCounts = itemCounts;
	public static int[] propCounts = itemCounts;
	public static int[][] weaponLevels = planeStats;
	/** The player's bonus look and fire (PlayerPlane); nothing in the pieces switches it on. */
	public static final BonusState bonusState = new BonusState();
	/** Spread of the boss's fan shots, read when a Boss is made. */
	public static int spreadWidth;

	/** The save, dialog and image calls of the other classes, under the names they use. */
	public final void saveProgress() {
		saveState();
	}

	public final void saveData() {
		saveState();
	}

	public final void saveGame() {
		saveState();
	}

	public final void showPurchaseDialog() {
		initSprites();
	}

	public final void openDialog(Context context, String text) {
		showExchangeDialog(context, text);
	}

	public static javax.microedition.graphics.GameImage loadJpegImage(String path) {
		return loadImage(path);
	}

	public static javax.microedition.graphics.GameImage loadBackground(String path) {
		return loadImage(path);
	}

	public static String getTipText() {
		return getUnlockMessage();
	}

	/** After a paid revive (spare lives added): back to the battle, where the spare-life respawn runs. */
	public final void refreshHud() {
		gameState = 5;
	}

	/** A revive not paid: the revive offer ends in game over. */
	public final void onReviveFailed() {
		gameState = 24;
	}

	/** A purchase changed the wallet or the items: they are kept at once. */
	public final void refreshCoins() {
		saveState();
	}

	public final void refreshWallet() {
		saveState();
	}

	public final void refreshShop() {
		saveState();
	}

	public final void refresh() {
		saveState();
	}

	/** After the first charge: the recharge page again, now with its normal offer; its return state is kept. */
	public final void rebuildMenu() {
		byte back = prevState;
		loadRechargeImages();
		prevState = back;
	}

	// ---- play flow: menu to battle and back ----

	/** Frames the EMP pulse round the plane lasts; every enemy shot is gone when it ends. */
	private static final int EMP_FRAMES = 20;
	private int empTimer;
	/** Frames the lost battle stays on screen before the menu comes back. */
	private int gameOverTimer;

	/**
	 * The flags of the result count-up and the menu buttons have no allocation in any piece. The
	 * result flags are one set under three names: the update sets resultStars, the draw reads
	 * elementVisible and finishLevel clears bossAlive22.
	 */
	private void allocateFlags() {
		if (menuButtonPressed == null) {
			menuButtonPressed = new boolean[6];
			bonusFlags = new boolean[8];
			barFlags = new boolean[6];
		}
		if (resultStars == null) {
			resultStars = new boolean[6];
			elementVisible = resultStars;
			bossAlive22 = resultStars;
		}
	}

	/** Loading (4): the spinner and text that state 1 prepared turn until tickTimer leads on. */
	private void updateSplash() {
		if (badgeImage == null && hintText == null) {
			badgeImage = loadingImage;
			hintText = loadingText;
		}
		tickTimer();
		// tickTimer only switches the state (to 3, or to the login board 39 over the menu): the
		// menu's images come from enterMenu.
		if (gameState != 4) {
			byte next = gameState;
			enterMenu();
			gameState = next;
		}
	}

	/** State 1 waits here until the text sprites and the sounds it loads are there. */
	private boolean resourcesReady() {
		return Game.primarySprite != null && soundPool != null;
	}

	/** The main menu (3), its buttons laid out where they are drawn. */
	private void enterMenu() {
		allocateFlags();
		// the turning emblem (drawRotorFrame, on the surface over the buffer) stands above the buttons
		originX = 160;
		originY = 80;
		loadMainMenuImages();
		loadSharedButtons();
		// No loader has the second start button or the pressed art: the plain buttons stand in.
		buttonsB = buttonsA;
		activeSprites = bottomButtons;
		wipeWidthImage = leftWall;
		wipeHeightImage = mainBgTop;
		// START, then settings, help and ranking in one column; the layer's corner frame
		// (bottomButtons[0], drawn at (0, 600)) opens the shop. buttonsA[0] is the emblem's frame
		// (hovered, the emblem turns faster): it slides the four more buttons (5, 4, 3 and 8, one
		// enemyIndex step apart) out of START's row at the column's right, or back.
		aX = button1X = 140;
		aY = button1Y = 260;
		fX = button2X = 140;
		fY = button2Y = 350;
		enemyY = button6X = 140;
		enemyX = button6Y = 440;
		bulletLevel = button7X = 140;
		bulletX = button7Y = 530;
		button0X = originX;
		button0Y = originY;
		dX = button5X = bX = button4X = bombX = button3X = eX = button8X = 345;
		button5Y = aY + 84;
		button4Y = aY + 84 * 2;
		button3Y = aY + 84 * 3;
		button8Y = aY + 84 * 4;
		bonusShown = extraMenusEnabled = false;
		enemyIndex = 0;
		currentIndex = -1;
		onlineMode = running && !isTutorialDone;
		guideTicks = 0;
		// the wipe counts its frames in comboCount3, which picks the highlight frame (4 of them)
		comboCount3 = 0;
		offsetX3 = 0;
		offsetY3 = 0;
	}

	/** The stage the briefing shows: the current stage, within the stages reached. */
	private int stageToBrief() {
		if (maxProgress <= 0 || maxProgress > 15) {
			maxProgress = 1;
		}
		return difficulty < 1 || difficulty > maxProgress ? maxProgress : difficulty;
	}

	/** The back icon (7, 29, 35, 127) and the hangar's next button, which no loader loads. */
	private void loadSharedButtons() {
		if (bottomIcon == null) {
			bottomIcon = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/successAll_Btn.png"));
			altPlane = bottomIcon;
			returnButton = bottomIcon;
			bulletSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/success_next_Bright.png"));
		}
	}

	/**
	 * Main menu keys: key 4 acts on the button the last press was over (currentIndex). The more
	 * buttons: 5 the contest popup (122), 4 the recharge offer (99), 3 about (29), 8 (index 6) the
	 * redeem code dialog.
	 */
	private void updateMenu() {
		updateAnim();
		// The backdrop is drawn twice, 480 apart: its scroll runs over one width and starts again.
		if (scrollOffset2 >= 480) {
			scrollOffset2 = 0;
		}
		if (bossAlive3 || !Game.consumeKey(4)) {
			return;
		}
		switch (currentIndex) {
		case 0:
		case 1:
			// START: the layer wipes open, then the hangar (tutorial pending) or the briefing.
			currentLevel = stageToBrief();
			bossAlive3 = true;
			break;
		case 12:
			loadSettingImages();
			break;
		case 11:
			loadHelpImages();
			break;
		case 7:
			loadRankImages();
			break;
		case 13:
			openShop();
			break;
		case 8:
			// the emblem: the more buttons slide out (pauseShown) or back (menuClosing, which hides them)
			extraMenusEnabled = !extraMenusEnabled;
			pauseShown = extraMenusEnabled;
			menuClosing = !extraMenusEnabled;
			bonusShown = true;
			break;
		case 5:
			loadResources();
			break;
		case 4:
			loadRechargeImages();
			break;
		case 3:
			loadAboutImages();
			break;
		case 6:
			LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(10);
			break;
		default:
			break;
		}
		currentIndex = -1;
	}

	/** The page requests of the menu: 2 help, 3 settings, 4 local ranking, 5 energy shop. */
	private void openPage(int page) {
		pageTwoRequested = pageThreeRequested = pageFourRequested = pageFiveRequested = false;
		switch (page) {
		case 2:
			loadHelpImages();
			break;
		case 3:
			loadSettingImages();
			break;
		case 4:
			loadRankImages();
			break;
		default:
			openShop();
			break;
		}
	}

	/** After the wipe the menu is left: its images go. */
	private void prepareScreen() {
		releaseMainImages();
	}

	/** Back from the briefing, the hangar, the props and the upgrade page. */
	public final void goBack() {
		switch (gameState) {
		case 127:
			if (running) {
				enterMenu();
			} else {
				currentLevel = stageToBrief();
				enterPauseState();
			}
			break;
		case 126:
		case 36:
			loadPlaneSelectImages();
			break;
		default:
			enterMenu();
			break;
		}
	}

	/** On from the hangar and the upgrade page: the props bought before the battle. */
	public final void goForward() {
		releaseLevelImages();
		startGameScene();
	}

	/** The briefing's start leads to the hangar; the props screen's start begins the battle. */
	public final void startGame() {
		if (gameState == 27) {
			difficulty = (byte) currentLevel;
			loadPlaneSelectImages();
			return;
		}
		allocateFlags();
		phase = continueCount;
		player = null;
		loadBattleResources();
		startRound();
	}

	/**
	 * The battle fields of the fly-off start afresh (loadBattleResources has set the wave clock's
	 * and the boss intro's); the release test of the pause button reads the battle's hit rectangles.
	 */
	private void startRound() {
		touchRects = currentButtonRects;
		enemyShots = bossBulletList;
		alive = true;
		controlEnabled = true;
		stageStarted = false;
		entering = true;
		challengeMode = isPlaying;
		bossBarVisible = false;
		bossKilled2 = false;
		gameWon = false;
		clearingScreen = false;
		exitSpeed = 0;
		guideTicks = 0;
		onlineMode = running;
		empTimer = 0;
		gameOverTimer = 0;
		// The play loop keeps the weapon level at least 2, but the battle is drawn once before
		// its first frame is played.
		level = 2;
		Game.clearTouch();
	}

	/**
	 * Battle (5): one step of the battle, the drag's anchor and the pause key. A press sets the
	 * point the next drag is measured from, once the plane has climbed in.
	 */
	private void updatePlay() {
		if (Game.isTouchDown() && autoFire) {
			fadeX = Game.touchX - offsetX;
			fadeY = Game.touchY - offsetY;
			firstEntry = false;
		}
		update();
		// A mid-boss shot down (updateEnemies sets gameOver2) lets the wave clock, stopped at its
		// wave code 70 to 73, run on from the next wave.
		if (gameOver2) {
			gameOver2 = false;
			skipWave = true;
			waveTimer = 0;
		}
		if (isSuccessShown && ++empTimer >= EMP_FRAMES) {
			clearEnemyShots();
			isSuccessShown = false;
			isShowingMessage = false;
			empTimer = 0;
		}
		if (gameState == 38) {
			dialogFrame = confirmBg;
		}
		if (gameState == 5 && Game.consumeKey(12)) {
			listIndex = 0;
			gameState = 6;
		}
	}

	/** The EMP: every shot that is not the player's own goes. */
	private static void clearEnemyShots() {
		for (int i = bulletList.size() - 1; i >= 0; i--) {
			int type = ((Bullet) bulletList.elementAt(i)).type;
			if (type != 0 && type != 1 && type != 4 && (type < 30 || type > 33)) {
				bulletList.removeElementAt(i);
			}
		}
	}

	/** The EMP pulse round the plane while it lasts. */
	private void drawResultPanel(javax.microedition.graphics.GameGraphics g) {
		this.phaseCounter = empTimer;
		drawCrystalBomb(g);
	}

	/** A drag moves the plane by the finger's way since the last frame. */
	private void movePlayer(float dx, float dy) {
		setPointerOffset(dx, dy);
	}

	/** The fire button of the key layout: the charged rage shot. */
	private void pressActionButton() {
		if (charging) {
			bombHeld = true;
		}
	}

	/** The bomb, used from the tutorial's bubble as from the HUD slot. */
	private void applyFirstItem() {
		comboCount++;
		bossTriggered = true;
	}

	/** The EMP, used from the tutorial's bubble as from the HUD slot. */
	private void applySecondItem() {
		comboCount++;
		restartLevel();
	}

	/** Pause menu (6): 0 resume, 1 hangar, 2 main menu. */
	private void updatePause() {
		menuIndex = listIndex;
		if (Game.consumeKey(4)) {
			if (listIndex == 0) {
				gameState = 5;
			} else {
				leaveBattle();
				if (listIndex == 1) {
					loadPlaneSelectImages();
				} else {
					enterMenu();
				}
			}
		}
	}

	/** The battle is over: the energy picked up goes into the wallet, the battle's images go. */
	private void leaveBattle() {
		if (player != null) {
			resetGame();
		}
		// resetGame's resetLevel puts the plane into currentLevel; it holds the stage to play
		// (the briefing and the activation check of the props screen read it).
		currentLevel = difficulty;
		releaseBattleImages();
		isPlaying = false;
		Game.clearTouch();
		Game.resetKeys();
	}

	/** The wave table's end codes and a won battle: the boss's fly-off. */
	private void stageClear() {
		resetBattle();
	}

	/** A stage is won: the results (12). */
	private void nextStage() {
		allocateFlags();
		for (int i = 0; i < resultStars.length; i++) {
			resultStars[i] = false;
		}
		resultTimer = 0;
		finishLevel();
	}

	/** The last stage is won: the all-clear screen (35). */
	private void showRewards() {
		loadSharedButtons();
		returnButton = null;
		finishAllLevels();
	}

	/** A contest battle ends without a reward, or the sound prompt ends: the main menu. */
	private void endGame() {
		leaveBattle();
		enterMenu();
	}

	/** Results (12): the left button leads to the hangar, the right one to the next briefing. */
	private void updateResult() {
		if (Game.consumeKey(4)) {
			resetBarState();
			leaveBattle();
			if (barIndex == 1) {
				loadPlaneSelectImages();
			} else {
				currentLevel = stageToBrief();
				enterPauseState();
			}
		}
	}

	/** All stages cleared (35): its button (the back key 10) leads to the main menu. */
	private void updateAllClear() {
		if (returnButton == null) {
			returnButton = allClearButton;
		}
		// The title and its button glide up 0.5 px a frame until the button stands at y 770.
		if (allClearSpeed > 300.0F) {
			allClearSpeed += -0.5F;
		}
		if (Game.consumeKey(10)) {
			leaveBattle();
			enterMenu();
		}
	}

	/** Revive offer (38): key 4 asks for the paid revive, key 10 declines it. */
	private void updateItems() {
		if (gameState != 38) {
			updatePickups();
			return;
		}
		if (Game.consumeKey(4)) {
			if (!busy) {
				busy = true;
				LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1006);
			}
		} else if (Game.consumeKey(10)) {
			onReviveFailed();
		}
	}

	/** The revive offer over the battle, drawn where its touch code looks. */
	private void drawAnnouncement(javax.microedition.graphics.GameGraphics g) {
		Game.applyViewport(g);
		GfxUtil.drawClippedRegion(g, 0x99000000, 0, 0, screenWidth2, screenHeight2);
		if (dialogFrame == null || buttonImages == null) {
			return;
		}
		int top = (800 - dialogFrame.getScaledHeight()) / 2;
		GfxUtil.drawImageByMode(g, dialogFrame, (480 - dialogFrame.getScaledWidth()) / 2, top, 0);
		// The title sits on the frame's top edge; the picture, with the price art over it, above the
		// confirm button.
		if (titleImage != null) {
			GfxUtil.drawImageByMode(g, titleImage, (480 - titleImage.getScaledWidth()) / 2, top - titleImage.getScaledHeight() / 2, 0);
		}
		if (fhImage != null) {
			GfxUtil.drawImageByMode(g, fhImage, (480 - fhImage.getScaledWidth()) / 2, top + 40, 0);
		}
		if (fhImageAlt != null) {
			GfxUtil.drawImageByMode(g, fhImageAlt, (480 - fhImageAlt.getScaledWidth()) / 2, top + 40, 0);
		}
		GameImage close = hoverRight && buttonImages[1] != null ? buttonImages[1] : buttonImages[0];
		if (close != null) {
			GfxUtil.drawImageByMode(g, close, 394, top + 18, 0);
		}
		GameImage ok = canRespawn && buttonImages[3] != null ? buttonImages[3] : buttonImages[2];
		if (ok != null) {
			GfxUtil.drawImageByMode(g, ok, (480 - ok.getScaledWidth()) / 2, (dialogFrame.getScaledHeight() + 800) / 2 - ok.getHeight() - 40, 0);
		}
	}

	/** Game over (24): the lost battle stays a moment, then the main menu. */
	private void updateGameOver() {
		if (++gameOverTimer > 50) {
			gameOverTimer = 0;
			leaveBattle();
			enterMenu();
		}
	}

	/** The training stage's death: the spare life given back starts its count afresh. */
	public final void G() {
		bulletCounter = 0;
	}

	/** The briefing roll (8): it runs to its end, or key 4 skips to the end. */
	private void updateBossDialog() {
		if (Game.consumeKey(4)) {
			achieved[10] = true;
		}
		currentLevel = stageToBrief();
		updateStage();
	}

	/** The payment overlay (13): the back key closes it. */
	private void updateDashboard() {
		if (Game.consumeKey(10)) {
			gameState = previousState;
		}
	}

	/** State 12's interruption: the pause panel, left with a tap. */
	private void handleInterrupt() {
		isLoading = true;
	}

	/** Contest rewards: the energy of the contest stage played. */
	private int getReward() {
		return getStageWallet();
	}

	private int getStageBonus() {
		return getStageWallet();
	}

	/** Kill rewards go to the battle's energy except in contest battles. */
	public static int getRewardMode() {
		return isPlaying ? 0 : 1;
	}

	/** One energy point per stage number; addScore, its only user, nothing calls. */
	private static int scoreForDifficulty(byte stage) {
		return stage;
	}

	/** Achievements are only kept in achievementDone: nothing in the program shows them. */
	private void onAchievementUnlocked() {
	}

	/** Unused layout 26 (no state sets it): the overlay it was drawn with. */
	private void drawGameOverlay(javax.microedition.graphics.GameGraphics g) {
		drawOverlay(g);
	}

	/** Touches and keys left from the last screen are dropped. */
	private void resetInput() {
		Game.clearTouch();
		Game.resetKeys();
	}

	/**
	 * Shows the tutorial panel for the current step. In the hangar and the props screen while
	 * the tutorial is pending (the starter gift comes first); in the training stage at the step
	 * the battle reached (tutorialStep).
	 */
	private void showGuide() {
		onlineMode = running && !isTutorialDone;
		if (gameState == 127 || gameState == 126) {
			if (onlineMode && (gameState == 127 || exitRequested2)) {
				loadTeachImages();
			}
			return;
		}
		if (guideDone || isTutorialDone) {
			return;
		}
		if (gameState == 21) {
			gameState = 5;
		}
		loadTeachImages();
		panelTop = 0;
		hideMessage = false;
	}

	/**
	 * The tutorial panel (11): it slides up from the bottom, and its OK button (key 4) leads to
	 * the next step.
	 */
	private void updateGuide() {
		if (panelTop > 0 || panelBottom > 0) {
			panelTop = Math.max(0, panelTop - 80);
			panelBottom = Math.max(0, panelBottom - 80);
			hideMessage = panelTop > 0 || panelBottom > 0;
		}
		if (!Game.consumeKey(4)) {
			return;
		}
		switch (tutorialStep) {
		case 10:
			tutorialStep = 20;
			break;
		case 20:
			tutorialStep = 31;
			break;
		case 31:
			tutorialStep = 40;
			break;
		case 63:
			tutorialStep = 70;
			break;
		case 70:
			tutorialStep = 80;
			break;
		case 80:
			tutorialStep = 90;
			break;
		default:
			break;
		}
	}

	/** The hangar behind the tutorial comes back. */
	private void loadMenuScreen() {
		loadPlaneSelectImages();
	}

	/** Leaving the hangar for the props screen: the hangar's images go. */
	private void releaseLevelImagesAlt() {
		releaseLevelImages();
	}

	/** The props screen behind the tutorial gets its images. */
	private void initPropSelect() {
		startGameScene();
		gameState = 126;
	}

	/**
	 * The tutorial's panels and texts go. Its buttons stay: the touch code tests the skip button
	 * right after the last step has released the rest.
	 */
	private void releaseTutorialImages() {
		bubble = null;
		backdrop2 = null;
		bannerImage = null;
		messageText = null;
		messageText2 = null;
		messages = null;
	}

	/** The tutorial is over: back to the screen it was shown over. */
	private void endTutorial() {
		guideDone = true;
		onlineMode = false;
		if (gameState == 11) {
			gameState = previousState;
		}
	}

	/** The training stage is over: its battle ends and the first stage waits in the menu. */
	private void prepareMenu() {
		leaveBattle();
		openFirstStage();
		saveState();
		enterMenu();
	}

	/** The tutorial is over, played or skipped: the first stage is the next to fly. */
	private void openFirstStage() {
		difficulty = 1;
		if (maxProgress < 1) {
			maxProgress = 1;
		}
	}

	/** Dialog 16: the purchase offers and the messages, by selectedIndex. */
	private void updateDialog() {
		if (gameState != 16) {
			return;
		}
		menuPage = stateBeforeDialog;
		if (Game.consumeKey(4)) {
			if (!busy && (selectedIndex >= 0 && selectedIndex <= 3 || selectedIndex == 4
					|| selectedIndex == 6 && endTick == 0)) {
				busy = true;
				LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(selectedIndex <= 3 ? 1008 : 1007);
			}
			if (selectedIndex == 6 && endTick == 1) {
				return;
			}
			closeDialog();
		} else if (Game.consumeKey(10)) {
			closeDialog();
		}
	}

	private void closeDialog() {
		byte back = stateBeforeDialog;
		int index = selectedIndex;
		releaseImages();
		// A purchase under way keeps the item slot its result is credited to.
		if (busy) {
			selectedIndex = index;
		}
		gameState = back;
	}

	/** Dialog 16 drawn from the images and places its touch code uses. */
	private void drawDialog(javax.microedition.graphics.GameGraphics g) {
		if (centerSprite == null || bottomRightSprite == null || bottomLeftSprite == null) {
			return;
		}
		Game.applyViewport(g);
		if (selectedIndex == 6) {
			GfxUtil.drawImageByMode(g, centerSprite, 0, 0, 0);
			if (cachedImage != null) {
				GfxUtil.drawImageByMode(g, cachedImage, (480 - cachedImage.getScaledWidth()) / 2, 200, 0);
			}
			if (activateTextImage != null) {
				GfxUtil.drawImageByMode(g, activateTextImage, (480 - activateTextImage.getScaledWidth()) / 2, 120, 0);
			}
			if (leftHud != null) {
				leftHud.draw(g, 30, 420);
			}
			if (bonusLabel != null) {
				bonusLabel.draw(g, 30, 480);
			}
			GfxUtil.drawImageByMode(g, canRespawn && bottomLeftAltSprite != null ? bottomLeftAltSprite : bottomRightSprite,
					(480 - bottomRightSprite.getScaledWidth()) / 2, 615, 0);
			if (dialogOpen && alipayImage != null) {
				GfxUtil.drawImageByMode(g, alipayImage, 480 - alipayImage.getScaledWidth() - 10, 635, 0);
			}
			GfxUtil.drawImageByMode(g, hoverRight && cancelPressedImage != null ? cancelPressedImage : bottomLeftSprite,
					394, 10, 0);
			return;
		}
		int top = (800 - centerSprite.getScaledHeight()) / 2;
		// The item pack (0..3) has its own panel, centred like the frame its buttons are placed by.
		GameImage panel = selectedIndex >= 0 && selectedIndex <= 3 && popupBgImage != null ? popupBgImage : centerSprite;
		GfxUtil.drawImageByMode(g, panel, (480 - panel.getScaledWidth()) / 2, (800 - panel.getScaledHeight()) / 2, 0);
		if (selectedIndex >= 0 && selectedIndex <= 3) {
			if (hudImage2 != null) {
				GfxUtil.drawImageByMode(g, hudImage2, (480 - hudImage2.getScaledWidth()) / 2, top + 50, 0);
			}
			if (equipPropImage != null) {
				GfxUtil.drawImageByMode(g, equipPropImage, (480 - panel.getScaledWidth()) / 2 + 20, top + 65, 0);
			}
			GfxUtil.drawImageByMode(g, canRespawn && barImage != null ? barImage : bottomRightSprite,
					(480 - bottomRightSprite.getScaledWidth()) / 2, (centerSprite.getScaledHeight() + 800) / 2 - bottomRightSprite.getHeight() - 40, 0);
			GfxUtil.drawImageByMode(g, hoverRight && cancelPressedImage != null ? cancelPressedImage : bottomLeftSprite,
					394, top + 18, 0);
			return;
		}
		if (confirmDialog != null) {
			confirmDialog.draw(g, (480 - centerSprite.getScaledWidth()) / 2 + 40, top + 60);
		}
		int buttonY = (centerSprite.getScaledHeight() + 800) / 2 - cancelPressedImage.getHeight() - 40;
		GfxUtil.drawImageByMode(g, hoverRight ? cancelPressedImage : bottomLeftSprite,
				(480 - centerSprite.getScaledWidth()) / 2 + 40, buttonY, 0);
		GfxUtil.drawImageByMode(g, canRespawn && bottomLeftAltSprite != null ? bottomLeftAltSprite : bottomRightSprite,
				480 - bottomRightSprite.getScaledWidth() - (480 - centerSprite.getScaledWidth()) / 2 - 40, buttonY, 0);
	}

	/**
	 * After the toast that a hangar plane is locked (its tip comes from dialogIndex): the hangar's
	 * choice goes back to the plane in use.
	 */
	public static void clearTip() {
		dialogIndex = continueCount;
	}

	/** The fly-off (21): the explosions of the battle play to their end. */
	private void updateEffects() {
		updateSprites();
	}

	// ---- end of play flow ----

	// ---- the other screens ----

	/** The energy shop (125) over the current screen; its cancel button returns to shopState. */
	public final void openShop() {
		shopState = gameState;
		ShopMenu.getInstance().load();
		gameState = 125;
	}

	/**
	 * The day's bonus stays while the login day is the one last seen (counted as isSameDayAsLast
	 * counts it, which it leaves to the death count to move on).
	 */
	private boolean hasDailyBonus() {
		long today = (GameManager.loginDate != null ? GameManager.loginDate.getTime() : System.currentTimeMillis() + 28800000L)
				/ 86400000L;
		return today == lastDay;
	}

	/** A rolled gift type (3..6) as its board icon login_rewardicon2..5, one per item: bomb, EMP, shield, berserk. */
	private int rewardForType(int type) {
		return type - 1;
	}

	static {
		giftReady = new boolean[5];
		// the 16 steps states 2 and 7 add into floatOffset, which nothing reads: no piece holds them
		floatSteps = new int[16];
	}

	/**
	 * Hands out the gift board's slot giftIndex as the board draws it: day 0 1000 energy, days 1, 2
	 * and 4 one of each of their two rolled items (day 4 also 2000 energy), day 3 plane 1 or 3000
	 * energy once plane 1 is had. The board then moves to the next day (after day 4 a new round),
	 * is saved, and the main menu follows.
	 */
	private void claimGift() {
		giftReady[giftIndex] = false;
		int reward = 0;
		switch (giftIndex) {
		case 0:
			reward = 1000;
			giftClaimed = true;
			break;
		case 1:
		case 2:
		case 4:
			int slot = giftIndex == 4 ? 4 : (giftIndex - 1) * 2;
			itemCounts[achievementFlags[slot] - 2]++;
			itemCounts[achievementFlags[slot + 1] - 2]++;
			reward = giftIndex == 4 ? 2000 : 0;
			break;
		case 3:
			if (planeUnlocked[1]) {
				reward = 3000;
			} else {
				planeUnlocked[1] = true;
				awarded = true;
			}
			break;
		}
		coins += reward;
		coinsComplement -= reward;
		dayCounter = giftIndex + 1;
		if (dayCounter > 4) {
			dayCounter = 0;
			giftClaimed = false;
		}
		endFlag = false;
		saveState();
		enterMenu();
	}

	/** The notice (40) is centred over the screen under it; its OK button sits 15 above the panel's bottom. */
	private void layoutNotice() {
		hintIndex = (screenWidth2 - backgroundSprite.getWidth()) / 2;
		hintX = (screenHeight2 - backgroundSprite.getScaledHeight()) / 2;
		hintY = (screenWidth2 - bulletSprite.getWidth()) / 2;
		hintW = hintX + backgroundSprite.getScaledHeight() - bulletSprite.getScaledHeight() - 15;
		okButton = bulletSprite;
		okX = hintY;
		okY = hintW;
	}

	/**
	 * Per frame in 127 (the hangar's pressed control), 39 (the claim button makes today's slot
	 * ready and claims it) and 40 (the notice's OK returns to the screen it came up over).
	 */
	private void updateGift() {
		if (gameState == 127 && Game.consumeKey(4)) {
			hangarAction(chosenAction);
			chosenAction = -1;
		} else if (gameState == LOGIN_SCREEN && Game.consumeKey(4)) {
			giftIndex = dayCounter > 4 ? 0 : dayCounter;
			giftReady[giftIndex] = true;
			claimGift();
		} else if (gameState == LOGIN_SCREEN_NOTICE && Game.consumeKey(4)) {
			// the notice drew its OK as bulletSprite: the hangar's next button (loadSharedButtons) is back
			bulletSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/success_next_Bright.png"));
			gameState = dialogReturnState;
			if (gameState == RANKING_SCREEN) {
				layoutRankPanel();
			}
		}
	}

	/**
	 * The hangar's (127) pressed control, by chosenAction: 11 back, 12 on to the props, 17 the shop
	 * (top right), 0..4 a plane slot. A locked plane opens its unlock panel (66); an unlocked one
	 * becomes the chosen plane (saved), and the chosen one, pressed again, opens its upgrades (36).
	 */
	public final void hangarAction(int action) {
		if (action == 11) {
			goBack();
		} else if (action == 12) {
			goForward();
		} else if (action == 17) {
			openShop();
		} else if (action >= 0 && action < 5) {
			if (!planeUnlocked[action]) {
				dialogIndex = action;
				openEquipment();
			} else if (dialogIndex == action && continueCount == action) {
				planeIndex = action;
				openUpgradePage();
			} else {
				dialogIndex = continueCount = action;
				saveState();
			}
		}
	}

	/** Help (7) and about (29): the back icon's key 10 returns to the screen they were opened from. */
	private void updatePages() {
		if (Game.consumeKey(10)) {
			gameState = previousState;
		}
	}

	// 关于界面显示的游戏信息
	public String aboutText = "\u6e38\u620f\u540d\u79f0\uff1a\u98de\u673a\u5927\u62182\n\u6e38\u620f\u7c7b\u578b\uff1a\u98de\u884c\u5c04\u51fb\n\u6e38\u620f\u7248\u672c\uff1aV"
            + getVersionName()
            + "\n\u53d1\u884c\u5546\uff1a\u793a\u4f8b\u5de5\u4f5c\u5ba4\n\u5ba2\u670d\u7535\u8bdd\uff1a000-00000000\n\u5ba2\u670d\u90ae\u7bb1\uff1aservice@mail.example\n";

	/** The about page (29): the help page's backdrop and header with the game's details. */
	public final void loadAboutImages() {
		scrollBgAlt = GfxUtil.loadImageSized(resourcePath + "/select_bg.jpg", screenWidth2, screenHeight2);
		headerImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/sel_titleBg.png"));
		helpTitle = null;
		helpText = new Scroller(aboutText, 380, Game.sprite22, null);
		helpText.reset(740, Game.sprite22.getHeight(), 2);
		previousState = gameState;
		gameState = 29;
	}

	/**
	 * Settings (28): a row's key sets its switch at once (row 0 music, 1 sound effects, 2
	 * vibration; a toggled row is switched off); back (menuOption 4) keeps them in SLeiDianSet and
	 * returns.
	 */
	private void updateSettings() {
		if (Game.consumeKey(4)) {
			applySettings();
			if (menuOption == 4) {
				saveSettings();
				gameState = previousState;
			}
		}
	}

	private void applySettings() {
		musicOn = !rowToggled[0];
		soundEnabled = !rowToggled[1];
		vibrateEnabled = !rowToggled[2];
	}

	/** The switches as loadSettings read them back: soundFlag, hasLaser, hasPowerUp (rows 0..2), keyConfig. */
	private void restoreSettings() {
		rowToggled[0] = soundFlag;
		rowToggled[1] = hasLaser;
		rowToggled[2] = hasPowerUp;
		applySettings();
	}

	/** Writes the SLeiDianSet record in the layout loadSettings reads. */
	private void saveSettings() {
		soundFlag = rowToggled[0];
		hasLaser = rowToggled[1];
		hasPowerUp = rowToggled[2];
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		DataOutputStream dataStream = new DataOutputStream(byteStream);
		try {
			dataStream.writeBoolean(soundFlag);
			dataStream.writeBoolean(hasLaser);
			dataStream.writeBoolean(hasPowerUp);
			dataStream.writeByte(keyConfig);
			dataStream.flush();
			javax.microedition.sqlstore.RecordStore recordStore = javax.microedition.sqlstore.RecordStore.openStore("SLeiDianSet");
			if (recordStore.size() == 0) {
				recordStore.addRecord(byteStream.toByteArray());
			} else {
				recordStore.writeRecord(byteStream.toByteArray());
			}
			javax.microedition.sqlstore.RecordStore.closeStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The recharge offer (99), by lastTouchX: 0 buys (the first-charge offer while isNewRecord,
	 * else the normal one), 1 cancels back to prevState, 2 (Alipay) has no purchase route. While a
	 * purchase is under way (busy) the keys wait.
	 */
	private void updateRecharge() {
		if (busy || !Game.consumeKey(4)) {
			return;
		}
		if (lastTouchX == 0) {
			busy = true;
			LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(isNewRecord ? 1012 : 1013);
		} else if (lastTouchX == 1) {
			exiting = false;
			gameState = prevState;
		}
	}

	{
		bestScores2 = new int[15];
		levelBestScores = new int[15];
		// the hangar posts its key on every release: nothing pressed yet
		chosenAction = -1;
	}

	/**
	 * The ranking panel (43) as drawPanel places it: 15 record rows 40 apart from y 140 (stage
	 * number at x 45, score at x 280), the side tabs at x 435, the OK button centred at the
	 * bottom; the hit images are the ones drawn there. It returns to the screen it came over.
	 */
	private void layoutRankPanel() {
		dialogH = 40;
		stageMarginX = 140;
		stageH = 45;
		stageGapY = 280;
		okX = (screenWidth2 - okButton.getWidth()) / 2;
		okY = screenHeight2 - okButton.getHeight() - 10;
		buyButton = okButton;
		buyButtonX = okX;
		buyButtonY = okY;
		rowButtonLow = ownRecordImage;
		rowButtonMid = ownRankImage;
		rowButtonHigh = ownRank1;
		leftTabButton = pageLeft;
		rightTabButton = pageRight;
		leftTabX = okX - pageLeft.getWidth() - 20;
		rightTabX = okX + okButton.getWidth() + 20;
		tabY = okY;
		extraButton = nameModify;
		// the online lists: regional and national rows from the same top, the rename button at y 630
		playerSpeed = 20;
		exitX = exitY = stageMarginX;
		playerTimer = extraButtonX = 290;
		if (gameState != RANKING_SCREEN) {
			previousState = gameState;
		}
	}

	/**
	 * The ranking panel's keys, by shopFocus: 100 the local records tab, 102 OK (back); an online
	 * tab (101) without a connection brings up the notice (40). The online tabs are NET's.
	 */
	private void updateRanking() {
		if (shopFocus == 101 && !(hasNetwork && !GameManager.disconnected && GameManager.loggedIn)
				&& Game.consumeKey(4)) {
			dialogReturnState = RANKING_SCREEN;
			showLoginNotice();
		} else if (shopFocus == 101 && Game.consumeKey(4)) {
			// online: the regional (upper) or national (middle) list, rebuilt by state 43's update
			firstRun2 = rowHighSelected;
			exitRequested3 = rowMidSelected;
			isRankingLoaded = false;
			rankingRequested = true;
			loginStep = 1;
		} else if (shopFocus == 105 && Game.consumeKey(4)) {
			LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(12);
		} else if (shopFocus == 100 && Game.consumeKey(4)) {
			loginStep = 0;
			isRankingLoaded = true;
			exitRequested3 = false;
			firstRun2 = false;
		} else if (shopFocus == 102 && Game.consumeKey(4)) {
			gameState = previousState;
			resetRound();
		}
	}

	/**
	 * The online lists drawPanel reads are the ones refreshRankData builds: row numbers, the
	 * regional names and points (entry 10 the player's own), the national names and points.
	 */
	private void pointRankRows() {
		rowIndices = indexLabels;
		rowNames1 = nameLabels;
		rowScores1 = scoreLabels;
		rowNames2 = descLabels;
		rowScores2 = starLabels;
	}

	/**
	 * The contest ranking (44) as drawRank places it: 15 rows a page (number, name at x 110,
	 * points at x 280), the page arrows either side of the page number at y 660, OK centred at the
	 * bottom and the player's info button at its right; the hit images are the drawn ones.
	 */
	private void layoutContestPanel() {
		dialogH = 34;
		stageMarginX = 140;
		stageH = 45;
		stageGapX = 110;
		stageGapY = 280;
		okX = (screenWidth2 - okButton.getWidth()) / 2;
		okY = screenHeight2 - okButton.getHeight() - 10;
		sliderY = 655;
		sliderX = 230 - pageLeft.getWidth() - 20;
		sliderX2 = 270 + 20;
		playerTimer = screenWidth2 - nameModify.getWidth() - 5;
		rankY = okY;
		buyButton = okButton;
		buyButtonX = okX;
		buyButtonY = okY;
		leftTabButton = pageLeft;
		rightTabButton = pageRight;
		leftTabX = sliderX;
		rightTabX = sliderX2;
		tabY = sliderY;
		extraButton = nameModify;
		extraButtonX = playerTimer;
		extraButtonY = rankY;
		currentTab = lockState;
	}

	/** The contest ranking's keys, by storeFocus: 102 OK (back), 103/104 the page, 105 the player's info. */
	private void updateContestRanking() {
		if (!Game.consumeKey(4)) {
			return;
		}
		if (storeFocus == 102) {
			gameState = previousState2;
			releaseRankImages();
		} else if (storeFocus == 103 && lockState > 1) {
			currentTab = --lockState;
		} else if (storeFocus == 104 && lockState < 3) {
			currentTab = ++lockState;
		} else if (storeFocus == 105) {
			LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(19);
		}
		storeFocus = 0;
	}

	/**
	 * The contest popup (122), by purchaseChoice: 3 closes it (back to the menu under it), 2 asks
	 * for the contest ranking (its reply opens 44), 1 (FIGHT) starts the contest battle.
	 */
	private void updateContestEntry() {
		if (purchaseChoice == 3 && Game.consumeKey(4)) {
			gameState = 3;
		} else if (purchaseChoice == 2 && Game.consumeKey(4)) {
			LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(24);
		} else if (purchaseChoice == 1 && Game.consumeKey(4)) {
			startContest();
		}
	}

	/**
	 * The contest battle (isPlaying): the bosses from challengeBoss on, for the activated game
	 * only; otherwise the notice over the menu asks for the activation.
	 */
	private void startContest() {
		isPlaying = true;
		if (!activated) {
			dialogReturnState = 3;
			showLoginNotice();
			isPlaying = false;
			return;
		}
		startGame();
	}

	/** Leaving the ranking panel: its images and focus go. */
	public final void resetRound() {
		shopFocus = 0;
		releaseRankImages();
	}

	// ---- end of the other screens ----
}
