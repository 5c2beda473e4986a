/*
 * Shows the user's station letters in a list that loads page by page, sending a page size of 10
 * and a one-based page number with each request. onCreate builds the views and a hidden loading
 * footer, then fetches page 1 if the user is logged in; otherwise it starts autoLogin, and a
 * successful result in onActivityResult fetches the page. letterListHandler receives both cached
 * and network pages: page 1 replaces the rows, later pages are appended, and network results
 * advance pageIndex and read totalPage. The scroll listener requests the next page when the last
 * row is visible. The loading flag is cleared before each request and set again on a response, so
 * scrolling cannot start a request while one is pending. Tapping a letter marks it read and opens
 * a detail page.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.DynamicOperationUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.adapter.StationLetterAdapter;
import com.tencent.other.common.model.StationLetter;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

/**
 * 我的－站内信
 */
public class MyStationLetterActivity extends MyBaseActivity {

    /**
     * 布局
     */
    ListView letterList;
    LinearLayout loadingLayout;
    LinearLayout emptyLayout;
    View loadingFooter;
    private BlankPageView blankPage;
    private TopBar topBar;
    /**
     * Prefix for the jump tag; item clicks open the detail page under "StationLetter_Browser".
     */
    private final String tagPrefix = "StationLetter_";

    /**
     * 控制数据
     */
    StationLetterAdapter letterAdapter;
    /**
     * Backing list handed to the adapter in onCreate; the adapter's addItem and removeALLItem
     * change the rows shown.
     */
    private ArrayList<StationLetter> letters = new ArrayList<StationLetter>();
    /**
     * One-based number of the next page to ask for. Network results with rows advance it by one,
     * but cached results leave it unchanged, so a page first filled from cache is fetched again
     * from the network.
     */
    int pageIndex = 1;
    /**
     * Page count reported by the server, read after rows arrive. It stays 0 until then, so the
     * scroll listener asks for no further pages before the first result.
     */
    int totalPage;
    /**
     * Checked by the scroll listener before a page request; the result handlers set it back to
     * true.
     */
    Boolean idle = true;
    /**
     * True means a new request may start. It is cleared just before each request and set again in
     * handleResultOfNet, handleResultOfSame and handleResultOfNoNet, so the scroll listener cannot
     * fire a second request while one is pending.
     */
    Boolean loading = true;

    // 拉取出错等等情况
    private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {

        @Override
        public void refresh() {
            // Retries the page that failed: pageIndex was not advanced, so the same page number is
            // sent again, with the full-screen loading view shown instead of the footer.
            loading = false;
            loadingLayout.setVisibility(View.VISIBLE);
            UserAccessor.getLetterList(context, letterListHandler,
                    new NetHandlerWhat(), 10 + "",
										/* pageSize */Integer
                            .toString(pageIndex)/* 当前页码 */);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewGroup = (ViewGroup) inflateViewFromRes(R.layout.station_letter);
        that.setContentView(viewGroup);

        this.topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
                viewGroup,
                R.id.station_letter_topbar);
        topBar.setTitle(getString(R.string.station_letter));

        /**
         * 布局初始化
         */
        this.letterList = (ListView) PluginUtils.findViewInViewPlugin(context,
                viewGroup,
                R.id.station_letters);

        this.loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                viewGroup,
                R.id.station_letter_loading);
        // Stays visible until the first response, when handleResultOfNet hides it.
        this.loadingLayout.setVisibility(View.VISIBLE);

