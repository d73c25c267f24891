package com.brivira.feijidazhan2dx;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;

/**
 * State 66: the unlock panel drawn over the hangar for the plane highlighted there
 * (GameState.dialogIndex). The price is the one the hangar shows on a locked slot. The confirm
 * button pays it in energy and unlocks the plane, or opens the shop when the energy is short; the
 * back button returns to the hangar. As on the other screens, a release only records the action and
 * posts key 4; processAction carries it out.
 */
public final class PlaneUnlockMenu {
   public static PlaneUnlockMenu instance;
   /** Energy price per plane slot, as the hangar draws it on the locked slots 1 to 4. */
   static final int[] PRICES = {0, 20000, 40000, 60000, 100000};
   static final String[] PLANE_NAMES = {"", "猎鹰", "魔蝎", "虎鲨", "幽灵"};
   private javax.microedition.graphics.GameImage panel;
   private javax.microedition.graphics.GameImage confirmButton;
   private javax.microedition.graphics.GameImage backButton;
   private Scroller priceText;
   private int shownPlane = -1;
   // 0 back, 1 unlock; -1 none
   private int pendingAction = -1;
   private boolean needLoad = true;

   public static PlaneUnlockMenu getInstance() {
      if(instance == null) {
         instance = new PlaneUnlockMenu();
      }
      return instance;
   }

   public final void loadResources() {
      if(this.needLoad) {
         this.panel = GameState.loadImage("/dailylogin_popbg.png");
         this.confirmButton = GameState.loadImage("/confirm_yesDark.png");
         this.backButton = GameState.loadImage("/sel_btnnormal_2.png");
         this.needLoad = false;
      }
   }

   /** Keeps the price text in step with the plane highlighted in the hangar. */
   public final void update() {
      int plane = GameState.dialogIndex;
      if(plane != this.shownPlane && plane > 0 && plane < PRICES.length) {
         this.shownPlane = plane;
         this.priceText = new Scroller("解锁" + PLANE_NAMES[plane] + "战机需要" + PRICES[plane] + "能量",
               317, Game.sprite16, GameState.tag);
         this.priceText.reset(180, Game.sprite16.getHeight(), 3);
      }
   }

   public final void handleTouch(float x, float y) {
      if(!Game.isTouchDrag() && !Game.isTouchDown() && Game.isTouchUp()) {
         if(this.confirmButton != null && GfxUtil.rectContainsPointScaled(x, y, (480 - this.confirmButton.getScaledWidth()) / 2, 420.0F,
               this.confirmButton.getWidth(), this.confirmButton.getHeight(), 0)) {
            this.pendingAction = 1;
         } else if(this.backButton != null && GfxUtil.rectContainsPointScaled(x, y, 0.0F, 800 - this.backButton.getHeight(),
               this.backButton.getWidth(), this.backButton.getHeight(), 0)) {
            this.pendingAction = 0;
         } else {
            return;
         }
         if(GameState.soundEnabled) {
            GameState.soundPool.play((Integer)GameState.soundIds.get(7), 0.5F, 0.5F, 0, 0, 1.0F);
         }
         Game.mapKeyToIndex(5);
         Game.clearTouch();
      }
   }

   /**
    * On key 4: back returns to the hangar; unlock pays the price when the energy covers it, marks
    * the plane unlocked and saves, then returns to the hangar; short of energy it opens the shop
    * and changes nothing.
    */
   public final void processAction() {
      if(Game.consumeKey(4)) {
         int plane = GameState.dialogIndex;
         if(this.pendingAction == 0) {
            this.release();
            GameState.gameState = GameState.previousState;
         } else if(this.pendingAction == 1 && plane > 0 && plane < PRICES.length) {
            if(GameState.planeUnlocked[plane]) {
               this.release();
               GameState.gameState = GameState.previousState;
            } else if(GameState.coins < PRICES[plane]) {
               LeiDianHDActivity.gameWorld.openShop();
            } else {
               GameState.coins -= PRICES[plane];
               GameState.coinsComplement += PRICES[plane];
               GameState.planeUnlocked[plane] = true;
               LeiDianHDActivity.gameWorld.saveState();
               this.release();
               GameState.gameState = GameState.previousState;
            }
         }
         this.pendingAction = -1;
      }
   }

   public final void draw(javax.microedition.graphics.GameGraphics g) {
      Game.applyViewport(g);
      // The hangar below is dimmed to about 60 percent, as under the other popups.
      GfxUtil.drawClippedRegion(g, 0x99000000, 0, 0, GameState.screenWidth2, GameState.screenHeight2);
      if(this.panel != null) {
         GfxUtil.drawImageByMode(g, this.panel, 0, 100, 0);
      }
      if(this.priceText != null) {
         this.priceText.draw(g, 170, 320);
      }
      if(this.confirmButton != null) {
         GfxUtil.drawImageByMode(g, this.confirmButton, (480 - this.confirmButton.getScaledWidth()) / 2, 420, 0);
      }
      if(this.backButton != null) {
         GfxUtil.drawImageByMode(g, this.backButton, 0, 800 - this.backButton.getHeight(), 0);
      }
   }

   private void release() {
      this.panel = null;
      this.confirmButton = null;
      this.backButton = null;
      this.priceText = null;
      this.shownPlane = -1;
      this.needLoad = true;
      instance = null;
   }
}
