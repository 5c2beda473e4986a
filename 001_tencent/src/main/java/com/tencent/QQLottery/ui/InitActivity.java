/*
 * Runs the startup screen: it sets the theme and bottom art, shows a cached boot image while its
 * stored time window holds, and then starts worker threads for SDK setup, plugin install, home
 * entry and auto-login. Each worker except the setup one polls an AppData flag before acting. The
 * home screen is entered through a two-arrival gate on the ready field. One arrival is the
 * isAllowPass thread. The other is enterHomeOnUiThread, called from afterInstallPlugin or from
 * cancelling an optional upgrade. The second arrival fires the boot-image and config requests,
 * builds the launch content, jumps to the home page and finishes. progressHandler drives the
 * install progress bar through messages 1000, 1001 and 1002.
 */
package com.tencent.QQLottery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.BootImageInfo;
import com.tencent.QQLottery.net.BusinessAccessor;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;
import com.tencent.QQLottery.net.accessor.OtherAccessor;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.QQLottery.util.NoLeakHandler;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.widget.DaemonReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.BaseNetCachePloy;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.DebugUtils;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.IniOperator;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.pdk.plugin.PluginManager;
import com.tencent.pdk.plugin.interfaces.IUpgrade;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;
import com.tencent.stat.StatConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class InitActivity extends Activity implements IUpgrade {
	static final public String EXIT_APP_ACTION = "EXIT_APP_ACTION";
	private RelativeLayout rootLayout;
	IWXAPI wxApi;
	Activity activity;
	private SharedPreferences preferences;
	private long startTime;
	private long endTime;

	/**
	 * Keys for the "qqlottery_bootconfige" store: the boot image file name, its show window start
	 * and end in milliseconds, and the server time. keyBootTime lives in the
	 * SharedPreferencesTools store instead.
	 */
	String keyImage = "key_image";
	String keyStart = "key_start";
	String keyEnd = "key_end";
	String keyServerTime = "key_server_time";
	String keyBootTime = "key_boot_time";
	/**
	 * Launch count: raised by one on each onCreate and set back to 1 when the client version
	 * changes.
	 */
	long bootCount;
	String imageName;
	AppLogin appLogin;
	ProgressBar installProgressBar;
	TextView progressText;
	
    private ImageView copyrightImage;
    
	ImageView bottomImage;
	/**
	 * Current bar value. Message 1001 raises it in steps of 4 toward a target, and 1002 sets it to
	 * 100.
	 */
	int progress;
	/**
	 * Volatile because the install thread writes it and onDestroy reads it on the main thread.
	 */
	private volatile Looper installLooper;

	/**
	 * Does nothing until onCreate has set preferences; commit writes synchronously.
	 */
	private void savePreferenceLong(String key, long value) {
		if (preferences == null)
			return;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	private void savePreferenceString(String key, String value) {
		if (preferences == null)
			return;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//开始计时，统计从进入初始界面到跳转首页的时间
		DebugUtils.begin(100000);
		
		// The theme is set before setContentView so the inflated views use it.
		if(AppData.App_Type == 0) {
            setTheme(R.style.Theme_TTJC_Lottery_Splash);
        } else if (1 == AppData.App_Type) {
            setTheme(R.style.Theme_QQLottery_Splash);
        }
        setContentView(R.layout.init_view);
		rootLayout = (RelativeLayout) findViewById(R.id.parentlayout);
		bottomImage = (ImageView) findViewById(R.id.splash_bottom_image);
        copyrightImage = (ImageView) findViewById(R.id.copyright);
		
        bottomImage.setVisibility(View.VISIBLE);
        if(AppData.App_Type == 0) {
            bottomImage.setImageResource(R.drawable.gunqiu_splash_bottom_bg);
            copyrightImage.setImageResource(R.drawable.gunqiu_splash_bottom_copyright);
        } else if (1 == AppData.App_Type) {
            bottomImage.setImageResource(R.drawable.splash_bottom_bg);
            copyrightImage.setImageResource(R.drawable.splash_bottom_copyright);
        }

        installProgressBar = (ProgressBar) findViewById(R.id.pb_install);
        progressText = (TextView) findViewById(R.id.tv_progress);
		installProgressBar.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
		
		activity = this;
		progressVisible = false;
		// After one second, message 1000 reveals the progress bar and registers this activity as
		// the plugin callback.
		progressHandler.sendEmptyMessageDelayed(1000, 1000);
		
		preferences = this.getSharedPreferences("qqlottery_bootconfige", Context.MODE_PRIVATE);
		if (preferences != null) {
			imageName = preferences.getString(keyImage, "");
			startTime = preferences.getLong(keyStart, 0);
			endTime = preferences.getLong(keyEnd, 0);
		}
		
		// Read, raise and store back, so the first launch stores 1.
		bootCount = SharedPreferencesTools.getLong(keyBootTime, 0, activity);
		bootCount++;
		SharedPreferencesTools.saveLocalData(keyBootTime, bootCount, activity);
		
		long currentTime = System.currentTimeMillis();
		
		// The cached image is shown only when now lies in [start, end] inclusive and the file
		// exists. With the defaults start = end = 0 the check fails, because the current time is
		// above 0.
		if (currentTime >= startTime
				&& currentTime <= endTime
				&& Tools.checkStringValid(imageName)
				&& FileUtils.checkFiles(Tools.getTmpFilePath(activity)
						+ "bootimage/", imageName)) {
			
			rootLayout.setBackgroundDrawable(Drawable.createFromPath(Tools.getTmpFilePath(activity)
					+ "bootimage/" + imageName));
		}
		
		(new Thread(new Runnable() {
			@Override
			public void run() {
				wxApi = WXAPIFactory.createWXAPI(InitActivity.this,
						"YOUR_WECHAT_APP_ID", true);
				wxApi.registerApp("YOUR_WECHAT_APP_ID");
				try {
					XGPushManager.registerPush(getApplicationContext(),
							XGPushConfig.getToken(activity));
				} catch (Exception e) {
				}

				StatConfig.setDebugEnable(false);
				StatConfig.setAutoExceptionCaught(true);
				StatConfig.setInstallChannel(BConstants.InstallChannel);
				
				resetGoldCoinAnimationParmas();
				
				// On a version change, the launch count restarts at 1 and three layout values in
				// "sp_left_space" are cleared.
				if (isNewAppVersion()) {
					bootCount = 1;
					SharedPreferencesTools.saveLocalData(keyBootTime,
							bootCount, activity);
					SharedPreferences preferences2 = activity
							.getSharedPreferences(
									"sp_left_space",
									Context.MODE_PRIVATE);
					preferences2.edit()
							.putInt("ball_space", 0)
							.commit();
					preferences2
							.edit()
							.putBoolean(
									"seven_ball_one_line",
									false).commit();
					preferences2
							.edit()
							.putInt("left_space_onscreen",
									0).commit();
				}
				
				BaseNetCachePloy.setStartAPP();
				String filepath = Tools.getTmpFilePath(activity);
				// When reading the temp copy of def_config.ini gives an empty string, the bundled
				// asset is parsed and written to the temp directory.
				String oldVer = FileUtils.readStr(filepath + "def_config.ini");
				if ("".equalsIgnoreCase(oldVer)) {
					try {
						InputStream stream = getAssets().open("def_config.ini");
						IniOperator ini = new IniOperator(stream);
						ini.iniRead();
						ini.setFileName(filepath + "def_config.ini");
						ini.iniWrite();
					} catch (IOException e) {
					}
				}
			}
		})).start();

		(new Thread() {
			public void run() {
				try {
					while (!AppData.isAllowCheckAll) {
						sleep(50);
					}
					// This thread needs a Looper so installFullApk can use it. loop() then blocks
					// until onDestroy quits it.
					Looper.prepare();
					installLooper = Looper.myLooper();
					PluginManager.getInstance(InitActivity.this)
							.installFullApk(InitActivity.this);
					Looper.loop();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}).start();

		(new Thread() {
			@Override
			public void run() {
				try {
					while (!AppData.isAllowPass) {
						sleep(50);
					}
					Handler handler = new Handler(activity.getMainLooper());
					handler.post(new Runnable() {
						@Override
						public void run() {
							synchronized (InitActivity.class) {
								// The gate runs on the main thread under a class lock. The first
								// arrival only sets ready. The second does the work, and because
								// ready is never cleared, any later arrival repeats the jump.
								if (ready == true) {
									new Thread(new Runnable() {
										@Override
										public void run() {
											try {
												int[] size = com.tencent.cdk.util.Tools
														.getScreenResolution(activity);
												// A 1080 x 1920 screen gives "1080-1920" for the
												// boot image request; its reply goes to
												// bootImageHandler.
												String resolution = new StringBuilder()
														.append(size[0])
														.append("-")
														.append(size[1])
														.toString();
												NetworkAccessor
														.getBootImageInfo(
																activity
																		.getApplicationContext(),
																bootImageHandler,
																new NetHandlerWhat(),
																resolution);

												OtherAccessor
														.getInitConfig(
																InitActivity.this,
																configHandler,
																new NetHandlerWhat());
												OtherAccessor
														.getSwitchConfig(
																InitActivity.this,
																configHandler,
																new NetHandlerWhat());
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}).start();

									String content = "";
									Intent it = null;
									try {
										it = InitActivity.this.getIntent();
									} catch (Exception ex) {
									}
									if (null != it) {
										String action = it.getAction();
										if (Intent.ACTION_VIEW.equals(action)) {
											Uri data = it.getData();
											if (null != data) {
												content = data.toString();
												try {
													if (content
															.startsWith("qqlottery")) {
														String prefix = content
																.substring(
																		0,
																		content.indexOf(":"));
														content = content
																.replaceFirst(
																		prefix,
																		"qqlottery");
													}

													JSONObject jobj = new JSONObject();
													jobj.put("scheme",
															content);
													content = jobj.toString();
												} catch (Exception e) {
												}
											}
										} else {
											// Launches that are not VIEW take their content from
											// widget extras or the push click.
											content = getPushCustomContent();
										}
										progressHandler.sendEmptyMessage(1002);
										//统计 平台初始化的启动到首页结束的时间
										DebugUtils.end(100000, "从进入InitAcivity到jump to 首页");
										// finish follows the jump so the splash screen is not left
										// behind.
										CPJCFactory.getInstance().JumpTo(activity,
												"Init_HomeFragment",
												content);
										finish();
									}
								} else {
									ready = true;
								}
							}
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}).start();

		(new Thread() {
			@Override
			public void run() {
				// Waits in 10 ms polls for AppData.isAllowNetRequest; AppLogin is built and run on
				// the UI thread.
				try {
					while (!AppData.isAllowNetRequest) {
						sleep(10);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							appLogin = new AppLogin(activity, false, false);
							appLogin.autoLogin(activity, 0);
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

		// 如果之前已经安装过
		boolean isInstalled = SharedPreferencesTools.getLocalData(
				"installed", false, activity);
		// newInstall is true only on a run where "installed" was not yet true; "installed" is then
		// set so later runs read false.
		if (isInstalled) {
			SharedPreferencesTools.saveLocalData(
					"newInstall", false, activity);
		} else {
			SharedPreferencesTools.saveLocalData(
					"newInstall", true, activity);
		}
		SharedPreferencesTools.saveLocalData(
				"installed", true, activity);

		MidasHelper.init(activity);
		
		// The daemon broadcast is sent only on API 14 and above.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            Intent daemonIntent = new Intent(this, DaemonReceiver.class);
            daemonIntent.setAction("com.tencent.QQLottery.action.DAEMON_RECEIVER");
            activity.sendBroadcast(daemonIntent);
        }
	}

	/**
	 * Success results of the init and switch config requests are ignored here.
	 */
	static Handler configHandler = new NetHandler() {
		@Override
		protected final void handleResultOfNetSucc(Message msg) {

		}
	};

	/**
	 * Server times arrive in seconds and are stored in milliseconds, so "120" becomes 120000. For
	 * ".../a/splash.png" the name is "splash.png". The old files are cleared and the image
	 * downloaded only if the name changed or the file is missing, but the name and window are
	 * saved either way. A retCode of "1" clears the stored image. A NumberFormatException stops
	 * the remaining saves.
	 */
	Handler bootImageHandler = new NetHandler() {
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			BootImageInfo data = (BootImageInfo) msg.obj;
			try {
				if (data != null) {

					if (null != data && null != data.serverTime
							&& !"".equalsIgnoreCase(data.serverTime)) {
						savePreferenceLong(keyServerTime,
								Long.parseLong(data.serverTime) * 1000);
					}
					if (null != data && data.isOk()) {
						if (Tools.checkStringValid(data.imgUrl)
								&& Tools.checkStringValid(data.startTime)
								&& Tools.checkStringValid(data.endTime)
								&& data.imgUrl.lastIndexOf("/") > 0) {
							
							String _imageName = data.imgUrl.substring(data.imgUrl.lastIndexOf("/")+1);
							File file = new File(Tools.getTmpFilePath(activity)
									+ "bootimage/"+_imageName);
							if(!_imageName.equalsIgnoreCase(imageName)||!file.exists()){
								FileUtils.clearOldFiles(Tools.getTmpFilePath(activity)
										+ "bootimage/");
								
								String savePath = Tools.getTmpFilePath(activity)
										+ "bootimage/"+_imageName;
								BusinessAccessor.DownloadImage(activity,
										data.imgUrl, savePath);
							}
							
							savePreferenceString(keyImage, _imageName);
							savePreferenceLong(keyStart,
									Long.parseLong(data.startTime) * 1000);
							savePreferenceLong(keyEnd,
									Long.parseLong(data.endTime) * 1000);
						}
					} else if (null != data && "1".equalsIgnoreCase(data.retCode)) {
						savePreferenceString(keyImage, "");
						savePreferenceLong(keyStart, 0);
						savePreferenceLong(keyEnd, 0);
					}
				}
			} catch (NumberFormatException ex) {

			}
		}
	};

	/**
	 * Gate for entering home; the first of the two arrivals sets it.
	 */
	volatile boolean ready = false;

	/**
	 * Second path into the same gate, used after plugin install or when an optional upgrade is
	 * cancelled; posting to the UI thread keeps the two paths serial.
	 */
	final void enterHomeOnUiThread() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				synchronized (InitActivity.class) {
					if (ready == true) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									int[] size = com.tencent.cdk.util.Tools
											.getScreenResolution(activity);
									String resolution = new StringBuilder()
											.append(size[0]).append("-")
											.append(size[1]).toString();
									NetworkAccessor
											.getBootImageInfo(
													activity
															.getApplicationContext(),
													bootImageHandler,
													new NetHandlerWhat(),
													resolution);

									OtherAccessor.getInitConfig(activity,
											configHandler,
											new NetHandlerWhat());
									OtherAccessor.getSwitchConfig(activity,
											configHandler,
											new NetHandlerWhat());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();

						Intent it = null;
						try {
							it = InitActivity.this.getIntent();
						} catch (Exception ex) {
						}
						if (null != it) {
							String action = it.getAction();
							String content = "";
							if (Intent.ACTION_VIEW.equals(action)) {
								Uri data = it.getData();
								if (null != data) {
									content = data.toString();
									try {
										if (content
												.startsWith("qqlottery")) {
											String prefix = content
													.substring(0, content
															.indexOf(":"));
											content = content.replaceFirst(
													prefix,
													"qqlottery");
										}
										JSONObject jobj = new JSONObject();
										jobj.put("scheme", content);
										content = jobj.toString();
									} catch (Exception e) {
									}
								}
							} else {
								content = getPushCustomContent();
							}
							// Fills the bar to 100 before leaving.
							progressHandler.sendEmptyMessage(1002);
							//统计 平台初始化的启动到首页结束的时间
							DebugUtils.end(100000, "从进入InitAcivity到jump to 首页");
							CPJCFactory
									.getInstance()
									.JumpTo(
											activity,
											"Init_HomeFragment",
											content);
							finish();
						}
					} else {
						ready = true;
					}
				}
			}
		});
	}

	/**
	 * Returns "" if there was no push click or the lookup threw. A draw widget's row
	 * (ListRemoteViewsFactory) gives its scheme instead: a draw's list, or a recommended action.
	 */
	final String getPushCustomContent() {
		String extData = getIntent().getStringExtra("ext_data");
		if (Tools.checkStringValid(extData)) {
			try {
				return new JSONObject().put("scheme", "notice".equals(getIntent().getStringExtra("widget_type"))
						? "qqlottery://qqlottery?page=LotteryNotice_list&info=" + Uri.encode(extData) : extData).toString();
			} catch (Exception e) {
			}
		}
		// Fallback: the custom content of a push click, if the push SDK reports one.
		XGPushClickedResult click = null;
		try {
			click = XGPushManager.onActivityStarted(InitActivity.this);
		} catch (Exception e) {
		}
		String content = "";
		if (null != click) {
			content = click.getCustomContent();
			Log.d("CustomPushReceiver", content);
		}
		return content;
	}

	/**
	 * 判断当前是否为新安装或升级后的版本，并记录当前版本号。
	 * 返回true时调用方重置启动计数；返回false即为非首次进入app，不用改变启动计数。
	 * @return
	 */
	public boolean isNewAppVersion() {
		boolean b = false;
		SharedPreferences preferences = activity.getSharedPreferences(
				"app_version", Context.MODE_PRIVATE);
		String va = preferences.getString(
				"v_id", "");
		// The empty branch means the stored id equals ClientVersion; otherwise, as on the first
		// run with nothing stored, the current version is written and true is returned.
		if (Tools.checkStringValid(va)
				&& Constants.ClientVersion.equalsIgnoreCase(va))
			;
		else {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("v_id",
					Constants.ClientVersion);
			editor.commit();
			b = true;
		}
		return b;
	}
	
	// 将开奖界面金币动画的播放次数和结束标志恢复为缺省值
	public static void resetGoldCoinAnimationParmas()
	{
		BConstants.index_goldcoin_animation_dlt_num = 0;
		BConstants.index_goldcoin_animation_ssq_num = 0;
		BConstants.index_goldcoin_animation_ssq_end = false;
		BConstants.index_goldcoin_animation_dlt_end = false;
	}
	
	@Override
	public void showUpgradeDialog(int type, String title, String message, String apkPath) {
		// Types 0 and 1 are forwarded; any other type is ignored.
		switch (type) {
		case 0:
			showUpdateDialog(0, title, message, apkPath);
			break;
		case 1:
			showUpdateDialog(1, title, message, apkPath);
			break;
		}
	}
	
	// 显示升级对话框
	public void showUpdateDialog(final int upgradeType, String title, String msg, final String apkPath) {
		SelfDefineDialog upDialog = new SelfDefineDialog(activity);
		upDialog.bindLayout(activity, new SelfDefineDialog.ClickerListener() {
			@Override
			public void confirmClicker() {
				if (FileUtils.isFileExists(apkPath)) {
					File file = new File(apkPath);
					try {
						Runtime.getRuntime().exec("chmod  644 " + file);
						if (file.getParentFile() != null) {
							Runtime.getRuntime().exec("chmod  755 " + file.getParentFile());
						}
					} catch (Exception e) {
					}
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Intent.ACTION_VIEW);
					 intent.setDataAndType(Uri.parse("file://" + apkPath),
					 "application/vnd.android.package-archive");
					activity.startActivity(intent);
					activity.finish();
					Utils.destroyAllActivity();
				}
			}
			@Override
			public void cancelClicker() {
				if (upgradeType == 1) {
					activity.finish();
					Utils.destroyAllActivity();
					System.exit(0);
				} else {
					enterHomeOnUiThread();
				}
			}
		});
		upDialog.setTitle(title);
		upDialog.setMessage(msg);
		if (upgradeType == 1) {
			upDialog.tvCancle.setText(PluginUtils.getStringFromResInHost(
					activity, R.string.updatesoft_exit));
			upDialog.setCanceledOnTouchOutside(false);
			upDialog.dialog.setCancelable(false);
		} else {
			upDialog.tvCancle.setText(PluginUtils.getStringFromResInHost(
					activity, R.string.cancel));
			upDialog.setCanceledOnTouchOutside(false);
			upDialog.dialog.setCancelable(false);
		}
	}

	@Override
	public void afterInstallPlugin() {
		enterHomeOnUiThread();
	}

	@Override
	protected void onDestroy() {
		// Quitting the install looper lets Looper.loop() return so the install thread can end.
		super.onDestroy();
		if (installLooper != null) {
			installLooper.quit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back ends the whole process rather than only this screen.
		case KeyEvent.KEYCODE_BACK:
			try {
				java.lang.System.exit(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return false;
	}


	/**
	 * Message 1001 adds 4 every 100 ms while below arg1, so from 0 toward 95 it runs 4, 8, …, 92,
	 * 96 and stops. Message 1000 reveals the bar and aims at 95. Message 1002 sets 100. When get()
	 * returns null, the message is dropped.
	 */
	NoLeakHandler<InitActivity> progressHandler = new NoLeakHandler<InitActivity>(this) {
		@Override
		public void handleMessage(Message msg) {
			InitActivity act = this.outerClass.get();
			if (act != null){
				if (msg.what==1001){
					if (act.progress<msg.arg1){
						act.progress = act.progress+4;
						act.installProgressBar.setProgress(act.progress);
						Message tmp = new Message();
						tmp.what = msg.what;
						tmp.arg1 = msg.arg1;
						act.progressHandler.sendMessageDelayed(tmp,100);
					}
				}else if (msg.what==1000){
					act.progressVisible = true;
					if (AppData.App_Type == 0) {
		                act.bottomImage.setVisibility(View.INVISIBLE);
		            } else if (1 == AppData.App_Type) {
		                act.bottomImage.setVisibility(View.INVISIBLE);
		            }
					act.progressText.setVisibility(View.VISIBLE);
					act.installProgressBar.setVisibility(View.VISIBLE);
					PluginManager.setCallback(act);
					act.sendProgressMessage(95);
				}else if (msg.what==1002){
					act.progress = 100;
					act.installProgressBar.setProgress(100);
				}
			}
		}
	};
	
	@Override
	public void showProgress(String msg, int id, int progress) {
		if (progressVisible == true) {
			installProgressBar.setProgress(id);
			this.progress = id;
			sendProgressMessage(progress);
		}
	}
	
	final void sendProgressMessage(int progress){
		Message msg = new Message();
		msg.what = 1001;
		msg.arg1 = progress;
		progressHandler.sendMessageDelayed(msg, 100);
	}
	private boolean progressVisible;

}
