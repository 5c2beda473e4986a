/*
 * Lists the user's bound bank cards and lets the user pick one, delete one or add one. onCreate
 * reads draw_money and bind_bank from the JSON in the intent's param_page_info extra. The
 * resulting bindBankInfo then feeds the adapter, item clicks, delete results and the exit path.
 * The top bar's right button keeps edit mode in its tag, "0" off and "1" on; while editing, item
 * clicks are detached and the adapter is put in edit state. Leaving returns the selected card and
 * the full bean with result code 1023, or jumps to the withdrawal page when no card remains.
 */
package com.tencent.other.withdrawl.ui;

import com.tencent.other.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.adapter.MyBankListAdapter;
import com.tencent.other.common.model.BindBankBean;
import com.tencent.other.common.model.BindBankBean.BankBean;
import com.tencent.other.common.network.WithDrawlAccessor;
import com.tencent.other.common.util.WithDrawlTools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyBankActivity extends WithDrawlSubActivity implements OnClickListener{

	private ViewGroup rootView;
	private LinearLayout bindCardButton;
	ListView bankListView;
	BindBankBean bindBankInfo;
	MyBankListAdapter bankListAdapter;
	private String drawMoney;
	TopBar topBar;
	ProgressDialog waitDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		rootView = (ViewGroup) inflateViewFromRes(R.layout.layout_my_bank);
		that.setContentView(rootView);
		
		Intent getIntent = context.getIntent();
		String pageInfo = getIntent.getStringExtra("param_page_info");
		// Any exception while parsing is ignored, so drawMoney and bindBankInfo keep their earlier
		// values.
		try {
			JSONObject inParam = new JSONObject(pageInfo);
			drawMoney = inParam.optString("draw_money");
			String bankStr = inParam.optString("bind_bank");
			bindBankInfo = BindBankBean.toObject(bankStr);
		} catch (Exception e) {
		}
		
		bindCardButton = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ll_my_bank_bindcard);
		bankListView = (ListView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.lv_my_bank_list);
		
		bankListAdapter = new MyBankListAdapter(context, deleteListener);
		bankListAdapter.setData(bindBankInfo.bankList);
		bankListView.setAdapter(bankListAdapter);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tb_my_bank);
		topBar.setType(3);
		topBar.setTitle(getString(R.string.string_my_bank_card));
		topBar.setOthersRightTxt(getString(R.string.string_edit));
		// The tag starts at "0", which means normal selection mode.
		topBar.llOthers.setTag("0");

		// 设置监听
		bindCardButton.setOnClickListener(this);
		bankListView.setOnItemClickListener(itemClickListener);
		// TopBar 监听
		topBar.setBackClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				returnSelectedBank();
			}
		});

		topBar.setOthersRightClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: the first tap sees "0", stores "1", switches the label to "done",
				// enables edit state and removes item clicks. The next tap reverses each of these
				// steps.
				String tag = topBar.llOthers.getTag().toString();
				if (Tools.checkStringValid(tag)
						&& tag.equalsIgnoreCase("0")) {
					topBar.llOthers.setTag("1");
					topBar.setOthersRightTxt(getString(R.string.string_fill_complete));
					bankListAdapter.setEditState(true);
					bankListView.setOnItemClickListener(null);
					bankListAdapter.notifyDataSetChanged();
				} else {
					topBar.llOthers.setTag("0");
					topBar.setOthersRightTxt(getString(R.string.string_edit));
					bankListAdapter.setEditState(false);
					bankListView.setOnItemClickListener(itemClickListener);
					bankListAdapter.notifyDataSetChanged();
				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.ll_my_bank_bindcard == id) {
			// 跳转添加银行卡
			if (WithDrawlTools.checkNeedVerify()) {
				String jumpParam = "";
				try {
					JSONObject param = new JSONObject();
					param.put("draw_money", drawMoney);
					jumpParam = param.toString();
				} catch (Exception e) {
				}
				CPJCFactory.getInstance().JumpTo(context,
						"MyBank_VerifyCard", jumpParam);
			} else {
				String jumpParam = "";
				try {
					JSONObject param = new JSONObject();
					param.put("draw_money", drawMoney);
					jumpParam = param.toString();
				} catch (Exception e) {
				}
				CPJCFactory.getInstance().JumpTo(context,
						"MyBank_BindBank", jumpParam);
			}
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The picked card and the whole bindBankInfo go back under result code 1023, the same
			// form returnSelectedBank uses, so the caller reads one format.
			Intent intent = new Intent();
			intent.putExtra("select_bank",
					bindBankInfo.bankList.get(position));
			intent.putExtra("bind_bank",bindBankInfo);
			context.setResult(1023,intent);
			context.finish();
		}

	};

	private MyBankListAdapter.DeleteListener deleteListener = new MyBankListAdapter.DeleteListener() {

		@Override
		public void onDelete(BankBean bankCardItem) {
			// Only confirm starts the delete. It stores the wait dialog in waitDialog, then sends
			// the request with the card's accountId to deleteHandler. Cancel does nothing.
			SelfDefineDialog dialog =new SelfDefineDialog(context);
			final BankBean bean = bankCardItem;
			dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {
				
				@Override
				public void confirmClicker() {
					waitDialog = Utils.getWaittingDialog(context, context.getString(R.string.string_deleting_bank_card));
					WithDrawlAccessor.deleteBankCard(context, deleteHandler, new NetHandlerWhat(),bean.accountId );
				}
				
				@Override
				public void cancelClicker() {
					
				}
			});
			dialog.setMessage(getString(R.string.string_are_u_sure_delete_bank));
			dialog.setTitle(getString(R.string.string_delete_bank_notice));
		}
	};

	Handler deleteHandler = new NetHandler(context) {

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// msg.obj is cast to BindBankBean. A null result shows a network toast. A retCode of
			// "0" replaces bindBankInfo with the returned bean and reloads the adapter. Any other
			// retCode shows the server's message, and a missing response shows "system busy".
			BindBankBean bbBean = (BindBankBean)msg.obj;
			if(bbBean == null){
				Tools.showToast(context, "网络不通畅，请检查网络设置");
			}else{
				if(bbBean.response!=null){
					if(bbBean.response.retCode.equalsIgnoreCase("0")){
						//删除成功
						bindBankInfo = bbBean;
						bankListAdapter.setData(bindBankInfo.bankList);
						bankListAdapter.notifyDataSetChanged();
						// When the list becomes empty, the edit button and the list are hidden.
						if(bindBankInfo.bankList.size() <= 0){
							//已无银行卡，管理“编辑”按钮隐藏
							topBar.llOthers.setVisibility(View.GONE);
							bankListView.setVisibility(View.GONE);
						}
					} else {
						Tools.showToast(context, bbBean.response.msg);
					}
				} else {
					Tools.showToast(context, context.getString(R.string.string_system_busy));
				}
			}
		}

		@Override
		protected void handleResultOfNoNet() {
		}

		@Override
		protected void handleResultOfNetError() {
		}

		@Override
		protected void handleResultOfNet() {
			// This dismisses the dialog that confirmClicker stored, so it depends on
			// confirmClicker having run first.
			waitDialog.dismiss();
		}

	};
	
	/**
	 * Returns the first card whose lastDrawMoneyBank equals "1", ignoring case, or null if none
	 * does. A null result is still put into the result intent as select_bank.
	 */
	private BankBean getSelectedBank(){
		ArrayList<BankBean> bankCardList = bindBankInfo.bankList;
		for(int i=0;i<bankCardList.size();i++){
			BankBean bean = bankCardList.get(i);
			if(bean.lastDrawMoneyBank.equalsIgnoreCase("1")){
				return bean;
			}
		}
		return null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key-down triggers the exit; repeats fall through to super.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			returnSelectedBank();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	final void returnSelectedBank(){
		// With at least one card, the activity returns the selection with result code 1023. With
		// none, it sets no result and jumps to MyBank_WithDrawal instead.
		if(bindBankInfo.bankList.size() > 0){
			Intent intent = new Intent();
			intent.putExtra("select_bank", getSelectedBank());
			intent.putExtra("bind_bank", bindBankInfo);
			context.setResult(1023,intent);
			context.finish();
		}else{
			//直接跳到提款首页
			CPJCFactory.getInstance().JumpTo(context, "MyBank_WithDrawal");
			context.finish();
		}
	}
}
