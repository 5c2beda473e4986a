/*
 * Abstract base for a sports betting-slip screen. It holds the pass-type (clearance) selection,
 * the stake multiple and the money, and drives a purchase through a channel callback bridge and a
 * network handler. onCreate has the subclass set lotteryCode, then opens a link through
 * CPJCFactory with a SportsCallback. That callback's type-0 message stores the channel-side
 * listener in callBackListener. The subclass's startBuyOfNet reply arrives in netHandler, and
 * handleResultSucess routes it by retCode to success, recharge, login, id completion or an error
 * toast. updateGgAndMoney rebuilds the pass-type data, choices and buttons from getMaxGuoGuan,
 * then has the subclass recompute and show the result.
 */
package com.tencent.QQLottery.jjc.common.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jg.EType;
import com.jg.JgClassChecked;
import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.LaunchHemaiOfSportsBottomView;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Tools;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.CPJCFactory.CallBackListener;
import com.tencent.QQLottery.util.page.CPJCFactory.CallMessage;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONObject;

/**
 * 投注单类
 */
@JgClassChecked(author = 1, fComment = "确认已进行安全校验", lastDate = "20150526", reviewer = 3, vComment = EType.RECEIVERCHECK)
public abstract class SportsBuyBaseActivity extends BaseActivity {

	/**
	 * One flag per entry of clearanceData; initClearanceSelect either recreates it or fits it to
	 * the current clearanceData length.
	 */
	public boolean[] clearanceChoice;

	/**
	 * Pass-type checkboxes in index order; setGuoGuanBtn enables index i only when i < maxGuoGuan
	 * - 1.
	 */
	public ArrayList<CheckBox> guoguanbtnList = new ArrayList<CheckBox>();

	// 展开和收起的布局
	protected LinearLayout ggOnell, ggTwoll;

	public MultipleView multipleView;

	/**
	 * Stake multiple, starting at 1.
	 */
	public int multiValue = 1;
	/***** 购买的彩种 ****/
	public String lotteryCode;

	public BalanceView balanceView;

	protected TextView ggTitleTv;

	public int combCounts;// 选择的注数

	public int money; // 投注的金额

	public TextView selectedMatchsTV; // 显示注数金额view,保存上形态选择的注数所见

	// 操作的 返回值码
	protected static final int LOGIN_RESULT = 11;

	/**
	 * Set to true when the channel side sends a type-3 message to SportsCallback.
	 */
	protected boolean hasBetError = false; // 标识是否购买中的时候有错误

	/** ------------------------------- 协议visiable定义 ------------------------------------ **/

	/** 是否同意用户协议 */
	protected UserAgreeView userAgreeView;

	/** 登录时提示对话框 */
	protected ProgressDialog waittingDialog;
	protected TextView deadTimeTV;

	/**
	 * Filled from Utils.getKeyVal() in onCreate.
	 */
	protected String keyVal = "";

	protected LaunchHemaiOfSportsBottomView buyBottomSportsView; // 比赛投单界面
	public AppLogin appAutoLogin;
	protected ImageView allSelectClearBtn;

	public CheckBox guogDCbtn, guog1c1btn;

	protected CheckBox guog2c1btn;

	protected CheckBox guog3c1btn;

	protected CheckBox guog4c1btn;

	protected CheckBox guog5c1btn;

	protected CheckBox guog6c1btn;

	protected CheckBox guog7c1btn;

	protected CheckBox guog8c1btn;

	// 过关选择字符串
	public String guoGuanCon;

	// 过关方式
	public String[] clearanceData;

	// 过关方式名称
	protected String selectClearanceName;

	// 是否使用优惠券和优惠券编号
	public String couponMoney;
	public String couponId;

	/** 无选择比赛时显示金额的Layout */
	protected LinearLayout nobuylistLL;

	/**
	 * 当前等待的进度条
	 */
	private ProgressDialog loadDialog;

