package com.brivira.feijidazhan2dx;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.nortetra.pojo.UserGamePoint;
import com.brivira.client.GameManager;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

public final class GameState extends javax.microedition.a.c implements Runnable {
	public static byte gameState;
	public static byte previousState2;

	public static javax.microedition.a.h sharedImage;
	public static int screenWidth2;
	public static int screenHeight2;
	public static int cameraX2;
	public static int cameraY2;
	public static byte difficulty = 0;

	private int displayWidth;
	private int displayHeight;
	public static int maxProgress;

	public static String nickname;
	public static String playerName;
	public static boolean paused2 = false;
	public static int phase = 0;

	public static boolean running = true;
	public static int difficulty2 = 1;

	public static int baseMaskC = 0;

	public static Tag whiteColor = new Tag(0xffffff, (byte) 0);

	private javax.microedition.a.h pageLeft;
	private javax.microedition.a.h pageLeftPressed;
	private javax.microedition.a.h pageRight;
	private javax.microedition.a.h pageRightPressed;

	private int lockState;
	public static int currentPage = 1;
	private javax.microedition.a.h[] recordTitleImages;
	private javax.microedition.a.h rankBgHat;
	private javax.microedition.a.h headerImage2;
	private javax.microedition.a.h rankExtraImage;
	private javax.microedition.a.h rankTailImage;
	private javax.microedition.a.h ownRecordImage;
	private javax.microedition.a.h ownRecordPressed;
	private javax.microedition.a.h ownRankPressed;
	private javax.microedition.a.h rankBgImage;
	private Scroller[] nameLabels;
	private Scroller[] scoreLabels;
	private Scroller[] pageLabels;
	private Scroller[] numberLabels;
	private javax.microedition.a.h okButton;
	private javax.microedition.a.h okButtonPressed;
	private javax.microedition.a.h recordLight;
	private javax.microedition.a.h nameModify;
	private javax.microedition.a.h nameModifyPressed;
	public static boolean bossKilled;

	private boolean bossSpawned;
	private boolean bossDefeated3;
	private boolean bossEscaped;
	private javax.microedition.a.h battleBgImage2;
	private javax.microedition.a.h pauseImage;
	private javax.microedition.a.h cachedImage;
	private int lastTouchX;
	public static int dailyBonus;
	public static DialogManager dataStore2 = new DialogManager();
	public static int bonusPending;
	private static int[] bestScores;
	private javax.microedition.a.h bossImage;
	private javax.microedition.a.h bombImage;
	private javax.microedition.a.h priceImage;
	private javax.microedition.a.h[] enemyImages;
	private javax.microedition.a.h[] bulletImages2;
	private long lastDay;
	
	public static int[][] planeStats;
	public static boolean isNewRecord;
	public static int colorIndex;

	public static int battleTick;
	private boolean comboActive;
	private int[] achievementFlags;
	public static boolean[] planeUnlocked;
	private long lastDayIndex;
	private boolean isTutorialDone;
	private boolean giftClaimed;
	private int dayCounter;
	public boolean paused4 = false;
	public boolean endFlag;
	public static int[] itemCounts;
	public static int kills;
	public static int continueCount;
	public static int coins;
	public static int gems;
	public String resourcePath;
	Thread gameThread;

	public static int cameraX;

	
	private Scroller bonusLabel;
	private boolean awarded;

	public static String deviceMac;
	public static String text = "";
	
	public static int bestScore;//历史最高分
	public static int selectedLevel;//我的排名
	public static List rankList;// 排名列表
	
	Rect clipRect;
	Canvas drawCanvas;
	Bitmap backgroundBitmap;
	public LeiDianHDActivity activity;

	private Scroller leftHud;

	public int ownRowIndex;
	

