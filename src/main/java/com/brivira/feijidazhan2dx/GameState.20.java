package com.brivira.feijidazhan2dx;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import java.util.Vector;

/**
 * 游戏主画布
 */
public final class GameState  extends javax.microedition.a.c implements Runnable {
	
	/**
	 * Must be set before drawGame runs, because both branches call it without a null check.
	 */
	public HudPanel dialogScreen;
	
	private  boolean isSuccessShown;
	
	private  boolean gameWon = false;
	private  boolean hasBonus;
	private  boolean bossKilled2 = false;
	private  int ammo;
	private  javax.microedition.a.h mainBgTop;
	private  javax.microedition.a.h mainBgRight;
	private  javax.microedition.a.h leftWall;
	private  javax.microedition.a.h bottomWall;
	private  javax.microedition.a.h menuBgImage;
	private  javax.microedition.a.h menuBgImage2;
	private  javax.microedition.a.h comboSprite;
	private javax.microedition.a.h rowFrame;
	public javax.microedition.a.h bottomIcon;
	private javax.microedition.a.h battleBgImage;
	private javax.microedition.a.h shopImage;
	private  javax.microedition.a.h[] bottomButtons;
	private  javax.microedition.a.h[][] effectGrid;
	private  javax.microedition.a.h farBackdrop;
	private  javax.microedition.a.h gameBackground;
	public javax.microedition.a.h altPlane;
	
	int effectTimer;
	int scrollStep2;
	int scrollStep16;
	public float alpha = 0;
	private  int warningTimer;
	float bgScrollSpeed;
	int animTimer;
	private  int scrollOffset2;
	public int frameCount2 = 0;
	public int groundY = 400;
	public LeiDianHDActivity activity;

	
	public javax.microedition.a.h[] buttonsA;
	public javax.microedition.a.h[] activeSprites;
	private javax.microedition.a.h[] alphaImages;

	private  int hpMax;
	private  boolean[] rowToggled = {false, false, false, false};

	public boolean gameOver3;
	private boolean optionA;

	private  boolean flagA;
	private  boolean flagB;
	private  boolean bottomIconZoomed;
	private  int enemyIndex;
	public boolean bonusShown;
	public int enemyY;
	public int bombX;

	public static boolean isPlaying;
	public static byte difficulty;
	public static int difficulty2 = 1;
	
	public static boolean firstEntry;
	public static int level2 = 1;
	public static int currentPage = 1;
	public static boolean paused2 = false;
	
	
	public static int screenHeight2;
	public static int stageScore;
	public static int cameraX2;
	public static int cameraY2;
	// 游戏对象
	public static PlayerPlane player;
	public static Boss boss;
	
	public static Vector bulletList;//子弹
	public static Vector effectList2;//爆炸效果
	public static Vector effectList;
	public static Vector bgEffectList;
	public static Vector bossBulletList;
	public static String text = "";
	private  int crystalCount;
	
	public static javax.microedition.a.h background2;
	
	
	
	public  int playerHalfW;
	public  int bulletX;
	public  int bulletLevel;
	public  int enemyX;
	private  int comboCount3;
	public int aX;
	public int aY;

	public int eX;
	public int bX;
	public int fX;
	public int fY;
	public int dX;

	private  int offsetX3;
	private  int offsetY3;
	private  boolean button2Pressed;

	/**
	 * Needs at least six entries, because drawSideLayer reads indices 1 to 5.
	 */
	private  boolean btnPressedFlags[];




