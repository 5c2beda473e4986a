/*
 * Shows a paged list of joint-purchase projects that can be filtered by lottery and sorted by
 * total money or progress, and lets the user buy shares of a listed project. onActivityCreated
 * reads an optional page-info argument, looks up the lottery name strings and wires the list,
 * footer and two popup views. onResume restarts at page 1 through loadHemaiList, and
 * handleLoadHemaiList appends each returned Page, advances pageNo and re-enables the controls. A
 * purchase runs onFastBuy, then startBuy, then BuyAccessor.joinHemai, and handleBettingResponse
 * sorts the reply into a result dialog, a login, a tip or a factory callback. startBuy relies on
 * onFastBuy having stored the project and share count first.
 */
package com.tencent.QQLottery.main.ui.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jg.EType;
import com.jg.JgClassChecked;
import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.adapter.HemaiAdapter;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.model.HemaiListEntity;
import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.net.accessor.BuyAccessor;
import com.tencent.QQLottery.ui.base.BaseFragment;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.SzcJumper;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.HemaiSuccessDialog;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@JgClassChecked(author = 1, fComment = "确认已进行安全校验", lastDate = "20150526", reviewer = 3, vComment = EType.RECEIVERCHECK)
public final class TogetherBuyFragment extends BaseFragment {

	private TextView sureText;
	private TextView cancelText;
	private TextView startHemaiText;
	private TextView moneyText;
	private TextView progressText;

	private Button allTabButton;
	private Button jczqTabButton;
	private Button jclqTabButton;
	private Button ssqTabButton;
	private Button dltTabButton;
	private Button fc3dTabButton;
	private Button pl3TabButton;
	private Button pl5TabButton;
	private Button qxcTabButton;
	private Button bdTabButton;
	private Button sfcTabButton;
	private Button r9TabButton;

	private Button jczqHemaiButton;
	private Button jclqHemaiButton;
	private Button ssqHemaiButton;
	private Button dltHemaiButton;
	private Button fc3dHemaiButton;
	private Button pl3HemaiButton;
	private Button pl5HemaiButton;
	private Button qxcHemaiButton;
	private Button rqspfHemaiButton;
	private Button sfcHemaiButton;
	private Button r9HemaiButton;

	private ImageView progressOrderImage;
	private ImageView totalMoneyOrderImage;

	ListView hemaiListView;

	private BalanceView balanceView;

	PopupWindow popupWindow;
	private TextView titleText;
	LinearLayout noMatchsLayout;
	View loadingView;
	View footerView;
	private LinearLayout progressLayout;
	private LinearLayout totalMoneyLayout;
	private LinearLayout lotterySwitchLayout;
	
	LinearLayout czSwitchView;
	LinearLayout hemaiPopView;
	/**
	 * Holds every entity appended across pages; created once in onActivityCreated with an empty
	 * list and the sort settings current at that moment.
	 */
	HemaiAdapter adapter = null;
	LinearLayout topLayout;
	LinearLayout parentLayout;
	Activity activity;

	ProgressDialog waitingDialog;
	CPJCFactory.CallBackListener callBackListener;

	/**
	 * Set by onFastBuy and read by startBuy and buildResultJson; startBuy sends no request while
	 * it is null.
	 */
	private HemaiListEntity hemaiEntity;
	private int buyCount;
	private int betMoney;
	private int hemaiExtra;
	/**
	 * Fetched in onActivityCreated and fetched again only after a reply whose resultCode is "0",
	 * so attempts after any other outcome send the same value to joinHemai.
	 */
	private String keyVal;
	
	/**
	 * Parsed from the page's total only when the adapter holds at least one entry.
	 */
	int totalPage;
	/**
	 * Number of the next page to request; reset to 1 on each resume and raised by one after each
	 * page handled without keepPageNo.
	 */
	int pageNo = 1;
	/**
	 * showLotteryTitle moves the old lastTitle into prevFilter before storing the new one;
	 * loadHemaiList re-adds the footer only when the two differ.
	 */
	String lastTitle = "";
	String selectedLottery = "";
	private String prevFilter = "all";
	/**
	 * Filter sent with each list request; an empty code means no filter and is shown under the
	 * all-lottery title.
	 */
	String lotteryCode = "";

	/**
	 * sortField is "money" or "schedule" and sortOrder is "asc" or "desc"; both go to the list
	 * request, and updateSortIcons draws them.
	 */
	String sortField = "money";
	String sortOrder = "desc";
	/**
	 * Set back to true each time handleLoadHemaiList runs, including for a null page, so a failed
	 * load does not block the next one.
	 */
	Boolean pageReady = true;
	
	/**
	 * Recomputed from page.hasNextPage() after each page that loads without a server message.
	 */
	boolean noMorePages = true;
	/**
	 * Names that LotyNameUtil returns for fixed keys; jumpToChoose, highlightTab and
	 * showLotteryTitle compare incoming strings against them, so all stay empty until
	 * onActivityCreated fills them.
	 */
	String ssqCode = "";
	String dltCode = "";
	String qxcCode = "";
	String fc3dCode = "";
	String pl3Code = "";
	String pl5Code = "";
	String jczqCode = "";
	String jclqCode = "";
	String bdCode = "";
	String sfcCode = "";
	String r9Code = "";

	private String lotteryName;
	/**
	 * Mirrors the state set by enableControls and disableControls, so it is false while a list
	 * request is pending.
	 */
	Boolean clickable=true;
	AppLogin appLogin;

	/**
	 * errCode of the last reply with retCode "0" that was not the errCode "2" case; showBuyResult
	 * chooses its dialog from it.
	 */
	String resultCode = "";


