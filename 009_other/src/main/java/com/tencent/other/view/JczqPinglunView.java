/*
 * Wraps a comment list that has a tap-to-load-more footer. Tapping the footer switches it to its
 * loading look and asks the OnLoadPinglunListener for more, starting at the adapter's current
 * count. The caller then feeds results back through addData, and it restores the footer with
 * setLoadEnd or hides it with removeFooter and addFooter. The adapter gets a reference to this
 * view and to the title text, which it can update itself.
 */
package com.tencent.other.view;

import com.tencent.other.R;
import com.tencent.cdk.view.CustomListView;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.adapter.JczqPinglunAdapter;
import com.tencent.other.common.model.ZqmfPinglunInfo;

/**
 * 竞彩足球赛事评论视图分装
 * 
 */
public class JczqPinglunView extends LinearLayout {
	private View emptyView;
	private View contentView;
	// 底部列表刷新和显示
	private View footerView;
	private View footerLoadingView;
	private TextView footerText;
	private TextView commentTitleText;
	private CustomListView listView;

	JczqPinglunAdapter adapter;
	OnLoadPinglunListener listener;
	private Activity activity;

	public JczqPinglunView(Activity ac) {
		super(ac);
		init(ac);
	}

	public JczqPinglunView(Activity ac, AttributeSet attrs) {
		super(ac, attrs);
		init(ac);
	}


	public void setOnLoadPinglunListener(OnLoadPinglunListener listener) {
		this.listener = listener;
	}

	private void init(Activity ac) {
		this.activity = ac;
		// This local shadows the field; the field is assigned a few lines below from the inflated
		// tree.
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.jczq_content_details_pinglun_layout, null);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		emptyView = this.findViewById(R.id.livescore_empty_layout);
		this.contentView = this.findViewById(R.id.contentLayout);
		commentTitleText = (TextView) this.findViewById(R.id.commentTitleText);
		listView = (CustomListView) this.findViewById(R.id.pingLunListView);
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.load_more_footer, listView, false);
		footerLoadingView = footerView.findViewById(R.id.loadingView);
		footerText = (TextView) footerView.findViewById(R.id.footerText);
		footerLoadingView.setVisibility(View.GONE);
		footerText.setText(activity.getString(R.string.football_footer_tipsText));
		footerView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setLoadBegin();
				if (listener != null) {
					// The start index is the number of comments already loaded, e.g. 20 loaded
					// asks for comments from index 20 on.
					listener.onLoadPinglun(adapter.getCount());
				}
			}
		});
		// Added as not selectable, and before setAdapter, because older Android versions reject
		// footers added after the adapter is set.
		listView.addFooterView(footerView, null, false);
		adapter = new JczqPinglunAdapter(activity,this);
		adapter.setCommentTitleText(commentTitleText);
		listView.setAdapter(adapter);
	}

	public void setLoadBegin() {
		footerLoadingView.setVisibility(View.VISIBLE);
		footerText.setText(activity.getString(R.string.football_footer_loadText));
	}

	public void setLoadEnd() {
		footerLoadingView.setVisibility(View.GONE);
		footerText.setText(activity.getString(R.string.football_footer_tipsText));
	}

	/**
	 * Any exception from the removal is ignored.
	 */
	public void removeFooter() {
		try {
			listView.removeFooterView(footerView);
		} catch (Exception e) {
		}
	}

	/**
	 * Adds only when the list has no footer at all, so repeated calls do not stack copies; this
	 * relies on footerView being the only footer.
	 */
	public void addFooter() {
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView, null, false);
		}
	}
	public void continuePraise(){
		adapter.continuePraise();
	}

	public int getPinglunCount() {
		return adapter != null ? adapter.getCount() : 0;
	}

	/**
	 * A null result is ignored, and an unparsable totalCount shows as 0; pinglunList must be
	 * non-null, and an empty page hides the list even when earlier pages were added.
	 */
	public void addData(ZqmfPinglunInfo pinglunInfo, String matchId) {
		if (pinglunInfo != null) {
			int count = 0;
			try {
				count = Integer.parseInt(pinglunInfo.totalCount);
			} catch (Exception e) {
			}
			commentTitleText.setText(activity.getString(
					R.string.football_content_details_pinglun_count, count));
			if (pinglunInfo.pinglunList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);
				adapter.addData(pinglunInfo, matchId);
			}
		}
	}

	public void clearData() {
		adapter.clearData();
	}

	/**
	 * Only forwards to the listener and does nothing if none is set.
	 */
	public void refreshPinglun() {
		if (listener != null) {
			listener.onRefreshPinglun();
		}
	}

	/**
	 * 请求更多评论数据
	 * 
	 */
	public interface OnLoadPinglunListener {
		/**
		 * startIndex is the count of comments already in the adapter.
		 */
		public void onLoadPinglun(int startIndex);

		public void onRefreshPinglun();
	}
}
