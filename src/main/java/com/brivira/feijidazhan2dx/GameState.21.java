package com.brivira.feijidazhan2dx;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import javax.microedition.graphics.g;
import javax.microedition.graphics.h;

/**
 * Screen class holding the images and counters for the world, control and panel views. Many
 * counters are static and so shared by every instance.
 */
public final class GameState extends javax.microedition.a.c implements Runnable
{
	public static String text="";
	public static int phase=0;
	public static boolean running=true;
	public static int fadeAlpha=0;
	public static int hitCount3;
	public static h[] bannerSprites;
	public static int bonus2;
	public static int battleTick;
	public static byte difficulty;
	private boolean bottomIconZoomed;
	public int slotIndex;
	int[][] activeRects;
	public static int screenWidth2;
	public static int screenHeight2;
	private int animFrame2;
	private Scroller[] menuButtons;
	public LeiDianHDActivity activity;
	private h pressHint;
	private h backgroundImage;
	private h[] hudImages;
	private h bonusIcon;
	private h rateImage;
	private h background;
	private h gaugeImage;
	private h titleImage2;
	private boolean blinkFlag;
	private h focusImage;
	public static h[] enemySprites;
	private h topOverlay;
	private boolean isShaking2;
	private h mapImage;
	private h spinImage;
	private h rotorImage;
	private h shieldImage;
	private h bulletImage;
	private int popupOffsetY;
	private h popupFooter;
	private h popupImage;
	private h barFrame, barLeft, barRight, barImage2;
	public HudPanel dialogScreen;
	private h flashImageA;
	private h flashImageB;
	public h altPlane;
	public h bottomIcon;
	private h[] buttonImages2;
	private int centerX;
	private int centerY;
	private boolean bossMode;
	private int capA;
	public static int baseMaskC;
	public static int baseMaskB;
	public static int bonusPending;
	public static int coinsSpent;
	private int columnGap;
	private int barIndex;
	private boolean[] elementVisible;
	private boolean flashA;
	private boolean dragHeld;
	private int count;
	private float angle;

