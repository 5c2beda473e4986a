package com.tencent.cdk;

/**
 * The top-level values repeat those in TTJC: same app ID, permissions and pay channel "25". A
 * change to one needs the same change in the other.
 */
public final class AppConfig {
	
	/**
	 * A process-wide flag. It is false until setMonitorMode is called and returns to false
	 * whenever the process restarts.
	 */
	private static boolean monitorMode = false;
	
	public static void setMonitorMode(boolean mode) {
		monitorMode = mode;
	}

	public static boolean getMonitorMode() {
		return monitorMode;
	}

	/**
	 * QQ登录
	 */
	public static final long APP_ID = 1600000311L; // ttjc app id
	/**
	 * This equals APP_ID here but differs in QQLottery, so code must keep reading the two
	 * constants separately.
	 */
	public static final long QQ_SHARE_APP_ID = 1600000311L; //ttjc comm key
	
	/**
	 * 微信
	 */
	public static final String WXApp_Id = "WX_APP_ID_PLACEHOLDER";// 天天竞彩 微信appId
	
	/**
	 * 广播权限
	 */
	public static final String SEND_BROADCAST_PERMISSION = "com.tencent.qqlotteryttjc.permission.SEND_BROADCAST";
	/**
	 * Both permission strings must match TTJC.BROADCAST_SEND_PERMISSION and
	 * BROADCAST_RECEIVE_PERMISSION exactly.
	 */
	public static final String RECEIVE_BROADCAST_PERMISSION = "com.tencent.qqlotteryttjc.permission.RECEIVE_BROADCAST";
	
	/**
	 * 通用的协议前缀
	 */
	public static final String SCHEME_COMMON = "qqlottery://";
	
	/**
	 * 财付通支付渠道
	 */
	public static final String PAY_CHANNEL_CFT = "14";
	
	/**
	 * 微信支付渠道
	 */
	public static final String PAY_CHANNEL_WX = "25";
	
	/**
	 * 应用文件目录包裹
	 */
	public static final String APP_DIR_WRAPPER = "/.qqlotteryttjc/";
	
	
	/**
	 * QQLottery and TTJC hold the same set of keys, so a key added to one needs a value in the
	 * other. Interface fields are implicitly public static final.
	 */
	public interface QQLottery{
		/**
		 * 彩易达的 app ID
		 */
		final long APP_ID = 568013401L;
		/**
		 * 彩易达 QQ分享 App ID
		 */
		final long QQ_SHARE_APP_ID = 100738427L;
		/**
		 * 彩易达  scheme
		 */
		final String SCHEME = "qqlotterymain://";
		/**
		 * 彩易达 WXApp_Id
		 */
		final String WXApp_Id = "WX_APP_ID_PLACEHOLDER_2";
		/**
		 * 彩易达 接收广播的授权
		 */
		final String BROADCAST_RECEIVE_PERMISSION = "com.tencent.QQLottery.permission.RECEIVE_BROADCAST";
		/**
		 * 彩易达 发送广播的授权
		 */
		final String BROADCAST_SEND_PERMISSION = "com.tencent.QQLottery.permission.SEND_BROADCAST";
		/**
		 * 彩易达 app_dir
		 */
		final String APP_DIR = ".qqlottery";
		/**
		 * 彩易达 PAY_CHANNEL
		 */
		final String PAY_CHANNEL_WX = "15";
	}
	
	public interface TTJC{
		/**
		 * 天天竞彩 app ID
		 */
		final long APP_ID = 1600000311L;
		/**
		 *  天天竞彩 QQ分享 App ID
		 */
		final long QQ_SHARE_APP_ID = 1600000311L;
		/**
		 *  天天竞彩 scheme
		 */
		final String SCHEME = "qqlotteryttjc://";
		/**
		 *  天天竞彩 WXApp_Id
		 */
		final String WXApp_Id = "WX_APP_ID_PLACEHOLDER";
		/**
		 *  天天竞彩 接收广播的授权
		 */
		final String BROADCAST_RECEIVE_PERMISSION = "com.tencent.qqlotteryttjc.permission.RECEIVE_BROADCAST";
		/**
		 * 天天竞彩 发送广播的授权
		 */
		final String BROADCAST_SEND_PERMISSION = "com.tencent.qqlotteryttjc.permission.SEND_BROADCAST";
		/**
		 * 天天竞彩 app_dir
		 */
		final String APP_DIR = ".qqlotteryttjc";
		/**
		 * 天天竞彩 PAY_CHANNEL
		 */
		final String PAY_CHANNEL_WX = "25";
	}
	
}