	/**
	 * Created in onCreate and attached to every outgoing CallMessage that expects an answer, so
	 * the channel side can reply through SportsCallback.
	 */
	private CallBackListener sportsCallback;

	// 渠道商端传回的回调
	CallBackListener callBackListener;

	/**
	 * Receives channel-side messages by type: 0 stores the reply listener, 1 starts a purchase
	 * with the payType parsed from the JSON info, 3 marks a bet error, and 4 handles a finished
	 * payment.
	 */
	public static class SportsCallback implements CallBackListener {

		final SportsBuyBaseActivity activity;

		public SportsCallback(SportsBuyBaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void callBack(CallMessage msg) {
			if (msg != null) {
				switch (msg.type) {
				case 0:
					// handleResultSucess sends recharge messages through this listener, so the
					// type-0 message must arrive before any purchase reply.
					activity.callBackListener = msg.callBackListener;
					break;
				/** 渠道商端完成支付，开始向彩票端发送数据 **/
				case 1: {
					try {
						// If msg.info is not valid JSON, the exception is swallowed and nothing
						// happens.
						JSONObject object = new JSONObject(msg.info);
						String payType = object.optString("payType");
						// With no payType, a toast is shown and no purchase request is made.
						if (TextUtils.isEmpty(payType)) {
							com.tencent.cdk.business.Tools.showToast(activity.context, "payType error");
						} else {
							activity.startBuyOfNet(payType);
						}
					} catch (Exception e) {
					}
				}
					break;
				/**渠道商端余额不足**/
				case 3:
					activity.hasBetError = true;
				break;
				/**彩票端余额和渠道商端余额一样，完成支付**/
				case 4:
				{
					BettingResponse bettingResponse = BettingResponse.toObject(msg.info);
					if (bettingResponse != null && bettingResponse.errCode != null) {
						// Payment counts as done only when retCode is "0" and errCode is "0", "3"
						// or "4"; success then follows the same steps as handleResultSucess, with
						// a different statistics tag.
						if (("0".equals(bettingResponse.retCode))
								&& (bettingResponse.errCode.equals("0") || bettingResponse.errCode.equals("3") || bettingResponse.errCode
										.equals("4"))) {
							activity.shareData = activity.buildShareData();
							Tools.goToBuySuccessKeep(activity.context, activity.shareData, "1", bettingResponse,
									"SportsBuyBase_BuySuccess_Deficiency");
							activity.clearSelectData();						
							activity.setResultSucess();
						}else{
							com.tencent.cdk.business.Tools.showToast(activity.context, bettingResponse.msg);
						}
					}
				}
					break;
				}
			}
		}
	}

	/**
	 * A null reply object shows a failure toast; otherwise the reply goes to handleResultSucess.
	 * handleResultOfNet closes the login waiting dialog once the request ends.
	 */
	protected NetHandler netHandler = new NetHandler() {
		protected void handleResultOfNetSucc(Message msg) {
			// 处理成功请求结果
			BettingResponse result = (BettingResponse) msg.obj;
			if (result == null) {
				// 错误处理
				com.tencent.cdk.business.Tools.showToast(context, "投注失败");
			} else {
				handleResultSucess(result);
			}
		}

		@Override
		protected void handleResultOfNet() {
			super.handleResultOfNet();
			// 购买结束后关闭等待框
			if(waittingDialog != null && waittingDialog.isShowing()){
				waittingDialog.dismiss();
			}
		}
	};

	/**
	 * Passed to the success screen; the base buildShareData leaves it "".
	 */
	protected String shareData = "";

	protected abstract void clearCacheOfMatchList();

