package com.brivira.feijidazhan2dx;

import java.util.Vector;
import com.brivira.engine.GfxUtil;

public final class GameState extends javax.microedition.a.c implements Runnable {

   /**
    * This field is static, so one value applies to every instance. spawnWave compares it with two
    * thresholds. At 0 or below, waves 1 and 59 take their first branch. Below 4, waves 10, 11, 17
    * and 26 take their first branch.
    */
   public static byte difficulty;

   public static String text = "";

   /**
    * The three static Vectors have no initializer, so they stay null until something assigns them.
    */
   public static Vector bulletList;

   public static Vector bulletList2;

   public static Vector itemList;

   /**
    * spawnWave raises this alongside capA. Most waves add 5 per enemy; waves 30–40 add 10 per
    * enemy and waves 70–74 add 15. For example, six spawns in wave 3 give 6 × 5 = 30.
    */
   private int bonusScore;

   /**
    * spawnWave raises this by one per enemy spawned in waves 1–74 and 80–81. Wave 82 and waves
    * 111–125 spawn enemies without changing it.
    */
   private int capA;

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
    * Sixth argument for type-2 spawns in waves 10, 11, 17 and 26.
    */
   public int lifeTypeC = 20;

   /**
    * Sixth argument for type-3 spawns in waves 12, 13, 18 and 19.
    */
   public int hudX = 20;

   /**
    * Sixth argument for type-4 spawns in waves 14, 15 and 20.
    */
   public int hudY = 30;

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
    * Sixth argument for the single type-9 spawn in wave 38.
    */
   public int enemySpeed = 100;

   /**
    * Sixth argument for type-10 spawns in waves 50–57.
    */
   public int healthRegen = 10;

   /**
    * Sixth argument for type-11 spawns in waves 58–63, 65–69, 113 and 114.
    */
   public int lifeTypeL = 15;

   /**
    * Sixth argument for the type-12 spawn in wave 64.
    */
   public int bulletDelay = 60;

   /**
    * Sixth argument for the type-13 spawn in wave 70 only; wave 117 passes the literal 13 instead.
    */
   public int screenWidthLimit = 350;

   /**
    * Sixth argument for type-14 spawns in waves 71 and 119.
    */
   public int bossStartY = 350;

   /**
    * Sixth argument for the type-15 spawn in wave 72.
    */
   public int groundY = 400;

   /**
    * Sixth argument for type 16 in wave 73 and type 17 in wave 74. Wave 125 passes a fixed 2000
    * for type 16 instead.
    */
   public int bombLimit = 500;

   /**
    * Sixth argument for type-20 spawns in waves 80 and 81.
    */
   public int moveSpeed = 25;

   /**
    * Sixth argument for the two type-21 spawns in wave 82.
    */
   public int maxSpeed = 100;

   public LeiDianHDActivity activity;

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
}
