/*
 * Shows the signed-in user's coupons in a paged list with three state tabs, loading each page
 * through MyCouponAccessor and appending the results to one adapter. onCreate builds the views,
 * highlights the first tab and requests page 0 of state "1". loadCoupons either sends the request
 * with the tabs locked, or starts auto-login when the user is not signed in. netHandler routes
 * replies: code "0" appends data and advances pageIndex, "-10" restarts login, and any other code
 * shows the error view. Scrolling to the end of the list requests the next page, while a tab click
 * resets pageIndex and clears the adapter before loading again.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.model.MyCouponBean;
import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.net.accessor.MyCouponAccessor;
import com.tencent.QQLottery.ui.CouponBet;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.other.adapter.MyCouponAdapter;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

/**
 * 我的优惠券
 *
 */
public class MyCouponActivity extends MyBaseActivity implements AbsListView.OnScrollListener {

	/**
	 * Prefix joined with "Browser" to form the jump key for the how-to-get web page.
	 */
	private final String logPrefix = "MyCoupon_";

	private TopBar topBar;
	LinearLayout emptyLayout;
	private BlankPageView blankPageView;
	MyCouponAdapter adapter;

	// 优惠券状态. 1 为未使用, 2 为已使用, 3 为已失效
	String couponState = "1";

	Button stateButton1;
	Button stateButton2;
	Button stateButton3;

