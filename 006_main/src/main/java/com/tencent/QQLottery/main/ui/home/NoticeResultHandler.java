/*
 * Receives the draw-number list reply for the notice fragment: handleResultOfNet hides the loading
 * view, a network error or no network shows the error-refresh view, and a successful page fills
 * the list.
 */
package com.tencent.QQLottery.main.ui.home;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.Page;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

/**
 * 用于处理开奖公告业务的网络回执的Handler;
 */
final class NoticeResultHandler extends NetHandler{
	final LotteryNoticeFragment fragment;
	
	NoticeResultHandler(LotteryNoticeFragment fragment, Context context) {
	    super(context);
	    this.fragment = fragment;
	}

	@Override
    protected final void handleResultOfNetSucc(Message msg) {
        Page page = (Page)msg.obj;
        // A null payload only shows the network error toast, and the list is left as it is.
        if(page==null){
        	Tools.showToast(fragment.context, fragment.getString(R.string.net_error_tips));
        }else{
	        try {
	            // A null response block is treated as success; a non-null one carries a message
	            // that is shown as a toast.
	            if (page.response == null) {
	            	fragment.listView.setVisibility(View.VISIBLE);
	            	// Because only an empty adapter is filled, later replies never change a list
	            	// that already has entries.
	            	if(fragment.adapter.getCount()==0){
	            		fragment.adapter.addLotteries(page.getResultlist());
	            		fragment.adapter.notifyDataSetChanged();
	            	}
	            } else {
	                Tools.showToast(fragment.context, page.response.msg);
	            }
	        } catch (Exception ee) {
	            L.e("LotteryNoticeActivity", "handler error is:" + ee.toString());
	        }
        }
    }

    @Override
    protected void handleResultOfNetError() {
    	fragment.errorRefreshView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleResultOfNoNet() {
    	fragment.errorRefreshView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleResultOfNet() {
        fragment.loadingView.setVisibility(View.GONE);
    }

}
