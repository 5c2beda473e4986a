/*
 * Shows and edits the list of seven-star lottery bets kept in the shared AppData.QXC_SHAMES list,
 * and computes the note count and price from it. Bets arrive from the page bean or saved state,
 * are added at random, or are deleted one at a time. The multiple and chase-count widgets report
 * changes through messageHandler, and each change recomputes the totals in refreshTotals. From
 * here a bet can go to direct purchase after login and balance checks, to the group-buy page, or
 * back to the number chooser, each carrying the list encoded as one string.
 */
package com.tencent.QQLottery.szc.qxc.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.model.QxcSchema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.szc.common.model.DigitHemaiPageBean;
import com.tencent.QQLottery.szc.common.ui.base.DigitalBuyBaseActivity;
import com.tencent.QQLottery.szc.common.util.QxcCal;
import com.tencent.QQLottery.szc.common.view.ChaseView;
import com.tencent.QQLottery.szc.common.view.FastChaseView;
import com.tencent.QQLottery.szc.common.view.LaunchHemaiBottomView;
import com.tencent.QQLottery.szc.common.view.RandomView;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.SelfDefineDialog.ClickerListener;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.Random;
import java.util.TreeSet;

public class QxcBuyActivity extends DigitalBuyBaseActivity {
	private LaunchHemaiBottomView launchBottomView;
	private ImageView clearButton;
	
	/**
	 * Pushes a preset chase count picked on the fast-chase panel into chaseView, and skips the
	 * write when the count already matches chaseValue.
	 */
	private  FastChaseView.UpdateListener fastChaseListener=new FastChaseView.UpdateListener() {  	
			@Override
			public void updateChaseNum(int chaseNum) {
				if(chaseValue!=chaseNum){
					chaseView.setChaseValue(String.valueOf(chaseNum));
				}	
			}
		};
		
