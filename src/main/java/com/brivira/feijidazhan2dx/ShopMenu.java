/*
 * Shows the shop page: a scrolling background, a title, three purchase slots stacked at topY,
 * middleY and bottomY, a cancel button, optional pay buttons beside each slot, and a note strip
 * with scrolling labels. load() fetches the images and works out the column positions, draw()
 * paints everything each frame, and update() advances the background scroll. Input works in two
 * stages that share the pressed array and pendingButton. handleTouch highlights whatever control
 * is under a held finger and, on release, records which control was hit and calls
 * Game.mapKeyToIndex(5). handleAction then performs that control's action once Game.consumeKey(4)
 * returns true. release() nulls most images and both labels, and draw() skips the null ones.
 */
package com.brivira.feijidazhan2dx;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtils;
import com.brivira.engine.Scroller;
import javax.microedition.graphics.GameGraphics;
import javax.microedition.graphics.GameImage;

// страница "Магазина"
public final class ShopMenu {
    /**
     * Single shared page, created on the first getInstance call and reused afterwards.
     */
    private static ShopMenu instance;
    
    private GameImage background;
    private GameImage title;
    private GameImage rmb0Image;
    private GameImage rmb1Image;
    private GameImage rmb2Image;
    private GameImage rmb10Image;
    private GameImage rmb20Image;
    private GameImage cancelButton;
    private GameImage cancelPressedButton;
    private GameImage recommendImage;
    
    /**
     * Horizontal shift of the two background copies in pixels. update() raises it by one per call
     * and wraps it from 481 back to 0, so it stays within 0..480.
     */
    private int scrollOffset;
    
    /**
     * X position of the pay buttons. load() sets it only when GameState.payEnabled is on, placing
     * the buttons flush with the right screen edge.
     */
    private int zfbX;
    private GameImage zfbImage;
    
    
    private boolean loaded = false;
    
    /**
     * leftX is the slot column used by all three slot hit tests and by slots drawn in their normal
     * place. rightX is the centred column the bottom slot moves to while GameState.isNewRecord is
     * set.
     */
    private int leftX;
    private int rightX;
    
    
    /**
     * Fixed layout coordinates in the units the draw and hit-test calls take. The pay buttons
     * reuse topY, middleY and bottomY with offsets of 103, 60 and 38.
     */
    private int titleY = 18;
    private int topY = 95;
    private int middleY = 330;
    private int bottomY = 549;
    private int cancelX = 420;
    private int cancelY = 20;
    
    
    
    private GameImage noteBackground;
    private Scroller thanksLabel;
    private Scroller rewardLabel;
    
    /**
     * Position of the note strip and the two places its heading label can go. thanksX and thanksY
     * hold the plain thanks text. rewardX and rewardY hold the heading when a reward description
     * is shown below it at rewardLabelX and rewardLabelY.
     */
    private int noteY = 728;
    private int thanksX = 180;
    private int thanksY = 750;
    private int rewardX = 180;
    private int rewardY = 738;
    private int rewardLabelX = 70;
    private int rewardLabelY = 769;
    
    /**
     * Highlight flags, indexed like pendingButton: 0 is the top slot, 1 the middle slot, 2 the
     * bottom slot, 3 cancel, and 4 to 6 the pay buttons beside the top, middle and bottom slots.
     */
    private boolean[] pressed = new boolean[] { false, false, false, false, false, false, false };
    
    /**
     * Control chosen on the last touch release, using the pressed indexes. -1 means none;
     * handleAction resets it to -1 after each consumed key.
     */
    private int pendingButton = -1;
    
    
    
