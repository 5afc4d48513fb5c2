/*
 * Forwards game analytics calls to UMGameAgent for a Cocos2d-x activity. Loading the class
 * registers one shared instance with All_SDK. The instance method init(Cocos2dxActivity) stores
 * the activity in the static context, configures the agent and derives mIMSI and mMobiSource from
 * the device properties. Every static reporting method reads context and posts its UMGameAgent
 * call through runOnGLThread, so init must run before any of them or they throw
 * NullPointerException. The pay methods and the no-argument onProfileSignIn reuse the values init
 * derived.
 */
package org.cocos2dx.lua.sdk.umeng;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.sdk.All_SDK;
import org.cocos2dx.lua.sdk.DeviceProperties;
import org.cocos2dx.lua.sdk.SDKObject;

public class UMeng extends SDKObject{
	/**
	 * Created eagerly so the static block below can hand it to All_SDK on class load.
	 */
	private static UMeng sInstance = new UMeng();
	/**
	 * Shared by every static method, but set only in init(Cocos2dxActivity).
	 */
	private static Cocos2dxActivity context ;
	private static String mIMSI;
	/**
	 * Stays 0 when no imsi entry exists, the imsi is empty, or no prefix below matches.
	 */
	private static int mMobiSource;
	
	static
	{
		All_SDK.getInstance().addSDK(sInstance);
		System.out.println("sInstance = new UMeng();");
	}
	/**
	 * Scans the device properties for the first "imsi" entry and stops there, so other keys only
	 * cost iterations.
	 */
	public static void initMobiSource()
	{		
		HashMap<String, String> hm = All_SDK.getDeviceProperties();
		mMobiSource = 0;
		System.out.println("UMeng initMobiSource");
		for (Iterator<Map.Entry<String, String>> ite = hm.entrySet().iterator(); ite.hasNext();)
		{
			Map.Entry entry = ite.next();
			if(false == entry.getKey().equals("imsi"))
			{
				continue;
			}
			System.out.println("UMeng imsi " + entry.getValue());
			// Concatenating with "" turns a null value into the text "null", so imsi itself is
			// never null here.
			String imsi = entry.getValue()+"";
			System.out.println("vv"+imsi);
			// Assigned before the empty check, so an empty imsi, or the no-SIM placeholder that
			// DeviceProperties stores (kept as ""), still replaces mIMSI, and onProfileSignIn()
			// then returns early.
			mIMSI = imsi.equals(DeviceProperties.NO_SIM) ? "" : imsi;
			// An empty imsi stops the scan with mMobiSource still 0.
			if(null == imsi || 0 == imsi.length())
			{
				break;
			}
			// Prefix match picks the code, e.g. "460021234567890" starts with "46002" and gives 5;
			// "46001..." gives 6; "46005..." gives 7.
			if(imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"))
			{
				mMobiSource = 5;
			}
			else if(imsi.startsWith("46001") || imsi.startsWith("46006"))
			{
				mMobiSource = 6;
			}
			else if(imsi.startsWith("46003") || imsi.startsWith("46005"))
			{
				mMobiSource = 7;
			}
			
			System.out.println("UMeng mMobiSource " + mMobiSource);
			break;
		}
	}
	/**
	 * Sets context before the agent calls that use it, and calls initMobiSource last so
	 * mMobiSource and mIMSI are ready for later pay and onProfileSignIn calls.
	 */
	public  void	init(Cocos2dxActivity ct_){
		context	 = ct_;
		UMGameAgent.init(context);
		System.out.println("UMeng init");
		UMGameAgent.setDebugMode(true);
		UMGameAgent.setAutoLocation(false);
		UMGameAgent.openActivityDurationTrack(false);
		UMGameAgent.updateOnlineConfig(context);	
		initMobiSource();
	}
	public void  onResume(){
		UMGameAgent.onResume(context);
		System.out.println("UMeng onResume");
	}
	public void  onPause(){
		UMGameAgent.onPause(context);
		System.out.println("UMeng onPause");
	}
	/**
	 * Calls onKillProcess, the agent's process-exit hook, rather than another pause.
	 */
	public void  onDestroy(){
		UMGameAgent.onKillProcess(context);
		System.out.println("UMeng onDestroy");
	}
	public static void init() 
	{

	}
	//游戏开始某关卡
	public static void startLevel(final String level) 
	{
		context.runOnGLThread(new Runnable() 
		{
			
			@Override
			public void run() 
			{
		        UMGameAgent.startLevel(level);
		        System.out.println("UMeng startLevel " + level);
			}
		});
        
	}
	//游戏失败某关卡
	public static void failLevel(final String level) 
	{
		context.runOnGLThread(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				 UMGameAgent.failLevel(level);
				 System.out.println("UMeng failLevel " + level);
			}
		});
        
	}
	//游戏完成某关卡
	public static void finishLevel(final String level) 
	{
		context.runOnGLThread(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				 UMGameAgent.finishLevel(level);
				 System.out.println("UMeng finishLevel " + level);
			}
		});
        
	}
	/**
	 * ID is captured by the Runnable, so it must be effectively final, as it is here.
	 */
	public  static void onEvent(String ID)
	{
		context.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				UMGameAgent.onEvent(context, ID);
				System.out.println("UMeng onEvent " + ID);
			}
		});
        
	}
	/**
	 * Wraps a single key/value pair in a new map per call; a null key or value is put into the map
	 * as is.
	 */
	public static void onEvent(final String eventId , final String key, final String value)
	{
		System.out.println("hello");
		System.out.println("UMeng onEvent " + eventId + " key " + key + " value " + value);
		context.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				HashMap<String, String> hm = new HashMap <String, String>();
				System.out.println("UMeng onEvent1 " + eventId + " key " + key + " value " + value);
				hm.put(key, value);
				UMGameAgent.onEvent(context, eventId, hm);
				System.out.println("UMeng onEvent1");
			}
		});
        
	}
	
	/**
	 * Like the three-argument onEvent, but appends tagged device details to value before sending
	 * it.
	 */
	public static void onEvent4I(final String eventId , final String key, final String value)
	{
		System.out.println("UMeng onEvent4I " + eventId + " key " + key + " value " + value);
		context.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				HashMap<String, String> hm = new HashMap <String, String>();
				HashMap<String, String> deviceProperties = All_SDK.getDeviceProperties();
				String taggedValue = value;
				// Order of the appended tags follows HashMap iteration order, so it is not fixed;
				// keys other than the six below are skipped.
				Iterator<Map.Entry<String, String>> it = deviceProperties.entrySet().iterator();
				while(it.hasNext())
				{
					Map.Entry<String, String> entry = it.next();
					if(entry.getKey().equals("imsi"))
					{
						// E.g. value "win" with imsi "X" and versionCode "3" can become "win is X
						// vc 3" or "win vc 3 is X".
						taggedValue = taggedValue + " is "+ entry.getValue();
					}
					else if(entry.getKey().equals("imei"))
					{
						taggedValue = taggedValue + " ie "+ entry.getValue();
					}
					else if(entry.getKey().equals("sdkVersion"))
					{
						taggedValue = taggedValue + " sv "+ entry.getValue();
					}
					else if(entry.getKey().equals("versionName"))
					{
						taggedValue = taggedValue + " vn "+ entry.getValue();
					}
					else if(entry.getKey().equals("versionCode"))
					{
						taggedValue = taggedValue + " vc "+ entry.getValue();
					}
					else if(entry.getKey().equals("providersName"))
					{
						taggedValue = taggedValue + " pn "+ entry.getValue();
					}
				}
				System.out.println("key " + key + " " + taggedValue);
				
				hm.put(key, taggedValue);
				UMGameAgent.onEvent(context, eventId, hm);
			
				System.out.println("UMeng onEvent4I");
			}
		});
        
	}
	
	/**
	 * Reports mMobiSource as computed in init, not the source argument.
	 */
	public static void pay(final double money,final double coin ,final int source)
	{
		context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
				        UMGameAgent.pay(money, coin, mMobiSource);
				        System.out.println("UMeng pay "+money + " "+coin + " "+mMobiSource);
					}
				});
	}
	/**
	 * Same source handling as the three-argument pay: mMobiSource is sent.
	 */
	public static void pay(final double money,final String item,final int number, final double price,final int source)
	{
		context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						UMGameAgent.pay(money, item, number, price,mMobiSource);
						System.out.println("UMeng pay1");
					}
				});
	}
	
	public static void buy(final String item ,final int number,final double price )
	{
		context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						UMGameAgent.buy(item, number, price);
						System.out.println("UMeng buy");
					}
				});
	}
	public static void use(final String item ,final int number,final double price )
	{
		context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						UMGameAgent.use(item, number, price);
						System.out.println("UMeng use "+ item);
					}
				});
	}
	
	public static void updateOnlineConfig()
	{
		context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						UMGameAgent.updateOnlineConfig(context);
						System.out.println("UMeng updateOnlineConfig");
					}
				});
	}
	
	public static void flush()
	{
		System.out.println("UMeng flush hello");
		context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						UMGameAgent.flush(context);
						System.out.println("UMeng flush");
					}
				});
	}
	/**
	 * Reuses the agent's pause call to end the session; onDestroy is the process-exit path.
	 */
	public static void end()
	{
		context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						UMGameAgent.onPause(context);
						System.out.println("UMeng end");
					}
				});
	}
	
	public static void onProfileSignIn(final String ID)
	{
		context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						UMGameAgent.onProfileSignIn(ID);
						System.out.println("UMeng onProfileSignIn "+ID);
					}
				});
	}
	
	/**
	 * Signs in with the stored mIMSI, and skips the post entirely when it is null (init not run)
	 * or empty.
	 */
	public static void onProfileSignIn()
	{
		System.out.println("UMeng onProfileSignIn imsi1 "+ mIMSI);
		if(null == mIMSI || 0 == mIMSI.length())
			return;
		System.out.println("UMeng onProfileSignIn imsi2 "+ mIMSI);
		context.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						// Reads mIMSI when the Runnable runs on the GL thread, so a later
						// initMobiSource call before then changes the value used.
						UMGameAgent.onProfileSignIn(mIMSI);
						System.out.println("UMeng onProfileSignIn imsi "+ mIMSI);
					}
				});
	}
	
	/**
	 * Forwards both values unchanged; the log line reuses the "use" label.
	 */
	public static void onProfileSignIn(final String Provider,final String ID)
	{
		context.runOnGLThread(new Runnable() {	
					@Override
					public void run() {
						UMGameAgent.onProfileSignIn(Provider, ID);
						System.out.println("UMeng use "+ Provider+" "+ID);
					}
				});
	}
	
	public static void onProfileSignOff()
	{
		context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						UMGameAgent.onProfileSignOff();
						System.out.println("UMeng onProfileSignOff");
					}
				});
	}
	/**
	 * The level is passed through as an int with no range check.
	 */
	public static void setPlayerLevel(final int level)
	{
		context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						UMGameAgent.setPlayerLevel(level);
						System.out.println("UMeng setPlayerLevel "+level);
					}
				});
	}
}
