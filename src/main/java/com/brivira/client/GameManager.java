/*
 * Static front end to one shared GameClient: getInstance creates the client and sets its URL, and
 * must run before any other call, because every other method dereferences the static client. Each
 * request registers its reply callback on the client before the request is sent, and the slower
 * requests run on new threads. Ranking replies pass through RankingCallback into the static
 * nationalRanking and regionalRanking lists and then into the GameState arrays by way of
 * applyRankingData. Other callbacks set static flags here or fields in GameState.
 */
package com.brivira.client;

import com.nortetra.GameClient;
import com.nortetra.pojo.User;
import com.nortetra.pojo.UserGamePoint;
import com.brivira.feijidazhan2dx.GameState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GameManager {
	
	private static GameManager instance=null;
	public static Date loginDate=null;
	public static boolean loggedIn=false;
	public static boolean disconnected=false;
	
	/**
	 * Replaced with a fresh list by each accepted RankingCallback reply and empty until then;
	 * loadRanking copies it into GameState.
	 */
	static List nationalRanking = new ArrayList();
	
	static List regionalRanking = new ArrayList();
	
	/**
	 * Null until getInstance has run.
	 */
	static GameClient client;

	public static GameManager getInstance(){
		if(instance == null) {
			instance = new GameManager();
			// The client is created and its URL set only on the first call; later calls return the
			// same instance.
			client = GameClient.getInstance().run();
			client.setURL(ServerAddress.url("http://203.0.113.10:85/client/index.jsp"));
		}
		return instance;
	}
	
	/**
	 * Sends on the caller's thread, whereas sendPoint uses a new thread and a fixed activity type
	 * of 0.
	 */
	public static void submitPoint(int activityType,int point){
		client.sumitGamePoint(102, activityType, point);
	}
	
	public static void login(String nickname,String mac){
		// The reply reaches LoginCallback only if registerCallbacks has already run.
		client.loginMac(nickname, 102, mac);
	}
	
	/**
	 * Copies both rankings, the ranks, the location, the user's own point and the nickname into
	 * GameState. rankingRequested is set last, after every other field is written.
	 */
	public static void applyRankingData(String location,List regionals,String regionalRank,UserGamePoint regionalPoint,List nationals,String nationalRank){
		
		// Copies at most the smallest of the list size and the four array lengths: 15 entries into
		// arrays of length 10 copy 10, and slots past the count keep their old values.
		int regionalCount=capacity(regionals.size(),GameState.regionalSelected.length,GameState.regionalNames.length,GameState.regionalPoints.length,GameState.regionalUserIds.length);
		for(int i=0;i<regionalCount;i++){
			GameState.regionalSelected[i]=false;
			GameState.regionalNames[i]=((UserGamePoint)regionals.get(i)).getNickName();
			GameState.regionalPoints[i]=((UserGamePoint)regionals.get(i)).getPoint();
			GameState.regionalUserIds[i]=((UserGamePoint)regionals.get(i)).getUserId();
		}
		
		// A non-numeric rank makes Integer.valueOf throw NumberFormatException; -1 becomes 0,
		// which CompleteInfoCallback counts as within the top 10.
		int tmpRegional=Integer.valueOf(regionalRank);
		if(tmpRegional!=-1){
			GameState.regionalRank=tmpRegional;
		}else{
			GameState.regionalRank = 0;
		}	
		
		int tmpNational=Integer.valueOf(nationalRank);
		if(tmpNational!=-1){
			GameState.nationalRank=tmpNational;
		}else{
			GameState.nationalRank = 0;
		
		}
		
		int nationalCount=capacity(nationals.size(),GameState.nationalSelected.length,GameState.nationalNames.length,GameState.nationalPoints.length,GameState.nationalUserIds.length);
		for(int i=0;i<nationalCount;i++){
			GameState.nationalSelected[i]=false;
			GameState.nationalNames[i]=((UserGamePoint)nationals.get(i)).getNickName();
			GameState.nationalPoints[i]=((UserGamePoint)nationals.get(i)).getPoint();
			
			GameState.nationalUserIds[i]=((UserGamePoint)nationals.get(i)).getUserId();
			System.out.println(GameState.nationalUserIds[i]+"121");
		}
		
		
		if(location==null||location.equals("")){
			GameState.location = "";
		}else{
			GameState.location = location;
		}
		// A point of 0 falls back to totalScore for both playerOneNew and playerTwoNew.
		if(regionalPoint.getPoint()==0){
			GameState.playerOneNew=GameState.totalScore;
			GameState.playerTwoNew=GameState.totalScore;
		}else{
			GameState.playerOneNew=regionalPoint.getPoint();
			GameState.playerTwoNew=regionalPoint.getPoint();
		}
		System.out.println(GameState.playerOneNew+"managerDorank");
		
		// The nickname is updated only while the client holds a user.
		if(client.getUser()!=null){
			GameState.nickname = client.getUser().getNickname();
		}
		GameState.rankingRequested = true;
	}
	
	public static User getUser(){
		return client.getUser();
	}
	
	/**
	 * Returns the minimum of size and every length, for example size 12 with lengths 10 and 20
	 * gives 10; with no lengths it returns size.
	 */
	private static int capacity(int size,int... lengths){
		int n=size;
		for(int len:lengths){
			n=Math.min(n,len);
		}
		return n;
	}
	
	/**
	 * Registers the reply handler before the request starts, then copies the lists of the last
	 * reply (empty before the first).
	 */
	public static void loadRanking(){
		Thread t = new Thread(new RankingTask());
		
		client.doShowRanking(new RankingCallback());
		
		t.start();
		
		// These lists still hold the previous reply, since the thread just started may not have
		// been answered yet; the new reply arrives through RankingCallback and applyRankingData.
		int regionalCount=capacity(regionalRanking.size(),GameState.regionalSelected.length,GameState.regionalNames.length,GameState.regionalPoints.length,GameState.regionalUserIds.length);
		for(int i=0;i<regionalCount;i++){
			GameState.regionalSelected[i]=false;
			GameState.regionalNames[i]=((UserGamePoint)regionalRanking.get(i)).getNickName();
			GameState.regionalPoints[i]=((UserGamePoint)regionalRanking.get(i)).getPoint();
			GameState.regionalUserIds[i]=((UserGamePoint)regionalRanking.get(i)).getUserId();
		}
		
		int nationalCount=capacity(nationalRanking.size(),GameState.nationalSelected.length,GameState.nationalNames.length,GameState.nationalPoints.length,GameState.nationalUserIds.length);
		for(int i=0;i<nationalCount;i++){
			GameState.nationalSelected[i]=false;
			GameState.nationalNames[i]=((UserGamePoint)nationalRanking.get(i)).getNickName();
			GameState.nationalPoints[i]=((UserGamePoint)nationalRanking.get(i)).getPoint();
			GameState.nationalUserIds[i]=((UserGamePoint)nationalRanking.get(i)).getUserId();
			System.out.println(GameState.nationalUserIds[i]+"121");
		}
	}
	
	/**
	 * Submits on a new thread through PointSubmitTask; the reply goes to SubmitPointCallback once
	 * registerCallbacks has run.
	 */
	public void sendPoint(int point){
		Thread t = new Thread(new PointSubmitTask(this, point));
		t.start();
		System.out.println("point"+point);
	}
	public void loadActivities(String date){

		// The handler is registered before the thread starts, so the reply to its request finds
		// it.
		client.doGameActivity(new GameActivityCallback(this));
		Thread t = new Thread(new ActivityListTask(this, date));
		t.start();
	}
	/**
	 * callback may be null; CompleteInfoCallback then reports nothing.
	 */
	public void completeInfo(String address,ResultListener callback){
		client.doCompleteInfo(new CompleteInfoCallback(this, callback));
		
		Thread t = new Thread(new CompleteInfoTask(this, address));
		t.start();
	}
	
	
	
	/**
	 * 排名列表
	 * @param type
	 */
	public void showRanking(int type){
		

		// With RankingListCallback the reply is stored whole in GameState.rankList rather than
		// being split by RankingCallback, and the request is sent from the caller's thread.
		client.doShowRanking(new RankingListCallback(this));
		
		client.showRanking(102, type);
	}
	
	
	/**
	 * Login, point, network-error and dropped handlers are attached only here, so this must run
	 * before those events matter; ranking, activity and complete-info handlers are attached by
	 * their own requests.
	 */
	public void registerCallbacks(){
		client.doLoginMac(new LoginCallback(this));
		client.doSubmitFJPoint(new FJPointCallback(this));
		client.doSumitGamePoint(new SubmitPointCallback(this));
		client.doNetWorkError(new NetworkErrorCallback(this));
		client.doDropped(new DroppedCallback(this));
	}
	
	
	public void logout(){
		// LogoutTask skips the logout when the client holds no user.
		Thread t = new Thread(new LogoutTask(this));
		t.start();
	}
	
	
}
