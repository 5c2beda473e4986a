/*
 * Application class that, in each process, resolves the version, install channel and server base
 * URL, registers permission-guarded receivers for login, share and child-exit broadcasts, and
 * starts a ping task. In the main process only, it starts plugin loading on a looper thread. The
 * plugin manager's XML-ready callback then loads interfaces and CP modules on another looper
 * thread and raises the static readiness flags. The class also holds shared static state: the
 * application context, the selected play types and cached schema lists per lottery, and the
 * sign-in info tied to the logged-in user. The static sync and schema helpers assume onCreate has
 * already set context.
 */
package com.tencent.QQLottery.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.model.FastLotyPeroidInfoMgr;
import com.tencent.QQLottery.model.Fc3dSchema;
import com.tencent.QQLottery.model.Pl5Schema;
import com.tencent.QQLottery.model.QxcSchema;
import com.tencent.QQLottery.model.SignInInfo;
import com.tencent.QQLottery.model.UserInfoUpdate;
import com.tencent.QQLottery.ui.ApkFile;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.interfaces.InterfaceHelper;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.cdk.util.IniOperator;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.PluginManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppData extends Application {
	/**
	 * Set first thing in onCreate; the static sync methods send broadcasts through it and would
	 * throw NullPointerException if called earlier.
	 */
	public static Context context;

	public static final String PARAM_LOGIN_INFO = "param_login_info";
	public static final String ACTION_LOGIN = "action_login";
	public static final String ACTION_SHARE = "action_share";
	public static final String PARAM_SHARE_INFO = "param_share_info";
	public static final int TYPE_TTJC = 0;
	public static final int TYPE_MAIN = 1;

	/** CP模块加载完成后置为true */
	public static volatile boolean isAllowPass = false;

	/** 插件管理器初始化完成后置为true */
	public static volatile boolean isAllowCheckAll = false;

	/** 默认情况下级不允许发送网络请求 */
	public static volatile boolean isAllowNetRequest = false;

	/** 为false时，界面恢复时会发送回到前台的广播 */
	public static boolean isNormalFlow = false;

	/** 多乐彩 11选5: 开奖公告用的中文名与彩种标识 */
	public static final String FASTLOTY_DLC_NAME = "多乐彩";
	public static final String FASTLOTY_DLC_NAME_E = "dlc";

	/**
	 * Default play-type keys per lottery; clearData puts all of them back to these values except
	 * PL5_SPECIES.
	 */
	public static String DLC_11X5_SPECIES = "R5";
	public static String GD11X5_SPECIES = "R5";
	public static String SYYDJ_SPECIES = "R5";
	public static String FC3D_SPECIES = "7_2";
	public static String PL3_SPECIES = "3_2";
	public static String PL5_SPECIES = "7_2";
	public static String KL10F_SPECIES = "R5";
	public static String K3_SPECIES = "HZ";
	public static String JLK3_SPECIES = "HZ";

	public static UserInfoUpdate userInfoUpdate = new UserInfoUpdate();

	private static SignInInfo signInfo;

	/**
	 * Overwritten at the end of onCreate from the package name; it stays TYPE_MAIN when the
	 * package matches neither known name.
	 */
	public static int App_Type = TYPE_MAIN;
	
	/**
	 * clearData empties these lists in place rather than replacing them, so references held
	 * elsewhere stay attached to the live lists.
	 */
	public static ArrayList<String> GD11X5_SCHEMALIST = new ArrayList<String>();
	
	public static ArrayList<String> DLC_SCHEMALIST = new ArrayList<String>();
	
	public static ArrayList<String> SYYDJ_SCHEMALIST = new ArrayList<String>();
	
	public static ArrayList<String> K3_SCHEMALIST = new ArrayList<String>();

	public static ArrayList<String> JLK3_SCHEMALIST = new ArrayList<String>();
	
	public static ArrayList<String> KL10F_SCHEMALIST = new ArrayList<String>();
	
	/**
	 * Null until the first getFc3dSchemas or getPl3Schemas call creates it; keyed by play-type
	 * string, with one list per key.
	 */
	public static Map<String, ArrayList<Fc3dSchema>> FC3D_SHAMES = null;
	
	public static Map<String, ArrayList<Fc3dSchema>> PL3_SHAMES = null;
	
	public static ArrayList<DataSchema> SSQ_SHAMES = new ArrayList<DataSchema>();
	
	public static ArrayList<DataSchema> DLT_SHAMES = new ArrayList<DataSchema>();
	
	public static ArrayList<QxcSchema> QXC_SHAMES = new ArrayList<QxcSchema>();
	
	public static ArrayList<Pl5Schema> PL5_SHAMES = new ArrayList<Pl5Schema>();
	
	public static Toast toast = null;
	
    public static boolean DisplayUpdateFlag = false;
    public static boolean hasVersionUpdate = false;
    public static boolean StationLetterClickFlag = false;
    
	/**
	 * Stamps the info with the current user id so getSignInInfo can detect a later change of user;
	 * a null info throws here.
	 */
	public static void setSignInfo(SignInInfo info) {
		signInfo = info;
		signInfo.uid = ShareUserLogin.getUserLoginInfo().getUSER_ID();
	}

	public static SignInInfo getSignInInfo() {
		SignInInfo info = null;
		// Returns the cache only while logged in and owned by the current user. For example, info
		// cached for user A, then user B logs in: the uid check fails, the cache is dropped, and
		// every later call returns null until setSignInfo runs again.
		if (signInfo != null && AppLogin.checkLogin()) {
			if (signInfo.uid != null && signInfo.uid.equals(ShareUserLogin.getUserLoginInfo().getUSER_ID())) {
				info = signInfo;
			} else {
				signInfo = null;
			}
		}
		return info;
	}

	/** 同步登录接口 */
	public static void syncLoginData(UserLoginInfo login) {
		// Only receivers holding the RECEIVE_BROADCAST permission get this; a null login sends the
		// intent without an extra, which a receiver like loginReceiver below treats as a logout.
		Intent intent = new Intent(AppData.ACTION_LOGIN);
		if (login != null) {
			intent.putExtra(AppData.PARAM_LOGIN_INFO, login.toJson());
		}
		context.sendBroadcast(intent, "com.tencent.qqlotteryttjc.permission.RECEIVE_BROADCAST");
		if (login != null) {
			ShareUserLogin.setNewValue(login);
		} else {
			ShareUserLogin.clearValue();
		}
	}

	public static void synShareData(String data) {
		Intent intent = new Intent(AppData.ACTION_SHARE);
		// Empty or null data still sends the action, just without the extra.
		if (!TextUtils.isEmpty(data)) {
			intent.putExtra(AppData.PARAM_SHARE_INFO, data);
		}
		context.sendBroadcast(intent, "com.tencent.qqlotteryttjc.permission.RECEIVE_BROADCAST");
	}

	public static void synShareData(Bitmap mapData) {
		// The bitmap is not attached; a non-null bitmap only triggers a bare share action.
		if (mapData != null) {
			Intent intent = new Intent(AppData.ACTION_SHARE);
			context.sendBroadcast(intent, "com.tencent.qqlotteryttjc.permission.RECEIVE_BROADCAST");
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		// Stored as text; it is "0" when the package lookup fails.
		com.tencent.cdk.Constants.ClientVersion = getVersionCode(this);
		com.tencent.cdk.Constants.majiaInfo = getMajiaInfo(this);
		String channel = "";
		String channelId = "";
		try {
			// Any IOException, including a missing channel.ini, leaves both values empty so the
			// defaults below apply.
			InputStream stream = getAssets().open("channel.ini");
			IniOperator iniOperator = new IniOperator(stream);
			iniOperator.iniRead();
			channel = iniOperator.getValue("CHANNEL");
			channelId = iniOperator.getValue("CHANNEL_ID");
		} catch (IOException e) {
		}
		
		// Both checks test channelId, so a channel name read without an id is also replaced:
		// CHANNEL=x with no CHANNEL_ID ends as ad_qqlottery / 1014.
		if(TextUtils.isEmpty(channelId)){
			channel ="ad_qqlottery";
		}
		if(TextUtils.isEmpty(channelId)){
			channelId="1014";	
		}
		
		String oldChannelId = SharedPreferencesTools.getLocalData("local_channel_id", "1014", context);
		String oldChannel = SharedPreferencesTools.getLocalData("local_channel_name", "ad_qqlottery", context);
        // A stored id among the three listed wins over the ini. For example, stored 1347 with name
        // y and an ini id of 2000 gives channel y and id 1347, and nothing is saved. An empty
        // stored name keeps the ini name. Any other stored id is overwritten by the current pair.
        if("1347".equals(oldChannelId) || "1348".equals(oldChannelId) || "2380".equals(oldChannelId)){
        	if(!TextUtils.isEmpty(oldChannel)){
        		channel = oldChannel;
        	}
        	channelId = oldChannelId;
        }else{
        	SharedPreferencesTools.saveLocalData("local_channel_id", channelId, context);
    		SharedPreferencesTools.saveLocalData("local_channel_name", channel, context);
        }
		
		BConstants.InstallChannel=channel;
		BConstants.InstallChannelId=channelId;
		
		// The default channel is addressed as "app", so BASE_URL ends in /app; any other channel
		// uses its own name as both the URL path and the interface channel name.
		if("ad_qqlottery".equalsIgnoreCase(channel)){
			BConstants.Channel_URL = "/app";
			InterfaceHelper.getInstance().setChannelName("app");
		}else{
			BConstants.Channel_URL = "/"+channel;
			InterfaceHelper.getInstance().setChannelName(channel);	
		}
		
		BConstants.BASE_URL = "http://lottery.example"+BConstants.Channel_URL;
		L.init(context);
		
		CrashHandler.getInstance().init(this);
		ApkFile.getInstance().init(getApplicationContext());

		// All three receivers accept broadcasts only from senders holding the SEND_BROADCAST
		// permission.
		IntentFilter filter = new IntentFilter(ACTION_LOGIN);
		registerReceiver(loginReceiver, filter, "com.tencent.qqlotteryttjc.permission.SEND_BROADCAST", null);
		filter = new IntentFilter(ACTION_SHARE);
		registerReceiver(shareReceiver, filter, "com.tencent.qqlotteryttjc.permission.SEND_BROADCAST", null);
		filter = new IntentFilter("EXIT_CHILD_PROCESS");
		registerReceiver(exitChildReceiver, filter, "com.tencent.qqlotteryttjc.permission.SEND_BROADCAST", null);
		// 只在主进程中初始化插件
		int pid = android.os.Process.myPid();
		// The process name is found by matching this pid; if no entry matches, it stays empty and
		// plugin setup is skipped.
		String processName = "";
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				processName = appProcess.processName;
				break;
			}
		}
		if (processName.equalsIgnoreCase(context.getPackageName())) {
			new Thread(new Runnable() {
				public void run() {
					try {
						// Looper.prepare lets code on this thread create handlers, and Looper.loop
						// then blocks to keep the thread alive. The callback is registered before
						// getInstance so it is in place when the XML is ready, and isAllowCheckAll
						// is raised only after getInstance returns.
						Looper.prepare();
						PluginManager.setXmlReadyCallback(xmlReadyCallback);
						PluginManager.clearPluginManager();
						PluginManager.getInstance(context);
						isAllowCheckAll = true;
						Looper.loop();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
			}).start();
		}
		// Unlike plugin setup, the ping task starts in every process.
		new Thread(new PingTask(context)).start();

		String packageName = context.getPackageName();
		if ("com.tencent.qqlotteryttjc".equals(packageName)) {
			App_Type = TYPE_TTJC;
		} else if ("com.tencent.QQLottery".equals(packageName)) {
			App_Type = TYPE_MAIN;
		}
	}

	/**
	 * Runs the setup on its own looper thread in a fixed order: isAllowNetRequest is raised only
	 * after loadInterface, and isAllowPass only after loadCpjc. A reader that sees isAllowPass
	 * true therefore also sees network requests allowed. An exception midway is only printed and
	 * leaves the later flags false.
	 */
	PluginManager.IXmlRreadyCallback xmlReadyCallback = new PluginManager.IXmlRreadyCallback() {
		public void callback() {
			new Thread(new Runnable() {
				public void run() {
					try {
						Looper.prepare();
						AppInit.tearDown(getApplicationContext());
						AppInit.loadInterface(getApplicationContext());
						isAllowNetRequest = true;// 需要在XML配置解析完毕之后再去赋值
						AppInit.loadCpjc(getApplicationContext()); // 加载CP相关
						isAllowPass = true;
						PluginManager.setXmlReadyCallback(null); // 置空,只需要处理一次请求即可
						Looper.loop();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
			}).start();
		}
	};

	/**
	 * Created by a field initializer, so it is built with this application before onCreate runs.
	 */
	private FastLotyPeroidInfoMgr fastLotyPeroidInfoMgr = new FastLotyPeroidInfoMgr(this);
	
	public FastLotyPeroidInfoMgr getFastLotyPeroidInfoMgr() {
		return fastLotyPeroidInfoMgr;
	}

	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || !ACTION_LOGIN.equals(intent.getAction()))
				return;
			// A missing extra, or JSON that fails to parse, leaves loginInfo null, which clears
			// the shared login like an explicit logout.
			UserLoginInfo loginInfo = null;
			try {
				String loginInfoStr = intent.getStringExtra(PARAM_LOGIN_INFO);
				if (loginInfoStr != null) {
					loginInfo = UserLoginInfo.toObj(loginInfoStr);
				}
			} catch (Exception ignore) {
			}
			if (loginInfo == null) {
				ShareUserLogin.clearValue();
			} else {
				ShareUserLogin.setNewValue(loginInfo);
			}
		}
	};

	private BroadcastReceiver shareReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

		}
	};

	// 退出子进程的服务广播
	private BroadcastReceiver exitChildReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// onCreate runs in each process of the app, so every process registers this receiver,
			// and System.exit ends whichever process receives the broadcast.
			if (intent == null || !"EXIT_CHILD_PROCESS".equals(intent.getAction()))
				return;

			System.exit(0);
		}
	};
	/**
	 * Empties the cached schema collections in place, leaving the maps non-null, and restores the
	 * play-type defaults; PL5_SPECIES and hasVersionUpdate are left as they are.
	 */
	public static void clearData(){
		if(GD11X5_SCHEMALIST != null){
			GD11X5_SCHEMALIST.clear();
		}
		if(KL10F_SCHEMALIST != null){
			KL10F_SCHEMALIST.clear();
		}
		
		if(FC3D_SHAMES != null){
			FC3D_SHAMES.clear();
		}
		
		if(K3_SCHEMALIST != null){
			K3_SCHEMALIST.clear();
		};
		
		if(JLK3_SCHEMALIST != null){
			JLK3_SCHEMALIST.clear();
		};
		
		if(SSQ_SHAMES != null){
			SSQ_SHAMES.clear();
		}
		if (DLT_SHAMES != null) {
			DLT_SHAMES.clear();
		}
		if(QXC_SHAMES != null){
			QXC_SHAMES.clear();
		}
		if(PL3_SHAMES != null){
			PL3_SHAMES.clear();
		}
		if(PL5_SHAMES != null){
			PL5_SHAMES.clear();
		}
		if(DLC_SCHEMALIST != null){
			DLC_SCHEMALIST.clear();
		}
		if(SYYDJ_SCHEMALIST != null){
			SYYDJ_SCHEMALIST.clear();
		}
		SYYDJ_SPECIES = "R5";
		DLC_11X5_SPECIES = "R5";
		GD11X5_SPECIES = "R5";
		KL10F_SPECIES = "R5";
		FC3D_SPECIES = "7_2";
		K3_SPECIES = "HZ";
		JLK3_SPECIES = "HZ";
		PL3_SPECIES = "3_2";
		
		DisplayUpdateFlag = false;
		StationLetterClickFlag = false;
	}
	public static ArrayList<Fc3dSchema> getFc3dSchemas() {
		return getFc3dSchemas(FC3D_SPECIES);
	}

	/**
	 * Never returns null: the map and the list for a key are created on first use. For example,
	 * the first call with "7_2" stores and returns an empty list, and later calls return that same
	 * list, so callers fill the cache by adding to it.
	 */
	public static ArrayList<Fc3dSchema> getFc3dSchemas(String fc3dSpeciesString) {
		if (FC3D_SHAMES == null) {
			FC3D_SHAMES = new HashMap<String, ArrayList<Fc3dSchema>>();
		}
		ArrayList<Fc3dSchema> values = FC3D_SHAMES.get(fc3dSpeciesString);
		if (values == null) {
			values = new ArrayList<Fc3dSchema>();
			FC3D_SHAMES.put(fc3dSpeciesString, values);
		}
		return values;
	}

	public static ArrayList<Fc3dSchema> getPl3Schemas() {
		return getPl3Schemas(PL3_SPECIES);
	}

	/**
	 * Same lazy scheme as getFc3dSchemas, applied to PL3_SHAMES.
	 */
	public static ArrayList<Fc3dSchema> getPl3Schemas(String pl3SpeciesString) {
		if (PL3_SHAMES == null) {
			PL3_SHAMES = new HashMap<String, ArrayList<Fc3dSchema>>();
		}
		ArrayList<Fc3dSchema> values = PL3_SHAMES.get(pl3SpeciesString);
		if (values == null) {
			values = new ArrayList<Fc3dSchema>();
			PL3_SHAMES.put(pl3SpeciesString, values);
		}
		return values;
	}
	
	/**
	 * 获取当前程序版本
	 */
	private static String getVersionCode(Context context) {
		String versionCode = "0";
		try {
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = String.valueOf(packInfo.versionCode);
		} catch (NameNotFoundException e) {
			
		}
		return versionCode;
	}
	
	/**
	 * 获取majiaInfo
	 */
	private static String getMajiaInfo(Context context) {
		// A missing meta-data bundle throws and is caught, and a missing key yields null; both end
		// as an empty string.
		String majiaInfo_temp;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			majiaInfo_temp = appInfo.metaData.getString("majia_info");
		} catch (Exception e) {
			majiaInfo_temp = "";
		}
		return majiaInfo_temp == null ? "" : majiaInfo_temp;
	}
}
