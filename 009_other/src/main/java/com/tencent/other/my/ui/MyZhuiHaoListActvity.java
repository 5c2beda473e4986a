/*
 * Shows the user's ZhuiHao records as a paged list under two tabs. Each page is requested through
 * UserAccessor.getZhuiHaoList, and the reply arrives in netHandler. The canRequest flag is cleared
 * when a load starts and set again in handleResultOfNet; tab switches, scroll loads, resume
 * reloads and login-result reloads are skipped while it is false. pageIndex is the next page to
 * fetch: resetting it to 1 makes the success path clear the adapter, each good page increments it,
 * and scroll loads continue while it is at most totalPages. currentType tells loadRecords which
 * tab's list to fetch, and logged-out states go through autoLogin with this screen's request code.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.SzcJumper;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.other.adapter.MyZhuiHaoListAdapter;
import com.tencent.other.common.model.ZhuiHaoListEntity;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

public class MyZhuiHaoListActvity extends MyBaseActivity {

	private TopBar topBar;
	ListView recordList;
	LinearLayout loadingView;
	Button digitalTab,kuaipinTab;
	LinearLayout emptyView;
	BlankPageView blankPage;

	MyZhuiHaoListAdapter adapter;

	View footerView;

	/**
	 * Next page to request. The value 1 marks a fresh load: the full-screen loading view shows,
	 * and the adapter is cleared when the reply arrives.
	 */
	int pageIndex = 1;
	/**
	 * Set only from a successful, non-empty page, so it stays 0 until then. With pageIndex 1, the
	 * scroll check 1 <= 0 fails and no scroll load starts before the first page arrives.
	 */
	int totalPages;
	
	/**
	 * 0 selects the digital list and 1 the kuaipin list in loadRecords.
	 */
	int currentType = 0;
	boolean canRequest = true;

	/**
	 * 网络错误时，刷新的监听器
	 */
	private ErrorRefreshView.refreshListener retryListener = new ErrorRefreshView.refreshListener() {

		@Override
		public void refresh() {
			loadRecords();
		}
	};

	private Handler netHandler = new NetHandler() {

		@Override
		protected void handleResultOfNet() {
			// Runs for every reply, so the busy flag is lifted and the full-screen loading view
			// hidden before NetHandler dispatches to the success or error handler.
			loadingView.setVisibility(View.GONE);
			canRequest = true;
			super.handleResultOfNet();
		}

		@Override
		protected void handleResultOfNetError() {
			// pageIndex was not advanced, so the retry listener asks again for the same page.
			errorRefreshView.setVisibility(View.VISIBLE);
		};

		@SuppressWarnings("unchecked")
		@Override
		protected void handleResultOfNetSucc(Message msg) {

			footerView.setVisibility(View.GONE);

			Page page = (Page) msg.obj;

			if (page.isOk()) {

				// A reset to page 1 may leave rows from the previous tab or session, so they are
				// dropped before the new page is added.
				if (pageIndex == 1) {
					adapter.clear();
				}

				pageIndex++;

				adapter.addItem(page.getResultlist());
				adapter.notifyDataSetChanged();

				if (adapter.getCount() == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);

					recordList.setVisibility(View.VISIBLE);

					String totalPageCount = page.getTotalpage();

					totalPages = Integer.valueOf(totalPageCount);

					// With totalPages 3: after page 2, pageIndex is 3 and the footer stays; after
					// page 3, pageIndex is 4 and the footer is removed.
					if (pageIndex > totalPages) {
						// Removing the footer stops further footer loads. loadDigitalList and
						// loadKuaipinList re-add it on the next page-1 load.
						recordList.removeFooterView(footerView);
					}
				}
			} else {

				// Return codes "-10" and "-9" trigger an auto-login with this screen's request
				// code; any other failure shows the server's message.
				if (page.retCode.equals("-10") || page.retCode.equals("-9")) {
					appAutoLogin.autoLogin(context, myRequestCode);
				} else {
					Tools.showToast(context, page.msg);
				}

			}
		}
	};

	private ListView.OnItemClickListener itemClickListener = new ListView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The footer sits after all records, so a clicked position always indexes a record in
			// the adapter.
			ZhuiHaoListEntity record = adapter.getItem(position);
			
			CPJCFactory.getInstance().JumpTo(context,"ZhuiHaoList_ZhuiHaoDetail",record.toJson());

		}
	};

	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (canRequest) {
				if (R.id.cp_zhuihao_list_tab_digital == v.getId()) {
					// The blank page's button follows the selected tab, so an empty list links to
					// that tab's choose screen.
					blankPage.setButtonClickListener(new BlankPageView.btnEventListener() {
						
						@Override
						public void onButtonClick() {
							SzcJumper.getInstance().forwartToSzcChoose(context, "ZhuiHaoList_SsqChoose", "ssq");
						}
					});
					highlightTab(digitalTab);
					// Clearing now, not when the reply arrives, stops the old tab's rows from
					// showing during the load.
					pageIndex = 1;
					currentType = 0;
					adapter.clear();
					adapter.notifyDataSetChanged();
					loadDigitalList();
				} else if (R.id.cp_zhuihao_list_tab_kuaipin == v.getId()) {
					blankPage.setButtonClickListener(new BlankPageView.btnEventListener() {
						
						@Override
						public void onButtonClick() {
							CPJCFactory.getInstance().JumpTo(context,"ZhuiHaoList_Gd11x5Choose");
						}
					});
					highlightTab(kuaipinTab);
					pageIndex = 1;
					currentType = 1;
					adapter.clear();
					adapter.notifyDataSetChanged();
					loadKuaipinList();
				}
			}
		}
	};

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The last visible position includes the footer. With 20 records, positions 0–19 are
			// rows and 20 is the footer, so either 19 or 20 means the bottom has been reached.
			int lastVisibleItem = view.getLastVisiblePosition();
			if (adapter != null) {
				int count = adapter.getCount();
				if (lastVisibleItem == count - 1 || lastVisibleItem == count) {
					// With totalPages 3, once page 3 has loaded pageIndex is 4 and no further
					// request is made.
					if (pageIndex <= totalPages && canRequest) {
						// show the loading footer and fetch the next page
						footerView.setVisibility(View.VISIBLE);
						loadRecords();
					}
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};

	@Override
	protected void setMyRequestCode() {
		// Request code handed to autoLogin; onActivityResult reads the login result from it.
		myRequestCode = 1014;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewGroup = (ViewGroup) inflateViewFromRes(R.layout.cp_zhuihao_list_activity);
		that.setContentView(viewGroup);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, viewGroup,
				R.id.common_top_bar);
		topBar.setTitle(getString(R.string.my_zhuihaolist_title));

		recordList = (ListView) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.cp_zhuihao_list_records);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// Passing the list as parent with attach false gives the footer list layout params without
		// adding it as a child.
		footerView = inflater.inflate(R.layout.wt_load_more_progress, recordList, false);

		footerView.setVisibility(View.GONE);

		// A non-selectable footer gets no item clicks, so onItemClick only sees record positions.
		recordList.addFooterView(footerView, null, false);

		loadingView = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.common_loading_view);
		
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(
				context, viewGroup, R.id.error_refresh_view);
		errorRefreshView.setListener(retryListener);

		digitalTab = (Button) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.cp_zhuihao_list_tab_digital);

		kuaipinTab = (Button) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.cp_zhuihao_list_tab_kuaipin);

		emptyView = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.cp_zhuihao_list_empty_records);
		
		// The default button action matches the digital tab, which is highlighted first.
		blankPage = new BlankPageView(context, 12, emptyView, new BlankPageView.btnEventListener() {
			
			@Override
			public void onButtonClick() {
				SzcJumper.getInstance().forwartToSzcChoose(context, "ZhuiHaoList_SsqChoose", "ssq");
			}
		});

		adapter = new MyZhuiHaoListAdapter(context, new ArrayList<ZhuiHaoListEntity>());

		recordList.setAdapter(adapter);

		recordList.setOnItemClickListener(itemClickListener);
		recordList.setOnScrollListener(scrollListener);
		
		digitalTab.setOnClickListener(tabClickListener);
		kuaipinTab.setOnClickListener(tabClickListener);
		
		// Only the tab is marked here; the first request is made by onResume.
		highlightTab(digitalTab);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground with no request in flight reloads from page 1, so data
		// changed on other screens shows up.
		if (canRequest) {
			pageIndex = 1;
			adapter.clear();
			adapter.notifyDataSetChanged();
			loadRecords();
		}
	}

	final void loadRecords() {
		// Without a login no request is sent. Auto-login starts instead, and its result comes back
		// through onActivityResult.
		if (AppLogin.checkLogin()) {
			if (currentType == 0) {
				loadDigitalList();
			} else {
				loadKuaipinList();
			}
		} else {
			appAutoLogin.autoLogin(context, myRequestCode);
		}
	}

	final void loadDigitalList() {
		canRequest = false;
		// Every load hides the error view, so a retried later page uncovers the list. Only the
		// first page uses the full-screen loading view and hides the empty view; later pages use
		// the list footer.
		errorRefreshView.setVisibility(View.GONE);
		if (pageIndex == 1) {
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if (recordList.getFooterViewsCount() == 0) {
				recordList.addFooterView(footerView, null, false);
			}
		}

		// Same request as loadKuaipinList except for the list kind and the fourth argument.
		UserAccessor.getZhuiHaoList(context, "digital", "", pageIndex, "90",
				netHandler);
	}
	
	final void loadKuaipinList() {
		canRequest = false;
		errorRefreshView.setVisibility(View.GONE);
		if (pageIndex == 1) {
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if (recordList.getFooterViewsCount() == 0) {
				recordList.addFooterView(footerView, null, false);
			}
		}

		UserAccessor.getZhuiHaoList(context, "kuaipin", "", pageIndex, "30",
				netHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// A cancelled result finishes this screen whatever the request code.
		case RESULT_CANCELED:
			context.finish();
			break;
		case RESULT_OK:
			switch (requestCode) {
			// A successful result for request 1002 reloads from page 1, unless a request is
			// already in flight.
			case 1002:
				if (canRequest) {
					pageIndex = 1;
					adapter.clear();
					adapter.notifyDataSetChanged();
					loadRecords();
				}
				break;
			default:
				break;
			}
		default:
			break;
		}
	}
	
	final void highlightTab(Button tab) {
		// Both tabs are reset to the plain style first, so only the given tab stays highlighted.
		digitalTab.setTextColor(getResources().getColor(R.color.common_orange_color));
		kuaipinTab.setTextColor(getResources().getColor(R.color.common_orange_color));
		digitalTab.setBackgroundResource(0);
		kuaipinTab.setBackgroundResource(0);

		tab.setTextColor(getResources().getColor(R.color.common_white_color));
		tab.setBackgroundResource(R.drawable.cp_common_tab_bg);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back sets result 1007 for the caller before finishing; the event still passes to the
			// superclass.
			context.setResult(1007);
			context.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void reStartNet() {
		// Retries the page pageIndex now points to, in the current tab.
		loadRecords();
	}

}
