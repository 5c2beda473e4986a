/*
 * Shows one ZhuiHao plan: it reads page parameters from the intent, requests the plan's details
 * and fills a header and an issue list from the reply. detailHandler stores the reply in the
 * shared fields entities, codes and startTime. The toggle, cancel dialog and buy-again button then
 * read those fields, so they only act after a successful load. A cancel request goes through
 * cancelHandler, which reloads the details on success. Buy-again saves the plan's codes through
 * ZhuiHaoUtils and opens a betting screen for the same lottery and play.
 */
package com.tencent.other.my.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.other.R;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.other.adapter.MyZhuiHaoDetailAdapter;
import com.tencent.other.common.model.ZhuiHaoDetail;
import com.tencent.other.common.model.ZhuiHaoDetail.ZhuiHaoEntity;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.other.common.util.LotteryTypeUtils;
import com.tencent.other.common.util.OtherTools;
import com.tencent.other.common.util.ZhuiHaoUtils;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的追号详情
 */
public class MyZhuiHaoDetailActvity extends BaseActivity{
	private ViewGroup rootView;
	private TopBar topBar;
	ListView listView;
	LinearLayout loadingLayout;
	LinearLayout cancelLayout;
	LinearLayout buyAgainLayout;
	private Button buyButton;
	
	TextView lotteryNameText;
	TextView issueCountText;
	TextView totalMoneyText;
	TextView bonusText;
	TextView statusText;
	ImageView logoView;
	
	/**
	 * Full issue list from the latest successful detail load; it stays null until then, and the
	 * toggle and cancel dialog iterate it.
	 */
	List<ZhuiHaoEntity> entities;
	/**
	 * Taken from the intent parameters and sent with every detail request; appendNo is used
	 * instead for the cancel request.
	 */
	private String appendId;
	String appendNo;
	private String lotteryNameCN;
	String startTime;
	/**
	 * Bet codes from the detail response. The buy-again listener reformats them per lottery before
	 * saving.
	 */
	String codes;
	TextView conditionText;
	String lotteryName;
	String playId;
	protected ProgressDialog  waittingDialog;
	MyZhuiHaoDetailAdapter adapter;
	/**
	 * A subList view of entities running from the current issue to the end, so it is backed by
	 * entities rather than being a separate list.
	 */
	List<ZhuiHaoEntity> currentEntities;//当前追号
	RelativeLayout toggleLayout;
	TextView toggleText;
	ImageView toggleImage;
	/**
	 * True while the list shows every entity; flipped only by toggleClickListener.
	 */
	Boolean expanded = false;
	LinearLayout contentLayout;
	private OnClickListener buyClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// The six listed lottery names need their codes reformatted. Play "HT" is converted by
			// KpTools.codesChangeToCn, with newlines turned into "$". Every other play has the
			// prefix before "|" stripped from each bet by substring().
			if(lotteryName.equalsIgnoreCase("dlc")||lotteryName.equalsIgnoreCase("gdx")||
					lotteryName.equalsIgnoreCase("syy")||lotteryName.equalsIgnoreCase("k3")||
					lotteryName.equalsIgnoreCase("jk3")||lotteryName.equalsIgnoreCase("gkl")){//这些彩种的号码需先转换
			if(playId.equalsIgnoreCase("HT")){
				ZhuiHaoUtils.SaveDataToBet(KpTools.codesChangeToCn(lotteryName, codes).replace("\n", "$"),playId, lotteryName);
			}else{
				ZhuiHaoUtils.SaveDataToBet(substring(codes), playId, lotteryName);
			}
			}else{//其他,不特殊
				ZhuiHaoUtils.SaveDataToBet(codes, playId, lotteryName);
			}
			
