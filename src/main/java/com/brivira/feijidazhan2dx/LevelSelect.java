/*
 * Shows the briefing for GameState.currentLevel through one lazily created shared instance.
 * loadImages builds every image and text line once per instance from the level at that moment.
 * update advances the scroll offsets each frame, and draw paints the layers back to front. onTouch
 * tracks the two bottom buttons and records which one was released. handleResult then goes back or
 * starts the game from that record, first dropping all resources and the shared instance.
 * loadImages must run before update, draw or onTouch, because those read sizes straight from
 * minBgImg, the rank images and the button images.
 */
package com.brivira.feijidazhan2dx;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;

public final class LevelSelect {
	/**
	 * Set by getInstance and cleared by releaseImages, so the first getInstance after leaving
	 * builds a fresh object whose loadImages runs again for the new level.
	 */
	public static LevelSelect instance;
	private javax.microedition.graphics.GameImage selectBgImg; // 游戏的背景
	/**
	 * Horizontal backdrop scroll, kept between 0 and 480 by update.
	 */
	private int bgScrollX;
	private javax.microedition.graphics.GameImage titleImg;
	private javax.microedition.graphics.GameImage titleBgImg;
	private javax.microedition.graphics.GameImage rankBgImg;
	private javax.microedition.graphics.GameImage rankImg;
	private javax.microedition.graphics.GameImage warnImgs[];
	private javax.microedition.graphics.GameImage[] levelRankImgs;
	private javax.microedition.graphics.GameImage levelMoreImg;
	private javax.microedition.graphics.GameImage levelBgImg;
	private javax.microedition.graphics.GameImage planeSelectImg;
	private javax.microedition.graphics.GameImage minBgImg;
	/**
	 * Fixed vertical draw positions, together with titleY and rankY below, for the level panel,
	 * title and rank strip.
	 */
	private int levelBgY = 111;
	private int titleY = 9;
	private int rankY = 79;
	/**
	 * Shared text style handed to levelTitleText's Scroller; the other two Scrollers use
	 * GameState.whiteColor.
	 */
	public static Tag colorPalette = new Tag(0xFEC500, (byte) 0);
	/**
	 * Set while a touch is held inside the left button (rightPressed likewise for the right one);
	 * draw then shows that button enlarged.
	 */
	private boolean leftPressed;

	private boolean rightPressed;

	public static LevelSelect getInstance() {
		if (instance == null) {
			instance = new LevelSelect();
		}
		return instance;
	}

	private javax.microedition.graphics.GameImage bossImg;
	/**
	 * Top-left of the boss panel; minBgImg, moveImg and the warning banner are placed from it as
	 * well.
	 */
	private int bossX = 68;
	private int bossY = 145;
	private javax.microedition.graphics.GameImage[] bossNoteImgs;
	private int bossNoteX0 = 125;
	private int bossNoteY0 = 218;
	private int bossNoteX1 = 302;
	private int bossNoteY1 = 241;
	private int bossNoteX2 = 306;
	private int bossNoteY2 = 345;
	private javax.microedition.graphics.GameImage planeImg;
	private javax.microedition.graphics.GameImage moveImg;
	private javax.microedition.graphics.GameImage levelMapImg;
	private int levelMapY = 429;
	private javax.microedition.graphics.GameImage btnLeftImg;
	private javax.microedition.graphics.GameImage btnLeftPressImg;
	private javax.microedition.graphics.GameImage btnRightImg;
	private javax.microedition.graphics.GameImage btnRightPressImg;
	private int btnLeftX = 88;
	private int btnLeftY = 510;
	private boolean initialized;
	/**
	 * Vertical offsets of the two moveImg copies, stepped by 4 and 2 every second frame and
	 * wrapped at minBgImg's height, so the copies drift at different speeds.
	 */
	private int scrollOffsetA;
	private int scrollOffsetB;
	private Scroller levelNameText;
	private Scroller levelTitleText;
	private Scroller recommendText;
	/**
	 * Width of one of 16 equal slots across rankBgImg, set in loadImages; slot i holds the marker
	 * for level i.
	 */
	private int rankStepX;

