package com.brivira.feijidazhan2dx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nortetra.pojo.UserGamePoint;
import com.brivira.client.GameManager;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.MusicPlayer;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;
import java.util.List;

public final class GameState extends javax.microedition.a.c implements Runnable {
	public static int screenHeight2;
	public static int screenWidth2;
	public static byte difficulty;
	public static String statusText = "";
	public static Boolean autoMode = Boolean.valueOf(false);
	public static int playerTwoNew;
	public static List rankList;
	public static String regionName;
	public static String nickname;
	public static Tag whiteColor = new Tag(16777215, (byte) 0);
	public static boolean active;
	public static boolean bossKilled = false;
	private Scroller[] nameLabels;
	private Scroller[] scoreLabels;
	private Scroller[] descLabels;
	private Scroller[] starLabels;
	private Scroller regionLabel;
	private Scroller[] indexLabels;
	public static PlayerPlane player;
	public static String[] nameList;
	public static String[] descList;
	public static int[] levelScores;
	public static int[] levelStars;
	public static boolean[] upgradeAvailable;
	public static boolean[] upgradeOwned;
	public static String saveKey;
	public static String lastMessage;
	public static int[] weaponLevels;
	public static int[] weaponCost;
	public static String errorText;
	public static int coins;
	public static int gems;
	public static int kills;
	public static String deviceMac;
	public static int selectedLevel;
	public static ShopMenu effects;
	public float offsetX2;
	public float offsetY2;

	private void refreshRankData() {
		GameManager.getInstance();
		errorText = GameManager.getUser().getNickname();
		GameManager.getInstance();
		coins = GameManager.getUser().getId();
		GameManager.getInstance();
		deviceMac = GameManager.getUser().getMac();

		if (rankList != null) {
			for (int i = 0; i < rankList.size(); i++) {
				UserGamePoint ugp = (UserGamePoint) rankList.get(i);
				GameManager.getInstance();
				// selectedLevel becomes the first 0-based index of the current user; it is left
				// unchanged when the list is null or has no match.
				if (ugp.getUserId() == GameManager.getUser().getId()) {
					selectedLevel = i;
					break;
				}
			}
		}

		int i;
		for (i = 0; i < weaponLevels.length; i++) {
			// No break here: with duplicate entries the last match wins. Position is 1-based, so a
			// match at index 2 shows " 第3名".
			if (coins == weaponLevels[i]) {
				gems = i + 1;
			}
		}
		// gems is only assigned on a match, so without one it keeps whatever value it already had.
		if (gems == 0) {
			saveKey = "--";
		} else {
			saveKey = " 第" + gems + "名";
		}

		for (i = 0; i < weaponCost.length; i++) {
			if (coins == weaponCost[i]) {
				kills = i + 1;
			}
		}
		if (kills == 0) {
			lastMessage = "--";
		} else {
			lastMessage = " 第" + kills + "名";
		}

		nameLabels = null;
		descLabels = null;
		scoreLabels = null;
		starLabels = null;
		indexLabels = null;
		// Name and score arrays hold 11 slots: 0 to 9 for ranked entries, 10 for the current
		// player's own nickname and score.
		nameLabels = new Scroller[11];
		scoreLabels = new Scroller[11];
		descLabels = new Scroller[10];
		starLabels = new Scroller[10];
		indexLabels = new Scroller[10];

		String[] indexTexts = new String[] { "1", "2", "3", "4", "5", "6",
				"7", "8", "9", "10" };
		// Assumes every per-rank array (flags, names, descriptions, scores, stars) has at least 10
		// entries.
		for (int i2 = 0; i2 < 10; i2++) {
			indexLabels[i2] = new Scroller(indexTexts[i2], 300,
					Game.sprite22, whiteColor);
			indexLabels[i2].reset(80, Game.sprite22.getLineHeight(),
					2);

			// Slots whose flag is true stay null, so code reading these arrays must check each
			// entry.
			if (!upgradeAvailable[i2]) {
				nameLabels[i2] = new Scroller(nameList[i2], 300,
						Game.sprite22, whiteColor);
				nameLabels[i2].reset(80, Game.sprite22.getLineHeight(), 2);

				scoreLabels[i2] = new Scroller(
						Integer.toString(levelScores[i2]), 300,
						Game.sprite22, whiteColor);
				scoreLabels[i2].reset(80, Game.sprite22.getLineHeight(), 2);
			}

			if (!upgradeOwned[i2]) {
				descLabels[i2] = new Scroller(descList[i2], 300,
						Game.sprite22, whiteColor);
				descLabels[i2].reset(80, Game.sprite22.getLineHeight(), 2);

				starLabels[i2] = new Scroller(
						Integer.toString(levelStars[i2]), 300,
						Game.sprite22, whiteColor);
				starLabels[i2].reset(80, Game.sprite22.getLineHeight(), 2);
			}
		}

		nameLabels[10] = new Scroller(nickname, 300, Game.sprite22,
				whiteColor);
		nameLabels[10].reset(80, Game.sprite22.getLineHeight(), 2);

		scoreLabels[10] = new Scroller(Integer.toString(playerTwoNew),
				300, Game.sprite22, whiteColor);
		scoreLabels[10].reset(80, Game.sprite22.getLineHeight(), 2);
	}

