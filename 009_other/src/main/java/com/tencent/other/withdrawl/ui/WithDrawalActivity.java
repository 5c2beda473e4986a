/*
 * Runs the withdrawal screen: it shows the withdrawable balance from BConstants.USER_DRAW_MONEY
 * and the identity cached in AppData.userInfoUpdate, checks name, ID and amount, then either
 * submits a withdrawal or moves on to the bank pages. The bind path may first save the identity
 * through perfectIdentity, then fetch the bound bank list and jump to the bank-transfer or
 * bind-bank page through CPJCFactory. Network results arrive in NetHandler subclasses that share
 * one progressDialog. initData runs only once the user is logged in: either straight from
 * onCreate, or after auto-login returns RESULT_OK for request code 1003. The page closes itself by
 * sending the local broadcast "Exit_WithDrawal_Action", which its own exitReceiver receives.
 */
package com.tencent.other.withdrawl.ui;

import com.tencent.other.R;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.model.UserAccount;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.other.common.model.BindBankBean;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.other.common.network.WithDrawlAccessor;
import com.tencent.other.common.util.WithDrawlTools;
import com.tencent.other.my.ui.MyBaseActivity;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

/**
 * 提现到财付通
 */
public class WithDrawalActivity extends MyBaseActivity implements View.OnClickListener
{
	/**
	 * Used both to receive the exit action and to send it; it is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	private LocalBroadcastManager localBroadcastManager;
	private ViewGroup rootView;
	private TopBar topBar;
	EditText realNameEdit;
	private EditText idCardEdit;
	TextView drawMoneyView;
	private Button submitButton;
	private Button bindButton;
	ImageView refreshImage;
	EditText moneyEdit;
	/**
	 * Shared by the identity, bank-list and drawing handlers. It is created by ProgressDialog.show
	 * on the first submit or by Utils.getWaittingDialog on each bind tap, and reused on later
	 * submits.
	 */
	ProgressDialog progressDialog;
	/**
	 * The "draw_suc" value from the page JSON. When it equals "draw_suc_refresh" (case ignored),
	 * initData reloads the balance as soon as the page opens.
	 */
	private String drawSucFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.fragment_with_drawl);
		that.setContentView(rootView);
		
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
		// Registered before any button is wired, so the broadcast sent by exitWithDrawal can
		// always finish this page.
		localBroadcastManager.registerReceiver(exitReceiver, new IntentFilter("Exit_WithDrawal_Action"));
		
		Intent intent = context.getIntent();
		String param = intent.getStringExtra("param_page_info");
		try
		{
			// Any failure to parse the page parameter is swallowed, and drawSucFlag stays null, so
			// no automatic refresh happens.
			JSONObject obj = new JSONObject(param);
			drawSucFlag = obj.optString("draw_suc");
		}
		catch (Exception e)
		{
		}
		drawMoneyView = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.drawl_money_tv);
		submitButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.drawl_submit_btn);
		bindButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.drawl_bind_btn);
		realNameEdit = (EditText) PluginUtils.findViewInViewPlugin(context, rootView, R.id.drawl_real_name_et);
		idCardEdit = (EditText) PluginUtils.findViewInViewPlugin(context, rootView, R.id.drawl_id_num_et);
		moneyEdit = (EditText) PluginUtils.findViewInViewPlugin(context, rootView, R.id.drawl_draw_money_et);
		// Keeps the typed amount from going above the withdrawable balance; see MoneyWatcher.
		moneyEdit.addTextChangedListener(new MoneyWatcher(this));
		refreshImage  = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.drawl_refresh_img_iv);
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.withdrawl_fragment_top_bar);
		
		topBar.setType(2);
		topBar.setTitle(getString(R.string.with_draw));
		topBar.setLotteryMoreVisibility(View.GONE);
		topBar.setLotteryRightImage(getResources().getDrawable(R.drawable.my_question_mark_icon));
		topBar.setTitleClickable(false);
		topBar.setLotteryTitleBg(null);
		// The top-bar back arrow and the hardware back key both close the page through
		// exitWithDrawal rather than finish().
		topBar.setBackClick(new View.OnClickListener(){

			@Override
			public void onClick(View v)
			{
				exitWithDrawal();
			}
		});
		// Buttons get their listeners only in initData, so they do nothing until login succeeds.
		// Auto-login reports back through onActivityResult using myRequestCode.
		if(AppLogin.checkLogin())
		{
			initData();
		}
		else
		{
			// 未登录则先自动登录
			appAutoLogin.autoLogin(context, myRequestCode);
		}
	}
	
	/**刷新页面状态**/
	final void refreshView()
	{
		drawMoneyView.setText( BConstants.USER_DRAW_MONEY );
		
		if(Tools.checkStringValid( AppData.userInfoUpdate.getRealName()))
		{
			//真实姓名
			if(!AppData.userInfoUpdate.isRealNameCanUpdate())
			{
				//不可编辑
				realNameEdit.setText(AppData.userInfoUpdate.getRealName());
				realNameEdit.setTextColor(getResources().getColor(android.R.color.black));
				realNameEdit.setEnabled(false);
			}
			else
			{
				//可编辑
				realNameEdit.setText(AppData.userInfoUpdate.getRealName());
				realNameEdit.setSelection(AppData.userInfoUpdate.getRealName().length());
				realNameEdit.setEnabled(true);
			}
		}
		
		if( AppData.userInfoUpdate.getIdCard() != null  && !TextUtils.isEmpty( AppData.userInfoUpdate.getIdCard() ))
		{
			//身份证
			String idCard = AppData.userInfoUpdate.getIdCard();
			StringBuilder sb = new StringBuilder();
			if(idCard.length() > 6)
			{
				sb.append(idCard.substring(0, 3));
				for(int i = 0; i < idCard.length() - 6; i++)
				{
					sb.append("*");
				}
				sb.append(idCard.substring(idCard.length() - 3));
			}
			else
			{
				sb.append(idCard);
			}
			// The field holds the masked text; getIdCardNumber reads the full stored number
			// instead of this text.
			idCardEdit.setText(sb.toString());
			idCardEdit.setTextColor(getResources().getColor(android.R.color.black));
			// 不可编辑
			idCardEdit.setEnabled(false);
		}
		
		// For WeChat users only the submit button is hidden; the bind button stays visible.
		bindButton.setVisibility(View.VISIBLE);
		// 微信提现不显示提现功能
		if( ShareUserLogin.getUserLoginInfo().getWxUserFlag() )
		{
			submitButton.setVisibility(View.GONE);
		}
		
		
	}
	
	/**
	 * When retCode is "0", it caches the typed name and ID and keeps the dialog open with a new
	 * message. It then chains to getBankList, and bankListHandler's handleResultOfNet later
	 * dismisses the dialog. Any other outcome dismisses the dialog here, with a toast for a null
	 * or failed response.
	 */
	private Handler perfectIdentityHandler = new NetHandler(context) {

		@Override
		protected void handleResultOfNet()
		{
		}

		@Override
		protected void handleResultOfNoNet()
		{
			if (progressDialog != null)
				if (progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
		}

		@Override
		protected void handleResultOfNetSucc(Message msg)
		{
			Response response = (Response) msg.obj;
			if (null == response)
			{
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				Tools.showToast(context, getString(R.string.with_draw_perfect_error));
				return;
			}
			if (Tools.checkStringValid(response.retCode) && response.retCode.equalsIgnoreCase("0"))
			{
				// 完善成功
				AppData.userInfoUpdate.setRealName(realNameEdit.getText().toString().trim());
				AppData.userInfoUpdate.setIdCard(getIdCardNumber());
				//获取用户绑定的银行卡
				if(progressDialog != null)
				{
					progressDialog.setMessage( context.getString(R.string.with_draw_get_banklist));
				}
				WithDrawlAccessor.getBankList(context, bankListHandler, new NetHandlerWhat());
			}
			else
			{
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				Tools.showToast(context, response.msg);
			}
		}

		@Override
		protected void handleResultOfNetError()
		{
			if (progressDialog != null)
				if (progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
		}
	};

	/**
	 * Returns the stored ID when one exists, because the field then holds only the masked form.
	 * Otherwise it returns the trimmed text the user typed.
	 */
	final String getIdCardNumber()
	{
		// 获取身份证号
		return Tools.checkStringValid( AppData.userInfoUpdate.getIdCard() )? 
			   AppData.userInfoUpdate.getIdCard() 
			  :idCardEdit.getText().toString().trim();
	}
	/**
	 * On retCode "0" it forwards the trimmed amount. A non-empty bank list goes to
	 * WithDrawalToBank with "draw_money" and "bind_bank"; an empty list goes to BindBank with
	 * "draw_money" only. If building the JSON fails, the jump gets an empty parameter. Other
	 * outcomes show a toast.
	 */
	Handler bankListHandler = new NetHandler(context)
	{

		@Override
		protected void handleResultOfNetError()
		{
		}

		@Override
		protected void handleResultOfNoNet()
		{
		}

		@Override
		protected void handleResultOfNet()
		{
			// Both callers of getBankList assign progressDialog first, so it is set when this
			// runs.
			progressDialog.dismiss();
		}

		@Override
		protected void handleResultOfNetSucc(Message msg)
		{
			BindBankBean bean = (BindBankBean) msg.obj;
			if (bean != null)
			{
				if (bean.response != null)
				{
					if (bean.response.retCode.equalsIgnoreCase("0"))
					{
						// 将数据转给银行卡列表
						String money = moneyEdit.getText().toString().trim();
						if (bean.bankList.size() > 0)
						{
							//跳到提现到银行页面
							String param = "";
							try
							{
								JSONObject obj = new JSONObject();
								obj.put("draw_money", money);
								obj.put("bind_bank", bean.toJson());
								param = obj.toString();
							}
							catch (Exception e)
							{
							}
							
							CPJCFactory.getInstance().JumpTo(context, "WithDrawal_WithDrawalToBank", param);
						}
						else
						{
							//跳到绑定银行页面
							String param = "";
							try
							{
								JSONObject obj = new JSONObject();
								obj.put("draw_money", money);
								param = obj.toString();
							}
							catch (Exception e)
							{
							}
							CPJCFactory.getInstance().JumpTo(context, "WithDrawal_BindBank", param);
						}
					}
					else
					{
						Tools.showToast(context, bean.response.msg);
					}
				}
				else
				{
					Tools.showToast(context, "获取用户绑定的银行卡列表失败");
				}
			}
			else
			{
				Tools.showToast(context, "获取用户绑定的银行卡列表失败");
			}
		}
	};
	
	@Override
	public void onClick(View v)
	{
		// Submit withdraws directly to the user's account; bind goes through identity and bank
		// selection. Both require checkInput to pass first.
		if (R.id.drawl_submit_btn == v.getId())
		{
			if (checkInput())
			{
			    Utils.hideInput(context);
				String money = moneyEdit.getText().toString().trim();
				String realName = realNameEdit.getText().toString().trim();
				// Reuses the dialog from an earlier attempt instead of creating a second one.
				if (progressDialog != null)
				{
					if (!progressDialog.isShowing())
						progressDialog.show();
				}
				else
				{
					progressDialog = ProgressDialog.show(context, "",
							context.getString(R.string.with_draw_wait), true, false);
				}
				UserAccessor.toDrawing(context, drawingHandler, ShareUserLogin.getUserLoginInfo().getUSER_ID(), money, "", realName);
			}
		}
		else if (R.id.drawl_bind_btn == v.getId())
		{
			if (checkInput())
			{
				Utils.hideInput(context);
				//更新用户真实信息
				if( AppData.userInfoUpdate.isRealNameCanUpdate())
				{
					progressDialog = Utils.getWaittingDialog(context, context.getString(R.string.with_draw_perfect_identity));
					String realName = realNameEdit.getText().toString().trim();
					String idNumber = getIdCardNumber();
					WithDrawlAccessor.perfectIdentity(context, perfectIdentityHandler, new NetHandlerWhat(), idNumber, realName);
				}
				else
				{
					//如果不可以更新,去获取绑定的银行卡列表
					progressDialog = Utils.getWaittingDialog(context, context.getString(R.string.with_draw_get_banklist));
					WithDrawlAccessor.getBankList(context, bankListHandler, new NetHandlerWhat());
				}
			}
		}
	}
	// 判断姓名、身份证和金额是否合法
	private boolean checkInput()
	{
		String realName = realNameEdit.getText().toString().trim();
		String idCard = idCardEdit.getText().toString().trim();
		String money = moneyEdit.getText().toString().trim();
		
		if (!Tools.checkStringValid(realName))
		{
			Tools.showToast(context, context.getString(R.string.with_draw_check_real_name_error));
			return false;
		}
		
		if (!Tools.checkCardId(idCard))
		{
			Tools.showToast(context, context.getString(R.string.my_information_identification_number_error));
			return false;
		}
		if (!WithDrawlTools.checkMoney(context, money))
		{
			return false;
		}
		
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result for any request closes this page.
		switch (resultCode)
		{
			case RESULT_OK:
				// Only 1003, the auto-login code set in setMyRequestCode, triggers initData.
				// RESULT_OK for other requests, such as code 10 used for the identity page, is
				// ignored.
				switch (requestCode)
				{
					case 1003:
						initData();
						break;
				}
				break;
			case RESULT_CANCELED:
				context.finish();
				break;
		}
	}

	@Override
	protected void setMyRequestCode()
	{
		myRequestCode = 1003;
	}

	@Override
	protected void reStartNet()
	{
		// After the network comes back, the page is rebuilt the same way as after login.
		initData();
	}
	
	/**
	 * retCode "1" means success: it flags login data for refresh, locks the real name, opens the
	 * success page and finishes. "-4000" opens the identity page for result code 10. Any other
	 * code shows the server message. A null response does nothing, and exceptions are swallowed.
	 */
	private Handler drawingHandler = new NetHandler()
	{
		@Override
		protected void handleResultOfNet()
		{
			progressDialog.dismiss();
			super.handleResultOfNet();
		}

		@Override
		protected void handleResultOfNetSucc(Message msg)
		{
			Response response = (Response) msg.obj;
			try
			{
				if (response != null)
				{
					if ("1".equals(response.retCode))
					{
						UserLoginInfo info = new UserLoginInfo();
						info.setNeedRefreshState( true );
						AppData.syncLoginData( info );
						AppData.userInfoUpdate.setRealNameCanUpdate(false);
						
						CPJCFactory.getInstance().JumpTo(context, "WithDrawal_CftWithDrawlSuc");
						context.finish();
					}
					else if("-4000".equals(response.retCode))
					{
						// 跳到完善个人资料页面
						CPJCFactory.getInstance().JumpToForResult(context, "WithDrawal_PerfectIdCard", "", 10);
					}
					else
					{
						Tools.showToast(context, response.msg);
					}
				}
			}
			catch (Exception ignore)
			{
			}
		}
	};
	
	/**
	 * Must run after login: it renders the cached data, wires both buttons, and sets the help link
	 * and the balance-refresh icon.
	 */
	private void initData()
	{
		refreshView();
		submitButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		topBar.setLotteryRightClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				WebPageBean sBean = new WebPageBean();
				sBean.title = (String) getText(R.string.with_draw_withdrawal_style);
				sBean.url = context.getString(R.string.with_draw_detail_url);
				// Opens the withdrawal help page in the in-app browser, with the title and URL
				// taken from string resources.
				CPJCFactory.getInstance().JumpTo(context, "WithDrawal_Browser", sBean.toJson());
			}
		});
		refreshImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_loading);
				rotateAnimation.setInterpolator(new LinearInterpolator());
				if (rotateAnimation != null)
				{
					// The balance text is hidden while the spinner runs; accountsHandler shows it
					// again once the request ends.
					drawMoneyView.setVisibility(View.GONE);
					refreshImage.setVisibility(View.VISIBLE);
					refreshImage.startAnimation(rotateAnimation);
				}
				// accountsHandler restores the balance text once this request ends.
				NetworkAccessor
						.getAccountsDetails(context, accountsHandler, ShareUserLogin.getUserLoginInfo().getUSER_ID());
			}
		});
		// Reached when a finished withdrawal reopens this page, so the balance is reloaded instead
		// of showing a stale amount.
		if (Tools.checkStringValid(drawSucFlag) && drawSucFlag.equalsIgnoreCase("draw_suc_refresh"))
		{
			Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_loading);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			if (rotateAnimation != null)
			{
				drawMoneyView.setVisibility(View.GONE);
				refreshImage.setVisibility(View.VISIBLE);
				refreshImage.startAnimation(rotateAnimation);
			}
			NetworkAccessor.getAccountsDetails(context, accountsHandler, ShareUserLogin.getUserLoginInfo().getUSER_ID());
		}
	}

	/**
	 * handleResultOfNet stops the spinner and shows the balance again. On success it overwrites
	 * the global points, K-money and draw-money strings, formatted with Utils.getDecimalString,
	 * and the cached identity. Each can-update flag is reset to false, then set to true only if
	 * the server marks that field editable. Finally refreshView redraws the page.
	 */
	Handler accountsHandler = new NetHandler()
	{

		@Override
		protected void handleResultOfNet()
		{
			refreshImage.clearAnimation();
			drawMoneyView.setVisibility(View.VISIBLE);
			super.handleResultOfNet();
		}

		@Override
		protected void handleResultOfNetSucc(Message msg)
		{
			UserAccount user = (UserAccount) msg.obj;
			if (user != null && user.isOk())
			{
				BConstants.USER_POINT = user.points;
				BConstants.USER_K_MONEY = Utils.getDecimalString(user.availableMoney);
				BConstants.USER_DRAW_MONEY = Utils.getDecimalString(user.user_money);
				
				UserLoginInfo info = new UserLoginInfo();
				info.setNeedRefreshState(false);
				AppData.syncLoginData(info);
				AppData.userInfoUpdate.setNickName( ShareUserLogin.getUserLoginInfo().getUserName() );
				AppData.userInfoUpdate.setIdCard(user.idcard);
				AppData.userInfoUpdate.setPhoneNumber(user.phone);
				AppData.userInfoUpdate.setRealName(user.realName);
				AppData.userInfoUpdate.setRealNameCanUpdate(false);
				if (user.isRealNameEditAble())
				{
					AppData.userInfoUpdate.setRealNameCanUpdate(true);
				}
				AppData.userInfoUpdate.setIdCardCanUpdate(false);
				if (user.isIdCardEditAble())
				{
					AppData.userInfoUpdate.setIdCardCanUpdate(true);
				}

				drawMoneyView.setText( BConstants.USER_DRAW_MONEY );
				refreshView();
				refreshImage.setVisibility(View.GONE);
				drawMoneyView.setVisibility(View.VISIBLE);
			}
		}
	};
	
	/**
	 * Parses each edit as a number. If it is greater than the parsed balance, the text is replaced
	 * with the balance string and the cursor moves to the end. For example, with a balance of
	 * "50.00", typing "60" becomes "50.00". The resulting nested change is equal to the balance,
	 * not greater, so it does not loop. Text that does not parse, such as "" or ".", is left
	 * alone.
	 */
	private class MoneyWatcher implements TextWatcher
	{
		final WithDrawalActivity activity;

		MoneyWatcher(WithDrawalActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void afterTextChanged(Editable s)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try
			{
				Double number = Double.valueOf(Double.parseDouble(s.toString()));
				Double draw = Double.parseDouble(BConstants.USER_DRAW_MONEY);
				if (number > draw)
				{
					String string = BConstants.USER_DRAW_MONEY;
					activity.moneyEdit.setText(string);
					activity.moneyEdit.setSelection(activity.moneyEdit.getText().length());
				}
			}
			catch (Exception e)
			{
			}
			
		}
	}
	private BroadcastReceiver exitReceiver = new BroadcastReceiver()
	{
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Finishes the activity itself rather than the receiver's context argument.
			WithDrawalActivity.this.context.finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first key-down is handled, so holding back does not send the exit broadcasts
		// repeatedly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			exitWithDrawal();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * Sends the sub-page exit action first, then the page's own exit action; the latter reaches
	 * exitReceiver, which finishes this activity. It never calls finish() directly.
	 */
	final void exitWithDrawal()
	{
		localBroadcastManager.sendBroadcast( new Intent("Exit_WithDrawal_Sub_Action") );
		localBroadcastManager.sendBroadcast( new Intent("Exit_WithDrawal_Action") );
		
		Utils.hideInput(context);
	}
	
	@Override
	protected void onDestroy()
	{
		// Unregistered before super.onDestroy so the manager no longer delivers exit broadcasts to
		// this destroyed page.
		localBroadcastManager.unregisterReceiver(exitReceiver);
		super.onDestroy();
	}
}