	/**
	 * Writes every persistent field into one byte array in a fixed order, which is the record
	 * layout, so any reader must read the same fields in the same order and types. Inserting,
	 * removing or reordering a write breaks every saved record. bestScores needs at least 15
	 * entries, planeStats at least 5 rows of 7 columns, and planeUnlocked at least 5 entries, or
	 * an index exception skips the store write.
	 */
	public final void saveState() {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		DataOutputStream dataStream = new DataOutputStream(byteStream);
		try {
			dataStream.writeInt(colorIndex);
			dataStream.writeInt(cameraX2);
			dataStream.writeInt(cameraY2);
			dataStream.writeByte(difficulty);
			// writeByte keeps only the low 8 bits of the int, so values above 255 or below 0 are
			// not stored intact.
			dataStream.writeByte(maxProgress);
			dataStream.writeBoolean(paused2);
			dataStream.writeInt(difficulty2);
			dataStream.writeInt(baseMaskC);
			dataStream.writeInt(bonusPending);
			dataStream.writeInt(battleTick);
			// Exactly 15 scores are written whatever the array length, so the record size does not
			// depend on it.
			for (int i = 0; i < 15; i++) {
				dataStream.writeInt(bestScores[i]);
			}
			dataStream.writeBoolean(running);
			dataStream.writeBoolean(paused4);
			dataStream.writeBoolean(endFlag);
			dataStream.writeInt(dayCounter);
			dataStream.writeBoolean(giftClaimed);
			dataStream.writeLong(lastDayIndex);
			//道具数量
			for (int i = 0; i < itemCounts.length; i++) {
				dataStream.writeInt(itemCounts[i]);
			}
			//飞机属性
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 3; j++) {
					dataStream.writeInt(planeStats[i][4 + j]);
				}
			}
			// Index 0 is skipped, so only planes 1 to 4 have their unlock flag saved.
			for (int i = 1; i < 5; i++) {
				dataStream.writeBoolean(planeUnlocked[i]);
			}
			dataStream.writeBoolean(isTutorialDone);
			dataStream.writeInt(dailyBonus);
			dataStream.writeBoolean(isNewRecord);
			dataStream.writeBoolean(bossKilled);
			for (int i = 0; i < achievementFlags.length; i++) {
				dataStream.writeInt(achievementFlags[i]);
			}
			dataStream.writeLong(lastDay);
			dataStream.writeInt(continueCount);
			dataStream.writeBoolean(awarded);
			dataStream.writeBoolean(comboActive);
			dataStream.flush();
			byteStream.flush();

