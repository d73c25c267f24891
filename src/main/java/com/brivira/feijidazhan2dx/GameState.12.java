package com.brivira.feijidazhan2dx;
import android.media.SoundPool;
import android.os.Vibrator;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import java.util.HashMap;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public final class GameState extends javax.microedition.a.c implements Runnable {
	public static Vector bossList;
	public static boolean bombHeld;
	public static byte gameState;
	public static int cameraX2;
	public static int cameraY2;
	public static int hitCount3;
	public static boolean paused3;
	public static int level3;
	public static int bonus2;
	public static int screenHeight2;
	public static int screenWidth2;
	public static int pickupCount;
	public static Vector effectList;
	public static Vector effectList2;
	public static String text = "";
	public static javax.microedition.a.h background2;
	public static byte difficulty;
	public static boolean paused2 = false;
	public static boolean running = true;
	public static int level = 1;
	public static boolean soundEnabled;
	public static boolean vibrateEnabled;
	public static final int[] blastYOffsets;
	public static boolean charging;
	public static int chargeTimer;
	public static int chargeMax;
	public static boolean exitRequested;
	public static float bonusHealth;
	static int chargeCounter;
	static javax.microedition.a.h[] bulletImages;
	static javax.microedition.a.h[] blastImages;
	public static Boss boss;
	public static HashMap soundIds;
	public static SoundPool soundPool;
	public static boolean altTheme;
	public static PlayerPlane player;
	static javax.microedition.a.h[] bossHpImages;
	public static int[] itemCounts;
	public static boolean chargeDone;
	public static int bestScoreA;
	public static boolean isPlaying;
	public static int baseMaskB;
	public static int coinsSpent;
	public static int deathCount;
	public static int savedScore;
	public static int stageScore;
	public static javax.microedition.a.h[] bombFrozenImages;
	public static int[][] planeStats;
	public static GameState game;
	public float offsetX2;
	public float offsetY2;
	private javax.microedition.a.h highlightBg;
	private boolean autoFire;
	private javax.microedition.a.h titleImage;
	private boolean hasBonus;
	private int introStep;
	private boolean flashing;
	private int flashTimer;
	private int flashOffset;
	private int flashCount;
	private boolean bossTriggered;
	private Vibrator vibrator;
	private javax.microedition.a.h fhImage;
	private javax.microedition.a.h confirmBg;
	private javax.microedition.a.h[] buttonImages;
	private boolean[] bonusFlags;
	public int bulletCounter = 0;
	public int enemyCounter = 0;
	public int bulletLimit = 15;
	public int fireRateMax = 15;
	public int bossStartY = 350;
	private boolean isTutorialDone;
	public LeiDianHDActivity activity;
	public String resourcePath;

	private javax.microedition.a.h fhImageAlt;
	private javax.microedition.a.h[] menuImages;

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
					if (isSameDayAsLast() && !paused2) {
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
								bulletImages[EnemyPlane.MODE_RETREAT],
								player.posX + GfxUtil.randomTowards(10, 60),
								player.posY + GfxUtil.randomTowards(0, 100)));
					}
					addDropItem(
							new EnemyPlane(EnemyPlane.MODE_BOSS, bulletImages[10], player.posX, player.posY));
					if (difficulty != 0) {
						addDropItem(
								new EnemyPlane(EnemyPlane.MODE_STILL, bulletImages[0], player.posX, player.posY));
						addDropItem(new EnemyPlane(EnemyPlane.MODE_PATROL, bulletImages[3], player.posX,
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
						buttonImages = new javax.microedition.a.h[4];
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
						menuImages = new javax.microedition.a.h[5];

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
		// at three quarters of the scaled height, which is 600 when MIDlet.F is 1.
		if (autoFire) {
			player.moveBy(offsetX2, offsetY2);
		} else if (player.posY <= 3.0F * (800.0F * MIDlet.F) / 4.0F) {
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
					--level;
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

				// Coin drops are worth 1, 5 or 10. baseMaskB goes up and coinsSpent goes down by
				// the same amount, so the two stay in step.
				if (item.type == EnemyPlane.MODE_RETREAT) {
					++baseMaskB;
					--coinsSpent;
					bonus2 += 10;
					bonusFlags[4] = true;
				} else if (item.type == EnemyPlane.MODE_DIVE) {
					bonusFlags[5] = true;
					baseMaskB += 5;
					coinsSpent -= 5;
					bonus2 += 10;
				} else if (item.type == EnemyPlane.MODE_SPIN) {
					bonusFlags[6] = true;
					baseMaskB += 10;
					coinsSpent -= 10;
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

				if (hasBonus && boss != null) {
					boss.health -= 500;
				}

				SpriteInfo blast = new BlastEffect(blastImages[2], blastYOffsets[2]);
				// For example, a width of 300 and an offset of 3 give x = 140. The blast's bottom
				// edge sits at y 350.
				int blastX = 240 - blastImages[2].a_3.getWidth() / blastYOffsets[2];
				int blastY = 350 - blastImages[2].a_3.getHeight();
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
			GameState.baseMaskB += GameState.scoreForDifficulty(GameState.difficulty);
			GameState.coinsSpent -= GameState.scoreForDifficulty(GameState.difficulty);
		}

	}
}
