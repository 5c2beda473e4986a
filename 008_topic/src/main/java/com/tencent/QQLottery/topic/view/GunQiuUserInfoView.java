/*
 * Shows the logged-in user's name, avatar and balance in a header strip. Taps on it go to the
 * guess pages, and a login starts first when the user is logged out. The currency is read once in
 * init and decides whether the single point line or the jindou/zuanshi block is visible;
 * refreshUserInfo and onPayFinished switch on that stored value to choose which views to update.
 * All logins go through one AppLogin. Its listener shows a progress dialog on start and, on
 * success, calls loginCallback with the action recorded by the last click.
 */
package com.tencent.QQLottery.topic.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.model.GunQiuOrderBean;
import com.tencent.QQLottery.model.UserImage;
import com.tencent.QQLottery.net.accessor.UserAccessor;
import com.tencent.QQLottery.topic.model.GuessUserInfo;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class GunQiuUserInfoView extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Values stored in loginAction; loginCallback switches on them to decide what follows a
	 * successful login.
	 */
	public static final int CLICK_USER_AVATAR = 1;
	public static final int CLICK_GUESS_RECORD = 2;
	
	private View rootView;
	private LinearLayout topLayout;
	ImageView avatarView;
	private TextView nameView;
	private TextView pointView;
	private LinearLayout jindouLayout;
	private TextView jindouView;
	private TextView zuanshiView;
	private Button recordButton;
	
	private View guessView;
	private View lotteryInfoView;
	
	Context context;
	/**
	 * Read once in init; the switches in refreshUserInfo and onPayFinished use this stored value,
	 * not a fresh lookup.
	 */
	private GunQiuCurrency currency;
	/**
	 * Avatar value from the previous refreshUserInfo call, starting null, used to skip a repeated
	 * image request when the same value arrives again.
	 */
	private String avatarUrl;
	ImageManager imageManager;
	
	private AppLogin appLogin;
	ProgressDialog progressDialog;
	/**
	 * Set by onClick just before autoLogin so the shared loginListener knows which tap started the
	 * login.
	 */
	int loginAction = CLICK_USER_AVATAR;
	/**
	 * Success and failure both dismiss the dialog created in loginStart, but only success
	 * continues with loginCallback; the null checks cover a result that arrives without a
	 * preceding loginStart.
	 */
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {
        @Override
        public void loginSucc(int msg) {
        	if (progressDialog != null) {
        		progressDialog.dismiss();
        	}
        	loginCallback(loginAction);
        }
        
        @Override
        public void loginFail(int msg) {
        	if (progressDialog != null) {
        		progressDialog.dismiss();
        	}
        }
        
        @Override
        public void loginStart() {
        	progressDialog = ProgressDialog.show(context, "",
            		PluginUtils.getStringFromRes(
            		context, R.string.login_dialog_text));
        }
    };

	public GunQiuUserInfoView(Context context) {
		super(context);
		init(context);
	}
	
	public GunQiuUserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		imageManager = new ImageManager(this.context);
		rootView = LayoutInflater.from(this.context).inflate(R.layout.gunqiu_user_info, this);
		topLayout = (LinearLayout) rootView.findViewById(R.id.gunqiu_user_info_top_layout);
		avatarView = (ImageView) rootView.findViewById(R.id.gunqiu_user_info_avatar);
		nameView = (TextView) rootView.findViewById(R.id.gunqiu_user_info_name);
		pointView = (TextView) rootView.findViewById(R.id.gunqiu_user_info_point);
		jindouLayout = (LinearLayout) rootView.findViewById(R.id.gunqiu_user_info_jindou_layout);
		jindouView = (TextView) rootView.findViewById(R.id.gunqiu_user_info_jindou);
		zuanshiView = (TextView) rootView.findViewById(R.id.gunqiu_user_info_zuanshi);
		recordButton = (Button) rootView.findViewById(R.id.gunqiu_user_info_records);
		guessView = rootView.findViewById(R.id.gunqiu_user_info_guess);
		lotteryInfoView = rootView.findViewById(R.id.gunqiu_user_info_lottery_info);
		
		// Each of the two handled currencies shows one balance display and hides the other.
		currency = GunQiuUtils.getCurrency(this.context);
		switch (currency) {
		case JINDOU:
			pointView.setVisibility(View.GONE);
			jindouLayout.setVisibility(View.VISIBLE);
			break;
		case JIFEN:
			pointView.setVisibility(View.VISIBLE);
			jindouLayout.setVisibility(View.GONE);
			break;
		}
		
		// Placeholder until a balance arrives; clearUserData puts back the same
		// currency-name-plus-":--" text on logout.
		pointView.setText(currency.getName() + ":--");

		// Runs after the views are bound because it writes to nameView, pointView and avatarView.
		refreshLoginInfo();
		
		appLogin = new AppLogin(context, false);
		appLogin.SetloginListener(loginListener);
		
		// 空监听：让根视图消费点击事件
		rootView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
			}
		});
		
		guessView.setOnClickListener(this);
		lotteryInfoView.setOnClickListener(this);
		recordButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Guess and lottery-info taps share one branch: when logged in the page opens at once,
		// otherwise a login starts, and after success loginCallback only refreshes the header, so
		// the page is not opened.
		if (v.getId() == R.id.gunqiu_user_info_guess ||
				v.getId() == R.id.gunqiu_user_info_lottery_info) {
			loginAction = CLICK_USER_AVATAR;
			if (AppLogin.checkLogin()) {
				CPJCFactory.getInstance().JumpTo(context, "GunQiuGuess_UserLotteryInfo");
			} else {
				// For a logged-out user, a non-Activity context means the tap does nothing.
				if (context instanceof Activity) {
					appLogin.autoLogin(
							(Activity)context, 1029);
				}
			}
		} else if (v.getId() == R.id.gunqiu_user_info_records) {
			// Unlike the branch above, a successful login from here also opens the record list
			// through loginCallback.
			loginAction = CLICK_GUESS_RECORD;
			if (AppLogin.checkLogin()) {
				CPJCFactory.getInstance().JumpTo(context, "GunQiuList_GunQiuRecordList");
			} else {
				if (context instanceof Activity) {
					appLogin.autoLogin(
							(Activity)context, 1028);
				}
			}
		}
	}
	
	/**
	 * Does nothing when logged out. Name and point text change only when a value is present,
	 * otherwise the earlier text stays; the avatar arrives asynchronously when the image request
	 * succeeds and its URL is handed to imageManager for avatarView.
	 */
	private void refreshLoginInfo() {
		if (AppLogin.checkLogin()) {
			if (ShareUserLogin.getUserLoginInfo().getUserName() != null) {
				nameView.setText(ShareUserLogin.getUserLoginInfo().getUserName());
			}
			
			if (!TextUtils.isEmpty(BConstants.USER_POINT)) {
				pointView.setText(currency.getName() + ":" + BConstants.USER_POINT);
			}
			UserAccessor.getUserImageURL(context, new NetHandler(){
    			@Override
    			protected void handleResultOfNetSucc(Message msg) {
    				UserImage userImage = (UserImage) msg.obj;
    				if(userImage != null && userImage.isOk()){
    					imageManager.fetchBitmapFromGet(userImage.imgUrl, null, avatarView, false, true);
    				}
    			}
    		}, new NetHandlerWhat(), ShareUserLogin.getUserLoginInfo().getUSER_ID());
		}
	}
	
	/**
	 * Null input is ignored. Jindou is formatted with the currency's scale, while zuanshi and
	 * jifen are shown exactly as received.
	 */
	public void refreshUserInfo(GuessUserInfo userInfo) {
		if (userInfo != null) {
			switch (currency) {
			case JINDOU:
				if (userInfo.jindou != null) {
					int scale = GunQiuCurrency.getScale(GunQiuUtils.getCurrency(context));
					jindouView.setText(NumberUtils.format(userInfo.jindou, scale));
				}
				zuanshiView.setText(userInfo.zuanshi);
				break;
			case JIFEN:
				pointView.setText(currency.getName() + ":" + userInfo.jifen);
				break;
			}
			
			if (ShareUserLogin.getUserLoginInfo().getUserName() != null) {
				nameView.setText(ShareUserLogin.getUserLoginInfo().getUserName());
			}
			// A null avatar, a logged-out user or a value equal to the last one (e.g. "a" then
			// "a") skips the request; the image shown comes from a new user image request, not
			// from the avatar value itself.
			if (userInfo.avatar != null && !userInfo.avatar.equals(avatarUrl)
					&& AppLogin.checkLogin()) {
				UserAccessor.getUserImageURL(context, new NetHandler(){
	    			@Override
	    			protected void handleResultOfNetSucc(Message msg) {
	    				UserImage userImage = (UserImage) msg.obj;
	    				if(userImage != null && userImage.isOk()){
	    					imageManager.fetchBitmapFromGet(userImage.imgUrl, null, avatarView, false, true);
	    				}
	    			}
	    		}, new NetHandlerWhat(), ShareUserLogin.getUserLoginInfo().getUSER_ID());
			}
			avatarUrl = userInfo.avatar;
		}
	}
	
	
	/**
	 * Called by loginListener on success with the saved loginAction; any value other than the two
	 * constants does nothing.
	 */
	public void loginCallback(int loginAction) {
		switch (loginAction) {
		case CLICK_USER_AVATAR:
			refreshLoginInfo();
			break;
		case CLICK_GUESS_RECORD:
			refreshLoginInfo();
			CPJCFactory.getInstance().JumpTo(context, "GunQiuList_GunQiuRecordList");
			break;
		}
	}
	
	/**
	 * Resets name, point text and avatar only when logged out; jindou and zuanshi texts keep their
	 * last values.
	 */
	public void clearUserData() {
		if (!AppLogin.checkLogin()) {
			nameView.setText(PluginUtils.getStringFromRes(context, R.string.login_class));
			pointView.setText(currency.getName() + ":--");
			avatarView.setImageDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.default_avatar));
		}
	}
	
	/**
	 * Null, failed or jifen-less results are ignored. The returned jifen is formatted once and
	 * shown in whichever display the stored currency uses, so in JINDOU mode it fills the jindou
	 * text.
	 */
	public void onPayFinished(GunQiuOrderBean result) {
    	if (result != null && result.isOk() && result.jifen != null) {
    		int scale = GunQiuCurrency.getScale(GunQiuUtils.getCurrency(context));
        	String jifen = NumberUtils.format(result.jifen, scale);
    		switch (currency) {
    		case JINDOU:
    			jindouView.setText(jifen);
    			break;
    		case JIFEN:
    			pointView.setText(currency.getName() + ":" + jifen);
    			break;
    		}
    	}
    }
}
