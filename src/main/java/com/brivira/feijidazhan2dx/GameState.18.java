package com.brivira.feijidazhan2dx;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import java.util.Vector;

public final class GameState extends javax.microedition.a.c implements Runnable {
	public static boolean[] planeUnlocked;

	public float alpha = 0f;
	public static byte stageCode;
	public int frameCount2 = 0;

	public static int screenHeight2;
	public static int bonusPending;

	private javax.microedition.a.h aboutImagesH[];
	private javax.microedition.a.h aboutImagesI[];
	private boolean exitHover;
	private javax.microedition.a.h aboutImageF;
	private javax.microedition.a.h aboutImageG;
	private javax.microedition.a.h indicatorFrames[];
	private int animFrame3;
	private javax.microedition.a.h backdrop2;
	private javax.microedition.a.h labelFrames[];
	private javax.microedition.a.h allClearFrame;
	private javax.microedition.a.h allClearText;
	private javax.microedition.a.h allClearButton;
	private float allClearSpeed;
	private javax.microedition.a.h allClearStars[];
	private javax.microedition.a.h badge;
	public javax.microedition.a.h bottomIcon;
	public javax.microedition.a.h altPlane;
	public static int dialogIndex;
	private javax.microedition.a.h buttonFrame;
	private javax.microedition.a.h menuExtraA;
	private javax.microedition.a.h menuExtraB;
	public boolean resumeSnapshot = false;
	private javax.microedition.a.h[] iconSet;
	private boolean bottomIconZoomed;
	private javax.microedition.a.h buttonHint;
	private javax.microedition.a.h[] activeButtons;
	public static String text = "";
	private int scrollOffset2;
	private javax.microedition.a.h battleImageV;
	public static int cameraX2;
	public static int cameraY2;
	private javax.microedition.a.h bonusIcon;
	public static int baseMaskC;
	public static Vector bulletList2;
	public LeiDianHDActivity activity;

	/**
	 * The PropSelectScreen instance is created on first use and then reused. loadImages runs on
	 * every call, before draw.
	 */
	private void renderGameView(javax.microedition.a.g g) {
		if (PropSelectScreen.instance == null) {
			PropSelectScreen.instance = new PropSelectScreen();
		}
		activeView = PropSelectScreen.instance;
		activeView.loadImages();
		activeView.draw(g);
	}

	public PropSelectScreen activeView;