	private static void drawBlasts(javax.microedition.a.g g) {
		for (int i = 0; i < effectList2.size(); i++) {
			SpriteInfo effect = (SpriteInfo) effectList2.elementAt(i);
			if (!effect.visible)
				continue;
			
			// 世界坐标转换为屏幕坐标
			int dx = effect.x - cameraX2;
			int dy = effect.y - cameraY2;
			// Finished effects are skipped even when still visible.
			if(effect.finished)
				continue;
			if(effect.type!=2&&effect.type!=0){

			try {
				GfxUtil.drawTileFrame(g, effect.screen,
						effect.frames[effect.currentFrame],
						effect.cellWidth, effect.cellHeight,
						0, dx, dy);
			} catch (Exception ex) {
				// currentFrame must stay below frames.length. On any failure the index, length and
				// type are printed and the loop goes on to the next effect.
				ex.printStackTrace();
				System.out.println(effect.currentFrame+"------blastTime");
				System.out.println(effect.frames.length+"-----blastIndex");
				System.out.println(effect.type+"----blastType");
			}
			}else{
				// 类型0和2的爆炸放大两倍绘制
				try {
					
					// The 0.5 call uses the same point and 2 × 0.5 = 1, so blasts drawn after this
					// one start from the factor they had before.
					g.a(2f, 2f, dx, dy);
					GfxUtil.drawTileFrame(g, effect.screen,
							effect.frames[effect.currentFrame],
							effect.cellWidth, effect.cellHeight,
							0, dx, dy);
					g.a(0.5f, 0.5f, dx, dy);
				} catch (Exception ex) {
					ex.printStackTrace();
					System.out.println(effect.currentFrame+"22222------blastTime");
					System.out.println(effect.frames.length+"2222-----blastIndex");
					System.out.println(effect.type+"2222222----blastType");
				}
			}
		}
	}

	private static void drawBullets(javax.microedition.a.g g) {
		
		// 先画这几种类型的子弹，再画其他子弹
		for (int i = 0; i < bulletList.size(); i++) {
			Bullet bullet = (Bullet) bulletList.elementAt(i);
			boolean isLink = bullet.kind == 1 || bullet.kind == 0 || bullet.kind == 4 || bullet.kind == 30 || bullet.kind == 31 || bullet.kind == 32 || bullet.kind == 33;
			if (!isLink)
				continue;
			
			if (bullet.visible)
				bullet.draw(g, cameraX2, cameraY2);
		}
		
		for (int i = 0; i < bulletList.size(); i++) {
				Bullet bullet = (Bullet) bulletList.elementAt(i);
				
			// This kind list must match the first loop exactly, or a bullet is drawn twice or not
			// at all.
			boolean isLink = bullet.kind == 1 || bullet.kind == 0 || bullet.kind == 4 || bullet.kind == 30 || bullet.kind == 31 || bullet.kind == 32 || bullet.kind == 33;
			if (isLink)
				continue;
				
			if (bullet.visible)
				bullet.draw(g, cameraX2, cameraY2);
		}
		
	}