    public static ShopMenu getInstance() {
        if (instance == null) {
            instance = new ShopMenu();
        }
        return instance;
    }
    
    
    /**
     * While the finger is down or dragging, only the highlight flags change; a control is chosen
     * only on release. x and y go to GfxUtils.rectContainsPointScaled together with the unscaled
     * layout rectangle of each control.
     */
    public final void handleTouch(float x, float y) {
        if (!Game.isTouchDrag() && !Game.isTouchDown()) {
            if (Game.isTouchUp()) {
                // A release ends every highlight, even when the finger is lifted away from all
                // controls.
                pressed[0] = false;
                pressed[1] = false;
                pressed[2] = false;
                pressed[3] = false;
                pressed[4] = false;
                pressed[5] = false;
                pressed[6] = false;
                
                // Each test is a separate if, so where rectangles overlap, a later match
                // overwrites pendingButton and the last matching control in the order 0 to 6 wins.
                // Every hit plays sound 7 at half volume when sound is on.
                if (GfxUtils.rectContainsPointScaled(x, y, leftX, topY, rmb20Image.bitmap.getWidth(), rmb20Image.bitmap.getHeight(), 0)) {
                    if (GameState.soundEnabled) {
                        GameState.soundPool.play((Integer) GameState.soundIds.get(7), 0.5f, 0.5f, 0, 0, 1.0f);
                    }
                    
                    this.pendingButton = 0;
                    Game.mapKeyToIndex(5);
                }
                
                if (GfxUtils.rectContainsPointScaled(x, y, leftX, middleY, rmb10Image.bitmap.getWidth(), rmb10Image.bitmap.getHeight(), 0)) {
                    if (GameState.soundEnabled) {
                        GameState.soundPool.play((Integer) GameState.soundIds.get(7), 0.5f, 0.5f, 0, 0, 1.0f);
                    }
                    
                    this.pendingButton = 1;
                    Game.mapKeyToIndex(5);
                }
                
                
                if (GfxUtils.rectContainsPointScaled(x, y, leftX, bottomY, rmb20Image.bitmap.getWidth(), rmb20Image.bitmap.getHeight(), 0)) {
                    if (GameState.soundEnabled) {
                        GameState.soundPool.play((Integer) GameState.soundIds.get(7), 0.5f, 0.5f, 0, 0, 1.0f);
                    }
                    
                    this.pendingButton = 2;
                    Game.mapKeyToIndex(5);
                }
                
                if (GfxUtils.rectContainsPointScaled(x, y, cancelX, cancelY, cancelButton.bitmap.getWidth(), cancelButton.bitmap.getHeight(), 0)) {
                    if (GameState.soundEnabled) {
                        GameState.soundPool.play((Integer) GameState.soundIds.get(7), 0.5f, 0.5f, 0, 0, 1.0f);
                    }
                    
                    this.pendingButton = 3;
                    Game.mapKeyToIndex(5);
                }
                
                
                // Pay buttons respond only while GameState.payEnabled is set, which matches draw()
                // hiding them otherwise. The offset from topY puts this button beside the top
                // slot.
                if (GfxUtils.rectContainsPointScaled(x, y, zfbX, this.topY + 103, this.zfbImage.bitmap.getWidth(), this.zfbImage.bitmap.getHeight(), 0) && GameState.payEnabled) {
                    if (GameState.soundEnabled) {
                        GameState.soundPool.play((Integer) GameState.soundIds.get(7), 0.5f, 0.5f, 0, 0, 1.0f);
                    }
                    
                    this.pendingButton = 4;
                    Game.mapKeyToIndex(5);
                }
                
                if (GfxUtils.rectContainsPointScaled(x, y, zfbX, this.middleY + 60, this.zfbImage.bitmap.getWidth(), this.zfbImage.bitmap.getHeight(), 0) && GameState.payEnabled) {
                    if (GameState.soundEnabled) {
                        GameState.soundPool.play((Integer) GameState.soundIds.get(7), 0.5f, 0.5f, 0, 0, 1.0f);
                    }
                    
                    this.pendingButton = 5;
                    Game.mapKeyToIndex(5);
                }
                
                
                // The bottom pay button is also disabled while GameState.isNewRecord is set, the
                // same case in which draw() leaves it out.
                if (GfxUtils.rectContainsPointScaled(x, y, zfbX, this.bottomY + 38, this.zfbImage.bitmap.getWidth(), this.zfbImage.bitmap.getHeight(), 0) && GameState.payEnabled && !GameState.isNewRecord) {
                    if (GameState.soundEnabled) {
                        GameState.soundPool.play((Integer) GameState.soundIds.get(7), 0.5f, 0.5f, 0, 0, 1.0f);
                    }
                    
                    this.pendingButton = 6;
                    Game.mapKeyToIndex(5);
                }
                
                
                // Clears the touch state once the release has been handled.
                Game.clearTouch();
            }
        } else {
            // подсветка слота при нажатии
            if (GfxUtils.rectContainsPointScaled(x, y, leftX, topY, rmb20Image.bitmap.getWidth(), rmb20Image.bitmap.getHeight(), 0)) {
                pressed[0] = true;
            } else {
                pressed[0] = false;
            }
            
            if (GfxUtils.rectContainsPointScaled(x, y, leftX, middleY, rmb10Image.bitmap.getWidth(), rmb10Image.bitmap.getHeight(), 0)) {
                pressed[1] = true;
            } else {
                pressed[1] = false;
            }
            
            
            if (GfxUtils.rectContainsPointScaled(x, y, leftX, bottomY, rmb20Image.bitmap.getWidth(), rmb20Image.bitmap.getHeight(), 0)) {
                pressed[2] = true;
            } else {
                pressed[2] = false;
            }
            
            if (GfxUtils.rectContainsPointScaled(x, y, cancelX, cancelY, cancelButton.bitmap.getWidth(), cancelButton.bitmap.getHeight(), 0)) {
                pressed[3] = true;
            } else {
                pressed[3] = false;
            }
            
            if (GfxUtils.rectContainsPointScaled(x, y, zfbX, this.topY + 103, this.zfbImage.bitmap.getWidth(), this.zfbImage.bitmap.getHeight(), 0)) {
                pressed[4] = true;
            } else {
                pressed[4] = false;
            }
            
            if (GfxUtils.rectContainsPointScaled(x, y, zfbX, this.middleY + 60, this.zfbImage.bitmap.getWidth(), this.zfbImage.bitmap.getHeight(), 0)) {
                pressed[5] = true;
            } else {
                pressed[5] = false;
            }
            
            if (GfxUtils.rectContainsPointScaled(x, y, zfbX, this.bottomY + 38, this.zfbImage.bitmap.getWidth(), this.zfbImage.bitmap.getHeight(), 0)) {
                pressed[6] = true;
            } else {
                pressed[6] = false;
            }
        }
    }
    
    
    // нарисовать страницу
    public final void draw(GameGraphics graphics) {
        Game.applyViewport(graphics);
        
        // фон
        if (background != null) {
            // Two background copies are drawn one screen width apart. With scrollOffset at 100
            // they sit at x = -100 and x = screenWidth - 100, so the second fills the gap the
            // first leaves as it slides left.
            GfxUtils.drawImage(graphics, background, -scrollOffset, 0);
            GfxUtils.drawImage(graphics, background, GameState.screenWidth - scrollOffset, 0);
        }
        
        // рисуем заголовок
        if (title != null) {
            // Centres the title horizontally using (screenWidth - width) / 2.
            GfxUtils.drawImageByMode(graphics, title, (GameState.screenWidth - title.bitmap.getWidth()) / 2, titleY, 0);
        }
        
    	// отрисовка элементов магазина
        if (rmb20Image != null) {
            // A pressed slot is drawn shrunk to 80% around its own centre. The second scale, by
            // 1.25 around the same pivot, undoes the first (0.8 × 1.25 = 1.0); without it,
            // everything drawn afterwards would stay shrunk.
            if (this.pressed[0]) {
                graphics.scale(0.8f, 0.8f, this.leftX + this.rmb20Image.bitmap.getWidth() / 2, this.topY + this.rmb20Image.bitmap.getHeight() / 2);
                GfxUtils.drawImageByMode(graphics, rmb20Image, leftX, topY, 1);
                graphics.scale(1.25f, 1.25f, this.leftX + this.rmb20Image.bitmap.getWidth() / 2, this.topY + this.rmb20Image.bitmap.getHeight() / 2);
            } else {
                GfxUtils.drawImageByMode(graphics, rmb20Image, leftX, topY, 0);
            }
        }
        
        if (recommendImage != null) {
            // Badge placed on the top slot's right edge: centred horizontally on leftX plus the
            // slot width, and raised so its bottom meets the slot's vertical middle.
            GfxUtils.drawImageByMode(graphics, recommendImage, leftX + rmb20Image.bitmap.getWidth() - recommendImage.bitmap.getWidth() / 2, topY + rmb20Image.bitmap.getHeight() / 2 - recommendImage.bitmap.getHeight(), 0);
        }
        
        if (rmb10Image != null) {
            if (this.pressed[1]) {
                graphics.scale(0.8f, 0.8f, this.leftX + this.rmb10Image.bitmap.getWidth() / 2, this.middleY + this.rmb10Image.bitmap.getHeight() / 2);
                GfxUtils.drawImageByMode(graphics, rmb10Image, leftX, middleY, 1);
                graphics.scale(1.25f, 1.25f, this.leftX + this.rmb10Image.bitmap.getWidth() / 2, this.middleY + this.rmb10Image.bitmap.getHeight() / 2);
            } else {
                GfxUtils.drawImageByMode(graphics, rmb10Image, leftX, middleY, 0);
            }
        }
        
        
        // With the secondary panel the bottom slot sits at rightX and shows the first-charge pack
        // at the price the recharge offer shows: rmb1 (1 yuan) by altTheme, else rmb0 (0.1 yuan).
        // Otherwise it shows rmb2 at leftX, leaving room for its pay button.
        if (GameState.isNewRecord) {
            if (GameState.altTheme) {
                if (rmb1Image != null) {
                    if (this.pressed[2]) {
                        graphics.scale(0.8f, 0.8f, this.rightX + this.rmb1Image.bitmap.getWidth() / 2, this.bottomY + this.rmb1Image.bitmap.getHeight() / 2);
                        GfxUtils.drawImageByMode(graphics, rmb1Image, rightX, bottomY, 1);
                        graphics.scale(1.25f, 1.25f, this.rightX + this.rmb1Image.bitmap.getWidth() / 2, this.bottomY + this.rmb1Image.bitmap.getHeight() / 2);
                    } else {
                        GfxUtils.drawImageByMode(graphics, rmb1Image, rightX, bottomY, 0);
                    }
                }
            } else {
                if (rmb0Image != null) {
                    if (this.pressed[2]) {
                        graphics.scale(0.8f, 0.8f, this.rightX + this.rmb0Image.bitmap.getWidth() / 2, this.bottomY + this.rmb0Image.bitmap.getHeight() / 2);
                        GfxUtils.drawImageByMode(graphics, rmb0Image, rightX, bottomY, 1);
                        graphics.scale(1.25f, 1.25f, this.rightX + this.rmb0Image.bitmap.getWidth() / 2, this.bottomY + this.rmb0Image.bitmap.getHeight() / 2);
                    } else {
                        GfxUtils.drawImageByMode(graphics, rmb0Image, rightX, bottomY, 0);
                    }
                }
            }
        } else {
            if (rmb2Image != null) {
                if (this.pressed[2]) {
                    graphics.scale(0.8f, 0.8f, this.leftX + this.rmb2Image.bitmap.getWidth() / 2, this.bottomY + this.rmb2Image.bitmap.getHeight() / 2);
                    GfxUtils.drawImageByMode(graphics, rmb2Image, leftX, bottomY, 1);
                    graphics.scale(1.25f, 1.25f, this.leftX + this.rmb2Image.bitmap.getWidth() / 2, this.bottomY + this.rmb2Image.bitmap.getHeight() / 2);
                } else {
                    GfxUtils.drawImageByMode(graphics, rmb2Image, leftX, bottomY, 0);
                }
            }
        }
        // When pressed, the cancel button swaps to another image instead of scaling.
        if (this.pressed[3]) {
            if (cancelPressedButton != null) {
                GfxUtils.drawImageByMode(graphics, cancelPressedButton, cancelX, cancelY, 0);
            }
        } else {
            if (cancelButton != null) {
                GfxUtils.drawImageByMode(graphics, cancelButton, cancelX, cancelY, 0);
            }
        }
        
        // Pay buttons are drawn only when paying is enabled. The press pivot combines the button's
        // width with the height of the slot beside it.
        if (GameState.payEnabled && zfbImage != null) {
            if (this.pressed[4]) {
                graphics.scale(0.8f, 0.8f, this.zfbX + this.zfbImage.bitmap.getWidth() / 2, this.topY + 103 + this.rmb20Image.bitmap.getHeight() / 2);
                GfxUtils.drawImageByMode(graphics, zfbImage, zfbX, topY + 103, 1);
                graphics.scale(1.25f, 1.25f, this.zfbX + this.zfbImage.bitmap.getWidth() / 2, this.topY + 103 + this.rmb20Image.bitmap.getHeight() / 2);
            } else {
                GfxUtils.drawImageByMode(graphics, zfbImage, zfbX, topY + 103, 0);
            }
            
            if (this.pressed[5]) {
                graphics.scale(0.8f, 0.8f, this.zfbX + this.zfbImage.bitmap.getWidth() / 2, this.middleY + 60 + this.rmb10Image.bitmap.getHeight() / 2);
                GfxUtils.drawImageByMode(graphics, zfbImage, zfbX, middleY + 60, 1);
                graphics.scale(1.25f, 1.25f, this.zfbX + this.zfbImage.bitmap.getWidth() / 2, this.middleY + 60 + this.rmb10Image.bitmap.getHeight() / 2);
            } else {
                GfxUtils.drawImageByMode(graphics, zfbImage, zfbX, middleY + 60, 0);
            }
            
            // Hidden while isNewRecord is set, matching the condition in the hit test.
            if (!GameState.isNewRecord) {
                if (this.pressed[6]) {
                    graphics.scale(0.8f, 0.8f, this.zfbX + this.zfbImage.bitmap.getWidth() / 2, this.bottomY + 38 + this.rmb0Image.bitmap.getHeight() / 2);
                    GfxUtils.drawImageByMode(graphics, zfbImage, zfbX, bottomY + 38, 1);
                    graphics.scale(1.25f, 1.25f, this.zfbX + this.zfbImage.bitmap.getWidth() / 2, this.bottomY + 38 + this.rmb0Image.bitmap.getHeight() / 2);
                } else {
                    GfxUtils.drawImageByMode(graphics, zfbImage, zfbX, bottomY + 38, 0);
                }
            }
            
        }
        
        
        if (noteBackground != null) {
            GfxUtils.drawImageByMode(graphics, noteBackground, 0, noteY, 0);
        }
        
        
        // Same condition as in load(): it picks either the single thanks line or the heading plus
        // the reward description. The null checks skip any label load() did not create.
        if (!GameState.isEventActive && !GameState.adsShown) {
            if (thanksLabel != null) {
                this.thanksLabel.draw(graphics, thanksX, thanksY);
            }
        } else {
            if (thanksLabel != null) {
                thanksLabel.draw(graphics, rewardX, rewardY);
            }
            if (rewardLabel != null) {
                rewardLabel.draw(graphics, rewardLabelX, rewardLabelY);
            }
        }
    }
    
    
    // загрузить страницу
    public final void load() {
        // Runs only while loaded is false.
        if (!loaded) {
            background = GameState.loadBackground("/select_bg.jpg");
            
            title = GameState.loadImage("/shop_title.png");
            
            rmb0Image = GameState.loadImage("/shop_rmb_0.png");
            rmb1Image = GameState.loadImage("/shop_rmb_1.png");
            rmb2Image = GameState.loadImage("/shop_rmb_2.png");
            rmb10Image = GameState.loadImage("/shop_rmb_10.png");
            rmb20Image = GameState.loadImage("/shop_rmb_20.png");
            
            zfbImage = GameState.loadImage("/shop_zfb.png");
            cancelButton = GameState.loadImage("/confirm_usualCancle.png");
            cancelPressedButton = GameState.loadImage("/confirm_usualCanlePressed.png");
            recommendImage = GameState.loadImage("/shop_recommand.png");
            
            // With pay buttons, the slot column moves left of centre by 12 plus half a button
            // width. For instance, with screenWidth 480, slot width 300 and button width 100:
            // leftX = 90 - 12 - 50 = 28 and zfbX = 380. Without pay buttons, leftX = 90 - 5 = 85,
            // the same value as rightX.
            if (GameState.payEnabled) {
                leftX = (GameState.screenWidth - rmb20Image.bitmap.getWidth()) / 2 - 12 - zfbImage.bitmap.getWidth() / 2;
                zfbX = GameState.screenWidth - zfbImage.bitmap.getWidth();
            } else {
                leftX = (GameState.screenWidth - rmb20Image.bitmap.getWidth()) / 2 - 5;
            }
            
            rightX = (GameState.screenWidth - rmb20Image.bitmap.getWidth()) / 2 - 5;
            
            noteBackground = GameState.loadImage("/operate_note_bg.png");
            // promoIndex is 1 when the event is active and 2 when only ads were shown. It selects
            // the text OperatePanel.buildDescription returns for the reward label.
            if (!GameState.isEventActive && !GameState.adsShown) {
                thanksLabel = new Scroller("感谢支持正版！", 420, Game.sprite28, GameState.whiteColor);
                thanksLabel.reset(80, Game.sprite28.getHeight(), 2);
            } else {
                int promoIndex = (GameState.isEventActive) ? 1 : 2;
                thanksLabel = new Scroller("活动奖励", 420, Game.sprite28, GameState.whiteColor);
                thanksLabel.reset(80, Game.sprite28.getHeight(), 2);
                this.rewardLabel = new Scroller(OperatePanel.buildDescription(promoIndex), 420, Game.sprite0, GameState.whiteColor);
                this.rewardLabel.reset(80, Game.sprite0.getHeight(), 2);
            }
        }
    }
    
