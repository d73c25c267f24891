package com.brivira.feijidazhan2dx;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;
import java.util.Vector;

// 游戏主画布：负责加载战斗资源、弹出确认对话框以及处理战斗界面的触屏操作。
public final class GameState extends javax.microedition.a.c implements Runnable
{
	public static Boss boss;
	public static int battleTick;
	static javax.microedition.a.h[] effectImages;
	static javax.microedition.a.h[] enemy20Images;
	public static GameState game;
	static javax.microedition.a.h[] blastImages;
	static javax.microedition.a.h[] bombImages;
	static javax.microedition.a.h[] bombFrozenImages;
	public static javax.microedition.a.h[] bossHpImages;
	public static PlayerPlane player;
	static javax.microedition.a.h[] bulletImages;
	public static int clipHeight;
	public static int clipWidth;
	public static int offsetX;
	public static int offsetY;
	public static int screenHeight2;
	public static int screenWidth2;
	public static byte previousState;
	public static byte difficulty;
	public static int maxProgress;
	public static byte gameState;
	public static int frameCounter;
	public static javax.microedition.a.h sharedImage;
	public static boolean stateFlag;

	public static String text = "";
	public static int phase = 0;
	public static boolean running = true;

	public static Tag colorBlue = new Tag(0x4bacfc, (byte) 0);
	public static Tag whiteColor = new Tag(0xffffff, (byte) 0);

	public static int level = 1;
	public static boolean optionEnabled;
	public static boolean firstEntry;
	public static boolean exitRequested;
	public static boolean charging;
	public static boolean bombHeld;
	public static int chargeTimer;
	static int chargeCounter;
	public static boolean chargeDone;
	private static int frameCount;
	public static int bonusCount;
	public static int selectedIndex;

	public static Vector bulletList;
	public static Vector itemList;
	public static Vector effectList2;
	public static Vector effectList;
	public static Vector bgEffectList;
	public static Vector bossBulletList;
	public static Vector bossList;

	public static int[] itemCounts;
	public static boolean eventActive;
	public static boolean isPlaying;

