/*
 * Dispatches clicks on the My Lottery page by view id to CPJCFactory page jumps. Most entries
 * first check that ShareUserLogin has a non-empty user id and otherwise open the login page with
 * the fragment's defaultRequestCode. The drawing and recharge entries also need the user name view
 * to hold valid text. The daibi entry runs a background QQ login when the skey has timed out, and
 * the user-detail entries judge login by AppLogin.checkLogin instead of the user id.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.L;
import com.tencent.stat.StatService;

/**
 * 我的彩票页面的点击事件处理
 */
final class MyLotteryClickListener implements View.OnClickListener {
	final MyLotteryFragment fragment;
	MyLotteryClickListener(MyLotteryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Ids not listed match no case and do nothing; return and break end the same way since
		// nothing follows the switch.
		switch (v.getId()) {
			// 设置
			case R.id.ll_setting:{
				CPJCFactory.getInstance().JumpTo(fragment.context, "MyLotteryFragment_Setting");
	          	return;
			}
			case R.id.ll_my_score: {
				// Opens the score web page: the title from my_h5_score and a fixed url are packed
				// with toJson as the jump argument.
				WebPageBean webPageBean = new WebPageBean();
				webPageBean.title = fragment.context.getString(R.string.my_h5_score);
				webPageBean.url = "http://m.lottery.example/m/mparty/2015/0514_point/detail.html";
				CPJCFactory.getInstance().JumpTo(fragment.context, "MyLotteryFragment_MyScore", webPageBean.toJson());
				return;
			}
			case R.id.ll_my_daibi: {
				// Tracked before the skey check, so the event counts even when the click only
				// starts a login.
				StatService.trackCustomEvent(fragment.context,"user_info_store", new String[] {});
				if(AppLogin.isSkeyTimeout()){
					// With an expired skey only the background QQ login runs, passed 999; the
					// daibi jump is not made on this click.
					fragment.appLogin.autoLoginBackgroundQQ(fragment.context,999);
				}else{
					fragment.jumpToDaibi();
				}
				break;
			}
			case R.id.ll_loty_letter://站内信
			{
				StatService.trackCustomEvent(fragment.context, "inside_letter_click", new String[] {""});
				// An empty user id sends the user to the login page instead of the letters page.
				if(!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")){
					// The flag is set and the new-letter marker hidden before the jump, so the
					// marker is gone as soon as the letters page opens.
					AppData.StationLetterClickFlag=true;
					fragment.letterNewImage.setVisibility(View.GONE);
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "MyLottery_letter", "", 1021);
				}else{
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "loginListener_loginFail", "", fragment.defaultRequestCode);
				}
				break;
			}
			case R.id.rl_loty_record: {
				// Tracking failures are caught and logged so the jump below still runs.
				try {
					StatService.trackCustomEvent(fragment.context, "record_stepin", new String[] {""});
				} catch (Exception e) {
					L.e("MyLotteryFragment", "trackCustomEvent faile", e);
				}
				if(!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")){
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "MyLottery_record", "", 1002);
				}else{
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "loginListener_loginFail", "", fragment.defaultRequestCode);
				}
				
	      		break;
			}
			case R.id.rl_account_centre: {
				try {
					StatService.trackCustomEvent(fragment.context, "account_stepin", new String[] {""});
				} catch (Exception e) {
					L.e("MyLotteryFragment", "trackCustomEvent faile", e);
				}
				if(!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")){
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "MyLottery_account", "", 1004);
				}else{
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "loginListener_loginFail", "", fragment.defaultRequestCode);
				}
				
	      		break;
			}
			case R.id.rl_drawing: {
				if(!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")){
					// Tools.checkStringValid on the shown user name gates the jump; until the name
					// view holds valid text a wait toast is shown instead.
					if(Tools.checkStringValid(fragment.userNameView.getText().toString())){
						CPJCFactory.getInstance().JumpToForResult(fragment.context, "MyLottery_draw", "", 1003);
					}else{
						Tools.showToast(fragment.context, "用户信息还未拉取完成，请稍等");
					}
					
				}else{
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "loginListener_loginFail", "", fragment.defaultRequestCode);
				}
				break;
			}
			case R.id.rl_zhuihao_mgr: {
				try {
					// Logs the same account_stepin event as the account centre entry.
					StatService.trackCustomEvent(fragment.context, "account_stepin", new String[] {""});
				} catch (Exception e) {
					L.e("MyLotteryFragment", "trackCustomEvent faile", e);
				}
				if(!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")){
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "MyLottery_zhuihao", "", 1014);
				}else{
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "loginListener_loginFail", "", fragment.defaultRequestCode);
				}

	      		break;
			}
			case R.id.rl_coupon_mgr: {
				if(!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")){
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "MyLottery_coupon", "", 1015);
				}else{
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "loginListener_loginFail", "", fragment.defaultRequestCode);
				}
	      		break;
			}
			case R.id.rl_recharge: {
				if(!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")){
					// Same user-name gate as the drawing entry.
					if(Tools.checkStringValid(fragment.userNameView.getText().toString())){
						CPJCFactory.getInstance().JumpToForResult(fragment.context, "MyLottery_recharge", "", 1005);
					}else{
						Tools.showToast(fragment.context, "用户信息还未拉取完成，请稍等");
					}
				}else{
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "loginListener_loginFail", "", fragment.defaultRequestCode);
				}
				break;
			}
			// Five header views share one handler that opens the user detail page.
			case R.id.user_head_roundImage:
			case R.id.user_header_container:
			case R.id.tv_user_name:
			case R.id.tv_login_from:
			case R.id.ll_user_detail_entry://跳转到资料详情页面
			{
				
				// Login here is judged by AppLogin.checkLogin rather than by the user id.
				boolean checkLogin = AppLogin.checkLogin();
				if(!checkLogin){
					CPJCFactory.getInstance().JumpToForResult(fragment.context, "loginListener_loginFail","", fragment.defaultRequestCode);
				}else{
					fragment.jumpToUserInfo();
				}
			}
			break;
			case R.id.btn_login:
			{
				// Opens the login page directly, without checking the current login state.
				CPJCFactory.getInstance().JumpToForResult(fragment.context, "loginListener_loginFail", "", fragment.defaultRequestCode);
				break;
			}
		}
	}
}
