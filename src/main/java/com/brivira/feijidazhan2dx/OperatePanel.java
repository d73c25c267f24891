/*
 * Shows a modal panel for one promotional activity and turns purchase codes into the rewards that
 * activities define. The panel is a lazily created singleton: init loads its background, button
 * images and two scrolling texts once. draw centres the background and places the button in its
 * lower-right corner. onTouch tracks presses on that button; on a release inside it, it discards
 * every resource, clears the singleton and sets GameState.gameState to menuState. The static
 * helpers read GameState.payRewards, where each entry carries a type and five numeric reward
 * fields. buildDescription turns one entry into text, and applyPayReward adds its amounts to coins
 * and the four skill levels.
 */
package com.brivira.feijidazhan2dx;

import com.nortetra.pojo.activity.GameActivity;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;

public final class OperatePanel {
	/**
	 * Set to null when the panel closes, so the next getInstance builds a fresh, uninitialized
	 * panel that init must load again.
	 */
	public static OperatePanel instance;
	private javax.microedition.graphics.GameImage backgroundImage;
	private javax.microedition.graphics.GameImage normalButtonImage;
	private javax.microedition.graphics.GameImage pressedButtonImage;
	/**
	 * Guards init so the images and scrollers load only once per panel object.
	 */
	private boolean initialized;
	/**
	 * Selects the pressed button image in draw; it stays set while a touch is down or dragging
	 * inside the button.
	 */
	private boolean buttonPressed;
	Scroller titleText;
	Scroller contentText;

	public OperatePanel() {
		this.initialized = false;
		this.buttonPressed = false;
	}

	public static OperatePanel getInstance() {
		if (OperatePanel.instance == null) {
			OperatePanel.instance = new OperatePanel();
		}
		return OperatePanel.instance;
	}

	/**
	 * Returns text for the activity of type n, built from its five reward fields joined with fixed
	 * labels. Every entry is scanned, so when several share the type the last one wins; with no
	 * match the result is null.
	 */
	public static String buildDescription(final int n) {
		String s = null;
		for (int i = 0; i < GameState.payRewards.size(); ++i) {
			if (n == ((GameActivity) GameState.payRewards.get(i)).getType()) {
				s = String
						.valueOf(((GameActivity) GameState.payRewards.get(i))
								.getG1())
						+ "能量、"
						+ String.valueOf(((GameActivity) GameState.payRewards
								.get(i)).getG2())
						+ "炸弹、"
						+ String.valueOf(((GameActivity) GameState.payRewards
								.get(i)).getG3())
						+ "磁暴、"
						+ String.valueOf(((GameActivity) GameState.payRewards
								.get(i)).getG4())
						+ "护盾、"
						+ String.valueOf(((GameActivity) GameState.payRewards
								.get(i)).getG5()) + "暴走";
			}
		}
		return s;
	}

