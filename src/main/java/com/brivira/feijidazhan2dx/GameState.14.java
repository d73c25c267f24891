package com.brivira.feijidazhan2dx;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.nortetra.pojo.UserGamePoint;
import com.brivira.client.GameManager;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.microedition.midlet.MIDlet;

/**
 * Most progress lives in static fields shared by every instance. loadGameData writes both those
 * statics and this instance's own fields.
 */
public final class GameState extends javax.microedition.a.c implements Runnable {

    public static byte gameState;
    public static String text = "";
    public static String nickname;

    public static int cameraX2;
    public static int cameraY2;

    public static byte difficulty;
    public static int maxProgress;
    public static int difficulty2 = 1;
    public static byte dialogReturnState;
    public static int baseMaskC;
    public static List rankList;
    public static boolean paused2 = false;
    
    public static boolean running = true;
    public static Tag dataStore = new Tag(3599890, (byte) 0);
    public static Tag whiteColor = new Tag(16777215, (byte) 0);
    public static Tag colorBlack = new Tag(0, (byte) 0);

    public static String priceText;
    public static javax.microedition.a.h sharedImage;
  
    public static int bonusPending;
    private static int[] bestScores;
    public static boolean bossKilled;
    public static int colorIndex;
    public static boolean isNewRecord;
    public static int battleTick;
    public static int[][] planeStats;
    public static boolean[] planeUnlocked;
    public static int continueCount;
    public static int[] itemCounts;
    public static boolean hasNetwork;
    public static int dailyBonus;
    public static boolean firstRun;
    public static boolean isPlaying;
    
    public LeiDianHDActivity activity;
    public String resourcePath;
    public boolean paused4 = false;
    byte keyConfig;
    public int hudX = 20;
    public int hudY = 30;
    public int levelIndex = 1;
    public int lifeTypeG = 150;
    public int lifeTypeH = 150;
    public int bossWidth = 150;
    public int enemySpeed = 100;
    public int healthRegen = 10;
    public int bulletDelay = 60;
    public int screenWidthLimit = 350;
    public int bossStartY = 350;
    public int bombLimit = 500;
    public float angleA;
    public float angleB;
    public float angleC;
    public float angleD;
    public int originX;
    public int originY;
    public boolean endFlag;
    private int dayCounter;
    private boolean giftClaimed;
    private int[] bestScores2;
    private long lastDayIndex;
    private int savedBattleTick;

