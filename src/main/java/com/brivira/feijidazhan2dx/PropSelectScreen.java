/*
 * Runs the prop-selection screen as a lazily created singleton: loadImages fills the image fields,
 * update scrolls the background, draw paints four purchase rows plus title, coin total and
 * navigation buttons, and handleTouch maps touches onto seven hit areas. A touch release only
 * records which area was hit in pendingAction. applyPendingAction later performs the purchase,
 * shop, back or start step when Game.consumeKey(4) reports a key, then clears it. Purchases spend
 * GameState coins and save progress through the activity's game world. loadImages must run before
 * draw or handleTouch, since image arrays and bitmaps are dereferenced there without a check.
 */
package com.brivira.feijidazhan2dx;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import javax.microedition.graphics.GameImage;

public final class PropSelectScreen {
   /**
    * Cleared by releaseImages, so the next getInstance call builds a fresh object with loaded
    * false, scrollOffset 0 and no pending action.
    */
   public static PropSelectScreen instance = null;
   private GameImage background;
   /**
    * Four corner pieces of the list frame, drawn in order at top-left, top-right, bottom-left and
    * bottom-right.
    */
   private GameImage[] frameImages;
   private GameImage propBg;
   private GameImage[] propIcons;
   private GameImage[] propNoteIcons;
   private GameImage addButton;
   /**
    * Four animation frames for the shop icon in the top-right corner; index 0 is also the pressed
    * look and sets the size of its hit area.
    */
   private GameImage[] bombIcons;
   private GameImage numPropImage;
   private GameImage propNumBg;
   private GameImage titleImage;
   private GameImage warnNote;
   private GameImage totalPriceImage;
   private GameImage shopNumImage;
   private GameImage numSystemImage;
   private GameImage selTitleBg;
   private GameImage leftButtonNormal;
   private GameImage leftButtonSelected;
   private GameImage rightButtonNormal;
   private GameImage rightButtonSelected;
   /**
    * Horizontal background scroll in pixels, 0 to 480, advanced by update and read by draw.
    */
   private int scrollOffset;
   /**
    * Set once loadImages has filled the fields; releaseImages leaves it true, so a released object
    * will not reload and getInstance must be used to get a new one.
    */
   private boolean loaded = false;
   /**
    * One pressed flag per purchase row; while a flag is true that row's add button is drawn 3
    * pixels further left.
    */
   private boolean[] buttonPressed = new boolean[]{false, false, false, false};
   private boolean leftButtonPressed = false;
   private boolean rightButtonPressed = false;
   private boolean bombPressed = false;
   /**
    * Corner positions for frameImages: x is 6 or 334, y is 88 or 634.
    */
   private int frameLeftX = 6;
   private int frameTopY = 88;
   private int frameRightX = 334;
   private int frameBottomY = 634;
   /**
    * Row 0 layout; each further row is the same layout shifted down by rowSpacing, so the row 3
    * background sits at 111 + 3 * 130 = 501.
    */
   private int propBgX = 24;
   private int propRowY = 111;
   private int rowSpacing = 130;
   private int propIconX = 43;
   private int propIconY = 131;
   private int propNoteX = 110;
   private int propNoteY = 130;
   /**
    * All add buttons share this x; their top edges are 115, 245, 375 and 505 for rows 0 to 3, for
    * both hit testing and drawing.
    */
   private int addButtonX = 358;
   private int addButtonY = 115;
   private int propNumBgX = 98;
   private int propNumBgY = 175;
   /**
    * Count digits sit inside the count background: 98 + 7 = 105 and 175 + 5 = 180.
    */
   private int numPropX = propNumBgX + 7;
   private int numPropY = propNumBgY + 5;
   private int warnNoteY = 626;
   /**
    * Price charged by every row in applyPendingAction and drawn as the price in all four rows.
    */
   private int bombPrice = 2000;
   private int bombIconY = 9;
   private int bombIconX = 401;
   private int totalPriceX = 317;
   private int totalPriceY = 47;
   private int shopNumX = 335;
   private int shopNumY = 55;
   private int numSystemX = 295;
   private int numSystemY = 135;
   // Button released last, handled on the next key poll; -1 if none
   private int pendingAction = -1;

