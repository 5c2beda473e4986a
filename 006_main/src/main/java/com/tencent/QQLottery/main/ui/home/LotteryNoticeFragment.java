/*
 * Shows the list of lottery draw notices. When the activity is created, the fragment binds its
 * views, picks top-bar colours by app type and attaches the adapter, the item-click listener and
 * the error-refresh listener. Each onResume shows the loading view and requests the draw-number
 * list, whose reply goes to the NoticeResultHandler held in netHandler. That handler and the
 * listeners read the package-visible fields listView, adapter, loadingView and netHandler
 * directly.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.adapter.NoticeListAdapter;
import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.QQLottery.net.accessor.LotteryAccessor;
import com.tencent.QQLottery.ui.base.BaseFragment;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DynamicOperationUtils;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

/**
 * 开奖公告Fragment
 * 
 * @className：LotteryNoticeFragment
 */
public final class LotteryNoticeFragment extends BaseFragment {

    private LinearLayout parentLayout, topBar;
    private View backView, titleSplit;
    View loadingView;
    ListView listView;
    NoticeListAdapter adapter;
    /**
     * Read from the "show_backpress" argument each time the activity is created.
     */
    private boolean showBackPress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lottery_notice_fragment, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            showBackPress = bundle.getBoolean("show_backpress");
        }

        // view
        parentLayout = (LinearLayout) context
                .findViewById(R.id.lottery_notice_parentlayout);
        // topBar
        topBar = (LinearLayout) context.findViewById(R.id.ll_notice_top_bar);
        // back
        backView = context.findViewById(R.id.ll_title_back);
        // App_Type 0 selects one top-bar colour and back drawable pair; any other value selects
        // the alternate pair.
        if (AppData.App_Type == 0) {
            topBar.setBackgroundColor(PluginUtils.getColorFromRes(context,
                    R.color.ttjc_main_top_bg));
            backView.setBackgroundDrawable(PluginUtils.getDrawableFromRes(
                    context, R.drawable.selector_ttjc_title_back_bg));
        } else {
            topBar.setBackgroundColor(PluginUtils.getColorFromRes(context,
                    R.color.qq_main_top_bg));
            backView.setBackgroundDrawable(PluginUtils.getDrawableFromRes(
                    context, R.drawable.title_back_bg));
        }

        // A back click finishes the host activity, not just this fragment.
        backView.setOnClickListener(new BackClickListener(this));
        titleSplit = context.findViewById(R.id.ll_title_split);

        // These views are only ever made visible here, never hidden, so with the flag false they
        // keep the visibility the layout gives them.
        if (showBackPress) {
            if (backView != null)
                backView.setVisibility(View.VISIBLE);
            if (titleSplit != null)
                titleSplit.setVisibility(View.VISIBLE);
        }

        // loading view
        loadingView = parentLayout.findViewById(R.id.lottery_notice_loading);
        listView = (ListView) parentLayout.findViewById(R.id.lv_notice_list);
        errorRefreshView = (ErrorRefreshView) parentLayout
                .findViewById(R.id.notice_fragment_ll_error_refresh);
        // refreshListener is set by its field initializer at construction, so it is already
        // non-null here.
        errorRefreshView.setListener(refreshListener);// 设置错误刷新回调
        // others
        DynamicOperationUtils.loadView(context, listView, "LotteryNotice");
        // The adapter starts empty; NoticeResultHandler adds results only while its count is zero.
        adapter = new NoticeListAdapter(context, new ArrayList<LotyDetails>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /** 错误刷新回调; */
    private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshListener(
            this);

    /** 处理Item点击事件的回调 */
    private AdapterView.OnItemClickListener itemClickListener = new NoticeItemClickListener(
            this);
    /** 处理网络回执的Handler */
    Handler netHandler = new NoticeResultHandler(this,context);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {// 请求数据
        // Shown before each request; NoticeResultHandler.handleResultOfNet and onFragmentHide hide
        // it again.
        loadingView.setVisibility(View.VISIBLE);
        // Runs on every resume, so coming back to the fragment fetches the list again.
        LotteryAccessor.getLotyDarwNumList(context, netHandler,
                new NetHandlerWhat());
        super.onResume();
    }

    protected void onFragmentHide() {
        super.onFragmentHide();
        // Keeps the loading view from staying up when the fragment is hidden during a request.
        loadingView.setVisibility(View.GONE);
    }
}