	private ListView list;
	private View footerView;
	/**
	 * Zero-based index of the next page to request. It rises by one only when a page is handled,
	 * so a retry or a reload after login asks for the same page again.
	 */
	int pageIndex = 0;
	/**
	 * Page count from the latest successful non-empty reply. It stays 0 until then, so with
	 * pageIndex 0 the check 0 + 1 > 0 blocks scroll loading before the first data page arrives.
	 */
	private int totalPage;
	private int lastVisiblePosition;
	/**
	 * Stops a second scroll-triggered request: cleared when a scroll load starts and set again in
	 * netHandler's completion hook.
	 */
	private boolean canLoadMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewGroup = (ViewGroup) inflateViewFromRes(R.layout.my_coupon);
		that.setContentView(viewGroup);
		initView();
		// The top bar's right icon opens a web page whose title and address come from string
		// resources.
		topBar.setLotteryRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebPageBean webPageBean = new WebPageBean();
				webPageBean.title = (String) getText(R.string.lottery_my_coupon_how_to_get);
				webPageBean.url = context.getString(R.string.lottery_my_coupon_get_url);
				CPJCFactory.getInstance().JumpTo(context, logPrefix + "Browser", webPageBean.toJson());
			}
		});

		selectTab(stateButton1);
		loadCoupons(couponState, pageIndex);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the coupon selection held on CouponBet each time this screen returns to the
		// foreground.
		CouponBet.SelectCoupon = null;
	}

	public void initView() {
		llLoading = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_ll_loading);

		emptyLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, viewGroup,
				R.id.empty_layout);

		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, viewGroup,
				R.id.info_errorView);
		errorRefreshView.setListener(refreshListener);
		list = (ListView)PluginUtils.findViewInViewPlugin(context, viewGroup,
				R.id.coupon_list);
		blankPageView = new BlankPageView(context, 1,
				emptyLayout, null);

		stateButton1 = (Button)PluginUtils.findViewInViewPlugin(context, viewGroup,
				R.id.state_button_1);
		stateButton2 = (Button)PluginUtils.findViewInViewPlugin(context, viewGroup,
				R.id.state_button_2);
		stateButton3 = (Button)PluginUtils.findViewInViewPlugin(context, viewGroup,
				R.id.state_button_3);

		stateButton1.setOnClickListener(tabClickListener);
		stateButton2.setOnClickListener(tabClickListener);
		stateButton3.setOnClickListener(tabClickListener);
		LayoutInflater Inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 加载更多layout
		footerView = Inflater.inflate(R.layout.coupon_list_more, list, false);
		// The footer starts hidden and is added as a non-selectable row. It becomes visible only
		// while a scroll load is pending.
		footerView.setVisibility(View.GONE);
		list.addFooterView(footerView, null, false);
		adapter = new MyCouponAdapter(context, new ArrayList<MyCouponBean>());
		adapter.setCouponState("1");
		list.setAdapter(adapter);
		list.setOnScrollListener(this);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.topbar);
		topBar.setType(2);
		topBar.setTitle(getString(R.string.lottery_my_coupon));
		topBar.setLotteryMoreVisibility(View.GONE);
		topBar.setLotteryRightImage(getResources().getDrawable(R.drawable.coupon_icon));
		topBar.setTitleClickable(false);
		topBar.setLotteryTitleBg(null);
	}

	private View.OnClickListener tabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A tab switch restarts paging from page 0 with an empty list. The footer is re-added
			// because handlerMyCouponData removes it once the last page is reached.
			pageIndex = 0;
			adapter.cleanItem();
			if (list.getFooterViewsCount() == 0) {
				list.addFooterView(footerView, null, false);
			}
			llLoading.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			// Each button sets the adapter's state, highlights itself and loads page 0 of the
			// matching state "1", "2" or "3".
			if (R.id.state_button_1 == v.getId()) {
				adapter.setCouponState("1");
				selectTab(stateButton1);
				loadCoupons("1", pageIndex);
			} else if (R.id.state_button_2 == v.getId()) {
				adapter.setCouponState("2");
				selectTab(stateButton2);
				loadCoupons("2", pageIndex);
			} else if (R.id.state_button_3 == v.getId()) {
				adapter.setCouponState("3");
				selectTab(stateButton3);
				loadCoupons("3", pageIndex);
			}
		}
	};

	/**
	 * Resets all three tabs to the default text colour with no background, then gives the chosen
	 * one white text and the selected drawable, so exactly one tab looks active.
	 */
	private void selectTab(Button selectedButton) {

		stateButton1.setTextColor(getResources()
				.getColor(R.color.ticket_typr_default_txt_color));
		stateButton2.setTextColor(getResources()
				.getColor(R.color.ticket_typr_default_txt_color));
		stateButton3.setTextColor(getResources()
				.getColor(R.color.ticket_typr_default_txt_color));

		stateButton1.setBackgroundResource(0);
		stateButton2.setBackgroundResource(0);
		stateButton3.setBackgroundResource(0);

		selectedButton.setTextColor(getResources().getColor(R.color.white));
		selectedButton.setBackgroundResource(R.drawable.tab_selected);
	}

	/**
	 * Stores the state so that retries, scroll loads and login results reuse it. When signed in,
	 * the tabs stay locked until the reply completes, and the request is sent with "0", the state
	 * and the page as a string. Otherwise auto-login runs with myRequestCode, and the load resumes
	 * from onActivityResult.
	 */
	final void loadCoupons(String couponState, int pageIndex) {
		this.couponState = couponState;
		if (AppLogin.checkLogin()) {
			setTabsClickable(false);
			MyCouponAccessor.getCoupon(context, netHandler, new NetHandlerWhat(), "0", couponState, String.valueOf(pageIndex));
		} else {
			appAutoLogin.autoLogin(context, myRequestCode);
		}
	}

	private Handler netHandler = new NetHandler(context) {

		// Handles a delivered reply whose payload is treated as a Page of coupons; a null page or
		// null response shows the error view.
		protected void handleResultOfNetSucc(android.os.Message msg) {
			@SuppressWarnings("unchecked")
			Page<MyCouponBean> entity = (Page<MyCouponBean>) msg.obj;
			if (entity != null && entity.response != null) {
				if ("0".equalsIgnoreCase(entity.response.retCode)) {
					handlerMyCouponData(entity);
				} else if ("-10".equalsIgnoreCase(entity.response.retCode)) {
					appAutoLogin.autoLogin(context, myRequestCode);
				} else {
					errorRefreshView.setVisibility(View.VISIBLE);
					if (entity.response.msg != null) {
						Tools.showToast(context, entity.response.msg);
					}
				}
			} else {
				errorRefreshView.setVisibility(View.VISIBLE);
			}
		};

		// Completion hook that undoes the lock set in loadCoupons: it hides the loading layout,
		// unlocks the tabs and re-arms scroll loading.
		protected void handleResultOfNet() {
			llLoading.setVisibility(View.GONE);
			setTabsClickable(true);
			canLoadMore = true;
		};
	};

	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {

		// Retries the same state and page, since pageIndex advances only on a handled page.
		public void refresh() {
			loadCoupons(couponState, pageIndex);
		}
	};

	/**
	 * Locking the tabs keeps a tab switch from clearing the list while a page request for the
	 * current state is still outstanding.
	 */
	private void setTabsClickable(Boolean clickable) {
		stateButton2.setClickable(clickable);
		stateButton3.setClickable(clickable);
		stateButton1.setClickable(clickable);
	}

	protected void handlerMyCouponData(Page<MyCouponBean> entity) {
		errorRefreshView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);

		try {
			// pageIndex advances before the items are appended, so after page 0 arrives it reads
			// 1, the next page to ask for.
			pageIndex++;
			adapter.addItem(entity.getResultlist());
			adapter.notifyDataSetChanged();
			// The empty check uses the whole adapter count, so the blank page appears only when
			// the list has no rows at all. Its style number depends on the current state tab.
			if (adapter.getCount() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				if (couponState.equalsIgnoreCase("2")) {
					blankPageView.setViewStyle(16);
				} else if (couponState.equalsIgnoreCase("1")) {
					blankPageView.setViewStyle(1);
				} else if (couponState.equalsIgnoreCase("3")) {
					blankPageView.setViewStyle(15);
				}
			} else {
				list.setVisibility(View.VISIBLE);
				// 分页请求处理
				totalPage = Integer.valueOf(entity.getTotalpage());
				// With totalPage 3, the footer stays after the second page (pageIndex 2) and is
				// removed once pageIndex reaches 3.
				if ((pageIndex + 1) > totalPage) {
					list.removeFooterView(footerView);
				}
			}
		} catch (Exception ex) {
			// A failure here, such as a non-numeric total page, is only logged; by then pageIndex
			// has already advanced.
			L.e("MyAccountActivity", "GetTransactionListTask " + "handleResultOfNetSucc faile", ex);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// lastVisiblePosition counts the footer, which sits at position count. Reaching either the
		// footer or the last coupon row requests the next page.
		lastVisiblePosition = view.getLastVisiblePosition();

		// 滚动到底部时, 显示下一页
		if (adapter != null) {
			int count = adapter.getCount();
			if (lastVisiblePosition == count
					|| lastVisiblePosition == count - 1) {
				// Stops when no pages remain or a scroll load is already pending. For example,
				// with totalPage 2 and pageIndex 2, the check 3 > 2 returns.
				if ((pageIndex + 1) > totalPage || !canLoadMore)
					return;
				footerView.setVisibility(View.VISIBLE);
				canLoadMore = false;
				loadCoupons(couponState, pageIndex);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK for request 1004, the code set in setMyRequestCode and passed to auto-login,
		// reloads the current state and page. A cancelled result closes the screen.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1004:
				loadCoupons(couponState, pageIndex);
				break;
			}
			break;
		case Activity.RESULT_CANCELED:
			context.finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets result code 1009 and finishes; the key is still passed on to the superclass
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			context.setResult(1009);
			context.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void setMyRequestCode() {
		myRequestCode = 1004;
	}

	@Override
	protected void reStartNet() {
		// Reloads the current state and page.
		loadCoupons(couponState, pageIndex);
	}
}
