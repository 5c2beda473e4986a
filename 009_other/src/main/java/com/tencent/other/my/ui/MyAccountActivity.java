/*
 * Shows the signed-in user's account balances and a paged list of transactions, loading one page
 * per request through UserAccessor.getMyDetail and receiving the answer in netHandler. pageIndex,
 * totalPages and canLoadMore are shared between the request, the response handler and the scroll
 * listener. Together they make sure only one request is in flight and the next page is fetched
 * only when the list is scrolled to its end. A not-logged-in state or a -10/-9 return code
 * triggers auto login, whose result comes back through onActivityResult or reStartNet to reload.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.SzcJumper;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.other.adapter.MyTransactionAdapter;
import com.tencent.other.common.model.TransactionListEntity;
import com.tencent.other.common.model.UserAccountDetail;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

public class MyAccountActivity extends MyBaseActivity implements AbsListView.OnScrollListener {
	TextView frozenView;
	TextView availableView;
	TextView totalView;
	LinearLayout summaryLayout;
	LinearLayout detailLayout;
	LinearLayout emptyLayout;
	ListView listView;
	View loadMoreFooter;
	MyTransactionAdapter adapter;
	/**
	 * Next page to request, 1-based; it advances only after a successful page, so 1 also means
	 * nothing has loaded yet.
	 */
	int pageIndex = 1;
	/**
	 * Page count from the last non-empty response; it stays 0 until then, which keeps the scroll
	 * listener from loading more.
	 */
	int totalPages;
	private int lastVisiblePosition;
	/**
	 * Cleared by requestDetail and set again when a response arrives, so at most one request is
	 * outstanding.
	 */
	boolean canLoadMore = true;
	private TopBar topBar;
	private BlankPageView blankPageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewGroup = (ViewGroup) inflateViewFromRes(R.layout.my_account);
		that.setContentView(viewGroup);
		initView();
	}

	@Override
	protected void onResume() {
		// Requests the first page on resume until it has loaded, unless a request is in flight.
		if (pageIndex == 1 && canLoadMore) {
			refreshData();
		}
		super.onResume();
	}

	// 标记是否已经因返回码-10/-9发起过自动登录, 只发起一次
	boolean autoLoginTried = false;

	public void initView() {
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.topbar);
		topBar.setTitle(getString(R.string.otherhisttabtextmyaccount));
		// The history entry in the top bar shows only when the config value is "1" and the user
		// has getWxUserFlag set with a non-empty UIN; in every other case it is hidden.
		if ("1".equals(AppConfigUtil.getConfigValue(context, "open_history_record"))) {
			if (ShareUserLogin.getUserLoginInfo().getWxUserFlag() && !TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_UIN())) {
				topBar.llOthers.setVisibility(View.VISIBLE);
			} else {
				topBar.llOthers.setVisibility(View.GONE);
			}
		} else {
			topBar.llOthers.setVisibility(View.GONE);
		}
		topBar.llOthers.setOnClickListener(pastDetailClickListener);
		frozenView = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.My_txtDjz);
		availableView = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.My_txtKyz);
		totalView = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.My_txtZzc);
		summaryLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.My_llMyAssets);
		llLoading = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.My_LLloading);
		emptyLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.ll_My_MyInitiateProject);
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.errorRefreshView);
		errorRefreshView.setListener(refreshListener);
		detailLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.My_llMyAssets1);

		listView = (ListView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.My_Transaction);
		// 滚动到底部时调用的默认底栏
		loadMoreFooter = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_account_load_more, listView, false);
		loadMoreFooter.setVisibility(View.GONE);
		// The footer is added as non-selectable and stays hidden until a load-more request starts.
		listView.addFooterView(loadMoreFooter, null, false);

		adapter = new MyTransactionAdapter(context, new ArrayList<TransactionListEntity>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		// 设置OnScrollListener监听
		listView.setOnScrollListener(this);
		// Builds the empty-state view over emptyLayout; its button forwards to the "ssq" chooser
		// page.
		blankPageView = new BlankPageView(context, Gravity.CENTER, emptyLayout, new BlankPageView.btnEventListener() {

			@Override
			public void onButtonClick() {
				SzcJumper.getInstance().forwartToSzcChoose(context, "MyAccount_SsqChoose", "ssq");

			}
		});
	}

	/**
	 * 用以处理交易明细数据
	 */
	private void refreshData() {
		// 判断用户是否已登录
		if (AppLogin.checkLogin()) {
			// When logged in, shows the spinner and fetches the current page; otherwise the auto
			// login result later re-enters through onActivityResult or reStartNet.
			llLoading.setVisibility(View.VISIBLE);
			errorRefreshView.setVisibility(View.GONE);
			// 发送网络请求获取交易明细
			requestDetail();
		} else {
			// 发起自动登录
			appAutoLogin.autoLogin(context, myRequestCode);
		}
	}

	final void requestDetail() {
		canLoadMore = false;
		// The full-screen spinner is only for the first page; later pages show the list footer
		// instead.
		if (pageIndex == 1) {
			llLoading.setVisibility(View.VISIBLE);
			errorRefreshView.setVisibility(View.GONE);
		}
		UserAccessor.getMyDetail(context, netHandler, String.valueOf(pageIndex));
	}

	private Handler netHandler = new NetHandler() {

		@Override
		protected void handleResultOfNet() {
			// Hides the spinner and allows requests again before the base handler continues.
			llLoading.setVisibility(View.GONE);
			// 请求结束后统一重置, 允许再次加载
			canLoadMore = true;
			super.handleResultOfNet();
		}

		@Override
		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		protected void handleResultOfNetSucc(Message msg) {
			// 滚动到底部时的底栏隐藏
			loadMoreFooter.setVisibility(View.GONE);
			final UserAccountDetail response = (UserAccountDetail) msg.obj;
			// On success the summary is bound only for page 1, then the items are appended and
			// pageIndex moves on.
			if (response.isOkAppendData()) {
				// 第一页的时候绑定总数，可用，冻结
				if (pageIndex == 1) {
					availableView.setText(Utils.getDecimalString(response.avaliable));
					frozenView.setText(Utils.getDecimalString(response.frozen));
					totalView.setText(Utils.getDecimalString(response.total));
					summaryLayout.setVisibility(View.VISIBLE);
					detailLayout.setVisibility(View.VISIBLE);
				}
				pageIndex++;
				adapter.addItem(response.items);
				adapter.notifyDataSetChanged();
				// An empty first page shows the empty layout and leaves totalPages at 0, so
				// scrolling never asks for more.
				if (adapter.getCount() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					emptyLayout.setVisibility(View.GONE);
					detailLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE);
					String totalpage = response.totalpage;
					// totalpage must be a decimal integer string, because Integer.valueOf throws
					// otherwise.
					totalPages = Integer.valueOf(totalpage);
					// With totalpage "2", page 1 leaves pageIndex at 2, so the footer stays; page
					// 2 makes it 3 > 2, so the footer is removed.
					if (pageIndex > totalPages) {// 已加载完所有页时，删除加载更多的底栏
						listView.removeFooterView(loadMoreFooter);
					}
				}
			} else {
				// Return codes -10 and -9 start auto login at most once per activity; any other
				// failure shows the error view, drops the footer and toasts the server message if
				// there is one.
				if (response.retCode.equals("-10") || response.retCode.equals("-9")) {
					// 只进入一次登陆
					if (!autoLoginTried) {
						// 发起自动登录
						appAutoLogin.autoLogin(context, myRequestCode);
						autoLoginTried = true;
					}
				} else {
					errorRefreshView.setVisibility(View.VISIBLE);
					listView.removeFooterView(loadMoreFooter);
					if (!TextUtils.isEmpty(response.msg)) {
						Tools.showToast(context, response.msg);
					}
				}
			}

		}

	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

			// A type starting with "提款" opens withdrawal details; any other row opens only if
			// checkLegitimacy passes.
			TransactionListEntity transaction = adapter.getItem(position);
			// 如果type是提款，则进入提款详情
			if (transaction.type != null && transaction.type.indexOf("提款") == 0) {
				// 提款记录信息不完整时无法显示详情
				if (!transaction.hasTKDetail()) {
					Toast.makeText(context, "记录信息不完整, 无法查看详情", Toast.LENGTH_SHORT).show();
				} else {
					CPJCFactory.getInstance().JumpTo(context, "MyAccount_WithdrawlDetail", transaction.toJson());
				}
			}
			// 不是提款，并且有方案id，则进入投注详情
			else {
				if (checkLegitimacy(transaction)) {
					// project_type has already been checked as non-zero; 2 opens betting details,
					// 1 opens joint-purchase details, and any other value does nothing.
					int projectType = Integer.valueOf(transaction.project_type);
					// 投注详情
					if (projectType == 2) {
						CPJCFactory.getInstance().JumpTo(context, "MyAccount_MyBettingDetails", transaction.toJson());
					} else if (projectType == 1) {
						CPJCFactory.getInstance().JumpTo(context, "MyAccount_MyHemaiDetails", transaction.toJson());
					}
				}
			}

		}
	};

	/**
	 * 方案合法性核查, 方案id和方案类型都有效且不为0时返回true, 否则返回false
	 * 
	 * @param transaction 交易记录
	 * @return 是否可以进入方案详情
	 */
	private boolean checkLegitimacy(TransactionListEntity transaction) {
		// Returns false as soon as project_id or project_type is invalid or "0"; only when both
		// are valid and non-zero is it true.
		boolean isLegitimacy = true;

		if (!Tools.checkStringValid(transaction.project_id) || transaction.project_id.equals("0")) {
			// 方案id无效或为0则不显示详情
			isLegitimacy = false;
			return isLegitimacy;
		}
		if (!Tools.checkStringValid(transaction.project_type) || transaction.project_type.equalsIgnoreCase("0")) {
			// 方案类型无效或为0则不进入详情页
			isLegitimacy = false;
			return isLegitimacy;
		}

		return isLegitimacy;
	}

	private View.OnClickListener pastDetailClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CPJCFactory.getInstance().JumpTo(context, "MyAccount_PastAccountDetail");
		}
	};

	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {

		@Override
		public void refresh() {
			// Retries the current pageIndex, so after a failed later page the same page is
			// requested again.
			llLoading.setVisibility(View.VISIBLE);
			errorRefreshView.setVisibility(View.GONE);
			// 发送网络请求获取交易明细
			requestDetail();
		}
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer takes position getCount() after the items, so reaching either the last item
		// or the footer counts as the end. For example, with 20 items that is position 19 or 20.
		lastVisiblePosition = view.getLastVisiblePosition();
		if (adapter != null && (lastVisiblePosition == adapter.getCount() || lastVisiblePosition == adapter.getCount() - 1)) {
			// pageIndex <= totalPages means pages remain, for example page 3 of 3 is still
			// requested, while pageIndex 4 is not.
			if (pageIndex <= totalPages && canLoadMore) {
				loadMoreFooter.setVisibility(View.VISIBLE);
				requestDetail();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	protected void setMyRequestCode() {
		// This code is what onActivityResult checks to reload after login.
		myRequestCode = 1004;
	}

	@Override
	protected void reStartNet() {
		refreshData();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK for request 1004 reloads the data; a cancelled result closes the page.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1004:
				refreshData();
				break;
			default:
				break;
			}
			break;
		case Activity.RESULT_CANCELED:
			// 登录取消则关闭当前页面
			context.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sets result 1009 and finishes, then still passes the key to the base class.
			context.setResult(1009);
			context.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