	/**
	 * Button chosen on the last release: -1 none, 0 left (go back), 1 right (start the level).
	 * handleResult resets it to -1.
	 */
	private int pendingButton = -1;
	/**
	 * One briefing line per level, indexed by currentLevel - 1, so the fifteen entries cover
	 * levels 1 to 15.
	 */
	private String[] levelTexts = { "基地遇袭，冲入包围圈。",

	"消灭守卫，破坏敌人外围网络。",

	"击毁鬼面将军，逃离极速通道。",

	"寻找碎星宙域的入口，小心武器被冻结。",

	"消灭守备军，前往空间站。",

	"击破先锋赤红蜘蛛，并进行空间跳跃。",

	"突破敌人的补给基地外围！",

	"前往敌人基地内部，帮助前线盟军摧毁它。",

	"敌人不甘失败派出了巨型战舰！消灭它！",

	"敌人使用空间传送召唤出了更多守卫！",

	"敌军的机甲出现了变异，难道是核心的影响？",

	"核心最后的守护者，消灭它才能前往核心！",

	"进入内部寻找真正的核心入口！",

	"敌人结集了他们最精锐的部队，要小心。",

	"敌人已经无力回天，胜利就在前方！" };

	/**
	 * Drops every loaded image and text so they can be collected, then clears the shared instance.
	 * This object must not be drawn or touched afterwards, since draw and onTouch read fields that
	 * are now null.
	 */
	private void releaseImages() {
		// 释放主页面资源
		selectBgImg = null;
		bossImg = null;
		bossNoteImgs = null;
		levelMapImg = null;
		levelBgImg = null;
		rankBgImg = null;
		levelRankImgs = null;
		rankImg = null;
		minBgImg = null;
		moveImg = null;
		warnImgs = null;

		planeImg = null;
		planeSelectImg = null;
		titleImg = null;
		titleBgImg = null;
		levelTitleText = null;
		recommendText = null;
		levelNameText = null;
		levelTexts = null;
		btnLeftImg = null;
		btnLeftPressImg = null;
		btnRightImg = null;
		btnRightPressImg = null;

		instance = null;
	}

	/**
	 * While a finger is down or dragging, each pressed flag mirrors whether the point lies in that
	 * button's rectangle, so sliding off a button unhighlights it. The left button sits at the
	 * bottom-left corner and the right one at the bottom-right, each sized from its bitmap.
	 */
	public void onTouch(float x, float y) {
		if (Game.isTouchDrag() || Game.isTouchDown()) {
			if (GfxUtil.rectContainsPointScaled(x, y, 0, GameState.screenHeight
					- btnLeftImg.bitmap.getHeight(),
					btnLeftImg.bitmap.getWidth(), btnLeftImg.bitmap
							.getHeight(), 0)) {
				leftPressed = true;
			} else {
				leftPressed = false;
			}
			if (GfxUtil.rectContainsPointScaled(x, y, GameState.screenWidth
					- btnRightImg.bitmap.getWidth(), GameState.screenHeight
					- btnRightImg.bitmap.getHeight(),
					btnRightImg.bitmap.getWidth(), btnRightImg.bitmap
							.getHeight(), 0)) {
				rightPressed = true;
			} else {
				rightPressed = false;
			}

		} else if (Game.isTouchUp()) {
			// On release both highlights clear and the button under the point, if any, becomes
			// pendingButton. The right button is tested second, so it would win if the two
			// rectangles overlapped.
			leftPressed = false;
			rightPressed = false;
			if (GfxUtil.rectContainsPointScaled(x, y, 0, GameState.screenHeight
					- btnLeftImg.bitmap.getHeight(),
					this.btnLeftImg.bitmap.getWidth(),
					this.btnLeftImg.bitmap.getHeight(), 0)) {
				// Plays soundIds entry 7 at half volume on both channels, only when sound is
				// enabled.
				if (GameState.soundEnabled == true)
					GameState.soundPool.play((Integer) GameState.soundIds.get(7), 0.5f,
							0.5f, 0, 0, 1);
				this.pendingButton = 0;
				// 确定
				Game.mapKeyToIndex(5);
			}

			if (GfxUtil.rectContainsPointScaled(x, y, GameState.screenWidth
					- btnRightImg.bitmap.getWidth(), GameState.screenHeight
					- btnRightImg.bitmap.getHeight(),
					this.btnRightImg.bitmap.getWidth(),
					this.btnRightImg.bitmap.getHeight(), 0)) {
				if (GameState.soundEnabled == true)
					GameState.soundPool.play((Integer) GameState.soundIds.get(7), 0.5f,
							0.5f, 0, 0, 1);
				this.pendingButton = 1;
				// 确定
				Game.mapKeyToIndex(5);
			}

			// Touch state is cleared after every release, whether or not a button was hit.
			Game.clearTouch();
		}

	}

