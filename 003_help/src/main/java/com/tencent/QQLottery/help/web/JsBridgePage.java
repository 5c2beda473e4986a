/*
 * Backs an H5 page with a native bridge. It holds the activity, title bar, web view and content
 * view, builds JSON snapshots of version, channel, login, plugin and pay settings for the page
 * script, starts payment, and pushes messages into the page. Every push goes through sendToJs,
 * which wraps the data and handler name with a new callback id, stores the message in
 * pendingCallbacks and runs WebViewJavascriptBridge._handleMessageFromObjC in the web view. The
 * listeners and handlers in this package hold the page and use its fields. The no-argument
 * constructor leaves all references null, so getters that read activity return null and sendToJs
 * does nothing.
 */
package com.tencent.QQLottery.help.web;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.QQLottery.util.OriginalPayUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.CommonBarView;
import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.PluginManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面
 */
public final class JsBridgePage{
	
	public ImageManager imageManager;

	public CommonBarView titleBar;
	public WebView webView;
	public Activity activity;
	public LayoutInflater inflater;
	/**
	 * Starts at 1 and goes up by one per message, and it is joined with the millisecond clock to
	 * make ids unique within the page.
	 */
	private int callbackSeq = 1;
	public String url;
	
	/**页面名称**/
	public String pageName = "";
	
	View contentView;

	/**
	 * Maps each callbackId sent by sendToJs to the full JSON text of that message.
	 */
	private Map<String, String> pendingCallbacks;
	
	public JsBridgePage(Activity activity, CommonBarView titleBar, WebView webView,
			View contentView, String pageName){
		this.activity = activity;
		this.titleBar = titleBar;
		this.webView = webView;
		this.contentView = contentView;
		this.inflater = LayoutInflater.from(activity);
		
		imageManager = new ImageManager(activity);
		
		this.pendingCallbacks = new HashMap<String, String>();
		this.pageName = pageName;
	}
	
	public JsBridgePage() {
		
	}

	/**
	 * Checks for a null activity because the no-argument constructor leaves it unset.
	 */
	public final void finishPage() {
		if (activity != null) {
			activity.finish();
		}
	}
	
	/**
	 * 获取app版本号
	 * 
	 * @return
	 */
	public JSONObject getAppVersionInfo(){
		// version_code comes from a client constant and version_name from the package manager. Any
		// failure returns null rather than a partly filled object.
		String versionCode = Constants.ClientVersion;
		JSONObject jsonDataObject = null;
		
		try {
			String pckName = this.activity.getApplication().getPackageName(); 
			String versionName = this.activity.getApplication().getPackageManager()
					.getPackageInfo(pckName, 0).versionName;
		
			jsonDataObject = new JSONObject();
			jsonDataObject.put("version_name", versionName);
			jsonDataObject.put("version_code", versionCode);
		} catch (Exception e) {
			jsonDataObject = null;
		}
		
		return jsonDataObject;
	}
	
	/**
	 * 获取渠道信息
	 * 
	 * @return
	 */
	public static JSONObject getChannelInfo(){
		JSONObject jsonDataObject = null;
		try {
			jsonDataObject = new JSONObject();
			jsonDataObject.put("channel_id", BConstants.InstallChannelId);
			jsonDataObject.put("channel_name", BConstants.InstallChannel);
		} catch (Exception e) {
			jsonDataObject = null;
		}
		
		return jsonDataObject;
	}
	
	
	/**
	 * 获取用户信息
	 * 
	 * @return
	 */
	public static JSONObject getLoginInfo(){
		JSONObject jsonDataObject = null;
		try {
			jsonDataObject = new JSONObject();
			// When no user is logged in, or the UIN is empty, this returns an empty object {}
			// rather than null.
			if(ShareUserLogin.getUserLoginInfo() == null
					|| TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_UIN())){
			} else {
				jsonDataObject.put("luin", ShareUserLogin.getUserLoginInfo().getUSER_UIN());
				jsonDataObject.put("lskey", ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
				jsonDataObject.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
				// iswx is sent as the string "1" or "0", not as a boolean.
				if(ShareUserLogin.getUserLoginInfo().getWxUserFlag()){
					jsonDataObject.put("iswx", "1");
				}else{
					jsonDataObject.put("iswx", "0");
				}
			}
		} catch (Exception e) {
			jsonDataObject = null;
		}
		
		return jsonDataObject;
	}
	
