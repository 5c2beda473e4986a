/*
 * An abstract activity that lists the entries of one period, lets the user pick results on them,
 * and sends the picks to a buy page. onCreate inflates the layout, clears selections left by an
 * earlier instance, finds the views and wires the top bar, the bottom bar and the period popup.
 * requestMatchList starts a network call; netHandler labels the period buttons, keeps or resets
 * selectedPeriod, merges earlier picks into the new data and refills the static sfcMatchList shown
 * by the adapter. selectResultListener keeps selectedSchemas in step with the adapter, and submit
 * sends them as JSON with request code 1024, which onActivityResult later uses to restore the
 * selection.
 */
package com.tencent.QQLottery.jjc.sfc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.SFCLogic;
import com.tencent.QQLottery.jjc.common.model.SfcBuyPageBean;
import com.tencent.QQLottery.jjc.common.network.SfcMatchAccessor;
import com.tencent.QQLottery.jjc.common.ui.base.SportsChooseBaseActivity;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.JcChooseBottomView;
import com.tencent.QQLottery.jjc.sfc.adapter.SfcChooseAdapter;
import com.tencent.QQLottery.model.SfcListEntity;
import com.tencent.QQLottery.model.SfcPeroidMatch;
import com.tencent.QQLottery.model.SfcSchema;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lotteryCode value "sfc" selects SFC_MIN, the sfc message and the sfc description page; any
 * other code takes the R9 branch in each of those places.
 */
public abstract class SfcChooseActivity extends SportsChooseBaseActivity {

	/**
	 * Set only from the bean returned to onActivityResult and written back into the JSON on the
	 * next submit; null until the buy page first returns data.
	 */
	protected String beishu;
	private View rootView;
	private TextView endTimeView;
	private TextView drawTimeView;
	LinearLayout loadingView;
	LinearLayout emptyView;
	private ListView listView;
	SfcChooseAdapter adapter;
	/**
	 * Filled in onCreate after initPopupWindow has created the buttons; index i receives the i-th
	 * period from the server, so a fifth or later period gets no button.
	 */
	ArrayList<Button> periodButtons = new ArrayList<Button>();
	Button periodButton1, periodButton2, periodButton3;
	private Button periodButton4;
	private String drawTime, periodEndTime;
	/**
	 * Drop-down holding the period buttons; it is opened from the title and closed by
	 * dismissPopup.
	 */
	PopupWindow popupWindow;
	private final String logTag = "SfcChoose";
	/**
	 * Latest successful server response; the period handlers and updatePeriodInfo read it without
	 * a new request.
	 */
	SfcListEntity listEntity = new SfcListEntity();
	/**
	 * selectedPeriod is the chosen button's tag and the key into sfcPeroidMatchList; periodId is
	 * copied from that entry's qihaoId by updatePeriodInfo.
	 */
	String periodId, selectedPeriod;

	/**
	 * Static, so its contents outlive this instance; onCreate and clearExit empty it, and
	 * loadMatchesForPeriod refills it in place.
	 */
	public static ArrayList<SfcSchema> sfcMatchList = new ArrayList<SfcSchema>();
	/**
	 * Holds only schemas with at least one true flag in selectedResult; its size drives the bottom
	 * tip and the submit check.
	 */
	ArrayList<SfcSchema> selectedSchemas = new ArrayList<SfcSchema>();
	TopBar topBar;
	JcChooseBottomView bottomView;

	@Override
	protected void setLotteryCode() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateViewFromRes(R.layout.sfc_choose_activity);
		that.setContentView(rootView);
		// Must run before initView binds the adapter, so results flagged by an earlier instance do
		// not show.
		clearSelection();
		initView();
		// topBar is only found in initView; a null period shows the lottery name alone until data
		// arrives.
		updateTitle(null);