			// For quick lotteries, an info string is built from KpTools' schema array before
			// navigating. If that array is null, or anything throws, the click saves the codes but
			// opens nothing.
			if(Tools.checkLotyIsKuaiPinCai(lotteryName)){
				try {
					ArrayList mList=KpTools.getKpArrayByLotyType(lotteryName);
					if(mList!=null){
						String info = ZhuiHaoUtils.createInfo(lotteryName, playId, KpTools.getAllStringSchema(mList));
						ZhuiHaoUtils.goToLottyBuyActivity(context, playId, lotteryName,info);
					}
				} catch (Exception e) {
				}
			}else {
				ZhuiHaoUtils.goToSzcLottyBuyActivity(context, playId, lotteryName);
			}
		}
	};
	
	//去掉每注号码中"|"及其之前的部分, 各注以"$"连接
	private static String substring(String s){
		StringBuffer buffer = new StringBuffer();
		if(Tools.checkStringValid(s)){
			// Example: "a|1,2$b|3" gives "1,2$3". A bet without "|" is dropped, so "a|1$b" gives
			// "1$". Null or invalid input gives "".
			String[] ss = s.split("\\$");
			for(int i=0;i<ss.length;i++){
				String s1 = ss[i];
				if(s1.contains("|")){
					// Both branches append the same suffix; the only difference is that no "$"
					// follows the last bet.
					if(i == ss.length-1){
						buffer.append(s1.subSequence(s1.indexOf("|")+1, s1.length()));
					}else{
						buffer.append(s1.subSequence(s1.indexOf("|")+1, s1.length()));
						buffer.append("$");
					}
				}
			}
		}
		return buffer.toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every view below is looked up inside this inflated root through PluginUtils.
		rootView  = (ViewGroup) inflateViewFromRes(R.layout.lottery_msg_my_zhuihao_detail);
		that.setContentView(rootView);
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.my_zhuihao_detail_topbar);
		topBar.setTitle(getString(R.string.my_zhuihao_detail));
		listView = (ListView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.listView);
		loadingLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, rootView, R.id.loading_layout);
		errorRefreshView = (ErrorRefreshView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.error_refresh_dialog);
		errorRefreshView.setListener(refreshListener);
		cancelLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, rootView, R.id.cancel_bottom_layout);
		buyAgainLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, rootView, R.id.buyAgain_bottom_layout);
		buyButton = (Button)PluginUtils.findViewInViewPlugin(context, rootView, R.id.button_buyAgain);
		buyButton.setOnClickListener(buyClickListener);
		lotteryNameText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.lottery_name);
		issueCountText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.zhuIHao_qishu);
		totalMoneyText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.total_money);
		conditionText =(TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.textView_condition) ;
		logoView = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.lottery_logo);
		toggleText = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.textView1);
		toggleImage = (ImageView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.toggle);
		bonusText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.textView_bonus);
		statusText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.textView_status);
		toggleLayout = (RelativeLayout)PluginUtils.findViewInViewPlugin(context, rootView, R.id.relative_toggle);
		contentLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, rootView, R.id.linearLayout2);
		toggleLayout.setOnClickListener(toggleClickListener);
		// The toggle stays disabled until a load returns a non-empty entity list.
		toggleLayout.setEnabled(false);
		// The adapter starts empty and is filled by detailHandler and the toggle listener.
		adapter = new MyZhuiHaoDetailAdapter(context,new ArrayList<ZhuiHaoEntity>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		PluginUtils.findViewInViewPlugin(context, rootView, R.id.cancel_bottom_button).setOnClickListener(
				new OnClickListener(){
					public void onClick(View v) {
						showTipsDialog();
					}
			
		});
		// If the JSON fails to parse, the exception is swallowed and the fields stay null, but the
		// detail load still runs.
		String params = getIntent().getStringExtra("param_page_info");
		try {
			JSONObject json = new JSONObject(params);
			appendId = json.optString("appendId",null);
			appendNo = json.optString("appendNo",null);
			lotteryName = json.optString("lotteryName",null);
			lotteryNameCN = json.optString("lotteryNameCN", null);
			// The state value is read but not kept.
			json.optString("state",null);
			playId = json.optString("playId",null);
		} catch (Exception e) {
		}
		// First detail request; the reply arrives in detailHandler.
		loadZhuiHaoDetail();
	}
	
	public void showTipsDialog(){
		
			// On confirm, the loading and error views are hidden and a waiting dialog is shown. A
			// cancel request is then sent for appendNo and lotteryName, and its reply goes to
			// cancelHandler.
			SelfDefineDialog selfDefineDialog = new SelfDefineDialog(context);
			SelfDefineDialog.ClickerListener clickerListener = new SelfDefineDialog.ClickerListener(){

				@Override
				public void confirmClicker() {
					StringBuilder list = new StringBuilder();
					for(int i=0,len=entities.size();i<len;i++){
						ZhuiHaoEntity entity = entities.get(i);
						if(entity.canCancel.equalsIgnoreCase("1")){
							if(list.length()>0)list.append(",");
							list.append(entity.detailId);
						}
					}
					loadingLayout.setVisibility(View.GONE);
					errorRefreshView.setVisibility(View.GONE);
					// A new waiting dialog is created only when none is currently showing.
					if(waittingDialog == null || (waittingDialog != null && !waittingDialog.isShowing())){
						waittingDialog = Utils.getWaittingDialog(context, context.getString(R.string.str_wait));
					}
					UserAccessor.cancelZhuiHao(context, cancelHandler,appendNo,lotteryName);
				}

				@Override
				public void cancelClicker() {
				}
				
			};
			selfDefineDialog.bindLayout(context, clickerListener);
			selfDefineDialog.setMessage(getString(R.string.str_zhuihao_quandbu));		
	}
	
	
	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener(){
		public void refresh() {
			loadZhuiHaoDetail();
		}

	};

	/**
	 * Called from onCreate, the error view's refresh, a successful cancel and a login result with
	 * request 1002. Each call shows the loading view and requests the details by appendId and
	 * lotteryName, with an empty last argument.
	 */
	final void loadZhuiHaoDetail(){
		loadingLayout.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);
		UserAccessor.getZhuiHaoDetail(context,detailHandler,appendId,lotteryName,"");
	}
	
	private Handler detailHandler = new NetHandler(){

		@Override
		protected void handleResultOfNet() {
			// Runs before NetHandler's own handling on every reply: it hides the loading view and
			// dismisses any waiting dialog left by a cancel.
			loadingLayout.setVisibility(View.GONE);
			if(waittingDialog != null && waittingDialog.isShowing()){
				waittingDialog.dismiss();
			}
			super.handleResultOfNet();
		}

		@Override
		protected void handleResultOfNetError() {
			// A network error only reveals the refresh view; entities and the list keep their
			// previous contents.
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			ZhuiHaoDetail zhuiHaoDetail = (ZhuiHaoDetail)msg.obj;
			// A null response marks a normal reply carrying data. A non-null one carries a return
			// code and a message, handled in the else branch.
			if(zhuiHaoDetail.response==null){
				contentLayout.setVisibility(View.VISIBLE);
				entities = zhuiHaoDetail.zhuiHaoDetailPage;
				startTime = zhuiHaoDetail.startTime;
				codes = zhuiHaoDetail.codes;
				adapter.setBetTime(startTime);
				toggleText.setText(getString(R.string.str_zhuihaodetail_chakan));
				toggleImage.setBackgroundResource(R.drawable.btn_zhuihao_arrow_down);
				// Finds the index of the first entity whose isCurrent is "1", or -1 if there is
				// none.
				int plusIndex = -1;
				ZhuiHaoEntity zhuiHaoEntity = new ZhuiHaoEntity();
				for(int i=0,len=entities.size();i<len;i++){
					zhuiHaoEntity = entities.get(i);
					if(zhuiHaoEntity != null && "1".equals(zhuiHaoEntity.isCurrent)){
						plusIndex = i;
						break;
					}
				}
	
				//只显示当前期及之后的记录
				if(-1 != plusIndex && plusIndex != entities.size()-1){
					currentEntities = entities.subList(plusIndex,entities.size());
					adapter.clear();
					adapter.addItem(currentEntities);
					adapter.notifyDataSetChanged();
				}else{
					if(entities.size()>0){
						// Marks the last entity as current in the shared list, so a later collapse
						// finds it at the last index and takes this branch again.
						entities.get(entities.size()-1).isCurrent = "1";
					}
					adapter.clear();
					adapter.addItem(entities);
					adapter.notifyDataSetChanged();
					toggleLayout.setEnabled(false);
					toggleText.setVisibility(View.GONE);
					toggleImage.setVisibility(View.GONE);
				}
					
				if(entities != null && entities.size() > 0){
					// Re-enables the toggle for any non-empty list, including after the branch
					// above disabled it; its text and arrow stay hidden in that case.
					toggleLayout.setEnabled(true);
				}
				
				// An empty list shows the refresh view in place of the content.
				if(adapter.getCount() == 0){
					cancelLayout.setVisibility(View.GONE);
					errorRefreshView.setVisibility(View.VISIBLE);
				}else{
					listView.setVisibility(View.VISIBLE);
					// canCancle shows the cancel bar and hides buy-again. The completion check
					// below can still hide the cancel bar again.
					if(zhuiHaoDetail.canCancle){
						cancelLayout.setVisibility(View.VISIBLE);
						buyAgainLayout.setVisibility(View.GONE);
					}else{
						cancelLayout.setVisibility(View.GONE);
					}
					lotteryNameText.setText(zhuiHaoDetail.lotteryNameCN);
					logoView.setBackgroundResource(OtherTools.getLottyLogo(context, zhuiHaoDetail.lotteryName));
					SpannableStringBuilder sb = new SpannableStringBuilder();
						
		        	int count = 0;
		        	try {
						// Issues done are finished plus cancelled; if either fails to parse, count
						// stays 0. Example: finished "3" and cancelled "1" with total "10" builds
						// "已追4期/共10期", passing "4" and "10" to Tools.setSpanRed.
						count = Integer.valueOf(zhuiHaoDetail.finishQiShu) + Integer.valueOf(zhuiHaoDetail.cancelQiShu);
					} catch (Exception e) {
					}
		        	sb.append("已追").append(Integer.toString(count)).append("期/共");
		            Tools.setSpanRed(sb, count+"");
		            sb.append(zhuiHaoDetail.totalQiShu).append("期");
		    		Tools.setSpanRed(sb, zhuiHaoDetail.totalQiShu);
		        	issueCountText.setText(sb);
		            int qishu = -1;
		            try {
		            	// Remaining issues are total minus finished minus cancelled, for example
		            	// 10−7−3 = 0, which counts as complete. A parse failure leaves −1, which
		            	// is shown as still running.
		            	qishu = Integer.valueOf(zhuiHaoDetail.totalQiShu)-Integer.valueOf(zhuiHaoDetail.finishQiShu)-Integer.valueOf(zhuiHaoDetail.cancelQiShu);
		            } catch (Exception e) {
		            }
		            String statusLabel;
		    		if(qishu == 0){
		    			statusLabel="追号完成";
		    			statusText.setTextColor(getResources().getColor(R.color.primary));
		    			// Buy-again appears only for a completed plan whose lottery
		    			// LotteryTypeUtils.hasLottery accepts and whose codes are non-empty.
		    			if(LotteryTypeUtils.hasLottery(lotteryName) && !TextUtils.isEmpty(codes)){
		    				buyAgainLayout.setVisibility(View.VISIBLE);
		    			}
		    			cancelLayout.setVisibility(View.GONE);
		    		}else{
		    			statusLabel = "追号中";
		    			statusText.setTextColor(getResources().getColor(R.color.red));
		    			buyAgainLayout.setVisibility(View.GONE);
		    		}
		            statusText.setText(statusLabel);
		            totalMoneyText.setText(zhuiHaoDetail.totalMoney+"元");
					// A bonus of "0" or "0.00" shows a fixed "0.00元" in the plain colour. Any
					// other value is formatted by Utils.getDecimalString and shown in the primary
					// colour.
					if(!"0".equals(zhuiHaoDetail.bonus) && !"0.00".equals(zhuiHaoDetail.bonus)){
		            	bonusText.setText(Utils.getDecimalString(zhuiHaoDetail.bonus)+"元");
		            	bonusText.setTextColor(getResources().getColor(R.color.primary));
		            }else{
		            	bonusText.setText("0.00元");
		            	bonusText.setTextColor(getResources().getColor(R.color.str));
		            }		        		            
		            conditionText.setText("("+zhuiHaoDetail.endCondition+")");  //追号条件
				}
			}else{
				// Return code "-10" shows the message and opens the login page with request code
				// 1002; a RESULT_OK return to onActivityResult then reloads the details.
				if(zhuiHaoDetail.response.retCode.equals("-10")){
					Tools.showToast(context, zhuiHaoDetail.response.msg);
					CPJCFactory.getInstance().JumpToForResult(context, "loginListener_loginFail", "", 1002);
				}else{
					Tools.showToast(context, zhuiHaoDetail.response.msg);
				}				
			}
		}
		
	};
	
	Handler cancelHandler = new NetHandler(){
		@Override
		protected void handleResultOfNet() {
			// The waiting dialog is not touched here; the error and success callbacks below each
			// dismiss it themselves.
			loadingLayout.setVisibility(View.GONE);
			super.handleResultOfNet();
		}
		@Override
		protected void handleResultOfNetError() {
			if(waittingDialog != null && waittingDialog.isShowing()){
				waittingDialog.dismiss();
			}
		}
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			Response res = (Response) msg.obj;
			if(waittingDialog != null && waittingDialog.isShowing()){
				waittingDialog.dismiss();
			}
			// Only a non-empty retCode other than "0" counts as failure. An empty code or "0" is
			// treated as success, which reloads the details and shows a success toast.
			if(res.retCode.length() > 0 && !res.retCode.equalsIgnoreCase("0")){
				if(res.retCode.equals("-10")){
					Tools.showToast(context, res.msg);
					CPJCFactory.getInstance().JumpToForResult(context, "loginListener_loginFail", "", 1002);
				}else{
					Tools.showToast(context, res.msg);
				}
			} else {
				loadZhuiHaoDetail();
				Tools.showToast(context, "取消追号成功");
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode first. RESULT_OK reloads the details only for request 1002,
		// while RESULT_CANCELED finishes the activity whatever the request code was.
		switch (resultCode) {
		case RESULT_OK:
			switch(requestCode){
			case 1002:
				loadZhuiHaoDetail();
				break;
			}
			break;
		case RESULT_CANCELED:
			context.finish();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets result code 1007 and finishes, then still passes the event on to the
		// superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			context.setResult(1007);
			context.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private OnItemClickListener itemClickListener = new OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ZhuiHaoEntity zhuiHaoEntity = adapter.getItem(position);
			// Only rows with a non-empty projectNo open the bet-detail page. The lottery, play,
			// project id and project number are passed to it as a JSON string.
			if(zhuiHaoEntity.projectNo.length()>0){
				JSONObject params = new JSONObject();
				try {
					params.put("loty_name", lotteryName);
					params.put("play_name", playId);
					params.put("project_id", zhuiHaoEntity.projectId);
					params.put("project_no", zhuiHaoEntity.projectNo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				CPJCFactory.getInstance().JumpTo(context,
						"ZhuiHaoDetail_MyBettingDetails",params.toString());  //我的追号详情-投注详情
			}
		}
		
	};
	
	OnClickListener toggleClickListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// Collapsing repeats the same current-issue filtering as detailHandler, while
			// expanding always shows every entity.
			if(expanded){
				expanded = false;
				toggleText.setText(getString(R.string.str_zhuihaodetail_chakan));
				toggleImage.setBackgroundResource(R.drawable.btn_zhuihao_arrow_down);
				int plusIndex = -1;
				ZhuiHaoEntity zhuiHaoEntity = new ZhuiHaoEntity();
				for(int i=0,len=entities.size();i<len;i++){
					zhuiHaoEntity = entities.get(i);
					if(zhuiHaoEntity != null && "1".equals(zhuiHaoEntity.isCurrent)){
						plusIndex = i;
						break;
					}
				}
				
				//只显示当前期及之后的记录
				if(-1 != plusIndex && plusIndex != entities.size()-1){
					currentEntities = entities.subList(plusIndex,entities.size());
					adapter.clear();
					adapter.addItem(currentEntities);
					adapter.notifyDataSetChanged();
				}else{
					if(entities.size()>0){
						entities.get(entities.size()-1).isCurrent = "1";
					}
					adapter.clear();
					adapter.addItem(entities);
					adapter.notifyDataSetChanged();
					toggleLayout.setEnabled(false);
					toggleText.setVisibility(View.GONE);
					toggleImage.setVisibility(View.GONE);
				}
				
			}else{
				expanded = true;
				toggleText.setText(getString(R.string.str_zhuihaodetail_shouqi));
				toggleImage.setBackgroundResource(R.drawable.btn_zhuihao_arrow_up);
				adapter.clear();
				adapter.addItem(entities);
				adapter.notifyDataSetChanged();
			}
		}
	};
}
