package com.brivira.feijidazhan2dx;

import com.brivira.client.GameManager;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;
import javax.microedition.graphics.c;
import javax.microedition.graphics.g;
import javax.microedition.graphics.h;

/**
 * Game-wide state is kept in static fields shared by every instance. Screen images and labels are
 * instance fields, loaded when a screen opens and set to null when it closes, so each draw method
 * null-checks most of them before use.
 */
public final class GameState extends c implements Runnable {

	public static boolean gameOver;
	public static Bullet bullet;
	public static Player player;
	public static int screenHeight2;
	public static int screenWidth2;
	public static byte gameState;
	public static int bonusX;
	public static int pickSlotA;
	public static int pickSlotB;
	public static h commonImage;
	public static String gameTitle = "";
	public static String text = "";
	public static boolean running = true;
	public static int fadeAlpha = 0;
	public static int[] hitCounts = new int[6];
	public static Tag textTag = new Tag(1496561, (byte) 0);
	public static int selectedIndex;
	public static final int[] VALUES;
	public static final int[][] VALUE_TABLE;
	public static boolean isNewRecord;
	public static boolean dialogOpen;
	public static boolean contestMode;
	public static boolean[] upgradeAvailable;
	public static boolean[] upgradeOwned;
	public static boolean isEventActive;
	public static boolean adsShown;
	int animTimer;
	int scrollTimer;
	int effectTimer;
	public String dialogMessage;

	private boolean bossWarningShown;

	private float angle;
	private int timerTicks;
	private h badgeImage;
	private Scroller hintText;

	private int waveCounter;
	private int animProgress;
	private int currentFrame;

	private h backdrop;
	private h logo;
	private h[] bottomBars;
	private Scroller helpText;

	private h wipeWidthImage;
	private h wipeHeightImage;
	private h imageMenuTop;
	private h imageMenuSide;
	private h[] buttonImages3;
	private h imageMenuBottom;
	private Scroller extraText;
	private Scroller[] menuWidgets;

	private long lastDayIndex;
	private boolean flagA;
	private h okButton;
	private h okButtonPressed;
	private Scroller[] numberLabels;
	private int lockState;
	private Scroller[] rankScoreTexts;
	private h pageLeft;
	private h pageLeftPressed;
	private h shopNumImage;

	private h[] recordTitleImages;
	private h headerImage2;
	private h rankBgHat;
	private h ownRecordImage;
	private h ownRecordPressed;
	private h ownRankImage;
	private h ownRankPressed;
	private h ownRank1;
	private h ownRankPressed1;
	private h recordLight;
	private h rankExtraImage;
	private Scroller[] rowNames2;
	private Scroller[] rowScores1;
	private Scroller[] rowScores2;
	private Scroller[] rowIndices;
	private Scroller dateText;
	private Scroller[] pageLabels;
	private Scroller[] nameLabels;
	private Scroller[] scoreLabels;
	private h rankBgImage;
	private h cachedImage;
	private Scroller leftHud;
	private Scroller bonusLabel;
	private h pageRight;
	private h pageRightPressed;
	private Scroller rankText;
	private boolean flagC;
	private h nameModify;
	private h nameModifyPressed;
	private Scroller[] rowNames1;
	private int scrollOffset2;
	private h battleBgImage2;
	private h bossImage;
	private h pauseImage;
	private h[] bulletImages2;
	private h[] cancelButtonImages;
	private h[] enemyImages;
	private h priceImage;
	private h bombImage;

	public int frameCount2 = 0;

	public int enemySpeed = 100;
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
	private boolean musicOn;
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
	private int rankY;
	private boolean okHover;

	private int dialogH;
	private int sliderX;
	private int sliderX2;
	private int sliderY;
	private int stageH;
	private int stageGapX;
	private int stageGapY;
	private int stageMarginX;
	private boolean lowHover;
	private boolean dirty2;
	private int playerSpeed;
	private int playerTimer;
	private int loginStep;
	private int exitX;
	private int exitY;
	private int cameraX3;
	private int cameraY3;
	private int cameraZ;
	private int cameraAngle;
	private int hitCount2;
	private int comboCount4;
	private int comboTimer2;
	private boolean bossDefeated3;
	private boolean bossEscaped;
	private boolean bossSpawned;
	boolean recordHidden;
	public LeiDianHDActivity activity;

	private h[] effectImages2;
	public String[] itemNames;
	private int[] itemCounts2;
	private boolean[] achieved;
	public int[] statValues;
	public String resourcePath;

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

