/*
 * Bet-list screen for the "syy" 11-choose-5 lottery. The static list AppData.SYYDJ_SCHEMALIST is
 * the data; each entry is shown as a row in llBuyList. refreshBuyList builds the rows from the
 * list, and syncSchemaListFromView rebuilds the list from the rows after an add or delete.
 * updateTotals recomputes bet count and cost from the list, the multiple and the chase count, and
 * the handler changes those two values. confirmBuy runs a fixed chain of checks, then goes to
 * login, payment or startCouponBuy. Random entries, edits on the choose page and local save and
 * restore all go through the same list.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.ui.base.KpBuyBaseActivity;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Util;
import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.kpc.common.util.RandIntUtils;
import com.tencent.QQLottery.kpc.common.view.ChaseView;
import com.tencent.QQLottery.kpc.common.view.KpBuyBottomView;
import com.tencent.QQLottery.kpc.common.view.RandomView;
import com.tencent.QQLottery.model.Dlc11x5Schema;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class SyydjBuyActivity extends KpBuyBaseActivity 
{
	/**
	 * Static map from play code to the prize text returned by getPrize. onCreate refills it with
	 * put, so each recreation overwrites the same twelve keys instead of adding more.
	 */
	private static HashMap<String, String> prizeMap = new HashMap<String, String>();
	
	 //顶部导航
	private TopBar topBar;
	// 底部导航栏
	private KpBuyBottomView bottomView;
	private ImageView clearButton;
	
	private View rootView;
	// 倍数和追号期数变化的回调
	private Handler handler = new SyydjBuyActivity$6(this);
	/**
	 * One listener for all buttons, which tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new SyydjBuyActivity$7(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rootView must be set before initView, because every view lookup searches inside it.
		that.setContentView(rootView = inflateViewFromRes(R.layout.syydj_buy_view));
		// The keys are the play codes that createBuyItemView and addRandomSchemas also switch on.
		prizeMap.put("R2", "6");
		prizeMap.put("R3", "19");
		prizeMap.put("R4", "78");
		prizeMap.put("R5", "540");
		prizeMap.put("R6", "90");
		prizeMap.put("R7", "26");
		prizeMap.put("R8", "9");
		prizeMap.put("R1", "13");
		prizeMap.put("Q2", "130");
		prizeMap.put("Z2", "65");
		prizeMap.put("Q3", "1170");
		prizeMap.put("Z3", "195");
        // initView already shows the list once. loadIntentData may then fill it from the launching
        // intent, so refreshBuyList runs again afterwards.
        initView();
        //处理其他Activity回传过来的数据
		loadIntentData("syy", "R5", "\\$", AppData.SYYDJ_SCHEMALIST);
		refreshBuyList();
    }
	
	@Override
	protected String getBuyDataToLocal()
	{
		// Appends ";" after each entry, so [a, b] becomes "a;b;". parseBuyDataFromLocal splits on
		// the same ";".
		StringBuffer sb = new StringBuffer();
		for (String code : AppData.SYYDJ_SCHEMALIST) {
			sb.append(code).append(";");
		}
		return sb.toString().endsWith(";") ? sb.toString() : sb.toString();
	}
	
	@Override
	protected String getBuyDataPlayTypeToLocal()
	{
		return AppData.SYYDJ_SPECIES;
	}
	
	@Override
	protected void parseBuyDataFromLocal(String buyData) 
	{
		Dlc11x5Util.loadDataFromStr(buyData, ";", AppData.SYYDJ_SCHEMALIST);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
        super.onActivityResult(requestCode, resultCode, data);
        ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);// 微博分享回调处理
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                	// Result of the choose page. A null or empty returned list leaves the current
                	// list and rows unchanged.
                	case 100100:
                		ArrayList<String> list = KpBuyBaseUtil.getChooseBackArrayList(data);
                		if (list != null && list.size() > 0)
                		{
                			AppData.SYYDJ_SCHEMALIST = list;
                			refreshBuyList();
                			updateTotals();
                		}
                		break;
                    // 10 is the request code given to autoLogin in confirmBuy, so a successful
                    // login resumes the purchase.
                    case 10:
                        confirmBuy();
                        break;
                }
                break;
            }
            // The started activity asked for this screen to close as well.
            case RESULT_FIRST_USER:
                context.finish();
                break;
            case 1001:
                // h5支付回来, 需要刷新可用余额
                balanceView.GetUsableMoney = false;
                confirmBuy(); // 支付回来立刻出发一次balanceview的查询
                break;
        }
    }
	
	public void initView()
	{
		// Every view is looked up inside rootView through PluginUtils.
		randomView = (RandomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.randomview);
		randomView.tvRandomOne.setOnClickListener(clickListener);
		randomView.tvRandomFive.setOnClickListener(clickListener);
		randomView.tvRandomBack.setOnClickListener(clickListener);
		
		multipleView = (MultipleView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.multiple_view);
		multipleView.bindLinearLayout(handler, 1, "syy");
		
		chaseView = (ChaseView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.chase_view);
		chaseView.bindLinearLayout(handler, 2);
    	
		// The issue's trackNum caps the chase count. With no info or a non-positive trackNum, the
		// cap is 99.
		FastLotyPeroidInfo pi = mPeroidInfoUpdata.getFastLotyPeroidInfo();
		if(null != pi && pi.trackNum > 0)
		{
			chaseView.setChaseMax("" + pi.trackNum);
		}
		else
		{
			chaseView.setChaseMax("99");
		}
		
		// With no issue info yet, a fetch starts here. The result arrives in onGetPeroidInfo,
		// which sets the cap again.
		if (null == pi)
		{
			mPeroidInfoUpdata.start();
		}
		
		bottomView = (KpBuyBottomView)that.findViewById(R.id.buy_bottom_view);
		bottomView.btnIntelligentChase.setOnClickListener(clickListener);
		bottomView.btnConfirm.setOnClickListener(clickListener);
		
		userAgreeView = (UserAgreeView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.useragree_view);
		userAgreeView.bindLinearLayout(context);

		clearButton = (ImageView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.iv_clear_list);
		clearButton.setOnClickListener(clickListener);

		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context,(ViewGroup) rootView, R.id.balance_view);
		llNoLotyTips  = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.ll_no_loty_tips);
		llUserAgree = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.sbv_layout_useragree);
		llBuyList  = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.ll_dlt_buy);
		
		// 追号停止层
		mllChaseStop = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.ll_chasestop);
		mCbTrackStop = (CheckBox)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.cb_chase_stop);
		TextView tvTrackStop = (TextView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.tv_chase_stop);
		// Tapping the label toggles the checkbox. Both this listener and the change listener below
		// set mCbClicked.
		tvTrackStop.setOnClickListener(new SyydjBuyActivity$1(this));
		
		mCbTrackStop.setOnCheckedChangeListener(new SyydjBuyActivity$2(this));
		
		topBar = (TopBar)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.syydj_buy_page_topbar);
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.betlist_title));
		topBar.llOthers.setVisibility(View.GONE);
		
		// Fills rows and the bottom totals from whatever the list holds when the view is built.
		refreshBuyList();
		updateTotals();
		
		if (this.shakeState)
		{
			Tools.showToast(that, "此页面可继续晃机摇号哦");
		}
	}
	
	// 根据注单列表重建购彩列表
	private void refreshBuyList()
	{
		// Rebuilds from scratch. Each entry is inserted at index 0, so the last list entry ends up
		// on top. An entry that throws while parsing is left out of the rows.
		llBuyList.removeAllViews();
		for (int i = 0; i < AppData.SYYDJ_SCHEMALIST.size(); i++)
		{
			try
			{
				String schema = AppData.SYYDJ_SCHEMALIST.get(i);
				String playName = KpTools.getPlayName(schema);
				String playCodes = KpTools.getCodes(schema);
				llBuyList.addView(createBuyItemView(playCodes, playName), 0);
			}
			catch (Exception e)
			{
			}
		}
		
		// 如果购彩还表没有彩票, 显示暂无任何彩票, 并隐藏投注协议
		if (llBuyList.getChildCount() <= 0)
		{
			llNoLotyTips.setVisibility(View.VISIBLE);
			llUserAgree.setVisibility(View.GONE);
		}
		else
		{
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Inflates one row with a label for the play and the numbers text. It attaches long-press
	 * delete, tap to edit, and touch highlighting. A play code outside the twelve handled ones
	 * leaves the label as the layout gives it.
	 */
	private View createBuyItemView(String code, String playName)
	{
		View buyItem = PluginUtils.inflateViewFromRes(context, R.layout.gd11x5_buy_listrow);
		TextView tvPlayKind = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)buyItem, R.id.tv_ball_hint1);
		
		if (playName.equalsIgnoreCase("R2"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_paly_rx2));
		}
		else if (playName.equalsIgnoreCase("R1"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_q1));
		}
		else if (playName.equalsIgnoreCase("R3"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_rx3));
		}
		else if (playName.equalsIgnoreCase("R4"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_rx4));
		}
		else if (playName.equalsIgnoreCase("R5"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_rx5));
		}
		else if (playName.equalsIgnoreCase("R6"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_rx6));
		}
		else if (playName.equalsIgnoreCase("R7"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_rx7));
		}
		else if (playName.equalsIgnoreCase("R8"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_rx8));
		}
		else if(playName.equalsIgnoreCase("Q2"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_q2dx));
		}
		else if(playName.equalsIgnoreCase("Z2"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_q2cx));
		}
		else if(playName.equalsIgnoreCase("Q3"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_q3dx));
		}
		else if(playName.equalsIgnoreCase("Z3"))
		{
			tvPlayKind.setText(getStringFromRes(R.string.gd11x5_play_q3cx));
		}
		TextView tvPlayBalls = (TextView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)buyItem, R.id.tv_fc_con);
		// syncSchemaListFromView reads this text back as the entry's numbers.
		tvPlayBalls.setText(code.toString());
		
		// Each row gets its own listener instances that hold that row.
		buyItem.setOnLongClickListener(new SyydjBuyActivity$3(this, buyItem));

		buyItem.setOnClickListener(new SyydjBuyActivity$4(this, buyItem));
		
		View vItemBack = PluginUtils.findViewInViewPlugin(context, (ViewGroup)buyItem, R.id.ll_bkg);
		// The highlight goes on the inner ll_bkg view, not on the row itself.
		buyItem.setOnTouchListener(new SyydjBuyActivity$5(this, vItemBack));
		return buyItem;
	}

	/**
	 * The checks run in order: agreement, a non-empty list, at most 248 rows, at most 10000 per
	 * issue, chase at least 1, multiple at least 1, login, then balance. The first failure stops
	 * the purchase.
	 */
	@Override
	protected void confirmBuy()
	{
		// 未同意用户协议时不继续
		if (false == CheckUserAgree())
			return;

		if (KpTools.getSize(AppData.SYYDJ_SCHEMALIST) <= 0)
		{
			Tools.showToast(context, "请至少选择一注彩票");
			return;
		}
		
		if(KpTools.getSize(AppData.SYYDJ_SCHEMALIST) > 248)
		{
			Tools.showToast(context, "最多投注248行");
			return;
		}
		
		// Cost per issue is totalPay divided by the chase count. For example, 60000 over 5 issues
		// gives 12000, which is rejected. The chaseValue > 0 test prevents division by zero.
		if(chaseValue > 0 && (totalPay / chaseValue) > 10000)
		{
			Tools.showToast(context, "单次投注最高1万元");
			return;
		}
		
		if(chaseValue <= 0)
		{
			chaseView.etSupaddLoty.requestFocus();
			chaseView.etSupaddLoty.setError("请至少投注一期");
			return;
		}
		if(multiValue <= 0)
		{
			multipleView.etMutiLoty.requestFocus();
			multipleView.etMutiLoty.setError("请至少购买一倍");
			return;
		}
		/**
		 * 如果已经登陆了, 就直接购彩
		 * */
		if (false == AppLogin.checkLogin())
		{
			// Request code 10 brings the flow back to confirmBuy through onActivityResult.
			this.appAutoLogin.autoLogin(context,
					10);
			return;
		}
		// 余额不足 进行支付
		else if (
				true == this.balanceView.GetUsableMoney
				&& balanceView.usableMoney < totalPay)
		{
			Utils.showWapPayDialog(context, totalPay, "SyydjBuy_");
		}
		else
			startCouponBuy();
	}
	
	@Override
	protected void onGetPeroidInfo(FastLotyPeroidInfo info)
	{
		// Both timers stop before the validity check, so they also stop when the fetch failed.
		mPeroidInfoUpdata.stopCountDownMissTimer();
		mPeroidInfoUpdata.stopCountDownPeroidTimer();

		// 取期号失败
		if (false == FastLotyPeroidInfo.checkValid(info))
		{
			Tools.showToast(context, "获取期号失败");
			return;
		}
		
		// 取期号成功
		//设置最大追号期数
		if(null != info && info.trackNum > 0)
		{
			chaseView.setChaseMax("" + info.trackNum);
		}
		else
		{
			chaseView.setChaseMax("99");
		}
		
		// 如果由购彩进入
		if (mDirectBuyAfterGetPeroid)
		{
			// The flag is cleared before buying, so one fetch triggers at most one purchase.
			mDirectBuyAfterGetPeroid = false;
			startCouponBuy();
		}
	}

	// 生成随机注单
	final void addRandomSchemas(int count)
	{
		// Each added entry is counted as 2 more per issue. For example, with chaseValue 3 and
		// totalPay 29994, 9998 + 5*2 = 10008 rejects a batch of five.
		if(chaseValue > 0 && (totalPay / chaseValue) + count * 2> 10000)
		{
			Tools.showToast(context, "单次投注最高一万元");
			return;
		}
		
		if(KpTools.getSize(AppData.SYYDJ_SCHEMALIST) >= 248)
		{
			Tools.showToast(context, "您已经选了248行，请投注");
			return;
		}
		
		// The whole batch is refused. With 246 rows, adding 5 would give 251, so none are added.
		if(KpTools.getSize(AppData.SYYDJ_SCHEMALIST) + count > 248)
		{
			Tools.showToast(context, "主人，投注号码最多248行哦~");
			return;
		}
		
		for (int i = 0; i < count; i++)
		{
			Dlc11x5Schema schema = new Dlc11x5Schema();
			// R1 to R8 and Z2/Z3 fill one group with that many numbers. Q2/Q3 put one number in
			// each of 2 or 3 position groups.
			if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R2"))
			{
				fillRandomSingle(schema, 2);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R1"))
			{
				fillRandomSingle(schema, 1);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R3"))
			{
				fillRandomSingle(schema, 3);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R4"))
			{
				fillRandomSingle(schema, 4);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R5"))
			{
				fillRandomSingle(schema, 5);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R6"))
			{
				fillRandomSingle(schema, 6);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R7"))
			{
				fillRandomSingle(schema, 7);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R8"))
			{
				fillRandomSingle(schema, 8);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("Q2"))
			{
				fillRandomMulti(schema, 2);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("Z2"))
			{
				fillRandomSingle(schema, 2);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("Q3"))
			{
				fillRandomMulti(schema, 3);
			}
			else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("Z3"))
			{
				fillRandomSingle(schema, 3);
			}
			
			// Built through the same createSchemaItem and getCodes calls used elsewhere, so the
			// row text matches what the list sync reads back.
			String schemaItem = KpTools.createSchemaItem(AppData.SYYDJ_SPECIES, schema.toString());
			String codes = KpTools.getCodes(schemaItem);
			View view = createBuyItemView(codes, AppData.SYYDJ_SPECIES);
			// Inserted at index 0, like refreshBuyList, so new entries appear on top.
			llBuyList.addView(view, 0);

			Animation anim = AnimationUtils.loadAnimation(that, R.anim.push_left_in);
			view.setAnimation(anim);
			view.startAnimation(anim);

			// The list and totals are refreshed after every single entry, so the loop sees each
			// addition.
			syncSchemaListFromView();
			updateTotals();
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
		}
	}
	
	// 根据投注项计算注数和投注金额
	final void updateTotals()
	{
		// Sums num * multiValue * chaseValue * payEach over the entries. For example, three
		// one-bet entries with multiple 2, chase 5 and payEach 2 cost 3*2*5*2 = 60.
		totalLotyNum = 0;
		totalPay = 0;
		
		for(int i=0; i < AppData.SYYDJ_SCHEMALIST.size(); i++)
		{
			int num = Dlc11x5Util.getLotyNumBySchema(AppData.SYYDJ_SCHEMALIST.get(i));
			totalLotyNum += num;
			totalPay += num * multiValue * chaseValue * payEach;
		}
		bottomView.setLotyInfo(totalLotyNum, totalPay);
	}
	
	private static void fillRandomSingle(Dlc11x5Schema schema, int count)
	{
		Random rand = new Random();
		int num;
		// Draws numbers from 1 to 11 until the first group holds count items. The group's
		// collection type decides whether a repeated draw adds an item.
		while (schema.ballList.get(0).size() < count)
		{
			num = rand.nextInt(11) + 1;
			schema.ballList.get(0).add(formatBallNumber(num));
		}
	}
	
	private static void fillRandomMulti(Dlc11x5Schema schema, int count)
	{
		RandIntUtils randIntUtils = new RandIntUtils();
		// Only results of length 2 or 3 are placed, one number per position group. Any other
		// length adds nothing.
		int ints[] = randIntUtils.randInts(count, 1, 10);
		if(ints.length == 2)
		{
			schema.ballList.get(0).add(formatBallNumber(ints[0]));
			schema.ballList.get(1).add(formatBallNumber(ints[1]));
		}
		
		if(ints.length == 3)
		{
			schema.ballList.get(0).add(formatBallNumber(ints[0]));
			schema.ballList.get(1).add(formatBallNumber(ints[1]));
			schema.ballList.get(2).add(formatBallNumber(ints[2]));
		}
	}
	
	/**
	 * Pads single digits to two characters: 7 gives "07", and 11 gives "11".
	 */
	private static String formatBallNumber(int num)
	{
		String ret = "";
		if (num < 10)
		{
			ret += "0";
		}
		ret += String.valueOf(num);
		return ret;
	}

	@Override
	protected void onRandomShake()
	{
		addRandomSchemas(1);
	}

	@Override
	protected void onBettingSuccess()
	{
		// Empties the shared list once a bet is placed, so the next visit starts empty.
		KpTools.clearAllSchema(AppData.SYYDJ_SCHEMALIST);
	}
	
	// 根据投注列表重新填充schemalist
	final void syncSchemaListFromView()
	{
		// Skips the sync when the list view doesn't exist yet, which leaves the list unchanged.
		if (null != llBuyList)
		{
			KpTools.clearAllSchema(AppData.SYYDJ_SCHEMALIST);
			// The walk runs from the bottom row up. Rows are inserted at index 0, so this restores
			// the original list order.
			for(int i = llBuyList.getChildCount() - 1; i >= 0; i--)
			{
				View view = llBuyList.getChildAt(i);
				TextView playTextView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)view, R.id.tv_ball_hint1);
				TextView codeTextView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)view, R.id.tv_fc_con);
				String playText = (String)(playTextView.getText());
				String codeText = (String)(codeTextView.getText());
				// The row label is turned back into a play code through Gd11x5PlayMap. That label
				// must match a key in the map.
				String schema = KpTools.createSchemaItem(
						BConstants.Gd11x5PlayMap.get(playText), codeText);
				AppData.SYYDJ_SCHEMALIST.add(schema);
			}
		}
	}
	
	@Override
	protected void onCleanData()
	{
		// Clears both the data and the rows, then zeroes the totals and shows the empty state.
		KpTools.clearAllSchema(AppData.SYYDJ_SCHEMALIST);
		llBuyList.removeAllViews();
		updateTotals();
		llNoLotyTips.setVisibility(View.VISIBLE);
		llUserAgree.setVisibility(View.GONE);
	}

	@Override
	protected void setLotteryCode()
	{
		lotteryCode = "syy";
	}
	
	/**
	 * Returns the common play code of all entries, "HT" when they differ, and "" for an empty
	 * list.
	 */
	public String getPlayName() {
		String playString = "";
		if(AppData.SYYDJ_SCHEMALIST.size() > 0)
		{
			String schema = AppData.SYYDJ_SCHEMALIST.get(0);
			if (schema.contains("|"))
				playString = KpTools.getPlayName(schema);
			for (int i = 0; i < AppData.SYYDJ_SCHEMALIST.size(); i++) 
			{
				String name = KpTools.getPlayName(AppData.SYYDJ_SCHEMALIST.get(i));
				if (!name.equals(playString))
				{
					return "HT";
				}
				playString = name;
			}
			return playString;
		}
		else
			return "";
	}

	@Override
	protected void restoreData(Bundle savedInstanceState)
	{
		// Saved data is restored only when the list is empty, so a list still in memory is kept.
		if (AppData.SYYDJ_SCHEMALIST.size() <= 0)
		{
			// 读取玩法和buyData
			String buyData = savedInstanceState.getString("key_digital_select_Data");
			AppData.SYYDJ_SPECIES = savedInstanceState.getString("key_digital_select_playType");
			// The mixed marker is not kept as the current play; R5, the default also passed in
			// onCreate, takes its place.
			if ("HT".equals(AppData.SYYDJ_SPECIES))
				AppData.SYYDJ_SPECIES = "R5";

			if (Tools.checkStringValid(buyData))
			{
				parseBuyDataFromLocal(buyData);
				refreshBuyList();
			}
		}

		randomView.setClickable(true);
	}

	@Override
	protected void LoadDataToList(String data, String delimiter, ArrayList<String> schemaList)
	{
		// Always fills the shared list, whichever list is passed in.
		Dlc11x5Util.loadDataFromStr(data, delimiter, AppData.SYYDJ_SCHEMALIST);
	}
	
	@Override
	protected void moreCoupon(String lotyCode) 
	{
		super.moreCoupon(getStringFromRes(R.string.coupon_bet_kp) + getStringFromRes(R.string.syy));
	}

	@Override
	protected void startBuyOfNet(String userCoupon)
	{
		// Works out the play the same way as getPlayName, then sends the bet only when the list is
		// non-empty.
		String playString = "";
		if(AppData.SYYDJ_SCHEMALIST.size() > 0)
		{
			String schema = AppData.SYYDJ_SCHEMALIST.get(0);
			if (schema.contains("|"))
				playString = KpTools.getPlayName(schema);
			for (int i = 0; i < AppData.SYYDJ_SCHEMALIST.size(); i++) 
			{
				String name = KpTools.getPlayName(AppData.SYYDJ_SCHEMALIST.get(i));
				if (!name.equals(playString))
				{
					playString = "HT";
					break;
				}
				playString = name;
			}
			fastBetting(
				"syy",
				playString,
				KpTools.getAllStringSchema(AppData.SYYDJ_SCHEMALIST),
				"",
				userCoupon);
		}
	}
	
	// 点击系统返回键时, 将当前注单返回到选号页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			KpBuyBaseUtil.setBuyBackResult(context, AppData.SYYDJ_SCHEMALIST);
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void setPlayId(String playId)
	{
		AppData.SYYDJ_SPECIES = playId;
	}
	
	@Override
	protected String getPrize(String key)
	{
		// The key argument is ignored; the prize depends only on the current play.
		return prizeMap.get(AppData.SYYDJ_SPECIES);
	}
}