	private void drawGameScreen(javax.microedition.a.g g) {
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
						badge.a_3.getWidth() / 4, badge.a_3.getHeight(), 0, 317
								- (badge.a_3.getWidth()/8), 42 - (badge.a_3.getHeight()/8));
			}
		}

		// The test is equivalent to baseMaskC != ~bonusPending, because x + ~x is always -1 in
		// two's-complement int arithmetic, even when the sum wraps. So the update and both log
		// lines run only when bonusPending has changed. For example, bonusPending 5 gives
		// baseMaskC -6.
		if (bonusPending + baseMaskC != -1) {
			System.out.println(baseMaskC + " 我的飞机赋值前 ++++++++ "
					+ bonusPending);

			baseMaskC = ~bonusPending;
			System.out.println(baseMaskC + " 我的飞机赋值后 --------- "
					+ bonusPending);
		}
		if (bonusIcon != null) {
			// The number drawn is baseMaskC, which is ~bonusPending and not bonusPending itself.
			// The digit width is a tenth of the bonusIcon strip width.
			GfxUtil.drawNumber(g, bonusIcon, baseMaskC, 335, 50,
					bonusIcon.a_3.getWidth() / 10);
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
								20000, 35, 390, bonusIcon.a_3.getWidth() / 10);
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
								40000, 370, 390, bonusIcon.a_3.getWidth() / 10);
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
								60000, 30, 205, bonusIcon.a_3.getWidth() / 10);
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
								100000, 385, 205, bonusIcon.a_3.getWidth() / 10);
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
								.a_3.getWidth() * 3 / 2)
								: activeButtons[dialogIndex].a_3.getWidth())) / 2,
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
								+ scrollOffset2 % 2].a_3.getWidth() * 3 / 2)
								: aboutImagesH[8 + scrollOffset2 % 2].a_3
										.getWidth())) / 2,
						-10, 260);

				// This image rises by one pixel for every 3 units of scrollOffset2.
				GfxUtil.drawImageStretched(g, aboutImagesH[12],
						(480 - (screenHeight2 == 480 ? (aboutImagesH[12].a_3
								.getWidth() * 3 / 2) : aboutImagesH[12].a_3
								.getWidth())) / 2, -10, 260
								- (scrollOffset2) / 3);

			} else if (dialogIndex == 3 && planeUnlocked[3]) {
				// Frames 26 to 28 cycle with scrollOffset2 % 3. Branch 4 below uses frames 29 to
				// 31 the same way.
				GfxUtil.drawImageStretched(g, aboutImagesH[26
						+ scrollOffset2 % 3],
						(480 - (screenHeight2 == 480 ? (aboutImagesH[26
								+ scrollOffset2 % 3].a_3.getWidth() * 3 / 2)
								: aboutImagesH[26 + scrollOffset2 % 3].a_3
										.getWidth())) / 2,
						-10, 260);

			} else if (dialogIndex == 4 && planeUnlocked[4]) {

				GfxUtil.drawImageStretched(g, aboutImagesH[29
						+ scrollOffset2 % 3],
						(480 - (screenHeight2 == 480 ? (aboutImagesH[29
								+ scrollOffset2 % 3].a_3.getWidth() * 3 / 2)
								: aboutImagesH[29 + scrollOffset2 % 3].a_3
										.getWidth())) / 2,
						-10, 260);

				GfxUtil.drawImageStretched(g, aboutImagesH[33],
						(480 - (screenHeight2 == 480 ? (aboutImagesH[33].a_3
								.getWidth() * 3 / 2) : aboutImagesH[33].a_3
								.getWidth())) / 2, 20, 260);

			}

			if (dialogIndex == 0) {
				// The selected slot uses labelFrames[i + 5] instead of labelFrames[i]. The x
				// position always comes from labelFrames[0], so both frames land in the same
				// place.
				GfxUtil.drawImageByMode(g,
						labelFrames[5],
						(480 - (screenHeight2 == 480 ? (labelFrames[0].a_3
								.getWidth() * 3 / 2) : labelFrames[0].a_3
								.getWidth())) / 2, 350, 0);

			} else {
				GfxUtil.drawImageByMode(g,
						labelFrames[0],
						(480 - (screenHeight2 == 480 ? (labelFrames[0].a_3
								.getWidth() * 3 / 2) : labelFrames[0].a_3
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
						(480 - (screenHeight2 == 480 ? (activeButtons[0].a_3
								.getWidth() * 3 / 2) : activeButtons[0].a_3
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
						(480 - (screenHeight2 == 480 ? (menuExtraB.a_3
								.getWidth() * 3 / 2) : menuExtraB.a_3.getWidth())) / 2,
						-5, 0);
			}

			if (menuExtraA != null) {
				GfxUtil.drawImageByMode(g, menuExtraA,
						(480 - (screenHeight2 == 480 ? (menuExtraA.a_3
								.getWidth() * 3 / 2) : menuExtraA.a_3.getWidth())) / 2,
						screenHeight2 == 480 ? (menuExtraA.a_3.getHeight() * 3 / 2)
								- 100
								: menuExtraA.a_3.getHeight() - 100, 0);
			}

			// This g.a call is paired with the one after the draw, which takes the reciprocal
			// factors and the same centre point. Change both together.
			if (bottomIconZoomed) {
				// 放缩效果
				g.a(1.2f, 1.2f, bottomIcon.a_3.getWidth() / 2,
						800
								- (screenHeight2 == 480 ? (bottomIcon.a_3
										.getHeight() * 3 / 2) : bottomIcon.a_3
										.getHeight()) + bottomIcon.a_3.getHeight()
								/ 2);
				GfxUtil.drawImageByMode(
						g,
						bottomIcon,
						0,
						800
								- (screenHeight2 == 480 ? (bottomIcon.a_3
										.getHeight() * 3 / 2) : bottomIcon.a_3
										.getHeight()), 0);

				g.a(1 / 1.2f, 1 / 1.2f, bottomIcon.a_3.getWidth() / 2,
						800
								- (screenHeight2 == 480 ? (bottomIcon.a_3
										.getHeight() * 3 / 2) : bottomIcon.a_3
										.getHeight()) + bottomIcon.a_3.getHeight()
								/ 2);

			} else {
				// altPlane is placed using bottomIcon's height, so bottomIcon must be loaded even
				// when it is not zoomed.
				GfxUtil.drawImageByMode(
						g,
						altPlane,
						0,
						800
								- (screenHeight2 == 480 ? (bottomIcon.a_3
										.getHeight() * 3 / 2) : bottomIcon.a_3
										.getHeight()), 0);
			}

			if (exitHover) {
				g.a(1.2f, 1.2f, 480 - aboutImageF.a_3.getWidth()
						+ aboutImageF.a_3.getWidth() / 2,
						800
								- (screenHeight2 == 480 ? (aboutImageF.a_3
										.getHeight() * 3 / 2) : aboutImageF.a_3
										.getHeight()) + aboutImageF.a_3.getHeight()
								/ 2);

				GfxUtil.drawImageByMode(
						g,
						aboutImageF,
						480 - aboutImageF.a_3.getWidth(),
						800
								- (screenHeight2 == 480 ? (aboutImageF.a_3
										.getHeight() * 3 / 2) : aboutImageF.a_3
										.getHeight()), 0);

				g.a(1 / 1.2f, 1 / 1.2f,
						480 - aboutImageF.a_3.getWidth()
								+ aboutImageF.a_3.getWidth() / 2,
						800
								- (screenHeight2 == 480 ? (aboutImageF.a_3
										.getHeight() * 3 / 2) : aboutImageF.a_3
										.getHeight()) + aboutImageF.a_3.getHeight()
								/ 2);

			} else {
				// aboutImageG is placed using aboutImageF's size, so aboutImageF must be loaded on
				// both paths.
				GfxUtil.drawImageByMode(
						g,
						aboutImageG,
						480 - aboutImageF.a_3.getWidth(),
						800
								- (screenHeight2 == 480 ? (aboutImageF.a_3
										.getHeight() * 3 / 2) : aboutImageF.a_3
										.getHeight()), 0);
			}

		}
	}

	private void drawTitleScreen(javax.microedition.a.g g) {
		Game.applyViewport(g);
		if (battleImageV != null) {
			GfxUtil.drawImage(g, battleImageV, scrollOffset2 * (-1), 0);
			GfxUtil.drawImage(g, battleImageV, 480 - scrollOffset2, 0);
		}

		if (backdrop2 != null) {
			GfxUtil.drawImageByMode(g, backdrop2, 0, 0, 0);
		}

		if (allClearFrame != null) {
			GfxUtil.drawImageByMode(g, allClearFrame, (480 - (screenHeight2 == 480 ? (allClearFrame.a_3
					.getWidth() * 3 / 2) : allClearFrame.a_3.getWidth())) / 2, 250,
					0);

		}

		if (allClearText != null) {
			GfxUtil.drawImageByMode(g, allClearText, (480 - (screenHeight2 == 480 ? (allClearText.a_3
					.getWidth() * 3 / 2) : allClearText.a_3.getWidth())) / 2,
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
						(480 - (screenHeight2 == 480 ? (allClearStars[animFrame3].a_3
								.getWidth() * 3 / 2) : allClearStars[animFrame3].a_3
								.getWidth())) / 2, 620, 0);

			}

		} else {
			if (allClearStars[4] != null) {
				GfxUtil.drawImageByMode(g, allClearStars[4], (480 - (screenHeight2 == 480 ? (allClearStars[4].a_3
						.getWidth() * 3 / 2) : allClearStars[4].a_3.getWidth())) / 2,
						620, 0);

			}
		}

		if (allClearButton != null) {
			// The button's y follows allClearSpeed, offset by 470, so it moves together with the
			// text drawn at y allClearSpeed.
			GfxUtil.drawImageByMode(g, allClearButton, (480 - (screenHeight2 == 480 ? (allClearButton.a_3
					.getWidth() * 3 / 2) : allClearButton.a_3.getWidth())) / 2,
					(int) (470 + allClearSpeed), 0);

		}
	}

	public static byte getStageCode() {
		return stageCode;
	}

	public static void resetCounters() {
	}

}
