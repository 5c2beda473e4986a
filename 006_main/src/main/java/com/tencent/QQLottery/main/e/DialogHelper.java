/*
 * Static entry points that build and show the app's main-screen dialogs: forced and optional
 * update prompts, a download-failure prompt that offers the app market, the win reminder, and
 * startup advertising pop-ups. Each update dialog gets a clicker object from this package that
 * handles the confirm and cancel buttons. Every shown dialog reports a "MainDialog" key/value
 * event to StatService. The static dialogShowing flag is set by the update and failure dialogs and
 * by PopLayerBitmapHandler, and it blocks showWinRemindPopup, so the win reminder only appears
 * when none of those has been shown first.
 */
package com.tencent.QQLottery.main.e;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.PopLayerConfig;
import com.tencent.QQLottery.main.view.PartyPopDialog;
import com.tencent.QQLottery.model.SoftUpdateDetails;
import com.tencent.QQLottery.ui.ApkFile;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * 弹框帮助类
 * 
 */
public final class DialogHelper {

	/**
	 * Package-private so that PopLayerBitmapHandler can set it too; nothing in this class sets it
	 * back to false.
	 */
	static boolean dialogShowing = false;

	/**
	 * 展示强制升级对话框
	 * 
	 * **/
	@SuppressWarnings("deprecation")
	public static void showEnforceUpdateDialog(Context context,
			SoftUpdateDetails detail) {
		SelfDefineDialog updateDialog = new SelfDefineDialog(context);
		// EnforceUpdateClicker installs, or deletes and re-downloads, the APK on confirm; on
		// cancel it broadcasts the exit action and destroys all activities.
		updateDialog.bindLayout(context, new EnforceUpdateClicker(detail,
				context));
		updateDialog.setMessage(detail.message);
		// The cancel button is relabelled with the exit string because cancelling a forced update
		// closes the app.
		updateDialog.tvCancle.setText(PluginUtils.getStringFromRes(context, R.string.updatesoft_exit));
		updateDialog.setCanceledOnTouchOutside(false);
		// Outside touches and the back key cannot dismiss the dialog, so the user must choose
		// update or exit.
		updateDialog.dialog.setCancelable(false);
		dialogShowing = true;
		Properties dialogEvent = new Properties();
		dialogEvent.put("EnforceUpdate", "show");
		StatService.trackCustomKVEvent(context, "MainDialog", dialogEvent);
	}

	/**
	 * 展示下载失败后提示跳转应用市场对话框
	 * 
	 * **/
	public static void showDownloadFailedDialog(Context context) {
		SelfDefineDialog downloadFailureDialog = new SelfDefineDialog(context);;
		downloadFailureDialog.bindLayout(context, new MarketClicker(context));
		downloadFailureDialog.setMessage("去软件市场下载?");
		downloadFailureDialog.setTitle("下载失败");
		downloadFailureDialog.setCancelText("关闭");
		dialogShowing = true;
		Properties dialogEvent = new Properties();
		dialogEvent.put("DownFilure", "show");
		StatService.trackCustomKVEvent(context, "MainDialog", dialogEvent);
	}

	/**
	 * 展示非强制升级对话框
	 * 
	 * **/
	public static void showOptionalUpdateDialog(Context context,
			SoftUpdateDetails detail) {
		SelfDefineDialog updateDialog = new SelfDefineDialog(context);
		updateDialog.bindLayout(context, new OptionalUpdateClicker(detail,
				context));
		updateDialog.setMessage(detail.message);
		// If an APK for detail.version is already present and passes apkLegal, the confirm button
		// reads "去安装", and OptionalUpdateClicker installs it instead of opening the download URL.
		if (ApkFile.getInstance().apkLegal(detail.version)) {
			updateDialog.setPositiveTitle("去安装");
		}
		dialogShowing = true;
		Properties dialogEvent = new Properties();
		dialogEvent.put("OptionalUpdate", "show");
		StatService.trackCustomKVEvent(context, "MainDialog", dialogEvent);
	}