    /**
	 * Loads the saved game data.
	 */
    private void loadGameData() {
        byte[] data = readDataSet();
        if (data != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);
            try {
                int i = 0;
                // The first int is a header. When it differs from colorIndex nothing else is read,
                // and every field keeps its in-memory value.
                int version = dataStream.readInt();

                // only read when the stored header matches
                if (version == colorIndex) {
                    // Fields are read strictly in this order with no tags, so adding, removing or
                    // reordering any read shifts every later value. If the data ends early, the
                    // catch keeps what was already read and leaves the remaining fields unchanged.
                    cameraX2 = dataStream.readInt();
                    cameraY2 = dataStream.readInt();
                    difficulty = dataStream.readByte();
                    // The byte is widened into an int, so maxProgress only round-trips values from
                    // -128 to 127.
                    maxProgress = dataStream.readByte();
                    paused2 = dataStream.readBoolean();
                    difficulty2 = dataStream.readInt();
                    baseMaskC = dataStream.readInt();
                    bonusPending = dataStream.readInt();
                    
                    System.out.println(baseMaskC+"读取   "+bonusPending);
                    savedBattleTick = dataStream.readInt();
                    battleTick = savedBattleTick;
                    
                    // Exactly 15 ints are read, so bestScores must hold at least 15 entries.
                    for (i = 0; i < 15; i++) {
                        bestScores[i] = dataStream.readInt();
                    }

                    running = dataStream.readBoolean();
                    paused4 = dataStream.readBoolean();

                    endFlag = dataStream.readBoolean();
                    dayCounter = dataStream.readInt();
                    giftClaimed = dataStream.readBoolean();

                    lastDayIndex = dataStream.readLong();

                    // The number of ints read follows itemCounts.length, so resizing that array
                    // changes the stored layout.
                    for (i = 0; i < itemCounts.length; i++)
                        itemCounts[i] = dataStream.readInt();

                    // This fills columns 4 to 6 of the first five rows, so planeStats needs at
                    // least 5 rows of 7 columns.
                    for (i = 0; i < 5; i++)
                        for (int j = 0; j < 3; j++) {
                            planeStats[i][4 + j] = dataStream.readInt();
                            System.out.println(planeStats[i][4 + j]+"读取    "+i +"飞机的  "+(4+j)+"  个数");
                            
                        }

                    // Index 0 is never read, so the first plane's unlock flag keeps its in-memory
                    // value.
                    for (i = 1; i < 5; i++)
                        planeUnlocked[i] = dataStream.readBoolean();
                    isTutorialDone = dataStream.readBoolean();
                    dailyBonus = dataStream.readInt();
                    isNewRecord = dataStream.readBoolean();
                    bossKilled = dataStream.readBoolean();
                    // As with itemCounts, the number of ints read follows achievementFlags.length.
                    for (i = 0; i < achievementFlags.length; i++)
                        achievementFlags[i] = dataStream.readInt();
                    lastDay = dataStream.readLong();
                    continueCount = dataStream.readInt();
                    awarded = dataStream.readBoolean();
                    comboActive = dataStream.readBoolean();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                dataStream.close();
            } catch (Exception ignored) {
                ;
            }

            try {
                byteStream.close();
            } catch (Exception ignored) {
                ;
            }

        }
    }

