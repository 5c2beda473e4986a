/*
 * Shows a list of comments backed by a PinglunAdapter, with a "load more" footer. initView
 * inflates the layout, finds the list, builds the footer and creates the adapter. The adapter is
 * only attached when the caller runs setDataAdapter. Clicking the footer switches it to its
 * loading state and asks OnLoadPinglunListener for more, passing how many rows are already loaded.
 * The caller then adds data through addDataSet and calls setLoadEnd. Before API 19, ListView
 * accepts headers and footers only before setAdapter.
 */
package com.tencent.QQLottery.topic.view;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.adapter.PinglunAdapter;
import com.tencent.QQLottery.topic.model.TopicBeanSet;
import com.tencent.QQLottery.topic.model.TopicBeanSet.TopicBean;

/**
 * 评论view
 * */
public class PinglunView extends LinearLayout {

	private Activity activity;
	
	PinglunAdapter adapter;
	private ListView listView;
	
	private View footerView;
	private View loadingView;
    private TextView footerTextView;
	
	OnLoadPinglunListener loadListener;

	public PinglunView(Activity context) {
		super(context);
		this.initView(context);
	}
	
	public PinglunView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}
	
	public void setOnLoadPinglunListener(OnLoadPinglunListener listener){
		loadListener = listener;
	}
	
	public void setDataAdapter(){
		
		if(null != listView && null != adapter){
			listView.setAdapter(adapter);
		}
	}
	
	private void initView(Activity act) {
		activity = act;
		View view = LayoutInflater.from(activity).inflate(R.layout.topic_pinglun_layout, null);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(view, lp);
		
		// Looked up on this view, which works because the inflated layout was added just above.
		listView = (ListView) findViewById(R.id.pinglun_list);
		
		//加载更多
		//footer尾部
		footerView = LayoutInflater.from(act).inflate(R.layout.topic_more_item, listView,false);
		loadingView = footerView.findViewById(R.id.loding);
		footerTextView = (TextView) footerView.findViewById(R.id.label);
		
		// The footer starts in its idle state: spinner hidden and the "more" text shown.
		// setLoadBegin and setLoadEnd switch between the two states.
		loadingView.setVisibility(View.GONE);
		footerTextView.setText(activity.getString(R.string.more_pinglun));
		footerView.setOnClickListener(new FooterClickListener(this));
		
		//适配器
		adapter = new PinglunAdapter(activity, this);
	}
	
	public void addHeader(View header){
		if (null != listView && null != header) {
			listView.addHeaderView(header);
		}
	}
	
	public void setLoadBegin(){
		loadingView.setVisibility(View.VISIBLE);
		footerTextView.setText(activity.getString(R.string.loading_pinglun));
	}
	
	public void setLoadEnd(){
		loadingView.setVisibility(View.GONE);
		footerTextView.setText(activity.getString(R.string.more_pinglun));
	}
	
	/* 去除加载更多 */
	public void removeFooter() {
		try {
			// Any exception from the removal is ignored, so it is harmless to call this when no
			// footer is attached.
			listView.removeFooterView(footerView);
		} catch (Exception e) {
		}
	}
	
	/* 添加加载更多 */
	public void addFooter() {
		// Adds the footer only if no footer is present and the adapter has data, so repeated calls
		// never stack footers. Passing false makes the footer row not selectable; its own click
		// listener still fires.
		if (listView.getFooterViewsCount() == 0 && !adapter.isNoData()) {
			listView.addFooterView(footerView, null, false);
		}
	}
	
	public int getPinglunCount(){
		int count = 0;
		if(null != adapter){
			count = adapter.getCount();
		}
		return count;
	}
	
	public void addDataSet(TopicBeanSet datas){
		if(null != datas){
			adapter.addData(datas);
		}
	}
	
	//添加最新评论数据
	public void addNewCommentData(TopicBeanSet.TopicBean data) {
		if (null != data) {
			adapter.addNewCommentData(data);
			// Jumps the list to position 0, which is the first header when any headers exist.
			listView.setSelection(0);
		}
		
	}
	
	//判断listView是否有内容
	public boolean haveListContent() {
		
		// Any header counts as content, so this returns true even when no comments are loaded.
		if(listView.getHeaderViewsCount() > 0 || adapter.getCount() != 0){
			return true;
		}
		return false;
	}
	
	//清空评论数据
	public void clearData() {
		adapter.clearData();
	}
	
	//点击刷新评论列表
	public void refreshPinglun(){
		if(null != loadListener){
			loadListener.onRefreshPinglun();
		}
	}
	
	/* 删除头部 */
	public void removeHeader(View view) {
		listView.removeHeaderView(view);
	}

	public interface OnLoadPinglunListener
	{
	  public abstract void onLoadPinglun(int loadedCount);

	  //刷新评论数据
	  public abstract void onRefreshPinglun();
	}

	static class FooterClickListener implements View.OnClickListener {

		final PinglunView pinglunView;

		FooterClickListener(PinglunView pinglunView) {
			this.pinglunView = pinglunView;
		}

		@Override
		public void onClick(View view) {
			pinglunView.setLoadBegin();
			if (pinglunView.loadListener != null && pinglunView.adapter != null) {
				// The adapter's count, which leaves out headers, is what the listener gets as the
				// number already loaded.
				pinglunView.loadListener.onLoadPinglun(pinglunView.adapter.getCount());
			}
		}
	}
}
