/*
 * Hosts the comment list for a match: a ListView backed by a HotChatAdapter, with an empty-state
 * view shown while the adapter has no items. addDataSet appends rows and records the match value,
 * and clearData empties the adapter. setHotChatCommentView links an external comment input, so
 * that each successful post is inserted through addNewCommentData and the list jumps to its first
 * row. The match value is copied into the comment view only when it is linked, so addDataSet has
 * to run first for that view to receive it.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.adapter.HotChatAdapter;
import com.tencent.QQLottery.topic.model.HotChatBean.HotChat;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.List;

/**
 * 广场评论列表
 *
 */
public class HotChatView extends LinearLayout {
	private Context context;

	// 列表相关
	private ListView listView;

	private HotChatCommentView commentView;
	
	private HotChatAdapter adapter;

	private String matchInfo;

	public HotChatView(Context context) {
		super(context);
		
		initView(context);
	}

	public HotChatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;

		// 获取列表相关控件
		final LayoutInflater mInflater = LayoutInflater.from(this.context);
		
		LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.topic_gunqiu_square, null);
		addView(linearLayout, new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		listView = (ListView) linearLayout.findViewById(R.id.gunqiu_square_listview);
		listView.setFocusable(false);

		// 首先初始化一个空的adapter
		adapter = new HotChatAdapter(this.context);
		listView.setAdapter(adapter);
		
		
		// 列表无数据时显示的视图
		LinearLayout emptyView = (LinearLayout) mInflater.inflate(
				R.layout.topic_gunqiu_square_empty, null);
		((TextView)emptyView.findViewById(R.id.empty_title)).setText(PluginUtils.getStringFromRes(context, R.string.topic_gunqiu_hotchat_empty_title));
		((TextView)emptyView.findViewById(R.id.empty_text)).setText(PluginUtils.getStringFromRes(context, R.string.topic_gunqiu_hotchat_empty_placeholder_des));
		
		
		((ViewGroup)listView.getParent()).addView(emptyView, 2);
		
		// setEmptyView only toggles visibility, so the empty view must already be in the
		// hierarchy. That is why it is inserted above at index 2, which needs the list's parent to
		// hold at least two children, or addView throws IndexOutOfBoundsException.
		listView.setEmptyView(emptyView);
	}
	
	public void setHotChatCommentView(HotChatCommentView hotChatCommentView) {
		if(hotChatCommentView != null) {
			this.commentView = hotChatCommentView;

			// Copies matchInfo as it stands now; later addDataSet calls do not update the linked
			// view.
			this.commentView.setMatchInfo(matchInfo);
			this.commentView
					.setOnCommentCallback(new HotChatCommentView.OnCommentCallback() {
						@Override
						public void onCommentCallback(HotChat hotChat) {
							addNewCommentData(hotChat);
						}
					});
		}
	}
	
	public void addDataSet(final String matchInfo,
			final List<HotChat> hotChats) {
		this.matchInfo = matchInfo;
		adapter.addData(hotChats);
	}

	public void addNewCommentData(HotChat hotChat) {
		adapter.addNewCommentData(hotChat);
		// After the adapter takes the new comment, the list jumps to row 0.
		listView.setSelection(0);
	}
	
	public void clearData() {
		adapter.clearData();
	}
	
	public void loginCallback() {
		// Does nothing until a comment view is linked; after that it resends the text currently in
		// that view's input.
		if(commentView != null) {
			commentView.sendHotChatMessage();
		}
	}
}