    /**
     * Loads the saved settings.
     */
    private void loadSettings() {
        javax.microedition.c.b store;
        try {
            store = javax.microedition.c.b.a("SLeiDianSet");
        } catch (Exception e) {
            e.printStackTrace();
            // When opening the store throws, the method returns here and the trailing
            // javax.microedition.c.b.a() call is skipped.
            return;
        }
        try {
            if (store.b() > 0) {
                byte[] data = store.c();
                ByteArrayInputStream stream1 = new ByteArrayInputStream(data);
                DataInputStream stream2 = new DataInputStream(stream1);

                // Each setting is assigned as soon as it is read, so a short record leaves the
                // later settings at their previous values.
                try {
                    soundFlag = stream2.readBoolean();
                    hasLaser = stream2.readBoolean();
                    hasPowerUp = stream2.readBoolean();
                    keyConfig = stream2.readByte();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    stream2.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    stream1.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            javax.microedition.c.b.a();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This returns null when b() reports zero or anything throws. a() is called on both paths that
     * do not throw.
     */
    private static byte[] readDataSet() {
        byte[] data = null;

        try {
            javax.microedition.c.b store = javax.microedition.c.b.a("SDataSet");
            if (store.b() == 0) {
                javax.microedition.c.b.a();
            } else {
                data = store.c();
                javax.microedition.c.b.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    Canvas drawCanvas;

    /**
     * Any exception while drawing is swallowed, so a failed frame is dropped rather than
     * propagated.
     */
    private void drawRotorFrame() {
        Canvas canvas = null;
        a(drawCanvas);
        try {
            canvas = fE.lockCanvas(null);
            if (backgroundBitmap != null) {
                // 主菜单背景
                canvas.drawBitmap(backgroundBitmap, null, clipRect, null);
                // Layers appear only in state 3 and are drawn back to front: 5 fixed, 4 by angleD,
                // 3 by angleC, 2 by -angleC, the animated frame, 1 by angleB, then 0 by -angleA.
                if (gameState == 3) {
                	 canvas.drawBitmap(mainBgCycle[5].a_3, null, clipRect2, null);

                    // Each save/restore pair confines one rotation to one bitmap. Dropping a
                    // restore would stack that angle onto every later layer.
                    canvas.save();
                    // The pivot is the scaled origin plus half the scaled bitmap width on both
                    // axes. For example, originX 100, E 1.5 and width 200 give 150 + 150 = 300.
                    canvas.rotate(angleD, this.originX * MIDlet.E + mainBgCycle[4].a_3.getWidth() * MIDlet.E / 2.0F,
                            this.originY * MIDlet.G + mainBgCycle[4].a_3.getWidth() * MIDlet.E / 2.0F);
                    canvas.drawBitmap(mainBgCycle[4].a_3, null, clipRect2, null);
                    canvas.restore();
                    canvas.save();


                    canvas.rotate(angleC, this.originX * MIDlet.E + mainBgCycle[3].a_3.getWidth() * MIDlet.E / 2.0F,
                            this.originY * MIDlet.G + mainBgCycle[3].a_3.getWidth() * MIDlet.E / 2.0F);
                    canvas.drawBitmap(mainBgCycle[3].a_3, null, clipRect2, null);
                    canvas.restore();
                    canvas.save();

                    // This turns at the same angle as layer 3, but in the opposite direction.
                    canvas.rotate(-angleC, this.originX * MIDlet.E + mainBgCycle[2].a_3.getWidth() * MIDlet.E / 2.0F,
                            this.originY * MIDlet.G + mainBgCycle[2].a_3.getWidth() * MIDlet.E / 2.0F);
                    canvas.drawBitmap(mainBgCycle[2].a_3, null, clipRect2, null);
                    canvas.restore();

                    // The image advances every 5 frames and cycles through 5. frameCount 12 gives
                    // 12/5 = 2, so image 2; frameCount 27 gives 5 % 5 = 0. mainBgImages needs at
                    // least 5 entries.
                    canvas.drawBitmap(mainBgImages[GfxUtil.frameCount / 5 % 5].a_3, null, clipRect2, null);

                    canvas.save();

                    canvas.rotate(this.angleB, this.originX * MIDlet.E + mainBgCycle[1].a_3.getWidth() * MIDlet.E / 2.0F,
                            this.originY * MIDlet.G + mainBgCycle[1].a_3.getWidth() * MIDlet.E / 2.0F);
                    canvas.drawBitmap(mainBgCycle[1].a_3, null, clipRect2, null);
                    canvas.restore();

                    canvas.save();
                    canvas.rotate(-this.angleA, this.originX * MIDlet.E + mainBgCycle[0].a_3.getWidth() * MIDlet.E / 2.0F,
                            this.originY * MIDlet.G + mainBgCycle[0].a_3.getWidth() * MIDlet.E / 2.0F);
                    canvas.drawBitmap(mainBgCycle[0].a_3, null, clipRect2, null);
                    canvas.restore();
                }

            }
        } catch (Exception e) {
            ;
        } finally {
            // Only a canvas that was actually locked is posted. If lockCanvas throws, nothing is
            // unlocked.
            if (canvas != null) {
                fE.unlockCanvasAndPost(canvas);
            }
        }
    }
    Bitmap backgroundBitmap;
    Rect clipRect;
    private javax.microedition.a.h[] mainBgCycle;
    private Rect clipRect2;
    private javax.microedition.a.h[] mainBgImages;
    private boolean isTutorialDone;
    private boolean bossTriggered;

    private void markDirty() {
        bossTriggered = true;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    private static String getVersionName() {
        PackageManager packageManager = LeiDianHDActivity.instance.getPackageManager();
        String versionName = "";

        try {
            versionName = packageManager.getPackageInfo(LeiDianHDActivity.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
   
    private javax.microedition.a.h loadingSprite;
	
	private javax.microedition.a.h loginTitle;
	private javax.microedition.a.h countdownSprite;
	private javax.microedition.a.h footerSprite;
	private javax.microedition.a.h bottomSprite;
	private javax.microedition.a.h[] bannerSprites2;
	
	private javax.microedition.a.h[] dayImages;
	private boolean awarded;
	private boolean comboActive;
	private boolean hasPowerUp;
	private boolean hasLaser;
	private boolean soundFlag;
	
	private javax.microedition.a.h[] gunSprites;
	private javax.microedition.a.h planeImage5;
	
	/** 登录 资源获取 */
	private void loadLoginImages() {
		planeImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/select_bg.jpg"));
		
		loadingSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_bg.png"));
		
		loginTitle = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_title.png"));
		
		footerSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_note.png"));
		
		countdownSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_num.png"));
		
		// All four banner entries load the same login_btn0.png.
		bannerSprites2 = new javax.microedition.a.h[4];
		for (int i = 0; i < bannerSprites2.length; i++) {
			bannerSprites2[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_btn0.png"));
		}
		
		bottomSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_btn0.png"));
		
		dayImages = new javax.microedition.a.h[5];
		
		// Loads files login_day0 to login_day4.
		for (int i = 0; i < dayImages.length; i++) {
			dayImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_day" + i + ".png"));
		}
		
		planeImage5 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_receivest.png"));
		
		gunSprites = new javax.microedition.a.h[2];
		
		for (int i = 0; i < gunSprites.length; i++) {
			gunSprites[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_reward" + i + ".png"));
		}
		
		 heroSprites = new javax.microedition.a.h[4];
		 
		for (int i = 0; i < heroSprites.length; i++) {
			heroSprites[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_rewardbg" + i + ".png"));
		}
		// icons start at index 2
		 planeSprites = new javax.microedition.a.h[9];
		
		// Loads login_rewardicon2 to login_rewardicon8. Entries 0 and 1 stay null.
		for (int i = 2; i < planeSprites.length; i++) {
			planeSprites[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/login_rewardicon" + i + ".png"));
		}
		
		pauseIcon = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/plane10.png"));
		gift1Text = new Scroller(" X    1", 220, Game.sprite28, colorBlack);
		gift1Text.reset(80, Game.sprite28.getHeight(), 10);
        
		gift2Text = new Scroller(" X 2000", 220, Game.sprite28, colorBlack);
		gift2Text.reset(80, Game.sprite28.getHeight(), 10);
		
		// 每天领什么
		rollGiftTypes();
		
		// The state becomes LOGIN_SCREEN before selectActivityByType(5) runs on a first launch.
		gameState = 39;
		
		if (firstRun) {
			selectActivityByType(5);
		}
	}

	private int loginStep;
	
	
	/** 签到框 */
	private void showLoginNotice() {
		backgroundSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/dailylogin_popbg.png"));
		bulletSprite = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed1.png"));
		dialogImage3 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed1.png"));
		
		//文字描述
		String message = null;
		
		// Returning to LOGIN_SCREEN sets no message. isPlaying is checked before the network. An
		// online return to anything but BUY_PROPS also leaves the message null.
		if (dialogReturnState != LOGIN_SCREEN) {
			if (isPlaying) {
				message = "请先激活无限架次！";
			} else if (hasNetwork && !GameManager.disconnected && GameManager.loggedIn) {
				if (dialogReturnState == BUY_PROPS) {
					message = priceText;
				}
			} else {
				message = "请检查您的网络连接！";
			}
		}

		// An open dialog gets a text box 220 wide; otherwise it is 165.
		if (isDialogOpen) {
			dialogTextBox = new Scroller(message, 220, Game.sprite28, dataStore);
			dialogTextBox.reset(80, Game.sprite22.getHeight(), 10);
		} else {
			dialogTextBox = new Scroller(message, 165, Game.sprite28, dataStore);
			dialogTextBox.reset(80, Game.sprite22.getHeight(), 10);
		}
		
		gameState = LOGIN_SCREEN_NOTICE;
		
	}

	private javax.microedition.a.h[] heroSprites;
	private javax.microedition.a.h[] planeSprites;
	private Scroller gift1Text;
	private Scroller gift2Text;
	private javax.microedition.a.h pauseIcon;
	
    private javax.microedition.a.h backgroundSprite;
    private javax.microedition.a.h bulletSprite;
    private javax.microedition.a.h dialogImage3;
	private javax.microedition.a.h planeImage;
	
    static final byte LOGIN_SCREEN = 39;
    static final byte LOGIN_SCREEN_NOTICE = 40;
    static final byte RANKING_SCREEN = 43;
    static final byte BUY_PROPS = 12;
    private Scroller dialogTextBox;
    private boolean isDialogOpen;
    private long lastDay;
	private boolean firstRun2;
    
	private int[] achievementFlags;
	
	private void rollGiftTypes() {
		int scaledHeight;
		int m;
		do {
			// Math.random() * 4 + 3 lies in [3, 7), so both types are 3 to 6. The loop repeats
			// until they differ, so the two gifts always have distinct types.
			scaledHeight = (int) (Math.random() * 4 + 3);
			m = (int) (Math.random() * 4 + 3);
		} while (scaledHeight == m);
		System.out.println("gift_type0" + scaledHeight + "gift_type1" + m);
		// Only streak days 1, 2 and 4 fill gift slots (flags 0-1, 2-3 and 4-5). On any other day
		// nothing is written, but the state is still saved. achievementFlags needs at least 6
		// entries.
		if (dayCounter == 1) {
			achievementFlags[0] = rewardForType(scaledHeight);
			achievementFlags[1] = rewardForType(m);
		} else if (dayCounter == 2) {
			achievementFlags[2] = rewardForType(scaledHeight);
			achievementFlags[3] = rewardForType(m);
		} else if(dayCounter == 4){
			achievementFlags[4] = rewardForType(scaledHeight);
			achievementFlags[5] = rewardForType(m);
		}

		saveState();
	}
	
	private boolean checkNewDay() {
		// Without a login date, a day change is never detected.
		if (GameManager.loginDate == null)
			return false;
		// Whole days since the epoch in UTC. For example, 172,800,000 ms / 86,400,000 gives day 2.
		// The product 1000*60*60*24 is 86,400,000, which fits in an int.
		long day = GameManager.loginDate.getTime() / (1000 * 60 * 60 * 24);
		long dayDiff = day - lastDayIndex;
		System.out.println(GameManager.loginDate.getTime());
		System.out.println(day +"nowDaylastday" +lastDayIndex);
		if (dayDiff == 1) {// 已经是新的一天了
			lastDayIndex = day;
			saveState();
			return true;
		} else if (dayDiff > 1) {// 登录间隔大于1天
			// 间隔两天就把新的一天从第零天开始
			giftClaimed = false;
			dayCounter = 0;
			lastDayIndex = day;
			saveState();
			return true;
		}
		// A difference of zero or less, from the same day or a clock set back, changes nothing and
		// saves nothing.
		return false;
	}
	
	private void markOwnRank() {
		if (rankList == null)
			return;
		// Only the first entry matching the user id is relabelled. nameLabels must be at least
		// rankList.size() long.
		for (int i = 0; i < rankList.size(); i++) {

			int userId = ((UserGamePoint) rankList.get(i)).getUserId();

			GameManager.getInstance();
			if (userId == GameManager.getUser().getId()) {
				nameLabels[i] = new Scroller(nickname, 300, Game.sprite22, whiteColor);
				nameLabels[i].reset(80, Game.sprite22.getHeight(), 2);
				break;
			}
		}
	}

	private javax.microedition.a.h recordTitleImages[];
	
	private javax.microedition.a.h ownRank1;
	
	private javax.microedition.a.h ownRankPressed1;
	private javax.microedition.a.h ownRecordPressed;
	private javax.microedition.a.h ownRecordImage;
	private javax.microedition.a.h ownRankPressed;
	private javax.microedition.a.h ownRankImage;
	private javax.microedition.a.h headerImage2;
	private javax.microedition.a.h nameModifyPressed;
	private javax.microedition.a.h nameModify;
	private javax.microedition.a.h recordLight;
	private javax.microedition.a.h rankExtraImage;
	
	private javax.microedition.a.h shopNumImage;
	private javax.microedition.a.h rankTailImage;
	private javax.microedition.a.h pageLeftPressed;
	private javax.microedition.a.h pageLeft;
	private javax.microedition.a.h pageRightPressed;
	private javax.microedition.a.h pageRight;
	private Scroller numberLabels[];
	private Scroller rankScoreTexts[];
	private Scroller rankRecordTexts[];
	private Scroller nameLabels[];
	private javax.microedition.a.h rankBgHat;
	
	private int lockState;
	private javax.microedition.a.h okButtonPressed;
	private javax.microedition.a.h okButton;
	private boolean isRankingLoaded;
	private boolean isNetFault;
    
	private Scroller dateText;
	private int[] levelBestScores;

	private void loadRankImages() {

		shopNumImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/shop_num.png"));
		recordTitleImages = new javax.microedition.a.h[10];

		// Index 2 is never loaded and stays null. Index 3 is set to null when i is 2 and then
		// loaded when i is 3.
		for (int i = 0; i < recordTitleImages.length; i++) {
			if (i == 2)
				recordTitleImages[3] = null;
			else
				recordTitleImages[i] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/record_titleImg" + i + ".png"));
		}

		headerImage2 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_bg.png"));
		ownRankImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrank.png"));
		ownRankPressed = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrankpressed.png"));
		ownRank1 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrank1.png"));
		ownRankPressed1 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrankpressed1.png"));
		ownRecordPressed = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrecordpressed.png"));
		ownRecordImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_ownrecord.png"));
		recordLight = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_recordlight.png"));
		rankExtraImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_recordlight1.png"));
		rankTailImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_recordselect.png"));
		rankBgHat = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_bghat.png"));
		okButton = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed.png"));
		okButtonPressed = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/dailylogin_popokpressed.png"));
		pageLeft = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_pageleft.png"));
		pageLeftPressed = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_pageleftpressed.png"));
		pageRight = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_pageright.png"));
		pageRightPressed = GfxUtil
				.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_pagerightpressed.png"));

		// dateText is built only when online and logged in; otherwise it keeps whatever it held
		// before.
		if (hasNetwork && !GameManager.disconnected && GameManager.loggedIn) {
			Date date = 	GameManager.loginDate;
			String dateString = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
			dateText = new Scroller(dateString, 300, Game.sprite22, whiteColor);
			dateText.reset(80, Game.sprite22.getHeight(), 2);
		}

		String labels[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", };

		
		
		numberLabels = new Scroller[15];

		for (int i = 0; i < labels.length; i++) {
			numberLabels[i] = new Scroller(labels[i], 300, Game.sprite22, whiteColor);
			numberLabels[i].reset(80, Game.sprite22.getHeight(), 2);
		}
		lockState = 1;
		rankScoreTexts = new Scroller[15];
		rankRecordTexts = new Scroller[15];

		for (int i = 0; i < rankScoreTexts.length; i++) {
			// A zero score shows as "******". bestScores2 and levelBestScores each need at least
			// 15 entries.
			String string = bestScores2[i] == 0 ? "******" : Integer.toString (bestScores2[i]);
			rankScoreTexts[i] = new Scroller(string, 300, Game.sprite22, whiteColor);
			rankScoreTexts[i].reset(80, Game.sprite22.getHeight(), 2);
		}
		
		for (int i = 0; i < rankRecordTexts.length; i++) {
			String string = levelBestScores[i] == 0 ? "******" : Integer.toString(levelBestScores[i]);
			rankRecordTexts[i] = new Scroller(string, 300, Game.sprite22, whiteColor);
			rankRecordTexts[i].reset(80, Game.sprite22.getHeight(), 2);
		}

		if (hasNetwork && !GameManager.disconnected
				&& GameManager.loggedIn) {
			loadOnlineRanking();
		}

		nameModify = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_namemodify.png"));
		nameModifyPressed = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/paihang_namemodifypressed.png"));
		// These flags are reset on every entry to the ranking screen, before the state switches.
		loginStep = 0;
		isRankingLoaded = false;
		isNetFault = false;
		firstRun2 = true;

		GameEventLogger.logEvent("game_paihangbtn");
	    gameState = RANKING_SCREEN;
	}

}