	/**
	 * Later calls cover earlier ones. The order is backdrop, title, rank strip, level panel, boss
	 * panel with its notes and moving overlay, warning banner and map. Then come the three texts,
	 * the plane and last the two buttons.
	 */
	public void draw(javax.microedition.graphics.GameGraphics g) {
		Game.applyViewport(g);

		if (selectBgImg != null) {
			// Two copies 480 pixels apart slide left together; as bgScrollX runs from 0 to 480,
			// the second copy fills the space the first one leaves.
			GfxUtil.drawImage(g, selectBgImg, -bgScrollX, 0);
			GfxUtil.drawImage(g, selectBgImg, 480 - bgScrollX, 0);
		}
		if (titleBgImg != null) {
			GfxUtil.drawImageByMode(g, titleBgImg, 0, 0, 0);
		}
		if (this.titleImg != null) {
			GfxUtil.drawImageByMode(g, this.titleImg,
					(GameState.screenWidth - titleImg.bitmap.getWidth()) / 2, this.titleY,
					0);
		}
		if (rankBgImg != null) {
			GfxUtil.drawImageByMode(g, this.rankBgImg,
					(GameState.screenWidth - rankBgImg.bitmap.getWidth()) / 2,
					this.rankY, 0);
		}
		// Levels before the current one get rankImg, the current one gets an animated marker, and
		// later ones up to 15 get levelMoreImg, each centred vertically on the strip. With a
		// 320-pixel strip rankStepX is 20, so at level 4 rankImg sits at offsets 20, 40 and 60,
		// the animation at 80, and levelMoreImg from 100 to 300.
		for (int i = 1; i < GameState.currentLevel; i++) {
			if (this.rankImg != null) {
				GfxUtil.drawImageByMode(g, this.rankImg,
						(GameState.screenWidth - rankBgImg.bitmap.getWidth()) / 2 + (i)
								* rankStepX, this.rankY
								+ rankBgImg.bitmap.getHeight() / 2
								- rankImg.bitmap.getHeight() / 2, 0);
			}
		}
		for (int i = 15; i > GameState.currentLevel; i--) {
			if (this.levelMoreImg != null) {
				GfxUtil.drawImageByMode(g, levelMoreImg, (GameState.screenWidth
						- rankBgImg.bitmap.getWidth()) / 2 + (i) * rankStepX,
						this.rankY + rankBgImg.bitmap.getHeight() / 2
								- levelMoreImg.bitmap.getHeight() / 2,
						0);
			}
		}
		// (frameCount / 3) % 4 holds each of the four frames for three ticks: counts 0 to 2 show
		// image 0, counts 3 to 5 show image 1, and count 12 is back at image 0.
		if (levelRankImgs[(GfxUtil.frameCount / 3) % 4] != null) {
			GfxUtil.drawImageByMode(g, levelRankImgs[(GfxUtil.frameCount / 3)
					% 4], (GameState.screenWidth - rankBgImg.bitmap.getWidth()) / 2
					+ GameState.currentLevel * rankStepX, this.rankY
					+ rankBgImg.bitmap.getHeight() / 2
					- levelRankImgs[(GfxUtil.frameCount / 3) % 4].bitmap
							.getHeight() / 2, 0);
		}
		if (this.levelBgImg != null) {
			GfxUtil.drawImageByMode(g, this.levelBgImg,
					(GameState.screenWidth - levelBgImg.bitmap.getWidth()) / 2,
					this.levelBgY, 0);
		}
		// Levels 3, 6, 9, 12 and 15 draw the boss with mode 0, all others with mode 5.
		if (GameState.currentLevel % 3 == 0) {
			GfxUtil.drawImageByMode(g, this.bossImg, this.bossX, this.bossY,
					0);
		} else {
			GfxUtil.drawImageByMode(g, this.bossImg, this.bossX, this.bossY,
					5);
		}
		if (minBgImg != null) {
			GfxUtil.drawImageByMode(g, this.minBgImg, this.bossX, this.bossY,
					0);
		}

		if (bossNoteImgs[0] != null) {
			GfxUtil.drawImageByMode(g, this.bossNoteImgs[0], this.bossNoteX0,
					this.bossNoteY0, 0);
		}

		if (bossNoteImgs[1] != null) {
			GfxUtil.drawImageByMode(g, this.bossNoteImgs[1], this.bossNoteX1,
					this.bossNoteY1, 0);
		}

		if (bossNoteImgs[2] != null) {
			GfxUtil.drawImageByMode(g, this.bossNoteImgs[2], this.bossNoteX2,
					this.bossNoteY2, 0);
		}

		if (this.moveImg != null) {
			// The same overlay is drawn at both scroll offsets, so two copies move down over the
			// boss panel at their own speeds.
			GfxUtil.drawImageByMode(g, this.moveImg, this.bossX, this.bossY
					+ scrollOffsetA, 0);
			GfxUtil.drawImageByMode(g, this.moveImg, this.bossX, this.bossY
					+ scrollOffsetB, 0);
		}
		// Alternates between the two warning images every five frames, placed so its bottom edge
		// meets the bottom of minBgImg.
		if (warnImgs[(GfxUtil.frameCount / 5) % 2] != null) {
			GfxUtil.drawImageByMode(g, warnImgs[(GfxUtil.frameCount / 5)
					% 2], (GameState.screenWidth - warnImgs[(GfxUtil.frameCount / 5) % 2].bitmap
					.getWidth()) / 2, this.bossY + minBgImg.bitmap.getHeight()
					- warnImgs[(GfxUtil.frameCount / 5) % 2].bitmap
							.getHeight(), 0);
		}
		if (levelMapImg != null) {
			GfxUtil.drawImageByMode(g, this.levelMapImg,
					(GameState.screenWidth - levelMapImg.bitmap.getWidth()) / 2,
					this.levelMapY, 0);
		}
		if (levelNameText != null) {
			// The level line uses the btnLeftX and btnLeftY fields as its position; the other two
			// texts use literal positions.
			levelNameText.draw(g, btnLeftX, btnLeftY);
		}

		if (recommendText != null) {
			recommendText.draw(g, 87, 570 + 36);
		}
		if (levelTitleText != null) {
			levelTitleText.draw(g, 270, 599 + 36);
		}

		if (planeImg != null) {
			GfxUtil.drawImageByMode(g, this.planeImg,
					(GameState.screenWidth - planeImg.bitmap.getWidth()) / 2 - 15, 593,
					0);
		}

		if (this.planeSelectImg != null) {
			GfxUtil.drawImageByMode(g, this.planeSelectImg,
					(GameState.screenWidth - planeSelectImg.bitmap.getWidth()) / 2 - 15,
					607, 0);
		}

		// Scales the canvas by 1.2 around the button's centre, draws, then applies the inverse
		// scale around the same point so later draws are not enlarged. The pressed and normal
		// images load the same file, so this scale is the only visible difference.
		if (leftPressed) {
			if (btnLeftPressImg != null) {
				g.scale(
						1.20f,
						1.20f,
						btnLeftPressImg.bitmap.getWidth() / 2,
						GameState.screenHeight - btnLeftPressImg.bitmap.getHeight()
								+ btnLeftPressImg.bitmap.getHeight() / 2);
				GfxUtil.drawImageByMode(g, btnLeftPressImg, 0, GameState.screenHeight
						- btnLeftPressImg.bitmap.getHeight(), 0);
				g.scale(1 / 1.20f, 1 / 1.20f, btnLeftPressImg.bitmap
						.getWidth() / 2, GameState.screenHeight
						- btnLeftPressImg.bitmap.getHeight()
						+ btnLeftPressImg.bitmap.getHeight() / 2);

			}
		} else if (this.btnLeftImg != null) {

			GfxUtil.drawImageByMode(g, btnLeftImg, 0, GameState.screenHeight
					- btnLeftImg.bitmap.getHeight(), 0);

		}

		// Same scale, draw and unscale sequence as the left button, pivoting on the right button's
		// centre.
		if (rightPressed) {
			if (this.btnRightPressImg != null) {
				g.scale(
						1.20f,
						1.20f,
						GameState.screenWidth - btnRightPressImg.bitmap.getWidth()
								+ btnRightPressImg.bitmap.getWidth() / 2,
						GameState.screenHeight - btnRightPressImg.bitmap.getHeight()
								+ btnRightPressImg.bitmap.getHeight() / 2);
				GfxUtil.drawImageByMode(g, this.btnRightPressImg, GameState.screenWidth
						- btnRightPressImg.bitmap.getWidth(), GameState.screenHeight
						- btnRightPressImg.bitmap.getHeight(), 0);
				g.scale(
						1 / 1.20f,
						1 / 1.20f,
						GameState.screenWidth - btnRightPressImg.bitmap.getWidth()
								+ btnRightPressImg.bitmap.getWidth() / 2,
						GameState.screenHeight - btnRightPressImg.bitmap.getHeight()
								+ btnRightPressImg.bitmap.getHeight() / 2);

			}
		} else if (this.btnRightImg != null) {
			GfxUtil.drawImageByMode(g, this.btnRightImg, GameState.screenWidth
					- btnRightImg.bitmap.getWidth(), GameState.screenHeight
					- btnRightImg.bitmap.getHeight(), 0);

		}

	}