   /**
    * Creates the screen on first use; the caller still has to call loadImages before drawing or
    * touch handling.
    */
   public static PropSelectScreen getInstance() {
      if(instance == null) {
         instance = new PropSelectScreen();
      }

      return instance;
   }

   /**
    * While a touch is down or dragging, only the pressed flags are refreshed so draw can show
    * feedback, and nothing is triggered. On release every flag is cleared, then each hit area is
    * tested in turn; a hit plays sound slot 7 when sound is on, stores the area's action number
    * and calls Game.mapKeyToIndex(5). Because areas are tested in order, if two overlapped the
    * later action number would win.
    */
   public final void handleTouch(float x, float y) {
      if(!Game.isTouchDrag() && !Game.isTouchDown()) {
         if(Game.isTouchUp()) {
            this.buttonPressed[0] = false;
            this.buttonPressed[1] = false;
            this.buttonPressed[2] = false;
            this.buttonPressed[3] = false;
            this.leftButtonPressed = false;
            this.rightButtonPressed = false;
            this.bombPressed = false;
            // Row 0 add button; the next three tests use the same box moved down by rowSpacing
            // times the row index, giving actions 0 to 3.
            if(GfxUtil.rectContainsPointScaled(x, y, (float)this.addButtonX, (float)this.addButtonY, (float)this.addButton.bitmap.getWidth(), (float)this.addButton.bitmap.getHeight(), 0)) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play(((Integer)GameState.soundIds.get(7)).intValue(), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 0;
               Game.mapKeyToIndex(5);
            }

            if(GfxUtil.rectContainsPointScaled(x, y, (float)this.addButtonX, (float)(this.addButtonY + this.rowSpacing), (float)this.addButton.bitmap.getWidth(), (float)this.addButton.bitmap.getHeight(), 0)) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play(((Integer)GameState.soundIds.get(7)).intValue(), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 1;
               Game.mapKeyToIndex(5);
            }

            if(GfxUtil.rectContainsPointScaled(x, y, (float)this.addButtonX, (float)(this.addButtonY + this.rowSpacing * 2), (float)this.addButton.bitmap.getWidth(), (float)this.addButton.bitmap.getHeight(), 0)) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play(((Integer)GameState.soundIds.get(7)).intValue(), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 2;
               Game.mapKeyToIndex(5);
            }

            if(GfxUtil.rectContainsPointScaled(x, y, (float)this.addButtonX, (float)(this.addButtonY + this.rowSpacing * 3), (float)this.addButton.bitmap.getWidth(), (float)this.addButton.bitmap.getHeight(), 0)) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play(((Integer)GameState.soundIds.get(7)).intValue(), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 3;
               Game.mapKeyToIndex(5);
            }

            // Back button box in the bottom-left corner of the screen, sized by its normal image;
            // action 4.
            if(GfxUtil.rectContainsPointScaled(x, y, 0.0F, (float)(GameState.screenHeight - this.leftButtonNormal.bitmap.getHeight()), (float)this.leftButtonNormal.bitmap.getWidth(), (float)this.leftButtonNormal.bitmap.getHeight(), 0)) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play(((Integer)GameState.soundIds.get(7)).intValue(), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 4;
               Game.mapKeyToIndex(5);
            }

            // Start button box in the bottom-right corner, sized by its normal image; action 5.
            if(GfxUtil.rectContainsPointScaled(x, y, (float)(GameState.screenWidth - this.rightButtonNormal.bitmap.getWidth()), (float)(GameState.screenHeight - this.rightButtonNormal.bitmap.getHeight()), (float)this.rightButtonNormal.bitmap.getWidth(), (float)this.rightButtonNormal.bitmap.getHeight(), 0)) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play(((Integer)GameState.soundIds.get(7)).intValue(), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 5;
               Game.mapKeyToIndex(5);
            }

            // Shop icon box: half the icon's width and height, at the right screen edge, starting
            // half the title bar's height below bombIconY; action 6.
            if(GfxUtil.rectContainsPointScaled(x, y, (float)(GameState.screenWidth - this.bombIcons[0].bitmap.getWidth() / 2), (float)(this.bombIconY + this.selTitleBg.bitmap.getHeight() / 2), (float)(this.bombIcons[0].bitmap.getWidth() / 2), (float)(this.bombIcons[0].bitmap.getHeight() / 2), 0)) {
               if(GameState.soundEnabled) {
                  GameState.soundPool.play(((Integer)GameState.soundIds.get(7)).intValue(), 0.5F, 0.5F, 0, 0, 1.0F);
               }

               this.pendingAction = 6;
               Game.mapKeyToIndex(5);
            }

            Game.clearTouch();
         }
      } else {
         // Each flag follows whether the current point lies in its area, so sliding off a button
         // un-presses it before release.
         if(GfxUtil.rectContainsPointScaled(x, y, (float)this.addButtonX, (float)this.addButtonY, (float)this.addButton.bitmap.getWidth(), (float)this.addButton.bitmap.getHeight(), 0)) {
            this.buttonPressed[0] = true;
         } else {
            this.buttonPressed[0] = false;
         }

         if(GfxUtil.rectContainsPointScaled(x, y, (float)this.addButtonX, (float)(this.addButtonY + this.rowSpacing), (float)this.addButton.bitmap.getWidth(), (float)this.addButton.bitmap.getHeight(), 0)) {
            this.buttonPressed[1] = true;
         } else {
            this.buttonPressed[1] = false;
         }

         if(GfxUtil.rectContainsPointScaled(x, y, (float)this.addButtonX, (float)(this.addButtonY + this.rowSpacing * 2), (float)this.addButton.bitmap.getWidth(), (float)this.addButton.bitmap.getHeight(), 0)) {
            this.buttonPressed[2] = true;
         } else {
            this.buttonPressed[2] = false;
         }

         if(GfxUtil.rectContainsPointScaled(x, y, (float)this.addButtonX, (float)(this.addButtonY + this.rowSpacing * 3), (float)this.addButton.bitmap.getWidth(), (float)this.addButton.bitmap.getHeight(), 0)) {
            this.buttonPressed[3] = true;
         } else {
            this.buttonPressed[3] = false;
         }

         if(GfxUtil.rectContainsPointScaled(x, y, 0.0F, (float)(GameState.screenHeight - this.leftButtonNormal.bitmap.getHeight()), (float)this.leftButtonNormal.bitmap.getWidth(), (float)this.leftButtonNormal.bitmap.getHeight(), 0)) {
            this.leftButtonPressed = true;
         } else {
            this.leftButtonPressed = false;
         }

         if(GfxUtil.rectContainsPointScaled(x, y, (float)(GameState.screenWidth - this.rightButtonNormal.bitmap.getWidth()), (float)(GameState.screenHeight - this.rightButtonNormal.bitmap.getHeight()), (float)this.rightButtonNormal.bitmap.getWidth(), (float)this.rightButtonNormal.bitmap.getHeight(), 0)) {
            this.rightButtonPressed = true;
         } else {
            this.rightButtonPressed = false;
         }

         if(GfxUtil.rectContainsPointScaled(x, y, (float)(GameState.screenWidth - this.bombIcons[0].bitmap.getWidth() / 2), (float)(this.bombIconY + this.selTitleBg.bitmap.getHeight() / 2), (float)(this.bombIcons[0].bitmap.getWidth() / 2), (float)(this.bombIcons[0].bitmap.getHeight() / 2), 0)) {
            this.bombPressed = true;
         } else {
            this.bombPressed = false;
         }
      }

   }

