/*
 * Shows the bet confirmation list for one period of a lottery whose code comes from the page bean
 * in the "param_page_info" intent extra. The match list is taken from
 * SfcChooseActivity.sfcMatchList when that is non-empty, otherwise fetched through
 * matchListHandler. The selected schemas are held in one list shared with SfcBuyAdapter, and every
 * edit is followed by setResult then diplayResult, which recompute the bet count and amount. The
 * confirm button places an order and the other bottom button opens a JSON-described screen.
 * Leaving the screen returns the current selection as JSON under "JjcBuyBackInfo".
 */
package com.tencent.QQLottery.jjc.sfc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.SFCLogic;
import com.tencent.QQLottery.jjc.common.model.SfcBuyPageBean;
import com.tencent.QQLottery.jjc.common.network.SfcMatchAccessor;
import com.tencent.QQLottery.jjc.common.ui.base.SportsBuyBaseActivity;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.LaunchHemaiBottomView;
import com.tencent.QQLottery.jjc.sfc.adapter.SfcBuyAdapter;
import com.tencent.QQLottery.model.SfcListEntity;
import com.tencent.QQLottery.model.SfcPeroidMatch;
import com.tencent.QQLottery.model.SfcSchema;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.cache.CacheUtils;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * SFC选择投注页面
 */
public class SfcBuyActivity extends SportsBuyBaseActivity {
	private View rootView;
	protected SfcBuyPageBean sfcBuyPageBean;
	String period;
	String periodId;
	/**
	 * Passed to the multiple view as its initial type when it is bound in initView.
	 */
	private final int initialType = 1;
	private TopBar topBar;

	private ListView buyListView;
	SfcBuyAdapter buyAdapter;
	/**
	 * The same list instance is given to SfcBuyAdapter, so it must be edited in place and never
	 * reassigned, or the adapter would show a stale list.
	 */
	ArrayList<SfcSchema> selectedSchemas = new ArrayList<SfcSchema>();
	/**
	 * Full match list for the period; bet content and the deadline prompt are built from it.
	 */
	ArrayList<SfcSchema> matchSchemas = new ArrayList<SfcSchema>();
	private TextView matchCountView;
	private TextView deadTimeView;

	private LaunchHemaiBottomView hemaiBottomView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateViewFromRes(R.layout.sfc_buy);
		that.setContentView(rootView);
		sfcBuyPageBean = SfcBuyPageBean.toObj(that
				.getIntent().getStringExtra("param_page_info"));
		lotteryCode = sfcBuyPageBean.lotteryId;
		period = sfcBuyPageBean.qihao;
		periodId = sfcBuyPageBean.qihaoId;
		// Must run before the blocks below, which read the views it looks up.
		initView();

		// Reusing the choose screen's static list avoids a request; otherwise the calls below run
		// with whatever is selected so far, and matchListHandler refreshes everything when the
		// fetch returns.
		if (SfcChooseActivity.sfcMatchList != null && SfcChooseActivity.sfcMatchList.size() > 0) {
			matchSchemas.clear();
			matchSchemas.addAll(SfcChooseActivity.sfcMatchList);
			JcTools.bindSfcSelectMatch(context, matchSchemas, sfcBuyPageBean,
					selectedSchemas);
		} else {
			showLoadDialog(getStringFromRes(R.string.jc_buy_get_match));
			SfcMatchAccessor.getSfcMatchList(context, matchListHandler,
					new NetHandlerWhat());
		}

		setClickListener();

		setMatchsAndDeadTime();