	/**
	 * Each listener object gets this fragment and reaches its package-visible fields and methods.
	 */
	private View.OnClickListener hemaiSelectListener = new HemaiButtonClickListener(this);

	private View.OnClickListener filterClickListener = new LotteryTypeClickListener(this);

	private View.OnClickListener progressClickListener = new HemaiSortClickListener(this);

	private ErrorRefreshView.refreshListener refreshListener=new HemaiRefreshListener(this);

	Handler loadHandler=new HemaiListNetHandler(this);

	private AbsListView.OnScrollListener scrollListener=new HemaiListScrollListener(this);

	NetHandler netHandler=new BettingNetHandler(this);

	private AppLogin.LoginListener loginListener = new HemaiLoginListener(this);

	/**
	 * Passed to the factory's createLink call at the end of onActivityCreated.
	 */
	private CPJCFactory.CallBackListener linkCallBackListener;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is inflated without attaching; the container adds it itself.
		View rootView = inflater.inflate(
				R.layout.together_buy_fragment, container, false);
		LinearLayout backLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_title_back);
		// App_Type 0 picks the selector_ttjc back drawable and any other value picks
		// title_back_bg; onActivityCreated makes the same choice for the top bar and the switch
		// layout.
		if (AppData.App_Type == 0) {
			backLayout.setBackgroundDrawable(PluginUtils.getDrawableFromRes(
					getActivity(), R.drawable.selector_ttjc_title_back_bg));
		} else {
			backLayout.setBackgroundDrawable(PluginUtils.getDrawableFromRes(
					getActivity(), R.drawable.title_back_bg));
		}
		backLayout.setOnClickListener(new HemaiBackListener(this));
		return rootView;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.activity = this.getActivity();
		// Each lookup turns a fixed key into the name string that the list, the tabs and the
		// choose pages are later matched against.
		ssqCode = LotyNameUtil.get(this.activity, "ssq");
		dltCode = LotyNameUtil.get(this.activity, "dlt");
		qxcCode = LotyNameUtil.get(this.activity, "qxc");
		fc3dCode = LotyNameUtil.get(this.activity, "fc3d");
		pl3Code = LotyNameUtil.get(this.activity, "pl3");
		pl5Code = LotyNameUtil.get(this.activity, "pl5");
		jczqCode = LotyNameUtil.get(this.activity, "jczq");
		jclqCode = LotyNameUtil.get(this.activity, "jclq");
		bdCode = LotyNameUtil.get(this.activity, "bd");
		sfcCode = LotyNameUtil.get(this.activity, "sfc");
		r9Code = LotyNameUtil.get(this.activity, "r9");
		// param_page_info is a JSON string with optional lotteryId and list_order; when it is
		// empty or malformed both stay null and the defaults below apply.
		Bundle args = getArguments();
		if (args != null) {
			String pageInfo = args.getString("param_page_info");
			String listOrder = null;
			String rawLotteryId = null;
			if (!TextUtils.isEmpty(pageInfo))
				try {
					JSONObject pageInfoJson = new JSONObject(pageInfo);
					rawLotteryId = pageInfoJson.optString("lotteryId", "");
					listOrder = pageInfoJson.optString("list_order", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			String lotteryid = TextUtils.isEmpty(rawLotteryId) ? "" : rawLotteryId;
			if (TextUtils.isEmpty(listOrder)) {
				this.sortField = "money";
				this.sortOrder = "desc";
			}

			// Only these keys are accepted, ignoring case; any other lotteryId, for example "k3",
			// becomes "" and so lists all lotteries.
			if ((!lotteryid.equalsIgnoreCase("all"))
					&& (!lotteryid.equalsIgnoreCase("jczq"))
					&& (!lotteryid.equalsIgnoreCase("jclq"))
					&& (!lotteryid.equalsIgnoreCase("ssq"))
					&& (!lotteryid.equalsIgnoreCase("dlt"))
					&& (!lotteryid.equalsIgnoreCase("fc3d"))
					&& (!lotteryid.equalsIgnoreCase("pl3"))
					&& (!lotteryid.equalsIgnoreCase("pl5"))
					&& (!lotteryid.equalsIgnoreCase("qxc"))
					&& (!lotteryid.equalsIgnoreCase("rqspf"))
					&& (!lotteryid.equalsIgnoreCase("sfc"))
					&& (!lotteryid.equalsIgnoreCase("r9"))) {
				lotteryid = "";
			}
			// list_order picks both sort settings from its prefix and suffix, ignoring case:
			// "jdasc" gives schedule/asc, "MNDSC" gives money/desc, and a null or unknown value
			// falls back to money/desc.
			if (!(("mndsc".equalsIgnoreCase(listOrder))
					|| ("mnasc".equalsIgnoreCase(listOrder))
					|| ("jddsc".equalsIgnoreCase(listOrder)) || ("jdasc"
						.equalsIgnoreCase(listOrder)))) {
				this.sortField = "money";
				this.sortOrder = "desc";
			} else {
				this.sortField = listOrder.toLowerCase().startsWith("mn") ? "money" : "schedule";
				this.sortOrder = listOrder.toLowerCase().endsWith("asc") ? "asc" : "desc";
			}
			// Without arguments this block is skipped, so lotteryCode stays "" and the sort stays
			// money/desc from the field values.
			this.lotteryCode = lotteryid;
			this.pageNo = 1;
		}
		// These views are looked up through the activity, so the fragment's layout must already be
		// in the activity's hierarchy, which holds by the time onActivityCreated runs.
		this.titleText = ((TextView) getActivity().findViewById(
				R.id.tv_hemai_title));
		this.parentLayout = ((LinearLayout) getActivity().findViewById(
				R.id.parentlayout));
		this.topLayout = ((LinearLayout) getActivity().findViewById(
				R.id.ll_top));
		this.noMatchsLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_no_matchs);
		new BlankPageView(this.activity, 18, this.noMatchsLayout, null);
		this.hemaiListView = ((ListView) getActivity().findViewById(
				R.id.lv_hemai_list));
		// The footer uses the list as layout parent only for its layout params; it starts hidden
		// and is shown by code outside this class.
		this.footerView = ((LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.progressbar, this.hemaiListView, false);
		this.footerView.setVisibility(View.GONE);
		// Added before setAdapter because older platform versions accept footers only before an
		// adapter is set; the footer is not selectable.
		this.hemaiListView.addFooterView(footerView, null, false);
		this.adapter = new HemaiAdapter(this, new ArrayList<>(),
				this.sortField, this.sortOrder, this.noMorePages);
		this.hemaiListView.setAdapter(adapter);
		this.hemaiListView.setOnScrollListener(scrollListener);
		this.loadingView = getActivity().findViewById(R.id.together_loading);
		this.errorRefreshView = ((ErrorRefreshView) getActivity()
				.findViewById(R.id.ll_error_refresh));
		this.errorRefreshView.setListener(refreshListener);
		this.progressLayout = ((LinearLayout) getActivity().findViewById(
				R.id.ll_progress));
		this.totalMoneyLayout = ((LinearLayout) getActivity().findViewById(
				R.id.ll_total_money));
		this.progressLayout.setOnClickListener(progressClickListener);
		this.totalMoneyLayout.setOnClickListener(progressClickListener);
		this.totalMoneyOrderImage = ((ImageView) getActivity().findViewById(
				R.id.totalmoney_order_img));
		this.progressOrderImage = ((ImageView) getActivity().findViewById(
				R.id.progress_order_img));
		this.lotterySwitchLayout = ((LinearLayout) getActivity().findViewById(
				R.id.ll_hemai_loty_switch));
		LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
		// Both popup contents are inflated without a parent and shown later through showPopupView.
		this.hemaiPopView = ((LinearLayout) layoutInflater.inflate(
				R.layout.hm_pop_view, null));
		this.czSwitchView = ((LinearLayout) layoutInflater.inflate(
				R.layout.hm_cz_switch, null));

		this.titleText = ((TextView) getActivity().findViewById(
				R.id.tv_hemai_title));
		this.balanceView = ((BalanceView) getActivity().findViewById(
				R.id.together_balance_view));
		this.startHemaiText = ((TextView) getActivity().findViewById(
				R.id.tv_start_hm));
		this.startHemaiText.setOnClickListener(progressClickListener);

		this.moneyText = ((TextView) getActivity().findViewById(
				R.id.tv_money));
		this.progressText = ((TextView) getActivity().findViewById(
				R.id.tv_progress));

		// Same App_Type choice as for the back bar: 0 gives the ttjc colour and drawable, any
		// other value gives the qq ones.
		if (AppData.App_Type == 0) {
			this.topLayout.setBackgroundColor(PluginUtils.getColorFromRes(
					activity, R.color.ttjc_main_top_bg));
			this.lotterySwitchLayout.setBackgroundDrawable(PluginUtils
					.getDrawableFromRes(activity,
							R.drawable.selector_ttjc_title_back_bg));

		} else {
			this.topLayout.setBackgroundColor(PluginUtils.getColorFromRes(
					activity, R.color.qq_main_top_bg));
			this.lotterySwitchLayout.setBackgroundDrawable(PluginUtils
					.getDrawableFromRes(activity, R.drawable.title_back_bg));

		}

		// All twelve filter buttons in hemaiPopView share one listener, which has to tell them
		// apart by view.
		this.allTabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_all));
		this.allTabButton.setOnClickListener(filterClickListener);
		this.jczqTabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_jczq));
		this.jczqTabButton.setOnClickListener(filterClickListener);
		this.jclqTabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_jclq));
		this.jclqTabButton.setOnClickListener(filterClickListener);
		this.ssqTabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_ssq));
		this.ssqTabButton.setOnClickListener(filterClickListener);
		this.dltTabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_dlt));
		this.dltTabButton.setOnClickListener(filterClickListener);
		this.fc3dTabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_fc3d));
		this.fc3dTabButton.setOnClickListener(filterClickListener);
		this.pl3TabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_pl3));
		this.pl3TabButton.setOnClickListener(filterClickListener);
		this.pl5TabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_pl5));
		this.pl5TabButton.setOnClickListener(filterClickListener);
		this.qxcTabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_qxc));
		this.qxcTabButton.setOnClickListener(filterClickListener);
		this.bdTabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_bd));
		this.bdTabButton.setOnClickListener(filterClickListener);
		this.sfcTabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_sfc));
		this.sfcTabButton.setOnClickListener(filterClickListener);
		this.r9TabButton = ((Button) this.hemaiPopView
				.findViewById(R.id.btn_r9));
		this.r9TabButton.setOnClickListener(filterClickListener);

		// An empty code shows the all-lottery string and "rqspf" uses a string resource; every
		// other code goes through LotyNameUtil.
		if (this.lotteryCode.equalsIgnoreCase("")) {
			this.lotteryName = getString(R.string.all_lottery);
		} else if (this.lotteryCode.equalsIgnoreCase("rqspf")) {
			this.lotteryName = getResources().getString(R.string.rqspf);
		} else {
			this.lotteryName = LotyNameUtil.get(this.activity, this.lotteryCode);
		}
		// On this first call prevFilter takes the initial empty lastTitle, so it always differs
		// from the new title.
		showLotteryTitle(this.lotteryName);

		// The eleven lottery buttons of the switch view plus its confirm and cancel texts share
		// hemaiSelectListener.
		this.jczqHemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_jczq_hm));
		this.jczqHemaiButton.setOnClickListener(hemaiSelectListener);
		this.jclqHemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_jclq_hm));
		this.jclqHemaiButton.setOnClickListener(hemaiSelectListener);
		this.ssqHemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_ssq_hm));
		this.ssqHemaiButton.setOnClickListener(hemaiSelectListener);
		this.dltHemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_dlt_hm));
		this.dltHemaiButton.setOnClickListener(hemaiSelectListener);
		this.fc3dHemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_fc3d_hm));
		this.fc3dHemaiButton.setOnClickListener(hemaiSelectListener);
		this.pl3HemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_pl3_hm));
		this.pl3HemaiButton.setOnClickListener(hemaiSelectListener);
		this.pl5HemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_pl5_hm));
		this.pl5HemaiButton.setOnClickListener(hemaiSelectListener);
		this.qxcHemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_qxc_hm));
		this.qxcHemaiButton.setOnClickListener(hemaiSelectListener);
		this.rqspfHemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_rqspf_hm));
		this.rqspfHemaiButton.setOnClickListener(hemaiSelectListener);
		this.sfcHemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_sfc_hm));
		this.sfcHemaiButton.setOnClickListener(hemaiSelectListener);
		this.r9HemaiButton = ((Button) this.czSwitchView
				.findViewById(R.id.btn_r9_hm));
		this.r9HemaiButton.setOnClickListener(hemaiSelectListener);
		this.sureText = ((TextView) this.czSwitchView
				.findViewById(R.id.tv_sure));
		this.sureText.setOnClickListener(hemaiSelectListener);
		this.cancelText = ((TextView) this.czSwitchView
				.findViewById(R.id.tv_cancel));
		this.cancelText.setOnClickListener(hemaiSelectListener);

		// The jczq button starts highlighted and selectedLottery starts as the jczq name.
		highlightTab(this.jczqCode);

		this.lotterySwitchLayout.setOnClickListener(new HemaiTypeClickListener(
				this));
		this.keyVal = Utils.getKeyVal();
		// The sort icons must match the settings derived above before the first list is shown.
		updateSortIcons(this.sortField, this.sortOrder);
		// The login listener is attached once here; autoLogin calls elsewhere use this instance.
		this.appLogin = new AppLogin(this.activity, true);
		this.appLogin.SetloginListener(loginListener);
		linkCallBackListener = new BettingCallback(this);
		// A JSONException from put is ignored, and the link call then receives "{}".
		JSONObject linkParams = new JSONObject();
		try {
			linkParams.put("actionType", "from_hemai_hall");
		} catch (Exception e) {
		}
		CPJCFactory.getInstance().callMethod("createLink", activity,
				linkParams.toString(), linkCallBackListener);
	}

	public void onResume() {
		// Each resume restarts from page 1 and requests it with the current filter and sort.
		this.pageNo = 1;
		loadHemaiList();
		super.onResume();
	}

	public void onDestroy() {

		// Dismisses the adapter's guide, then sends a type 2 message to callBackListener when one
		// is set.
		if (this.adapter != null) {
			this.adapter.dismissGuide();
		}
		CPJCFactory.CallMessage msg = new CPJCFactory.CallMessage();
		msg.type = 2;
		if (this.callBackListener != null) {
			this.callBackListener.callBack(msg);
		}
		super.onDestroy();
	}

	/**
	 * 重新创建并显示弹窗，type为1时在顶部栏下方显示，为2时居中显示
	 */
	void showPopupView(View view, int type) {
		// Any open popup is closed and dropped first, so only one popup exists; a type other than
		// 1 or 2 closes it and shows nothing.
		if (this.popupWindow != null) {
			this.popupWindow.dismiss();
			this.popupWindow = null;
		}
		if (type == 1) {
			// Type 1 wraps the content height and hangs it below topLayout; type 2 fills the
			// height and centres it in parentLayout.
			showPopup(ViewGroup.LayoutParams.WRAP_CONTENT, view);
			this.popupWindow.showAsDropDown(this.topLayout, 0, 0);
		} else if (type == 2) {
			showPopup(ViewGroup.LayoutParams.MATCH_PARENT, view);
			this.popupWindow.showAtLocation(this.parentLayout, Gravity.CENTER,
					0, 0);
		}
	}

	void handleBettingResponse(BettingResponse response) {
		// A null response or null retCode is ignored without feedback.
		if (response != null && response.retCode != null) {
			// retCode "0" with errCode "2" forwards the response JSON as a type 1 message; other
			// "0" replies store errCode and show the result dialog.
			if ("0".equals(response.retCode) && "2".equals(response.errCode)) {
				CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
				message.info = response.toJson();
				message.type = 1;
				this.callBackListener.callBack(message);
			} else if (response.retCode.equals("0")) {
				this.resultCode = response.errCode;
				showBuyResult(response);
			} else if (response.retCode.equals("-3000")) {
				String jsonData = buildResultJson("2", response);
				if (TextUtils.isEmpty(jsonData)) {
					Tools.showToast(this.activity, "deficiency params error");
				} else {
					CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
					message.info = jsonData;
					message.type = 3;
					this.callBackListener.callBack(message);
				}
			} else if (response.retCode.equals("-10")) {
				Tools.showToast(this.activity, response.msg);
				this.appLogin.autoLogin(this.activity, BConstants.REQ_CODE_TOGETHER_BUY);
			} else if (response.retCode.equals("-1000")) {
				Utils.showTipsDialog(this.activity, response.msg);
			} else {
				Tools.showToast(this.activity, response.msg);
			}
		}
	}

	/**
	 * @param keepPageNo
	 *            为true时不推进页码
	 */
	void handleLoadHemaiList(Page page, Boolean keepPageNo) {
		// Reset first, before any branch that can return or throw.
		this.pageReady = true;
		if (page == null) {
			// A null page means the request failed, shown as a "network is poor, check your
			// settings" toast; the controls stay disabled in this branch.
			Tools.showToast(this.activity, "网络不通畅，请检查网络设置");
		} else {
			this.footerView.setVisibility(View.GONE);
			try {
				// A null response field marks a normal page; otherwise the server message is shown
				// and nothing is appended.
				if (page.response == null) {
					page.setCurpage("" + this.pageNo);
					// With keepPageNo true the page number is not advanced and enableControls is
					// not called.
					if (!keepPageNo) {
						this.pageNo++;
						enableControls();
					}
					L.e("test", "curpage" + this.pageNo);
					this.adapter.appendEntities(page.getResultlist());
					this.adapter.notifyDataSetChanged();
					this.noMorePages = !page.hasNextPage();
					// pageNo reaches 2 right after page 1 is handled, so the footer is removed if
					// present, added again and the adapter set again, in the order the platform
					// needs.
					if (this.pageNo == 2) {
						if (this.hemaiListView.getFooterViewsCount() != 0) {
							this.hemaiListView.removeFooterView(this.footerView);
						}
						this.hemaiListView.addFooterView(this.footerView, null,
								false);
						this.hemaiListView.setAdapter(this.adapter);
					}
					// An empty adapter shows the no-match layout; otherwise, with totalpage "3",
					// handling page 3 makes pageNo 4, which is past 3, so the footer is removed.
					if (this.adapter.getCount() == 0) {
						this.noMatchsLayout.setVisibility(View.VISIBLE);
					} else {
						this.totalPage = Integer.valueOf(page.getTotalpage());
						if (this.pageNo > this.totalPage) {
							this.hemaiListView.removeFooterView(this.footerView);
						}
					}
				} else {
					Tools.showToast(this.activity, page.response.msg);
				}
			} catch (Exception e) {
				L.e("HemaiListActivity", "handleLoadHemaiList fail!", e);
			}
		}
	}

	void jumpToChoose(String name) {
		// The name is matched case-sensitively against the looked-up names; a name matching none
		// of them does nothing.
		if (name.equals(this.jczqCode)) {
			CPJCFactory.getInstance().JumpTo(this.activity,
					"TogetherBuyHall_jczqChoose");
		} else if (name.equals(this.jclqCode)) {
			CPJCFactory.getInstance().JumpTo(this.activity,
					"TogetherBuyHall_jclqChoose");
		} else if (name.equals(this.bdCode)) {
			CPJCFactory.getInstance().JumpTo(this.activity,
					"TogetherBuyHall_bdChoose");
		} else if (name.equals(this.ssqCode)) {
			SzcJumper.getInstance().forwartToSzcChoose(this.activity,
					"TogetherBuyHall_SsqChoose", "ssq");
		} else if (name.equals(this.dltCode)) {
			SzcJumper.getInstance().forwartToSzcChoose(this.activity,
					"TogetherBuyHall_DltChoose", "dlt");
		} else if (name.equals(this.fc3dCode)) {
			// fc3d and pl3 also pass a species value from AppData; the other number games pass
			// only the tag and key.
			SzcJumper.getInstance().forwartToSzcChoose(this.activity,
					"TogetherBuyHall_Fc3dChoose", "fc3d", AppData.FC3D_SPECIES);
		} else if (name.equals(this.pl3Code)) {
			SzcJumper.getInstance().forwartToSzcChoose(this.activity,
					"TogetherBuyHall_Pl3Choose", "pl3", AppData.PL3_SPECIES);
		} else if (name.equals(this.pl5Code)) {
			SzcJumper.getInstance().forwartToSzcChoose(this.activity,
					"TogetherBuyHall_Pl5Choose", "pl5");
		} else if (name.equals(this.qxcCode)) {
			SzcJumper.getInstance().forwartToSzcChoose(this.activity,
					"TogetherBuyHall_QxcChoose", "qxc");
		} else if (name.equals(this.sfcCode)) {
			CPJCFactory.getInstance().JumpTo(this.activity,
					"TogetherBuyHall_sfc14Choose");
		} else if (name.equals(this.r9Code)) {
			CPJCFactory.getInstance().JumpTo(this.activity,
					"TogetherBuyHall_sfc9Choose");
		}
	}

	void updateSortIcons(String sortField, String sortOrder) {
		// The active column shows a down arrow for "desc" and an up arrow otherwise, while the
		// other column shows the neutral icon and the text colours swap; an unknown sortField
		// changes nothing.
		if ("schedule".equals(sortField)) {
			if ("desc".equals(sortOrder)) {
				this.progressOrderImage
						.setImageResource(R.drawable.img_orderdown);
			} else {
				this.progressOrderImage.setImageResource(R.drawable.img_orderup);
			}
			this.totalMoneyOrderImage.setImageResource(R.drawable.img_order_def);
			this.moneyText.setTextColor(getResources().getColor(
					R.color.txt_deep));
			this.progressText.setTextColor(getResources().getColor(
					R.color.text_color));
		} else if ("money".equals(sortField)) {
			if ("desc".equals(sortOrder)) {
				this.totalMoneyOrderImage
						.setImageResource(R.drawable.img_orderdown);
			} else {
				this.totalMoneyOrderImage
						.setImageResource(R.drawable.img_orderup);
			}

			this.progressOrderImage.setImageResource(R.drawable.img_order_def);
			this.moneyText.setTextColor(getResources()
					.getColor(R.color.text_color));
			this.progressText.setTextColor(getResources().getColor(
					R.color.txt_deep));
		}

	}

	public boolean dismissPopup() {
		// Returns true only when a popup existed and was showing; a popup that exists but is
		// hidden stays referenced and the result is false.
		if (this.popupWindow != null) {
			if (this.popupWindow.isShowing()) {
				this.popupWindow.dismiss();
				this.popupWindow = null;
				// The title and start texts are set back to white once the popup closes.
				this.titleText.setTextColor(getResources().getColor(
						R.color.white));
				this.startHemaiText.setTextColor(getResources().getColor(
						R.color.white));
				return true;
			}
		} else {
			return false;
		}
		return false;
	}

	void highlightTab(String tablename) {

		// Stores the name even when it matches no button, and matching ignores case here.
		this.selectedLottery = tablename;
		if (tablename.equalsIgnoreCase(this.jczqCode)) {
			highlightHemaiButton(this.jczqHemaiButton);
		} else if (tablename.equalsIgnoreCase(this.jclqCode)) {
			highlightHemaiButton(this.jclqHemaiButton);
		} else if (tablename.equalsIgnoreCase(this.ssqCode)) {
			highlightHemaiButton(this.ssqHemaiButton);
		} else if (tablename.equalsIgnoreCase(this.dltCode)) {
			highlightHemaiButton(this.dltHemaiButton);
		} else if (tablename.equalsIgnoreCase(this.fc3dCode)) {
			highlightHemaiButton(this.fc3dHemaiButton);
		} else if (tablename.equalsIgnoreCase(this.pl3Code)) {
			highlightHemaiButton(this.pl3HemaiButton);
		} else if (tablename.equalsIgnoreCase(this.pl5Code)) {
			highlightHemaiButton(this.pl5HemaiButton);
		} else if (tablename.equalsIgnoreCase(this.qxcCode)) {
			highlightHemaiButton(this.qxcHemaiButton);
		} else if (tablename.equalsIgnoreCase(this.bdCode)) {
			// The bd name lights the rqspf button, since the switch view has no separate bd
			// button.
			highlightHemaiButton(this.rqspfHemaiButton);
		} else if (tablename.equalsIgnoreCase(this.sfcCode)) {
			highlightHemaiButton(this.sfcHemaiButton);
		} else if (tablename.equalsIgnoreCase(this.r9Code)) {
			highlightHemaiButton(this.r9HemaiButton);
		}
	}

	private void highlightHemaiButton(Button button) {
		// All eleven switch buttons are reset before the chosen one is marked, so exactly one
		// shows the focus style.
		this.jczqHemaiButton.setBackgroundResource(R.drawable.btn_playbg);
		this.jclqHemaiButton.setBackgroundResource(R.drawable.btn_playbg);
		this.ssqHemaiButton.setBackgroundResource(R.drawable.btn_playbg);
		this.dltHemaiButton.setBackgroundResource(R.drawable.btn_playbg);
		this.fc3dHemaiButton.setBackgroundResource(R.drawable.btn_playbg);
		this.pl3HemaiButton.setBackgroundResource(R.drawable.btn_playbg);
		this.pl5HemaiButton.setBackgroundResource(R.drawable.btn_playbg);
		this.qxcHemaiButton.setBackgroundResource(R.drawable.btn_playbg);
		this.rqspfHemaiButton.setBackgroundResource(R.drawable.btn_playbg);
		this.sfcHemaiButton.setBackgroundResource(R.drawable.btn_playbg);
		this.r9HemaiButton.setBackgroundResource(R.drawable.btn_playbg);

		this.jczqHemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.jclqHemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.ssqHemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.dltHemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.fc3dHemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.pl3HemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.pl5HemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.qxcHemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.rqspfHemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.sfcHemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.r9HemaiButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		button.setTextColor(getResources().getColor(R.color.default_red));
		button.setBackgroundResource(R.drawable.btn_playbgfocus);
	}

	/**加载合买列表数据请求
	 * 
	 */
	final void loadHemaiList() {
		// The footer is re-added only when the title changed and no footer is attached, so it
		// never appears twice.
		if ((!this.prevFilter.equals(this.lastTitle))
				&& (this.hemaiListView.getFooterViewsCount() == 0)) {
			this.hemaiListView.addFooterView(this.footerView, null, false);
		}
		// Controls stay disabled until a page is handled with keepPageNo false, which blocks
		// filter and sort changes while a request is pending.
		disableControls();
		this.loadingView.setVisibility(View.VISIBLE);
		this.noMatchsLayout.setVisibility(View.GONE);
		this.errorRefreshView.setVisibility(View.GONE);
		// Requests pageNo with a fixed page size of 10, the current filter and the current sort;
		// the reply goes to loadHandler.
		BuyAccessor.getHemaiList(this.activity, this.loadHandler,
				new NetHandlerWhat(), this.lotteryCode,
				String.valueOf(this.pageNo), String.valueOf(10),
				this.sortField, this.sortOrder);
	}

	void showLotteryTitle(String keyString) {
		// An empty title is ignored, leaving lastTitle, prevFilter and the popup untouched.
		if (!TextUtils.isEmpty(keyString)) {
			this.prevFilter = this.lastTitle;
			this.lastTitle = keyString;
			this.titleText.setText(this.lastTitle);
			// The title is matched against the all-lottery string and then each name; a title
			// matching none, such as the rqspf string, leaves the filter buttons unchanged.
			if (keyString.equalsIgnoreCase(getString(R.string.all_lottery))) {
				highlightFilterButton(this.allTabButton);
			} else if (keyString.equalsIgnoreCase(this.jczqCode)) {
				highlightFilterButton(this.jczqTabButton);
			} else if (keyString.equalsIgnoreCase(this.jclqCode)) {
				highlightFilterButton(this.jclqTabButton);
			} else if (keyString.equalsIgnoreCase(this.ssqCode)) {
				highlightFilterButton(this.ssqTabButton);
			} else if (keyString.equalsIgnoreCase(this.dltCode)) {
				highlightFilterButton(this.dltTabButton);
			} else if (keyString.equalsIgnoreCase(this.fc3dCode)) {
				highlightFilterButton(this.fc3dTabButton);
			} else if (keyString.equalsIgnoreCase(this.pl3Code)) {
				highlightFilterButton(this.pl3TabButton);
			} else if (keyString.equalsIgnoreCase(this.pl5Code)) {
				highlightFilterButton(this.pl5TabButton);
			} else if (keyString.equalsIgnoreCase(this.qxcCode)) {
				highlightFilterButton(this.qxcTabButton);
			} else if (keyString.equalsIgnoreCase(this.bdCode)) {
				highlightFilterButton(this.bdTabButton);
			} else if (keyString.equalsIgnoreCase(this.sfcCode)) {
				highlightFilterButton(this.sfcTabButton);
			} else if (keyString.equalsIgnoreCase(this.r9Code)) {
				highlightFilterButton(this.r9TabButton);
			}
			// Closing the popup here means that choosing a filter also dismisses the filter popup.
			dismissPopup();
		}
	}

	private void highlightFilterButton(Button button) {
		// All twelve filter buttons are reset before the chosen one is marked, so only one is
		// highlighted.
		this.allTabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.jczqTabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.jclqTabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.ssqTabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.dltTabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.fc3dTabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.pl3TabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.pl5TabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.qxcTabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.bdTabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.sfcTabButton.setBackgroundResource(R.drawable.btn_playbg);
		this.r9TabButton.setBackgroundResource(R.drawable.btn_playbg);

		this.allTabButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.jczqTabButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.jclqTabButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.ssqTabButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.dltTabButton
				.setTextColor(getResources().getColor(R.color.txt_deep));
		this.fc3dTabButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.pl3TabButton
				.setTextColor(getResources().getColor(R.color.txt_deep));
		this.pl5TabButton
				.setTextColor(getResources().getColor(R.color.txt_deep));
		this.qxcTabButton
				.setTextColor(getResources().getColor(R.color.txt_deep));
		this.bdTabButton.setTextColor(getResources()
				.getColor(R.color.txt_deep));
		this.sfcTabButton.setTextColor(getResources().getColor(
				R.color.txt_deep));
		this.r9TabButton
				.setTextColor(getResources().getColor(R.color.txt_deep));
		button.setTextColor(getResources().getColor(R.color.default_red));
		button.setBackgroundResource(R.drawable.btn_playbgfocus);
	}

	private void showPopup(int status, View view) {
		// The width is always full; status gives the height, WRAP_CONTENT for the drop-down and
		// MATCH_PARENT for the centred form.
		this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, status);
		// A background drawable together with outside touch lets a touch outside the popup close
		// it.
		this.popupWindow.setBackgroundDrawable(this.activity.getResources()
				.getDrawable(R.color.transparent));
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
	}

	/**启用控件
	 * 
	 */
	final void enableControls() {
		// Reverses disableControls; the filter switch and both sort headers become active again.
		this.lotterySwitchLayout.setEnabled(true);
		this.progressLayout.setClickable(true);
		this.totalMoneyLayout.setClickable(true);
		clickable=true;
	}

	/**禁用控件
	 * 
	 */
	final void disableControls() {
		// Called before every list request; enableControls undoes it after a page is handled.
		this.lotterySwitchLayout.setEnabled(false);
		this.progressLayout.setClickable(false);
		this.totalMoneyLayout.setClickable(false);
		clickable=false;
	}


	@Override
	public void onPause() {
		// Any open popup is closed when the fragment pauses.
		dismissPopup();
		super.onPause();
	}

	public void onFastBuy(HemaiListEntity hemaiEntity, int buyCount,
			int bettingMoney, int extraBonus) {
		// The project and counts are stored before any check, so a later login result can resume
		// the same purchase through startBuy.
		this.hemaiEntity = hemaiEntity;
		this.buyCount = buyCount;
		this.betMoney = bettingMoney;
		this.hemaiExtra = extraBonus;
		String label = "";
		// Only 1, 5 or 10 shares get a named label; any other count sends an empty label, and the
		// event is sent even for invalid counts.
		if (1 == buyCount) {
			label = "hemai_fast_buy_one";
		} else if (5 == buyCount) {
			label = "hemai_fast_buy_five";
		} else if (10 == buyCount) {
			label = "hemai_fast_buy_ten";
		}
		StatService.trackCustomEvent(activity, "hemai_fast_buy_bet",
				new String[] { label });
		// Zero or negative counts show a "buy at least one share" toast and stop.
		if (buyCount <= 0) {
			Tools.showToast(activity, "请至少购买一份");
		} else if (AppLogin.checkLogin()) {
			// The pay dialog appears only when the balance has been fetched and the cost exceeds
			// it, for example 20 against a balance of 12; an unknown balance goes straight to
			// startBuy.
			if (true == this.balanceView.GetUsableMoney
					&& bettingMoney > this.balanceView.usableMoney) {
				Utils.showWapPayDialog(this.activity, bettingMoney,
						"TogetherBuyHall_");
			} else {
				startBuy("");
			}
		} else {
			// When not logged in, the purchase resumes only through onActivityResult after the
			// login returns.
			this.appLogin.autoLogin(this.activity, BConstants.REQ_CODE_TOGETHER_BUY);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With RESULT_OK, request codes 1001, REQ_CODE_TOGETHER_BUY and Ensure_Nick_Name retry the
		// purchase; a result code of 1001 retries it whatever the request code.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1001:
				startBuy("");
				break;
			case BConstants.REQ_CODE_TOGETHER_BUY:
				startBuy("");
				break;
			case BConstants.Ensure_Nick_Name:
				startBuy("");
				break;

			}
			break;
		case 1001:
			startBuy("");
			break;
		default:
			break;
		}
	}

	final void startBuy(String couponMoney) {
		// The WeiXin check runs first, and when it returns true nothing is sent.
		if (!WeiXinLoginUtil.wxUserPreventHemai(activity, "0")) {
			// A nickname flag of "1" opens the nickname page with request code 1024 instead of
			// buying.
			if ("1".equalsIgnoreCase(ShareUserLogin.getUserLoginInfo()
					.getModifyNickNameFlag())) {
				String jsonData = "";
				try {
					JSONObject extra = new JSONObject();
					extra.put("modify_nick_name_from", "hemai");
					jsonData = extra.toString();
				} catch (Exception e) {
				}
				CPJCFactory.getInstance().JumpToForResult(this.activity,
						"TogetherBuy_nick", jsonData, 1024);
			} else {
				// Without a stored project there is nothing to buy, so the call returns silently.
				if (hemaiEntity == null) {
					return;
				}
				// A new waiting dialog is created only when none exists or the last one is no
				// longer showing, which avoids stacking dialogs.
				if (waitingDialog == null
						|| (waitingDialog != null && !waitingDialog
								.isShowing())) {
					waitingDialog = Utils.getWaittingDialog(activity,
							activity.getString(R.string.buy_process));
				}
				// Sends the project's lottery, play type, project id, the share count and keyVal;
				// the reply goes to netHandler.
				BuyAccessor.joinHemai(this.activity, this.netHandler,
						new NetHandlerWhat(), hemaiEntity.loty_name,
						hemaiEntity.play_name, hemaiEntity.project_id,
						String.valueOf(buyCount), keyVal, couponMoney);
			}
		}
	}

	/**
	 * @param response
	 *            服务器返回信息
	 */
	void showBuyResult(BettingResponse response) {

		// resultCode, not the response, selects the dialog, so handleBettingResponse must set it
		// before calling this.
		if (response == null) {
			return;
		}
		HemaiSuccessDialog mDialog = new HemaiSuccessDialog(this.activity);
		// "0" shows payment success with view-details and continue buttons, "3" shows an order
		// still being generated, and any other value shows payment failed.
		if (this.resultCode.equals("0")) {
			keyVal = Utils.getKeyVal();
			mDialog.setMessage(getString(R.string.buy_success_tips));
			mDialog.setResultTips(getString(R.string.buy_success_tips2));
			mDialog.setTitle("支付成功");
			mDialog.setDrawable(getResources().getDrawable(
					R.drawable.buy_success));
			mDialog.setLeftBtnText("查看详情");
			mDialog.setRightBtnText("继续投注");
		} else if (this.resultCode.equals("3")) {
			mDialog.setMessage("订单生成中，请稍后确认");
			mDialog.setResultTips("稍后查看投注详情，确认订单是否生成");
			mDialog.setTitle("订单生成中");
			mDialog.setDrawable(getResources().getDrawable(R.drawable.buy_fail));
			mDialog.setLeftBtnText("查看记录");
			mDialog.setRightBtnText("继续投注");
		} else {
			mDialog.setMessage("抱歉，支付失败");
			mDialog.setResultTips("请稍后重试");
			mDialog.setTitle("支付失败");
			mDialog.setDrawable(getResources().getDrawable(R.drawable.buy_fail));
			mDialog.setLeftBtnText("查看记录");
			mDialog.setRightBtnText("继续投注");
		}

		// The left button receives the response for its jump, and the right one only closes the
		// dialog.
		mDialog.setLeftBtnClickListener(new TogetherBuyJumpListener(this, mDialog, response));
		mDialog.setRightBtnClickListener(new DialogDismissListener(this, mDialog));
		mDialog.show();
		// After every result dialog the login data is marked for refresh, for example so that the
		// balance is fetched again.
		UserLoginInfo userLoginInfo = new UserLoginInfo();
		userLoginInfo.setNeedRefreshState(true);
		AppData.syncLoginData(userLoginInfo);
	}

	private String buildResultJson(String actionType, BettingResponse response) {
		// Any exception while building leaves the empty string, which handleBettingResponse
		// reports as a parameter error toast.
		String str = "";
		JSONObject resultJson = new JSONObject();
		try {
			resultJson.put("type", actionType);
			resultJson.put("bettingResponse", response.toJson());
			// couponMoney is always empty here, and lotteryCode is added only when a project is
			// stored.
			resultJson.put("couponMoney", "");
			if (this.hemaiEntity != null) {
				resultJson.put("lotteryCode", this.hemaiEntity.loty_name);
			}
			resultJson.put("buyType", "2");
			resultJson.put("actionTag", "TogetherBuyHall_");
			str = resultJson.toString();
		} catch (Exception e) {
		}
		return str;
	}
}