    //выгрузить страницу
    public final void release() {
        background = null;
        rmb0Image = null;
        rmb1Image = null;
        rmb2Image = null;
        rmb10Image = null;
        rmb20Image = null;
        cancelButton = null;
        cancelPressedButton = null;
        recommendImage = null;
        noteBackground = null;
        rewardLabel = null;
        thanksLabel = null;
        
        // Asks the JVM to collect the dropped images; the call is only a request.
        System.gc();
    }
    
    
    // обновить страничку(для анимации фона)
    public final void update() {
        // Modulo 1 is always 0, so the offset advances by one on every call. From 480 it goes to
        // 481, which exceeds the limit and resets to 0, so one full cycle takes 481 calls.
        if (GfxUtils.frameCount % 1 == 0) {
            scrollOffset += 1;
            
            if (scrollOffset > 480) {
                scrollOffset = 0;
            }
        }
    }
    
    // выполнить действие выбранной кнопки
    public final void handleAction() {
        // Acts only when Game.consumeKey(4) returns true. The pending choice then runs once and
        // pendingButton returns to -1, so a later consumed key with no new touch does nothing.
        if (Game.consumeKey(4)) {
            switch (pendingButton) {
                case 0:
                    // Choices 0 to 2 post message codes to the activity's UI handler, which
                    // carries out the purchase.
                    LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1014);
                    break;
                
                case 1:
                    LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1004);
                    break;
                
                case 2:
                    LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1005);
                    break;
                
                case 3:
                    // Cancel sets GameState.gameState to GameState.shopState and frees this page's
                    // images.
                    GameState.gameState = GameState.shopState;
                    release();
                    break;
                
                case 4:
                    // The pay flags are checked again at action time, so a choice recorded while
                    // paying was enabled does nothing if the flag has since been cleared.
                    if (GameState.payEnabled) {
                        LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1201);
                    }
                    break;
                
                case 5:
                    if (GameState.payEnabled) {
                        LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1202);
                    }
                    break;
                
                case 6:
                    if (!GameState.isNewRecord && GameState.payEnabled) {
                        LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(1203);
                    }
                    break;
            }
            
            pendingButton = -1;
        }
    }
}
