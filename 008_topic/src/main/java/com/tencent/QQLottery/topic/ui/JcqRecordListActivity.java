/*
 * Shows the signed-in user's avatar, name and remaining balance above a paged list of records,
 * each opening a detail page when tapped. onCreate binds the views and either calls refreshPage or
 * starts an automatic login first. refreshPage fires three independent requests whose handlers
 * fill the header, the amount and the list. Paging is driven by the shared offset, hasMore and
 * loading fields: scrolling to the end calls loadRecordList, and recordListHandler advances offset
 * and decides whether more pages remain. Replies that request a login go through AppLogin, and
 * onActivityResult resumes the matching step by request code.
 */
package com.tencent.QQLottery.topic.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.model.SignInInfo;
import com.tencent.QQLottery.model.UserImage;
import com.tencent.QQLottery.net.accessor.OtherAccessor;
import com.tencent.QQLottery.net.accessor.UserAccessor;
import com.tencent.QQLottery.topic.adapter.JcqReordListAdapter;
import com.tencent.QQLottery.topic.model.JcqRecordListBean;
import com.tencent.QQLottery.topic.model.JcqRecordListBean.JcqRecordListItemBean;
import com.tencent.QQLottery.topic.net.JcqNetAccesssor;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.PicUtil;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JcqRecordListActivity extends BaseActivity {

	// login request code
	public static final int JCQ_RECORD_LIST_REQUESTCODE = 110;
	/**
	 * Request code used when the sign-in info reply returns errCode "1900"; a RESULT_OK return
	 * reruns the whole refreshPage.
	 */
	public static final int JCQ_RECORD_USER_INFO = 111;
	/**
	 * Request code used when the record list reply returns retCode "1900"; a RESULT_OK return only
	 * requests the list again from the current offset.
	 */
	public static final int JCQ_GET_RECORD_LIST_REQUESTCODE = 112;

	ImageView avatarView;
	private TextView userNameView;
	TextView amountView;
	TextView currencyLabel;
	TextView emptyView;
	ListView recordListView;
	
	AppLogin appLogin;
	private ViewGroup rootView;
	
	private TopBar topBar;
	
	ProgressDialog loginDialog;
	
	JcqReordListAdapter adapter;
	LinearLayout loadingLayout;
	LinearLayout contentLayout;
	View footerView;
	
	ImageManager imageManager;
	
	/**
	 * Paging state: offset counts items already appended, hasMore turns false once the server's
	 * total or a short page is reached, and loading blocks a second request while one is in
	 * flight.
	 */
	private final int pageSize = 20;
	int offset = 0;
	boolean hasMore = true;
	boolean loading = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//set content view
		rootView = (ViewGroup) PluginUtils.inflateViewFromRes(context,
				R.layout.jcq_recordlist_activity);

		that.setContentView(rootView);

		// ImageManager
		imageManager = new ImageManager(context);

		// AppLogin
		appLogin = new AppLogin(context, false);
		// The listener is registered before any autoLogin call below, so a login that succeeds
		// here reaches loginSucc and refreshes the page.
		appLogin.SetloginListener(loginListener);
		
		// contentLayout
		contentLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, rootView, R.id.contentLayout);
      
		//topbar
		topBar = (TopBar)PluginUtils.findViewInViewPlugin(context, rootView, R.id.topbar);
		topBar.setTitle(context.getString(R.string.scoreexchange_record_list_title));
		topBar.setTitleColor(this.context.getResources().getColor(R.color.white));	
		topBar.setTopBarBackground(PluginUtils.getDrawableFromRes(context, R.color.topbar_bg));
		
		topBar.setBackArrowBg(null);
		topBar.setBackArrowSrc(PluginUtils.getDrawableFromRes(context, R.drawable.topbar_btn_back));
		

		// avatarView,userName
		avatarView = (ImageView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.avatar);
		userNameView = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.user_name);

		// amountView
		amountView = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.amount);

		// recordListView
		recordListView = (ListView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.record_list);

        // currencyLabel
		currencyLabel = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.currency_label);

        // emptyView
		emptyView = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.emptyView);

		// set footer
		footerView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.data_loading_layout, recordListView, false);
                
        // The footer stays hidden until the scroll listener requests a further page, and
        // handleResultOfNet hides it again.
        footerView.setVisibility(View.GONE); 

        // Passing false makes the footer unselectable; it sits at position adapter.getCount(),
        // which the scroll and click listeners both account for.
        recordListView.addFooterView(footerView, null, false);

		// set scroll listener
        recordListView.setOnScrollListener(scrollListener);

		// set click listener
        recordListView.setOnItemClickListener(itemClickListener);

		// loadingLayout
		loadingLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, rootView, R.id.loadingLayout);

		// errorRereshView
		errorRefreshView = (ErrorRefreshView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.refreshView);
		errorRefreshView.setListener(refreshListener);
		errorRefreshView.setRefresh(View.GONE);

		// adapter
		if (adapter == null) {
			// The adapter starts from an empty bean, and each successful page is appended to it
			// through addItems.
			adapter = new JcqReordListAdapter(context, new JcqRecordListBean());
		}

		recordListView.setAdapter(adapter);

		// Without a login the first load waits for loginSucc or onActivityResult, both of which
		// call refreshPage.
		if (!AppLogin.checkLogin()) {
			appLogin.autoLogin(context, JCQ_RECORD_LIST_REQUESTCODE);
		} else {
			refreshPage();
		}
	}
	
	
	/**
	 * Hides the content, shows the loading layout, then requests the avatar, the sign-in amount
	 * and the next record page in parallel. offset and the adapter are not cleared here, so a
	 * retry keeps appending from the current offset.
	 */
	final void refreshPage() {
		// show loadingLayout
		contentLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);
		
		// user name
		userNameView.setText(ShareUserLogin.getUserLoginInfo().getUserName());

		// user image
		UserAccessor.getUserImageURL(context, userImageHandler, new NetHandlerWhat(), ShareUserLogin.getUserLoginInfo().getUSER_ID());

		// amount
		OtherAccessor.getSigninInfo(context, new NetHandler() {
			@Override
			protected void handleResultOfNetSucc(android.os.Message msg) {
				try {
					SignInInfo s = (SignInInfo) msg.obj;

					// A null reply or any errCode other than "0" and "1900" replaces the content
					// with the error refresh view.
					if (s == null) {
						contentLayout.setVisibility(View.GONE);
						errorRefreshView.setVisibility(View.VISIBLE);
					} else if ("1900".equals(s.errCode)) {
						appLogin.autoLogin(context, JCQ_RECORD_USER_INFO);
					} else if (!"0".equals(s.errCode)) {
						contentLayout.setVisibility(View.GONE);
						errorRefreshView.setVisibility(View.VISIBLE);
					} else {
						String amountText;
						
						// The balance field and label come from the configured currency; any other
						// currency leaves the amount text empty and the label unchanged.
						switch (GunQiuUtils.getCurrency(context)) {
							case JINDOU:
								currencyLabel.setText("\u5269\u4f59\u91d1\u8c46");
								amountText = s.jindou + " \u91d1\u8c46";
								break;
							case JIFEN:
								currencyLabel.setText("\u5269\u4f59\u79ef\u5206");
								amountText = s.jifen + " \u79ef\u5206";
								break;
							default:
								amountText = "";
								break;
						}
						// The suffix is a space plus two characters, so the last two characters
						// form the unit. Example: jindou 150 gives a six-character text,
						// amountLevel 4, the number and space styled normal_text and the unit
						// styled score_style2.
						int amountLevel = amountText.length() - 2;
						//set style
						SpannableString spanText=new SpannableString(amountText);
						spanText.setSpan(new TextAppearanceSpan(context,R.style.normal_text), 0 , amountLevel, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						spanText.setSpan(new TextAppearanceSpan(context,R.style.score_style2), amountLevel , amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						amountView.setText(spanText);
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new NetHandlerWhat());

		// record list
		loadRecordList();
		// Set after issuing the request so the scroll listener does not start a duplicate page
		// until handleResultOfNet clears the flag.
		loading = true;
	}
	

	final void loadRecordList() {
		// Requests pageSize records starting at offset, so each call asks for the page following
		// those already shown.
		JcqNetAccesssor.getJcqReordList(context, recordListHandler, new NetHandlerWhat(), offset, pageSize);
	}


	// login
    private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {

		@Override
		public void loginSucc(int code) {
			// loginDialog exists only if loginStart ran, so it is checked before being dismissed.
			if (loginDialog != null) {
				loginDialog.dismiss();
			}

			refreshPage();
		}

		@Override
		public void loginFail(int code) {
			if (loginDialog != null) {
				loginDialog.dismiss();
			}
		}

		@Override
		public void loginStart() {
			loginDialog = ProgressDialog.show(context, "", PluginUtils.getStringFromRes(context,R.string.common_loading_content));
		}
    };
    
    //设置头像   
	private Handler userImageHandler = new NetHandler() {
		@Override
		protected void handleResultOfNetSucc(android.os.Message msg) {
			// set avatar
			UserImage userImage = (UserImage) msg.obj;
			// A failed or not-ok reply falls back to the rounded default picture; a fetched bitmap
			// is rounded before display.
			if (userImage !=null && userImage.isOk()) {
				imageManager.fetchBitmapFromGet(userImage.imgUrl,
						new NetHandler() {
							protected void handleResultOfNetSucc(Message msg) {
								Bitmap bitmap = (Bitmap)msg.obj;
								if(bitmap == null) {
									
									avatarView.setImageDrawable(PicUtil.getRoundDrawable(getResources(),
										R.drawable.user_pic));
								}else {
									bitmap = (Bitmap) msg.obj;
									bitmap = PicUtil.getRoundBitmap(bitmap);
									avatarView.setImageBitmap(bitmap);
									
								}
							}
						}, avatarView, false, true);
			} else {
				avatarView
						.setImageDrawable(PicUtil.getRoundDrawable(getResources(),
								R.drawable.user_pic));
				
			}
		}
	};

    
    //设置记录列表
	private Handler recordListHandler = new NetHandler() {
	   @Override
	   protected void handleResultOfNoNet() {
		   // Both no-network and network errors show the refresh view, whose listener reruns
		   // refreshPage.
		   errorRefreshView.setVisibility(View.VISIBLE);
	   }

	   @Override
	   protected void handleResultOfNetError() {
		   errorRefreshView.setVisibility(View.VISIBLE);
	   }
	
	   @Override
		protected void handleResultOfNetSucc(Message msg) {
			try {
				JcqRecordListBean recordListBean = (JcqRecordListBean) msg.obj;

				if (recordListBean != null) {
					if (recordListBean.isOk()) {

						// Content becomes visible on any ok reply, even an empty one, because the
						// header fields belong to it.
						contentLayout.setVisibility(View.VISIBLE);

						if (recordListBean.jcqRecordListItemBeans != null
								&& recordListBean.jcqRecordListItemBeans.size() > 0) {

							adapter.addItems(recordListBean.jcqRecordListItemBeans);
							adapter.notifyDataSetChanged();
							
							recordListView.setVisibility(View.VISIBLE);
							// offset grows by the number of items actually returned, not by
							// pageSize.
							offset += recordListBean.jcqRecordListItemBeans.size();
						} else {
							// Only an empty first page shows the empty view; an empty later page
							// leaves the existing rows visible.
							if (offset == 0) {
								//加载不到数据,显示错误提示
								recordListView.setVisibility(View.GONE);
								emptyView.setVisibility(View.VISIBLE);
							}
						}

						
						// Stops paging once the appended count equals a numeric totalNum. Example:
						// totalNum 45 gives pages of 20, 20 and 5, offset 45 and hasMore false.
						if (Utils.checkIsInteger(recordListBean.totalNum)) {
							if (NumberUtils.getInt(recordListBean.totalNum, 0) == offset) {
							    hasMore = false;
							}
						}
						//根据返回的数据判断是否可以加载更多
						if (recordListBean.jcqRecordListItemBeans != null && recordListBean.jcqRecordListItemBeans.size() < pageSize) {
							hasMore = false;
						}

					} else {
						// Login is retried under its own request code so that success reloads only
						// the list rather than the whole page.
						if("1900".equals(recordListBean.retCode)) {
							appLogin.autoLogin(context, JCQ_GET_RECORD_LIST_REQUESTCODE);
						} else {
							errorRefreshView.setVisibility(View.VISIBLE);
						}
					}
				} else {
					errorRefreshView.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				errorRefreshView.setVisibility(View.VISIBLE);
			}
		}
	   
	   @Override
	   protected void handleResultOfNet() {
			// Runs alongside the result-specific callbacks, re-enabling paging and hiding both
			// loading indicators whatever the reply was.
			loading = false;
			footerView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
	   }
	};

	 //Item CLick listener
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			try {

				// Clicks on the footer row, whose position equals adapter.getCount(), are ignored.
				if (position < adapter.getCount()) {

					JcqRecordListItemBean jcqRecordListItemBean = (JcqRecordListItemBean) adapter.getItem(position);

					if (jcqRecordListItemBean != null) {
						String dealNo = jcqRecordListItemBean.dealNo;

						JSONObject data = new JSONObject();

						data.put("dealNo", dealNo);

						// The detail page receives a JSON string such as {"dealNo":"<value>"}
						// built from the tapped record.
						CPJCFactory.getInstance().JumpTo(context, "JcqRecordList_JcqRecordDetail", data.toString());
					}
				}
			} catch (JSONException e) {

			}
		}
	};

    //scroll listener
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
				int lastVisibleItemIndex = view.getLastVisiblePosition(); 
				
				if(adapter != null) {
					int totalItemCount = adapter.getCount(); 

					// Loads the next page when the last visible position is the final item or the
					// footer, paging is still open and no request is pending. Example: with 20
					// rows, position 19 or 20 qualifies.
					if ((lastVisibleItemIndex == totalItemCount - 1 || lastVisibleItemIndex == totalItemCount)&& hasMore && !loading){
						footerView.setVisibility(View.VISIBLE);
						loadRecordList();
				        loading = true;
					}
				}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};
	

	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {
		public void refresh() {
			refreshPage();
		}
	};


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results are routed by request code: a successful login resumes the step that asked for
		// it.
		if(resultCode ==  
			Activity.RESULT_OK) {  
			switch(requestCode) {
				case JCQ_RECORD_LIST_REQUESTCODE:
				case JCQ_RECORD_USER_INFO:
						refreshPage();
					break;
				case JCQ_GET_RECORD_LIST_REQUESTCODE:
					loadRecordList();
					loading = true;
					break;
			}
		} else if (resultCode ==  
				Activity.RESULT_CANCELED) {  
			switch(requestCode) {
				case JCQ_RECORD_LIST_REQUESTCODE:
					// Cancelling the initial login closes the screen, since nothing can be loaded
					// without it; cancelling a later login leaves the current content as it is.
					this.finish();
					break;
				case JCQ_RECORD_USER_INFO:
					break;
				case JCQ_GET_RECORD_LIST_REQUESTCODE:
					break;
			}
		}
	}
}
