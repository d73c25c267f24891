/*
 * Splash activity that prepares shared startup values before the game screen. onCreate makes the
 * window fullscreen and keeps it on, loads the appID string, restores the screen size from
 * preferences or measures and stores it, reads the version name and code, creates the AgentHelper
 * and records a login event, then posts loadRunnable to a LogHandler. Its public statics are read
 * by other classes, such as ActivityInitTask, so onCreate must run before them.
 * startLeiDianHDActivity opens the main game activity.
 */
package com.brivira.feijidazhan2dx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.game.net.AgentHelper;

/**
 * 启动游戏前的显示页面
 */
public class LogActivity extends Activity
{
	/**
	 * Display width in pixels; it stays 0 until onCreate restores or measures it, and 0 for both
	 * sizes triggers measuring.
	 */
	public static int screenWidth = 0;
    public static int screenHeight = 0;
	
    
    
	public static AgentHelper serviceManager;
	public static String appKey = "YOUR_APP_KEY";
	/**
	 * Overwritten in onCreate by the R.string.appID resource, so this value holds only before
	 * that.
	 */
	public static String appId = "2";
	
	public static String versionName = "";
	public static int versionCode = 0;
    public ImageView startLogo;
    public SharedPreferences preferences;
    public SharedPreferences dateSharedPreferences;
    
    /**
     * 读取应用版本名称
     * 
     * @return 当前应用版本名称
     */
    private String readVersionName() {
	// Returns the empty string when the package lookup throws NameNotFoundException.
	String versionName = "";
	PackageManager manager = this.getPackageManager();
	try {
	    PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
	    versionName = info.versionName;
	} catch (NameNotFoundException e) {
	    e.printStackTrace();
	}
	return versionName;
    }
	
    /**
     * 读取应用版本号
     * 
     * @return 当前应用版本号
     */
    private int readVersionCode() {
	// Stays 0 when the package manager cannot find this package.
	int versionCode = 0;
	PackageManager manager = this.getPackageManager();
	try {
	    PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
	    versionCode = info.versionCode;
	} catch (NameNotFoundException e) {
	    e.printStackTrace();
	}
	return	 versionCode;
    }
	
    /**
     * 启动游戏主界面Activity
     */
    public final void startLeiDianHDActivity(){
        Intent intent = new Intent(this,LeiDianHDActivity.class);
        startActivity(intent);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.log);

        
        //初始化控件，并读取appID
        startLogo = (ImageView) this.findViewById(R.id.startlogo);
        LogActivity.appId = getResources().getString(R.string.appID);
        
        //首先记录屏幕宽度
        preferences = this.getPreferences(MODE_PRIVATE);
        dateSharedPreferences = this.getSharedPreferences("date9", Context.MODE_PRIVATE);
        if(preferences!=null)
        {
        	// Both keys default to 0, so on a first launch both sizes stay 0 and the block below
        	// measures them.
        	screenHeight = preferences.getInt("screenH", 0);
        	screenWidth = preferences.getInt("screenW", 0);
        }
        
        // Measures only when both values are 0; a stored pair such as 720 by 1280 is reused
        // without querying the display again.
        if(screenHeight == 0 && screenWidth == 0)
        {  //获取屏幕宽高
        	screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        	screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        	Editor editor = preferences.edit();
            if(preferences!=null)
            {
            	editor.putInt("screenW", screenWidth);
            	editor.putInt("screenH", screenHeight);
            	// commit() writes synchronously, so the sizes are on disk before onCreate
            	// continues.
            	editor.commit();
            }
        }		
       
		// Stored in statics; versionCode is later passed to ActivityStatus by ActivityInitTask.
		versionName = readVersionName();
		versionCode = readVersionCode();
		Log.v("", "api=" + LogActivity.appId);
		// 初始化服务接口类
		serviceManager = new AgentHelper(this.getApplicationContext());
		//记录打开事件
		AgentHelper.recordEvent("login");
        		
		// handler and loadRunnable are field initialisers, so both already exist when onCreate
		// reaches this post, even though they are declared below it.
		handler.post(loadRunnable);
    }
    
    
    Handler handler=new LogHandler(this);
    int counter=0;//计数器
    
    
    
    Runnable loadRunnable= new SplashRunnable(this);
    
    
}
