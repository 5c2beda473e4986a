/*
 * Popup for entering a stake on one odds option: it shows the stake times the odds as a total,
 * submits the order and reports the outcome. setUpView or onOddsChanged set the match and odds,
 * and every edit of the input recomputes the total through updateTotal. The confirm button submits
 * directly when logged in, otherwise it starts login with request code 1027, and loginListener or
 * loginCallback resubmit after success. submitOrder sends a JSON order through CPJCFactory, and
 * OrderCallback closes the waiting dialog, notifies payCallback, shows a result view or toast and
 * dismisses; dismiss remembers the entered stake for the next opening.
 */
package com.tencent.QQLottery.topic.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.model.GunQiuOrderBean;
import com.tencent.QQLottery.model.GunQiuRecordDetailBean;
import com.tencent.QQLottery.topic.model.GuessBean;
import com.tencent.QQLottery.topic.view.GunqiuBetResultView;
import com.tencent.QQLottery.topic.view.OnGunQiuPayCallback;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.util.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "HandlerLeak" }) 
public class GuessCustomPointPopupWindow extends PopupWindow{
	Context context;
	ProgressDialog waitingDialog;
	GunQiuCurrency currency;
	AppLogin appLogin;
	EditText pointInput;
	private TextView totalView; 
	private TextView hintView; //限制注数提示
	private Button confirmButton;
	private String lotteryName;
	private String matchId;//比赛id
	private OrderCallback orderCallback;
	InputMethodManager inputMethodManager;
	OnGunQiuPayCallback payCallback;
	// Odds option used for the total and the order; setUpView and onOddsChanged replace it only
	// with a non-null item.
	GuessBean.Odds.OddsItem currentOdds;
	// Stake parsed from the input at each dismiss and read back through getLastInputPoint; a
	// successful bet clears the input first, so it becomes 0.
	private int lastInputPoint = 0;
	public GuessCustomPointPopupWindow(Context ctx) {
		super();
		this.context = ctx;
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.guess_custom_points, null);
		pointInput = (EditText) layout.findViewById(R.id.guess_custom_points_num);
		totalView = (TextView) layout.findViewById(R.id.guess_custom_points_total);
		hintView = (TextView) layout.findViewById(R.id.guess_custom_points_hint);
		confirmButton = (Button) layout.findViewById(R.id.guess_custom_points_confirm);		
		pointInput.requestFocus();
		setContentView(layout);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setOutsideTouchable(true);//当touch事件在外部时消失
		setTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#a05c5c5c")));
		
