/*
 * Shows the user's past transactions as a paged list, requesting one page at a time through
 * UserAccessor.getTransactionList and adding each result to the adapter via addItem. onCreate
 * builds the views and requests page 1. Later pages are requested from onScrollStateChanged when
 * the bottom of the list is reached. netHandler handles each reply: it advances pageIndex and
 * removes the footer once the last page is in. The fields pageIndex, totalPage and canLoadMore are
 * shared by the request, scroll and reply paths, and together they block duplicate or out-of-range
 * requests. Two reply codes trigger one auto-login, and onActivityResult reloads when request code
 * 1004, set by setMyRequestCode, comes back with RESULT_OK.
 */
package com.tencent.other.common.ui;

import com.tencent.other.R;

import static com.tencent.pdk.plugin.utils.PluginUtils.findViewInViewPlugin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.SzcJumper;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.ErrorRefreshView.refreshListener;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.other.adapter.MyTransactionAdapter;
import com.tencent.other.common.model.TransactionListEntity;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.other.my.ui.MyBaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 往期交易
 */
public class PastAccountDetailActivity extends MyBaseActivity implements OnScrollListener {
    LinearLayout emptyLayout;
    LinearLayout contentLayout;
    TextView leftText;
    TextView rightText;
    ListView listView;
	private BlankPageView blankPageView;
	MyTransactionAdapter adapter;
	View footerView;
    /**
     * Next page number to request, starting at 1. It is advanced only after a successful reply, so
     * a failed request that is retried asks for the same page again.
     */
    int pageIndex = 1;
	private TopBar topBar;
	private int lastVisiblePosition;
	/**
	 * Page count reported by the last successful reply. It stays 0 until then, so the scroll check
	 * pageIndex <= totalPage (1 <= 0) cannot fire before page 1 has loaded.
	 */
	int totalPage;
	/**
	 * Cleared when a request starts and set again in handleResultOfNet, so at most one
	 * scroll-triggered page request is pending at a time.
	 */
	boolean canLoadMore = true; // 是否可以加载更多的标志位
	/**
	 * Limits auto-login to one attempt per activity instance, even if later replies carry the same
	 * codes.
	 */
	boolean hasAutoLoggedIn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewGroup = (ViewGroup) inflateViewFromRes(R.layout.past_account_layout);
		that.setContentView(viewGroup);
		initView();
		loadTransactionList();
	}

	/**
	 * Retry from the error view: it hides the view and re-requests the current pageIndex, which
	 * the failed attempt did not advance.
	 */
	private refreshListener retryListener = new refreshListener() {
        public void refresh() {
            errorRefreshView.setVisibility(View.GONE);
            loadTransactionList();
        }
    };

	public void initView() {
		topBar = (TopBar) findViewInViewPlugin(context, viewGroup, R.id.payHeaderLayout);
		topBar.setTitle(getString(R.string.past_account_detail_title));

		llLoading = (LinearLayout) findViewInViewPlugin(context, viewGroup, R.id.loadingllyt);
		emptyLayout = (LinearLayout) findViewInViewPlugin(context, viewGroup, R.id.ll_empty);
		errorRefreshView = (ErrorRefreshView) findViewInViewPlugin(context, viewGroup,
				R.id.pastAccountDetailError);
		errorRefreshView.setListener(retryListener);

		contentLayout = (LinearLayout) findViewInViewPlugin(context, viewGroup, R.id.rl_content);
		listView = (ListView) findViewById(R.id.lv);
		leftText = (TextView) findViewInViewPlugin(context, viewGroup, R.id.left_text);
		rightText = (TextView) findViewInViewPlugin(context, viewGroup, R.id.right_text);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		footerView = inflater.inflate(R.layout.load_more_layout, listView, false);
		footerView.setVisibility(View.GONE);
		// The footer is inflated hidden and added as non-selectable, so it sits at the list
		// position after the last data row and never reaches itemClickListener.
		listView.addFooterView(footerView, null, false);

	    adapter = new MyTransactionAdapter(context, new ArrayList<TransactionListEntity>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(this);
		
		// Empty-state view hosted in emptyLayout; its button forwards to a selection screen
		// through SzcJumper.
		blankPageView = new BlankPageView(context, Gravity.CENTER, emptyLayout, new BlankPageView.btnEventListener() {

            @Override
            public void onButtonClick() {
                SzcJumper.getInstance().forwartToSzcChoose(context, "PastAccountDetail_SsqChoose", "ssq");
            }
        });
	}

 	/** 获取往期交易数据请求 */
	final void loadTransactionList() {
	    // Cleared before sending, so scroll events during the request cannot start a second one.
	    canLoadMore = false;
		// Only the first page shows the full-screen loading view and hides the error view; later
		// pages rely on the list footer that onScrollStateChanged makes visible.
		if (pageIndex == 1) {
			llLoading.setVisibility(View.VISIBLE);
			errorRefreshView.setVisibility(View.GONE);
		}
		UserAccessor.getTransactionList(context, netHandler,
				String.valueOf(pageIndex), "2");
	}

	private Handler netHandler = new NetHandler() {
		@Override
		protected void handleResultOfNet() {
			// Runs for each reply before delegating to the base handler, so the loading view is
			// hidden and paging is re-enabled whether the request succeeded or failed.
			llLoading.setVisibility(View.GONE);
			canLoadMore = true;
			super.handleResultOfNet();
		};

		@Override
		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);
		};

		/** 请求成功 */
		@Override
		protected void handleResultOfNetSucc(Message msg) {
		    footerView.setVisibility(View.GONE);
			Page page = (Page) msg.obj;
			try {
				// A null response marks success: the page is added and pageIndex advanced before
				// any count checks.
				if (page.response == null) {
				    contentLayout.setVisibility(View.VISIBLE);
				    leftText.setVisibility(View.VISIBLE);
				    rightText.setVisibility(View.VISIBLE);
				    pageIndex++;
				    adapter.addItem(page.getResultlist());
					adapter.notifyDataSetChanged();
					// The empty view is chosen from the adapter's count after this page was added.
					if (adapter.getCount() == 0) {
					    emptyLayout.setVisibility(View.VISIBLE);
					} else {
					    emptyLayout.setVisibility(View.GONE);
					    listView.setVisibility(View.VISIBLE);
						String totalpage = page.getTotalpage();
						totalPage = Integer.valueOf(totalpage);
						// Once the page just loaded is the last one, the footer is removed.
						// Example: totalPage 3; after page 3 arrives pageIndex becomes 4, and
						// since 4 > 3 the footer goes and the scroll check stops requesting.
						if (pageIndex > totalPage) {
						    listView.removeFooterView(footerView);
						}
					}
				} else {
			    // Codes -10 and -9 start auto-login only once; any other code shows the error view
			    // and a toast with the server message.
			    if (page.response.retCode.equals("-10") || page.response.retCode.equals("-9")){
			        if(!hasAutoLoggedIn){
                        appAutoLogin.autoLogin(context, myRequestCode);
                        hasAutoLoggedIn = true;
			        }
				    } else {
					errorRefreshView.setVisibility(View.VISIBLE);
					Tools.showToast(context, page.response.msg);
				    }
				}
			} catch (Exception e) {
				// Any exception while handling a reply is only logged, and the views are left as
				// they were.
				L.e("MyAccountActivity", "GetTransactionListTask handleResultOfNetSucc faile", e);
			}
		};
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		lastVisiblePosition = view.getLastVisiblePosition();
		if (adapter != null) {
	        int itemCount = adapter.getCount();
			// Fires when scrolling stops or changes state while the last visible position is the
			// last data row or the footer. Example: with 20 rows the footer is at 20, so a last
			// visible position of 19 or 20, with pageIndex 2 <= totalPage and no request pending,
			// loads page 2.
			if ((lastVisiblePosition == itemCount || lastVisiblePosition == itemCount - 1)
					&& pageIndex <= totalPage && canLoadMore) {
			    footerView.setVisibility(View.VISIBLE);
				loadTransactionList();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {}
	
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps straight to the adapter, because the footer comes after all rows
            // and is not clickable.
            TransactionListEntity entity = adapter.getItem(position);
            // Only rows with a non-zero project_id and project_type open details. Type 2 and type
            // 1 go to different CPJCFactory pages, and any other type does nothing.
            if(Tools.checkStringValid(entity.project_id) && !entity.project_id.equals("0") && 
                    Tools.checkStringValid(entity.project_type) && !entity.project_type.equalsIgnoreCase("0")){
                int project_type = Integer.valueOf(entity.project_type);
                String param = "";
                if (project_type == 2) {             
                    // The entity JSON is wrapped under the key myLotyListEntity. If building it
                    // throws, param stays empty and the jump still happens.
                    try {
                        JSONObject temp = new JSONObject();
                        temp.put("myLotyListEntity", entity.toJson());
                        param = temp.toString();
                    } catch (Exception e) {
                    }
                    CPJCFactory.getInstance().JumpTo(context,
                            "PastAccountDetail_MyBettingDetails", param);
                } else if(project_type == 1){
                    try {
                        JSONObject temp = new JSONObject();
                        temp.put("myLotyListEntity", entity.toJson());
                        param = temp.toString();
                    } catch (Exception e) {
                    }
                    CPJCFactory.getInstance().JumpTo(context,
                            "PastAccountDetail_MyHemaiDetails", param);
                }

            }
        }
	  
  };

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK with request code 1004, the code set in setMyRequestCode, reloads the list; a
		// cancelled result closes this screen.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 1004:
				loadTransactionList();
				break;

			default:
				break;
			}
			break;
		case RESULT_CANCELED:
			context.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sets result code 1009 and finishes the activity, and the key event is still
			// passed to the superclass.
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
		// The base-class restart hook reuses the normal loader, which continues from the current
		// pageIndex.
		loadTransactionList();
	}
}