	/**
	 * 展示中奖提醒对话框
	 * 
	 * **/
	public static void showWinRemindPopup(Context context, PartyPopDialog dialog) {
		// Three conditions must all hold: a dialog object was passed, no other tracked dialog has
		// been shown, and the "winRemind" switch equals "1" (case-insensitive).
		if(dialog != null 
				&& dialogShowing == false && "1".equalsIgnoreCase(AppConfigUtil.getSwitchConfigValue(context, "winRemind")) == true	//如果用户打开了中奖提醒
				){
			dialog.showDialog();
			Properties dialogEvent = new Properties();
			dialogEvent.put("ZjNotice","show");
			StatService.trackCustomKVEvent(context, "MainDialog", dialogEvent);
		}
	}
	
	/**
	 * 显示启动界面的广告对话框
	 */
	public static void showStartupPopups(Context context) {
		// Defaults to 0 when the key is absent, so the new-install branch needs the stored value
		// to be exactly 1.
		int retCode = SharedPreferencesTools.getLocalData(
				"key_new_device", 0, context);
		String newDevice = SharedPreferencesTools.getLocalData(
				"Key_NewInstallDevice", context);
		// Only the first run takes this branch: it needs key_new_device == 1 and an empty
		// Key_NewInstallDevice, and the next line writes "0" there, so a later run falls through
		// to the login branches.
		if (TextUtils.isEmpty(newDevice) == true && 1 == retCode) { // 如果是新装用户，则只展示新装用户广告
			SharedPreferencesTools.saveLocalData("Key_NewInstallDevice", "0",
					context);
			// A null shownImageUrl turns off the already-shown check. Key_NewInstallDevice is
			// still passed as the save key, so a shown image overwrites the "0" with its URL,
			// which keeps the key non-empty.
			showPopLayer(context,
					"firstActive",
					null,
					"Key_NewInstallDevice",
					"NewDevice");

		} else if (AppLogin.checkLogin() == true) { // 用户已登录，则显示登录广告
			// The URL last shown to logged-in users is passed in, so the same image is not shown
			// twice, and its key is passed so a newly shown URL replaces it.
			showPopLayer(context,
					"haveLogin",
					SharedPreferencesTools.getLocalData("Key_LoginedPopLayerKey",
							context),
					"Key_LoginedPopLayerKey", 
					"Logined");
		} else { // 用户没有登录，则显示默认的广告
			showPopLayer(context,
					"noLogin",
					SharedPreferencesTools.getLocalData("Key_LoginUnPopLayerKey",
							context),
					"Key_LoginUnPopLayerKey", 
					"UnLogin");
		}
	}

	/**
	 * 显示弹窗广告
	 */
	private static void showPopLayer(final Context context,
			final String configKey, final String shownImageUrl, 
			final String shownImageUrlKey, final String statAction) {
		// Reads the entry for configKey ("firstActive", "haveLogin" or "noLogin") from the locally
		// cached pop-layer file; an empty string means no file or no entry.
		String value = PopLayerConfigUtil.readPopLayerValue(context, configKey);
		if(TextUtils.isEmpty(value) == true) {
			return;
		}
		PopLayerConfig config = PopLayerConfig.parse(value);
		/*如果上一次显示过该图片，这里不在显示 */
		if(config == null || TextUtils.isEmpty(config.imageUrl) == true
				|| (TextUtils.isEmpty(shownImageUrl) == false && shownImageUrl.equalsIgnoreCase(config.imageUrl) == true)) {
			return;
		}
		// The fetch is asynchronous; PopLayerBitmapHandler receives the bitmap and decides whether
		// the dialog is shown and the URL saved.
		new ImageManager(context).fetchBitmapFromGet(config.imageUrl,
				new PopLayerBitmapHandler(context,
						config, shownImageUrlKey, statAction), null, true, false, true);
	}

}