	private void drawWorld(g g) { 
		if(mapImage!=null)
			GfxUtil.drawImageAtSize(g, mapImage, 0, 0);
		if(spinImage!=null)
		GfxUtil.drawImageWithScale(g, spinImage, centerX - spinImage.a_3.getWidth()/2, centerY - spinImage.a_3.getHeight()/2, -angle);//反向旋转
		if(rotorImage!=null)
		GfxUtil.drawImageWithScale(g, rotorImage, centerX - rotorImage.a_3.getWidth()/2, centerY - rotorImage.a_3.getHeight()/2,  angle);//正向旋转
		if(shieldImage!=null)
		GfxUtil.drawImageAtSize(g, shieldImage, centerX - shieldImage.a_3.getWidth()/2, centerY - shieldImage.a_3.getHeight()/2);
		// Drawn after the map and rotors but before the title, so only the scene behind is
		// darkened. Alpha 0x80 is about half coverage.
		GfxUtil.drawClippedRegion(g, 0x80000000, 0, 0, screenWidth2, screenHeight2);//整体变暗
		if(titleImage2!=null && gaugeImage!=null&&buttonImages2[difficulty]!=null)
		{
			if(difficulty==0){
				GfxUtil.drawImageAtSize(g, titleImage2, (screenWidth2-titleImage2.a_3.getWidth())/2,(screenHeight2-titleImage2.a_3.getHeight())/2-50);
				// The gauge is a strip of ten equal frames, each width/10 wide. Difficulty 0 shows
				// frame 1, and any other difficulty shows its own frame number. Difficulty must
				// therefore stay below 10 and inside buttonImages2.
				GfxUtil.drawTileFrame(g, gaugeImage, 1, gaugeImage.a_3.getWidth()/10,gaugeImage.a_3.getHeight(), 0,
						(screenWidth2-gaugeImage.a_3.getWidth()/10)/2,(screenHeight2-titleImage2.a_3.getHeight())/2-50);
				GfxUtil.drawImageAtSize(g, buttonImages2[difficulty], (screenWidth2-buttonImages2[difficulty].a_3.getWidth())/2,
						(screenHeight2-buttonImages2[difficulty].a_3.getHeight())/2+30);
			}
			else{
			GfxUtil.drawImageAtSize(g, titleImage2, (screenWidth2-titleImage2.a_3.getWidth())/2,(screenHeight2-titleImage2.a_3.getHeight())/2-50);
			GfxUtil.drawTileFrame(g, gaugeImage, difficulty, gaugeImage.a_3.getWidth()/10,gaugeImage.a_3.getHeight(), 0,
					(screenWidth2-gaugeImage.a_3.getWidth()/10)/2,(screenHeight2-titleImage2.a_3.getHeight())/2-50);
			GfxUtil.drawImageAtSize(g, buttonImages2[difficulty], (screenWidth2-buttonImages2[difficulty].a_3.getWidth())/2,
					(screenHeight2-buttonImages2[difficulty].a_3.getHeight())/2+30);
			}
		}  if(difficulty>2){
		if(altPlane!=null)
		GfxUtil.drawImageAtSize(g, altPlane, screenWidth2-altPlane.a_3.getWidth(),screenHeight2-altPlane.a_3.getHeight());
		if(bottomIcon!=null ){
			if( bottomIconZoomed)
		GfxUtil.drawImageAtSize(g, bottomIcon, screenWidth2-bottomIcon.a_3.getWidth(),screenHeight2-bottomIcon.a_3.getHeight());
		}
		}
		if(!bossMode){
			// Hides the hint on one frame in eight, whenever frameCount is a multiple of 8.
			if(pressHint!=null && GfxUtil.frameCount%8!=0)
			GfxUtil.drawImageAtSize(g, pressHint, (screenWidth2-pressHint.a_3.getWidth())/2, screenHeight2*7/8);//闪烁显示
		}else{
			if(flashImageB!=null)
			GfxUtil.drawImageAtSize(g, flashImageB, (screenWidth2-flashImageB.a_3.getWidth())/2, screenHeight2*7/8);
			if(flashImageA!=null && flashA)
			GfxUtil.drawImageAtSize(g, flashImageA, (screenWidth2-flashImageA.a_3.getWidth())/2, screenHeight2*7/8);
			if(altPlane!=null)
			GfxUtil.drawImageAtSize(g, altPlane, screenWidth2-altPlane.a_3.getWidth(),screenHeight2-altPlane.a_3.getHeight());
			if(bottomIcon!=null){
				if(bottomIconZoomed)
			GfxUtil.drawImageAtSize(g, bottomIcon, screenWidth2-bottomIcon.a_3.getWidth(),screenHeight2-bottomIcon.a_3.getHeight());
			}
			if(background!=null)
			GfxUtil.drawImageAtSize(g, background, (screenWidth2-background.a_3.getWidth())/2, screenHeight2*7/8+15);
		}
	}

