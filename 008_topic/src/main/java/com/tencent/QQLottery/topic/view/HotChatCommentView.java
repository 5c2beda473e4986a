/*
 * Provides a comment input bar that posts a message for the current match and hands a locally
 * built copy of the posted comment to a registered callback. A click on send either sends at once,
 * if the user is logged in, or starts an auto-login. The login listener resumes the send when it
 * sees request code 1025. sendHotChatMessage trims and checks the text, keeps it in sentMessage,
 * shows a wait dialog and issues the network call through the shared handler. On success the
 * handler closes the keyboard, builds a HotChat from sentMessage and clears the input. The value
 * given to setMatchInfo is read when each request is sent, so it should be set first.
 */
package com.tencent.QQLottery.topic.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.topic.model.HotChatBean.HotChat;
import com.tencent.QQLottery.topic.net.GunQiuNetAccessor;
import com.tencent.QQLottery.topic.util.SoftKeyboard;
import com.tencent.QQLottery.topic.util.SoftKeyboard.SoftKeyboardChanged;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.AppLogin.LoginListener;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.Tools;

public class HotChatCommentView extends RelativeLayout {
	Context context;
	EditText commentEdit;
	
	private Button sendButton;

	ProgressDialog progressDialog;
	
	private String matchInfo;

	private String sentMessage;

	private InputMethodManager inputMethodManager;
	SoftKeyboard softKeyboard;
	
	AppLogin appLogin;
	
	OnCommentCallback commentCallback;

	public HotChatCommentView(Context context) {
		super(context);
		initView(context);
	}

	public HotChatCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		
		//创建广场评论view
		RelativeLayout commentView = (RelativeLayout) LayoutInflater.from(this.context).inflate(
			R.layout.topic_gunqiu_square_comment, null);
		// The layout is inflated with a null parent, so its layout params are supplied here when
		// it is added.
		addView(commentView, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		//评论模块控件获取
		this.commentEdit = (EditText) commentView
				.findViewById(R.id.comment_edt);
		this.sendButton = (Button) commentView
				.findViewById(R.id.comment_send_btn);
		
		//登陆相关
		appLogin=new AppLogin(this.context);
		// loginListener and handler are field initializers, which Java runs before the constructor
		// body calls initView, so both are already non-null here.
		appLogin.SetloginListener(loginListener);
		
		//发送广场消息
		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the user is not logged in, only an Activity context can start auto-login;
				// from any other context the click does nothing.
				if (AppLogin.checkLogin()) {
					//已经登录
					sendHotChatMessage();
				} else {
					if(context instanceof Activity) {
						// The request code 1025 comes back as from in loginSucc, which is how that
						// listener knows to resume this send.
						appLogin.autoLogin( (Activity) context, 1025 );
					}
				}
			}

		});
		
		//绑定软键盘触发器
		inputMethodManager = (InputMethodManager) this.context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		softKeyboard = new SoftKeyboard(this, inputMethodManager);
		softKeyboard.setSoftKeyboardCallback(new SoftKeyboardChanged() {

			@Override
			public void onSoftKeyboardShow() {
				// Focus is requested through a handler post, so it runs in a later pass of the
				// handler's message loop rather than inside the keyboard callback.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						commentEdit.requestFocus();
					}
				});
			}

			@Override
			public void onSoftKeyboardHide() {
			}
		});
	}

	//登录监听
	private LoginListener loginListener = new LoginListener() {
		public void loginStart() {

		}

		public void loginSucc(int from) {
			// Only the code used by the send button resumes sending; a success with any other code
			// is ignored here.
			if (from == 1025) {
				//登录成功回调到发送消息
				sendHotChatMessage();
			}
		}

		public void loginFail(int from) {
			// On failure the request code is forwarded unchanged to JumpToForResult under the key
			// loginListener_loginFail.
			CPJCFactory.getInstance().JumpToForResult(context,
					"loginListener_loginFail", "", from);
		}
	};
	
	public void sendHotChatMessage() {
		//验证留言格式
		String message = commentEdit.getText().toString();
		if (message == null) {
			Tools.showToast(context, "还是说点什么吧");
			return;
		}

		// Whitespace-only input such as "   " trims to "" and gets the same toast, with no request
		// sent.
		message = message.trim();
		if (message.length() == 0) {
			Tools.showToast(context, "还是说点什么吧");
			return;
		}
	
		// Saved for the asynchronous success handler, which builds the local comment from this
		// value rather than from the input field.
		sentMessage = message;
		// The dialog reference is kept so that handleResultOfNet can dismiss it when the reply
		// arrives.
		progressDialog = Utils.getWaittingDialog(context, "正在提交评论");
		GunQiuNetAccessor.sendHotChatMessage(context, handler, matchInfo, ShareUserLogin.getUserLoginInfo().getUserName(), message, null);
	}
	
	public void setMatchInfo(String matchInfo) {
		this.matchInfo = matchInfo;
	}
	
	/**
	 * Receives the reply to the request above: handleResultOfNet dismisses the wait dialog, and
	 * handleResultOfNetSucc reads msg.obj as a Response.
	 */
	Handler handler = new NetHandler() {
		@Override
		protected void handleResultOfNet() {
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		protected void handleResultOfNetSucc(Message msg) {
			Response response = (Response) msg.obj;
			if (response.isOk()) {
				//发表评论成功后，关闭软键盘
				softKeyboard.closeSoftKeyboard();
				Tools.showToast(context, "评论成功");
				
				//构造一个刚创建的评论数据
				HotChat hotChat = new HotChat();
				hotChat.id = "0";
				hotChat.nickname = ShareUserLogin.getUserLoginInfo().getUserName();
				// This uses the trimmed text that was actually sent with the request.
				hotChat.msg = sentMessage;
				// The time is in Unix seconds, for example 1700000000123 ms becomes "1700000000".
				hotChat.time = (System.currentTimeMillis() / 1000) + "";
				hotChat.friendlyTime = "刚刚";
				hotChat.userPic = "";
				
				// The callback is optional; with none set, a successful post only shows the toast
				// and clears the input.
				if(commentCallback != null) {
					commentCallback.onCommentCallback(hotChat);
				}
				
				//清空
				commentEdit.setText("");
			} else {
				// The server's message is preferred, with a generic text when it is null or empty.
				if (!TextUtils.isEmpty(response.msg)) {
					Tools.showToast(context, response.msg);
				} else {
					Tools.showToast(context, "评论失败");
				}
			}
		}
	};
	
	/**
	 * Resends using whatever text is in the input at the moment of the call.
	 */
	public void loginCallback() {
		sendHotChatMessage();
	}
	
	/******************************** 回调函数 **************************************/
	public interface OnCommentCallback {
		public void onCommentCallback(HotChat hotChat);
	}
	
	public void setOnCommentCallback(OnCommentCallback commentCallback) {
		this.commentCallback = commentCallback;
	}
}