	// 主页面资源
	public void loadImages() {
		// Runs its body once per instance. Level-dependent assets come from GameState.currentLevel
		// at that moment, so a level change needs a new instance. For level 8 the map is
		// /sel_levelmap7.png and the plane /plane20.png, since (8 - 1) / 3 is 2.
		if (!initialized) {
			selectBgImg = GameState.loadJpegImage("/select_bg.jpg");
			titleBgImg = GameState.loadImage("/sel_titleBg.png");
			titleImg = GameState.loadImage("/sel_title.png");
			rankBgImg = GameState.loadImage("/sel_rankbg.png");
			rankImg = GameState.loadImage("/sel_rank.png");
			levelRankImgs = new javax.microedition.graphics.GameImage[4];
			for (int i = 0; i < levelRankImgs.length; i++) {
				levelRankImgs[i] = GameState.loadImage("/sel_levelrank" + i + ".png");
			}
			levelMoreImg = GameState.loadImage("/sel_levelmore.png");
			minBgImg = GameState.loadImage("/sel_min_bg.png");
			levelBgImg = GameState.loadImage("/sel_levelBg.png");
			levelMapImg = GameState.loadImage("/sel_levelmap" + (GameState.currentLevel - 1)
					+ ".png");
			planeImg = GameState.loadImage("/plane" + ((GameState.currentLevel - 1) / 3) + "0.png");
			moveImg = GameState.loadImage("/sel_move1.png");
			warnImgs = new javax.microedition.graphics.GameImage[2];
			for (int i = 0; i < warnImgs.length; i++) {
				warnImgs[i] = GameState.loadImage("/sel_warn" + i + ".png");
			}
			bossNoteImgs = new javax.microedition.graphics.GameImage[3];
			for (int i = 0; i < bossNoteImgs.length; i++) {
				bossNoteImgs[i] = GameState.loadImage("/sel_boss_note" + i + ".png");
			}
			// Levels outside 1 to 15 match no case and leave bossImg as it was.
			switch (GameState.currentLevel) {
			case 1:
				bossImg = GameState.loadImage("/boss" + 0 + ".png");
				break;
			case 2:
				bossImg = GameState.loadImage("/newboss" + 0 + "_0.png");
				break;
			case 3:
				bossImg = GameState.loadImage("/levelboss" + 0 + ".png");
				break;
			case 4:
				bossImg = GameState.loadImage("/newboss" + 5 + ".png");
				break;
			case 5:
				bossImg = GameState.loadImage("/newboss" + 1 + "_0.png");
				break;
			case 6:
				bossImg = GameState.loadImage("/levelboss" + 1 + ".png");
				break;
			case 7:
				bossImg = GameState.loadImage("/boss" + 3 + ".png");
				break;
			case 8:
				bossImg = GameState.loadImage("/boss" + 4 + ".png");
				break;
			case 9:
				bossImg = GameState.loadImage("/levelboss" + 2 + ".png");
				break;
			case 10:
				bossImg = GameState.loadImage("/newboss" + 4 + "_0.png");
				break;
			case 11:
				bossImg = GameState.loadImage("/newboss" + 3 + "_0.png");
				break;
			case 12:
				bossImg = GameState.loadImage("/levelboss" + 3 + ".png");
				break;
			case 13:
				bossImg = GameState.loadImage("/boss" + 7 + ".png");
				break;
			case 14:
				bossImg = GameState.loadImage("/boss" + 8 + ".png");
				break;
			case 15:
				bossImg = GameState.loadImage("/levelboss" + 4 + ".png");
				break;
			}
			planeSelectImg = GameState.loadImage("/sel_planeSelect.png");

			// currentLevel must be 1 to 15 here, since levelTexts holds exactly fifteen lines.
			String levelName = levelTexts[GameState.currentLevel - 1];
			levelNameText = new Scroller(levelName, 310, Game.sprite24,
					GameState.whiteColor);
			levelNameText.reset(80, Game.sprite24.getHeight(),
					2);

			recommendText = new Scroller("推荐机型：", 300, Game.sprite24,
					GameState.whiteColor);
			recommendText.reset(80, Game.sprite24.getHeight(),
					2);
			String title = null;

			// Each group of three levels names one craft and a tier from 1 to 3; level 8, for
			// example, gives 魔蝎：2级强化 because 8 - 6 is 2.
			switch (GameState.currentLevel) {
			case 1:
			case 2:
			case 3:
				title = "雄狮：" + GameState.currentLevel + "级强化";
				break;
			case 4:
			case 5:
			case 6:
				title = "猎鹰：" + (GameState.currentLevel - 3) + "级强化";
				break;
			case 7:
			case 8:
			case 9:
				title = "魔蝎：" + (GameState.currentLevel - 6) + "级强化";
				break;
			case 10:
			case 11:
			case 12:
				title = "虎鲨：" + (GameState.currentLevel - 9) + "级强化";
				break;
			case 13:
			case 14:
			case 15:
				title = "幽灵：" + (GameState.currentLevel - 12) + "级强化";
				break;
			}

			levelTitleText = new Scroller(title, 300, Game.sprite24,
					colorPalette);
			levelTitleText.reset(80, Game.sprite24.getHeight(), 2);
			btnLeftImg = GameState.loadImage("/sel_btnnormal_2.png");
			btnLeftPressImg = GameState.loadImage("/sel_btnnormal_2.png");
			btnRightImg = GameState.loadImage("/sel_btnnormal_3.png");
			btnRightPressImg = GameState.loadImage("/sel_btnnormal_3.png");
			// Must follow the load of rankBgImg. Integer division means a 330-pixel strip gives a
			// step of 20, with the remainder dropped.
			rankStepX = rankBgImg.bitmap.getWidth() / 16;
			// Set last, so the whole block runs again if anything above throws before reaching
			// this line.
			initialized = true;
		}
	}