		currency = GunQiuUtils.getCurrency(context);
		appLogin = new AppLogin(context);
		appLogin.SetloginListener(loginListener);
		orderCallback = new OrderCallback();
		pointInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Uses currentOdds, so edits made before any odds are set leave the total
				// unchanged.
				updateTotal(currentOdds);//更新总额
			}
		});
		
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(AppLogin.checkLogin()){
					submitOrder();
				}else{
					if(context instanceof Activity){
						// loginListener.loginSucc matches 1027 to resubmit the order; with a
						// non-Activity context nothing happens.
						appLogin.autoLogin((Activity)context, 1027);
					}
				}
			}
		});
		
		// The popup is focusable, so the back key reaches this layout; it dismisses and consumes
		// the key only on key-down while showing.
		layout.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				 if(event.getAction() == KeyEvent.ACTION_DOWN){
			            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShowing()){
			            	// 在这里设置popupWindow消失的具体操作
			            	dismiss();
			                return true;
			            }
			        }
			        return false;
			}
		});
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);//输入法管理
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// Requests the keyboard 10 ms after the window is shown rather than at once; any failure
		// is ignored.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {				
				try {
					inputMethodManager.showSoftInput(pointInput, 0);
				} catch (Exception e) {
					
				}
			}
		}, 10);
	}
	
	public void setUpView(String lotteryName, String matchId, GuessBean.Odds.OddsItem oddsItem, int lastInputPoint){
		this.lotteryName = lotteryName;
		this.matchId = matchId;
		if (oddsItem != null) {
			currentOdds = oddsItem;			
		}
		// A remembered stake is put back and selected; setText fires the text watcher, which
		// recomputes the total with currentOdds. Otherwise the total is refreshed from the current
		// text.
		if (lastInputPoint > 0) {
			pointInput.setText(""+lastInputPoint);
			pointInput.selectAll();
		}else {
			onOddsChanged(matchId, oddsItem);
		}
	}
	
	
	public void onOddsChanged(String matchId, GuessBean.Odds.OddsItem item){
		this.matchId = matchId;
		if (item != null) {
			currentOdds = item;			
		}
		// Uses the passed item, not currentOdds, so a null item leaves the shown total as it was.
		updateTotal(item);//更新总额
	}
	
	// The total is oddsValue times the whole-number stake in BigDecimal, shown without an
	// exponent. Example: odds "1.85" and input "20" give 37.00. Empty input counts as 0; input
	// that fails to parse, such as one too large for an int, counts as 0 and is cleared, which
	// fires the watcher again and shows a zero total.
	final void updateTotal(GuessBean.Odds.OddsItem item){//item选中的赔率
		if (item != null) {
			String point = pointInput.getText().toString();
			if (TextUtils.isEmpty((point))) {
				point = "0";
			}
			int iPoint = 0;
			try {
				iPoint = Integer.parseInt(point);
			}catch (Exception e) {
				iPoint= 0;
				pointInput.setText("");
			}			
			BigDecimal odds = new BigDecimal(item.oddsValue);
			BigDecimal pointNum = new BigDecimal(iPoint);
			BigDecimal result = odds.multiply(pointNum);//赔率*金额
			totalView.setText(result.toPlainString());
		}
	}

	@Override
	public void dismiss() {
		String point = pointInput.getText().toString();
		if (TextUtils.isEmpty((point))) {
			point = "0";
		}
		int iPoint = 0;
		try {
			iPoint = Integer.parseInt(point);
		}catch (Exception e) {
			iPoint= 0;
			pointInput.setText("");
		}
		// Saved before closing so the next setUpView can prefill it; unparseable text is stored as
		// 0.
		lastInputPoint = iPoint;
		try {
			if (context instanceof Activity) {
				Utils.hideInput((Activity) context);//隐藏输入法控件
			}
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public int getLastInputPoint() {
		return lastInputPoint;
	}
	
	final void submitOrder(){
		// Needs a match id and an odds option; otherwise it returns without any toast.
		if(TextUtils.isEmpty(matchId) || currentOdds == null){
			return;
		}
		String sPoint = pointInput.getText().toString();
		if (TextUtils.isEmpty((sPoint))) {
			sPoint = "0";
		}
		int iPoint = 0;
		try {
			iPoint = Integer.parseInt(sPoint);
		}catch (Exception e) {
			pointInput.setText("");
		}
		// Empty or unparseable input leaves iPoint at 0, so the order is refused with a toast
		// naming the currency.
		if(iPoint <= 0){//支付金额需大于0
			Tools.showToast(context, String.format(String.format("至少下注1个%1$s哦", currency != null ? currency.getName() : "")));
			return;
		}
		
		JSONObject order = new JSONObject();
		String playName = currentOdds.wf;//选中
		String tz = currentOdds.tz;
		String odds = currentOdds.oddsValue;
		try {
			order.put("matchId", matchId);
			order.put("lotteryName", lotteryName);//玩法
			order.put("playName", playName);//选中
			order.put("tz", tz);//投注项
			order.put("payPoint", iPoint);//支付金额
			order.put("odds", odds);//赔率
			// payType is left out when no currency is configured.
			if (currency != null) {
				order.put("payType", currency.getH5Code());//使用什么兑换券支付
			}
		} catch (JSONException e) {
		}
		// The waiting dialog stays up until OrderCallback dismisses it; the cast needs an Activity
		// context.
		waitingDialog = Utils.getWaittingDialog(context, "正在下注");
		CPJCFactory.getInstance().callMethod("gunQiuOrder", (Activity)context, order.toString(), orderCallback);
	}
	
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {
		@Override
		public void loginSucc(int requestCode) {
			// 登录成功后提交订单
			switch (requestCode) {
			case 1027:
				submitOrder();
				break;
			default:
				break;
			}
		}

		@Override
		public void loginStart() {

		}

		@Override
		public void loginFail(int reqCode) {
			 // A failed login is handed to CPJCFactory together with the failing request code.
			 CPJCFactory.getInstance().JumpToForResult(context, "loginListener_loginFail", "", reqCode);
		}

	};
	
	// Lets the host resubmit after a login it handled itself, with submitOrder's usual checks on
	// match, odds and stake.
	public void loginCallback(){//登录成功后就提交订单
		submitOrder();
	}
	
	public void setOnGunQiuPayCallback(OnGunQiuPayCallback payCallback) {
		this.payCallback = payCallback;
	}
	
	// Handles the order reply: a null message or bean shows a failure toast, and every path ends
	// by dismissing the popup.
	private class OrderCallback implements CPJCFactory.CallBackListener{

		@Override
		public void callBack(CPJCFactory.CallMessage msg) {
			if(waitingDialog != null){
				waitingDialog.dismiss();
			}
			if(msg == null){
				Tools.showToast(context, "下注失败");
				dismiss();
				return;
			}
			GunQiuOrderBean bean = (GunQiuOrderBean)msg.obj;
			try {
				// payCallback is told before the null check, so it can receive null; any exception
				// it throws is ignored.
				if(payCallback != null){
					payCallback.onPayFinished(bean);
				}
			} catch (Exception e) {
			}
			if(bean == null){
				Tools.showToast(context, "下注失败");
				dismiss();
				return;
			}
			GunqiuBetResultView betResultPopupView = new GunqiuBetResultView(context);
			// On success the result view gets "1" and the order's project number, and the input is
			// cleared so dismiss stores a stake of 0.
			if(bean.isOk()){
				// 成功
				GunQiuRecordDetailBean recordDetailBean = new GunQiuRecordDetailBean();//订单详情
				recordDetailBean.projectNo = bean.projectNo;
				betResultPopupView.bindLayout(context, "1",bean.projectNo);
				pointInput.setText("");
			}else if("2304".equalsIgnoreCase(bean.retCode)){
				switch(currency){
				case JINDOU:
					betResultPopupView.bindLayout(context, "2","");
					break;
				case JIFEN:
					betResultPopupView.bindLayout(context, "3","");
					break;
				}
			}else if("1".equalsIgnoreCase(bean.errCode)){
				Tools.showToast(context, PluginUtils.getStringFromRes(context, R.string.gunqiu_buy_error_catagory1));
			}else if("2".equalsIgnoreCase(bean.errCode)){
				Tools.showToast(context, PluginUtils.getStringFromRes(context, R.string.gunqiu_buy_error_catagory2));
			}else if("-1342".equalsIgnoreCase(bean.errCode)){
				if(bean.msg != null){
					Tools.showToast(context, bean.msg);
				}else{
					Tools.showToast(context, "下注失败");
				}
			}else{
				Tools.showToast(context, "下注失败");
			}
			dismiss();
		}
	}
}
