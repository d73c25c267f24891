/*
 * Runs the upgrade screen for the currently selected plane: three rows, one per stat held in
 * columns 4, 5 and 6 of GameState.upgradeLevels for that plane, each with a five-step level bar, a
 * price, a buy button and, for planes below index 3, a one-key button. getInstance builds the
 * singleton and picks the price table, and loadResources must run before paint or handleTouch,
 * since both read the loaded image arrays without checking the arrays for null. Each tick, update
 * advances the slide-in, the scrolling background and the purchase animation. handleTouch lights
 * pressed buttons while a finger is down and, on release, stores a pendingAction that
 * processAction carries out once Game.consumeKey(4) returns true. Going back or forward calls
 * release, which drops every image and clears the singleton, so the next getInstance starts over
 * with a fresh page and a newly chosen price table.
 */
package com.brivira.feijidazhan2dx;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;

public final class UpgradePage {
   /**
    * Singleton slot, set to null by release so that the next getInstance builds a new page.
    */
   public static UpgradePage instance;
   /**
    * Static, so processAction can start the purchase animation and update can stop it. paint draws
    * planeAnimFrames only while this is true.
    */
   public static boolean animating = false;
   /**
    * Index into planeAnimFrames. update moves it forward every third frame until it reaches 2,
    * then resets it to 0. This happens whether or not animating is set, so animating alone decides
    * whether the frames are drawn.
    */
   public static int animFrame = 0;
   /**
    * Text style shared by the cost and energy labels. infoStyle below is used for the row
    * descriptions.
    */
   public static Tag titleStyle = new Tag(16696576, (byte)0);
   public static Tag infoStyle = new Tag(10656934, (byte)0);
   /**
    * Active price table, indexed [row][current level]. Each row has five prices, one for each
    * level from 0 to 4. getInstance replaces it with one of the tables below, so every later read
    * goes through this field and not through the named tables.
    */
   private static int[][] upgradeCosts = {{1000, 2000, 3000, 4000, 5000}, {1000, 2000, 3000, 4000, 5000}, {1000, 2000, 3000, 4000, 5000}};
   // default price table, used again for planes without a table of their own
   private static final int[][] upgradeCostsBase = upgradeCosts;
   /**
    * Price table that getInstance selects for planes 1 and 2.
    */
   private static int[][] upgradeCostsLow = {{2000, 3000, 4000, 5000, 6000}, {2000, 3000, 4000, 5000, 6000}, {2000, 3000, 4000, 5000, 6000}};
   /**
    * Price table that getInstance selects for planes 3 and 4.
    */
   private static int[][] upgradeCostsHigh = {{5000, 6000, 7000, 8000, 10000}, {5000, 6000, 7000, 8000, 10000}, {5000, 6000, 7000, 8000, 10000}};
   private javax.microedition.graphics.GameImage rightButtonPressed;
   private javax.microedition.graphics.GameImage[] planeAnimFrames;
   /**
    * Horizontal nudge added to the energy label's x. showEnergyInfo sets it to 0 in every case it
    * handles.
    */
   private int energyTextOffset;
   /**
    * Background scroll position, from 0 to 480. paint draws the background twice, at -bgScroll and
    * at 480-bgScroll, so the two copies always join across the 480-wide screen.
    */
   private int bgScroll;
   Scroller costText;
   Scroller descText;
   Scroller energyText;
   private javax.microedition.graphics.GameImage selectBg;
   private javax.microedition.graphics.GameImage upgradeBg;
   private javax.microedition.graphics.GameImage[] frames;
   private javax.microedition.graphics.GameImage[] initIcons;
   private javax.microedition.graphics.GameImage maxIcon;
   private javax.microedition.graphics.GameImage[] oneKeyButtons;
   private javax.microedition.graphics.GameImage[] statIcons;
   private javax.microedition.graphics.GameImage[] upFrames;
   private javax.microedition.graphics.GameImage[] upgradeIcons;
   private javax.microedition.graphics.GameImage noteImage;
   private javax.microedition.graphics.GameImage[] propIcons;
   private javax.microedition.graphics.GameImage titleBg;
   private javax.microedition.graphics.GameImage titleMyPlane;
   private javax.microedition.graphics.GameImage shopNum;
   private javax.microedition.graphics.GameImage planeImage;
   private javax.microedition.graphics.GameImage leftButton;
   private javax.microedition.graphics.GameImage leftButtonPressed;
   private javax.microedition.graphics.GameImage rightButton;
   /**
    * Layout constants in virtual 480x800 coordinates. Row r sits at rowY + rowSpacing*r, and the
    * other offsets position items inside a row. Planes above index 2 shift most row items 70
    * pixels to the right, in both paint and handleTouch.
    */
   private int rowY = 337;
   private int rowSpacing = 123;
   private int iconOffsetY = 6;
   private int textOffsetY = 13;
   private int costRowY = 39;
   private int levelRowY = 14;
   private int onekeyOffsetY = 2;
   private int statIconX = 6;
   private int costTextX = 163;
   private int initIconX = 15;
   private int upgradeX = 264;
   private int onekeyX = 353;
   private int bgY = 234;
   private int iconSpacing = 30;
   /**
    * Vertical offset added to the whole lower panel. update lowers it by slideStep each tick until
    * it reaches 0. From 566 in steps of 50 that takes 12 ticks: after 11 ticks it is 16, and the
    * 12th clamps it to 0. Every hit test in handleTouch requires this to be 0, so no button
    * responds until the slide-in has finished.
    */
   private int slideOffset = 566;
   private int slideStep = 50;
   /**
    * Vertical offset of the plane picture, which settles from 120 to 0 in steps of 10, taking 12
    * ticks.
    */
   private int titleOffsetY = 120;
   private int titleStep = 10;
   private int noteOffsetY = -13;
   /**
    * Highlight flags for each row's buy button and one-key button. handleTouch sets them while the
    * finger is down, and paint reads them to choose the pressed image.
    */
   private boolean[] upgradePressed = {false, false, false};
   private boolean[] onekeyPressed = {false, false, false};
   private boolean rightPressed = false;
   private boolean leftPressed = false;
   /**
    * Highlight flag for the shop icon at the top right (401,5). While it is set, paint shows
    * propIcons[3] instead of the cycling animation.
    */
   private boolean topPressed = false;
   // action chosen on touch release, carried out in processAction
   private int pendingAction = -1;
   /**
    * Guards loadResources so it loads images only once per instance. release also clears it, but a
    * new instance created by getInstance starts with true again.
    */
   private boolean needLoad = true;
   /**
    * Fixed caption for each of the three rows, in row order. paint draws it under the row's level
    * bar.
    */
   private String[] descriptions = {"强化越高，对敌伤害越高", "强化越高，战机生命越多", "强化越高，冷却时间越短"};
   /**
    * Indexed [row][planeIndex] to pick which of the five initIcons begins a row's level bar. There
    * are five columns, so paint needs planeIndex below 5.
    */
   private int[][] iconIndex = {{0, 1, 2, 4, 2}, {2, 2, 2, 2, 2}, {0, 1, 1, 3, 2}};