	private void drawControls(g g) {
		// There are two fixed layouts: one for a 480-pixel-high screen and one for every other
		// height. Coordinates are absolute, not scaled to the screen size.
		if(screenHeight2==480){
			Game.applyViewport(g);
			GfxUtil.drawImage(g, backgroundImage, 0, 0);
			if(hudImages!=null){
				GfxUtil.drawImageByMode(g, hudImages[0], 11, 16, 0);
				// In this branch the test is always true, so the width is scaled by 3/2 and the
				// image is right-aligned to 480. A 60-wide image lands at x 390.
				GfxUtil.drawImageByMode(g, hudImages[3],480-(screenHeight2==480?hudImages[2].a_3.getWidth()*3/2:hudImages[2].a_3.getWidth()), 16, 0);
				GfxUtil.drawImageByMode(g, topOverlay, 0, 0, 0);
			}
			if(enemySprites!=null){
			    // Sprites form two columns. Even indexes sit at activeRects[4][0] and odd ones one
			    // columnGap to the right. A new row starts every two sprites, 265 pixels apart.
			    // Index 3 sits in column 1, row 1.
			    for (int index = 0; index < enemySprites.length; index++) {
			        GfxUtil.drawImageByMode(g, enemySprites[index], activeRects[4][0] + index % 2 * columnGap,
			        		activeRects[4][1]-15+ index/ 2 * 265, 0);}
			}
		if(bannerSprites!=null){
			GfxUtil.drawImageByMode(g, bannerSprites[0], 20, 95, 0);
			GfxUtil.drawImageByMode(g, bannerSprites[1], 262, 95, 0);}
		  
		    if (bonusIcon != null && fadeAlpha >= 0) {
		        // With blinkFlag set, the number is skipped when frameCount % 3 == 1, which is one
		        // frame in three.
		        if (!blinkFlag || GfxUtil.frameCount % 3 != 1) {//闪烁
		            // Digit images hold ten equal glyphs, so each digit is width/10 wide.
		            GfxUtil.drawNumber(g, bonusIcon, fadeAlpha,
		            		60, 103, bonusIcon.a_3.getWidth() / 10);
		        }
		    }
		    // The baseMaskC >= 0 test runs before the resync below, so a negative baseMaskC skips
		    // this number for the whole frame, even if the resync would have changed it.
		    if (rateImage != null && baseMaskC >=0) {
		        // Keeps the rule bonusPending + baseMaskC == -1 by rebuilding baseMaskC as
		        // ~bonusPending, so bonusPending wins on any mismatch. Example: bonusPending -8
		        // gives baseMaskC 7, and -8 + 7 = -1.
		        if (bonusPending + baseMaskC != -1) {//与其按位取反的副本保持一致
		            baseMaskC = ~bonusPending;}
		        GfxUtil.drawNumber(g, rateImage, baseMaskC,
		        		312, 103, rateImage.a_3.getWidth() / 10);
		    }
		    if (focusImage != null && slotIndex < enemySprites.length) {
		        // Uses the same grid as the sprites so the focus frame lands on the selected slot.
		        // This layout adds 4 pixels to x.
		        GfxUtil.drawImageByMode(g, focusImage, activeRects[4][0]+4 + slotIndex % 2 * columnGap,
		        		activeRects[4][1]-15 + slotIndex / 2 * 265, 0);
		    }
		    menuButtons[0].draw(g, 80, 330);
		    menuButtons[1].draw(g, 280, 330);
		    menuButtons[2].draw(g, 80, 605);
		    menuButtons[3].draw(g, 280, 605);
		    menuButtons[4].draw(g, 50, 680);
			if(altPlane!=null)
				 GfxUtil.drawImageByMode(g, altPlane,0,800-(screenHeight2==480?bottomIcon.a_3.getHeight()*3/2:bottomIcon.a_3.getHeight()), 0);
		if(bottomIcon!=null){
			if( bottomIconZoomed)
				GfxUtil.drawImageByMode(g, bottomIcon, 0, 800-(screenHeight2==480?bottomIcon.a_3.getHeight()*3/2:bottomIcon.a_3.getHeight()), 0);
		}
		}else{
			Game.applyViewport(g);
			GfxUtil.drawImage(g, backgroundImage, 0, 0);
			if(hudImages!=null){
				GfxUtil.drawImageByMode(g, hudImages[0], 11, 16, 0);
				// Here screenHeight2 is not 480, so the unscaled width is used.
				GfxUtil.drawImageByMode(g, hudImages[3],480-(screenHeight2==480?hudImages[2].a_3.getWidth()*3/2:hudImages[2].a_3.getWidth()), 16, 0);
				GfxUtil.drawImageByMode(g, topOverlay, 0, 0, 0);
			}
			if(enemySprites!=null){
			    for (int index = 0; index < enemySprites.length; index++) {
			        // Rows here are 250 pixels apart instead of 265, and the -15 offset is
			        // dropped.
			        GfxUtil.drawImageByMode(g, enemySprites[index], activeRects[4][0] + index % 2 * columnGap,
			        		activeRects[4][1] + index/ 2 * 250, 0);}
			}
		if(bannerSprites!=null){
			GfxUtil.drawImageByMode(g, bannerSprites[0], 20, 95, 0);
			GfxUtil.drawImageByMode(g, bannerSprites[1], 262, 95, 0);}
		  
		    if (bonusIcon != null && fadeAlpha >= 0) {
		        if (!blinkFlag || GfxUtil.frameCount % 3 != 1) {//闪烁
		            GfxUtil.drawNumber(g, bonusIcon, fadeAlpha,
		            		60, 103, bonusIcon.a_3.getWidth() / 10);
		        }
		    }
		    if (rateImage != null && baseMaskC >=0) {
		        // Same pairing rule as the 480-high branch: baseMaskC is rebuilt from bonusPending
		        // whenever the pair drifts apart.
		        if (bonusPending + baseMaskC != -1) {//与其按位取反的副本保持一致
		            baseMaskC = ~bonusPending;}
		        GfxUtil.drawNumber(g, rateImage, baseMaskC,
		        		312, 103, rateImage.a_3.getWidth() / 10);
		    }
		    if (focusImage != null && slotIndex < enemySprites.length) {
		        GfxUtil.drawImageByMode(g, focusImage, activeRects[4][0] + slotIndex % 2 * columnGap,
		        		activeRects[4][1]+ slotIndex / 2 * 250, 0);
		    }
		    menuButtons[0].draw(g, 80, 330);
		    menuButtons[1].draw(g, 280, 330);
		    menuButtons[2].draw(g, 80, 580);
		    menuButtons[3].draw(g, 280, 580);
		    menuButtons[4].draw(g, 50, 680);
			if(altPlane!=null)
				 GfxUtil.drawImageByMode(g, altPlane,0,800-(screenHeight2==480?bottomIcon.a_3.getHeight()*3/2:bottomIcon.a_3.getHeight()), 0);
		if(bottomIcon!=null){
			if( bottomIconZoomed)
				GfxUtil.drawImageByMode(g, bottomIcon, 0, 800-(screenHeight2==480?bottomIcon.a_3.getHeight()*3/2:bottomIcon.a_3.getHeight()), 0);
		}
		}
	}
	
private void drawPanels(g g) {
	if(screenHeight2==480){
		GfxUtil.drawImageByMode(g, barFrame,(480-(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth()))/2, 100, 0);
		// elementVisible must have at least six entries, since indexes 0 to 5 are read.
		if (elementVisible[0])
			GfxUtil.drawNumber(g, dialogScreen.digitImage1, battleTick,
					180, 298, dialogScreen.digitImage1.a_3.getWidth() / 10);
		if (elementVisible[1])
			GfxUtil.drawNumber(g, dialogScreen.digitImage1, hitCount3,
					180, 338, dialogScreen.digitImage1.a_3.getWidth() / 10);
		if (elementVisible[2]){
			// The remaining count is clamped at zero, so a battleTick past capA never shows a
			// negative number.
			if(capA - battleTick<=0)
				GfxUtil.drawNumber(g, dialogScreen.digitImage1, 0,
						180, 370, dialogScreen.digitImage1.a_3.getWidth() / 10);
		else
			GfxUtil.drawNumber(g, dialogScreen.digitImage1, capA - battleTick,
					180, 370, dialogScreen.digitImage1.a_3.getWidth() / 10);
			}
		if (elementVisible[3]){
			// Keeps baseMaskB + coinsSpent == -1 by rebuilding baseMaskB as ~coinsSpent. There is
			// no sign test here, so the number is drawn whatever its sign. Example: coinsSpent -13
			// gives baseMaskB 12.
			if (baseMaskB + coinsSpent != -1) {//与其按位取反的副本保持一致
				baseMaskB = ~coinsSpent;}
				GfxUtil.drawNumber(g, dialogScreen.digitImage1, baseMaskB,
						180, 408, dialogScreen.digitImage1.a_3.getWidth() / 10);
			}
		if (elementVisible[5]) {
		        // One bullet is also drawn when count is zero or negative. Counts above 3 draw
		        // nothing in this layout.
		        if (count <= 1) {
		        	GfxUtil.drawImageByMode(g, bulletImage, 155, 140, 0);
		        }else if (count == 2) {
		        	GfxUtil.drawImageByMode(g, bulletImage, 155, 140, 0);
		        	GfxUtil.drawImageByMode(g, bulletImage, 255, 140, 0);
		        }else if (count == 3) {
		        	GfxUtil.drawImageByMode(g, bulletImage, 155, 140, 0);
		        	GfxUtil.drawImageByMode(g, bulletImage, 155, 140, 0);
		        	GfxUtil.drawImageByMode(g, bulletImage, 255, 140, 0);
		        } 
		    }

		if(barRight!=null){
			// The pressed image is shown only while dragHeld is true: barLeft for barIndex 1,
			// barRight for barIndex 3.
			if(barIndex==1 && dragHeld)
			GfxUtil.drawImageByMode(g, barLeft, (480-(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth()))/2+3, 515, 0);
			else if(barIndex==3 && dragHeld)
			GfxUtil.drawImageByMode(g, barRight, (480-(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth()))/2+(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth())-(screenHeight2==480?barRight.a_3.getWidth()*3/2:barRight.a_3.getWidth())-4, 515, 0);
		}
		if (elementVisible[4]){
				// Scales by 1.5 around a pivot near the number. The matching call after drawNumber
				// undoes it and must keep the same pivot.
				g.a(1.5f,1.5f, (dialogScreen.digitImage0.a_3.getWidth()*2)/10+200, (dialogScreen.digitImage0.a_3.getHeight())/2+430+20);
					GfxUtil.drawNumber(g, dialogScreen.digitImage0, bonus2,
							200, 450, dialogScreen.digitImage0.a_3.getWidth() / 10);
					g.a(1.0f/1.5f,1.0f/1.5f, (dialogScreen.digitImage0.a_3.getWidth()*2)/10+200, (dialogScreen.digitImage0.a_3.getHeight())/2+430+20);
			}else{
				// Outside frames 41 to 50 nothing is drawn here, so the number only appears from
				// frame 41.
				if(animFrame2>40&&	animFrame2<=50){//缩放动画
					// The scale runs from 5.1 at frame 41 down to 1.5 at frame 50, dropping 0.4
					// per frame. It ends on the 1.5 used once elementVisible[4] is set. It never
					// falls below 1.5, so the reciprocal below never divides by zero.
					g.a(5.5f-(animFrame2-40)/2.5f,5.5f-(animFrame2-40)/2.5f, (dialogScreen.digitImage0.a_3.getWidth()*2)/10+200, (dialogScreen.digitImage0.a_3.getHeight())/2+430+20);
					GfxUtil.drawNumber(g, dialogScreen.digitImage0, bonus2-hitCount3,
							200, 450, dialogScreen.digitImage0.a_3.getWidth() / 10);
					// Scaling by the reciprocal about the same pivot undoes the zoom. It must
					// follow drawNumber and use the identical factor, or every later draw stays
					// scaled.
					g.a(1.0f/(5.5f-(animFrame2-40)/2.5f),1.0f/(5.5f-(animFrame2-40)/2.5f), (dialogScreen.digitImage0.a_3.getWidth()*2)/10+200, (dialogScreen.digitImage0.a_3.getHeight())/2+430+20);
				}
					
			}
	}else{
	GfxUtil.drawImageByMode(g, barFrame,(480-(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth()))/2, 0, 0);
	if (elementVisible[0])
		GfxUtil.drawNumber(g, dialogScreen.digitImage1, battleTick,
				170, 278, dialogScreen.digitImage1.a_3.getWidth() / 10);
	if (elementVisible[1])
		GfxUtil.drawNumber(g, dialogScreen.digitImage1, hitCount3,
				380, 278, dialogScreen.digitImage1.a_3.getWidth() / 10);
	if (elementVisible[2]){
		if(capA - battleTick<=0)
			GfxUtil.drawNumber(g, dialogScreen.digitImage1, 0,
					170, 325, dialogScreen.digitImage1.a_3.getWidth() / 10);
	else
		GfxUtil.drawNumber(g, dialogScreen.digitImage1, capA - battleTick,
				170, 325, dialogScreen.digitImage1.a_3.getWidth() / 10);
		}
	if (elementVisible[3]){
		// Same pairing rule as above, for the other layout.
		if (baseMaskB + coinsSpent != -1) {//与其按位取反的副本保持一致
			baseMaskB = ~coinsSpent;}
			GfxUtil.drawNumber(g, dialogScreen.digitImage1, baseMaskB,
					380, 325, dialogScreen.digitImage1.a_3.getWidth() / 10);
		}
	if(barImage2!=null){
		// Five slots, at x 150, 190, 230, 270 and 310.
		for(int j=0;j<5;j++)
			GfxUtil.drawImageByMode(g, barImage2, j*40+150, 100, 0);
	}
	if (elementVisible[5]) {
	        // Bullets step by 40 from x 150, matching the five barImage2 slots, so each bullet
	        // covers a slot. Counts above 5 draw nothing.
	        if (count <= 1) {
	        	GfxUtil.drawImageByMode(g, bulletImage, 150, 100, 0);
	        }else if (count == 2) {
	        	GfxUtil.drawImageByMode(g, bulletImage, 150, 100, 0);
	        	GfxUtil.drawImageByMode(g, bulletImage, 190, 100, 0);
	        }else if (count == 3) {
	        	GfxUtil.drawImageByMode(g, bulletImage, 150, 100, 0);
	        	GfxUtil.drawImageByMode(g, bulletImage, 190, 100, 0);
	        	GfxUtil.drawImageByMode(g, bulletImage, 230, 100, 0);
	        }else if (count == 4) {
	        	   GfxUtil.drawImageByMode(g, bulletImage, 150, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 190, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 230, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 270, 100, 0);
	        }else if (count == 5) {
	            GfxUtil.drawImageByMode(g, bulletImage, 150, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 190, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 230, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 270, 100, 0);
	  	        	GfxUtil.drawImageByMode(g, bulletImage, 310, 100, 0);
	    } 
	}
	if(barLeft!=null)
		GfxUtil.drawImageByMode(g, barLeft, (480-(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth()))/2+3, 430, 0);
	if(barRight!=null){
		GfxUtil.drawImageByMode(g, barRight, (480-(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth()))/2+(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth())-(screenHeight2==480?barRight.a_3.getWidth()*3/2:barRight.a_3.getWidth())-4, 430, 0);
	}
	// Drawn after the plain bar ends so the pressed image lies on top.
	if(barRight!=null){
		if(barIndex==1 && dragHeld)
		GfxUtil.drawImageByMode(g, barLeft, (480-(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth()))/2+3, 430, 0);
		else if(barIndex==3 && dragHeld)
		GfxUtil.drawImageByMode(g, barRight, (480-(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth()))/2+(screenHeight2==480?barFrame.a_3.getWidth()*3/2:barFrame.a_3.getWidth())-(screenHeight2==480?barRight.a_3.getWidth()*3/2:barRight.a_3.getWidth())-4, 430, 0);
	}
	if (elementVisible[4]){
			g.a(1.5f,1.5f, (dialogScreen.digitImage0.a_3.getWidth()*2)/10+250, (dialogScreen.digitImage0.a_3.getHeight())/2+375);
				GfxUtil.drawNumber(g, dialogScreen.digitImage0, bonus2,
						250, 375, dialogScreen.digitImage0.a_3.getWidth() / 10);
				g.a(1.0f/1.5f,1.0f/1.5f, (dialogScreen.digitImage0.a_3.getWidth()*2)/10+250, (dialogScreen.digitImage0.a_3.getHeight())/2+375);
		}else{
			if(animFrame2>40&&	animFrame2<=50){//缩放动画
				g.a(5.5f-(animFrame2-40)/2.5f,5.5f-(animFrame2-40)/2.5f, (dialogScreen.digitImage0.a_3.getWidth()*2)/10+250, (dialogScreen.digitImage0.a_3.getHeight())/2+375);
				GfxUtil.drawNumber(g, dialogScreen.digitImage0, bonus2-hitCount3,
						250, 375, dialogScreen.digitImage0.a_3.getWidth() / 10);
				g.a(1.0f/(5.5f-(animFrame2-40)/2.5f),1.0f/(5.5f-(animFrame2-40)/2.5f), (dialogScreen.digitImage0.a_3.getWidth()*2)/10+250, (dialogScreen.digitImage0.a_3.getHeight())/2+375);
			}
				
		}
	}
	if(isShaking2)	{
	if (popupImage!=null) 
				GfxUtil.drawImageByMode(g, popupImage, (480-popupImage.a_3.getWidth())/2, 420+popupOffsetY+(407-popupImage.a_3.getHeight())/2, 0);
	if (popupFooter!=null) 
				GfxUtil.drawImageByMode(g, popupFooter, (480-popupFooter.a_3.getWidth())/2, 770+popupOffsetY, 0);
	}
}

}