	/**
	 * clearanceChoice is cloned before the boxes are unchecked and restored afterward, so the
	 * earlier choices reach initClearanceSelect. The steps then run in order: names, choice array,
	 * enabled buttons, the subclass default type, and finally money and the title text.
	 */
	protected void updateGgAndMoney(BaseAdapter adapter) {
		adapter.notifyDataSetChanged();
		boolean[] old = clearanceChoice.clone();
		// 清空过关选择
		clearGgSelect();
		clearanceChoice = old;
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		setGuoGuanBtn(getMaxGuoGuan());
		setDefaultGuoGuanType();
		setResult();
		diplayResult();
		setGgStr();
		// 提示无选择
		noMatchTips();
	}

	/**
	 * 改变最小投注份数
	 * 
	 * @param minValue
	 */
	protected void changeMinMulti(String minValue) {
		// Sets both the minimum value and the visible input to the same string.
		multipleView.MinValue = minValue;
		multipleView.etMutiLoty.setText(minValue);
	}

	/** ----------------------------- 生命周期 --------------------------------- **/

	@Override
	protected void onResume() {
		super.onResume();
		balanceView.bindLinearLayout();
	}

	public SportsBuyBaseActivity() {
	}

	//创建时初始化变量
	protected void initView(){
			// 获得展开和收起的布局
			nobuylistLL = (LinearLayout) findViewById(R.id.nobuy_ll);
			// ggTitleTv, which setClickListener and setGgStr use, is assigned only here, so this
			// must run before either of them.
			userAgreeLL = (LinearLayout) findViewById(R.id.sports_user_agree_ll);
			ggTitleTv = (TextView) findViewById(R.id.singlemix_buy_bottom_title_tv);
			ggOnell = (LinearLayout) findViewById(R.id.sports_gg_bottom_one_ll);
			ggTwoll = (LinearLayout) findViewById(R.id.sports_gg_bottom_two_ll);
	}
	