	/**
	 * Every second frame the backdrop moves one pixel, and bgScrollX wraps to 0 only after it
	 * passes 480, so it takes every value from 0 to 480.
	 */
	public void update() {
		// 地图背景

		if (GfxUtil.frameCount % 2 == 0) {
			bgScrollX++;
			if (bgScrollX > 480)
				bgScrollX = 0;
		}

		if (GfxUtil.frameCount % 2 == 0) {
			// 04 and 02 are octal literals equal to 4 and 2. With a 100-pixel minBgImg,
			// scrollOffsetA steps 0, 4, …, 96 and wraps on reaching 100, while scrollOffsetB steps
			// by 2 over the same range.
			scrollOffsetA += 04;
			if (scrollOffsetA >= minBgImg.bitmap.getHeight())
				scrollOffsetA = 0;
		}
		if (GfxUtil.frameCount % 2 == 0) {
			scrollOffsetB += 02;
			if (scrollOffsetB >= minBgImg.bitmap.getHeight())
				scrollOffsetB = 0;
		}
	}

	/**
	 * Acts only when Game.consumeKey(4) returns true. The left choice returns through goBack, and
	 * the right one stores the level in selectedLevel as a byte and starts the game. Both release
	 * resources before the transition, and pendingButton returns to -1 even when no button was
	 * chosen.
	 */
	public void handleResult() {
		// 点击确定按钮
		if (Game.consumeKey(4)) {
			switch (pendingButton) {
			case 0:
				releaseImages();
				LeiDianHDActivity.gameWorld.goBack();
				break;
			case 1:
				GameState.selectedLevel = (byte) GameState.currentLevel;
				releaseImages();
				LeiDianHDActivity.gameWorld.startGame();
			}
			pendingButton = -1;
		}
	}
}
