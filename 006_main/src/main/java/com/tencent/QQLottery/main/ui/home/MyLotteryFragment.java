/*
 * Builds and refreshes the account page of the lottery home screen. onActivityCreated binds the
 * views from the inflated layout, themes the header by AppData.App_Type, routes every entry
 * through one shared click listener and creates the AppLogin controller; those views must exist
 * before onResume touches them. onResume picks one of three states from the login info and the
 * cached account values in BConstants and AppData: logged out, logged in with complete cached
 * data, or logged in but still loading. It then requests the avatar, the new-letter count, the
 * switch config and, when needed, the account details. Network results arrive on Handler objects
 * built with this fragment, and the package-private on... methods apply them to the views and to
 * the shared static data.
 */
package com.tencent.QQLottery.main.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.model.NewLetterNum;
import com.tencent.QQLottery.model.UserAccount;
import com.tencent.QQLottery.model.UserImage;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;
import com.tencent.QQLottery.net.accessor.OtherAccessor;
import com.tencent.QQLottery.net.accessor.UserAccessor;
import com.tencent.QQLottery.ui.base.BaseFragment;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.DynamicOperationUtils;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.cdk.util.PicUtil;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.lang.ref.WeakReference;

public final class MyLotteryFragment extends BaseFragment
{
	/** The fast login button. */
	private Button loginButton;
	private LinearLayout upContainer;
	private LinearLayout bottomContainer;

	LinearLayout notLoginLayout;
	/** The lottery_record_layout. */
	private LinearLayout lotteryRecordLayout,drawingLayout,rechargeLayout,accountCentreLayout,zhuihaoLayout,exchangeLayout,couponLayout,letterLayout,hasLoginLayout,settingLayout;
	protected int defaultRequestCode = 1000;
	/**
	 * Request code for the background auto-login; MyLotteryLoginListener reloads the account data
	 * when a login with this code succeeds.
	 */
	private final int autoLoginRequestCode = 998;//app进入后台启动自动登录请求码
	/**
	 * Request code for a QQ login; on success MyLotteryLoginListener opens the daibi page.
	 */
	private final int qqLoginRequestCode = 999;//qq登录请求码
	private View userHeaderContainer;
	private View rootView = null;
	ImageView userHeadImage,letterNewImage;

	RelativeLayout loggedInLayout;
	private RelativeLayout usedBalanceLayout,myScoreLayout;
	TextView userNameView,moneyKView,pointsView,loginFromView;
	/**
	 * Set only after account data has been shown or loaded; jumpToUserInfo sends a WeChat user to
	 * login while this is still false.
	 */
	Boolean loggedInFlag = false;//Whether the user's been logged in.
	AppLogin appLogin;//controller for qq login
	private TextView jindouScoreView; // The lottery jindou view

	private View daibiView;
	private LinearLayout userDetailEntryLayout;//帐号详情入口
	private String lastLetterNum = "0";
	
