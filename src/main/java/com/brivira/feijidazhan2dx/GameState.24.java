package com.brivira.feijidazhan2dx;

import android.graphics.Rect;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.MusicPlayer;
import com.brivira.engine.Scroller;
import javax.microedition.graphics.c;
import javax.microedition.graphics.h;

import javax.microedition.midlet.MIDlet;

public final class GameState extends c implements Runnable {
	public h bgImage;
	MusicPlayer musicPlayer;

	public static int screenWidth2;

	public static int screenHeight2;

	public static h sharedImage;

	public static String text = "";
	public static DialogManager dataStore2 = new DialogManager();
	public static int counter = 0;
	public static int difficulty2 = 1;
	public static int level2 = 1;
	public static int frameCounter;
	public static boolean paused2 = false;
	public static byte previousState;
	public static byte gameState;

	public static boolean running = true;

	public static String imageExt = ".png";

	private boolean hoverRight;

	private boolean canRespawn;

	private h centerSprite;
	public static int selectedIndex;

	private h cancelPressedImage;

	public PropSelectScreen activeView;

	private h bottomLeftSprite;
	private h bottomLeftAltSprite;
	public static int[][] planeStats;
	private h bottomRightSprite;
	public h[] buttonsA;
	public static int continueCount;
	public int bulletCounter = 0;

	private boolean hasLaser;

	public int enemyCounter = 0;

	public static int dialogIndex;

	private boolean isStarted;

	private h activateTextImage;

	public static boolean isPlaying;

	private h overlayImage;

	private h popupBgImage;

	private h equipPropImage;

	private h hudImage2;

	private h barImage;
	public Scroller confirmDialog;
	private h bonusIcon;

	private h background;

	public float alpha = 0;
	private h[] activeButtons;

	private h buttonFrame;

	private h aboutImageF;

	private h aboutImageG;

	private h[] aboutImagesH;

	private h[] aboutImagesI;

	private h badge;

	private h buttonHint;

	private boolean[] btnPressedFlags;

	public h[] bottomButtons;

	private h mainBgRight;

	private h mainBgTop;

	private h leftWall;

	private h bottomWall;

	private h[] mainBgCycle;

	private Rect clipRect2;

	private h[] indicatorFrames;

	private h battleImageV;

	private h menuExtraA;

	private h menuExtraB;

	private h[] iconSet;

	private h[] labelFrames;

	private h[] mainBgImages;

	public int originX;
	public int originY;

	private h farBackdrop;

	private int endTick;

	public LeiDianHDActivity activity;

	private h[] alphaImages;

	private h cachedImage;

	private Scroller leftHud;

	private Scroller bonusLabel;

	public String resourcePath;

	private boolean resetPending;

	private h[] zhengbaImages;

	public final void loadPlaneSelectImages() {

		if (running)
			frameCounter = 0;
		// Captures continueCount before the block below may reset it, so dialogIndex keeps the
		// pre-reset value.
		if ((gameState == 3) || (gameState == 27)
				|| ((gameState == 99 || gameState == 12) && !paused2))
			dialogIndex = continueCount;

		counter = 0;

		// Each image table is rebuilt on every call, so a repeat call reloads rather than reuses.
		indicatorFrames = new h[4];
		for (int scanIdx = 0; scanIdx < indicatorFrames.length; ++scanIdx) {
			indicatorFrames[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash("/props_zongbc" + scanIdx + ".png"));
		}

		// A paused game with one continue left drops it to zero and persists that at once through
		// saveState.
		if (paused2 && continueCount == 1) {
			continueCount = 0;
			saveState();
		}

		iconSet = new h[6];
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
		labelFrames = new h[10];
		for (int scanIdx = 0; scanIdx < labelFrames.length; ++scanIdx) {
			labelFrames[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/myplane_bg" + scanIdx + ".png"));
			if (scanIdx < 5) {
				// Only the first five plane frames record their size, in columns 2 and 3;
				// planeStats needs at least five rows of four ints before this call.
				planeStats[scanIdx][2] = labelFrames[scanIdx].a_3.getWidth();
				planeStats[scanIdx][3] = labelFrames[scanIdx].a_3
						.getHeight();
			}
		}

		aboutImagesI = new h[5];
		for (int scanIdx = 0; scanIdx < aboutImagesI.length; ++scanIdx) {
			aboutImagesI[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash("/myplane_gray" + scanIdx + ".png"));
		}
		// on 480-high screens the first plane frame is drawn at 1.5x width
		int dragThreshold = (480 - (screenHeight2 == 480 ? labelFrames[0].a_3
				.getWidth() * 3 / 2 : labelFrames[0].a_3.getWidth())) / 2;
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

		activeButtons = new h[5];
		for (int scanIdx = 0; scanIdx < activeButtons.length; ++scanIdx) {
			activeButtons[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/plane" + scanIdx + "0.png"));
		}

		// Sparse table: only the indices loaded below are filled, and every other slot stays null,
		// so readers must stick to those indices.
		aboutImagesH = new h[43];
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

		mainBgCycle = new h[6];
		mainBgImages = new h[5];

		for (int scanIdx = 0; scanIdx < mainBgCycle.length; ++scanIdx) {
			mainBgCycle[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/main_bg_cycle" + scanIdx + ".png"));
		}

		for (int scanIdx = 0; scanIdx < mainBgImages.length; ++scanIdx) {
			mainBgImages[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/main_bg_bg" + scanIdx + ".png"));
		}
		bottomButtons = new h[9];
		buttonsA = new h[9];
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

		zhengbaImages = new h[2];
		for(int i=0; i<zhengbaImages.length; i++)
		{
			zhengbaImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash( resourcePath+"/main_zhengba0.png"));
		}

		// btnPressedFlags must already be allocated; this only clears it so no button shows as
		// pressed on entry.
		for (int scanIdx = 0; scanIdx < btnPressedFlags.length; ++scanIdx) {
			btnPressedFlags[scanIdx] = false;
		}

		alphaImages = new h[4];
		for (int scanIdx = 0; scanIdx < alphaImages.length; ++scanIdx) {
			alphaImages[scanIdx] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath+"/main_alpha" + scanIdx + ".png"));
		}
		// Must run after mainBgCycle is loaded, since the rectangle is sized from its first frame;
		// x values scale by MIDlet.E and the top by MIDlet.G.
		clipRect2 = new Rect((int) (originX * MIDlet.E),
				(int) (originY * MIDlet.G), (int) (originX*MIDlet.E+mainBgCycle[0].a_3.getWidth() * MIDlet.E),
				(int) (originY*MIDlet.G+mainBgCycle[0].a_3.getHeight() * MIDlet.E));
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
	protected final void p() {
		super.p();

	}

	@Override
	protected final void q() {
		super.q();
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
}
