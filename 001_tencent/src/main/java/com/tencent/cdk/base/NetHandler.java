/*
 * Main-thread Handler that turns request result messages into callbacks. handleResultOfNet runs
 * first for every message. A null Message.obj always means failure: what 1004 calls the no-network
 * handler, and any other code calls the server-error handler. A non-null obj is dispatched by the
 * default NetHandlerWhat codes 1001 to 1005, and other codes get no further callback. Toasts show
 * only with a context and showToast true.
 */
package com.tencent.cdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.cdk.util.Tools;

/**
 * 功能：处理页面数据的访问结果返回，Toast的展示可通过开关控制
 */
public abstract class NetHandler extends Handler {
	/**
	 * Stays null with the no-argument constructor, so onShowToast never shows a toast in that
	 * case.
	 */
	private Context mContext = null;
	private boolean showToast = true;

	public NetHandler() {
		super();
	}

	public NetHandler(Context context) {
		this.mContext = context;
	}

	@Override
	public void handleMessage(Message msg) {
		handleResultOfNet();//不管哪种结果都要做的处理
		// BaseNetCachePloy sends obj null whenever parsing yielded nothing, so a 1001 success
		// message with null data ends up here as an error.
		if(msg.obj == null) {//数据异常
			switch (msg.what) {
				case 1004:
					handleResultOfNoNet();
					onShowToast("网络连接不可用，请检查是否已联网");
					break;
				default:
					handleResultOfNetError();
					onShowToast("访问人数太多，系统忙晕了，请您稍后再试吧~");
				break;
			}
		} else {//正常处理
			// The case labels are the NetHandlerWhat defaults, so a custom code set only reaches
			// the branch for obj null.
			switch (msg.what) {
			case 1001:
				handleResultOfNetSucc(msg);
				break;
			case 1002:
				handleResultOfCacheSucc(msg);
				break;
			case 1003:
				handleResultOfSame();
				break;
			case 1004:
				handleResultOfNoNet();
				onShowToast("网络连接不可用，请检查是否已联网");
				break;
			case 1005:
				handleResultOfNetError();
				onShowToast("访问人数太多，系统忙晕了，请您稍后再试吧~");
				break;
			}
		}
	}

	/**
	 * 功能：统一弹出Toast展示获取数据过程中的各种状态
	 * @param content 提示内容
	 */
	protected void onShowToast(String content){
		if(mContext!=null && showToast){
			Tools.showToast(mContext, content);
		}
	}

	/**
	 * 功能：不管返回的是什么结果，该网络访问的都返回了
	 */
	protected void handleResultOfNet(){
	}

	/**
	 * 功能：成功获取到数据时的工作，直接展示数据即可，最好加个Toast提醒
	 * @param msg 结果消息
	 */
	protected abstract void handleResultOfNetSucc(Message msg);

	/**
	 * 功能：缓存数据返回时，默认按成功获取数据时的工作处理
	 * @param msg 结果消息
	 */
	protected void handleResultOfCacheSucc(Message msg) {
		// Cached data is handled as a normal success unless a subclass overrides this.
		handleResultOfNetSucc(msg);
	}

	/**
	 * 功能：产生后台服务器错误时的展示界面及提炼toast提示信息
	 */
	protected void handleResultOfNetError(){
	}

	/**
	 * 功能：终端网络状态错误时的展示界面及提炼toast提示信息
	 */
	protected void handleResultOfNoNet(){
	}

	/**
	 * 功能：如果后台返回的同一批数据，可以不处理
	 */
	protected void handleResultOfSame(){
	}

	/**
	 * 功能：获取对应的Toast状态，是否显示
	 * @return 是否显示Toast
	 */
	public boolean isShowToast() {
		return showToast;
	}

	/**
	 * 功能：设置是否显示Toast
	 * @param showToast 是否显示Toast
	 */
	public void setShowToast(boolean showToast) {
		this.showToast = showToast;
	}
}