		// 投注
		bottomView.btnSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				statChooseAdd();
				// Both branches build the same JSON and open "SfcChoose_buy" with request code
				// 1024, which onActivityResult matches; they differ only in the minimum and the
				// toast.
				if (lotteryCode.equalsIgnoreCase("sfc")) {
					if (selectedSchemas.size() >= JjcConstants.SFC_MIN) {
						// Sorts selectedSchemas in place, so the JSON follows
						// SFCLogic.sortByChangci rather than the order in which picks were made.
						SFCLogic.sortByChangci(selectedSchemas);
						String postData = JcTools.getSfcSelectMatchJson(
								context, sfcMatchList, selectedSchemas,
								lotteryCode, beishu, selectedPeriod, periodId);
						CPJCFactory.getInstance()
								.JumpToForResult(context, "SfcChoose_buy",
										postData, 1024);
					} else
						Tools.showToast(context,
								getStringFromRes(R.string.sfc_min_limit));
				} else {
					if (selectedSchemas.size() >= JjcConstants.R9_MIN) {
						SFCLogic.sortByChangci(selectedSchemas);

						String postData = JcTools.getSfcSelectMatchJson(
								context, sfcMatchList, selectedSchemas,
								lotteryCode, beishu, selectedPeriod, periodId);
						CPJCFactory.getInstance()
								.JumpToForResult(context, "SfcChoose_buy",
										postData, 1024);
					} else
						Tools.showToast(context,
								getStringFromRes(R.string.r9_min_limit));
				}

			}
		});

		// btnClearNum
		bottomView.btnClearChooseNum
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Resets every flag in the shown list, then empties the selection so the
						// bottom tip reads 0.
						clearSchemaSelections();
						selectedSchemas.clear();
						bottomView.setSelectedTips(selectedSchemas.size());
						adapter.notifyDataSetChanged();
					}
				});

		// set title click
		topBar.setTitleClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A second click while the popup is showing closes it instead of reopening it.
				if (null == popupWindow)
					initPopupWindow();
				else if (popupWindow.isShowing()) {
					dismissPopup();
					return;
				}
				popupWindow.showAsDropDown(topBar, 0, 0);

			}
		});

		// 返回
		topBar.setBackClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the static list and the selection before finishing, so the next instance
				// starts empty.
				clearExit();
				context.finish();
			}
		});

		// 玩法说明
		topBar.setLotteryMoreClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (lotteryCode.equalsIgnoreCase("sfc")) {
					WebPageBean webPageBean = new WebPageBean();

					webPageBean.title = getStringFromRes(R.string.jjc_sfc_title_and_more);
					webPageBean.url = getStringFromRes(R.string.jjc_sfc_describe_url);
					CPJCFactory.getInstance().JumpTo(context,
							"SfcChoose_SfcPlayInfo", webPageBean.toJson());
				} else {
					WebPageBean webPageBean = new WebPageBean();
					webPageBean.title = getStringFromRes(R.string.jjc_sfc_title_and_more);
					webPageBean.url = getStringFromRes(R.string.jjc_r9_describe_url);
					CPJCFactory.getInstance().JumpTo(context,
							"SfcChoose_R9PlayInfo", webPageBean.toJson());
				}
			}
		});

		// Assigns the four button fields, so it must come before they are added to periodButtons.
		initPopupWindow();
		// The list order matches the period order netHandler uses when it labels the buttons.
		periodButtons.add(periodButton1);
		periodButtons.add(periodButton2);
		periodButtons.add(periodButton3);
		periodButtons.add(periodButton4);
	}

	@Override
	protected void selectOneLotty() {
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Selections may have changed on another screen, so the tip count and the list are
		// redrawn.
		bottomView.setSelectedTips(selectedSchemas.size());
		adapter.notifyDataSetChanged();
		refreshListLayout();
	}

	/**
	 * Flags are reset in both lists before they are emptied; a schema held in both is simply
	 * cleared twice.
	 */
	private void clearSelection() {
		for (int i = 0; i < sfcMatchList.size(); i++) {
			clearSelectResult(sfcMatchList.get(i).selectedResult);
		}
		for (int i = 0; i < selectedSchemas.size(); i++) {
			clearSelectResult(selectedSchemas.get(i).selectedResult);
		}
		sfcMatchList.clear();
		selectedSchemas.clear();
	}

	/**
	 * Views are looked up under rootView through PluginUtils; the adapter gets the static
	 * sfcMatchList, so later refills appear after notifyDataSetChanged.
	 */
	public void initView() {
		endTimeView = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.sfcChoose_endTime);
		drawTimeView = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.sfcChoose_drawTime);

		loadingView = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.sfcChoose_loadingView);
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.JC_ErrorRefreshView);
		errorRefreshView.setListener(refreshListener);
		emptyView = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jc_emptyView);
		listView = (ListView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.sfcChoose_listView);
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.sfcChoose_TopBar);
		topBar.setType(2);
		topBar.setLotteryRightVisibility(View.GONE);
		topBar.setLotteryMoreImage(getDrawableFromRes(R.drawable.title_more));

		bottomView = (JcChooseBottomView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.JcChoose_BottomView);
		adapter = new SfcChooseAdapter(that, sfcMatchList, lotteryCode,
				selectResultListener);
		listView.setAdapter(adapter);
	}

	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {

		@Override
		public void refresh() {
			requestMatchList();
		}
	};

	/**
	 * Submit and the title click are disabled until a response arrives; handleResultOfNet hides
	 * loading and enables submit again, while the title becomes clickable only if updatePeriodInfo
	 * sees more than one period.
	 */
	final void requestMatchList() {
		loadingView.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);
		bottomView.btnSubmit.setEnabled(false);
		topBar.setTitleClickable(false);
		topBar.setLotteryTitleBg(null);
		SfcMatchAccessor.getSfcMatchList(context, netHandler,
				new NetHandlerWhat());
	}

	private Handler netHandler = new NetHandler(context) {
		protected void handleResultOfNetSucc(Message msg) {
			SfcListEntity entity = (SfcListEntity) msg.obj;
			if (null == entity) {
				Tools.showToast(context, getStringFromRes(R.string.net_not_work));
			} else {
				// A null response field means success; otherwise the server message is shown
				// together with the retry view.
				if (null == entity.response) {
					if (entity.sfcPeroidMatchList.size() > 0) {
						listEntity = entity;
						boolean failed = true;
						ArrayList<String> periods = listEntity.sfcPeroidList;
						// Button i gets period i as its tag and label; with two periods, buttons 3
						// and 4 keep their earlier state.
						for (int i = 0; i < periods.size(); i++) {
							if (periodButtons.size() >= i + 1) { // buttons size
																	// is 4
								periodButtons.get(i).setTag(periods.get(i));
								periodButtons
										.get(i)
										.setText(
												getStringFromRes(
														R.string.str_peroid,
														periods.get(i)));
								periodButtons.get(i).setVisibility(
										View.VISIBLE);
							}
						}
						// selectedPeriod is kept if the new list still has it; otherwise,
						// including the first load where it is null, it falls back to the first
						// button's period, e.g. periods [A, B] with C selected becomes A.
						for (int i = 0; i < listEntity.sfcPeroidList.size(); i++) {
							if (listEntity.sfcPeroidList.get(i).equals(
									selectedPeriod))
								failed = false;
						}
						if (failed) {
							updateTitle(periodButton1.getTag().toString());
							selectedPeriod = periodButton1.getTag().toString();
						}
						// Puts earlier picks back into the fresh play_list by play_id, so a
						// refresh keeps the selected flags.
						List<SfcSchema> schemas = listEntity.sfcPeroidMatchList
								.get(selectedPeriod).play_list;
						for (int i = 0; i < selectedSchemas.size(); i++) {
							SfcSchema schema = selectedSchemas.get(i);
							for (int j = 0; j < schemas.size(); j++) {
								if (schema.play_id.equals(schemas.get(j).play_id)) {
									schemas.set(j, schema);
								}
							}
						}

						// Copies play_list into the shown list only after the merge, so the merged
						// schemas are the ones shown.
						loadMatchesForPeriod(selectedPeriod);
						updatePeriodInfo();
						adapter.notifyDataSetChanged();
					} else {
						// The server returned no periods, so only the empty view is shown.
						emptyView.setVisibility(View.VISIBLE);
					}
				} else {
					if (entity.response != null) {
						Tools.showToast(context, entity.response.msg);
					}
					errorRefreshView.setVisibility(View.VISIBLE);
				}
			}
		}

		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		protected void handleResultOfNoNet() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		protected void handleResultOfNet() {
			loadingView.setVisibility(View.GONE);
			bottomView.btnSubmit.setEnabled(true);
		}
	};

	/**
	 * Appends the formatted period only when Tools.checkStringValid accepts it, so null gives the
	 * plain lottery name.
	 */
	final void updateTitle(String peroid) {
		StringBuffer title = new StringBuffer();
		if (lotteryCode.equalsIgnoreCase("sfc")) {
			title.append(LotyNameUtil.get(context, "sfc"));
			if (Tools.checkStringValid(peroid))
				title.append(getStringFromRes(R.string.str_peroid, peroid));
		} else {
			title.append(LotyNameUtil.get(context, "r9"));
			if (Tools.checkStringValid(peroid))
				title.append(getStringFromRes(R.string.str_peroid, peroid));
		}
		topBar.setTitle(title.toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request 1024 changes anything; any other result leaves the selection
		// as it was.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1024:
				// Selections are dropped first; with no intent or data_init true the page stays
				// empty, otherwise the returned JSON restores beishu and rebinds picks into both
				// lists.
				clearSchemaSelections();
				selectedSchemas.clear();
				if (null != data) {
					boolean isInit = data.getBooleanExtra(
							"data_init", false);
					if (!isInit) {
						String resultJson = data
								.getStringExtra("JjcBuyBackInfo");
						SfcBuyPageBean buyPageBean = SfcBuyPageBean.toObj(resultJson);
						beishu = buyPageBean.beishu;
						JcTools.bindSfcSelectMatch(context, sfcMatchList, buyPageBean,
								selectedSchemas);
					}
				}
				bottomView.setSelectedTips(selectedSchemas.size());
				adapter.notifyDataSetChanged();
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates the popup at full width, assigns the four button fields and gives each one the same
	 * handler; button 1 starts highlighted.
	 */
	final void initPopupWindow() {
		LinearLayout ll = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.jjc_sfcpopup_activity, null);
		popupWindow = new PopupWindow(ll, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		periodButton1 = (Button) ll.findViewById(R.id.tempPeroid1);
		periodButton2 = (Button) ll.findViewById(R.id.tempPeroid2);
		periodButton3 = (Button) ll.findViewById(R.id.tempPeroid3);
		periodButton4 = (Button) ll.findViewById(R.id.tempPeroid4);

		periodButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Changing period drops all picks: every button is reset before the clicked one is
				// highlighted, then the list is reloaded from listEntity without a new request.
				loadingView.setVisibility(View.VISIBLE);
				selectedPeriod = v.getTag().toString();
				periodButton1.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton2.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton3.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton4.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				v.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn_selected));

				updateTitle(selectedPeriod);
				emptyView.setVisibility(View.GONE);
				dismissPopup();
				selectedSchemas.clear();
				bottomView.setSelectedTips(selectedSchemas.size());
				updatePeriodInfo();
				loadMatchesForPeriod(selectedPeriod);

				// Flags are cleared because schemas merged from an earlier selection can still
				// carry them; a period with no entries shows the empty view.
				if (sfcMatchList.size() > 0) {
					clearSchemaSelections();
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}

				adapter.notifyDataSetChanged();
				refreshListLayout();
				loadingView.setVisibility(View.GONE);

			}

		});

		// Same steps as the first button's handler.
		periodButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingView.setVisibility(View.VISIBLE);
				selectedPeriod = v.getTag().toString();
				periodButton1.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton2.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton3.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton4.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				v.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn_selected));

				updateTitle(selectedPeriod);
				emptyView.setVisibility(View.GONE);
				dismissPopup();
				selectedSchemas.clear();
				bottomView.setSelectedTips(selectedSchemas.size());
				updatePeriodInfo();
				loadMatchesForPeriod(selectedPeriod);

				if (sfcMatchList.size() > 0) {
					clearSchemaSelections();
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}

				adapter.notifyDataSetChanged();
				refreshListLayout();
				loadingView.setVisibility(View.GONE);
			}
		});

		// Same steps as the first button's handler.
		periodButton3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingView.setVisibility(View.VISIBLE);
				selectedPeriod = v.getTag().toString();
				periodButton1.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton2.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton3.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton4.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				v.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn_selected));

				updateTitle(selectedPeriod);
				emptyView.setVisibility(View.GONE);
				dismissPopup();
				selectedSchemas.clear();
				bottomView.setSelectedTips(selectedSchemas.size());
				updatePeriodInfo();
				loadMatchesForPeriod(selectedPeriod);

				if (sfcMatchList.size() > 0) {
					clearSchemaSelections();
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}

				adapter.notifyDataSetChanged();
				refreshListLayout();
				loadingView.setVisibility(View.GONE);
			}
		});

		// Same steps as the first button's handler.
		periodButton4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingView.setVisibility(View.VISIBLE);
				selectedPeriod = v.getTag().toString();
				periodButton1.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton2.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton3.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				periodButton4.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn));
				v.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn_selected));

				updateTitle(selectedPeriod);
				emptyView.setVisibility(View.GONE);
				dismissPopup();
				selectedSchemas.clear();
				bottomView.setSelectedTips(selectedSchemas.size());
				updatePeriodInfo();
				loadMatchesForPeriod(selectedPeriod);

				if (sfcMatchList.size() > 0) {
					clearSchemaSelections();
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}

				adapter.notifyDataSetChanged();
				refreshListLayout();
				loadingView.setVisibility(View.GONE);
			}
		});

		periodButton1.setBackgroundDrawable(getDrawableFromRes(R.drawable.common_btn_selected));
	}

	/**
	 * Toggling setStackFromBottom makes the list lay itself out again and leaves it stacked from
	 * the top; if it was already true, only the reset to false runs.
	 */
	final void refreshListLayout() {
		if (!listView.isStackFromBottom()) {
			listView.setStackFromBottom(true);
		}
		listView.setStackFromBottom(false);
	}

	/**
	 * Reads the entry for selectedPeriod; with only one period the title keeps the state
	 * requestMatchList left it in, with no arrow and no click.
	 */
	final void updatePeriodInfo() {
		SfcPeroidMatch selectedSfcPeroidMatch = listEntity.sfcPeroidMatchList
				.get(selectedPeriod);
		periodId = selectedSfcPeroidMatch.qihaoId;
		periodEndTime = selectedSfcPeroidMatch.peroidEndTime;
		drawTime = selectedSfcPeroidMatch.kjTime;
		endTimeView.setText(periodEndTime);
		drawTimeView.setText(drawTime);

		if (listEntity.sfcPeroidMatchList.size() > 1) {
			topBar.setLotteryTitleBg(getDrawableFromRes(R.drawable.arrow));
			topBar.setTitleClickable(true);
		}
	}

	/**
	 * Refills the static list in place, keeping the list object that was handed to the adapter.
	 */
	final void loadMatchesForPeriod(String period) {
		sfcMatchList.clear();
		sfcMatchList.addAll(listEntity.sfcPeroidMatchList.get(period).play_list);
	}

	@Override
	protected void refreshData() {
		// The new request starts before the base class refresh runs.
		requestMatchList();
		super.refreshData();
	}

	/**
	 * Entries are matched by play_id, ignoring case: an existing entry is replaced while any flag
	 * is true and removed once all are false, and a new schema is appended only if a flag is set.
	 * E.g. picking a result on an unselected play adds it, and clearing that result removes it
	 * again; the break makes the removal safe inside the loop.
	 */
	private SfcChooseAdapter.SelectResultListener selectResultListener = new SfcChooseAdapter.SelectResultListener() {

		@Override
		public void onSelectResult(SfcSchema schema) {
			boolean needAddSchema = true;
			int size = selectedSchemas.size();
			for (int i = 0; i < size; i++) {
				SfcSchema selectedSchema = selectedSchemas.get(i);
				if (schema.play_id.equalsIgnoreCase(selectedSchema.play_id)) {
					needAddSchema = false;
					boolean hasSelect = false;
					boolean[] results = schema.selectedResult;
					for (int j = 0; j < results.length; j++) {
						if (results[j]) {
							hasSelect = true;
							break;
						}
					}
					if (hasSelect)
						selectedSchemas.set(i, schema);
					else
						selectedSchemas.remove(i);
					break;
				}
			}
			if (needAddSchema) {
				boolean hasSelect = false;
				boolean[] results = schema.selectedResult;
				for (int j = 0; j < results.length; j++) {
					if (results[j]) {
						hasSelect = true;
						break;
					}
				}
				if (hasSelect)
					selectedSchemas.add(schema);
			}
			bottomView.setSelectedTips(selectedSchemas.size());
		}

		@Override
		public boolean onCheckMax(String play_id) {
			boolean inSelected = false;
			int size = selectedSchemas.size();
			for (int i = 0; i < size; i++) {
				SfcSchema selectedSchema = selectedSchemas.get(i);
				if (play_id.equalsIgnoreCase(selectedSchema.play_id)) {
					inSelected = true;
					break;
				}
			}
			if (inSelected || selectedSchemas.size() < 9) {
				return true;
			}
			return false;
		}
	};

	/**
	 * Returns true only when it closed a popup that was showing.
	 */
	final boolean dismissPopup() {
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// While the popup is showing, any touch sent to this window only closes it and is
		// consumed, so the views beneath, including the title, do not receive it.
		if (dismissPopup())
			return true;
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press event clears state; super still handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			clearExit();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void clearExit() {
		dismissPopup();
		clearSelection();
	}

	/**
	 * Sets every flag in every schema of the static list to false; the list itself and
	 * selectedSchemas are left as they are, so callers empty selectedSchemas themselves.
	 */
	static void clearSchemaSelections() {
		ArrayList<SfcSchema> mMatchList = sfcMatchList;
		int size = mMatchList.size();
		for (int i = 0; i < size; i++) {
			SfcSchema sfcSchema = mMatchList.get(i);
			boolean[] selectedResult = sfcSchema.selectedResult;
			for (int j = 0; j < selectedResult.length; j++) {
				selectedResult[j] = false;
			}
		}
	}

}
