/*
 * Runs the purchase page for the "gkl" lottery. The bet lines live in the shared
 * AppData.KL10F_SCHEMALIST and are mirrored as rows in llBuyList, while AppData.KL10F_SPECIES
 * holds the current play type. Rows come from random picks, from numbers returned by the choose
 * page (request 100100) or from saved state, and deleting a row rebuilds the list from the text of
 * the remaining rows. ValueHandler receives the multiple and chase counts, and most changes end in
 * updateTotals, which sets the line count and cost in the bottom bar. confirmBuy checks agreement,
 * limits, login and balance before startCouponBuy.
 */
package com.tencent.QQLottery.kpc.kl10f.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.model.Kl10fSchema;
import com.tencent.QQLottery.kpc.common.ui.base.KpBuyBaseActivity;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Util;
import com.tencent.QQLottery.kpc.common.util.Kl10fUtil;
import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.kpc.common.view.ChaseView;
import com.tencent.QQLottery.kpc.common.view.KpBuyBottomView;
import com.tencent.QQLottery.kpc.common.view.RandomView;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Kl10fBuyActivity extends KpBuyBaseActivity{  //快乐十分投注
	/**
	 * Maps a play code to its prize text. The map is static, so the puts in onCreate repeat on
	 * every creation and overwrite the same keys. getPrize looks entries up by
	 * AppData.KL10F_SPECIES.
	 */
	private static HashMap<String, String> prizeMap = new HashMap<String, String>();

	
	private KpBuyBottomView bottomView;
	private View rootView;
	
	private TopBar topBar;
	private ImageView clearButton;

	/**
	 * Receives what=1 for the multiple and what=2 for the chase count from the views bound in
	 * initView, then recomputes totals.
	 */
	private Handler valueHandler = new ValueHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateViewFromRes(R.layout.kp_kl10f_bet_main);
		that.setContentView(rootView);
		// Keys are the same play codes that createBuyItemView and addRandomLines branch on.
		prizeMap.put("R2", "8");
		prizeMap.put("R3", "24");
		prizeMap.put("R4", "80");
		prizeMap.put("R5", "320");
		prizeMap.put("F1", "25");
		prizeMap.put("A1", "5");
		prizeMap.put("B2", "31");
		prizeMap.put("B3", "1300");
		initView();
		// Uses "R5" as the fallback play type, and passes the escaped "$" as the separator.
		// LoadDataToList fills the shared list whatever list it is handed, and refreshBuyList then
		// draws rows from it.
		loadIntentData("gkl", "R5", "\\$",
				AppData.KL10F_SCHEMALIST);
		refreshBuyList();
	}
	
	@Override
	protected void setLotteryCode() {
		lotteryCode = "gkl";
	}
	
	@Override
	protected String getPrize(String playType) {
		// Ignores playType and uses the current species, so it returns null for any species
		// missing from prizeMap.
		return prizeMap.get(AppData.KL10F_SPECIES);
	}
	
	/**
	 * Returns the play type shared by every line, "HT" as soon as one line differs, and "" for an
	 * empty list. For example, lines R2,R2 give "R2" and lines R2,R3 give "HT". The loop starts at
	 * the first item, which always matches itself.
	 */
	public String getPlayName() {
		int LAST_POSITION = 0;
		String playType = "";

		if (AppData.KL10F_SCHEMALIST.size() > 0) {// 如果 玩法不一样 就显示这个
			String item = AppData.KL10F_SCHEMALIST.get(LAST_POSITION);
			if (item.contains("|")) {
				playType = KpTools.getPlayName(item);
			} else {
				playType = "";
			}
			for (int i = LAST_POSITION; i < AppData.KL10F_SCHEMALIST.size(); ++i) {
				String ipTemp = AppData.KL10F_SCHEMALIST.get(i);
				String ip = KpTools.getPlayName(ipTemp);
				if (ip.equals(playType)) {
					playType = ip;
				} else {
					playType = "HT";
					break;
				}
			}
		}

		return playType;
	}
	
	@Override
	protected void setPlayId(String playIdToSet) {
		AppData.KL10F_SPECIES = playIdToSet;
	}

	@Override
	protected void restoreData(Bundle bundle) {
		// Restores only when the shared list is empty, so lines still held in AppData are not
		// overwritten by the saved copy.
		if (AppData.KL10F_SCHEMALIST.size() <= 0) {
			String data = bundle.getString("key_digital_select_Data");
			AppData.KL10F_SPECIES = bundle.getString("key_digital_select_playType");
			// "HT" is turned into "R5" because addRandomLines and getPrize handle only concrete
			// play codes.
			if ("HT".equals(AppData.KL10F_SPECIES)) {
				AppData.KL10F_SPECIES = "R5";
			}
			if (Tools.checkStringValid(data)) {
				parseBuyDataFromLocal(data);
				refreshBuyList();
			}
		}
		randomView.setClickable(true);
	}

	@Override
	protected void LoadDataToList(String data, String split, ArrayList<String> list) {
		// Always fills AppData.KL10F_SCHEMALIST; the list argument is not used.
		Kl10fUtil.loadDataFromStr(data, split, AppData.KL10F_SCHEMALIST);
	}

	@Override
	protected void moreCoupon(String coupon) {
		super.moreCoupon(getStringFromRes(R.string.coupon_bet_kp) + getStringFromRes(R.string.kl10f));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		
		// Branches on resultCode first, and only RESULT_OK then looks at requestCode.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// Request 10 is the one confirmBuy passes to autoLogin, so a successful login resumes
			// the purchase.
			case 10: // 选好号码，余额要求登录以后的回调
				confirmBuy();
				return;
			case 100100: {// 投注页到选号页再返回之后--给这里传来选好的号码
				// A null or empty result keeps the current lines; otherwise the returned list
				// replaces the shared list and both the rows and the totals are redrawn.
				ArrayList<String> result = KpBuyBaseUtil.getChooseBackArrayList(data);
				if (null != result && result.size() > 0) {
					AppData.KL10F_SCHEMALIST = result;
					refreshBuyList();
					updateTotals();
				}
				return;
			}
			default:
				return;
			}
		case RESULT_FIRST_USER:
			context.finish();
			break;
		case 1001:
			// Clearing GetUsableMoney makes the balance test in confirmBuy false, so the retry
			// goes straight to startCouponBuy.
			balanceView.GetUsableMoney = false;
			confirmBuy();
			break;
		default:
			break;
		}
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Hands the current lines back as the activity result before the default back handling
        	// closes the page.
        	KpBuyBaseUtil.setBuyBackResult(context, AppData.KL10F_SCHEMALIST);
        	return super.onKeyDown(keyCode, event);
        } else {
        	return super.onKeyDown(keyCode, event);
        }
    }

	
	@Override
	protected String getBuyDataToLocal(){
		// Writes each item followed by ";". For example, ["a","b"] gives "a;b;", and an empty list
		// gives "". parseBuyDataFromLocal splits on the same ";".
		StringBuffer sbf = new StringBuffer();
		for (String item : AppData.KL10F_SCHEMALIST) {
			sbf.append(item).append(";");
		}
		return sbf.toString().endsWith(";") ? sbf.toString()
				: sbf.toString();
	}
	
	@Override
	protected String getBuyDataPlayTypeToLocal(){
		return AppData.KL10F_SPECIES;
	}
	
	@Override
	protected void parseBuyDataFromLocal(String local){
		// Must use the ";" separator that getBuyDataToLocal writes.
		Dlc11x5Util.loadDataFromStr(local, ";", AppData.KL10F_SCHEMALIST);
	}
	/**
	 * 初始化布局
	 */
	public void initView() {
		randomView = (RandomView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup)rootView,R.id.layout_random);
		// The three random buttons share clickListener, which dispatches on the view id.
		randomView.tvRandomOne.setOnClickListener(clickListener);
		randomView.tvRandomFive.setOnClickListener(clickListener);
		randomView.tvRandomBack.setOnClickListener(clickListener);

		multipleView = (MultipleView)PluginUtils.findViewInViewPlugin(context,(ViewGroup)rootView, R.id.fl_muti_loty_view);
		// ValueHandler treats what=1 as the multiple and what=2 as the chase count, and this view
		// is bound with 1.
		multipleView.bindLinearLayout(valueHandler, 1, "gkl");

		chaseView = (ChaseView)PluginUtils.findViewInViewPlugin(context,(ViewGroup)rootView,
				R.id.fl_supadd_loty_view);
		chaseView.bindLinearLayout(valueHandler, 2);

		// The chase limit is the period's trackNum, or 99 when no info exists yet. In that case
		// the updater starts, and onGetPeroidInfo sets the real limit later.
		FastLotyPeroidInfo info = mPeroidInfoUpdata.getFastLotyPeroidInfo();
		if (info != null && info.trackNum > 0) {
			chaseView.setChaseMax(""+ info.trackNum);
		} else {
			chaseView.setChaseMax("99");
		}
		if (info == null)
			mPeroidInfoUpdata.start();
		// 底部视图
		bottomView = (KpBuyBottomView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup)rootView, R.id.unique_layout_bottom_view);
		bottomView.btnIntelligentChase.setOnClickListener(clickListener);
		// ButtonClickListener recognizes the confirm button only by R.id.btn_confirm, which is
		// assigned just below.
		bottomView.btnConfirm.setOnClickListener(clickListener);
		// 本页按 btn_confirm 区分付款
		bottomView.btnConfirm.setId(R.id.btn_confirm);
        
		//用户协议
		userAgreeView = (UserAgreeView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView,
				R.id.checkbox_user_agree_view);
		userAgreeView.bindLinearLayout(context);
		clearButton = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView,R.id.iv_clear_list);
		clearButton.setOnClickListener(clickListener);
		balanceView = (BalanceView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.unique_layout_balance_view);
		llNoLotyTips = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.layout_no_loty);
		llUserAgree = (LinearLayout) PluginUtils.findViewInViewPlugin(context,(ViewGroup)rootView, R.id.layout_user_agree);
		llBuyList = ((LinearLayout) PluginUtils.findViewInViewPlugin(context,(ViewGroup)rootView, R.id.layout_buy_list));
		mllChaseStop = ((LinearLayout) PluginUtils.findViewInViewPlugin(context,(ViewGroup)rootView, R.id.ll_chase_stop));
		mCbTrackStop = (CheckBox) PluginUtils.findViewInViewPlugin(context,(ViewGroup)rootView, R.id.cb_track_stop);
		TextView tvTrackStop = (TextView) PluginUtils.findViewInViewPlugin(context,(ViewGroup)rootView, R.id.tv_track_stop);
		// The label toggles the checkbox. Both paths set mCbClicked, so ValueHandler stops
		// auto-checking it.
		tvTrackStop.setOnClickListener(new TrackStopLabelClickListener(this));
		mCbTrackStop.setOnCheckedChangeListener(new TrackStopCheckedListener(this));
		
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,(ViewGroup)rootView, R.id.topbar_kp_kl10f_buy);
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.toptitle_buy_kl10f));
		topBar.llOthers.setVisibility(View.GONE);
		// Draws whatever list AppData already holds; onCreate redraws after loadIntentData.
		refreshBuyList();
		updateTotals();
		if(shakeState){
			Tools.showToast(that, "此页面可继续晃机摇号哦");
		}
	}
	
	
	/**
	 * 刷新购彩列表
	 */
	private void refreshBuyList() {
		// Rebuilds every row from the shared list. Each row is inserted at index 0, so the last
		// item appears on top. For example, list A,B,C shows rows C,B,A top to bottom, and
		// rebuildSchemaList reads them bottom-up back to A,B,C. An item that throws is skipped, so
		// there can be fewer rows than items.
		llBuyList.removeAllViews();
		for (int i = 0; i < AppData.KL10F_SCHEMALIST.size(); i++) {
			try {
				String schemaItem = AppData.KL10F_SCHEMALIST.get(i);
				String playName = KpTools.getPlayName(schemaItem);
				String shouldShow = KpTools.getCodes(schemaItem);
				View itemLayout = createBuyItemView(shouldShow, playName);
				llBuyList.addView(itemLayout, 0);

			} catch (Exception e) {
			}
		}
		// The empty tip and the agreement block are shown in turn, depending on whether any row
		// was drawn.
		if (llBuyList.getChildCount() <= 0) {
			llNoLotyTips.setVisibility(View.VISIBLE);
			llUserAgree.setVisibility(View.GONE);
		} else {
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
		}
	}

	private View createBuyItemView(String selectedNums, String playType) {// 创建单个的投注方案

		View newItemView = PluginUtils.inflateViewFromRes(context,
				R.layout.kp_buy_item_layout);
		
		TextView tv_teamDescription = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup)newItemView, R.id.itme_tv_team_description);
		// The description text is later turned back into a play code through
		// BConstants.KL10FPlayMap in rebuildSchemaList, so these string resources and that map
		// must agree. An unknown code leaves the layout's default text.
		if (playType.equals("R2")) {
			tv_teamDescription.setText(getStringFromRes(R.string.j10_play_r2));
		} else if (playType.equals("R3")) {
			tv_teamDescription.setText(getStringFromRes(R.string.j10_play_r3));
		} else if (playType.equals("R5")) {
			tv_teamDescription.setText(getStringFromRes(R.string.j10_play_r5));
		} else if (playType.equals("R4")) {
			tv_teamDescription.setText(getStringFromRes(R.string.j10_play_r4));
		} else if (playType.equals("A1")) {
			tv_teamDescription.setText(getStringFromRes(R.string.j10_play_a1));
		} else if (playType.equals("F1")) {
			tv_teamDescription.setText(getStringFromRes(R.string.j10_play_f1));
		} else if (playType.equals("B2")) {
			tv_teamDescription.setText(getStringFromRes(R.string.j10_play_b2));
		} else if (playType.equals("B3")) {
			tv_teamDescription.setText(getStringFromRes(R.string.j10_play_b3));
		}

		TextView tvShouldShow = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup)newItemView, R.id.tv_selected_number);
		tvShouldShow.setText(selectedNums.toString());

		// A long press asks to delete the row, a click opens the choose page at this row, and a
		// touch shades the item_v_shadow child.
		newItemView.setOnLongClickListener(new RowLongClickListener(this, newItemView));

		newItemView.setOnClickListener(new RowClickListener(this, newItemView));

		View child = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup)newItemView, R.id.item_v_shadow);

		newItemView.setOnTouchListener(new RowTouchListener(this, child));
		return newItemView;
	}
	
	
	@Override
	protected void startBuyOfNet(String coupon) {
		// Works out the play type the same way as getPlayName, and sends nothing when there are no
		// lines.
		if (AppData.KL10F_SCHEMALIST.size() > 0) {// 如果 玩法不一样 就显示这个
			String item = AppData.KL10F_SCHEMALIST.get(0);
			String playType = "";
			if (item.contains("|")) {
				playType = KpTools.getPlayName(item);
			} else {
				playType = "";
			}
			for (int i = 0; i < AppData.KL10F_SCHEMALIST.size(); ++i) {
				String ipTemp = AppData.KL10F_SCHEMALIST.get(i);
				String ip = KpTools.getPlayName(ipTemp);
				if (ip.equals(playType)) {
					playType = ip;
				} else {
					playType = "HT";
					break;
				}
			}

			String schemaList = KpTools
					.getAllStringSchema(AppData.KL10F_SCHEMALIST);
			fastBetting("gkl", playType, schemaList, "", coupon);
		}
	}


	@Override
	protected void onBettingSuccess() {
		// Empties the shared lines once a bet succeeds.
		KpTools.clearAllSchema(AppData.KL10F_SCHEMALIST);
	}	
	
	@Override
	protected void confirmBuy() {
		// The checks run in order: agreement, at least one line, cost per period, the 248-line
		// limit, chase, multiple, login, then balance.
		if (!CheckUserAgree()) {
			return;
		}
		if (KpTools.getSize(AppData.KL10F_SCHEMALIST) <= 0) {
			Tools.showToast(that, "请至少选择一注彩票");
		} else {
			// totalPay / chaseValue is the cost of one period. For example, totalPay 30000 with
			// chaseValue 2 gives 15000, which is over 10000 and rejected.
			if (chaseValue > 0 && totalPay / chaseValue > 10000) {
				Tools.showToast(context, "单次投注最多1万元");
				return;
			}
			if (KpTools.getSize(AppData.KL10F_SCHEMALIST) > 248) {
				Tools.showToast(context, "最多投注248行");
			} else {

				// The chase count is checked before the multiple, so only one field shows an error
				// at a time.
				if (chaseValue <= 0) {
					chaseView.etSupaddLoty.requestFocus();
					chaseView.etSupaddLoty.setError("请至少投注一期");
				} else if (multiValue <= 0) {
					multipleView.etMutiLoty.requestFocus();
					multipleView.etMutiLoty.setError("请至少购买一倍");
				} else {
					boolean isLogin = AppLogin.checkLogin();
					if (!isLogin) {
						// The login result comes back through onActivityResult with request 10,
						// which calls confirmBuy again.
						appAutoLogin.autoLogin(context, 10);
					} else {
						// The pay dialog appears only when the balance is known and below
						// totalPay; otherwise the purchase starts.
						boolean isValid = balanceView.GetUsableMoney
								&& balanceView.usableMoney < totalPay;
						if (isValid)
							Utils.showWapPayDialog(context, totalPay,"Kl10fBuy_");
						else
							startCouponBuy();// 开始购彩
					}
				}
			}
		}
	}
	
	
	
	@Override
	protected void onGetPeroidInfo(FastLotyPeroidInfo fastDataInfo) {
		// Both countdown timers stop before the new info is checked. On invalid info the page only
		// shows a toast.
		mPeroidInfoUpdata.stopCountDownMissTimer();
		mPeroidInfoUpdata.stopCountDownPeroidTimer();
		boolean isValid = FastLotyPeroidInfo.checkValid(fastDataInfo);
		if (!isValid) {
			Tools.showToast(context, "获取期号失败");
			return;
		} else {
			if (fastDataInfo != null && fastDataInfo.trackNum > 0) {
				chaseView.setChaseMax(""+ fastDataInfo.trackNum);
			} else {
				chaseView.setChaseMax("99");
			}
			// The flag is consumed once, so a purchase waiting for a period number starts exactly
			// once.
			if (mDirectBuyAfterGetPeroid) {
				mDirectBuyAfterGetPeroid = false;
				startCouponBuy();
			}
		}

	}
   
    
	final void addRandomLines(int num){
		// Treats each new line as costing 2 against the 10000 cap per period. For example,
		// showValue 9996 with num 5 gives 10006, so nothing is added.
		int showValue = chaseValue > 0 ? totalPay / chaseValue : 0;
		if (showValue + num * 2 > 10000) {
			Tools.showToast(that, "单次投注最高一万元");
			return;
		}
		// A full list and a batch that would overflow it are both rejected whole; no partial batch
		// is added.
		if (KpTools.getSize(AppData.KL10F_SCHEMALIST) >= 248) {
			Tools.showToast(that, "您已经选了248行，请投注");
		} else if (KpTools.getSize(AppData.KL10F_SCHEMALIST) + num > 248) {
			Tools.showToast(that,  "主人，投注号码最多248行哦~");
		} else {
			for (int i = 0; i < num; i++) {
				Kl10fSchema kl10fSchema = new Kl10fSchema();
				// Arguments are (count, max, min). R2 draws 2 numbers from 1..20, A1 draws 1 from
				// 19..20, and F1 draws 1 from 1..18.
				if (AppData.KL10F_SPECIES.equalsIgnoreCase("R2")) {
					fillRandomBalls(kl10fSchema, 2, 20, 1);
				} else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R3")) {
					fillRandomBalls(kl10fSchema, 3, 20, 1);
				} else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R5")) {
					fillRandomBalls(kl10fSchema, 5, 20, 1);
				} else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R4")) {
					fillRandomBalls(kl10fSchema, 4, 20, 1);
				} else if (AppData.KL10F_SPECIES.equalsIgnoreCase("A1")) {
					fillRandomBalls(kl10fSchema, 1, 20, 19);
				} else if (AppData.KL10F_SPECIES.equalsIgnoreCase("F1")) {
					fillRandomBalls(kl10fSchema, 1, 18, 1);
				} else if (AppData.KL10F_SPECIES.equalsIgnoreCase("B2")) {
					fillRandomBalls(kl10fSchema, 2, 20, 1);
				} else if (AppData.KL10F_SPECIES.equalsIgnoreCase("B3")) {
					fillRandomBalls(kl10fSchema, 3, 20, 1);
				}
				// The row text goes through createSchemaItem and getCodes, so it matches rows
				// drawn by refreshBuyList.
				String shouldShow = KpTools.getCodes(KpTools.createSchemaItem(AppData.KL10F_SPECIES, kl10fSchema.toString()));
				View newItemview = createBuyItemView(shouldShow,AppData.KL10F_SPECIES);
				llBuyList.addView(newItemview, 0);
				Animation animation = AnimationUtils.loadAnimation(that, R.anim.kp_add_position);
				newItemview.setAnimation(animation);
				newItemview.startAnimation(animation);
				// Rereads every row after each added line, so the shared list and the totals stay
				// in step with the visible rows.
				rebuildSchemaList();
				updateTotals();
				llNoLotyTips.setVisibility(View.GONE);
				llUserAgree.setVisibility(View.VISIBLE);
			}
		}
	}
	
	final void updateTotals() {
		// Sums lotNum × multiValue × chaseValue × payEach over all lines. For example, lines with
		// 1 and 3 bets, multiple 2, chase 5 and payEach 2 give 4 bets costing 20+60=80.
		totalLotyNum = 0;
		totalPay = 0;
		for (int i = 0; i < AppData.KL10F_SCHEMALIST.size(); ++i) {
			String schemaItem = AppData.KL10F_SCHEMALIST.get(i);
			int lotNum = Kl10fUtil.getLotyNumBySchema(schemaItem);
			totalLotyNum += lotNum;
			totalPay += lotNum * multiValue * chaseValue * payEach;
		}
		bottomView.setLotyInfo(totalLotyNum, totalPay);
	}
	
	private static void fillRandomBalls(Kl10fSchema kl10fSchema, int betnum, int maxBallIndex, int minBallIndex) {
		Random oRandom = new Random();
		int maxNum = maxBallIndex;
		int minNum = minBallIndex;

		int redBall_num = betnum;
		// Draws from minBallIndex..maxBallIndex inclusive, and nothing is added when max is not
		// above min. For a range of 1..20, nextInt(20)+1 gives 1..20.
		if (maxNum > minNum) {
			while (kl10fSchema.selBalls.size() < redBall_num) {
				int randNum = oRandom.nextInt(maxNum - minNum + 1) + minNum;
				String randNumStr = String.valueOf(randNum);
				// Pads to two digits, so 7 becomes "07".
				if (randNum < 10) {
					randNumStr = "0" + randNumStr;
				}
				kl10fSchema.selBalls.add(randNumStr);
			}
		}
	}
	
	@Override
	protected void onRandomShake(){
		// A shake adds one random line through the same limits as the button.
		addRandomLines(1);
	}
	
	final void rebuildSchemaList() {

		if (llBuyList != null) {
			// Clears the shared list, then walks the rows from bottom to top so the list order
			// matches insertion order. Play codes come from the description text and numbers from
			// the displayed codes.
			KpTools.clearAllSchema(AppData.KL10F_SCHEMALIST);
			for (int i = llBuyList.getChildCount() - 1; i >= 0; i--) {
				View child = llBuyList.getChildAt(i);
				TextView tvTeamDescription = (TextView) PluginUtils.findViewInViewPlugin(context,
						(ViewGroup)child, R.id.itme_tv_team_description);
				TextView tvSelectedNumbers = (TextView) PluginUtils.findViewInViewPlugin(context,
						(ViewGroup)child, R.id.tv_selected_number);
				String tmpPlayName = tvTeamDescription.getText().toString();
				String tmpPlayType = BConstants.KL10FPlayMap.get(tmpPlayName);
				String tmpSelectedNumbers = tvSelectedNumbers.getText().toString();
				String tmpShcemaltem = KpTools.createSchemaItem(tmpPlayType,
						tmpSelectedNumbers);
				AppData.KL10F_SCHEMALIST.add(tmpShcemaltem);
			}

		}
	}
	
	@Override
	 protected void onCleanData() {
		// Empties both the list and the rows, resets totals to zero and shows the empty tip.
		KpTools.clearAllSchema(AppData.KL10F_SCHEMALIST);
		llBuyList.removeAllViews();
		updateTotals();
		llNoLotyTips.setVisibility(View.VISIBLE);
		llUserAgree.setVisibility(View.GONE);
	}
	
	 /**
	  * Instance initializers run before onCreate, so this listener exists when initView attaches
	  * it, even though the field is declared later.
	  */
	 private View.OnClickListener clickListener = new ButtonClickListener(this);

	static class TrackStopLabelClickListener implements View.OnClickListener {
		final Kl10fBuyActivity activity;

		TrackStopLabelClickListener(Kl10fBuyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// setChecked also fires TrackStopCheckedListener when the state changes.
			activity.mCbTrackStop.setChecked(!activity.mCbTrackStop.isChecked());
			activity.mCbClicked = true;
		}
	}

	static class TrackStopCheckedListener implements CompoundButton.OnCheckedChangeListener{
		final Kl10fBuyActivity activity;

		TrackStopCheckedListener(Kl10fBuyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Any change, including ValueHandler's own setChecked(true), sets mCbClicked, so the
			// box is auto-checked at most once.
			activity.mCbClicked = true;
		}
	}

	static class RowLongClickListener implements View.OnLongClickListener {
		final Kl10fBuyActivity activity;
		final View view;

		RowLongClickListener(Kl10fBuyActivity activity, View view) {
			this.activity = activity;
			this.view = view;
		}

		@Override
		public boolean onLongClick(View v) {
			// Builds the delete confirmation dialog for the row this listener is attached to.
			SelfDefineDialog dialog = new SelfDefineDialog(activity.context);
			SelfDefineDialog.ClickerListener cLis = new RowDeleteConfirmListener(this);
			dialog.bindLayout(activity.context, cLis);
			dialog.setMessage(activity.getStringFromRes(R.string.is_del_item));
			dialog.setTitle(activity.getStringFromRes(R.string.buy_tip));
			// The long press is consumed, so the row's click does not fire too. Deletion happens only
			// in the dialog's confirm callback.
			return true;
		}
	}

	static class RowDeleteConfirmListener implements SelfDefineDialog.ClickerListener {
		final RowLongClickListener longClickListener;

		RowDeleteConfirmListener(RowLongClickListener longClickListener) {
			this.longClickListener = longClickListener;
		}

		@Override
		public void cancelClicker() {

		}

		@Override
		public void confirmClicker() {
			// Removes the row first, then rebuilds the shared list from the remaining rows, then
			// recomputes totals. Cancel does nothing.
			longClickListener.activity.llBuyList.removeView(longClickListener.view);
			longClickListener.activity.rebuildSchemaList();
			longClickListener.activity.updateTotals();
			if(longClickListener.activity.llBuyList.getChildCount() <= 0){
				longClickListener.activity.llNoLotyTips.setVisibility(View.VISIBLE);
				longClickListener.activity.llUserAgree.setVisibility(View.GONE);
			}
		}
	}

	static class RowClickListener implements View.OnClickListener{
		final Kl10fBuyActivity activity;
		final View view;

		RowClickListener(Kl10fBuyActivity activity, View view) {
			this.activity = activity;
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			// Finds the tapped row's position among the rows, where 0 is the top row, holding the
			// last list item. The index stays -1 if the row is no longer in llBuyList.
			int index = -1;
			for (int i = 0; i < activity.llBuyList.getChildCount(); i++) {
				LinearLayout li = (LinearLayout) activity.llBuyList.getChildAt(i);
				if (view == li) {
					index = i;
					break;
				}
			}
			KpBuyBaseUtil.forwardChoosePageWithIndex(activity.context,
					"Kl10fBuy_Kl10fChoose",
					"gkl", AppData.KL10F_SPECIES,
					index, AppData.KL10F_SCHEMALIST);
		}
	}

	static class RowTouchListener implements View.OnTouchListener{
		final Kl10fBuyActivity activity;
		final View view;

		RowTouchListener(Kl10fBuyActivity activity, View view) {
			this.activity = activity;
			this.view = view;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Shades the child view while the finger is down and clears it on up, outside or
				// cancel.
				view.setBackgroundColor(activity.getColorFromRes(R.color.kp_gray));
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_CANCEL: {
				view.setBackgroundResource(0);
				break;
			}
			}
			// Returning false leaves the event unconsumed, so the click and long-click listeners
			// still fire.
			return false;
		}
	}

	static class ValueHandler extends Handler{
		final Kl10fBuyActivity activity;

		ValueHandler(Kl10fBuyActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// msg.obj must hold a number as text; anything else makes Integer.valueOf throw
				// NumberFormatException.
				activity.multiValue = Integer.valueOf(msg.obj.toString());
				break;
			case 2: // 追期轉換的時候，會顯示或者不顯示追停
				activity.chaseValue = Integer.valueOf(msg.obj.toString());
				// The stop-chase option is shown only for more than one period, and it is
				// auto-checked until the user or an earlier auto-check has set mCbClicked.
				if (activity.chaseValue > 1) {
					activity.mllChaseStop.setVisibility(View.VISIBLE);// 显示追停
					if (!activity.mCbClicked) {
						activity.mCbTrackStop.setChecked(true);
					}
				} else {
					activity.mllChaseStop.setVisibility(View.GONE);
				}
				break;
			default:
				// Unknown codes return before updateTotals.
				return;
			}
			activity.updateTotals();
		}
	}

	static class ButtonClickListener implements View.OnClickListener {
		final Kl10fBuyActivity activity;

		ButtonClickListener(Kl10fBuyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Hides the keyboard before any action so an open input does not stay over the page.
			Utils.hideInput(activity.that);
			int id = v.getId();
			if (id == R.id.iv_clear_list) {// 清除投注列表
				if (KpTools.getSize(AppData.KL10F_SCHEMALIST) > 0) {
					// 清空列表的时候 提示用户是不是清空列表
					activity.initCleanDataDialog();
				} else {
					Tools.showToast(activity.that, "列表无数据可清除哦~");
				}
			} else if (id == R.id.btn_confirm) {
				// Records a "buy_bet" event with lotteryCode, which setLotteryCode sets to "gkl",
				// before confirming.
				StatService.trackCustomEvent(activity.context, "buy_bet", activity.lotteryCode);
				activity.confirmBuy();
			} else if (id == R.id.btn_intelligent_chase) {
				activity.startIntelligentChase(AppData.KL10F_SCHEMALIST,
						"Kl10fBuy_");
			} else if (id == R.id.tv_random_one) {
				activity.addRandomLines(1);
			} else if (id == R.id.tv_random_five) {
				activity.addRandomLines(5);
			} else if (id == R.id.tv_random_back) {
				// Opens the choose page without a row index, unlike RowClickListener.
				KpBuyBaseUtil.forwardChoosePage(activity.context,
						"Kl10fBuy_Kl10fChoose",
						"gkl", AppData.KL10F_SPECIES,
						AppData.KL10F_SCHEMALIST);
			}
		}
	
	}
}