        this.emptyLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                viewGroup,
                R.id.station_letter_empty);
        this.blankPage = new BlankPageView(context,
                11,
                this.emptyLayout,
                null);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the list only for layout parameters, then attached below as a
        // non-selectable footer with no data object.
        this.loadingFooter = inflater.inflate(R.layout.list_footer_loading,
                letterList, false);
        this.loadingFooter.setVisibility(View.GONE);
        // Added before setAdapter, which older Android versions require for footer views; it stays
        // hidden until a scroll load begins.
        this.letterList.addFooterView(loadingFooter, null, false);
        DynamicOperationUtils.loadView(context, this.letterList, "MyStationLetter");
        this.letterAdapter = new StationLetterAdapter(context, this.letters);
        this.letterList.setAdapter(this.letterAdapter);
        this.letterList.setOnItemClickListener(this.itemClickListener);
        this.letterList.setOnScrollListener(this.scrollListener);
        this.errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context,
                viewGroup,
                R.id.station_letter_refresh);
        this.errorRefreshView.setListener(this.refreshListener);
        //获取数据
        this.loading = false;
        if (AppLogin.checkLogin()) {
            UserAccessor.getLetterList(context, letterListHandler,
                    new NetHandlerWhat(), 10 + "",
									/* pageSize */Integer
                            .toString(pageIndex)/* 当前页码 */);
        } else {
            // Not logged in: the login screen reports back through onActivityResult with
            // myRequestCode (10), and that callback then fetches the current page.
            this.appAutoLogin.autoLogin(context, this.myRequestCode);
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The item is read through the parent's adapter, which accounts for the footer row;
            // the null check skips any position that has no letter.
            StationLetter letter = (StationLetter) parent.getAdapter()
                    .getItem(position);
            if (letter != null) {
                // Marks the letter read on the server and in the adapter at once, without waiting
                // for readStateHandler, then opens the detail page.
                UserAccessor.setReadState(context, readStateHandler,
                        new NetHandlerWhat(), letter.letterId);
                letterAdapter.setReadState(position);
                // The detail page receives the title, content and formatted update time as JSON
                // rather than the letter object.
                WebPageBean webPageBean = new WebPageBean();
                webPageBean.title = context
                        .getString(R.string.station_letter_detail);
                webPageBean.letterTitle = letter.letterTitle;
                webPageBean.letterContent = letter.letterCon;
                webPageBean.letterTime = Utils.getSimpleDateTime(letter.letterUpdateTime);
                CPJCFactory.getInstance().JumpTo(context, tagPrefix + "Browser", webPageBean.toJson());
            }
        }
    };

    /**
     * Handles the reply to the mark-as-read request; the row was already marked locally, so the
     * reply does not change the UI.
     */
    Handler readStateHandler = new NetHandler() {

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            Response response = (Response) msg.obj;
            if (null != response
                    && null != response.retCode) {
                response.retCode
                        .equals("200");
            }
        }
    };

    /**
     * 消息拉取
     */
    Handler letterListHandler = new NetHandler() {

        @Override
        protected void handleResultOfNet() {
            // Runs on a network response: hides the first-page loading view and the error view and
            // re-enables scroll loading.
            loadingLayout.setVisibility(View.GONE);
            loading = true;
            errorRefreshView.setVisibility(View.GONE);
        }

        // Shows a cached page by the same rules as handleResultOfNetSucc, except that loadViewMore
        // is true, so pageIndex and loading stay unchanged. Example: with pageIndex 1 the cached
        // rows are shown, and the network result for page 1 then clears them through removeALLItem
        // and adds the fresh rows.
        @Override
        protected void handleResultOfCacheSucc(Message msg) {
            // 去缓存模拟加载
            if (pageIndex == 1) {
                // Only page 1 replaces the rows; later pages append.
                letterAdapter.removeALLItem();
            }
            Page page = (Page) msg.obj;
            idle = true;
            loadingFooter.setVisibility(View.GONE);
            // Any exception thrown below, such as one from parsing a non-numeric total page count,
            // is swallowed, and the state set before it remains.
            try {
                // retCode "200" is success; any other code falls through to the toast with the
                // server message.
                if (page != null && page.response != null && "200".equals(page.response.retCode)) {
                    if ((page.getResultlist() != null && !page.getResultlist()
                            .isEmpty()) || pageIndex != 1) {
                        if (page.getResultlist() != null
                                && !page.getResultlist().isEmpty()) {
                            letterList.setVisibility(View.VISIBLE);
                            page.setCurpage("" + pageIndex);
                            boolean loadViewMore = true;
                            if (!loadViewMore) {
                                pageIndex++;
                                loading = true;
                            }
                            letterAdapter.addItem(page.getResultlist());// 添加数据
                            letterAdapter.notifyDataSetChanged();
                            // Same footer re-attach as in handleResultOfNetSucc, reached here only
                            // when a cached page arrives while pageIndex is 2.
                            if (pageIndex == 2) {
                                if (letterList
                                        .getFooterViewsCount() != 0) {
                                    letterList
                                            .removeFooterView(loadingFooter);
                                }
                                letterList
                                        .addFooterView(loadingFooter, null, false);
                                letterList.setAdapter(letterAdapter);
                            }
                            if (letterList.getCount() != 0) {
                                // totalPage根据请求时返回的数据进行赋值
                                totalPage = Integer.valueOf(page
                                        .getTotalpage());
                                // Removes the footer once every page is in; the scroll listener
                                // also stops, because pageIndex now exceeds totalPage.
                                if (pageIndex > totalPage) {
                                    letterList
                                            .removeFooterView(loadingFooter);
                                }
                            }
                            String resultcount = page.getResultcount();
                            if (TextUtils.isEmpty(resultcount) || resultcount.equalsIgnoreCase("0")) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A later page with no rows: scroll loads are blocked and the footer
                            // is dropped.
                            loading = false;
                            letterList.removeFooterView(loadingFooter);
                        }
                    } else {
                        // 当前无数据
                        emptyLayout.setVisibility(View.VISIBLE);
                        letterList.setVisibility(View.GONE);
                    }
                } else {
                    if (page != null && page.response != null) {
                        Tools.showToast(context,
                                page.response.msg);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }

        @Override
        protected void handleResultOfSame() {
            // Only re-enables scroll loading; the list is left as it is.
            loading = true;
        }

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            // Only the first page replaces the rows, so a network result for page 1 also replaces
            // any rows shown from cache.
            if (pageIndex == 1) {
                letterAdapter.removeALLItem();
            }
            Page page = (Page) msg.obj;
            idle = true;
            loadingFooter.setVisibility(View.GONE);
            try {
                if (page != null && page.response != null && "200".equals(page.response.retCode)) {
                    // Continues when rows came back or this is a later page; an empty first page
                    // shows the empty layout and hides the list.
                    if ((page.getResultlist() != null && !page.getResultlist()
                            .isEmpty()) || pageIndex != 1) {
                        if (page.getResultlist() != null
                                && !page.getResultlist().isEmpty()) {
                            letterList.setVisibility(View.VISIBLE);
                            page.setCurpage("" + pageIndex);
                            // With loadViewMore false, the page number always advances here.
                            // Example: page 1 arrives with rows, pageIndex becomes 2, and the next
                            // scroll request asks for page 2.
                            boolean loadViewMore = false;
                            if (!loadViewMore) {
                                pageIndex++;
                                loading = true;
                            }
                            letterAdapter.addItem(page.getResultlist());// 添加数据
                            letterAdapter.notifyDataSetChanged();
                            // pageIndex 2 means the first page has just been added: the footer is
                            // detached if any footer is present, attached again, and the adapter
                            // is set again.
                            if (pageIndex == 2) {
                                if (letterList
                                        .getFooterViewsCount() != 0) {
                                    letterList
                                            .removeFooterView(loadingFooter);
                                }
                                letterList.addFooterView(loadingFooter, null, false);
                                letterList.setAdapter(letterAdapter);
                            }
                            // getCount includes the footer. totalPage comes from the response; for
                            // example, with 3 pages in total, pageIndex is 4 after page 3, so the
                            // footer is removed and no further page is requested.
                            if (letterList.getCount() != 0) {
                                // totalPage根据请求时返回的数据进行赋值
                                totalPage = Integer.valueOf(page
                                        .getTotalpage());
                                if (pageIndex > totalPage) {
                                    letterList
                                            .removeFooterView(loadingFooter);
                                }
                            }
                            // A result count that is empty or "0" shows the empty layout even
                            // though rows were added.
                            String resultcount = page.getResultcount();
                            if (TextUtils.isEmpty(resultcount) || resultcount.equalsIgnoreCase("0")) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A later page with no rows ends paging: scroll loads are blocked and
                            // the footer is removed.
                            loading = false;
                            letterList.removeFooterView(loadingFooter);
                        }
                    } else {
                        // 当前无数据
                        emptyLayout.setVisibility(View.VISIBLE);
                        letterList.setVisibility(View.GONE);
                    }
                } else {
                    // On a failure code, shows the server's message when one was parsed.
                    if (page != null && page.response != null) {
                        Tools.showToast(context,
                                page.response.msg);
                    }
                }
            } catch (Exception e) {
                // ignore
            }

        }

        @Override
        protected void handleResultOfNetError() {
            // Network errors get the same handling as having no network.
            this.handleResultOfNoNet();
        }

        @Override
        protected void handleResultOfNoNet() {
            // Re-enables loading so the error view's refresh or a later scroll can send the
            // request again; pageIndex is unchanged, so the failed page is retried.
            loading = true;
            if (letterList.getFooterViewsCount() > 0) {
                letterList.removeFooterView(loadingFooter);
            }
            errorRefreshView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 滚动监听，分页拉取
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView listView, int scrollState) {
            // Runs on every scroll-state change, not only when scrolling stops.
            int lastItem = listView.getLastVisiblePosition();
            if (null != letterAdapter && loading) {
                int count = letterAdapter.getCount();
                // The end is reached when the last visible position is the last letter (count - 1)
                // or the footer (count). Example: with 10 letters at positions 0-9 and the footer
                // at 10, seeing either 9 or 10 counts as the end.
                boolean end = (lastItem == count - 1)
                        || (lastItem == count);
                if (end) {
                    // Also false before the first page arrives, while totalPage is still 0.
                    if (pageIndex <= totalPage) {
                        if (idle) {
                            // Cleared before the request so later scroll events don't send the
                            // same page twice; the footer shows progress instead of the
                            // full-screen loading view.
                            loading = false;
                            loadingFooter.setVisibility(View.VISIBLE);
                            UserAccessor.getLetterList(context, letterListHandler,
                                    new NetHandlerWhat(),
                                    /* pageSize */10 + "",
														/* 当前页码 */Integer
                                            .toString(pageIndex));

                        }
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    @Override
    protected void setMyRequestCode() {
        // Request code for autoLogin; case 10 in onActivityResult matches it.
        myRequestCode = 10;
    }

    @Override
    protected void reStartNet() {
        // Refetches the current pageIndex with the same page size of 10.
        UserAccessor.getLetterList(context, letterListHandler,
                new NetHandlerWhat(), /* pageSize */10 + "",
							/* 当前页码 */Integer
                        .toString(pageIndex));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code first: a cancelled result finishes the screen whatever the
        // request was.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                // 取消登录
                context.finish();
                break;
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // The login started from onCreate came back successfully, so the current page
                    // is fetched.
                    case 10:
                        UserAccessor.getLetterList(context, letterListHandler,
                                new NetHandlerWhat(),
                                /* pageSize */10 + "",
									/* 当前页码 */Integer
                                        .toString(pageIndex));
                        break;
                }
                break;
        }
    }

}