	// Grants the rewards of the activity whose type matches the purchased item
	public static void applyPayReward(final String s) {
		// Each purchase code maps to one activity type: the three qianghua codes to 4, wxjc to 3,
		// rmb2 and rmb2sc to 1, and rmb10 and rmb10sc to 2. Any other code applies type 5 only
		// when activity5Ready is set and otherwise grants nothing.
		if (s.equals("pay_qianghua4") || s.equals("pay_qianghua5")
				|| s.equals("pay_qianghua6")) {
			for (int i = 0; i < GameState.payRewards.size(); ++i) {
				// Unlike buildDescription, this applies every entry of the matching type, one
				// after another.
				if (4 == ((GameActivity) GameState.payRewards.get(i)).getType()) {
					// G1 is added to coins and subtracted from coinsComplement by the same amount,
					// so the two keep a constant sum. A non-numeric field makes parseInt throw
					// NumberFormatException, and the additions already made stay in place.
					GameState.coins += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG1());
					GameState.coinsComplement -= Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG1());
					final int[] skillLevels = GameState.skillLevels;
					final int n = 0;
					// G2 to G5 go to skill levels 0 to 3, in that order.
					skillLevels[n] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG2());
					final int[] skillLevels2 = GameState.skillLevels;
					final int n2 = 1;
					skillLevels2[n2] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG3());
					final int[] skillLevels3 = GameState.skillLevels;
					final int n3 = 2;
					skillLevels3[n3] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG4());
					final int[] skillLevels4 = GameState.skillLevels;
					final int n4 = 3;
					skillLevels4[n4] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG5());
					// Each level is clamped to 6 after the additions: level 5 plus a reward of 3
					// becomes 8, then 6. Values of 6 or less, negatives included, are left alone.
					if (GameState.skillLevels[n] > 6) {
						GameState.skillLevels[n] = 6;
					}
					if (GameState.skillLevels[n2] > 6) {
						GameState.skillLevels[n2] = 6;
					}
					if (GameState.skillLevels[n3] > 6) {
						GameState.skillLevels[n3] = 6;
					}
					if (GameState.skillLevels[n4] > 6) {
						GameState.skillLevels[n4] = 6;
					}
				}
			}
		} else if (s.equals("pay_wxjc")) {
			// Same steps as the branch above, for activity type 3.
			for (int i = 0; i < GameState.payRewards.size(); ++i) {
				if (3 == ((GameActivity) GameState.payRewards.get(i)).getType()) {
					GameState.coins += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG1());
					GameState.coinsComplement -= Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG1());
					final int[] skillLevels5 = GameState.skillLevels;
					final int n5 = 0;
					skillLevels5[n5] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG2());
					final int[] skillLevels6 = GameState.skillLevels;
					final int n6 = 1;
					skillLevels6[n6] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG3());
					final int[] skillLevels7 = GameState.skillLevels;
					final int n7 = 2;
					skillLevels7[n7] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG4());
					final int[] skillLevels8 = GameState.skillLevels;
					final int n8 = 3;
					skillLevels8[n8] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG5());
					if (GameState.skillLevels[n5] > 6) {
						GameState.skillLevels[n5] = 6;
					}
					if (GameState.skillLevels[n6] > 6) {
						GameState.skillLevels[n6] = 6;
					}
					if (GameState.skillLevels[n7] > 6) {
						GameState.skillLevels[n7] = 6;
					}
					if (GameState.skillLevels[n8] > 6) {
						GameState.skillLevels[n8] = 6;
					}
				}
			}
		} else if (s.equals("pay_rmb2") || s.equals("pay_rmb2sc")) {
			// Same steps, for activity type 1.
			for (int i = 0; i < GameState.payRewards.size(); ++i) {
				if (1 == ((GameActivity) GameState.payRewards.get(i)).getType()) {
					GameState.coins += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG1());
					GameState.coinsComplement -= Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG1());
					final int[] skillLevels9 = GameState.skillLevels;
					final int n9 = 0;
					skillLevels9[n9] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG2());
					final int[] skillLevels10 = GameState.skillLevels;
					final int n10 = 1;
					skillLevels10[n10] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG3());
					final int[] skillLevels11 = GameState.skillLevels;
					final int n11 = 2;
					skillLevels11[n11] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG4());
					final int[] skillLevels12 = GameState.skillLevels;
					final int n12 = 3;
					skillLevels12[n12] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG5());
					if (GameState.skillLevels[n9] > 6) {
						GameState.skillLevels[n9] = 6;
					}
					if (GameState.skillLevels[n10] > 6) {
						GameState.skillLevels[n10] = 6;
					}
					if (GameState.skillLevels[n11] > 6) {
						GameState.skillLevels[n11] = 6;
					}
					if (GameState.skillLevels[n12] > 6) {
						GameState.skillLevels[n12] = 6;
					}
				}
			}
		} else if (s.equals("pay_rmb10") || s.equals("pay_rmb10sc")) {
			// Same steps, for activity type 2.
			for (int i = 0; i < GameState.payRewards.size(); ++i) {
				if (2 == ((GameActivity) GameState.payRewards.get(i)).getType()) {
					GameState.coins += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG1());
					GameState.coinsComplement -= Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG1());
					final int[] skillLevels13 = GameState.skillLevels;
					final int n13 = 0;
					skillLevels13[n13] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG2());
					final int[] skillLevels14 = GameState.skillLevels;
					final int n14 = 1;
					skillLevels14[n14] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG3());
					final int[] skillLevels15 = GameState.skillLevels;
					final int n15 = 2;
					skillLevels15[n15] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG4());
					final int[] skillLevels16 = GameState.skillLevels;
					final int n16 = 3;
					skillLevels16[n16] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG5());
					if (GameState.skillLevels[n13] > 6) {
						GameState.skillLevels[n13] = 6;
					}
					if (GameState.skillLevels[n14] > 6) {
						GameState.skillLevels[n14] = 6;
					}
					if (GameState.skillLevels[n15] > 6) {
						GameState.skillLevels[n15] = 6;
					}
					if (GameState.skillLevels[n16] > 6) {
						GameState.skillLevels[n16] = 6;
					}
				}
			}
		} else if (GameState.activity5Ready) {
			// Fallback for any code not listed above; without activity5Ready the call grants
			// nothing.
			for (int i = 0; i < GameState.payRewards.size(); ++i) {
				if (5 == ((GameActivity) GameState.payRewards.get(i)).getType()) {
					GameState.coins += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG1());
					GameState.coinsComplement -= Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG1());
					final int[] skillLevels17 = GameState.skillLevels;
					final int n17 = 0;
					skillLevels17[n17] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG2());
					final int[] skillLevels18 = GameState.skillLevels;
					final int n18 = 1;
					skillLevels18[n18] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG3());
					final int[] skillLevels19 = GameState.skillLevels;
					final int n19 = 2;
					skillLevels19[n19] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG4());
					final int[] skillLevels20 = GameState.skillLevels;
					final int n20 = 3;
					skillLevels20[n20] += Integer
							.parseInt(((GameActivity) GameState.payRewards
									.get(i)).getG5());
					if (GameState.skillLevels[n17] > 6) {
						GameState.skillLevels[n17] = 6;
					}
					if (GameState.skillLevels[n18] > 6) {
						GameState.skillLevels[n18] = 6;
					}
					if (GameState.skillLevels[n19] > 6) {
						GameState.skillLevels[n19] = 6;
					}
					if (GameState.skillLevels[n20] > 6) {
						GameState.skillLevels[n20] = 6;
					}
				}
			}
		}
	}

	/**
	 * n and n2 are touch coordinates, tested through rectContainsPointScaled against the same
	 * button rectangle that draw uses, so the two must change together. Example: a screen of
	 * 800x480, a background of 400x300 and a button of 80x40 put the button at (510, 340), since
	 * (800+400)/2-80-10 = 510 and (480+300)/2-10-40 = 340.
	 */
	public final void onTouch(final float n, final float n2) {
		// Down and drag only update the highlight, so a press that slides off the button loses it.
		if (Game.isTouchDrag() || Game.isTouchDown()) {
			if (GfxUtil.rectContainsPointScaled(n, n2,
					(GameState.screenWidth + this.backgroundImage.bitmap
							.getWidth())
							/ 2
							- this.normalButtonImage.bitmap.getWidth() - 10,
					(GameState.screenHeight + this.backgroundImage.bitmap
							.getHeight())
							/ 2
							- 10
							- this.normalButtonImage.bitmap.getHeight(),
					this.normalButtonImage.bitmap.getWidth(),
					this.normalButtonImage.bitmap.getHeight(), 0)) {
				this.buttonPressed = true;
			} else {
				this.buttonPressed = false;
			}
		} else if (Game.isTouchUp()) {
			// A release always clears the highlight. The action fires only when the release point
			// is inside the button, so a press that started elsewhere still counts.
			this.buttonPressed = false;
			if (GfxUtil
					.rectContainsPointScaled(
							n,
							n2,
							(GameState.screenWidth + this.backgroundImage.bitmap
									.getWidth())
									/ 2
									- this.normalButtonImage.bitmap.getWidth()
									- 10,
							(GameState.screenHeight + this.backgroundImage.bitmap
									.getHeight())
									/ 2
									- 10
									- this.normalButtonImage.bitmap.getHeight(),
							this.normalButtonImage.bitmap.getWidth(),
							this.normalButtonImage.bitmap.getHeight(), 0)) {
				// Plays sound id 7 at half volume on both channels, and only when sound is
				// enabled.
				if (GameState.soundEnabled) {
					GameState.soundPool.play((Integer) GameState.soundIds.get(7),
							0.5f, 0.5f, 0, 0, 1.0f);
				}
				// Close the panel and return to the previous state
				this.backgroundImage = null;
				this.normalButtonImage = null;
				this.pressedButtonImage = null;
				this.titleText = null;
				this.contentText = null;
				OperatePanel.instance = null;
				GameState.gameState = GameState.menuState;
			}
			// Called on every release, whether it lands inside the button or not.
			Game.clearTouch();
		}
	}

	/**
	 * Must run before draw or onTouch, because both read the background's size. The scrollers take
	 * the activity's title and content with Game.sprite32 and Game.sprite22 and
	 * GameState.whiteColor. Later calls do nothing, even when given another activity.
	 */
	public final void init(final GameActivity gameActivity) {
		if (!this.initialized) {
			this.initialized = true;
			this.backgroundImage = GameState.loadImage("/operate_bg.png");
			this.normalButtonImage = GameState.loadImage("/operate_btn0.png");
			this.pressedButtonImage = GameState.loadImage("/operate_btn1.png");
			(this.titleText = new Scroller(gameActivity.getTitle(), 300,
					Game.sprite32, GameState.whiteColor)).reset(80,
							Game.sprite32.getHeight(), 2);
			(this.contentText = new Scroller(gameActivity.getContent(), 300,
					Game.sprite22, GameState.whiteColor)).reset(80,
							Game.sprite22.getHeight(), 2);
		}
	}

	/**
	 * Layout is relative to the centred background: the title sits at its left plus 110 and top
	 * plus 30, and the content at left plus 50 and top plus 100. The button uses the lower-right
	 * rectangle from onTouch, inset 10 pixels.
	 */
	public final void draw(final javax.microedition.graphics.GameGraphics graphics) {
		if (this.backgroundImage != null) {
			GfxUtil.drawImageByMode(graphics, this.backgroundImage,
					(GameState.screenWidth - this.backgroundImage.bitmap
							.getWidth()) / 2,
					(GameState.screenHeight - this.backgroundImage.bitmap
							.getHeight()) / 2, 0);
		}
		if (this.buttonPressed) {
			if (this.pressedButtonImage != null) {
				GfxUtil.drawImageByMode(graphics, this.pressedButtonImage,
						(GameState.screenWidth + this.backgroundImage.bitmap
								.getWidth())
								/ 2
								- this.pressedButtonImage.bitmap.getWidth()
								- 10,
						(GameState.screenHeight + this.backgroundImage.bitmap
								.getHeight())
								/ 2
								- 10
								- this.pressedButtonImage.bitmap.getHeight(),
						0);
			}
		} else if (this.normalButtonImage != null) {
			GfxUtil.drawImageByMode(graphics, this.normalButtonImage,
					(GameState.screenWidth + this.backgroundImage.bitmap
							.getWidth())
							/ 2
							- this.normalButtonImage.bitmap.getWidth() - 10,
					(GameState.screenHeight + this.backgroundImage.bitmap
							.getHeight())
							/ 2
							- 10
							- this.normalButtonImage.bitmap.getHeight(), 0);
		}
		if (this.titleText != null) {
			this.titleText.draw(graphics,
					(GameState.screenWidth - this.backgroundImage.bitmap
							.getWidth()) / 2 + 110,
							(GameState.screenHeight
									- this.backgroundImage.bitmap.getHeight()) / 2 + 30);
		}
		if (this.contentText != null) {
			this.contentText.draw(graphics,
					(GameState.screenWidth - this.backgroundImage.bitmap
							.getWidth()) / 2 + 50,
							(GameState.screenHeight - this.backgroundImage.bitmap
									.getHeight()) / 2 + 100);
		}
	}
}
