package com.brivira.feijidazhan2dx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.brivira.client.GameManager;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Most state here is static, so it is shared by every instance and lasts across screens.
 */
public final class GameState extends javax.microedition.a.c implements Runnable {
	public static int screenOffsetX;
	public static int screenOffsetY;
	static int scoreOffset;
	public static PlayerPlane player;
	public static int bonus2;
	public static int screenHeight2;
	public static int screenWidth2;
	public static byte previousState;
	public static byte difficulty;
	public static int maxProgress;
	public static byte gameState;
	public static int totalScore;
	public static int playerOneNew;
	public static javax.microedition.a.h background2;
	public static String text = "";
	public static Boolean autoMode = false;
	public static DialogManager dataStore2 = new DialogManager();
	public static boolean paused2 = false;
	public static boolean running = true;
	public static String imageExt = ".png";
	public static int frameDelay = 40;
	public static Tag whiteColor = new Tag(0xffffff, (byte) 0);
	public static boolean isBusy;
	static int maskA;
	private static int[] bestScores;
	public static boolean charging;
	public static boolean bombHeld;
	public static int chargeTimer;
	static int chargeCounter;
	public static final Tag blackColor;
	public static Vector bulletList;
	public static Vector bulletList2;
	public static Vector itemList;
	public static final int[] levelColors;
	public static int colorIndex;
	public static final Tag labelColor;
	public static final Tag valueColor;
	public static final Tag noteColor;
	public static boolean[] planeUnlocked;
	public static int continueCount;
	public static boolean hasNetwork;
	public static boolean isPlaying;
	public float offsetX2;
	public float offsetY2;
	public PlaneUnlockMenu enemyRenderer;
	public PropSelectScreen activeView;
	private javax.microedition.a.h[] menuImages;
	private int bonusX;
	private int phaseCounter;
	private boolean resultShown;
	private boolean hoverBack;
	private javax.microedition.a.h menuBgImage;
	private javax.microedition.a.h menuBgImage2;
	private javax.microedition.a.h confirmBg;
	private javax.microedition.a.h fhImage;
	private javax.microedition.a.h fhImageAlt;
	private javax.microedition.a.h[] buttonImages;
	private javax.microedition.a.h highlightBg;
	private javax.microedition.a.h titleImage;
	private int delayTimer;
	private javax.microedition.a.h scrollBg;
	private javax.microedition.a.h helpTitle;
	private int animFrame2;
	private int count;
	private javax.microedition.a.h popupImage;
	private int popupOffsetY;
	private javax.microedition.a.h popupFooter;
	private javax.microedition.a.h barFrame;
	private javax.microedition.a.h barRight;
	private javax.microedition.a.h barLeft;
	private javax.microedition.a.h bulletImage;
	private javax.microedition.a.h barImage2;
	private int barIndex;
	private javax.microedition.a.h bubble;
	private javax.microedition.a.h panelImage;
	private javax.microedition.a.h overlayImage;
	private Scroller helpText;
	private String[] messages;
	private int tutorialStep;
	private javax.microedition.a.h backdrop2;
	private javax.microedition.a.h bannerImage;
	private javax.microedition.a.h[] dialogButtons;
	private Scroller messageText;
	private Scroller messageText2;
	private javax.microedition.a.h[] activeButtons;
	private javax.microedition.a.h buttonFrame;
	private javax.microedition.a.h aboutImageF;
	private javax.microedition.a.h aboutImageG;
	private javax.microedition.a.h[] aboutImagesH;
	private javax.microedition.a.h[] aboutImagesI;
	private javax.microedition.a.h battleBgImage;
	private javax.microedition.a.h badge;
	private javax.microedition.a.h buttonHint;
	private javax.microedition.a.h shopImage;
	private javax.microedition.a.h rowFrame;
	private javax.microedition.a.h[][] effectGrid;
	private javax.microedition.a.h allClearFrame;
	private javax.microedition.a.h allClearText;
	private javax.microedition.a.h allClearButton;
	private float allClearSpeed;
	private javax.microedition.a.h[] allClearStars;
	private javax.microedition.a.h[] coverFrames;
	private javax.microedition.a.h[] coverGlows;
	private javax.microedition.a.h headerImage;
	private javax.microedition.a.h headerImage2;
	private javax.microedition.a.h[] iconSet;
	private javax.microedition.a.h battleImageV;
	private javax.microedition.a.h menuExtraA;
	private javax.microedition.a.h menuExtraB;
	private javax.microedition.a.h[] slotImages;
	private javax.microedition.a.h[] labelFrames;
	public int enemyCounter = 0;
	public boolean paused4 = false;
	public int maxSpeed = 100;
	private int comboCount = 0;
	private boolean gameWon = false;
	private boolean isShaking2;
	private boolean isTutorialDone;
	private boolean hideMessage;
	private boolean exitRequested2;
	private int panelTop;
	private int panelBottom;
	private boolean exitHover;
	private int[] bestScores2;
	private int[] levelBestScores;
	public LeiDianHDActivity activity;
	private boolean[] bossAlive22;
	public String resourcePath;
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
		this.coverFrames = new javax.microedition.a.h[3];
		for (int i = 0; i < 3; i++) {
			this.coverFrames[i] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash("/about_eachContent" + i + ".png"));
		}

		this.coverGlows = new javax.microedition.a.h[3];
		for (int i = 0; i < 3; i++) {
			this.coverGlows[i] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash("/about_eachTitle" + i + ".png"));
		}
		
		this.helpText = new Scroller(
				"《操作介绍》\n\n1、移动操作：按住屏幕滑动，点击飞机下部更容易躲避子弹；\n2、道具使用：游戏中点击屏幕左下相应道具按钮；\n3、能量收集：收集到的能量可以在装备库升级强化武器；\n4、装备升级：在每一关开始或游戏暂停界面可以进入到自己的装备库，选择飞机、升级武器及装备；\n5、原地复活：在游戏过程中原地复活后，积分会持续累加；\n6、连接登录奖励：持续每天登录，天天都有惊喜。",
				380, Game.sprite22, null);
		this.helpText.reset(740,
				Game.sprite22.getHeight(), 2);
		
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
			this.effectGrid = (javax.microedition.a.h[][]) Array.newInstance(javax.microedition.a.h.class,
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
		// gain against it. With bonus2 = 1000, bonusX = 300, hitHeight = 2 and enemyCounter = 10,
		// the target is 1000 + 300 + 200 + 150 = 1650, and five stars need at least 1485.
		int targetScore = bonus2 + bonusX + (player.hitHeight * 100)
				+ (enemyCounter * 15);
		// Since ~maskA equals -maskA - 1, this keeps scoreOffset + maskA == -1. With maskA = 4,
		// scoreOffset becomes -5, and it is left as is while that sum already holds.
		if (scoreOffset + maskA != -1) {
			scoreOffset = ~maskA;
		}
		bonus2 += scoreOffset + (player.hitHeight * 100)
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
			EventLogger.logEvent("game_highlevle");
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
			 if(paused2==false){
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
			 EventLogger.logEvent("game_rlevel");
		}
	    saveState();
	}
	private void finishAllLevels() {
		       this.allClearFrame = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/successAll_bgFrameImg.png"));
		        this.allClearText = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/successAll_bgText.png"));
		        this.allClearButton = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/successAll_Btn.png"));
		        this.allClearStars = new javax.microedition.a.h[6];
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
					if (scoreOffset + maskA != -1) {
						scoreOffset = ~maskA;
					}
					bonus2 += scoreOffset + (player.hitHeight * 100)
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
		this.dialogButtons = new javax.microedition.a.h[4];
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

}