    private void drawGame(javax.microedition.a.g g) {
		Game.applyViewport(g);
		

		// 1. 绘制游戏背景
		if (gameBackground != null) {//速度为4时要画两张背景，才不会出现拼接断裂的情况
			
			if (bgScrollSpeed == 4) {
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* effectTimer));
				// The second copy sits 800 pixels above the first. At effectTimer 50 they land at
				// 200 and -600, filling the gap the first copy leaves.
				GfxUtil.drawImage(g, gameBackground, 0, (int) (-800 + bgScrollSpeed* effectTimer));
			} else if (bgScrollSpeed == 2)
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* scrollStep2));
			else if (bgScrollSpeed == 1) {
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* animTimer));
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* animTimer));
			} else if (bgScrollSpeed == 16) {
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* scrollStep16));
				GfxUtil.drawImage(g, gameBackground, 0, (int) (bgScrollSpeed* scrollStep16));
			}
			if(firstEntry){
				byte currentDifficulty = difficulty;
			}
		}

		// Later layers cover earlier ones, so the player sits over blasts and the boss, and
		// bullets and enemies sit over the player.
		if (isPlaying) {
			if (boss != null)
				boss.draw(g, cameraX2, cameraY2);
			// 2. 绘制爆炸
			
			drawBlasts(g);
			// 3. 绘制玩家
			if (player != null)
				player.draw(g, cameraX2, cameraY2);
			// 4. 绘制子弹
			drawBullets(g);

			// 5. 绘制敌机
			drawUnits(g);

			
			// The two warning windows overlap for timer values 41 to 50, when the animation and
			// the bar both show.
			if (hasBonus && boss == null && warningTimer > 10 && warningTimer <= 50) {
				drawAnimation(g);
			}
			
			if (hasBonus && boss == null && warningTimer > 40 && warningTimer < 100) {
				GfxUtil.drawTileFrame(g,  bossHpImages[0], 0,  bossHpImages[0].a_3.getWidth(), bossHpImages[0].a_3.getHeight(), 0, 20+35, 4);
				// Width scales with crystalCount/hpMax, multiplied before dividing so integer math
				// keeps the fraction. A 300-pixel bar with 150 of 200 gives 225. hpMax must not be
				// zero here.
				GfxUtil.drawTileFrame(g,  bossHpImages[1], 0,  bossHpImages[1].a_3.getWidth()*crystalCount/hpMax, bossHpImages[1].a_3.getHeight(), 0, 10+20+35, 30);
			}

			dialogScreen.drawTopHud(g);
			dialogScreen.drawBottomBar(g);

			if (isSuccessShown) {
				drawResultPanel(g);
			}

		} else {


			if (bgEffectList != null) {
				for (int i = 0; i < bgEffectList.size(); i++) {
					ActorSprite effect = (ActorSprite) bgEffectList.elementAt(i);
					if (effect.visible)// 是否显示true显示false不显示
						effect.draw(g, cameraX2, cameraY2);
				}
			}

			for (int i = 0; i < effectList.size(); i++) {
				EnemyPlane2 item2 = (EnemyPlane2) effectList.elementAt(i);
				if (item2.visible)
					item2.draw(g, cameraX2, cameraY2);
			}


			if (boss != null)
				boss.draw(g, cameraX2, cameraY2);
			// 2. 绘制爆炸
			drawBlasts(g);
			// 3. 绘制玩家
			if (player != null)
				player.draw(g, cameraX2, cameraY2);
			
			// Outside play, boss bullets are drawn between the player and the regular bullets.
			if (bossBulletList != null) {
				for (int i = 0; i < bossBulletList.size(); i++) {
					ActorSprite item2 = (ActorSprite) bossBulletList.elementAt(i);
					if (item2.visible)// 是否显示true显示false不显示
						item2.draw(g, cameraX2, cameraY2);
				}
			}

			// 4. 绘制子弹
			drawBullets(g);

			// 5. 绘制敌机
			drawUnits(g);
			if (hasBonus && boss == null && warningTimer > 10 && warningTimer <= 50) {
				drawAnimation(g);
			}
			
			if (hasBonus && boss == null && warningTimer > 40 && warningTimer < 100) {
				GfxUtil.drawTileFrame(g,  bossHpImages[0], 0,  bossHpImages[0].a_3.getWidth(), bossHpImages[0].a_3.getHeight(), 0, 20+35, 4);
				GfxUtil.drawTileFrame(g,  bossHpImages[1], 0,  bossHpImages[1].a_3.getWidth()*crystalCount/hpMax, bossHpImages[1].a_3.getHeight(), 0, 10+20+35, 30);
			}
	            
			if (bossKilled2) {

				if (difficulty == 6) {

					if (comboSprite != null) {

						// 打印连击数字
						if (ammo < 10) {
							// The digit cell is one tenth of the sprite width, so the image must
							// hold ten equal digits. A single digit moves 10 pixels right.
							GfxUtil.drawNumber(g, comboSprite, ammo, 10+400, 100, comboSprite.a_3.getWidth()/10);
						} else {
							GfxUtil.drawNumber(g, comboSprite, ammo, 400, 100, comboSprite.a_3.getWidth()/10);
						}
					}

					// 显示血条
					if (!gameWon) {
						if (((EnemyPlane2)effectList.elementAt(0)).lift > 0) {
							
							GfxUtil.drawTileFrame(g,  bossHpImages[0], 0,  bossHpImages[0].a_3.getWidth(), bossHpImages[0].a_3.getHeight(), 0, 20+35, 4);
							// The first entry of effectList supplies this bar, so the list must be
							// non-empty whenever bossKilled2 is set at difficulty 6. The
							// lift/drift ratio sets the fill, so 40 of 80 draws half the width.
							GfxUtil.drawTileFrame(g,  bossHpImages[1], 0,  (int)(bossHpImages[1].a_3.getWidth() * ((EnemyPlane2)effectList.elementAt(0)).lift / ((EnemyPlane2)effectList.elementAt(0)).drift), bossHpImages[1].a_3.getHeight(), 0, 10+20+35, 30);
						}
					}
				}
			}

			dialogScreen.drawTopHud(g);
			dialogScreen.drawBottomBar(g);

			if (isSuccessShown) {
				drawResultPanel(g);
			}
		}
	}

	private void drawFrontLayer(javax.microedition.a.g g) {// 菜单层
		Game.applyViewport(g);
		
		// 背景横向循环滚动
		if(menuBgImage!=null){
			// The two copies are 480 apart. With scrollOffset2 at 100 they sit at -100 and 380,
			// covering the full 480-pixel width.
			GfxUtil.drawImage(g, menuBgImage,-scrollOffset2,0);
			GfxUtil.drawImage(g, menuBgImage, 480-scrollOffset2,0);
		}
		
		if (battleBgImage != null) {
			// On a 480 screen the width counts as 1.5 times. A 200-pixel image becomes 300 and is
			// placed at x 90.
			GfxUtil.drawImageByMode(g, battleBgImage,  (480-(screenHeight2==480?battleBgImage.a_3.getWidth()*3/2:battleBgImage.a_3.getWidth()))/2, -5, 0);
		}
		if (shopImage != null) {
			GfxUtil.drawImageByMode(g, shopImage,  (480-(screenHeight2==480?shopImage.a_3.getWidth()*3/2:shopImage.a_3.getWidth()))/2, -5, 0);
		}
		
		if (menuBgImage2 != null) {
			GfxUtil.drawImageByMode(g, menuBgImage2, (480-(screenHeight2==480?menuBgImage2.a_3.getWidth()*3/2:menuBgImage2.a_3.getWidth()))/2,(screenHeight2==480?menuBgImage2.a_3.getHeight()*3/2:menuBgImage2.a_3.getHeight())-50, 0);
		}
		
		
		
		// Three rows 200 apart, at y 140, 340 and 540. rowToggled has a fourth entry that this
		// loop does not read.
		for(int i=0;i<3;i++){
			if (rowFrame != null) {
				GfxUtil.drawImageByMode(g, rowFrame, (480-(screenHeight2==480?rowFrame.a_3.getWidth()*3/2:rowFrame.a_3.getWidth()))/2, 140+i*200, 0);
			}
			if(effectGrid!=null){
				// Untoggled rows use columns 1, 3 and 5 of effectGrid and toggled rows use 0, 2
				// and 4, so each row needs six images.
				if(!rowToggled[i])
					{
					GfxUtil.drawImageByMode(g, effectGrid[i][1], 80, 140+20+i*200, 0);
					GfxUtil.drawImageByMode(g, effectGrid[i][3], 215, 140+30+i*200, 0);
					GfxUtil.drawImageByMode(g, effectGrid[i][5], 255, 140+80+i*200, 0);
					
				}else{
					GfxUtil.drawImageByMode(g, effectGrid[i][0], 80, 140+20+i*200, 0);
					GfxUtil.drawImageByMode(g, effectGrid[i][2], 215, 140+30+i*200, 0);
					GfxUtil.drawImageByMode(g, effectGrid[i][4], 255, 140+80+i*200, 0);
					
				}
			}
		}
		
		if(bottomIconZoomed){
					
					// Both calls use the same point and 1.2 × 5/6 = 1, so the pair leaves g as it
					// was for the draws that follow.
					g.a(1.2f, 1.2f, bottomIcon.a_3.getWidth()/2, 800-(screenHeight2==480?bottomIcon.a_3.getHeight()*3/2:bottomIcon.a_3.getHeight()) + bottomIcon.a_3.getHeight()/2);
					GfxUtil.drawImageByMode(g, bottomIcon, 0, 800-(screenHeight2==480?bottomIcon.a_3.getHeight()*3/2:bottomIcon.a_3.getHeight()), 0);
					g.a(5f/6, 5f/6, bottomIcon.a_3.getWidth()/2, 800-(screenHeight2==480?bottomIcon.a_3.getHeight()*3/2:bottomIcon.a_3.getHeight()) + bottomIcon.a_3.getHeight()/2);
			
		}else{
				// The y position comes from bottomIcon's height, so bottomIcon must be loaded even
				// when altPlane is the image drawn.
				GfxUtil.drawImageByMode(g, altPlane, 0, 800-(screenHeight2==480?bottomIcon.a_3.getHeight()*3/2:bottomIcon.a_3.getHeight()), 0);
			
		}
		
		
	
	}

	private void drawSideLayer(javax.microedition.a.g g) {//菜单层
		Game.applyViewport(g);
		
		// 背景横向循环滚动
		if(farBackdrop!=null){
			GfxUtil.drawImage(g, farBackdrop, -scrollOffset2, 0);
			GfxUtil.drawImage(g, farBackdrop, 480-scrollOffset2, 0);
		}
		if(flagA){
			if (alphaImages[0]!=null) {
				GfxUtil.drawImageByMode(g, alphaImages[0], 0, 0, 0);
			}
		}
		if(flagB){
			// Each image holds for three counts, so comboCount3 of 7 selects index 2. comboCount3
			// must stay below three times the array length.
			if (alphaImages[comboCount3/3]!=null) {
				GfxUtil.drawImageByMode(g, alphaImages[comboCount3/3], 0, 0, 0);
			}
		}
		if (mainBgRight != null) {
			GfxUtil.drawImageByMode(g, mainBgRight,  480-(screenHeight2==480?mainBgRight.a_3.getWidth()*3/2:mainBgRight.a_3.getWidth())+offsetX3, playerHalfW, 0);
		}
		if (leftWall != null) {
			GfxUtil.drawImageByMode(g, leftWall,  0-offsetX3, playerHalfW, 0);
		}
		if (mainBgTop != null) {
			GfxUtil.drawImageByMode(g, mainBgTop,  0, 0-offsetY3, 0);
		}
		
		if (bottomWall != null) {
			// Anchored to the 800-pixel bottom edge. A 100-pixel image on a 480 screen counts as
			// 150 and starts at y 650, and offsetY3 pushes it further down.
			GfxUtil.drawImageByMode(g, bottomWall, 0, 800-(screenHeight2==480?bottomWall.a_3.getHeight()*3/2:bottomWall.a_3.getHeight()) +offsetY3, 0);
		}
		// 按下的按钮放大1.2倍绘制
		if(btnPressedFlags[5]){
			if(activeSprites[7]!=null){
				g.a(1.2f, 1.2f, activeSprites[7].a_3.getWidth()/2,bulletX+offsetY3+activeSprites[7].a_3.getHeight()/2);
				GfxUtil.drawImageByMode(g, activeSprites[7],  bulletLevel, bulletX+offsetY3, 1);
				g.a(5f/6, 5f/6, activeSprites[7].a_3.getWidth()/2,bulletX+offsetY3+activeSprites[7].a_3.getHeight()/2);
			}
		}else{
			if(buttonsA[7]!=null)
				GfxUtil.drawImageByMode(g, buttonsA[7],  bulletLevel, bulletX+offsetY3, 1);
		}
		
		if(optionA){
			if(activeSprites[6]!=null){
				g.a(1.2f, 1.2f, enemyY+activeSprites[6].a_3.getWidth()/2,enemyX+offsetY3+activeSprites[6].a_3.getHeight()/2);
				GfxUtil.drawImageByMode(g, activeSprites[6],  enemyY, enemyX+offsetY3, 1);
				g.a(5f/6, 5f/6, enemyY+activeSprites[6].a_3.getWidth()/2,enemyX+offsetY3+activeSprites[6].a_3.getHeight()/2);
			}
		}else{
			if(buttonsA[6]!=null)
				GfxUtil.drawImageByMode(g, buttonsA[6],  enemyY, enemyX+offsetY3, 1);
		}
		
		if(!bonusShown){
			if(buttonsA[1]!=null)
				GfxUtil.drawImageByMode(g, buttonsA[1], aX+offsetX3, aY, 1);
		}else{
			if(activeSprites[1]!=null)
				GfxUtil.drawImageByMode(g, activeSprites[1], aX+offsetX3, aY, 1);
		}
		
		if(!button2Pressed){
			if(buttonsA[2]!=null)
				GfxUtil.drawImageByMode(g, buttonsA[2], fX, fY+offsetY3, 1);
		}else{
			if(activeSprites[2]!=null){
				// The point comes from buttonsA[2] while activeSprites[2] is drawn, so both
				// entries must be loaded in the pressed state.
				g.a(1.2f, 1.2f, fX+buttonsA[2].a_3.getWidth()/2,fY+offsetY3+buttonsA[2].a_3.getHeight()/2);
				GfxUtil.drawImageByMode(g, activeSprites[2], fX, fY+offsetY3, 1);
				g.a(5f/6, 5f/6, fX+buttonsA[2].a_3.getWidth()/2,fY+offsetY3+buttonsA[2].a_3.getHeight()/2);
			}
		}
		
		if(!gameOver3){
			if(bottomButtons[0]!=null)
				GfxUtil.drawImageByMode(g, bottomButtons[0], 0-offsetX3, 600, 1);
		}else{
			if(bottomButtons[1]!=null){
				
				g.a(1.2f, 1.2f, 0-offsetX3+bottomButtons[1].a_3.getWidth()/2, 600+bottomButtons[1].a_3.getHeight()/2);
				GfxUtil.drawImageByMode(g, bottomButtons[1], 0-offsetX3,	600, 1);
				g.a(5f/6, 5f/6, 0-offsetX3+bottomButtons[1].a_3.getWidth()/2, 600+bottomButtons[1].a_3.getHeight()/2);
			}
		}
		
		if(bonusShown){
					if(btnPressedFlags[1]){
						if(buttonsA[4]!=null){
							GfxUtil.drawImageByMode(g, buttonsA[4], bX+offsetX3, aY+enemyIndex*2, 1);
							GfxUtil.drawImageByMode(g, buttonsA[4], bX+offsetX3, aY+enemyIndex*2, 1);
						}
					}else{
						if(activeSprites[4]!=null)
							GfxUtil.drawImageByMode(g, activeSprites[4], bX+offsetX3, aY+enemyIndex*2, 1);
					}
					if(btnPressedFlags[2]){
						if(buttonsA[3]!=null){
							GfxUtil.drawImageByMode(g, buttonsA[3],  bombX+offsetX3, aY+enemyIndex*3, 1);
							GfxUtil.drawImageByMode(g, buttonsA[3], bombX+offsetX3, aY+enemyIndex*3, 1);
						}
					}else{
						if(activeSprites[3]!=null)
							GfxUtil.drawImageByMode(g, activeSprites[3], bombX+offsetX3, aY+enemyIndex*3, 1);
					}
					if(btnPressedFlags[3]){
						if(buttonsA[5]!=null){
							GfxUtil.drawImageByMode(g, buttonsA[5], dX+offsetX3, aY+enemyIndex, 1);
							GfxUtil.drawImageByMode(g, buttonsA[5], dX+offsetX3, aY+enemyIndex, 1);
						}
					}else{
						if(activeSprites[5]!=null)
							GfxUtil.drawImageByMode(g, activeSprites[5], dX+offsetX3, aY+enemyIndex, 1);
					}
					if(btnPressedFlags[4]){
						if(buttonsA[8]!=null){
							GfxUtil.drawImageByMode(g, buttonsA[8], eX+offsetX3, aY+enemyIndex*4, 1);
							GfxUtil.drawImageByMode(g, buttonsA[8], eX+offsetX3, aY+enemyIndex*4, 1);
						}
					}else{
						if(activeSprites[8]!=null)
							GfxUtil.drawImageByMode(g, activeSprites[8], eX+offsetX3, aY+enemyIndex*4, 1);
					}
		}
		
	}
	
	public static javax.microedition.a.h[] bossHpImages;

}
