/*
 * Shows the WeChat user's records, requested with type "buy", in a list fetched page by page.
 * onCreate builds the views, adds a hidden loading footer, calls loadRecords for page 1 and resets
 * BConstants.USER_ZJ_STATE. loadRecords clears the shared loading flag and requests pageIndex;
 * netHandler appends the rows, advances pageIndex, reads totalPage, and sets loading again. The
 * scroll listener calls loadRecords when the last row or the footer is visible, pages remain, and
 * no request is pending. Item clicks open a failure-reason, plan-detail or group-buy screen chosen
 * from the record's fields, and retCode 2000 starts autoLogin, whose successful result reloads the
 * page.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.SzcJumper;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.L;
import com.tencent.other.adapter.MyBettingListAdapter;
import com.tencent.other.common.model.MyLotyListEntity;
import com.tencent.other.common.model.MyLotyOrderList;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyWxBettingListActvity extends MyBaseActivity {

    /**
     * 控件
     */
    ListView list;
    /**
     * Loading footer, shown while a later page loads and removed when all pages are in or the
     * server answers 2009.
     */
    View footerView;
    LinearLayout emptyLayout;
    private TopBar topBar;
    private BlankPageView blankPage;
    /**
     * 控制
     */
    int pageIndex = 1;
    /**
     * Taken from the result's total. It stays 0 until the first page with rows, which keeps the
     * scroll listener from paging.
     */
    int totalPage;
    MyBettingListAdapter adapter;// 记录适配器
    /**
     * True means a new request may start; loadRecords clears it and handleResultOfNet sets it
     * again.
     */
    boolean loading = true;
    /**
     * Only 0 is assigned here; netHandler makes the list visible only while it is 0.
     */
    int tabIndex = 0;// tab选中的value
    /**
     * Both record views are made visible once a page with rows arrives.
     */
    View recordInfo;
    View recordTip;

    private ArrayList<String> pendingItems = new ArrayList<String>();


    private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {

        @Override
        public void refresh() {
            // Retries with the unchanged pageIndex, so the page that failed is requested again.
            loadRecords();
        }
    };
    // 记录数据加载
    private Handler netHandler = new NetHandler() {

        @Override
        protected void handleResultOfNet() {
            // Hides both loading indicators and re-enables loading before the base handling runs.
            footerView.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            loading = true;
            super.handleResultOfNet();
        }

        @Override
        protected void handleResultOfNetError() {
            // Shows the retry view; loadRecords hides it again on the next attempt.
            errorRefreshView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            MyLotyOrderList result = (MyLotyOrderList) msg.obj;
            if (result != null) {
                // A failure code is handled here, but any rows in the result are still processed
                // below.
                if (!result.isOk()) {
                    // 2009 ends paging by removing the footer. 2000 starts autoLogin with
                    // myRequestCode (1002), and a successful login reloads through
                    // onActivityResult. Any other code shows the server message.
                    if ("2009"
                            .equals(result.retCode)) {
                        // ------取消List的footerView刷新样式------
                        list.removeFooterView(footerView);
                    } else if ("2000".equals(result.retCode)) {
                        // ------用户未登录，重新认证------
                        appAutoLogin.autoLogin(MyWxBettingListActvity.this.context, myRequestCode);
                    } else {
                        Tools.showToast(MyWxBettingListActvity.this.context,
                                "" + result.msg);
                    }
                }
                if (null != result.list && !result.list.isEmpty()) {
                    // pageIndex is advanced before the rows are added, so it always names the next
                    // page to fetch.
                    pageIndex++;
                    adapter.addItem(result.list);
                    adapter.notifyDataSetChanged();

                    recordInfo.setVisibility(View.VISIBLE);
                    recordTip.setVisibility(View.VISIBLE);
                    if (tabIndex == 0) {
                        list.setVisibility(View.VISIBLE);
                    }
                    // totalPage根据请求时返回的数据进行赋值
                    String total = result.total;
                    // Example: with a total of "2" and page 2 just loaded, pageIndex is 3, which
                    // is past totalPage, so the footer is removed and the scroll listener stops.
                    totalPage = Integer.valueOf(total);
                    // 控制滚动加载
                    if (pageIndex > totalPage) {
                        list.removeFooterView(footerView);
                    }
                } else {
                    // An empty result shows the empty layout only when no rows are loaded yet; an
                    // empty later page keeps the existing rows.
                    if (adapter.getCount() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };
    // 列表点击
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The footer is added as non-selectable, so the positions received here are adapter
            // rows.
            MyLotyListEntity entity = adapter.getItem(position);
            try {
                // When project_type fails checkStringValid but project_fail_fix_stata passes, the
                // record opens the failure-reason screen; otherwise project_type picks the detail
                // screen.
                if (!Tools.checkStringValid(entity.project_type)
                        && Tools.checkStringValid(entity.project_fail_fix_stata)) {//可以查看失败原因
                    // ------跳转到失败原因查看------
                    String json = "";
                    try {
                        // The entity JSON is wrapped under "myLotyListEntity"; if that throws, the
                        // jump still happens with an empty string.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("myLotyListEntity", entity.toJson());
                        json = jsonObject.toString();
                    } catch (Exception e) {
                    }
                    CPJCFactory.getInstance().JumpTo(context, "WxBettingList_FailRecord", json);
                } else {
                    // ------不可以，跳转详情------
                    int bettingType = Integer.valueOf(entity.project_type);
                    try {
                        // A statistics failure is only logged, so navigation still happens.
                        StatService.trackCustomEvent(context, "record_detail_stepin", "" + bettingType);
                    } catch (Exception e) {
                        L.e("MyBettingListActvity", "trackCustomEvent faile", e);
                    }
                    // Type 2 is flagged with isWxPlan "1" before serializing; type 1 opens the
                    // group-buy details; any other type opens nothing.
                    if (2 == bettingType) {
                        entity.isWxPlan = "1";
                        CPJCFactory.getInstance().JumpTo(context, "WxBettingList_MyBettingDetails", entity.toJson());
                    } else if (1 == bettingType) {
                        /**
                         * 我的合买详情
                         */
                        CPJCFactory.getInstance().JumpTo(context, "WxBettingList_MyHemaiDetails", entity.toJson());
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
    };
    // 列表滚动
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {


        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The end is reached when the last row (count - 1) or the footer (count) is visible.
            int lastItem = view.getLastVisiblePosition();
            if (adapter != null) {
                int count = adapter.getCount();
                boolean end = (lastItem == count - 1)
                        || (lastItem == count);
                if (end) {
                    if (pageIndex <= totalPage) {
                        // Blocks a second request while one is pending; loadRecords clears the
                        // flag at once.
                        if (loading) {
                            footerView.setVisibility(View.VISIBLE);
                            loadRecords();
                        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewGroup = (ViewGroup) inflateViewFromRes(R.layout.wx_my_betting_list);
        that.setContentView(viewGroup);

        this.topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
                viewGroup,
                R.id.topbar);
        topBar.setTitle(getString(R.string.my_gene_scheme));

        this.list = (ListView) PluginUtils.findViewInViewPlugin(context,
                viewGroup,
                R.id.listview);

        // 添加底部刷新样式
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the list for layout parameters, added as a non-selectable footer before
        // setAdapter, and kept hidden until a later page loads.
        this.footerView = inflater.inflate(R.layout.list_footer_loading,
                list, false);
        this.footerView.setVisibility(View.GONE);
        this.list.addFooterView(footerView, null, false);

        llLoading = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                viewGroup,
                R.id.my_gene_loading);

        errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context,
                viewGroup, R.id.error_refresh);
        errorRefreshView.setListener(refreshListener);

        recordInfo = PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.record_info);
        recordTip = PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.record_divider);
        emptyLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                viewGroup,
                R.id.betting_empty_layout);
        // The button listener opens the ssq choose screen through SzcJumper, but the button is
        // hidden right after setup.
        this.blankPage = new BlankPageView(context,
                19,
                emptyLayout,
                new BlankPageView.btnEventListener() {
                    @Override
                    public void onButtonClick() {
                        SzcJumper.getInstance().forwartToSzcChoose(context, "WxBettingList_SsqChoose", "ssq");
                    }
                });
        this.blankPage.hideButton();

        //填充数据
        adapter = new MyBettingListAdapter(context,
                new ArrayList<MyLotyListEntity>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
        list.setOnScrollListener(scrollListener);
        // First fetch, for page 1, which shows the full-screen loading view.
        loadRecords();
        //重置中奖状态
        BConstants.USER_ZJ_STATE = "0";
    }

    /**
     * 分页记录加载
     */
    final void loadRecords() {
        // Blocks scroll-triggered loads until handleResultOfNet sets the flag again.
        loading = false;
        // Every load clears the error view, so a retried later page uncovers the list. Only the
        // first page uses the full-screen loading view; later pages rely on the footer.
        errorRefreshView.setVisibility(View.GONE);
        if (pageIndex == 1) {
            llLoading.setVisibility(View.VISIBLE);
        }
        // Asks for "buy" records for the logged-in user's WeChat flag at the current pageIndex;
        // results reach netHandler.
        UserAccessor.twsGetCenterRecord(context, netHandler,
                ShareUserLogin.getUserLoginInfo()
                        .getWxUserFlag(),
                "buy", pageIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, such as an abandoned login, finishes the screen whatever the request
        // was; an OK result for 1002, the autoLogin request code, reloads the current page.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                // 取消登录
                context.finish();
                break;
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1002:
                        this.loadRecords();
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result code 1007 for the caller and finishes, and the key event is still
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.context
                    .setResult(1007);
            this.context
                    .finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setMyRequestCode() {
        // Request code passed to autoLogin; onActivityResult reloads when it comes back.
        myRequestCode = 1002;
    }

    @Override
    protected void reStartNet() {
        // Reloads the current page.
        loadRecords();
    }
}
