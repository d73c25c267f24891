package com.brivira.feijidazhan2dx;

import android.media.SoundPool;
import android.os.Vibrator;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;
import java.util.HashMap;
import java.util.Vector;

/**
 * Battle screen and loop state: the sprite lists, the player, the boss and the settings flags are
 * static, so every instance and helper reads the same values.
 */
public final class GameState extends javax.microedition.a.c implements Runnable {

   // --- Static Fields ---
   public static Boss                   boss;
   public static int                    battleTick;
   static javax.microedition.a.h[]      blastImages;
   public static Bullet                 bulletTemplate;
   static javax.microedition.a.h[]      enemyImages;
   static javax.microedition.a.h[]      bulletImages;
   public static javax.microedition.a.h[] itemImages;
   public static PlayerPlane            player;
   public static int                    screenHeight2;
   public static int                    screenWidth2;
   public static HashMap                soundIds;
   public static SoundPool              soundPool;
   public static byte                   difficulty;
   public static byte                   gameState;
   public static int                    cameraX2;
   public static int                    cameraY2;
   public static int                    hitCount3;
   public static int                    tally;
   public static String                 message = "";
   public static int                    counter = 0;
   public static Tag                    tag = new Tag(4959484, (byte) 0);
   /**
    * Hits in this class lower level by one but never below 2, and a pending exitRequested resets
    * it to 4 instead. Level 4 also widens the side guns of types 30 to 33.
    */
   public static int                    level = 1;
   public static boolean                soundEnabled;
   public static boolean                musicEnabled;
   public static boolean                vibrateEnabled;
   public static boolean                isBusy;
   public static boolean                gameOver2;
   public static boolean                bossDefeated;
   /**
    * One-shot: the next hit that gets past the shield clears it and sets level to 4 instead of
    * lowering it.
    */
   public static boolean                exitRequested;
   public static boolean                charging;
   public static boolean                bombHeld;
   public static boolean                chargeDone;
   public static int                    selectedIndex;
   public static final int[]            LEVEL_OFFSETS;
   public static Vector                 bulletList;
   public static Vector                 itemList;
   public static Vector                 effectList2;
   public static Vector                 effectList;
   public static Vector                 bgEffectList;
   public static Vector                 bossBulletList;
   public static float                  bonusHealth;
   public static boolean                isPlaying;

   // --- Instance Fields ---
   public EnemyPlane2                   nearestEnemy;
   public int                           comboTimer;
   public String                        dialogMessage;
   Bullet                               currentBullet;
   private boolean                      bossTriggered;
   private float                        angle;
   private boolean                      bombReady;
   private int                          warningTimer;
   private javax.microedition.a.h       caption;
   private javax.microedition.a.h       confirmButton;
   private Scroller                     footerText;
   private int                          ammo;
   public int                           bulletLimit = 15;
   public int                           bossStartY = 350;
   public int                           groundY = 400;
   private boolean                      bossKilled2 = false;
   private boolean                      gameWon = false;
   private int                          bombs;
   private boolean                      isBossDead;
   private Vibrator                     vibrator;
   public LeiDianHDActivity             activity;
   public String[]                      itemNames;
   int                                  bonusTimer;
   public String                        resourcePath;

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
                  comboTimer = 0;
                  bonusTimer = 0;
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
                        // In the isPlaying mode, bombs counts boss kills, and only the 1st, 4th,
                        // 7th and so on reach resetBattle. Example: bombs 0 becomes 1 and resets;
                        // bombs 1 and 2 only increment and return.
                        if (bombs % 3 != 0) {
                           ++bombs;
                           warningTimer = 0;
                           isBossDead = false;
                           return;
                        }
                        ++bombs;
                     }
                     resetBattle();
                  }
               }
            } else {
               LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(16);
               comboTimer = 0;
               bonusTimer = 0;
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
                  comboTimer = 0;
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
}