   /**
    * Paints back to front after Game.applyViewport: scrolling background, title bar, title, shop
    * icon, price banner, coin count, frame corners, four rows, warning note, then the two
    * navigation buttons. Positions use a fixed 480-by-800 layout, and single images are skipped
    * when null.
    */
   public final void draw(javax.microedition.graphics.GameGraphics g) {
      Game.applyViewport(g);
      if(this.background != null) {
         // Two copies 480 apart scroll left together; with scrollOffset 100 they start at x -100
         // and 380.
         GfxUtil.drawImage(g, this.background, -this.scrollOffset, 0);
         GfxUtil.drawImage(g, this.background, 480 - this.scrollOffset, 0);
      }

      if(this.selTitleBg != null) {
         GfxUtil.drawImageByMode(g, this.selTitleBg, 0, 0, 0);
      }

      if(this.titleImage != null) {
         GfxUtil.drawImageByMode(g, this.titleImage, (GameState.screenWidth - this.titleImage.bitmap.getWidth()) / 2, 0, 0);
      }

      // Pressed shows still frame 0; otherwise the frame advances every 3 ticks of
      // GfxUtil.frameCount and cycles 0 to 3, e.g. frameCount 10 gives 10 / 3 % 4 = 3.
      if(this.bombPressed) {
         if(this.bombIcons[0] != null) {
            GfxUtil.drawImageByMode(g, this.bombIcons[0], this.bombIconX, this.bombIconY, 0);
         }
      } else if(this.bombIcons[GfxUtil.frameCount / 3 % 4] != null) {
         GfxUtil.drawImageByMode(g, this.bombIcons[GfxUtil.frameCount / 3 % 4], this.bombIconX, this.bombIconY, 0);
      }

      if(this.totalPriceImage != null) {
         // The image is a strip of four equal frames; frame frameCount / 5 % 4 is cut out and
         // drawn shifted left by half a frame's width (strip width over 8) and up by an eighth of
         // its height.
         GfxUtil.drawTileFrame(g, this.totalPriceImage, GfxUtil.frameCount / 5 % 4, this.totalPriceImage.bitmap.getWidth() / 4, this.totalPriceImage.bitmap.getHeight(), 0, this.totalPriceX - this.totalPriceImage.bitmap.getWidth() / 8, this.totalPriceY - this.totalPriceImage.bitmap.getHeight() / 8);
      }

      if(this.shopNumImage != null) {
         // Digit width is the image width over ten; the value shown is the current
         // GameState.coins.
         GfxUtil.drawNumber(g, this.shopNumImage, GameState.coins, this.shopNumX, this.shopNumY, this.shopNumImage.bitmap.getWidth() / 10);
      }

      if(this.frameImages[0] != null) {
         GfxUtil.drawImageByMode(g, this.frameImages[0], this.frameLeftX, this.frameTopY, 0);
      }

      if(this.frameImages[1] != null) {
         GfxUtil.drawImageByMode(g, this.frameImages[1], this.frameRightX, this.frameTopY, 0);
      }

      if(this.frameImages[2] != null) {
         GfxUtil.drawImageByMode(g, this.frameImages[2], this.frameLeftX, this.frameBottomY, 0);
      }

      if(this.frameImages[3] != null) {
         GfxUtil.drawImageByMode(g, this.frameImages[3], this.frameRightX, this.frameBottomY, 0);
      }

      // Row i is drawn at the row 0 positions plus rowSpacing * i, with its count from
      // GameState.propCounts[i] and its price from bombPrice.
      for(byte idx = 0; idx < 4; ++idx) {
         if(this.propBg != null) {
            GfxUtil.drawImageByMode(g, this.propBg, this.propBgX, this.propRowY + this.rowSpacing * idx, 0);
         }

         if(this.propIcons[idx] != null) {
            GfxUtil.drawImageByMode(g, this.propIcons[idx], this.propIconX, this.propIconY + this.rowSpacing * idx, 0);
         }

         if(this.propNoteIcons[idx] != null) {
            GfxUtil.drawImageByMode(g, this.propNoteIcons[idx], this.propNoteX, this.propNoteY + this.rowSpacing * idx, 0);
         }

         if(this.buttonPressed[idx]) {
            if(this.addButton != null) {
               GfxUtil.drawImageByMode(g, this.addButton, this.addButtonX - 3, this.addButtonY + this.rowSpacing * idx, 0);
            }
         } else if(this.addButton != null) {
            GfxUtil.drawImageByMode(g, this.addButton, this.addButtonX, this.addButtonY + this.rowSpacing * idx, 0);
         }

         if(this.propNumBg != null) {
            GfxUtil.drawImageByMode(g, this.propNumBg, this.propNumBgX, this.propNumBgY + this.rowSpacing * idx, 0);
         }

         if(this.numPropImage != null) {
            GfxUtil.drawNumber(g, this.numPropImage, GameState.propCounts[idx], this.numPropX, this.rowSpacing * idx + this.numPropY, this.numPropImage.bitmap.getWidth() / 10);
         }

         if(this.numSystemImage != null) {
            GfxUtil.drawNumber(g, this.numSystemImage, this.bombPrice, this.numSystemX, this.rowSpacing * idx + this.numSystemY, this.numSystemImage.bitmap.getWidth() / 10);
         }
      }

      if(this.warnNote != null) {
         GfxUtil.drawImageByMode(g, this.warnNote, (GameState.screenWidth - this.warnNote.bitmap.getWidth()) / 2, this.warnNoteY, 0);
      }

      if(this.leftButtonPressed) {
         if(this.leftButtonSelected != null) {
            // The pressed button is drawn at 1.2 times size around its own centre, and the
            // 0.8333333 scale (about 1/1.2) undoes that for later drawing. Its top is 800 minus
            // 1.5 times its height when screenHeight is 480, else 800 minus its height; for an
            // 80-pixel-high image that is 680 or 720.
            g.scale(1.2F, 1.2F, this.leftButtonSelected.bitmap.getWidth() / 2, 800 - (GameState.screenHeight == 480?this.leftButtonSelected.bitmap.getHeight() * 3 / 2:this.leftButtonSelected.bitmap.getHeight()) + this.leftButtonSelected.bitmap.getHeight() / 2);
            GfxUtil.drawImageByMode(g, this.leftButtonSelected, 0, 800 - (GameState.screenHeight == 480?this.leftButtonSelected.bitmap.getHeight() * 3 / 2:this.leftButtonSelected.bitmap.getHeight()), 0);
            g.scale(0.8333333F, 0.8333333F, this.leftButtonSelected.bitmap.getWidth() / 2, 800 - (GameState.screenHeight == 480?this.leftButtonSelected.bitmap.getHeight() * 3 / 2:this.leftButtonSelected.bitmap.getHeight()) + this.leftButtonSelected.bitmap.getHeight() / 2);
         }
      } else if(this.leftButtonNormal != null) {
         GfxUtil.drawImageByMode(g, this.leftButtonNormal, 0, 800 - (GameState.screenHeight == 480?this.leftButtonNormal.bitmap.getHeight() * 3 / 2:this.leftButtonNormal.bitmap.getHeight()), 0);
      }

      if(this.rightButtonPressed) {
         if(this.rightButtonSelected != null) {
            // Same scale, draw and unscale as the back button, pivoting on the centre of a button
            // right-aligned at x 480.
            g.scale(1.2F, 1.2F, 480 - this.rightButtonSelected.bitmap.getWidth() + this.rightButtonSelected.bitmap.getWidth() / 2, 800 - (GameState.screenHeight == 480?this.rightButtonSelected.bitmap.getHeight() * 3 / 2:this.rightButtonSelected.bitmap.getHeight()) + this.rightButtonSelected.bitmap.getHeight() / 2);
            GfxUtil.drawImageByMode(g, this.rightButtonSelected, 480 - this.rightButtonSelected.bitmap.getWidth(), 800 - (GameState.screenHeight == 480?this.rightButtonSelected.bitmap.getHeight() * 3 / 2:this.rightButtonSelected.bitmap.getHeight()), 0);
            g.scale(0.8333333F, 0.8333333F, 480 - this.rightButtonSelected.bitmap.getWidth() + this.rightButtonSelected.bitmap.getWidth() / 2, 800 - (GameState.screenHeight == 480?this.rightButtonSelected.bitmap.getHeight() * 3 / 2:this.rightButtonSelected.bitmap.getHeight()) + this.rightButtonSelected.bitmap.getHeight() / 2);
         }
      } else if(this.rightButtonNormal != null) {
         GfxUtil.drawImageByMode(g, this.rightButtonNormal, 480 - this.rightButtonNormal.bitmap.getWidth(), 800 - (GameState.screenHeight == 480?this.rightButtonNormal.bitmap.getHeight() * 3 / 2:this.rightButtonNormal.bitmap.getHeight()), 0);
      }

   }

