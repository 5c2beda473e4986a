/*
 * Shows a topic page: it loads the topic's data one page at a time through TopicNetAcessor, fills
 * a PinglunView list whose header is picked from the first page, and lets the user post a comment
 * from a bar that swaps in when the soft keyboard opens. onCreate wires the views, reads topicId
 * from the "param_page_info" extra, then either loads at once or starts a login with request code
 * 9003. Login results come back through loginListener or onActivityResult, and both map the same
 * request codes back to the action that needed a login. pageIndex and loading are shared between
 * the list's load callbacks and queryHandler, which together drive paging.
 */
package com.tencent.QQLottery.topic.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.CommentBean;
import com.tencent.QQLottery.topic.model.TopicBeanSet;
import com.tencent.QQLottery.topic.net.TopicNetAcessor;
import com.tencent.QQLottery.topic.util.SoftKeyboard;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.topic.view.MatchView;
import com.tencent.QQLottery.topic.view.MiaoshuTopicView;
import com.tencent.QQLottery.topic.view.PinglunView;
import com.tencent.QQLottery.topic.view.SubjectView;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicActivity extends BaseActivity {// 话题
	private View rootView;
	private TopBar topBar;
	private ViewGroup inputContainer;
	ViewGroup listContainer;
	private ViewGroup pinglunContainer;
	PinglunView pinglunView;
	/**
	 * One-based page number: load-more adds one, pull-refresh resets it to 1, and a value of 1
	 * makes loadTopic show the spinner and makes the success handler rebuild the header and set
	 * the adapter.
	 */
	int pageIndex = 1;
	/**
	 * Set by the list callbacks before a request so a second scroll or refresh is ignored; it is
	 * cleared only when a successful result is handled.
	 */
	boolean loading = false;// 没有在加载数据
	/**
	 * Holds whichever page arrived last, not only page 1; onActivityResult redraws the header from
	 * it when a praise login is cancelled.
	 */
	TopicBeanSet topicBeanSet = new TopicBeanSet();// 最近一次加载的数据
	private MiaoshuTopicView miaoshuView;
	/**
	 * Kept so refreshHeader can detach the old header from pinglunView before it attaches a new
	 * one.
	 */
	private View headerView = null;
	/** 话题页面底部评论栏，点击后输入需要发表的内容 */
	View commentBar;
	/** 未显示键盘时的功能栏 */
	View actionBar;
	private Button submitButton;
	EditText commentEditText;
	private Button inputButton;
	View loadingView;
	ErrorRefreshView errorView;
	ViewGroup emptyContainer;
	MatchView matchView;
	SubjectView subjectView;
	AppLogin appLogin;

	ProgressDialog progressDialog;// 发表点评

	private InputMethodManager inputMethodManager;
	private BlankPageView blankPageView;
	SoftKeyboard softKeyboard;
	Handler handler;
	/**
	 * Stays empty when the extra is missing or is not valid JSON, and loadTopic still sends the
	 * query with that value.
	 */
	String topicId = "";

	/**
	 * Retry from the error view re-sends the current pageIndex without touching the loading flag.
	 */
	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {
		@Override
		public void refresh() {
			loadingView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			TopicNetAcessor.queryTopic(context, queryHandler, String
					.valueOf(pageIndex), topicId);
		}
	};
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {

		@Override
		public void loginSucc(int onType) {
			switch (onType) {
			// 9003 is the code onCreate passes to autoLogin when the page opens without a login,
			// so a successful login starts the first load.
			case 9003:// login
				loadTopic();
				break;
			case SubjectView.SUBJECT_LOGIN_RESULT:
				subjectView.subjectPraise();
				break;
			case MatchView.MATCH_LOGIN_RESULT:
				matchView.matchPraise();
				break;
			// 100200 is the code used by the submit button and by the "1900" reply, so the pending
			// comment is submitted again after login.
			case 100200:
				submitComment();
				break;
			default:
				break;
			}
		}

		@Override
		public void loginStart() {
		}

		@Override
		public void loginFail(int type) {
		}

	};
	/**
	 * Shared by loadTopic and the retry listener, so both paths use the same blank, last-page and
	 * footer rules.
	 */
	NetHandler queryHandler = new NetHandler() {

		@Override
		protected void handleResultOfNet() {
			// hide preloading
			loadingView.setVisibility(View.GONE);
		}

		@Override
		protected void handleResultOfNetError() {
			// hide preloading
			loadingView.setVisibility(View.GONE);
			// show retry view
			errorView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			loading = false;
			topicBeanSet = (TopicBeanSet) msg.obj;
			// The four list sizes are summed to pick a case. If the sum is 0 and the list is
			// empty, the blank page is shown. If the sum is 0 but earlier rows exist, this is
			// treated as past the last page. Otherwise the rows are appended.
			if (topicBeanSet != null) {
				// 返回0元素且列表为空，显示空白页
				if (topicBeanSet.qiuduiList.size() + 0
						+ topicBeanSet.huatiList.size()
						+ topicBeanSet.pinglunList.size()
						+ topicBeanSet.miaoshuList.size() == 0
						&& pinglunView.haveListContent() == false) {
					// set blank
					emptyContainer.setVisibility(View.VISIBLE);
				} else if (topicBeanSet.qiuduiList.size() + 0
						+ topicBeanSet.miaoshuList.size()
						+ topicBeanSet.huatiList.size()
						+ topicBeanSet.pinglunList.size() == 0) {
					// 没有更多数据，已到最后一页
					pinglunView.removeFooter();
					// For a page 1 that comes back empty after a refresh while old rows remain,
					// the footer is still removed but no toast is shown.
					if (pageIndex != 1) {
						Tools.showToast(context, "已是最后一页");
					}

				} else {
					listContainer.setVisibility(View.VISIBLE);
					// Rows are added before the page-1 header and adapter setup, so the adapter is
					// set once the first page's data is already in the view.
					pinglunView.addDataSet(topicBeanSet);
					if (pageIndex == 1) {
						refreshHeader(topicBeanSet);
						pinglunView.setDataAdapter();
					}
					loading = false;
					pinglunView.setLoadEnd();
					// A page with 18 or more items keeps the load-more footer. For example, 12
					// items means there are no more pages, so the footer is removed.
					if (topicBeanSet.qiuduiList.size() + 0
							+ topicBeanSet.huatiList.size()
							+ topicBeanSet.pinglunList.size()
							+ topicBeanSet.miaoshuList.size() >= 18) {
						pinglunView.addFooter();
					} else {
						pinglunView.removeFooter();
					}
				}
			}
		}

		@Override
		protected void handleResultOfNoNet() {
			// hide preloading
			loadingView.setVisibility(View.GONE);
			// show retry view
			errorView.setVisibility(View.VISIBLE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateViewFromRes(R.layout.view_topic);
		that.setContentView(rootView);
		appLogin = new AppLogin(context, false);
		appLogin.SetloginListener(loginListener);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Created in onCreate, so it posts to the main looper; the keyboard callbacks go through
		// it to change views there.
		handler = new Handler();

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.top_bar);
		topBar.setTitle(PluginUtils
				.getStringFromRes(context, R.string.topic_defaulTitle));
		inputContainer = (ViewGroup) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.input_layout);
		listContainer = (ViewGroup) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.list_container);
		loadingView = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.loading_layout);
		errorView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.error_refresh);
		emptyContainer = (ViewGroup) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.empty_container);
		commentBar = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.input_comment_layout);
		actionBar = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.input_button_layout);
		commentEditText = (EditText) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.input_edittext);
		submitButton = (Button) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.input_submit_bt);
		inputButton = (Button) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.input_submit);

		// The blank page draws into emptyContainer, which the success handler shows when there is
		// nothing to list.
		blankPageView = new BlankPageView(context, BlankPageView.BLANKVIEW_STYLE_NO_TOPIC, emptyContainer, null);
		errorView.setListener(refreshListener);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a login the comment is not lost: autoLogin with 100200 makes the login
				// callbacks call submitComment again.
				if (appLogin.checkLogin()) {
					submitComment();
				} else {
					appLogin.autoLogin(context, 100200);
				}
			}
		});
		// softKeyboard is assigned further down in onCreate, which finishes before any click can
		// reach this listener.
		inputButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// openSoftKeyboard
				softKeyboard.openSoftKeyboard();
			}
		});

		pinglunContainer = (ViewGroup) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.pinglun_container);
		// The list view is built in code and hosted by pinglunContainer, and headers are added to
		// and removed from it.
		pinglunView = new PinglunView(context);
		pinglunContainer.addView(pinglunView);

		pinglunView.setOnLoadPinglunListener(new PinglunView.OnLoadPinglunListener() {

			@Override
			public void onLoadPinglun(int currentPageIndex) {
				// The page number passed in is not used; the activity's own pageIndex decides
				// which page is requested.
				if (!loading) {
					loading = true;
					pageIndex += 1;
					loadTopic();
				}
			}

			@Override
			public void onRefreshPinglun() {
				if (!loading) {
					loading = true;
					pageIndex = 1;
					loadTopic();
				}
			}
		});

		// Watches inputContainer so the callbacks below can swap the comment bar and the action
		// bar; it is unregistered in onDestroy.
		softKeyboard = new SoftKeyboard(inputContainer, inputMethodManager);
		softKeyboard
				.setSoftKeyboardCallback(new SoftKeyboard.SoftKeyboardChanged() {

					@Override
					public void onSoftKeyboardShow() {
						handler.post(new Runnable() {

							@Override
							public void run() {
								commentBar.setVisibility(View.VISIBLE);
								actionBar.setVisibility(View.GONE);
								commentEditText.requestFocus();
							}
						});
					}

					@Override
					public void onSoftKeyboardHide() {
						handler.post(new Runnable() {

							@Override
							public void run() {
								commentBar.setVisibility(View.GONE);
								actionBar.setVisibility(View.VISIBLE);
							}
						});
					}
				});

		// The extra is a JSON string whose "itemId" becomes topicId. A parse failure is logged and
		// leaves topicId empty.
		String param_page_info = getIntent().getStringExtra(
				"param_page_info");
		if (!TextUtils.isEmpty(param_page_info)) {
			JSONObject jo;
			try {
				jo = new JSONObject(param_page_info);
				topicId = jo.optString("itemId");
			} catch (JSONException e) {
				e.printStackTrace();
				L.d("Topic", "Topic get id error");
			}

		}

		// Topic event
		StatService.trackCustomEvent(context, "topic", new String[] {
				"topic_pv", topicId });

		// When already logged in, a per-user view event keyed topicId_userId is tracked and page 1
		// loads. Otherwise login runs first, and cancelling it closes the page.
		if (appLogin.checkLogin()) {
			// Topic event
			StatService.trackCustomEvent(context, "topic", new String[] {
					"topic_uv",
					topicId + "_"
							+ ShareUserLogin.getUserLoginInfo().getUSER_ID() });

			loadTopic();
		} else {
			appLogin.autoLogin(context, 9003);
		}

	}

	/**
	 * 设置按钮可点击性
	 * 
	 * @param clickable
	 *            true/false
	 */
	final void setButtonsClickable(Boolean clickable) {
		// Both buttons are turned off while a comment is in flight and turned back on in the
		// comment handler's handleResultOfNet.
		submitButton.setClickable(clickable);
		inputButton.setClickable(clickable);
	}

	/**
	 * 刷新赛事或者话题头部
	 * 
	 * @param topicBeanSet2
	 *            数据集
	 */
	final void refreshHeader(TopicBeanSet topicBeanSet2) {
		// The header is chosen in order: MatchView if qiuduiList has items, otherwise SubjectView
		// if huatiList has items, otherwise MiaoshuTopicView if miaoshuList has exactly one item.
		// If none match, the previous headerView is removed and then added again. matchView and
		// subjectView are replaced here, so praise retries after login act on the newest header.
		if (topicBeanSet2 != null) {
			if (null != headerView) {
				pinglunView.removeHeader(headerView);
			}
			if (topicBeanSet2.qiuduiList != null
					&& topicBeanSet2.qiuduiList.size() > 0) {
				matchView = new MatchView(context);
				matchView.bindView(topicBeanSet2.qiuduiList, appLogin);
				headerView = matchView;
			} else if (topicBeanSet2.huatiList != null
					&& topicBeanSet2.huatiList.size() > 0) {
				subjectView = new SubjectView(context);
				subjectView.bindLayout(topicBeanSet2.huatiList, appLogin);
				headerView = subjectView;
			} else if (topicBeanSet2.miaoshuList != null
					&& topicBeanSet2.miaoshuList.size() == 1) {
				miaoshuView = new MiaoshuTopicView(context);
				miaoshuView.bindLayout(topicBeanSet2.miaoshuList.get(0));
				headerView = miaoshuView;
			}
			// 添加头部
			if (null != headerView) {
				pinglunView.addHeader(headerView);
			}

		}
	}

	final void loadTopic() {
		// Only the first page shows the full-screen spinner; later pages load behind the list
		// footer.
		if (pageIndex == 1) {
			loadingView.setVisibility(View.VISIBLE);
		}
		// An empty id only raises a toast; the request is still sent.
		if (TextUtils.isEmpty(topicId)) {
			Tools.showToast(context, "topciId error");
		}
		TopicNetAcessor.queryTopic(context, queryHandler, String
				.valueOf(pageIndex), topicId);

	}

	/**
	 * 发表点评方法
	 */
	final void submitComment() {
		try {
			// Trimmed first, so input made only of whitespace is rejected as empty.
			String content = commentEditText.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				Tools.showToast(context, "点评不能为空");
				return;
			}

			String progressDialogString = PluginUtils.getStringFromRes(context,
					R.string.topic_pinglun_submit);
			// One dialog is reused across submits. It is first created indeterminate and
			// cancelable, and a later submit only shows it again if it is hidden.
			if (progressDialog != null) {
				if (!progressDialog.isShowing()) {
					progressDialog.setMessage(progressDialogString);
					progressDialog.show();
				}
			} else {
				progressDialog = ProgressDialog.show(context, "",
						progressDialogString, true, true);

			}

			TopicNetAcessor.addComment(context, new NetHandler() {

				@Override
				protected void handleResultOfNet() {
					// Runs through the base handler hook, the same hook queryHandler uses to hide
					// its spinner, and ends the busy state: buttons back on, dialog dismissed.
					setButtonsClickable(Boolean.valueOf(true));
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					super.handleResultOfNet();
				}

				@Override
				protected void handleResultOfNetSucc(Message msg) {
					CommentBean commentBean;
					try {
						commentBean = (CommentBean) msg.obj;
						// errCode "1900" re-runs login with 100200. errCode "0" shows the server
						// message and clears the input. Only when retCode is also "0" is the
						// keyboard closed and a local row built from the reply's username and
						// content and added through addNewCommentData.
						if (commentBean != null) {
							// 未登录重新弹登录框
							if ("1900"
									.equalsIgnoreCase(commentBean.errCode)) {
								appLogin.autoLogin(context, 100200);
							} else if ("0"
									.equalsIgnoreCase(commentBean.errCode)) {
								Tools.showToast(context,
										commentBean.msg);
								// 评论成功
								if ("0".equalsIgnoreCase(commentBean.retCode)) {
									// 关闭键盘
									softKeyboard.closeSoftKeyboard();
									// A successful post shows the new comment locally at the top
									// instead of reloading the list; paging keeps its position.
									// 显示最前出
									TopicBeanSet.TopicBean topicBean = new TopicBeanSet.TopicBean();
									topicBean.username = commentBean.data_username;
									topicBean.content = commentBean.data_content;
									topicBean.createTime = "刚刚";
									pinglunView.addNewCommentData(topicBean);
								}
								commentEditText.setText("");
							}
						}
					} catch (Exception e) {
						// 对话框消失在handleResultOfNet方法中处理
					}

				}
			}, content, topicId);

			// Buttons are disabled after the request is handed off, and the receipt event is
			// tracked with topicId_userId.
			setButtonsClickable(Boolean.valueOf(false));

			// Topic event
			StatService.trackCustomEvent(context, "topic", new String[] {
					"topic_receipt",
					topicId + "_"
							+ ShareUserLogin.getUserLoginInfo().getUSER_ID() });

		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Results are switched on resultCode first. RESULT_OK runs the same action for each request
	 * code as loginSucc does. RESULT_CANCELED redraws the header for the praise codes and finishes
	 * for 9003 and every other code. A resultCode equal to 9003 also finishes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 9003:
				loadTopic();
				break;
			case SubjectView.SUBJECT_LOGIN_RESULT:
				subjectView.subjectPraise();
				break;
			case MatchView.MATCH_LOGIN_RESULT:
				matchView.matchPraise();
				break;
			case 100200:
				submitComment();
				break;
			default:
				break;

			}
			break;
		case RESULT_CANCELED:
			switch (requestCode) {
			// Cancelling a praise login redraws the header from the last loaded set and keeps
			// the page open.
			case SubjectView.SUBJECT_LOGIN_RESULT:
			case MatchView.MATCH_LOGIN_RESULT:
				// If topicBeanSet is null, refreshHeader does nothing and the current header
				// stays.
				refreshHeader(topicBeanSet);
				break;
			case 9003:
			default:
				finish();
				break;
			}
			break;
		case 9003:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销 软键盘监听
		if (softKeyboard != null) {
			// softKeyboard is null-checked because onCreate might not have reached its creation.
			softKeyboard.unRegisterSoftKeyboardCallback();
		}
	}
}
