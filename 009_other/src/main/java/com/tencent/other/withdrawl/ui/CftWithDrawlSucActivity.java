/*
 * Screen shown after a successful withdrawal, with a titled top bar. Both the top bar's back
 * button and the hardware back key call exitAfterRefresh. It marks the login data as needing a
 * refresh, jumps to the withdrawal page with a draw_suc flag, and finishes the inherited context.
 */
package com.tencent.other.withdrawl.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

public class CftWithDrawlSucActivity extends WithDrawlSubActivity{

	private ViewGroup rootView;
	private TopBar topBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.layout_withdrawal_success);
		that.setContentView(rootView);
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tb_withdraw_suc);
		topBar.setTitle(getString(R.string.string_withdrawal_successful));
		topBar.setBackClick(backClickListener);
	}
	
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			exitAfterRefresh();
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Only the first key-down of a held back key triggers the exit. The repeats are still
			// consumed, because true is returned for every back event.
			if(event.getRepeatCount() == 0){
				exitAfterRefresh();
			}
			return true;
		}
		// Other keys are passed to super.
		return super.onKeyDown(keyCode, event);
	}
	
	/**刷新用户登录数据，在提款定制页刷新
	 * 
	 */
	final void exitAfterRefresh(){
		// A fresh UserLoginInfo carrying only the refresh flag is handed to AppData.syncLoginData.
		UserLoginInfo newSync = new UserLoginInfo();
		newSync.setNeedRefreshState(true);
		AppData.syncLoginData(newSync);
		String jumpParam = "";
		try {
			JSONObject param = new JSONObject();
			// The jump parameter is {"draw_suc":"draw_suc_refresh"}. If building it throws,
			// jumpParam stays an empty string and the jump still happens.
			param.put("draw_suc", "draw_suc_refresh");
			jumpParam = param.toString();
		} catch (Exception e) {
		}
		
		CPJCFactory.getInstance().JumpTo(context, "CftWithDrawlSuc_withdraw", jumpParam);//跳到提款定制页
		// finish runs after the jump, so this screen does not stay on the back stack.
		context.finish();
	}
	
}