   /**
    * Loads each image once; later calls do nothing while loaded is true. Each array holds four
    * images whose file names end in the index 0 to 3.
    */
   public final void loadImages() {
      if(!this.loaded) {
         this.background = GameState.loadImage("/select_bg.jpg");
         this.frameImages = new GameImage[4];

         for(int propIdx = 0; propIdx < this.frameImages.length; ++propIdx) {
            this.frameImages[propIdx] = GameState.loadImage("/equip_fram" + propIdx + ".png");
         }

         this.propBg = GameState.loadImage("/equip_propbg.png");
         this.propIcons = new GameImage[4];

         for(int i = 0; i < this.propIcons.length; ++i) {
            this.propIcons[i] = GameState.loadImage("/equip_prop" + i + ".png");
         }

         this.propNoteIcons = new GameImage[4];

         for(int i = 0; i < this.propNoteIcons.length; ++i) {
            this.propNoteIcons[i] = GameState.loadImage("/equip_prop_note" + i + ".png");
         }

         this.addButton = GameState.loadImage("/equip_btn_add.png");
         this.bombIcons = new GameImage[4];

         for(int i = 0; i < this.bombIcons.length; ++i) {
            this.bombIcons[i] = GameState.loadImage("/props_zongbc" + i + ".png");
         }

         this.numPropImage = GameState.loadImage("/equip_num_prop.png");
         this.propNumBg = GameState.loadImage("/equip_propnumbg.png");
         this.titleImage = GameState.loadImage("/biaoti_props.png");
         this.selTitleBg = GameState.loadImage("/sel_titleBg.png");
         // Normal and selected buttons load the same file, so the pressed look comes only from the
         // enlargement in draw.
         this.leftButtonNormal = GameState.loadImage("/sel_btnnormal_2.png");
         this.leftButtonSelected = GameState.loadImage("/sel_btnnormal_2.png");
         this.rightButtonNormal = GameState.loadImage("/sel_btnnormal_3.png");
         this.rightButtonSelected = GameState.loadImage("/sel_btnnormal_3.png");
         this.warnNote = GameState.loadImage("/equip_warn_note.png");
         this.totalPriceImage = GameState.loadImage("/props_zongjine.png");
         this.shopNumImage = GameState.loadImage("/shop_num.png");
         this.numSystemImage = GameState.loadImage("/Num_System_text.png");
         this.loaded = true;
      }

   }