	private void refreshRanking() {
		GameManager.getInstance();
		errorText = GameManager.getUser().getNickname();
		GameManager.getInstance();
		coins = GameManager.getUser().getId();
		GameManager.getInstance();
		deviceMac = GameManager.getUser().getMac();

		if (rankList != null) {
			for (int i = 0; i < rankList.size(); i++) {
				UserGamePoint ugp = (UserGamePoint) rankList.get(i);
				GameManager.getInstance();
				if (ugp.getUserId() == GameManager.getUser().getId()) {
					selectedLevel = i;
					break;
				}
			}
		}

		int i;
		for (i = 0; i < weaponLevels.length; i++) {
			if (coins == weaponLevels[i]) {
				gems = i + 1;
			}
		}
		if (gems == 0) {
			saveKey = "--";
		} else {
			saveKey = " 第" + gems + "名";
		}

		for (i = 0; i < weaponCost.length; i++) {
			if (coins == weaponCost[i]) {
				kills = i + 1;
			}
		}
		if (kills == 0) {
			lastMessage = "--";
		} else {
			lastMessage = " 第" + kills + "名";
		}

		String[] tabTexts = new String[] { "本地排行", "中国区排行" };

		// A null region name yields an empty label instead of "[null]".
		String regionText = regionName == null ? "" : "[" + regionName + "]";
		regionLabel = new Scroller(regionText, 300, Game.sprite22,
				whiteColor);
		regionLabel.reset(80, Game.sprite22.getLineHeight(), 2);

		// refreshRankData repeats the user and position lookups above and then rebuilds every
		// label array.
		refreshRankData();
		buildScoreLabels();
	}

	/**
	 * 按屏幕尺寸加载图片
	 */
	public static javax.microedition.a.h loadSizedImage(String path) {
		return GfxUtil.loadImageSized(path, screenWidth2, screenHeight2);
	}

	public static void initShop() {
		effects = ShopMenu.getInstance();
		effects.load();
		effects.release();
	}

	private static int getSpawnDelay(int level) {
		// Levels outside 1 to 9, including 0 and negatives, fall through to the largest delay.
		switch (level) {
		case 1:
			return 500;
		case 2:
			return 1000;
		case 3:
			return 1500;
		case 4:
		case 5:
			return 2000;
		case 6:
			return 3000;
		case 7:
		case 8:
			return 3500;
		case 9:
			return 4500;
		default:
			return 5000;
		}
	}

	// 音乐播放器
	MusicPlayer musicPlayer;
	// 当前音乐文件名
	String bgmName;

	public LeiDianHDActivity activity;

	/**
	 * 播放背景音乐，文件名未变时不重新创建播放器
	 */
	private void playBgm(String bgmFile) {
		this.bgmName = bgmFile;
		// A new player is created paused; it is recreated only when the file name differs, so a
		// repeated call with the same file keeps the current playback.
		if (this.musicPlayer == null) {
			this.musicPlayer = new MusicPlayer(this.bgmName);
			this.musicPlayer.pause();
		} else if (this.musicPlayer.fileName.compareTo(this.bgmName) != 0) {
			if (this.musicPlayer != null) {
				this.musicPlayer.release();
				this.musicPlayer = null;
			}
			this.musicPlayer = new MusicPlayer(this.bgmName);
			this.musicPlayer.pause();
		}
	}

	// 关卡地图
	byte[][] mapData;

	private byte[][] animData;

	private boolean bossKilled2 = false;