	@Override
	public void onAttach(Activity context)
	{
		super.onAttach(context);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		// Not attached to the container here, because the fragment manager adds the returned view;
		// rootView is kept for the view lookups in onActivityCreated.
		rootView = inflater.inflate(R.layout.my_lottery_fragment, container,false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		userNameView = (TextView)rootView.findViewById(R.id.tv_user_name);
		moneyKView = (TextView)rootView.findViewById(R.id.tv_money_k);
		// Placeholder balance until onResume or onUserAccountLoaded fills in the real amount.
		moneyKView.setText(getString(R.string.used_balance, "0.00"));
		pointsView = (TextView)rootView.findViewById(R.id.tv_jifen);
		loggedInLayout = (RelativeLayout)rootView.findViewById(R.id.ll_logined);
    	hasLoginLayout = (LinearLayout)rootView.findViewById(R.id.my_lottery_layout_haslogin);
    	usedBalanceLayout = (RelativeLayout)rootView.findViewById(R.id.ll_used_balance);
    	myScoreLayout = (RelativeLayout)rootView.findViewById(R.id.ll_my_score);
    	daibiView=rootView.findViewById(R.id.ll_my_daibi);
		jindouScoreView = (TextView) rootView.findViewById(R.id.jc_jindou_score);
		userDetailEntryLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_detail_entry);
		loginFromView = (TextView)rootView.findViewById(R.id.tv_login_from);
		llLoading = (LinearLayout)rootView.findViewById(R.id.ll_mylottery_loading);
		// Hidden at first; onResume shows it only when a user id exists but the cached account
		// values are incomplete.
		llLoading.setVisibility(View.GONE);
		//新增站内信提示
		letterNewImage = (ImageView) rootView.findViewById(R.id.iv_letter_new);
		
		lotteryRecordLayout = (LinearLayout)rootView.findViewById(R.id.rl_loty_record);//我已经购买的彩票
		drawingLayout = (LinearLayout)rootView.findViewById(R.id.rl_drawing);
		accountCentreLayout = (LinearLayout)rootView.findViewById(R.id.rl_account_centre);
		rechargeLayout = (LinearLayout)rootView.findViewById(R.id.rl_recharge);
		zhuihaoLayout = (LinearLayout)rootView.findViewById(R.id.rl_zhuihao_mgr);
		exchangeLayout = (LinearLayout)rootView.findViewById(R.id.rl_exchange);
		couponLayout = (LinearLayout)rootView.findViewById(R.id.rl_coupon_mgr);
		letterLayout = (LinearLayout)rootView.findViewById(R.id.ll_loty_letter);

		// 用户头部区域
		userHeadImage = (ImageView)rootView.findViewById(R.id.user_head_roundImage);
		settingLayout = (LinearLayout)rootView.findViewById(R.id.ll_setting);
		userHeaderContainer = rootView.findViewById(R.id.user_header_container);
		// App_Type 0 picks the ttjc colours and selectors, and any other value picks the QQ ones.
		// The header colour set here is replaced further down by my_lottery_abc_bg, so only the
		// two drawable backgrounds keep this theme.
		if(AppData.App_Type == 0){
			userHeaderContainer.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.ttjc_main_top_bg));
			settingLayout.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.selector_ttjc_title_back_bg));
			userDetailEntryLayout.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.selector_ttjc_title_back_bg));
		}else{
			userHeaderContainer.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.qq_main_top_bg));
			settingLayout.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.title_back_bg));
			userDetailEntryLayout.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.title_back_bg));
		}
		
		//controller for qq login
		this.appLogin = new AppLogin(this.context);
		// Login results come back through this listener and are routed by request code to
		// refreshUserInfo or jumpToDaibi.
		this.appLogin.SetloginListener(new MyLotteryLoginListener(this));
		
		upContainer = (LinearLayout)rootView.findViewById(R.id.ll_lottery_up_container);
		bottomContainer = (LinearLayout)rootView.findViewById(R.id.ll_lottery_bottom_container);
		//region 绑定监听事件
		settingLayout.setOnClickListener(clickListener);
		rechargeLayout.setOnClickListener(clickListener);
		lotteryRecordLayout.setOnClickListener(clickListener);
		drawingLayout.setOnClickListener(clickListener);
		accountCentreLayout.setOnClickListener(clickListener);
		zhuihaoLayout.setOnClickListener(clickListener);
		exchangeLayout.setOnClickListener(clickListener);
		couponLayout.setOnClickListener(clickListener);
		letterLayout.setOnClickListener(clickListener);
		usedBalanceLayout.setOnClickListener(clickListener);
		myScoreLayout.setOnClickListener(clickListener);
		daibiView.setOnClickListener(clickListener);
		userDetailEntryLayout.setOnClickListener(clickListener);
		userNameView.setOnClickListener(clickListener);		
		loginFromView.setOnClickListener(clickListener);
		userHeadImage.setOnClickListener(clickListener);
		userHeaderContainer.setOnClickListener(clickListener);
		notLoginLayout = (LinearLayout)rootView.findViewById(R.id.ll_not_login);
		loginButton = (Button)rootView.findViewById(R.id.btn_login);
		loginButton.setOnClickListener(clickListener);
		hasLoginLayout.setOnClickListener(new EmptyClickListener(this));
		
		// Adds server-driven views to the upper and bottom containers under the page key
		// MyLotteryMain.
		DynamicOperationUtils.loadView(context, upContainer, bottomContainer, "MyLotteryMain");//加载动态UI部分
		
		userHeaderContainer.setBackgroundColor(getResources().getColor(R.color.my_lottery_abc_bg));
		usedBalanceLayout.setBackgroundResource(R.drawable.selector_mylottery_money);
		hasLoginLayout.setBackgroundResource(R.drawable.selector_mylottery_money);
		myScoreLayout.setBackgroundResource(R.drawable.selector_mylottery_money);//我的积分
		daibiView.setBackgroundResource(R.drawable.selector_mylottery_money);
		myScoreLayout.setVisibility(View.VISIBLE);//我的积分
		
		//endregion
	}

	@Override
	public void onResume()
	{
		super.onResume();
		//刷新金豆显示
		refreshScoreView();
		if(AppLogin.checkLogin()){
			loadSwitchConfig();
		}
		
		userDetailEntryLayout.setVisibility(View.VISIBLE);
		// An empty user id means no one is logged in, which leads to the logged-out branch at the
		// end.
		if(!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")) 
		{
			// The cached path needs four non-empty values: user name, K money, points and the
			// nickname in userInfoUpdate. If any one is missing, the page shows the loading state
			// and fetches again.
			if(Tools.checkStringValid(ShareUserLogin.getUserLoginInfo().getUserName()) 
					&& Tools.checkStringValid(BConstants.USER_K_MONEY) 
					&& Tools.checkStringValid(BConstants.USER_POINT)
					&& AppData.userInfoUpdate != null && Tools.checkStringValid(AppData.userInfoUpdate.getNickName()))
			{
				loggedInFlag = true;
				userNameView.setText(ShareUserLogin.getUserLoginInfo().getUserName());
				//2代币
				if (TextUtils.isEmpty(BConstants.USER_K_MONEY)) {
					moneyKView.setText(getString(R.string.used_balance, "0.00"));
				} else {
					String dsBalance = Utils.getDecimalString(BConstants.USER_K_MONEY);
					// setAdaptiveText measures the whole formatted string, so the balance template
					// text counts toward its eight-character limit.
					setAdaptiveText(moneyKView, getString(R.string.used_balance, dsBalance));
				}
				//3积分
				if(Tools.checkStringValid(BConstants.USER_POINT)){
					pointsView.setVisibility(View.VISIBLE);
					setAdaptiveText(pointsView, BConstants.USER_POINT);
				}
				loggedInLayout.setVisibility(View.VISIBLE);
				llLoading.setVisibility(View.GONE);
				
				//登录方式
				if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
					loginFromView.setText(R.string.login_from_wx);
				} else {
					loginFromView.setText(R.string.login_from_qq);
				}
				// 登陆态发生变化后才需要重新更新数据
				if(ShareUserLogin.getUserLoginInfo().getNeedRefreshState())
				{
					refreshUserInfo();
				}
			}else{
				// The data is incomplete, so the logged-in layout is shown under the loading
				// indicator, and refreshUserInfo fills it once the account details arrive.
				loggedInLayout.setVisibility(View.VISIBLE);
				llLoading.setVisibility(View.VISIBLE);
				notLoginLayout.setVisibility(View.GONE);
				
				refreshUserInfo();
			}
		}
		else
		{
			// Logged out: the account rows are hidden and the header is reset to the login tips
			// and the default round avatar.
			loggedInLayout.setVisibility(View.GONE);
			llLoading.setVisibility(View.GONE);
			notLoginLayout.setVisibility(View.VISIBLE);
			userDetailEntryLayout.setVisibility(View.GONE);
			userNameView.setText(R.string.logout_tips);
			loginFromView.setText(R.string.login_from_tips);
			userHeadImage.setImageDrawable(PicUtil.getRoundDrawable(getResources(), R.drawable.img_user_def));
		}
		
        //设置站内信红点提示
        AppData.StationLetterClickFlag = false;
        // Letter and avatar requests are only made when a user id is present.
        if(!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals(""))
		{
        	//获取用户头像
			UserAccessor.getUserImageURL(context, userImageHandler, new NetHandlerWhat(), ShareUserLogin.getUserLoginInfo().getUSER_ID());
			//只有登录才需要发起接口请求获得新增站内信列表
			if (letterNumHandler == null) {
				// onStop drops this handler, so it is rebuilt before each request after the
				// fragment has been stopped.
				letterNumHandler = new NewLetterNumHandler(this);
			}
			OtherAccessor.getNewLetterNum(this.getActivity(), letterNumHandler, new NetHandlerWhat());
		}
		// Uses request code 998, so a successful background login leads to refreshUserInfo through
		// MyLotteryLoginListener.
		appLogin.autoLoginBackgroundQQ(context,autoLoginRequestCode);//App进入后台自动登录
		
	}
	
	/**
	 * 根据当前货币类型显示积分或代币入口
	 */
	void getPageTrackName()
	{
		// JIFEN shows the score entry and JINDOU shows the daibi entry. Any other currency leaves
		// both visibilities as they were; onActivityCreated makes the score entry visible.
		switch (GunQiuUtils.getCurrency(context)) {
		case JIFEN:
			myScoreLayout.setVisibility(View.VISIBLE);//我的积分
			daibiView.setVisibility(View.GONE);
			break;

		case JINDOU:
			myScoreLayout.setVisibility(View.GONE);//我的积分
			daibiView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
	}

    /**
     * Refresh the jindou score view
     */
    void refreshScoreView() {
    	getPageTrackName();
        // Shows "---" when there is no sign-in info or it has no jindou value. Otherwise the value
        // is formatted with the decimal scale of the current currency.
        if (AppData.getSignInInfo() != null) {
            //jindou
            if (!TextUtils.isEmpty(AppData.getSignInInfo().jindou)) {
            	GunQiuCurrency currency = GunQiuUtils.getCurrency(this.context);
            	int scale = GunQiuCurrency.getScale(currency);
                jindouScoreView.setText(NumberUtils.format(AppData.getSignInInfo().jindou, scale));
            }else{
            	jindouScoreView.setText("---");
            }
        }else{
        	jindouScoreView.setText("---");
        }
    }
    
    /**
     * Refresh user info
     */
    void refreshUserInfo()
    {
    	// Called from onResume when the cache is incomplete or needs a refresh, and by the login
    	// listener after an auto-login.
    	loadAccountDetails();
    	loadSwitchConfig();
    }
    
    /**
     * Get account details info
     */
    void loadAccountDetails()
    {
		// The result is delivered to accountDetailsHandler.
		NetworkAccessor.getAccountsDetails(this.context, accountDetailsHandler
				, ShareUserLogin.getUserLoginInfo().getUSER_ID());
    }
    
	/**
	 * 获取动态参数控制开关,当前开关 
	 */
	private void loadSwitchConfig(){
		// A new handler is made for each call and holds the fragment only through a WeakReference,
		// so a pending request does not keep the fragment reachable.
		OtherAccessor.getSwitchConfig(context,new CurrencyHandler(new WeakReference<MyLotteryFragment>(this)), new NetHandlerWhat());
	}

	/**
	 * 打开用户信息页，微信用户未加载账户时先登录
	 */
	void jumpToUserInfo()
	{
		// A WeChat user whose account has not loaded in this fragment is sent to the login-failure
		// flow with request code 1006, before the nickname is checked.
		if (ShareUserLogin.getUserLoginInfo().getWxUserFlag() && !loggedInFlag) {
			CPJCFactory.getInstance().JumpToForResult(context, "loginListener_loginFail", "", 1006);
		} else if (Tools.checkStringValid(AppData.userInfoUpdate.getNickName())) {
			CPJCFactory.getInstance().JumpTo(getActivity(), "MyLottery_userinfo");
		} else {
			Tools.showToast(context, "\u4e2a\u4eba\u4fe1\u606f\u4e3a\u7a7a\uff0c\u8bf7\u5237\u65b0");
		}
	}

	/**
	 * 根据新增站内信条数显示红点
	 */
	void onNewLetterNum(NewLetterNum num)
	{
		// Only a response with retCode "200" and an integer count changes the red dot; anything
		// else leaves it as it was.
		if (num != null && num.response != null && num.response.retCode != null && num.response.retCode.equals("200")
				&& Utils.checkIsInteger(num.num)) {
			if (Integer.valueOf(num.num).intValue() > 0) {
				// onResume clears this flag before each request, so the else branch normally runs
				// and stores and shows any positive count. With the flag set, the dot is shown
				// only when the count differs from the stored one. For example, stored "2" and
				// received "3" saves "3" and shows the dot, while stored "3" and received "3"
				// changes nothing.
				if (AppData.StationLetterClickFlag) {
					if (!context.getSharedPreferences("station_letter", Context.MODE_PRIVATE).getString("new_station_letter", "0")
							.equalsIgnoreCase(num.num)) {
						saveStationLetter("new_station_letter", num.num);
						letterNewImage.setVisibility(View.VISIBLE);
					}
				} else {
					saveStationLetter("new_station_letter", num.num);
					letterNewImage.setVisibility(View.VISIBLE);
				}
			} else {
				// A count of zero or less hides the dot without touching the stored value.
				letterNewImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 账户信息加载完成后更新全局数据和界面
	 */
	void onUserAccountLoaded(UserAccount account)
	{
		// These static values feed the cached-data check in onResume the next time the page is
		// shown.
		BConstants.USER_POINT = account.points;
		BConstants.USER_K_MONEY = Utils.getDecimalString(account.availableMoney);
		BConstants.USER_DRAW_MONEY = Utils.getDecimalString(account.user_money);
		// A new UserLoginInfo carrying only the nickname and a cleared refresh flag, so onResume
		// stops fetching again until the login state changes.
		UserLoginInfo info = new UserLoginInfo();
		info.setNeedRefreshState(false);
		info.setUserName(account.nickName);
		AppData.syncLoginData(info);
		String nickName = account.nickName;
		userNameView.setText(nickName);
		if (TextUtils.isEmpty(BConstants.USER_K_MONEY)) {
			moneyKView.setText(getString(R.string.used_balance, "0.00"));
		} else {
			setAdaptiveText(moneyKView, getString(R.string.used_balance, Utils.getDecimalString(BConstants.USER_K_MONEY)));
		}
		if (Tools.checkStringValid(BConstants.USER_POINT)) {
			pointsView.setVisibility(View.VISIBLE);
			setAdaptiveText(pointsView, NumberUtils.formatDefault(BConstants.USER_POINT));
		}
		if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
			loginFromView.setText(R.string.login_from_wx);
		} else {
			loginFromView.setText(R.string.login_from_qq);
		}
		AppData.userInfoUpdate.setNickName(account.nickName);
		AppData.userInfoUpdate.setIdCard(account.idcard);
		AppData.userInfoUpdate.setPhoneNumber(account.phone);
		AppData.userInfoUpdate.setRealName(account.realName);
		// Both edit flags are reset first and then set again from the account, so a right granted
		// earlier does not carry over.
		AppData.userInfoUpdate.setRealNameCanUpdate(false);
		AppData.userInfoUpdate.setIdCardCanUpdate(false);
		if (account.isRealNameEditAble()) {
			AppData.userInfoUpdate.setRealNameCanUpdate(true);
		}
		if (account.isIdCardEditAble()) {
			AppData.userInfoUpdate.setIdCardCanUpdate(true);
		}
		// Set last, after every view and global value has been updated.
		loggedInFlag = true;
	}

	/**
	 * 加载用户头像，失败时显示默认头像
	 */
	void onUserImageLoaded(UserImage image)
	{
		ImageManager manager = new ImageManager(context);
		// A null or failed response shows the default round avatar. Otherwise the bitmap is
		// fetched from the URL and handed to AvatarHandler.
		if (image != null && image.isOk()) {
			manager.fetchBitmapFromGet(image.imgUrl, new AvatarHandler(this), null, false, false, true);
		} else {
			userHeadImage.setImageDrawable(PicUtil.getRoundDrawable(getResources(), R.drawable.img_user_def));
		}
	}

	/**
	 * 跳转到代币页面
	 */
	void jumpToDaibi()
	{
		// Opens the daibi page through MidasHelper, using the app type, a page key and the
		// my_h5_daibi string resource.
		MidasHelper.jumpToMark(context, AppData.App_Type, "MyLotteryFragment_Daibi",
				context.getString(R.string.my_h5_daibi));
	}

	/**
	 * 获取签到信息
	 */
	void loadSignInInfo()
	{
		// The sign-in result goes to a new SignInInfoHandler built with this fragment.
		OtherAccessor.getSigninInfo(context, new SignInInfoHandler(this), new NetHandlerWhat());
	}
    
    /**
     * To load user info
     */
	private Handler accountDetailsHandler = new UserAccountHandler(this);

	private Handler switchConfigHandler = new UserAccountSilentHandler(this);
	
	/**
	 * The handler for the user image URL.
	 */
	private Handler userImageHandler = new UserImageHandler(this);
	
	/**
	 * The handler to handle the new letter num callback
	 */
	private Handler letterNumHandler = new NewLetterNumHandler(this);//新增站内信处理者
	
	@Override
	public void onStop() 
	{
		super.onStop();

		// Removes any queued messages with what codes 1001 to 1005 from this handler before the
		// reference is dropped.
		if (letterNumHandler != null) {
			letterNumHandler.removeMessages(1002);
			letterNumHandler.removeMessages(1001);
			letterNumHandler.removeMessages(1003);
			letterNumHandler.removeMessages(1004);
			letterNumHandler.removeMessages(1005);
		}
		letterNumHandler = null;
	}
	
	/*
	 * 存储站内信值
	 */
	private void saveStationLetter(String lotType,String data){
		SharedPreferences settings;
		// Uses the same station_letter preferences file and key that onNewLetterNum reads for its
		// comparison.
		settings = context.getSharedPreferences("station_letter", Context.MODE_PRIVATE);
		if (settings != null) {
				// commit writes synchronously on the calling thread.
				settings.edit().putString(lotType,data).commit();
			}
	}
	
	private View.OnClickListener clickListener = new MyLotteryClickListener(this);
	
	//当姓名、余额、积分的值超过8个字符时，就将字体大小缩小为18，8个字符之内的为22
	private static void setAdaptiveText(TextView view, String str) {
		// A null string is shown as empty text at the large size.
		if (str == null) {
			str = "";
		}
		int length = str.length();
		// Eight characters or fewer use 22sp and longer strings use 18sp. For example, "12345.67"
		// has 8 characters and gets 22sp, while "123456.78" has 9 and gets 18sp.
		if (length <= 8) {
			view.setTextSize(22f);
			view.setText(str);
		} else {
			view.setTextSize(18f);
			view.setText(str);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