	//设置底部单击的点击响应事件
	protected void setClickListener(){
			// Tapping the title toggles the panels. Collapsing the first panel writes the checked
			// pass types into the title through setGgStr; expanding it restores the fixed title.
			// If the second panel is hidden, both panels are shown.
			ggTitleTv.setOnClickListener(new View.OnClickListener() {
				
						@Override
						public void onClick(View v) {
							if (ggOnell != null) {
								if (ggOnell.getVisibility() == View.VISIBLE) {
									ggOnell.setVisibility(View.GONE);
									setGgStr();
								} else {
									ggOnell.setVisibility(View.VISIBLE);
									ggTitleTv.setText(getResources().getString(
											R.string.singlemix_buy_bottom_title_str));
								}
							}
							if (ggTwoll != null) {
								if (ggTwoll.getVisibility() == View.VISIBLE) {
									ggTwoll.setVisibility(View.GONE);
								} else {
									ggOnell.setVisibility(View.VISIBLE);
									ggTwoll.setVisibility(View.VISIBLE);
								}
							}
						}
					});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置彩种信息
		setLotteryCode();
		keyVal = Utils.getKeyVal();
		appAutoLogin = new AppLogin(context, false);
		appAutoLogin.SetloginListener(loginListener);

		sportsCallback = new SportsCallback(this);

		JSONObject params = new JSONObject();
		try {
			// If building the params throws, the link is still created with an empty JSON object.
			params.put("actionType", "from_sports_buy");
		} catch (Exception e) {
		}
		CPJCFactory.getInstance().callMethod("createLink", context, params.toString(), sportsCallback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The type-2 message is sent only if the channel side supplied a listener.
		if (callBackListener != null) {
			CallMessage msg = new CallMessage();
			msg.type = 2;
			callBackListener.callBack(msg);
		}
	}

	/**
	 * 子类需要重载的使用户清空数据的方法
	 */
	protected abstract void clearSelectData();

	protected abstract void setResult();

	protected abstract void diplayResult();

	/**
	 * 无选择提示符
	 */
	protected abstract void noMatchTips();

	/**
	 * 获取适配器可过关的最大队伍数
	 */
	protected abstract int getMaxGuoGuan();

	protected abstract void setLotteryCode();

	protected abstract void setDefaultGuoGuanType();

	/**
	 * Login begins on retCode "-10". loginStart creates the waiting dialog; success retries the
	 * purchase with an empty payType, and netHandler dismisses the dialog when that request ends.
	 */
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {

		@Override
		public void loginSucc(int status) {
			startBuyOfNet("");
		}

		@Override
		public void loginFail(int status) {
			waittingDialog.dismiss();
		}

		@Override
		public void loginStart() {
			waittingDialog = Utils.getWaittingDialog(context, context.getString(R.string.waitting_msg));
		}
	};

	// 处理成功请求结果
	public void handleResultSucess(BettingResponse result) {
		if (result == null) {
			return;
		}
		if (result.retCode == null) {
			return;
		}
		L.d("Global.Buy", "buy callback: " + result.retCode);
		/** 渠道商余额不足，直接跳转到充值界面 **/
		if ("0".equals(result.retCode) && "2".equals(result.errCode)) {
			CallMessage msg = new CallMessage();
			msg.info = result.toJson();
			msg.type = 1;
			msg.callBackListener = sportsCallback;
			callBackListener.callBack(msg);
		}
		/** retCode为0,表找购买成功,购买成功后清除选择框 **/
		else if (result.retCode.equals("0")) {
			shareData = buildShareData();
			Tools.goToBuySuccessKeep(context, shareData, "1", result,
					"SportsBuyBase_BuySuccess");
			clearSelectData();
			setResultSucess();
		}
		/** 余额不足，跳转充值界面 */
		else if (result.retCode.equals("7001") || result.retCode.equals("-3000") || result.retCode.equals("2304")) {
			String info;
			if (flag_dcjs) {
				// flag_dcjs selects "2" as the type field, and otherwise "1" is used. An empty
				// string from buildBettingJson means building the JSON failed.
				info = buildBettingJson("2", result);
			} else {
				info = buildBettingJson("1", result);
			}
			if (TextUtils.isEmpty(info)) {
				com.tencent.cdk.business.Tools.showToast(context, "deficiency params error");
			} else {
				CallMessage msg = new CallMessage();
				msg.info = info;
				msg.type = 3;
				msg.callBackListener = sportsCallback;
				callBackListener.callBack(msg);
			}
		} else if (result.retCode.equals("-1000")) {
			Utils.showTipsDialog(context, result.msg);
		} else if (result.retCode.equals("-10")) {
			// Auto login uses request code LOGIN_RESULT (11); loginListener resubmits the purchase
			// on success.
			appAutoLogin.autoLogin(context, LOGIN_RESULT);
		} else if (result.retCode.equals("-2000")) {
			com.tencent.cdk.business.Tools.showToast(context, result.msg);
			// After the toast, the subclass drops its cached match list.
			clearCacheOfMatchList();
		} else if (result.retCode.equals("-4000")) {
			// Opens the id-completion page with request code 10.
			CPJCFactory.getInstance().JumpToForResult(context, "SportsBuyBase_perfectIdCard", "", 10);
		} else {
			com.tencent.cdk.business.Tools.showToast(context, result.msg);
		}
	}

	/**
	 * Packs the reply, coupon money, lottery code and fixed buyType/actionTag into JSON. It
	 * returns "" if a put throws, which the caller detects with isEmpty.
	 */
	private String buildBettingJson(String type, BettingResponse response) {
		JSONObject object = new JSONObject();
		String info = "";
		try {
			object.put("type", type);
			object.put("bettingResponse", response.toJson());
			object.put("couponMoney", couponMoney);
			object.put("lotteryCode", lotteryCode);
			object.put("buyType", "1");
			object.put("actionTag", "SportsBuyBase_");
			info = object.toString();
		} catch (Exception e) {
		}
		return info;
	}

	/**
	 * Subclasses override this to supply share text; the base returns "".
	 */
	protected String buildShareData() {
		return "";
	}

	// 接受回调函数的值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode. Any child returning 1020 triggers a retry with
		// an empty payType.
		switch (resultCode) {
		case 1020:
			startBuyOfNet("");
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			StatService.trackCustomEvent(context, "buy_back", lotteryCode);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void statBetEvent() {
		// 投注事件
		StatService.trackCustomEvent(context, "buy_bet", lotteryCode);
	}

	protected void statGuoguanEvent() {
		// 过关事件
		StatService.trackCustomEvent(context, "guoguan_fitler", lotteryCode);
	}

	/** 定制布局如果有接受协议，调用此方法 */
	public Boolean CheckUserAgree() {
		// When the agreement box is unchecked, it shows a toast naming the agreement and returns
		// false so the caller can stop the bet.
		if (!userAgreeView.cbUserAgree.isChecked()) {
			com.tencent.cdk.business.Tools.showToast(context, "请阅读并同意" + getString(R.string.user_agree_name) + "方可投注");
			return false;
		}
		return true;
	}

	protected TextView getResultItemTv() {
		return getResultItemTv(context);
	}

	/**
	 * Builds a wrap-content label with a 5-pixel right margin, 13sp text and the list colour, for
	 * listing result items.
	 */
	public static TextView getResultItemTv(Context context) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView item = new TextView(context);
		layoutParams.rightMargin = 5;
		item.setLayoutParams(layoutParams);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		item.setTextColor(PluginUtils.getColorFromRes(context, R.color.singlematch_list1_color));

		return item;
	}

	public void clearMatchSelectResult(boolean[] selectedResults) {
		for (int i = 0; i < selectedResults.length; i++) {
			selectedResults[i] = false;
		}
	}

	/**
	 * Returns the box text plus a trailing comma when the box exists and is checked, and ""
	 * otherwise.
	 */
	private static String getCheckedText(CheckBox checkBox) {

		String str = "";
		if (!(checkBox == null || !checkBox.isChecked())) {
			str += checkBox.getText().toString() + ",";
		}
		return str;
	}

	public void setGgStr() {
		if (ggOnell != null) {
			if (ggOnell.getVisibility() == View.VISIBLE) {
				ggTitleTv.setText(getStringFromRes(R.string.singlemix_buy_bottom_title_str));
			} else {
				// Builds the title in fixed order: 2 to 8, then the DC box, then the 1c1 box. For
				// example, boxes labelled A and B give "A,B,", trimmed to "A,B". Any non-empty
				// buffer ends with a comma, so the else branch only sees an empty buffer and falls
				// back to the default text unless checkStringValid accepts it.
				StringBuffer sb = new StringBuffer();
				sb.append(getCheckedText(guog2c1btn));
				sb.append(getCheckedText(guog3c1btn));
				sb.append(getCheckedText(guog4c1btn));
				sb.append(getCheckedText(guog5c1btn));
				sb.append(getCheckedText(guog6c1btn));
				sb.append(getCheckedText(guog7c1btn));
				sb.append(getCheckedText(guog8c1btn));
				sb.append(getCheckedText(guogDCbtn));
				sb.append(getCheckedText(guog1c1btn));
				String str = "";
				if (sb.toString().endsWith(",")) {
					str = sb.substring(0, sb.length() - 1);
				} else {
					if (com.tencent.cdk.business.Tools.checkStringValid(sb.toString())) {
						str = sb.toString();
					} else {
						sb.append(context.getString(R.string.choice_default_str));
						str = sb.toString();
					}
				}

				ggTitleTv.setText(str);
			}
		}
	}

	/**
	 * When true, initClearanceSelect discards previous choices and starts all false.
	 */
	public boolean defaultGuoGuanType = true;

	protected void setSingleGgSelect(CheckBox box, boolean enable) {
		if (box != null) {
			box.setChecked(enable);
		}
	}

	protected void clearGgSelect() {
		for (int i = 0; i < guoguanbtnList.size(); i++) {
			setSingleGgSelect(guoguanbtnList.get(i), false);
		}
	}

	/**
	 * 初始化过关方式数据
	 * 
	 * @param maxGuoGuan
	 */
	protected void initClearanceData(int maxGuoGuan) {
		// Looks up the name list keyed by maxGuoGuan as a string and drops "单关". A maxGuoGuan of 0
		// or less leaves clearanceData empty.
		String[] names;
		Vector<String> namelist = new Vector<String>();
		if(maxGuoGuan > 0){
			names = JjcConstants.ClearanceListName.get(String.valueOf(maxGuoGuan));
			for(String name : names){
				if (name.equalsIgnoreCase("单关")) {
					continue;
				} else {
					namelist.add(name);
				}
			}
		}

		clearanceData = new String[namelist.size()];
		namelist.toArray(clearanceData);
	}

	protected void initClearanceSelect() {
		int clearanceCount = clearanceData.length;
		// When the default type is not used, the old choices are fitted to the new count. For
		// example, old length 3 and count 5 copies the 3 flags and adds 2 false ones. Old length 5
		// and count 3 keeps length 5 but clears indices 3 and 4.
		if (defaultGuoGuanType) {
			clearanceChoice = new boolean[clearanceCount];
			for (int i = 0; i < clearanceCount; i++) {
				clearanceChoice[i] = false;
			}
		} else {
			if (clearanceCount > clearanceChoice.length) {
				boolean[] tmpChoice = new boolean[clearanceCount];
				for (int i = 0; i < clearanceChoice.length; i++) {
					tmpChoice[i] = clearanceChoice[i];
				}
				clearanceChoice = tmpChoice;
			} else if (clearanceCount < clearanceChoice.length) {
				for (int i = clearanceCount; i < clearanceChoice.length; i++) {
					clearanceChoice[i] = false;
				}
			}
		}
	}

	/**
	 * 设置可过关按钮
	 */
	protected void setGuoGuanBtn(int maxGuoGuan) {
		// For example, maxGuoGuan 4 enables boxes 0 to 2 and disables the rest; 0 or 1 disables
		// all.
		int size = guoguanbtnList.size();
		for (int i = 0; i < size; i++) {
			if (i < maxGuoGuan - 1) {
				JcTools.setGuoGuanState(context, true, guoguanbtnList.get(i));
			} else {
				JcTools.setGuoGuanState(context, false, guoguanbtnList.get(i));
			}
		}

	}

	/**
	 * 用户协议容器
	 */
	protected LinearLayout userAgreeLL;

	/**
	 * When true, buildBettingJson gets type "2" instead of "1".
	 */
	protected Boolean flag_dcjs = false;
	public boolean selectDCJS = false;

	/** 投注时的请求网络方法 **/
	protected abstract void startBuyOfNet(String payType);

	/**
	 * Returns RESULT_OK with data_init=true, then closes the screen.
	 */
	protected void setResultSucess() {
		Intent intent = new Intent();
		intent.putExtra("data_init", true);
		that.setResult(Activity.RESULT_OK, intent);
		that.finish();
	}

	/**
	 * 显示加载dialog
	 * @param message
	 */
	protected void showLoadDialog(CharSequence message){
		// The dialog is created once and then reused with a new message; an
		// IllegalArgumentException from show is ignored.
		if(loadDialog == null){
			loadDialog = ProgressDialog.show(context, "", message, true, true);
		}else{
			loadDialog.setMessage(message);
			try{
				loadDialog.show();
			}catch(IllegalArgumentException e){
				
			}
		}
	}
	
	/**
	 * 关闭加载dialog
	 */
	public void dismissLoadDialog(){
		// Dismisses only when showing, ignoring an IllegalArgumentException.
		if(loadDialog != null && loadDialog.isShowing()){
			try{
				loadDialog.dismiss();
			}catch(IllegalArgumentException e){
				
			}
		}
	}
}