   /**
    * Creates the singleton on first use and fixes the price table and cost text position for the
    * plane selected at that moment. A later change to GameState.planeIndex does not alter either
    * until release has cleared the instance.
    */
   public static UpgradePage getInstance() {
      if(instance == null) {
         UpgradePage page = instance = new UpgradePage();
         // Planes 1 and 2 use the low table, planes 3 and 4 the high table, and any other index
         // falls back to the base table. Because upgradeCosts is static, this choice also replaces
         // the table seen by any other code that reads it.
         if(GameState.planeIndex == 1 || GameState.planeIndex == 2) {
            upgradeCosts = upgradeCostsLow;
         } else if(GameState.planeIndex == 3 || GameState.planeIndex == 4) {
            upgradeCosts = upgradeCostsHigh;
         } else {
            upgradeCosts = upgradeCostsBase;
         }

         // Planes above index 2 have their rows shifted 70 pixels right, so the cost text moves
         // from x 163 to 233 to match. The exact shift here is 70.
         if(GameState.planeIndex > 2) {
            page.costTextX = 233;
         }
      }

      return instance;
   }

   /**
    * Sets the text of the shared energyText label for a row whose level is 0 to 3. paint calls it
    * only while the level is below 4. Any other level leaves the previous text in place. Because
    * the label is shared, each row sets the text again just before drawing it.
    */
   private void showEnergyInfo(int level) {
      switch(level) {
      case 0:
         this.energyTextOffset = 0;
         this.energyText.setText("省20000能量");
         break;
      case 1:
         this.energyTextOffset = 0;
         this.energyText.setText("省18000能量");
         break;
      case 2:
         this.energyTextOffset = 0;
         this.energyText.setText("省15000能量");
         break;
      case 3:
         this.energyTextOffset = 0;
         this.energyText.setText("省10000能量");
         break;
      default:
         break;
      }

   }

   /**
    * Draws the price of the row's next upgrade. It reads the cost at upgradeCosts[row][level],
    * where the level sits in column row+4. For example, plane 1 at damage level 2 reads
    * upgradeCostsLow[0][2] = 4000 and draws "4000" plus its suffix. The callers skip rows at level
    * 5, which keeps the index within the five-entry tables.
    */
   private void drawRowCost(javax.microedition.graphics.GameGraphics graphics, int row) {
      // Only the listed amounts produce a label. Any other price falls to default and draws
      // nothing for that row.
      switch(upgradeCosts[row][GameState.upgradeLevels[GameState.planeIndex][row + 4]]) {
      case 1000:
         this.costText.setText("1000能量");
         this.costText.draw(graphics, this.costTextX, this.rowY + this.textOffsetY + this.rowSpacing * row + this.slideOffset);
         break;
      case 2000:
         this.costText.setText("2000能量");
         this.costText.draw(graphics, this.costTextX, this.rowY + this.textOffsetY + this.rowSpacing * row + this.slideOffset);
         break;
      case 3000:
         this.costText.setText("3000能量");
         this.costText.draw(graphics, this.costTextX, this.rowY + this.textOffsetY + this.rowSpacing * row + this.slideOffset);
         break;
      case 4000:
         this.costText.setText("4000能量");
         this.costText.draw(graphics, this.costTextX, this.rowY + this.textOffsetY + this.rowSpacing * row + this.slideOffset);
         break;
      case 5000:
         this.costText.setText("5000能量");
         this.costText.draw(graphics, this.costTextX, this.rowY + this.textOffsetY + this.rowSpacing * row + this.slideOffset);
         break;
      case 6000:
         this.costText.setText("6000能量");
         this.costText.draw(graphics, this.costTextX, this.rowY + this.textOffsetY + this.rowSpacing * row + this.slideOffset);
         break;
      case 7000:
         this.costText.setText("7000能量");
         this.costText.draw(graphics, this.costTextX, this.rowY + this.textOffsetY + this.rowSpacing * row + this.slideOffset);
         break;
      case 8000:
         this.costText.setText("8000能量");
         this.costText.draw(graphics, this.costTextX, this.rowY + this.textOffsetY + this.rowSpacing * row + this.slideOffset);
         break;
      case 10000:
         this.costText.setText("10000能量");
         // Five-digit prices are drawn 10 pixels further left than four-digit ones, giving room
         // for the longer string.
         this.costText.draw(graphics, this.costTextX - 10, this.rowY + this.textOffsetY + this.rowSpacing * row + this.slideOffset);
         break;
      case 20000:
         this.costText.setText("20000能量");
         this.costText.draw(graphics, this.costTextX - 10, this.rowY + this.textOffsetY + this.rowSpacing * row + this.slideOffset);
         break;
      default:
         break;
      }

   }

   /**
    * Drops every image and text object this page loaded, clears the press state and the static
    * animation flag, and nulls the singleton. After this, the instance must not be painted or
    * touched, because paint and handleTouch read the arrays without checking them for null.
    * System.gc is requested so the images can be reclaimed before the next screen loads its own.
    */
   private void release() {
      this.propIcons = null;
      this.upgradeIcons = null;
      this.initIcons = null;
      this.frames = null;
      this.maxIcon = null;
      this.oneKeyButtons = null;
      this.statIcons = null;
      this.upFrames = null;
      this.noteImage = null;
      this.costText = null;
      this.descText = null;
      this.selectBg = null;
      this.titleBg = null;
      this.titleMyPlane = null;
      this.shopNum = null;
      this.leftButton = null;
      this.leftButtonPressed = null;
      this.rightButton = null;
      this.rightButtonPressed = null;
      this.planeAnimFrames = null;
      this.energyText = null;
      this.planeImage = null;
      this.upgradeBg = null;
      this.leftPressed = false;
      this.rightPressed = false;
      // Setting needLoad false here does not prevent a reload later, because getInstance creates a
      // new object whose needLoad starts at true.
      this.needLoad = false;
      animating = false;
      instance = null;
      System.gc();
   }