	private void drawRank(g graphics) {
		Game.applyViewport(graphics);

		GfxUtil.drawClippedRegion(graphics, 0xc2000000, 0, 0, screenWidth2, screenHeight2);
			System.out.println("\u6267\u884c\u5230drawZhangbaRank(Graphics var1)");
			if(this.rankBgImage != null) {
				GfxUtil.drawImageByMode(graphics,rankBgImage, (480 - rankBgImage.a_3.getWidth()) / 2, 17, 1);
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

			if(this.okHover) {
				if(this.okButtonPressed != null) {
					// enlarge the pressed button around its centre, then undo the scale
					graphics.a(1.2F, 1.2F,
									okX + okButtonPressed.a_3.getWidth() / 2,
									okY + okButtonPressed.a_3.getHeight() / 2);
					GfxUtil.drawImageByMode(graphics, okButtonPressed, okX, okY, 1);
					graphics.a(0.8333333F, 0.8333333F,
									okX + okButtonPressed.a_3.getWidth() / 2,
									okY + okButtonPressed.a_3.getHeight() / 2);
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

			if(this.lowHover) {
				if(this.pageLeftPressed != null) {
					GfxUtil.drawImageByMode(graphics, pageLeftPressed, sliderX, sliderY, 1);
				}
			} else if(this.pageLeft != null) {
				GfxUtil.drawImageByMode(graphics, pageLeft, sliderX, sliderY, 1);
			}

			if(this.dirty2) {
				if(this.pageRightPressed != null) {
					GfxUtil.drawImageByMode(graphics, pageRightPressed, sliderX2, sliderY, 1);
				}
			} else if(this.pageRight != null) {
				GfxUtil.drawImageByMode(graphics, pageRight, sliderX2, sliderY, 1);
			}

			if(flagC) {
				if(this.nameModifyPressed != null) {
					GfxUtil.drawImageByMode(graphics, nameModifyPressed,playerTimer,rankY, 1);
				}
			} else if(nameModify != null) {
				GfxUtil.drawImageByMode(graphics, nameModify,playerTimer, rankY, 1);
			}
			if(contestMode){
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

			if(this.musicOn) {
				enemyIndex -= 15;
				if(enemyIndex<=0){
					enemyIndex = 0;
					this.musicOn=false;
					this.bonusShown=false;
				}
			}

			// The wipe grows 22 px across and 40 px down per frame. On the frame it reaches the
			// height image's height, both offsets snap to the full image sizes. The next frame
			// then finishes the wipe, so the full-size wipe is always drawn at least once. Both
			// wipe images must be loaded while bossAlive3 is true.
			if(this.bossAlive3) {
				if(offsetY3 >= this.wipeHeightImage.a_3.getHeight()) {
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
					if(offsetY3 >= this.wipeHeightImage.a_3.getHeight()) {
						offsetX3 = this.wipeWidthImage.a_3.getWidth();
						offsetY3 = this.wipeHeightImage.a_3.getHeight();
					} else {
						comboCount3 =  comboCount3 + 1;
					}
				}
			}

	}
	private void drawPanel(g graphics) {
		GfxUtil.drawClippedRegion(graphics, 0xb5000000, 0, 0, 480, 800);
		Game.applyViewport(graphics);

		if(headerImage2!=null){
			GfxUtil.drawImageByMode(graphics, this.headerImage2, (480-headerImage2.a_3.getWidth())/2, 17, 1);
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
					if(rankText!=null){
						rankText.draw(graphics, 160, 40);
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
				if(this.flagC) {
					if(this.nameModifyPressed != null) {
						GfxUtil.drawImageByMode(graphics, nameModifyPressed, playerTimer, 630, 1);
					}
				} else if(nameModify != null) {
					GfxUtil.drawImageByMode(graphics, nameModify, playerTimer, 630, 1);
				}
				if(this.firstRun2 && this.rankExtraImage != null) {
					// slots 1..10 are highlighted in the list, anything else gets its own row
					if(pickSlotA > 0 && pickSlotA < 11) {
						GfxUtil.drawImageByMode(graphics, rankExtraImage, 0, 130 + (pickSlotA - 1) * dialogH, 1);
					} else {
						rowNames1[10].draw(graphics, playerSpeed + 80, exitX + dialogH * 10);
						rowScores1[10].draw(graphics, playerSpeed + 250, exitX + dialogH * 10);
					}
				}

				if(this.exitRequested3 && this.rankExtraImage != null) {
					if(pickSlotB > 0 && pickSlotB < 11) {
						GfxUtil.drawImageByMode(graphics, rankExtraImage, 0, 130 + (pickSlotB-1) * dialogH, 1);
					} else {
						rowNames1[10].draw(graphics, playerSpeed + 80, exitX + dialogH * 10);
						rowScores1[10].draw(graphics, playerSpeed + 250, exitX + dialogH * 10);
					}
				}

				// A row is skipped while its flag in upgradeAvailable (first tab) or upgradeOwned
				// (other tab) is true. Both arrays need at least 10 entries.
				for(int k = 0; k < 10; ++k) {
					if(firstRun2) {
						if(!upgradeAvailable[k]) {
							rowIndices[k].draw(graphics, playerSpeed + 15, exitX + dialogH * k);
							rowNames1[k].draw(graphics, playerSpeed + 80, exitX + dialogH * k);
							rowScores1[k].draw(graphics, playerSpeed + 250, exitX + dialogH * k);
						}
					} else {
						if(!upgradeOwned[k]) {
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
					GfxUtil.drawNumber(graphics, shopNumImage, bonusX, 120, 40, shopNumImage.a_3.getWidth()/10);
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
		if(contestMode){
			if(!GameManager.disconnected&&GameManager.loggedIn){
				if(dateText!=null)
					dateText.draw(graphics, 350, 50);
			}
		}

		// The hat is drawn before the OK button so the button stays on top of it.
		if(this.rankBgHat != null) {
			GfxUtil.drawImageByMode(graphics, this.rankBgHat, 0, buttonY, 1);
		}

		if(this.okHover) {
			if(this.okButtonPressed != null) {
				// 0.8333333 is 1 / 1.2, so the second call returns the scale to 1 about the same
				// pivot. Changing one factor without the other leaves every later draw scaled.
				graphics.a(1.2F, 1.2F, okX + okButtonPressed.a_3.getWidth() / 2, okY + okButtonPressed.a_3.getHeight() / 2);
				GfxUtil.drawImageByMode(graphics, okButtonPressed, okX, okY, 1);
				graphics.a(0.8333333F, 0.8333333F, okX + okButtonPressed.a_3.getWidth() / 2, okY + okButtonPressed.a_3.getHeight() / 2);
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
		   player.health -= 10;
		   if (player.health<=700) {
			   bossWarningShown=true;
			   gameState=5;
		}
	}
	private void drawBackground(g graphics) {
		if (battleBgImage2!=null) {
			// two copies side by side for a horizontally scrolling background
			GfxUtil.drawImage(graphics, battleBgImage2, -scrollOffset2, 0);
			GfxUtil.drawImage(graphics, battleBgImage2, 480-scrollOffset2, 0);
		}

		if(isNewRecord&&!recordHidden) {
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
				GfxUtil.drawImageByMode(graphics, bombImage, (480-bombImage.a_3.getWidth()) / 2, 20, 0);
			}
		}

		if(dialogOpen) {
			if(this.enemyImages[0] != null) {
				GfxUtil.drawImageByMode(graphics, enemyImages[0],480 - this.enemyImages[0].a_3.getWidth() - 10,650, 0);
			}

			   if(bossSpawned) {
				   // enemyImages[1] has no null check on this path and must be loaded whenever
				   // bossSpawned is true.
				   graphics.a(1.2F, 1.2F, (480-this.enemyImages[1].a_3.getWidth())/2+this.enemyImages[1].a_3.getWidth()/2, this.enemyImages[1].a_3.getHeight()/2+650);
				   GfxUtil.drawImageByMode(graphics, enemyImages[1], 480 - this.enemyImages[0].a_3.getWidth() - 40,650, 0);
				   graphics.a(0.8333333F, 0.8333333F, (480-this.enemyImages[1].a_3.getWidth())/2+this.enemyImages[1].a_3.getWidth()/2, this.enemyImages[1].a_3.getHeight()/2+650);
			   }
		}

		if(this.bulletImages2[0] != null) {
			GfxUtil.drawImageByMode(graphics, bulletImages2[0], (480-bulletImages2[0].a_3.getWidth())/2, 640, 0);
		}

		if(bossDefeated3) {
			// bulletImages2[1] must be loaded whenever bossDefeated3 is true. The pivot is the
			// image centre, so the 1.2 scale grows it in place.
			graphics.a(1.2F, 1.2F,
					(480-this.bulletImages2[1].a_3.getWidth())/2+this.bulletImages2[1].a_3.getWidth()/2,
					this.bulletImages2[1].a_3.getHeight()/2+650);
			GfxUtil.drawImageByMode(graphics, bulletImages2[1], (480-bulletImages2[1].a_3.getWidth())/2, 650, 0);
			graphics.a(0.8333333F, 0.8333333F,
					(480-this.bulletImages2[1].a_3.getWidth())/2+this.bulletImages2[1].a_3.getWidth()/2,
					this.bulletImages2[1].a_3.getHeight()/2+650);

		}
		if(this.cachedImage != null) {
			GfxUtil.drawImageByMode(graphics, cachedImage, 0, cameraX3, 0);
		}
		// During an event or while ads are shown, the HUD moves to a second position and the bonus
		// label is drawn as well.
		if(!isEventActive&&!adsShown) {
			if(leftHud!=null){
				leftHud.draw(graphics, cameraY3, cameraZ);
			}
		}

		else{
			if(leftHud!=null){
				leftHud.draw(graphics, cameraAngle, hitCount2);
			}
			if(bonusLabel!=null){
				bonusLabel.draw(graphics, comboCount4, comboTimer2);
			}
		}

		if(!bossEscaped) {
			if(this.cancelButtonImages[0] != null) {
				// The cancel button is right-aligned with a 5 px margin from the right and top
				// edges.
				GfxUtil.drawImageByMode(graphics, cancelButtonImages[0], 480-cancelButtonImages[0].a_3.getWidth()-5, 5, 0);
			}
		} else if(this.cancelButtonImages[1] != null) {
			GfxUtil.drawImageByMode(graphics, cancelButtonImages[1], 480-cancelButtonImages[1].a_3.getWidth()-5, 5, 0);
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
		this.buttonImages3 = new h[9];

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

}
