/*
 * A MIDlet-based activity that owns the game's single world object and routes platform events to
 * it. startApp builds the GameState world and the PayManager once, and makes the world the current
 * display. pauseApp and onResume forward to that same world. handlePayResult turns a payment
 * result into changes on static GameState fields, chosen by order id and result code, and every
 * result ends by releasing the input flags. applyPayment grants an item by id and amount.
 * onKeyDown turns the Back key into engine key codes based on the current game state, and exit
 * tears the process down.
 */
package com.brivira.feijidazhan2dx;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.brivira.engine.Game;
import com.game.net.AgentHelper;

import javax.microedition.midlet.MIDlet;

public class LeiDianHDActivity extends MIDlet {

	/**
	 * The constructor sets this static handle, and exit clears it; onKeyDown reaches gameHandler
	 * through it, and exit finishes the activity through it.
	 */
	public static LeiDianHDActivity instance = null;
	public LeiDianHDActivity() {
		instance = this;
	}
	
		/**
	 * ============================================================
	 * 方法说明: 显示toast提示
	 * ============================================================
	 */
	private Toast toast;
	/**
	 * Reuses one lazily built Toast on the application context. A b of 0 gives a long duration and
	 * any other value a short one. The shown view replaces the previous one on each call.
	 */
	public final  void showToast(View view,int b){
		if(toast == null){
			toast = new Toast(this.getApplicationContext());
			// Centred vertically and then moved 150 pixels up from the centre line.
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, -150);
		}
	    if(toast != null){
	    	if(b == 0){
	    		toast.setDuration(Toast.LENGTH_LONG);
	    	}else{
	    		toast.setDuration(Toast.LENGTH_SHORT);
	    	}
	    }
	    toast.setView(view);
		toast.show();
	}	
	
	
	/**
	 * The one shared world. It is null until the first startApp, and exit sets it back to null.
	 * handlePayResult, applyPayment, onKeyDown, pauseApp and onResume all use it without a null
	 * check.
	 */
	public static GameState gameWorld;
   /** 是否已经加载 */
    public static boolean gameStarted;
    
    /**
     * Description:显示消息
     */
    public  final void showMessage(String message){
       // A null message is ignored silently instead of showing an empty toast.
       if(message != null){
    	   Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
       }
    }
    /**
     * Description:活动暂停
     */
    @Override
    protected  final void pauseApp(){
       // Assumes startApp has already created gameWorld.
       gameWorld.pause();
    }
    /**
     * Description:游戏开始
     */
    @Override
    protected final void startApp(){
        // Only the first call builds the world. Later calls skip to the setCurrent below and
        // reattach the same world.
        if(!gameStarted){
        	gameStarted = true;
        	PayManager.getInstance(this, this);
        	gameWorld = new GameState(this);
        	gameWorld.start();
        }
        // Runs on every startApp, so the existing world becomes the displayed screen again after
        // the activity returns.
        javax.microedition.graphics.Display.getDisplay(this).setCurrent(gameWorld);
    }

    public final void showPurchaseSuccess(){
    	Toast.makeText(this, "\u8d2d\u4e70\u6210\u529f.", Toast.LENGTH_SHORT).show();
    }

	/**
	 * Dispatches on errorId. A value of 0 grants the purchased item, -3 runs a smaller grant path
	 * for a few ids, and any other value only records or logs a failure. The grant paths call
	 * repaintScreen, so gameWorld must be non-null. The state fix-up and flag release at the end
	 * run for every result.
	 */
	public static void handlePayResult(final String orderId, final int errorId) {
		int payResultCode = errorId;
		if (payResultCode == 0) {
			// This test stands alone, and the else-if chain starts at "pay_firstfh". Because an id
			// equals only one literal, at most one branch still fires.
			if (orderId.equals("pay_fh")) {
		    	// The death counter is lowered only while the game is not activated. Activated
		    	// players get the extra lives without that decrement.
		    	if(!GameState.activated){
		    		--GameState.deathCount;
		    	}
		    	// "pay_fh" adds 2 to level3, while "pay_firstfh" below adds 1.
		    	GameState.level3+=2;
		    	GameState.game.refreshHud();
		    	AgentHelper logHandler = LogActivity.serviceManager;
		    	String tag = "payfh" + "(" +logHandler.getVersionName()+ ")";
		    	logHandler.recordEvent("payfh");
			}
			if (orderId.equals("pay_firstfh")) {
		    	GameState.bossKilled = false;
		    	if(!GameState.activated){
		    		--GameState.deathCount;
		    	}
		    	++GameState.level3;
		    	GameState.game.refreshHud();
		    	// altTheme only changes the tag text. Both branches record the same "payfh" event.
		    	if(GameState.altTheme){
		    		AgentHelper logHandler = LogActivity.serviceManager;
			    	String tag = "pay_firstfh_1" + "(" +logHandler.getVersionName()+ ")";
			    	logHandler.recordEvent("payfh");
		    	}else{
		    		AgentHelper logHandler = LogActivity.serviceManager;
			    	String tag = "pay_firstfh_0.1" + "(" +logHandler.getVersionName()+ ")";
			    	logHandler.recordEvent("payfh");
		    	}
			}
			else if (orderId.equals("pay_zb")) {
				// The slot mapping is not the identity: index 0 goes to slot 0, 1 to slot 2, 2 to
				// slot 3 and 3 to slot 1. Any other index, such as the -1 that state 43 of
				// onKeyDown sets, grants nothing. No cap of 6 applies here, so slot 2 holding 3
				// becomes 9.
				if (GameState.selectedIndex == 0) {
					GameState.equipCounts[0] += 6;
				} else if (GameState.selectedIndex == 1) {
					GameState.equipCounts[2] += 6;
				} else if (GameState.selectedIndex == 2) {
					GameState.equipCounts[3] += 6;
				} else if (GameState.selectedIndex == 3) {
					GameState.equipCounts[1] += 6;
				}
				// The new counts are saved before the screen returns to the state that was active
				// before the dialog.
				gameWorld.saveState();
				GameState.gameState = GameState.stateBeforeDialog;
				GameEventLogger.logPayEvent("pay_zb", true);
			}
			else if (orderId.equals("pay_rmb2")) {
		    	// Coins and coinsComplement always move by the same amount in opposite directions,
		    	// which keeps their sum fixed. For example, coins 500 and complement C become
		    	// 10500 and C−10000.
		    	GameState.coins = GameState.coins + 5*2000;
		    	GameState.coinsComplement-=5*2000;
		    	// The extra reward is applied only while the event flag is set.
		    	if(GameState.isEventActive){
		    		OperatePanel.applyPayReward("pay_rmb2");
		    	}
		    	gameWorld.refreshCoins();
		    	GameState.gameState = GameState.stateBeforeDialog;
		    	GameEventLogger.logPayEvent("pay_rmb2", true);
			}
			else if (orderId.equals("pay_fristlb")) {
		    	// Also clears isNewRecord. The 10000-coin grant is the same as for "pay_rmb2".
		    	GameState.isNewRecord = false;
		    	GameState.coins = GameState.coins + 5*2000;
		    	GameState.coinsComplement-=5*2000;
		    	gameWorld.refreshCoins();
		    	GameState.gameState = GameState.stateBeforeDialog;
		    	GameEventLogger.logPayEvent("pay_fristlb", true);
			}
			else if (orderId.equals("pay_rmb20yd") || orderId.equals("pay_20ydzfb")) {
				GameState.coins = GameState.coins + 160000;
				GameState.coinsComplement-=160000;
		    	gameWorld.refreshWallet();
		    	gameWorld.bonusFlag = false;
		    	if (GameState.difficulty == 12) {
		    		gameWorld.rebuildMenu();
				} else {
					GameState.gameState = GameState.prevState;
				}
		    	GameEventLogger.logPayEvent("pay_rmb20yd", true);
			}
			else if (orderId.equals("pay_rmb20")) {
				// 8000*20 gives 160000, the same amount as the branch above, but it returns to
				// stateBeforeDialog.
				GameState.coins = GameState.coins + 8000*20;
				GameState.coinsComplement-=8000*20;
		    	GameState.gameState = GameState.stateBeforeDialog;
		    	gameWorld.refreshCoins();
		    	GameEventLogger.logPayEvent("pay_rmb20", true);
			}
			else if (orderId.equals("pay_rmb10")) {
				// 6000*10 gives 60000, with the extra reward gated by adsShown rather than
				// isEventActive.
				GameState.coins = GameState.coins + 6000*10;
		    	GameState.coinsComplement-=6000*10;
		    	if(GameState.adsShown){
		    		OperatePanel.applyPayReward("pay_rmb10");
		    	}
		    	gameWorld.refreshCoins();
		    	GameState.gameState = GameState.stateBeforeDialog;
		    	GameEventLogger.logPayEvent("pay_rmb10", true);
			}
			else if (orderId.equals("pay_rmb01sc")) {
		    	// Reads and writes the fields through the gameWorld reference, so gameWorld must
		    	// be set. The branch ends by rebuilding the menu instead of setting a state.
		    	gameWorld.isNewRecord = false;
		    	gameWorld.coins += 5*2000;
		    	gameWorld.coinsComplement -= 5*2000;
		    	gameWorld.refreshWallet();
		    	gameWorld.rebuildMenu();
		    	GameEventLogger.logPayEvent("pay_rmb01sc", true);
			}
			else if (orderId.equals("pay_rmb2sc")) {
				// Grants 10000 coins, then +1 to each of the four equipment slots capped at 6,
				// then 1000 more, for 11000 in all. A slot at 6 stays 6, and a slot at 3 becomes
				// 4.
				gameWorld.coins += 5*2000;
				gameWorld.coinsComplement -= 5*2000;
		    	++gameWorld.equipCounts[0];
		    	++gameWorld.equipCounts[1];
		    	++gameWorld.equipCounts[2];
		    	++gameWorld.equipCounts[3];
		    	if (gameWorld.equipCounts[0] > 6) {
		    		gameWorld.equipCounts[0] = 6;
				}
		    	if (gameWorld.equipCounts[1] > 6) {
		    		gameWorld.equipCounts[1] = 6;
				}
		    	if (gameWorld.equipCounts[2] > 6) {
		    		gameWorld.equipCounts[2] = 6;
				}
		    	if (gameWorld.equipCounts[3] > 6) {
		    		gameWorld.equipCounts[3] = 6;
				}
		    	gameWorld.coins += 1000;
		    	gameWorld.coinsComplement -= 1000;
		    	if(GameState.isEventActive){
		    		OperatePanel.applyPayReward("pay_rmb2sc");
		    	}
		    	gameWorld.refreshWallet();
		    	gameWorld.refreshShop();
		    	GameEventLogger.logPayEvent("pay_rmb2sc", true);
			}
			else if (orderId.equals("pay_rmb10sc")) {
				// The same shape as "pay_rmb2sc" with larger amounts: 60000 + 5000 gives 65000
				// coins.
				gameWorld.coins += 6000*10;
		    	gameWorld.coinsComplement -= 6000*10;
		    	++gameWorld.equipCounts[0];
		    	++gameWorld.equipCounts[1];
		    	++gameWorld.equipCounts[2];
		    	++gameWorld.equipCounts[3];
		    	if (gameWorld.equipCounts[0] > 6) {
		    		gameWorld.equipCounts[0] = 6;
				}
		    	if (gameWorld.equipCounts[1] > 6) {
		    		gameWorld.equipCounts[1] = 6;
				}
		    	if (gameWorld.equipCounts[2] > 6) {
		    		gameWorld.equipCounts[2] = 6;
				}
		    	if (gameWorld.equipCounts[3] > 6) {
		    		gameWorld.equipCounts[3] = 6;
				}
		    	gameWorld.coins += 5000;
		    	gameWorld.coinsComplement -= 5000;
		    	if(GameState.adsShown){
		    		OperatePanel.applyPayReward("pay_rmb10sc");
		    	}
		    	gameWorld.refreshWallet();
		    	gameWorld.refreshShop();
		    	GameEventLogger.logPayEvent("pay_rmb10sc", true);
			}
			else if (orderId.equals("pay_qianghua4")) {
				// Sets upgrade column 4 of the currently selected plane to 5. Setting animating
				// and resetting animFrame to 0 restarts the upgrade page animation from its first
				// frame.
				gameWorld.upgradeLevels[gameWorld.planeIndex][4] = 5;
		    	gameWorld.upgradePage.animating = true;
		    	gameWorld.upgradePage.animFrame = 0;
		    	GameEventLogger.logPayEvent("pay_qianghua4", true);
			}
			else if (orderId.equals("pay_qianghua5")) {
				gameWorld.upgradeLevels[gameWorld.planeIndex][5] = 5;
		    	gameWorld.upgradePage.animating = true;
		    	gameWorld.upgradePage.animFrame = 0;
		    	GameEventLogger.logPayEvent("pay_qianghua5", true);
			}
			else if (orderId.equals("pay_qianghua6")) {
				gameWorld.upgradeLevels[gameWorld.planeIndex][6] = 5;
		    	gameWorld.upgradePage.animating = true;
		    	gameWorld.upgradePage.animFrame = 0;
		    	GameEventLogger.logPayEvent("pay_qianghua6", true);
			}
			else if (orderId.equals("pay_wxjc") || orderId.equals("pay_wxjczfb")) {
				// Both ids are logged as "pay_wxjc". The order is: save, restore state, activate,
				// add +1 to each slot capped at 6, add 5000 coins, apply the optional reward,
				// reset payStep, then save again.
				gameWorld.saveState();
				GameState.gameState = GameState.stateBeforeDialog;
				GameState.activated = true;
				GameState.equipCounts[0]++;
				GameState.equipCounts[1]++;
				GameState.equipCounts[2]++;
				GameState.equipCounts[3]++;
				if (GameState.equipCounts[0] > 6) {
					GameState.equipCounts[0] = 6;
				}
				if (GameState.equipCounts[1] > 6) {
					GameState.equipCounts[1] = 6;
				}
				if (GameState.equipCounts[2] > 6) {
					GameState.equipCounts[2] = 6;
				}
				if (GameState.equipCounts[3] > 6) {
					GameState.equipCounts[3] = 6;
				}
				GameState.coins += 5000;
				GameState.coinsComplement -= 5000;
				if(GameState.activity3Ready){
		    		OperatePanel.applyPayReward("pay_wxjc");
		    	}
				// Resets the pay step counter to 0 once activation is granted.
				GameState.payStep = 0;
				// the save above ran before the activation and its gifts were granted
				gameWorld.saveState();
				GameEventLogger.logPayEvent("pay_wxjc", true);
			}
			else if (orderId.equals("pay_20zfb")) {
				GameState.coins = GameState.coins + 8000*20;
				GameState.coinsComplement-=8000*20;
		    	GameState.gameState = GameState.stateBeforeDialog;
		    	gameWorld.refreshCoins();
		    	GameEventLogger.logPayEvent("pay_zfb20", true);
			}
			else if (orderId.equals("pay_10zfb")) {
				GameState.coins = GameState.coins + 6000*10;
		    	GameState.coinsComplement-=6000*10;
		    	if(GameState.adsShown){
		    		OperatePanel.applyPayReward("pay_zfb10");
		    	}
		    	gameWorld.refreshCoins();
		    	GameState.gameState = GameState.stateBeforeDialog;
		    	GameEventLogger.logPayEvent("pay_zfb10", true);
			}
			else if (orderId.equals("pay_2zfb")) {
		    	GameState.coins = GameState.coins + 5*2000;
		    	GameState.coinsComplement-=5*2000;
		    	if(GameState.isEventActive){
		    		OperatePanel.applyPayReward("pay_zfb02");
		    	}
		    	gameWorld.refreshCoins();
		    	GameState.gameState = GameState.stateBeforeDialog;
		    	GameEventLogger.logPayEvent("pay_zfb02", true);
			}
			// Repaints after every successful result, including ids that matched no branch.
			gameWorld.repaintScreen();
		} else if (payResultCode == -3) {
			if (orderId.equals("cash2")) {
				GameState.cash += 10*2;
			} else if (orderId.equals("cash5")) {
				GameState.cash += 10*6;
			} else if (orderId.equals("cash10")) {
				GameState.cash += 20*7;
			} else if (orderId.equals("cash20")) {
				GameState.cash += 30*10;
			} else if (orderId.equals("game_jh")) {
				GameState.activated = true;
				// Each of the three join counters goes up by one, and 1000 coins are added.
				GameState.joinCount++;
				GameState.joinCountA++;
				GameState.joinCountB++;
				GameState.coins += 1000;
				GameState.gameState = GameState.stateBeforeDialog;
			}			
			else if (orderId.equals("pay_fh")) {
				GameState.level3+=2;
				GameState.game.refreshHud();
			}
			gameWorld.repaintScreen();
		} else {
			if (orderId.equals("cash2")) {
				AgentHelper logHandler = LogActivity.serviceManager;
				String tag = "paycash" + "(" +logHandler.getVersionName()+ ")";
				logHandler.recordEvent("paycash");
			} 
			else if (orderId.equals("pay_firstfh")) {
		    	if(GameState.altTheme){
		    		AgentHelper logHandler = LogActivity.serviceManager;
			    	String tag = "pay_firstfh_1" + "(" +logHandler.getVersionName()+ ")";
			    	logHandler.recordEvent("payfh");
		    	}else{
		    		AgentHelper logHandler = LogActivity.serviceManager;
			    	String tag = "pay_firstfh_0.1" + "(" +logHandler.getVersionName()+ ")";
			    	logHandler.recordEvent("payfh");
		    	}
			}
			else if (orderId.equals("pay_fristlb")) {
				AgentHelper logHandler = LogActivity.serviceManager;
				String tag = "paycash" + "(" +logHandler.getVersionName()+ ")";
				logHandler.recordEvent("paycash");
			}
			else if (orderId.equals("cash5")) {
				AgentHelper logHandler = LogActivity.serviceManager;
				String tag = "paycash" + "(" +logHandler.getVersionName()+ ")";
				logHandler.recordEvent("paycash");
			} else if (orderId.equals("cash10")) {
				AgentHelper logHandler = LogActivity.serviceManager;
				String tag = "paycash" + "(" +logHandler.getVersionName()+ ")";
				logHandler.recordEvent("paycash");
			} else if (orderId.equals("cash20")) {
				AgentHelper logHandler = LogActivity.serviceManager;
				String tag = "paycash" + "(" +logHandler.getVersionName()+ ")";
				logHandler.recordEvent("paycash");
			} else if (orderId.equals("game_jh")) {
	
				AgentHelper logHandler = LogActivity.serviceManager;
				String tag = "game_jh" + "(" +logHandler.getVersionName()+ ")";
				logHandler.recordEvent("game_jh");
			}
			else if (orderId.equals("pay_fh")) {
				// A failed revive is reported to the game before the event is recorded.
				GameState.game.onReviveFailed();
				AgentHelper logHandler = LogActivity.serviceManager;
				String tag = "payfh" + "(" +logHandler.getVersionName()+ ")";
				logHandler.recordEvent("payfh");
			}
			else if (orderId.equals("pay_zb")) {
				GameEventLogger.logPayEvent("pay_zb", false);
			}
			else if (orderId.equals("pay_qianghua4")) {
				GameEventLogger.logPayEvent("pay_qianghua4", false);
			}
			else if (orderId.equals("pay_qianghua5")) {
				GameEventLogger.logPayEvent("pay_qianghua5", false);
			}
			else if (orderId.equals("pay_qianghua6")) {
				GameEventLogger.logPayEvent("pay_qianghua6", false);
			}
			else if (orderId.equals("pay_wxjc")) {
				GameEventLogger.logPayEvent("pay_wxjc", false);
			}
			else if (orderId.equals("pay_rmb2")) {
				GameEventLogger.logPayEvent("pay_rmb2", false);
			}
			else if (orderId.equals("pay_rmb10")) {
				GameEventLogger.logPayEvent("pay_rmb10", false);
			}
			else if (orderId.equals("pay_fristlb")) {
				GameEventLogger.logPayEvent("pay_fristlb", false);
			}
			else if (orderId.equals("pay_rmb01sc")) {
				GameEventLogger.logPayEvent("pay_rmb01sc", false);
			}
			else if (orderId.equals("pay_rmb2sc")) {
				GameEventLogger.logPayEvent("pay_rmb2sc", false);
			}
			else if (orderId.equals("pay_rmb10sc")) {
				GameEventLogger.logPayEvent("pay_rmb10sc", false);
			}
			else if (orderId.equals("pay_rmb20yd")) {
				GameEventLogger.logPayEvent("pay_rmb20yd", false);
			}
			else if (orderId.equals("pay_rmb20")) {
				GameEventLogger.logPayEvent("pay_rmb20", false);
			}
		}
		// After any result, state 6 is moved to state 5.
		if (GameState.gameState == 6) {
			GameState.gameState = 5;
		}
		// Runs for every result code, so the input timestamp and both busy flags are always
		// refreshed and released when a payment returns.
		lastInputTime = System.currentTimeMillis();
		inputBusy = false;
		GameState.busy = false;
	}


	/**
	 * Both handlers are created with this activity during construction. onKeyDown sends message 0
	 * to gameHandler in state 3.
	 */
	public Handler gameHandler = new DialogHandler(this);
	
	Handler uiHandler = new ToastHandler(this);
	
	public static PersonalInfoDialog resourceLoader;
	public static MyInfoDialog screenManager;
	public static TwoButtonDialog sceneHelper;
	/**
	 * Clears gameStarted and gameWorld so a later startApp would rebuild them. It then finishes
	 * the activity if it is not already finishing, and kills the process. A failed finish is
	 * logged, and any other exception is printed by the outer catch.
	 */
	public static void exit(){
		try{
		(LeiDianHDActivity.instance).gameStarted = false;
		(LeiDianHDActivity.instance).gameWorld = null;
		LeiDianHDActivity midlet = LeiDianHDActivity.instance;
		if (!midlet.isFinishing()) {
			try {
				midlet.finish();
			} catch (Exception e) {
				Log.e("MIDlet", "[exception] destroy application failed!", e);
			}
		}
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
		LeiDianHDActivity.instance = null;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The meaning of prodId depends on payId. For "pay_fh" it is a number of lives added to
	 * level3. For "pay_zb" it is a slot index mapped directly, 0→0 up to 3→3, unlike
	 * handlePayResult's mapping. For "pay_cash" it is a coin amount, so 3000 adds 3000 coins and
	 * takes 3000 from the complement. Any id repaints the screen.
	 */
	public static void applyPayment(final String payId, final int prodId) {
		if (payId.equals("pay_fh")) {
			GameState.level3+=prodId;
		}else if (payId.equals("pay_zb")) {
			if (prodId == 0) {
				GameState.equipCounts[0] += 6;
			} else if (prodId == 1) {
				GameState.equipCounts[1] += 6;
			} else if (prodId == 2) {
				GameState.equipCounts[2] += 6;
			} else if (prodId == 3) {
				GameState.equipCounts[3] += 6;
			}
		}else if (payId.equals("pay_cash")) {
		    	GameState.coins += prodId;
		    	gameWorld.coinsComplement-=prodId;
		}else if (payId.equals("pay_qianghua4")) {
				// Upgrade columns 4, 5 and 6 of the current plane are set to 5, as in
				// handlePayResult, but without starting the upgrade animation.
				gameWorld.upgradeLevels[gameWorld.planeIndex][4] = 5;
		    	
		}else if (payId.equals("pay_qianghua5")) {
				gameWorld.upgradeLevels[gameWorld.planeIndex][5] = 5;
		    	
		}else if (payId.equals("pay_qianghua6")) {
				gameWorld.upgradeLevels[gameWorld.planeIndex][6] = 5;
		}else if (payId.equals("pay_wxjc")) {
				GameState.activated = true;
		}
		gameWorld.repaintScreen();
	}
	
	/**
	 * Each listener is built once when the class loads and is shared by every dialog that uses it.
	 */
	static View.OnClickListener shopListener1 = new CloseDialogListener();
	static View.OnClickListener shopListener2 = new CloseSecondDialogListener();
	static View.OnClickListener shopListener3 = new CloseFDialogListener();
	static View.OnClickListener shopListener4 = new CloseEDialogListener();
	static View.OnClickListener shopListener5 = new DismissDialogDListener();
	static View.OnClickListener shopListener6 = new DismissSecondDialogDListener();
	static View.OnClickListener shopListener7 = new NameSubmitClickListener2();
	static View.OnClickListener shopListener8 = new NameSubmitClickListener();


	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == 4) {
			// Assumes the world exists, so Back pressed before startApp would fail here.
			final GameState player = LeiDianHDActivity.gameWorld;
			switch (GameState.gameState) {
			case 44:
				if (GameState.soundEnabled) {
					// Plays at half volume on both channels, with priority 0, no loop and normal
					// rate 1.0.
					GameState.soundPool.play(GameState.soundIds.get(7),
							0.5f, 0.5f, 0, 0, 1.0f);
				}
				player.storeFocus = 102;
				Game.setKeyCode((byte) 4);
				Game.clearTouch();
				break;
			case 3:
				{
					// State 3 posts message 0 to the dialog handler instead of passing a key to
					// the engine.
					instance.gameHandler.sendEmptyMessage(0);
					break;
				}
			case 28:
				if (GameState.soundEnabled) {
					GameState.soundPool.play(GameState.soundIds.get(7),
							0.5f, 0.5f, 0, 0, 1.0f);
				}
				player.menuOption = 4;
				Game.setKeyCode((byte) 4);
				Game.clearTouch();
				break;
			case 27:
				if (GameState.soundEnabled) {
					GameState.soundPool.play(GameState.soundIds.get(7),
							0.5f, 0.5f, 0, 0, 1.0f);
				}
				player.pendingA = 2;
				Game.mapKeyToIndex(5);
				Game.clearTouch();
				break;
			// States 30 and 7 share this case and send key code 10.
			case 30:
			case 7:
				if (GameState.soundEnabled) {
					GameState.soundPool.play(GameState.soundIds.get(7),
							0.5f, 0.5f, 0, 0, 1.0f);
				}

				Game.setKeyCode((byte) 10);
				Game.clearTouch();
				break;
			// State 5 maps key 49 and plays no sound.
			case 5:
				Game.mapKeyToIndex(49);
				Game.clearTouch();
				break;
			// State 6 resets the list index to 0 before mapping key 5.
			case 6:
				player.listIndex = 0;
				Game.mapKeyToIndex(5);
				Game.clearTouch();
				break;	
			case 122:
				if (GameState.soundEnabled) {
					GameState.soundPool.play(GameState.soundIds.get(7),
							0.5f, 0.5f, 0, 0, 1.0f);
				}
				player.purchaseChoice = 3;
				Game.setKeyCode((byte) 4);
				Game.clearTouch();
				break;
			case 29:
				if (GameState.soundEnabled) {
					GameState.soundPool.play(GameState.soundIds.get(7),
							0.5f, 0.5f, 0, 0, 1.0f);
				}

				Game.setKeyCode((byte) 10);
				Game.clearTouch();
				break;
			case 43:
				// State 43 returns to the saved previous state and resets the round. The selection
				// is cleared to -1, so a later "pay_zb" grant under handlePayResult's mapping
				// matches no slot.
				player.gameState = player.previousState;
				player.resetRound();
				player.selectedIndex = -1;
				Game.clearTouch();
				break;
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static boolean isPaused = false;
	/** The context the game's own dialogs are built with: this activity. */
	public final android.content.Context context = this;
	/** While set, the payment-pending screen stops repeating its "demo" notice. */
	public static boolean messagesDisabled;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		gameWorld.resume();
		if (LogActivity.serviceManager == null) {
			LogActivity.serviceManager = new AgentHelper(getApplicationContext());
		}
	}
	
	/**
	 * Written by handlePayResult at the end of every payment result, together with inputBusy,
	 * which it sets to false.
	 */
	public static long lastInputTime;
	public static boolean inputBusy;
}