   /**
    * Uses two phases. While the finger is down or dragging, it sets the highlight flags for
    * whichever buttons contain the point. On release, every hit region sets pendingAction, plays
    * the click sound if sound is enabled and clears its flag. Regions are tested in order, so if
    * two overlapped, the later one would win. No game state changes here: processAction performs
    * the action later.
    */
   public final void handleTouch(float x, float y) {
      int buttonX;
      // A release is handled only when no drag or down event is active on the same call.
      if(!Game.isTouchDrag() && !Game.isTouchDown()) {
         if(Game.isTouchUp()) {
            // The back button occupies the bottom-left corner. It spans the image size, with its
            // top at 800 minus the image height.
            if(GfxUtil.rectContainsPointScaled(x, y, 0.0F, 800 - this.leftButton.bitmap.getHeight(), this.leftButton.bitmap.getWidth(), this.leftButton.bitmap.getHeight(), 0) && this.slideOffset == 0) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play((Integer)GameState.soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 0;
               this.leftPressed = false;
               Game.mapKeyToIndex(5);
            }

            if(GfxUtil.rectContainsPointScaled(x, y, 480 - this.rightButton.bitmap.getWidth(), 800 - this.rightButton.bitmap.getHeight(), this.rightButton.bitmap.getWidth(), this.rightButton.bitmap.getHeight(), 0) && this.slideOffset == 0) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play((Integer)GameState.soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 8;
               this.rightPressed = false;
               Game.mapKeyToIndex(5);
            }

            buttonX = this.upgradeX;
            // The buy button in row 0 responds only while that stat is below level 5. At level 5,
            // paint draws maxIcon in that spot instead of the button.
            if(GfxUtil.rectContainsPointScaled(x, y, GameState.planeIndex > 2?buttonX + 70:buttonX, this.rowY + this.levelRowY, this.upgradeIcons[0].bitmap.getWidth(), this.upgradeIcons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][4] < 5) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play((Integer)GameState.soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 1;
               this.upgradePressed[0] = false;
               Game.mapKeyToIndex(5);
            }

            buttonX = this.upgradeX;
            if(GfxUtil.rectContainsPointScaled(x, y, GameState.planeIndex > 2?buttonX + 70:buttonX, this.rowY + this.rowSpacing + this.levelRowY, this.upgradeIcons[0].bitmap.getWidth(), this.upgradeIcons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][5] < 5) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play((Integer)GameState.soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 2;
               this.upgradePressed[1] = false;
               Game.mapKeyToIndex(5);
            }

            buttonX = this.upgradeX;
            if(GfxUtil.rectContainsPointScaled(x, y, GameState.planeIndex > 2?buttonX + 70:buttonX, this.rowY + this.rowSpacing * 2 + this.levelRowY, this.upgradeIcons[0].bitmap.getWidth(), this.upgradeIcons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][6] < 5) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play((Integer)GameState.soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 3;
               this.upgradePressed[2] = false;
               Game.mapKeyToIndex(5);
            }

            // One-key buttons exist only for planes 0 to 2, which matches paint, where they are
            // drawn only in that case.
            if(GameState.planeIndex < 3 && GfxUtil.rectContainsPointScaled(x, y, this.onekeyX, this.rowY + this.onekeyOffsetY, this.oneKeyButtons[0].bitmap.getWidth(), this.oneKeyButtons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][4] < 5) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play((Integer)GameState.soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 4;
               this.onekeyPressed[0] = false;
               Game.mapKeyToIndex(5);
            }

            if(GameState.planeIndex < 3 && GfxUtil.rectContainsPointScaled(x, y, this.onekeyX, this.rowY + this.rowSpacing + this.onekeyOffsetY, this.oneKeyButtons[0].bitmap.getWidth(), this.oneKeyButtons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][5] < 5) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play((Integer)GameState.soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 5;
               this.onekeyPressed[1] = false;
               Game.mapKeyToIndex(5);
            }

            if(GameState.planeIndex < 3 && GfxUtil.rectContainsPointScaled(x, y, this.onekeyX, this.rowY + this.rowSpacing * 2 + this.onekeyOffsetY, this.oneKeyButtons[0].bitmap.getWidth(), this.oneKeyButtons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][6] < 5) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play((Integer)GameState.soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 6;
               this.onekeyPressed[2] = false;
               Game.mapKeyToIndex(5);
            }

            // The shop icon at the top right uses the size of propIcons[0] as its hit box and maps
            // to action 7.
            if(GfxUtil.rectContainsPointScaled(x, y, 401.0F, 5.0F, this.propIcons[0].bitmap.getWidth(), this.propIcons[0].bitmap.getHeight(), 0) && this.slideOffset == 0) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play((Integer)GameState.soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 7;
               this.topPressed = false;
               Game.mapKeyToIndex(5);
            }

            // Clears the touch state after every release, whether or not a button was hit, so one
            // release is handled once.
            Game.clearTouch();
         }
      } else {
         // Press-phase hit tests use the same rectangles and conditions as the release phase
         // above, so a highlighted button is exactly one that would act if released at that point.
         if(GfxUtil.rectContainsPointScaled(x, y, 0.0F, 800 - this.leftButton.bitmap.getHeight(), this.leftButton.bitmap.getWidth(), this.leftButton.bitmap.getHeight(), 0) && this.slideOffset == 0) {
            this.leftPressed = true;
         } else {
            this.leftPressed = false;
         }

         if(GfxUtil.rectContainsPointScaled(x, y, 480 - this.rightButton.bitmap.getWidth(), 800 - this.rightButton.bitmap.getHeight(), this.rightButton.bitmap.getWidth(), this.rightButton.bitmap.getHeight(), 0) && this.slideOffset == 0) {
            this.rightPressed = true;
         } else {
            this.rightPressed = false;
         }

         buttonX = this.upgradeX;
         if(GfxUtil.rectContainsPointScaled(x, y, GameState.planeIndex > 2?buttonX + 70:buttonX, this.rowY + this.levelRowY, this.upgradeIcons[0].bitmap.getWidth(), this.upgradeIcons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][4] < 5) {
            this.upgradePressed[0] = true;
         } else {
            this.upgradePressed[0] = false;
         }

         buttonX = this.upgradeX;
         if(GfxUtil.rectContainsPointScaled(x, y, GameState.planeIndex > 2?buttonX + 70:buttonX, this.rowY + this.rowSpacing + this.levelRowY, this.upgradeIcons[0].bitmap.getWidth(), this.upgradeIcons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][5] < 5) {
            this.upgradePressed[1] = true;
         } else {
            this.upgradePressed[1] = false;
         }

         buttonX = this.upgradeX;
         if(GfxUtil.rectContainsPointScaled(x, y, GameState.planeIndex > 2?buttonX + 70:buttonX, this.rowY + this.rowSpacing * 2 + this.levelRowY, this.upgradeIcons[0].bitmap.getWidth(), this.upgradeIcons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][6] < 5) {
            this.upgradePressed[2] = true;
         } else {
            this.upgradePressed[2] = false;
         }

         if(GameState.planeIndex < 3 && GfxUtil.rectContainsPointScaled(x, y, this.onekeyX, this.rowY + this.onekeyOffsetY, this.oneKeyButtons[0].bitmap.getWidth(), this.oneKeyButtons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][4] < 5) {
            this.onekeyPressed[0] = true;
         } else {
            this.onekeyPressed[0] = false;
         }

         if(GameState.planeIndex < 3 && GfxUtil.rectContainsPointScaled(x, y, this.onekeyX, this.rowY + this.rowSpacing + this.onekeyOffsetY, this.oneKeyButtons[0].bitmap.getWidth(), this.oneKeyButtons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][5] < 5) {
            this.onekeyPressed[1] = true;
         } else {
            this.onekeyPressed[1] = false;
         }

         if(GameState.planeIndex < 3 && GfxUtil.rectContainsPointScaled(x, y, this.onekeyX, this.rowY + this.rowSpacing * 2 + this.onekeyOffsetY, this.oneKeyButtons[0].bitmap.getWidth(), this.oneKeyButtons[0].bitmap.getHeight(), 0) && this.slideOffset == 0 && GameState.upgradeLevels[GameState.planeIndex][6] < 5) {
            this.onekeyPressed[2] = true;
         } else {
            this.onekeyPressed[2] = false;
         }

         if(GfxUtil.rectContainsPointScaled(x, y, 401.0F, 5.0F, this.propIcons[0].bitmap.getWidth(), this.propIcons[0].bitmap.getHeight(), 0) && this.slideOffset == 0) {
            this.topPressed = true;
         } else {
            this.topPressed = false;
         }
      }

   }