			byte[] data = byteStream.toByteArray();
			// A store failure is only printed, so the save is lost without notice, and the streams
			// are still closed below.
			try {
				javax.microedition.c.b recordStore = javax.microedition.c.b.a("SDataSet");
				// an empty store gets a new record, otherwise the existing one is overwritten
				if (recordStore.b() == 0) {
					recordStore.a(data);
				} else {
					recordStore.b(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			dataStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			byteStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	


	@Override
	public final void surfaceChanged(SurfaceHolder sh, int p2, int p3, int p4) {

	}

	@Override
	public final void surfaceCreated(SurfaceHolder sh) {
		// The back buffer is sized from screenWidth2 and screenHeight2, while clipRect uses
		// displayWidth and displayHeight. RGB_565 has no alpha channel.
		backgroundBitmap = Bitmap.createBitmap(screenWidth2, screenHeight2,
				Bitmap.Config.RGB_565);
		drawCanvas = new Canvas(backgroundBitmap);
		clipRect = new Rect(0, 0, displayWidth, displayHeight);
		// Anti-aliasing and bitmap filtering apply to every draw made on drawCanvas.
		drawCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
	}
	

	@Override
	public final void surfaceDestroyed(SurfaceHolder sh) {

	}

	public final void startThread() {
		// A second call while gameThread is set does nothing, so at most one loop thread is
		// started here.
		if (gameThread == null) {
			gameThread = new Thread(this);
			gameThread.start();
		}
	}

	// 加载排行数据
	public final void loadRankData() {
		// The current state is kept so the rank screen can return to it.
		previousState2 = GameState.gameState;
		nickname=GameManager.getInstance().getUser().getNickname();
		coins=GameManager.getInstance().getUser().getId();
		deviceMac=GameManager.getInstance().getUser().getMac();
		SharedPreferences save =activity.getSharedPreferences("rankInfo",Context.MODE_PRIVATE);
		bestScore = save.getInt("ZHENGBABEST", 0);
		// selectedLevel becomes the zero-based index of the first entry with the user's id. If
		// none matches, it keeps its previous value.
		if(rankList!=null){
			for(int i=0;i<rankList.size();i++){
				if(((UserGamePoint)rankList.get(i)).getUserId()==GameManager.getInstance().getUser().getId()){
					selectedLevel=i;
					break;
				}
			}
		}

		
		
		// 45 rows make 3 pages of 15, matching the "1/3" to "3/3" page labels. Rows beyond the
		// list length show "-".
		nameLabels = new Scroller[45];
		scoreLabels = new Scroller[45];
		String tmpStr;
		// ownRowIndex stays -1 unless a nickname equals playerName. There is no break, so the last
		// match wins.
		ownRowIndex=-1;
		for (int i = 0; i < nameLabels.length; i++) {
			if (rankList != null && rankList.size() > i) {
				tmpStr = ((UserGamePoint) rankList.get(i)).getNickName();
				if(tmpStr!=null && tmpStr.equals(playerName)){
					ownRowIndex=i;
				}
				System.out.println("tmpStr"+tmpStr);
				if(tmpStr==null)
					tmpStr="-";
				nameLabels[i] = new Scroller(tmpStr, 300, Game.sprite22, GameState.whiteColor);
				nameLabels[i].reset(80, Game.sprite22.getHeight(), 2);
			} else {
				nameLabels[i] = new Scroller("-", 300, Game.sprite22,
						GameState.whiteColor);
				nameLabels[i].reset(80, Game.sprite22.getHeight(), 2);
			}
		}
		for (int i = 0; i < scoreLabels.length; i++) {
			if (rankList != null && rankList.size() > i) {
				tmpStr = ((UserGamePoint) rankList.get(i)).getPoint() + "";
				scoreLabels[i] = new Scroller(tmpStr, 300, Game.sprite22, GameState.whiteColor);
				scoreLabels[i].reset(80, Game.sprite22.getHeight(), 2);
			} else {
				scoreLabels[i] = new Scroller("-", 300, Game.sprite22,GameState.whiteColor);
				scoreLabels[i].reset(80, Game.sprite22.getHeight(), 2);
			}
		}
		

		lockState = 1;

		String[] strPage = { "1/3", "2/3", "3/3" };
		pageLabels = new Scroller[strPage.length];
		for (int i = 0; i < pageLabels.length; i++) {
			pageLabels[i] = new Scroller(strPage[i], 300, Game.sprite22,
					GameState.whiteColor);
			pageLabels[i].reset(80, Game.sprite22.getHeight(), 2);
		}

		String[] strNumber = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41","42","43","44","45" };
		numberLabels = new Scroller[strNumber.length];
		for (int i = 0; i < strNumber.length; i++) {
			numberLabels[i] = new Scroller(strNumber[i], 300, Game.sprite22,
					GameState.whiteColor);
			numberLabels[i].reset(80, Game.sprite22.getHeight(), 2);
		}
		
		pageLeft = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/paihang_pageleft.png"));
		pageLeftPressed = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/paihang_pageleftpressed.png"));
		pageRight = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/paihang_pageright.png"));
		pageRightPressed = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/paihang_pagerightpressed.png"));
		
		rankBgHat = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/paihang_bghat.png"));
		
		okButton = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed.png"));
		okButtonPressed = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed.png"));
		recordTitleImages = new javax.microedition.a.h[10];
		for (int i = 0; i < recordTitleImages.length; ++i) {
			recordTitleImages[i] = GfxUtil.loadImage(GfxUtil
					.stripLeadingSlash(resourcePath
							+ "/record_titleImg" + i + ".png"));
		}
		rankBgImage = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath
						+ "/paihang_bg.png"));
		recordLight = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath
						+ "/paihang_recordlight.png"));
		
		nameModify = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath
						+ "/paihang_namemodify.png"));
		nameModifyPressed = GfxUtil.loadImage(GfxUtil
				.stripLeadingSlash(resourcePath
						+ "/paihang_namemodifypressed.png"));
		
		// The state switches to the rank screen only after all labels and images are built and the
		// dialogs are closed.
		dataStore2.closeDialogs();
		GameState.gameState = 44;
	}
	
	/**
	 * Drops the rank image references so they can be collected, and zeroes gems and kills.
	 */
	public final void releaseRankImages() {

		headerImage2 = null;
		rankBgHat = null;
		ownRankPressed = null;
		ownRecordImage = null;
		ownRecordPressed = null;
		recordLight = null;
		rankExtraImage = null;
		rankTailImage = null;
		okButton = null;
		okButtonPressed = null;
		numberLabels = null;
		gems=0;
		kills=0;
	}
	
	/**
	 * Clears the battle images and resets the boss flags and lastTouchX, so the next battle does
	 * not inherit them.
	 */
	public final void releaseBattleImages() {
		battleBgImage2 = null;
		bulletImages2 = null;
		priceImage = null;
		bossImage = null;
		bombImage = null;
		pauseImage = null;
		bossSpawned = false;
		bossDefeated3 = false;
		bossEscaped = false;
		lastTouchX = -1;
		enemyImages = null;
		cachedImage = null;
		bonusLabel = null;
		leftHud = null;
	}




}