	/**
	 * 按当前模式从对应的关卡表中取出第 stage 项并生成波次。
	 */
	private void spawnWaveAt(int stage) {
		if (bossKilled2) {
			// Row is difficulty / 3 - 1 with integer division, so difficulty must be at least 3
			// here: 3 to 5 read row 0, 6 to 8 read row 1.
			spawnWave(animData[(difficulty / 3) - 1][stage]);
		} else if (autoMode.booleanValue()) {
			// Table entries are cast to byte, so values outside -128..127 wrap before reaching
			// spawnWave.
			spawnWave((byte) mapCells[0][stage]);
		} else {
			spawnWave(mapData[difficulty][stage]);
		}
	}

	private int levelIndex(int level) {
		// Levels 3 to 6 map to level - 1; every other level, including 1 and 2, maps to 0.
		switch (level) {
		case 3:
			return 2;
		case 4:
			return 3;
		case 5:
			return 4;
		case 6:
			return 5;
		default:
			return 0;
		}
	}

	int[][] mapCells;

	private void setPointerOffset(float x, float y) {
		offsetX2 = 1.0f * x;
		offsetY2 = 1.0f * y;

	}

	public int groundY2 = 400;
	public int bombLimit = 500;
	private javax.microedition.a.h fhImage;

	private int phaseCounter;
	private javax.microedition.a.h bombToCrystalImage;

	/**
	 * 在玩家位置绘制带脉冲缩放的特效图片
	 */
	private void drawCrystalBomb(javax.microedition.a.g g) {
		if (this.bombToCrystalImage != null) {
			// Scale cycles through 1.0, 1.5, ... 10.5 over 20 frames; e.g. phaseCounter 25 gives 5
			// / 2.0 + 1 = 3.5.
			float scaleX = (this.phaseCounter % 20) / 2.0f + 1.0f;
			float scaleY = scaleX;
			// The pivot is the image centre, since the image is drawn with its corner 100 left of
			// and above the player.
			int pivotX = player.posX - 100 + ((bombToCrystalImage.a_3.getWidth()) / 2);
			int pivotY = player.posY - 100 + ((bombToCrystalImage.a_3.getHeight()) / 2);
			g.a(scaleX, scaleY, pivotX, pivotY);
			GfxUtil.drawImageByMode(g, this.bombToCrystalImage, player.posX - 100, player.posY - 100, 1);
			// Uses the reciprocal factors and the same pivot as the call before drawing, so the
			// two calls must stay paired.
			g.a(1.0f / scaleX, 1.0f / scaleY, pivotX, pivotY);
		}
	}