   /**
    * Draws the whole screen in back-to-front order: the scrolling background, the title, the shop
    * icon and coin count, the plane picture and its upgrade animation, then the sliding panel with
    * its three rows, the captions and the note, and finally the back and forward buttons.
    * Everything in the panel includes slideOffset, so it all rises together. Null checks guard
    * individual images, but the frames, statIcons, initIcons, upFrames and oneKeyButtons arrays
    * must already be loaded.
    */
   public final void paint(javax.microedition.graphics.GameGraphics graphics) {
      Game.applyViewport(graphics);
      if(this.selectBg != null) {
         GfxUtil.drawImage(graphics, this.selectBg, -this.bgScroll, 0);
         GfxUtil.drawImage(graphics, this.selectBg, 480 - this.bgScroll, 0);
      }

      if(this.titleBg != null) {
         // On a 480-wide screen the image is treated as 1.5 times its bitmap width before
         // centering. For example, a 200-pixel-wide title counts as 300 wide, giving x =
         // (480-300)/2 = 90.
         GfxUtil.drawImageByMode(graphics, this.titleBg, (480 - (GameState.screenWidth == 480?this.titleBg.bitmap.getWidth() * 3 / 2:this.titleBg.bitmap.getWidth())) / 2, -5, 0);
      }

      if(this.titleMyPlane != null) {
         // Same centering rule as the title background. The y value starts from the possibly
         // 1.5x-scaled height and then subtracts 100.
         int titleX = (480 - (GameState.screenWidth == 480?this.titleMyPlane.bitmap.getWidth() * 3 / 2:this.titleMyPlane.bitmap.getWidth())) / 2;
         int titleY;
         if(GameState.screenWidth == 480) {
            titleY = this.titleMyPlane.bitmap.getHeight() * 3 / 2;
         } else {
            titleY = this.titleMyPlane.bitmap.getHeight();
         }

         titleY -= 100;
         GfxUtil.drawImageByMode(graphics, this.titleMyPlane, titleX, titleY, 0);
      }

      // The shop icon cycles through propIcons 0 to 3, changing every three frames, and holds
      // frame 3 while pressed.
      if(this.topPressed) {
         if(this.propIcons[3] != null) {
            GfxUtil.drawImageByMode(graphics, this.propIcons[3], 401, 5, 0);
         }
      } else if(this.propIcons[GfxUtil.frameCount / 3 % 4] != null) {
         GfxUtil.drawImageByMode(graphics, this.propIcons[GfxUtil.frameCount / 3 % 4], 401, 5, 0);
      }

      if(this.shopNum != null) {
         // Draws GameState.coins with the shop_num strip, using one tenth of the strip's width as
         // the width of each digit.
         GfxUtil.drawNumber(graphics, this.shopNum, GameState.coins, 335, 50, this.shopNum.bitmap.getWidth() / 10);
      }

      if(this.planeImage != null) {
         GfxUtil.drawImageByMode(graphics, this.planeImage, (480 - (GameState.screenWidth == 480?this.planeImage.bitmap.getWidth() * 3 / 2:this.planeImage.bitmap.getWidth())) / 2, this.titleOffsetY + 130, 0);
      }

      // The animation frame is centered on the plane picture's vertical middle, taken as half its
      // bitmap height plus 130. It reads planeImage without a null check, so planeImage must be
      // loaded whenever animating is set.
      if(animating && this.planeAnimFrames[animFrame] != null) {
         javax.microedition.graphics.GameImage frame = this.planeAnimFrames[animFrame];
         GfxUtil.drawImageByMode(graphics, frame, (480 - (GameState.screenWidth == 480?frame.bitmap.getWidth() * 3 / 2:frame.bitmap.getWidth())) / 2, this.planeImage.bitmap.getHeight() / 2 + 130 - frame.bitmap.getHeight() / 2, 0);
      }

      if(this.upgradeBg != null) {
         GfxUtil.drawImageByMode(graphics, this.upgradeBg, 0, this.bgY + this.slideOffset, 0);
      }

      int index;
      int x;
      // Row 0 layout: frame, stat icon and starting icon, then five empty level slots, filled
      // slots up to the current level, and either the max state or the next upgrade's price,
      // buttons and energy label. Rows 1 and 2 below repeat this pattern, offset by rowSpacing and
      // reading columns 5 and 6.
      if(this.frames[0] != null) {
         GfxUtil.drawImageByMode(graphics, this.frames[0], GameState.planeIndex > 2?70:0, this.rowY + this.slideOffset, 0);
      }

      if(this.statIcons[0] != null) {
         GfxUtil.drawImageByMode(graphics, this.statIcons[0], GameState.planeIndex > 2?this.statIconX + 70:this.statIconX, this.rowY + this.iconOffsetY + this.slideOffset, 0);
      }

      if(this.initIcons[this.iconIndex[0][GameState.planeIndex]] != null) {
         GfxUtil.drawImageByMode(graphics, this.initIcons[this.iconIndex[0][GameState.planeIndex]], GameState.planeIndex > 2?this.initIconX + 70:this.initIconX, this.rowY + this.costRowY + this.slideOffset, 0);
      }

      // Slot i is placed at initIconX + 5 + starting icon width + 30*i. With a 40-pixel starting
      // icon, slot 2 lands at 15+5+40+60 = 120, or 190 for planes above index 2.
      for(index = 0; index < 5; ++index) {
         if(this.upFrames[0] != null) {
            x = this.initIconX + 5 + this.initIcons[this.iconIndex[0][GameState.planeIndex]].bitmap.getWidth() + this.iconSpacing * index;
            if(GameState.planeIndex > 2) {
               x += 70;
            }

            GfxUtil.drawImageByMode(graphics, this.upFrames[0], x, this.rowY + this.costRowY + this.slideOffset, 0);
         }
      }

      // Filled slots are drawn over the empty ones, one for each level gained, so level 3 fills
      // slots 0 to 2.
      for(index = 0; index < GameState.upgradeLevels[GameState.planeIndex][4]; ++index) {
         if(this.upFrames[1] != null) {
            x = this.initIconX + 5 + this.initIcons[this.iconIndex[0][GameState.planeIndex]].bitmap.getWidth() + this.iconSpacing * index;
            if(GameState.planeIndex > 2) {
               x += 70;
            }

            GfxUtil.drawImageByMode(graphics, this.upFrames[1], x, this.rowY + this.costRowY + this.slideOffset, 0);
         }
      }

      // A maxed stat replaces the buy button with maxIcon and, for planes 0 to 2, shows
      // oneKeyButtons[6], the only one-key image loaded from a different file.
      if(GameState.upgradeLevels[GameState.planeIndex][4] == 5) {
         if(GameState.planeIndex < 3 && this.oneKeyButtons[6] != null) {
            x = this.onekeyX;
            GfxUtil.drawImageByMode(graphics, this.oneKeyButtons[6], GameState.planeIndex > 2?x + 70:x, this.rowY + this.onekeyOffsetY + this.slideOffset, 0);
         }

         if(this.maxIcon != null) {
            x = this.upgradeX;
            GfxUtil.drawImageByMode(graphics, this.maxIcon, GameState.planeIndex > 2?x + 70:x, this.rowY + this.slideOffset, 0);
         }
      } else {
         // Below max: the price is drawn, and upFrames[2] marks the next slot at position
         // level*30. At level 2 this is slot 2, the first unfilled one.
         this.drawRowCost(graphics, 0);
         if(this.upFrames[2] != null) {
            x = this.initIconX + 5 + this.initIcons[this.iconIndex[0][GameState.planeIndex]].bitmap.getWidth() + GameState.upgradeLevels[GameState.planeIndex][4] * this.iconSpacing;
            GfxUtil.drawImageByMode(graphics, this.upFrames[2], GameState.planeIndex > 2?x + 70:x, this.rowY + this.costRowY + this.slideOffset, 0);
         }

         if(this.upgradePressed[0]) {
            if(this.upgradeIcons[1] != null) {
               x = this.upgradeX;
               GfxUtil.drawImageByMode(graphics, this.upgradeIcons[1], GameState.planeIndex > 2?x + 70:x, this.rowY + this.levelRowY + this.slideOffset, 0);
            }
         } else if(this.upgradeIcons[0] != null) {
            x = this.upgradeX;
            GfxUtil.drawImageByMode(graphics, this.upgradeIcons[0], GameState.planeIndex > 2?x + 70:x, this.rowY + this.levelRowY + this.slideOffset, 0);
         }

         // A held one-key button is drawn with oneKeyButtons[0]. When not held, it cycles through
         // indices 0 to 5 every five frames. All six of those entries were loaded from the same
         // file.
         if(this.onekeyPressed[0]) {
            if(this.oneKeyButtons[0] != null) {
               x = this.onekeyX;
               GfxUtil.drawImageByMode(graphics, this.oneKeyButtons[0], GameState.planeIndex > 2?x + 70:x, this.rowY + this.onekeyOffsetY + this.slideOffset, 0);
            }

            // The energy label appears only for levels 0 to 3, the only cases showEnergyInfo sets
            // text for. Unlike the other two rows, this row calls showEnergyInfo before checking
            // energyText for null.
            if(GameState.upgradeLevels[GameState.planeIndex][4] < 4) {
               this.showEnergyInfo(GameState.upgradeLevels[GameState.planeIndex][4]);
               if(this.energyText != null) {
                  this.energyText.draw(graphics, this.onekeyX + this.energyTextOffset, this.rowY + this.onekeyOffsetY + this.slideOffset + this.noteOffsetY);
               }
            }
         } else if(GameState.planeIndex < 3) {
            if(this.oneKeyButtons[GfxUtil.frameCount / 5 % 6] != null) {
               GfxUtil.drawImageByMode(graphics, this.oneKeyButtons[GfxUtil.frameCount / 5 % 6], this.onekeyX, this.rowY + this.onekeyOffsetY + this.slideOffset, 0);
            }

            if(GameState.upgradeLevels[GameState.planeIndex][4] < 4 && this.energyText != null) {
               this.showEnergyInfo(GameState.upgradeLevels[GameState.planeIndex][4]);
               this.energyText.draw(graphics, this.onekeyX + this.energyTextOffset, this.rowY + this.onekeyOffsetY + this.slideOffset + this.noteOffsetY);
            }
         }
      }

      if(this.frames[0] != null) {
         GfxUtil.drawImageByMode(graphics, this.frames[0], GameState.planeIndex > 2?70:0, this.rowY + this.rowSpacing + this.slideOffset, 0);
      }

      if(this.statIcons[1] != null) {
         GfxUtil.drawImageByMode(graphics, this.statIcons[1], GameState.planeIndex > 2?this.statIconX + 70:this.statIconX, this.rowY + this.iconOffsetY + this.rowSpacing + this.slideOffset, 0);
      }

      if(this.initIcons[this.iconIndex[1][GameState.planeIndex]] != null) {
         GfxUtil.drawImageByMode(graphics, this.initIcons[this.iconIndex[1][GameState.planeIndex]], GameState.planeIndex > 2?this.initIconX + 70:this.initIconX, this.rowY + this.costRowY + this.rowSpacing + this.slideOffset, 0);
      }

      for(index = 0; index < 5; ++index) {
         if(this.upFrames[0] != null) {
            x = this.initIconX + 5 + this.initIcons[this.iconIndex[1][GameState.planeIndex]].bitmap.getWidth() + this.iconSpacing * index;
            if(GameState.planeIndex > 2) {
               x += 70;
            }

            GfxUtil.drawImageByMode(graphics, this.upFrames[0], x, this.rowY + this.costRowY + this.rowSpacing + this.slideOffset, 0);
         }
      }

      for(index = 0; index < GameState.upgradeLevels[GameState.planeIndex][5]; ++index) {
         if(this.upFrames[1] != null) {
            x = this.initIconX + 5 + this.initIcons[this.iconIndex[1][GameState.planeIndex]].bitmap.getWidth() + this.iconSpacing * index;
            if(GameState.planeIndex > 2) {
               x += 70;
            }

            GfxUtil.drawImageByMode(graphics, this.upFrames[1], x, this.rowY + this.costRowY + this.rowSpacing + this.slideOffset, 0);
         }
      }

      // Row 1 reads upgrade column 5 and otherwise follows the row-0 logic, with every y value
      // shifted by rowSpacing.
      if(GameState.upgradeLevels[GameState.planeIndex][5] == 5) {
         if(GameState.planeIndex < 3 && this.oneKeyButtons[6] != null) {
            x = this.onekeyX;
            GfxUtil.drawImageByMode(graphics, this.oneKeyButtons[6], GameState.planeIndex > 2?x + 70:x, this.rowY + this.onekeyOffsetY + this.rowSpacing + this.slideOffset, 0);
         }

         if(this.maxIcon != null) {
            x = this.upgradeX;
            GfxUtil.drawImageByMode(graphics, this.maxIcon, GameState.planeIndex > 2?x + 70:x, this.rowY + this.rowSpacing + this.slideOffset, 0);
         }
      } else {
         this.drawRowCost(graphics, 1);
         if(this.upFrames[2] != null) {
            x = this.initIconX + 5 + this.initIcons[this.iconIndex[1][GameState.planeIndex]].bitmap.getWidth() + GameState.upgradeLevels[GameState.planeIndex][5] * this.iconSpacing;
            GfxUtil.drawImageByMode(graphics, this.upFrames[2], GameState.planeIndex > 2?x + 70:x, this.rowY + this.costRowY + this.rowSpacing + this.slideOffset, 0);
         }

         if(this.upgradePressed[1]) {
            if(this.upgradeIcons[1] != null) {
               x = this.upgradeX;
               GfxUtil.drawImageByMode(graphics, this.upgradeIcons[1], GameState.planeIndex > 2?x + 70:x, this.rowY + this.levelRowY + this.rowSpacing + this.slideOffset, 0);
            }
         } else if(this.upgradeIcons[0] != null) {
            x = this.upgradeX;
            GfxUtil.drawImageByMode(graphics, this.upgradeIcons[0], GameState.planeIndex > 2?x + 70:x, this.rowY + this.levelRowY + this.rowSpacing + this.slideOffset, 0);
         }

         if(this.onekeyPressed[1]) {
            if(this.oneKeyButtons[0] != null) {
               x = this.onekeyX;
               GfxUtil.drawImageByMode(graphics, this.oneKeyButtons[0], GameState.planeIndex > 2?x + 70:x, this.rowY + this.onekeyOffsetY + this.rowSpacing + this.slideOffset, 0);
            }

            if(GameState.upgradeLevels[GameState.planeIndex][5] < 4 && this.energyText != null) {
               this.showEnergyInfo(GameState.upgradeLevels[GameState.planeIndex][5]);
               this.energyText.draw(graphics, this.onekeyX + this.energyTextOffset, this.rowY + this.onekeyOffsetY + this.rowSpacing + this.slideOffset + this.noteOffsetY);
            }
         } else if(GameState.planeIndex < 3) {
            if(this.oneKeyButtons[GfxUtil.frameCount / 5 % 6] != null) {
               GfxUtil.drawImageByMode(graphics, this.oneKeyButtons[GfxUtil.frameCount / 5 % 6], this.onekeyX, this.rowY + this.onekeyOffsetY + this.rowSpacing + this.slideOffset, 0);
            }

            if(GameState.upgradeLevels[GameState.planeIndex][5] < 4 && this.energyText != null) {
               this.showEnergyInfo(GameState.upgradeLevels[GameState.planeIndex][5]);
               this.energyText.draw(graphics, this.onekeyX + this.energyTextOffset, this.rowY + this.onekeyOffsetY + this.rowSpacing + this.slideOffset + this.noteOffsetY);
            }
         }
      }

      if(this.frames[0] != null) {
         GfxUtil.drawImageByMode(graphics, this.frames[0], GameState.planeIndex > 2?70:0, this.rowY + this.rowSpacing * 2 + this.slideOffset, 0);
      }

      if(this.statIcons[2] != null) {
         GfxUtil.drawImageByMode(graphics, this.statIcons[2], GameState.planeIndex > 2?this.statIconX + 70:this.statIconX, this.rowY + this.iconOffsetY + this.rowSpacing * 2 + this.slideOffset, 0);
      }

      if(this.initIcons[this.iconIndex[2][GameState.planeIndex]] != null) {
         GfxUtil.drawImageByMode(graphics, this.initIcons[this.iconIndex[2][GameState.planeIndex]], GameState.planeIndex > 2?this.initIconX + 70:this.initIconX, this.rowY + this.costRowY + this.rowSpacing * 2 + this.slideOffset, 0);
      }

      for(index = 0; index < 5; ++index) {
         if(this.upFrames[0] != null) {
            x = this.initIconX + 5 + this.initIcons[this.iconIndex[2][GameState.planeIndex]].bitmap.getWidth() + this.iconSpacing * index;
            if(GameState.planeIndex > 2) {
               x += 70;
            }

            GfxUtil.drawImageByMode(graphics, this.upFrames[0], x, this.rowY + this.costRowY + this.rowSpacing * 2 + this.slideOffset, 0);
         }
      }

      for(index = 0; index < GameState.upgradeLevels[GameState.planeIndex][6]; ++index) {
         if(this.upFrames[1] != null) {
            x = this.initIconX + 5 + this.initIcons[this.iconIndex[2][GameState.planeIndex]].bitmap.getWidth() + this.iconSpacing * index;
            if(GameState.planeIndex > 2) {
               x += 70;
            }

            GfxUtil.drawImageByMode(graphics, this.upFrames[1], x, this.rowY + this.costRowY + this.rowSpacing * 2 + this.slideOffset, 0);
         }
      }

      // Row 2 reads upgrade column 6 and shifts every y value by twice rowSpacing.
      if(GameState.upgradeLevels[GameState.planeIndex][6] == 5) {
         if(GameState.planeIndex < 3 && this.oneKeyButtons[6] != null) {
            x = this.onekeyX;
            GfxUtil.drawImageByMode(graphics, this.oneKeyButtons[6], GameState.planeIndex > 2?x + 70:x, this.rowY + this.onekeyOffsetY + this.rowSpacing * 2 + this.slideOffset, 0);
         }

         if(this.maxIcon != null) {
            x = this.upgradeX;
            GfxUtil.drawImageByMode(graphics, this.maxIcon, GameState.planeIndex > 2?x + 70:x, this.rowY + this.rowSpacing * 2 + this.slideOffset, 0);
         }
      } else {
         this.drawRowCost(graphics, 2);
         if(this.upFrames[2] != null) {
            x = this.initIconX + 5 + this.initIcons[this.iconIndex[2][GameState.planeIndex]].bitmap.getWidth() + GameState.upgradeLevels[GameState.planeIndex][6] * this.iconSpacing;
            GfxUtil.drawImageByMode(graphics, this.upFrames[2], GameState.planeIndex > 2?x + 70:x, this.rowY + this.costRowY + this.rowSpacing * 2 + this.slideOffset, 0);
         }

         if(this.upgradePressed[2]) {
            if(this.upgradeIcons[1] != null) {
               x = this.upgradeX;
               GfxUtil.drawImageByMode(graphics, this.upgradeIcons[1], GameState.planeIndex > 2?x + 70:x, this.rowY + this.levelRowY + this.rowSpacing * 2 + this.slideOffset, 0);
            }
         } else if(this.upgradeIcons[0] != null) {
            x = this.upgradeX;
            GfxUtil.drawImageByMode(graphics, this.upgradeIcons[0], GameState.planeIndex > 2?x + 70:x, this.rowY + this.levelRowY + this.rowSpacing * 2 + this.slideOffset, 0);
         }

         if(this.onekeyPressed[2]) {
            if(this.oneKeyButtons[0] != null) {
               x = this.onekeyX;
               GfxUtil.drawImageByMode(graphics, this.oneKeyButtons[0], GameState.planeIndex > 2?x + 70:x, this.rowY + this.onekeyOffsetY + this.rowSpacing * 2 + this.slideOffset, 0);
            }

            if(GameState.upgradeLevels[GameState.planeIndex][6] < 4 && this.energyText != null) {
               this.showEnergyInfo(GameState.upgradeLevels[GameState.planeIndex][6]);
               this.energyText.draw(graphics, this.onekeyX + this.energyTextOffset, this.rowY + this.onekeyOffsetY + this.rowSpacing * 2 + this.slideOffset + this.noteOffsetY);
            }
         } else if(GameState.planeIndex < 3) {
            if(this.oneKeyButtons[GfxUtil.frameCount / 5 % 6] != null) {
               GfxUtil.drawImageByMode(graphics, this.oneKeyButtons[GfxUtil.frameCount / 5 % 6], this.onekeyX, this.rowY + this.onekeyOffsetY + this.rowSpacing * 2 + this.slideOffset, 0);
            }

            if(GameState.upgradeLevels[GameState.planeIndex][6] < 4 && this.energyText != null) {
               this.showEnergyInfo(GameState.upgradeLevels[GameState.planeIndex][6]);
               this.energyText.draw(graphics, this.onekeyX + this.energyTextOffset, this.rowY + this.onekeyOffsetY + this.rowSpacing * 2 + this.slideOffset + this.noteOffsetY);
            }
         }
      }

      // A single descText object is reused for all three captions, so its text is set again before
      // each draw.
      for(index = 0; index < 3; ++index) {
         this.descText.setText(this.descriptions[index]);
         x = this.statIconX;
         if(GameState.planeIndex > 2) {
            x += 70;
         }

         this.descText.draw(graphics, x, this.rowY + 70 + this.rowSpacing * index + this.slideOffset);
      }

      // The note image sits 352 pixels below the first row and is centered using its plain bitmap
      // width, without the 1.5x rule.
      if(this.noteImage != null) {
         GfxUtil.drawImageByMode(graphics, this.noteImage, (480 - this.noteImage.bitmap.getWidth()) / 2, this.rowY + 352 + this.slideOffset, 0);
      }

      // A pressed back or forward button is drawn enlarged by 1.2 about its own center. The
      // matching scale by 0.8333333 (1/1.2) undoes this, so later drawing is unaffected. Unlike
      // the hit rectangles, the drawn buttons include slideOffset.
      if(this.leftPressed) {
         if(this.leftButtonPressed != null) {
            graphics.scale(1.2F, 1.2F, this.leftButtonPressed.bitmap.getWidth() / 2, 800 - this.leftButtonPressed.bitmap.getHeight() + this.slideOffset + this.leftButtonPressed.bitmap.getHeight() / 2);
            GfxUtil.drawImageByMode(graphics, this.leftButtonPressed, 0, 800 - this.leftButtonPressed.bitmap.getHeight() + this.slideOffset, 0);
            graphics.scale(0.8333333F, 0.8333333F, this.leftButtonPressed.bitmap.getWidth() / 2, 800 - this.leftButtonPressed.bitmap.getHeight() + this.slideOffset + this.leftButtonPressed.bitmap.getHeight() / 2);
         }
      } else if(this.leftButton != null) {
         GfxUtil.drawImageByMode(graphics, this.leftButton, 0, 800 - this.leftButton.bitmap.getHeight() + this.slideOffset, 0);
      }

      if(this.rightPressed) {
         if(this.rightButtonPressed != null) {
            graphics.scale(1.2F, 1.2F, 480 - this.rightButtonPressed.bitmap.getWidth() / 2, 800 - this.rightButtonPressed.bitmap.getHeight() + this.slideOffset + this.rightButtonPressed.bitmap.getHeight() / 2);
            GfxUtil.drawImageByMode(graphics, this.rightButtonPressed, 480 - this.rightButtonPressed.bitmap.getWidth(), 800 - this.rightButtonPressed.bitmap.getHeight() + this.slideOffset, 0);
            graphics.scale(0.8333333F, 0.8333333F, 480 - this.rightButtonPressed.bitmap.getWidth() / 2, 800 - this.rightButtonPressed.bitmap.getHeight() + this.slideOffset + this.rightButtonPressed.bitmap.getHeight() / 2);
         }
      } else if(this.rightButton != null) {
         GfxUtil.drawImageByMode(graphics, this.rightButton, 480 - this.rightButton.bitmap.getWidth(), 800 - this.rightButton.bitmap.getHeight() + this.slideOffset, 0);
      }

   }

