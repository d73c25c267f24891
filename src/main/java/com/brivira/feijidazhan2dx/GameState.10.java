package com.brivira.feijidazhan2dx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;
import com.brivira.client.GameManager;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public final class GameState extends javax.microedition.a.c implements Runnable {

	public static int screenWidth2, screenHeight2, cameraX2, cameraY2;

	public static EnemyPlane2 currentEffect;
	static javax.microedition.a.h[] effectImages;

	public static byte gameState;
	public static byte prevState;

	public static byte difficulty;
	public static int highScore;

	public static String nickname;
	public static Boolean autoMode = false;

	public static String text = "";

	public static Tag whiteColor = new Tag(0xffffff, (byte) 0);

	public static boolean soundEnabled;
	public static boolean menuOpen;
	public static boolean dialogOpen;
	public static boolean tipsShown;

	public static int bonus;

	public static int playerOne;
	public static int playerTwo;
	public static int playerOneNew;
	public static int playerTwoNew;

	public static Vector bulletList;
	public static Vector bulletList2;
	public static Vector itemList;
	public static Vector effectList2;
	public static Vector effectList;
	public static Vector bossList;

	public static boolean isNewRecord;
	public static boolean altTheme;
	public static boolean isEventActive;
	public static boolean adsShown;

	public static int playtime_literal_minutes;
	private long lastDay;
	HttpClient httpClient;
	HttpGet httpGet;
	
	SpriteInfo currentSprite;
	public int roundCount = 1;
	public int bulletCounter = 0;
	public int moveSpeed = 25;
	public int maxSpeed = 100;

	long startTime;

	private Scroller scoreLabelP1, scoreLabelP2, nameLabel, newScoreLabelP1, newScoreLabelP2;
	private Scroller leftHud, bonusLabel;

	public static String deviceId, deviceModel;

	private javax.microedition.a.h battleBgImage2, bossImage, pauseImage;
	private javax.microedition.a.h bombImage;
	private javax.microedition.a.h[] bulletImages2;
	private javax.microedition.a.h[] enemyImages;

	int timeoutMs; // 请求超时时间，毫秒级
	String payUrl;

	public String resourcePath;
	private javax.microedition.a.h[] cancelButtonImages;
	public LeiDianHDActivity activity;

	private javax.microedition.a.h priceImage;
	private javax.microedition.a.h cachedImage;

	private int[] bestScores2;

	private int[] levelBestScores;

	private int bombs;

	boolean exiting;

	private int getStageWallet() {
		switch (bombs) {
		case 4:
			return 1000;
		case 7:
			return 2000;
		case 10:
			return 5000;
		case 13:
			return 7000;
		case 15:
			return 10000;
		default:
			return 0;
		}
	}

	/**
	 * 按权重随机选择掉落物品类型
	 * 
	 * @return 掉落物品
	 */
	private static int randomDropType() {
		int type = 0;
		int index = GfxUtil.randomTowards(0, 18);
		switch ((new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 4, 5 })[index]) {
		case 1:
			type = EnemyPlane.MODE_DIVE;
			break;
		case 2:
			type = EnemyPlane.MODE_STILL;
			break;
		case 4:
			type = EnemyPlane.MODE_DIVE;
			break;
		case 5:
			type = EnemyPlane.MODE_PATROL;
			break;
		default:
			break;
		}
		return type;
	}

	private static int getDropConstant() {
		return EnemyPlane.MODE_BOSS;
	}

	private static int randomDropValue() {
		int type = 0;
		int index = GfxUtil.randomTowards(0, 18);
		switch ((new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 4, 5 })[index]) {
		case 1:
			type = EnemyPlane.MODE_SPIN * GfxUtil.randomTowards(5, 10);
			break;
		case 2:
			type = EnemyPlane.MODE_STILL;
			break;
		case 4:
			type = EnemyPlane.MODE_DIVE;
			break;
		case 5:
			type = EnemyPlane.MODE_PATROL;
			break;
		default:
			break;
		}
		return type;
	}

	// 创建（特殊敌机）对象
	private void spawnEffect(byte type, int x, int y, int moveX, int moveY, int speed, int timerLimit,
			int attackPattern, int bulletType) {
		currentEffect = new EnemyPlane2(type, effectImages[type], x, y, moveX, moveY);

		if (autoMode) {
			currentEffect.lift = roundCount * speed;
			currentEffect.drift = roundCount * speed;
			currentEffect.timerLimit = timerLimit;
			currentEffect.attackPattern = attackPattern;
			currentEffect.triggerMode = 1;
			currentEffect.bulletType = bulletType;
		} else {
			currentEffect.lift = (float) (speed + speed * ((difficulty - 1) * 0.2));
			currentEffect.drift = (float) (speed + speed * ((difficulty - 1) * 0.2));
			currentEffect.timerLimit = timerLimit;
			currentEffect.attackPattern = attackPattern;
			currentEffect.triggerMode = 1;
			currentEffect.bulletType = bulletType;
		}

		if (currentEffect != null)
			effectList.addElement(currentEffect);
	}

	// 通过生成Effect后重置Mode创建对象
	private void spawnEffectAt(byte type, int x, int y, int moveX, int moveY, int speed, int timerLimit,
			int attackPattern, int bulletType, int mode) {
		spawnEffect(type, x, y, moveX, moveY, speed, timerLimit, attackPattern, bulletType);
		currentEffect.mode = mode;
	}

	// 添加动画
	public static void addSprite(SpriteInfo anim) {
		if (anim == null)
			return;
		effectList2.addElement(anim);
	}

	// 添加子弹
	public static void addObject(Bullet bullet) {
		if (bullet == null)
			return;
		bulletList.addElement(bullet);
	}

	/**
	 * 添加掉落物
	 */
	public static void addDropItem(EnemyPlane plane) {
		if (plane == null)
			return;
		if (autoMode) {
			if (plane.type != 4 && plane.type != 5 && plane.type != 6) {
				bossList.addElement(plane);
			}
		} else {
			bossList.addElement(plane);
		}
	}

	// 向兑换服务器提交兑换码并提示结果
	static void redeemCode(GameState game, String code, Context context, DialogInterface dialog) {
		game.httpClient = new DefaultHttpClient();
		game.httpClient.getParams().setParameter("http.connection.timeout", game.timeoutMs);
		game.httpClient.getParams().setParameter("http.socket.timeout", game.timeoutMs);
		game.startTime = System.currentTimeMillis();
		try {
			String status;
			int amount;
			String rewardCode;
			try {
				game.httpGet = new HttpGet(game.payUrl + "?appid=" + LogActivity.appId + "&gameid=" + LogActivity.gameId
						+ "&paycode=" + URLEncoder.encode(String.valueOf(code), "UTF-8") + "&gamename=feijidazhan2d");
				HttpEntity entity = game.httpClient.execute(game.httpGet).getEntity();
				if (entity == null) {
					return;
				}
				String body = EntityUtils.toString(entity);
				try {
					JSONArray result = new JSONObject(body).getJSONArray("paycode");
					if (result.length() <= 0) {
						return;
					}
					status = result.getString(0);
					amount = Integer.parseInt(result.getString(1));
					result.getString(2);
					rewardCode = result.getString(3);
				} catch (Exception e) {
					Toast.makeText(context,
							"\u5151\u6362\u8bbf\u95ee\u51fa\u9519,\u8bf7\u7a0d\u5019\u518d\u8bd5\u6216\u4e0e\u5ba2\u670d\u8054\u7cfb.",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
					return;
				}
			} catch (Exception e) {
				if (System.currentTimeMillis() - game.startTime < game.timeoutMs) {
					Toast.makeText(context,
							"\u8fde\u63a5\u5151\u6362\u670d\u52a1\u5668\u5931\u8d25,\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u6216\u7a0d\u5019\u518d\u8bd5.",
							Toast.LENGTH_SHORT).show();
				}
				e.printStackTrace();
				return;
			}
			try {
				if (status.indexOf("\u5931\u8d25") < 0 && status.indexOf("\u65e0\u6548") < 0) {
					LeiDianHDActivity.grantReward(rewardCode, amount);
					Toast.makeText(context, "\u606d\u559c\u60a8,\u60a8\u5df2\u6210\u529f\u5151\u6362", Toast.LENGTH_SHORT)
							.show();
					try {
						// 恢复对话框的关闭行为
						Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
						showingField.setAccessible(true);
						showingField.set(dialog, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
				Toast.makeText(context,
						"\u5151\u6362\u7801\u65e0\u6548,\u8bf7\u91cd\u65b0\u8f93\u5165\u5151\u6362\u7801.",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			if (System.currentTimeMillis() - game.startTime >= game.timeoutMs) {
				Toast.makeText(context,
						" \u8fde\u63a5\u670d\u52a1\u5668\u8d85\u65f6,\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u6216\u7a0d\u5019\u518d\u8bd5.",
						Toast.LENGTH_SHORT).show();
			}
			game.httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * 检查网络连通性
	 * 
	 * @return 是否已连接网络
	 */
	public static boolean isNetworkConnected(Context ctx) {
		try {
			ConnectivityManager mConnectivity = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnectivity != null) {
				NetworkInfo info = mConnectivity.getActiveNetworkInfo();
				if (info == null || !info.isConnected()) {
					return false;
				} else {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 获取设备号
	 */
	private void initDeviceInfo() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
		deviceModel = Build.MODEL;
	}

	/**
	 * 向sharePreference文件写入积分值 (bonus & stages)
	 */
	private void saveRankInfo() {
		SharedPreferences rankInfoSP = activity.getSharedPreferences("rankInfo", Context.MODE_WORLD_READABLE);
		SharedPreferences.Editor editor = rankInfoSP.edit();
		editor.putInt("SCORESUM", bonus);
		editor.putInt("NewScore" + (difficulty - 1), levelBestScores[difficulty - 1]);
		editor.putInt("BestScore" + (difficulty - 1), bestScores2[difficulty - 1]);
		editor.commit();

	}

	/**
	 * 读取sharePreference文件里的积分值 (bonus & stages)
	 */
	private void loadRankInfo() {
		SharedPreferences rankInfoSP = activity.getSharedPreferences("rankInfo", Context.MODE_PRIVATE);
		bonus = rankInfoSP.getInt("SCORESUM", 0);
		for (int i = 0; i < 15; i++) {
			bestScores2[i] = rankInfoSP.getInt("BestScore" + i, 0);
			levelBestScores[i] = rankInfoSP.getInt("NewScore" + i, 0);
		}
	}
	
	/**
	 * 创建滚动字幕对象
	 */
	private void buildScoreLabels() {
		nameLabel = null;
		newScoreLabelP1 = null;
		newScoreLabelP2 = null;
		scoreLabelP1 = null;
		scoreLabelP2 = null;

		if (playerOne > 10) {
			if (playerOne != 0) {
				scoreLabelP1 = new Scroller(Integer.toString(playerOne), 300, Game.scoreFont, whiteColor);
				scoreLabelP1.reset(80, Game.scoreFont.getHeight(), 2);
			}
			newScoreLabelP1 = new Scroller(Integer.toString(playerOneNew), 300, Game.scoreFont, whiteColor);
			newScoreLabelP1.reset(80, Game.scoreFont.getHeight(), 2);
		}

		if (playerTwo > 10) {
			if (playerTwo != 0) {
				scoreLabelP2 = new Scroller(Integer.toString(playerTwo), 300, Game.scoreFont, whiteColor);
				scoreLabelP2.reset(80, Game.scoreFont.getHeight(), 2);
			}
			newScoreLabelP2 = new Scroller(Integer.toString(playerTwoNew), 300, Game.scoreFont, whiteColor);
			newScoreLabelP2.reset(80, Game.scoreFont.getHeight(), 2);
		}
		
		if(nickname==null||nickname.equals("")){
			GameManager.getInstance();
			nickname = GameManager.getUser().getNickname();
		}
		nameLabel = new Scroller(nickname, 300, Game.scoreFont, whiteColor);
		nameLabel.reset(80, Game.scoreFont.getHeight(), 2);
	}

	// 按天比较；没有登录时间时使用本地时间加8小时
	private boolean isSameDayAsLast() {
		long roundedTime = (GameManager.loginDate != null ? GameManager.loginDate.getTime() : System.currentTimeMillis() + 28800000L)
				/ 86400000L;

		if (roundedTime == lastDay) {
			return true;
		}
		lastDay = roundedTime;
		return false;
	}

	private void loadRechargeImages() {
		battleBgImage2 = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/select_bg.jpg"));
		bossImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_first.png"));
		pauseImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_normal.png"));
		cancelButtonImages = new javax.microedition.a.h[2];
		cancelButtonImages[0] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_cancle.png"));
		cancelButtonImages[1] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_canclePressed.png"));

		bulletImages2 = new javax.microedition.a.h[2];
		bulletImages2[0] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_btn.png"));
		bulletImages2[1] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_btn.png"));

		enemyImages = new javax.microedition.a.h[2];
		enemyImages[0] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/zhifubao.png"));
		enemyImages[1] = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/zhifubao.png"));
		if (isNewRecord && !exiting) {
			if (altTheme) {
				priceImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath+"/recharge_price_1yuan.png"));
			} else {
				priceImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath+"/recharge_price_0.1yuan.png"));
			}
		} else {
			pauseImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath + "/recharge_normal.png"));
			if (exiting) {
				bombImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath+"/recharge_thanks_title.png"));
			} else {
				bombImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash(resourcePath+"/recharge_normal_title.png"));
			}
		}
		cachedImage = GfxUtil.loadImage(GfxUtil.stripLeadingSlash("/operate_note_bg.png"));
		if (isEventActive || adsShown) {
			int type = !isEventActive ? 2 : 1;
			leftHud = new Scroller("活动奖励", 420, Game.titleFont, whiteColor);
			leftHud.reset(0x50, Game.titleFont.getHeight(), 2);
			bonusLabel = new Scroller(OperatePanel.buildDescription(type), 420, Game.textFont, whiteColor);
			bonusLabel.reset(0x50, Game.textFont.getHeight(), 2);
		} else {
			leftHud = new Scroller("感谢支持正版！", 420, Game.titleFont, whiteColor);
			leftHud.reset(80, Game.titleFont.getHeight(), 2);
		}
		prevState = gameState;
		gameState = 99;
	}

	private void updateSprites() {
		for (int index = 0; index < effectList2.size(); index++) {
			this.currentSprite = (SpriteInfo) effectList2.elementAt(index);
			SpriteInfo spriteInfo = this.currentSprite;
			spriteInfo.currentFrame++;
			if (spriteInfo.currentFrame >= spriteInfo.frames.length)
				spriteInfo.finished = true;
			if (this.currentSprite.finished) {
				effectList2.removeElementAt(index);
				index--;
			} else {
				// 移出屏幕的动画标记为结束
				spriteInfo = this.currentSprite;
				spriteInfo.onScreen = GfxUtil.isOnScreen(spriteInfo.posX, spriteInfo.posY, spriteInfo.width,
						spriteInfo.height, cameraX2, cameraY2, screenWidth2, screenHeight2);
				if (!spriteInfo.onScreen) {
					this.currentSprite.finished = true;
				}
			}
		}
	}
}
