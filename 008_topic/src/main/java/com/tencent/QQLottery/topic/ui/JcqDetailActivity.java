/*
 * Shows one guessing topic: its details, guess options, a betting panel and a comment list, with a
 * box for posting comments. The topic comes from the "param_page_info" intent extra. Each resume
 * sends messages 2000 and 2001 to uiHandler, which fetch the details into detailHandler and the
 * comments into commentHandler. Picking a guess option moves its odds into payView and swaps the
 * bottom panel from the comment input to the pay view. Posting a comment requires login and the
 * user's avatar; the login and activity-result paths come back to message 2003, which sends the
 * text to commentPostHandler.
 */
package com.tencent.QQLottery.topic.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.model.SignInInfo;
import com.tencent.QQLottery.net.accessor.OtherAccessor;
import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.adapter.JcqPinglunAdapter;
import com.tencent.QQLottery.topic.model.GuessCircleTheme;
import com.tencent.QQLottery.topic.model.GuessTopicBean;
import com.tencent.QQLottery.topic.model.GuessTopicCategory;
import com.tencent.QQLottery.topic.model.JcqDetailBean;
import com.tencent.QQLottery.topic.model.JcqGuessItemBean;
import com.tencent.QQLottery.topic.model.JcqPinglunBean;
import com.tencent.QQLottery.topic.net.JcqNetAccesssor;
import com.tencent.QQLottery.topic.util.GuessCircleThemeUtils;
import com.tencent.QQLottery.topic.view.GuessCircleToipcView;
import com.tencent.QQLottery.topic.view.JcqGuessItemView;
import com.tencent.QQLottery.topic.view.JcqPayView;
import com.tencent.QQLottery.topic.view.ObservableScrollView;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.NoLeakHandler;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.NetUtils;
import com.tencent.cdk.util.Tools;
import com.tencent.cdk.view.CustomListView;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class JcqDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
	protected static final String JcqGuessItemView = null;

	private TopBar topBar;
	private ViewGroup rootView;
	private CustomListView commentListView;
	ObservableScrollView scrollView;
	private LinearLayout inputLayout;
	private ImageView switchToPayButton;
	private TextView commentCountText;
	JcqPayView payView;
	private View commentHintView;
	private LinearLayout bottomBar;
	private RelativeLayout headerLayout;
	private GuessCircleToipcView circleTopicView;
	LinearLayout guessItemContainer;

	TextView recommendText;
	JcqGuessItemBean selectedItem;
	JcqDetailBean detailBean;
	ImageManager imageManager;
	FrameLayout selfDefineContainer;
	LinearLayout recommendLayout;
	
	LinearLayout contentLayout;
	TextView contentText;
	TextView endTimeText;
	ImageView topicImage;
	
	View loadingView;
	
	ProgressDialog waitingDialog;
	
	// 引用过来的topic数据
	GuessTopicBean.Topic topic = null;
	// 自动切换PayView
	boolean payViewAutoSwitch = true;
	
	/**
	 * Holds the comment list; commentPostHandler puts a freshly posted comment at the top without
	 * reloading the list from the server.
	 */
	JcqPinglunAdapter commentAdapter;

	EditText commentInput;
	Button sendButton;
	
	/**
	 * Avatar from the last sign-in fetch; it stays empty until loadSigninInfo succeeds, and the
	 * login paths fetch it first when it is still empty.
	 */
	String avatar = "";
	/**
	 * Local comment total: set from the server count and incremented on each successful post, so
	 * the heading updates without a refetch.
	 */
	int commentCount = 0;
	
	AppLogin appLogin;
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {

		@Override
		public void loginStart() {

		}

		@Override
		public void loginSucc(int sid) {
			// 如果是发表评论
			if (sid == 1025) {
				// A comment needs the avatar, so when it is empty loadSigninInfo is asked to post
				// message 2003 once the fetch returns; otherwise 2003 is sent straight away.
				if (TextUtils.isEmpty(avatar)) {
					// 刷新获取头像
					loadSigninInfo(2003);
				} else {
					uiHandler.sendEmptyMessage(2003);
				}
			}

		}

		@Override
		public void loginFail(int sid) {
			// Hands the failed sid to JumpToForResult; onActivityResult handles request code 1025
			// the same way loginSucc does.
			CPJCFactory.getInstance().JumpToForResult(context, "loginListener_loginFail", "", sid);
		}

	};
	
	// 评论发布Handler
	Handler commentPostHandler = new NetHandler(context) {
		// Runs after a comment post. On success it builds a local copy of the comment rather than
		// refetching the list; on failure it shows the server message, or a generic failure text
		// when that is empty.
		protected void handleResultOfNetSucc(Message msg) {
			Response responseData = (Response) msg.obj;
			if (responseData.isOk()) {
				// 关闭软键盘
				Utils.hideInput(context, commentInput);
				Tools.showToast(context, PluginUtils.getStringFromRes(context, R.string.notice_submit_succ));
				// 把刚刚评论的信息 显示到列表顶部
				JcqPinglunBean.JcqPinglun comment = new JcqPinglunBean.JcqPinglun();
				// The id "0" and the time in whole seconds mark a comment added locally; e.g.
				// 1700000000123 ms becomes "1700000000".
				comment.id = "0";
				comment.nickname = ShareUserLogin.getUserLoginInfo().getUserName();
				// Read the input before it is cleared below; the list shows the trimmed text
				// that was sent.
				comment.msg = commentInput.getText().toString().trim();
				comment.time = "" + System.currentTimeMillis() / 1000;
				comment.friendlyTime = PluginUtils.getStringFromRes(context, R.string.right_now);
				// Scene 1 adds an "http:" scheme to the stored avatar so the list can load it,
				// while scene 2 was used to strip it when posting.
				comment.userPic = formatAvatarUrl(avatar, 1);
				commentAdapter.addNewCommentData(comment);
				commentCount++;
				// 更新评论数
				updateCommentCount(commentCount+"");
				commentAdapter.notifyDataSetChanged();
				// 稍微延迟跳转回顶部
				uiHandler.sendEmptyMessageDelayed(2002, 10);
				commentInput.setText("");
			} else {
				if (!TextUtils.isEmpty(responseData.msg)) {
					Tools.showToast(context, responseData.msg);
				}else{
					Tools.showToast(context, PluginUtils.getStringFromRes(context, R.string.notice_submit_fail));
				}
			}
		}

		// Dismisses the waiting dialog that is shown when a comment is sent; the null check covers
		// a result arriving before any dialog exists.
		protected void handleResultOfNet() {
			if (waitingDialog != null) {
				waitingDialog.dismiss();
			}
		};

		protected void handleResultOfNoNet() {
			Tools.showToast(context, PluginUtils.getStringFromRes(context, R.string.notice_no_network));
		}
	};

	// ---------------------------------------------------------------
	//
	// 获取竞彩详情
	//
	// ---------------------------------------------------------------
	
	Handler detailHandler = new NetHandler() {
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			try {
				JcqDetailBean bean = (JcqDetailBean) msg.obj;
				// Cached so loadDetailViews can rebuild the same screen after an order without
				// another request.
				detailBean = bean;
				// 文字介绍
				if (!TextUtils.isEmpty(detailBean.extInfo.contentForApp)) {
					contentText.setVisibility(View.VISIBLE);
					contentText.setText(detailBean.extInfo.contentForApp);
				}else{
					contentText.setVisibility(View.GONE);
				}
				 // 设置结束时间
                if (!TextUtils.isEmpty(detailBean.endTime)) {
					String endTime = PluginUtils.getStringFromRes(context, R.string.gc_end_tips,
                            Tools.getInfoDate(detailBean.endTime));
                    endTimeText.setText(endTime);
                }
                // 设置推荐语
                if (!TextUtils.isEmpty(detailBean.extInfo.recommend)) {
                    recommendLayout.setVisibility(View.VISIBLE);
					// The recommendation is the editor_talk prefix followed by the text.
					// Characters 0 to 3 get the bold light-gray style and the rest the normal
					// style.
					String recStr = PluginUtils.getStringFromRes(context, R.string.editor_talk)
                            + detailBean.extInfo.recommend;
                    SpannableString recSpan = new SpannableString(recStr);
                    recSpan.setSpan(new TextAppearanceSpan(context, R.style.jcq_style_bold_light_gray), 0, 3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    recSpan.setSpan(new TextAppearanceSpan(context, R.style.jcq_style_normal), 3,
                            recStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    recommendText.setText(recSpan, TextView.BufferType.SPANNABLE);
                } else {
                    recommendLayout.setVisibility(View.GONE);
                }
                // 设置图片
                if (!TextUtils.isEmpty(detailBean.extInfo.imageForApp)) {
                    topicImage.setVisibility(View.VISIBLE);
					// Passing null as the second argument means only topicImage receives the
					// fetched bitmap.
					imageManager.fetchBitmapFromGet(detailBean.extInfo.imageForApp, null, topicImage, false,
							false, true);
                }else{
                	topicImage.setVisibility(View.GONE);
                }
				// 移除所有的猜球项
				guessItemContainer.removeAllViews();
				// 默认显示和赔率更新逻辑
				for (int i = 0; i < detailBean.guesstItemList.size(); i++) {
					JcqGuessItemView guessItemView = new JcqGuessItemView(context);
					guessItemView.setData(detailBean.guesstItemList.get(i));
					guessItemView.setNotice(new JcqGuessItemView.INoticeGuessChosen() {
						
						@Override
						public void updateView(JcqGuessItemBean bean) {
							selectedItem = bean;
							if(JcqDetailActivity.this.guessItemContainer == null){
								return ;
							}
							for(int i = 0; i < guessItemContainer.getChildCount();i++){
								JcqGuessItemView itemView = (JcqGuessItemView)guessItemContainer.getChildAt(i);
								itemView.updateView(bean);
							}
							Utils.hideInput(context,commentInput);
							payViewAutoSwitch = false;
							// 切换底部为payView
							switchBottomPanel(View.GONE);
							payView.setStrOdds(bean.getOdds());
							// The odds string is parsed as a double for payView, so a non-numeric
							// odds value throws at this point.
							payView.setOdds(Double.parseDouble(bean.getOdds()));
							payView.setSelectedAndSupportNumber(bean.getId(), bean.getSupportNumOrig());
						}
					});
					// Reapplies the previous choice, so a selection survives a reload; when
					// selectedItem is null, no option is marked.
					guessItemView.updateView(selectedItem);
					guessItemContainer.addView(guessItemView);
				}
				// 显示界面
				if(loadingView != null){
					loadingView.setVisibility(View.GONE);
				}
				if(errorRefreshView != null){
					errorRefreshView.setVisibility(View.GONE);
				}
				if(scrollView != null){
					scrollView.setVisibility(View.VISIBLE);
				}
				if(contentLayout != null){
					contentLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// A failed request replaces the loading view with the retry view.
		protected void handleResultOfNetError() {
			showErrorState();
		};
	};

	// ---------------------------------------------------------------
	//
	// 显示和刷新界面
	//
	// ---------------------------------------------------------------

	NoLeakHandler<JcqDetailActivity> uiHandler = new NoLeakHandler<JcqDetailActivity>(this) {

		@Override
		public void handleMessage(Message msg) {
			JcqDetailActivity activity = outerClass.get();
			// uiHandler holds the activity weakly, so once the activity is collected, pending
			// messages are ignored.
			if (activity == null) {
				return;
			}
			if (msg.what == 2000) {
				showLoadingState();
				// Without a parsed topic, only the loading state is shown and no detail request is
				// made.
				if (topic != null) {
					JcqNetAccesssor.getJcqDetail(context, detailHandler,
							new NetHandlerWhat(), topic.guessOfficialId);
				}
			} else if (msg.what == 2001) {
				JcqNetAccesssor.getJcqPinglun(activity, commentHandler,
						new NetHandlerWhat(), topic.guessOfficialId);
			} else if (msg.what == 2002) {
				scrollView.smoothScrollTo(0, 0);
			} else if (msg.what == 2003) {
				// Reached after login or after the avatar fetch. It reads the input again because
				// the text may have changed while login was running.
				String commentStr = commentInput.getText().toString();
				if (commentStr == null) {
					Tools.showToast(context,
							PluginUtils.getStringFromRes(context, R.string.notice_sth_to_speak));
					return;
				}
				commentStr = commentStr.trim();
				// Input that is empty or only whitespace is refused with a prompt, so nothing is
				// sent.
				if (commentStr.length() == 0) {
					Tools.showToast(context,
							PluginUtils.getStringFromRes(context, R.string.notice_sth_to_speak));
					return;
				}
				// 开启保存进度条
				waitingDialog = Utils.getWaittingDialog(context,
						PluginUtils.getStringFromRes(context, R.string.notice_submitting_comment));
				waitingDialog.show();
				JcqNetAccesssor.sendJcqPinglunMessage(context,
						commentPostHandler, topic.guessOfficialId,
						ShareUserLogin.getUserLoginInfo().getUserName(),
						commentStr, formatAvatarUrl(avatar,2));
			} else if (msg.what == 2010) {
				showLoadingState();
				// The loading view gets 500 ms on screen before message 2011 checks the network
				// and refetches.
				uiHandler.sendEmptyMessageDelayed(2011, 500L);
			} else if (msg.what == 2011) {
				// Both the details and the comments are refetched only when a network is active;
				// otherwise the error view comes back.
				if (NetUtils.isNetworkActive(context)) {
					uiHandler.sendEmptyMessage(2000);
					uiHandler.sendEmptyMessage(2001);
				} else {
					showErrorState();
				}
			}
		}
	};

	// ---------------------------------------------------------------
	//
	// 下部所有评论
	//
	// ---------------------------------------------------------------

	Handler commentHandler = new NetHandler() {
		// Uses the server count for both the local total and the heading. If the count cannot be
		// parsed, commentCount keeps its old value while the heading falls back to the no-comments
		// text.
		protected void handleResultOfNetSucc(Message msg) {
			try {
				JcqPinglunBean bean = (JcqPinglunBean) msg.obj;
				try{
					commentCount = Integer.parseInt(bean.count);
				}catch(Exception e){
					e.printStackTrace();
				}
				updateCommentCount(bean.count);
				commentAdapter.setData(bean.list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup)inflateViewFromRes(R.layout.activity_jcq_detail);
		that.setContentView(rootView);
		// 从intent中加载数据
		Intent intent = context.getIntent();
		String param = intent != null ? intent.getStringExtra("param_page_info")
				: "";
		// Every later request uses topic.guessOfficialId, so this parse must give a topic for the
		// rest of the screen to work.
		topic = GuessTopicBean.Topic.parseObject(param);
		// 初始化界面
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.topbar_jcq_detail);
		selfDefineContainer = (FrameLayout)PluginUtils.findViewInViewPlugin(context, rootView, R.id.fl_cover);
		scrollView = (ObservableScrollView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.sv_content);
		loadingView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.ll_all_loading);
		errorRefreshView = (ErrorRefreshView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.ll_error_refresh);
		contentLayout = (LinearLayout)findViewById(R.id.ll_bottom);
		circleTopicView = (GuessCircleToipcView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.gc_title);
		recommendText = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.tv_editor_talk);
		contentText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tv_jcq_content);
		commentCountText = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.tv_speak);
		endTimeText = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.tv_deadline);
		topicImage = (ImageView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.iv_pic);
		switchToPayButton = (ImageView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.iv_talk);
		guessItemContainer = (LinearLayout)PluginUtils.findViewInViewPlugin(context, rootView, R.id.ll_content);
		payView = (JcqPayView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.v_pay);
		commentHintView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.tv_empty);
		commentListView = (CustomListView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.lv_talk);
		// Keeps the embedded comment list from taking focus away from the scroll view.
		commentListView.setFocusable(false);
		commentAdapter = new JcqPinglunAdapter(context);
		commentListView.setAdapter(commentAdapter);
		inputLayout = (LinearLayout)findViewById(R.id.ll_my_opinion);
		commentInput = (EditText)findViewById(R.id.et_my_opinion);
		sendButton = (Button)findViewById(R.id.btn_opinion_submit);
		headerLayout = (RelativeLayout)findViewById(R.id.rl_notice);
		recommendLayout = (LinearLayout)findViewById(R.id.ll_editor);
		bottomBar = (LinearLayout)findViewById(R.id.ll_up);
		// 初始化时显示"loading"界面
		showLoadingState();
		// -----------------
		// 初始化界面逻辑
		// -----------------
		topBar.setTopBarBackground(new ColorDrawable(getResources().getColor(
				R.color.jcq_topbar_bg)));
		topBar.setTitleColor(context.getResources().getColor(
				R.color.jcq_user_name));
		topBar.setBackArrowBg(null);
		topBar.setBackArrowSrc(PluginUtils.getDrawableFromRes(context, R.drawable.jcq_back_arrow));
		topBar.setTitle(GuessTopicCategory.getCategory(topic.itemType)
				.getCategoryName());
		// 设置圆圈动态
		try{
			GuessTopicCategory category = GuessTopicCategory.getCategory(topic.itemType);
			GuessCircleTheme theme = GuessCircleThemeUtils.loadTheme(context, category);
			// An empty label falls back to the category name, which is written back into the
			// topic.
			if(TextUtils.isEmpty(topic.extInfo.label)){
				String label = GuessTopicCategory.getCategory(topic.itemType).getCategoryName();
				topic.extInfo.label = label;
			}
			circleTopicView.setTopicText(theme.topicIconId, 
					topic.extInfo.label, theme.topicLabelTextColor, topic.guessContent, theme.topicTitleTextColor);
		}catch(Exception e){
			
		}
		payView.setData(topic.guessOfficialId, "");
		// 支持回调函数
		payView.setOrderNotice(new JcqPayView.IOrderNotice() {

			@Override
			public void refreshAfterOrder() {

				loadSigninInfo(0);
				selectedItem = null;
				JcqDetailActivity.this.loadDetailViews();
			}

			@Override
			public void oddsChanged() {
				// Changed odds trigger a fresh detail request; the options are rebuilt with the
				// current selection kept.
				uiHandler.sendEmptyMessage(2000);
			}

			@Override
			public void refreshChooseSelfDefine(int visibility) {
				if(selfDefineContainer != null){
					selfDefineContainer.setVisibility(visibility);
				}
			}
		});
		
		payView.setSpeakListener(new JcqPayView.SpeakListener() {
			@Override
			public void switchToPublish() {
				switchBottomPanel(View.VISIBLE);
			}
		});
		//login module
        appLogin = new AppLogin(context);
        appLogin.SetloginListener(loginListener);
		
		// Other view logic
		imageManager = new ImageManager(context);
		// Tapping the dimmed cover closes the custom-amount view in payView and hides the cover.
		selfDefineContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payView.hideSelfDefineView();
				selfDefineContainer.setVisibility(View.GONE);
				
			}
		});
		
		commentInput.addTextChangedListener(new TextWatcher(){
			// lastText is the latest text from onTextChanged, and the two selection fields hold
			// the cursor for the length check.
			private CharSequence lastText ;
			private int selectionStart ;
			private int selectionEnd ;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				lastText = s;
				// Keeps the send button as tall as the input as the input grows.
				sendButton.setHeight(commentInput.getHeight());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = commentInput.getSelectionStart();
				selectionEnd = commentInput.getSelectionEnd();
				// Past 500 characters, the text is cut from one character before the cursor to the
				// selection end, then put back with the cursor restored. E.g. typing a 501st
				// character at the end removes that character.
				if (lastText.length() > 500) {		//判断字数
					Tools.showToast(context, "最多可以输入500字哦~");
					s.delete(selectionStart-1, selectionEnd);
					int tempSelection = selectionStart;
					commentInput.setText(s);
					commentInput.setSelection(tempSelection);
				}
			}
		});
		
		// 顶部浮层点击跳转
		bottomBar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				scrollView.smoothScrollTo(0, 0);
			}
		});
		
		// 错误重试界面点击去重试
		errorRefreshView.setListener(new ErrorRefreshView.refreshListener() {
			public void refresh() {
				// Message 2010 shows loading, waits 500 ms, then retries through message 2011.
				uiHandler.sendEmptyMessage(2010);
			}
		});
		
		scrollView.setScrollViewListener(this);
		
		//点击切换到底部面板
		switchToPayButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Once the user asks for the input panel, scrolling no longer switches panels.
				payViewAutoSwitch = false;
				switchBottomPanel(View.VISIBLE);
			}
		});
		sendButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// A logged-in user posts right away. Otherwise login starts with sid 1025, and
				// loginSucc or onActivityResult continues the post through message 2003.
				if (AppLogin.checkLogin()) {
					String commentStr = commentInput.getText().toString();
					if (commentStr == null) {
						Tools.showToast(context,PluginUtils.getStringFromRes(context, R.string.notice_sth_to_speak));
						return;
					}
					commentStr = commentStr.trim();
					if (commentStr.length() == 0) {
						Tools.showToast(context,PluginUtils.getStringFromRes(context, R.string.notice_sth_to_speak));
						return;
					}
					// 开启保存进度条
					waitingDialog = Utils.getWaittingDialog(context,PluginUtils.getStringFromRes(context, R.string.notice_submitting_comment));
					waitingDialog.show();
					JcqNetAccesssor.sendJcqPinglunMessage(context,commentPostHandler, topic.guessOfficialId,ShareUserLogin.getUserLoginInfo().getUserName(),commentStr, formatAvatarUrl(avatar,2));
				} else {
					if (context instanceof Activity) {
						appLogin.autoLogin(context, 1025);
					}
				}
			}
		});
		// 已登录时加载用户信息
		if(AppLogin.checkLogin()){
			loadSigninInfo(0);
		}
	}
	
	protected void onResume() {
		// Details and comments are reloaded on every resume, so data edited elsewhere shows up
		// when the user returns.
		super.onResume();
		if(!NetUtils.isNetworkActive(context)){
			showErrorState();
		}else{
			uiHandler.sendEmptyMessage(2000);
			uiHandler.sendEmptyMessage(2001);
		}
		
	}
	
	static String formatAvatarUrl(String raw,int scene){
		if(scene == 1){
			if(!TextUtils.isEmpty(raw) && !raw.contains("http:") && !raw.contains("https:")){
				raw = "http:" +  raw;
			}
		}else if(scene == 2){
			if(!TextUtils.isEmpty(raw) && raw.contains("http:")){
				raw = raw.substring(5);
			}
		}
		return raw;
	}
	
	/**
	 * VISIBLE shows the comment input and hides payView, and any other value does the reverse, so
	 * exactly one of the two panels is visible.
	 */
	private void switchBottomPanel(int visibility){
		if(visibility == View.VISIBLE){
			payView.setVisibility(View.GONE);
			inputLayout.setVisibility(View.VISIBLE);
		}else{
			inputLayout.setVisibility(View.GONE);
			payView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Request 1025 comes back from login for a comment post. It follows the same
			// avatar-then-post path as loginSucc.
			case 1025:
				if (TextUtils.isEmpty(avatar)) {
					// 刷新获取头像
					loadSigninInfo(2003);
				} else {
					uiHandler.sendEmptyMessage(2003);
				}
				break;
			case 2000:
				// 刷新签到信息后提交订单
				loadSigninInfo(0);
				if(payView != null){
					payView.submitOrder();
				}
				break;
			}
		}
	}
	
	/**
	 * The local variable shadows the commentCount field, so this method only formats text. A
	 * parsable count shows the hint view, and a positive count hides it again.
	 */
	private void updateCommentCount(String countStr){
		int commentCount = 0;
		try{
			commentCount = Integer.parseInt(countStr);
			commentHintView.setVisibility(View.VISIBLE);
		}catch(Exception e){
			
		}
		if(commentCount > 0){
			commentHintView.setVisibility(View.GONE);
			// The styles assume the count sits at index 2 of the formatted text. E.g. countStr
			// "15": characters 0–2 normal, 2–4 bold, 4 to end normal.
			String fullDetailStr = String.format(PluginUtils.getStringFromRes(context, R.string.notice_we_talk), countStr);
		    SpannableString fullDetailSpan = new SpannableString(fullDetailStr);
			fullDetailSpan.setSpan(new TextAppearanceSpan(context,
					R.style.jcq_style_normal), 0,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			fullDetailSpan.setSpan(new TextAppearanceSpan(context,
					R.style.jcq_style_bold), 2,countStr.length()+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			fullDetailSpan.setSpan(new TextAppearanceSpan(context,
					R.style.jcq_style_normal), countStr.length()+2,fullDetailStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			commentCountText.setText(fullDetailSpan, TextView.BufferType.SPANNABLE);
		}else{
			// A zero or unparsable count shows this text in place of the count.
			commentCountText.setText(PluginUtils.getStringFromRes(context, R.string.notice_take_soft));
		}
		
	}
	
	/**
	 * Fetches the user's sign-in info and then sends msgWhat to uiHandler. It is sent on success,
	 * on a null result and on a non-zero errCode other than "1900". For errCode "1900" nothing is
	 * sent, so a pending post through 2003 does not happen.
	 */
	final void loadSigninInfo(final int msgWhat){
		OtherAccessor.getSigninInfo(context,new NetHandler() {
			protected void handleResultOfNetSucc(Message msg) {
				try {
					SignInInfo info = (SignInInfo) msg.obj;
					if (info == null) {
						uiHandler.sendEmptyMessage(msgWhat);
						return;
					}
					if ("1900".equals(info.errCode)) {
						return;
					}
					if (!"0".equals(info.errCode)) {
						uiHandler.sendEmptyMessage(msgWhat);
						return;
					}
					// The avatar is stored before msgWhat is sent, so a 2003 post triggered here
					// sees the new value.
					avatar = info.avatar;
					uiHandler.sendEmptyMessage(msgWhat);
					// Shows the balance of whichever currency GunQiuUtils reports; other currency
					// values leave payView's balance unchanged.
					switch (GunQiuUtils.getCurrency(context)) {
					case JIFEN:
						if(JcqDetailActivity.this.payView != null){
							JcqDetailActivity.this.payView.setmMyPoint(info.jifen);
						}
						break;
					case JINDOU:
						if(JcqDetailActivity.this.payView != null){
							JcqDetailActivity.this.payView.setmMyPoint(info.jindou);
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new NetHandlerWhat());
	}
	
	/**
	 * Shows only the loading view. The null checks allow calls before the views are bound, as well
	 * as from handler callbacks.
	 */
	final void showLoadingState(){
		if(contentLayout != null){
			contentLayout.setVisibility(View.GONE);
		}
		if(scrollView != null){
			scrollView.setVisibility(View.GONE);
		}
		if(errorRefreshView != null){
			errorRefreshView.setVisibility(View.GONE);
		}
		if(loadingView != null){
			loadingView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Shows only the retry view, which hides the content, the scroll view and the loading view.
	 */
	final void showErrorState(){
		if(contentLayout != null){
			contentLayout.setVisibility(View.GONE);
		}
		if(scrollView != null){
			scrollView.setVisibility(View.GONE);
		}
		if(loadingView != null){
			loadingView.setVisibility(View.GONE);
		}
		if(errorRefreshView != null){
			errorRefreshView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Redraws the screen from the cached detailBean without a request. It requires that
	 * detailHandler has already stored a detail.
	 */
	private void loadDetailViews(){
		//文字介绍
		if (!TextUtils.isEmpty(detailBean.extInfo.contentForApp)) {
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(detailBean.extInfo.contentForApp);
		}else{
			contentText.setVisibility(View.GONE);
		}
		 // 设置结束时间
        if (!TextUtils.isEmpty(detailBean.endTime)) {
			String endTime = PluginUtils.getStringFromRes(context, R.string.gc_end_tips,
                    Tools.getInfoDate(detailBean.endTime));
            endTimeText.setText(endTime);
        }
        // 设置推荐语
        if (!TextUtils.isEmpty(detailBean.extInfo.recommend)) {
            recommendLayout.setVisibility(View.VISIBLE);
			String recStr = PluginUtils.getStringFromRes(context, R.string.editor_talk)
                    + detailBean.extInfo.recommend;
            SpannableString recSpan = new SpannableString(recStr);
            recSpan.setSpan(new TextAppearanceSpan(context, R.style.jcq_style_bold_light_gray), 0, 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            recSpan.setSpan(new TextAppearanceSpan(context, R.style.jcq_style_normal), 3,
                    recStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            recommendText.setText(recSpan, TextView.BufferType.SPANNABLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
        // 设置图片
        if (!TextUtils.isEmpty(detailBean.extInfo.imageForApp)) {
            topicImage.setVisibility(View.VISIBLE);
			imageManager.fetchBitmapFromGet(detailBean.extInfo.imageForApp, null, topicImage, false,
					false, true);
        }else{
        	topicImage.setVisibility(View.GONE);
        }
		// 移除所有的猜球项
		guessItemContainer.removeAllViews();
		// 默认显示和赔率更新逻辑
		for (int i = 0; i < detailBean.guesstItemList.size(); i++) {
			JcqGuessItemView guessItemView = new JcqGuessItemView(context);
			guessItemView.setData(detailBean.guesstItemList.get(i));
			guessItemView.setNotice(new JcqGuessItemView.INoticeGuessChosen() {
				
				@Override
				public void updateView(JcqGuessItemBean bean) {
					selectedItem = bean;
					if(JcqDetailActivity.this.guessItemContainer == null){
						return ;
					}
					for(int i = 0; i < guessItemContainer.getChildCount();i++){
						JcqGuessItemView itemView = (JcqGuessItemView)guessItemContainer.getChildAt(i);
						itemView.updateView(bean);
					}
					Utils.hideInput(context,commentInput);
					payViewAutoSwitch = false;
					// 切换底部为payView
					switchBottomPanel(View.GONE);
					payView.setStrOdds(bean.getOdds());
					payView.setOdds(Double.parseDouble(bean.getOdds()));
					payView.setSelectedAndSupportNumber(bean.getId(), bean.getSupportNumOrig());
				}
			});
			guessItemView.updateView(selectedItem);
			guessItemContainer.addView(guessItemView);
		}
		// 显示界面
		
		if(loadingView != null){
			loadingView.setVisibility(View.GONE);
		}
		if(errorRefreshView != null){
			errorRefreshView.setVisibility(View.GONE);
		}
		if(scrollView != null){
			scrollView.setVisibility(View.VISIBLE);
		}
		if(contentLayout != null){
			contentLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		if(y > headerLayout.getBottom()){
			if(payViewAutoSwitch){
				switchBottomPanel(View.VISIBLE);
			}
			bottomBar.setVisibility(View.VISIBLE);
		}else{
			if(payViewAutoSwitch){
				switchBottomPanel(View.GONE);
			}
			bottomBar.setVisibility(View.GONE);
		}
	}
	
}