   /**
    * Loads every image and creates the three text scrollers once per instance, keyed on needLoad.
    * The plane picture is chosen by the current GameState.planeIndex, so for plane 2 it loads
    * "/plane20.png".
    */
   public final void loadResources() {
      if(this.needLoad) {
         this.selectBg = GameState.loadImage("/select_bg.jpg");
         this.upgradeBg = GameState.loadImage("/qh_bg.png");
         this.planeImage = GameState.loadImage("/plane" + GameState.planeIndex + "0.png");
         this.frames = new javax.microedition.graphics.GameImage[2];

         int index;
         for(index = 0; index < this.frames.length; ++index) {
            this.frames[index] = GameState.loadImage("/qh_fram" + index + ".png");
         }

         this.initIcons = new javax.microedition.graphics.GameImage[5];

         for(index = 0; index < this.initIcons.length; ++index) {
            this.initIcons[index] = GameState.loadImage("/qh_init" + index + ".png");
         }

         this.maxIcon = GameState.loadImage("/qh_max.png");
         this.oneKeyButtons = new javax.microedition.graphics.GameImage[7];

         for(index = 0; index < this.oneKeyButtons.length; ++index) {
            // Index 6 holds the maxed-out one-key image. Indices 0 to 5 all use the same normal
            // image, which paint cycles through.
            if(index == 6) {
               this.oneKeyButtons[index] = GameState.loadImage("/qh_onekey6.png");
            } else {
               this.oneKeyButtons[index] = GameState.loadImage("/qh_onekey0.png");
            }
         }

         this.statIcons = new javax.microedition.graphics.GameImage[3];

         for(index = 0; index < this.statIcons.length; ++index) {
            this.statIcons[index] = GameState.loadImage("/qh_st" + index + ".png");
         }

         this.upFrames = new javax.microedition.graphics.GameImage[3];

         for(index = 0; index < this.upFrames.length; ++index) {
            this.upFrames[index] = GameState.loadImage("/qh_upfram" + index + ".png");
         }

         this.upgradeIcons = new javax.microedition.graphics.GameImage[2];

         for(index = 0; index < this.upgradeIcons.length; ++index) {
            this.upgradeIcons[index] = GameState.loadImage("/qh_upgrade" + index + ".png");
         }

         this.noteImage = GameState.loadImage("/qh_note.png");
         // The cost and caption labels use sprite28, while the energy label uses the smaller
         // sprite24. Each is reset with the height of its own font.
         this.costText = new Scroller("", 300, Game.sprite28, titleStyle);
         this.costText.reset(80, Game.sprite28.getHeight(), 2);
         this.descText = new Scroller("", 300, Game.sprite28, infoStyle);
         this.descText.reset(80, Game.sprite28.getHeight(), 2);
         this.energyText = new Scroller("", 300, Game.sprite24, titleStyle);
         this.energyText.reset(80, Game.sprite24.getHeight(), 2);
         this.propIcons = new javax.microedition.graphics.GameImage[4];

         for(index = 0; index < this.propIcons.length; ++index) {
            this.propIcons[index] = GameState.loadImage("/props_zongbc" + index + ".png");
         }

         this.titleMyPlane = GameState.loadImage("/biaoti_myplane.png");
         this.titleBg = GameState.loadImage("/sel_titleBg.png");
         this.shopNum = GameState.loadImage("/shop_num.png");
         this.leftButton = GameState.loadImage("/sel_btnnormal_2.png");
         this.leftButtonPressed = GameState.loadImage("/sel_btnnormal_2.png");
         this.rightButton = GameState.loadImage("sel_btnnormal_3.png");
         this.rightButtonPressed = GameState.loadImage("sel_btnnormal_3.png");
         this.planeAnimFrames = new javax.microedition.graphics.GameImage[3];

         for(index = 0; index < this.planeAnimFrames.length; ++index) {
            // The three animation frames come from files numbered 7, 8 and 9, using the index plus
            // 7.
            this.planeAnimFrames[index] = GameState.loadImage("/qh_planeanim" + (index + 7) + ".png");
         }

         this.needLoad = false;
      }

   }