	private void drawConfirmDialog(javax.microedition.a.g g)
	{
		int startX  = 0;
		int startY  = 0;
	    int endX  = screenWidth2;
	    int endY = screenHeight2;

	    Game.applyViewport(g);
	    GfxUtil.drawClippedRegion(g, -1728053248, startX, startY, endX, endY);
	    if (this.confirmBg != null){
	      // Layout assumes a 480x800 design; on a 480-high screen image sizes are taken as 3/2 for
	      // centring. E.g. width 200 gives x = (480 - 200) / 2 = 140, or (480 - 300) / 2 = 90 when
	      // scaled.
	      GfxUtil.drawImageByMode(g, this.confirmBg, (480 -  (screenHeight2 == 480 ? this.confirmBg.a_3.getWidth() * 3/2:this.confirmBg.a_3.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.confirmBg.a_3.getHeight() * 3/2:this.confirmBg.a_3.getHeight())) / 2, 0);
	      GfxUtil.drawImageByMode(g, this.highlightBg, (480 -  (screenHeight2 == 480 ? this.highlightBg.a_3.getWidth() * 3/2:this.highlightBg.a_3.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.confirmBg.a_3.getHeight() * 3/2:this.confirmBg.a_3.getHeight())) / 2 + 22, 0);
	      GfxUtil.drawImageByMode(g, this.titleImage, (480 -  (screenHeight2 == 480 ? this.titleImage.a_3.getWidth() * 3/2:this.titleImage.a_3.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.confirmBg.a_3.getHeight() * 3/2:this.confirmBg.a_3.getHeight())) / 2 + 24, 0);
	      if (bossKilled)
	      {
	    	 
	        GfxUtil.drawImageByMode(g, this.fhImageAlt, (480 -  (screenHeight2 == 480 ? this.fhImageAlt.a_3.getWidth() * 3/2:this.fhImageAlt.a_3.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.fhImageAlt.a_3.getHeight() * 3/2:this.fhImageAlt.a_3.getHeight())) / 2, 0);
	      }
	      else
	      {
	        GfxUtil.drawImageByMode(g, this.fhImage, (480 -  (screenHeight2 == 480 ? this.fhImage.a_3.getWidth() * 3/2:this.fhImage.a_3.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.fhImage.a_3.getHeight() * 3/2:this.fhImage.a_3.getHeight())) / 2, 0);
	        // menuImages is indexed by player.planeIndex, so it needs an entry for every plane
	        // index.
	        GfxUtil.drawImageByMode(g, this.menuImages[player.planeIndex], (480 -  (screenHeight2 == 480 ? this.menuImages[player.planeIndex].a_3.getWidth() * 3/2:this.menuImages[player.planeIndex].a_3.getWidth())) / 2, (800 -  (screenHeight2 == 480 ? this.menuImages[player.planeIndex].a_3.getHeight() * 3/2:this.menuImages[player.planeIndex].a_3.getHeight())) / 2, 0);
	      }
	    }
	    if ((this.canRespawn) && (this.buttonImages[3] != null))
	    {
	    
	      // Centre of the respawn button, used as the pivot so the 1.2 and 0.8333333 factors act
	      // around the same point.
	      int x1 = (480 -  (screenHeight2 == 480 ? this.buttonImages[3].a_3.getWidth() * 3/2:this.buttonImages[3].a_3.getWidth())) / 2 + this.buttonImages[3].a_3.getWidth() / 2;
	      // The button sits 40 above the dialog's bottom edge, measured from confirmBg's height
	      // rather than the button's own.
	      int y1 = (800 +  (screenHeight2 == 480 ? this.confirmBg.a_3.getHeight() * 3/2:this.confirmBg.a_3.getHeight())) / 2 - this.buttonImages[3].a_3.getHeight() - 40 + this.buttonImages[3].a_3.getHeight() / 2;
	     
	      g.a(1.2F, 1.2F, x1, y1);
	      GfxUtil.drawImageByMode(g, this.buttonImages[3], (480 -  (screenHeight2 == 480 ? this.buttonImages[3].a_3.getWidth() * 3/2:this.buttonImages[3].a_3.getWidth())) / 2, (800 +  (screenHeight2 == 480 ? this.confirmBg.a_3.getHeight() * 3/2:this.confirmBg.a_3.getHeight())) / 2 - this.buttonImages[3].a_3.getHeight() - 40, 0);
	      g.a(0.8333333F, 0.8333333F, x1, y1);
	    }
	    else if (this.buttonImages[2] != null)
	    {
	      GfxUtil.drawImageByMode(g, this.buttonImages[2], (480 -  (screenHeight2 == 480 ? this.buttonImages[2].a_3.getWidth() * 3/2:this.buttonImages[2].a_3.getWidth())) / 2, (800 +  (screenHeight2 == 480 ? this.confirmBg.a_3.getHeight() * 3/2:this.confirmBg.a_3.getHeight())) / 2 - this.buttonImages[2].a_3.getHeight() - 40, 0);
	    }
	    if ((this.hoverRight) && (this.buttonImages[1] != null)){
	      GfxUtil.drawImageByMode(g, this.buttonImages[1], 394, (800 -  (screenHeight2 == 480 ? this.confirmBg.a_3.getHeight() * 3/2:this.confirmBg.a_3.getHeight())) / 2 + 18, 0);
	    }else if (this.buttonImages[0] != null){
	      GfxUtil.drawImageByMode(g, this.buttonImages[0], 394, (800 -  (screenHeight2 == 480 ? this.confirmBg.a_3.getHeight() * 3/2:this.confirmBg.a_3.getHeight())) / 2 + 18, 0);
	    }
	  }

	private javax.microedition.a.h[] menuImages;

	private javax.microedition.a.h[] buttonImages;

	private javax.microedition.a.h confirmBg;
	private javax.microedition.a.h titleImage;
	private javax.microedition.a.h highlightBg;
	private boolean hoverRight;
	private javax.microedition.a.h fhImageAlt;
	
	private boolean canRespawn;

	private static boolean hasActiveNetwork(Context paramContext)
	{
	   boolean bool;
	    // Returns false for a null context or when no active network is reported; otherwise the
	    // result is whatever isAvailable reports.
	    if (paramContext != null) {
	      NetworkInfo activeNetworkInfo = ((ConnectivityManager)paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
	      bool = activeNetworkInfo != null ? activeNetworkInfo.isAvailable() : false;
	    } else {
	      bool = false;
	    }
	    return bool;
	}
	
}