	/**
	 * Keeps the stop-on-win amount in the range 1 to 9999999. Calling setText runs this watcher
	 * again with the clamped text. For example, "0" becomes "1" and "12345678" becomes "9999999".
	 * Text that does not parse, such as an empty field, throws, and the catch stores the zero
	 * string resource instead.
	 */
	private TextWatcher stopChaseWatcher = new TextWatcher() {		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				stopMinMoney=s.toString();
				if(Integer.valueOf(stopMinMoney)<=0){
					etStopChase.setText(String.valueOf(1));
				}
				else{	
					if(Integer.valueOf(stopMinMoney)>9999999){
						etStopChase.setText(String.valueOf(9999999));
					}				
				}
				//保持光标为末尾
				etStopChase.setSelection(etStopChase.getText().length());
			}
			catch(Exception e){
				stopMinMoney = getStringFromRes(R.string.zero);
			}		
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {	
		
		}
	};
	
	/**
	 * Receives updates from the two widgets bound in initView: what 1 comes from multipleView with
	 * the new multiple, and what 2 comes from chaseView with the new chase count. msg.obj is
	 * expected to hold integer text.
	 */
	private Handler messageHandler=new Handler(){
		public void handleMessage(Message msg){
			
			switch(msg.what){
			case 1: 
				multiValue=Integer.valueOf(msg.obj.toString());			
				refreshTotals();
				break;
			case 2:
				chaseValue=Integer.valueOf(msg.obj.toString());
				// The fast-chase panel only matters for more than one issue, so a count of 1 or
				// less hides it and unchecks stop-on-win.
				if(chaseValue>1){
					llFastChase.setVisibility(View.VISIBLE);
				}
				else{
					llFastChase.setVisibility(View.GONE);
					cbStopZj.setChecked(false);
				}
				refreshTotals();
				// Highlights the preset button that matches the count (10, 30, 60 or 500); any
				// other value clears the highlight.
				if(chaseValue==10){
					fastChaseView.setClickState(fastChaseView.llNew);
				}
				else if(chaseValue==30){
					fastChaseView.setClickState(fastChaseView.llHigh);
				}
				else if(chaseValue==60){
					fastChaseView.setClickState(fastChaseView.llBig);
				}
				else if(chaseValue==500){
					fastChaseView.setClickState(fastChaseView.llMost);
				}
				else {
					fastChaseView.clearBtn();
				}
				break;
				
			default:
				break;
			}
		}
	};
	
	//按钮点击监听事件
	private OnClickListener clickListener=new OnClickListener(){
		@Override
		public void onClick(View v) {
			// Closes the soft keyboard before any click is handled, so a value still being typed
			// does not stay in the editor.
			Utils.hideInput(context);
			switch (v.getId()) {
			case R.id.btnClear:
				if(AppData.QXC_SHAMES.size()>0){
					initCleanDataDialog();
				}
				else{
					Tools.showToast(context, getStringFromRes(R.string.qxc_no_select_number));
				}
				
				break;
			case R.id.btnStartHemai:
				if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
					break;
				}
				if (!CheckUserAgree()) break;
				
				if(AppData.QXC_SHAMES.size()>0){
					//追号期数大于1时先弹框确认
					if (chaseValue > 1) {
					    SelfDefineDialog buyMsgDialog = new SelfDefineDialog(
						    context);
					    buyMsgDialog.bindLayout(context, new ClickerListener() {
						public void confirmClicker() {
						    chaseValue = 1;
						    chaseView.etSupaddLoty.setText("1");
						    refreshTotals();

						    DigitHemaiPageBean digitHemaiPageBean = new DigitHemaiPageBean();
						    digitHemaiPageBean
							    .setSpecies(LotyNameUtil
								    .get(context, "qxc"));
						    digitHemaiPageBean
							    .setQihaoid(mmDigitBuyPageBean
								    .getQihaoid());
						    digitHemaiPageBean
							    .setQihaoNo(mmDigitBuyPageBean
								    .getQihao());// 期号
						    digitHemaiPageBean.setLotteryId("qxc");
						    digitHemaiPageBean.setSum(totalPay);// 总钱数
						    digitHemaiPageBean.setZhushu(totalLotyNum);// 总注数
						    digitHemaiPageBean.setBeishu(multiValue);// 倍数
						    digitHemaiPageBean
							    .setCodes(DigitalCommonUtil
								    .getQXCContentAll(AppData.QXC_SHAMES));// 条码
						    // The same bean fields are set in the no-chase branch below, so the
						    // two branches must be kept in step.
						    digitHemaiPageBean.setLoty_id("18");
						    digitHemaiPageBean.setPlay_id("2");
						    digitHemaiPageBean.setZhuijia("0");
						    CPJCFactory.getInstance().JumpToForResult(
							    context, "QxcBuy_DigitHemai",
							    digitHemaiPageBean.toJson(), 1);
						}
						
						public void cancelClicker() {
						}
					    });
					    buyMsgDialog
						    .setMessage(getStringFromRes(R.string.qxc_no_chase_number));
					}
					else {
						DigitHemaiPageBean digitHemaiPageBean = new DigitHemaiPageBean();
						digitHemaiPageBean.setSpecies(LotyNameUtil.get(context,"qxc"));
						digitHemaiPageBean.setQihaoid(mmDigitBuyPageBean.getQihaoid());
						digitHemaiPageBean.setQihaoNo(mmDigitBuyPageBean.getQihao());// 期号
						digitHemaiPageBean.setLotteryId("qxc");
						digitHemaiPageBean.setSum(totalPay);// 总钱数
						digitHemaiPageBean.setZhushu(totalLotyNum);// 总注数
						digitHemaiPageBean.setBeishu(multiValue);// 倍数
						digitHemaiPageBean.setCodes(DigitalCommonUtil.getQXCContentAll(AppData.QXC_SHAMES));// 条码
						digitHemaiPageBean.setLoty_id("18");
						digitHemaiPageBean.setPlay_id("2");
						digitHemaiPageBean.setZhuijia("0");
						CPJCFactory.getInstance().JumpToForResult(context,
								"QxcBuy_DigitHemai", digitHemaiPageBean.toJson(), 1);
					}					
				}
				else{
					Tools.showToast(context,getStringFromRes(R.string.qxc_no_select_lotys));
				}
				
				break;
			case R.id.btnLaunchConfirm:
				// Validation runs in this order: a bet exists, the chase count is positive, the
				// multiple is positive, the user is logged in, and the balance covers the total.
				statBetEvent();
				if (!CheckUserAgree()) break;
				if (AppData.QXC_SHAMES.size() > 0) {
					if (chaseValue <= 0) {
						chaseView.etSupaddLoty.requestFocus();
						chaseView.etSupaddLoty.setError(getStringFromRes(R.string.qxc_chase_tips));
					} else if (multiValue <= 0) {
						multipleView.etMutiLoty.requestFocus();
						multipleView.etMutiLoty.setError(getStringFromRes(R.string.qxc_mutiply_tips));
					} else {
						if (appAutoLogin.checkLogin()) {
							// The balance is only compared once balanceView has fetched it;
							// otherwise the purchase goes ahead and the server decides.
							if (true == balanceView.GetUsableMoney) {
								if (balanceView.usableMoney < totalPay) {
									Utils.showWapPayDialog(context, totalPay, "QxcBuy_");
									break;
								}
							}
							startCouponBuy();
						} else {
							// Request code 10 brings control back through onActivityResult, which
							// resumes with startCouponBuy after a successful login.
							appAutoLogin.autoLogin(context, 10);
						}
					}
				} else {
					Tools.showToast(context, getStringFromRes(R.string.qxc_no_select_lotys));
				}
				break;
			case R.id.tv_random_one:
				addRandomSchemas(1);
				break;
			case R.id.tv_random_five:
				addRandomSchemas(5);
				break;
			case R.id.tv_random_back:
				// Returns to the chooser with every current bet encoded, so the selection is kept.
				forwardToChooseViewNew("QxcBuy_QxcChoose", DigitalCommonUtil.getQXCContentAll(AppData.QXC_SHAMES),"qxc");
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before refreshBuyList, because it looks up llBuyList and the other
		// views that the list rebuild uses.
		view=inflateViewFromRes(R.layout.qxcbuylist);
		that.setContentView(view);
		initView();
		updateCommonUiAfterGetData("qxc");
		// Parses the incoming codes, split on "$", into the shared list. The views are then
		// rebuilt from that list.
		DigitalCommonUtil.getQxcListFromStr(mmDigitBuyPageBean.getCodes(),"\\$", AppData.QXC_SHAMES);
		refreshBuyList();
	  
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		
		// Result code 1 closes this page, and 1001 goes straight on to purchase. RESULT_OK with
		// request code 10 is the return from the login started in the confirm branch.
		switch (resultCode) {
		case 1:
			context.finish();
			break;
		case 1001:
			startCouponBuy();
			break;
		case RESULT_OK:
			switch (requestCode) {
			case 10:
				startCouponBuy();
				break;

			default:
				break;
			}

		default:
			break;
		}
	}
	
	@Override
	public void initView(){
	    super.initView();
	    
		// shakeState is checked first so the shake hint appears as the page opens.
		if(shakeState){
			Tools.showToast(context, getStringFromRes(R.string.qxc_shake_tips));
		}
		
		randomView = (RandomView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.rllRandomView);
		randomView.tvRandomOne.setOnClickListener(clickListener);
		randomView.tvRandomFive.setOnClickListener(clickListener);
		randomView.tvRandomBack.setOnClickListener(clickListener);

		
		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.rllMultiplyView);
		// Code 1 here and code 2 for chaseView below are the message codes that messageHandler
		// switches on.
		multipleView.bindLinearLayout(messageHandler, 1,"qxc");
		
		chaseView = (ChaseView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.rllChaseNumberView);		
		chaseView.bindLinearLayout(messageHandler, 2);
		// Limits the chase count to the number of issues the page bean allows.
		chaseView.setChaseMax(mmDigitBuyPageBean.getTrackNum());
		
		userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.rllUserAgreeView);
		userAgreeView.bindLinearLayout(context);
		
		launchBottomView = (LaunchHemaiBottomView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.rllLaunchHemaiBottomView);
		launchBottomView.btnStartHemai.setOnClickListener(clickListener);
		launchBottomView.btnConfirm.setOnClickListener(clickListener);
		
		clearButton=(ImageView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.btnClear);
		clearButton.setOnClickListener(clickListener);
		
		
		balanceView=(BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)view,R.id.rllBalanceView);
		
		
		llNoLotyTips=(LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.rllNoPaiCai);
		
		llUserAgree=(LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.llUserAgree);
		
		llBuyList=(LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.rllBuyList);
		
		llFastChase=(LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.rllZhuiHaoAddView);
		
		etStopChase=(EditText) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.etStopZj);
		etStopChase.addTextChangedListener(stopChaseWatcher);
		// The stop amount stays disabled until the stop-on-win box is checked.
		etStopChase.setEnabled(false);
		
		cbStopZj=(CheckBox) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.cbStopZj);
		
		cbStopZj.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					etStopChase.setEnabled(true);
					// The flag takes the text "3" when stop-on-win is on and "0" when it is off.
					isZhongjiangStop="3";
				}		
				else {
					etStopChase.setEnabled(false);
					isZhongjiangStop="0";
				}	
			}
		});
		
		fastChaseView=(FastChaseView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.fvFastChase);
		fastChaseView.bindLinearLayout(fastChaseListener,500);
		
		// Runs last because refreshTotals writes into launchBottomView, which is only looked up
		// above.
		refreshTotals();
	}

	
	/**
	 * Adds count random bets, each with one random digit 0–9 in every position set, as long as the
	 * total stays within 100. For example, with 98 bets and count 5, 103 exceeds the cap, and
	 * since the list is not yet full the random-count tip is shown instead of the 100-limit tip.
	 */
	private void addRandomSchemas(int count){
		if (AppData.QXC_SHAMES.size()+count <= 100 ) {
			for (int i=0; i<count; i++) {
				QxcSchema qxcSchema = new QxcSchema();
				Random rand=new Random();			
				for(TreeSet<String> treeSet:qxcSchema.balls){
					// Each position set is empty when the schema is created, so this loop adds
					// exactly one digit.
					while(treeSet.size() <= 0){				
						treeSet.add(String.valueOf(rand.nextInt(10)));
					}				
				}
				AppData.QXC_SHAMES.add(qxcSchema);
				int index = AppData.QXC_SHAMES.size();
				View schemaView = createSchemaView(qxcSchema);
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
				schemaView.setAnimation(anim);
				schemaView.startAnimation(anim);
				// New views go to index 0, so the newest bet is shown first and the view order is
				// the reverse of the list order.
				llBuyList.addView(schemaView,0);
				refreshTotals();
				
				llNoLotyTips.setVisibility(View.GONE);
				llUserAgree.setVisibility(View.VISIBLE);
			}
		} else {
			if (AppData.QXC_SHAMES.size() >= 100) {
				Tools.showToast(context, getStringFromRes(R.string.choose_most_not_more_than_100_notes));
			} else {
				Tools.showToast(context, getStringFromRes(R.string.qxc_random_zhushu_tips));
			}

		}
	}
	
	/**
	 * The price is notes × multiple × chase issues × price per note. For example, 3 notes with a
	 * multiple of 2 over 5 issues costs 30 × payEach. A multiple or chase of 0 gives a total of 0.
	 */
	final void refreshTotals(){
		totalLotyNum = QxcCal.getQxcTotal(AppData.QXC_SHAMES);
		totalPay = totalLotyNum * multiValue  * chaseValue * payEach;		
		launchBottomView.setLotyInfo(totalLotyNum, totalPay);
	}	
	
	/**
	 * Builds one row for a bet. A long press deletes it after confirmation, a touch highlights it,
	 * and a tap reopens the chooser on this bet.
	 */
	private View createSchemaView(final QxcSchema qxcSchema){
	    View v = inflateViewFromRes(R.layout.qxc_item);
	    final View view=v;
		TextView tvContent=(TextView) v.findViewById(R.id.tvSelect);
		tvContent.setText(DigitalCommonUtil.getQXCContent(qxcSchema));
		v.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				SelfDefineDialog deleteSchemaDialog = new SelfDefineDialog(context);
				deleteSchemaDialog.bindLayout(context, new ClickerListener() {	
					@Override
					public void confirmClicker() {
						// Turns the view position back into a list index, because views are stored
						// in reverse order. With 3 rows, the top view at position 0 maps to list
						// index 2.
						AppData.QXC_SHAMES.remove((llBuyList.getChildCount()-1 - llBuyList.indexOfChild(view)));
						llBuyList.removeView(view);
						refreshTotals();
						
						// The empty-list tip and the user agreement section swap visibility based
						// on whether any rows are left.
						if(llBuyList.getChildCount()>0){
							llUserAgree.setVisibility(View.VISIBLE);
						}
						else{
							llNoLotyTips.setVisibility(View.VISIBLE);
							llUserAgree.setVisibility(View.GONE);
						}
					}
					@Override
					public void cancelClicker() {
						
					}
				});
				deleteSchemaDialog.setMessage(getStringFromRes(R.string.qxc_item_delete_confirm_msg));
				deleteSchemaDialog.setTitle(getStringFromRes(R.string.assert_dialog_title));
				return true;
			}
		});
		
		final View highlightView=v.findViewById(R.id.vHightLight);
		v.setOnTouchListener(new OnTouchListener() {		
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
		        case MotionEvent.ACTION_DOWN: {
		        	highlightView.setBackgroundColor(getColorFromRes(R.color.lvse));                
		        	break;   
		        }
		        case MotionEvent.ACTION_UP:
		        case MotionEvent.ACTION_CANCEL:
		        case MotionEvent.ACTION_OUTSIDE: {
		        	highlightView.setBackgroundColor(Color.TRANSPARENT);
		            break;
		        }
				}
				// Returning false leaves the event unconsumed, so the click and long-click
				// listeners still fire after the highlight.
				return false;
			}
		}); 
		
		v.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The index is the row's position counted from the top of the displayed list; it
				// stays -1 if the row is no longer attached.
				int index=-1;
				LinearLayout ll;
				for(int i=0;i<llBuyList.getChildCount();i++){
					ll=(LinearLayout) llBuyList.getChildAt(i);
					if(view==ll){
						index=i;
						break;
					}
				}

				DigitChoosePageBean digitChoosePageBean = new DigitChoosePageBean();
				digitChoosePageBean.setLotteryId("qxc");
				digitChoosePageBean.setBetIndex(index);
				digitChoosePageBean.setCodes(DigitalCommonUtil.getQXCContentAll(AppData.QXC_SHAMES));
				CPJCFactory.getInstance().JumpToWithLaunchMode(context, "QxcBuy_QxcChoose", digitChoosePageBean.toJson(),Intent.FLAG_ACTIVITY_NO_HISTORY);
				// The chooser opens without history and this page finishes, so the chooser becomes
				// the owner of the bet list.
				context.finish();
			}
		});
		
		return v;
	}
	
	@Override
	protected void onRandomShake() {
		addRandomSchemas(1);
	}
	
	@Override
	protected void onBettingSuccess() {
		// Only the shared list is cleared here; the rows on screen are left as they are.
		AppData.QXC_SHAMES.clear();
	}
	
	@Override
	protected void onCleanData() {
		AppData.QXC_SHAMES.clear();
		llBuyList.removeAllViews();
		refreshTotals();
		llNoLotyTips.setVisibility(View.VISIBLE);
		llUserAgree.setVisibility(View.GONE);
	}
	
	@Override
	protected void setLotteryCode() {
		lotteryCode="qxc";
	};
	
	/**
	 * Shows at most the first three "$"-separated bets, one per line, and then "......" if there
	 * are more. For example, "a$b$c$d" gives "a\nb\nc\n......".
	 */
	public static String getContentStr(String str){
		StringBuilder sb=new StringBuilder();
		String[] split = str.split("\\$");
		for(int i=0;i<split.length;i++){
			if(i>2){
				sb.append("......");
				break;
			}
			sb.append(split[i]+"\n");
		}
		
		return sb.toString();
	}
	
	//刷新购买列表
	private void refreshBuyList(){
		// Iterating forward while inserting at index 0 puts the last bet on top, matching the
		// order addRandomSchemas uses.
		llBuyList.removeAllViews();
		
		if(AppData.QXC_SHAMES.size()>0){
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
			for(int i=0;i<AppData.QXC_SHAMES.size();i++){
				QxcSchema qxcSchema = AppData.QXC_SHAMES.get(i);
				llBuyList.addView(createSchemaView(qxcSchema),0);
			}
		}
		else{
			llNoLotyTips.setVisibility(View.VISIBLE);
			llUserAgree.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected String getBuyDataToLocal() {
		return DigitalCommonUtil.getQXCContentAll(AppData.QXC_SHAMES);
	}

	@Override
	protected void parseBuyDataFromLocal(String buyData) {
		DigitalCommonUtil.getQxcListFromStr(buyData,"\\$",AppData.QXC_SHAMES);
	}
	
	//获取号码集合
	public TreeSet<String> getTreeSetFromSelectString(String selectString) {
		// Each character becomes a one-character string in a sorted set, so duplicates collapse.
		// For example, "3113" gives {"1", "3"}.
		TreeSet<String> nums = new TreeSet<String>();
		for (int i = 0; i < selectString.length(); ++i) {
			nums.add(selectString.substring(i, i + 1));
		}
		return nums;
	}
	
	@Override
	protected void restoreData(Bundle savedInstanceState) {
		// Saved state is only applied when the shared list is empty, so bets already held in
		// AppData win over the bundle.
		if (AppData.QXC_SHAMES.size() <= 0) {
			String storedInfo = savedInstanceState.getString("key_digital_select_Data");
			if (Tools.checkStringValid(storedInfo)) {
				parseBuyDataFromLocal(storedInfo);
				refreshBuyList();
			}
		}
	}
	
	@Override
	protected void moreCoupon(String needPayValue) {
		// The incoming amount is ignored, and the lottery name plus the issue label are passed to
		// the base class instead.
		super.moreCoupon(getStringFromRes(R.string.qxc)+getStringFromRes(R.string.qxc_qihao));
	}
	
	@Override
	protected void startBuyOfNet(String couponValue) {
		// The play code passed to betting is fixed at "18_2", the same loty and play ids given to
		// the group-buy bean.
		String betPlayCode = "18_2";
		betting("qxc", betPlayCode, DigitalCommonUtil.getQXCContentAll(AppData.QXC_SHAMES), couponValue);		
	}
	
	@Override
	public void onBackPressed() {
		// Back navigation hands the current bets to the caller with RESULT_OK, so the chooser can
		// restore them.
		Intent intent = new Intent();
		DigitChoosePageBean digitChoosePageBean = new DigitChoosePageBean();
		digitChoosePageBean.setCodes(DigitalCommonUtil.getQXCContentAll(AppData.QXC_SHAMES));
		digitChoosePageBean.setLotteryId("qxc");
		intent.putExtra("param_page_info", digitChoosePageBean.toJson());
		context.setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
}