   /**
    * Advances per-tick animation state. It slides the panel and plane picture into place with
    * clamping at 0, scrolls the background one pixel every second frame and wraps it after 480,
    * and steps the purchase animation. It draws nothing and touches no GameState values.
    */
   public final void update() {
      if(this.slideOffset > 0) {
         this.slideOffset -= this.slideStep;
         if(this.slideOffset < 0) {
            this.slideOffset = 0;
         }
      }

      if(this.titleOffsetY > 0) {
         this.titleOffsetY -= this.titleStep;
         if(this.titleOffsetY < 0) {
            this.titleOffsetY = 0;
         }
      }

      if(GfxUtil.frameCount % 2 == 0) {
         ++this.bgScroll;
         if(this.bgScroll > 480) {
            this.bgScroll = 0;
         }
      }

      // The purchase animation shows frames 0, 1 and 2. The frame advances on frames whose count
      // is a multiple of 3, and once it reaches 2, the next tick ends the animation and rewinds
      // it.
      if(animFrame < 2) {
         if(GfxUtil.frameCount % 3 == 0) {
            ++animFrame;
         }
      } else {
         animating = false;
         animFrame = 0;
      }

   }

   /**
    * Carries out the action stored by handleTouch once Game.consumeKey(4) returns true, then
    * clears pendingAction to -1 so each release acts once. Actions 0 and 8 release the page before
    * leaving it, and actions 1 to 3 buy one level.
    */
   public final void processAction() {
      if(Game.consumeKey(4)) {
         if(this.pendingAction == 0) {
            this.release();
            LeiDianHDActivity.gameWorld.goBack();
         } else if(this.pendingAction == 1) {
            // The level is checked again here because it may have changed since the touch was
            // recorded.
            if(GameState.upgradeLevels[GameState.planeIndex][4] < 5) {
               // If the player cannot afford the next level, the shop opens and nothing is bought.
               if(GameState.coins < upgradeCosts[0][GameState.upgradeLevels[GameState.planeIndex][4]]) {
                  LeiDianHDActivity.gameWorld.openShop();
               } else {
                  // A purchase takes the price from coins, adds the same amount to
                  // coinsComplement, raises the level by one, starts the animation from frame 0
                  // and saves. For example, plane 1 at damage level 0 with 2500 coins pays 2000,
                  // leaving 500 coins at level 1.
                  GameState.coins -= upgradeCosts[0][GameState.upgradeLevels[GameState.planeIndex][4]];
                  GameState.coinsComplement += upgradeCosts[0][GameState.upgradeLevels[GameState.planeIndex][4]];
                  ++GameState.upgradeLevels[GameState.planeIndex][4];
                  animFrame = 0;
                  animating = true;
                  LeiDianHDActivity.gameWorld.saveState();
               }
            }
         } else if(this.pendingAction == 2) {
            if(GameState.upgradeLevels[GameState.planeIndex][5] < 5) {
               if(GameState.coins < upgradeCosts[1][GameState.upgradeLevels[GameState.planeIndex][5]]) {
                  LeiDianHDActivity.gameWorld.openShop();
               } else {
                  GameState.coins -= upgradeCosts[1][GameState.upgradeLevels[GameState.planeIndex][5]];
                  GameState.coinsComplement += upgradeCosts[1][GameState.upgradeLevels[GameState.planeIndex][5]];
                  ++GameState.upgradeLevels[GameState.planeIndex][5];
                  animFrame = 0;
                  animating = true;
                  LeiDianHDActivity.gameWorld.saveState();
               }
            }
         } else if(this.pendingAction == 3) {
            if(GameState.upgradeLevels[GameState.planeIndex][6] < 5) {
               if(GameState.coins < upgradeCosts[2][GameState.upgradeLevels[GameState.planeIndex][6]]) {
                  LeiDianHDActivity.gameWorld.openShop();
               } else {
                  GameState.coins -= upgradeCosts[2][GameState.upgradeLevels[GameState.planeIndex][6]];
                  GameState.coinsComplement += upgradeCosts[2][GameState.upgradeLevels[GameState.planeIndex][6]];
                  ++GameState.upgradeLevels[GameState.planeIndex][6];
                  animFrame = 0;
                  animating = true;
                  LeiDianHDActivity.gameWorld.saveState();
               }
            }
         } else if(this.pendingAction == 4) {
            if(GameState.upgradeLevels[GameState.planeIndex][4] < 5) {
               // The one-key actions only post a message to the activity's UI handler. The level
               // is not changed here.
               LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1001);
            }
         } else if(this.pendingAction == 5) {
            if(GameState.upgradeLevels[GameState.planeIndex][5] < 5) {
               LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1002);
            }
         } else if(this.pendingAction == 6) {
            if(GameState.upgradeLevels[GameState.planeIndex][6] < 5) {
               LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1003);
            }
         } else if(this.pendingAction == 7) {
            LeiDianHDActivity.gameWorld.openShop();
         } else if(this.pendingAction == 8) {
            // The page is released before navigating, so the next screen does not find this
            // instance as the singleton.
            this.release();
            LeiDianHDActivity.gameWorld.goForward();
         }

         // Reset after any handled key, including when pendingAction matched no branch.
         this.pendingAction = -1;
      }

   }
}