   /**
    * Drops every image reference and the singleton, then asks the VM to collect; this object must
    * not be drawn or touched afterwards, since its arrays are now null.
    */
   public final void releaseImages() {
      this.background = null;
      this.frameImages = null;
      this.propBg = null;
      this.propIcons = null;
      this.propNoteIcons = null;
      this.addButton = null;
      this.bombIcons = null;
      this.numPropImage = null;
      this.propNumBg = null;
      this.titleImage = null;
      this.selTitleBg = null;
      this.leftButtonNormal = null;
      this.leftButtonSelected = null;
      this.rightButtonNormal = null;
      this.rightButtonSelected = null;
      this.warnNote = null;
      this.totalPriceImage = null;
      this.shopNumImage = null;
      this.numSystemImage = null;
      instance = null;
      System.gc();
   }

   public final void update() {
      // The modulus by 1 is always 0, so scrollOffset advances one pixel on every call; it climbs
      // to 480, and the step that would make it 481 resets it to 0.
      if(GfxUtil.frameCount % 1 == 0) {
         ++this.scrollOffset;
         if(this.scrollOffset > 480) {
            this.scrollOffset = 0;
         }
      }

   }

   /**
    * Acts only when Game.consumeKey(4) reports a key, and then resets pendingAction to -1 whatever
    * the case, so one release acts at most once. Cases 0 to 3 buy one of row i's prop, 4 goes
    * back, 5 starts play and 6 opens the shop.
    */
   public final void applyPendingAction() {
      if(Game.consumeKey(4)) {
         switch(this.pendingAction) {
         case 0:
            // Each row is capped at 6: at the cap the activity's uiHandler gets message 15 and
            // nothing is spent. Below it, coins of 4500 leave 2500 after a purchase and the count
            // rises by one; coins of 1999 open the shop instead.
            if(GameState.propCounts[0] == 6) {
               LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(15);
            } else if(GameState.coins >= this.bombPrice) {
               GameState.coins -= this.bombPrice;
               // coinsComplement rises by what coins falls, so their sum is unchanged by a
               // purchase.
               GameState.coinsComplement += this.bombPrice;
               GameState.propCounts[0]++;
               // Progress is saved after each purchase, before the event is logged.
               LeiDianHDActivity.gameWorld.saveProgress();
               GameEventLogger.logEvent("prop_added_bomb");
            } else {
               LeiDianHDActivity.gameWorld.openShop();
            }
            break;
         case 1:
            if(GameState.propCounts[1] == 6) {
               LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(15);
            } else if(GameState.coins >= this.bombPrice) {
               GameState.coins -= this.bombPrice;
               GameState.coinsComplement += this.bombPrice;
               GameState.propCounts[1]++;
               LeiDianHDActivity.gameWorld.saveProgress();
               GameEventLogger.logEvent("prop_added_bomb");
            } else {
               LeiDianHDActivity.gameWorld.openShop();
            }
            break;
         case 2:
            if(GameState.propCounts[2] == 6) {
               LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(15);
            } else if(GameState.coins >= this.bombPrice) {
               GameState.coins -= this.bombPrice;
               GameState.coinsComplement += this.bombPrice;
               GameState.propCounts[2]++;
               LeiDianHDActivity.gameWorld.saveProgress();
               GameEventLogger.logEvent("prop_added_bomb");
            } else {
               LeiDianHDActivity.gameWorld.openShop();
            }
            break;
         case 3:
            if(GameState.propCounts[3] == 6) {
               LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(15);
            } else if(GameState.coins >= this.bombPrice) {
               GameState.coins -= this.bombPrice;
               GameState.coinsComplement += this.bombPrice;
               GameState.propCounts[3]++;
               LeiDianHDActivity.gameWorld.saveProgress();
               GameEventLogger.logEvent("prop_added_bomb");
            } else {
               LeiDianHDActivity.gameWorld.openShop();
            }
            break;
         case 4:
            // Images are released before leaving the screen.
            this.releaseImages();
            LeiDianHDActivity.gameWorld.goBack();
            break;
         case 5:
            // From level 3 on, play without activation shows the purchase dialog with
            // selectedIndex 6 and keeps this screen and its images.
            if(GameState.currentLevel >= 3 && !GameState.activated) {
               GameState.selectedIndex = 6;
               LeiDianHDActivity.gameWorld.showPurchaseDialog();
            } else {
               // Images are released before play starts.
               this.releaseImages();
               LeiDianHDActivity.gameWorld.startGame();
            }
            break;
         case 6:
            LeiDianHDActivity.gameWorld.openShop();
            break;
         default:
            break;
         }

         this.pendingAction = -1;
      }

   }
}