	/**
	 * 获取所有通用参数
	 * 
	 * @return
	 */
	public JSONObject getCommonParams() {
		JSONObject jsonDataObject = null;
		
		try {
			jsonDataObject = new JSONObject();
			// app的版本信息
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version_code", Constants.ClientVersion);

			String pckName = this.activity.getApplication().getPackageName(); 
			String versionName = this.activity.getApplication().getPackageManager()
					.getPackageInfo(pckName, 0).versionName;

			jsonObject.put("version_name", versionName);
			jsonDataObject.put("version", jsonObject);
			
			// 渠道信息
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("channel_id", BConstants.InstallChannelId);
			jsonObject2.put("channel_name", BConstants.InstallChannel);
			jsonDataObject.put("channel", jsonObject2);
			
			// 登录信息
			JSONObject jsonObject3 = new JSONObject();
			// login_info is always present, but it is empty {} when logged out, and only logged-in
			// users also get the pay channel fields.
			if(ShareUserLogin.getUserLoginInfo() == null
					|| TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_UIN())){
			} else {
				jsonObject3.put("luin", ShareUserLogin.getUserLoginInfo().getUSER_UIN());
				jsonObject3.put("lskey", ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
				jsonObject3.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
				if(ShareUserLogin.getUserLoginInfo().getWxUserFlag()){
					jsonObject3.put("iswx", "1");
				}else{
					jsonObject3.put("iswx", "0");
				}
				// 支付渠道编号
				jsonObject3.put("payChannelCFT", "14");
				jsonObject3.put("payChannelWX", "25");
			}
			jsonDataObject.put("login_info", jsonObject3);
			
			// 插件版本
			jsonDataObject.put("plugin_version", 
					PluginManager.getInstance(this.activity).getInstalledPlugin().getPackageList().getPluginListInfo().getVersionCode());
			jsonDataObject.put("platform", "android");
			jsonDataObject.put("majia_info", Constants.majiaInfo);

		} catch (Exception e) {
			jsonDataObject = null;
		}

		return jsonDataObject;
	}
	
	/**
	 * 获取米大师分配的offerId
	 * 
	 * @return
	 */
	public static JSONObject getPayOfferInfo(){
		// Only the offerId lookup runs outside the try, so an exception from it reaches the caller
		// instead of producing null.
		String offerId = MidasHelper.getOfferId(AppData.App_Type);
		JSONObject jsonDataObject = null;
		
		try {
			jsonDataObject = new JSONObject();
			jsonDataObject.put("offerId", offerId);
			L.d("info", "offerId: " + offerId);
		} catch (Exception e) {
			jsonDataObject = null;
		}

		return jsonDataObject;
	}
	
	/**
	 * Logs the command and data, then sends data to the page script handler named by command.
	 */
	public final void handleCommand(JSONObject data, String command) {
		try {
			L.d("BridgeFactory", "command: "+ command);
			L.d("BridgeFactory", "data: "+ data);
			sendToJs(data, command);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 启动支付功能！ 
	 * @param info	支付的参数，json形式
	 * 
	 * @return 返回结果，json形式
	 */
	public JSONObject startPay(String info){
		 // Three outcomes. Unparseable info returns retCode "-1". An empty or missing
		 // paymentMethod opens the channel chooser, whose answer arrives later through
		 // PayChannelCallback. Any other value starts payment directly through CPJCFactory
		 // "originalPay". In both launch cases retCode "0" only means a screen was opened; it does
		 // not report the payment outcome.
		 JSONObject jobj = new JSONObject();
		 JSONObject payInfoJsonObject = null;
		 try {
			payInfoJsonObject = new JSONObject(info);
			String webPayType = payInfoJsonObject.optString("paymentMethod", "");
			if(TextUtils.isEmpty(webPayType)){
				//拉起支付渠道选择界面
				OriginalPayUtils.payChannel(this.activity, this.activity, payInfoJsonObject.toString(), new PayChannelCallback(this));
				//构造返回值给JS端
				jobj.put("retCode", "0");
				jobj.put("msg", "成功拉起支付选择界面!");
				return jobj;
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			//构造返回值给JS端
			try {
				jobj.put("retCode", "-1");
				jobj.put("msg", "数据格式有误!");
			} catch (JSONException e) {
			}
			
			return jobj;
		}
		
		//直接拉起支付界面
		CPJCFactory.getInstance().callMethod("originalPay", this.activity, info, new PrintCallback());
		
		try {
			
			//构造返回值给JS端
			jobj.put("retCode", "0");
			jobj.put("msg", "成功拉起支付界面!");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jobj;
	}
	
	/**
	 * 应用文本样式
	 * 
	 * @param textView
	 * @param content
	 * @param color
	 * @param size 尺寸单位为0.5sp
	 */
	public static void applyTextStyle(TextView textView, String content, String color, String size){
		// An empty content leaves the view unchanged, including its color and size. A color string
		// that fails to parse keeps the previous color while the size is still applied.
		try {
			if(!TextUtils.isEmpty(content)){
				textView.setText(content);
				//设置 Color
				if(!TextUtils.isEmpty(color)){
					try {
						textView.setTextColor(Color.parseColor(color));
					} catch (Exception e) {
					}
				}
				//设置 字体大小
				if(Utils.isNumberOrDecimal(size)){
					// size is in half-sp units, for example "28" becomes 14sp.
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(size) / 2f);
				}
			}		
		} catch (Exception e) {
		}
	}	
	/**
	 * Returns nothing to the caller. Any exception, for example a null webView or
	 * pendingCallbacks, drops the message silently.
	 */
	final void sendToJs(JSONObject data, String handlerName)
	{
		try
		{
			// Example: the third message sent gets an id of the form "cb_3_" followed by the
			// current milliseconds.
			String callbackId = "cb_" + this.callbackSeq++ + "_" + System.currentTimeMillis();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("callbackId", callbackId);
			// With org.json, putting null removes the key, so a null data or handlerName is simply
			// absent from the message.
			jsonObject.put("data", data);
			jsonObject.put("handlerName", handlerName);
			
			this.pendingCallbacks.put(callbackId, jsonObject.toString());
			
			// 转义后作为单引号JS字符串传入
			String message = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
			// WebView calls belong on the thread that created the web view, so callers run this
			// there.
			this.webView.loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromObjC('" + message + "');");
		}
		catch (Exception e) {
		}
	}

}