		setResult();
		diplayResult();

	}

	@Override
	protected void initView() {
		super.initView();
		buyListView = (ListView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.buy_listview);
		buyAdapter = new SfcBuyAdapter(that, selectedSchemas);
		buyAdapter.setSelectResultListener(selectResultListener);
		buyListView.setAdapter(buyAdapter);
		buyListView.setOnItemLongClickListener(itemLongClickListener);

		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.sfc_multipleView);

		// Multiple changes arrive on multipleHandler as message what 1.
		multipleView.bindLinearLayout(multipleHandler, initialType,
				"sfc");
		userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.userAgreeView1);
		userAgreeView.bindLinearLayout(context);

		hemaiBottomView = (LaunchHemaiBottomView) PluginUtils
				.findViewInViewPlugin(context, (ViewGroup) rootView,
						R.id.layout_bottom_comm);

		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.balanceView1);

		matchCountView = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.sfc_sel_count);
		deadTimeView = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.sfc_dead_time);

		allSelectClearBtn = (ImageView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.mc_bottom_clear);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.top_bar);
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.sfc_buy_title));
		topBar.llOthers.setVisibility(View.GONE);
		topBar.setBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressEvent();
			}
		});

	}

	/**
	 * The count and deadline rows are shown while a selection exists and hidden otherwise.
	 */
	protected void setMatchsAndDeadTime() {
		if (selectedSchemas.size() > 0) {
			String selectedCountRes = getStringFromRes(
					R.string.sfc_selected_count,
					new Object[] { String.valueOf(selectedSchemas.size()) });
			matchCountView.setText(selectedCountRes);
			matchCountView.setVisibility(View.VISIBLE);

			// The deadline shown is that of the first entry of matchSchemas.
			String deadtimeRes = getStringFromRes(R.string.sfc_dead_time_prompt,
					new Object[] { getMinDeadTime(matchSchemas) });
			deadTimeView.setText(deadtimeRes);
			deadTimeView.setVisibility(View.VISIBLE);
		} else {
			matchCountView.setVisibility(View.GONE);
			deadTimeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns only the first entry's peroidEndTime, or an empty string for an empty list.
	 */
	public static String getMinDeadTime(ArrayList<SfcSchema> matchSchemas2) {
		if (matchSchemas2.size() > 0) {
			return matchSchemas2.get(0).peroidEndTime;
		}
		return "";
	}

	@Override
	protected void setClickListener() {

		hemaiBottomView.btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs on every tap, before any check.
				statBetEvent();

				// combCounts is above zero only after setResult found at least the minimum
				// selection; the order then passes agreement, login and balance checks in that
				// order.
				if (combCounts > 0) {
					boolean agreed = CheckUserAgree();
					if (agreed) {
						boolean isLogin = AppLogin.checkLogin();
						if (isLogin) {
							// The pay dialog appears only when the balance was fetched and is
							// below the amount; with no fetched balance the order is sent anyway.
							if (true == balanceView.GetUsableMoney && balanceView.usableMoney < money) {
								Utils.showWapPayDialog(context, money, "SfcBuy_");
							} else {
								startBuyOfNet("");
							}
						} else {
							// The code 11 is the requestCode that onActivityResult answers with
							// startBuyOfNet on RESULT_OK.
							appAutoLogin.autoLogin(context,
									11);
						}
					}
				} else {

					// The toast is shown only below the minimum count; any lottery code other than
					// "sfc" is held to the r9 minimum.
					if (lotteryCode.equalsIgnoreCase("sfc")) {
						if (selectedSchemas.size() < JjcConstants.SFC_MIN) {
							Tools.showToast(context,
									getStringFromRes(R.string.sfc_at_least_2));
						}
					} else {
						if (selectedSchemas.size() < JjcConstants.R9_MIN) {
							Tools.showToast(context,
									getStringFromRes(R.string.r9_at_least_9));
						}
					}
				}

			}
		});

		allSelectClearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The confirm dialog is offered only when there is something to clear.
				if (selectedSchemas.size() > 0) {
					SelfDefineDialog dialog = new SelfDefineDialog(context);
					dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {

						public void confirmClicker() {
							// 清空
							clearSelectDataAndInitView();
						}

						public void cancelClicker() {
						}
					});
					dialog.setMessage(getStringFromRes(R.string.sfc_clear_confirm));
					dialog.setTitle(getStringFromRes(R.string.sfc_clear_tip));
					dialog.setPositiveTitle(getStringFromRes(R.string.sure));

				} else {
					Tools.showToast(context,
							getStringFromRes(R.string.no_clear));
				}

			}
		});
		hemaiBottomView.btnStartHemai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Returns early when the WeChat check blocks this action.
				if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
					return;
				}

				if (combCounts > 0) {
					boolean agreed = CheckUserAgree();
					if (agreed) {
						// Bet content is built from the selections together with the full match
						// list.
						String betcode = SFCLogic.getBetCon(selectedSchemas,
								matchSchemas);

						JSONObject json = null;
						try {
							json = new JSONObject();
							json.put("lotyname", lotteryCode);
							json.put("sum", String.valueOf(money));
							json.put("zhushu", String.valueOf(combCounts));
							json.put("beishu", String.valueOf(multiValue));
							json.put("qihao_id", periodId);
							json.put("qihao", period);
							// The display name is looked up for "sfc", or for "r9" for any other
							// code.
							json.put("species", (lotteryCode
									.equalsIgnoreCase("sfc") ? LotyNameUtil
									.get(that, "sfc") : LotyNameUtil.get(that,
									"r9")));

							json.put("codes", betcode);

						} catch (JSONException e) {
						}
						if (null != json) {
							// onActivityResult switches on resultCode, so the request code 1 given
							// here is not checked there.
							CPJCFactory.getInstance().JumpToForResult(context,
									"SfcBuy_startHemai",
									json.toString(), 1);
						}

					}
				} else {

					if (lotteryCode.equalsIgnoreCase("sfc")) {
						if (selectedSchemas.size() < JjcConstants.SFC_MIN) {
							Tools.showToast(context,
									getStringFromRes(R.string.sfc_at_least_2));
						}
					} else {
						if (selectedSchemas.size() < JjcConstants.R9_MIN) {
							Tools.showToast(context,
									getStringFromRes(R.string.r9_at_least_9));
						}
					}
				}

			}
		});

	}

	/***
	 * 增加或删除选择的赛程后处理列表
	 */
	private SfcBuyAdapter.SelectSfcBuyResultListener selectResultListener = new SfcBuyAdapter.SelectSfcBuyResultListener() {

		@Override
		public void onSelectResult(SfcSchema schema, boolean[] selectedResult) {
			// Matching is by play_id, ignoring case. The loop stops at the first match, so
			// removing an element never shifts an index still to be visited. A schema with no
			// match in the list leaves the list unchanged and is not added.
			int count = selectedSchemas.size();
			for (int i = 0; i < count; i++) {
				SfcSchema _schema = selectedSchemas.get(i);
				if (schema.play_id.equalsIgnoreCase(_schema.play_id)) {
					// An entry that still has any result chosen replaces the stored one; one with
					// none chosen is dropped.
					if (JcTools.checkHasSelected(selectedResult)) {
						selectedSchemas.set(i, schema);
					} else {
						selectedSchemas.remove(i);
					}
					break;
				}
			}

			setMatchsAndDeadTime();
			buyAdapter.notifyDataSetChanged();
			setMatchsAndDeadTime();
			setResult();
			diplayResult();
			// Shows the minimum-count toast and resets the bottom area if the last selection was
			// just removed.
			noMatchTips();
		}
	};

	@Override
	protected void clearSelectData() {

		// The three result flags are reset on each object before the list is cleared, so any other
		// list holding the same objects no longer sees them as selected; each selectedResult needs
		// at least three slots.
		for (int i = 0; i < selectedSchemas.size(); i++) {
			selectedSchemas.get(i).selectedResult[0] = false;
			selectedSchemas.get(i).selectedResult[1] = false;
			selectedSchemas.get(i).selectedResult[2] = false;
		}
		selectedSchemas.clear();
		setResult();
		diplayResult();
		setMatchsAndDeadTime();
	}

	protected void clearSelectDataAndInitView() {
		clearSelectData();
		buyAdapter.notifyDataSetChanged();
		diplayResult();
		// Resets the multiple to 1 and swaps the agreement row for the empty-list row.
		changeMinMulti("1");
		nobuylistLL.setVisibility(View.VISIBLE);
		userAgreeLL.setVisibility(View.GONE);

	}

	@Override
	protected void setResult() {
		// Zeroed first, so a selection below the minimum leaves both values at 0.
		combCounts = 0;
		money = 0;
		int min;
		// A null or invalid lotteryCode falls to the r9 minimum.
		if (Tools.checkStringValid(lotteryCode)
				&& lotteryCode.equalsIgnoreCase("sfc")) {
			min = JjcConstants.SFC_MIN;
		} else {
			min = JjcConstants.R9_MIN;
		}
		if (selectedSchemas.size() >= min) {
			String sfcContent = SFCLogic.getSfcContent(selectedSchemas);
			// SFCLogic turns the selections into a content string and counts the bets from it at
			// the minimum size.
			combCounts += SFCLogic.getSPFDanTuo(sfcContent, min);
			// Each bet costs 2 per multiple: 3 bets at multiple 5 give 3 × 2 × 5 = 30.
			money = (combCounts * 2 * multiValue);
		}

	}

	@Override
	protected void diplayResult() {
		hemaiBottomView.setLotyInfo(combCounts, money);
	}

	@Override
	protected void startBuyOfNet(String buyType) {

		// When hasBetError is set, a toast asks the user to check the bet record and no order is
		// sent.
		if (hasBetError) {
			Tools.showToast(context, "网络延时，请查看投注记录是否投注成功");
		} else {
			String betCon = SFCLogic.getBetCon(selectedSchemas, matchSchemas);
			BuyAccessorJJC.jczqSfcOrder(context, netHandler,
					new NetHandlerWhat(), periodId, period, lotteryCode,
					keyVal, String.valueOf(multiValue),
					String.valueOf(combCounts), betCon, buyType);
			// A new waiting dialog is created only when none is showing, so repeated taps do not
			// stack dialogs.
			if (waittingDialog == null || !waittingDialog.isShowing()) {
				waittingDialog = Utils.getWaittingDialog(context,
						getStringFromRes(R.string.buy_process));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		// Dispatch is on resultCode: 1 clears the selection after success, 1001 resends the order,
		// and RESULT_OK (-1 on Android) resends only for request 11.
		switch (resultCode) {
		case 1:// 投注成功
			clearSelectData();
			setResultSucess();
			break;
		case 1001:
			startBuyOfNet("");
			break;
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 11:
				startBuyOfNet("");
				break;
			}
			break;
		}

	}

	@Override
	protected void setLotteryCode() {

	}

	/* 删除选中的比赛项 */
	public void deleteSelectTeam(int position) {
		// The list row position is used as an index into selectedSchemas, which matches because
		// the adapter is built on that list.
		SfcSchema schema = selectedSchemas.get(position);
		// Flags are cleared before removal for the same reason as in clearSelectData.
		schema.selectedResult[0] = false;
		schema.selectedResult[1] = false;
		schema.selectedResult[2] = false;
		selectedSchemas.remove(position);
		buyAdapter.notifyDataSetChanged();

		setResult();
		diplayResult();
		setMatchsAndDeadTime();
		noMatchTips();
	}

	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				final int position, long id) {

			// position is final so the dialog callback can delete that row later.
			SelfDefineDialog dialog = new SelfDefineDialog(context);
			dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {

				public void confirmClicker() {
					// 删除选中的比赛项
					deleteSelectTeam(position);

				}

				public void cancelClicker() {

				}
			});
			dialog.setMessage(getStringFromRes(R.string.sfc_delete_match));
			dialog.setTitle(getStringFromRes(R.string.sfc_delete_tip));
			// Returning false leaves the long click unconsumed.
			return false;
		}
	};

	@Override
	protected int getMaxGuoGuan() {
		return 0;
	}

	/***
	 * 处理消息
	 */
	private Handler multipleHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				// obj carries the new multiple as text; a non-numeric value makes Integer.valueOf
				// throw.
				multiValue = Integer.valueOf(msg.obj.toString());
				// Only the amount is recomputed, since the multiple does not change the bet count.
				money = combCounts * 2 * multiValue;

				diplayResult();
				break;

			}
		}
	};

	/**
	 * 解析赛程列表
	 */
	private Handler matchListHandler = new NetHandler(context) {

		protected void handleResultOfNetSucc(Message msg) {
			SfcListEntity bean = (SfcListEntity) msg.obj;
			// A null bean shows a data error; a null response means a usable payload; a non-null
			// response shows its message.
			if (bean == null) {
				Tools.showToast(context,
						getStringFromRes(R.string.data_error));
			} else if (bean.response == null) {

				// Match lists are keyed by period; an empty map shows nothing, and a missing
				// period shows the no-match toast.
				if (bean.sfcPeroidMatchList.size() > 0) {
					if (bean.sfcPeroidMatchList.get(period) == null) {

						Tools.showToast(context,
								getStringFromRes(R.string.no_week_match));
					} else {
						// The old list is replaced, then selections are rebound against the new
						// matches before the views and totals are refreshed.
						matchSchemas
								.clear();
						matchSchemas
								.addAll(bean.sfcPeroidMatchList.get(period).play_list);
						JcTools.bindSfcSelectMatch(context, matchSchemas,
								sfcBuyPageBean, selectedSchemas);

						buyAdapter.notifyDataSetChanged();
						setMatchsAndDeadTime();

						setResult();
						diplayResult();
					}
				}
			} else if (bean.response != null) {
				Tools.showToast(context,
						bean.response.msg);
			}
		}

		protected void handleResultOfNoNet() {

		}

		protected void handleResultOfNetError() {
		}

		@Override
		protected void handleResultOfNet() {
			// Dismisses the load dialog that onCreate shows before the fetch.
			dismissLoadDialog();
		}
	};

	@Override
	protected void noMatchTips() {

		// Acts only when nothing is selected: shows the minimum-count toast, shows the empty-list
		// row and resets the multiple to 1.
		if (selectedSchemas.size() <= 0) {
			if (lotteryCode.equalsIgnoreCase("sfc")) {
				Tools.showToast(context,
						getStringFromRes(R.string.sfc_at_least_2));
			} else {
				Tools.showToast(context,
						getStringFromRes(R.string.r9_at_least_9));
			}
			nobuylistLL.setVisibility(View.VISIBLE);
			userAgreeLL.setVisibility(View.GONE);
			changeMinMulti("1");

		}

	}

	@Override
	protected void clearCacheOfMatchList() {
		// The key is built from the match-list method name with an empty parameter map, and the
		// cache entry under that key is removed.
		String methodKey = CacheUtils.genCacheKeyByMethodKey(
				"js_method_sfc_match", new HashMap<String, String>(),
				null);
		CacheUtils.removeCache(context, methodKey);

	}

	@Override
	protected void setGuoGuanBtn(int text) {

	}

	@Override
	protected void setDefaultGuoGuanType() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// repeatCount 0 makes a held key act once. The result is set before super handles the key,
		// so it is in place when the screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			String sfcSelectMatchJson = JcTools.getSfcSelectMatchJson(context,
					matchSchemas, selectedSchemas, lotteryCode,
					String.valueOf(multiValue), period, periodId);

			Intent in = new Intent();
			in.putExtra("JjcBuyBackInfo", sfcSelectMatchJson);
			context.setResult(Activity.RESULT_OK, in);

		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onBackPressEvent() {
		// Does the same as the back key for the top bar's back button, but calls finish itself.
		String sfcSelectMatchJson = JcTools.getSfcSelectMatchJson(context,
				matchSchemas, selectedSchemas, lotteryCode,
				String.valueOf(multiValue), period, periodId);
		Intent in = new Intent();
		in.putExtra("JjcBuyBackInfo", sfcSelectMatchJson);
		context.setResult(Activity.RESULT_OK, in);

		context.finish();
	}

}