	float bgScrollSpeed;
	public int comboTimer;
	public boolean isLoading;
	byte stateBeforeDialog;
	LevelSelect aimController;
	public UpgradePage upgradePage;
	public Scroller confirmDialog;
	public String dialogMessage;
	private int bonusScore;
	private int capA;
	private int bossPhase;
	private boolean dialogAccepted;
	private boolean bossWarningShown;
	private boolean autoFire;
	private boolean enemyWaveActive;
	private boolean bossTriggered;
	private boolean dialogDismissed;
	private javax.microedition.a.h gameBackground;
	private javax.microedition.a.h bombToCrystalImage;
	private int crystalCount;
	private int hpMax;
	private int phaseCounter;
	private javax.microedition.a.h centerSprite;
	private javax.microedition.a.h cancelPressedImage;
	private javax.microedition.a.h bottomLeftSprite;
	private javax.microedition.a.h bottomLeftAltSprite;
	private javax.microedition.a.h bottomRightSprite;
	private javax.microedition.a.h alipayImage;
	private float angle;
	private boolean bombReady;
	private boolean isSuccessShown;
	private boolean isStarted;
	private javax.microedition.a.h imageShip;
	private float touchPosX;
	private javax.microedition.a.h activateTextImage;
	private javax.microedition.a.h overlayImage;
	private javax.microedition.a.h popupBgImage;
	private javax.microedition.a.h equipPropImage;
	private javax.microedition.a.h hudImage2;
	private javax.microedition.a.h barImage;
	private boolean bossAlive2;
	private boolean hasBonus;
	private float touchPosY;
	private javax.microedition.a.h imageAnimation;
	private int tutorialStep;
	private int warningTimer;
	private javax.microedition.a.h comboSprite;
	private int ammo;
	private javax.microedition.a.h cachedImage;
	private Scroller leftHud;
	private Scroller bonusLabel;
	public int bulletCounter = 0;
	public int enemyCounter = 0;
	private boolean isTouchLeft = false;
	private boolean isTouchRight = false;
	private boolean isTouchFire = false;
	private int comboCount = 0;
	private int bossTimer = 0;
	private boolean isTutorialDone;
	private int bombs;
	private boolean isBossDead;
	public LeiDianHDActivity activity;
	private boolean[] bonusFlags;
	private javax.microedition.a.h[] propsFontImages;
	public String[] itemNames;
	int bonusTimer;
	public String resourcePath;
	public BattleHud dialogScreen;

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
				// bombs = 9 and maxProgress = 10, both sides are 3, so the first message is used
				// and names stage (3 + 1) * 3 = 12.
				if (bombs / 3 >= maxProgress / 3)
				{
					dialogMessage = "\u606d\u559c\u60a8\u6311\u6218\u6210\u529f\uff0c\u83b7\u5f97" + bonus + "\u80fd\u91cf\uff01\u7b2c" + (bombs / 3 + 1) * 3 + "\u5173\u540e\u5f00\u542f\u4e0b\u4e00\u6ce2Boss\uff01";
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
	protected final void c(final float x, final float y)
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
				if (isTouchLeft && dialogScreen.topHit(touchPosX, touchPosY) && !player.dead)
				{
					// All three flags are cleared before any early return, so one release cannot
					// trigger a second button.
					isTouchLeft = false;
					isTouchRight = false;
					isTouchFire = false;
					// boss is read only when isBossDead is true, because && stops at the first
					// false operand.
					if (isBossDead && boss.dead)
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
				else if (isTouchRight && dialogScreen.bottomHit(touchPosX, touchPosY) && !player.dead)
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
				else if (isTouchFire && dialogScreen.menuHit(touchPosX, touchPosY) && !player.dead)
				{
					// This branch leaves isTouchFire set. bombHeld becomes true only while
					// charging is true.
					if (isBossDead && boss.dead)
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

		bombImages = new javax.microedition.a.h[26];
		for (int i = 0; i < bombImages.length; i++)
		{
			// The listed indices stay null. Drawing code must never use those slots.
			if (i != 10 && i != 11 && i != 12 && i != 13 && i != 14 && i != 16 && i != 23 && i != 24)
			{
				bombImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/bomb" + i + ".png"));
			}
		}

		bombFrozenImages = new javax.microedition.a.h[2];
		for (int i = 0; i < bombFrozenImages.length; i++)
		{
			bombFrozenImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/bomb_frozen" + i + ".png"));
		}

		bossHpImages = new javax.microedition.a.h[2];
		for (int i = 0; i < bossHpImages.length; i++)
		{
			// This reads the path from the static game instance, not from this object's
			// resourcePath.
			bossHpImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(game.resourcePath + "/bosshp1_" + i + ".png"));
		}

		/* 敌机图片，挑战模式下不加载 */
		if (!isPlaying)
		{
			effectImages = new javax.microedition.a.h[22];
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

			enemy20Images = new javax.microedition.a.h[2];
			for (int i = 0; i < enemy20Images.length; i++)
			{
				enemy20Images[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/enemy20_" + i + ".png"));
			}
		}
		/* 爆炸效果图片 */
		blastImages = new javax.microedition.a.h[9];
		blastImages[0] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast0.png"));
		blastImages[2] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast2.png"));
		blastImages[5] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast5.png"));
		blastImages[6] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast6.png"));
		// Slot 7 is filled from blast8.png and slot 8 from blast7.png, so an index here does not
		// always match its file number.
		blastImages[7] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast8.png"));
		blastImages[8] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/blast7.png"));

		/* 道具图片 */
		bulletImages = new javax.microedition.a.h[15];
		for (int i = 0; i < bulletImages.length; i++)
		{
			// Slot 12 stays null.
			if (i != 12)
			{
				bulletImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/props" + i + ".png"));
			}
		}

		/* 道具文字图片 */
		propsFontImages = new javax.microedition.a.h[9];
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
		charging = false;
		chargeDone = false;
		chargeTimer = 0;
		chargeCounter = 0;

		/* 挑战模式初始化流程（isPlaying = true） */
		if(isPlaying) {
			isBossDead = false;
			hasBonus = true;
			frameCounter = 0;
			comboTimer = 0;
			bonusTimer = 0;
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
			player.dead = false;
			player.resetPosition(difficulty);
			/* 消耗一个2号道具开启护盾并保存 */
			if(itemCounts[2] > 0) {
				itemCounts[2]--;
				player.setShield(true);
				saveState();
			}
			/* 根据挑战关卡编号加载背景图（1-15） */
			switch(bombs) {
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
			warningTimer = 0;
			/* 加载警告背景图 */
			imageAnimation = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/waringBack.png"));
			bossTriggered = false;
			isSuccessShown = false;
			bombToCrystalImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/bombToCrystal.png"));
			imageShip = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/propsblast.png"));
			crystalCount = 0;
			hpMax = 100;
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
			EventLogger.logEvent("game_challenge");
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
			comboTimer = 0;
			bonusTimer = 0;
			bulletCounter = 0;
			hasBonus = false;
			boss = null;
			firstEntry = true;
			bossTimer = 0;
			if(player == null) {
				player = new PlayerPlane(phase);
				player.setLevel(phase);
			}
			player.dead = false;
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
			warningTimer = 0;
			/* 加载警告背景图 */
			imageAnimation = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/waringBack.png"));
			bossTriggered = false;
			isSuccessShown = false;
			bombToCrystalImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/bombToCrystal.png"));
			imageShip = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/propsblast.png"));
			crystalCount = 0;
			hpMax = 100;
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
	}

	final public void openUpgradePage()
	{
		upgradePage = UpgradePage.getInstance();
		upgradePage.loadImages();
		// Save the state before switching to 36 so the upgrade page can return to it.
		previousState = gameState;
		gameState = 36;
	}
}
